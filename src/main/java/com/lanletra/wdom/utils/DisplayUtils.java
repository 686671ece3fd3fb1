/*
 * Converts dp to pixels by the system density and reads the status bar height from the platform's
 * dimension resource.
 */
package com.lanletra.wdom.utils;

import android.content.res.Resources;

/**
 * 尺寸转换、状态栏高度
 */
public class DisplayUtils {

    /**
     * dp 转 px，按系统屏幕密度
     */
    public static int dip2px(int dpValue) {
        float scale = Resources.getSystem().getDisplayMetrics().density;
        // Adding 0.5 then truncating rounds to the nearest pixel: 10 dp at density 2.75 is 27.5,
        // which gives 28.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 状态栏高度，取不到时为 0
     */
    public static int getStatusBarHeight(Resources resources) {
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }
}
