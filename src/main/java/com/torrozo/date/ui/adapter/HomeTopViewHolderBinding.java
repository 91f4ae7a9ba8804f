/*
 * Binds the single img ImageView of ZimHomeTopAdapter.ViewHolder by resource id, and unbind()
 * clears it again.
 */
package com.torrozo.date.ui.adapter;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.torrozo.date.R;

public class HomeTopViewHolderBinding<T extends ZimHomeTopAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public HomeTopViewHolderBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.img = finder.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A binding is single-use: a second unbind() throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.img = null;

    this.target = null;
  }
}
