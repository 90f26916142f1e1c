/*
 * Exposes the tab strip, pager and title bar of the activity_monitor_info layout as typed fields.
 * Instances come from inflate or bind, which pass R.layout.activity_monitor_info to
 * ViewDataBinding and use DataBindingUtil's default component unless one is given. The subclass
 * supplies the three views once through the protected constructor.
 */
package com.fensadex.ycai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.tangxg.libcommon.views.TTitleBar;
import com.fensadex.ycai.R;

public abstract class ActivityMonitorInfoBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TTitleBar ttitleFeedback;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Keeps the three views found by the subclass; _localFieldCount sizes ViewDataBinding's
   * observed-field table and is 0 here.
   */
  protected ActivityMonitorInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout tabLayout, TTitleBar ttitleFeedback, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.ttitleFeedback = ttitleFeedback;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityMonitorInfoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // The default component may be null if none was installed on DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMonitorInfoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The inflated tree goes under root only when attachToRoot is true, but the binding always
    // wraps the layout's top view.
    return ViewDataBinding.<ActivityMonitorInfoBinding>inflateInternal(inflater, R.layout.activity_monitor_info, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMonitorInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMonitorInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation: with a null parent, the top view's layout parameters stay unresolved
    // until it is added somewhere.
    return ViewDataBinding.<ActivityMonitorInfoBinding>inflateInternal(inflater, R.layout.activity_monitor_info, null, false, component);
  }

  public static ActivityMonitorInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMonitorInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the existing binding if view already has one; the cast relies on the layout id
    // choosing this type.
    return (ActivityMonitorInfoBinding)bind(component, view, R.layout.activity_monitor_info);
  }
}
