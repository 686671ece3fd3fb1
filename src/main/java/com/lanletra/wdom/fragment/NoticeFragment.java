package com.lanletra.wdom.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.lanletra.wdom.R;
import com.lanletra.wdom.activity.AuditActivity;
import com.lanletra.wdom.activity.AuditMessageActivity;
import com.lanletra.wdom.activity.NoticeListActivity;
import com.lanletra.wdom.activity.OrderNoticeActivity;
import com.lanletra.wdom.api.ApiManager;
import com.lanletra.wdom.bean.NoticeBean;
import com.lanletra.wdom.bean.UserInfo;
import com.lanletra.wdom.presenter.Presenter;
import com.lanletra.wdom.presenter.PresenterListener;
import com.lanletra.wdom.utils.OATimeUtils;
import com.lanletra.wdom.utils.SPUtils;
import com.lanletra.wdom.utils.ToastUtils;

import java.io.Serializable;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.Observable;

/**
 * Message-category list. Each row opens a screen chosen by its categoryType, and the list reloads
 * when the fragment is shown again or a child screen returns.
 */
public class NoticeFragment extends BaseFragment {
    @BindView(R.id.rvNotice)
    RecyclerView rvNotice;
    @BindView(R.id.rootView)
    View rootView;
    private List<NoticeBean> noticeList = new ArrayList<>();
    private BaseQuickAdapter adapter;
    private Presenter mPresenter = new Presenter(getActivity());
    private UserInfo userInfo = null;

    @Override
    protected void initListener() {

    }

    @Override
    protected void onViewClick(View view) {
        switch (view.getId()) {

        }
    }

