/*
 * Static helpers for app configuration. loadHomeTabDatas builds the bottom tab bar data from a
 * fixed title array, and parseFile reads a text asset into one string. Both reach resources
 * through the application held by AppGlobals, so that application must be set before either is
 * called.
 */
package com.fensadex.ycai.config;

import android.content.Context;
import android.content.res.AssetManager;

import com.tangxg.libcommon.AppGlobals;
import com.fensadex.ycai.R;
import com.fensadex.ycai.view.BottomIconTabLayout;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class AppConfig {

    /**
     * Tab order and count come from this array; only indexes 0 and 1 get icons in
     * loadHomeTabDatas, so a third title would keep TabData's default icon values.
     */
    private static String[] tabTitles = new String[]{"首页", "设置"};

    public static List<BottomIconTabLayout.TabData> loadHomeTabDatas() {
        List<BottomIconTabLayout.TabData> tabData = new ArrayList<>();
        for (int i = 0; i < tabTitles.length; i++) {
            BottomIconTabLayout.TabData data = new BottomIconTabLayout.TabData();
            if (i == 0) {
                // Only the first tab starts selected.
                data.selected = true;
                data.iconSelected = R.drawable.ic_tab1_selector;
                data.iconUnSelected = R.drawable.ic_tab1_unselector;
            } else if (i == 1) {
                data.iconSelected = R.drawable.ic_tab5_selector;
                data.iconUnSelected = R.drawable.ic_tab5_unselector;
            }

            data.text = tabTitles[i];
            // The same selected and unselected text colors are used for every tab.
            data.textSelectedColor = AppGlobals.getApplication().getResources().getColor(R.color.color_1296db);
            data.textUnSelectedColor = AppGlobals.getApplication().getResources().getColor(R.color.color_333333);
            tabData.add(data);
        }
        return tabData;

    }

    private static String parseFile(String fileName) {
        AssetManager assetManager = AppGlobals.getApplication().getAssets();//获得assets资源管理器
        StringBuilder sb = new StringBuilder();
        InputStream is = null;
        BufferedReader br = null; //使用IO流读取文件内容
        try {
            is = assetManager.open(fileName);
            br = new BufferedReader(new InputStreamReader(is));
            String line;
            // readLine drops line breaks, so lines are joined with no separator; for example,
            // lines "a" and "b" give "ab".
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
        } catch (IOException e) {
            // On a read error the text read so far is returned, or an empty string if opening the
            // asset failed.
            e.printStackTrace();
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
                if (br != null) {
                    br.close();
                }
            } catch (Exception e) {
            }
        }
        return sb.toString();

    }

    public static boolean isVPNActive(Context context) {
        return false;
    }

}
