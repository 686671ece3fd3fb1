/*
 * Team overview screen. A ViewPager of ranking tabs is driven by a TabLayout. A sort popup changes
 * the shared sort key, posts it on EventBus and feeds it to the pager adapter on tab switches. A
 * RecyclerView is filled from a team census request. loadData issues two independent server calls
 * through the Presenter: one appends census rows to teamCensusList, which the list adapter shares
 * by reference, and the other fills the member counters and builds a two-colour summary sentence.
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
import com.lanletra.wdom.adapter.TeamListPagerAdapter;
import com.lanletra.wdom.api.ApiManager;
import com.lanletra.wdom.bean.GetTeamContactsStatisticsInfo;
import com.lanletra.wdom.bean.TeamCensusInfo;
import com.lanletra.wdom.presenter.Presenter;
import com.lanletra.wdom.presenter.PresenterListener;
import com.lanletra.wdom.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;

public class TeamActivity extends BaseActivity {

  @BindView(R.id.mBackImageButton)
  ImageButton mBackImageButton;
  @BindView(R.id.mTitleText)
  TextView mTitleText;
  @BindView(R.id.mRightImageButton)
  ImageButton mRightImageButton;
  @BindView(R.id.mTabLayout)
  TabLayout mTabLayout;
  @BindView(R.id.mViewPager)
  ViewPager mViewPager;
  @BindView(R.id.rootView)
  LinearLayout rootView;
  private TeamListPagerAdapter teamPageAdapter;
  /**
   * Parallel to mOrderStatus: tab i shows title mTabTitles[i] and uses key mOrderStatus[i], both
   * arrays having eight entries, so a tab must be added or removed in both at once.
   */
  private String[] mTabTitles = {"今日新增", "我的关注", "日榜", "周榜", "月榜", "年榜","总榜", "异常",};
  private String mOrderStatus[] = {"today", "focus", "day", "week", "month", "year","all", "error"};
  @BindView(R.id.tvChooseSort)
  TextView tvChooseSort;
  private PopupWindow mPopupWindow;
  @BindView(R.id.bottomView)
  View bottomView;
  @BindView(R.id.rlSort)
  RelativeLayout rlSort;
  @BindView(R.id.topView)
  View topView;
  @BindView(R.id.tvSortType)
  TextView tvSortType;
  @BindView(R.id.tvStandardMember)
  TextView tvStandardMember;
  @BindView(R.id.line)
  View line;
  @BindView(R.id.tvTeamMember)
  TextView tvTeamMember;
  @BindView(R.id.tvSilverMember)
  TextView tvSilverMember;
  @BindView(R.id.tvDesc)
  TextView tvDesc;
  @BindView(R.id.mSecondRightImageButton)
  ImageButton mSecondRightImageButton;
  @BindView(R.id.llHeight)
  LinearLayout llHeight;
  @BindView(R.id.mRecyclerView)
  RecyclerView mRecyclerView;

  /**
   * Collects the subscriptions created in loadData through addSubscription.
   */
  private Presenter mPresenter=new Presenter(this);
  /**
   * The same list instance is handed to TeamCensusAdapter, so addAll here plus
   * notifyDataSetChanged refreshes the rows; assigning a new list to this field would leave the
   * adapter showing the old one.
   */
  private List<TeamCensusInfo> teamCensusList=new ArrayList<>();
  private TeamCensusAdapter adapter;
  /**
   * Starts as "teamDefault", matching the "fee high to low" label set in initView and the
   * rlExtensionFee option in the sort popup.
   */
  private String sort="teamDefault";

  @Override
  public void onResume() {
    super.onResume();
  }

  @Override
  public void onPause() {
    super.onPause();
  }

  @Override
  protected void initView(boolean isSuc, int statusBarHeight) {
    if (isSuc) {
      rootView.setPadding(0, statusBarHeight, 0, 0);
    }
    mTitleText.setText("我的团队");
    tvSortType.setText("团队服务费由高到低");
    mSecondRightImageButton.setVisibility(View.VISIBLE);
    mSecondRightImageButton.setImageResource(R.mipmap.icon_question);
    mRightImageButton.setVisibility(View.VISIBLE);
    mRightImageButton.setImageResource(R.mipmap.icon_search);
    mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    adapter=new TeamCensusAdapter();
    mRecyclerView.setAdapter(adapter);
    // The pager adapter gets the starting sort key together with the two parallel arrays.
    teamPageAdapter = new TeamListPagerAdapter(getSupportFragmentManager(), mTabTitles, mOrderStatus,sort);
    mViewPager.setAdapter(teamPageAdapter);
    mTabLayout.setupWithViewPager(mViewPager);
    // Scrollable mode lets the eight tabs extend past the screen width instead of being squeezed.
    mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
    initPopupWindow();
    initUserPopupWindow();
    //使topView高度与llHeight一致
    llHeight.post(new Runnable() {
      @Override
      public void run() {
        int height=llHeight.getHeight();
        // The cast requires topView's parent to be a RelativeLayout; moving it into another
        // container type throws ClassCastException here.
        RelativeLayout.LayoutParams layoutParams= (RelativeLayout.LayoutParams) topView.getLayoutParams();
        layoutParams.height=height;
        topView.setLayoutParams(layoutParams);
      }
    });
  }

  private PopupWindow mUserPopupWindow;
  /**
   * Builds the member/user choice popup. Tapping either row shows that row's check icon, hides the
   * other one and dismisses the popup, and dismissal always hides the topView and bottomView
   * overlays.
   */
  private void initUserPopupWindow() {
    View view = LayoutInflater.from(this).inflate(R.layout.popwindow_sort_user, null);
    // The final true makes the popup focusable, so it takes touch and back-key input while shown.
    mUserPopupWindow = new PopupWindow(view,
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT, true);
    //设置背景
    mUserPopupWindow.setBackgroundDrawable(new ColorDrawable());
    //设置点击窗口外边窗口消失
    mUserPopupWindow.setOutsideTouchable(true);
    // Applies the background and outside-touch settings made above to the popup.
    mUserPopupWindow.update();
    mUserPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
      public void onDismiss() {
        topView.setVisibility(View.GONE);
        bottomView.setVisibility(View.GONE);
      }
    });
    final ImageView ivUser= (ImageView) view.findViewById(R.id.ivUser);
    final ImageView ivMember= (ImageView)view.findViewById(R.id.ivMember);
    view.findViewById(R.id.rlMember).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        ivMember.setVisibility(View.VISIBLE);
        ivUser.setVisibility(View.GONE);
        mUserPopupWindow.dismiss();
      }
    });
    view.findViewById(R.id.rlUser).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        ivMember.setVisibility(View.GONE);
        ivUser.setVisibility(View.VISIBLE);
        mUserPopupWindow.dismiss();
      }
    });
  }

  /**
   * Builds the sort popup. Each option sets sort, updates the tvSortType label and the check
   * icons, posts the new key and dismisses. Dismissal, by tap, outside touch or back, hides both
   * overlay views and resets the prompt text.
   */
  private void initPopupWindow() {
    View view = LayoutInflater.from(this).inflate(R.layout.popwindow_sort, null);
    mPopupWindow = new PopupWindow(view,
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT, true);
    //设置背景
    mPopupWindow.setBackgroundDrawable(new ColorDrawable());
    //设置点击窗口外边窗口消失
    mPopupWindow.setOutsideTouchable(true);
    mPopupWindow.update();
    mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
      public void onDismiss() {
        topView.setVisibility(View.GONE);
        bottomView.setVisibility(View.GONE);
        // Restores the prompt that onViewClick changed to "click to collapse" when the popup
        // opened.
        tvChooseSort.setText("下拉选择排序方式");
      }
    });
    final ImageView ivNickName= (ImageView) view.findViewById(R.id.ivNickName);
    final ImageView ivExtensionFee=(ImageView)view.findViewById(R.id.ivExtensionFee);
    TextView tvLevel1= (TextView) view.findViewById(R.id.tvLevel1);
    TextView tvLevel2= (TextView) view.findViewById(R.id.tvLevel2);
    tvLevel1.setText("团队服务费由高到低");
    tvLevel2.setText("按首字母排序");
    view.findViewById(R.id.rlExtensionFee).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // "teamDefault" pairs with the fee-descending label and "teamLetter" with first-letter
        // order; these strings are what EventBus subscribers and the pager adapter receive.
        sort="teamDefault";
        tvSortType.setText("团队服务费由高到低");
        ivNickName.setVisibility(View.GONE);
        ivExtensionFee.setVisibility(View.VISIBLE);
        // Posts the bare String, so any EventBus subscriber to String events receives the new sort
        // key immediately, without waiting for a tab switch.
        EventBus.getDefault().post(sort);
        mPopupWindow.dismiss();

      }
    });
    view.findViewById(R.id.rlNickName).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        sort="teamLetter";
        tvSortType.setText("按首字母排序");
        ivNickName.setVisibility(View.VISIBLE);
        ivExtensionFee.setVisibility(View.GONE);
        EventBus.getDefault().post(sort);
        mPopupWindow.dismiss();

      }
    });
  }
  @Override
  protected void loadData() {
    // The two requests are independent and may complete in either order; each is added to the
    // presenter's subscriptions.
    mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<List<TeamCensusInfo>>() {
      @Override
      public Observable<List<TeamCensusInfo>> apiServer() {
        return ApiManager.getInstance().getDataService(TeamActivity.this).getTeamCensus();
      }

      @Override
      public void onNext(List<TeamCensusInfo> teamCensusInfos) {
        // Rows are appended, not replaced, so a second call to loadData would show each census
        // entry twice.
        teamCensusList.addAll(teamCensusInfos);
        adapter.notifyDataSetChanged();
      }

      @Override
      public void onCompleted() {

      }

      @Override
      public void onError(Throwable e, String error) {

      }
    }));
    mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<GetTeamContactsStatisticsInfo>() {
      @Override
      public Observable<GetTeamContactsStatisticsInfo> apiServer() {
        return ApiManager.getInstance().getDataService(TeamActivity.this).getTeamContactsStatisticsInfo();
      }

      @Override
      public void onNext(GetTeamContactsStatisticsInfo entity) {
        // Total team members, then silver (G1) and standard (G0) counts, each formatted through
        // StringUtils.formatInt.
        tvTeamMember.setText(StringUtils.formatInt(entity.teamCount));
        tvSilverMember.setText(StringUtils.formatInt(entity.teamG1Count));
        tvStandardMember.setText(StringUtils.formatInt(entity.teamG0Count));
        SpannableStringBuilder ssbb1 = new SpannableStringBuilder("银星会员含直属");
        // The grey span covers all 7 characters of the label; each span's end index must equal its
        // literal's length if the wording changes.
        ssbb1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(TeamActivity.this, R.color.ff999999)),
            0, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Direct silver members are the total minus the indirect ones, e.g. teamG1Count 12 and
        // teamG1IndirectCount 5 give "7".
        String directnum=StringUtils.formatInt(entity.teamG1Count.subtract(entity.teamG1IndirectCount));
        SpannableStringBuilder ssbb2 = new SpannableStringBuilder(directnum);
        ssbb2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(TeamActivity.this, R.color.ffff3b3b)),
            0, directnum.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 5 characters, so the span 0..5 covers the whole literal.
        SpannableStringBuilder ssbb3 = new SpannableStringBuilder("人，非直属");
        ssbb3.setSpan(new ForegroundColorSpan(ContextCompat.getColor(TeamActivity.this, R.color.ff999999)),
            0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        String num= StringUtils.formatInt(entity.teamG1IndirectCount);

        SpannableStringBuilder ssbb4 = new SpannableStringBuilder(num);
        ssbb4.setSpan(new ForegroundColorSpan(ContextCompat.getColor(TeamActivity.this, R.color.ffff3b3b)),
            0, num.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        // 9 characters, matching the span end of 9.
        SpannableStringBuilder ssb1 = new SpannableStringBuilder("人；普标会员含直属");
        ssb1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(TeamActivity.this, R.color.ff999999)),
            0, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Same derivation for standard members: teamG0Count minus teamG0IndirectCount.
        String directnums=StringUtils.formatInt(entity.teamG0Count.subtract(entity.teamG0IndirectCount));
        SpannableStringBuilder ssb2 = new SpannableStringBuilder(directnums);
        ssb2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(TeamActivity.this, R.color.ffff3b3b)),
            0, directnums.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableStringBuilder ssb3 = new SpannableStringBuilder("人，非直属");
        ssb3.setSpan(new ForegroundColorSpan(ContextCompat.getColor(TeamActivity.this, R.color.ff999999)),
            0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        String nums= StringUtils.formatInt(entity.teamG0IndirectCount);
        SpannableStringBuilder ssb4 = new SpannableStringBuilder(nums);
        ssb4.setSpan(new ForegroundColorSpan(ContextCompat.getColor(TeamActivity.this, R.color.ffff3b3b)),
            0, nums.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 2 characters, matching the span end of 2.
        SpannableStringBuilder ssb5 = new SpannableStringBuilder("人。");
        ssb5.setSpan(new ForegroundColorSpan(ContextCompat.getColor(TeamActivity.this, R.color.ff999999)),
            0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        // Joins nine pieces into one sentence, grey labels (ff999999) alternating with red numbers
        // (ffff3b3b). With the example above and G0 totals 30 and 10, it reads
        // "银星会员含直属7人，非直属5人；普标会员含直属20人，非直属10人。".
        tvDesc.setText(ssbb1.append(ssbb2).append(ssbb3).append(ssbb4)
            .append(ssb1).append(ssb2).append(ssb3).append(ssb4).append(ssb5));

      }

      @Override
      public void onCompleted() {

      }

      @Override
      public void onError(Throwable e, String error) {

      }
    }));
  }

  @Override
  protected void initListener() {
    // These four views are routed to onViewClick through the base-class helper.
    setOnClickListener(mBackImageButton, mRightImageButton, rlSort,mSecondRightImageButton);
    mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
      @Override
      public void onTabSelected(TabLayout.Tab tab) {
        // Hands the current sort key to the pager adapter on every tab switch, so a choice made in
        // the sort popup reaches the adapter at the next tab change.
        teamPageAdapter.setSort(sort);
      }

      @Override
      public void onTabUnselected(TabLayout.Tab tab) {

      }

      @Override
      public void onTabReselected(TabLayout.Tab tab) {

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
        Intent intent=new Intent(TeamActivity.this,SearchAllActivity.class);
        // Sends the extra "from" with value 2 for SearchAllActivity to read.
        intent.putExtra("from",2);
        startActivity(intent);
        break;
      //排序
      case R.id.rlSort:
        // Opening the popup also changes the prompt and shows both overlay views; the popup's
        // dismiss listener reverses all three.
        mPopupWindow.showAsDropDown(rlSort, 0, 0);
        tvChooseSort.setText("点击收起");
        bottomView.setVisibility(View.VISIBLE);
        topView.setVisibility(View.VISIBLE);
        break;
      case R.id.mSecondRightImageButton:
        startActivity(new Intent(TeamActivity.this,HelpTeamActivity.class));
        break;
    }
  }

  @Override
  public int getLayoutRes() {
    return R.layout.activity_team;
  }

  @Override
  protected boolean initValue() {
    return false;
  }

  /**
   * Built over teamCensusList by reference, so rows track whatever loadData appends to that list.
   */
  private class TeamCensusAdapter extends BaseQuickAdapter<TeamCensusInfo,BaseViewHolder>{
    public TeamCensusAdapter() {
      super(R.layout.item_team_new,teamCensusList);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeamCensusInfo item) {

    }
  }
}
