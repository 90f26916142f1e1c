/*
 * Saves the body of an OkHttp response as a file in the public Downloads directory and reports the
 * saved path, or the failure, to a listener. download reads the Content-Type header and passes it
 * with the name and response to downloadSingleThread. On Android 10 and later,
 * downloadSingleThread creates a MediaStore Downloads entry; on older versions it opens a File
 * directly. It then copies the body stream in 4096-byte chunks. The listener is called
 * synchronously on the calling thread, and a partly written file is deleted when copying fails
 * with an IOException.
 */
package com.fensadex.ycai.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Headers;
import okhttp3.Response;

public class DownloadUtil {

    // 缓冲区大小
    private static final int BUFFER_SIZE = 4096;

    // 定义一个回调接口，用于通知下载结果
    public interface OnDownloadListener {
        void onDownloadSuccess(String filePath);

        void onDownloadFailed(Exception e);
    }

    /**
     * 从HTTP响应中下载文件
     *
     * @param context      上下文，用于获取ContentResolver
     * @param response OkHttp的Response对象
     * @param fileName     文件名
     * @param mode      下载模式
     * @param listener     下载结果回调监听器
     */
    public static void download(Context context, Response response, String fileName, int mode, OnDownloadListener listener) {
        try {

            // 获取HTTP响应头信息
            Headers responseHeaders = response.headers();
            // Null when the header is absent. On Android 10 and later it is stored as the
            // MIME_TYPE column as is.
            String mimeType = response.header("Content-Type");
            // 支持多线程下载的条件：
            // 1. Android 10+ 不支持直接获取文件路径，只能用单线程
            // 2. 必须有Content-Length才能计算分片
            boolean isMultiThread = Build.VERSION.SDK_INT < Build.VERSION_CODES.Q &&
                    responseHeaders.get("Content-Length") != null;
            // 不满足多线程条件时执行单线程下载
            if (!isMultiThread) {
                downloadSingleThread(context, fileName, mimeType, response, listener);
            } else {
                // There is no multi-thread download, so these files take the single-thread one too.
                downloadSingleThread(context, fileName, mimeType, response, listener);
            }
        } catch (Exception e) {
            // Errors from either storage path, including ones rethrown after a partial file is
            // deleted, are reported here instead of being thrown to the caller.
            listener.onDownloadFailed(e);
        }
    }

    private static void downloadSingleThread(Context context, String fileName, String mimeType, Response response, OnDownloadListener listener) throws Exception {
        String savedFilePath;
        Uri uri = null;
        OutputStream os;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Scoped Storage 方式 (Android 10+)
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
            values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS);

            ContentResolver resolver = context.getContentResolver();
            uri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values);

            if (uri != null) {
                os = resolver.openOutputStream(uri);
                // On Android 10 and later the reported path is relative, for example
                // "Download/report.pdf", not an absolute path as on older versions.
                savedFilePath = Environment.DIRECTORY_DOWNLOADS + "/" + fileName;
            } else {
                // A null insert result becomes an IOException, so download reports it through
                // onDownloadFailed.
                throw new IOException("MediaStore insert failed");
            }
        } else {
            // 传统外部存储方式 (Android 9 及以下)
            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), fileName);
            os = new FileOutputStream(file);
            // 获取文件保存的绝对路径
            savedFilePath = file.getAbsolutePath();
        }
        // try-with-resources closes both streams even on failure. out is the same stream as os, so
        // the stream opened above is closed too.
        try (InputStream is = response.body().byteStream(); OutputStream out = os) {
            byte[] buffer = new byte[BUFFER_SIZE];
            int len;
            // read returns -1 only at the end of the body. Writing just len bytes keeps a final
            // short chunk from carrying stale buffer bytes.
            while ((len = is.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } catch (IOException e) {
            // A body cut short leaves no partial file behind.
            if (uri != null) {
                // The MediaStore entry is removed through its Uri on Android 10 and later; on
                // older versions the File is removed by its absolute path.
                context.getContentResolver().delete(uri, null, null);
            } else {
                new File(savedFilePath).delete();
            }
            // Rethrowing passes the original error on to download's catch.
            throw e;
        }
        // Reached only after the whole body was copied and both streams were closed.
        listener.onDownloadSuccess(savedFilePath);
    }
}
