package com.torrozo.date.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Hands binding to KefuActivityBinding; its Unbinder clears the bound views.
 */
public final class ZimKefuActivity_ViewBinder implements ViewBinder<ZimKefuActivity> {


    @Override
    public Unbinder bind(Finder finder, final ZimKefuActivity target, Object source) {
        return new KefuActivityBinding<>(target, finder, source);
    }

}
