package com.torrozo.date.ui.activity;

import butterknife.internal.Finder;

/** Binds the voice call screen as every call screen is bound. */
public class VoiceChatViewActivityBinding<T extends ZimVoiceChatViewActivity> extends VideoChatViewActivityBinding<T> {

    public VoiceChatViewActivityBinding(T target, Finder finder, Object source) {
        super(target, finder, source);
    }
}
