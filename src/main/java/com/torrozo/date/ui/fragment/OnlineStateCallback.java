/*
 * Carries one call request through the online-state query. On a reply whose code is 0, while the
 * fragment still has an activity, it moves to the UI thread with the returned onlineState, and
 * with rtmState as well for the video fragment. Its fields are read by the next runnable, so
 * together they hold everything needed to build the call screen intent. A failed request only
 * logs. A reply that is empty, not valid JSON, or has another code ends the call attempt with no
 * message to the user.
 */
package com.torrozo.date.ui.fragment;

import android.app.Activity;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.torrozo.date.model.entity.ZimEventBean;
import com.torrozo.date.utils.JsonUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * OkHttp 回调：查询主播在线状态后启动通话。
 * The home fragment's call goes on through StartCallRunnable, the video fragment's through
 * OnlineStateRunnable.
 */
class OnlineStateCallback implements Callback {

    final Boolean isVideo;
    final long userId;
    final ZimEventBean bean;
    final String name;
    final String friendId;
    final String peerPhoto;
    final String zid;
    final Fragment fragment;

    /**
     * Home path: userId and zid are given apart from friendid, so StartCallRunnable can tell a
     * mapped anchor (zid differs) from a direct one.
     */
    public OnlineStateCallback(ZimNavHomeFragment fragment, Boolean isVideo, long userId, ZimEventBean zimEventBean,
                               String name, String friendid, String photoUrl, String zid) {
        this.fragment = fragment;
        this.isVideo = isVideo;
        this.userId = userId;
        this.bean = zimEventBean;
        this.name = name;
        this.friendId = friendid;
        this.peerPhoto = photoUrl;
        this.zid = zid;
    }

    /**
     * Video-fragment path: friendid must be a decimal number, because it is parsed as the user id.
     * zid is set equal to friendid.
     */
    public OnlineStateCallback(ZimNavVideoFragment fragment, Boolean callType, String name, String friendid, String peerPhoto, ZimEventBean bean) {
        this.fragment = fragment;
        this.isVideo = callType;
        this.userId = Long.parseLong(friendid);
        this.name = name;
        this.friendId = friendid;
        this.peerPhoto = peerPhoto;
        this.bean = bean;
        this.zid = friendid;
    }

    @Override
    public void onFailure(@Nullable Call call, @Nullable IOException e) {
        Log.e("消息界面主播在线状态接口===", "http request error");
    }

    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
        String res = response.body().string();
        Log.e("消息界面主播在线状态接口===", "res : " + res);
        if (res != null && res.length() > 0) {
            if (JsonUtils.isValid(res)) {
                JSONObject j = JSON.parseObject(res);
                int code = j.getInteger("code");
                String rtm = j.getString("rtmState");
                String onlineState = j.getString("onlineState");
                // getActivity returns null once the fragment is detached, and this check keeps
                // runOnUiThread from being called on null.
                Activity activity = fragment.getActivity();
                if (code == 0 && activity != null) {
                    Runnable next = fragment instanceof ZimNavHomeFragment
                            ? new StartCallRunnable(this, onlineState)
                            : new OnlineStateRunnable(this, onlineState, rtm);
                    activity.runOnUiThread(next);
                }
            }
        }
    }
}
