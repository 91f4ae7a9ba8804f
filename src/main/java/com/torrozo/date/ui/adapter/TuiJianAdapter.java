/*
 * Holds the recommendation row holder. Its constructor fills photo by running
 * TuiJianViewHolderBinding against the row view, and it keeps no binding to unbind.
 */
package com.torrozo.date.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Finder;

/** The recommendation row holder, bound from R.layout.item_tuijian. */
public class TuiJianAdapter {

    public static class RecommendViewHolder extends RecyclerView.ViewHolder {
        ImageView photo;

        public RecommendViewHolder(View itemView) {
            super(itemView);
            new TuiJianViewHolderBinding<>(this, Finder.VIEW, itemView);
        }
    }
}
