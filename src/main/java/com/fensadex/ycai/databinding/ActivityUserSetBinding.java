/*
 * Exposes the views of activity_user_set as final fields, all set once in the constructor: one
 * TTitleBar, one LinearLayout, one RelativeLayout and five TextView objects. Callers get a binding
 * from an inflate overload, which builds the view tree, or from a bind overload, which wraps an
 * existing tree. Both route through ViewDataBinding with R.layout.activity_user_set, and the
 * overloads that take no component pass DataBindingUtil.getDefaultComponent().
 */
package com.fensadex.ycai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tangxg.libcommon.views.TTitleBar;

import com.fensadex.ycai.R;

@SuppressWarnings("unchecked")
public abstract class ActivityUserSetBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llVersion;

  @NonNull
  public final RelativeLayout rlExitLogin;

  @NonNull
  public final TTitleBar ttitleVer;

  @NonNull
  public final TextView tvAccountSet;

  @NonNull
  public final TextView tvCurrentVersion;

  @NonNull
  public final TextView tvKs;

  @NonNull
  public final TextView tvNewVersion;

  @NonNull
  public final TextView tvSysSet;

  /**
   * The parameters are ordered by field name, not by position in the layout, so the subclass reads
   * them from scattered slots. For example, rlExitLogin arrives from slot 8 and tvAccountSet from
   * slot 7.
   */
  protected ActivityUserSetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llVersion, RelativeLayout rlExitLogin, TTitleBar ttitleVer,
      TextView tvAccountSet, TextView tvCurrentVersion, TextView tvKs, TextView tvNewVersion,
      TextView tvSysSet) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llVersion = llVersion;
    this.rlExitLogin = rlExitLogin;
    this.ttitleVer = ttitleVer;
    this.tvAccountSet = tvAccountSet;
    this.tvCurrentVersion = tvCurrentVersion;
    this.tvKs = tvKs;
    this.tvNewVersion = tvNewVersion;
    this.tvSysSet = tvSysSet;
  }

  @NonNull
  public static ActivityUserSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so the four-argument form is the one place on this
    // path that names the layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityUserSetBinding>inflateInternal(inflater, R.layout.activity_user_set, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUserSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and attachToRoot is false, so the caller receives the root unattached and
    // has to place it.
    return ViewDataBinding.<ActivityUserSetBinding>inflateInternal(inflater, R.layout.activity_user_set, null, false, component);
  }

  public static ActivityUserSetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUserSetBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityUserSetBinding)bind(component, view, R.layout.activity_user_set);
  }
}
