/*
 * Shows one checkbox per permission group (camera, microphone, location, storage, notifications)
 * and keeps each box matching the current grant state. updatePermissionStatus reads the grants in
 * initViews and again on every onResume, so changes made in system settings appear when the user
 * returns. A click never leaves the box flipped: the handler restores the previous state, then
 * sends an already granted permission to a settings flow and requests an ungranted one through
 * PermissionX. The request result sets the box. The notification box always opens the app details
 * settings page.
 */
package com.fensadex.ycai.ui;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.widget.CheckBox;

import androidx.core.app.NotificationManagerCompat;

import com.permissionx.guolindev.PermissionX;
import com.tangxg.libcommon.utils.IClickListener;
import com.fensadex.ycai.R;
import com.fensadex.ycai.base.BaseBindActivity;
import com.fensadex.ycai.databinding.ActivitySysKsBinding;
import com.fensadex.ycai.ui.dialog.CustomDialogFragment;
import com.fensadex.ycai.utils.PermissionUtils;

import java.util.ArrayList;
import java.util.List;

public class SysKSActivity extends BaseBindActivity<ActivitySysKsBinding> {
    /**
     * API level of Android 13. From this level on, notifications are checked as a runtime
     * permission, and location requests include both coarse and fine.
     */
    private static final int ANDROID_13 = 33;
    /**
     * Permission name checked through PermissionX on API 33 and above.
     */
    private static final String POST_NOTIFICATIONS = "android.permission.POST_NOTIFICATIONS";
    @Override
    protected int getLayoutId() {
        return R.layout.activity_sys_ks;
    }

    @Override
    protected void initViews() {
        binding.ttitleVer.setTitleDrawableColor(activity.getResources().getColor(R.color.color_f3f5f9));

        // 初始化各权限状态
        updatePermissionStatus();
        // 绑定各权限开关点击事件
        setCheckBoxClickListeners();
    }

