/*
 * Receives a request's parsed result or failure, then a completion signal.
 */
package com.fensadex.libnetwork;

/**
 * 回调接口
 */

public interface BaseResultCallBack<T> {

    //成功返回
    void onSuccess(BaseResult<T> result);

    //失败返回
    void onFaild(int code, String msg);

    void onFinish();

}
