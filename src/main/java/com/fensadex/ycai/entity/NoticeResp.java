package com.fensadex.ycai.entity;

import com.tencent.mmkv.MMKV;

import java.io.Serializable;

/**
 * Notice with title, content and creation time.
 */
public class NoticeResp implements Serializable {

    public String content;
    public String createTime;
    public String title;

    /**
     * Shows each notice once. A createTime that differs from the one stored under key_notice_time
     * in default MMKV is saved and returns true. A match or a null createTime returns false, so a
     * second call for the same notice returns false.
     */
    public boolean isShow() {

        String time = MMKV.defaultMMKV().decodeString("key_notice_time", "");

        if (this.createTime != null && this.createTime.equals(time)) {
            return false;
        }
        if (this.createTime != null && !this.createTime.equals(time)) {
            MMKV.defaultMMKV().encode("key_notice_time", this.createTime);
            return true;
        }
        return false;
    }
}
