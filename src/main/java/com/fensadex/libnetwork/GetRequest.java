/*
 * Builds the OkHttp GET for a Request: params become an encoded query string on the full URL, on a
 * builder that already holds the headers.
 */
package com.fensadex.libnetwork;

public class GetRequest<T> extends Request<T, GetRequest> {
    public GetRequest(String url) {
        super(url);
    }

    public GetRequest(String baseUrl, String url) {
        super(baseUrl, url);
    }

    @Override
    protected okhttp3.Request generateRequest(okhttp3.Request.Builder builder) {
        String urls = UrlUtil.generateUrl(url, params);
        return builder.get()
                .url(urls)
                .build();
    }
}
