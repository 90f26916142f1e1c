/*
 * Turns an inflated view into its typed binding object for the androidx data binding library, and
 * answers the reverse lookups that library asks for. A layout resource id is first mapped through
 * INTERNAL_LAYOUT_ID_LOOKUP to a small local number from 1 to 30. The switch in getDataBinder uses
 * that number to pick the binding class, after checking the root view's tag. getLayoutId goes the
 * other way, from a tag string to a resource id via InnerLayoutIdLookup, and convertBrIdToString
 * turns BR numbers back into property names. All tables are static, filled once at class
 * initialisation and only read afterwards.
 */
package com.fensadex.ycai;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fensadex.ycai.databinding.ActivityAboutBindingImpl;
import com.fensadex.ycai.databinding.ActivityAccountSetBindingImpl;
import com.fensadex.ycai.databinding.ActivityCameraOcrBindingImpl;
import com.fensadex.ycai.databinding.ActivityColorDemoBindingImpl;
import com.fensadex.ycai.databinding.ActivityImageBrowseBindingImpl;
import com.fensadex.ycai.databinding.ActivityLoginBindingImpl;
import com.fensadex.ycai.databinding.ActivityLogoffBindingImpl;
import com.fensadex.ycai.databinding.ActivityMainBindingImpl;
import com.fensadex.ycai.databinding.ActivityMainNewBindingImpl;
import com.fensadex.ycai.databinding.ActivityMonitorDataBindingImpl;
import com.fensadex.ycai.databinding.ActivityMonitorDetailBindingImpl;
import com.fensadex.ycai.databinding.ActivityMonitorInfoBindingImpl;
import com.fensadex.ycai.databinding.ActivityPhotoPreviewBindingImpl;
import com.fensadex.ycai.databinding.ActivityPreviewWordBindingImpl;
import com.fensadex.ycai.databinding.ActivityQrCodeScannerBindingImpl;
import com.fensadex.ycai.databinding.ActivityRemoteBindingImpl;
import com.fensadex.ycai.databinding.ActivitySplashIndexBindingImpl;
import com.fensadex.ycai.databinding.ActivitySysKsBindingImpl;
import com.fensadex.ycai.databinding.ActivityUserSetBindingImpl;
import com.fensadex.ycai.databinding.ActivityVersionInfoBindingImpl;
import com.fensadex.ycai.databinding.ActivityVersionListBindingImpl;
import com.fensadex.ycai.databinding.ActivityWebLinkBindingImpl;
import com.fensadex.ycai.databinding.CommonLayoutItemTabBindingImpl;
import com.fensadex.ycai.databinding.FragmentAiChatBindingImpl;
import com.fensadex.ycai.databinding.FragmentAiMainBindingImpl;
import com.fensadex.ycai.databinding.FragmentDetailTab2BindingImpl;
import com.fensadex.ycai.databinding.FragmentDetailTabBindingImpl;
import com.fensadex.ycai.databinding.FragmentImageBrowseBindingImpl;
import com.fensadex.ycai.databinding.FragmentTaskListBindingImpl;
import com.fensadex.ycai.databinding.SmartTableViewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps this module's thirty layouts; the mappers of other libraries are only returned from
 * collectDependencies, never consulted here.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 so that 0, which SparseIntArray.get returns for a missing key, can
   * mean the layout is not handled here. Adding a layout needs four things kept in step: an unused
   * number here, a put in the static block below, a switch case with its tag string, and a
   * matching entry in InnerLayoutIdLookup.
   */
  private static final int LAYOUT_ACTIVITYABOUT = 1;

  private static final int LAYOUT_ACTIVITYACCOUNTSET = 2;

  private static final int LAYOUT_ACTIVITYCAMERAOCR = 3;

  private static final int LAYOUT_ACTIVITYCOLORDEMO = 4;

  private static final int LAYOUT_ACTIVITYIMAGEBROWSE = 5;

  private static final int LAYOUT_ACTIVITYLOGIN = 6;

  private static final int LAYOUT_ACTIVITYLOGOFF = 7;

  private static final int LAYOUT_ACTIVITYMAIN = 8;

  private static final int LAYOUT_ACTIVITYMAINNEW = 9;

  private static final int LAYOUT_ACTIVITYMONITORDATA = 10;

  private static final int LAYOUT_ACTIVITYMONITORDETAIL = 11;

  private static final int LAYOUT_ACTIVITYMONITORINFO = 12;

  private static final int LAYOUT_ACTIVITYPHOTOPREVIEW = 13;

  private static final int LAYOUT_ACTIVITYPREVIEWWORD = 14;

  private static final int LAYOUT_ACTIVITYQRCODESCANNER = 15;

  private static final int LAYOUT_ACTIVITYREMOTE = 16;

  private static final int LAYOUT_ACTIVITYSPLASHINDEX = 17;

  private static final int LAYOUT_ACTIVITYSYSKS = 18;

  private static final int LAYOUT_ACTIVITYUSERSET = 19;

  private static final int LAYOUT_ACTIVITYVERSIONINFO = 20;

  private static final int LAYOUT_ACTIVITYVERSIONLIST = 21;

  private static final int LAYOUT_ACTIVITYWEBLINK = 22;

  private static final int LAYOUT_COMMONLAYOUTITEMTAB = 23;

  private static final int LAYOUT_FRAGMENTAICHAT = 24;

  private static final int LAYOUT_FRAGMENTAIMAIN = 25;

  private static final int LAYOUT_FRAGMENTDETAILTAB = 26;

  private static final int LAYOUT_FRAGMENTDETAILTAB2 = 27;

  private static final int LAYOUT_FRAGMENTIMAGEBROWSE = 28;

  private static final int LAYOUT_FRAGMENTTASKLIST = 29;

  private static final int LAYOUT_SMARTTABLEVIEW = 30;

  /**
   * Keys are R.layout resource ids and values are the local numbers above; the initial capacity of
   * 30 equals the number of entries put below, and the array would grow if more were added.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(30);

  static {
    // Example: R.layout.activity_about maps to 1, which later selects the ActivityAboutBindingImpl
    // case; each resource id is put once, so no entry overwrites another.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about, LAYOUT_ACTIVITYABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_account_set, LAYOUT_ACTIVITYACCOUNTSET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_camera_ocr, LAYOUT_ACTIVITYCAMERAOCR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_color_demo, LAYOUT_ACTIVITYCOLORDEMO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_image_browse, LAYOUT_ACTIVITYIMAGEBROWSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_logoff, LAYOUT_ACTIVITYLOGOFF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main_new, LAYOUT_ACTIVITYMAINNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_monitor_data, LAYOUT_ACTIVITYMONITORDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_monitor_detail, LAYOUT_ACTIVITYMONITORDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_monitor_info, LAYOUT_ACTIVITYMONITORINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_photo_preview, LAYOUT_ACTIVITYPHOTOPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_preview_word, LAYOUT_ACTIVITYPREVIEWWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_qr_code_scanner, LAYOUT_ACTIVITYQRCODESCANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_remote, LAYOUT_ACTIVITYREMOTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash_index, LAYOUT_ACTIVITYSPLASHINDEX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sys_ks, LAYOUT_ACTIVITYSYSKS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_set, LAYOUT_ACTIVITYUSERSET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_version_info, LAYOUT_ACTIVITYVERSIONINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_version_list, LAYOUT_ACTIVITYVERSIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web_link, LAYOUT_ACTIVITYWEBLINK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_layout_item_tab, LAYOUT_COMMONLAYOUTITEMTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ai_chat, LAYOUT_FRAGMENTAICHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ai_main, LAYOUT_FRAGMENTAIMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_detail_tab, LAYOUT_FRAGMENTDETAILTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_detail_tab2, LAYOUT_FRAGMENTDETAILTAB2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_image_browse, LAYOUT_FRAGMENTIMAGEBROWSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_task_list, LAYOUT_FRAGMENTTASKLIST);
    // Final entry, number 30; the static block runs once when the class is initialised, before any
    // method can read the table.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.smart_table_view, LAYOUT_SMARTTABLEVIEW);
  }

  /**
   * Builds the binding for a single-root layout, or returns null when layoutId is not in this
   * module's table.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id not in the table yields 0, which skips the whole block and falls through to the null
    // return at the end.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout id is known to be handled, so a view with a foreign
      // layout id and no tag still gets null rather than an exception.
      final Object tag = view.getTag();
      if(tag == null) {
        // A handled layout whose root view carries no tag cannot be matched to a case's string, so
        // it is treated as a hard error instead of returning null.
        throw new RuntimeException("view must have a tag");
      }
      // Each case follows one pattern: the tag must equal the exact string listed for that layout,
      // and then the matching BindingImpl is constructed with the component and view. Any other
      // tag, including a non-String object, fails equals and throws IllegalArgumentException
      // naming the layout and the tag received.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYABOUT: {
          // Trace: layoutId R.layout.activity_about gives local number 1; a tag of
          // "layout/activity_about_0" returns a new ActivityAboutBindingImpl, while a tag such as
          // "layout/activity_login_0" throws because it is the string of another case.
          if ("layout/activity_about_0".equals(tag)) {
            return new ActivityAboutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYACCOUNTSET: {
          if ("layout/activity_account_set_0".equals(tag)) {
            return new ActivityAccountSetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_account_set is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCAMERAOCR: {
          if ("layout/activity_camera_ocr_0".equals(tag)) {
            return new ActivityCameraOcrBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_camera_ocr is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOLORDEMO: {
          if ("layout/activity_color_demo_0".equals(tag)) {
            return new ActivityColorDemoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_color_demo is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYIMAGEBROWSE: {
          if ("layout/activity_image_browse_0".equals(tag)) {
            return new ActivityImageBrowseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_image_browse is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGOFF: {
          if ("layout/activity_logoff_0".equals(tag)) {
            return new ActivityLogoffBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_logoff is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        // activity_main and activity_main_new have separate numbers, 8 and 9, and distinct tag
        // strings; equals compares whole strings, so one layout's tag never satisfies the other
        // case.
        case  LAYOUT_ACTIVITYMAINNEW: {
          if ("layout/activity_main_new_0".equals(tag)) {
            return new ActivityMainNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main_new is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMONITORDATA: {
          if ("layout/activity_monitor_data_0".equals(tag)) {
            return new ActivityMonitorDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_monitor_data is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMONITORDETAIL: {
          if ("layout/activity_monitor_detail_0".equals(tag)) {
            return new ActivityMonitorDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_monitor_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMONITORINFO: {
          if ("layout/activity_monitor_info_0".equals(tag)) {
            return new ActivityMonitorInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_monitor_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPHOTOPREVIEW: {
          if ("layout/activity_photo_preview_0".equals(tag)) {
            return new ActivityPhotoPreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_photo_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPREVIEWWORD: {
          if ("layout/activity_preview_word_0".equals(tag)) {
            return new ActivityPreviewWordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_preview_word is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYQRCODESCANNER: {
          if ("layout/activity_qr_code_scanner_0".equals(tag)) {
            return new ActivityQrCodeScannerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_qr_code_scanner is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREMOTE: {
          if ("layout/activity_remote_0".equals(tag)) {
            return new ActivityRemoteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_remote is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASHINDEX: {
          if ("layout/activity_splash_index_0".equals(tag)) {
            return new ActivitySplashIndexBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash_index is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSYSKS: {
          if ("layout/activity_sys_ks_0".equals(tag)) {
            return new ActivitySysKsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sys_ks is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERSET: {
          if ("layout/activity_user_set_0".equals(tag)) {
            return new ActivityUserSetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_set is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVERSIONINFO: {
          if ("layout/activity_version_info_0".equals(tag)) {
            return new ActivityVersionInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_version_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVERSIONLIST: {
          if ("layout/activity_version_list_0".equals(tag)) {
            return new ActivityVersionListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_version_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBLINK: {
          if ("layout/activity_web_link_0".equals(tag)) {
            return new ActivityWebLinkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web_link is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMONLAYOUTITEMTAB: {
          if ("layout/common_layout_item_tab_0".equals(tag)) {
            return new CommonLayoutItemTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for common_layout_item_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAICHAT: {
          if ("layout/fragment_ai_chat_0".equals(tag)) {
            return new FragmentAiChatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ai_chat is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAIMAIN: {
          if ("layout/fragment_ai_main_0".equals(tag)) {
            return new FragmentAiMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ai_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDETAILTAB: {
          if ("layout/fragment_detail_tab_0".equals(tag)) {
            return new FragmentDetailTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_detail_tab is invalid. Received: " + tag);
        }
        // fragment_detail_tab and fragment_detail_tab2 differ only by a suffix; since equals is
        // exact, "layout/fragment_detail_tab_0" fails here and throws rather than building the
        // other binding.
        case  LAYOUT_FRAGMENTDETAILTAB2: {
          if ("layout/fragment_detail_tab2_0".equals(tag)) {
            return new FragmentDetailTab2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_detail_tab2 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTIMAGEBROWSE: {
          if ("layout/fragment_image_browse_0".equals(tag)) {
            return new FragmentImageBrowseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_image_browse is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTASKLIST: {
          if ("layout/fragment_task_list_0".equals(tag)) {
            return new FragmentTaskListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_task_list is invalid. Received: " + tag);
        }
        // Last case, number 30. The switch has no default, so a local number without a case would
        // leave the switch and return null; every number put in the table has a case here.
        case  LAYOUT_SMARTTABLEVIEW: {
          if ("layout/smart_table_view_0".equals(tag)) {
            return new SmartTableViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for smart_table_view is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids absent from INTERNAL_LAYOUT_ID_LOOKUP, since each case either
    // returns a binding or throws.
    return null;
  }

  /**
   * Variant for layouts with several root views. A null or empty array returns null at once,
   * before views[0] is read, so no index or null error can occur there.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // For a handled layout only the presence of the first view's tag is checked; its value is
    // never compared against any string.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path reaching this line returns null, whether or not the layout is handled, so this
    // method never yields a binding object; its only other outcome is the RuntimeException for a
    // missing tag.
    return null;
  }

  /**
   * Reverse of the tag checks in getDataBinder: maps a tag string to its R.layout id, or to 0 when
   * the tag is null or unknown.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without touching the table, so it also does not trigger
    // InnerLayoutIdLookup's class initialisation.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup runs its static block and builds the map. Unboxing
    // happens only after the null check, so an unknown tag gives 0 rather than a
    // NullPointerException. Example: "layout/activity_web_link_0" gives
    // R.layout.activity_web_link.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the property name for a BR number, for instance 6 gives "text" and 0 gives "_all";
   * numbers outside 0 to 9 give null, since SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns the mappers of three libraries so their layouts and property ids can be resolved
   * besides this module's; a fresh list and fresh mapper objects are built on every call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 3 matches the three adds that follow.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.tangxg.libcommon.DataBinderMapperImpl());
    return result;
  }

  /**
   * Kept in a nested class so its table is built on first use by convertBrIdToString, not when
   * DataBinderMapperImpl itself is initialised.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 10 equals the ten entries put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(10);

    static {
      // Keys and names must stay identical to the constants in BR; a BR value changed without this
      // table would make convertBrIdToString return the wrong name or null.
      sKeys.put(0, "_all");
      sKeys.put(1, "data");
      sKeys.put(2, "iconSelected");
      sKeys.put(3, "iconUnSelected");
      sKeys.put(4, "selected");
      sKeys.put(5, "tabData");
      sKeys.put(6, "text");
      sKeys.put(7, "textSelectedColor");
      sKeys.put(8, "textUnSelectedColor");
      sKeys.put(9, "unTotal");
    }
  }

  /**
   * Like InnerBrLookup, this is built lazily on the first non-null call to getLayoutId. Its keys
   * must match the tag strings compared in getDataBinder letter for letter.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(30);

    static {
      // Each of the thirty entries pairs the tag checked in one switch case with the resource id
      // that INTERNAL_LAYOUT_ID_LOOKUP maps to the same local number. For example,
      // "layout/activity_about_0" gives R.layout.activity_about, which in turn maps to 1.
      sKeys.put("layout/activity_about_0", R.layout.activity_about);
      sKeys.put("layout/activity_account_set_0", R.layout.activity_account_set);
      sKeys.put("layout/activity_camera_ocr_0", R.layout.activity_camera_ocr);
      sKeys.put("layout/activity_color_demo_0", R.layout.activity_color_demo);
      sKeys.put("layout/activity_image_browse_0", R.layout.activity_image_browse);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_logoff_0", R.layout.activity_logoff);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_main_new_0", R.layout.activity_main_new);
      sKeys.put("layout/activity_monitor_data_0", R.layout.activity_monitor_data);
      sKeys.put("layout/activity_monitor_detail_0", R.layout.activity_monitor_detail);
      sKeys.put("layout/activity_monitor_info_0", R.layout.activity_monitor_info);
      sKeys.put("layout/activity_photo_preview_0", R.layout.activity_photo_preview);
      sKeys.put("layout/activity_preview_word_0", R.layout.activity_preview_word);
      sKeys.put("layout/activity_qr_code_scanner_0", R.layout.activity_qr_code_scanner);
      sKeys.put("layout/activity_remote_0", R.layout.activity_remote);
      sKeys.put("layout/activity_splash_index_0", R.layout.activity_splash_index);
      sKeys.put("layout/activity_sys_ks_0", R.layout.activity_sys_ks);
      sKeys.put("layout/activity_user_set_0", R.layout.activity_user_set);
      sKeys.put("layout/activity_version_info_0", R.layout.activity_version_info);
      sKeys.put("layout/activity_version_list_0", R.layout.activity_version_list);
      sKeys.put("layout/activity_web_link_0", R.layout.activity_web_link);
      sKeys.put("layout/common_layout_item_tab_0", R.layout.common_layout_item_tab);
      sKeys.put("layout/fragment_ai_chat_0", R.layout.fragment_ai_chat);
      sKeys.put("layout/fragment_ai_main_0", R.layout.fragment_ai_main);
      sKeys.put("layout/fragment_detail_tab_0", R.layout.fragment_detail_tab);
      sKeys.put("layout/fragment_detail_tab2_0", R.layout.fragment_detail_tab2);
      sKeys.put("layout/fragment_image_browse_0", R.layout.fragment_image_browse);
      sKeys.put("layout/fragment_task_list_0", R.layout.fragment_task_list);
      // Last entry; the 30 passed to HashMap is only an initial size hint, not a limit, so further
      // entries would still fit.
      sKeys.put("layout/smart_table_view_0", R.layout.smart_table_view);
    }
  }
}
