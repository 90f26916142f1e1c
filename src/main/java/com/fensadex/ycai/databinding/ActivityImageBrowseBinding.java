/*
 * Typed holder for R.layout.activity_image_browse. The inflate overloads without a component use
 * DataBindingUtil's default and forward to the deprecated overloads, which call inflateInternal
 * with that layout, and bind wraps an existing view. The subclass fills viewPagerImg once through
 * the constructor and implements setData, which stores the entity that getData returns.
 */
package com.fensadex.ycai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.fensadex.ycai.R;
import com.fensadex.ycai.ui.imagebrowse.ImageBrowseActivity;

/**
 * typed holder for R.layout.activity_image_browse: the image pager, and the entity whose hint the
 * "i/N" text shows
 */
@SuppressWarnings("unchecked")
public abstract class ActivityImageBrowseBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager viewPagerImg;

  /**
   * Only the subclass's setData writes this field, and it is null until setData is first called.
   */
  @Bindable
  protected ImageBrowseActivity.ImageBrowseEntity mData;

  protected ActivityImageBrowseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPager viewPagerImg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewPagerImg = viewPagerImg;
  }

  /**
   * The implementation stores the entity, marks it dirty and requests a rebind. Passing null is
   * allowed, and the hint text is then set to null.
   */
  public abstract void setData(@Nullable ImageBrowseActivity.ImageBrowseEntity data);

  @Nullable
  public ImageBrowseActivity.ImageBrowseEntity getData() {
    return mData;
  }

  @NonNull
  public static ActivityImageBrowseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityImageBrowseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityImageBrowseBinding>inflateInternal(inflater, R.layout.activity_image_browse, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityImageBrowseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityImageBrowseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityImageBrowseBinding>inflateInternal(inflater, R.layout.activity_image_browse, null, false, component);
  }

  public static ActivityImageBrowseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityImageBrowseBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityImageBrowseBinding)bind(component, view, R.layout.activity_image_browse);
  }
}
