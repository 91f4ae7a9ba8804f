/*
 * Shows a two-column anchor grid and a swipeable card stack, both fed by the paged
 * anchor/video/list endpoint, and starts calls from the grid. loadVideoList posts the page with
 * the stored login token and parses the data array on the OkHttp thread. On the UI thread it
 * builds VideoCardItems, which go to uiHandler as message 2 for the card adapter, and it refreshes
 * videoList for the grid. When dismissed cards leave fewer than three, message 1 goes to a
 * background loader thread, which advances the page and loads more. A grid call button first
 * checks the anchor's RTM state, then either starts a call directly or pushes a message first.
 */
package com.torrozo.date.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torrozo.date.R;
import com.torrozo.date.model.entity.ZimEventBean;
import com.torrozo.date.ui.activity.ZimRealAnchorDetailActivity;
import com.torrozo.date.ui.adapter.CardItem;
import com.torrozo.date.ui.adapter.CardStackAdapter;
import com.torrozo.date.ui.adapter.HomeCardItem;
import com.torrozo.date.ui.adapter.VideoCardItem;
import com.torrozo.date.ui.adapter.ZimVideoListAdapter;
import com.torrozo.date.ui.app.ZimChatApplication;
import com.torrozo.date.ui.entity.ZimGirlBean;
import com.torrozo.date.utils.JsonUtils;
import com.torrozo.date.utils.PrefUtils;
import com.torrozo.date.widget.card.StackCardsView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The fragment is the Handler.Callback for both its main-thread and loader-thread handlers, so
 * handleMessage runs on the thread of whichever handler got the message.
 */
public class ZimNavVideoFragment extends Fragment implements com.scwang.smartrefresh.layout.b.e_2, Handler.Callback {
    private CardStackAdapter cardAdapter;

