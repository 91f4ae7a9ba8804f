/*
 * Binds each anchor to a row of the video tab's grid: the name goes into its text view and the
 * photo is loaded center-cropped by Glide. The photo and the call button are registered as child
 * views, so their taps reach the adapter's child-click listener, which tells them apart by view
 * id.
 */
package com.torrozo.date.ui.adapter;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrozo.date.R;
import com.torrozo.date.ui.entity.ZimGirlBean;

import java.util.List;

/** The video tab's grid: photo (opens the anchor) and call button report child clicks. */
public class ZimVideoListAdapter extends BaseQuickAdapter<ZimGirlBean, BaseViewHolder> {
    /**
     * Glide's request owner, so a photo load is tied to this activity's lifecycle.
     */
    private final Activity activity;

    public ZimVideoListAdapter(List<ZimGirlBean> list, Activity activity) {
        super(R.layout.item_video_list, list);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, ZimGirlBean item) {
        ((TextView) helper.getView(R.id.name)).setText(item.getName());
        Glide.with(activity).load(item.getPhotoUrl()).centerCrop().into((ImageView) helper.getView(R.id.iv_url));
        helper.addOnClickListener(R.id.iv_url).addOnClickListener(R.id.ll_queryApp);
    }
}
