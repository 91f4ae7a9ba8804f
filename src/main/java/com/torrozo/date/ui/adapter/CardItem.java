package com.torrozo.date.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * One card of a CardStackAdapter; the fields answer the adapter's per-position questions.
 */
public abstract class CardItem {
    protected final Context cardContext;
    /** Height in pixels; 0 fills the stack. */
    int itemHeight;
    int itemLayout;
    boolean itemEnabled = true;
    int itemViewType;

    public CardItem(Context context) {
        this.cardContext = context;
    }

    public abstract View getView(View convertView, ViewGroup parent);
}
