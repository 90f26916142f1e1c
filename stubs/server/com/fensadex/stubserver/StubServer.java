package com.fensadex.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * Stand-in for the app's server, which can't be had here: a small HTTP server on loopback that
 * answers the app's calls under /api/ in its envelope {"code":200,"desc":..,"data":..} (any other
 * code is a failure, desc its message), keeping users, tokens, versions, chats and requests in
 * memory. It also stands in for the big screen's relay (a WebSocket at /ws), for Qiniu's form
 * upload (POST /) and for a file host (GET /files/NAME). Start it alone with
 * `java ... com.fensadex.stubserver.StubServer [port] [--newer]`, or in-process from tests.
 */
public class StubServer extends Dispatcher {
    public final Map<String, JSONObject> users = new ConcurrentHashMap<>();
    /** token -> user name */
    public final Map<String, String> tokens = new ConcurrentHashMap<>();
    public final List<JSONObject> versions = new CopyOnWriteArrayList<>();
    public final List<JSONObject> versionLog = new CopyOnWriteArrayList<>();
    public final JSONObject notice = new JSONObject();
    public final JSONObject remoteConfig = new JSONObject();
    /** user name -> the user's chats (ChatHisInfo) */
    public final Map<String, List<JSONObject>> chats = new ConcurrentHashMap<>();
    public final List<JSONObject> cards = new CopyOnWriteArrayList<>();
    /** what record/comment and record/bad_reason received */
    public final List<JSONObject> ratings = new CopyOnWriteArrayList<>();
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();
    public final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    /** text messages the relay received from the app */
    public final List<String> socketReceived = new CopyOnWriteArrayList<>();
    public final List<WebSocket> sockets = new CopyOnWriteArrayList<>();
    /** when set, a good login is answered with no data */
    public volatile boolean loginWithoutData;

    private final MockWebServer server = new MockWebServer();

    public StubServer(boolean newerApp) {
        reset(newerApp);
        server.setDispatcher(this);
    }

    /** Back to the server's own data: one user demo / 123456; newerApp makes the app entry newer. */
    public void reset(boolean newerApp) {
        loginWithoutData = false;
        for (Map<?, ?> map : List.of(users, tokens, chats, files, uploads)) {
            map.clear();
        }
        for (List<?> list : List.of(versions, versionLog, cards, ratings, socketReceived)) {
            list.clear();
        }
        JSONObject user = new JSONObject();
        user.put("password", "123456");
        user.put("name", "张三");
        user.put("serialNumber", "10001");
        user.put("areaName", "测试区");
        users.put("demo", user);
        versions.add(version(2, newerApp ? "2.3.0" : "2.2.1", "修复问题"));
        versions.add(version(3, "1.0.0", "页面"));
        versionLog.add(version(2, "2.2.1", "修复问题"));
        versionLog.add(version(2, "2.2.0", "新增远程控制"));
        notice.put("title", "通知");
        notice.put("content", "系统将于今晚维护");
        notice.put("createTime", "2026-12-01 08:00:00");
        remoteConfig.put("openWorkOrder", true);
        remoteConfig.put("openNmnp", true);
        remoteConfig.put("openDeepThink", true);
    }

    public static JSONObject version(int type, String versionCode, String description) {
        JSONObject v = new JSONObject();
        v.put("type", type);
        v.put("versionCode", versionCode);
        v.put("description", description);
        v.put("time", "2026-12-01");
        v.put("forceInstall", false);
        v.put("resourceUrl", "http://127.0.0.1/app.apk");
        return v;
    }

    /** Starts on loopback (port 0: any free one) and returns the base URL of the app's API. */
    public String start(int port) throws IOException {
        server.start(InetAddress.getByName("127.0.0.1"), port);
        return url("api/");
    }

