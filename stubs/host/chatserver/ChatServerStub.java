// Stand-in for the app's chat server (http://server.example/chatserver/..., http://api.example/chatserver/...,
// ws://server.example/chatserver/robot/chat/<userid>). Every answer is computed from anchors.json and the request.
//
// anchors.json (test resource, stubs/host-data): one object per anchor with the fields the app reads (userid, name,
// photoUrl, sign, distance, onlineState, anchorType) plus server-only ones: rtmState ("Y"/"N"), realAnchorId (the real
// anchor behind a listed one) and listed (false: a real anchor, id above 1000000, found only by id).
//   voice 1001-1016, video 2001-2012 (listed, in this order); onlineState cycles 在线, 在线, 离线, 忙碌 from the first
//   of each kind; rtmState is "N" for every third (1003, 1006, ...; 2003, 2006, ...).
//   real anchors: 1000001 (在线, Y) behind 1001 and 2002; 1000002 (离线, N) behind 1002; 1000003 (忙碌, Y) behind 1003;
//   1000004 (video, 在线, N) behind 2001.
package chatserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.HttpUrl;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public class ChatServerStub {

    private static final int VIDEO_PAGE_SIZE = 10;
    private static final List<String> APP_FIELDS =
            Arrays.asList("userid", "name", "photoUrl", "sign", "distance", "onlineState", "anchorType");

    private final MockWebServer server = new MockWebServer();
    private final List<JSONObject> anchors = new CopyOnWriteArrayList<>();
    private final List<Map<String, String>> pushed = new CopyOnWriteArrayList<>();
    private final List<String> sockets = new CopyOnWriteArrayList<>();
    private final List<String> frames = new CopyOnWriteArrayList<>();
    private final List<String> paths = new CopyOnWriteArrayList<>();

    private ChatServerStub() {
        try (InputStream in = ChatServerStub.class.getResourceAsStream("/anchors.json")) {
            JSONArray all = JSON.parseArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            for (int i = 0; i < all.size(); i++) anchors.add(all.getJSONObject(i));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Starts the server on the loopback address and makes it the JVM's HTTP proxy. */
    public static ChatServerStub start() {
        ChatServerStub stub = new ChatServerStub();
        stub.server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return stub.answer(request);
            }
        });
        try {
            stub.server.start(InetAddress.getLoopbackAddress(), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        System.setProperty("http.proxyHost", InetAddress.getLoopbackAddress().getHostAddress());
        System.setProperty("http.proxyPort", String.valueOf(stub.server.getPort()));
        return stub;
    }

    public void shutdown() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        try {
            server.shutdown();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Takes every anchor off the listings, as a server with no anchor on duty answers: empty pages. */
    public void unlistAnchors() {
        anchors.removeIf(a -> a.getBooleanValue("listed") || !a.containsKey("listed"));
    }

    /** Form fields of each msg/push request, in order. */
    public List<Map<String, String>> pushedMessages() {
        return new ArrayList<>(pushed);
    }

    /** User ids of the robot chat sockets opened, in order. */
    public List<String> socketsOpened() {
        return new ArrayList<>(sockets);
    }

    /** Text frames the robot chat sockets received, in order. */
    public List<String> socketFrames() {
        return new ArrayList<>(frames);
    }

    /** Paths of the requests served, in order. */
    public List<String> paths() {
        return new ArrayList<>(paths);
    }

    private MockResponse answer(RecordedRequest request) {
        // Through a proxy the request line holds the absolute URL.
        String target = request.getRequestLine().split(" ")[1];
        HttpUrl url = target.startsWith("/") ? request.getRequestUrl() : HttpUrl.parse(target);
        String path = url.encodedPath();
        paths.add(path);
        int at = path.indexOf("/chatserver/");
        if (at < 0) return new MockResponse().setResponseCode(404);
        String endpoint = path.substring(at + "/chatserver/".length()).replaceFirst("^/+", "");
        if (endpoint.startsWith("robot/chat/")) {
            sockets.add(endpoint.substring("robot/chat/".length()));
            return new MockResponse().withWebSocketUpgrade(new RobotSocket());
        }
        Map<String, String> form = form(request.getBody().readUtf8());
        JSONObject answer = new JSONObject(true);
        answer.put("code", 0);
        switch (endpoint) {
            case "api/voice/anchor/list":
                answer.put("data", page(anchors(null), number(form.get("page"), 1), number(form.get("pageSize"), 20)));
                break;
            case "api/anchor/video/list":
                answer.put("data", page(anchors("video"), number(form.get("page"), 1), VIDEO_PAGE_SIZE));
                break;
            case "api/voice/real/anchor": {
                JSONObject anchor = find(form.get("virtualAnchorid"));
                if (anchor != null && anchor.containsKey("realAnchorId")) {
                    JSONObject data = new JSONObject();
                    data.put("anchorid", anchor.getLongValue("realAnchorId"));
                    answer.put("data", data);
                }
                break;
            }
            case "api/anchor/online/state":
            case "api/anchor/rtm/state": {
                JSONObject anchor = find(form.get("userid"));
                if (anchor == null) {
                    answer.put("code", 1);
                    break;
                }
                if (endpoint.endsWith("online/state")) answer.put("onlineState", anchor.getString("onlineState"));
                answer.put("rtmState", anchor.getString("rtmState"));
                break;
            }
            case "api/msg/push":
                pushed.add(form);
                break;
            default:
                return new MockResponse().setResponseCode(404);
        }
        return new MockResponse().setHeader("Content-Type", "application/json;charset=utf-8")
                .setBody(answer.toJSONString());
    }

    /** Listed anchors of the given type (any type for null), with the fields the app reads. */
    private List<JSONObject> anchors(String type) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject a : anchors) {
            if (a.getBooleanValue("listed") || !a.containsKey("listed")) {
                if (type == null || type.equals(a.getString("anchorType"))) {
                    JSONObject shown = new JSONObject(true);
                    for (String field : APP_FIELDS) shown.put(field, a.get(field));
                    list.add(shown);
                }
            }
        }
        return list;
    }

    private static List<JSONObject> page(List<JSONObject> list, int page, int size) {
        int from = Math.max(page - 1, 0) * size;
        return from >= list.size() ? new ArrayList<>() : list.subList(from, Math.min(from + size, list.size()));
    }

    private JSONObject find(String userid) {
        for (JSONObject a : anchors) {
            if (a.getString("userid").equals(userid)) return a;
        }
        return null;
    }

    private static int number(String text, int otherwise) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static Map<String, String> form(String body) {
        Map<String, String> form = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return form;
    }

    /** Robot chat: each text frame is answered with a greeting from the next online anchor of the listing. */
    private class RobotSocket extends WebSocketListener {
        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            webSocket.close(code, null);
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            frames.add(text);
            List<JSONObject> online = new ArrayList<>();
            for (JSONObject a : anchors(null)) {
                if ("在线".equals(a.getString("onlineState"))) online.add(a);
            }
            JSONObject anchor = online.get((frames.size() - 1) % online.size());
            JSONObject hi = new JSONObject(true);
            hi.put("type", "hi");
            hi.put("userid", anchor.getLongValue("userid"));
            hi.put("name", anchor.getString("name"));
            webSocket.send(hi.toJSONString());
        }
    }
}
