/*
 * Stand-in for MaterialViewPager (com.github.florent37:materialviewpager, an AAR): a coloured
 * header with the app title, a tab strip and a ViewPager below it. Inflated in an activity, it
 * registers its animator for that activity, so the pages' scroll views can be registered with it.
 */
package com.github.florent37.materialviewpager;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.astuetz.PagerSlidingTabStrip;

public class MaterialViewPager extends LinearLayout {
    private final TextView header;
    private final PagerSlidingTabStrip tabStrip;
    private final ViewPager viewPager;

    public MaterialViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int headerColor = Color.rgb(0x30, 0x3F, 0x9F);
        header = new TextView(context);
        header.setText(context.getApplicationInfo().loadLabel(context.getPackageManager()));
        header.setTextColor(Color.WHITE);
        header.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        header.setPadding(40, 48, 40, 24);
        header.setBackgroundColor(headerColor);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        tabStrip = new PagerSlidingTabStrip(context);
        tabStrip.setBackgroundColor(headerColor);
        addView(tabStrip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        viewPager = new ViewPager(context);
        viewPager.setId(generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        if (context instanceof Activity) {
            MaterialViewPagerHelper.register((Activity) context, new MaterialViewPagerAnimator(this));
        }
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public PagerSlidingTabStrip getPagerTitleStrip() {
        return tabStrip;
    }

    /** The title part of the header, which the animator folds away while a page is scrolled. */
    TextView getHeader() {
        return header;
    }
}
