/*
 * Runs the home tab: a three-column grid of anchors, a horizontal top strip and a swipeable card
 * stack. All three are fed from paged anchor-list requests over OkHttp, whose replies are applied
 * on the main thread. Grid data lives in girls, which is shared with ZimHomeAdapter, while
 * randomShowMap keeps each anchor's random show flag across reloads. Tapping an anchor first needs
 * location permission, then either looks up a real anchor id or checks its rtm state. Both lead
 * through sendCallEvent and checkOnlineState to OnlineStateCallback and StartCallRunnable. The
 * card stack asks for more pages through a background HandlerThread and gets cards back through
 * listHandler.
 */
package com.torrozo.date.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.torrozo.date.R;
import com.torrozo.date.config.AppConfig;
import com.torrozo.date.config.ChannelConfig;
import com.torrozo.date.config.RecyclerViewBugLayoutManager;
import com.torrozo.date.config.SessionConfig;
import com.torrozo.date.config.VisitRecorder;
import com.torrozo.date.model.Marker;
import com.torrozo.date.model.ValueHolder;
import com.torrozo.date.model.entity.ZimEventBean;
import com.torrozo.date.ui.activity.ZimBoyRegisterActivity;
import com.torrozo.date.ui.activity.ZimCoinActivity;
import com.torrozo.date.ui.activity.ZimHomeActivity;
import com.torrozo.date.ui.activity.ZimMessageActivity;
import com.torrozo.date.ui.adapter.CardItem;
import com.torrozo.date.ui.adapter.CardStackAdapter;
import com.torrozo.date.ui.adapter.HomeCardItem;
import com.torrozo.date.ui.adapter.ZimHomeAdapter;
import com.torrozo.date.ui.adapter.ZimHomeTopAdapter;
import com.torrozo.date.ui.app.ZimChatApplication;
import com.torrozo.date.ui.entity.ZimGirlBean;
import com.torrozo.date.ui.entity.ZimRealAnchorIdEntity;
import com.torrozo.date.ui.weight.RobotChatClient;
import com.torrozo.date.utils.AccountUtils;
import com.torrozo.date.utils.CallHelper;
import com.torrozo.date.utils.JsonUtils;
import com.torrozo.date.utils.PrefUtils;
import com.torrozo.date.utils.RandomUtils;
import com.torrozo.date.utils.permission.LocationPermissionRequester;
import com.torrozo.date.utils.permission.PermissionChecker;
import com.torrozo.date.widget.card.StackCardsView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the refresh layout's listener through a and b, the adapter's two click interfaces,
 * and Handler.Callback, so one handleMessage serves both card handlers.
 */
