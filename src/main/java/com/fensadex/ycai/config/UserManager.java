/*
 * Singleton that keeps the login token and user info in memory and in the default MMKV store.
 * Reads fall back to storage when the memory copy is empty, so values survive restarts. Saves
 * write both copies, and removeLoginInfo clears both.
 */
package com.fensadex.ycai.config;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.tencent.mmkv.MMKV;
import com.fensadex.ycai.entity.LoginInfo;

public class UserManager {
    /**
     * Created eagerly when the class loads, and its constructor reads MMKV, so MMKV must be
     * initialized before the first use.
     */
    private static UserManager manager = new UserManager();

    private UserManager() {
        String s1 = MMKV.defaultMMKV().decodeString(KEY_TOKEN);
        if (!TextUtils.isEmpty(s1)) {
            token = s1;
        }
    }

    public static UserManager get() {
        return manager;
    }

    private String token;
    private LoginInfo loginInfo;

    public static final String KEY_USER_INFO = "key_LoginInfo";
    public static final String KEY_TOKEN = "key_token";

    public String getToken() {
        // A null or empty token triggers a storage read on every call.
        if (TextUtils.isEmpty(token)) {
            token = MMKV.defaultMMKV().decodeString(KEY_TOKEN);
        }
        return token;
    }



    /**
     * Clears the stored token and user info and both in memory.
     */
    public void removeLoginInfo() {
        MMKV.defaultMMKV().remove(KEY_TOKEN);
        MMKV.defaultMMKV().remove(KEY_USER_INFO);
        token = null;
        loginInfo = null;
    }

    public void saveLoginInfo(LoginInfo loginInfo1) {
        loginInfo = loginInfo1;
        MMKV.defaultMMKV().encode(KEY_USER_INFO, JSON.toJSONString(loginInfo));

    }

    public LoginInfo getLoginInfo() {
        // Parsed from storage once and then cached; removeLoginInfo resets the cache.
        if (loginInfo == null) {
            String data = MMKV.defaultMMKV().decodeString(KEY_USER_INFO);
            loginInfo = JSON.parseObject(data, LoginInfo.class);
        }
        return loginInfo;
    }
    public void saveToken(String token) {
        this.token=token;
        MMKV.defaultMMKV().encode(KEY_TOKEN,token);
    }
    /**
     * Login is judged only by a non-empty token; stored user info is not checked.
     */
    public boolean isLoginSucess(){
        return !TextUtils.isEmpty(UserManager.get().getToken());
    }
}
