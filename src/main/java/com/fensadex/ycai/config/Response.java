/*
 * Callback shapes for results: a plain value, a value with a message string, or a Boolean with a
 * message.
 */
package com.fensadex.ycai.config;

public interface Response {
    interface SimpleCallBack<T>{
        void onResponse(T t);
    }

    interface Fun<T>{
        void onResponse(T t, String s);
    }

    interface FunBoolean{
        void onResponse(Boolean b, String s);
    }
}
