/*
 * ButterKnife binder for ZimVIPActivity: it returns a VIPActivityBinding, whose unbind releases
 * the views it bound.
 */
package com.torrozo.date.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ZimVIPActivity_ViewBinder implements ViewBinder<ZimVIPActivity> {


    @Override
    public Unbinder bind(Finder finder, final ZimVIPActivity target, Object source) {
        return new VIPActivityBinding<>(target, finder, source);
    }

}
