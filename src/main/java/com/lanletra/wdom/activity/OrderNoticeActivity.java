/*
 * Shows a paged, filterable list of order notices for one notice category, received as a
 * NoticeBean extra, and turns tagged markup in each notice into tappable, optionally masked links.
 * loadData sends the current category, date filter, fixed filter, search text and page number to
 * searchOrderMailInfoList and merges the reply into messageNoticeList, which NoticeListAdapter
 * shares by reference; it also calls markAllAsRead for the category. Swipe refresh, load-more and
 * the two bottom-sheet filter dialogs change pageNo or a filter field first and then call
 * loadData, so those fields describe the newest request. For each row, convert decodes the notice
 * and pulls key and value pairs out of tags, and matcherSearchTitle builds spannable text whose
 * links open member, order or batch detail screens. The eye checkbox flips isCheck and rebinds the
 * rows, which replaces names with asterisks or shows them again.
 */
package com.lanletra.wdom.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanletra.wdom.R;
import com.lanletra.wdom.api.ApiManager;
import com.lanletra.wdom.bean.NoticeBean;
import com.lanletra.wdom.bean.OrderNoticeInfo;
import com.lanletra.wdom.bean.OrderReq;
import com.lanletra.wdom.presenter.Presenter;
import com.lanletra.wdom.presenter.PresenterListener;
import com.lanletra.wdom.utils.OATimeUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Observable;

