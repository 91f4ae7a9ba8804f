/*
 * Starts a voice call event on the UI thread after a successful lookup. currentAnchorId then holds
 * the real anchor id, and zid keeps the id that was clicked.
 */
package com.torrozo.date.ui.fragment;

/**
 * Runnable：有真实主播 ID 时查询在线状态。
 */
class OnlineCheckRunnable implements Runnable {

    private final RealAnchorCallback callback;

    public OnlineCheckRunnable(RealAnchorCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.fragment.sendCallEvent(false, callback.name, callback.fragment.currentAnchorId, callback.photoUrl, callback.anchorId);
    }
}
