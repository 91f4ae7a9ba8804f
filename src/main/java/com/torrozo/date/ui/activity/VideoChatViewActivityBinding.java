/*
 * Attaches ZimVideoChatViewActivity's name and state text views and its hang-up listener, and
 * unbind removes both. The voice and trial call bindings extend this class unchanged, so every
 * call screen uses the same hang-up path to onClick. hangUpView is kept only so unbind can remove
 * the listener set here.
 */
package com.torrozo.date.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.torrozo.date.R;

/**
 * Binds a call screen's name and state, and sends hang-up clicks to its onClick; a second unbind
 * throws.
 */
public class VideoChatViewActivityBinding<T extends ZimVideoChatViewActivity> implements Unbinder {

    protected T target;

    private View hangUpView;

    public VideoChatViewActivityBinding(final T target, Finder finder, Object source) {
        this.target = target;

        target.name = finder.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.state = finder.findRequiredViewAsType(source, R.id.state, "field 'state'", TextView.class);
        // hang_up is looked up only for its click, so no activity field receives it.
        hangUpView = finder.findRequiredView(source, R.id.hang_up, "method 'onClick'");
        hangUpView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is null only after an earlier unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.name = null;
        target.state = null;
        hangUpView.setOnClickListener(null);
        hangUpView = null;

        this.target = null;
    }
}
