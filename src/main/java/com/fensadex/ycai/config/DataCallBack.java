/*
 * One- and two-argument completion callbacks, used as DataCallBack.SimpleComplete and
 * SimpleComplete2.
 */
package com.fensadex.ycai.config;

public interface DataCallBack {

    interface SimpleComplete<T> {
        void complete(T t);
    }

    interface SimpleComplete2<T, T2> {
        void complete(T t, T2 t2);
    }
}
