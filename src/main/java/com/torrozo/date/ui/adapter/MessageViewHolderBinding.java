/*
 * Binds the twenty-six view fields of ZimMessageAdapter.MyViewHolder from a chat row layout by
 * resource id, and unbind() sets the same twenty-six fields back to null. The row carries parallel
 * left and right views, marked by _l and _r suffixes in the field names, and both sides are bound
 * together every time.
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
import com.torrozo.date.widget.ZimRoundRectImageView;

public class MessageViewHolderBinding<T extends ZimMessageAdapter.MyViewHolder> implements Unbinder {
  protected T target;

  /**
   * Every lookup is required, so the single row layout must contain all twenty-six ids, including
   * the right-side, map and voice views, even when a given message uses only some of them; a
   * missing id or a mismatched view type throws here.
   */
  public MessageViewHolderBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Many fields differ from their ids, for example photo_l from item_photo_l and
    // textViewOtherMsg from item_msg_l; search by id, not by field name, when editing the layout.
    target.photo_l = finder.findRequiredViewAsType(source, R.id.item_photo_l, "field 'photo_l'", ImageView.class);
    // Both image_and_video views are looked up as ZimRoundRectImageView, so the layout must use
    // that custom view or a subclass for them.
    target.image_and_video_l = finder.findRequiredViewAsType(source, R.id.image_and_video_l, "field 'image_and_video_l'", ZimRoundRectImageView.class);
    target.play_l = finder.findRequiredViewAsType(source, R.id.play_l, "field 'play_l'", ImageView.class);
    target.textViewOtherMsg = finder.findRequiredViewAsType(source, R.id.item_msg_l, "field 'textViewOtherMsg'", TextView.class);
    target.photo_r = finder.findRequiredViewAsType(source, R.id.item_photo_r, "field 'photo_r'", ImageView.class);
    target.image_and_video_r = finder.findRequiredViewAsType(source, R.id.image_and_video_r, "field 'image_and_video_r'", ZimRoundRectImageView.class);
    // paiyipai, paiyipaiJump and llPyp come from ids with a different prefix: weixin_pyp,
    // weixin_pyp_jump and ll_weixin_pyp.
    target.paiyipai = finder.findRequiredViewAsType(source, R.id.weixin_pyp, "field 'paiyipai'", TextView.class);
    target.paiyipaiJump = finder.findRequiredViewAsType(source, R.id.weixin_pyp_jump, "field 'paiyipaiJump'", TextView.class);
    target.llPyp = finder.findRequiredViewAsType(source, R.id.ll_weixin_pyp, "field 'llPyp'", LinearLayout.class);
    target.play_r = finder.findRequiredViewAsType(source, R.id.play_r, "field 'play_r'", ImageView.class);
    target.textViewSelfMsg = finder.findRequiredViewAsType(source, R.id.item_msg_r, "field 'textViewSelfMsg'", TextView.class);
    target.layoutLeft = finder.findRequiredViewAsType(source, R.id.item_layout_l, "field 'layoutLeft'", RelativeLayout.class);
    target.layoutRight = finder.findRequiredViewAsType(source, R.id.item_layout_r, "field 'layoutRight'", RelativeLayout.class);
    target.fl_container_l = finder.findRequiredViewAsType(source, R.id.fl_container_l, "field 'fl_container_l'", FrameLayout.class);
    target.fl_container_r = finder.findRequiredViewAsType(source, R.id.fl_container_r, "field 'fl_container_r'", FrameLayout.class);
    target.sendTime = finder.findRequiredViewAsType(source, R.id.send_time, "field 'sendTime'", TextView.class);
    target.call_l = finder.findRequiredViewAsType(source, R.id.item_call_l, "field 'call_l'", TextView.class);
    target.call_r = finder.findRequiredViewAsType(source, R.id.item_call_r, "field 'call_r'", TextView.class);
    target.voice_r = finder.findRequiredViewAsType(source, R.id.item_voice_r, "field 'voice_r'", TextView.class);
    target.voice_l = finder.findRequiredViewAsType(source, R.id.item_voice_l, "field 'voice_l'", TextView.class);
    // ll_voice_l is bound from fl_voice_l and cast to LinearLayout, so that id must stay a
    // LinearLayout despite its prefix.
    target.ll_voice_l = finder.findRequiredViewAsType(source, R.id.fl_voice_l, "field 'll_voice_l'", LinearLayout.class);
    target.item_voice_l_image = finder.findRequiredViewAsType(source, R.id.item_voice_l_image, "field 'item_voice_l_image'", ImageView.class);
    target.fl_map_container = finder.findRequiredViewAsType(source, R.id.fl_map_container, "field 'fl_map_container'", FrameLayout.class);
    target.mapImage = finder.findRequiredViewAsType(source, R.id.mapImage, "field 'mapImage'", ImageView.class);
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.readImage = finder.findRequiredViewAsType(source, R.id.readImage, "field 'readImage'", ImageView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // The check runs before any field is touched, so a repeated unbind() throws without partly
    // clearing the holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.photo_l = null;
    target.image_and_video_l = null;
    target.play_l = null;
    target.textViewOtherMsg = null;
    target.photo_r = null;
    target.image_and_video_r = null;
    target.paiyipai = null;
    target.paiyipaiJump = null;
    target.llPyp = null;
    target.play_r = null;
    target.textViewSelfMsg = null;
    target.layoutLeft = null;
    target.layoutRight = null;
    target.fl_container_l = null;
    target.fl_container_r = null;
    target.sendTime = null;
    target.call_l = null;
    target.call_r = null;
    target.voice_r = null;
    target.voice_l = null;
    target.ll_voice_l = null;
    target.item_voice_l_image = null;
    target.fl_map_container = null;
    target.mapImage = null;
    target.title = null;
    target.readImage = null;

    // target is cleared only after all fields, marking this binding as used up.
    this.target = null;
  }
}
