/*
 * Keeps one process-wide link to the relay, held by the singleton, whose socket URL UrlConfig
 * builds for the current recipient. Callers call setRecipient and then connect, and sendMessage
 * and disconnect act on whichever link is current at that moment. Each listener callback compares
 * its socket with the webSocket field, so a link replaced by disconnect or by a later connect can
 * no longer change state. dropped clears the field, so sendMessage does nothing until the next
 * connect.
 */
package com.fensadex.ycai.config;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tangxg.libcommon.utils.LiveDataBus;

import java.util.UUID;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * The remote-control link to the big screen's relay. Posts event_socket_process: "0" when the
 * relay accepts the bind, "1" when the link drops.
 */
public class WebSocketManager {
    private static WebSocketManager manager = new WebSocketManager();

    private OkHttpClient client = new OkHttpClient();
    private WebSocket webSocket;
    private String recipientId;
    /**
     * A random UUID is made once, when the singleton is built, and stays the same for the life of
     * the process.
     */
    private String controllerId = UUID.randomUUID().toString();

    public static WebSocketManager getInstance() {
        return manager;
    }

    public void setRecipient(String recipientId) {
        this.recipientId = recipientId;
    }

    public String getRecipientId() {
        return recipientId;
    }

    public String getControllerId() {
        return controllerId;
    }

    /**
     * Closes any earlier link first; only the current link's events are posted.
     */
    public void connect() {
        disconnect();
        // The URL is built from recipientId as it is now, so setRecipient must run before connect
        // for the link to reach that recipient.
        String url = UrlConfig.getSoketUrl(recipientId);
        // ycai.socketUrl (scheme://host:port) points the link at another server
        String socketUrl = System.getProperty("ycai.socketUrl");
        if (socketUrl != null) {
            // The pattern matches the scheme, "://" and everything up to the first slash, so only
            // that leading part is replaced and the path and query of the built URL are kept.
            url = url.replaceFirst("^[a-z]+://[^/]+", socketUrl);
        }
        webSocket = client.newWebSocket(new Request.Builder().url(url).build(), new WebSocketListener() {
            @Override
            public void onMessage(WebSocket socket, String text) {
                JSONObject o = JSON.parseObject(text);
                // A message counts only when its action is bind and its code is 200. Other
                // messages, and replies that arrive on a replaced socket, post nothing.
                if (socket == webSocket && "bind".equals(o.getString("action")) && o.getIntValue("code") == 200) {
                    LiveDataBus.get().with("event_socket_process").postValue("0");
                }
            }

            @Override
            public void onClosing(WebSocket socket, int code, String reason) {
                dropped(socket);
            }

            @Override
            public void onFailure(WebSocket socket, Throwable t, Response response) {
                dropped(socket);
            }
        });
    }

    /**
     * onClosing and onFailure both end here. A socket that is no longer the current one posts no
     * "1", because the identity check fails.
     */
    private void dropped(WebSocket socket) {
        if (socket == webSocket) {
            webSocket = null;
            LiveDataBus.get().with("event_socket_process").postValue("1");
        }
    }

    public void disconnect() {
        if (webSocket != null) {
            WebSocket socket = webSocket;
            // The field is cleared before close is called. When the close reaches onClosing,
            // dropped sees a different socket and stays silent, so a close made on purpose is not
            // reported as a drop.
            webSocket = null;
            socket.close(1000, null);
        }
    }

    public void sendMessage(String message) {
        if (webSocket != null) {
            // With no current link the message is dropped and no error is raised.
            webSocket.send(message);
        }
    }
}
