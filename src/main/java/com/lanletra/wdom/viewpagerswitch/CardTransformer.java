package com.lanletra.wdom.viewpagerswitch;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Stacks the pages as cards: the current page slides away to the left, the following pages lie
 * under it, each one 10 dp lower than the one before.
 */
public class CardTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        if (position <= 0) {
            page.setTranslationX(0f);
            page.setTranslationY(0f);
        } else {
            float step = 10 * page.getResources().getDisplayMetrics().density;
            page.setTranslationX(-page.getWidth() * position);
            page.setTranslationY(step * position);
        }
    }
}
