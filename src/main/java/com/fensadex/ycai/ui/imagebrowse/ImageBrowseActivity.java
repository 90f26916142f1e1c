/*
 * Full-screen image gallery. toActivity packs a URL list and a start index into the Intent, and
 * initViews turns each URL into an ImageBrowseFragment paged by a ViewPager. A data-bound
 * ImageBrowseEntity holds the "current/total" counter, which the page-change listener rewrites on
 * each selection. The adapter serves the prebuilt fragment list, so that list's size fixes the
 * page count.
 */
package com.fensadex.ycai.ui.imagebrowse;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.fensadex.ycai.R;
import com.fensadex.ycai.base.BaseBindActivity;
import com.fensadex.ycai.databinding.ActivityImageBrowseBinding;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ImageBrowseActivity extends BaseBindActivity<ActivityImageBrowseBinding> {
    /**
     * Holds the counter text shown by the layout, for example "3/5".
     */
    public static class ImageBrowseEntity implements Serializable {
        public String hint;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_image_browse;
    }

    @Override
    protected void initViews() {
        initViewpager();
    }

    private void initViewpager() {
        ImageBrowseEntity entity = new ImageBrowseEntity();
        int position = getIntent().getIntExtra("position", 0);
        List<String> imgUrls = getIntent().getStringArrayListExtra("imgUrls");
        List<Fragment> fragments = new ArrayList<>();
        for (String imgUrl : imgUrls) {
            fragments.add(ImageBrowseFragment.newInstance(imgUrl));
        }
        // Starts at "1/N". If the requested position is not 0, setCurrentItem below fires
        // onPageSelected, which corrects it; for example, position 2 with 5 URLs shows "3/5".
        entity.hint = "1/" + imgUrls.size();
        binding.setData(entity);
        binding.viewPagerImg.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                entity.hint = (position + 1) + "/" + imgUrls.size();
                binding.setData(entity);
                // The same entity instance with a plain field is passed again, so notifyChange
                // makes the binding re-read hint.
                binding.notifyChange();

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // FragmentStatePagerAdapter may destroy off-screen fragments and keep only their saved
        // state; getItem hands back the instance from the prebuilt list.
        binding.viewPagerImg.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        // The pager ignores the current item until an adapter is set
        binding.viewPagerImg.setCurrentItem(position);
    }


    /**
     * position is zero-based and should be inside the list. The URLs travel as a string ArrayList
     * extra.
     */
    public static void toActivity(Context context, ArrayList<String> imgUrls, int position) {
        Intent intent = new Intent(context, ImageBrowseActivity.class);
        intent.putStringArrayListExtra("imgUrls", imgUrls);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }
}
