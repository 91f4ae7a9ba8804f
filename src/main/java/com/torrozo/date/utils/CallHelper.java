/*
 * Sends a greeting to an anchor as a form POST to the server's message-push endpoint through
 * OkHttp, without waiting for the answer. The sender's name, id, photo and login token come from
 * PrefUtils, and each is empty when unset. Nothing is returned or retried: a failure is only
 * logged, and a response is closed without being read.
 */
package com.torrozo.date.utils;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Greets an anchor: the greeting goes to the anchor through the server's message push.
 */
public class CallHelper {
    private final Context context;

    public CallHelper(Context context) {
        this.context = context;
    }

    public void sayHi(boolean video, long userId) {
        // anchorId is userId in decimal, and content is always "hi". The type label is picked by
        // the video flag, one string for video and another for voice.
        FormBody formBody = new FormBody.Builder()
                .add("anchorId", String.valueOf(userId))
                .add("senderName", PrefUtils.getString(context, "userName", ""))
                .add("senderid", AccountUtils.getUserId(context))
                .add("senderPhoto", PrefUtils.getString(context, "photoUrl", ""))
                .add("content", "hi")
                .add("type", video ? "视频" : "语音")
                .build();
        // The stored login token travels in the UTOKEN header. With no login it is sent empty.
        Request request = new Request.Builder()
                .header("UTOKEN", PrefUtils.getString(context, "loginToken", ""))
                .url("http://server.example/chatserver//api/msg/push")
                .post(formBody)
                .build();
        // enqueue runs the call on OkHttp's own thread, so both callbacks arrive off the main
        // thread.
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                Log.d("CallHelper", "http request error");
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                // Closing releases the connection, even though the body is never looked at.
                response.close();
            }
        });
    }
}
