/*
 * ButterKnife binder for ZimVoiceChatViewActivity: it builds a VoiceChatViewActivityBinding over
 * the given finder and source and returns it as the Unbinder.
 */
package com.torrozo.date.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ZimVoiceChatViewActivity_ViewBinder implements ViewBinder<ZimVoiceChatViewActivity> {


    @Override
    public Unbinder bind(Finder finder, final ZimVoiceChatViewActivity target, Object source) {
        return new VoiceChatViewActivityBinding<>(target, finder, source);
    }

}
