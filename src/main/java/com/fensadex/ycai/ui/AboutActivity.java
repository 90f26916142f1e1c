/*
 * Acts as a menu of four document links: each click builds an Intent for WebLinkActivity with a
 * UrlConfig constant under "url" and a fixed page title under "title". All four listeners are set
 * once in initViews, using the inherited binding and activity.
 */
package com.fensadex.ycai.ui;

import android.content.Intent;
import android.view.View;

import com.tangxg.libcommon.utils.IClickListener;
import com.fensadex.ycai.R;
import com.fensadex.ycai.base.BaseBindActivity;
import com.fensadex.ycai.config.UrlConfig;
import com.fensadex.ycai.databinding.ActivityAboutBinding;

public class AboutActivity extends BaseBindActivity<ActivityAboutBinding> {

    @Override
    protected void initViews() {
        // The privacy-policy entry uses GCAI_TWO, the same constant as LoginActivity's
        // privacy-policy link, so both screens open the same page.
        binding.tvYszc.setOnClickListener(new IClickListener() {
            @Override
            protected void onIClick(View view) {
                Intent intent = new Intent(activity, WebLinkActivity.class);
                intent.putExtra("url", UrlConfig.GCAI_TWO);
                intent.putExtra("title", "隐私政策");
                startActivity(intent);
            }
        });
        // The user-agreement entry is paired with GCAI_ONE, as it is in LoginActivity.
        binding.tvYhxy.setOnClickListener(new IClickListener() {
            @Override
            protected void onIClick(View view) {
                Intent intent = new Intent(activity, WebLinkActivity.class);
                intent.putExtra("url", UrlConfig.GCAI_ONE);
                intent.putExtra("title", "用户协议");
                startActivity(intent);
            }
        });
        // The personal-information list and SDK-sharing list entries follow the same pattern; only
        // the constant and the title differ.
        binding.tvGrxxqd.setOnClickListener(new IClickListener() {
            @Override
            protected void onIClick(View view) {
                Intent intent = new Intent(activity, WebLinkActivity.class);
                intent.putExtra("url", UrlConfig.GCAI_GRXIXI);
                intent.putExtra("title", "个人信息清单");
                startActivity(intent);
            }
        });
        binding.tvSdk.setOnClickListener(new IClickListener() {
            @Override
            protected void onIClick(View view) {
                Intent intent = new Intent(activity, WebLinkActivity.class);
                intent.putExtra("url", UrlConfig.GCAI_SDK);
                intent.putExtra("title", "SDK共享清单");
                startActivity(intent);
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

}
