/*
 * Banner item that carries a numeric image value instead of a URL.
 */
package com.lanletra.wdom.bean;

import com.stx.xhb.xbanner.entity.SimpleBannerInfo;

public class BannerData extends SimpleBannerInfo {

    public int image; // 图片数字

    @Override
    public Object getXBannerUrl() {
        // Always returns null; the only image data this class holds is the int field.
        return null;
    }

    @Override
    public String getXBannerTitle() {
        return super.getXBannerTitle();
    }
}
