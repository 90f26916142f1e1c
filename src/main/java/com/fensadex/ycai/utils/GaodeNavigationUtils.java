/*
 * Launches navigation in the app with package GAODE_PACKAGE_NAME from a navigation URI string.
 * startNavigation first rejects empty input and a missing app. It normalizes the string with
 * validateAndFixUri so that it starts with BASE_NAVI_URI and has a query, and requires lon and lat
 * through extractParam. It adds the sourceApplication, dev and style parameters only where they
 * are absent, then starts a VIEW intent pinned to that package. It returns true once startActivity
 * returns, and false at every rejected or failed step.
 */
package com.fensadex.ycai.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;

import com.hjq.toast.ToastUtils;

public class GaodeNavigationUtils {
    private static final String BASE_NAVI_URI = "amapuri://navi";
    private static final String GAODE_PACKAGE_NAME = "com.autonavi.minimap";
    private static final String TAG = "GaodeNavigationUtil";

    /**
     * 启动高德地图导航
     *
     * @param context 上下文
     * @param uri     导航URI字符串
     * @return 是否启动成功
     */
    public static boolean startNavigation(Context context, String uri) {
        if (context == null || uri == null || uri.isEmpty()) {
            Log.e(TAG, "上下文或导航字符串为空");
            return false;
        }

        // 检查高德地图是否安装
        if (!isGaodeMapInstalled(context)) {
            ToastUtils.show("未安装高德地图");

            return false;
        }

        try {
            // 修复URI格式
            String fixedUri = validateAndFixUri(uri);
            if (fixedUri == null) {
                Log.e(TAG, "无法修复URI格式");
                return false;
            }

            // 提取经纬度参数并验证
            String lon = extractParam(fixedUri, "lon");
            String lat = extractParam(fixedUri, "lat");

            // Both coordinates must be present and non-empty; their values are not parsed or
            // range-checked as numbers.
            if (lon == null || lon.isEmpty() || lat == null || lat.isEmpty()) {
                Log.e(TAG, "经纬度参数不完整");
                return false;
            }

            // 构建导航Intent
            Uri uriObj = Uri.parse(fixedUri);
            Uri.Builder builder = uriObj.buildUpon();

            // 添加必要的参数（如果不存在）
            if (uriObj.getQueryParameter("sourceApplication") == null) {
                builder.appendQueryParameter("sourceApplication", "amap_mcp");
            }
            if (uriObj.getQueryParameter("dev") == null) {
                builder.appendQueryParameter("dev", "1");
            }
            if (uriObj.getQueryParameter("style") == null) {
                builder.appendQueryParameter("style", "2");
            }

            Intent intent = new Intent(Intent.ACTION_VIEW, builder.build());
            // setPackage stops the intent from resolving to any other app that handles the scheme,
            // and FLAG_ACTIVITY_NEW_TASK lets a non-activity context start it.
            intent.setPackage(GAODE_PACKAGE_NAME);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            context.startActivity(intent);
            return true;

        } catch (Exception e) {
            Log.e(TAG, "导航启动失败: " + e.getMessage());
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 验证并修复URI格式
     */
    private static String validateAndFixUri(String uri) {
        if (!uri.startsWith(BASE_NAVI_URI)) {
            Log.w(TAG, "URI不包含基本导航路径，尝试修复");

            // 如果以?开头，添加基本路径
            if (uri.startsWith("?")) {
                uri = BASE_NAVI_URI + uri;
            } else {
                // 基本路径后补上?
                uri = BASE_NAVI_URI + "?" + uri;
            }
        }

        // 确保包含查询参数分隔符
        if (!uri.contains("?")) {
            Log.w(TAG, "URI缺少查询参数分隔符，尝试修复");
            uri += "?";
        }

        return uri;
    }

    /**
     * 从URI中提取指定参数
     */
    private static String extractParam(String uri, String paramName) {
        // Normalizes again so that raw input also works; for a URI that is already fixed, the
        // result is the same string.
        try {
            // 先修复URI格式
            String fixedUri = validateAndFixUri(uri);
            if (fixedUri == null) {
                return null;
            }

            Uri parsedUri = Uri.parse(fixedUri);
            return parsedUri.getQueryParameter(paramName);
        } catch (Exception e) {
            Log.e(TAG, "参数解析失败: " + e.getMessage());
            return null;
        }
    }

    /**
     * 检查高德地图是否安装
     */
    public static boolean isGaodeMapInstalled(Context context) {
        if (context == null) return false;

        PackageManager packageManager = context.getPackageManager();
        try {
            // getPackageInfo throws NameNotFoundException when the package is not installed, and
            // that is the only case mapped to false here.
            packageManager.getPackageInfo(GAODE_PACKAGE_NAME, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
