/*
 * Holds one task as received in the data of the card endpoints. Fields are public and are read
 * directly by the list card and the detail screens. Two helpers derive display values: the list of
 * attachment addresses and the status label.
 */
package com.fensadex.ycai.ui.monitor;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务模型类
 */
public class TaskModel {
    public String id;
    public String createTime;
    /**
     * Holds status code "1" to "4", or null when the server sends none. getStatus and the screens
     * treat null as an unknown code.
     */
    public String status;
    public String type; //需求类型
    public String userLink;
    public String requestTimeRange;
    public String requestFileUrl;
    public ArrayList<AttachmentItem> fileInfos;
    public String requestContent;

    // 处理中
    public String requestExpectTime;
    /**
     * TaskCardAdapter shows this as the confirm-date line for status "2" and "3".
     */
    public String planCompleteDate;
    public String planCompleteTime;
    public String acceptContent;
    public String acceptTime;

    // 已完成
    public String finishContent;
    public String finishTime;

    // 按逗号拆分附件地址
    public List<String> getRequestFileUrlArray() {
        List<String> attachmentUrls = new ArrayList<>();
        if (!TextUtils.isEmpty(this.requestFileUrl)) {
            // For example "a.png,b.png" gives two entries. String.split drops trailing empty
            // parts, but "a,,b" keeps an empty middle entry.
            String[] urls = this.requestFileUrl.split(",");
            for (String url : urls) {
                attachmentUrls.add(url);
            }
        }
        return attachmentUrls;
    }

    /**
     * Returns the label for codes "1" to "4", and "" for null or any other code.
     */
    public String getStatus() {
        String statusText = "";
        switch (status == null ? "" : status) {
            case "1":
                // 评估中
                statusText = "评估中";
                break;

            case "2":
                // 处理中
                statusText = "处理中";
                break;

            case "3":
                // 已完成
                statusText = "已完成";
                break;

            case "4":
                // 已关闭
                statusText = "已关闭";
                break;

            default:
                // 未知状态
                break;
        }
        return statusText;
    }
}