    /**
     * 更新所有权限状态
     */
    private void updatePermissionStatus() {
        // 检查相机权限
        boolean hasCamera = PermissionX.isGranted(this, Manifest.permission.CAMERA);
        binding.cbCamera.setChecked(hasCamera);
        // 检查麦克风权限
        boolean hasMicrophone = PermissionX.isGranted(this, Manifest.permission.RECORD_AUDIO);
        binding.cbMicrophone.setChecked(hasMicrophone);
        // 检查位置权限
        boolean hasLocation = PermissionX.isGranted(this, Manifest.permission.ACCESS_FINE_LOCATION) ||
                PermissionX.isGranted(this, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Location shows as granted when either the fine or the coarse permission is held.
        binding.cbLocation.setChecked(hasLocation);
        // 检查存储权限
        boolean hasStorage = PermissionX.isGranted(this, Manifest.permission.READ_EXTERNAL_STORAGE) || PermissionX.isGranted(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Storage likewise shows as checked if either the read or the write permission is granted.
        binding.cbStorage.setChecked(hasStorage);
        // 检查通知权限
        boolean isNotificationEnabled;
        // From API 33 the runtime permission decides; below that, the notification manager's
        // app-level enabled flag is used instead.
        if (Build.VERSION.SDK_INT >= ANDROID_13) {
            isNotificationEnabled = PermissionX.isGranted(this, POST_NOTIFICATIONS);
        } else {
            NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(this);
            isNotificationEnabled = notificationManagerCompat.areNotificationsEnabled();
        }
        binding.cbNotification.setChecked(isNotificationEnabled);
    }

    /**
     * 为所有权限开关绑定点击事件
     */
    private void setCheckBoxClickListeners() {
        // 相机权限开关
        binding.cbCamera.setOnCheckedChangeListener(null);
        binding.cbCamera.setOnClickListener(new IClickListener() {
            @Override
            protected void onIClick(View v) {
                // CompoundButton flips its own checked state before calling the click listener, so
                // toggle() puts the box back to its pre-click state. After this, isChecked means
                // "granted before the click".
                binding.cbCamera.toggle();
                if (binding.cbCamera.isChecked()) {
                    // The app cannot revoke a granted permission itself, so this path hands off to
                    // PermissionUtils. The box is refreshed by onResume when the user comes back.
                    PermissionUtils.openPermissionSettings(Manifest.permission.CAMERA, "相机", activity);
                } else {
                    // For an ungranted permission, the box becomes checked again only when the
                    // request callback reports the grant.
                    requestSinglePermission(Manifest.permission.CAMERA, "相机权限",
                            "需要相机权限用于拍摄照片/视频", binding.cbCamera);
                }
            }
        });

        // 麦克风权限开关
        binding.cbMicrophone.setOnClickListener(new IClickListener() {
            @Override
            protected void onIClick(View v) {
                // Same pattern as the camera box: restore the pre-click state, then open settings
                // or request the permission.
                binding.cbMicrophone.toggle();
                if (binding.cbMicrophone.isChecked()) {
                    PermissionUtils.openPermissionSettings(Manifest.permission.RECORD_AUDIO, "麦克风", activity);
                } else {
                    requestSinglePermission(Manifest.permission.RECORD_AUDIO, "麦克风权限",
                            "需要麦克风权限用于录音", binding.cbMicrophone);
                }
            }
        });

        // 位置权限开关
        binding.cbLocation.setOnClickListener(new IClickListener() {
            @Override
            protected void onIClick(View v) {
                binding.cbLocation.toggle();
                if (binding.cbLocation.isChecked()) {
                    PermissionUtils.openPermissionSettings(null, "定位", activity);
                } else {
                    List<String> permissions = new ArrayList<>();
                    // On API 33 and above, coarse and fine location are requested together; below
                    // that, only fine location is requested.
                    if (Build.VERSION.SDK_INT >= ANDROID_13) {
                        permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
                        permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
                    } else {
                        permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
                    }

                    requestMultiPermissions(permissions.toArray(new String[0]), "定位权限",
                            "需要定位权限用于获取位置信息", binding.cbLocation);
                }
            }
        });

        // 通知权限开关
        binding.cbNotification.setOnClickListener(new IClickListener() {
            @Override
            protected void onIClick(View v) {
                // 跳转到应用详情设置
                binding.cbNotification.toggle();
                // Opens this app's details screen in system settings; onResume updates the box
                // when the user returns.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.parse("package:" + getPackageName());
                intent.setData(uri);
                startActivity(intent);
            }
        });

        // 存储权限开关
        binding.cbStorage.setOnClickListener(new IClickListener() {
            @Override
            protected void onIClick(View v) {
                binding.cbStorage.toggle();
                if (binding.cbStorage.isChecked()) {
                    PermissionUtils.openPermissionSettings(Manifest.permission.READ_EXTERNAL_STORAGE, "存储", activity);
                } else {
                    List<String> permissions = new ArrayList<>();
                    permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                    permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    // Both storage permissions go into one PermissionX call, and the box is
                    // checked only if all of them are granted.
                    requestMultiPermissions(permissions.toArray(new String[0]), "存储权限",
                            "需要存储权限用于读写文件", binding.cbStorage);
                }
            }
        });
    }

    /**
     * 单个权限申请
     */
    private void requestSinglePermission(String permission, String permissionName, String rationale, CheckBox checkBox) {
        // PermissionX request for one permission. It shows a rationale dialog when explaining is
        // allowed, and a custom dialog leading to app settings when the permission can only be
        // granted there. A final callback then sets the box.
        PermissionX.init(this)
                .permissions(permission)
                .onExplainRequestReason((scope, deniedList) -> {
                    // Shows the rationale text with confirm and cancel buttons for the permissions
                    // still denied.
                    scope.showRequestReasonDialog(deniedList, rationale, "确定", "取消");
                })
                .onForwardToSettings((scope, deniedList) -> {
                            // Reached for permissions that can no longer be requested in-app;
                            // confirming opens the app details settings, and cancelling does
                            // nothing.
                            CustomDialogFragment.newInstance("权限已被禁用，需要手动开启")
                                    .setListener(new CustomDialogFragment.DialogListener() {
                                        @Override
                                        public void onConfirm() {
                                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                            Uri uri = Uri.parse("package:" + activity.getPackageName());
                                            intent.setData(uri);
                                            activity.startActivity(intent);
                                        }

                                        @Override
                                        public void onCancel() {

                                        }
                                    }).show(getSupportFragmentManager(), "permiss_dialog");
                        }
                )
                .request((allGranted, grantedList, deniedList) -> {
                    // The box follows allGranted, so a denied single permission leaves it
                    // unchecked.
                    if (allGranted) {
                        checkBox.setChecked(true);
                    } else {
                        checkBox.setChecked(false);
                    }
                });
    }

    /**
     * 多个权限申请
     */
    private void requestMultiPermissions(String[] permissions, String permissionName, String rationale, CheckBox checkBox) {
        // Same flow as requestSinglePermission, applied to a whole array of permissions with a
        // shorter settings prompt.
        PermissionX.init(this)
                .permissions(permissions)
                .onExplainRequestReason((scope, deniedList) -> {
                    scope.showRequestReasonDialog(deniedList, rationale, "确定", "取消");
                })
                .onForwardToSettings((scope, deniedList) -> {
                            CustomDialogFragment.newInstance("已被禁用，请前往设置页手动开启")
                                    .setListener(new CustomDialogFragment.DialogListener() {
                                        @Override
                                        public void onConfirm() {
                                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                            Uri uri=Uri.parse("package:"+activity.getPackageName());
                                            intent.setData(uri);
                                            activity.startActivity(intent);
                                        }

                                        @Override
                                        public void onCancel() {

                                        }
                                    }).show(getSupportFragmentManager(), "permiss_dialog");
                        }
                )
                .request((allGranted, grantedList, deniedList) -> {
                    // allGranted covers every permission in the array. For example, granting
                    // coarse but denying fine location leaves the box unchecked here. On the next
                    // resume, updatePermissionStatus checks it, because one of the two permissions
                    // is held.
                    if (allGranted) {
                        checkBox.setChecked(true);
                    } else {
                        checkBox.setChecked(false);
                    }
                });
    }

    /**
     * 页面恢复时刷新权限状态
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes every box after returning from settings or a permission dialog, since grants
        // may have changed outside this screen.
        updatePermissionStatus();
    }
}
