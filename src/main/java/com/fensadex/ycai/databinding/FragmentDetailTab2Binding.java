/*
 * Gives typed access to the fragment_detail_tab2 layout: five TextViews (edphont, tvContent,
 * tvStartTime, tvEndTime, tvEndtime2) and a MyGridView named imgsMyGrid. The static inflate
 * overloads funnel into ViewDataBinding.inflateInternal with R.layout.fragment_detail_tab2.
 * Overloads without a component pass DataBindingUtil.getDefaultComponent(). bind wraps a view
 * already inflated from that layout. The subclass finds the views and passes them to the protected
 * constructor, which only assigns them.
 */
package com.fensadex.ycai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tangxg.libcommon.views.MyGridView;
import com.fensadex.ycai.R;

public abstract class FragmentDetailTab2Binding extends ViewDataBinding {
  @NonNull
  public final TextView edphont;

  @NonNull
  public final MyGridView imgsMyGrid;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvEndtime2;

  @NonNull
  public final TextView tvStartTime;

  protected FragmentDetailTab2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView edphont,
      MyGridView imgsMyGrid,
      TextView tvContent,
      TextView tvEndTime,
      TextView tvEndtime2,
      TextView tvStartTime) {
    // The base class receives _localFieldCount to size its observed-field table. The subclass
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.edphont = edphont;
    this.imgsMyGrid = imgsMyGrid;
    this.tvContent = tvContent;
    this.tvEndTime = tvEndTime;
    this.tvEndtime2 = tvEndtime2;
    this.tvStartTime = tvStartTime;
  }

  @NonNull
  public static FragmentDetailTab2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The three-argument form delegates with the default component, so both paths inflate the same
    // layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDetailTab2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true, the inflated hierarchy is added to root. Otherwise root only
    // provides layout parameters.
    return ViewDataBinding.<FragmentDetailTab2Binding>inflateInternal(inflater, R.layout.fragment_detail_tab2, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDetailTab2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDetailTab2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attachment, the caller must add the returned root view to a container
    // itself.
    return ViewDataBinding.<FragmentDetailTab2Binding>inflateInternal(inflater, R.layout.fragment_detail_tab2, null, false, component);
  }

  public static FragmentDetailTab2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDetailTab2Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from fragment_detail_tab2, the layout id passed to the base
    // bind.
    return (FragmentDetailTab2Binding)bind(component, view, R.layout.fragment_detail_tab2);
  }
}
