/*
 * Exposes the back ImageView and the ZXingView of the activity_qr_code_scanner layout as final
 * fields and provides the static inflate and bind entry points for that layout. Overloads without
 * a component use DataBindingUtil.getDefaultComponent(), and every inflate path ends in
 * ViewDataBinding.inflateInternal with the same layout id.
 */
package com.fensadex.ycai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.fensadex.ycai.R;

@SuppressWarnings("unchecked")
public abstract class ActivityQrCodeScannerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ZXingView zxingview;

  /**
   * Only stores the two views handed in by the subclass; the super call keeps the root and
   * component for the binding framework.
   */
  protected ActivityQrCodeScannerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivBack, ZXingView zxingview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.zxingview = zxingview;
  }

  @NonNull
  public static ActivityQrCodeScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added under root; with false, root only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityQrCodeScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityQrCodeScannerBinding>inflateInternal(inflater, R.layout.activity_qr_code_scanner, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityQrCodeScannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityQrCodeScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityQrCodeScannerBinding>inflateInternal(inflater, R.layout.activity_qr_code_scanner, null, false, component);
  }

  public static ActivityQrCodeScannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityQrCodeScannerBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an activity_qr_code_scanner layout for the cast to succeed.
    return (ActivityQrCodeScannerBinding)bind(component, view, R.layout.activity_qr_code_scanner);
  }
}
