/*
 * Starts a voice call event on the UI thread when the real-anchor lookup gave nothing, so
 * currentAnchorId still holds the id that was requested.
 */
package com.torrozo.date.ui.fragment;

/**
 * Runnable：无真实主播 ID 时回退查询在线状态。
 */
class OnlineCheckRetryRunnable implements Runnable {

    private final RealAnchorCallback callback;

    public OnlineCheckRetryRunnable(RealAnchorCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.fragment.sendCallEvent(false, callback.name, callback.fragment.currentAnchorId, callback.photoUrl, callback.anchorId);
    }
}
