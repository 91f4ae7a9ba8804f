package com.torrozo.date.config;

import com.torrozo.date.ui.app.ZimChatApplication;
import com.torrozo.date.utils.PrefUtils;

public class CallConfig {
    /** The anchor of the call that was started last. */
    public static String currentFriendId;

    /** The anchor's online state as the last anchor list gave it, or null when unknown. */
    public static String getState(long friendId) {
        return PrefUtils.getString(ZimChatApplication.getAppContext(), "onLineState" + friendId, null);
    }
}
