package com.fensadex.ycai.utils;

import android.view.View;

/**
 * Both views must be attached to the same window for the subtraction to mean anything.
 */
public class CoordinateUtils {

    /**
     * 将子Fragment中的一个View的坐标，转换为相对于父Fragment根布局的坐标。
     * 这个函数的关键在于：它不关心父View的具体类型，只关心最终的坐标差。
     *
     * @param childViewInChildRoot 子Fragment中的某个具体View（比如你的按钮）。
     * @param parentRootView 父Fragment的根布局（比如 ConstraintLayout、LinearLayout 等）。
     * @return 一个长度为2的数组，代表在父Fragment根布局中的 [x, y] 坐标。
     */
    public static int[] convertChildFragmentToParentFragment(View childViewInChildRoot, View parentRootView) {
        // 1. 获取子View相对于整个窗口（或屏幕）的绝对坐标。
        //    这会考虑所有层级的偏移。
        int[] childLoc = new int[2];
        childViewInChildRoot.getLocationInWindow(childLoc);

        // 2. 获取父Fragment的根布局相对于同一个窗口/屏幕的绝对坐标。
        int[] parentLoc = new int[2];
        parentRootView.getLocationInWindow(parentLoc);

        // 3. 计算差值。
        //    结果就是子View左上角在父容器内的X和Y坐标。
        int finalX = childLoc[0] - parentLoc[0];
        // Example: a child at window (120, 300) inside a parent root at (0, 200) gives (120, 100).
        // The result is negative when the child lies above or to the left of the parent.
        int finalY = childLoc[1] - parentLoc[1];

        return new int[]{finalX, finalY};
    }
}
