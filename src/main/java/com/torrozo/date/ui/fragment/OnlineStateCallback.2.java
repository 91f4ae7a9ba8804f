package com.torrozo.date.ui.fragment;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.torrozo.date.model.entity.ZimEventBean;
import com.torrozo.date.utils.JsonUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class OnlineStateCallback implements Callback {
    final ZimNavVideoFragment fragment;
    final Boolean callType;
    final String name;
    final String friendid;
    final String peerPhoto;
    final ZimEventBean bean;

    public OnlineStateCallback(ZimNavVideoFragment frag, Boolean callType, String name, String friendid, String peerPhoto, ZimEventBean bean) {
        fragment = frag;
        this.callType = callType;
        this.name = name;
        this.friendid = friendid;
        this.peerPhoto = peerPhoto;
        this.bean = bean;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        Log.e("消息界面主播在线状态接口===", "http request error");
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        final String res = response.body().string();
        Log.e("消息界面主播在线状态接口===", "res : " + res);
        if (res == null || res.length() <= 0) {
            return;
        }
        if (JsonUtils.isJson(res)) {
            JSONObject jbObject = JSON.parseObject(res);
            int code = jbObject.getInteger("code");
            String rtmState = jbObject.getString("rtmState");
            String onlineState = jbObject.getString("onlineState");
            if (code == 0) {
                fragment.getActivity().runOnUiThread(new OnlineStateRunnable(this, onlineState, rtmState));
            }
        }
    }
}