    @Override
    protected void initView(boolean needPadding, int topPadding) {
        if (needPadding){
            rootView.setPadding(0,topPadding,0,0);
        }
        // The current user is stored as JSON under key "user" in the "ccs" preferences.
        String userInfoJson = SPUtils.newInstance(getActivity(), "ccs").getString("user", "");
        userInfo = new Gson().fromJson(userInfoJson, UserInfo.class);
        rvNotice.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new NoticeAdapter();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // An empty authState is allowed through. Only a non-empty state other than
                // "normal" blocks the tap with a toast.
                if(!TextUtils.isEmpty(userInfo.getAuthState())&&!userInfo.getAuthState().equals("normal")){
                    ToastUtils.showShortToast(getActivity(),"过期或注销账户，暂不支持查看或使用该功能");
                    return;
                }

                // The exact match "audit" is tested before the "audit_" prefix, so "audit" goes to
                // AuditMessageActivity and "audit_x" goes to AuditActivity. Any type not matched
                // here opens NoticeListActivity.
                if (noticeList.get(position).getCategoryType().equals("audit")) {
                    Intent intent = new Intent(getActivity(), AuditMessageActivity.class);
                    intent.putExtra("notice", (Serializable) noticeList.get(position));
                    // Request code 0 is not checked: onActivityResult reloads for every code.
                    startActivityForResult(intent, 0);
                } else if (noticeList.get(position).getCategoryType().startsWith("audit_")) {
                    Intent intent = new Intent(getActivity(), AuditActivity.class);
                    intent.putExtra("notice", (Serializable) noticeList.get(position));
                    startActivityForResult(intent, 0);
                } else if (noticeList.get(position).getCategoryType().equals("userOrder")) {
                    Intent intent = new Intent(getActivity(), OrderNoticeActivity.class);
                    intent.putExtra("notice", (Serializable) noticeList.get(position));
                    startActivityForResult(intent, 0);
                } else {
                    Intent intent = new Intent(getActivity(), NoticeListActivity.class);
                    intent.putExtra("notice", (Serializable) noticeList.get(position));
                    startActivityForResult(intent, 0);
                }
            }
        });
        rvNotice.setAdapter(adapter);
    }

    @Override
    protected boolean initValue() {
        return false;
    }

    @Override
    protected void loadData() {
        mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<List<NoticeBean>>() {
            @Override
            public Observable<List<NoticeBean>> apiServer() {
                return ApiManager.getInstance().getDataService(getActivity()).listAppUserMailCategory();
            }

            @Override
            public void onNext(List<NoticeBean> noticeBeans) {
                // The adapter was built on this same list instance, so it is refilled in place
                // rather than replaced.
                noticeList.clear();
                noticeList.addAll(noticeBeans);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e, String message) {

            }
        }));
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_notice;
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
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Refreshes unread counts each time the fragment is shown again through show/hide.
            loadData();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads whatever the requestCode or resultCode, so counts change after a detail screen
        // has read messages.
        loadData();
    }

    private class NoticeAdapter extends BaseQuickAdapter<NoticeBean, BaseViewHolder> {

        public NoticeAdapter() {
            super(R.layout.item_notice, noticeList);
        }

        @Override
        protected void convert(BaseViewHolder helper, NoticeBean item) {
            ImageView ivIcon = helper.getView(R.id.ivIcon);
            helper.setText(R.id.tvName, item.getCategoryName());

            TextView tvContent = (TextView) helper.getView(R.id.tvContent);
            // With no unread messages, only the listed types get a fixed placeholder line. An
            // empty type clears the line.
            if (item.getUnreadCount() == 0) {
				if(!TextUtils.isEmpty(item.getCategoryType())){
					if (item.getCategoryType().equals("userOrder")) {
						tvContent.setText("商城没有新的订单");
					} else if (item.getCategoryType().equals("userAudit")) {
						tvContent.setText("您没有新的审核");
					} else if (item.getCategoryType().equals("userActivity")) {
						tvContent.setText("商城没有新的活动");
					} else if (item.getCategoryType().equals("system")) {
						tvContent.setText("商城没有新的系统动态");
					} else if (item.getCategoryType().equals("refund_S001")) {
						tvContent.setText("您没有新的售后订单");
					}
				}else{
					tvContent.setText("");
				}
               
            } else {
                tvContent.setText(item.getRecentContent());
            }
            try {
                // A recentTime of 0 means no message time, so the time is blank. A ParseException
                // from handleDate is swallowed.
                if (item.getRecentTime() == 0) {
                    helper.setText(R.id.tvTime, "");
                } else {
                    helper.setText(R.id.tvTime, handleDate(item.getRecentTime()));
                }

            } catch (Exception e) {

            }
            TextView tvUnRead = (TextView) helper.getView(R.id.tvUnRead);
            ImageView ivDisturb = (ImageView) helper.getView(R.id.ivDisturb);
            // messageFree == 1 hides both the badge and ivDisturb. The count is still written into
            // the hidden badge, and the icon always comes from the category URL.
            if (item.getMessageFree() == 1) {
                tvUnRead.setVisibility(View.GONE);
                ivDisturb.setVisibility(View.GONE);
                helper.setText(R.id.tvUnRead, "" + item.getUnreadCount());
                Glide.with(getActivity()).load(item.getCategoryPictureUrl()).centerCrop().into(ivIcon);
            } else {
                ivDisturb.setVisibility(View.GONE);
                // Known types with unread messages use bundled unread icons. userAudit picks one
                // of two icons depending on whether recentContent contains the result-notice text.
                if (item.getUnreadCount() != 0) {
                    tvUnRead.setVisibility(View.VISIBLE);
					if(!TextUtils.isEmpty(item.getCategoryType())){
						if (item.getCategoryType().equals("userOrder")) {
							ivIcon.setImageResource(R.mipmap.icon_order_unread);
						} else if (item.getCategoryType().equals("userAudit")) {
							if (item.getRecentContent().contains("结果通知")) {
								ivIcon.setImageResource(R.mipmap.icon_audit_unread);
							} else {
								ivIcon.setImageResource(R.mipmap.icon_audit_unreading);
							}

						} else if (item.getCategoryType().equals("userActivity")) {
							ivIcon.setImageResource(R.mipmap.icon_activity_unread);
						}  else if (item.getCategoryType().equals("system")) {
							ivIcon.setImageResource(R.mipmap.icon_system_unread);
						} else {
							Glide.with(getActivity()).load(item.getCategoryPictureUrl()).centerCrop().into(ivIcon);
						}
					}else{
						Glide.with(getActivity()).load(item.getCategoryPictureUrl()).centerCrop().into(ivIcon);
					}

                } else {
                    tvUnRead.setVisibility(View.GONE);
                    Glide.with(getActivity()).load(item.getCategoryPictureUrl()).centerCrop().into(ivIcon);
                }
            }
        }
    }

    /**
     * A date in another calendar year gives the full date. The same calendar day gives HH:mm.
     * Under 24h but on the previous day, or 24–47h back, gives "昨天". Anything older gives MM月dd日.
     */
    private String handleDate(long date) throws ParseException {
        Date date1 = new Date(date);
        Date date2 = new Date();
        String currentTime = "";
        if (date1.getYear() != date2.getYear()) {
            currentTime = OATimeUtils.getTime(date, "yyyy年MM月dd日");
            return currentTime;
        }
        long difference = date2.getTime() - date1.getTime();
        // Whole days since the date, truncated: 1000*60*60*24 = 86,400,000 ms, so 30h =
        // 108,000,000 ms gives 1 day.
        long days = difference / (1000 * 60 * 60 * 24);
        // Under 24h can still fall on the previous calendar day, for example 23:00 seen at 08:00.
        // The date-string comparison decides between a time and "昨天".
        if (days < 1) {
            if (OATimeUtils.getTime(date1.getTime(), "yyyy-MM-dd").equals(OATimeUtils.getTime(date2.getTime(), "yyyy-MM-dd"))) {
                currentTime = OATimeUtils.getTime(date, "HH:mm");
            } else {
                currentTime = "昨天";
            }

        } else if (days == 1) {
            currentTime = "昨天";
        } else {
            currentTime = OATimeUtils.getTime(date, "MM月dd日");
        }
        return currentTime;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Requests still running would answer views that are gone.
        mPresenter.unSubscribe();
    }
}
