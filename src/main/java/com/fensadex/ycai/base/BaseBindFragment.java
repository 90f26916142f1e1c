/*
 * Fragment base that inflates its layout through data binding, keeps the binding, and uses its
 * root as rootView, so initViews can use binding.
 */
package com.fensadex.ycai.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class BaseBindFragment<VDB extends ViewDataBinding> extends BaseFragment {
    protected VDB binding;

    @Override
    protected View getRootView(LayoutInflater inflater, ViewGroup container) {
        // attachToParent is false because the fragment manager adds the returned view to the
        // container itself.
        binding=DataBindingUtil.inflate(inflater,getLayoutId(),container,false);
        rootView=binding.getRoot();
        return rootView;
    }
}
