/*
 * Shows invitation rankings in seven scrollable tabs, one per period key plus an error list, and
 * lets the user choose between two sort orders from a drop-down popup. initView builds the pager
 * adapter from the parallel title and key arrays and the current sort, then builds the popup.
 * Tapping the sort bar opens the popup. Each choice updates sort and the header text and posts the
 * sort string on the default EventBus. Selecting a tab passes the current sort to the pager
 * adapter.
 */
package com.lanletra.wdom.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.lanletra.wdom.R;
import com.lanletra.wdom.adapter.InviteListPagerAdapter;
import com.lanletra.wdom.bean.FindMyInvitationMemberInfo;
import com.lanletra.wdom.presenter.Presenter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class InvitedFragment extends BaseFragment {

    private PopupWindow mPopupWindow;
    /**
     * This array is parallel to mOrderStatus: the title at each index labels the tab whose key
     * sits at the same index, so both arrays must keep the same length and order.
     */
    private String[] mTabTitles = {"今日新增", "日榜", "周榜", "月榜", "年榜", "总榜", "异常"};
    private String[] mOrderStatus = {"today", "day", "week", "month", "year", "all", "error"};
    private InviteListPagerAdapter inviteListPagerAdapter;
    DecimalFormat df = new DecimalFormat("#,##0.00");
    private List<FindMyInvitationMemberInfo> relevantList = new ArrayList<>();
    private Presenter mPresenter = new Presenter(getActivity());
    /**
     * Holds either "parterDefault" or "parterLetter". It starts on the first value, which matches
     * the header text that initView sets.
     */
    private String sort = "parterDefault";
    public static final String STATUS = "status";

    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    @BindView(R.id.mTabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.tvSortType)
    TextView tvSortType;
    @BindView(R.id.rlSort)
    RelativeLayout rlSort;
    @BindView(R.id.tvChooseSort)
    TextView tvChooseSort;

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_invited;
    }

    @Override
    protected boolean initValue() {
        return false;
    }

    @Override
    protected void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.rlSort:
                // The popup opens under the sort bar, and the hint changes to a collapse prompt.
                // onDismiss restores the hint.
                mPopupWindow.showAsDropDown(rlSort, 0, 0);
                tvChooseSort.setText("点击收起");
                break;
            default:
                break;
        }
    }

    @Override
    protected void initView(boolean isInit, int index) {
        // The adapter gets the titles, the keys and the sort as it stands now. Later sort values
        // are passed to it through setSort when a tab is selected.
        inviteListPagerAdapter = new InviteListPagerAdapter(getChildFragmentManager(), mTabTitles, mOrderStatus, sort);
        mViewPager.setAdapter(inviteListPagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        initPopupWindow();
        tvSortType.setText("团队推广额由高到低");
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initListener() {
        setOnClickListener(rlSort);
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Passes the latest sort to the adapter on every tab selection, even when the sort
                // has not changed.
                inviteListPagerAdapter.setSort(sort);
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
        View popupView = LayoutInflater.from(getActivity()).inflate(R.layout.popwindow_sort, null);
        // The popup is focusable and full width. With a background drawable set and outside
        // touches enabled, a tap outside dismisses it, which runs onDismiss.
        mPopupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable());
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.update();
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tvChooseSort.setText("下拉选择排序方式");
            }
        });
        final ImageView ivNickName = (ImageView) popupView.findViewById(R.id.ivNickName);
        final ImageView ivExtensionFee = (ImageView) popupView.findViewById(R.id.ivExtensionFee);
        TextView tvLevel1 = (TextView) popupView.findViewById(R.id.tvLevel1);
        TextView tvLevel2 = (TextView) popupView.findViewById(R.id.tvLevel2);
        tvLevel1.setText("团队推广额由高到低");
        tvLevel2.setText("按首字母排序");
        // Each option sets sort, updates the header, shows the check icon on the chosen row only,
        // posts the sort string, and closes the popup. The post carries a plain String, so any
        // subscriber to String events receives it.
        popupView.findViewById(R.id.rlExtensionFee).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sort = "parterDefault";
                tvSortType.setText("团队推广额由高到低");
                ivNickName.setVisibility(View.GONE);
                ivExtensionFee.setVisibility(View.VISIBLE);
                EventBus.getDefault().post(sort);
                mPopupWindow.dismiss();
            }
        });
        popupView.findViewById(R.id.rlNickName).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sort = "parterLetter";
                tvSortType.setText("按首字母排序");
                ivNickName.setVisibility(View.VISIBLE);
                ivExtensionFee.setVisibility(View.GONE);
                EventBus.getDefault().post(sort);
                mPopupWindow.dismiss();
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    private void setText(String text, TextView textView) {
        SpannableString sp = new SpannableString(text);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#ef7272"));
        sp.setSpan(colorSpan, 8, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(sp);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Requests still running would answer views that are gone.
        mPresenter.unSubscribe();
    }
}