    public String url(String path) {
        return server.url("/" + path).toString();
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        String path = request.getRequestUrl().encodedPath();
        if (path.equals("/ws")) {
            return new MockResponse().withWebSocketUpgrade(new Relay());
        }
        if (path.startsWith("/files/")) {
            String name = path.substring(7);
            byte[] bytes = files.get(name);
            return bytes == null ? new MockResponse().setResponseCode(404) : new MockResponse()
                    .setHeader("Content-Disposition", "attachment; filename=\"" + name + "\"")
                    .setBody(new Buffer().write(bytes));
        }
        if (path.equals("/") && "POST".equals(request.getMethod())) {
            return upload(request);
        }
        String api = path.startsWith("/api/") ? path.substring(5) : path;
        String body = request.getBody().readUtf8();
        JSONObject params = body.startsWith("{") ? JSON.parseObject(body) : new JSONObject();
        for (String name : request.getRequestUrl().queryParameterNames()) {
            params.put(name, request.getRequestUrl().queryParameter(name));
        }
        String user = tokens.get(String.valueOf(request.getHeader("Authorization")));
        return api(api, params, user);
    }

    private MockResponse api(String api, JSONObject params, String user) {
        switch (api) {
            case "version/get":
                return ok(new JSONArray(new ArrayList<>(versions)));
            case "version/log":
                return ok(new JSONArray(new ArrayList<>(versionLog)));
            case "auth/login":
                return login(params.getString("username"), params.getString("password"));
            case "auth/check_token":
                return ok(tokens.containsKey(String.valueOf(params.getString("token"))));
            case "notice/lastest":
                return ok(notice);
            case "ai/subscribe":
                return ok(null);
        }
        if (user == null || !users.containsKey(user)) {
            return fail(401, "登录已过期，请重新登录");
        }
        switch (api) {
            case "auth/checkUserAuth":
                return ok(remoteConfig);
            case "session/list":
                return ok(new JSONArray(new ArrayList<>(chats.getOrDefault(user, new ArrayList<>()))));
            case "auth/closeAccount":
                users.remove(user);
                tokens.values().removeIf(user::equals);
                return ok("注销成功");
            case "record/comment":
            case "record/bad_reason":
                params.put("path", api);
                ratings.add(params);
                return ok("ok");
            case "qiniu/token/card":
                JSONObject token = new JSONObject();
                String policy = "{\"scope\":\"card\",\"deadline\":4102444800}";
                token.put("token", "ak:" + UUID.randomUUID() + ":"
                        + Base64.getUrlEncoder().encodeToString(policy.getBytes(StandardCharsets.UTF_8)));
                token.put("domain", url("files/"));
                token.put("rootAddress", "card/");
                return ok(token);
            case "card/submit":
                JSONObject card = new JSONObject(params);
                card.put("id", String.valueOf(cards.size() + 1));
                card.put("status", "1");
                card.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                card.put("user", user);
                cards.add(card);
                return ok(card.getString("id"));
            case "card/list":
                JSONArray list = new JSONArray();
                for (JSONObject c : cards) {
                    if (user.equals(c.getString("user")) && c.getString("status").equals(params.getString("status"))) {
                        list.add(c);
                    }
                }
                return ok(list);
        }
        if (api.startsWith("card/get/")) {
            for (JSONObject c : cards) {
                if (c.getString("id").equals(api.substring(9)) && user.equals(c.getString("user"))) {
                    return ok(c);
                }
            }
            return fail(404, "需求不存在");
        }
        return fail(404, "未知接口: " + api);
    }

    private MockResponse login(String username, String password) {
        JSONObject user = username == null ? null : users.get(username);
        if (user == null || !user.getString("password").equals(password)) {
            return fail(400, "用户名或密码错误");
        }
        String token = UUID.randomUUID().toString();
        tokens.put(token, username);
        JSONObject info = new JSONObject();
        info.put("name", user.getString("name"));
        info.put("serialNumber", user.getString("serialNumber"));
        info.put("areaName", user.getString("areaName"));
        info.put("userName", username);
        info.put("token", token);
        JSONObject gct = new JSONObject();
        gct.put("token", "gct-" + token);
        gct.put("aiUrl", url("h5/"));
        info.put("gctToken", gct);
        info.put("openWorkOrder", remoteConfig.getBooleanValue("openWorkOrder"));
        info.put("openNmnp", remoteConfig.getBooleanValue("openNmnp"));
        return ok(loginWithoutData ? null : info);
    }

