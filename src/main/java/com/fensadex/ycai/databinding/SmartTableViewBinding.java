/*
 * Gives typed access to the smart_table_view layout: previous and next Buttons, two header
 * LinearLayouts (headerFixed, headerScroll), a HorizontalScrollView and a RecyclerView. Each
 * static inflate overload reaches ViewDataBinding.inflateInternal with R.layout.smart_table_view.
 * Overloads that omit the component pass DataBindingUtil.getDefaultComponent(). bind wraps a view
 * already inflated from that layout. The protected constructor only assigns the six views its
 * subclass has looked up, and the fields stay fixed once assigned.
 */
package com.fensadex.ycai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fensadex.ycai.R;

@SuppressWarnings("unchecked")
public abstract class SmartTableViewBinding extends ViewDataBinding {
  @NonNull
  public final Button btnNext;

  @NonNull
  public final Button btnPrev;

  @NonNull
  public final LinearLayout headerFixed;

  @NonNull
  public final LinearLayout headerScroll;

  @NonNull
  public final HorizontalScrollView horizontalScroll;

  @NonNull
  public final RecyclerView recyclerView;

  protected SmartTableViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnNext, Button btnPrev, LinearLayout headerFixed, LinearLayout headerScroll,
      HorizontalScrollView horizontalScroll, RecyclerView recyclerView) {
    // The base class receives _localFieldCount to size its observed-field table. The subclass
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.btnPrev = btnPrev;
    this.headerFixed = headerFixed;
    this.headerScroll = headerScroll;
    this.horizontalScroll = horizontalScroll;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static SmartTableViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component so that this path matches the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SmartTableViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true, the inflated table is added to root. Otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<SmartTableViewBinding>inflateInternal(inflater, R.layout.smart_table_view, root, attachToRoot, component);
  }

  @NonNull
  public static SmartTableViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SmartTableViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and nothing is attached, so the caller must add the returned root to a
    // container.
    return ViewDataBinding.<SmartTableViewBinding>inflateInternal(inflater, R.layout.smart_table_view, null, false, component);
  }

  public static SmartTableViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SmartTableViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only when the base bind finds the binding registered for smart_table_view.
    return (SmartTableViewBinding)bind(component, view, R.layout.smart_table_view);
  }
}
