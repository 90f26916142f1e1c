/*
 * The inflate overloads without a component use DataBindingUtil's default one and forward to the
 * deprecated overloads, which call inflateInternal with R.layout.activity_camera_ocr. bind
 * attaches to an existing view instead and casts the result to this type. The three view fields
 * are final and are filled only through the protected constructor.
 */
package com.fensadex.ycai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fensadex.ycai.R;

/**
 * typed holder for R.layout.activity_camera_ocr: the back arrow, the torch toggle and the camera
 * flip button
 */
@SuppressWarnings("unchecked")
public abstract class ActivityCameraOcrBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnCameraFlip;

  @NonNull
  public final ImageButton flashlightButton;

  @NonNull
  public final ImageView ivBack;

  /**
   * Parameters come in alphabetical field order. The subclass must pass the flip button, the torch
   * button and the back arrow in exactly that order, or the fields hold the wrong views.
   */
  protected ActivityCameraOcrBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton btnCameraFlip, ImageButton flashlightButton, ImageView ivBack) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCameraFlip = btnCameraFlip;
    this.flashlightButton = flashlightButton;
    this.ivBack = ivBack;
  }

  @NonNull
  public static ActivityCameraOcrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This overload and the two-argument deprecated one are the only places that name the layout
   * resource. The others reach them with the default component.
   */
  @NonNull
  @Deprecated
  public static ActivityCameraOcrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCameraOcrBinding>inflateInternal(inflater, R.layout.activity_camera_ocr, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCameraOcrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCameraOcrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCameraOcrBinding>inflateInternal(inflater, R.layout.activity_camera_ocr, null, false, component);
  }

  public static ActivityCameraOcrBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * component may be null, and the casting bind of ViewDataBinding receives it unchanged.
   */
  @Deprecated
  public static ActivityCameraOcrBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityCameraOcrBinding)bind(component, view, R.layout.activity_camera_ocr);
  }
}
