/*
 * Activity base that sets its layout through data binding and keeps the generated binding, so
 * initViews can use it.
 */
package com.fensadex.ycai.base;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class BaseBindActivity<VDB extends ViewDataBinding> extends BaseActivity {
    protected VDB binding;
    @Override
    protected void setContentLayout() {
        binding= DataBindingUtil.setContentView(this,getLayoutId());
    }
}
