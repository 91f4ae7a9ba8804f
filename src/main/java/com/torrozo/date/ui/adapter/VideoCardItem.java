/*
 * Builds a card for a ZimGirlBean in the video section, reusing the item_home_card layout of the
 * home card. getView fills the photo, avatar, sign, name and distance and styles the status from a
 * VIP flag read once from preferences; the like button always shows icon_video and hands the user
 * to ZimNavVideoFragment.queryRtmState, while a photo tap opens ZimAnchorDetailActivity.
 */
package com.torrozo.date.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torrozo.date.R;
import com.torrozo.date.ui.activity.ZimAnchorDetailActivity;
import com.torrozo.date.ui.entity.ZimGirlBean;
import com.torrozo.date.ui.fragment.ZimNavVideoFragment;
import com.torrozo.date.utils.PrefUtils;

public class VideoCardItem extends CardItem{

    private ZimNavVideoFragment fragment;
    ZimGirlBean girl;
    Context context;
    boolean isVip;

    public VideoCardItem(Context context, ZimGirlBean girl, ZimNavVideoFragment fragment) {
        super(context);
        this.fragment=fragment;
        this.girl=girl;
        this.context=context;
        isVip = PrefUtils.getInt(context, "vip", 0) != 0;
    }

    @Override
    public View getView(View convertView, ViewGroup parent) {
        // A new view is inflated per call and convertView is unused; unlike the home card,
        // ll_status is never looked up, so only the dot and the text get hidden.
        View view = View.inflate(cardContext, R.layout.item_home_card, null);
        ImageView iv = view.findViewById(R.id.iv);
        ImageView ivAvatar = view.findViewById(R.id.iv_avatar);
        ImageView ivLike = view.findViewById(R.id.iv_like);
        TextView tvSign = view.findViewById(R.id.tv);
        TextView tvName = view.findViewById(R.id.tv_name);
        TextView tvDis = view.findViewById(R.id.tv_dis);
        TextView statusText = view.findViewById(R.id.status_txt);
        TextView status = view.findViewById(R.id.status);
        Glide.with(context).load(girl.getPhotoUrl()).centerCrop().into(iv);
        Glide.with(context).load(girl.getPhotoUrl()).centerCrop().into(ivAvatar);
        tvSign.setText(girl.getSign());
        tvName.setText(girl.getName());
        tvDis.setText(girl.getDistance() + "km");

        // VIP hides both dot and text regardless of state. Otherwise "在线" shows only the online
        // dot with its text hidden, "离线" hides both, and any other state hides the dot and shows
        // the text.
        if (isVip){
            statusText.setVisibility(View.GONE);
            status.setVisibility(View.GONE);
        }else{
            if (girl.getOnlineState().equals("在线")) {
                status.setVisibility(View.VISIBLE);
                status.setBackgroundResource(R.drawable.shape_main_btn_online);
                statusText.setVisibility(View.GONE);
                statusText.setText(girl.getOnlineState() + "");
            } else {
                status.setVisibility(View.GONE);
                status.setBackgroundResource(R.drawable.shape_main_btn_offline);
                statusText.setVisibility("离线".equals(girl.getOnlineState()) ? View.GONE : View.VISIBLE);
                statusText.setText(girl.getOnlineState() + "");
            }
        }

        ivLike.setOnClickListener(v -> {
            // No click bookkeeping here: every tap calls queryRtmState with id, photo URL and name
            // in that order.
            fragment.queryRtmState(girl.getUserid(),girl.getPhotoUrl(),girl.getName());
        });

        iv.setOnClickListener(v->{
            Intent intent = new Intent(cardContext, ZimAnchorDetailActivity.class);
            intent.putExtra("userid",""+ girl.getUserid());
            intent.putExtra("name", girl.getName());
            // anchorType comes from the bean here, whereas the home card always sends voice.
            intent.putExtra("anchorType",girl.getAnchorType());
            cardContext.startActivity(intent);
        });
        ivLike.setImageResource(R.drawable.icon_video);
        return view;
    }
}
