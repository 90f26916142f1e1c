/*
 * Serializable chat message: content, a sent or received type from the two constants, and UI state
 * such as loading, playing, like state and a buffer of text not yet shown.
 */
package com.fensadex.ycai.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Msg implements Serializable {
    public static final int TYPE_RECEIVED = 0; // 收到
    public static final int TYPE_SENT = 1; // 发出
    private String content; // 消息内容
    public StringBuilder contentTitle;
    public String recordId;
    /**
     * Fixed at construction, since no setter exists.
     */
    private int type; // 消息类型
    public List<LinkEntity> leList = new ArrayList<>();
    public boolean isLoading;
    public boolean isChecked = false;
    public boolean isPlay;
    public boolean stopMsg = false; // 是否终止回答
    public String bindID;

    public int likeType = 0; // 1点赞/2点踩
    public boolean shareModel = false;
    public int msgButtonType; // 功能按钮类型

    public List<MsgSSEObj.ObjData> tableData;

    public boolean hideAvloading = true;


    public StringBuilder buffer = new StringBuilder(); //未上屏的数据
    public boolean needFullRender = true; // 需要全量渲染

    public int rotation = 0; //转动角度

    public Msg(String content, int type, String id) {
        this.content = content;
        this.type = type;
        this.bindID = id;
    }

    public String getContent() {
        return content;
    }


    /**
     * Appends by string concatenation, so content that started as null yields text beginning with
     * "null".
     */
    public void addContent(String content) {
        this.content = this.content + content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getType() {
        return type;
    }
}
