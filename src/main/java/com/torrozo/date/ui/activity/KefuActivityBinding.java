/*
 * Holds the ButterKnife view bindings for ZimKefuActivity. The constructor resolves the list,
 * input, send button, masking text and back button from the source and assigns them to the
 * target's fields. It attaches debounced click listeners that all forward to the target's single
 * onClick. unbind reverses this: it nulls the fields, detaches the listeners and drops the target,
 * and it may run only once.
 */
package com.torrozo.date.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.torrozo.date.R;

public class KefuActivityBinding<T extends ZimKefuActivity> implements Unbinder {

    protected T target;

    private View editTextView;

    private View sendView;

    private View backView;

    /**
     * Each required lookup fails with an error when the id is absent from the source; the quoted
     * description strings only name the field or method in that error message.
     */
    public KefuActivityBinding(final T target, Finder finder, Object source) {
        this.target = target;

        target.mRv = finder.findRequiredViewAsType(source, R.id.kefu_list, "field 'mRv'", RecyclerView.class);
        View view;
        // The input box is both a bound field and a click target, so its view is also kept in
        // editTextView to allow detaching its listener in unbind.
        view = finder.findRequiredView(source, R.id.bar_edit_text, "field 'mEditText' and method 'onClick'");
        target.mEditText = finder.castView(view, R.id.bar_edit_text, "field 'mEditText'", EditText.class);
        editTextView = view;
        // All three listeners call the same target.onClick, so that method has to tell the input,
        // send and back buttons apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.bar_btn_send, "field 'mSend' and method 'onClick'");
        target.mSend = finder.castView(view, R.id.bar_btn_send, "field 'mSend'", Button.class);
        sendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.mTextMasking = finder.findRequiredViewAsType(source, R.id.text_masking, "field 'mTextMasking'", TextView.class);
        // Back has no field on the target; only its view is kept, in backView, for clearing the
        // listener later.
        view = finder.findRequiredView(source, R.id.back, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Because target is set to null at the end, a second unbind call fails here instead of
        // touching views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRv = null;
        target.mEditText = null;
        target.mSend = null;
        target.mTextMasking = null;

        // The anonymous listeners capture target, so removing them keeps the views from holding
        // the activity after unbinding.
        editTextView.setOnClickListener(null);
        editTextView = null;
        sendView.setOnClickListener(null);
        sendView = null;
        backView.setOnClickListener(null);
        backView = null;

        this.target = null;
    }
}
