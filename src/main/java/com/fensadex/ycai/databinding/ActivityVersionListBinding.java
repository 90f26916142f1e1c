/*
 * Exposes the single RecyclerView of activity_version_list as the final field recyclerVersion,
 * fixed when the binding is built. A binding comes from an inflate overload, which builds the view
 * tree, or from a bind overload, which wraps a tree that already exists. Each passes
 * R.layout.activity_version_list to ViewDataBinding, and the overloads lacking a component fall
 * back to DataBindingUtil.getDefaultComponent().
 */
package com.fensadex.ycai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fensadex.ycai.R;

@SuppressWarnings("unchecked")
public abstract class ActivityVersionListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerVersion;

  /**
   * A subclass supplies the RecyclerView it found in the view tree. The field never changes
   * afterwards, so any adapter or layout manager is set on this one instance.
   */
  protected ActivityVersionListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerVersion = recyclerVersion;
  }

  @NonNull
  public static ActivityVersionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVersionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityVersionListBinding>inflateInternal(inflater, R.layout.activity_version_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVersionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVersionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and attachToRoot false, so the returned root is detached.
    return ViewDataBinding.<ActivityVersionListBinding>inflateInternal(inflater, R.layout.activity_version_list, null, false, component);
  }

  public static ActivityVersionListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVersionListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityVersionListBinding)bind(component, view, R.layout.activity_version_list);
  }
}
