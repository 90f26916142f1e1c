/*
 * Keeps the shared networking setup (base URL, default headers, OkHttp client, response converter)
 * in static fields and hands out GET and POST request builders that read it. Each factory builds a
 * Request subclass and, when the default header map is non-empty, gives it a copy of that map;
 * callers then chain params and call execute. Server-sent-event streams each get their own client
 * and are tracked under a random ID until cancelled.
 */
package com.fensadex.libnetwork;

import com.fensadex.libnetwork.convert.DefConvertIml;
import com.fensadex.libnetwork.convert.IConvert;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;
import okhttp3.sse.EventSource;
import okhttp3.sse.EventSourceListener;
import okhttp3.sse.EventSources;

/**
 * 请求工具类
 */

public class ApiService<T> {

    /**
     * Prefixed to every path passed to get, downLoad, post and startSSEByPost; the Request
     * constructor reads it when the request is created, so a later init does not change requests
     * already built.
     */
    private static String baseUrl;
    private static HashMap<String, String> headers = new HashMap();
    /**
     * Every Request.getCall uses this client, and only the three-argument init builds it, so that
     * overload must run before any request executes.
     */
    protected static OkHttpClient httpClient;
    /**
     * Turns response text into a BaseResult; both init overloads fall back to DefConvertIml when
     * given null.
     */
    protected static IConvert convert;
    // 用于管理SSE的连接
    private static final Map<String, EventSource> sseConnections = new HashMap<>();


    public static void init(String baseUrl, IConvert convert) {
        ApiService.baseUrl = baseUrl;
        if (convert == null) {
            convert = new DefConvertIml();
        }
        ApiService.convert = convert;
    }

    public static void init(String baseUrl, IConvert convert, Interceptor header) {
        ApiService.baseUrl = baseUrl;
        if (headers != null) {
            ApiService.headers = headers;
        }

        if (convert == null) {
            convert = new DefConvertIml();
        }
        ApiService.convert = convert;


        // Logs full request and response bodies on the shared client; the caller's interceptor, if
        // any, is added after it, so it runs later in the chain.
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .connectTimeout(10, TimeUnit.SECONDS)
                .addInterceptor(logging);
        if (header != null)
            builder.addInterceptor(header);

        httpClient = builder.build();
    }

    /**
     * Requests take a copy of this map through addHeaders, so headers added on a request stay on
     * that request.
     */
    public static void setHeaders(HashMap<String, String> headers) {
        ApiService.headers = headers;
    }

    public static String getBaseUrl() {
        return baseUrl;
    }

    public static <T> GetRequest<T> get(String url) {

        GetRequest<T> getRequest = new GetRequest<>(url);
        if (headers != null && !headers.isEmpty()) {
            getRequest.addHeaders(headers);
        }

        return getRequest;
    }

    public static <T> GetRequest<T> getByFullUrl(String url) {

        // An empty base URL keeps the given URL unchanged, for callers that already have a full
        // address.
        GetRequest<T> getRequest = new GetRequest<>("", url);
        if (headers != null && !headers.isEmpty()) {
            getRequest.addHeaders(headers);
        }

        return getRequest;
    }


    public static <T> GetRequest<T> downLoad(String url) {

        GetRequest<T> getRequest = new GetRequest<>(url);
        if (headers != null && !headers.isEmpty())
            getRequest.addHeaders(headers);

        return getRequest;
    }


    /**
     * Params go in a form body unless postJson(true) is set on the returned request.
     */
    public static PostRequest post(String url) {

        PostRequest postRequest = new PostRequest(url);
        if (headers != null && !headers.isEmpty())
            postRequest.addHeaders(headers);

        return postRequest;
    }


    /**
     * 创建SSE连接
     *
     * @param url      服务器地址
     * @param token    Authorization 请求头的值
     * @param listener 事件监听器
     * @return SSE连接的唯一ID
     */
    public static String startSSEByGet(String url, String token, EventSourceListener listener) {
        // 生成唯一连接ID
        String connectionId = UUID.randomUUID().toString();
        // 创建请求
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder();
        builder.addHeader("Authorization", token);
        // The URL is used as given; unlike startSSEByPost, the base URL is not prepended.
        okhttp3.Request request = builder.get().url(url).build();
        // 创建OkHttpClient
        OkHttpClient client = new OkHttpClient.Builder().connectTimeout(30, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build();
        // 创建EventSource Factory
        EventSource.Factory factory = EventSources.createFactory(client);
        // 创建EventSource实例并保存
        EventSource eventSource = factory.newEventSource(request, listener);
        // The entry stays until stopSSE or stopAllSSE removes it, even after the stream ends on
        // its own.
        sseConnections.put(connectionId, eventSource);
        return connectionId;
    }

    public static String startSSEByPost(String url, String token, String json, EventSourceListener listener) {
        // 生成唯一连接ID
        String connectionId = UUID.randomUUID().toString();
        // 创建请求
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder();
        builder.addHeader("Authorization", token);

        // 创建OkHttpClient
        OkHttpClient client = new OkHttpClient.Builder().connectTimeout(30, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build();


        // 定义媒体类型
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");


        // The path is appended to the static base URL, and the JSON string is sent as given as the
        // body.
        okhttp3.Request request = builder.url(baseUrl + url).post(RequestBody.create(json, JSON)).build();
        // 创建EventSource
        EventSource.Factory factory = EventSources.createFactory(client);
        EventSource eventSource = factory.newEventSource(request, listener);
        sseConnections.put(connectionId, eventSource);
        return connectionId;
    }

    /**
     * 关闭指定的SSE连接
     *
     * @param connectionId 连接ID
     */
    public static void stopSSE(String connectionId) {
        // Null, empty or unknown IDs are ignored, so calling this twice for one ID does nothing
        // the second time.
        if (connectionId == null || connectionId.isEmpty()) {
            return;
        }
        EventSource eventSource = sseConnections.get(connectionId);
        if (eventSource != null) {
            eventSource.cancel();
            sseConnections.remove(connectionId);
        }
    }

    /**
     * 关闭所有SSE连接
     */
    public static void stopAllSSE() {
        // Cancels every tracked stream, then empties the map in one step so no ID stays valid.
        for (EventSource eventSource : sseConnections.values()) {
            eventSource.cancel();
        }
        sseConnections.clear();
    }


}
