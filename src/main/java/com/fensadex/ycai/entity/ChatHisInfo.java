/*
 * Serializable record of one chat history entry, with id, title, and creation and modification
 * time strings.
 */
package com.fensadex.ycai.entity;

import java.io.Serializable;

public class ChatHisInfo implements Serializable {

    public String id;
    public String title;
    public String createTime;
    public String modifyTime;

}
