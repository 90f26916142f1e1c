/*
 * Builds JSON text messages for the WebSocket link and sends each one through the WebSocketManager
 * singleton, with one static method per command. Two shapes are used. bind and unbind carry
 * businessId set to the recipient id, an action and type resp. Every other method sends action
 * sendData, with sender set to the recipient id and data holding a SendDataEntity serialized to a
 * JSON string. Because data is itself a string, its quotes appear escaped inside the outer object,
 * and a receiver must parse it twice. Each method reads the recipient and controller ids at call
 * time.
 */
package com.fensadex.ycai.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tangxg.libcommon.utils.TLog;
import com.fensadex.ycai.config.UserManager;
import com.fensadex.ycai.config.WebSocketManager;
import com.fensadex.ycai.entity.SendDataEntity;

/**
 * Holds no state: each method builds a fresh JSONObject, logs it and hands the string to
 * sendMessage.
 */
public class EventHelper {
    /**
     * 软控端主动发出bind
     *
     */
    public static void sendBind() {
        JSONObject param = new JSONObject();
        param.put("businessId", WebSocketManager.getInstance().getRecipientId());
        param.put("action", "bind");
        param.put("type", "resp");
        // The token from UserManager goes into data as a plain string rather than a serialized
        // entity, unlike the sendData messages.
        param.put("data", UserManager.get().getToken());
        String str = param.toJSONString();
        // 日志中不输出token
        TLog.info("------sendBind ------ ： businessId=" + WebSocketManager.getInstance().getRecipientId());
        WebSocketManager.getInstance().sendMessage(str);
    }

    /**
     * 上
     */
    public static void sendUp() {
        JSONObject param = new JSONObject();
        // The SendDataEntity arguments are the command word, a content string (empty here, as in
        // down, refresh and stop) and the controller id.
        SendDataEntity sendDataEntity = new SendDataEntity("up", "", WebSocketManager.getInstance().getControllerId());
        param.put("data", JSON.toJSONString(sendDataEntity));
        // sender holds the recipient id, the same value that bind and unbind send as businessId.
        param.put("sender", WebSocketManager.getInstance().getRecipientId());
        param.put("action", "sendData");
        param.put("type", "resp");
        String str = param.toJSONString();
        // The whole message is logged, which for commands with content also includes con.
        TLog.info("------sendUp ------ ： " + str);
        WebSocketManager.getInstance().sendMessage(str);
    }

    /**
     * 下
     */
    public static void sendDown() {
        JSONObject param = new JSONObject();
        // Same shape as sendUp; only the command word down differs.
        SendDataEntity sendDataEntity = new SendDataEntity("down", "", WebSocketManager.getInstance().getControllerId());
        param.put("data", JSON.toJSONString(sendDataEntity));
        param.put("sender", WebSocketManager.getInstance().getRecipientId());
        param.put("action", "sendData");
        param.put("type", "resp");
        String str = param.toJSONString();
        TLog.info("------sendDown ------ ： " + str);
        WebSocketManager.getInstance().sendMessage(str);
    }

    /**
     * 发送问题
     */
    public static void sendQuestion(String con) {
        JSONObject param = new JSONObject();
        // con is passed through as given; nothing here checks it for null or format.
        SendDataEntity sendDataEntity = new SendDataEntity("question", con, WebSocketManager.getInstance().getControllerId());
        param.put("data", JSON.toJSONString(sendDataEntity));
        param.put("sender", WebSocketManager.getInstance().getRecipientId());
        param.put("action", "sendData");
        param.put("type", "resp");
        String str = param.toJSONString();
        TLog.info("------发送event ------ ： " + str);
        WebSocketManager.getInstance().sendMessage(str);
    }


    /**
     * 软控端主动发出刷新
     */
    public static void sendRefresh() {
        JSONObject param = new JSONObject();
        // Sent with empty content, like up, down and stop.
        SendDataEntity sendDataEntity = new SendDataEntity("refresh", "", WebSocketManager.getInstance().getControllerId());
        param.put("data", JSON.toJSONString(sendDataEntity));
        param.put("sender", WebSocketManager.getInstance().getRecipientId());
        param.put("action", "sendData");
        param.put("type", "resp");
        String str = param.toJSONString();
        TLog.info("------refresh ------ ： " + str);
        WebSocketManager.getInstance().sendMessage(str);
    }


