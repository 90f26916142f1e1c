/*
 * Binds the title bar, the photo ImageView and the ChatBottomBar of the activity_photo_preview
 * layout to typed fields. All factory methods resolve to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.activity_photo_preview, defaulting the component from
 * DataBindingUtil. The subclass fills the six final fields once through the protected constructor.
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

import com.fensadex.ycai.R;
import com.fensadex.ycai.view.ChatBottomBar;

public abstract class ActivityPhotoPreviewBinding extends ViewDataBinding {
  @NonNull
  public final ChatBottomBar chatBottomBar;

  @NonNull
  public final ImageView imageViewPhoto;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vRoot;

  /**
   * Saves each supplied view. _localFieldCount, which the subclass gives as 0, sizes
   * ViewDataBinding's table of observed fields.
   */
  protected ActivityPhotoPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ChatBottomBar chatBottomBar, ImageView imageViewPhoto, ImageView ivBack,
      RelativeLayout rlTitle, TextView tvTitle, View vRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatBottomBar = chatBottomBar;
    this.imageViewPhoto = imageViewPhoto;
    this.ivBack = ivBack;
    this.rlTitle = rlTitle;
    this.tvTitle = tvTitle;
    this.vRoot = vRoot;
  }

  @NonNull
  public static ActivityPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot controls only whether the tree is added to root; the binding wraps the layout's
    // top view in both cases, and root supplies its layout parameters.
    return ViewDataBinding.<ActivityPhotoPreviewBinding>inflateInternal(inflater, R.layout.activity_photo_preview, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the detached overload with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so layout parameters on the top view are ignored until it is attached
    // elsewhere.
    return ViewDataBinding.<ActivityPhotoPreviewBinding>inflateInternal(inflater, R.layout.activity_photo_preview, null, false, component);
  }

  public static ActivityPhotoPreviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPhotoPreviewBinding bind(@NonNull View view, @Nullable Object component) {
    // A binding already attached to view is returned as is; the cast relies on this layout id
    // producing this type.
    return (ActivityPhotoPreviewBinding)bind(component, view, R.layout.activity_photo_preview);
  }
}