    /**
     * Qiniu's form upload: multipart fields token, key and file; answers {key, hash}. A token whose
     * policy deadline (seconds) has passed is refused, as Qiniu refuses it.
     */
    private MockResponse upload(RecordedRequest request) {
        String type = String.valueOf(request.getHeader("Content-Type"));
        int b = type.indexOf("boundary=");
        if (b < 0) {
            return new MockResponse().setResponseCode(400).setBody("{\"error\":\"not multipart\"}");
        }
        byte[] body = request.getBody().readByteArray();
        String boundary = "--" + type.substring(b + 9).replace("\"", "");
        String text = new String(body, StandardCharsets.ISO_8859_1);
        Map<String, String> fields = new ConcurrentHashMap<>();
        byte[] file = null;
        for (String part : text.split(boundary)) {
            int head = part.indexOf("\r\n\r\n");
            int name = part.indexOf("name=\"");
            if (head < 0 || name < 0 || name > head) {
                continue;
            }
            String field = part.substring(name + 6, part.indexOf('"', name + 6));
            String value = part.substring(head + 4, part.length() - 2);
            if (field.equals("file")) {
                file = value.getBytes(StandardCharsets.ISO_8859_1);
            } else {
                fields.put(field, value);
            }
        }
        if (file == null || !fields.containsKey("token")) {
            return new MockResponse().setResponseCode(401).setBody("{\"error\":\"bad token\"}");
        }
        // Only the deadline in the token's policy is checked here, and a token that doesn't split
        // into three parts skips even that. Qiniu also verifies the token's signature against the
        // account's secret key and checks the policy's scope against the bucket and key, so it can
        // refuse a token that this stub accepts.
        String[] token = fields.get("token").split(":");
        if (token.length == 3 && JSON.parseObject(new String(Base64.getUrlDecoder().decode(token[2]),
                StandardCharsets.UTF_8)).getLongValue("deadline") < System.currentTimeMillis() / 1000) {
            return new MockResponse().setResponseCode(401).setBody("{\"error\":\"expired token\"}");
        }
        // With no key field, this stub stores the file under a random UUID. Qiniu, given no key
        // and no save-key rule in the policy, names the file by its hash instead.
        String key = fields.getOrDefault("key", UUID.randomUUID().toString());
        uploads.put(key, file);
        files.put(key, file);
        JSONObject answer = new JSONObject();
        answer.put("key", key);
        answer.put("hash", hash(file));
        return new MockResponse().setHeader("Content-Type", "application/json")
                .setHeader("X-Reqid", UUID.randomUUID().toString()).setBody(answer.toJSONString());
    }

    /**
     * This is the plain SHA-1 of the data in URL-safe Base64. Qiniu's hash is its etag: for small
     * files it puts a marker byte before the SHA-1, and for files over one block it hashes the
     * file block by block. So the values here won't match the hashes Qiniu returns for the same
     * bytes.
     */
    private static String hash(byte[] data) {
        try {
            return Base64.getUrlEncoder().encodeToString(MessageDigest.getInstance("SHA-1").digest(data));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The big screen's relay: keeps what it receives and answers a bind for a known token. */
    private class Relay extends WebSocketListener {
        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            sockets.add(webSocket);
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            socketReceived.add(text);
            JSONObject message = JSON.parseObject(text);
            if ("bind".equals(message.getString("action"))) {
                JSONObject answer = new JSONObject();
                answer.put("action", "bind");
                answer.put("businessId", message.getString("businessId"));
                answer.put("code", tokens.containsKey(String.valueOf(message.getString("data"))) ? 200 : 401);
                webSocket.send(answer.toJSONString());
            }
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            sockets.remove(webSocket);
            webSocket.close(code, reason);
        }
    }

    private static MockResponse ok(Object data) {
        JSONObject envelope = new JSONObject();
        envelope.put("code", 200);
        envelope.put("desc", "success");
        envelope.put("data", data);
        return json(envelope);
    }

    private static MockResponse fail(int code, String desc) {
        JSONObject envelope = new JSONObject();
        envelope.put("code", code);
        envelope.put("desc", desc);
        return json(envelope);
    }

    private static MockResponse json(JSONObject envelope) {
        return new MockResponse().setHeader("Content-Type", "application/json;charset=UTF-8")
                .setBody(envelope.toJSONString());
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 && !args[0].startsWith("--") ? Integer.parseInt(args[0]) : 0;
        StubServer server = new StubServer(List.of(args).contains("--newer"));
        System.out.println("stub server: " + server.start(port));
        Thread.currentThread().join();
    }
}
