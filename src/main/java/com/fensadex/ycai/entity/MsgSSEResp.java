/*
 * Classifies a stream event by businessType, outType and data: system end, common paragraph end,
 * chart start, table data, link end, record id and error. The checks call equals on data and
 * businessType directly, so both must be non-null.
 */
package com.fensadex.ycai.entity;

import java.io.Serializable;

public class MsgSSEResp implements Serializable {
    public String businessType; // link/common
    public int outType;
    public String data;


    //回答完毕
    public boolean isEnd() {
        return this.data.equals("end") && this.businessType.equals("system");
    }

    //图表数据开始
    public boolean single() {
        return this.outType == 1 && this.businessType.equals("common");
    }

    //表格数据
    public boolean isChats() {
        return this.outType == 2 && this.businessType.equals("common");
    }

    //段落结束标记
    public boolean isPartEnd() {
        return this.data.equals("end") && this.businessType.equals("common");
    }

    //段落链接结束
    public boolean isPartLinkEnd() {
        // A link event counts as ended only when its data contains an opening brace.
        return this.outType == 2 && this.businessType.equals("link") && this.data.contains("{");
    }

    //存储上一轮记录id
    public boolean isRecord() {
        return this.outType == 2 && this.businessType.equals("record");
    }

    //异常返回
    public boolean error() {
        return this.outType == 2 && this.businessType.equals("error");
    }

    /**
     * Tests the argument, not the data field, and is true only when all three marker substrings
     * appear.
     */
    public boolean isTitlePart(String data) {
        return data.contains("引用") && data.contains("篇") && data.contains("映潮");
    }
}
