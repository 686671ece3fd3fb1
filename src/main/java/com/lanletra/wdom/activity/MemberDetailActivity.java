/*
 * Shows one user's detail pages in a ViewPager with indicator dots, plus a side drawer listing
 * linked users, each of which opens another instance of this screen. initValue works out userId
 * from the launch extras, and loadData then sends two independent requests keyed on it. The first
 * request refills userLinkList, the same list the drawer adapter is built on, so it is changed in
 * place. The second request builds the pager and dots, reversing page order when from is 1, and it
 * is the only one that dismisses the loading dialog. refreshData repeats the whole load.
 */
package com.lanletra.wdom.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanletra.wdom.R;
import com.lanletra.wdom.adapter.MemberDetailPagerAdapter;
import com.lanletra.wdom.api.ApiManager;
import com.lanletra.wdom.bean.NewMemberDetailBean;
import com.lanletra.wdom.bean.ParterInfo;
import com.lanletra.wdom.bean.SaleContacts;
import com.lanletra.wdom.bean.TeamInfo;
import com.lanletra.wdom.bean.UserLinkInfo;
import com.lanletra.wdom.presenter.Presenter;
import com.lanletra.wdom.presenter.PresenterListener;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * @Describe 会员详情
 * from参数为1时页面顺序倒序显示
 */
public class MemberDetailActivity extends BaseActivity {

    /**
     * Extra keys for launching this screen. ID holds the user id that both requests send (INFO, a
     * ranking row, carries it as its distributorId), and FROM set to 1 reverses the order of the pages.
     */
    public static final String INFO = "info";
    public static final String ID = "id";
    public static final String FROM = "from";

    @BindView(R.id.mBackImageButton)
    ImageButton mBackImageButton;
    @BindView(R.id.mClose)
    ImageButton mClose;
    @BindView(R.id.mTitleText)
    TextView mTitleText;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    @BindView(R.id.rootView)
    LinearLayout rootView;
    @BindView(R.id.llDraw)
    LinearLayout llDraw;
    @BindView(R.id.llPoint)
    LinearLayout llPoint;
    @BindView(R.id.mUserRecyclerView)
    RecyclerView mUserRecyclerView;
    @BindView(R.id.mDrawerLayout)
    DrawerLayout mDrawerLayout;

    /**
     * Collects the subscriptions of both requests made in loadData.
     */
    private Presenter mPresenter = new Presenter(this);

    private String userId;
    private UserLinkAdapter userLinkAdapter;

