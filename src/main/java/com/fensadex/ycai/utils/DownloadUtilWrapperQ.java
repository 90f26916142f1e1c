/*
 * Downloads a URL on a background thread into the shared Downloads collection through MediaStore,
 * and reports to an OnDownloadListener. download() opens the HTTP connection and names the file
 * with parseFileName. It then inserts a MediaStore row and streams the body into that row with
 * copy, which reports percent progress. On success the listener gets onDownloadTitle and then
 * onDownloadSuccess with the row's content URI; on any exception the row is deleted and
 * onDownloadFailed is called. Every listener call arrives on the worker thread, not on the main
 * thread.
 */
package com.fensadex.ycai.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.tangxg.libcommon.utils.TLog;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadUtilWrapperQ {
    private final Context context;
    private final String downloadUrl;
    private final DownloadUtilPreQ.OnDownloadListener listener;

    public DownloadUtilWrapperQ(Context context, String downloadUrl, DownloadUtilPreQ.OnDownloadListener listener) {
        // Only the application context is kept, so the worker thread, which can outlive the
        // caller, holds no reference to a shorter-lived context.
        this.context = context.getApplicationContext();
        this.downloadUrl = downloadUrl;
        this.listener = listener;
    }

    /**
     * Each call starts its own thread and inserts its own MediaStore row, so two calls for the
     * same URL produce two separate entries.
     */
    public void download() {
        new Thread(() -> {
            InputStream is = null;
            OutputStream os = null;
            Uri uri = null;
            try {
                URL url = new URL(downloadUrl);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.connect();

                int responseCode = conn.getResponseCode();
                // Any status other than 200 is thrown before a row is inserted, so uri is still
                // null and the catch has nothing to delete.
                if (responseCode != HttpURLConnection.HTTP_OK) {
                    throw new Exception("HTTP error code: " + responseCode);
                }

                // 获取文件名
                String contentDisposition = conn.getHeaderField("Content-Disposition");
                String mimeType = conn.getContentType();
                String fileName = parseFileName(contentDisposition, downloadUrl);
                TLog.info("FFFFFFF--------------" + fileName);
                ContentValues values = new ContentValues();
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
                // RELATIVE_PATH places the entry under the Downloads directory;
                // MediaStore.Downloads and RELATIVE_PATH both need API 29.
                values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType != null ? mimeType : "application/octet-stream");
                values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS);

                ContentResolver resolver = context.getContentResolver();
                // The returned content URI is both where the bytes are written and what
                // onDownloadSuccess reports; null means the provider refused the row.
                uri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values);
                if (uri == null) throw new Exception("MediaStore insert failed");

                os = resolver.openOutputStream(uri);
                is = conn.getInputStream();

                // getContentLength is -1 when the server sends no length, and copy then writes the
                // body without progress callbacks.
                int totalBytes = conn.getContentLength();
                copy(is, os, totalBytes, listener);

                os.flush();

                // The title callback always comes before the success callback and never follows a
                // failure.
                listener.onDownloadTitle(fileName);
                // 下载完成
                listener.onDownloadSuccess(uri.toString());

            } catch (Exception e) {
                // A row inserted for a download that then failed is removed, so no partial file stays.
                if (uri != null) context.getContentResolver().delete(uri, null, null);
                listener.onDownloadFailed(e);
            } finally {
                try {
                    if (is != null) is.close();
                    if (os != null) os.close();
                } catch (Exception ignored) {}
            }
        }).start();
    }

    /**
     * Copies the body to os, reporting progress in percent when totalBytes is known.
     * DownloadUtilPreQ copies through it too.
     */
    static void copy(InputStream is, OutputStream os, int totalBytes, DownloadUtilPreQ.OnDownloadListener listener) throws IOException {
        // readBytes is a long so readBytes * 100 cannot overflow on large files; for example,
        // 4,096 of 8,192 bytes gives 409,600 / 8,192 = 50 percent.
        long readBytes = 0;
        byte[] buffer = new byte[8192];
        int len;

        while ((len = is.read(buffer)) != -1) {
            os.write(buffer, 0, len);
            readBytes += len;
            // A total of 0 or -1 skips progress, which also avoids division by zero; the same
            // percent can be reported for several reads in a row.
            if (totalBytes > 0) {
                int progress = (int) (readBytes * 100 / totalBytes);
                listener.onDownloadProgress(progress);
            }
        }
    }

    /**
     * 从Content-Disposition或URL解析文件名，处理编码问题
     */
    static String parseFileName(String contentDisposition, String fallbackUrl) {
        // Order of choice: the name from Content-Disposition, else the last URL segment, else
        // download_ plus the current milliseconds. After that, a filename*= header, or a name made
        // of fn_ followed by 30 or more hex digits or dashes (any case), is also replaced by the
        // timestamp name.
        String fileName = null;

        try {
            if (contentDisposition != null && contentDisposition.contains("filename=")) {
                // 尝试解析 filename，有可能是URL编码
                fileName = contentDisposition.substring(contentDisposition.indexOf("filename=") + 9).split(";")[0].replace("\"", "").trim();

                // 文件名可能是 UTF-8 URL 编码，这里尝试解码
                fileName = java.net.URLDecoder.decode(fileName, "UTF-8");
            }

            if (TextUtils.isEmpty(fileName)) {
                // URL解码
                if (fallbackUrl != null) {
                    String urlPart = fallbackUrl.substring(fallbackUrl.lastIndexOf("/") + 1);
                    fileName = java.net.URLDecoder.decode(urlPart, "UTF-8");
                }
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        if (TextUtils.isEmpty(fileName)) {
            fileName = "download_" + System.currentTimeMillis();
        }

        // 屏蔽 filename* 形式
        if (contentDisposition != null && contentDisposition.contains("filename*=")) {
            fileName = "download_" + System.currentTimeMillis();
        }

        // 屏蔽 fn_ 前缀 + 超长随机码
        if (fileName.matches("(?i)fn_[0-9a-f\\-]{30,}")) {
            fileName = "download_" + System.currentTimeMillis();
        }

        return fileName;
    }
}
