/*
 * Base for GET and POST builders: callers chain headers, params, a response type and a cache mode,
 * then run execute either synchronously or with a callback. getCall copies the headers into an
 * OkHttp builder, lets the subclass add method, URL and body, and sends the call on ApiService's
 * shared client. Responses go through parseResponse, which picks the target type, converts with
 * ApiService's converter and may store the raw text in a cache keyed by the URL with its params.
 * Asynchronous outcomes are posted to the main thread.
 */
package com.fensadex.libnetwork;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.arch.core.executor.ArchTaskExecutor;

import com.fensadex.libnetwork.cache.CacheManager;
import com.fensadex.libnetwork.cache.NetCacheEntity;

import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public abstract class Request<T, R extends Request> {
    protected String url;
    protected HashMap<String, String> headers = new HashMap();
    protected HashMap<String, Object> params = new HashMap();
    protected Type type;
    private CacheManager cacheManager;
    protected boolean isPostJson;

    public Request(String url) {

        // The base URL is read when the request is built, so init must already have run.
        this.url = ApiService.getBaseUrl() + url;
    }

    public Request(String baseUrl, String url) {

        this.url = baseUrl + url;
    }

    /*-------缓存相关-------*/
    public static final int CACHE_ONLY = 1;
    public static final int CACHE_FIRST = 2;
    public static final int NET_ONLY = 3;
    public static final int NET_CACHE = 4;
    /**
     * NET_ONLY by default: no cache read and nothing stored.
     */
    private int currentCacheType = NET_ONLY;

    @IntDef({CACHE_ONLY, CACHE_FIRST, NET_ONLY, NET_CACHE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface CacheState {

    }

    public
    @CacheState
    R setCacheState(@CacheState int cacheState) {
        this.currentCacheType = cacheState;
        return (R) this;
    }


    public R addHeader(String key, String data) {
        if (headers == null) {
            headers = new HashMap();
        }
        headers.put(key, data);
        return (R) this;
    }

    /**
     * This replaces the whole map, so headers added earlier with addHeader are dropped. The map is
     * copied, so addHeader on this request leaves the given map as it was.
     */
    public R addHeaders(HashMap<String, String> headers) {
        this.headers = headers != null ? new HashMap<>(headers) : null;
        return (R) this;
    }

    public R addParams(String key, Object data) {
        if (params == null) {
            params = new HashMap();
        }
        params.put(key, data);
        return (R) this;
    }

    /**
     * Only the synchronous execute and callback-less parsing use this type; the async path takes
     * the type from the callback.
     */
    public R responseType(Type type) {
        this.type = type;
        return (R) this;
    }

    public R responseType(Class type) {
        this.type = type;
        return (R) this;
    }


    /**
     * 同步执行
     */
    public BaseResult<T> execute() {
        try {
            // Without a type the call fails before any cache read or network call, with code
            // -1000.
            if (type == null) {
                return BaseResult.createError("同步请求需指明解析type", -1000);
            }
            // CACHE_ONLY returns the cached parse; CACHE_FIRST parses the cache here but still
            // goes on to the network and returns that result.
            if (currentCacheType == CACHE_ONLY || currentCacheType == CACHE_FIRST) {
                NetCacheEntity cacheEntity = readDbCache();
                String jsonContent = cacheEntity.jsonContent;
                BaseResult<T> result = parseResponse(jsonContent, null);
                if (currentCacheType == CACHE_ONLY)
                    return result;
            }
            Response response = getCall().execute();
            if (response.isSuccessful()) {
                String jsonContent = response.body().string();
                return parseResponse(jsonContent, null);
            } else {
                // An HTTP error becomes a failed result carrying the status text and code, e.g.
                // 404 with its message.
                response.close();
                return BaseResult.createError(response.message(), response.code());
            }

        } catch (IOException e) {
            e.printStackTrace();
            // I/O failures, including timeouts, map to code -1000 with the exception message.
            return BaseResult.createError(e.getMessage(), -1000);
        }
    }

    /**
     * 异步执行
     *
     * @param callBack 数据回调callback
     */
    public void execute(BaseResultCallBack callBack) {
        if (callBack == null) return;
        if (currentCacheType == CACHE_ONLY || currentCacheType == CACHE_FIRST) {
            // The cache is read on the calling thread, before any callback is posted.
            NetCacheEntity cacheEntity = readDbCache();
            String jsonContent = cacheEntity.jsonContent;
            BaseResult<T> result = parseResponse(jsonContent, callBack);

            if (currentCacheType == CACHE_ONLY) {
                // CACHE_ONLY reports the cached parse and returns before the network call, so
                // onFinish is not posted on this path.
                ArchTaskExecutor.getMainThreadExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        if (result.success) {
                            callBack.onSuccess(result);
                        } else {
                            callBack.onFaild(result.code, result.desc);
                        }
                    }
                });
                return;
            }
            // With CACHE_FIRST a cached result goes out first, and the network result follows.
            if (result.success) {
                // A cached result that did not parse as a success sends nothing, leaving only the
                // network result.
                ArchTaskExecutor.getMainThreadExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onSuccess(result);
                    }
                });
            }
        }

        getCall().enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                // code keeps its default of -1, so onFaild gets -1 and the exception message.
                BaseResult result = new BaseResult();
                result.success = false;
                result.desc = e.getMessage();
                ArchTaskExecutor.getMainThreadExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onFaild(result.code, result.desc);
                    }
                });
                // Posted after onFaild on the same main-thread executor, so onFinish comes last.
                ArchTaskExecutor.getMainThreadExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onFinish();
                    }
                });
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {

                if (response.isSuccessful()) {
                    // The body is read and parsed on OkHttp's worker thread, before anything is
                    // posted to the main thread.
                    String content = response.body().string();
                    BaseResult<T> result = parseResponse(content, callBack);
                    // A null result can only come from the converter; the HTTP status code and
                    // message are reported instead.
                    if (result == null) {
                        ArchTaskExecutor.getMainThreadExecutor().execute(new Runnable() {
                            @Override
                            public void run() {
                                callBack.onFaild(response.code(), response.message());
                            }
                        });
                    } else {
                        if (result.success) {
                            ArchTaskExecutor.getMainThreadExecutor().execute(new Runnable() {
                                @Override
                                public void run() {
                                    callBack.onSuccess(result);
                                }
                            });

                            //网络+缓存模式
                            if (currentCacheType == NET_CACHE) {
                                insertCache(content);
                            }

                        } else {
                            ArchTaskExecutor.getMainThreadExecutor().execute(new Runnable() {
                                @Override
                                public void run() {
                                    callBack.onFaild(result.code, result.desc);
                                }
                            });
                        }
                    }
                } else {
                    response.close();
                    // A fresh result keeps code -1 and a null desc, so an HTTP error such as 500
                    // reaches onFaild as -1 with no message.
                    BaseResult result = new BaseResult();
                    result.success = false;
                    ArchTaskExecutor.getMainThreadExecutor().execute(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onFaild(result.code, result.desc);
                        }
                    });
                }
                // Runs after every onResponse branch, posted behind the success or failure
                // callback.
                ArchTaskExecutor.getMainThreadExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onFinish();
                    }
                });
            }
        });

    }

    public R postJson(boolean isPostJson) {
        this.isPostJson = isPostJson;
        return (R) this;
    }

    /**
     * 下载文件
     */
    public void executeDownLoad() {

        getCall().enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                BaseResult result = new BaseResult();
                result.success = false;
                result.desc = e.getMessage();
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                if (response.isSuccessful()) {

                }
            }

        });
    }

    /*------缓存逻辑封装 start---------*/

    private void insertCache(String content) {
        if (cacheManager == null) {
            cacheManager = new CacheManager();
        }
        // The cache key is the URL with params as a query string, so the same path with other
        // params is a separate entry; POST requests are keyed the same way although their params
        // go in the body.
        String urls = UrlUtil.generateUrl(url, params);
        cacheManager.insertEntity(NetCacheEntity.create(urls, content));
    }

    private NetCacheEntity readDbCache() {
        if (cacheManager == null) {
            cacheManager = new CacheManager();
        }
        String urls = UrlUtil.generateUrl(url, params);
        NetCacheEntity netCacheByUrl = cacheManager.findNetCacheByUrl(urls);
        // A miss returns an empty entity instead of null, so callers can read jsonContent without
        // a null check.
        return netCacheByUrl != null ? netCacheByUrl : new NetCacheEntity();
    }
    /*-------缓存逻辑封装 end--------*/


    private BaseResult<T> parseResponse(String content, BaseResultCallBack callBack) {
        BaseResult<T> result = new BaseResult<>();

        try {

            if (callBack != null) {
                // 获取泛型类型
                Type superType = callBack.getClass().getGenericInterfaces()[0];
                superType = ((ParameterizedType) superType).getActualTypeArguments()[0];
                // The converter gets the payload type, not BaseResult<User>, and returns the whole
                // wrapper.
                result = (BaseResult<T>) ApiService.convert.convert(content, superType);
            } else if (type != null) {
                result = (BaseResult<T>) ApiService.convert.convert(content, type);
            } else {
                // With neither a callback nor a type, result stays a failure with code -1 and this
                // message.
                result.desc = ("parseResponse: 无法解析 ，" + " url = " + url);
            }
            // Only code 200 keeps the converter's success flag; any other code, e.g. 0 or 500,
            // forces it false.
            if (result != null && result.code != 200) {
                result.success = false;
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Any exception leaves the fresh result in place: success false, code -1, desc set to
            // the exception message.
            result.desc = e.getMessage();
        }
        // In every mode but NET_ONLY the raw content is stored once it parses as a success.
        if (currentCacheType != NET_ONLY && result != null && result.success) {
            insertCache(content);
        }
        return result;
    }

    protected Call getCall() {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder();
        // Every header goes on as added; a null value throws NullPointerException here rather than
        // reaching OkHttp.
        for (String key : headers.keySet()) {
            builder.addHeader(key, Objects.requireNonNull(headers.get(key)));
        }
        okhttp3.Request okHttpRequest = generateRequest(builder);
        return ApiService.httpClient.newCall(okHttpRequest);
    }

    protected abstract okhttp3.Request generateRequest(okhttp3.Request.Builder builder);

}
