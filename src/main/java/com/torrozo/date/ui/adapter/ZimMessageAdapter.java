/*
 * Binds each string of the messages list into the right-hand half of an item_message row. The list
 * is the caller's own object, so the caller adds to it and sends the insert notification, as
 * ZimKefuActivity does. The holder carries views for other kinds of message, on both sides, that
 * this adapter never touches. MessageViewHolderBinding is run against the row view when the holder
 * is built.
 */
package com.torrozo.date.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Finder;

import com.torrozo.date.R;
import com.torrozo.date.widget.ZimRoundRectImageView;

import java.util.List;

/** A chat list of the user's own text messages, each shown on the right side of its row. */
public class ZimMessageAdapter extends RecyclerView.Adapter<ZimMessageAdapter.MyViewHolder> {
    private final List<String> messages;

    public ZimMessageAdapter(List<String> messages) {
        this.messages = messages;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // The left side is hidden on every bind, whatever the inflated layout shows by default, so
        // every row reads as the user's own message.
        holder.layoutLeft.setVisibility(View.GONE);
        holder.layoutRight.setVisibility(View.VISIBLE);
        // The row position indexes the list directly, so with three messages position 2 shows the
        // last one sent.
        holder.textViewSelfMsg.setText(messages.get(position));
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView photo_l;
        ZimRoundRectImageView image_and_video_l;
        ImageView play_l;
        TextView textViewOtherMsg;
        ImageView photo_r;
        ZimRoundRectImageView image_and_video_r;
        TextView paiyipai;
        TextView paiyipaiJump;
        LinearLayout llPyp;
        ImageView play_r;
        TextView textViewSelfMsg;
        RelativeLayout layoutLeft;
        RelativeLayout layoutRight;
        FrameLayout fl_container_l;
        FrameLayout fl_container_r;
        TextView sendTime;
        TextView call_l;
        TextView call_r;
        TextView voice_r;
        TextView voice_l;
        LinearLayout ll_voice_l;
        ImageView item_voice_l_image;
        FrameLayout fl_map_container;
        ImageView mapImage;
        TextView title;
        ImageView readImage;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Finder.VIEW searches inside itemView; the binding is not kept, so nothing unbinds
            // these fields.
            new MessageViewHolderBinding<>(this, Finder.VIEW, itemView);
        }
    }
}
