/*
 * Looks up the video fragment's refresh layout, grid and card stack when the binding is built, and
 * hands them to the fragment's fields. unbind nulls those fields and then forgets the fragment.
 * The forgotten fragment is the marker that rejects a repeated unbind.
 */
package com.torrozo.date.ui.fragment;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torrozo.date.R;
import com.torrozo.date.widget.card.StackCardsView;

/**
 * ButterKnife binding for the video fragment's refresh layout, grid and card stack. unbind may run
 * only once.
 */
public class ZimNavVideoFragment_ViewBinding<T extends ZimNavVideoFragment> implements Unbinder {
  protected T target;

  public ZimNavVideoFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws straight away if the layout lacks the id or holds a different view type
    // there. The field name in quotes is only used in that message.
    target.refreshLayout = finder.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.videoRecycler = finder.findRequiredViewAsType(source, R.id.videoRecycler, "field 'videoRecycler'", RecyclerView.class);
    target.mCardsView = finder.findRequiredViewAsType(source, R.id.cards, "field 'mCardsView'", StackCardsView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A copy in a local variable is checked, because the field is cleared at the end of this
    // method.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.refreshLayout = null;
    target.videoRecycler = null;
    target.mCardsView = null;

    // After this a second unbind throws IllegalStateException rather than running again.
    this.target = null;
  }
}
