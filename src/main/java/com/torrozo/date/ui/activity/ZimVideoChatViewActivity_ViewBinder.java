/*
 * ButterKnife binder for ZimVideoChatViewActivity: it builds a VideoChatViewActivityBinding over
 * the given finder and source and returns it as the Unbinder.
 */
package com.torrozo.date.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ZimVideoChatViewActivity_ViewBinder implements ViewBinder<ZimVideoChatViewActivity> {


    @Override
    public Unbinder bind(Finder finder, final ZimVideoChatViewActivity target, Object source) {
        return new VideoChatViewActivityBinding<>(target, finder, source);
    }

}