    /*************************下拉刷新插件SmartRefreshLayout*****************************/
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.videoRecycler)
    protected RecyclerView videoRecycler;
    private ZimVideoListAdapter videoAdapter;
    /**
     * Holds the most recently parsed page; each successful response replaces it with a new list.
     */
    private List<ZimGirlBean> girls = new ArrayList<>();
    /**
     * Backing list of the grid adapter; it is filled in place across pages so the adapter keeps
     * seeing the same list object.
     */
    private List<ZimGirlBean> videoList = new ArrayList<>();
    /**
     * One-based page number sent to the server; set back to 1 by a and by an empty response for a
     * later page.
     */
    private int page = 1;
    private Handler uiHandler;
    private Handler loaderHandler;
    private HandlerThread loaderThread;
    /**
     * Running total of HomeCardItem entries among the card items added; written only in
     * handleMessage for message 2.
     */
    private volatile int videoCount;
    @BindView(R.id.cards)
    StackCardsView mCardsView;

    /**
     * Returns 0 for a null list; otherwise counts only elements that are HomeCardItem instances.
     */
    private int countVideoItems(List<CardItem> items) {
        if (items == null) return 0;
        int count = 0;
        for (CardItem item : items) {
            if (item instanceof HomeCardItem) {
                count++;
            }
        }
        return count;
    }

    /**
     * Posts the peer's userid to the online-state endpoint; OnlineStateCallback receives
     * everything needed to open the call screen once the response arrives.
     */
    private void postOnlineState(long userId, ZimEventBean bean, Boolean callType, String friendid, String name, String peerPhoto) {
        OkHttpClient client = new OkHttpClient();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("userid", userId + "");
        FormBody body = builder.build();
        String loginToken = PrefUtils.getString(ZimChatApplication.getAppContext(), "loginToken", "");
        Request request = new Request.Builder().header("UTOKEN", loginToken)
                .url("http://api.example/chatserver//api/anchor/online/state").post(body).build();
        client.newCall(request).enqueue(new OnlineStateCallback(this, callType, name, friendid, peerPhoto, bean));
    }

    /**
     * callType must not be null, because it is unboxed in the if below. A true callType means
     * video with a 500-coin minimum, and false means voice with a 300-coin minimum. For example, a
     * balance of 400 allows a voice call but stops a video call with a toast and no request.
     */
    private void startCall(Boolean callType, long userId, String peerPhoto, String name) {
        int coin = PrefUtils.getInt(getContext(), "coin", 0);
        String friendid = userId + "";
        String senderid = PrefUtils.getString(getContext(), "userid", "");
        String senderName = PrefUtils.getString(getContext(), "userName", "");
        String senderPhoto = PrefUtils.getString(getContext(), "photoUrl", "");
        ZimEventBean bean = new ZimEventBean();
        bean.setSenderid(senderid);
        bean.setSenderName(senderName);
        bean.setSenderPhoto(senderPhoto);
        if (callType) {
            bean.setType("视频");
            if (coin < 500) {
                Toast.makeText(ZimChatApplication.getAppContext(), "您的余额不足", Toast.LENGTH_SHORT).show();
                return;
            }
        } else {
            bean.setType("语音");
            if (coin < 300) {
                Toast.makeText(ZimChatApplication.getAppContext(), "您的余额不足", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // The bean carries the caller's own id, name and photo from preferences and the peer as
        // friendid.
        bean.setContent("");
        bean.setFriendid(friendid);
        postOnlineState(userId, bean, callType, friendid, name, peerPhoto);
    }

    /**
     * Sends the anchor id, the caller's name and photo, the stored address as content, and the
     * bean's sender id and type to the push endpoint.
     */
    private void pushMessage(String anchorId, ZimEventBean bean) {
        OkHttpClient client = new OkHttpClient();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("anchorId", anchorId);
        builder.add("senderName", PrefUtils.getString(getActivity(), "userName", ""));
        builder.add("senderid", bean.getSenderid());
        builder.add("senderPhoto", PrefUtils.getString(getActivity(), "photoUrl", ""));
        builder.add("content", PrefUtils.getString(getActivity(), "address", ""));
        builder.add("type", bean.getType());
        FormBody body = builder.build();
        String loginToken = PrefUtils.getString(ZimChatApplication.getAppContext(), "loginToken", "");
        Request request = new Request.Builder().header("UTOKEN", loginToken)
                .url("http://api.example/chatserver//api/msg/push").post(body).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d("ZimNavVideoFragment", "http request error");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read only to consume it. startCall is posted on any HTTP response,
                // using the bean's sender photo and name, which queryRtmState set to the anchor's,
                // as the peer's.
                response.body().string();
                // startCall may show a Toast, so it has to run on the main thread
                uiHandler.post(() -> startCall(true, Long.parseLong(bean.getFriendid()), bean.getSenderPhoto(), bean.getSenderName()));
            }
        });
    }

    /**
     * The listener is registered before the adapter and handlers are created, but no dismiss can
     * arrive before this method returns.
     */
    private void initCards() {
        mCardsView.addCardSwipeListener(new StackCardsView.CardSwipeListener() {
            @Override
            public void onCardDismiss(int position) {
                // The top card is removed by index 0 whatever position is reported.
                cardAdapter.removeItem(0);
                // hasMessages keeps a second load request from being queued while one is still
                // waiting. For example, dropping from 3 to 2 cards queues one message, and a
                // further dismiss before it is handled queues nothing.
                if (cardAdapter.getItemCount() < 3 && !loaderHandler.hasMessages(1)) {
                    loaderHandler.obtainMessage(1).sendToTarget();
                }
            }
            @Override
            public void onCardScroll(View view, float ratio, int direction) {
            }
        });
        cardAdapter = new CardStackAdapter();
        mCardsView.setAdapter(cardAdapter);
        // Created on the main thread, so uiHandler runs its messages and posted runnables there.
        uiHandler = new Handler(this);
        loaderThread = new HandlerThread("data_loader");
        // The thread has to be started before getLooper, or no looper would exist for
        // loaderHandler.
        loaderThread.start();
        loaderHandler = new Handler(loaderThread.getLooper(), this);
    }

    private void initList() {
        refreshLayout.a(this);
        refreshLayout.a((com.scwang.smartrefresh.layout.b.d_2) this);
        refreshLayout.d(false);
        // Two columns per row.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        videoRecycler.setLayoutManager(layoutManager);
        videoAdapter = new ZimVideoListAdapter(videoList, getActivity());

        videoRecycler.setAdapter(videoAdapter);
        videoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_url:
                        Intent queryIntent = new Intent(getActivity(), ZimRealAnchorDetailActivity.class);
                        queryIntent.putExtra("userid", videoList.get(position).getUserid() + "");
                        queryIntent.putExtra("anchorType", videoList.get(position).getAnchorType());
                        queryIntent.putExtra("photoUrl", videoList.get(position).getPhotoUrl());
                        // Only the first 30 entries (positions 0 to 29) get showDistance set to
                        // true.
                        queryIntent.putExtra("showDistance", position < 30);
                        startActivity(queryIntent);
                        break;
                    case R.id.ll_queryApp:
                        // The call button passes the anchor's id, photo and name into the RTM
                        // state check, not straight into a call.
                        queryRtmState(videoList.get(position).getUserid(), videoList.get(position).getPhotoUrl(), videoList.get(position).getName());
                        break;
                }
            }
        });
    }

    public static ZimNavVideoFragment newInstance() {
        ZimNavVideoFragment fragment = new ZimNavVideoFragment();
        Bundle args = new Bundle();
        // The arguments bundle is empty; nothing is read from it.
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 根据接口查询主播在线状态
     */
    public void queryRtmState(long userId, String photoUrl, String name) {
        // Posts userid to the rtm/state endpoint. Failure, an empty body or invalid JSON ends with
        // at most a log line, and a nonzero code or a detached fragment does nothing.
        OkHttpClient client = new OkHttpClient();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("userid", userId + "");
        FormBody body = builder.build();
        String loginToken = PrefUtils.getString(ZimChatApplication.getAppContext(), "loginToken", "");
        Request request = new Request.Builder().header("UTOKEN", loginToken)
                .url("http://api.example/chatserver//api/anchor/rtm/state").post(body).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d("VideoFragment", "http request error");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String res = response.body().string();
                Log.d("VideoFragment", "res : " + res);
                if (res == null || res.length() <= 0) {
                    return;
                }
                if (JsonUtils.isValid(res)) {
                    JSONObject jbObject = JSON.parseObject(res);
                    // Unboxing getInteger into int throws NullPointerException if the response has
                    // no code field.
                    int code = jbObject.getInteger("code");
                    String state = jbObject.getString("rtmState");
                    // getActivity is null once the fragment is detached, and then the result is
                    // dropped.
                    Activity activity = getActivity();
                    if (code == 0 && activity != null) {
                        activity.runOnUiThread(() -> {
                            if (state != null && state.equals("Y")) {
                                //直接呼叫
                                startCall(true, userId, photoUrl, name);
                            } else {
                                //直接推送
                                ZimEventBean bean = new ZimEventBean();
                                bean.setSenderid(PrefUtils.getString(getActivity(), "userid", ""));
                                // The anchor's name and photo go into the sender fields so that
                                // pushMessage's callback can pass them to startCall as the peer's.
                                bean.setSenderName(name);
                                bean.setSenderPhoto(photoUrl);
                                bean.setType("视频");
                                bean.setContent("");
                                bean.setFriendid(String.valueOf(userId));
                                pushMessage(userId + "", bean);
                            }
                        });
                    }
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_nav_video, container, false);
        ButterKnife.bind(this, rootView);
        // initCards runs before the first load so that uiHandler exists when the response posts
        // message 2.
        initList();
        initCards();
        loadVideoList(false);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // quitSafely lets already-due loader messages finish; the next view gets a new thread from
        // initCards.
        loaderThread.quitSafely();
    }

    @Override
    public void a(com.scwang.smartrefresh.layout.a.j refreshLayout) {
        // The list starts over from page 1 and replaces both lists; refreshLayout.b() is called at
        // once, not when the response arrives.
        page = 1;
        loadVideoList(false);
        refreshLayout.b();
    }

    @Override
    public void b(com.scwang.smartrefresh.layout.a.j refreshLayout) {
        // Appends the next page; refreshLayout.a() is likewise called before the response arrives.
        page += 1;
        loadVideoList(true);
        refreshLayout.a();
    }

    /**
     * 获取视频主播列表
     */
    public void loadVideoList(boolean isMore) {
        // isMore false replaces the grid contents and isMore true appends. onFailure does nothing,
        // so a failed page leaves the lists as they were.
        OkHttpClient client = new OkHttpClient();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("page", page + "");
        FormBody body = builder.build();
        String loginToken = PrefUtils.getString(ZimChatApplication.getAppContext(), "loginToken", "");
        Request request = new Request.Builder().header("UTOKEN", loginToken)
                .url("http://api.example/chatserver//api/anchor/video/list").post(body).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String res = response.body().string();
                if (res == null || res.length() <= 0) {
                    return;
                }
                if (JsonUtils.isValid(res)) {
                    JSONObject jbObject = JSON.parseObject(res);
                    // A missing data field ends the response without touching any list.
                    if (jbObject.getString("data") == null) return;
                    List<ZimGirlBean> list = JSON.parseArray(jbObject.getString("data"), ZimGirlBean.class);
                    if (list.size() > 0) {
                        if (!isMore) {
                            girls.clear();
                        }
                        final List<CardItem> items = new ArrayList<>();
                        // list and girls are parsed from the same data string, so they have the
                        // same size and order; cards are built from list while positions are set
                        // on girls.
                        girls = JSON.parseArray(jbObject.getString("data"), ZimGirlBean.class);
                        Activity activity = getActivity();
                        // Stops here when the fragment is detached, before any UI work is queued.
                        if (activity == null) return;
                        activity.runOnUiThread(() -> {
                            for (int i = 0; i < girls.size(); i++) {
                                girls.get(i).setPosition(i);
                                VideoCardItem item = new VideoCardItem(getActivity(), list.get(i), ZimNavVideoFragment.this);
                                items.add(item);
                            }
                            // The items reach cardAdapter through uiHandler as message 2, which is
                            // handled after this runnable ends.
                            uiHandler.obtainMessage(2, items).sendToTarget();
                            if (!isMore) {
                                videoList.clear();
                            }
                            videoList.addAll(girls);
                            videoAdapter.notifyDataSetChanged();
                        });
                    } else if (page != 1) {
                        page = 1;
                        loadVideoList(false);
                    }
                }
            }
        });
    }

    /**
     * Message 1 comes through loaderHandler and only queues a network load from the loader thread.
     * Message 2 comes through uiHandler and changes the card adapter on the main thread. true is
     * returned for every message, including unknown ones.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                page += 1;
                loadVideoList(true);
                break;
            case 2:
                final List<CardItem> items = (List<CardItem>) msg.obj;
                cardAdapter.addItems(items);
                videoCount += countVideoItems(items);
                break;
        }
        return true;
    }
}
