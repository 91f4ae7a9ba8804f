/*
 * Handles one anchor-list page reply on an OkHttp thread. A non-empty "data" array is handed to
 * the main handler as ProcessAnchorListRunnable. An empty page past the first resets the fragment
 * to page 1 and asks again without appending. Whatever the reply held, including an invalid one or
 * one with no data, NotifyAdapterRunnable is then queued on the UI thread.
 */
package com.torrozo.date.ui.fragment;

import android.util.Log;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.torrozo.date.ui.entity.ZimGirlBean;
import com.torrozo.date.utils.JsonUtils;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * OkHttp 回调：获取主播列表后处理数据、更新适配器。
 */
class AnchorListCallback implements Callback {

    final ZimNavHomeFragment fragment;
    /**
     * Passed on from loadAnchorList's append argument. When false, ProcessAnchorListRunnable
     * clears the shown list before adding the page.
     */
    final boolean refresh;

    public AnchorListCallback(ZimNavHomeFragment fragment, boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public void onFailure(@NonNull Call call, @NonNull IOException e) {
        Log.d("ZimNavHomeFragment", "获取用户信息失败");
    }

    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
        String res = response.body().string();
        if (res != null && res.length() > 0) {
            if (JsonUtils.isValid(res)) {
                JSONObject j = JSON.parseObject(res);
                String data = j.getString("data");
                if (data != null) {
                    List<ZimGirlBean> list = JSON.parseArray(data, ZimGirlBean.class);
                    if (list.size() > 0) {
                        fragment.mainHandler.post(new ProcessAnchorListRunnable(this, list));
                    } else if (fragment.page != 1) {
                        // Example: an empty page 3 sets page to 1 and reloads with append false.
                        // An empty page 1 is left alone, so this branch cannot repeat itself.
                        fragment.page = 1;
                        fragment.loadAnchorList(false);
                    }
                }
            }
        }
        fragment.activity.runOnUiThread(new NotifyAdapterRunnable(this));
    }
}
