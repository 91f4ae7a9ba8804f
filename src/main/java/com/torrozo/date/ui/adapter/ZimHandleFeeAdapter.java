/*
 * Shows the name and info of each ZimHandFeeEntity in one item_hand_fee row. The adapter keeps the
 * caller's list itself, not a copy, so whoever changes that list must notify the adapter
 * afterwards.
 */
package com.torrozo.date.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torrozo.date.R;
import com.torrozo.date.ui.entity.ZimHandFeeEntity;

import java.util.List;

/** The VIP page's fee list: who got what. */
public class ZimHandleFeeAdapter extends RecyclerView.Adapter<ZimHandleFeeAdapter.ViewHolder> {
    private final List<ZimHandFeeEntity> list;

    public ZimHandleFeeAdapter(List<ZimHandFeeEntity> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so the row gets its layout params.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hand_fee, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.name.setText(list.get(position).getName());
        holder.info.setText(list.get(position).getInfo());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView info;

        /**
         * Views are looked up once per holder, so binding a recycled row only sets its text.
         */
        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            info = itemView.findViewById(R.id.info);
        }
    }
}