public class OrderNoticeActivity extends BaseActivity {
    @BindView(R.id.mTitleText)
    TextView mTitleText;
    @BindView(R.id.mRightImageButton)
    ImageButton mRightImageButton;
    @BindView(R.id.mBackImageButton)
    ImageButton mBackImageButton;
    @BindView(R.id.tvNoticeCount)
    TextView tvNoticeCount;
    @BindView(R.id.tvDateFilter)
    TextView tvDateFilter;
    @BindView(R.id.tvFixedFilter)
    TextView tvFixedFilter;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.rvOrderNotice)
    RecyclerView rvOrderNotice;
    /**
     * Eye toggle; its checked state is copied into isCheck, which decides whether member, user and
     * recipient names are masked in every bound row.
     */
    @BindView(R.id.cbEyes)
    CheckBox cbEyes;

    /**
     * Category being shown. It is read from the launching intent and used for the title and for
     * the category type sent by both requests in loadData, so it must be non-null before initView
     * and loadData run.
     */
    private NoticeBean noticeBean;
    /**
     * Created in initView; initListener and the response callbacks call methods on it, so it has
     * to exist before they run.
     */
    private BaseQuickAdapter adapter;
    /**
     * Backing list shared with NoticeListAdapter through its constructor. It is cleared and
     * appended in place rather than reassigned, so the adapter keeps seeing the same list.
     */
    private List<OrderNoticeInfo.ListBean> messageNoticeList = new ArrayList<>();
    /**
     * One-based page of the newest request. Refresh and every filter choice reset it to 1,
     * load-more adds 1, and a failed load-more of the current page takes that 1 back off.
     */
    private int pageNo = 1;
    private Presenter mPresenter = new Presenter(this);
    /**
     * Date range sent with each request, set by the date dialog to all, today, week, month or
     * year. While it is today, convert also trims the start of every notice.
     */
    private String dateFilter = "today";
    /**
     * Fixed filter sent with each request; empty means all, otherwise it holds one of the four
     * Chinese labels that the fixed dialog assigns.
     */
    private String fixedFilter = "";
    /**
     * Search text sent with each request; in this class it starts empty and is sent as it stands.
     */
    private String searchFilter = "";
    /**
     * Intent extra key under which the NoticeBean arrives, both at launch and in the result that
     * onActivityResult handles.
     */
    public static final String NOTICE = "notice";
    /**
     * Each dialog is created on first use and then kept, so it keeps the selection marks and
     * colors its listeners last set.
     */
    private AlertDialog mDateDialog, mFixDialog;
    /**
     * Mirror of cbEyes: true shows names and recipients, false masks them with asterisks. It
     * starts true, so rows are unmasked until the checkbox reports false.
     */
    private Boolean isCheck = true;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_order_notice;
    }

    @Override
    protected boolean initValue() {

        // Read before the views are set up, because initView and loadData both call methods on it.
        noticeBean = (NoticeBean) getIntent().getSerializableExtra(NOTICE);

        return false;
    }

    @Override
    protected void initView(boolean b, int i) {

        mRightImageButton.setImageResource(R.mipmap.icon_search_key);
        mRightImageButton.setVisibility(View.VISIBLE);

        // noticeBean must already be set here, since its category name becomes the screen title.
        mTitleText.setText(noticeBean.getCategoryName());

        rvOrderNotice.setLayoutManager(new LinearLayoutManager(this));
        // The adapter wraps messageNoticeList directly, so later changes to that list only show
        // after notifyDataSetChanged.
        adapter = new NoticeListAdapter();
        rvOrderNotice.setAdapter(adapter);

        mSwipeRefreshLayout.setColorSchemeResources(R.color.fff90000);
    }

    @Override
    protected void initListener() {
        // Clicks on these four views are dispatched to onViewClick.
        setOnClickListener(mBackImageButton, mRightImageButton, tvDateFilter, tvFixedFilter);
        cbEyes.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Storing the flag alone changes nothing on screen. notifyDataSetChanged makes
                // every visible row run convert again, which calls matcherSearchTitle with the new
                // isCheck.
                isCheck = b;
                adapter.notifyDataSetChanged();
            }
        });

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // A refresh restarts from page 1, and onNext then clears the list before adding
                // the reply.
                pageNo = 1;
                loadData();
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is advanced before the request goes out. onError steps it back if that
                // page fails, so the next load-more asks for the same page.
                pageNo++;
                loadData();
            }
        }, rvOrderNotice);
        // Shown by the adapter when messageNoticeList has no rows, for example when a filter
        // matches nothing.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view, null, false);
        adapter.setEmptyView(emptyView);


    }

    /**
     * Sends two requests for the current category. The first fetches one page of notices using the
     * current page and filter fields. The second marks the whole category as read, and its reply
     * and errors are ignored. Callers in this class set pageNo and the filters before calling, and
     * the first request's callbacks compare the snapshot they captured against those live fields
     * to spot outdated replies.
     */
    @Override
    protected void loadData() {
        // This request object is a snapshot. The callbacks below capture it and compare it with
        // the live fields when the reply comes back.
        OrderReq orderReq = new OrderReq();
        orderReq.mailCategoryType = noticeBean.getCategoryType();
        orderReq.dateFilter = dateFilter;
        orderReq.fixedFilter = fixedFilter;
        orderReq.searchFilter = searchFilter;
        orderReq.pageNo = pageNo;
        mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<OrderNoticeInfo>() {

            @Override
            public Observable<OrderNoticeInfo> apiServer() {
                return ApiManager.getInstance().getDataService(OrderNoticeActivity.this).searchOrderMailInfoList(orderReq);
            }


            @Override
            public void onNext(OrderNoticeInfo orderNoticeInfo) {
                // A response for a page or filter that is no longer current is dropped.
                if (orderReq.pageNo != pageNo || !dateFilter.equals(orderReq.dateFilter)
                        || !fixedFilter.equals(orderReq.fixedFilter)) {
                    return;
                }
                // The load-more indicator is released first, whatever page this reply is for.
                adapter.loadMoreComplete();
                // Page 1 replaces the list, so a refresh or a new filter never appends to old
                // rows. loadMoreEnd is only called for later pages: for example, page 3 with
                // hasNextPage false has its rows appended and further load-more is turned off,
                // while page 1 with no next page only replaces the rows.
                if (pageNo == 1) {
                    messageNoticeList.clear();
                } else {
                    if (!orderNoticeInfo.isHasNextPage()) {
                        adapter.loadMoreEnd();
                    }
                }
                // getList is added without a null check, so the reply is expected to carry a list
                // even when it is empty.
                messageNoticeList.addAll(orderNoticeInfo.getList());
                // The counter shows the server's total for the filter, not the number of rows
                // loaded so far. For example, a total of 57 reads 当前通知57个 while only the first
                // page is listed.
                tvNoticeCount.setText("当前通知" + orderNoticeInfo.getTotal() + "个");
                // A full rebind is needed because the shared list was changed outside the adapter.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onCompleted() {
                // Stops the pull-to-refresh spinner once the notice request finishes. When the
                // load came from load-more or a filter choice, the spinner is not running and this
                // does nothing.
                if (mSwipeRefreshLayout.isRefreshing())
                    mSwipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onError(Throwable throwable, String s) {

                // Only a load-more of the newest page is rolled back. Failures on page 1, and
                // failures of requests already superseded by a later page, leave pageNo alone. For
                // example, pageNo 3 failing gives pageNo 2, and the next load-more increments it
                // back to 3.
                if (orderReq.pageNo > 1 && orderReq.pageNo == pageNo) {
                    // Steps back so that a retry requests the same page again.
                    pageNo--;
                    adapter.loadMoreFail();
                }
                // The spinner is cleared here as well as in onCompleted, so a failed refresh does
                // not leave it spinning.
                if (mSwipeRefreshLayout.isRefreshing())
                    mSwipeRefreshLayout.setRefreshing(false);
            }
        }));


        // Sent on every call of loadData, including refreshes, load-more pages and filter changes,
        // for the same category type as the notice request.
        NoticeBean mNoticeBean = new NoticeBean();
        mNoticeBean.mailCategoryType = noticeBean.getCategoryType();
        mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<String>() {

            @Override
            public Observable<String> apiServer() {
                return ApiManager.getInstance().getDataService(OrderNoticeActivity.this).markAllAsRead(mNoticeBean);
            }

            @Override
            public void onNext(String s) {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable, String s) {

            }
        }));

    }

    /**
     * Renders each notice row from messageNoticeList. convert reads dateFilter and isCheck from
     * the activity at bind time, so a rebind after either one changes redraws rows with the new
     * values.
     */
    private class NoticeListAdapter extends BaseQuickAdapter<OrderNoticeInfo.ListBean, BaseViewHolder> {

        public NoticeListAdapter() {
            super(R.layout.item_order_notice, messageNoticeList);
        }

        @Override
        protected void convert(BaseViewHolder helper, OrderNoticeInfo.ListBean item) {
            // The view is recycled across rows. Both the empty and the non-empty paths below set
            // its text, so a row does not keep another notice's content.
            TextView tvContent = helper.getView(R.id.tvNoticeContent);
            try {
                String mailTitle = item.getMailContent();
                if (TextUtils.isEmpty(mailTitle)) {
                    tvContent.setText("");
                } else {
                    // The stored content is URL-encoded; decoding with UTF-8 turns, for example,
                    // %3Cmember%3E into <member>. The substring call that follows expects the
                    // decoded text to be at least 19 characters long.
                    String decode = URLDecoder.decode(mailTitle, "utf-8");
                    // Every occurrence of the three characters at indexes 16 to 18 is removed, not
                    // only the one at that position, because replace removes all copies of that
                    // literal text.
                    String mailtitle = decode.replace(decode.substring(16, 19), "");
                    if (dateFilter.equals("today")) {
                        // This reads the current dateFilter, not the one the row was fetched with,
                        // so rows rebound after a filter change follow the new rule. Only the
                        // leading 11 characters are removed.
                        mailtitle = mailtitle.substring(11);
                    }
                    // Tag contents are sliced with fixed offsets equal to the opening tag lengths:
                    // <recipient> 11, <member> 8, <user> 6, <details> 9, <batch> 7, <overview> 10,
                    // <key> 5 and <value> 7. Each opening tag found must have its closing tag
                    // after it, or substring throws. Only UnsupportedEncodingException is caught
                    // below, so such an error propagates out of convert.
                    String recipient = "";
                    if (mailtitle.contains("<recipient>"))
                        recipient = mailtitle.substring(mailtitle.indexOf("<recipient>") + 11, mailtitle.indexOf("</recipient>"));
                    String user1Key = "";
                    String user1Value = "";
                    // Only the first <member> block is read, and inside it only the first key and
                    // value. Worked example: <member><key>M1</key><value>7</value></member> gives
                    // user1Key M1 and user1Value 7.
                    if (mailtitle.contains("<member>")) {
                        String user = mailtitle.substring(mailtitle.indexOf("<member>") + 8, mailtitle.indexOf("</member>"));
                        user1Key = user.substring(user.indexOf("<key>") + 5, user.indexOf("</key>"));
                        user1Value = user.substring(user.indexOf("<value>") + 7, user.indexOf("</value>"));

                        Log.v("wfx", user1Key);
                        Log.v("wfx", user1Value);
                    }

                    String user2Key = "";
                    String user2Value = "";


                    // The <user> block fills the user2 pair, which matcherSearchTitle receives as
                    // userKey and userId. The <member> pair above goes in as memberKey and
                    // memberId.
                    if (mailtitle.contains("<user>")) {
                        String user = mailtitle.substring(mailtitle.indexOf("<user>") + 6, mailtitle.indexOf("</user>"));

                        user2Key = user.substring(user.indexOf("<key>") + 5, user.indexOf("</key>"));
                        user2Value = user.substring(user.indexOf("<value>") + 7, user.indexOf("</value>"));
                        Log.v("wfx", user2Key);
                        Log.v("wfx", user2Value);
                    }

                    String orderKey = "";
                    String orderValue = "";

                    // The <details> pair becomes detailsKey and detailsId, and the <overview> pair
                    // below becomes overviewKey and overviewId. Both link to
                    // OrderNoticeDetailActivity with different from values.
                    if (mailtitle.contains("<details>")) {
                        String order = mailtitle.substring(mailtitle.indexOf("<details>") + 9, mailtitle.indexOf("</details>"));
                        orderKey = order.substring(order.indexOf("<key>") + 5, order.indexOf("</key>"));
                        orderValue = order.substring(order.indexOf("<value>") + 7, order.indexOf("</value>"));
                        Log.v("wfx", orderKey);
                        Log.v("wfx", orderValue);
                    }

                    String batchKey = "";
                    String batchValue = "";

                    // The <batch> pair becomes the link to BatchOrderDetailActivity.
                    if (mailtitle.contains("<batch>")) {
                        String batch = mailtitle.substring(mailtitle.indexOf("<batch>") + 7, mailtitle.indexOf("</batch>"));
                        batchKey = batch.substring(batch.indexOf("<key>") + 5, batch.indexOf("</key>"));
                        batchValue = batch.substring(batch.indexOf("<value>") + 7, batch.indexOf("</value>"));
                        Log.v("wfx", batchKey);
                        Log.v("wfx", batchValue);

                    }

                    String orderKey2 = "";
                    String orderValue2 = "";

                    if (mailtitle.contains("<overview>")) {

                        String order2 = mailtitle.substring(mailtitle.indexOf("<overview>") + 10, mailtitle.indexOf("</overview>"));
                        orderKey2 = order2.substring(order2.indexOf("<key>") + 5, order2.indexOf("</key>"));
                        orderValue2 = order2.substring(order2.indexOf("<value>") + 7, order2.indexOf("</value>"));
                        Log.v("wfx", orderKey2);
                        Log.v("wfx", orderValue2);

                    }

                    // Values are ids rather than display text, so each non-empty value is deleted
                    // from the whole string before rendering and only the keys remain as visible
                    // words. Continuing the example, the block becomes
                    // <member><key>M1</key><value></value></member>. Each replace removes every
                    // copy, so a value that also occurs elsewhere in the notice disappears there
                    // too.
                    if (!TextUtils.isEmpty(user2Value))
                        mailtitle = mailtitle.replace(user2Value, "");
                    if (!TextUtils.isEmpty(orderValue))
                        mailtitle = mailtitle.replace(orderValue, "");
                    if (!TextUtils.isEmpty(user1Value))
                        mailtitle = mailtitle.replace(user1Value, "");
                    if (!TextUtils.isEmpty(orderValue2))
                        mailtitle = mailtitle.replace(orderValue2, "");
                    if (!TextUtils.isEmpty(batchValue))
                        mailtitle = mailtitle.replace(batchValue, "");
                    // Html.fromHtml drops tags it does not recognise, such as <member> and <key>,
                    // and keeps their inner text, so the example block renders as just M1.
                    Spanned spanned = Html.fromHtml(mailtitle);

                    // The check runs on the markup string, so 退单 anywhere in it selects
                    // R.color.ffC4C4C4 for both the links and the plain text; otherwise
                    // R.color.ff333333 is used.
                    if (mailtitle.contains("退单")) {

                        tvContent.setText(matcherSearchTitle(R.color.ffC4C4C4, spanned.toString(),
                                user2Key, user2Value, user1Key, user1Value, orderKey, orderValue, orderKey2, orderValue2, batchKey, batchValue, recipient));
                        tvContent.setTextColor(ContextCompat.getColor(OrderNoticeActivity.this, R.color.ffC4C4C4));
                        // LinkMovementMethod is what lets the ClickableSpans in the text respond
                        // to taps.
                        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
                    } else {
                        tvContent.setText(matcherSearchTitle(R.color.ff333333, spanned.toString(),
                                user2Key, user2Value, user1Key, user1Value, orderKey, orderValue, orderKey2, orderValue2, batchKey, batchValue, recipient));
                        tvContent.setTextColor(ContextCompat.getColor(OrderNoticeActivity.this, R.color.ff333333));
                        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
                    }
                }
            } catch (UnsupportedEncodingException e) {
                // Only the URL decoding step declares this exception. If it is thrown, the row
                // keeps whatever text its recycled view already had.
                e.printStackTrace();
            }
        }
    }

    /**
     * Formats a timestamp relative to now. A different calendar year gives the full date and time.
     * Within the same year, whole elapsed days come from integer division by 86,400,000 ms: 0
     * gives HH:mm, 1 gives 昨天 plus HH:mm, more gives month and day. Days are counted from elapsed
     * time, not calendar days, so 23:00 yesterday seen at 08:00 is 9 hours old and shows only
     * HH:mm. A future time gives a negative count and also takes the HH:mm branch.
     */
    private String handleDate(long dateLong) throws ParseException {
        Date date = new Date(dateLong);
        Date nowDate = new Date();
        if (date.getYear() != nowDate.getYear()) {
            return OATimeUtils.getTime(dateLong, "yyyy年MM月dd日 HH:mm");
        } else {
            long milliseconds = date.getTime();
            long nowTime = nowDate.getTime();
            long dayCount = ((nowTime - milliseconds) / (1000 * 60 * 60 * 24));
            if (dayCount < 1) {
                return OATimeUtils.getTime(dateLong, "HH:mm");
            } else if (dayCount == 1) {
                return "昨天" + OATimeUtils.getTime(dateLong, "HH:mm");
            } else {
                return OATimeUtils.getTime(dateLong, "MM月dd日 HH:mm");
            }

        }

    }

    /**
     * Back closes the screen, the search button opens SearchOrderActivity, and the two filter
     * labels open their dialogs.
     */
    @Override
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.mBackImageButton:
                finish();
                break;

            case R.id.mRightImageButton:
                startActivity(new Intent(this, SearchOrderActivity.class));
                break;
            case R.id.tvDateFilter:
                showDateFalterDialog();

                break;
            case R.id.tvFixedFilter:
                showFixFalterDialog();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 0 with RESULT_OK replaces noticeBean. Nothing here reloads the list or
        // changes the title, so the new category only affects requests sent afterwards.
        if (requestCode == 0 && resultCode == RESULT_OK) {

            noticeBean = (NoticeBean) data.getSerializableExtra(NOTICE);

        }
    }


    /**
     * Bottom-sheet picker for the date range. On the first call the dialog is built, shown, and
     * then configured: full width, content height, pinned to the bottom, with dialog_date_filter
     * as its content. Later calls only show the same instance, so its listeners and the marks they
     * last set are reused.
     */
    public void showDateFalterDialog() {
        if (null == mDateDialog) {
            mDateDialog = new AlertDialog.Builder(this).create();
            mDateDialog.show();
            mDateDialog.setCancelable(true);
            mDateDialog.setCanceledOnTouchOutside(true);
            Window window = mDateDialog.getWindow();
            if (window != null) {
                window.setWindowAnimations(R.style.location_popwindow_anim_style);
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                window.setAttributes(lp);
                window.setGravity(Gravity.BOTTOM);
                // A ColorDrawable created without a color is transparent, so only the layout's own
                // background shows.
                window.setBackgroundDrawable(new ColorDrawable());
                window.setContentView(R.layout.dialog_date_filter);
                TextView tvChooseTime = window.findViewById(R.id.tvChooseTime);
                TextView tvPackUp = window.findViewById(R.id.tvPackUp);
                TextView tvDay = window.findViewById(R.id.tvDay);
                TextView tvMonth = window.findViewById(R.id.tvMonth);
                TextView tvWeek = window.findViewById(R.id.tvWeek);
                TextView tvYear = window.findViewById(R.id.tvYear);
                TextView tvAll = window.findViewById(R.id.tvAll);

                RelativeLayout rlAll = window.findViewById(R.id.rlAll);
                RelativeLayout rlDay = window.findViewById(R.id.rlDay);
                RelativeLayout rlMonth = window.findViewById(R.id.rlMonth);
                RelativeLayout rlWeek = window.findViewById(R.id.rlWeek);
                RelativeLayout rlYear = window.findViewById(R.id.rlYear);

                ImageView ivAll = window.findViewById(R.id.ivAll);
                ImageView ivDay = window.findViewById(R.id.ivDay);
                ImageView ivMonth = window.findViewById(R.id.ivMonth);
                ImageView ivWeek = window.findViewById(R.id.ivWeek);
                ImageView ivYear = window.findViewById(R.id.ivYear);

                tvPackUp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        mDateDialog.dismiss();

                    }
                });


                // Each option does the same steps. It shows only its own check mark, colors its
                // own label R.color.ffff3333 and the others R.color.ff999999, resets pageNo to 1,
                // sets dateFilter and calls loadData, then updates both labels and dismisses.
                // dateFilter must change before loadData because the request copies it at that
                // moment, and the reset to page 1 makes onNext replace the list.
                rlAll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ivYear.setVisibility(View.GONE);
                        ivAll.setVisibility(View.VISIBLE);
                        ivMonth.setVisibility(View.GONE);
                        ivWeek.setVisibility(View.GONE);
                        ivDay.setVisibility(View.GONE);

                        tvAll.setTextColor(ContextCompat.getColor(OrderNoticeActivity.this, R.color.ffff3333));
                        tvDay.setTextColor(ContextCompat.getColor(OrderNoticeActivity.this, R.color.ff999999));
                        tvYear.setTextColor(ContextCompat.getColor(OrderNoticeActivity.this, R.color.ff999999));
                        tvMonth.setTextColor(ContextCompat.getColor(OrderNoticeActivity.this, R.color.ff999999));
                        tvWeek.setTextColor(ContextCompat.getColor(OrderNoticeActivity.this, R.color.ff999999));
                        pageNo = 1;
                        dateFilter = "all";
                        loadData();
                        tvChooseTime.setText("全部");
                        tvDateFilter.setText("全部");
                        mDateDialog.dismiss();
                    }
                });
                rlDay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ivYear.setVisibility(View.GONE);
                        ivAll.setVisibility(View.GONE);
                        ivMonth.setVisibility(View.GONE);
                        ivWeek.setVisibility(View.GONE);
                        ivDay.setVisibility(View.VISIBLE);
                        tvAll.setTextColor(ContextCompat.getColor(OrderNoticeActivity.this, R.color.ff999999));
                        tvDay.setTextColor(ContextCompat.getColor(OrderNoticeActivity.this, R.color.ffff3333));
                        tvYear.setTextColor(ContextCompat.getColor(OrderNoticeActivity.this, R.color.ff999999));
                        tvMonth.setTextColor(ContextCompat.getColor(OrderNoticeActivity.this, R.color.ff999999));
                        tvWeek.setTextColor(ContextCompat.getColor(OrderNoticeActivity.this, R.color.ff999999));
                        pageNo = 1;
                        // today is also the initial value of dateFilter, and it makes convert trim
                        // the start of each notice.
                        dateFilter = "today";
                        loadData();
                        tvChooseTime.setText("仅今日");
                        tvDateFilter.setText("仅今日");
                        mDateDialog.dismiss();
                    }
                });
                rlMonth.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ivYear.setVisibility(View.GONE);
                        ivAll.setVisibility(View.GONE);
                        ivMonth.setVisibility(View.VISIBLE);
                        ivWeek.setVisibility(View.GONE);
                        ivDay.setVisibility(View.GONE);
                        tvAll.setTextColor(ContextCompat.getColor(OrderNoticeActivity.this, R.color.ff999999));
                        tvDay.setTextColor(ContextCompat.getColor(OrderNoticeActivity.this, R.color.ff999999));
                        tvYear.setTextColor(ContextCompat.getColor(OrderNoticeActivity.this, R.color.ff999999));
                        tvMonth.setTextColor(ContextCompat.getColor(OrderNoticeActivity.this, R.color.ffff3333));
                        tvWeek.setTextColor(ContextCompat.getColor(OrderNoticeActivity.this, R.color.ff999999));
                        pageNo = 1;
                        dateFilter = "month";
                        loadData();
                        tvChooseTime.setText("仅本月");
                        tvDateFilter.setText("仅本月");
                        mDateDialog.dismiss();
                    }
                });
                rlWeek.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ivYear.setVisibility(View.GONE);
                        ivAll.setVisibility(View.GONE);
                        ivMonth.setVisibility(View.GONE);
                        ivWeek.setVisibility(View.VISIBLE);
                        ivDay.setVisibility(View.GONE);
                        tvAll.setTextColor(ContextCompat.getColor(OrderNoticeActivity.this, R.color.ff999999));
                        tvDay.setTextColor(ContextCompat.getColor(OrderNoticeActivity.this, R.color.ff999999));
                        tvYear.setTextColor(ContextCompat.getColor(OrderNoticeActivity.this, R.color.ff999999));
                        tvMonth.setTextColor(ContextCompat.getColor(OrderNoticeActivity.this, R.color.ff999999));
                        tvWeek.setTextColor(ContextCompat.getColor(OrderNoticeActivity.this, R.color.ffff3333));
                        pageNo = 1;
                        dateFilter = "week";
                        loadData();
                        tvChooseTime.setText("仅本周");
                        tvDateFilter.setText("仅本周");

                        mDateDialog.dismiss();
                    }
                });
                rlYear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ivYear.setVisibility(View.VISIBLE);
                        ivAll.setVisibility(View.GONE);
                        ivMonth.setVisibility(View.GONE);
                        ivWeek.setVisibility(View.GONE);
                        ivDay.setVisibility(View.GONE);
                        tvAll.setTextColor(ContextCompat.getColor(OrderNoticeActivity.this, R.color.ff999999));
                        tvDay.setTextColor(ContextCompat.getColor(OrderNoticeActivity.this, R.color.ff999999));
                        tvYear.setTextColor(ContextCompat.getColor(OrderNoticeActivity.this, R.color.ffff3333));
                        tvMonth.setTextColor(ContextCompat.getColor(OrderNoticeActivity.this, R.color.ff999999));
                        tvWeek.setTextColor(ContextCompat.getColor(OrderNoticeActivity.this, R.color.ff999999));
                        pageNo = 1;
                        dateFilter = "year";
                        loadData();
                        tvChooseTime.setText("仅本年");
                        tvDateFilter.setText("仅本年");
                        mDateDialog.dismiss();
                    }
                });
            }
        } else {
            mDateDialog.show();
        }
    }

    /**
     * Built the same way as the date dialog, from dialog_fix_filter, but its options set
     * fixedFilter instead; 全部 sends an empty string.
     */
    public void showFixFalterDialog() {
        if (null == mFixDialog) {
            mFixDialog = new AlertDialog.Builder(this).create();
            mFixDialog.show();
            mFixDialog.setCancelable(true);
            mFixDialog.setCanceledOnTouchOutside(true);
            Window window = mFixDialog.getWindow();
            if (window != null) {
                window.setWindowAnimations(R.style.location_popwindow_anim_style);
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                window.setAttributes(lp);
                window.setGravity(Gravity.BOTTOM);
                window.setBackgroundDrawable(new ColorDrawable());
                window.setContentView(R.layout.dialog_fix_filter);

                TextView tvChooseUser = window.findViewById(R.id.tvChooseUser);
                TextView tvPackUp = window.findViewById(R.id.tvPackUp);
                TextView tvAll = window.findViewById(R.id.tvAll);
                TextView tvUser = window.findViewById(R.id.tvUser);
                TextView tvMember = window.findViewById(R.id.tvMember);
                TextView tvSelf = window.findViewById(R.id.tvSelf);
                TextView tvChargeback = window.findViewById(R.id.tvChargeback);

                RelativeLayout rlAll = window.findViewById(R.id.rlAll);
                RelativeLayout rlUser = window.findViewById(R.id.rlUser);
                RelativeLayout rlMember = window.findViewById(R.id.rlMember);
                RelativeLayout rlSelf = window.findViewById(R.id.rlSelf);
                RelativeLayout rlChargeback = window.findViewById(R.id.rlChargeback);

                ImageView ivAll = window.findViewById(R.id.ivAll);
                ImageView ivUser = window.findViewById(R.id.ivUser);
                ImageView ivMember = window.findViewById(R.id.ivMember);
                ImageView ivSelf = window.findViewById(R.id.ivSelf);
                ImageView ivChargeback = window.findViewById(R.id.ivChargeback);

                tvPackUp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        mFixDialog.dismiss();

                    }
                });


                // As in the date dialog, pageNo and fixedFilter are set before loadData, so both
                // the captured request and onNext's outdated-reply check see the new choice.
                rlAll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ivAll.setVisibility(View.VISIBLE);
                        ivUser.setVisibility(View.GONE);
                        ivMember.setVisibility(View.GONE);
                        ivSelf.setVisibility(View.GONE);
                        ivChargeback.setVisibility(View.GONE);

                        tvAll.setTextColor(ContextCompat.getColor(OrderNoticeActivity.this, R.color.ffff3333));
                        tvUser.setTextColor(ContextCompat.getColor(OrderNoticeActivity.this, R.color.ff999999));
                        tvMember.setTextColor(ContextCompat.getColor(OrderNoticeActivity.this, R.color.ff999999));
                        tvSelf.setTextColor(ContextCompat.getColor(OrderNoticeActivity.this, R.color.ff999999));
                        tvChargeback.setTextColor(ContextCompat.getColor(OrderNoticeActivity.this, R.color.ff999999));
                        pageNo = 1;
                        fixedFilter = "";
                        loadData();
                        tvChooseUser.setText("全部");
                        tvFixedFilter.setText("全部");
                        mFixDialog.dismiss();
                    }
                });
                rlUser.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ivAll.setVisibility(View.GONE);
                        ivUser.setVisibility(View.VISIBLE);
                        ivMember.setVisibility(View.GONE);
                        ivSelf.setVisibility(View.GONE);
                        ivChargeback.setVisibility(View.GONE);
                        tvAll.setTextColor(ContextCompat.getColor(OrderNoticeActivity.this, R.color.ff999999));
                        tvUser.setTextColor(ContextCompat.getColor(OrderNoticeActivity.this, R.color.ffff3333));
                        tvMember.setTextColor(ContextCompat.getColor(OrderNoticeActivity.this, R.color.ff999999));
                        tvSelf.setTextColor(ContextCompat.getColor(OrderNoticeActivity.this, R.color.ff999999));
                        tvChargeback.setTextColor(ContextCompat.getColor(OrderNoticeActivity.this, R.color.ff999999));
                        pageNo = 1;
                        fixedFilter = "用户";
                        loadData();
                        tvChooseUser.setText("仅用户");
                        tvFixedFilter.setText("仅用户");
                        mFixDialog.dismiss();
                    }
                });
                rlMember.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ivAll.setVisibility(View.GONE);
                        ivUser.setVisibility(View.GONE);
                        ivMember.setVisibility(View.VISIBLE);
                        ivSelf.setVisibility(View.GONE);
                        ivChargeback.setVisibility(View.GONE);
                        tvAll.setTextColor(ContextCompat.getColor(OrderNoticeActivity.this, R.color.ff999999));
                        tvUser.setTextColor(ContextCompat.getColor(OrderNoticeActivity.this, R.color.ff999999));
                        tvMember.setTextColor(ContextCompat.getColor(OrderNoticeActivity.this, R.color.ffff3333));
                        tvSelf.setTextColor(ContextCompat.getColor(OrderNoticeActivity.this, R.color.ff999999));
                        tvChargeback.setTextColor(ContextCompat.getColor(OrderNoticeActivity.this, R.color.ff999999));
                        pageNo = 1;
                        fixedFilter = "会员";
                        loadData();
                        tvChooseUser.setText("仅会员");
                        tvFixedFilter.setText("仅会员");
                        mFixDialog.dismiss();
                    }
                });
                rlSelf.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ivAll.setVisibility(View.GONE);
                        ivUser.setVisibility(View.GONE);
                        ivMember.setVisibility(View.GONE);
                        ivSelf.setVisibility(View.VISIBLE);
                        ivChargeback.setVisibility(View.GONE);
                        tvAll.setTextColor(ContextCompat.getColor(OrderNoticeActivity.this, R.color.ff999999));
                        tvUser.setTextColor(ContextCompat.getColor(OrderNoticeActivity.this, R.color.ff999999));
                        tvMember.setTextColor(ContextCompat.getColor(OrderNoticeActivity.this, R.color.ff999999));
                        tvSelf.setTextColor(ContextCompat.getColor(OrderNoticeActivity.this, R.color.ffff3333));
                        tvChargeback.setTextColor(ContextCompat.getColor(OrderNoticeActivity.this, R.color.ff999999));
                        pageNo = 1;
                        fixedFilter = "本人";
                        loadData();
                        tvChooseUser.setText("仅本人");
                        tvFixedFilter.setText("仅本人");
                        mFixDialog.dismiss();
                    }
                });
                rlChargeback.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ivAll.setVisibility(View.GONE);
                        ivUser.setVisibility(View.GONE);
                        ivMember.setVisibility(View.GONE);
                        ivSelf.setVisibility(View.GONE);
                        ivChargeback.setVisibility(View.VISIBLE);
                        tvAll.setTextColor(ContextCompat.getColor(OrderNoticeActivity.this, R.color.ff999999));
                        tvUser.setTextColor(ContextCompat.getColor(OrderNoticeActivity.this, R.color.ff999999));
                        tvMember.setTextColor(ContextCompat.getColor(OrderNoticeActivity.this, R.color.ff999999));
                        tvSelf.setTextColor(ContextCompat.getColor(OrderNoticeActivity.this, R.color.ff999999));
                        tvChargeback.setTextColor(ContextCompat.getColor(OrderNoticeActivity.this, R.color.ffff3333));
                        pageNo = 1;
                        // This filter value is the same text that convert looks for when choosing
                        // R.color.ffC4C4C4.
                        fixedFilter = "退单";
                        loadData();
                        tvChooseUser.setText("仅退单");
                        tvFixedFilter.setText("仅退单");
                        mFixDialog.dismiss();
                    }
                });
            }
        } else {
            mFixDialog.show();
        }
    }

    /**
     * Builds the displayed text for one notice with six passes over a SpannableStringBuilder of
     * title, one pass per key. Each pass finds every literal occurrence of its key. Every pass
     * except the recipient pass attaches a ClickableSpan drawn underlined in the given color
     * resource. While isCheck is false, member, user and recipient matches are also overwritten
     * with asterisks. An empty key is skipped, since every string contains the empty string, and
     * so is a key the original title lacks. Any exception inside a pass is swallowed, and the
     * spans set so far stay.
     */
    public SpannableStringBuilder matcherSearchTitle(final int color, String title, final String userKey, final String userId, final String memberKey, final String memberId, final String detailsKey, final String detailsId, final String overviewKey, final String overviewId, final String batchKey, final String batchId, String recepient) {
        SpannableStringBuilder builder = new SpannableStringBuilder(title);
        if (title.contains(memberKey) && !TextUtils.isEmpty(memberKey)) {
            try {
                // The key is quoted, so it is matched as literal text.
                Pattern p = Pattern.compile(Pattern.quote(memberKey));
                // Matching runs on the builder that this loop edits. Masking inserts exactly as
                // many asterisks as the key has characters, so the offsets of later matches stay
                // valid.
                Matcher m = p.matcher(builder);
                while (m.find()) {
                    final int start = m.start();
                    int end = m.end();

                    builder.setSpan(new ClickableSpan() {
                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(ContextCompat.getColor(OrderNoticeActivity.this, color));     //设置文字颜色
                            ds.setUnderlineText(true);      //设置下划线
                        }

                        @Override
                        public void onClick(View widget) {

                            Intent intent = new Intent(OrderNoticeActivity.this, MemberDetailActivity.class);
                            // from is 5 when the notice has an overview key, 4 when it has a
                            // details key but no overview key, and the extra is left out when it
                            // has neither.
                            if (TextUtils.isEmpty(overviewKey)) {
                                if (!TextUtils.isEmpty(detailsKey))
                                    intent.putExtra("from", 4);
                            } else
                                intent.putExtra("from", 5);
                            // memberId is the <member> value that convert removed from the visible
                            // text.
                            intent.putExtra("id", memberId);
                            startActivity(intent);
                        }

                    }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    // Masking runs after the span is set on the same range. For example, memberKey
                    // M1 at offsets 4 to 6 becomes ** at offsets 4 to 6.
                    if (!isCheck) {
                        StringBuffer sb = new StringBuffer();
                        for (int i = 0; i < memberKey.length(); i++) {
                            sb.append("*");
                        }
                        builder.replace(start, end, sb);
                    }

                }

            } catch (Exception e) {

            }

        }
        if (title.contains(userKey) && !TextUtils.isEmpty(userKey)) {
            try {
                // This pass searches the builder, so text that an earlier pass already turned into
                // asterisks is not matched again.
                Pattern p = Pattern.compile(Pattern.quote(userKey));
                Matcher m = p.matcher(builder);
                while (m.find()) {

                    final int start = m.start();
                    int end = m.end();


                    builder.setSpan(new ClickableSpan() {
                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(ContextCompat.getColor(OrderNoticeActivity.this, color));     //设置文字颜色
                            ds.setUnderlineText(true);      //设置下划线
                        }

                        @Override
                        public void onClick(View widget) {

                            Intent intent = new Intent(OrderNoticeActivity.this, MemberDetailActivity.class);
                            if (TextUtils.isEmpty(overviewKey)) {
                                if (!TextUtils.isEmpty(detailsKey))
                                    intent.putExtra("from", 4);
                            } else
                                intent.putExtra("from", 5);
                            // userId is the <user> value taken out of the notice in convert.
                            intent.putExtra("id", userId);
                            startActivity(intent);
                        }

                    }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    if (!isCheck) {
                        StringBuffer sb = new StringBuffer();
                        for (int i = 0; i < userKey.length(); i++) {
                            sb.append("*");
                        }
                        builder.replace(start, end, sb);
                    }

                }

            } catch (Exception e) {

            }

        }


        // The details and overview passes both open OrderNoticeDetailActivity, with from 1 and 2
        // respectively, and add no masking.
        if (title.contains(detailsKey) && !TextUtils.isEmpty(detailsKey)) {
            try {
                Pattern p = Pattern.compile(Pattern.quote(detailsKey));
                Matcher m = p.matcher(builder);
                while (m.find()) {

                    final int start = m.start();
                    int end = m.end();


                    builder.setSpan(new ClickableSpan() {
                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(ContextCompat.getColor(OrderNoticeActivity.this, color));     //设置文字颜色
                            ds.setUnderlineText(true);      //设置下划线
                        }

                        @Override
                        public void onClick(View widget) {

                            Intent intent = new Intent(OrderNoticeActivity.this, OrderNoticeDetailActivity.class);
                            intent.putExtra("orderId", detailsId);
                            intent.putExtra("from", 1);
                            startActivity(intent);
                        }

                    }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                }

            } catch (Exception e) {

            }

        }

        if (title.contains(overviewKey) && !TextUtils.isEmpty(overviewKey)) {
            try {
                Pattern p = Pattern.compile(Pattern.quote(overviewKey));
                Matcher m = p.matcher(builder);
                while (m.find()) {

                    final int start = m.start();
                    int end = m.end();


                    builder.setSpan(new ClickableSpan() {
                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(ContextCompat.getColor(OrderNoticeActivity.this, color));     //设置文字颜色
                            ds.setUnderlineText(true);      //设置下划线
                        }

                        @Override
                        public void onClick(View widget) {

                            Intent intent = new Intent(OrderNoticeActivity.this, OrderNoticeDetailActivity.class);
                            intent.putExtra("orderId", overviewId);
                            intent.putExtra("from", 2);
                            startActivity(intent);
                        }

                    }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                }

            } catch (Exception e) {

            }

        }

        // Batch links carry only the batch id and no from extra.
        if (title.contains(batchKey) && !TextUtils.isEmpty(batchKey)) {
            try {
                Pattern p = Pattern.compile(Pattern.quote(batchKey));
                Matcher m = p.matcher(builder);
                while (m.find()) {

                    final int start = m.start();
                    int end = m.end();


                    builder.setSpan(new ClickableSpan() {
                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(ContextCompat.getColor(OrderNoticeActivity.this, color));     //设置文字颜色
                            ds.setUnderlineText(true);      //设置下划线
                        }

                        @Override
                        public void onClick(View widget) {

                            Intent intent = new Intent(OrderNoticeActivity.this, BatchOrderDetailActivity.class);
                            intent.putExtra("orderId", batchId);

                            startActivity(intent);
                        }

                    }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                }

            } catch (Exception e) {

            }

        }
        // The recipient gets no link. This pass only masks it while isCheck is false, using the
        // text from the <recipient> tag, which convert leaves visible.
        if (title.contains(recepient) && !TextUtils.isEmpty(recepient)) {

            try {
                Pattern p = Pattern.compile(Pattern.quote(recepient));
                Matcher m = p.matcher(builder);
                while (m.find()) {

                    final int start = m.start();
                    int end = m.end();


                    if (!isCheck) {
                        StringBuffer sb = new StringBuffer();
                        for (int i = 0; i < recepient.length(); i++) {
                            sb.append("*");
                        }
                        builder.replace(start, end, sb);
                    }

                }

            } catch (Exception e) {

            }
        }

        // The builder is rebuilt from the source text on every bind, so switching isCheck back to
        // true restores the masked names.
        return builder;
    }
}
