/*
 * Binding for the activity_splash_index layout, holding its VideoView and a TextView as final
 * fields. Static inflate overloads route through ViewDataBinding.inflateInternal with that layout
 * id, bind overloads go through the inherited bind lookup, and overloads lacking a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.fensadex.ycai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fensadex.ycai.R;

@SuppressWarnings("unchecked")
public abstract class ActivitySplashIndexBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTag;

  @NonNull
  public final VideoView videoView;

  /**
   * The subclass passes the text view before the video view, following the alphabetical parameter
   * order rather than the id slots, where videoView comes first.
   */
  protected ActivitySplashIndexBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvTag, VideoView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTag = tvTag;
    this.videoView = videoView;
  }

  @NonNull
  public static ActivitySplashIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySplashIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the result is attached under root; the returned object is still the
    // binding, with the inflated root available from getRoot().
    return ViewDataBinding.<ActivitySplashIndexBinding>inflateInternal(inflater, R.layout.activity_splash_index, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySplashIndexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySplashIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySplashIndexBinding>inflateInternal(inflater, R.layout.activity_splash_index, null, false, component);
  }

  public static ActivitySplashIndexBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySplashIndexBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view being the root of an activity_splash_index layout.
    return (ActivitySplashIndexBinding)bind(component, view, R.layout.activity_splash_index);
  }
}
