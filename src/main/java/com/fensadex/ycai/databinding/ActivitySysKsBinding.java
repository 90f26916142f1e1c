/*
 * Exposes the views of activity_sys_ks as final fields, each set once in the constructor. A
 * binding comes either from an inflate overload, which builds the view tree, or from a bind
 * overload, which wraps a tree that already exists. Both go through ViewDataBinding with
 * R.layout.activity_sys_ks, and the overloads that omit a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.fensadex.ycai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tangxg.libcommon.views.TTitleBar;
import com.fensadex.ycai.R;

/**
 * typed holder for R.layout.activity_sys_ks: the title bar and one check box per permission
 */
@SuppressWarnings("unchecked")
public abstract class ActivitySysKsBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbCamera;

  @NonNull
  public final CheckBox cbLocation;

  @NonNull
  public final CheckBox cbMicrophone;

  @NonNull
  public final CheckBox cbNotification;

  @NonNull
  public final CheckBox cbStorage;

  @NonNull
  public final TTitleBar ttitleVer;

  /**
   * The parameters come in alphabetical order, not layout order, so the subclass has to pass each
   * view from its matching slot. For example, cbCamera comes from slot 2 and ttitleVer from slot
   * 1.
   */
  protected ActivitySysKsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbCamera, CheckBox cbLocation, CheckBox cbMicrophone, CheckBox cbNotification,
      CheckBox cbStorage, TTitleBar ttitleVer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbCamera = cbCamera;
    this.cbLocation = cbLocation;
    this.cbMicrophone = cbMicrophone;
    this.cbNotification = cbNotification;
    this.cbStorage = cbStorage;
    this.ttitleVer = ttitleVer;
  }

  @NonNull
  public static ActivitySysKsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySysKsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySysKsBinding>inflateInternal(inflater, R.layout.activity_sys_ks, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySysKsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySysKsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns the root detached, because no parent is given and attachToRoot is false.
    return ViewDataBinding.<ActivitySysKsBinding>inflateInternal(inflater, R.layout.activity_sys_ks, null, false, component);
  }

  public static ActivitySysKsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySysKsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySysKsBinding)bind(component, view, R.layout.activity_sys_ks);
  }
}
