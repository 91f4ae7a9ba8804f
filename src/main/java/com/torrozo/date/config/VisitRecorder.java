package com.torrozo.date.config;

import com.torrozo.date.ui.app.ZimChatApplication;
import com.torrozo.date.utils.PrefUtils;

public class VisitRecorder {
    /** Stores the time of the latest visit to an anchor under "visit_" plus its id. */
    public static void record(String userId) {
        PrefUtils.putString(ZimChatApplication.getAppContext(), "visit_" + userId, String.valueOf(System.currentTimeMillis()));
    }
}
