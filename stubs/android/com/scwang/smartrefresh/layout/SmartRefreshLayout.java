// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout), with the obfuscated member names the app calls:
// pull down on top of the content to refresh, pull up at its end to load more.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.b.d_2;
import com.scwang.smartrefresh.layout.b.e_2;

public class SmartRefreshLayout extends FrameLayout implements j {

    private e_2 refreshListener;
    private d_2 loadMoreListener;
    private boolean autoLoadMore = true;
    private boolean refreshing;
    private boolean loading;
    private float downY;
    private boolean dragging;
    private final int touchSlop;
    private final float threshold;

    private final ViewTreeObserver.OnScrollChangedListener scrollWatcher = () -> {
        View content = getContent();
        if (autoLoadMore && content != null && content.canScrollVertically(-1) && !content.canScrollVertically(1)) {
            startLoadMore();
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Refresh or load more fires only on release after a fixed 60dp pull, with no header or
        // footer shown or moved, unlike the library, which drags and animates them while the
        // finger moves.
        threshold = 60 * context.getResources().getDisplayMetrics().density;
    }

    /** Sets the refresh listener. */
    public SmartRefreshLayout a(e_2 listener) {
        refreshListener = listener;
        return this;
    }

    /** Sets the load-more listener. */
    public SmartRefreshLayout a(d_2 listener) {
        loadMoreListener = listener;
        return this;
    }

    /** Enables or disables loading more as soon as the content is scrolled to its end. */
    public SmartRefreshLayout d(boolean enabled) {
        autoLoadMore = enabled;
        return this;
    }

    /** Refreshes now, as if the user had pulled down. */
    public boolean c() {
        return startRefresh();
    }

    /**
     * Clears the loading flag at once, so another load can start immediately, with none of the
     * library's delay or finishing animation.
     */
    @Override
    public j a() {
        loading = false;
        return this;
    }

    /**
     * Clears the refreshing flag at once, with none of the library's delay or animation for
     * closing the header.
     */
    @Override
    public j b() {
        refreshing = false;
        return this;
    }

    private View getContent() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private boolean startRefresh() {
        if (refreshing || loading || refreshListener == null) return false;
        refreshing = true;
        refreshListener.a(this);
        return true;
    }

    private boolean startLoadMore() {
        if (refreshing || loading || loadMoreListener == null) return false;
        loading = true;
        loadMoreListener.b(this);
        return true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(scrollWatcher);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollWatcher);
        super.onDetachedFromWindow();
    }

    /** True when the content can't scroll further in the direction a drag of dy pulls it. */
    private boolean atEdge(float dy) {
        View content = getContent();
        return content == null || !content.canScrollVertically(dy > 0 ? -1 : 1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                dragging = Math.abs(dy) > touchSlop && atEdge(dy);
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_UP:
                float dy = ev.getY() - downY;
                dragging = false;
                if (Math.abs(dy) >= threshold && atEdge(dy)) {
                    if (dy > 0) startRefresh(); else startLoadMore();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                return true;
        }
        return true;
    }
}
