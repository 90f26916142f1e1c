/*
 * Gives typed access to the fragment_detail_tab layout: a LinearLayout llFkla, two RecyclerViews
 * (rvAttachments, rvTimes) and a TextView tvFkjg. Each inflate overload reaches
 * ViewDataBinding.inflateInternal with R.layout.fragment_detail_tab, and overloads without a
 * component supply DataBindingUtil.getDefaultComponent(). bind wraps an already inflated view of
 * that layout. The protected constructor just stores the views that the subclass located.
 */
package com.fensadex.ycai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fensadex.ycai.R;

public abstract class FragmentDetailTabBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llFkla;

  @NonNull
  public final RecyclerView rvAttachments;

  @NonNull
  public final RecyclerView rvTimes;

  @NonNull
  public final TextView tvFkjg;

  protected FragmentDetailTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llFkla,
      RecyclerView rvAttachments,
      RecyclerView rvTimes,
      TextView tvFkjg) {
    // The count of observed fields goes to the base class. The subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.llFkla = llFkla;
    this.rvAttachments = rvAttachments;
    this.rvTimes = rvTimes;
    this.tvFkjg = tvFkjg;
  }

  @NonNull
  public static FragmentDetailTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is filled in here, so this path and the four-argument path inflate the
    // same layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDetailTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is false, root only lends layout parameters and the caller adds the view
    // itself.
    return ViewDataBinding.<FragmentDetailTabBinding>inflateInternal(inflater, R.layout.fragment_detail_tab, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDetailTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDetailTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the root's layout_ attributes cannot produce LayoutParams until the view
    // is added to a container.
    return ViewDataBinding.<FragmentDetailTabBinding>inflateInternal(inflater, R.layout.fragment_detail_tab, null, false, component);
  }

  public static FragmentDetailTabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDetailTabBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind resolves the binding by layout id. The cast relies on that id being
    // fragment_detail_tab.
    return (FragmentDetailTabBinding)bind(component, view, R.layout.fragment_detail_tab);
  }
}
