/*
 * Stand-in for MaterialViewPagerAnimator: folds the header title away while a registered scroll
 * view is scrolled down, and shows it again at the top.
 */
package com.github.florent37.materialviewpager;

import android.util.Log;
import android.view.View;

import androidx.core.widget.NestedScrollView;

public class MaterialViewPagerAnimator {
    public static boolean ENABLE_LOG = true;
    private static final String TAG = "MaterialViewPager";

    private final MaterialViewPager pager;

    public MaterialViewPagerAnimator(MaterialViewPager pager) {
        this.pager = pager;
    }

    public void registerScrollView(NestedScrollView scrollView) {
        scrollView.setOnScrollChangeListener((View v, int x, int y, int oldX, int oldY) -> {
            if (ENABLE_LOG) {
                Log.d(TAG, "scroll " + y);
            }
            pager.getHeader().setVisibility(y > 0 ? View.GONE : View.VISIBLE);
        });
    }
}
