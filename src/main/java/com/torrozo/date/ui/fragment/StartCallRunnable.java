/*
 * Gates and opens the call screen on the UI thread after the home fragment's online-state query.
 * It refuses with a toast when the coin balance in preferences is too low for the call type. It
 * also refuses when a user id above 1000000 is not reported online. Otherwise it fills an intent
 * from the OnlineStateCallback fields and starts the video or voice chat activity.
 */
package com.torrozo.date.ui.fragment;

import android.content.Intent;
import android.widget.Toast;

import com.torrozo.date.config.CallConfig;
import com.torrozo.date.ui.activity.ZimVideoChatViewActivity;
import com.torrozo.date.ui.activity.ZimVoiceChatViewActivity;
import com.torrozo.date.ui.app.ZimChatApplication;
import com.torrozo.date.utils.PrefUtils;

/**
 * Runnable：根据在线状态决定是否启动视频/语音通话。
 */
class StartCallRunnable implements Runnable {

    private final OnlineStateCallback callback;
    private final String onlineState;

    public StartCallRunnable(OnlineStateCallback callback, String onlineState) {
        this.callback = callback;
        this.onlineState = onlineState;
    }

    @Override
    public void run() {
        Intent intent;
        String channelName = PrefUtils.getString(ZimChatApplication.getAppContext(), "userid", "");
        String photo = PrefUtils.getString(ZimChatApplication.getAppContext(), "photoUrl", "");
        int money = PrefUtils.getInt(ZimChatApplication.getAppContext(), "coin", 0);

        if (callback.isVideo) {
            // Example: a balance of 400 coins blocks a video call, which needs 500, but passes a
            // voice call, which needs 300.
            if (money < 500) {
                Toast.makeText(callback.fragment.getActivity(), "您的余额不足", Toast.LENGTH_SHORT).show();
                return;
            }
            intent = new Intent(callback.fragment.getActivity(), ZimVideoChatViewActivity.class);
        } else {
            if (money < 300) {
                Toast.makeText(callback.fragment.getActivity(), "您的余额不足", Toast.LENGTH_SHORT).show();
                return;
            }
            intent = new Intent(callback.fragment.getActivity(), ZimVoiceChatViewActivity.class);
        }

        // Ids of 1000000 or less skip the state check. Above that, only "在线" or "上线" pass, and a
        // null state is refused.
        if (callback.userId > 1000000) {
            if (onlineState == null || (!onlineState.equals("在线") && !onlineState.equals("上线"))) {
                Toast.makeText(callback.fragment.getActivity(), "当前用户离线或忙碌", Toast.LENGTH_SHORT).show();
                return;
            }
        }

        intent.putExtra("ZimEventBean", callback.bean);
        intent.putExtra("channelName", channelName);
        intent.putExtra("isSelfCall", true);
        intent.putExtra("name", callback.name);
        intent.putExtra("photo", photo);
        intent.putExtra("friendid", callback.friendId);
        intent.putExtra("peerPhoto", callback.peerPhoto);
        // zid differs from friendId when the call goes to a mapped real anchor, so the screen also
        // gets the clicked id.
        if (!callback.zid.equals(callback.friendId)) {
            intent.putExtra("iszid", true);
            intent.putExtra("zid", callback.zid);
        }
        // friendId must parse as a long here. A missing state defaults to "可约".
        String state = CallConfig.getState(Long.parseLong(callback.friendId));
        state = state == null ? "可约" : state;
        intent.putExtra("state", state);
        // Recorded before startActivity, so CallConfig holds this peer once the call screen is up.
        CallConfig.currentFriendId = callback.friendId;
        callback.fragment.startActivity(intent);
    }
}
