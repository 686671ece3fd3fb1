/*
 * Shows a promotion screen with three parts: a header summary of customer and member counts
 * fetched from the server, a scrollable tab strip over a pager with one page per ranking period,
 * and a sort popup that switches between two sort keys. The sort field is the shared state. It is
 * handed to the pager adapter when the adapter is built and on every tab selection, and each popup
 * choice also posts it on the default EventBus. initView builds the pager and the popup that
 * onViewClick later shows. loadData makes one summary request through the presenter.
 */
package com.lanletra.wdom.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.tabs.TabLayout;
import com.lanletra.wdom.R;
import com.lanletra.wdom.adapter.ExtensionListPagerAdapter;
import com.lanletra.wdom.api.ApiManager;
import com.lanletra.wdom.bean.GetSaleContactsStatisticsInfo;
import com.lanletra.wdom.bean.TeamCensusInfo;
import com.lanletra.wdom.presenter.Presenter;
import com.lanletra.wdom.presenter.PresenterListener;
import com.lanletra.wdom.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;

public class ExtensionActivity extends BaseActivity {

    @BindView(R.id.mTabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    @BindView(R.id.mBackImageButton)
    ImageButton mBackImageButton;
    @BindView(R.id.mRightImageButton)
    ImageButton mRightImageButton;
    @BindView(R.id.mTitleText)
    TextView mTitleText;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.rootView)
    LinearLayout rootView;
    @BindView(R.id.llHeight)
    LinearLayout llHeight;
    @BindView(R.id.tvSortType)
    TextView tvSortType;
    @BindView(R.id.rlSort)
    RelativeLayout rlSort;
    @BindView(R.id.tvChooseSort)
    TextView tvChooseSort;
    @BindView(R.id.tvUserMember)
    TextView tvUserMember;
    @BindView(R.id.tvTransMember)
    TextView tvTransMember;
    @BindView(R.id.tvDesc)
    TextView tvDesc;
    @BindView(R.id.line)
    View line;
    private ExtensionListPagerAdapter extensionAdapter ;
    /**
     * Both arrays hold seven entries in matching order and go to the pager adapter together; for
     * example, index 2 is the daily ranking title and the key "day". Editing one array needs the
     * matching edit in the other.
     */
    private String[] mTabTitles = {"今日新增", "我的关注", "日榜", "周榜", "月榜", "年榜", "总榜"};
    private String[] mOrderStatus = {"today","focus", "day", "week", "month", "year", "all"};
    private Presenter mPresenter = new Presenter(this);
    /**
     * Passed to TeamCensusAdapter as its item list, so changes to this list appear in the recycler
     * once the adapter is notified.
     */
    private List<TeamCensusInfo> teamCensusList = new ArrayList<>();
    private TeamCensusAdapter adapter ;
    private PopupWindow mPopupWindow ;
    @BindView(R.id.topView)
    View topView;
    @BindView(R.id.bottomView)
    View bottomView;

    /**
     * Holds the current sort key, either "extensionDefault" (promotion fee, high to low) or
     * "extensionLetter" (first letter). Only the two popup options change it.
     */
    private String sort = "extensionDefault" ;//extensionDefault(推广服务费)，extensionLetter(首字母)

    @Override
    public int getLayoutRes() {
        return R.layout.activity_extension;
    }

    @Override
    protected boolean initValue() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    protected void initView(boolean initState, int top) {
        if (initState){
            rootView.setPadding(0,top,0 ,0);
        }
        mTitleText.setText("推广");
        mRightImageButton.setVisibility(View.VISIBLE);
        mRightImageButton.setImageResource(R.mipmap.icon_search);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TeamCensusAdapter() ;
        mRecyclerView.setAdapter(adapter);
        // The pager adapter receives the sort key as it stands at this point; later changes reach
        // it only through setSort on tab selection.
        extensionAdapter =
                new ExtensionListPagerAdapter(getSupportFragmentManager(), mTabTitles,mOrderStatus,sort);
        mViewPager.setAdapter(extensionAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // Builds the popup here so it exists before an rlSort click shows it.
        initPopupWindow() ;
        // Posted so the height is read after layout; read directly at this point, getHeight would
        // still return 0. topView then gets the same height as llHeight. The cast requires
        // topView's parent to be a RelativeLayout, otherwise it throws ClassCastException.
        llHeight.post(new Runnable() {
            @Override
            public void run() {
                int height = llHeight.getHeight() ;
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) topView.getLayoutParams() ;
                params.height = height ;
                topView.setLayoutParams(params);
            }
        });
    }

