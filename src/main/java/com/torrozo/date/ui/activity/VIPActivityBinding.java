/*
 * Wires ZimVIPActivity's views in the constructor and releases them in unbind. Each tier card is
 * looked up once and serves both as the activity's field and as a click source, while back and pay
 * are looked up only for their clicks. The five click views are kept in clickViews so unbind can
 * remove the same listeners it attached. A null target marks the binding as finished.
 */
package com.torrozo.date.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.torrozo.date.R;
import com.torrozo.date.utils.ZimCustomReclerView;

/**
 * Binds ZimVIPActivity's tier cards and fee list, and sends the clicks of back, the three cards
 * and pay to its onClick; unbind reverses this, and a second unbind throws.
 */
public class VIPActivityBinding<T extends ZimVIPActivity> implements Unbinder {

    /**
     * Holds the bound activity, and is non-null exactly while bound; unbind reads it first to
     * detect a repeat call.
     */
    protected T target;

    private View[] clickViews;

    public VIPActivityBinding(final T target, Finder finder, Object source) {
        this.target = target;

        // findRequiredView fails with the quoted description when the id is absent, so this
        // binding cannot be made against a layout that lacks any of these ids.
        View platinum = finder.findRequiredView(source, R.id.platinum_vip, "field 'platinumvip' and method 'onClick'");
        // castView also requires the found view to be a LinearLayout before it stores the view in
        // the activity's field.
        target.platinumvip = finder.castView(platinum, R.id.platinum_vip, "field 'platinumvip'", LinearLayout.class);
        View diamond = finder.findRequiredView(source, R.id.diamond_vip, "field 'diamondvip' and method 'onClick'");
        target.diamondvip = finder.castView(diamond, R.id.diamond_vip, "field 'diamondvip'", LinearLayout.class);
        View gold = finder.findRequiredView(source, R.id.gold_vip, "field 'goldvip' and method 'onClick'");
        target.goldvip = finder.castView(gold, R.id.gold_vip, "field 'goldvip'", LinearLayout.class);
        target.freeRecycler = finder.findRequiredViewAsType(source, R.id.freeRecycler, "field 'freeRecycler'", ZimCustomReclerView.class);
        View back = finder.findRequiredView(source, R.id.back, "method 'onClick'");
        View pay = finder.findRequiredView(source, R.id.tv_pay, "method 'onClick'");

        // Each listener passes the tapped view itself, so the single onClick learns which of the
        // five views was tapped.
        clickViews = new View[]{back, platinum, diamond, gold, pay};
        for (View view : clickViews) {
            // DebouncingOnClickListener filters rapid repeated taps before it calls doClick.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.onClick(clicked);
                }
            });
        }
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so a second call fails here instead of clearing
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.platinumvip = null;
        target.diamondvip = null;
        target.goldvip = null;
        target.freeRecycler = null;

        // Removing the listeners means the views no longer reference the activity through them.
        for (View view : clickViews) {
            view.setOnClickListener(null);
        }
        clickViews = null;

        this.target = null;
    }
}
