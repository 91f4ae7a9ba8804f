package com.torrozo.date.config;

import com.torrozo.date.ui.app.ZimChatApplication;
import com.torrozo.date.utils.PrefUtils;

public class SessionConfig {
    /** The chat session id the sign-in stored, or "" before there is one. */
    public static String getSessionId() {
        return PrefUtils.getString(ZimChatApplication.getAppContext(), "sessionId", "");
    }
}