    @Override
    protected void loadData() {
        // Makes one request for the summary counts and hands the subscription to the presenter.
        // onCompleted and onError do nothing, so a failed call leaves the header views as the
        // layout set them.
        mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<GetSaleContactsStatisticsInfo>() {
            @Override
            public Observable<GetSaleContactsStatisticsInfo> apiServer() {
                return ApiManager.getInstance().getDataService( ExtensionActivity.this).getSaleContactsStatisticsInfo() ;
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e, String error) {

            }

            @Override
            public void onNext(final GetSaleContactsStatisticsInfo info) {
                // A null count shows as "0"; any other value goes through StringUtils.formatInt.
                tvUserMember.setText(info.customerCount == null ? "0" : StringUtils.formatInt(info.customerCount));
                tvTransMember.setText(info.customer2MemberCount == null ? "0" : StringUtils.formatInt(info.customer2MemberCount));
                // Builds one sentence from nine pieces, with grey labels alternating with red
                // counts. The counts are today's new users and the gold, silver and standard
                // member conversions. With counts 3, 1, 2 and 5 it reads: label, red 3, label, red
                // 1, label, red 2, label, red 5, then the closing piece.
                SpannableStringBuilder tvToday = new SpannableStringBuilder("今日新增用户") ;
                tvToday.setSpan(new ForegroundColorSpan(ContextCompat.getColor(ExtensionActivity.this,R.color.ff999999)),0,tvToday.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) ;
                String toDayMember = info.todayMemberCount == null ? "0" : StringUtils.formatInt(info.todayMemberCount) ;
                SpannableStringBuilder tvTodayamount = new SpannableStringBuilder(toDayMember);
                tvTodayamount.setSpan(new ForegroundColorSpan(ContextCompat.getColor(ExtensionActivity.this,R.color.ffff3b3b)),0,toDayMember.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) ;
                SpannableStringBuilder tvGF = new SpannableStringBuilder("人；累计转化金星会员") ;
                // The fixed end of 10 equals this literal's length, so the span covers the whole
                // label. Changing the text means changing this number, because setSpan throws when
                // the end passes the length.
                tvGF.setSpan(new ForegroundColorSpan(ContextCompat.getColor(ExtensionActivity.this,R.color.ff999999)),0,10,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) ;
                String G2Member = info.g2MemberCount == null ? "0" : StringUtils.formatInt(info.g2MemberCount) ;
                SpannableStringBuilder tvG2Amount = new SpannableStringBuilder(G2Member);
                tvG2Amount.setSpan(new ForegroundColorSpan(ContextCompat.getColor(ExtensionActivity.this,R.color.ffff3b3b)),0,G2Member.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) ;
                SpannableStringBuilder tvSF = new SpannableStringBuilder("人，累计转化银星会员") ;
                tvSF.setSpan(new ForegroundColorSpan(ContextCompat.getColor(ExtensionActivity.this,R.color.ff999999)),0,10,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) ;
                String G1Member = info.g1MemberCount == null ? "0" : StringUtils.formatInt(info.g1MemberCount) ;
                SpannableStringBuilder tvG1Amount = new SpannableStringBuilder(G1Member);
                tvG1Amount.setSpan(new ForegroundColorSpan(ContextCompat.getColor(ExtensionActivity.this,R.color.ffff3b3b)),0,G1Member.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) ;
                SpannableStringBuilder tvPTSF = new SpannableStringBuilder("人，累计转化普标会员") ;
                tvPTSF.setSpan(new ForegroundColorSpan(ContextCompat.getColor(ExtensionActivity.this,R.color.ff999999)),0,10,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) ;
                String G0Member = info.g0MemberCount == null ? "0" : StringUtils.formatInt(info.g0MemberCount) ;
                SpannableStringBuilder tvG0Amount = new SpannableStringBuilder(G0Member);
                tvG0Amount.setSpan(new ForegroundColorSpan(ContextCompat.getColor(ExtensionActivity.this,R.color.ffff3b3b)),0,G0Member.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) ;
                SpannableStringBuilder tvRMB = new SpannableStringBuilder("人。") ;
                // Same rule as above: 2 is the length of this closing literal.
                tvRMB.setSpan(new ForegroundColorSpan(ContextCompat.getColor(ExtensionActivity.this,R.color.ff999999)),0,2,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) ;
                // append changes tvToday itself and returns it, so s and tvToday are the same
                // builder.
                SpannableStringBuilder  s = tvToday.append(tvTodayamount).append(tvGF).append(tvG2Amount).append(tvSF).append(tvG1Amount)
                        .append(tvPTSF).append(tvG0Amount).append(tvRMB) ;
                tvDesc.setText(s);
            }
        }));

    }

    @Override
    protected void initListener() {
        setOnClickListener(mBackImageButton,mRightImageButton,rlSort);
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Sends the current key again on every tab selection, which keeps the pager
                // adapter in step with the last popup choice. Reselecting the current tab does not
                // run this.
                extensionAdapter.setSort(sort);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    private void initPopupWindow() {
        View view = LayoutInflater.from(this).inflate(R.layout.popwindow_sort,null) ;
        // Creates a focusable popup that is full width and as tall as its content. The empty
        // ColorDrawable background, together with outside touchability, lets a touch outside the
        // popup dismiss it.
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable());
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.update();
        // Runs on every dismissal, whether from an option click or an outside touch. It undoes
        // what the rlSort click set up: it hides both overlay views and restores the hint text.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                topView.setVisibility(View.GONE);
                bottomView.setVisibility(View.GONE);
                tvChooseSort.setText("下拉选择排序方式");
            }
        });
        final ImageView ivNickName = (ImageView) view.findViewById(R.id.ivNickName);
        final ImageView ivExtensionFee = (ImageView) view.findViewById(R.id.ivExtensionFee);
        TextView tvLevel1 = (TextView) view.findViewById(R.id.tvLevel1);
        TextView tvLevel2 = (TextView) view.findViewById(R.id.tvLevel2);
        tvLevel1.setText("推广服务费由高到低") ;
        tvLevel2.setText("按首字母排序") ;
        // Picking this option updates sort, the label and which check icon is visible, then posts
        // the plain sort string on the default EventBus. Dismissing comes last, so the dismiss
        // listener resets the overlays.
        view.findViewById(R.id.rlExtensionFee).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sort = "extensionDefault";
                tvSortType.setText("推广服务费由高到低");
                ivNickName.setVisibility(View.GONE);
                ivExtensionFee.setVisibility(View.VISIBLE);
                EventBus.getDefault().post(sort);
                mPopupWindow.dismiss();
            }
        });
        // Mirrors the option above for "extensionLetter"; the two icons always stay mutually
        // exclusive.
        view.findViewById(R.id.rlNickName).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sort = "extensionLetter" ;
                tvSortType.setText("按首字母排序");
                ivNickName.setVisibility(View.VISIBLE);
                ivExtensionFee.setVisibility(View.GONE);
                EventBus.getDefault().post(sort);
                mPopupWindow.dismiss();
            }
        });
    }

    @Override
    protected void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.mBackImageButton:
                finish();
                break;
            case R.id.mRightImageButton:
                // Opens the search screen with the extra "from" set to 1.
                Intent intent = new Intent(this, SearchAllActivity.class);
                intent.putExtra("from", 1);
                startActivity(intent);
                break;
            case R.id.rlSort:
                // Shows the popup directly below rlSort with no offset. The hint text and overlays
                // set here are reversed by the popup's dismiss listener.
                mPopupWindow.showAsDropDown(rlSort,0,0);
                tvChooseSort.setText("点击收起");
                bottomView.setVisibility(View.VISIBLE);
                topView.setVisibility(View.VISIBLE);
                break;

        }
    }


    /**
     * Fills each row from a TeamCensusInfo: the key goes to tvTeamLeader and the value to
     * tvLeaderName. It is an inner class so it can hand the activity's teamCensusList to the base
     * adapter.
     */
    private class TeamCensusAdapter extends BaseQuickAdapter<TeamCensusInfo, BaseViewHolder> {
        public TeamCensusAdapter() {
            super(R.layout.item_team_census, teamCensusList);
        }

        @Override
        protected void convert(BaseViewHolder helper, TeamCensusInfo item) {
            helper.setText(R.id.tvTeamLeader, item.getKey());
            helper.setText(R.id.tvLeaderName, item.getValue());
        }
    }
}
