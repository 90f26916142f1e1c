/*
 * Gives typed access to the title bar, status text, tab strip and pager declared in the
 * activity_monitor_detail layout. Callers obtain an instance through inflate or bind, each routed
 * to ViewDataBinding with R.layout.activity_monitor_detail. A concrete subclass fills the final
 * fields once through the protected constructor, and these view references stay fixed for the life
 * of the binding.
 */
package com.fensadex.ycai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.fensadex.ycai.R;

public abstract class ActivityMonitorDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnItemStatus;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvMdCreatetime;

  @NonNull
  public final TextView tvMdTitle;

  @NonNull
  public final View vRoot;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Takes the views already looked up by the subclass and keeps them in final fields.
   * _localFieldCount tells ViewDataBinding how many observed fields to track; the subclass passes
   * 0.
   */
  protected ActivityMonitorDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnItemStatus, ImageView ivBack, RelativeLayout rlTitle,
      TabLayout tabLayout, TextView tvMdCreatetime, TextView tvMdTitle, View vRoot,
      ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnItemStatus = btnItemStatus;
    this.ivBack = ivBack;
    this.rlTitle = rlTitle;
    this.tabLayout = tabLayout;
    this.tvMdCreatetime = tvMdCreatetime;
    this.tvMdTitle = tvMdTitle;
    this.vRoot = vRoot;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityMonitorDetailBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Falls back to the component set on DataBindingUtil, which can be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMonitorDetailBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root provides layout parameters. When attachToRoot is true it also receives the inflated
    // tree, but the returned binding still wraps the layout's own top view.
    return ViewDataBinding.<ActivityMonitorDetailBinding>inflateInternal(inflater, R.layout.activity_monitor_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMonitorDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the detached overload, with the default component supplied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMonitorDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the top view's declared layout parameters are not applied until
    // it is placed in a container.
    return ViewDataBinding.<ActivityMonitorDetailBinding>inflateInternal(inflater, R.layout.activity_monitor_detail, null, false, component);
  }

  public static ActivityMonitorDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMonitorDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Reuses a binding already attached to view when present. The cast depends on this layout id
    // producing this binding type.
    return (ActivityMonitorDetailBinding)bind(component, view, R.layout.activity_monitor_detail);
  }
}
