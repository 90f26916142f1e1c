/*
 * Typed handle for fragment_ai_main that exposes twenty-five of the layout's views as public final
 * fields. Among them are check boxes, buttons, images, a text input, text labels, several
 * containers and a MicVoiceLottieView. The layout has no bindable variables, so the binding serves
 * only for view lookup. The inflate and bind overloads go through the data binding library, which
 * builds the concrete subclass and hands the located views to the protected constructor in a fixed
 * order.
 */
package com.fensadex.ycai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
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

public abstract class FragmentAiMainBinding extends ViewDataBinding {
  /**
   * Four of these fields are CheckBox rather than Button, so they carry a checked state that
   * callers can read or listen to.
   */
  @NonNull
  public final CheckBox btnCamera;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final CheckBox btnDeepThink;

  @NonNull
  public final CheckBox btnOpennmnp;

  @NonNull
  public final CheckBox btnPubdata;

  @NonNull
  public final Button btnSaveimg;

  @NonNull
  public final LinearLayout flBottom;

  @NonNull
  public final ImageView icJpan;

  @NonNull
  public final ImageView icLeft;

  @NonNull
  public final ImageView icSend;

  @NonNull
  public final EditText inputText;

  @NonNull
  public final ImageView ivQrscan;

  @NonNull
  public final ImageView ivSpeakNo;

  @NonNull
  public final ImageView ivTopheader;

  @NonNull
  public final ImageView ivTopleftSwich;

  @NonNull
  public final LinearLayout llToptile;

  /**
   * Declared with the app's own MicVoiceLottieView type, so callers reach its methods without a
   * cast.
   */
  @NonNull
  public final MicVoiceLottieView micVoiceView;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final LinearLayout rlBottomDialog;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final RelativeLayout rlVoice;

  @NonNull
  public final TextView tvDisclaimer;

  @NonNull
  public final TextView tvHoldtext;

  @NonNull
  public final TextView tvVoiceStatus;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View vRoot;

  /**
   * Parameters follow the field order, which is alphabetical by name. The subclass passes views by
   * position, so any reordering here must be mirrored there, or the assignments would swap views
   * of the same type without a compile error.
   */
  protected FragmentAiMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox btnCamera, Button btnCancel, CheckBox btnDeepThink, CheckBox btnOpennmnp,
      CheckBox btnPubdata, Button btnSaveimg, LinearLayout flBottom, ImageView icJpan,
      ImageView icLeft, ImageView icSend, EditText inputText, ImageView ivQrscan,
      ImageView ivSpeakNo, ImageView ivTopheader, ImageView ivTopleftSwich,
      LinearLayout llToptile, MicVoiceLottieView micVoiceView, RelativeLayout rlBottom,
      LinearLayout rlBottomDialog, RelativeLayout rlTitle, RelativeLayout rlVoice,
      TextView tvDisclaimer, TextView tvHoldtext, TextView tvVoiceStatus, View vRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCamera = btnCamera;
    this.btnCancel = btnCancel;
    this.btnDeepThink = btnDeepThink;
    this.btnOpennmnp = btnOpennmnp;
    this.btnPubdata = btnPubdata;
    this.btnSaveimg = btnSaveimg;
    this.flBottom = flBottom;
    this.icJpan = icJpan;
    this.icLeft = icLeft;
    this.icSend = icSend;
    this.inputText = inputText;
    this.ivQrscan = ivQrscan;
    this.ivSpeakNo = ivSpeakNo;
    this.ivTopheader = ivTopheader;
    this.ivTopleftSwich = ivTopleftSwich;
    this.llToptile = llToptile;
    this.micVoiceView = micVoiceView;
    this.rlBottom = rlBottom;
    this.rlBottomDialog = rlBottomDialog;
    this.rlTitle = rlTitle;
    this.rlVoice = rlVoice;
    this.tvDisclaimer = tvDisclaimer;
    this.tvHoldtext = tvHoldtext;
    this.tvVoiceStatus = tvVoiceStatus;
    this.vRoot = vRoot;
  }

  @NonNull
  public static FragmentAiMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAiMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_ai_main and returns its binding; the new root is added to root only when
    // attachToRoot is true.
    return ViewDataBinding.<FragmentAiMainBinding>inflateInternal(inflater, R.layout.fragment_ai_main, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAiMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAiMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and not attached, so the caller places the returned root view.
    return ViewDataBinding.<FragmentAiMainBinding>inflateInternal(inflater, R.layout.fragment_ai_main, null, false, component);
  }

  public static FragmentAiMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAiMainBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view tree already inflated from fragment_ai_main, such as a fragment's root view.
    return (FragmentAiMainBinding)bind(component, view, R.layout.fragment_ai_main);
  }
}
