/*
 * Typed handle for the fragment_ai_chat layout, exposing its two FrameLayout children as fields;
 * the layout has no variables, so the binding only locates views. The inflate and bind overloads
 * all delegate to the data binding library, which builds the concrete subclass and passes the
 * located views to the constructor.
 */
package com.fensadex.ycai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fensadex.ycai.R;

public abstract class FragmentAiChatBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout agentweb;

  @NonNull
  public final FrameLayout wvWebview;

  /**
   * The subclass passes the views in this order: agentweb first, then wvWebview.
   */
  protected FragmentAiChatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout agentweb, FrameLayout wvWebview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agentweb = agentweb;
    this.wvWebview = wvWebview;
  }

  @NonNull
  public static FragmentAiChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAiChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates under root and attaches only when attachToRoot is true; passing false with a parent
    // still lets the parent supply layout parameters.
    return ViewDataBinding.<FragmentAiChatBinding>inflateInternal(inflater, R.layout.fragment_ai_chat, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAiChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAiChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAiChatBinding>inflateInternal(inflater, R.layout.fragment_ai_chat, null, false, component);
  }

  public static FragmentAiChatBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAiChatBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of an inflated fragment_ai_chat.
    return (FragmentAiChatBinding)bind(component, view, R.layout.fragment_ai_chat);
  }
}
