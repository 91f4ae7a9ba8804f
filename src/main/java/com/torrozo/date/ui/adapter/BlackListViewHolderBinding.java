/*
 * Binds the blacklist row holder's name text and photo image from a layout source by resource id,
 * and unbind() clears both fields again; each binding may be unbound only once.
 */
package com.torrozo.date.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.torrozo.date.R;

public class BlackListViewHolderBinding<T extends ZimBlackListAdapter.BlackListViewHolder> implements Unbinder {
  protected T target;

  public BlackListViewHolderBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.name = finder.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.photo = finder.findRequiredViewAsType(source, R.id.photo, "field 'photo'", ImageView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind() finds target already null and throws, so each binding instance is
    // single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.name = null;
    target.photo = null;

    this.target = null;
  }
}
