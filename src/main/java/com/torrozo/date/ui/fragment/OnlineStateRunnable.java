/*
 * Takes the result of a peer's online-state lookup and either opens the voice or video call screen
 * or shows a toast. The call parameters (fragment, call type, peer name, id, photo and event bean)
 * are read from the OnlineStateCallback passed in. The caller's own id and photo come from
 * preferences, and the peer is recorded as the current friend in CallConfig before the activity
 * starts.
 */
package com.torrozo.date.ui.fragment;

import android.content.Intent;
import android.widget.Toast;

import com.torrozo.date.config.CallConfig;
import com.torrozo.date.ui.activity.ZimVideoChatViewActivity;
import com.torrozo.date.ui.activity.ZimVoiceChatViewActivity;
import com.torrozo.date.utils.PrefUtils;

class OnlineStateRunnable implements Runnable {
    private final OnlineStateCallback callback;
    private final String onlineState;
    private final String rtmState;

    OnlineStateRunnable(OnlineStateCallback callback, String onlineState, String rtmState) {
        this.callback = callback;
        this.onlineState = onlineState;
        this.rtmState = rtmState;
    }

    @Override
    public void run() {
        // Only the two accepted state strings lead to a call; a null or any other value falls to
        // the else branch and its toast.
        if (onlineState != null && (onlineState.equals("在线") || onlineState.equals("上线"))) {
            if (rtmState == null || !rtmState.equals("Y")) {
                Toast.makeText(callback.fragment.getActivity(), "该用户不在线", Toast.LENGTH_SHORT).show();
            }
            // An empty string is the default when the preference is missing, so the channel name
            // and photo extras can be empty.
            String userId = PrefUtils.getString(callback.fragment.getContext(), "userid", "");
            String photoUrl = PrefUtils.getString(callback.fragment.getContext(), "photoUrl", "");

            Intent intent;
            if (callback.isVideo){
                intent = new Intent(callback.fragment.getActivity(), ZimVideoChatViewActivity.class);
            } else {
                intent = new Intent(callback.fragment.getActivity(), ZimVoiceChatViewActivity.class);
            }

            // The caller's own user id is the channel name, and isSelfCall is always passed as
            // true from here.
            intent.putExtra("channelName", userId);
            intent.putExtra("isSelfCall", true);
            intent.putExtra("name", callback.name);
            intent.putExtra("photo", photoUrl);
            intent.putExtra("friendid", callback.friendId);
            intent.putExtra("peerPhoto", callback.peerPhoto);
            // Long.parseLong throws NumberFormatException if friendId is not a decimal number,
            // before any activity starts; a null state from CallConfig becomes the default label.
            String friendinfo = CallConfig.getState(Long.parseLong(callback.friendId));
            if (friendinfo == null) {
                friendinfo = "可约";
            }
            intent.putExtra("state", friendinfo);
            intent.putExtra("ZimEventBean", callback.bean);
            // Set before startActivity, so the current friend id is already recorded when the call
            // screen is launched.
            CallConfig.currentFriendId = callback.friendId;
            callback.fragment.startActivity(intent);
        } else {
            Toast.makeText(callback.fragment.getContext(), "当前用户忙碌或者已下线", Toast.LENGTH_SHORT).show();
        }
    }
}
