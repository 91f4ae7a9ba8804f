/*
 * Receives the lookup that maps a shown anchor id to a real anchor id, and decides which id the
 * following voice call event uses. On a non-null result it stores the mapping, the photo and the
 * display name in preferences. It then sets the fragment's currentAnchorId to the real id and runs
 * OnlineCheckRunnable. Otherwise it runs OnlineCheckRetryRunnable with the id from the request.
 * Nothing happens on failure, on an empty or invalid reply, or when the fragment has lost its
 * activity.
 */
package com.torrozo.date.ui.fragment;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.torrozo.date.ui.app.ZimChatApplication;
import com.torrozo.date.ui.entity.ZimRealAnchorIdEntity;
import com.torrozo.date.utils.JsonUtils;
import com.torrozo.date.utils.PrefUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * OkHttp 回调：获取真实主播 ID 后发起通话事件。
 */
class RealAnchorCallback implements Callback {

    final ZimNavHomeFragment fragment;
    /**
     * The id sent as virtualAnchorid, later passed on as zid.
     */
    final String anchorId;
    final String photoUrl;
    final String displayName;
    /**
     * The name passed to the call event; displayName only goes into preferences.
     */
    final String name;

    public RealAnchorCallback(ZimNavHomeFragment fragment, String anchorId, String photoUrl, String displayName, String name) {
        this.fragment = fragment;
        this.anchorId = anchorId;
        this.photoUrl = photoUrl;
        this.displayName = displayName;
        this.name = name;
    }

    @Override
    public void onFailure(@NonNull Call call, @NonNull IOException e) {
    }

    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
        String res = response.body().string();
        Activity activity = fragment.getActivity();
        if (res != null && res.length() > 0 && activity != null) {
            if (JsonUtils.isValid(res)) {
                JSONObject jsonObject = JSON.parseObject(res);
                String data = jsonObject.getString("data");
                Gson gson = new Gson();
                // Gson returns null for a null "data" string, which sends control to the retry
                // branch. The result also replaces the fragment's realAnchor.
                fragment.realAnchor = gson.fromJson(data, ZimRealAnchorIdEntity.DataBean.class);
                // The mapping is stored under the requested id plus "MessageSpecialIds", e.g.
                // "42MessageSpecialIds" holds "9001". The home fragment compares this value with
                // the id itself to tell whether a mapping exists.
                if (fragment.realAnchor != null) {
                    //存储数据
                    PrefUtils.putString(ZimChatApplication.getAppContext(), anchorId + "MessageSpecialIds", String.valueOf(fragment.realAnchor.getAnchorid()));
                    PrefUtils.putString(ZimChatApplication.getAppContext(), fragment.realAnchor.getAnchorid() + "MessageSpecialIdsUrl", photoUrl);
                    PrefUtils.putString(ZimChatApplication.getAppContext(), fragment.realAnchor.getAnchorid() + "MessageSpecialIdsName", displayName);
                    fragment.currentAnchorId = String.valueOf(fragment.realAnchor.getAnchorid());
                    activity.runOnUiThread(new OnlineCheckRunnable(this));
                } else {
                    activity.runOnUiThread(new OnlineCheckRetryRunnable(this));
                }
            }
        }
    }
}
