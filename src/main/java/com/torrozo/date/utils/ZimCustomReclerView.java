package com.torrozo.date.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/** A RecyclerView that scrolls on its own, going back to the top once it reaches the end. */
public class ZimCustomReclerView extends RecyclerView {

    public ZimCustomReclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void scrollSmoothly(int dx, int dy) {
        if (!canScrollVertically(1)) {
            scrollToPosition(0);
        } else {
            smoothScrollBy(dx, dy);
        }
    }
}
