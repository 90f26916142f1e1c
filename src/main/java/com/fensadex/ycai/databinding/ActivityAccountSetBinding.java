/*
 * Typed holder for R.layout.activity_account_set that exposes the phone text view and the tvUnuser
 * text view. The static inflate overloads create the layout, while bind wraps a view that already
 * holds it. The overloads without a component pass DataBindingUtil's default component on to the
 * deprecated ones that take one.
 */
package com.fensadex.ycai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fensadex.ycai.R;

@SuppressWarnings("unchecked")
public abstract class ActivityAccountSetBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvUnuser;

  /**
   * The subclass supplies the two views from the slots it mapped, and they become fixed for the
   * life of the binding.
   */
  protected ActivityAccountSetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvPhone, TextView tvUnuser) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvPhone = tvPhone;
    this.tvUnuser = tvUnuser;
  }

  @NonNull
  public static ActivityAccountSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAccountSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This overload does the inflating for the three-argument overload; the two-argument one has a
    // separate path that passes a null parent and false for attachToRoot.
    return ViewDataBinding.<ActivityAccountSetBinding>inflateInternal(inflater, R.layout.activity_account_set, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAccountSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAccountSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAccountSetBinding>inflateInternal(inflater, R.layout.activity_account_set, null, false, component);
  }

  /**
   * The cast in the deprecated overload assumes the view's layout is activity_account_set.
   */
  public static ActivityAccountSetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAccountSetBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAccountSetBinding)bind(component, view, R.layout.activity_account_set);
  }
}
