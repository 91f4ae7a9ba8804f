/*
 * Fills the home fragment's four view fields from the given source in the constructor, and nulls
 * them again in unbind. The binding keeps its target until unbind clears it, and that cleared
 * target is what marks it as spent.
 */
package com.torrozo.date.ui.fragment;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torrozo.date.R;
import com.torrozo.date.widget.card.StackCardsView;

/**
 * ButterKnife binding for the home fragment's grid, refresh layout, card stack and top list. unbind may run
 * only once.
 */
public class ZimNavHomeFragment_ViewBinding<T extends ZimNavHomeFragment> implements Unbinder {
  protected T target;

  public ZimNavHomeFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time, not at first use, when the id is absent or the
    // view has another type. The quoted field name goes into that error message.
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.rv_msg, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = finder.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mCardsView = finder.findRequiredViewAsType(source, R.id.cards, "field 'mCardsView'", StackCardsView.class);
    target.mTopRecyclerView = finder.findRequiredViewAsType(source, R.id.rv_top, "field 'mTopRecyclerView'", RecyclerView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A null target means an earlier unbind already ran, so a second call fails loudly instead of
    // silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The views are nulled so the fragment stops holding them once its view hierarchy goes away.
    target.mRecyclerView = null;
    target.refreshLayout = null;
    target.mCardsView = null;
    target.mTopRecyclerView = null;

    // Dropping the target is what turns any later unbind into the exception above.
    this.target = null;
  }
}
