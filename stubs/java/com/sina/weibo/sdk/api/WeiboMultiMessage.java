// Stand-in for the Weibo SDK 4.x WeiboMultiMessage: the parts of a share.
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
    public TextObject textObject;
    public ImageObject imageObject;
}
