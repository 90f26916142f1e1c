/*
 * OkHttp interceptor that adds platform and app-type headers to every request. When UserManager
 * holds a non-empty token, it also adds an Authorization header carrying the raw token.
 */
package com.fensadex.ycai.config;

import android.text.TextUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;

public class TokenInterceptor implements Interceptor {


    @Override
    public okhttp3.Response intercept(Chain chain) throws IOException {
        String token = UserManager.get().getToken();
        Request.Builder builder = chain.request().newBuilder().header("Xplatform", "android").header("appType", "1");
        // header replaces any existing value with the same name.
        if (!TextUtils.isEmpty(token)) {
            builder.header("Authorization", token);
        }
        return chain.proceed(builder.build());
    }
}
