/*
 * Asks the user, through a confirmation dialog, whether to go to this app's system settings page,
 * and opens that page on confirm; cancelling does nothing.
 */
package com.fensadex.ycai.utils;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.fragment.app.FragmentActivity;

import com.fensadex.ycai.ui.dialog.CustomDialogFragment;

public class PermissionUtils {
    /**
     * 引导用户到系统设置页打开权限
     *
     * @param name     权限名称（例如 "在使用中允许小部落访问位置"）
     * @param action   动作（例如 "定位"）
     * @param activity 当前 Activity 对象
     */
    public static void openPermissionSettings(String name, String action, FragmentActivity activity) {
        // The same fixed text is shown on every call.
        String message = "关闭权限需要手动前往权限设置，是否确定？";
        CustomDialogFragment newInstance = CustomDialogFragment.newInstance(message);
        newInstance.setListener(new CustomDialogFragment.DialogListener() {
            @Override
            public void onConfirm() {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // The package: URI scheme selects this app's own details page by its package name.
                Uri uri = Uri.parse("package:" + activity.getPackageName());
                intent.setData(uri);
                activity.startActivity(intent);
            }

            @Override
            public void onCancel() {
            }
        });
        // The dialog is shown through the activity's support fragment manager under the tag
        // local_dialog.
        newInstance.show(activity.getSupportFragmentManager(), "local_dialog");
    }
}
