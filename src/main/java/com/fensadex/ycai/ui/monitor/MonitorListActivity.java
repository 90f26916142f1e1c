/*
 * Lists tasks in four tabs, one per status. Each tab is a TaskFragment whose status code is its
 * position plus one. TabLayoutMediator labels the tabs from the same title array.
 */
package com.fensadex.ycai.ui.monitor;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.google.android.material.tabs.TabLayoutMediator;
import com.fensadex.ycai.R;
import com.fensadex.ycai.base.BaseBindActivity;
import com.fensadex.ycai.databinding.ActivityMonitorInfoBinding;

public class MonitorListActivity extends BaseBindActivity<ActivityMonitorInfoBinding> {

    /**
     * The order must follow the status codes "1" to "4", because createFragment turns the position
     * into the code.
     */
    private final String[] tabTitles = {
            "评估中",
            "处理中",
            "已完成",
            "已关闭"
    };

    @Override
    protected void initViews() {

        binding.viewPager.setAdapter(new ViewPagerAdapter(this));

        new TabLayoutMediator(binding.tabLayout, binding.viewPager,
                (tab, position) -> tab.setText(tabTitles[position])
        ).attach();
        // 设置预加载页数
        binding.viewPager.setOffscreenPageLimit(1);
        binding.viewPager.setCurrentItem(0);

    }

    // 设置 ViewPager2 适配器
    private class ViewPagerAdapter extends FragmentStateAdapter {

        public ViewPagerAdapter(@NonNull FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }

        @Override
        public int getItemCount() {
            return tabTitles.length;
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // 直接使用位置构造目标状态码
            return TaskFragment.newInstance(""+(position+1));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_monitor_info;
    }
}
