/*
 * Loads each anchor's photo into an item_home_top row, center-cropped by Glide. The context given
 * at construction serves both the inflater and Glide, so Glide's requests follow that context's
 * lifecycle. The list is held as given, so changes to it appear only after a notification.
 */
package com.torrozo.date.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Finder;

import com.bumptech.glide.Glide;
import com.torrozo.date.R;
import com.torrozo.date.ui.entity.ZimGirlBean;

import java.util.List;

/** The home page's top list: one photo per anchor. */
public class ZimHomeTopAdapter extends RecyclerView.Adapter<ZimHomeTopAdapter.ViewHolder> {
    private final List<ZimGirlBean> list;
    private final Context context;

    public ZimHomeTopAdapter(List<ZimGirlBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_home_top, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Glide replaces any load still pending on a recycled ImageView, so a fast scroll does not
        // leave another anchor's photo in the row.
        Glide.with(context).load(list.get(position).getPhotoUrl()).centerCrop().into(holder.img);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img;

        public ViewHolder(View itemView) {
            super(itemView);
            // HomeTopViewHolderBinding fills img from the row view when the holder is built.
            new HomeTopViewHolderBinding<>(this, Finder.VIEW, itemView);
        }
    }
}
