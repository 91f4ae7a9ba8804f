/*
 * Builds one home-screen card for a ZimGirlBean: getView inflates a fresh item_home_card view,
 * fills photo, avatar, sign, name and distance, and styles the online status and like button
 * according to a VIP flag read once from preferences. Taps on the like button call back into the
 * owning ZimNavHomeFragment and record the tap on the bean through setClick, so a later getView
 * call restores the matching icon. Tapping the photo opens ZimAnchorDetailActivity.
 */
package com.torrozo.date.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torrozo.date.R;
import com.torrozo.date.base.log.DebugLogger;
import com.torrozo.date.ui.activity.ZimAnchorDetailActivity;
import com.torrozo.date.ui.entity.ZimGirlBean;
import com.torrozo.date.ui.fragment.ZimNavHomeFragment;
import com.torrozo.date.utils.PrefUtils;

public class HomeCardItem extends CardItem{

    private ZimNavHomeFragment fragment;
    ZimGirlBean girl;
    Context context;
    boolean isVip;

    public HomeCardItem(Context context,ZimGirlBean girl,ZimNavHomeFragment fragment) {
        super(context);
        this.fragment=fragment;
        this.girl=girl;
        this.context=context;
        // Read only here, so a VIP change after the card is built is not seen by this card; any
        // nonzero "vip" value counts as VIP.
        isVip = PrefUtils.getInt(context, "vip", 0) != 0;
    }

    @Override
    public View getView(View convertView, ViewGroup parent) {
        // convertView is ignored and the layout is inflated on each call, so every listener and
        // icon below is set on a new view every time.
        View view = View.inflate(cardContext, R.layout.item_home_card, null);
        ImageView iv = view.findViewById(R.id.iv);
        ImageView ivAvatar = view.findViewById(R.id.iv_avatar);
        ImageView ivLike = view.findViewById(R.id.iv_like);
        TextView tvSign = view.findViewById(R.id.tv);
        TextView tvName = view.findViewById(R.id.tv_name);
        TextView tvDis = view.findViewById(R.id.tv_dis);
        TextView statusText = view.findViewById(R.id.status_txt);
        TextView status = view.findViewById(R.id.status);
        LinearLayout llStatus = view.findViewById(R.id.ll_status);
        Glide.with(context).load(girl.getPhotoUrl()).centerCrop().into(iv);
        Glide.with(context).load(girl.getPhotoUrl()).centerCrop().into(ivAvatar);
        tvSign.setText(girl.getSign());
        tvName.setText(girl.getName());
        tvDis.setText(girl.getDistance() + "km");

        // VIP users get the whole status row hidden. For others, a state equal to "在线" shows the
        // online dot and the state text; "离线" hides the dot, the text and the whole row; any other
        // state hides the dot but still shows its text.
        if (isVip){
            llStatus.setVisibility(View.GONE);
        }else{
            if (girl.getOnlineState().equals("在线")) {
                status.setVisibility(View.VISIBLE);
                status.setBackgroundResource(R.drawable.shape_main_btn_online);
                statusText.setVisibility(View.VISIBLE);
                statusText.setText(girl.getOnlineState() + "");
            } else {
                status.setVisibility(View.GONE);
                status.setBackgroundResource(R.drawable.shape_main_btn_offline);
                statusText.setVisibility("离线".equals(girl.getOnlineState()) ? View.GONE : View.VISIBLE);
                if ("离线".equals(girl.getOnlineState())){
                    llStatus.setVisibility(View.GONE);
                }
                statusText.setText(girl.getOnlineState() + "");
            }
        }

        ivLike.setOnClickListener(v -> {
            // Taps are ignored while the fragment's static popupShowing flag is set.
            if (ZimNavHomeFragment.popupShowing) return;
            if (isVip){
                fragment.startAnchorChat(girl.getUserid(),girl.getName(),girl.getPhotoUrl());
            }else{
                // First tap by a non-VIP sends sayHi with whether the state is "在线" and marks the
                // bean; an offline card then shows ic_liked and later taps do nothing, while an
                // online card shows p4_chataa and each later tap opens messaging.
                if (!girl.isClick()){
                    fragment.sayHi(girl.getUserid(),girl.getOnlineState().equals("在线"));
                    girl.setClick(true);
                    if (!girl.getOnlineState().equals("在线")){
                        ivLike.setImageResource(R.drawable.ic_liked);
                    }else{
                        ivLike.setImageResource(R.drawable.p4_chataa);
                    }
                }else{
                    if (girl.getOnlineState().equals("在线")) {
                        fragment.openMessage(girl.getUserid(),girl.getName(),girl.getPhotoUrl());
                        ivLike.setImageResource(R.drawable.p4_chataa);
                    }
                }
            }
        });

        iv.setOnClickListener(v->{
            Intent intent = new Intent(cardContext, ZimAnchorDetailActivity.class);
            // userid is passed as a String, and anchorType is fixed to voice for cards from this
            // class.
            intent.putExtra("userid",""+ girl.getUserid());
            intent.putExtra("name", girl.getName());
            intent.putExtra("anchorType","voice");
            cardContext.startActivity(intent);
        });

        DebugLogger.log("isClick-->"+girl.isClick());
        // Sets the starting icon from the bean's click flag, so a rebuilt card keeps the state
        // left by earlier taps.
        if (isVip){
            ivLike.setImageResource(R.drawable.ic_voice);
        }else{
            if (girl.isClick()){
                if (girl.getOnlineState().equals("在线")) {
                    ivLike.setImageResource(R.drawable.p4_chataa);
                }else{
                    ivLike.setImageResource(R.drawable.ic_liked);
                }
            }else{
                ivLike.setImageResource(R.drawable.ic_home_like);
            }
        }

        return view;
    }
}
