/*
 * Wraps the fragment_image_browse layout with static factories: each inflate overload reaches
 * ViewDataBinding.inflateInternal with that layout id, and bind attaches to a view already
 * inflated from it. Overloads without a component fall back to
 * DataBindingUtil.getDefaultComponent(). The image view reaches ivItemBrowseImgView only through
 * the protected constructor, which a subclass calls after locating the view.
 */
package com.fensadex.ycai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fensadex.ycai.R;

/**
 * typed holder for R.layout.fragment_image_browse and its one image view
 */
@SuppressWarnings("unchecked")
public abstract class FragmentImageBrowseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivItemBrowseImgView;

  protected FragmentImageBrowseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivItemBrowseImgView) {
    // _localFieldCount lets the base class size its table of observed fields. The subclass passes
    // 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivItemBrowseImgView = ivItemBrowseImgView;
  }

  @NonNull
  public static FragmentImageBrowseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so both three-argument and four-argument calls produce
    // the same binding.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentImageBrowseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The inflated root is added to root only if attachToRoot is true. Otherwise root supplies
    // layout parameters alone.
    return ViewDataBinding.<FragmentImageBrowseBinding>inflateInternal(inflater, R.layout.fragment_image_browse, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentImageBrowseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentImageBrowseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the caller is responsible for adding the returned root to a container.
    return ViewDataBinding.<FragmentImageBrowseBinding>inflateInternal(inflater, R.layout.fragment_image_browse, null, false, component);
  }

  public static FragmentImageBrowseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentImageBrowseBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the base bind finds a binding for fragment_image_browse on that view.
    return (FragmentImageBrowseBinding)bind(component, view, R.layout.fragment_image_browse);
  }
}
