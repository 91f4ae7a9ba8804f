/*
 * Holds the blacklist row holder. Building it runs BlackListViewHolderBinding with the view finder
 * against the row view to fill name and photo, and the binding object is not kept.
 */
package com.torrozo.date.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Finder;

/** The blacklist's row holder, bound from R.layout.item_black_list. */
public class ZimBlackListAdapter {

    public static class BlackListViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        ImageView photo;

        public BlackListViewHolder(View itemView) {
            super(itemView);
            new BlackListViewHolderBinding<>(this, Finder.VIEW, itemView);
        }
    }
}
