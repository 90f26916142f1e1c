/*
 * Builds the OkHttp POST for a Request, sending params either as a form body or, after
 * postJson(true), as one JSON object; unlike GET, the URL carries no query string.
 */
package com.fensadex.libnetwork;

import com.alibaba.fastjson.JSON;

import java.util.Map;
import java.util.Set;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PostRequest<T> extends Request<T, PostRequest> {
    public PostRequest(String url) {
        super(url);
    }

    public PostRequest(String baseUrl, String url) {
        super(baseUrl, url);
    }

    @Override
    protected okhttp3.Request generateRequest(okhttp3.Request.Builder builder) {
        if (!isPostJson) {

            FormBody.Builder formBuilder = new FormBody.Builder();
            Set<Map.Entry<String, Object>> entries = params.entrySet();
            for (Map.Entry<String, Object> item : entries) {
                // Each value is sent as its String.valueOf text, so a null value becomes "null".
                formBuilder.add(item.getKey(), String.valueOf(item.getValue()));
            }
            return builder.post(formBuilder.build()).url(url).build();

        }
        String content = JSON.toJSONString(params);

        // 定义媒体类型
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");

        // The second post call replaces the empty form body, so only the JSON body is sent.
        return builder.post(new FormBody.Builder().build()).url(url).post(RequestBody.create(content, JSON)).build();
    }

}
