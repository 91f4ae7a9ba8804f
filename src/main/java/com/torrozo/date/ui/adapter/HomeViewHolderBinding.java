/*
 * Binds the eleven view fields of ZimHomeAdapter.RecommendViewHolder by resource id and clears
 * them in unbind(); the binding keeps a reference to the holder until unbind drops it.
 */
package com.torrozo.date.ui.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.torrozo.date.R;
import com.torrozo.date.widget.ZimRoundRectImageView;

public class HomeViewHolderBinding<T extends ZimHomeAdapter.RecommendViewHolder> implements Unbinder {
  protected T target;

  public HomeViewHolderBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.name = finder.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    // photo is looked up as ZimRoundRectImageView, so the layout's photo id must be that custom
    // view or a subclass; a plain ImageView there would make binding throw.
    target.photo = finder.findRequiredViewAsType(source, R.id.photo, "field 'photo'", ZimRoundRectImageView.class);
    // topInfo comes from id top_info; the quoted string names the field and only feeds the error
    // message when a lookup fails.
    target.topInfo = finder.findRequiredViewAsType(source, R.id.top_info, "field 'topInfo'", RelativeLayout.class);
    target.line = finder.findRequiredViewAsType(source, R.id.line, "field 'line'", RelativeLayout.class);
    target.status = finder.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.status_txt = finder.findRequiredViewAsType(source, R.id.status_txt, "field 'status_txt'", TextView.class);
    target.btn_layout = finder.findRequiredViewAsType(source, R.id.btn_layout, "field 'btn_layout'", RelativeLayout.class);
    target.btn_layout_txt = finder.findRequiredViewAsType(source, R.id.btn_layout_txt, "field 'btn_layout_txt'", TextView.class);
    target.bottom_km = finder.findRequiredViewAsType(source, R.id.bottom_km, "field 'bottom_km'", TextView.class);
    target.km_view = finder.findRequiredViewAsType(source, R.id.km_view, "field 'km_view'", RelativeLayout.class);
    target.ic_img = finder.findRequiredViewAsType(source, R.id.ic_img, "field 'ic_img'", ImageView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Throws on a second call, before clearing anything, so each binding is unbound at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.name = null;
    target.photo = null;
    target.topInfo = null;
    target.line = null;
    target.status = null;
    target.status_txt = null;
    target.btn_layout = null;
    target.btn_layout_txt = null;
    target.bottom_km = null;
    target.km_view = null;
    target.ic_img = null;

    // Dropping the holder reference last marks the binding as spent.
    this.target = null;
  }
}
