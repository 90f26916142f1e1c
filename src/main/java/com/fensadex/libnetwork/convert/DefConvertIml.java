/*
 * Parses a response body with fastjson into BaseResult. It copies desc and code, then
 * re-serializes the payload and parses it into the requested Type.
 */
package com.fensadex.libnetwork.convert;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fensadex.libnetwork.BaseResult;

import java.lang.reflect.Type;

/**
 * 将code desc data 字段处理 存在BaseResult 中 方便其他的不是该字段的做兼容 只要重写该类就可以了
 *
 * @param <T>
 */
public class DefConvertIml<T> implements IConvert<T> {
    @Override
    public BaseResult<T> convert(String json, Type type) {
        BaseResult<T> baseResult = new BaseResult<>();
        try {
            JSONObject jsonObject = JSONObject.parseObject(json);
            baseResult.success = true;
            baseResult.desc = jsonObject.getString("desc");
            baseResult.code = jsonObject.getIntValue("code");
            Object obj = jsonObject.get("data");
            // A missing or null data field falls back to datas. If both are absent, null is
            // serialized and parsed.
            if (obj == null) {
                obj = jsonObject.get("datas");
            }
            baseResult.data = JSON.parseObject(JSONObject.toJSONString(obj), type);
        } catch (Exception e) {
            // Any parse failure, including null or malformed input, returns success false with
            // code -1000 instead of throwing.
            String message = e.getMessage();
            baseResult.success = false;
            baseResult.code = -1000;
            baseResult.desc = "json convert error:" + message;
        }
        return baseResult;
    }
}
