/*
 * Shows a paged list of order notices found by a search, and turns tagged parts of each notice
 * into links to detail pages. A search tap, a pull-to-refresh or a scroll to the list end sets
 * pageNo and calls reLoadData, which sends the filters and page through the presenter. Replies
 * land in messageNoticeList, the list the adapter is built over. For each row the adapter
 * URL-decodes the content, cuts out tagged key/value pairs, strips the markup and passes the text
 * to matcherSearchTitle, which makes each key clickable. The adapter is created in initView and
 * used in initListener, so initView has to run first.
 */
package com.lanletra.wdom.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.lanletra.wdom.bean.OrderNoticeInfo;
import com.lanletra.wdom.bean.OrderReq;
import com.lanletra.wdom.presenter.Presenter;
import com.lanletra.wdom.presenter.PresenterListener;
import com.lanletra.wdom.utils.ToastUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Observable;

/**
 * 搜索订单页面
 */
public class SearchOrderActivity extends BaseActivity {

    @BindView(R.id.mBackImageButton)
    ImageButton mBackImageButton;

    @BindView(R.id.tvSearch)
    TextView tvSearch;
    @BindView(R.id.ivClear)
    ImageView ivClear;
    @BindView(R.id.etKeyWord)
    EditText etKeyWord;
    @BindView(R.id.rootView)
    LinearLayout rootView;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;


    /**
     * Created in initView and null before that; initListener attaches the load-more listener to
     * it.
     */
    private NoticeListAdapter adapter;
    private Presenter mPresenter = new Presenter(this);

    /**
     * The adapter is constructed over this list, so onNext changes it in place and then calls
     * notifyDataSetChanged to redraw.
     */
    private List<OrderNoticeInfo.ListBean> messageNoticeList = new ArrayList<>();
    /**
     * 1-based page of the latest request: refresh and search reset it to 1, load-more adds 1, and
     * a failed load-more of the current page takes it back by 1.
     */
    private int pageNo = 1;

    /**
     * dateFilter and fixedFilter keep these initial values in this class and go out with every
     * request; dateFilter equal to "today" also makes convert cut the first 11 characters' text
     * from each notice.
     */
    private String dateFilter = "all";
    private String fixedFilter = "";
    private String searchFilter = ""; // 搜索内容

