/*
 * Gives typed, final access to the 22 views of the activity_remote layout, plus the static inflate
 * and bind entry points for it. The fields mix LinearLayouts, ImageViews, RelativeLayouts,
 * TextViews, an EditText, a Button, a FrameLayout, a plain View and two project views,
 * MicVoiceLottieView and PulseLottieView, all passed in by the concrete subclass through the
 * protected constructor. Inflate overloads route to ViewDataBinding.inflateInternal with
 * R.layout.activity_remote, bind overloads to the inherited bind lookup, and overloads without a
 * component use DataBindingUtil.getDefaultComponent().
 */
package com.fensadex.ycai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fensadex.ycai.R;
import com.fensadex.ycai.view.MicVoiceLottieView;
import com.fensadex.ycai.view.PulseLottieView;

@SuppressWarnings("unchecked")
public abstract class ActivityRemoteBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flBottom;

  @NonNull
  public final LinearLayout icEventDown;

  @NonNull
  public final LinearLayout icEventMute;

  @NonNull
  public final LinearLayout icEventNew;

  @NonNull
  public final LinearLayout icEventPause;

  @NonNull
  public final LinearLayout icEventPlay;

  @NonNull
  public final LinearLayout icEventUp;

  @NonNull
  public final ImageView icJpan;

  @NonNull
  public final ImageView icLeft;

  @NonNull
  public final ImageView icSend;

  @NonNull
  public final EditText inputText;

  @NonNull
  public final ImageView ivMute;

  @NonNull
  public final MicVoiceLottieView micVoiceView;

  @NonNull
  public final PulseLottieView plvView;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final RelativeLayout rlVoice;

  @NonNull
  public final TextView tvConnText;

  /**
   * Typed as Button, so callers get Button methods without a cast.
   */
  @NonNull
  public final Button tvDisConn;

  @NonNull
  public final TextView tvHoldtext;

  @NonNull
  public final TextView tvVoiceStatus;

  @NonNull
  public final View vRoot;

  /**
   * Parameters come in alphabetical field order, and six of them share the LinearLayout type, so
   * the subclass must pass each view in exactly this position; a swap would still compile and
   * leave a field holding the wrong widget.
   */
  protected ActivityRemoteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flBottom, LinearLayout icEventDown, LinearLayout icEventMute,
      LinearLayout icEventNew, LinearLayout icEventPause, LinearLayout icEventPlay,
      LinearLayout icEventUp, ImageView icJpan, ImageView icLeft, ImageView icSend,
      EditText inputText, ImageView ivMute, MicVoiceLottieView micVoiceView,
      PulseLottieView plvView, RelativeLayout rlBottom, RelativeLayout rlTitle,
      RelativeLayout rlVoice, TextView tvConnText, Button tvDisConn, TextView tvHoldtext,
      TextView tvVoiceStatus, View vRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flBottom = flBottom;
    this.icEventDown = icEventDown;
    this.icEventMute = icEventMute;
    this.icEventNew = icEventNew;
    this.icEventPause = icEventPause;
    this.icEventPlay = icEventPlay;
    this.icEventUp = icEventUp;
    this.icJpan = icJpan;
    this.icLeft = icLeft;
    this.icSend = icSend;
    this.inputText = inputText;
    this.ivMute = ivMute;
    this.micVoiceView = micVoiceView;
    this.plvView = plvView;
    this.rlBottom = rlBottom;
    this.rlTitle = rlTitle;
    this.rlVoice = rlVoice;
    this.tvConnText = tvConnText;
    this.tvDisConn = tvDisConn;
    this.tvHoldtext = tvHoldtext;
    this.tvVoiceStatus = tvVoiceStatus;
    this.vRoot = vRoot;
  }

  @NonNull
  public static ActivityRemoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRemoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component goes through untouched, and inflateInternal uses it to build the binding for
    // this layout id.
    return ViewDataBinding.<ActivityRemoteBinding>inflateInternal(inflater, R.layout.activity_remote, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRemoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRemoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so no container layout parameters apply until the caller attaches
    // the root.
    return ViewDataBinding.<ActivityRemoteBinding>inflateInternal(inflater, R.layout.activity_remote, null, false, component);
  }

  public static ActivityRemoteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRemoteBinding bind(@NonNull View view, @Nullable Object component) {
    // For a layout inflated elsewhere, the given view must be the root of activity_remote for the
    // cast to hold.
    return (ActivityRemoteBinding)bind(component, view, R.layout.activity_remote);
  }
}
