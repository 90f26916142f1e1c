/*
 * Typed holder for R.layout.activity_color_demo, which exposes no view fields and no variables, so
 * the binding carries only its root. The inflate overloads create the layout, and bind attaches to
 * an existing view. The overloads without a component supply DataBindingUtil's default one.
 */
package com.fensadex.ycai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fensadex.ycai.R;

@SuppressWarnings("unchecked")
public abstract class ActivityColorDemoBinding extends ViewDataBinding {
  /**
   * The constructor takes only the component, root and field count, because no child view of this
   * layout is handed to the holder.
   */
  protected ActivityColorDemoBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityColorDemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityColorDemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityColorDemoBinding>inflateInternal(inflater, R.layout.activity_color_demo, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityColorDemoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityColorDemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityColorDemoBinding>inflateInternal(inflater, R.layout.activity_color_demo, null, false, component);
  }

  /**
   * The view given here must come from activity_color_demo, because the deprecated overload casts
   * the binding it gets.
   */
  public static ActivityColorDemoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityColorDemoBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityColorDemoBinding)bind(component, view, R.layout.activity_color_demo);
  }
}
