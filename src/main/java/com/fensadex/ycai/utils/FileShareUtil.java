package com.fensadex.ycai.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.hjq.toast.ToastUtils;

import java.io.File;

/**
 * Shares one downloaded file through the system chooser.
 */
public class FileShareUtil {

    /**
     * Android 10+: the file is already a content:// URI (MediaStore).
     */
    public static void shareFileByQ(Context context, String contentUri) {
        if (missing(contentUri)) return;
        share(context, Uri.parse(contentUri));
    }

    /**
     * Below Android 10: a file path, handed out through the app's FileProvider.
     */
    public static void shareFile(Context context, String path) {
        if (missing(path)) return;
        share(context, FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(path)));
    }

    /**
     * No file yet (download failed or unfinished): nothing to share.
     */
    private static boolean missing(String file) {
        if (file == null) ToastUtils.show("文件尚未下载完成");
        return file == null;
    }

    private static void share(Context context, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, "分享文件"));
    }
}