public class ZimNavHomeFragment extends Fragment
        implements com.scwang.smartrefresh.layout.b.e_2, ZimHomeAdapter.ChatItemClickListener, ZimHomeAdapter.HiItemClickListener, Handler.Callback {

    @BindView(R.id.rv_msg)
    protected RecyclerView mRecyclerView;

    @BindView(R.id.rv_top)
    RecyclerView mTopRecyclerView;

    /**
     * Built in setupRecycler. NotifyAdapterRunnable and the refresh pass check it for null,
     * because replies may arrive before it exists.
     */
    ZimHomeAdapter adapter;
    /**
     * Set once any page has been merged into girls. refreshAnchorList resets paging on an empty
     * page only after this is true.
     */
    boolean loaded;
    private boolean isVip;
    /**
     * Set when the user accepts the location dialog; read and then cleared on the next onResume.
     */
    private boolean pendingLocationGrant;
    /**
     * Cached in onAttach so background callbacks can reach runOnUiThread.
     */
    Activity activity;
    /**
     * Copy-on-write lets iteration proceed while replies are merged in. This list object is passed
     * to ZimHomeAdapter in setupRecycler.
     */
    List<ZimGirlBean> girls = new CopyOnWriteArrayList<>();
    /**
     * 1-based page number, read when a list request is built. Refresh sets it to 1, and empty
     * pages reset it to 1. Load-more and the card thread's message 1 each raise it by one.
     */
    int page = 1;
    /**
     * Maps a user id string to that anchor's randomShowKm value, so a draw made once is reused on
     * later pages and reloads.
     */
    HashMap<String, Boolean> randomShowMap = new HashMap<>();
    /**
     * Holds the id passed to requestRealAnchor until a lookup succeeds, then the real anchor id.
     * The OnlineCheck runnables read it as the call's friend id.
     */
    String currentAnchorId;
    private PayReceiver payReceiver;
    /**
     * Starts as an empty bean and is replaced by each lookup reply, possibly with null.
     */
    ZimRealAnchorIdEntity.DataBean realAnchor = new ZimRealAnchorIdEntity.DataBean();

    /**
     * Returns realAnchor at once, before this request's reply arrives, since the call is only
     * enqueued. The callers shown ignore the result.
     */
    private ZimRealAnchorIdEntity.DataBean requestRealAnchor(String anchorId, String name, String photoUrl, String nickName) {
        currentAnchorId = anchorId;
        OkHttpClient okHttpClient = new OkHttpClient();
        final FormBody.Builder builder = new FormBody.Builder();
        builder.add("userid", AccountUtils.getUserId(ZimChatApplication.getAppContext()));
        // The clicked id goes out as virtualAnchorid; the reply maps it to a real anchor id.
        builder.add("virtualAnchorid", anchorId);
        FormBody formBody = builder.build();
        Request request = new Request.Builder()
                .header("UTOKEN", PrefUtils.getString(ZimChatApplication.getAppContext(), "loginToken", ""))
                .url("http://server.example/chatserver//api/voice/real/anchor")
                .post(formBody)
                .build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new RealAnchorCallback(this, anchorId, photoUrl, nickName, name));
        return realAnchor;
    }

    /**
     * Builds the event from the signed-in user's id, name and photo in preferences, with type "视频"
     * or "语音". It then checks the peer's online state; friendid must parse as a long.
     */
    final void sendCallEvent(Boolean isVideo, String name, String friendid, String photoUrl, String zid) {
        final String channelName = PrefUtils.getString(ZimChatApplication.getAppContext(), "userid", "");
        String userName = PrefUtils.getString(ZimChatApplication.getAppContext(), "userName", "");
        String photo = PrefUtils.getString(ZimChatApplication.getAppContext(), "photoUrl", "");
        String friendId = "" + friendid;
        final ZimEventBean zimEventBean = new ZimEventBean();
        zimEventBean.setSenderid(channelName);
        zimEventBean.setSenderName(userName);
        zimEventBean.setSenderPhoto(photo);
        if (isVideo) {
            zimEventBean.setType("视频");
        } else {
            zimEventBean.setType("语音");
        }
        zimEventBean.setContent("");
        zimEventBean.setFriendid(friendId);
        checkOnlineState(Long.parseLong(friendid), zimEventBean, isVideo, name, friendid, photoUrl, zid);
    }

    /**
     * The reply goes to OnlineStateCallback's home constructor, which carries everything
     * StartCallRunnable needs to open the call screen.
     */
    private void checkOnlineState(long userId, ZimEventBean zimEventBean, Boolean isVideo, String name, String friendid, String photoUrl, String zid) {
        OkHttpClient okHttpClient = new OkHttpClient();
        final FormBody.Builder builder = new FormBody.Builder();
        builder.add("userid", userId + "");
        FormBody formBody = builder.build();
        Request request = new Request.Builder()
                .header("UTOKEN", PrefUtils.getString(ZimChatApplication.getAppContext(), "loginToken", ""))
                .url("http://server.example/chatserver//api/anchor/online/state")
                .post(formBody)
                .build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new OnlineStateCallback(this, isVideo, userId, zimEventBean, name, friendid, photoUrl, zid));
    }

    /**
     * Posts a message to the anchor whose content is the stored "address" preference. On any
     * reply, whatever its status, it sends a video call event to the bean's friend id, using that
     * same id as zid.
     */
    private void pushMessage(final String anchorId, final ZimEventBean zimEventBean) {
        OkHttpClient okHttpClient = new OkHttpClient();
        final FormBody.Builder builder = new FormBody.Builder();
        builder.add("anchorId", anchorId);
        builder.add("senderName", PrefUtils.getString(ZimChatApplication.getAppContext(), "userName", ""));
        builder.add("senderid", zimEventBean.getSenderid());
        builder.add("senderPhoto", PrefUtils.getString(ZimChatApplication.getAppContext(), "photoUrl", ""));
        String address = PrefUtils.getString(getActivity(), "address", "");
        builder.add("content", address);
        builder.add("type", zimEventBean.getType());
        FormBody formBody = builder.build();
        Request request = new Request.Builder()
                .header("UTOKEN", PrefUtils.getString(ZimChatApplication.getAppContext(), "loginToken", ""))
                .url("http://server.example/chatserver//api/msg/push")
                .post(formBody)
                .build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                Log.d("ZimNavHomeFragment", "http request error");
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                // The body is read only to finish the response; its content is not checked.
                response.body().string();

                // Sender name and photo in this bean are the anchor's, set in checkRtmAndCall, so
                // they become the call's peer name and photo.
                sendCallEvent(true, zimEventBean.getSenderName(), zimEventBean.getFriendid(),
                        zimEventBean.getSenderPhoto(), zimEventBean.getFriendid());

            }
        });

    }

    /**
     * The no-argument constructor binds to the looper of the thread that creates the fragment.
     * Replies on OkHttp threads post their UI work through it.
     */
    Handler mainHandler = new Handler();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;


    private boolean firstLoad = true;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_layout, container, false);
        ButterKnife.bind(this, view);
        // Registered here and unregistered in onDestroyView. Both @Subscribe methods run on the
        // main thread.
        EventBus.getDefault().register(this);
        isVip = PrefUtils.getInt(getActivity(), "vip", 0) != 0;
        // 创建通信connection
        RobotChatClient.connect("ws://server.example/chatserver/robot/chat/"+ AccountUtils.getUserId(ZimChatApplication.getAppContext()));

        // setupRecycler must run first: the refresh reply uses adapter, and restoreTopList needs
        // topAdapter.
        setupRecycler();
        refreshAnchorList();

        // Creates listHandler and the data thread, which ProcessAnchorListRunnable needs before
        // any loadAnchorList reply arrives. It also posts message 1, so the card stack starts
        // loading at once.
        setupCards();

        payReceiver = new PayReceiver();
        IntentFilter payIntentFilter = new IntentFilter();
        payIntentFilter.addAction("pay.reportsucc");
        Activity hostActivity = getActivity();
        // Registered on the application context as not exported, so only broadcasts sent from
        // inside the app arrive. onDestroyView unregisters from the same context.
        ContextCompat.registerReceiver(hostActivity.getApplicationContext(), payReceiver, payIntentFilter,
                ContextCompat.RECEIVER_NOT_EXPORTED);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Mirrors onCreateView. quitSafely lets messages that are already due run, then stops the
        // card loader thread.
        EventBus.getDefault().unregister(this);
        Activity hostActivity =  getActivity();
        hostActivity.getApplicationContext().unregisterReceiver(payReceiver);
        dataThread.quitSafely();
    }

    /**
     * Marks the first anchor whose id matches the posted value as clicked, as posted by the hi
     * actions below. An empty value does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(ValueHolder valueHolder) {
        if (!TextUtils.isEmpty(valueHolder.getValue())) {
            for (int i = 0; i < girls.size(); i++) {
                if (valueHolder.getValue().equals(String.valueOf(girls.get(i).getUserid()))) {
                    girls.get(i).setClick(true);
                    break;
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Makes the Marker handler act only once per fragment instance.
     */
    private boolean robotInitialized;
    /**
     * Refreshes the adapter's location flag. It starts the robot client when it exists and the
     * "robot.run" preference is not "off", which is also its default.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(Marker marker){
        if(!robotInitialized){
            robotInitialized = true;
            PermissionChecker permissionChecker = new PermissionChecker();
            boolean granted = permissionChecker.isGranted(getActivity());
            adapter.setLocationGranted(granted);
            adapter.notifyDataSetChanged();
            if (RobotChatClient.instance != null && !PrefUtils.getString(ZimChatApplication.getAppContext(), "robot.run", "off").equals("off")) {
                RobotChatClient.instance.start(false);
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only while the home tab is the selected one.
        if(AppConfig.tabIndex==ZimHomeActivity.TAB_HOME){
            refreshAnchorList();
        }
        // After the location dialog, a granted permission is announced with a Marker. The flag is
        // cleared either way, so only the first resume checks.
        if(pendingLocationGrant){
            if(new PermissionChecker().isGranted(getActivity())){
                EventBus.getDefault().post(new Marker());
            }
        }
        pendingLocationGrant = false;
    }

    /**
     * Dismissing a card removes the top item. With fewer than three left, message 1 asks for the
     * next page unless one is already queued, so fast swipes send only one request.
     */
    private void setupCards() {
        mCardsView.addCardSwipeListener(new StackCardsView.CardSwipeListener() {
            @Override
            public void onCardScroll(View card, float width, int index) {
            }

            @Override
            public void onCardDismiss(int direction) {
                cardAdapter.removeItem(0);
                if (cardAdapter.getItemCount() < 3) {
                    if (!dataHandler.hasMessages(1))
                        dataHandler.obtainMessage(1).sendToTarget();
                }
            }
        });
        cardAdapter = new CardStackAdapter();

        mCardsView.setAdapter(cardAdapter);

        // Bound to the main thread's looper, since onCreateView runs there.
        // ProcessAnchorListRunnable sends finished cards here as message 2.
        listHandler = new Handler(this);

        dataThread = new HandlerThread("data_loader");
        dataThread.start();

        // Shares this fragment as callback, so message 1 runs handleMessage on the data_loader
        // thread. With page at 1, the first message raises it to 2 and loads that page for the
        // stack.
        dataHandler = new Handler(dataThread.getLooper(), this);
        dataHandler.obtainMessage(1).sendToTarget();

    }

    /**
     * Grid and top strip get separate layout managers. This fragment is registered on the refresh
     * layout through both a overloads.
     */
    @SuppressLint("WrongConstant")
    private void setupRecycler() {
        RecyclerViewBugLayoutManager layoutManager = new RecyclerViewBugLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        refreshLayout.a(this);
        refreshLayout.a((com.scwang.smartrefresh.layout.b.d_2) this);
        refreshLayout.d(false);
        mRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        topAdapter = new ZimHomeTopAdapter(topGirls, getContext());
        mTopRecyclerView.setLayoutManager(layoutManager);
        mTopRecyclerView.setAdapter(topAdapter);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        // The adapter gets girls itself, so later merges show after notifyDataSetChanged.
        adapter = new ZimHomeAdapter(this, isVip, girls, false, getActivity());
        PermissionChecker permissionChecker = new PermissionChecker();
        boolean granted = permissionChecker.isGranted(getActivity());
        adapter.setLocationGranted(granted);

        adapter.setChatItemClickListener(this);
        adapter.setHiItemClickListener(this);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setNestedScrollingEnabled(false);
        // Comes last because it may notify topAdapter, which is created above.
        restoreTopList();
    }

    /**
     * Requests one page of 20 using page as it stands when called. append is handed to
     * AnchorListCallback; false makes the reply replace the grid list.
     */
    void loadAnchorList(boolean append) {
        OkHttpClient okHttpClient = new OkHttpClient();
        final FormBody.Builder builder = new FormBody.Builder();
        Log.e("page", "page: " + page);
        builder.add("page", page + "");
        builder.add("pageSize", "20");
        builder.add("channel", ChannelConfig.getChannel());
        FormBody formBody = builder.build();
        Request request = new Request.Builder()
                .header("UTOKEN", PrefUtils.getString(ZimChatApplication.getAppContext(), "loginToken", ""))
                .url("http://server.example/chatserver//api/voice/anchor/list")
                .post(formBody)
                .build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new AnchorListCallback(this, append));

    }

    /**
     * Sends the same request as loadAnchorList, but merges the reply here without clearing. The
     * page's anchors replace earlier entries with the same id, and then every listed anchor gets
     * its cached online state and show flag.
     */
    private void refreshAnchorList() {
        OkHttpClient okHttpClient = new OkHttpClient();
        final FormBody.Builder builder = new FormBody.Builder();
        builder.add("page", page + "");
        builder.add("pageSize", "20");
        builder.add("channel", ChannelConfig.getChannel());
        FormBody formBody = builder.build();
        Request request = new Request.Builder()
                .header("UTOKEN", PrefUtils.getString(ZimChatApplication.getAppContext(), "loginToken", ""))
                .url("http://server.example/chatserver//api/voice/anchor/list")
                .post(formBody)
                .build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                Log.d("ZimNavHomeFragment", "获取用户信息失败");
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                String res = response.body().string();
                if(res!=null&&res.length()>0){
                    if (JsonUtils.isValid(res)) {
                        JSONObject j = JSON.parseObject(res);
                        String data = j.getString("data");
                        if (data != null) {
                            List<ZimGirlBean> list = JSON.parseArray(data, ZimGirlBean.class);
                            if (list.size() > 0) {
                                mainHandler.post(() -> {
                                    dropListed(list);
                                    girls.addAll(list);
                                    adapter.notifyDataSetChanged();
                                    loaded = true;
                                    if(firstLoad){
                                        firstLoad = false;
                                    }
                                });
                            } else if(loaded && page != 1){
                                // An empty page past the first, once something was loaded,
                                // restarts at page 1. An empty page in any other case returns
                                // without the pass below.
                                page = 1;
                                refreshAnchorList();
                            } else {
                                return;
                            }

                        }
                    }

                }
                // Runs whenever this point is reached, including after an invalid reply or missing
                // data, so flags are reapplied to the current list.
                activity.runOnUiThread(() -> {
                    // Returns when the reply arrives before setupRecycler has built the adapter.
                    if(adapter == null) return;
                    for (int i = 0; i < girls.size(); i++) {
                        // Online state is cached per anchor under "onLineState" plus the id, as in
                        // ProcessAnchorListRunnable.
                        PrefUtils.putString(ZimChatApplication.getAppContext(), "onLineState" + girls.get(i).getUserid(), girls.get(i).getOnlineState());
                        if (girls.get(i).getAnchorType().equals("voice") || girls.get(i).getAnchorType().equals("video")) {
                            boolean isNewKey = true;
                            if (randomShowMap.size() > 0) {
                                for (String key : randomShowMap.keySet()) {
                                    if (String.valueOf(girls.get(i).getUserid()).equals(key)) {
                                        girls.get(i).setRandomShowKm(randomShowMap.get(key));
                                        isNewKey = false;
                                        break;
                                    }
                                }
                            }

                            // Same rule as ProcessAnchorListRunnable: a new id draws once, and a
                            // draw of 20 or less stores false.
                            if (isNewKey) {
                                //生成一个0-100的随机数
                                Integer r = RandomUtils.randomInt(0, 100);
                                if (r <= 20) {
                                    randomShowMap.put(String.valueOf(girls.get(i).getUserid()), false);
                                    girls.get(i).setRandomShowKm(false);
                                } else {
                                    randomShowMap.put(String.valueOf(girls.get(i).getUserid()), true);
                                    girls.get(i).setRandomShowKm(true);
                                }
                            }
                        } else {
                            randomShowMap.put(String.valueOf(girls.get(i).getUserid()), true);
                            girls.get(i).setRandomShowKm(true);
                        }
                    }

                    adapter.notifyDataSetChanged();
                });

            }
        });

    }

    /**
     * The stored value defaults to the id itself, so equality means no mapping yet. Id 42 with
     * nothing stored compares "42" to "42" and starts a real-anchor lookup; a different stored id
     * leads to the rtm check with 42.
     */
    public void startAnchorChat(long userId, String name, String photoUrl) {

        PermissionChecker permissionChecker = new PermissionChecker();
        boolean granted = permissionChecker.isGranted(getActivity());
        if(granted) {
            if (!PrefUtils.getString(ZimChatApplication.getAppContext(), userId + "MessageSpecialIds", String.valueOf(userId)).equals(String.valueOf(userId))) {
                checkRtmAndCall(userId, photoUrl, name);
            } else {
                requestRealAnchor(String.valueOf(userId), name, photoUrl, name);
            }
        } else {
            showLocationDialog();
        }
    }

    /**
     * Opens the chat screen for this id once location is granted; otherwise it shows the location
     * dialog.
     */
    public void openMessage(long userId, String name, String photoUrl) {
        PermissionChecker permissionChecker = new PermissionChecker();
        boolean granted = permissionChecker.isGranted(getActivity());
        if(granted) {
            Intent intent = new Intent(getActivity(), ZimMessageActivity.class);
            intent.putExtra("friendId", "" + userId);
            intent.putExtra("chatMode", true);
            intent.putExtra("targetName", name);
            intent.putExtra("userId", "" + userId);
            intent.putExtra("photoUrl", photoUrl);
            startActivity(intent);
        } else {
            showLocationDialog();
        }
    }

    /**
     * Ignored while a hi popup is up. Each accepted tap records the visit and posts the id so the
     * grid marks it clicked. Without a session id it only saves the hi flag and shows the popup;
     * with one it greets through CallHelper unless this id was flagged before.
     */
    public void sayHi(long userId, boolean video) {
        PermissionChecker permissionChecker = new PermissionChecker();
        boolean granted = permissionChecker.isGranted(getActivity());
        if(granted) {
            if (!popupShowing) {
                VisitRecorder.record(String.valueOf(userId));
                boolean hiOnce = PrefUtils.getBoolean(ZimChatApplication.getAppContext(), "hi_" + userId, false);
                String sessionId = SessionConfig.getSessionId();
                if (TextUtils.isEmpty(sessionId)) {
                    PrefUtils.putBoolean(ZimChatApplication.getAppContext(), "hi_" + userId, true);
                    showHiPopup();
                } else if (!hiOnce) {
                    showHiPopup();
                    CallHelper callHelper = new CallHelper(getContext());
                    callHelper.sayHi(video, userId);
                }
                ValueHolder greeted = new ValueHolder();
                greeted.setValue(String.valueOf(userId));
                EventBus.getDefault().post(greeted);
            }
        } else {
            showLocationDialog();
        }
    }

    /**
     * An rtm state of "Y" starts a voice call event right away. Any other value, or none, first
     * pushes a message through pushMessage, whose reply then starts a video call event. A non-zero
     * code or a detached fragment ends the attempt.
     */
    private void checkRtmAndCall(long userId, String photoUrl, String name) {
        OkHttpClient okHttpClient = new OkHttpClient();
        final FormBody.Builder builder = new FormBody.Builder();
        builder.add("userid", userId + "");
        FormBody formBody = builder.build();
        Request request = new Request.Builder()
                .header("UTOKEN", PrefUtils.getString(ZimChatApplication.getAppContext(), "loginToken", ""))
                .url("http://server.example/chatserver//api/anchor/rtm/state")
                .post(formBody)
                .build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                Log.d("ZimNavHomeFragment", "http request error");
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                String res = response.body().string();
                Log.d("ZimNavHomeFragment", "res : " + res);
                if (res != null && res.length() > 0) {
                    if (JsonUtils.isValid(res)) {
                        JSONObject j = JSON.parseObject(res);
                        int code = j.getInteger("code");
                        String rtm = j.getString("rtmState");
                        Activity hostActivity = getActivity();
                        if (code == 0 && hostActivity != null) {
                            hostActivity.runOnUiThread(() -> {
                                if (rtm != null && rtm.equals("Y")) {
                                    sendCallEvent(false, name, userId + "", photoUrl, String.valueOf(userId));
                                } else {
                                    final String channelName = PrefUtils.getString(getActivity(), "userid", "");
                                    final ZimEventBean zimEventBean = new ZimEventBean();
                                    zimEventBean.setSenderid(channelName);
                                    zimEventBean.setSenderName(name);
                                    zimEventBean.setSenderPhoto(photoUrl);
                                    zimEventBean.setType("语音");
                                    zimEventBean.setContent("");
                                    zimEventBean.setFriendid(String.valueOf(userId));
                                    pushMessage(userId + "", zimEventBean);
                                }
                            });
                        }
                    }

                }
            }
        });
    }

    /**
     * Static, so it gates hi actions across all instances while a popup shows. showHiPopup clears
     * it about one second later.
     */
    public static boolean popupShowing = false;

    private PopupWindow popupWindow;

    /**
     * Sets the gate first, then shows the popup near the view's center. A Timer dismisses it after
     * 1000 ms by posting to mainHandler, because the popup's views belong to the UI thread.
     */
    private void showHiPopup() {
        popupShowing = true;
        View view = View.inflate(getContext(), R.layout.pop_window, null);
        popupWindow = new PopupWindow(view, 100, 100);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.showAtLocation(getView(), Gravity.CENTER, 0, 740);
        popupWindow.showAsDropDown(getView(), 100, 650);
        popupWindow.setBackgroundDrawable(getActivity().getDrawable(R.color.gray_e8));
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {

                mainHandler.post(() -> {
                    popupWindow.dismiss();
                    popupShowing = false;
                });
            }
        }, 1000);
    }

    /**
     * Restarts at page 1, and the grid is replaced when the reply comes. The immediate notify
     * redraws the current list, and the top strip is restored or reloaded.
     */
    @Override
    public void a(@NonNull com.scwang.smartrefresh.layout.a.j refreshLayout) {
        page = 1;
        loadAnchorList(false);
        adapter.notifyDataSetChanged();
        refreshLayout.b();
        restoreTopList();
    }

    /**
     * Appends the next page; the page number is raised before the request is built.
     */
    @Override
    public void b(@NonNull com.scwang.smartrefresh.layout.a.j refreshLayout) {
        this.page += 1;
        loadAnchorList(true);
        refreshLayout.a();
    }

    /**
     * Works like startAnchorChat, but a stored mapping also overwrites this entry's user id. For
     * example, 42 becomes 9001 and 9001 is checked; with no mapping, the real anchor is looked up.
     */
    public void onChatItemClick(int pos) {
        PermissionChecker permissionChecker = new PermissionChecker();
        boolean granted = permissionChecker.isGranted(getActivity());
        if(granted) {
            if (!PrefUtils.getString(ZimChatApplication.getAppContext(), girls.get(pos).getUserid() + "MessageSpecialIds",
                    String.valueOf(girls.get(pos).getUserid())).equals(String.valueOf(girls.get(pos).getUserid()))) {
                // The "0" default applies only if the value vanished since the check above.
                girls.get(pos).setUserid(Long.valueOf(PrefUtils.getString(ZimChatApplication.getAppContext(), girls.get(pos).getUserid() + "MessageSpecialIds", "0")));
                checkRtmAndCall(girls.get(pos).getUserid(), girls.get(pos).getPhotoUrl(), girls.get(pos).getName());
            } else {
                requestRealAnchor(String.valueOf(girls.get(pos).getUserid()),
                        girls.get(pos).getName(), girls.get(pos).getPhotoUrl(), girls.get(pos).getName());
            }
        } else {
            showLocationDialog();
        }

    }

    /**
     * Opens chat for the anchor at this grid position, guarded by location permission.
     */
    public void openMessageItem(int pos) {
        PermissionChecker permissionChecker = new PermissionChecker();
        boolean granted = permissionChecker.isGranted(getActivity());
        if(granted) {
            Intent intent = new Intent(getActivity(), ZimMessageActivity.class);
            intent.putExtra("friendId", "" + girls.get(pos).getUserid());
            intent.putExtra("chatMode", true);
            intent.putExtra("targetName", girls.get(pos).getName());
            intent.putExtra("userId", "" + girls.get(pos).getUserid());
            intent.putExtra("photoUrl", girls.get(pos).getPhotoUrl());
            startActivity(intent);
        } else {
            showLocationDialog();
        }

    }

    /**
     * Same flow as sayHi, but the greeting is a video one only when this anchor's online state is
     * exactly "在线".
     */
    public void onHiItemClick(int pos) {
        PermissionChecker permissionChecker = new PermissionChecker();
        boolean granted = permissionChecker.isGranted(getActivity());
        if(granted) {
            if (!popupShowing) {
                VisitRecorder.record(String.valueOf(girls.get(pos).getUserid()));
                boolean hiOnce = PrefUtils.getBoolean(ZimChatApplication.getAppContext(), "hi_" + girls.get(pos).getUserid(), false);
                String sessionId = SessionConfig.getSessionId();
                if (TextUtils.isEmpty(sessionId)) {
                    PrefUtils.putBoolean(ZimChatApplication.getAppContext(), "hi_" + girls.get(pos).getUserid(), true);
                    showHiPopup();
                } else if (!hiOnce) {
                    showHiPopup();
                    ZimGirlBean girl = girls.get(pos);
                    boolean video = girl.getOnlineState().equals("在线");
                    CallHelper callHelper = new CallHelper(getContext());
                    callHelper.sayHi(video, girl.getUserid());
                }
                ValueHolder greeted = new ValueHolder();
                greeted.setValue(String.valueOf(girls.get(pos).getUserid()));
                EventBus.getDefault().post(greeted);
            }
        } else {
            showLocationDialog();
        }
    }

    /**
     * Reacts to the in-app pay success broadcast by updating the grid's vip flag and calling c on
     * the refresh layout.
     */
    public class PayReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("pay.reportsucc")){
                // Unless ZimCoinActivity has already handled vip, the "pay" extra is saved as the
                // vip level, with 0 if it is absent. The adapter then shows vip for any non-zero
                // stored value.
                if(!ZimCoinActivity.vipHandled){
                    int kinds = intent.getIntExtra("pay",0);
                    PrefUtils.putInt(getActivity(), "vip", kinds);
                }
                int vip = PrefUtils.getInt(getActivity(), "vip", 0);
                adapter.setVip(vip != 0);
                ZimNavHomeFragment.this.refreshLayout.c();
            }

        }
    }

    private ZimHomeTopAdapter topAdapter;

    /**
     * Blocks dismissal by outside touch. Accepting requests location permission and sets
     * pendingLocationGrant, so onResume can check the result.
     */
    private void showLocationDialog(){
        Dialog dialog = new Dialog(getActivity(), R.style.DialogTheme);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_location, null);
        view.setMinimumHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setMinimumWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);
        dialog.show();
        TextView no = view.findViewById(R.id.dialog_no);
        TextView yes = view.findViewById(R.id.dialog_yes);
        TextView locText = view.findViewById(R.id.dialog_location_tv);
        String locationNotice = "本产品是基于地理位置的附近交友软件,请务必<font color='#ff7058'>允许</font>app获取<font color='#ff7058'>地理位置</font>,否则多数功能将无法使用";
        locText.setText(Html.fromHtml(locationNotice));
        yes.setOnClickListener(v-> {
            new LocationPermissionRequester().request(getActivity());
            dialog.dismiss();
            pendingLocationGrant = true;
        });
        no.setOnClickListener(l-> dialog.dismiss());
    }

    private List<ZimGirlBean> topGirls = new ArrayList<>();

    /**
     * Fetches page 2 with 10 anchors for the top strip, caching the list and its save time so
     * restoreTopList can reuse it.
     */
    private void loadFirstList() {
        OkHttpClient okHttpClient = new OkHttpClient();
        final FormBody.Builder builder = new FormBody.Builder();
        builder.add("page", "2");
        builder.add("pageSize", "10");
        builder.add("channel", ChannelConfig.getChannel());
        FormBody formBody = builder.build();
        Request request = new Request.Builder()
                .header("UTOKEN", PrefUtils.getString(ZimChatApplication.getAppContext(), "loginToken", ""))
                .url("http://server.example/chatserver//api/voice/anchor/list")
                .post(formBody)
                .build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {

            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                String res = response.body().string();
                if (res != null && res.length() > 0) {
                    if (JsonUtils.isValid(res)) {
                        JSONObject j = JSON.parseObject(res);
                        String data = j.getString("data");
                        if (data != null) {
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // Parsed on the main thread, inside the post.
                                    List<ZimGirlBean> list = JSON.parseArray(data, ZimGirlBean.class);
                                    if (list != null && list.size() > 0) {

                                        //先拿到了数据
                                        for(int i = 0;i<list.size();i++){
                                            // Each entry is flagged pre and its online state is
                                            // cached before the list is saved as JSON.
                                            list.get(i).setPre(true);
                                            PrefUtils.putString(ZimChatApplication.getAppContext(), "onLineState" + list.get(i).getUserid(), list.get(i).getOnlineState());
                                        }

                                        PrefUtils.putString(ZimChatApplication.getAppContext(),"firstList",JSON.toJSONString(list));

                                        // A static flag tells ZimBoyRegisterActivity that the
                                        // cached first list has been renewed.
                                        ZimBoyRegisterActivity.firstListRefreshed = true;

                                        // Save time in milliseconds, which restoreTopList reads
                                        // back to age the cache.
                                        Date date = new Date();
                                        long time = date.getTime();
                                        PrefUtils.putString(ZimChatApplication.getAppContext(),"topic_show_time", String.valueOf(time));

                                        topGirls.clear();
                                        // Shuffled after saving, so the displayed order differs
                                        // from the cached one.
                                        Collections.shuffle(list);
                                        topGirls.addAll(list);
                                        topAdapter.notifyDataSetChanged();
                                    }else{
                                        // An empty page clears the cache, which forces a fresh
                                        // request next time.
                                        PrefUtils.putString(ZimChatApplication.getAppContext(),"firstList","");
                                    }

                                }
                            });

                        }
                    }

                }
            }
        });
    }

    /**
     * Reuses the cached top list, in its saved order, while it is at most 24 whole hours old;
     * otherwise fetches a new one.
     */
    private void restoreTopList(){
        //将数据恢复
        String firstList = PrefUtils.getString(ZimChatApplication.getAppContext(),"firstList","");
        if(firstList!=null&& firstList.length()>0){
            String timeStr = PrefUtils.getString(ZimChatApplication.getAppContext(),"topic_show_time","0");
            Date date = new Date();
            long current = date.getTime();
            long time = Long.parseLong(timeStr);
            // Integer hours, truncated: 24 h 59 min gives 24 and is reused, while 25 h is not.
            // With no saved time, the default "0" makes the age huge, so the list is reloaded.
            int diff = (int)((current - time)/(3600*1000));
            if(diff<=24){
                List<ZimGirlBean> list = JSON.parseArray(firstList , ZimGirlBean.class);
                topGirls.clear();
                topGirls.addAll(list);
                // The notify is posted because this method also runs inside setupRecycler and the
                // refresh callback.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        topAdapter.notifyDataSetChanged();
                    }
                });
                return;
            }
        }
        loadFirstList();
    }

    /**
     * Running total of anchor cards handed to the card stack, added to only in handleMessage's
     * message 2.
     */
    private volatile int loadedCount;
    Handler listHandler;
    private HandlerThread dataThread;
    private Handler dataHandler;
    private CardStackAdapter cardAdapter;
    @BindView(R.id.cards)
    StackCardsView mCardsView;




    /**
     * Message 1 arrives through dataHandler on the data thread and loads the next page with append
     * true. Message 2 arrives through listHandler on the main thread, carrying cards that
     * ProcessAnchorListRunnable built for a loadAnchorList reply.
     */
    @Override
    public boolean handleMessage(@NonNull Message msg) {
        switch (msg.what) {
            case 1: {
                page++;
                loadAnchorList(true);
                break;
            }
            case 2: {
                // msg.obj is the List<CardItem> built by ProcessAnchorListRunnable, so this
                // unchecked cast holds for message 2.
                List<CardItem> cards = (List<CardItem>) msg.obj;
                cardAdapter.addItems(cards);
                //检测数量
                loadedCount += countAnchorItems(cards);

                break;
            }

        }return true;
    }

    /** Drops the shown anchors that a reply lists again, so that reply replaces them instead of repeating them. */
    void dropListed(List<ZimGirlBean> list) {
        girls.removeIf(shown -> list.stream().anyMatch(anchor -> anchor.getUserid() == shown.getUserid()));
    }

    /**
     * Counts only HomeCardItem entries; null gives 0.
     */
    private int countAnchorItems(List<CardItem> items) {
        if (items == null) return 0;
        int count = 0;
        for (CardItem item : items) {
            if (item instanceof HomeCardItem) count++;
        }
        return count;
    }

    /**
     * Builds the fragment with an empty arguments bundle.
     */
    public static ZimNavHomeFragment newInstance() {
        ZimNavHomeFragment fragment = new ZimNavHomeFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }
}
