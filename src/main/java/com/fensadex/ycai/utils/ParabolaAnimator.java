/*
 * Animates a copy of a start view's image flying from the start view's centre to the end view's
 * centre inside one parent container. The copy moves linearly in x and quadratically in y while
 * shrinking to half size and fading out. An optional follow view fades in step and is hidden at
 * the end, after which the temporary view is removed and the callback runs. Every animation
 * started on an instance shares the context and container given at construction.
 */
package com.fensadex.ycai.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;

/*************************************
 * @Description 抛物线或曲线动画
 **********************************/
public class ParabolaAnimator {

    private Context mContext;
    private ViewGroup mParentContainer;

    public ParabolaAnimator(Context context, ViewGroup parentContainer) {
        this.mContext = context;
        this.mParentContainer = parentContainer;
    }

    /**
     * 开始动画
     *
     * @param startView     起始 View (如商品图)
     * @param endView       结束 View (如购物车图标)
     * @param followView    跟随淡出并在动画结束时隐藏的 View (如"+1")
     * @param onAnimationEnd 动画结束回调
     */
    public void startAnimation(View startView, View endView, View followView, Runnable onAnimationEnd) {
        // 1. 计算起点和终点坐标
        int[] beginningLocation = CoordinateUtils.convertChildFragmentToParentFragment(startView, mParentContainer);
        // Both locations are taken in mParentContainer's coordinates, because the flying view is
        // positioned inside that container.
        int[] endLocation = CoordinateUtils.convertChildFragmentToParentFragment(endView, mParentContainer);
        // 居中
        int beginningX = beginningLocation[0] + startView.getWidth() / 2;
        int beginningY = beginningLocation[1] + startView.getHeight() / 2;
        int endX = endLocation[0] + endView.getWidth() / 2 ;
        int endY = endLocation[1] + endView.getHeight() / 2 ;

        // 2. 创建用于动画的 View
        ImageView animView = new ImageView(mContext);
        // 起始View是ImageView时复用其Drawable
        if (startView instanceof ImageView) {
            animView.setImageDrawable(((ImageView) startView).getDrawable());
        }
        // The copy gets the start view's current size. Only an ImageView start view supplies a
        // picture; any other type leaves the copy blank.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(startView.getWidth(), startView.getHeight());
        animView.setLayoutParams(layoutParams);
        mParentContainer.addView(animView);

        // 3. 设置初始位置
        animView.setX(beginningX - animView.getWidth() / 2);
        // Right after addView the copy is not yet laid out, so getWidth and getHeight are 0 here
        // and its top-left corner starts on the start centre. Later frames subtract the real half
        // size.
        animView.setY(beginningY - animView.getHeight() / 2);

        // 4. 创建属性动画
        ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
        animator.setDuration(800); // 动画总时长
        animator.setInterpolator(new AccelerateDecelerateInterpolator());

        animator.addUpdateListener(animation -> {
            float fraction = animation.getAnimatedFraction();
            // fraction has already passed through the accelerate-decelerate interpolator. For
            // example, start (100, 1000), end (900, 100) and fraction 0.5 give x = 500 and y =
            // 1000 - 900 * 0.25 = 775, so y lags x and the path curves.
            float currentX = beginningX + (endX - beginningX) * fraction;
            // 抛物线y轴计算：y = beginningY + (endY - beginningY) * fraction^2
            float currentY = beginningY + (endY - beginningY) * fraction * fraction;

            animView.setX(currentX - animView.getWidth() / 2);
            animView.setY(currentY - animView.getHeight() / 2);

            // 动画过程中，动画View缩小并淡出
            float scale = 1.0f - 0.5f * fraction;
            animView.setScaleX(scale);
            animView.setScaleY(scale);
            animView.setAlpha(1.0f - fraction);

            // 跟随View也淡出
            if (followView != null) {
                followView.setAlpha(1.0f - fraction);
            }
        });

        // 5. 监听动画完成
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // 移除动画View
                mParentContainer.removeView(animView);

                // 确保跟随View最终状态是不可见和不透明
                if(followView != null) {
                    // Alpha is reset to 1 after hiding, so the follow view is opaque the next time
                    // it is made visible.
                    followView.setVisibility(View.GONE);
                    followView.setAlpha(1.0f);
                }
                // 执行回调
                if (onAnimationEnd != null) {
                    // The callback runs only after the copy has been removed and the follow view
                    // hidden.
                    onAnimationEnd.run();
                }
            }
        });

        animator.start();
    }
}
