package com.fensadex.libnetwork.convert;

import com.fensadex.libnetwork.BaseResult;

import java.lang.reflect.Type;

public interface IConvert<T> {
    /**
     * 将网络请求的 嗲阿金数据转换为 BaseResult
     *
     * @param json 数据
     * @param type 自己 想要专换 的类型
     * @return BaseResult
     */
    BaseResult<T> convert(String json, Type type);
}
