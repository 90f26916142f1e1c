/*
 * Holds typed references to the id-bearing views of the activity_monitor_data layout, plus static
 * factories that either inflate that layout or wrap a view that is already inflated. Every inflate
 * and bind overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.activity_monitor_data, and uses DataBindingUtil's default component when the caller
 * gives none. A concrete subclass finds the views and passes them up through the protected
 * constructor, which stores each in a final field that is never reassigned.
 */
package com.fensadex.ycai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tangxg.libcommon.views.MyGridView;
import com.fensadex.ycai.R;

public abstract class ActivityMonitorDataBinding extends ViewDataBinding {
  @NonNull
  public final Button btnFeedbackSub;

  @NonNull
  public final EditText edContent;

  @NonNull
  public final EditText edFeedbackContent;

  @NonNull
  public final EditText edphont;

  @NonNull
  public final MyGridView imgsMyGrid;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvAddimgHint;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvEndTime2;

  @NonNull
  public final TextView tvEnteredWords;

  @NonNull
  public final TextView tvJindu;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVoice;

  @NonNull
  public final View vRoot;

  /**
   * Stores each view the subclass already located. _localFieldCount goes to ViewDataBinding, which
   * uses it to size its table of observed fields; the subclass passes 0.
   */
  protected ActivityMonitorDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnFeedbackSub, EditText edContent, EditText edFeedbackContent, EditText edphont,
      MyGridView imgsMyGrid, ImageView ivBack, RelativeLayout rlTitle, TextView tvAddimgHint,
      TextView tvEndTime, TextView tvEndTime2, TextView tvEnteredWords, TextView tvJindu,
      TextView tvStartTime, TextView tvTitle, TextView tvVoice, View vRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFeedbackSub = btnFeedbackSub;
    this.edContent = edContent;
    this.edFeedbackContent = edFeedbackContent;
    this.edphont = edphont;
    this.imgsMyGrid = imgsMyGrid;
    this.ivBack = ivBack;
    this.rlTitle = rlTitle;
    this.tvAddimgHint = tvAddimgHint;
    this.tvEndTime = tvEndTime;
    this.tvEndTime2 = tvEndTime2;
    this.tvEnteredWords = tvEnteredWords;
    this.tvJindu = tvJindu;
    this.tvStartTime = tvStartTime;
    this.tvTitle = tvTitle;
    this.tvVoice = tvVoice;
    this.vRoot = vRoot;
  }

  @NonNull
  public static ActivityMonitorDataBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // The default component is whatever was installed on DataBindingUtil and may be null when none
    // was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMonitorDataBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added under root. In both cases root supplies
    // the layout parameters, and the binding is built on the layout's own top view rather than on
    // root.
    return ViewDataBinding.<ActivityMonitorDataBinding>inflateInternal(inflater, R.layout.activity_monitor_data, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMonitorDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the detached overload below, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMonitorDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false inflates the tree detached, so layout parameters declared on its
    // top view are not resolved until the caller adds it to a parent.
    return ViewDataBinding.<ActivityMonitorDataBinding>inflateInternal(inflater, R.layout.activity_monitor_data, null, false, component);
  }

  public static ActivityMonitorDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMonitorDataBinding bind(@NonNull View view, @Nullable Object component) {
    // If view already carries a binding, that binding is returned; otherwise one is built for this
    // layout id. The cast relies on that layout id selecting this binding type.
    return (ActivityMonitorDataBinding)bind(component, view, R.layout.activity_monitor_data);
  }
}
