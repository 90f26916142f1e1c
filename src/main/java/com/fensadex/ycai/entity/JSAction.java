/*
 * Builds JSON command strings: each create method overwrites action and value on this same
 * instance and serializes it with fastjson. Only createQuestionJson sets queSrc, so a reused
 * instance keeps that queSrc in every later output. fastjson leaves null fields out by default, so
 * the stop, scrollTop and scanStop commands carry no value key.
 */
package com.fensadex.ycai.entity;

import com.alibaba.fastjson.JSON;

public class JSAction {

    public String action;
    public Object value;
    public String queSrc;

    public String createQuestionJson(String v, String inputArea) {
        this.action = "question";
        this.value = v;
        this.queSrc = inputArea;
        return JSON.toJSONString(this);
    }

    public String createScanJson(String v) {
        this.action = "scan";
        this.value = v;
        return JSON.toJSONString(this);
    }

    /**
     * The caller chooses the action name, and value is an empty string rather than null, so the
     * JSON shows "value":"".
     */
    public String createPlayEnd(String action) {
        this.action = action;
        this.value = "";
        return JSON.toJSONString(this);
    }

    public String createMuteJson(int v) {
        this.action = "mute";
        this.value = v;
        return JSON.toJSONString(this);
    }

    public String createModelJson(int v) {
        this.action = "changeModel";
        this.value = v;
        return JSON.toJSONString(this);
    }

    /**
     * Joins the two strings with a comma, so lat "30.1" and lng "120.2" give the value
     * "30.1,120.2".
     */
    public String createLatlng(String lat, String lng) {
        this.action = "location";
        this.value = lat + "," + lng;
        return JSON.toJSONString(this);
    }

    public String createStopJson() {
        this.action = "stop";
        this.value = null;
        return JSON.toJSONString(this);
    }

    public String createScrollTopJson() {
        this.action = "scrollTop";
        this.value = null;
        return JSON.toJSONString(this);
    }

    public String createScanStopJson() {
        this.action = "scanStop";
        this.value = null;
        return JSON.toJSONString(this);
    }

    public String createDeepLink(String deepId) {
        this.action = "deepType";
        this.value = deepId;
        return JSON.toJSONString(this);
    }

}
