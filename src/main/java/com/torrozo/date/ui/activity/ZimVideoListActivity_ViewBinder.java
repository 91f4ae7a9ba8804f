/*
 * ButterKnife binder for ZimVideoListActivity: it returns a VideoListActivityBinding, which acts
 * as the Unbinder for the bound views.
 */
package com.torrozo.date.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ZimVideoListActivity_ViewBinder implements ViewBinder<ZimVideoListActivity> {


    @Override
    public Unbinder bind(Finder finder, final ZimVideoListActivity target, Object source) {
        return new VideoListActivityBinding<>(target, finder, source);
    }

}
