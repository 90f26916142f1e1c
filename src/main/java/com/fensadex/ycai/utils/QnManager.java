/*
 * Uploads files to Qiniu storage and turns the stored key into a public link, either
 * asynchronously through a callback (upload) or blocking on the calling thread (syncUpload,
 * syncUpload2). getQnToken fetches an upload token from the app's API and, as a side effect, sets
 * the link base in UrlConfig and the key prefix rootAddress that upload puts in front of its keys,
 * so upload's links and keys depend on a token fetch having run first. All three upload methods
 * share one lazily built UploadManager, whose configuration comes from the first call that creates
 * it. startUploadImage ties these together by caching the image token and fetching a new one on
 * demand.
 */
package com.fensadex.ycai.utils;

import android.text.TextUtils;

import com.hjq.toast.ToastUtils;
import com.qiniu.android.collect.Config;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.tangxg.libcommon.utils.TLog;
import com.fensadex.libnetwork.ApiService;
import com.fensadex.libnetwork.BaseResult;
import com.fensadex.libnetwork.BaseResultCallBack;
import com.fensadex.ycai.config.Response;
import com.fensadex.ycai.config.UrlConfig;
import com.fensadex.ycai.entity.QnTokenResp;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class QnManager {

    /**
     * Cached token for image uploads; set and cleared only by startUploadImage, which treats null
     * or empty as "fetch a new token".
     */
    public static String imgToken;
    /**
     * Holds the last token received by getQnToken, whichever kind of upload asked for it.
     */
    public static String videoToken;
    /**
     * Created once by whichever upload method runs first and then shared by all of them, so the
     * timeouts, retries and host override are fixed at that moment.
     */
    private static UploadManager uploadManager;
    /**
     * Key prefix taken from the token response in getQnToken; it stays null until that call has
     * succeeded.
     */
    private static String rootAddress;

    /**
     * Asynchronous upload: callBack gets the full image link on success and an empty string on any
     * failure, including a response without "key" or "hash", and it never gets null.
     */
    public static void upload(String filePath, String token, Response.SimpleCallBack<String> callBack) {
        if (uploadManager == null) {
            Configuration config = new Configuration.Builder()
                    .connectTimeout(10) // 链接超时 10秒
                    .useHttps(true)               // 是否使用https上传域名
                    .responseTimeout(10) // 服务器响应超时 10秒
                    .recorder(null)           // 不记录上传进度文件
                    .retryMax(2)               // 失败重试次数
                    .build();
            // Applies the optional host override before the manager is built, since the manager is
            // created from this config.
            upHost(config);
            uploadManager = new UploadManager(config);
        }
        // The key is rootAddress, then "file_qn_", then a random UUID, so each upload gets its own
        // key; with rootAddress "img/" the key is "img/file_qn_<uuid>".
        String keyname = rootAddress + "file_qn_" + UUID.randomUUID().toString();
        uploadManager.put(filePath, keyname, token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                long start = System.currentTimeMillis();
                if (info.isOK()) {
                    try {
                        TLog.info("Json =" + response.toString() + info.toString());
                        String qukey = response.getString("key");
                        String hash = response.getString("hash");
                        TLog.info("--------------------------------\n上传成功");
                        // The link is built from the key the server returned rather than the one
                        // sent, so a rewritten key still gives a working link.
                        String url = UrlConfig.getQinImageUrl() + qukey;
                        callBack.onResponse(url);
                    } catch (JSONException e) {
                        TLog.info("上传失败 e:" + e.getMessage());
                        callBack.onResponse("");
                    }
                } else {
                    TLog.info("上传失败");
                    callBack.onResponse("");
                }
            }
        }, null);
    }

    /**
     * Blocking upload that must not run on the main thread; it returns the video or image link on
     * success, null if the response lacks "key" or "hash", and the SDK's error text from
     * info.error when the upload itself fails.
     */
    public static String syncUpload(boolean isVideo, String filePath, String token) {
        if (uploadManager == null) {
            Configuration config = new Configuration.Builder()
                    .connectTimeout(10) // 链接超时 10秒
                    .useHttps(true)               // 是否使用https上传域名
                    .responseTimeout(10) // 服务器响应超时 10秒
                    .recorder(null)           // 不记录上传进度文件
                    .retryMax(2)               // 失败重试次数
                    .build();
            upHost(config);
            uploadManager = new UploadManager(config);
        }
        // Unlike upload, this key has no rootAddress prefix. The random UUID gives each upload its
        // own key, as in upload.
        String fileName = "file_qn_" + UUID.randomUUID().toString();
        ResponseInfo info = uploadManager.syncPut(filePath, fileName, token, null);
        if (info.isOK()) {
            try {
                JSONObject response = info.response;
                TLog.info("Json =" + response.toString() + info.toString());
                String qukey = response.getString("key");
                String hash = response.getString("hash");
                TLog.info("--------------------------------\n上传成功");
                // 拼接成视频或图片链接
                return isVideo ? UrlConfig.getQinVideoUrl() + qukey : UrlConfig.getQinImageUrl() + qukey;
            } catch (JSONException e) {
                TLog.info("上传失败");
                return null;
            }
        } else {
            return info.error;
        }
    }

    /**
     * Blocking upload for text files under a "file_json_<uuid>.txt" key; the link uses the video
     * base URL, and any failure returns null.
     */
    public static String syncUpload2(String filePath, String token) {
        if (uploadManager == null) {
            Configuration config = new Configuration.Builder()
                    .connectTimeout(10) // 链接超时 10秒
                    .useHttps(true)               // 是否使用https上传域名
                    .responseTimeout(10) // 服务器响应超时 10秒
                    .recorder(null)           // 不记录上传进度文件
                    .retryMax(2)               // 失败重试次数
                    .build();
            upHost(config);
            uploadManager = new UploadManager(config);
        }
        String fileName = "file_json_" + UUID.randomUUID().toString() + ".txt";
        ResponseInfo info = uploadManager.syncPut(filePath, fileName, token, null);
        if (info.isOK()) {
            try {
                JSONObject response = info.response;
                TLog.info("Json =" + response.toString() + info.toString());
                String qukey = response.getString("key");
                String hash = response.getString("hash");
                TLog.info("--------------------------------\n上传成功");
                // 拼接成文件链接
                return UrlConfig.getQinVideoUrl() + qukey;
            } catch (JSONException e) {
                TLog.info("上传失败");
                return null;
            }
        } else {
            TLog.info("上传失败");
            return null;
        }
    }

    /**
     * The system property ycai.qiniuUpHost (host:port) sends the uploads and the SDK's zone query to
     * that host over http; without it the SDK's own hosts stand.
     */
    private static void upHost(Configuration config) {
        String host = System.getProperty("ycai.qiniuUpHost");
        if (host != null) {
            config.zone = new FixedZone(new String[]{host});
            config.useHttps = false;
            Config.preQueryHost = host;
        }
    }

    /**
     * The isVideo flag is not read; every call requests the same token endpoint. callBack is not
     * called if it is null, and it gets null when the request fails or reports no success.
     */
    public static void getQnToken(boolean isVideo, Response.SimpleCallBack<String> callBack) {
        if (callBack == null) return;
        ApiService.get("qiniu/token/card")
                .execute(new BaseResultCallBack<QnTokenResp>() {
                    @Override
                    public void onSuccess(BaseResult<QnTokenResp> result) {
                        if (result != null && result.success) {
                            String token = result.data.token;
                            // Overwrites the global link base, so links built after this point use
                            // the path from the latest token response.
                            UrlConfig.QINIU_URL = result.data.getPath();
                            rootAddress = result.data.rootAddress;
                            videoToken = token;
                            callBack.onResponse(token);
                        } else {
                            callBack.onResponse(null);
                        }
                    }

                    @Override
                    public void onFaild(int errorCode, String errorMsg) {
                        //失败回调
                        ToastUtils.show(errorMsg);
                        callBack.onResponse(null);
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    /**
     * Reuses the cached imgToken, and drops it when an upload with it fails (it may have expired),
     * so the next upload fetches a new one. Otherwise it fetches a token, caches it and uploads
     * inside the callback.
     */
    public static void startUploadImage(String path, Response.SimpleCallBack<String> callBack) {
        if (!TextUtils.isEmpty(imgToken)) {
            // An empty url means the upload failed, so the token is cleared and the next call goes
            // through getQnToken.
            upload(path, imgToken, url -> {
                if (TextUtils.isEmpty(url)) imgToken = null;
                callBack.onResponse(url);
            });
        } else {
            QnManager.getQnToken(false, new Response.SimpleCallBack<String>() {
                @Override
                public void onResponse(String token) {
                    imgToken = token;
                    QnManager.upload(path, imgToken, callBack);
                }
            });
        }
    }
}