    /**
     * 自己发出unbind
     */
    public static void sendExit() {
        JSONObject param = new JSONObject();
        // There is no data or sender field: unbind, like bind, names the session only by
        // businessId, and it sends no token.
        param.put("businessId", WebSocketManager.getInstance().getRecipientId());
        param.put("action", "unbind");
        param.put("type", "resp");
        String str = param.toJSONString();
        TLog.info("------自己发出unbind ------ ： " + str);
        WebSocketManager.getInstance().sendMessage(str);
    }


    /**
     * 静音
     */
    public static void sendMute(String con) {
        JSONObject param = new JSONObject();
        // con is sent as given; no value or format is checked here.
        SendDataEntity sendDataEntity = new SendDataEntity("mute", con, WebSocketManager.getInstance().getControllerId());
        param.put("data", JSON.toJSONString(sendDataEntity));
        param.put("sender", WebSocketManager.getInstance().getRecipientId());
        param.put("action", "sendData");
        param.put("type", "resp");
        String str = param.toJSONString();
        TLog.info("------mute ------ ： " + str);
        WebSocketManager.getInstance().sendMessage(str);
    }


    /**
     * 播放
     */
    public static void sendPlay(String con) {
        JSONObject param = new JSONObject();
        // Same shape as sendMute, with the command word play.
        SendDataEntity sendDataEntity = new SendDataEntity("play", con, WebSocketManager.getInstance().getControllerId());
        param.put("data", JSON.toJSONString(sendDataEntity));
        param.put("sender", WebSocketManager.getInstance().getRecipientId());
        param.put("action", "sendData");
        param.put("type", "resp");
        String str = param.toJSONString();
        TLog.info("------sendPlay ------ ： " + str);
        WebSocketManager.getInstance().sendMessage(str);
    }


    /**
     * 坐标
     */
    public static void sendLat(String con) {
        JSONObject param = new JSONObject();
        // The command word sent is location, and con carries the coordinate text unchecked.
        SendDataEntity sendDataEntity = new SendDataEntity("location", con, WebSocketManager.getInstance().getControllerId());
        param.put("data", JSON.toJSONString(sendDataEntity));
        param.put("sender", WebSocketManager.getInstance().getRecipientId());
        param.put("action", "sendData");
        param.put("type", "resp");
        String str = param.toJSONString();
        TLog.info("------mute ------ ： " + str);
        WebSocketManager.getInstance().sendMessage(str);
    }


    /**
     * 切换模式
     */
    public static void sendChangeModel(String con) {
        JSONObject param = new JSONObject();
        // Sends the command word changeModel, with con as the mode value, unchecked.
        SendDataEntity sendDataEntity = new SendDataEntity("changeModel", con, WebSocketManager.getInstance().getControllerId());
        param.put("data", JSON.toJSONString(sendDataEntity));
        param.put("sender", WebSocketManager.getInstance().getRecipientId());
        param.put("action", "sendData");
        param.put("type", "resp");
        String str = param.toJSONString();
        TLog.info("------changeModel ------ ： " + str);
        WebSocketManager.getInstance().sendMessage(str);
    }


    /**
     * 暂停
     */
    public static void sendStop() {
        JSONObject param = new JSONObject();
        // Sends stop with empty content, in the same shape as sendUp.
        SendDataEntity sendDataEntity = new SendDataEntity("stop", "", WebSocketManager.getInstance().getControllerId());
        param.put("data", JSON.toJSONString(sendDataEntity));
        param.put("sender", WebSocketManager.getInstance().getRecipientId());
        param.put("action", "sendData");
        param.put("type", "resp");
        String str = param.toJSONString();
        TLog.info("------stop ------ ： " + str);
        WebSocketManager.getInstance().sendMessage(str);
    }

}
