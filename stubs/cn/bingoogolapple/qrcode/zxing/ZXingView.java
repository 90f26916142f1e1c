package cn.bingoogolapple.qrcode.zxing;

import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.util.AttributeSet;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.util.Arrays;
import java.util.EnumMap;
import java.util.Map;

import cn.bingoogolapple.qrcode.core.BarcodeType;
import cn.bingoogolapple.qrcode.core.QRCodeView;

/**
 * Stand-in for cn.bingoogolapple.qrcode.zxing.ZXingView (BGAQRCode-Android), served by no
 * reachable registry. The camera is a device and is not rebuilt: frames come in through
 * onPreviewFrame, as the camera would deliver them, and are decoded with ZXing (com.google.zxing:core).
 * While spotting is on, a hit stops spotting and calls onScanQRCodeSuccess.
 */
public class ZXingView extends QRCodeView {
    private Delegate mDelegate;
    private Map<DecodeHintType, Object> mHints;
    private boolean mSpotting;

    public ZXingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    public void setType(BarcodeType barcodeType, Map<DecodeHintType, Object> hintMap) {
        mHints = new EnumMap<>(DecodeHintType.class);
        mHints.put(DecodeHintType.POSSIBLE_FORMATS, Arrays.asList(BarcodeFormat.QR_CODE,
                BarcodeFormat.AZTEC, BarcodeFormat.DATA_MATRIX, BarcodeFormat.PDF_417));
        if (hintMap != null) {
            mHints.putAll(hintMap);
        }
    }

    /**
     * A device with no camera reports onScanQRCodeOpenCameraError to the delegate set by then.
     */
    public void startCamera() {
        if (Camera.getNumberOfCameras() == 0 && mDelegate != null) {
            mDelegate.onScanQRCodeOpenCameraError();
        }
    }

    public void stopCamera() {
        mSpotting = false;
    }

    public void startSpot() {
        mSpotting = true;
    }

    public void startSpotAndShowRect() {
        startSpot();
    }

    public void onDestroy() {
        stopCamera();
        mDelegate = null;
    }

    /**
     * A camera frame: decoded while spotting is on.
     */
    public void onPreviewFrame(Bitmap frame) {
        if (!mSpotting || mDelegate == null) {
            return;
        }
        int width = frame.getWidth(), height = frame.getHeight();
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        String text;
        try {
            text = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(width, height, pixels))), mHints).getText();
        } catch (NotFoundException e) {
            return;
        }
        mSpotting = false;
        mDelegate.onScanQRCodeSuccess(text);
    }
}
