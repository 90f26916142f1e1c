/*
 * Version update description with type, notes, install flag, dotted version string, apk url and
 * release time.
 */
package com.fensadex.ycai.entity;

import android.text.TextUtils;

import java.io.Serializable;

public class VersionInfo implements Serializable {

    public int type;//更新类型：1为非强制退出，2为强制退出
    public String description;//描述
    public boolean forceInstall;//是否程序自动升级
    public String versionCode;//版本号
    public String resourceUrl;//新apk地址
    public String time;//发布时间



    /**
     * Strips the dots before parsing, so "1.2.3" gives 123 and "1.10" gives 110. Null, empty or
     * non-numeric codes give 0.
     */
    public int getVersionCodeInt() {
        if (!TextUtils.isEmpty(versionCode)) {
            try {
                return Integer.valueOf(versionCode
                        .replace(".", ""));
            } catch (Exception e) {
                return 0;
            }
        } else {
            return 0;
        }

    }

}
