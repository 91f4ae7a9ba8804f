package com.torrozo.date.ui.activity;

import butterknife.internal.Finder;

/** Binds the trial video call screen as every call screen is bound. */
public class VideoChatViewActivityTiyanBinding<T extends ZimVideoChatViewActivityTiyan> extends VideoChatViewActivityBinding<T> {

    public VideoChatViewActivityTiyanBinding(T target, Finder finder, Object source) {
        super(target, finder, source);
    }
}
