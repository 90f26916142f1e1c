package com.fensadex.ycai;

import android.app.Application;

import com.fensadex.libnetwork.ApiService;
import com.fensadex.libnetwork.convert.DefConvertIml;
import com.fensadex.ycai.config.TokenInterceptor;
import com.hjq.toast.ToastUtils;
import com.tencent.mmkv.MMKV;

/**
 * Sets up what the first screen needs: storage (UserManager reads it when it loads), toasts and
 * the server's base URL. The system property ycai.baseUrl points the app at another server.
 */
public class YcaiApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        MMKV.initialize(this);
        ToastUtils.init(this);
        ApiService.init(System.getProperty("ycai.baseUrl", BuildConfig.BASE_ROOT_IP), new DefConvertIml(), new TokenInterceptor());
    }
}
