/*
 * Binds the eighteen view fields of ZimDynamicAdapter.RecommendViewHolder from a layout source,
 * looking each one up by resource id and casting it to the field's widget type; unbind() later
 * nulls the same eighteen fields and drops the holder reference.
 */
package com.torrozo.date.ui.adapter;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.torrozo.date.R;

public class DynamicViewHolderBinding<T extends ZimDynamicAdapter.RecommendViewHolder> implements Unbinder {
  protected T target;

  /**
   * Every lookup is required: a view absent from the source layout or of another type makes the
   * constructor throw instead of leaving a field null, so a layout change that removes or retypes
   * one of these ids breaks binding here.
   */
  public DynamicViewHolderBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.name = finder.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.photo = finder.findRequiredViewAsType(source, R.id.photo, "field 'photo'", ImageView.class);
    target.topic = finder.findRequiredViewAsType(source, R.id.topic, "field 'topic'", TextView.class);
    target.onlyOneImage = finder.findRequiredViewAsType(source, R.id.onlyOneImage, "field 'onlyOneImage'", ImageView.class);
    target.time = finder.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    // Field and id names differ from here on, for example likeIcon from like_icon and mAttention
    // from attention; the quoted description string names the field, so renaming a field means
    // changing that string too.
    target.likeIcon = finder.findRequiredViewAsType(source, R.id.like_icon, "field 'likeIcon'", ImageView.class);
    target.llLiked = finder.findRequiredViewAsType(source, R.id.ll_liked, "field 'llLiked'", LinearLayout.class);
    target.likeNum = finder.findRequiredViewAsType(source, R.id.like_num, "field 'likeNum'", TextView.class);
    target.mAttention = finder.findRequiredViewAsType(source, R.id.attention, "field 'mAttention'", TextView.class);
    target.topInfo = finder.findRequiredViewAsType(source, R.id.top_info, "field 'topInfo'", LinearLayout.class);
    target.play = finder.findRequiredViewAsType(source, R.id.play, "field 'play'", ImageView.class);
    target.comment = finder.findRequiredViewAsType(source, R.id.comment, "field 'comment'", ImageView.class);
    target.fl_dynamic_photo = finder.findRequiredViewAsType(source, R.id.fl_dynamic_photo, "field 'fl_dynamic_photo'", FrameLayout.class);
    target.tvSayHi = finder.findRequiredViewAsType(source, R.id.tvSayHi, "field 'tvSayHi'", TextView.class);
    target.tvNumber = finder.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.btn_layout = finder.findRequiredViewAsType(source, R.id.btn_layout, "field 'btn_layout'", RelativeLayout.class);
    target.ic_img = finder.findRequiredViewAsType(source, R.id.ic_img, "field 'ic_img'", ImageView.class);
    target.btn_layout_txt = finder.findRequiredViewAsType(source, R.id.btn_layout_txt, "field 'btn_layout_txt'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // unbind() may be called only once per binding; the check runs before any field is cleared, so
    // a second call leaves the holder untouched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.name = null;
    target.photo = null;
    target.topic = null;
    target.onlyOneImage = null;
    target.time = null;
    target.likeIcon = null;
    target.llLiked = null;
    target.likeNum = null;
    target.mAttention = null;
    target.topInfo = null;
    target.play = null;
    target.comment = null;
    target.fl_dynamic_photo = null;
    target.tvSayHi = null;
    target.tvNumber = null;
    target.btn_layout = null;
    target.ic_img = null;
    target.btn_layout_txt = null;

    // Clearing target last puts the binding into the spent state that the check above detects.
    this.target = null;
  }
}
