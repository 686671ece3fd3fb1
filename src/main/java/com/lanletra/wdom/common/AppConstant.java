/*
 * Shared constants: the server base address, the preference file name and the keys stored in it,
 * and app ids, redirect address and permission scope for the WeChat and Weibo SDKs. BASE_URL, the
 * three type ints and ORGINID are non-final statics, so any code may reassign them at run time.
 */
package com.lanletra.wdom.common;

public class AppConstant {

   public static String BASE_URL = "https://api.appserver.example/appapi/";

    /**
     * AppController passes this name to SPUtils.newInstance both when reading and when writing the
     * stored area version.
     */
    public static final String SHARE_PREFERENCES_FILE_NAME = "ccs";//sp文件名

    public static final String SHAREHISTORE = "share_histore";//搜索历史key

    public static final String USER = "user";//用户信息

    public static final String TOKEN = "Token";//token

    public static final String VERSIONNO = "versionNo";//地区数据版本号

    public static final String BINDWECHATUSERID = "bindWechatUserId";//绑定微信用户id

    public static final String BINDWECHATUSERNICKNAME = "bindWechatUserNickName";//绑定微信用户名称

    public static final String SENDWEBO = "sendWebo";//是否发送微博

    //小程序type
    public static int MINITYPE = 0;

    public static int MINIPROGRAMTYPE = 0;
    //微信type
    public static int WEIXINTYPE = 0;

    //微信小程序原始id
    public static String ORGINID = "YOUR_MINI_PROGRAM_ORIGIN_ID";

    public static final String WEIXIN_APP_ID = "YOUR_WEIXIN_APP_ID"; //微信

    public static final boolean IS_DEBUG = false;

    public static final String IMAGE_DIR = "ccs";

    public static final String WEIBO_KEY = "YOUR_WEIBO_APP_KEY";

    public static final String REDIRECT_URL = "https://api.weibo.com/oauth2/default.html";

    public static final String SCOPE = "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write";
}
