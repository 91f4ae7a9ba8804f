/*
 * Feeds CardItem objects to StackCardsView. Each per-position query reads the matching item's
 * height, layout, enabled flag and view type, and the view itself comes from the item's own
 * getView. Items are appended with addItems and dropped one at a time with removeItem.
 */
package com.torrozo.date.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.torrozo.date.widget.card.StackCardsView;

import java.util.ArrayList;
import java.util.List;

public class CardStackAdapter extends StackCardsView.BaseCardAdapter {
    private List<CardItem> items = new ArrayList<>();

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return items.get(position).getView(convertView,parent);
    }

    @Override
    public int getItemHeight(int position) {
        return items.get(position).itemHeight;
    }

    @Override
    public int getItemLayout(int position) {
        return items.get(position).itemLayout;
    }

    @Override
    public boolean isItemEnabled(int position) {
        return items.get(position).itemEnabled;
    }

    public void addItems(List<CardItem> items){
        // A null or empty list returns before any change, so no notifyDataSetChanged fires for it.
        int itemCount = items == null ? 0 : items.size();
        if(itemCount == 0) {
            return;
        }

        if(this.items == null) {
            this.items = new ArrayList<>(itemCount);
        }

        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).itemViewType;
    }

    public void removeItem(int position) {
        items.remove(position);
        // The item is removed first, so the count is already one lower when notifyItemRemoved
        // reports the position.
        notifyItemRemoved(position);
    }
}
