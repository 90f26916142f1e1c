package com.tangxg.libcommon.basic;

import androidx.fragment.app.Fragment;

/**
 * A fragment that sets up its status bar through initImmersionBar each time it becomes visible:
 * on resume, when shown again after hide, and when a pager marks it visible.
 */
public abstract class ImmersionFragment extends Fragment {

    public abstract void initImmersionBar();

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint() && !isHidden()) {
            initImmersionBar();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && isResumed()) {
            initImmersionBar();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed()) {
            initImmersionBar();
        }
    }
}
