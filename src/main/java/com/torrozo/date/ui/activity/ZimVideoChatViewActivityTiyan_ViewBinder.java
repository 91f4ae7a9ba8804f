/*
 * ButterKnife binder for ZimVideoChatViewActivityTiyan: it builds a
 * VideoChatViewActivityTiyanBinding over the given finder and source and returns it as the
 * Unbinder.
 */
package com.torrozo.date.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ZimVideoChatViewActivityTiyan_ViewBinder implements ViewBinder<ZimVideoChatViewActivityTiyan> {


    @Override
    public Unbinder bind(Finder finder, final ZimVideoChatViewActivityTiyan target, Object source) {
        return new VideoChatViewActivityTiyanBinding<>(target, finder, source);
    }

}
