/*
 * Holds a parsed response: server code, message, payload and success flag; code starts at -1, and
 * createError builds a failed result.
 */
package com.fensadex.libnetwork;

import java.io.Serializable;

/**
 * 请求返回的基类
 */

public class BaseResult<T> implements Serializable {
    public int code = -1;// 状态码
    public String desc;// 提示
    public T data;// 数据
    public boolean success;// 是否成功

    public static BaseResult createError(String desc, int code) {
        BaseResult baseResult = new BaseResult();
        baseResult.success = false;
        baseResult.desc = desc;
        baseResult.code = code;
        return baseResult;
    }
}