    @Override
    protected void initListener() {
        // Clicks on these three views are routed to onViewClick.
        setOnClickListener(mBackImageButton, tvSearch, ivClear);

        etKeyWord.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The clear icon shows only while the box holds text; the ivClear click empties
                // the box, which runs this and hides the icon again.
                if (TextUtils.isEmpty(editable.toString())) {
                    ivClear.setVisibility(View.GONE);
                } else {
                    ivClear.setVisibility(View.VISIBLE);
                }
            }
        });

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes onNext clear the old rows before adding the first page.
                pageNo = 1;
                reLoadData();
            }
        });
        // Each scroll to the list end asks for the next page; if it fails, onError steps pageNo
        // back so the next attempt asks for the same page again.
        adapter.setOnLoadMoreListener(() -> {
            pageNo++;
            reLoadData();
        }, mRecyclerView);
    }

    @Override
    protected void initView(boolean statusBarFontIsDark, int statusBarHeight) {

        // With dark status bar text the root is padded down by the status bar height, so the
        // content starts below the bar.
        if (statusBarFontIsDark) {
            rootView.setPadding(0, statusBarHeight, 0, 0);
        }

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new NoticeListAdapter();
        mRecyclerView.setAdapter(adapter);

        mSwipeRefreshLayout.setColorSchemeResources(R.color.fff90000);

    }


    @Override
    protected boolean initValue() {

        return false;
    }


    /**
     * Left empty, so nothing is fetched when the page opens; the list fills only after a search
     * tap, a pull-to-refresh or a load-more.
     */
    @Override
    protected void loadData() {

    }

    /**
     * Builds a request from the current filters and pageNo. onNext drops a reply whose sent page no
     * longer matches the field pageNo when the reply arrives.
     */
    protected void reLoadData() {


        // A new request per call; the callbacks below capture it, so orderReq.pageNo keeps the
        // page this call sent even after the field moves on.
        OrderReq orderReq = new OrderReq();

        // Every search from this page asks for the "userOrder" category together with the three
        // filter fields.
        orderReq.mailCategoryType = "userOrder";
        orderReq.dateFilter = dateFilter;
        orderReq.fixedFilter = fixedFilter;
        orderReq.searchFilter = searchFilter;
        orderReq.pageNo = pageNo;
        mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<OrderNoticeInfo>() {
            @Override
            public Observable<OrderNoticeInfo> apiServer() {

                return ApiManager.getInstance().getDataService(SearchOrderActivity.this)
                        .searchOrderMailInfoList(orderReq);
            }

            @Override
            public void onNext(OrderNoticeInfo orderNoticeInfo) {

                // Runs before the page check so the load-more spinner stops even for a reply that
                // is dropped.
                adapter.loadMoreComplete();
                if (orderReq.pageNo != pageNo) {
                    return;
                }
                // Page 1 replaces the rows, and an empty first page shows a toast; later pages are
                // appended to the rows already shown.
                if (pageNo == 1) {
                    messageNoticeList.clear();
                    if (orderNoticeInfo.getList().size() == 0) {
                        ToastUtils.showShortToast(SearchOrderActivity.this, "未找到相关内容");
                    }
                } else {
                    // When the server reports no further page, loadMoreEnd stops the adapter from
                    // asking for more.
                    if (!orderNoticeInfo.isHasNextPage()) {
                        adapter.loadMoreEnd();
                    }
                }

                // Reached for every reply that passes the page check, including page 1 right after
                // the clear.
                messageNoticeList.addAll(orderNoticeInfo.getList());
                adapter.notifyDataSetChanged();

            }

            @Override
            public void onError(Throwable e, String errorMsg) {

                // Stops the pull-to-refresh spinner on failure; onCompleted does the same on
                // success, as an Rx stream ends with either onError or onCompleted, not both.
                if (mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                // Only load-more failures go to the adapter. Example: page 3 fails while pageNo is
                // still 3, so pageNo drops to 2 and the next scroll asks for 3 again; if a refresh
                // has set pageNo to 1 meanwhile, it stays 1.
                if (orderReq.pageNo > 1) {
                    adapter.loadMoreFail();
                    if (orderReq.pageNo == pageNo) {
                        pageNo--;
                    }
                }
            }

            @Override
            public void onCompleted() {

                if (mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }
        }));

    }


    @Override
    protected int getLayoutRes() {
        return R.layout.activity_search_order;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.mBackImageButton:
                finish();
                break;
            case R.id.tvSearch:

                // The text is trimmed, so input of only spaces is sent as an empty searchFilter.
                searchFilter = etKeyWord.getText().toString().trim();
                if (TextUtils.isEmpty(searchFilter)) {
                    searchFilter = "";
                }
                // Starting again at page 1 makes the reply replace the previous results instead of
                // adding to them.
                pageNo = 1;
                reLoadData();

                break;
            case R.id.ivClear:
                // Only the box is emptied; searchFilter keeps the last searched text until the
                // next search tap.
                etKeyWord.setText("");
                break;
        }
    }

    /**
     * Renders each entry of messageNoticeList into an item_order_notice row, with its tagged keys
     * turned into links.
     */
    private class NoticeListAdapter extends BaseQuickAdapter<OrderNoticeInfo.ListBean, BaseViewHolder> {

        public NoticeListAdapter() {
            super(R.layout.item_order_notice, messageNoticeList);
        }

        @Override
        protected void convert(BaseViewHolder helper, OrderNoticeInfo.ListBean item) {
            TextView tvNoticeContent = helper.getView(R.id.tvNoticeContent);

            String str = item.getMailContent();

            try {
                // Rows are reused, so an empty notice still sets empty text to wipe what the row
                // showed before.
                if (TextUtils.isEmpty(str)) {
                    tvNoticeContent.setText("");
                } else {

                    // The content arrives URL-encoded; UTF-8 is a charset every Java platform must
                    // support, so the catch below is not reached for this name.
                    str = URLDecoder.decode(str, "utf-8");

                    // The three characters at indices 16 to 18 of the decoded text are taken, and
                    // every occurrence of that text is removed from the whole string, not just at
                    // that spot.
                    String removeTimeStr = str.substring(16, 19);
                    str = str.replace(removeTimeStr, "");
                    if (dateFilter.equals("today")) {
                        // The first 11 characters are taken after the cut above and removed the
                        // same way, wherever they occur.
                        String removeDateStr = str.substring(0, 11);
                        str = str.replace(removeDateStr, "");
                    }

                    String memberValue = "";
                    String memberKey = "";
                    // A block is the text between the first opening tag and the first closing tag,
                    // offset by the opening tag's length, 8 for "<member>"; inside it the key sits
                    // after "<key>" (5) and the value after "<value>" (7). Example:
                    // "<member><key>Buyer</key><value>42</value></member>" gives memberKey "Buyer"
                    // and memberValue "42".
                    if (str.contains("<member>")) {

                        String memberStr = str.substring(str.indexOf("<member>") + 8,
                                str.indexOf("</member>"));

                        memberKey = memberStr.substring(memberStr.indexOf("<key>") + 5, memberStr.indexOf("</key>"));
                        memberValue = memberStr.substring(memberStr.indexOf("<value>") + 7,
                                memberStr.indexOf("</value>"));
                        Log.v("wfx", memberKey);
                        Log.v("wfx", memberValue);
                    }

                    String userValue = "";
                    String userKey = "";
                    // The user, details, batch and overview blocks use the same layout; the
                    // offsets 6, 9, 7 and 10 are the lengths of their opening tags, and only the
                    // first block of each tag is read.
                    if (str.contains("<user>")) {
                        String userStr = str.substring(str.indexOf("<user>") + 6,
                                str.indexOf("</user>"));

                        userKey = userStr.substring(userStr.indexOf("<key>") + 5, userStr.indexOf("</key>"));
                        userValue = userStr.substring(userStr.indexOf("<value>") + 7,
                                userStr.indexOf("</value>"));

                        Log.v("wfx", userKey);
                        Log.v("wfx", userValue);
                    }
                    String detailsValue = "";
                    String detailsKey = "";
                    if (str.contains("<details>")) {

                        String detailsStr = str.substring(str.indexOf("<details>") + 9,
                                str.indexOf("</details>"));

                        detailsKey = detailsStr.substring(detailsStr.indexOf("<key>") + 5, detailsStr.indexOf("</key>"));
                        detailsValue = detailsStr.substring(detailsStr.indexOf("<value>") + 7,
                                detailsStr.indexOf("</value>"));
                        Log.v("wfx", detailsKey);
                        Log.v("wfx", detailsValue);
                    }

                    String batchValue = "";
                    String batchKey = "";
                    if (str.contains("<batch>")) {

                        String batchStr = str.substring(str.indexOf("<batch>") + 7,
                                str.indexOf("</batch>"));

                        batchKey = batchStr.substring(batchStr.indexOf("<key>") + 5, batchStr.indexOf("</key>"));
                        batchValue = batchStr.substring(batchStr.indexOf("<value>") + 7,
                                batchStr.indexOf("</value>"));
                        Log.v("wfx", batchKey);
                        Log.v("wfx", batchValue);
                    }


                    String overviewValue = "";
                    String overviewKey = "";
                    if (str.contains("<overview>")) {

                        String overviewStr = str.substring(str.indexOf("<overview>") + 10,
                                str.indexOf("</overview>"));

                        overviewKey = overviewStr.substring(overviewStr.indexOf("<key>") + 5,
                                overviewStr.indexOf("</key>"));
                        overviewValue = overviewStr.substring(overviewStr.indexOf("<value>") + 7,
                                overviewStr.indexOf("</value>"));
                        Log.v("wfx", overviewKey);
                        Log.v("wfx", overviewValue);
                    }


                    // Each non-empty value is removed everywhere in the text before the markup is
                    // parsed, so it is not displayed while its key stays to be found and linked.
                    // Example: removing "42" leaves
                    // "<member><key>Buyer</key><value></value></member>".
                    if (!TextUtils.isEmpty(userValue))
                        str = str.replace(userValue, "");
                    if (!TextUtils.isEmpty(detailsValue))
                        str = str.replace(detailsValue, "");

                    if (!TextUtils.isEmpty(memberValue))
                        str = str.replace(memberValue, "");

                    if (!TextUtils.isEmpty(overviewValue))
                        str = str.replace(overviewValue, "");

                    if (!TextUtils.isEmpty(batchValue))
                        str = str.replace(batchValue, "");

                    // Only the plain toString of the parsed text is passed on below, so any HTML
                    // styling is dropped and the links come only from matcherSearchTitle.
                    Spanned textViewSpanned = Html.fromHtml(str);

                    // The 退单 check runs on the string before parsing; matching notices use
                    // ffC4C4C4 for both links and body text, all others ff333333.
                    if (str.contains("退单")) {

                        tvNoticeContent.setText(matcherSearchTitle(R.color.ffC4C4C4, textViewSpanned.toString(),
                                userKey, userValue, memberKey, memberValue, detailsKey, detailsValue,
                                overviewKey, overviewValue, batchKey, batchValue));
                        tvNoticeContent.setTextColor(ContextCompat.getColor(SearchOrderActivity.this, R.color.ffC4C4C4));
                        // LinkMovementMethod lets the TextView pass taps to the ClickableSpans;
                        // without it the links would not react.
                        tvNoticeContent.setMovementMethod(LinkMovementMethod.getInstance());
                    } else {

                        tvNoticeContent.setText(matcherSearchTitle(R.color.ff333333, textViewSpanned.toString(),
                                userKey, userValue, memberKey, memberValue, detailsKey, detailsValue,
                                overviewKey, overviewValue, batchKey, batchValue));
                        tvNoticeContent.setTextColor(ContextCompat.getColor(SearchOrderActivity.this, R.color.ff333333));
                        tvNoticeContent.setMovementMethod(LinkMovementMethod.getInstance());
                    }
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Turns every match of each non-empty key into a link, coloured with color, that opens the
     * page for the matching value. Keys are quoted before compiling, so characters with regex
     * meaning are taken literally.
     */
    public SpannableString matcherSearchTitle(int color, String str, String userKey, String userValue,
                                              String memberKey, String memberValue, String detailsKey,
                                              String detailsValue, String overviewKey, String overviewValue,
                                              String batchKey, String batchValue) {
        SpannableString s = new SpannableString(str);
        // The contains check and the matcher below both use the key as plain text.
        if (str.contains(memberKey) && !TextUtils.isEmpty(memberKey)) {
            // Any exception in this block is swallowed; spans already set stay, and the keys below
            // are still processed.
            try {
                Pattern p = Pattern.compile(Pattern.quote(memberKey));
                Matcher m = p.matcher(s);//匹配的目标字符串
                while (m.find()) {
                    int start = m.start();
                    int end = m.end();

                    ClickableSpan clickableSpan = new ClickableSpan() {
                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            // The colour resource passed in is resolved on each draw, and the link
                            // is underlined.
                            ds.setColor(ContextCompat.getColor(SearchOrderActivity.this, color));
                            ds.setUnderlineText(true);
                        }

                        @Override
                        public void onClick(View view) {

                            Intent intent = new Intent(SearchOrderActivity.this, MemberDetailActivity.class);
                            // "from" is 5 when there is an overview key, 4 when there is only a
                            // details key, and not set when both are empty. Example: overviewKey
                            // "" and detailsKey "Order" gives 4.
                            if (TextUtils.isEmpty(overviewKey)) {

                                if (!TextUtils.isEmpty(detailsKey)) {

                                    intent.putExtra("from", 4);
                                }

                            } else {

                                intent.putExtra("from", 5);
                            }
                            intent.putExtra("id", memberValue);
                            startActivity(intent);
                        }
                    };
                    // SPAN_EXCLUSIVE_EXCLUSIVE keeps the link from spreading onto text inserted at
                    // either edge.
                    s.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } catch (Exception e) {

            }
        }


        // User key matches open the same member page under the same "from" rule, but with
        // userValue as "id".
        if (str.contains(userKey) && !TextUtils.isEmpty(userKey)) {
            try {
                Pattern p = Pattern.compile(Pattern.quote(userKey));
                Matcher m = p.matcher(s);//匹配的目标字符串
                while (m.find()) {
                    int start = m.start();
                    int end = m.end();

                    ClickableSpan clickableSpan = new ClickableSpan() {
                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(ContextCompat.getColor(SearchOrderActivity.this, color));
                            ds.setUnderlineText(true);
                        }

                        @Override
                        public void onClick(View view) {

                            Intent intent = new Intent(SearchOrderActivity.this, MemberDetailActivity.class);
                            if (TextUtils.isEmpty(overviewKey)) {

                                if (!TextUtils.isEmpty(detailsKey)) {

                                    intent.putExtra("from", 4);
                                }

                            } else {

                                intent.putExtra("from", 5);
                            }
                            intent.putExtra("id", userValue);
                            startActivity(intent);
                        }
                    };
                    s.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } catch (Exception e) {

            }
        }

        // Details key matches open OrderNoticeDetailActivity with detailsValue as "orderId" and
        // "from" 1.
        if (str.contains(detailsKey) && !TextUtils.isEmpty(detailsKey)) {
            try {
                Pattern p = Pattern.compile(Pattern.quote(detailsKey));
                Matcher m = p.matcher(s);//匹配的目标字符串
                while (m.find()) {
                    int start = m.start();
                    int end = m.end();

                    ClickableSpan clickableSpan = new ClickableSpan() {
                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(ContextCompat.getColor(SearchOrderActivity.this, color));
                            ds.setUnderlineText(true);
                        }

                        @Override
                        public void onClick(View view) {

                            Intent intent = new Intent(SearchOrderActivity.this, OrderNoticeDetailActivity.class);
                            intent.putExtra("orderId", detailsValue);
                            intent.putExtra("from", 1);
                            startActivity(intent);
                        }
                    };
                    s.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } catch (Exception e) {

            }
        }


        // Overview key matches open the same detail page with overviewValue as "orderId" and
        // "from" 2.
        if (str.contains(overviewKey) && !TextUtils.isEmpty(overviewKey)) {
            try {
                Pattern p = Pattern.compile(Pattern.quote(overviewKey));
                Matcher m = p.matcher(s);//匹配的目标字符串
                while (m.find()) {
                    int start = m.start();
                    int end = m.end();

                    ClickableSpan clickableSpan = new ClickableSpan() {
                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(ContextCompat.getColor(SearchOrderActivity.this, color));
                            ds.setUnderlineText(true);
                        }

                        @Override
                        public void onClick(View view) {

                            Intent intent = new Intent(SearchOrderActivity.this, OrderNoticeDetailActivity.class);
                            intent.putExtra("orderId", overviewValue);
                            intent.putExtra("from", 2);
                            startActivity(intent);
                        }
                    };
                    s.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } catch (Exception e) {

            }
        }


        // Batch key matches open BatchOrderDetailActivity with batchValue as "orderId" and no
        // "from" extra.
        if (str.contains(batchKey) && !TextUtils.isEmpty(batchKey)) {
            try {
                Pattern p = Pattern.compile(Pattern.quote(batchKey));
                Matcher m = p.matcher(s);//匹配的目标字符串
                while (m.find()) {
                    int start = m.start();
                    int end = m.end();

                    ClickableSpan clickableSpan = new ClickableSpan() {
                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(ContextCompat.getColor(SearchOrderActivity.this, color));
                            ds.setUnderlineText(true);
                        }

                        @Override
                        public void onClick(View view) {

                            Intent intent = new Intent(SearchOrderActivity.this, BatchOrderDetailActivity.class);
                            intent.putExtra("orderId", batchValue);
                            startActivity(intent);
                        }
                    };
                    s.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } catch (Exception e) {

            }
        }

        // If no non-empty key is found in the text, it comes back with no spans.
        return s;
    }

}
