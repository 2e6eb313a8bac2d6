/*
 * Static animation helpers, none of which keep state between calls. Three families: property
 * animators on scale, rotation and height (the height one rewrites the view's LayoutParams on
 * every frame); TranslateAnimation factories that the caller starts and applies; and a "+1"/icon
 * effect shown in a PopupWindow above an anchor view. The shake helpers return their animator so
 * the caller can cancel it, which is needed for the repeating one.
 */
package com.welrerio.iteacher.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * 动画工具
 */
public class AnimUtils {

    /**
     * 放大出现：the view grows from nothing to its size.
     */
    public static void amplification(View view) {
        // Both axes start at 0, so the view begins invisible. OvershootInterpolator carries it
        // briefly past full size before it settles at 1 over 500ms.
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 0f, 1f);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 0f, 1f);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view, scaleX, scaleY);
        animator.setInterpolator(new OvershootInterpolator());
        animator.setDuration(500);
        animator.start();
    }

    /**
     * 展开：the view becomes visible and its height grows from 0 to its measured height.
     */
    public static void animateOpen(final View view) {
        view.setVisibility(View.VISIBLE);
        // The view is measured against the parent's current width (AT_MOST) with an unbounded
        // height, so its measured height is its full content height. The parent must already be
        // laid out, or its width is 0.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(((View) view.getParent()).getWidth(), View.MeasureSpec.AT_MOST);
        view.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // The animation starts from 0, so the view first appears collapsed and then grows to the
        // measured height.
        heightAnimator(view, 0, view.getMeasuredHeight()).start();
    }

    /**
     * 收起：the height shrinks to 0, then the view is gone.
     */
    public static void animateClose(final View view) {
        // Starts from the current laid-out height, so a view that has not been laid out yet
        // (height 0) has nothing to animate.
        ValueAnimator animator = heightAnimator(view, view.getHeight(), 0);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.GONE);
                ViewGroup.LayoutParams params = view.getLayoutParams();
                // Restores WRAP_CONTENT after the height was forced to 0, so a later animateOpen
                // or layout is not stuck at zero height.
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                view.setLayoutParams(params);
            }
        });
        animator.start();
    }

    /**
     * Each frame writes the animated int into the view's LayoutParams and reapplies them, which
     * requests a new layout at that height. The duration is 300ms.
     */
    private static ValueAnimator heightAnimator(final View view, int start, int end) {
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ViewGroup.LayoutParams params = view.getLayoutParams();
                params.height = (Integer) animation.getAnimatedValue();
                view.setLayoutParams(params);
            }
        });
        return animator;
    }

    /**
     * 从控件所在位置移动到控件的底部
     */
    public static TranslateAnimation moveToViewBottom() {
        // toY moves from 0 to 1.0 of the view's own height, so the view slides down by exactly its
        // height. No fill-after is set, so the caller decides the final state.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
        animation.setDuration(300);
        return animation;
    }

    /**
     * 从控件的底部移动到控件所在位置
     */
    public static TranslateAnimation moveToViewLocation() {
        // Starts one full view height lower (1.0 of its own height) and ends at its normal
        // position.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        animation.setDuration(300);
        return animation;
    }

    /**
     * One shake: the view swings by shakeDegrees each way while it swells by a tenth of scale.
     */
    public static ObjectAnimator shakeFactorAnim(View view, float scale, float shakeDegrees) {
        // Peak scale is 1 + scale × 0.1: scale 1 gives 1.1 and scale 0.5 gives 1.05. The shake
        // lasts 1000ms and runs once.
        ObjectAnimator animator = shake(view, 1f + scale * 0.1f, shakeDegrees, 1000);
        animator.start();
        return animator;
    }

    /**
     * The same shake, repeated until the returned animator is cancelled.
     */
    public static ObjectAnimator shakeFactorRestartAnim(View view, long duration, float shakeDegrees) {
        ObjectAnimator animator = shake(view, 1.1f, shakeDegrees, duration);
        // Repeats with no end, so the caller must keep the returned animator and cancel it, or the
        // view keeps shaking.
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.start();
        return animator;
    }

    private static ObjectAnimator shake(View view, float scale, float degrees, long duration) {
        // Scale rises to `scale` during the first 20% of the time, holds until 80%, then returns
        // to 1.
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofKeyframe(View.SCALE_X,
                Keyframe.ofFloat(0f, 1f), Keyframe.ofFloat(0.2f, scale), Keyframe.ofFloat(0.8f, scale), Keyframe.ofFloat(1f, 1f));
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofKeyframe(View.SCALE_Y,
                Keyframe.ofFloat(0f, 1f), Keyframe.ofFloat(0.2f, scale), Keyframe.ofFloat(0.8f, scale), Keyframe.ofFloat(1f, 1f));
        // Eleven rotation keyframes at fractions 0, 0.1 … 1.0: 0 at both ends, −degrees at odd
        // steps and +degrees at even steps. With degrees 3 the sequence is 0, −3, 3, −3, 3, −3, 3,
        // −3, 3, −3, 0.
        Keyframe[] rotation = new Keyframe[11];
        for (int i = 0; i <= 10; i++) {
            float value = (i == 0 || i == 10) ? 0f : (i % 2 == 0 ? degrees : -degrees);
            rotation[i] = Keyframe.ofFloat(i / 10f, value);
        }
        PropertyValuesHolder rotate = PropertyValuesHolder.ofKeyframe(View.ROTATION, rotation);
        return ObjectAnimator.ofPropertyValuesHolder(view, scaleX, scaleY, rotate).setDuration(duration);
    }

    /**
     * 点赞：the given icon rises from the view and fades out.
     */
    public static void showImageZan(Context context, ImageView imageView, int resId) {
        ImageView icon = new ImageView(context);
        icon.setImageResource(resId);
        floatUp(imageView, icon);
    }

    /**
     * 点赞：a "+1" of the given size (sp) rises from the view and fades out.
     */
    public static void showTextZan(Context context, TextView textView, int textSize) {
        TextView plusOne = new TextView(context);
        plusOne.setText("+1");
        plusOne.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        // The "+1" copies the anchor's current text colour.
        plusOne.setTextColor(textView.getCurrentTextColor());
        floatUp(textView, plusOne);
    }

    private static void floatUp(View anchor, final View content) {
        // The popup wraps the content at its natural size. It is not touchable, so it takes no
        // touches itself.
        final PopupWindow popup = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setTouchable(false);
        // Measured before showing, because the offsets below need the content's size.
        // MeasureSpec.UNSPECIFIED as a spec lets it take its natural size.
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // A drop-down starts below the anchor. Moving up by the anchor's height and then by the
        // content's height places the content just above the anchor. The x offset centres it: an
        // anchor 100px wide with content 40px wide gives x = 30.
        popup.showAsDropDown(anchor, (anchor.getWidth() - content.getMeasuredWidth()) / 2,
                -anchor.getHeight() - content.getMeasuredHeight());
        AnimationSet set = new AnimationSet(true);
        // The content starts one content height lower, over the anchor's top edge, and rises into
        // place while fading from opaque to transparent over 800ms.
        set.addAnimation(new TranslateAnimation(0, 0, content.getMeasuredHeight(), 0));
        set.addAnimation(new AlphaAnimation(1f, 0f));
        set.setDuration(800);
        // Keeps the content fully transparent after the animation ends, until the popup is gone.
        set.setFillAfter(true);
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The dismiss is posted, so it runs after this callback returns instead of from
                // inside the animation's end callback.
                content.post(new Runnable() {
                    @Override
                    public void run() {
                        popup.dismiss();
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        content.startAnimation(set);
    }
}
