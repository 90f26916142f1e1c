/*
 * Base for the app's activities. onCreate runs a hook before setup, hides the support action bar,
 * sets the layout from getLayoutId, calls initViews and then styles the status bar, in that order.
 * It owns one loading dialog that is created on first use and reused by showLoading and
 * hideLoading. It also hides the soft keyboard when the activity stops and when a touch lands
 * outside the focused text field. Subclasses supply only the layout id and initViews.
 */
package com.fensadex.ycai.base;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.tangxg.libcommon.dialog.LoadingDialog;
import com.tangxg.libcommon.utils.TLog;
import com.fensadex.ycai.R;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Created on the first showLoading call and kept for the activity's life, so repeated calls
     * reuse one dialog.
     */
    private LoadingDialog loadingDialog;
    public Context context;
    public AppCompatActivity activity;
    /**
     * Paging state for subclasses; counting starts at 0 here, while BaseFragment's page starts at
     * 1.
     */
    protected int pageIndex = 0;
    protected int pageSize = 10;
    protected Bundle savedInstanceState;
    protected abstract int getLayoutId();

    protected abstract void initViews();
    protected void onCreateBeforeRun() {}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and before the savedInstanceState field is assigned, so an
        // override cannot rely on either.
        onCreateBeforeRun();
        super.onCreate(savedInstanceState);
        this.savedInstanceState = savedInstanceState;
        context = this;
        activity=this;
        hideActionBar();
        // The layout must be set before initViews so subclasses can look up views;
        // BaseBindActivity replaces this step with data binding.
        setContentLayout();
        // An exception from initViews is only logged with its message, so onCreate still completes
        // and the status bar is still styled.
        try {
            initViews();
        } catch (Exception e) {
            TLog.info(e.getMessage());
        }
        initImmersionBar();
    }

    protected void setContentLayout(){
        int layoutId = getLayoutId();
        // A layout id of 0 skips setContentView, so a subclass can build its content another way.
        if (layoutId != 0) {
            setContentView(layoutId);
        }
    }

    public void showLoading() {//显示加载动画
        try {
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(this, R.style.loadingDialogStyle);
                loadingDialog.setCanceledOnTouchOutside(false);
            }
            // The isShowing check keeps a second call from showing the dialog again.
            if (loadingDialog != null && !loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void hideLoading() {//隐藏加载动画
        try {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /*初始化状态栏*/
    public void initImmersionBar(){
        initImmersionBarToWhite();
    }
    protected void initImmersionBarToWhite() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }


    /*隐藏标题栏*/
    private void hideActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /*隐藏键盘*/
    protected void hideKeyboard() {
        InputMethodManager manager = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
        // Uses the focused view's window token; with no focused view, nothing is hidden.
        if (manager.isActive() && getCurrentFocus() != null) {
            manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }
    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
    @Override
    protected void onStop() {
        super.onStop();
        // Hiding on stop keeps the keyboard from staying open after the activity leaves the
        // screen.
        hideKeyboard();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        //该段代码可以自动隐藏键盘
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Only ACTION_DOWN is checked, so a drag or a lift never closes the keyboard; the
            // event is still passed to super in every case.
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, event)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(event);
    }
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        // Returns true only when the focused view is an EditText and the touch falls outside its
        // bounds; any other focused view keeps the keyboard.
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            // Edges are exclusive, so a touch exactly on the border counts as outside. For
            // example, a field at left 100 with width 200 spans 100 to 300: x = 150 keeps the
            // keyboard, and x = 320 hides it.
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
