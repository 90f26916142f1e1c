/*
 * Holds typed references to the views of the activity_preview_word layout and offers static
 * factories that either inflate that layout or attach to a view already inflated from it. Every
 * inflate overload ends in ViewDataBinding.inflateInternal with the same layout id, and every bind
 * overload ends in the inherited bind lookup. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). The concrete subclass resolves the views and hands them
 * to the protected constructor, which stores them in final fields so callers reach them without
 * findViewById.
 */
package com.fensadex.ycai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.barteksc.pdfviewer.PDFView;
import com.fensadex.ycai.R;
import com.wang.avi.AVLoadingIndicatorView;

@SuppressWarnings("unchecked")
public abstract class ActivityPreviewWordBinding extends ViewDataBinding {
  @NonNull
  public final AVLoadingIndicatorView avi;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivRightShare;

  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final PDFView pdfView;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vRoot;

  @NonNull
  public final WebView wvWebview;

  /**
   * The views arrive already resolved from the layout; the component, root and field count go
   * unchanged to ViewDataBinding, and each view is stored once, so the fields never change after
   * construction.
   */
  protected ActivityPreviewWordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AVLoadingIndicatorView avi, ImageView ivBack, ImageView ivRightShare, LinearLayout llLoading,
      PDFView pdfView, RelativeLayout rlTitle, TextView tvLoading, TextView tvTitle, View vRoot,
      WebView wvWebview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avi = avi;
    this.ivBack = ivBack;
    this.ivRightShare = ivRightShare;
    this.llLoading = llLoading;
    this.pdfView = pdfView;
    this.rlTitle = rlTitle;
    this.tvLoading = tvLoading;
    this.tvTitle = tvTitle;
    this.vRoot = vRoot;
    this.wvWebview = wvWebview;
  }

  @NonNull
  public static ActivityPreviewWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component set through DataBindingUtil, which is null when none
    // was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPreviewWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPreviewWordBinding>inflateInternal(inflater, R.layout.activity_preview_word, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPreviewWordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPreviewWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false means the inflated root belongs to no ViewGroup; the
    // caller must attach getRoot() itself, for example through setContentView.
    return ViewDataBinding.<ActivityPreviewWordBinding>inflateInternal(inflater, R.layout.activity_preview_word, null, false, component);
  }

  public static ActivityPreviewWordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPreviewWordBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is the root of an activity_preview_word layout.
    return (ActivityPreviewWordBinding)bind(component, view, R.layout.activity_preview_word);
  }
}
