package com.fensadex.ycai.utils;

import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one file into the public Download folder (below Android 10). All work and all
 * callbacks run on a new thread.
 */
public class DownloadUtilPreQ {
    private final String downloadUrl;
    private final OnDownloadListener listener;

    public interface OnDownloadListener {
        void onDownloadSuccess(String result);

        void onDownloadTitle(String title);

        void onDownloadProgress(int progress);

        void onDownloadFailed(Exception e);
    }

    private DownloadUtilPreQ(String downloadUrl, OnDownloadListener listener) {
        this.downloadUrl = downloadUrl;
        this.listener = listener;
    }

    public static DownloadUtilPreQ getInstance(String downloadUrl, String savePath, int mode, OnDownloadListener listener) {
        return new DownloadUtilPreQ(downloadUrl, listener);
    }

    /**
     * An empty fileName takes the name DownloadUtilWrapperQ parses from Content-Disposition or the
     * URL. Success reports the file's absolute path.
     */
    public void download(String fileName) {
        new Thread(() -> {
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(downloadUrl).openConnection();
                if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    throw new Exception("HTTP error code: " + conn.getResponseCode());
                }
                String name = TextUtils.isEmpty(fileName)
                        ? DownloadUtilWrapperQ.parseFileName(conn.getHeaderField("Content-Disposition"), downloadUrl) : fileName;
                File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), name);
                try (InputStream is = conn.getInputStream(); OutputStream os = new FileOutputStream(file)) {
                    DownloadUtilWrapperQ.copy(is, os, conn.getContentLength(), listener);
                } catch (Exception e) {
                    // A download that fails once the file is created leaves no partial file.
                    file.delete();
                    throw e;
                }
                listener.onDownloadTitle(name);
                listener.onDownloadSuccess(file.getAbsolutePath());
            } catch (Exception e) {
                listener.onDownloadFailed(e);
            }
        }).start();
    }
}
