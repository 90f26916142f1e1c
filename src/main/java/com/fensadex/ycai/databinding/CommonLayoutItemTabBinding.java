/*
 * Typed handle for the tab item layout, with direct fields for its icon image, tab text and icon
 * frame, plus a bindable tab model. Every inflate and bind overload ends in the data binding
 * library, which builds the concrete subclass for common_layout_item_tab and passes the located
 * views to the protected constructor. Callers then hand a TabData to setTabData so the subclass
 * can push its values into the views.
 */
package com.fensadex.ycai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tangxg.libcommon.views.CustomImageView;
import com.fensadex.ycai.R;
import com.fensadex.ycai.view.BottomIconTabLayout;

public abstract class CommonLayoutItemTabBinding extends ViewDataBinding {
  @NonNull
  public final CustomImageView commonIvTab;

  @NonNull
  public final TextView commonTvTabText;

  @NonNull
  public final FrameLayout flTabitemIcon;

  /**
   * Current tab model. The subclass's setTabData writes it and getTabData reads it back, so it
   * stays null until a model is set.
   */
  @Bindable
  protected BottomIconTabLayout.TabData mTabData;

  /**
   * The library calls this with views already located in the inflated tree; _localFieldCount is
   * how many observable objects the subclass tracks.
   */
  protected CommonLayoutItemTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomImageView commonIvTab, TextView commonTvTabText, FrameLayout flTabitemIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commonIvTab = commonIvTab;
    this.commonTvTabText = commonTvTabText;
    this.flTabitemIcon = flTabitemIcon;
  }

  public abstract void setTabData(@Nullable BottomIconTabLayout.TabData tabData);

  @Nullable
  public BottomIconTabLayout.TabData getTabData() {
    return mTabData;
  }

  @NonNull
  public static CommonLayoutItemTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonLayoutItemTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CommonLayoutItemTabBinding>inflateInternal(inflater, R.layout.common_layout_item_tab, root, attachToRoot, component);
  }

  @NonNull
  public static CommonLayoutItemTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonLayoutItemTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<CommonLayoutItemTabBinding>inflateInternal(inflater, R.layout.common_layout_item_tab, null, false, component);
  }

  public static CommonLayoutItemTabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommonLayoutItemTabBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated common_layout_item_tab; the cast relies on the
    // library returning this layout's binding.
    return (CommonLayoutItemTabBinding)bind(component, view, R.layout.common_layout_item_tab);
  }
}
