/*
 * Declares the app's HTTP API as a Retrofit service. Each method pairs an HTTP verb and a path
 * relative to the base URL with two things: the arguments it sends (query parameters, path
 * segments, a converted request body or multipart parts) and the type its response is converted
 * into. All methods except msg_sec_check return an RxJava 1 Observable that the caller subscribes
 * to; msg_sec_check returns a Retrofit Call. The methods share no state, and this interface
 * imposes no call order. Some Java names are overloaded across different endpoints. listOrderPage
 * and systemOrderPage post to the same path but read different response types.
 */
package com.lanletra.wdom.api;

import com.github.why168.multifiledownloader.DownLoadBean;
import com.lanletra.wdom.bean.AccountInfo;
import com.lanletra.wdom.bean.AccountTypeInfo;
import com.lanletra.wdom.bean.AfterHandleReq;
import com.lanletra.wdom.bean.AttractInverstmentInfo;
import com.lanletra.wdom.bean.AuditDetailInfo;
import com.lanletra.wdom.bean.AuditDetailNewInfo;
import com.lanletra.wdom.bean.AuditReq;
import com.lanletra.wdom.bean.AuditShowBean;
import com.lanletra.wdom.bean.AuditShowReq;
import com.lanletra.wdom.bean.BalanceDetailInfo;
import com.lanletra.wdom.bean.BalanceOrderInfo;
import com.lanletra.wdom.bean.BaseInfo;
import com.lanletra.wdom.bean.BatchOrderInfo;
import com.lanletra.wdom.bean.BindedWechatInfo;
import com.lanletra.wdom.bean.CancelAccountInfo;
import com.lanletra.wdom.bean.CancelAccountReq;
import com.lanletra.wdom.bean.CardContactsInfo;
import com.lanletra.wdom.bean.CardInfo;
import com.lanletra.wdom.bean.CashRangeLimitInfo;
import com.lanletra.wdom.bean.ChooseGoodsInfo;
import com.lanletra.wdom.bean.CommissionProfitsDetailInfo;
import com.lanletra.wdom.bean.CommonAuditBean;
import com.lanletra.wdom.bean.CommonWork;
import com.lanletra.wdom.bean.ConsumptionHistoryInfo;
import com.lanletra.wdom.bean.ContentInfo;
import com.lanletra.wdom.bean.CouponInfo;
import com.lanletra.wdom.bean.CouponReq;
import com.lanletra.wdom.bean.DoCashReq;
import com.lanletra.wdom.bean.ErrorCodeInfo;
import com.lanletra.wdom.bean.FindAllianceContactsInfo;
import com.lanletra.wdom.bean.FindBreakContactsInfo;
import com.lanletra.wdom.bean.FindMyInvitationMemberInfo;
import com.lanletra.wdom.bean.FindMyInvitationMemberWithinUpgradeInfo;
import com.lanletra.wdom.bean.FocusInfo;
import com.lanletra.wdom.bean.GetAboutInfo;
import com.lanletra.wdom.bean.GetAccessTokenInfo;
import com.lanletra.wdom.bean.GetAddrInfo;
import com.lanletra.wdom.bean.GetAllianceContactsStatisticsInfo;
import com.lanletra.wdom.bean.GetCancelPreCheckMapInfo;
import com.lanletra.wdom.bean.GetCashDetailInfo;
import com.lanletra.wdom.bean.GetCustomerShoppingInfo;
import com.lanletra.wdom.bean.GetInitDataInfo;
import com.lanletra.wdom.bean.GetMarkerCashInfo;
import com.lanletra.wdom.bean.GetMarketInfo;
import com.lanletra.wdom.bean.GetMonthDataInfo;
import com.lanletra.wdom.bean.GetMyAccountInfo;
import com.lanletra.wdom.bean.GetMyYearCardInfo;
import com.lanletra.wdom.bean.GetPartnerContactsStatisticsInfo;
import com.lanletra.wdom.bean.GetProfitAccountInfo;
import com.lanletra.wdom.bean.GetSaleContactsStatisticsInfo;
import com.lanletra.wdom.bean.GetTeamContactsStatisticsInfo;
import com.lanletra.wdom.bean.GetTodayDataForShopInfo;
import com.lanletra.wdom.bean.GetTodayDataInfo;
import com.lanletra.wdom.bean.GetUserInfo;
import com.lanletra.wdom.bean.Goods;
import com.lanletra.wdom.bean.GoodsDetailInfo;
import com.lanletra.wdom.bean.GoodsInfo;
import com.lanletra.wdom.bean.HomeAnalysisInfo;
import com.lanletra.wdom.bean.HomeGetYearCardInfo;
import com.lanletra.wdom.bean.HomePopupInfo;
import com.lanletra.wdom.bean.ImportApplyBean;
import com.lanletra.wdom.bean.ImportLogPageBean;
import com.lanletra.wdom.bean.JPushReq;
import com.lanletra.wdom.bean.LearnMode;
import com.lanletra.wdom.bean.LogisticsInfo;
import com.lanletra.wdom.bean.MainProfitsDetailBean;
import com.lanletra.wdom.bean.MarketFeeInfo;
import com.lanletra.wdom.bean.MemberDetailBean;
import com.lanletra.wdom.bean.MemberDetailInfo;
import com.lanletra.wdom.bean.MemberDetailReq;
import com.lanletra.wdom.bean.MemberOrderInfo;
import com.lanletra.wdom.bean.MemberReq;
import com.lanletra.wdom.bean.MessageNoticeBean;
import com.lanletra.wdom.bean.MilkCardInfo;
import com.lanletra.wdom.bean.MilkCardTypeInfo;
import com.lanletra.wdom.bean.MilkConfigurationInfo;
import com.lanletra.wdom.bean.MilkConfigurationReq;
import com.lanletra.wdom.bean.MilkGoodsInfo;
import com.lanletra.wdom.bean.MonthMarketFeeInfo;
import com.lanletra.wdom.bean.MyOrderInfo;
import com.lanletra.wdom.bean.MySuperiorInfo;
import com.lanletra.wdom.bean.NewGoods;
import com.lanletra.wdom.bean.NewMemberDetailBean;
import com.lanletra.wdom.bean.NewParterOneInfo;
import com.lanletra.wdom.bean.NewParterTwoInfo;
import com.lanletra.wdom.bean.NewTeamInfo;
import com.lanletra.wdom.bean.NewUserContactInfo;
import com.lanletra.wdom.bean.NoticeBean;
import com.lanletra.wdom.bean.NoticeReq;
import com.lanletra.wdom.bean.NoticeType;
import com.lanletra.wdom.bean.OrderDetailInfo;
import com.lanletra.wdom.bean.OrderListInfo;
import com.lanletra.wdom.bean.OrderNoticeInfo;
import com.lanletra.wdom.bean.OrderReq;
import com.lanletra.wdom.bean.OrderRequestInfo;
import com.lanletra.wdom.bean.ParterInfo;
import com.lanletra.wdom.bean.PayementReq;
import com.lanletra.wdom.bean.PaymentInfo;
import com.lanletra.wdom.bean.PointAccountInfo;
import com.lanletra.wdom.bean.ProfitAccountInfo;
import com.lanletra.wdom.bean.PromotionValueDetailInfo;
import com.lanletra.wdom.bean.RealNameInfo;
import com.lanletra.wdom.bean.RelevantInfo;
import com.lanletra.wdom.bean.ResultInfo;
import com.lanletra.wdom.bean.ReturnMoney;
import com.lanletra.wdom.bean.SaleContacts;
import com.lanletra.wdom.bean.SaleOutInfo;
import com.lanletra.wdom.bean.SaleOutReq;
import com.lanletra.wdom.bean.SaleProfitsDetailInfo;
import com.lanletra.wdom.bean.SalesDetailInfo;
import com.lanletra.wdom.bean.SalesInfo;
import com.lanletra.wdom.bean.SalesReq;
import com.lanletra.wdom.bean.SaveBankInfo;
import com.lanletra.wdom.bean.SaveMilkGoodsInfo;
import com.lanletra.wdom.bean.SceneInfo;
import com.lanletra.wdom.bean.SearchGoodsInfo;
import com.lanletra.wdom.bean.SearchMembersInfo;
import com.lanletra.wdom.bean.SearchOrderInfo;
import com.lanletra.wdom.bean.SearchReq;
import com.lanletra.wdom.bean.SearchUserInfo;
import com.lanletra.wdom.bean.SequenceInfo;
import com.lanletra.wdom.bean.ShareOnAllInfo;
import com.lanletra.wdom.bean.SkuDetailInfo;
import com.lanletra.wdom.bean.SkuInfo;
import com.lanletra.wdom.bean.SkuTypeInfo;
import com.lanletra.wdom.bean.SpuDetailInfo;
import com.lanletra.wdom.bean.SpuInfo;
import com.lanletra.wdom.bean.SysLogInfo;
import com.lanletra.wdom.bean.SystemCommonNotice;
import com.lanletra.wdom.bean.SystemCommonNoticeDetailInfo;
import com.lanletra.wdom.bean.SystemGoodsInfo;
import com.lanletra.wdom.bean.SystemMemberDetail;
import com.lanletra.wdom.bean.SystemMemberInfo;
import com.lanletra.wdom.bean.SystemNotice;
import com.lanletra.wdom.bean.SystemOrderInfo;
import com.lanletra.wdom.bean.SystemUserLinkInfo;
import com.lanletra.wdom.bean.TeamCensusInfo;
import com.lanletra.wdom.bean.TeamInfo;
import com.lanletra.wdom.bean.TodayViewerInfo;
import com.lanletra.wdom.bean.TransCardInfo;
import com.lanletra.wdom.bean.TypeListInfo;
import com.lanletra.wdom.bean.UnionModel;
import com.lanletra.wdom.bean.UpdateBizInfo;
import com.lanletra.wdom.bean.UpdatePwdBean;
import com.lanletra.wdom.bean.UpdateUnionInfo;
import com.lanletra.wdom.bean.UpdateUserInfo;
import com.lanletra.wdom.bean.UploadFileInfo;
import com.lanletra.wdom.bean.UserContactInfo;
import com.lanletra.wdom.bean.UserLinkInfo;
import com.lanletra.wdom.bean.VIPInfo;
import com.lanletra.wdom.bean.VersionInfo;
import com.lanletra.wdom.bean.WXCodeInfo;
import com.lanletra.wdom.bean.WeChatCodeReq;
import com.lanletra.wdom.bean.WechatBindInfo;
import com.lanletra.wdom.bean.WithdrawalAccountInfo;
import com.lanletra.wdom.bean.WxCodeReq;
import com.lanletra.wdom.bean.YearCardDetailInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface RequestServices {
    /**
     * Both arguments travel as URL query parameters, not in a body. Retrofit URL-encodes each
     * value and leaves out any parameter whose argument is null, so passing null for telAreaCode
     * sends only phoneNum. The reply is typed as a String, so the converter registered for String
     * decides what text the caller receives, and any structure inside it must be parsed by the
     * caller.
     */
    @GET("login/sendLoginSms")
    Observable<String> sendLoginSms(@Query("phoneNum") String phoneNum, @Query("telAreaCode") String telAreaCode);

    /**
     * Takes the same phoneNum and telAreaCode query pair as sendLoginSms but targets a separate
     * endpoint. checkUpdatePwdSms below repeats these two parameters and adds a third under the
     * key sms. The reply is a String, as with sendLoginSms, so the same converter rules apply to
     * what the caller receives.
     */
    @GET("login/sendUpdatePwdSms")
    Observable<String> sendUpdatePwdSms(@Query("phoneNum") String phoneNum, @Query("telAreaCode") String telAreaCode);

    /**
     * Unlike the GET calls around it, this uses PUT and sends its data as a request body. Retrofit
     * hands the whole UpdatePwdBean to the configured converter, so every field the converter
     * serializes goes to the server, and renaming a bean field can change the wire format. The
     * result is parsed as BaseInfo, the response type several other write calls here also use,
     * such as dimWriteOff, delById and confirmNotice.
     */
    @PUT("login/smsUpdatePwd")
    Observable<BaseInfo> smsUpdatePwd(@Body UpdatePwdBean updatePwdBean);

    /**
     * Sends four query parameters. The wire key is the annotation string, not the Java parameter
     * name, so only editing that string changes what the server receives. A null argument is
     * omitted from the URL rather than sent empty, so a missing userType or telAreaCode reaches
     * the server as an absent parameter. Like loginByAccount and loginByWechat, the reply is typed
     * as a plain String rather than a bean.
     */
    @GET("login/loginBySms")
    Observable<String> loginBySms(@Query("phoneNum") String phoneNum, @Query("sms") String sms, @Query("userType") String userType, @Query("telAreaCode") String telAreaCode);

    /**
     * The Java parameter is named smsCode, but it is sent under the query key sms, the same key
     * loginBySms uses. Because the key comes from the annotation, renaming the Java parameter is
     * harmless, while changing the annotation string would alter the request. The response is
     * BaseInfo rather than String, unlike the two SMS-sending calls above, so its outcome is read
     * from that bean's fields.
     */
    @GET("login/checkUpdatePwdSms")
    Observable<BaseInfo> checkUpdatePwdSms(@Query("phoneNum") String phoneNum, @Query("sms") String smsCode, @Query("telAreaCode") String telAreaCode);

    /**
     * 账号密码登录
     *
     * @param userAccount     账号
     * @param accountPassword 密码
     * @param userType        角色类型
     */
    @GET("login/loginByAccount")
    Observable<String> loginByAccount(@Query("userAccount") String userAccount, @Query("accountPassword") String accountPassword, @Query("userType") String userType);

    /**
     * Retrofit takes the full generic type List<BindedWechatInfo> reflectively from this signature
     * and passes it to the converter, so the element type survives erasure and the response body
     * must describe a collection of entries. The call takes no arguments and sits under the
     * bimUser prefix. getWechatBindInfo below instead reads a single WechatBindInfo from the
     * bimAgency prefix.
     */
    @GET("bimUser/getWxBindList")
    Observable<List<BindedWechatInfo>> getWxBindList();

    /**
     * 微信授权登录并返回 token
     */
    @POST("login/loginByWechat")
    Observable<String> loginByWechat(@Body WXCodeInfo info);

    /**
     * Reads one WechatBindInfo object rather than a list, from the bimAgency prefix instead of
     * bimUser. It takes no arguments, so nothing in the URL or body tells the server whose binding
     * to return; the server can only go by the request itself.
     */
    @GET("bimAgency/getWechatBindInfo")
    Observable<WechatBindInfo> getWechatBindInfo();

    /**
     * 获取分享链接
     */
    @POST("share/onWechatMsg")
    Observable<WXCodeInfo> createShareUrl(@Body WxCodeReq wxCodeReq);

    /**
     * 获取分享信息
     */
    @POST("share/onAll")
    Observable<ShareOnAllInfo> shareonAll(@Body WxCodeReq shareOnAllReq);

    /**
     * 根据场景获取分享信息
     */
    @GET("share/getByScene")
    Observable<ArrayList<SceneInfo>> getByScene(@Query("scene") String scene);

    /**
     * 获取小程序码
     */
    @POST("share/onWmpCode")
    Observable<WXCodeInfo> getwxacode(@Body WxCodeReq wxCodeReq);

    /**
     * 获取用户信息
     */
    @GET("bimUser/getUserInfo")
    Observable<GetUserInfo> getUserInfo();

    /**
     * 获取我的账户信息
     */
    @GET("bimHome/getMyAccount")
    Observable<GetMyAccountInfo> getMyAccount();

    /**
     * 本月数据
     */
    @GET("bimHome/getMonthData")
    Observable<GetMonthDataInfo> getMonthData();

    /**
     * 今日数据
     */
    @GET("bimHome/getTodayData")
    Observable<GetTodayDataInfo> getTodayData();

    /**
     * 门店_今日数据
     */
    @GET("bimHome/getTodayDataForShop")
    Observable<GetTodayDataForShopInfo> getTodayDataForShop();

    /**
     * 今日访客列表
     */
    @GET("bimHome/getTodayViewerList")
    Observable<List<TodayViewerInfo>> getTodayViewerList(@Query("pageNo") int pageNo);

    /**
     * 访客消费数据
     */
    @GET("bimHome/getViewerConsumeData")
    Observable<ConsumptionHistoryInfo> getViewerConsumeData(@Query("userId") String userId);

    /**
     * 首页年卡信息
     */
    @GET("bimHome/getMyYearCard")
    Observable<HomeGetYearCardInfo> getMyYearCard();

    /**
     * A plain no-argument GET under the bimHome prefix whose body is converted into GetAboutInfo.
     * The interface holds no state and caches nothing, so each call builds a fresh request, and
     * repeated subscriptions reach the server each time.
     */
    @GET("bimHome/getAboutInfo")
    Observable<GetAboutInfo> getAboutInfo();


    /**
     * 首页-查询弹窗
     */
    @GET("bimHome/getHomePopup")
    Observable<HomePopupInfo> getHomePopup();



    /**
     * Fetches the real-name record as a RealNameInfo, the same type that authApply below posts
     * back. A caller can therefore load the record, change its fields and resubmit the same
     * object. This GET carries no parameters.
     */
    @GET("bimUser/authInfo")
    Observable<RealNameInfo> authInfo();

    /**
     * Posts the RealNameInfo as the request body through the converter. Every serialized field of
     * the object goes to the server, including fields left over from an earlier authInfo response
     * that the caller did not change. The reply is typed as String, unlike authInfo's structured
     * result.
     */
    @POST("bimUser/authApply")
    Observable<String> authApply(@Body RealNameInfo realNameInfo);

    /**
     * 用户获取所绑定的银行卡列表
     */
    @GET("bimUserWithdrawalAccount/getCardList")
    Observable<List<CardInfo>> getCardList();

    /**
     * 校验并缓存银行卡信息
     */
    @POST("bimUserWithdrawalAccount/validateAndCacheCardInfo")
    Observable<CardInfo> validateAndCacheCardInfo(@Body CardInfo cardInfo);

    /**
     * 获取用户提现申请额度
     */
    @POST("bimUserWithdrawalAccount/cashRangeLimit")
    Observable<CashRangeLimitInfo> cashRangeLimit();

    /**
     * 保存注销银行信息
     */
    @POST("dimWriteOff/save")
    Observable<BaseInfo> dimWriteOff(@Body SaveBankInfo saveBankInfo);


    /**
     * 保存银行卡信息
     */
    @POST("bimUserWithdrawalAccount/addBankCard")
    Observable<String> addBankCard(@Body CardInfo newCard);

    /**
     * 编辑银行卡信息
     */
    @POST("bimUserWithdrawalAccount/editBankCard")
    Observable<CardInfo> editBankCard(@Body CardInfo newCard);

    /**
     * 删除银行卡
     */
    @POST("bimUserWithdrawalAccount/deleteBankCard")
    Observable<String> deleteBankCard(@Body CardInfo newCard);

    /**
     * 用户提现
     */
    @POST("bimUserWithdrawalAccount/doCash")
    Observable<String> doCash(@Body DoCashReq req);

    /**
     * 获取提现明细
     */
    @POST("bimUserWithdrawalAccount/findCashList")
    Observable<List<WithdrawalAccountInfo>> getWithdrawDetailList(@Body OrderRequestInfo orderRequestInfo);

    /**
     * 申请微信提现
     */
    @POST("dimWithdrawCash/doWechatCashById/{dimWithdrawCashId}")
    Observable<BaseInfo> doWechatCashById(@Path("dimWithdrawCashId") String dimWithdrawCashId);

    /**
     * 获取佣金利润账户信息
     */
    @GET("dimAccount/getProfitAccountInfo")
    Observable<ProfitAccountInfo> getProfitAccountInfo();

    /**
     * 主营利润明细
     */
    @GET("dimAccount/findMainProfitsDetail")
    Observable<List<MainProfitsDetailBean>> findMainProfitsDetail(@Query("title") String title);

    /**
     * 获取在架推广费统计信息
     */
    @GET("marketFee/getMarketFeeStatisticsInfo")
    Observable<ProfitAccountInfo> getMarketFeeStatisticsInfo();

    /**
     * 市场费查询明细
     */
    @GET("marketFee/findMarketFeeList")
    Observable<List<MarketFeeInfo>> findMarketFeeList();

    /**
     * 市场费统计
     */
    @GET("marketFee/calculationMarketFee")
    Observable<GetMarketInfo> calculationMarketFee();

    /**
     * 新市场费统计
     */
    @GET("marketFee/calculationNewMarketFee")
    Observable<MonthMarketFeeInfo> calculationNewMarketFee();

    /**
     * 根据(yyyy-MM)查询市场费信息
     */
    @GET("marketFee/getMarketInfo")
    Observable<GetMarketInfo> getMarketInfo(@Query("yearMonth") String yearMonth);

    /**
     * 在架推广费
     */
    @GET("marketFee/getMonthMarketFeeInfo")
    Observable<MonthMarketFeeInfo> getMonthMarketFeeInfo(@Query("yearMonth") String yearMonth);


    /**
     * 根据(yyyy-MM)查询现金详情
     */
    @GET("marketFee/getMarketCashInfo")
    Observable<GetMarkerCashInfo> getMarketCashInfo(@Query("yearMonth") String yearMonth);



    /**
     * 个人统计－佣金流水明细
     */
    @POST("dimAccount/getCommissionProfitsDetail")
    Observable<List<CommissionProfitsDetailInfo>> getCommissionProfitsDetail(@Body SearchReq searchReq);

    /**
     * 个人统计－销量流水明细
     */
    @POST("dimAccount/getSaleProfitsDetail")
    Observable<List<SaleProfitsDetailInfo>> getSaleProfitsDetail(@Body SearchReq searchReq);

    /**
     * 个人统计－积分账户
     */
    @GET("dimAccount/getPointAccountInfo")
    Observable<PointAccountInfo> getPointAccountInfo();

    /**
     * 获取余额明细
     */
    @POST("dimAccount/getBalanceDetail")
    Observable<List<BalanceDetailInfo>> getBalanceDetail(@Body SearchReq info);

    /**
     * 获取账户余额－明细详情
     */
    @POST("dimAccount/getBalanceOrderDetail")
    Observable<List<BalanceOrderInfo>> getBalanceOrderDetail(@Body OrderRequestInfo orderRequestInfo);

    /**
     * 获取利润明细
     */
    @POST("dimAccount/getProfitDetailList")
    Observable<List<GetCashDetailInfo>> getCashDetailList(@Body OrderRequestInfo orderRequestInfo);

    /**
     * 获取保证金明细
     */
    @POST("dimAccount/getBondDetailList")
    Observable<List<GetCashDetailInfo>> getBondDetailList(@Body OrderRequestInfo orderRequestInfo);

    /**
     * 获取在途明细
     */
    @POST("dimAccount/getCashOnWayDetailList")
    Observable<List<GetCashDetailInfo>> getCashOnWayDetailList(@Body OrderRequestInfo orderRequestInfo);

    /**
     * 查询拉出团队列表
     */
    @GET("dimTeam/getDropTeamInfo")
    Observable<List<RelevantInfo>> getDropTeamInfo();

    /**
     * 查询我的上级信息
     */
    @GET("relatedInfo/getMySuperiorInfo")
    Observable<MySuperiorInfo> getMySuperiorInfo();

    /**
     * 查询我邀请的会员
     */
    @GET("relatedInfo/findMyInvitationMemberList")
    Observable<List<FindMyInvitationMemberInfo>> findMyInvitationMemberList();

    /**
     * Although the name ends in List, the response is converted into a single
     * FindMyInvitationMemberWithinUpgradeInfo object. By contrast, findMyInvitationMemberList just
     * above returns List<FindMyInvitationMemberInfo>. Callers must treat this result as one object
     * and look inside it for any collection. Swapping the two return types would make the
     * converter fail on a body of the wrong shape.
     */
    @GET("relatedInfo/findMyInvitationMemberWithinUpgradeList")
    Observable<FindMyInvitationMemberWithinUpgradeInfo> findMyInvitationMemberWithinUpgradeList();

    /**
     * 查询团队统计
     */
    @GET("dimTeam/getTeamCensus")
    Observable<List<TeamCensusInfo>> getTeamCensus();

    /**
     * 获取联盟统计信息
     */
    @GET("dimTeam/getAllianceInfo")
    Observable<List<TeamCensusInfo>> getAllianceInfo();



    /**
     * 获取招商信息
     */
    @GET("dimTeam/getCanvassInfo")
    Observable<AttractInverstmentInfo> getCanvassInfo();

    /**
     * 联盟业绩统计
     */
    @GET("dimTeam/getAllianceAchievementStatistics/{title}")
    Observable<TeamInfo> getAllianceAchievementStatistics(@Path("title") String title);


    /**
     * 获取团队成员周期业绩
     */
    @GET("dimTeam/getTeamMemberCycleToil/{id}")
    Observable<MemberDetailInfo > dimMemberGetDetail(@Path("id") String id);

    /**
     * 获取联盟成员周期业绩
     */
    @GET("dimTeam/getAllianceMemberCycleToil/{id}")
    Observable<MemberDetailInfo > getAllianceMemberCycleToil(@Path("id") String id);



    /**
     * 获取经销商信息
     */
    @GET("distributor/getDistributorInfo/{userId}")
    Observable<SystemMemberDetail> getDistributorInfo(@Path("userId") String userId);

    /**
     * 查询经销商详情
     */
    @POST("distributor/queryDetails")
    Observable<SystemMemberDetail> queryDetails(@Body MemberDetailReq req);

    /**
     * 查询经销商关系链
     */
    @GET("distributionRela/queryByDistributorInChain")
    Observable<List<SystemUserLinkInfo>> queryByDistributorInChain(@Query("distributorId") String distributorId);


    /**
     * 查询经销商账户
     */
    @GET("dimDistributorAccount/accountByDisId")
    Observable<AccountInfo> accountByDisId();

    /**
     * 查询经销商销量
     */
    @POST("dimDistributorAccount/queryDistributorSales")
    Observable<List<SalesInfo>> queryDistributorSales(@Body SalesReq salesReq);

    /**
     * 查询经销商商品销售明细
     */
    @POST("dimDistributorAccount/queryDistributorGoodsJoin")
    Observable<List<SalesDetailInfo>> queryDistributorGoodsJoin(@Body SalesReq salesReq);

    /**
     * 查询经销商账户信息
     */
    @GET("dimAccount/queryDistributorAccount")
    Observable<MemberOrderInfo> queryDistributorAccount();

    /**
     * 获取联系人概况
     */
    @GET("myContacts/getContactsOverview")
    Observable<MemberDetailBean> getContactsOverview(@Query("userId") String userId);


    /**
     * 查询SKU
     */
    @POST("whmSku/queryBySku")
    Observable<List<SkuInfo>> queryBySku(@Body SalesReq salesReq);

    /**
     * 分页查询SKU及库存
     */
    @POST("whmInventory/querySkuAndInvPage")
    Observable<SkuDetailInfo> querySkuAndInvPage(@Body SalesReq salesReq);

    /**
     * 查询商品类别层级
     */
    @POST("whmTingType/queryToHierarchy")
    Observable<List<SkuTypeInfo>> queryToHierarchy();


    /**
     * 获取年卡内容订单
     */
    @GET("yearCard/listContentOrder")
    Observable<List<YearCardDetailInfo>> listContentOrder(@Query("virtualPackageId") String virtualPackageId);

    /**
     * 获取通用的类型的接口
     */
    @GET("bimEnum/listByType/{type}")
    Observable<List<TypeListInfo>> listByType(@Path("type") String type);

    /**
     * 获取小程序二维码
     */
    @POST("share/getWmpQRCode")
    Observable<String> getWmpQRCode(@Body WeChatCodeReq req);

    /**
     * 获取年卡
     */
    @POST("goods/queryByGoodsToYearCard")
    Observable<List<MilkCardTypeInfo>> queryByGoodsToYearCard();

    /**
     * 分页查询年卡管理
     */
    @POST("yearCard/yearCardManagerPage")
    Observable<List<GetMyYearCardInfo>> yearCardManagerPage(@Body NoticeReq req);

    /**
     * 获取配置信息分页的
     */
    @POST("pimCardConfig/queryByInfoAtPage")
    Observable<List<MilkConfigurationInfo>> queryByInfoAtPage(@Body MilkConfigurationReq milkConfigurationReq);

    /**
     * 删除配置
     */
    @GET("pimCardConfig/delById/{cardConfigId}")
    Observable<BaseInfo> delById(@Path("cardConfigId") String cardConfigId);

    /**
     * 获取年卡信息
     */
    @GET("yearCard/getMyYearCard")
    Observable<GetMyYearCardInfo> getMyYearCard(@Query("virtualPackageId") String virtualPackageId);

    /**
     * 用户获取所开通的所有年卡
     */
    @GET("yearCard/getMyYearCardList")
    Observable<List<GetMyYearCardInfo>> getMyYearCardList();

    /**
     * 更新年卡信息
     */
    @POST("yearCard/updateYearCard")
    Observable<GetMyYearCardInfo> updateYearCard(@Body GetMyYearCardInfo updateYearCard);

    /**
     * 获取会员数据
     */
    @GET("yearCard/getTheVipData")
    Observable<List<VIPInfo>> getTheVipData();

    /**
     * 转赠会员卡
     */
    @POST("yearCard/transCardCustomer")
    Observable<String> transCardCustomer(@Body TransCardInfo transCardInfo);

    /**
     * 获取子商品列表
     */
    @GET("yearCard/getChildGoodsList/{goodsId}")
    Observable<List<ChooseGoodsInfo>> getChildGoodsList(@Path("goodsId") String goodsId);

    /**
     * 获取虚拟套餐信息
     */
    @GET("yearCard/getVirtualPackageByParam")
    Observable<GetMyYearCardInfo> getVirtualPackageByParam(@Query("virtualPackageId") String virtualPackageId);

    /**
     * 获取虚拟卡信息
     */
    @GET("yearCard/getVirtualCardInfo")
    Observable<MilkCardInfo> getVirtualCardInfo(@Query("virtualPackageId") String virtualPackageId);




    /**
     * 根据配置id获取年卡商品
     */
    @GET("pimCardConfig/getByCardGoodsId/{cardConfigId}")
    Observable<MilkGoodsInfo> getByCardGoodsId(@Path("cardConfigId") String cardConfigId);

    /**
     * 保存年卡配置
     */
    @POST("pimCardConfig/save")
    Observable<BaseInfo> pimCardConfigSave(@Body SaveMilkGoodsInfo saveMilkGoodsInfo);

    /**
     * 查询配置关联的商品
     */
    @GET("pimCardConfig/queryGoodsRelaByCardConfigId/{cardConfigId}")
    Observable<List<MilkGoodsInfo>> queryGoodsRelaByCardConfigId(@Path("cardConfigId") String cardConfigId);

    /**
     * 获取商户通用的商品接口 不带年卡
     */
    @POST("goods/queryByGoodsToCommon")
    Observable<List<MilkGoodsInfo>> queryByGoodsToCommon(@Body NoticeReq noticeReq);


    /**
     * 商品列表
     */
    @GET("pimGoods/listGoodsVOByPage")
    Observable<List<NewGoods>> listGoodsVOByPage();

    /**
     * 左侧分类及商品
     */
    @GET("pimGoods/listLeftSortAndGoods")
    Observable<List<NewGoods>> listLeftSortAndGoods();

    /**
     * 获取商品全部信息
     */
    @GET("pimGoods/fetchAll/{goodsId}")
    Observable<GoodsInfo> fetchAllGood(@Path("goodsId") String goodsId);

    /**
     * The goodsId is substituted into the {goodsId} path segment and URL-encoded by Retrofit; a
     * null goodsId fails with IllegalArgumentException when the request is built, before anything
     * is sent. The result type GoodsInfo is also what fetchAllGood reads from
     * pimGoods/fetchAll/{goodsId}. Both calls therefore fill the same bean from different
     * endpoints, and fields one endpoint does not send may stay unset.
     */
    @GET("pimGoodsApp/goodsDetail/{goodsId}")
    Observable<GoodsInfo> goodsDetailPic(@Path("goodsId") String goodsId);

    /**
     * Declares ArrayList rather than List, so the converter must produce that concrete class. The
     * element type is the nested NewGoods.GoodsListBean, which getRecruitActivity and
     * getActivityContent also use, so one model covers all three shelf calls.
     */
    @GET("goodsShelf/getHomeYearCardActivity")
    Observable<ArrayList<NewGoods.GoodsListBean>> getHomeYearCardActivity();

    /**
     * Returns top-level NewGoods entries rather than their nested GoodsListBean items, matching
     * listGoodsVOByPage and listLeftSortAndGoods. The request carries no paging or filter
     * arguments, so the client cannot ask for a particular page or subset.
     */
    @GET("goodsShelf/listActivityAndFirstContent")
    Observable<List<NewGoods>> listActivityAndFirstContent();

    /**
     * Same shape as getHomeYearCardActivity: a no-argument GET whose body becomes an ArrayList of
     * NewGoods.GoodsListBean. Only the endpoint path differs, so the same code can handle both
     * results.
     */
    @GET("goodsShelf/getRecruitActivity")
    Observable<ArrayList<NewGoods.GoodsListBean>> getRecruitActivity();

    /**
     * The activityId fills the {activityId} segment and is URL-encoded, so a slash inside the id
     * stays within one segment instead of adding a path level. A null id fails when the request is
     * built. The return type is List rather than the ArrayList of the two sibling shelf calls, so
     * callers get the result only through the List interface.
     */
    @GET("goodsShelf/getActivityContent/{activityId}")
    Observable<List<NewGoods.GoodsListBean>> getActivityContent(@Path("activityId") String activityId);

    /**
     * 货架商品详情
     */
    @GET("goodsShelf/detail")
    Observable<GoodsDetailInfo> goodsShelfDetail(@Query("mode") String mode, @Query("goodsId") String goodsId);


    /**
     * 根据版本号获取地区列表
     */
    @GET("bimArea/allAreaList/{versionNo}")
    Observable<String> allAreaList(@Path("versionNo") int versionNo);

    /**
     * 地址解析
     */
    @GET("bimArea/getAddrAnalysis")
    Observable<GetAddrInfo> getAddrAnalysis(@Query("info") String info);

    /**
     * 获取推广信息
     */
    @GET("myNewContacts/getPromotionInfo")
    Observable<GetProfitAccountInfo> getPromotionInfo();

    /**
     * 推广值明细
     */
    @GET("myNewContacts/findPromotionInfoList")
    Observable<List<PromotionValueDetailInfo>> findPromotionInfoList(@Query("yearMonth") String yearMonth);

    /**
     * 联盟联系人统计
     */
    @GET("myContacts/getAllianceContactsStatisticsInfo")
    Observable<GetAllianceContactsStatisticsInfo> getAllianceContactsStatisticsInfo();



    /**
     * 合伙人联系人统计
     */
    @GET("myContacts/getPartnerContactsStatisticsInfo")
    Observable<GetPartnerContactsStatisticsInfo> getPartnerContactsStatisticsInfo();

    /**
     * 销售联系人统计
     */
    @GET("myContacts/getSaleContactsStatisticsInfo")
    Observable<GetSaleContactsStatisticsInfo> getSaleContactsStatisticsInfo();

    /**
     * 团队联系人统计
     */
    @GET("myContacts/getTeamContactsStatisticsInfo")
    Observable<GetTeamContactsStatisticsInfo> getTeamContactsStatisticsInfo();

    /**
     * 订单消息
     */
    @POST("bimUserMail/searchOrderMailInfoList")
    Observable<OrderNoticeInfo> searchOrderMailInfoList(@Body OrderReq orderReq);

    /**
     * 消息中心
     */
    @GET("bimUserMail/userMailInfoList")
    Observable<List<MessageNoticeBean>> userMailInfoList(@Query("mailCategoryType") String mailCategoryType,@Query("pageNo") int pageNo);


    /**
     * 客户 消息中心
     */
    @GET("bimUserMail/userMailInfo")
    Observable<List<MessageNoticeBean>> userMailInfo(@Query("mailCategoryType") String mailCategoryType,@Query("pageNo") int pageNo);

    /**
     * 消息分类列表
     */
    @GET("bimUserMailCategory/listAppUserMailCategory")
    Observable<List<NoticeBean>> listAppUserMailCategory();

    /**
     * 系统通知 获取消息的类型
     */
    @GET("bimEnum/listByType/NOTICE_TYPE")
    Observable<List<NoticeType>> listByType();


    /**
     * 标记单条消息已读
     */
    @PUT("bimUserMail/rela/markSingleAsRead")
    Observable<String> markSingleAsRead(@Body MessageNoticeBean messageNoticeBean);

    /**
     * 标记全部消息已读
     */
    @PUT("bimUserMail/rela/markAllAsRead")
    Observable<String> markAllAsRead(@Body NoticeBean messageNoticeBean);

    /**
     * 设置消息置顶
     */
    @PUT("bimUserMailCategory/updateIsTop")
    Observable<String> updateIsTop(@Body NoticeBean messageNoticeBean);

    /**
     * 设置免打扰
     */
    @PUT("bimUserMailCategory/updateMessageFree")
    Observable<String> updateMessageFree(@Body NoticeBean messageNoticeBean);

    /**
     * 分页查询订单
     */
    @POST("somOrder/listOrderPage")
    Observable<OrderListInfo> listOrderPage(@Body OrderRequestInfo orderRequestInfo);

    /**
     * 分页查询系统订单
     */
    @POST("somOrder/listOrderPage")
    Observable<List<SystemOrderInfo>> systemOrderPage(@Body OrderRequestInfo orderRequestInfo);

    /**
     * 查询批次订单
     */
    @GET("somOrder/queryBatch/{batchCode}")
    Observable<BatchOrderInfo> queryBatch(@Path("batchCode") String batchCode);

    /**
     * 文件上传
     */
    @POST("ioProgress/upload")
    @Multipart
    Observable<UploadFileInfo> fileUpload(@Query("module") String module, @PartMap Map<String, RequestBody> params);

    /**
     * 多文件上传
     */
    @POST("ioProgress/uploadMultiple")
    @Multipart
    Observable<List<String>> uploadMultiple(@Query("module") String module, @PartMap Map<String, RequestBody> params);

    /**
     * 分页查询经销商
     */
    @POST("distributor/listDistributorPage")
    Observable<List<SystemMemberInfo>> listDistributorPage(@Body MemberReq memberReq);

    /**
     * 检测 app 版本
     */
    @GET("bimVersionInfo/check")
    Observable<VersionInfo> upAppVersion(@Query("currVersion") String currVersion, @Query("type") String type);

    /**
     * 审核处理
     */
    @POST("bimAudit/auditHandle")
    Observable<String> auditHandle(@Body AuditReq auditReq);

    /**
     * 查询业务审核信息
     */
    @GET("bimAudit/getBusinessAduitInfo")
    Observable<AuditDetailInfo> getBusinessAduitInfo(@Query("auditCode") String auditCode, @Query("businessId") String businessId);

    /**
     * 查询通用业务审核信息
     */
    @GET("bimAudit/getCommonBusinessAduitInfo")
    Observable<AuditDetailNewInfo> getCommonBusinessAduitInfo(@Query("auditCode") String auditCode, @Query("businessId") String businessId);

    /**
     * 售后订单
     */
    @POST("afterSale/listAfterSalePage")
    Observable<List<SaleOutInfo>> listAfterSalePage(@Body SaleOutReq saleOutReq);

    /**
     * 查询退款审核金额
     */
    @GET("somOrder/refundAuditByInfo/{businessId}")
    Observable<ReturnMoney> refundAuditByInfo(@Path("businessId") String businessId);

    /**
     * 查询物流轨迹
     */
    @GET("somOrder/getPackageTrack")
    Observable<LogisticsInfo> getPackageTrack(@Query("transportNo") String transportNo, @Query("transportCompany") String transportCompany);

    /**
     * 售后处理
     */
    @POST("afterSale/afterHandle")
    Observable<String> afterHandle(@Body AfterHandleReq afterHandle);

    /**
     * 查询售后总金额
     */
    @GET("afterSale/getAfterTotalMoney/{businessId}")
    Observable<ReturnMoney> getAfterTotalMoney(@Path("businessId") String businessId);

    /**
     * 分页查询我的订单
     */
    @POST("somOrder/listMyOrderPage")
    Observable<List<MyOrderInfo>> listMyOrderPage(@Body OrderRequestInfo orderRequestInfo);

    /**
     * 查询客户购物信息
     */
    @GET("myContacts/getCustomerShoppingInfo")
    Observable<GetCustomerShoppingInfo> getCustomerShoppingInfo(@Query("purchaserId") String purchaserId);

    /**
     * 列出存储桶中的文件
     */
    @GET("ioProgress/listObjects")
    Observable<List<DownLoadBean>> listObjects(@Query("bucketName") String bucketName);

    /**
     * 合伙人联系人排行
     */
    @GET("myContacts/findPartnerContactsRank")
    Observable<ParterInfo> findPartnerContactsRank(@Query("title") String title);

    /**
     * 销售联系人排行
     */
    @GET("myContacts/findSaleContactsRank")
    Observable<SaleContacts> findSaleContactsRank(@Query("title") String title);

    /**
     * 团队联系人排行
     */
    @GET("myContacts/findTeamContactsRank")
    Observable<TeamInfo> findTeamContactsRank(@Query("title") String title);

    /**
     * 断档联系人列表
     */
    @GET("myContacts/findBreakContactsList")
    Observable<List<FindBreakContactsInfo>> findBreakContactsList();

    /**
     * 联盟联系人
     */
    @GET("myContacts/findAllianceContactsList")
    Observable<FindAllianceContactsInfo> findAllianceContactsList(@Query("yearMonth") String yearMonth);

    /**
     * 设置关注用户
     */
    @POST("myContacts/setUserFocus")
    Observable<FocusInfo> setUserFocus(@Body FocusInfo focusInfo);

    /**
     * 获取订单详细信息
     */
    @GET("somOrder/query/{orderId}")
    Observable<OrderDetailInfo> somOrder(@Path("orderId") String orderId);

    /**
     * 申请注销
     */
    @GET("dimWriteOff/applyWriteOff")
    Observable<BaseInfo> applyWriteOff();

    /**
     * 查询注销主体账户
     */
    @GET("dimWriteOff/findByUser")
    Observable<CancelAccountInfo> findByUser();

    /**
     * 用户注销
     */
    @POST("bimUser/userCancel")
    Observable<String> agencyCancel(@Body CancelAccountReq cancelAccountReq);

    /**
     * 注销前置检查
     */
    @GET("bimUser/cancelPreCheckMap")
    Observable<GetCancelPreCheckMapInfo> getCancelPreCheckMap();

    /**
     * 获取最新联盟的信息
     */
    @GET("myNewContacts/getAllianceAuthInfo")
    Observable<UnionModel> getAllianceAuthInfo();

    /**
     * 创建默认的联盟信息
     */
    @GET("myNewContacts/createMyDefaultAlliance")
    Observable<String> createMyDefaultAlliance();

    /**
     * 申请联盟名字
     */
    @POST("myContacts/applyAllianceName")
    Observable<String> applyAllianceName(@Body UpdateUnionInfo updateUnionInfo);

    /**
     * 确认已阅
     */
    @GET("bimHome/confirmNotice/{noticeId}")
    Observable<BaseInfo> confirmNotice(@Path("noticeId") String noticeId);

    /**
     * 新合伙人联系人统计
     */
    @GET("myNewContacts/getNewPartnerContactsStatisticsInfo")
    Observable<NewUserContactInfo> getNewPartnerContactsStatisticsInfo();

    /**
     * 新用户联系人统计
     */
    @GET("myNewContacts/getNewUserContactsStatisticsInfo")
    Observable<NewUserContactInfo> getNewUserContactsStatisticsInfo();

    /**
     * 分页查询提现记录
     */
    @POST("dimWithdrawCash/findWithdrawCashLogPage")
    Observable<List<PaymentInfo>> findWithdrawCashLogPage(@Body PayementReq payementReq);

    /**
     * 更新处理状态
     */
    @POST("dimWithdrawCash/updateHandleState")
    Observable<BaseInfo> updateHandleState(@Query("ids") String ids);

    /**
     * 获取联系人概况
     */
    @GET("myNewContacts/getNewContactsOverview")
    Observable<List<NewMemberDetailBean>> getNewContactsOverview(@Query("userId") String userId);

    /**
     * 获取关系链
     */
    @GET("myNewContacts/getRelaLink")
    Observable<List<UserLinkInfo>> getRelaLink(@Query("userId") String userId);

    /**
     * 搜索联系人
     */
    @GET("myNewContacts/searchContract")
    Observable<List<SearchUserInfo>> searchContract(@Query("searchKey") String searchKey);

    /**
     * 新团队联系人统计
     */
    @GET("myNewContacts/getNewTeamContactsStatisticsInfo")
    Observable<NewUserContactInfo> getNewTeamContactsStatisticsInfo();

    /**
     * 卡联系人统计
     */
    @GET("myNewContacts/getCardContactsStatisticsInfo")
    Observable<NewUserContactInfo> getCardContactsStatisticsInfo();


    /**
     * 获取菜单树
     */
    @GET("menu/getMenuTree")
    Observable<List<CommonWork>> getMenuTree();

    /**
     * 业绩仪表盘
     */
    @GET("dimAccount/getInitData")
    Observable<GetInitDataInfo> getInitData();

    /**
     * 首页个人数据分析
     */
    @GET("homeAnalysis/getDataForSelf")
    Observable<List<HomeAnalysisInfo>> getDataForSelf(@Query("timeRange") String timeRange);

    /**
     * 首页团队数据分析
     */
    @GET("homeAnalysis/getDataForTeam")
    Observable<List<HomeAnalysisInfo>> getDataForTeam(@Query("timeRange") String timeRange);

    /**
     * 首页联盟数据分析
     */
    @GET("homeAnalysis/getDataForUnion")
    Observable<List<HomeAnalysisInfo>> getDataForUnion(@Query("timeRange") String timeRange);

    /**
     * 新断档联系人列表
     */
    @GET("myNewContacts/findNewBreakContactsList")
    Observable<List<NewParterTwoInfo>> findNewBreakContactsList();

    /**
     * 新合伙人联系人列表
     */
    @GET("myNewContacts/findNewPartnerContactsList")
    Observable<NewParterOneInfo> findNewPartnerContactsList(@Query("title") String title);

    /**
     * 新团队联系人列表
     */
    @GET("myNewContacts/findNewTeamContactsList")
    Observable<NewTeamInfo> findNewTeamContactsList(@Query("title") String title);

    /**
     * 新用户联系人列表
     */
    @GET("myNewContacts/findNewUserContactsList")
    Observable<UserContactInfo> findNewUserContactsList(@Query("title") String title);

    /**
     * 卡联系人列表
     */
    @GET("myNewContacts/getCardContactsList")
    Observable<List<CardContactsInfo>> getCardContactsList();

    /**
     * 绑定推送信息
     */
    @POST("bimUserBindPusher")
    Observable<String> bimUserBindPusher(@Body JPushReq jPushReq);

    /**
     * 获取推送总数
     */
    @GET("bimUserBindPusher/getPushTotalCount")
    Observable<Integer> getPushTotalCount();

    /**
     * 获取系统日志
     */
    @POST("bimUserLog/getSysLog")
    Observable<List<SysLogInfo>> getSysLog();

    /**
     * 查询序列号
     */
    @GET("dealerSerialInfo/findBySerialNumber/{id}")
    Observable<SequenceInfo> findBySerialNumber(@Path("id") String id);


    /**
     * 查询商家信息
     */
    @GET("bimUser/bizInfo")
    Observable<AccountTypeInfo> bizInfo();

    /**
     * 更新商家信息申请
     */
    @POST("bimUser/updateBizInfoApply")
    Observable<String> updateBizInfoApply(@Body UpdateBizInfo updateBizInfo);


    /**
     * 通用更新用户信息的接口
     */
    @POST("bimUser/updateUserInfo")
    Observable<String> updateUserInfo(@Body UpdateUserInfo updateUserInfo);

    /**
     * 分页查询公告
     */
    @POST("bimUserNotice/pageQueryNotice")
    Observable<List<SystemNotice>> pageQueryNotice(@Body NoticeReq noticeReq);

    /**
     * 撤销公告
     */
    @POST("bimUserNotice/revokeNotice")
    Observable<String> revokeNotice(@Body SystemNotice systemNotice);

    /**
     * 新增保存公告
     */
    @POST("bimUserNotice/saveOrUpdateNotice")
    Observable<String> saveOrUpdateNotice(@Body SystemNotice systemNotice);

    /**
     * 保存并发送公告
     */
    @POST("bimUserNotice/saveOrUpdateAndSendNotice")
    Observable<String> saveOrUpdateAndSendNotice(@Body SystemNotice systemNotice);


    /**
     * 顾客公告详情
     */
    @GET("customerNotice/detail/{customerNoticeId}")
    Observable<SystemCommonNoticeDetailInfo> customerNoticeDetail(@Path("customerNoticeId") String customerNoticeId);


    /**
     * 公告详情
     */
    @GET("bimUserNotice/queryDetails/{noticeId}")
    Observable<SystemNotice> queryDetails(@Path("noticeId") String noticeId);

    /**
     * 查询顾客公告信息
     */
    @POST("customerNotice/list")
    Observable<List<SystemCommonNotice>> customerNoticeList(@Body NoticeReq req);

    /**
     * 保存顾客公告信息
     */
    @POST("customerNotice/save")
    Observable<BaseInfo> customerNoticeSave(@Body SystemCommonNotice req);

    /**
     * 根据名称或编码查询商品
     */
    @POST("goods/queryByNameOrCode")
    Observable<List<SystemGoodsInfo>> goodsQueryByNameOrCode(@Body NoticeReq req);

    /**
     * 根据商品id查询商品
     */
    @GET("goods/findByGoodsId")
    Observable<SystemGoodsInfo> findByGoodsId(@Query("goodsId") String goodsId);

    /**
     * 保存商品
     */
    @POST("goods/saveGoods")
    Observable<BaseInfo> saveGoods(@Body NoticeReq req);

    /**
     * 获取跨越标记
     */
    @GET("relatedInfo/getCrossFlag")
    Observable<ErrorCodeInfo> getCrossFlag();

    /**
     * A POST with no body, query or path arguments. Retrofit still sends a POST, with an empty
     * request body, and the reply is typed as String. It shares the relatedInfo prefix with
     * getCrossFlag, a GET that returns ErrorCodeInfo; this interface does not enforce calling one
     * before the other.
     */
    @POST("relatedInfo/setCrossFlagRead")
    Observable<String> setCrossFlagRead();

    /**
     * 获取学习模式
     */
    @GET("global/learnMode")
    Observable<LearnMode> getLearnMode();

    /**
     * 根据编码查询审核
     */
    @POST("auditShow/queryAuditsByCode")
    Observable<List<AuditShowBean>> auditShow(@Body AuditShowReq savePara);

    /**
     * 查询审核详情
     */
    @POST("auditShow/findAuditDetailsById")
    Observable<CommonAuditBean> findAuditDetailsById(@Body AuditShowReq savePara);

    /**
     * 根据名称或编码查询SPU
     */
    @POST("goodsSpu/queryByNameOrCode")
    Observable<List<SpuInfo>> goodsSpuQueryByNameOrCode(@Body NoticeReq savePara);

    /**
     * 查询SPU下的商品
     */
    @GET("goodsSpu/findSpuToGoodsById")
    Observable<SpuDetailInfo> findSpuToGoodsById(@Query("spuId") String savePara);

    /**
     * 保存SPU状态
     */
    @POST("goodsSpu/saveState")
    Observable<BaseInfo> saveState(@Body NoticeReq req);

    /**
     * 条件查询商品
     */
    @POST("search/searchGoods")
    Observable<List<SearchGoodsInfo>> searchGoods(@Body SearchReq searchReq);
    /**
     * 条件查询订单
     */
    @POST("search/searchOrder")
    Observable<List<SearchOrderInfo>> searchOrder(@Body SearchReq searchReq);
    /**
     * 条件查询用户
     */
    @POST("search/searchUser")
    Observable<List<SearchMembersInfo>> searchUser(@Body SearchReq searchReq);

    /**
     * 查询可分享的优惠券
     */
    @POST("coupon/queryInShareCoupon")
    Observable<List<CouponInfo>> queryInShareCoupon(@Body CouponReq couponReq);

    /**
     * 分页查询导入权限申请
     */
    @POST("bimImportAuth/importApplyPage")
    Observable<List<ImportApplyBean>> importApplyPage(@Body PayementReq payementReq);

    /**
     * 创建导入权限申请
     */
    @POST("bimImportAuth/createImportApply")
    Observable<BaseInfo> createImportApply(@Body ImportApplyBean saveLicenes);

    /**
     * 导入权限申请详情
     */
    @GET("bimImportAuth/importApplyDetail/{authorizationId}")
    Observable<ImportApplyBean> importApplyDetail(@Path("authorizationId") String authorizationId);

    /**
     * 撤销导入权限申请
     */
    @POST("bimImportAuth/cancleApply")
    Observable<BaseInfo> cancleApply(@Body SystemCommonNotice saveLicenes);

    /**
     * 分页查询导入日志
     */
    @POST("bimImportAuth/importLogPage")
    Observable<List<ImportLogPageBean>> importLogPage(@Body PayementReq payementReq);

    /**
     * 微信内容安全检测
     */
    @POST("wxa/msg_sec_check")
    Call<GetAccessTokenInfo> msg_sec_check(@Query("access_token") String access_token, @Body ContentInfo contentInfo);

    /**
     * 获取微信 access_token
     */
    @POST("share/getWechatAccessToken")
    Observable<GetAccessTokenInfo> queryTokenContentByCode();

    /**
     * 保存定制商品信息
     */
    @POST("goods/getCustomizeGoods")
    Observable<ResultInfo> getCustomizeGoods(@Body Goods goods);

    /**
     * 获取定制商品信息
     */
    @GET("goods/getCustomizeInfo")
    Observable<Goods> getCustomizeInfo(@Query("goodsId") String goodsId);

    /**
     * 是否有弹窗
     */
    @GET("bimHome/isPopup")
    Observable<List<HomePopupInfo>> isPopup();

}
