package com.torrozo.date.widget.card;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A stack of cards from a BaseCardAdapter: the adapter's first cards lie on each other, position 0
 * in front. Dragging the front card sideways past a third of the width dismisses it and tells the
 * listeners (which remove it from the adapter); a shorter drag puts it back. Every adapter
 * notification lays the stack out again.
 */
public class StackCardsView extends FrameLayout {
    private static final int VISIBLE_CARDS = 3;

    private final List<CardSwipeListener> listeners = new ArrayList<>();
    private final int touchSlop;
    private BaseCardAdapter adapter;
    private View topCard;
    private float downX;

    public StackCardsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(BaseCardAdapter adapter) {
        this.adapter = adapter;
        adapter.stackView = this;
        layoutCards();
    }

    public void addCardSwipeListener(CardSwipeListener listener) {
        listeners.add(listener);
    }

    private void layoutCards() {
        removeAllViews();
        int count = Math.min(adapter.getItemCount(), VISIBLE_CARDS);
        // The back card is added first, so the front card (position 0) is drawn last, on top.
        for (int i = count - 1; i >= 0; i--) {
            View card = adapter.getView(i, null, this);
            int height = adapter.getItemHeight(i) > 0 ? adapter.getItemHeight(i) : LayoutParams.MATCH_PARENT;
            addView(card, new LayoutParams(LayoutParams.MATCH_PARENT, height, Gravity.CENTER));
            card.setScaleX(1f - 0.05f * i);
            card.setScaleY(1f - 0.05f * i);
            card.setTranslationY(12f * i * getResources().getDisplayMetrics().density);
        }
        topCard = count > 0 ? getChildAt(count - 1) : null;
    }

    private boolean canDrag() {
        return topCard != null && adapter.isItemEnabled(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!canDrag()) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
        }
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - downX) > touchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!canDrag()) {
            return false;
        }
        float dx = ev.getX() - downX;
        int direction = dx < 0 ? Gravity.LEFT : Gravity.RIGHT;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                topCard.setTranslationX(dx);
                for (CardSwipeListener listener : new ArrayList<>(listeners)) {
                    listener.onCardScroll(topCard, Math.min(1f, Math.abs(dx) / dismissDistance()), direction);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (Math.abs(dx) > dismissDistance()) {
                    for (CardSwipeListener listener : new ArrayList<>(listeners)) {
                        listener.onCardDismiss(direction);
                    }
                } else {
                    topCard.setTranslationX(0);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                topCard.setTranslationX(0);
                break;
        }
        return true;
    }

    private float dismissDistance() {
        return getWidth() / 3f;
    }

    /** What the stack shows: the cards in order, position 0 in front. */
    public abstract static class BaseCardAdapter {
        private StackCardsView stackView;

        public abstract int getItemCount();

        public abstract View getView(int position, View convertView, ViewGroup parent);

        /** The card's height in pixels; 0 or less fills the stack. */
        public abstract int getItemHeight(int position);

        public abstract int getItemLayout(int position);

        /** Whether the card can be dragged away while it is in front. */
        public abstract boolean isItemEnabled(int position);

        public abstract int getItemViewType(int position);

        public void notifyDataSetChanged() {
            if (stackView != null) {
                stackView.layoutCards();
            }
        }

        public void notifyItemRemoved(int position) {
            notifyDataSetChanged();
        }
    }

    public interface CardSwipeListener {
        /** The front card is being dragged; ratio runs from 0 to 1 at the dismiss distance. */
        void onCardScroll(View card, float ratio, int direction);

        /** The front card was dragged away to Gravity.LEFT or Gravity.RIGHT. */
        void onCardDismiss(int direction);
    }
}
