/*
 * Plain data model for one attachment, holding a display name, a type suffix and a URL. It has a
 * no-arg constructor and setters so it can be filled field by field, and @Keep stops code
 * shrinking from removing or renaming it.
 */
package com.fensadex.ycai.ui.monitor;

import androidx.annotation.Keep;

// 附件数据模型
@Keep
public class AttachmentItem {
    private String name;
    private String suff;
    private String url;

    public AttachmentItem() {
    }


    public AttachmentItem(String name, String suff, String url) {
        this.name = name;
        this.suff = suff;
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public String getSuff() {
        return suff;
    }

    public String getUrl() {
        return url;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSuff(String suff) {
        this.suff = suff;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
