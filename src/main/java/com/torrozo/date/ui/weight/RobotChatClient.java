package com.torrozo.date.ui.weight;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;
import com.torrozo.date.base.log.DebugLogger;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * The robot chat socket: the server's robot greets the user through it once started.
 */
public class RobotChatClient extends WebSocketListener {
    public static RobotChatClient instance;

    private final WebSocket socket;

    private RobotChatClient(String url) {
        socket = new OkHttpClient().newWebSocket(new Request.Builder().url(url).build(), this);
    }

    public static void connect(String url) {
        if (instance != null) {
            instance.socket.close(1000, null);
        }
        instance = new RobotChatClient(url);
    }

    /** Asks the robot to begin, for video or for voice chat. */
    public void start(boolean video) {
        JSONObject message = new JSONObject();
        message.put("type", "start");
        message.put("video", video);
        socket.send(message.toJSONString());
    }

    @Override
    public void onMessage(@NonNull WebSocket webSocket, @NonNull String text) {
        DebugLogger.log("robot: " + text);
    }
}
