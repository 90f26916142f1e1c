/*
 * Hosts the main screen: a notice dialog and chat push setup at start, a side drawer with the
 * user's profile and chat history, and a watch for an active VPN. While the activity is resumed, a
 * runnable runs every 5 seconds; it finds the AIMainFragment in frame2 and shows a VPN dialog when
 * needed. Drawer history clicks, onNewIntent and the scanner entry all act through that found
 * fragment or through other activities. If login info is missing when the menu opens, it tries a
 * background re-login from stored credentials instead of showing the drawer.
 */
package com.fensadex.ycai.ui;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jpush.android.api.JPushInterface;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.toast.ToastUtils;
import com.tangxg.libcommon.utils.AppUtils;
import com.tangxg.libcommon.utils.IClickListener;
import com.tangxg.libcommon.utils.TLog;
import com.tencent.mmkv.MMKV;
import com.fensadex.libnetwork.ApiService;
import com.fensadex.libnetwork.BaseResult;
import com.fensadex.libnetwork.BaseResultCallBack;
import com.fensadex.ycai.R;
import com.fensadex.ycai.base.BaseBindActivity;
import com.fensadex.ycai.config.AppConfig;
import com.fensadex.ycai.config.UrlConfig;
import com.fensadex.ycai.config.UserManager;
import com.fensadex.ycai.databinding.ActivityMainBinding;
import com.fensadex.ycai.entity.ChatHisInfo;
import com.fensadex.ycai.entity.LoginInfo;
import com.fensadex.ycai.entity.NoticeResp;
import com.fensadex.ycai.ui.dialog.SingleDataDialog;
import com.fensadex.ycai.ui.dialog.VpnDialogFragment;
import com.fensadex.ycai.ui.fragment.AIMainFragment;
import com.fensadex.ycai.utils.AvatarUtil;
import com.fensadex.ycai.utils.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseBindActivity<ActivityMainBinding>{

    /**
     * Assigned only by the polling runnable, so it stays null until the first run finds an
     * AIMainFragment in frame2; until then history clicks and onNewIntent do nothing.
     */
    private AIMainFragment aiMainFragment;
    /**
     * Created during construction, so it posts onto the looper of the thread that builds the
     * activity; the polling runnable runs there.
     */
    private Handler handler = new Handler();
    /**
     * A new adapter is built on each openMenu call, and doChatHisList writes the server list into
     * whichever instance is current.
     */
    private BaseQuickAdapter<ChatHisInfo, BaseViewHolder> baseQuickHis;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initImmersionBar() {
        initImmersionBarToWhite();
    }

    @Override
    protected void initViews() {
        // JPush is started only for a logged-in user, with debug mode set before init.
        if (UserManager.get().isLoginSucess()) {
            JPushInterface.setDebugMode(true);
            JPushInterface.init(context);
        }
        doConfigReq();
    }

    private void doConfigReq() {
        ApiService.get("notice/lastest").execute(new BaseResultCallBack<NoticeResp>() {
            @Override
            public void onSuccess(BaseResult<NoticeResp> result) {
                if (result.data != null) {
                    // The notice dialog appears only when the response has data and that data
                    // reports isShow; failures and empty data are silently ignored.
                    if (result.data.isShow()) {
                        SingleDataDialog singleDataDialog = new SingleDataDialog(activity)
                            .setMessage(result.data.content, result.data.title, result.data.createTime);
                        singleDataDialog.show();
                    }
                }
            }

            @Override
            public void onFaild(int code, String msg) {
            }

            @Override
            public void onFinish() {
            }
        });
    }

    private boolean checkInitialNetworkState() {
        return NetworkUtil.isNetworkAvailable(context);
    }

    public void openMenu() {
        binding.simpleNavigationDrawer.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

            }
            @Override
            public void onDrawerOpened(@NonNull View drawerView) {

            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {

            }
            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
        // Without login info, the drawer is closed and the method returns early. If both stored
        // username and password are non-empty, a re-login is sent; it saves the login info, so a
        // later openMenu call can show the full drawer.
        if (UserManager.get().getLoginInfo() == null) {
            ToastUtils.show("重新加载数据中");
            String username = MMKV.defaultMMKV().decodeString("username", "");
            String password = MMKV.defaultMMKV().decodeString("password", "");
            if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
                loginHttp(username, password);
            }
            binding.simpleNavigationDrawer.closeDrawers();
            return;
        }

        // The drawer opens first, and its header, avatar and list are filled in afterwards from
        // the saved login info.
        binding.simpleNavigationDrawer.openDrawer(binding.leftMenu);
        ImageView imageView = binding.leftMenu.findViewById(R.id.iv_ulogo);
        TextView tv_name = binding.leftMenu.findViewById(R.id.tv_name);
        TextView tv_id = binding.leftMenu.findViewById(R.id.tv_id);

        final String name = UserManager.get().getLoginInfo().name;
        tv_name.setText(name);

        // The avatar bitmap is generated from the user's name, with 48 passed as the size
        // argument, and is not loaded from the network.
        imageView.setImageBitmap(AvatarUtil.generateAvatar(context, name, 48));

        tv_id.setText("ID：" + UserManager.get().getLoginInfo().serialNumber);
        RecyclerView recyclerView = binding.leftMenu.findViewById(R.id.recycler_chats);
        // Starts with an empty list; rows are filled only when the session/list response arrives.
        // Tapping a row passes that session id to the fragment and closes the drawer.
        baseQuickHis= new BaseQuickAdapter<ChatHisInfo, BaseViewHolder>(R.layout.item_chat_his, new ArrayList()) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, ChatHisInfo item) {
                helper.setText(R.id.tv_title, item.title).setText(R.id.tv_time, item.createTime);
                helper.getView(R.id.ll_item).setOnClickListener(new IClickListener() {
                    @Override
                    protected void onIClick(View view) {
                        if (aiMainFragment != null) {
                            aiMainFragment.sendLoadHisChatList(item.id);
                            binding.simpleNavigationDrawer.closeDrawers();
                        }
                    }
                });
            }
        };

        doChatHisList();

        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        recyclerView.setAdapter(baseQuickHis);

        // Looked up on the whole activity rather than on leftMenu, so these ids must be unique in
        // the activity layout.
        findViewById(R.id.tv_set).setOnClickListener(new IClickListener() {
            @Override
            protected void onIClick(View view) {
                startActivity(new Intent(context, UserSetActivity.class));
                binding.simpleNavigationDrawer.closeDrawers();
            }
        });
        findViewById(R.id.tv_ai_scan).setOnClickListener(new IClickListener() {
            @Override
            protected void onIClick(View view) {
                // The scanner is launched for result with request code 100 only when the network
                // check passes; otherwise only a toast is shown.
                if (checkInitialNetworkState()) {
                    Intent intent = new Intent(activity, QRCodeScannerActivity.class);
                    startActivityForResult(intent, 100);
                    binding.simpleNavigationDrawer.closeDrawers();
                } else {
                    ToastUtils.show("网络出错了，请检查网络");
                }
            }
        });
    }
    @Override
    public void onBackPressed() {
        // Back does not pop this screen; it exits the app through AppUtils.
        AppUtils.appExit(this);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Polling starts at once on resume: the first run is immediate, and then one runs every
        // 5000 ms until onPause removes the callbacks.
        handler.post(runnable);
    }
    @Override
    protected void onPause() {
        super.onPause();
        handler.removeCallbacks(runnable);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(runnable);
    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // When a new intent reaches this activity, the found fragment reloads its web content and
        // re-requests its config.
        if (aiMainFragment != null) {
            TLog.info("---------------  onNewIntent  ---------------");
            aiMainFragment.h5Reload();
            aiMainFragment.doConfig();
        }
    }

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Each run looks up the fragment again, so a replaced fragment in frame2 is picked up
            // within one cycle.
            Fragment fragment2 = getSupportFragmentManager().findFragmentById(R.id.frame2);
            if (fragment2 instanceof AIMainFragment) {
                aiMainFragment = (AIMainFragment) fragment2;
            }
            checkVpn();
            handler.postDelayed(this, 5000);
        }
    };

    private void checkVpn() {
        // The "vpn" tag stops a second dialog from stacking on one already shown. Confirming
        // finishes the activity. After cancel, once the dialog has left the fragment manager, a
        // still-active VPN makes it show again on a later 5 s check.
        if (AppConfig.isVPNActive(context) && getSupportFragmentManager().findFragmentByTag("vpn") == null) {
            final VpnDialogFragment vpnDialog = VpnDialogFragment.newInstance("");
            vpnDialog.setListener(new VpnDialogFragment.DialogListener() {
                @Override
                public void onConfirm() {
                    finish();
                }

                @Override
                public void onCancel() {
                }
            }).show(getSupportFragmentManager(), "vpn");
        }
    }

    /**
     * Posts the credentials as JSON. On a response with data it saves the token and login info,
     * then writes the same username and password back to MMKV for the next re-login. A failure
     * shows the server message.
     */
    private void loginHttp(final String username, final String password) {
        ApiService.post(UrlConfig.POST_LOGIN)
            .addParams("username", username)
            .addParams("password", password)
            .postJson(true)
            .execute(new BaseResultCallBack<LoginInfo>() {
            @Override
            public void onSuccess(BaseResult<LoginInfo> result) {
                if (result.data != null) {
                    UserManager.get().saveToken(result.data.token);
                    UserManager.get().saveLoginInfo(result.data);
                    MMKV.defaultMMKV().encode("username", username);
                    MMKV.defaultMMKV().encode("password", password);
                }
            }

            @Override
            public void onFaild(int code, String msg) {
                ToastUtils.show(msg);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * The list is replaced only by a non-empty response, so an empty or failed reply keeps the old
     * rows. onFinish then shows the empty label when the adapter holds zero items.
     */
    private void doChatHisList() {
        ApiService.post("session/list")
            .postJson(true)
            .execute(new BaseResultCallBack<List<ChatHisInfo>>() {

                @Override
                public void onSuccess(BaseResult<List<ChatHisInfo>> result) {
                    if (result.data != null && result.data.size() > 0) {
                        baseQuickHis.setList(result.data);
                    }
                }

                @Override
                public void onFinish() {
                    TextView tv_empty = binding.leftMenu.findViewById(R.id.tv_empty);
                    if (baseQuickHis.getData().size() == 0) {
                        tv_empty.setVisibility(View.VISIBLE);
                    } else {
                        tv_empty.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFaild(int code, String msg) {
                }
            });
    }
}
