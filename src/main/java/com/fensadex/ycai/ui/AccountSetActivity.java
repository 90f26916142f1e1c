/*
 * Shows the signed-in account's user name and opens LogOffActivity when the account-deletion entry
 * is tapped.
 */
package com.fensadex.ycai.ui;

import android.content.Intent;
import android.view.View;

import com.tangxg.libcommon.utils.IClickListener;
import com.fensadex.ycai.R;
import com.fensadex.ycai.base.BaseBindActivity;
import com.fensadex.ycai.config.UserManager;
import com.fensadex.ycai.databinding.ActivityAccountSetBinding;

public class AccountSetActivity extends BaseBindActivity<ActivityAccountSetBinding> {
    @Override
    protected void initViews() {
        // Skipped when getLoginInfo returns null, so tvPhone keeps its layout text.
        if (UserManager.get().getLoginInfo() != null) {
            binding.tvPhone.setText("" + UserManager.get().getLoginInfo().userName);
        }
        binding.tvUnuser.setOnClickListener(new IClickListener() {
            @Override
            protected void onIClick(View view) {
                // This screen is not finished, so it stays on the back stack beneath the deletion
                // screen.
                Intent intent = new Intent(context, LogOffActivity.class);
                startActivity(intent);
            }
        });

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_set;
    }
}
