/*
 * Plain holder pairing an app's package name, icon and display name with how many times it was
 * intercepted and when, all set at once by the constructor.
 */
package com.fensadex.ycai.entity;

import android.graphics.drawable.Drawable;

import java.io.Serializable;

public class AppInfo implements Serializable {

    public String packageName; // 包名
    public Drawable icon; // 应用图标
    public String appName; // 应用名称
    public int interceptCount; // 拦截数量
    public long time; // 拦截时间

    public AppInfo(String packageName, Drawable icon, String appName, int interceptCount, long time) {
        this.packageName = packageName;
        this.icon = icon;
        this.appName = appName;
        this.interceptCount = interceptCount;
        this.time = time;
    }
}
