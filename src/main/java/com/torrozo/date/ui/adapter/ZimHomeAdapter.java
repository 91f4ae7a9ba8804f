/*
 * Renders each ZimGirlBean in the girls list as a grid row and routes taps back out. A tap on the
 * row goes straight to the fragment's openMessageItem, while the row button goes to one of two
 * listeners set from outside, chosen by isVip at tap time. Both handlers read the position from
 * the holder when tapped, not at bind time. setVip rebinds every row, while setLocationGranted
 * affects only rows bound afterwards.
 */
package com.torrozo.date.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Finder;

import com.bumptech.glide.Glide;
import com.torrozo.date.R;
import com.torrozo.date.ui.entity.ZimGirlBean;
import com.torrozo.date.ui.fragment.ZimNavHomeFragment;
import com.torrozo.date.widget.ZimRoundRectImageView;

import java.util.List;

/**
 * The home grid. A VIP's row button calls the anchor, anyone else's says hi; a tap on the row
 * opens the chat. The distance shows only while the location may be read.
 */
public class ZimHomeAdapter extends RecyclerView.Adapter<ZimHomeAdapter.RecommendViewHolder> {
    private final ZimNavHomeFragment fragment;
    private boolean isVip;
    private final List<ZimGirlBean> girls;
    private boolean locationGranted;
    private final Activity activity;
    private ChatItemClickListener chatItemClickListener;
    private HiItemClickListener hiItemClickListener;

    public ZimHomeAdapter(ZimNavHomeFragment fragment, boolean isVip, List<ZimGirlBean> girls, boolean locationGranted, Activity activity) {
        this.fragment = fragment;
        this.isVip = isVip;
        this.girls = girls;
        this.locationGranted = locationGranted;
        this.activity = activity;
    }

    /**
     * Nothing is notified here, so rows already on screen keep their distance visibility until
     * they are bound again.
     */
    public void setLocationGranted(boolean locationGranted) {
        this.locationGranted = locationGranted;
    }

    public void setVip(boolean vip) {
        this.isVip = vip;
        // Every row's button icon depends on isVip, so all rows are rebound.
        notifyDataSetChanged();
    }

    public void setChatItemClickListener(ChatItemClickListener listener) {
        this.chatItemClickListener = listener;
    }

    public void setHiItemClickListener(HiItemClickListener listener) {
        this.hiItemClickListener = listener;
    }

    @NonNull
    @Override
    public RecommendViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecommendViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_home, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecommendViewHolder holder, int position) {
        ZimGirlBean girl = girls.get(position);
        Glide.with(activity).load(girl.getPhotoUrl()).centerCrop().into(holder.photo);
        holder.name.setText(girl.getName());
        // Only the exact text 在线 counts as online; any other state, null included, gives the
        // offline background.
        boolean online = "在线".equals(girl.getOnlineState());
        holder.status.setBackgroundResource(online ? R.drawable.shape_main_btn_online : R.drawable.shape_main_btn_offline);
        holder.status_txt.setText(girl.getOnlineState());
        // The distance shows only when both the permission flag and the anchor's own
        // isRandomShowKm are true.
        holder.km_view.setVisibility(locationGranted && girl.isRandomShowKm() ? View.VISIBLE : View.GONE);
        holder.bottom_km.setText(girl.getDistance() + "km");
        // Icon choice: for any VIP viewer, the voice icon; for a non-VIP viewer and an anchor
        // already clicked, the chat icon when she is online and the liked icon when offline; for
        // an anchor not yet clicked, the like icon.
        if (isVip) {
            holder.ic_img.setImageResource(R.drawable.ic_voice);
        } else if (girl.isClick()) {
            holder.ic_img.setImageResource(online ? R.drawable.p4_chataa : R.drawable.ic_liked);
        } else {
            holder.ic_img.setImageResource(R.drawable.ic_home_like);
        }
        // The listener is set on every bind, so a recycled holder drops the previous anchor's
        // listener. isVip is read at tap time, so a later setVip applies even before the row
        // rebinds.
        holder.btn_layout.setOnClickListener(v -> {
            // Reading the position at tap time makes rows shifted by later insertions or removals
            // report where they are now.
            int pos = holder.getBindingAdapterPosition();
            if (isVip) {
                chatItemClickListener.onChatItemClick(pos);
            } else {
                hiItemClickListener.onHiItemClick(pos);
            }
        });
        holder.itemView.setOnClickListener(v -> fragment.openMessageItem(holder.getBindingAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return girls.size();
    }

    public interface ChatItemClickListener {
        void onChatItemClick(int pos);
    }

    public interface HiItemClickListener {
        void onHiItemClick(int pos);
    }

    public static class RecommendViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        ZimRoundRectImageView photo;
        RelativeLayout topInfo;
        RelativeLayout line;
        TextView status;
        TextView status_txt;
        RelativeLayout btn_layout;
        TextView btn_layout_txt;
        TextView bottom_km;
        RelativeLayout km_view;
        ImageView ic_img;

        public RecommendViewHolder(View itemView) {
            super(itemView);
            new HomeViewHolderBinding<>(this, Finder.VIEW, itemView);
        }
    }
}
