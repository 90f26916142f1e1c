/*
 * Runs a CameraX preview with photo capture, front/back switching and torch control, then passes
 * each saved photo's Uri to PhotoPreviewActivity. initViews creates a single-thread executor and
 * calls startCamera. startCamera waits for the ProcessCameraProvider, unbinds everything, and
 * binds a fresh Preview and ImageCapture to this activity's lifecycle. That step fills the camera,
 * cameraControl and imageCapture fields that takePhoto and toggleFlashlight read. isFlashOn is the
 * shared torch state: toggleFlashlight flips it, and the lifecycle callbacks and the front-lens
 * branch turn the torch off or back on to match it.
 */
package com.fensadex.ycai.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;

import com.google.common.util.concurrent.ListenableFuture;
import com.tangxg.libcommon.utils.IClickListener;
import com.fensadex.ycai.R;
import com.fensadex.ycai.base.BaseBindActivity;
import com.fensadex.ycai.databinding.ActivityCameraOcrBinding;
import com.fensadex.ycai.view.CameraPreviewView;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CameraOCRActivity extends BaseBindActivity<ActivityCameraOcrBinding> {
    private ProcessCameraProvider cameraProvider;
    /**
     * Stays null until the first provider callback binds the use cases; takePhoto returns early
     * while it is null.
     */
    private ImageCapture imageCapture;
    private ExecutorService cameraExecutor;
    private CameraControl cameraControl;
    private Camera camera;
    /**
     * The desired torch state. onPause turns the torch off without clearing this flag, so onResume
     * can turn it back on.
     */
    private boolean isFlashOn = false;

    private boolean isBackCamera = true;

    @Override
    protected void initViews() {
        CameraPreviewView previewView = findViewById(R.id.previewView);
        Button btnCapture = findViewById(R.id.btnCapture);
        ImageButton btnGallery = findViewById(R.id.btnGallery);
        // Capture callbacks run on this single thread; onDestroy shuts it down.
        cameraExecutor = Executors.newSingleThreadExecutor();
        // 启动相机
        startCamera(previewView, isBackCamera);
        // 拍照按钮点击事件
        btnCapture.setOnClickListener(v -> takePhoto());
        // 图库按钮点击事件
        btnGallery.setOnClickListener(v -> {
        });

        binding.ivBack.setOnClickListener(new IClickListener() {
            @Override
            protected void onIClick(View view) {
                finish();
            }
        });

        binding.flashlightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleFlashlight();
            }
        });

        // Each flip rebinds the whole camera. camera, cameraControl and imageCapture keep their
        // old values until the provider callback runs.
        binding.btnCameraFlip.setOnClickListener(v -> {
            // 切换前后摄像头
            isBackCamera = !isBackCamera;
            startCamera(previewView, isBackCamera);
        });
    }


    /**
     * Binding happens in a listener on the provider future. Until that listener runs on the main
     * thread, the fields are null, or after a flip they still belong to the previous lens.
     */
    private void startCamera(CameraPreviewView previewView, boolean isBackCamera) {
        // 1. 获取相机提供者实例
        ListenableFuture<ProcessCameraProvider> cameraProviderFuture =
                ProcessCameraProvider.getInstance(this);

        // getMainExecutor exists only from API 28, so on older devices no listener is attached and
        // no camera is bound.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            cameraProviderFuture.addListener(() -> {
                try {
                    // unbindAll first removes the previous lens's use cases, so a flip can bind
                    // the other lens.
                    cameraProvider = cameraProviderFuture.get();
                    // 2. 解除所有相机绑定
                    cameraProvider.unbindAll();
                    // 3. 配置预览用例
                    Preview preview = new Preview.Builder().build();
                    preview.setSurfaceProvider(previewView.getPreviewView().getSurfaceProvider());
                    // 4. 配置拍照用例
                    imageCapture = new ImageCapture.Builder().build();
                    // 5. 选择前置或后置摄像头
                    CameraSelector cameraSelector;
                    if (isBackCamera) {
                        cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA;
                          binding.flashlightButton.setVisibility(View.VISIBLE);
                    } else {
                        cameraSelector = CameraSelector.DEFAULT_FRONT_CAMERA;
                        // Switching to the front lens turns off a lit torch through the old
                        // control and resets the icon, because the button is hidden for that lens.
                        if (isFlashOn && cameraControl != null) {
                            cameraControl.enableTorch(false); // 关闭相机内部闪光灯逻辑
                            isFlashOn = false;
                            binding.flashlightButton.setImageResource(R.drawable.ic_flash_off);
                        }
                        binding.flashlightButton.setVisibility(View.GONE);
                    }
                    // 6. 绑定生命周期并获取相机控制实例
                    camera = cameraProvider.bindToLifecycle(
                            this, cameraSelector, preview, imageCapture);
                    // The new control replaces the one from the previous binding, so later torch
                    // calls go to the lens that is now bound.
                    cameraControl = camera.getCameraControl(); // 初始化cameraControl
                    // 初始化预览视图的相机对象（用于对焦等操作）
                    previewView.bindCamera(camera);
                    // 后置摄像头没有闪光灯则隐藏按钮
                if (isBackCamera && !camera.getCameraInfo().hasFlashUnit()) {
                    binding.flashlightButton.setVisibility(View.GONE);
                }
                } catch (Exception e) {
                    Log.e("CameraX", "相机初始化失败: ", e);
                }
            }, getMainExecutor());
        }
    }

    /**
     * Needs a bound camera that has a flash unit. It flips isFlashOn first, then requests the
     * torch change and updates the icon once the request completes.
     */
    private void toggleFlashlight() {
        if (camera == null || cameraControl == null) {
            Toast.makeText(this, "相机未准备好", Toast.LENGTH_SHORT).show();
            return;
        }

        // 检查是否有闪光灯
        if (!camera.getCameraInfo().hasFlashUnit()) {
            Toast.makeText(this, "设备不支持闪光灯", Toast.LENGTH_SHORT).show();
            return;
        }

        // 切换闪光灯状态
        isFlashOn = !isFlashOn;
        // 兼容Android 9.0+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // 开启/关闭闪光灯
            ListenableFuture<Void> flashFuture = cameraControl.enableTorch(isFlashOn);

            // 处理状态更新，确保UI与状态同步
            flashFuture.addListener(() -> {
                // The listener already runs on the main executor, so runOnUiThread runs the block
                // at once; the icon follows isFlashOn as it stands at completion.
                runOnUiThread(() -> {
                    if (isFlashOn) {
                        binding.flashlightButton.setImageResource(R.drawable.ic_flash_on);
                    } else {
                        binding.flashlightButton.setImageResource(R.drawable.ic_flash_off);
                    }
                });
            }, getMainExecutor());
        }
    }

    /**
     * The photo is saved in the app's external files directory under a timestamped name, for
     * example photo_123456.jpg when the time is 123456 ms. The preview screen receives that file's
     * Uri, which is built on cameraExecutor's thread.
     */
    private void takePhoto() {
        if (imageCapture == null) return;

        // 创建保存文件
        File photoFile = new File(getExternalFilesDir(null),
                "photo_" + System.currentTimeMillis() + ".jpg");

        // 设置输出选项
        ImageCapture.OutputFileOptions options =
                new ImageCapture.OutputFileOptions.Builder(photoFile).build();

        // 拍照并处理回调
        imageCapture.takePicture(options, cameraExecutor,
                new ImageCapture.OnImageSavedCallback() {
                    @Override
                    public void onImageSaved(ImageCapture.OutputFileResults results) {
                        // 拍照成功，获取图片文件的 Uri
                        Uri photoUri = Uri.fromFile(photoFile);
                        // 跳转到预览页面，传递 photoUri
                        Intent intent = new Intent(context, PhotoPreviewActivity.class);
                        intent.putExtra("extra_photo_uri", photoUri);
                        startActivity(intent);
                    }

                    @Override
                    public void onError(ImageCaptureException exception) {
                        Log.e("CameraX", "拍照失败: " + exception.getMessage(), exception);
                    }
                });
    }

    /**
     * The torch is turned off only if it is flagged on and a control exists; shutdown lets queued
     * capture work finish before the thread stops.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 页面销毁时自动关闭闪光灯，避免资源占用
        if (isFlashOn && cameraControl != null) {
            cameraControl.enableTorch(false);
        }
        cameraExecutor.shutdown();
    }


    /**
     * Turns the torch off but leaves isFlashOn true; that is what lets onResume restore it.
     */
    @Override
    protected void onPause() {
        super.onPause();
        // 页面暂停（如切到后台时）也关闭闪光灯
        if (isFlashOn && cameraControl != null) {
            cameraControl.enableTorch(false);
            runOnUiThread(() -> binding.flashlightButton.setImageResource(R.drawable.ic_flash_off));
        }
    }

    /**
     * Does nothing on the first resume, because cameraControl stays null until the provider
     * callback runs.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // 回到前台时，如果之前是打开状态，重新开启
        if (isFlashOn && cameraControl != null) {
            cameraControl.enableTorch(true);
            runOnUiThread(() -> binding.flashlightButton.setImageResource(R.drawable.ic_flash_on));
        }
    }


    // 处理图库选择结果
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 101 with RESULT_OK and data forwards the picked image. Every other
        // result, including other request codes, shows the cancelled toast.
        if (requestCode == 101 && resultCode == RESULT_OK && data != null) {
            Uri selectedImage = data.getData(); // 选中图片的Uri
            Intent intent = new Intent(this, PhotoPreviewActivity.class);
            intent.putExtra("extra_photo_uri", selectedImage);
            startActivity(intent);
        } else {
            Toast.makeText(this, "已取消选择", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_camera_ocr;
    }
}