    /**
     * Read from the FROM extra with a default of 0; only the value 1 changes behaviour, by
     * reversing the page order.
     */
    private int from=0;
    /**
     * The drawer adapter is constructed on this list object and the click handler indexes into it,
     * so it is refilled in place and never reassigned.
     */
    private List<UserLinkInfo> userLinkList = new ArrayList<>();
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void initView(boolean useStatusBar, int statusHeight) {
        if (useStatusBar) {
            // Pushes both the main content and the drawer below the status bar by its height.
            rootView.setPadding(0, statusHeight, 0, 0);
            llDraw.setPadding(0, statusHeight, 0, 0);
        }
        mUserRecyclerView.setLayoutManager(new LinearLayoutManager(MemberDetailActivity.this));
        userLinkAdapter = new UserLinkAdapter();
        mUserRecyclerView.setAdapter(userLinkAdapter);
        // A tapped row opens a fresh detail screen with only ID set, so from falls back to 0 there
        // and its pages keep server order; the drawer is then closed.
        userLinkAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                Intent intent=new Intent(MemberDetailActivity.this,MemberDetailActivity.class);
                intent.putExtra(ID,userLinkList.get(i).distributorId);
                startActivity(intent);
                closeDraw();
            }
        });
    }

    @Override
    protected void loadData() {
        // Shown once for both requests; only the detail request's callbacks dismiss it.
        showLoadingDialog();

        // Linked-users request. Its error and completion handlers do nothing, so on failure the
        // drawer keeps whatever it showed before.
        mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<List<UserLinkInfo>>() {

            @Override
            public Observable<List<UserLinkInfo>> apiServer() {
                return ApiManager.getInstance().getDataService(MemberDetailActivity.this).getRelaLink(userId);
            }

            @Override
            public void onNext(List<UserLinkInfo> list) {
                // Clear plus addAll keeps the adapter's list object, and notifyDataSetChanged then
                // redraws every row.
                userLinkList.clear();
                userLinkList.addAll(list);
                userLinkAdapter.notifyDataSetChanged();
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e, String message) {

            }

        }));



        // Detail request. Every outcome (data, completion or error) dismisses the loading dialog
        // if it is still showing.
        mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<List<NewMemberDetailBean>>() {

            @Override
            public Observable<List<NewMemberDetailBean>> apiServer() {
                return ApiManager.getInstance().getDataService(MemberDetailActivity.this).getNewContactsOverview(userId);
            }

            @Override
            public void onNext(List<NewMemberDetailBean> data) {
                if (mLoading != null && mLoading.isShowing()) {
                    mLoading.dismiss();
                }

                // The title is the member title if any entry has a non-empty level, otherwise the
                // user title; for levels null, "" and "A" the third entry decides it.
                boolean isVIP = false;

                for (int i = 0; i < data.size(); i++) {
                    if (!TextUtils.isEmpty(data.get(i).level)) {
                        isVIP = true;
                        break;
                    }
                }
                if (isVIP) {
                    mTitleText.setText("会员详情");
                } else {
                    mTitleText.setText("用户详情");
                }

                // Reverses data through a temporary copy and writes the result back into the same
                // list passed to the pager adapter, so [A, B, C] becomes [C, B, A].
                if (from == 1) {
                    List<NewMemberDetailBean> temp=new ArrayList<>();
                    for (int i = data.size() - 1; i >= 0; i--) {
                        temp.add(data.get(i));
                    }
                    data.clear();
                    data.addAll(temp);
                }

                // A new adapter is set on each load, so a refresh rebuilds all pages from the
                // latest data.
                MemberDetailPagerAdapter mAdapter = new MemberDetailPagerAdapter(getSupportFragmentManager(), data,userId);
                mViewPager.setAdapter(mAdapter);
                // Old dots are removed first so a refresh does not stack a second row of them.
                llPoint.removeAllViews();
                // With a single page, no dots are drawn and no page listener is added.
                if (data != null && data.size() > 1) {
                    initDots(data);
                    // The listener reads the dotViews field when a page is selected, so it always
                    // works on the array from the latest initDots call.
                    mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int i, float v, int i2) {

                        }

                        @Override
                        public void onPageSelected(int i) {
                            // Marks only the dot whose index equals the selected page; this relies
                            // on one dot per page in page order.
                            for (int j = 0; j < dotViews.length; j++) {
                                if (i == j) {
                                    dotViews[j].setSelected(true);
                                } else {
                                    dotViews[j].setSelected(false);
                                }
                            }
                        }

                        @Override
                        public void onPageScrollStateChanged(int i) {

                        }
                    });
                }
            }

            @Override
            public void onCompleted() {
                if (mLoading != null && mLoading.isShowing()) {
                    mLoading.dismiss();
                }
            }

            @Override
            public void onError(Throwable e, String message) {
                if (mLoading != null && mLoading.isShowing()) {
                    mLoading.dismiss();
                }
            }

        }));
    }



    /**
     * One dot per page, indexed by page position; stays null until a load returns more than one
     * page.
     */
    private ImageView[] dotViews;

    //添加底部dot
    private void initDots(List<NewMemberDetailBean> data) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(10, 0, 10, 0);
        dotViews = new ImageView[data.size()];
        for (int i = 0; i < data.size(); i++) {
            ImageView iv = new ImageView(this);
            iv.setLayoutParams(layoutParams);
            iv.setImageResource(R.drawable.dot_selector);

            if (i == 0) {
                iv.setSelected(true);
            } else {
                iv.setSelected(false);
            }
            dotViews[i] = iv;
            llPoint.addView(iv);
        }
    }

    @Override
    protected boolean initValue() {
        Bundle bundle = getIntent().getExtras();
        userId = bundle.getString(ID);
        // The ranking pages send the tapped row under INFO instead of its id.
        Object info = bundle.getSerializable(INFO);
        if (info instanceof TeamInfo.MemberListBean) {
            userId = ((TeamInfo.MemberListBean) info).getDistributorId();
        } else if (info instanceof SaleContacts.SaleContactsBean) {
            userId = ((SaleContacts.SaleContactsBean) info).distributorId;
        } else if (info instanceof ParterInfo.MemberListBean) {
            userId = ((ParterInfo.MemberListBean) info).distributorId;
        }
        from=getIntent().getExtras().getInt(FROM,0);
        return false;
    }

    @Override
    protected void initListener() {
        setOnClickListener(mBackImageButton, mClose);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_member_detail;
    }

    @Override
    protected void onViewClick(View v) {
        // Back finishes the screen; the close button only closes the drawer.
        switch (v.getId()) {
            case R.id.mBackImageButton://返回
                finish();
                break;
            case R.id.mClose:
                closeDraw();
                break;
        }
    }

    public void openDraw() {
        // The drawer slides in from the end edge, and closeDraw uses the same edge.
        mDrawerLayout.openDrawer(Gravity.END);
    }

    public void closeDraw() {
        mDrawerLayout.closeDrawer(Gravity.END);
    }

    /**
     * Re-runs both requests and shows the loading dialog again.
     */
    public void refreshData() {
        loadData();
    }

    /**
     * Drawer rows, backed directly by userLinkList.
     */
    private class UserLinkAdapter extends BaseQuickAdapter<UserLinkInfo, BaseViewHolder> {
        public UserLinkAdapter() {
            super(R.layout.item_user_link, userLinkList);
        }

        @Override
        protected void convert(BaseViewHolder helper, UserLinkInfo item) {
            View viewBottom = helper.getView(R.id.viewBottom);
            ImageView ivHead = (ImageView) helper.getView(R.id.ivHead);
            TextView tvName = (TextView) helper.getView(R.id.tvName);

            // Falls back to the default head image when the image fails to load.
            Glide.with(MemberDetailActivity.this).load(item.headImgUrl).error(R.mipmap.icon_default_head).into(ivHead);
            try {
                // Prefers name, then nickname, each URL-decoded as UTF-8, so "a%20b" or "a+b" both
                // show as "a b"; with neither, the text is cleared.
                if (!TextUtils.isEmpty(item.name)) {
                    tvName.setText(URLDecoder.decode(item.name, "utf-8"));
                } else if (!TextUtils.isEmpty(item.nickName)) {
                    tvName.setText(URLDecoder.decode(item.nickName, "utf-8"));
                } else {
                    tvName.setText("");
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // setFlags replaces every paint flag with underline alone, so anti-aliasing has to be
            // switched back on afterwards.
            tvName.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
            tvName.getPaint().setAntiAlias(true);//抗锯齿

            // The divider is hidden only on the last row and shown on every other row, since rows
            // are recycled.
            if (helper.getAdapterPosition() == userLinkList.size() - 1) {
                viewBottom.setVisibility(View.INVISIBLE);
            } else {
                viewBottom.setVisibility(View.VISIBLE);
            }
        }
    }
}
