/*
 * Hosts a camera preview and turns touch gestures into CameraX zoom and focus commands. Gestures
 * only reach the camera after bindCamera has stored its control and info. Zoom is kept locally in
 * currentZoomRatio: it is seeded from the camera on bind, scaled by each pinch step and clamped to
 * the camera's range. Every touch event is consumed.
 */
package com.fensadex.ycai.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.FocusMeteringAction;
import androidx.camera.core.MeteringPoint;
import androidx.camera.core.ZoomState;
import androidx.camera.view.PreviewView;

import java.util.concurrent.TimeUnit;

/**
 * 预览View
 * <p>
 * 放大和缩小 function onscale()
 */
public class CameraPreviewView extends FrameLayout {

    /**
     * Wraps a full-size PreviewView. A pinch sets the camera zoom, and lifting the finger of a
     * one-finger touch starts focus and metering at that point.
     */
    private PreviewView previewView;
    private CameraControl cameraControl;
    private CameraInfo cameraInfo;
    private ScaleGestureDetector scaleGestureDetector;
    /**
     * Stays 1.0 until bindCamera reads the camera's actual zoom.
     */
    private float currentZoomRatio = 1.0f;
    /**
     * Set when a second finger touches down, so the lift that ends a pinch does not focus.
     */
    private boolean multiTouch;

    public CameraPreviewView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public CameraPreviewView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }


    private void init(Context context) {
        previewView = new PreviewView(context);
        LayoutParams layoutParams = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(previewView, layoutParams);

        //手势监听
        scaleGestureDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(@NonNull ScaleGestureDetector detector) {
                // Before bindCamera, or before the camera has published its zoom state, pinches
                // are consumed but change nothing.
                if (cameraControl == null || cameraInfo == null
                        || cameraInfo.getZoomState().getValue() == null) return true;
                float scaleFactor = detector.getScaleFactor();
                // For example, a ratio of 2.0 and a scale factor of 1.5 give 3.0. With a maximum
                // of 2.5 it is clamped to 2.5 before being sent.
                currentZoomRatio *= scaleFactor;
                Float maxZoomRatio = cameraInfo.getZoomState().getValue().getMaxZoomRatio();
                Float minZoomRatio = cameraInfo.getZoomState().getValue().getMinZoomRatio();
                if (currentZoomRatio > maxZoomRatio) {
                    currentZoomRatio = maxZoomRatio;
                }
                if (currentZoomRatio < minZoomRatio) {
                    currentZoomRatio = minZoomRatio;
                }
                cameraControl.setZoomRatio(currentZoomRatio);
                return true;
            }
        });
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event first, so a pinch is tracked even when the same event also
        // ends a tap.
        scaleGestureDetector.onTouchEvent(event);
        // A new gesture starts on ACTION_DOWN, so the flag is reset here for each touch sequence.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) multiTouch = false;
        if (event.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN) multiTouch = true;
        // single-touch
        if (event.getAction() == MotionEvent.ACTION_UP &&
                event.getPointerCount() == 1 && !multiTouch && cameraControl != null) {
            // PreviewView's factory maps view coordinates to sensor coordinates, taking the
            // preview's scaling and rotation into account.
            MeteringPoint point = previewView.getMeteringPointFactory().createPoint(event.getX(), event.getY());
            // 设置对焦区域和测光区域并自动取消
            FocusMeteringAction action = new FocusMeteringAction.Builder(point, FocusMeteringAction.FLAG_AF | FocusMeteringAction.FLAG_AE)
                    .setAutoCancelDuration(3, TimeUnit.SECONDS).build();
            cameraControl.startFocusAndMetering(action);
        }

        // The view must consume ACTION_DOWN to keep receiving the rest of the gesture.
        return true;
    }

    public void bindCamera(Camera camera) {
        cameraControl = camera.getCameraControl();
        cameraInfo = camera.getCameraInfo();
        // If no zoom state has been published yet, the previous ratio is kept.
        if (cameraInfo.getZoomState().getValue() != null) {
            currentZoomRatio = cameraInfo.getZoomState().getValue().getZoomRatio();
        }
    }

    public PreviewView getPreviewView() {
        return previewView;
    }
}
