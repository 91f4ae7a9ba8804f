/*
 * Binds the photo ImageView of TuiJianAdapter.RecommendViewHolder by resource id; unbind() clears
 * it.
 */
package com.torrozo.date.ui.adapter;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.torrozo.date.R;

public class TuiJianViewHolderBinding<T extends TuiJianAdapter.RecommendViewHolder> implements Unbinder {
  protected T target;

  public TuiJianViewHolderBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.photo = finder.findRequiredViewAsType(source, R.id.photo, "field 'photo'", ImageView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Only one unbind() is allowed; the second finds target null and throws before touching the
    // holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.photo = null;

    this.target = null;
  }
}
