/*
 * Holds only the feed row holder. When the holder is built, it runs DynamicViewHolderBinding
 * against the row view to fill its view fields, so an adapter that creates these holders gets them
 * ready to bind.
 */
package com.torrozo.date.ui.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Finder;

/** The dynamic feed's row holder, bound from R.layout.item_dynamic. */
public class ZimDynamicAdapter {

    public static class RecommendViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        ImageView photo;
        TextView topic;
        ImageView onlyOneImage;
        TextView time;
        ImageView likeIcon;
        LinearLayout llLiked;
        TextView likeNum;
        TextView mAttention;
        LinearLayout topInfo;
        ImageView play;
        ImageView comment;
        FrameLayout fl_dynamic_photo;
        TextView tvSayHi;
        TextView tvNumber;
        RelativeLayout btn_layout;
        ImageView ic_img;
        TextView btn_layout_txt;

        public RecommendViewHolder(View itemView) {
            super(itemView);
            // Finder.VIEW looks views up within itemView itself. The binding is created only for
            // its effect on the fields and is not kept.
            new DynamicViewHolderBinding<>(this, Finder.VIEW, itemView);
        }
    }
}
