/*
 * Scans QR codes with the camera and, after the user confirms, opens RemoteActivity with the
 * decoded text. initViews requests camera and storage permissions; only when all are granted is
 * the scanner limited to 2D codes, started and given this activity as its delegate, so scan
 * callbacks only arrive after that. onStart and onStop start and stop the camera as the screen
 * becomes visible or hidden, onDestroy releases the view, and a camera error closes the screen.
 * Cancelling the confirmation dialog restarts recognition after a short delay.
 */
package com.fensadex.ycai.ui;

import android.Manifest;
import android.content.Intent;
import android.os.Handler;
import android.os.Vibrator;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import cn.bingoogolapple.qrcode.core.BarcodeType;
import cn.bingoogolapple.qrcode.core.QRCodeView;

import com.hjq.toast.ToastUtils;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.RequestCallback;
import com.tangxg.libcommon.utils.IClickListener;
import com.tangxg.libcommon.utils.TLog;
import com.fensadex.ycai.R;
import com.fensadex.ycai.base.BaseBindActivity;
import com.fensadex.ycai.databinding.ActivityQrCodeScannerBinding;
import com.fensadex.ycai.ui.dialog.CustomDialogFragment;

import java.util.List;

/**
 * desc: 扫码界面
 */
public class QRCodeScannerActivity extends BaseBindActivity<ActivityQrCodeScannerBinding>
        implements QRCodeView.Delegate {


    @Override
    protected void initViews() {
        binding.ivBack.setOnClickListener(new IClickListener() {
            @Override
            protected void onIClick(View v) {
                finish();
            }
        });
        PermissionX.init(activity)
                .permissions(Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request(new RequestCallback() {
                    @Override
                    public void onResult(boolean granted, List<String> grantedList, List<String> deniedList) {
                        // setDelegate is only called here, so if permission is denied no result
                        // reaches onScanQRCodeSuccess.
                        if (granted) {
                            binding.zxingview.setType(BarcodeType.TWO_DIMENSION, null);
                            // 显示扫描框，并开始识别
                            binding.zxingview.startSpotAndShowRect();
                            binding.zxingview.setDelegate(QRCodeScannerActivity.this);
                        } else {
                            ToastUtils.show("请先同意所有权限 才可以进行扫码功能！");
                        }
                    }
                });


    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qr_code_scanner;
    }

    @Override
    protected void onCreateBeforeRun() {
        // requestWindowFeature only takes effect before content is added, so the title and status
        // bar are removed in this early hook.
        super.onCreateBeforeRun();
        //隐藏标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //隐藏状态栏
        //定义全屏参数
        int flag = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        //设置当前窗体为全屏显示
        getWindow().setFlags(flag, flag);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Restarts the preview and recognition each time the screen becomes visible again after
        // onStop.
        binding.zxingview.startCamera();
        binding.zxingview.startSpotAndShowRect();
    }

    @Override
    protected void onStop() {
        // The camera is stopped before the superclass call, while the view is still fully usable.
        binding.zxingview.stopCamera(); // 关闭摄像头预览，并且隐藏扫描框
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        binding.zxingview.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        TLog.info("result:" + result);
        vibrate();
        // Recognition is restarted only in onCancel, after the user dismisses this prompt.
        CustomDialogFragment.newInstance("是否立即连接大屏？")
                .setListener(new CustomDialogFragment.DialogListener() {
                    @Override
                    public void onConfirm() {
                        // The decoded text goes out as the "result" extra, and this scanner is
                        // finished so going back does not return to it.
                        Intent intentRemote = new Intent(context, RemoteActivity.class);
                        intentRemote.putExtra("result", result);
                        startActivity(intentRemote);
                        finish();
                    }

                    @Override
                    public void onCancel() {
                        // 延迟后重新开始识别
                        Handler handler = new Handler();
                        // Waits 300 ms before calling startSpot again; the Handler posts to the
                        // thread that runs this dialog callback.
                        handler.postDelayed(
                                () -> binding.zxingview.startSpot()
                                , 300
                        );

                    }
                })
                .show(getSupportFragmentManager(), "qrdialog");
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        // If the camera cannot be opened, the screen simply closes.
        finish();
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // Vibrates for 200 ms as feedback on a successful scan.
        vibrator.vibrate(200);
    }
}
