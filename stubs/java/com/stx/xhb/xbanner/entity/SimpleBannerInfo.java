// Stand-in for XBanner's SimpleBannerInfo: base class of a banner item, with its image URL and an optional title.
package com.stx.xhb.xbanner.entity;

public abstract class SimpleBannerInfo {
    public abstract Object getXBannerUrl();

    public String getXBannerTitle() {
        return null;
    }
}
