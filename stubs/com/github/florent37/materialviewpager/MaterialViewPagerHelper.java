/*
 * Stand-in for MaterialViewPagerHelper: finds the animator of the MaterialViewPager of an activity.
 */
package com.github.florent37.materialviewpager;

import android.app.Activity;
import android.content.Context;

import androidx.core.widget.NestedScrollView;

import java.util.WeakHashMap;

public class MaterialViewPagerHelper {
    private static final WeakHashMap<Context, MaterialViewPagerAnimator> animators = new WeakHashMap<>();

    public static void register(Activity activity, MaterialViewPagerAnimator animator) {
        animators.put(activity, animator);
    }

    public static MaterialViewPagerAnimator getAnimator(Context context) {
        return animators.get(context);
    }

    public static void registerScrollView(Context context, NestedScrollView scrollView) {
        MaterialViewPagerAnimator animator = getAnimator(context);
        if (animator != null) {
            animator.registerScrollView(scrollView);
        }
    }
}
