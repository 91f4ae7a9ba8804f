/*
 * Redraws the home grid on the UI thread after an anchor-list reply, and skips the call while the
 * fragment has no adapter yet.
 */
package com.torrozo.date.ui.fragment;

/**
 * Runnable：子线程更新 UI 的适配器通知。
 */
class NotifyAdapterRunnable implements Runnable {

    private final AnchorListCallback callback;

    public NotifyAdapterRunnable(AnchorListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback.fragment.adapter != null) {
            callback.fragment.adapter.notifyDataSetChanged();
        }
    }
}
