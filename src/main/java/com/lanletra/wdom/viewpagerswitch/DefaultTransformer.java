package com.lanletra.wdom.viewpagerswitch;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * The plain slide: every page keeps its own place, size and opacity.
 */
public class DefaultTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        page.setTranslationX(0f);
        page.setTranslationY(0f);
        page.setScaleX(1f);
        page.setScaleY(1f);
        page.setAlpha(1f);
    }
}
