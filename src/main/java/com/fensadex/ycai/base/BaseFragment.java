/*
 * Base for the app's fragments. onCreateView builds rootView through getRootView and then calls
 * initViews, and the status bar gets a dark-font style. Data loading is lazy: lazyLoad runs only
 * when the view-ready flag is set and the fragment is visible. This is checked when the activity
 * is created and again on each visibility hint. Loading and keyboard helpers go through the host
 * activity, and loading is shown only when that host is a BaseActivity.
 */
package com.fensadex.ycai.base;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.tangxg.libcommon.basic.ImmersionFragment;

public abstract class BaseFragment extends ImmersionFragment {
    protected Context context;
    protected FragmentActivity activity;
    protected View rootView;
    /**
     * Set only in onActivityCreated; until then, requestData ignores visibility hints.
     */
    private boolean isViewInitFinished;
    /**
     * Paging counts from 1 here, while BaseActivity's pageIndex starts at 0.
     */
    protected int page=1;
    protected int pageSize=10;

    protected abstract int getLayoutId();

    protected abstract void initViews();

    protected void hideKeyboard() {
        // Uses getActivity without a null check, so call it only while the fragment is attached.
        InputMethodManager manager = ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE));
        if (manager.isActive() && getActivity().getCurrentFocus() != null) {
            manager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
        }
    }

    public void forceShowKeyboard(Context context) {
        InputMethodManager im = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (im != null) {
            // SHOW_FORCED keeps the keyboard up until it is hidden explicitly.
            im.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }

    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }



    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        this.activity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getRootView is the hook the binding subclass overrides; initViews runs after rootView is
        // assigned so it can find views in it.
        rootView = getRootView(inflater, container);
        initViews();
        return rootView;
    }

    protected View getRootView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    protected void showLoading(){
        // Does nothing when the host is not a BaseActivity; a detached fragment's null activity
        // also fails the instanceof test.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showLoading();
        }
    }

    public void hideLoading(){
        try {
            if(getActivity() instanceof BaseActivity) {
                ((BaseActivity) getActivity()).hideLoading();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // After this, visibility hints can trigger lazyLoad; a hint that arrived earlier is
        // checked here, as is the default visible state of a fragment outside a pager.
        this.isViewInitFinished = true;
        requestData(getUserVisibleHint());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        requestData(isVisibleToUser);
    }

    /**
     * lazyLoad can run more than once, since each true visibility hint after setup triggers it
     * again, such as when the user returns to a pager page.
     */
    public void requestData(boolean isVisibleToUser) {
        if (isViewInitFinished && isVisibleToUser) {
            lazyLoad();
        }
    }

    public void lazyLoad() {
        //加载数据
    }

}
