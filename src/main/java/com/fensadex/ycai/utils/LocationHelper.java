/*
 * Obtains one high-accuracy location fix with an address through the AMap SDK after asking for
 * location permission. The constructor creates the client from the application context.
 * startLocation checks the client, asks PermissionX for fine and coarse location, and only when
 * both are granted does it record privacy consent, apply the options and start the client. The
 * listener reports latitude, longitude and address, or an error code and message, through
 * LocationCallback and then stops the client. onDestroy releases the client when the owner is
 * finished with it.
 */
package com.fensadex.ycai.utils;

import android.Manifest;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.RequestCallback;

import java.util.List;

public class LocationHelper {
    /**
     * This stays null when construction fails, and startLocation then reports failure at once
     * instead of requesting permission.
     */
    private AMapLocationClient locationClient;
    /**
     * This is replaced on every startLocation call. The listener below closes over the method
     * parameter of the same name, which shadows this field.
     */
    private LocationCallback callback;

    /**
     * 位置回调接口
     */
    public interface LocationCallback {
        void onLocationSuccess(double latitude, double longitude, String address);

        void onLocationFailure(String errorMessage);
    }

    /**
     * 构造函数
     *
     * @param context Android上下文，用于创建定位客户端
     */
    public LocationHelper(FragmentActivity context) {
        // A failure here is only logged, so callers learn of it on their first startLocation call.
        try {
            // 初始化AMapLocationClient
            locationClient = new AMapLocationClient(context.getApplicationContext());
        } catch (Exception e) {
            Log.e("LocationHelper", "初始化定位失败: " + e.getMessage());
        }
    }

    /**
     * 启动定位功能
     *
     * @param callback 定位结果回调
     */
    public void startLocation(FragmentActivity context, LocationCallback callback) {
        this.callback = callback;

        // In this case the failure is delivered synchronously, before startLocation returns.
        if (locationClient == null) {
            if (callback != null) {
                callback.onLocationFailure("定位客户端未初始化");
            }
            return;
        }

        // 设置定位参数
        AMapLocationClientOption option = new AMapLocationClientOption();

        // 设置定位模式为高精度模式
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

        // 设置是否返回地址信息（默认返回地址信息）
        option.setNeedAddress(true);

        // 设置是否只定位一次,默认为false
        option.setOnceLocation(true);

        // 设置网络请求超时时间
        option.setHttpTimeOut(10000);

        // 关闭缓存机制
        option.setLocationCacheEnable(false);

        // The permission request is asynchronous, so the result and any location arrive after
        // startLocation has returned. The option object built above is captured for that later
        // use.
        PermissionX.init(context)
                .permissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
                        // allGranted is true only when both fine and coarse location are granted,
                        // so granting only approximate location takes the failure branch.
                        if (allGranted) {
                            // 在定位前确保隐私政策已经同意
                            AMapLocationClient.updatePrivacyShow(context, true, true);
                            AMapLocationClient.updatePrivacyAgree(context, true);
                            // 设置定位参数
                            locationClient.setLocationOption(option);

                            // 设置定位监听器
                            locationClient.setLocationListener(new AMapLocationListener() {
                                @Override
                                public void onLocationChanged(AMapLocation amapLocation) {
                                    // A null location produces no callback at all, but the client
                                    // is still stopped.
                                    if (amapLocation != null) {
                                        if (amapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                                            // 定位成功
                                            if (callback != null) {
                                                callback.onLocationSuccess(amapLocation.getLatitude(), amapLocation.getLongitude(), amapLocation.getAddress());
                                            }
                                        } else {
                                            // 定位失败
                                            if (callback != null) {
                                                // The message carries both the AMap error code and
                                                // its text, so the caller can show or log the cause.
                                                callback.onLocationFailure("定位失败, 错误码: " + amapLocation.getErrorCode() +
                                                        ", 错误信息: " + amapLocation.getErrorInfo());
                                            }
                                        }
                                    }
                                    // 停止定位
                                    stopLocation();
                                }
                            });

                            // 开始定位
                            locationClient.startLocation();
                        } else {
                            // A denial is reported once through the callback, and the request is
                            // not repeated.
                            if (callback != null) {
                                callback.onLocationFailure("请授予位置权限以获取定位信息");
                            }
                        }
                    }
                });
    }

    /**
     * 停止定位
     */
    public void stopLocation() {
        // This does nothing when the client was never created. The listener also calls it after
        // each result, so together with the once-only option a single fix ends the session.
        if (locationClient != null) {
            locationClient.stopLocation();
        }
    }

    /**
     * 释放定位资源
     */
    public void onDestroy() {
        // This does nothing when the client was never created.
        if (locationClient != null) {
            locationClient.onDestroy();
        }
    }
}
