/*
 * Shows one member's details from a NewMemberDetailBean passed in the fragment arguments under
 * INFO. initValue reads the bean; initView then fills the header, picks one of three summary
 * layouts and loads two lists whose adapters share memberList and groupCardList. initView must run
 * after initValue, because every view it fills reads newMemberDetailBean, and initListener needs
 * the cardAdapter that initView creates. Tapping a card row opens either an edit form or an info
 * screen; a successful result from the form (request code 10) asks MemberDetailActivity to
 * refresh, and tapping the related-user row asks it to open its drawer.
 */
package com.lanletra.wdom.fragment;

import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanletra.wdom.R;
import com.lanletra.wdom.activity.CardInfoActivity;
import com.lanletra.wdom.activity.ChangeCardInfoActivity;
import com.lanletra.wdom.activity.MemberDetailActivity;
import com.lanletra.wdom.bean.GetMyYearCardInfo;
import com.lanletra.wdom.bean.NewMemberDetailBean;
import com.lanletra.wdom.presenter.Presenter;
import com.lanletra.wdom.utils.DisplayUtils;
import com.lanletra.wdom.utils.OATimeUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

public class MemberDetailFragment extends BaseFragment {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mCardRecyclerView)
    RecyclerView mCardRecyclerView;
    private MemberDetailAdapter memberDetailAdapter;
    private CardAdapter cardAdapter;
    /**
     * Both adapters take these lists in their constructors and keep them, so rows change by adding
     * to memberList or groupCardList and then notifying, not by assigning new lists.
     */
    private List<NewMemberDetailBean.TraceLog> memberList = new ArrayList<>();
    private List<GetMyYearCardInfo> groupCardList = new ArrayList<>();
    @BindView(R.id.tvMember)
    TextView tvMember;
    @BindView(R.id.tvLevelTitle1)
    TextView tvLevelTitle1;
    @BindView(R.id.tvLevelContent1)
    TextView tvLevelContent1;
    @BindView(R.id.tvLevelTitle3)
    TextView tvLevelTitle3;
    @BindView(R.id.tvLevelContent3)
    TextView tvLevelContent3;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvNickName)
    TextView tvNickName;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvG2)
    TextView tvG2;
    @BindView(R.id.tvG1)
    TextView tvG1;
    @BindView(R.id.tvG0)
    TextView tvG0;
    @BindView(R.id.tvUser)
    TextView tvUser;
    @BindView(R.id.llUser)
    LinearLayout llUser;
    @BindView(R.id.ivHead)
    ImageView ivHead;
    @BindView(R.id.ivLevel)
    ImageView ivLevel;
    @BindView(R.id.llLevel3)
    LinearLayout llLevel3;
    @BindView(R.id.llLevel2)
    LinearLayout llLevel2;

    private NewMemberDetailBean newMemberDetailBean;
    private String userId;

    /**
     * Argument key under which the caller must put a Serializable NewMemberDetailBean before
     * initValue runs.
     */
    public static final String INFO = "info";
    private Presenter mPresenter;

    /**
     * Within this class the presenter is used only by onDestroyView, to cancel its subscriptions.
     */
    public MemberDetailFragment() {
        mPresenter = new Presenter(getActivity());
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onViewClick(View v) {
        // llUser is the only view registered in initListener, so it is the one id handled here;
        // the cast requires the host activity to be MemberDetailActivity.
        switch (v.getId()) {
            case R.id.llUser:
                ((MemberDetailActivity) getActivity()).openDraw();
                break;
        }
    }

    @Override
    protected boolean initValue() {
        // Precondition: arguments exist and hold the bean under INFO, since every value initView
        // shows is read from this field.
        newMemberDetailBean = (NewMemberDetailBean) getArguments().getSerializable(INFO);
        return false;
    }

    @Override
    protected void initView(boolean savedInstanceState, int position) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        memberDetailAdapter = new MemberDetailAdapter();
        mRecyclerView.setAdapter(memberDetailAdapter);
        mCardRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        cardAdapter = new CardAdapter();
        mCardRecyclerView.setAdapter(cardAdapter);
        // If the head image fails to load, Glide shows the default head icon instead.
        Glide.with(getActivity()).load(newMemberDetailBean.headImgUrl).error(R.mipmap.icon_default_head).into(ivHead);
        tvPhone.setText(newMemberDetailBean.tel);
        // Summary layouts are chosen in this order: a non-null card list wins even when a level is
        // set; otherwise an empty level shows first and last purchase dates; otherwise the level
        // layout shows joinTime and tier counters. For example, level "g1" with no card list hides
        // llLevel3, shows llLevel2 and hides only tvG2.
        if (newMemberDetailBean.groupCardList != null) {
            groupCardList.addAll(newMemberDetailBean.groupCardList);
            cardAdapter.notifyDataSetChanged();
            llLevel3.setVisibility(View.VISIBLE);
            llLevel2.setVisibility(View.GONE);
            tvLevelTitle1.setText("有效奶卡");
            // Appending "" makes the count a String, so setText shows it as text.
            tvLevelContent1.setText(newMemberDetailBean.validCardCount + "");
            tvLevelTitle3.setText("失效日期");
            tvLevelContent3.setText(newMemberDetailBean.endTime);
        } else if(TextUtils.isEmpty(newMemberDetailBean.level)){
            llLevel3.setVisibility(View.VISIBLE);
            llLevel2.setVisibility(View.GONE);
            tvLevelTitle1.setText("首次消费");
            // Both dates are formatted by OATimeUtils with the yyyy-MM-dd pattern.
            tvLevelContent1.setText(OATimeUtils.getTime(newMemberDetailBean.firstTime, "yyyy-MM-dd"));
            tvLevelTitle3.setText("最近一次消费");
            tvLevelContent3.setText(OATimeUtils.getTime(newMemberDetailBean.lastTime, "yyyy-MM-dd"));
        }else {
            llLevel3.setVisibility(View.GONE);
            llLevel2.setVisibility(View.VISIBLE);
            tvLevelTitle1.setText("权益起始");
            tvLevelContent1.setText(OATimeUtils.getTime(newMemberDetailBean.joinTime, "yyyy-MM-dd"));
            // Each tier shows its own counter plus those of the lower tiers: g2 shows all three,
            // g1 shows g1 and g0, and g0 shows only g0. Any other level leaves the counters as the
            // layout set them.
            if (newMemberDetailBean.level.equals("g2")) {
                tvG2.setVisibility(View.VISIBLE);
                tvG1.setVisibility(View.VISIBLE);
                tvG0.setVisibility(View.VISIBLE);
            } else if (newMemberDetailBean.level.equals("g1")) {
                tvG2.setVisibility(View.GONE);
                tvG1.setVisibility(View.VISIBLE);
                tvG0.setVisibility(View.VISIBLE);
            } else if (newMemberDetailBean.level.equals("g0")) {
                tvG2.setVisibility(View.GONE);
                tvG1.setVisibility(View.GONE);
                tvG0.setVisibility(View.VISIBLE);
            }
            tvG0.setText(newMemberDetailBean.g0Count);
            tvG1.setText(newMemberDetailBean.g1Count);
            tvG2.setText(newMemberDetailBean.g2Count);
        }
        // The timeline is filled after whichever summary branch ran; notifyDataSetChanged is
        // needed because the adapter reads memberList directly, and adding to the list alone does
        // not redraw its rows.
        memberList.addAll(newMemberDetailBean.traceLog);
        memberDetailAdapter.notifyDataSetChanged();
        // The related user's name arrives URL-encoded and is decoded as UTF-8. With no name the
        // row is hidden, so it cannot be tapped to open the drawer.
        if (!TextUtils.isEmpty(newMemberDetailBean.relaUserName)) {
            llUser.setVisibility(View.VISIBLE);
            try {
                tvUser.setText(URLDecoder.decode(newMemberDetailBean.relaUserName,"utf-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else {
            llUser.setVisibility(View.GONE);
        }
        // Levels g0, g1 and g2 map to the black, silver and gold star icons. A relaProp of
        // Indirect selects the Ta-prefixed form of each label. An empty or unknown level clears
        // the icon with resource 0 and shows the plain-user label.
        if (TextUtils.isEmpty(newMemberDetailBean.level)) {
            ivLevel.setImageResource(0);
            tvMember.setText("普通用户");
        } else {
            if (newMemberDetailBean.level.equals("g0")) {
                ivLevel.setImageResource(R.mipmap.icon_team_black_star);
                if (newMemberDetailBean.relaProp.equals("Indirect")) {
                    tvMember.setText("Ta普标会员");
                } else {
                    tvMember.setText("普标会员");
                }
            } else if (newMemberDetailBean.level.equals("g1")) {
                ivLevel.setImageResource(R.mipmap.icon_team_silver_star);
                if (newMemberDetailBean.relaProp.equals("Indirect")) {
                    tvMember.setText("Ta银星会员");
                } else {
                    tvMember.setText("银星会员");
                }
            } else if (newMemberDetailBean.level.equals("g2")) {
                ivLevel.setImageResource(R.mipmap.icon_team_gold_star);
                if (newMemberDetailBean.relaProp.equals("Indirect")) {
                    tvMember.setText("Ta金星会员");
                } else {
                    tvMember.setText("金星会员");
                }
            } else {
                ivLevel.setImageResource(0);
                tvMember.setText("普通用户");
            }
        }
        // Name and nick name are URL-decoded as well and share one try, so an exception while
        // decoding the name would skip the nick name. An empty nick name still shows empty
        // parentheses.
        try {
            if (!TextUtils.isEmpty(newMemberDetailBean.name)) {
                tvName.setText(URLDecoder.decode(newMemberDetailBean.name,"utf-8"));
            } else {
                tvName.setText("");
            }
            if (!TextUtils.isEmpty(newMemberDetailBean.nickName)) {
                tvNickName.setText("(" + URLDecoder.decode(newMemberDetailBean.nickName,"utf-8") + ")");
            } else {
                tvNickName.setText("()");
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // setFlags replaces all of the paint's flags, including anti-aliasing, which is why the
        // next line turns anti-aliasing back on.
        tvName.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvName.getPaint().setAntiAlias(true);
    }


    @Override
    protected void initListener() {
        setOnClickListener(llUser);
        // A card with no recipient name still needs details: it opens ChangeCardInfoActivity for a
        // result under request code 10, which onActivityResult handles. A card with a recipient
        // opens CardInfoActivity, passing the same package id under the extra cardID.
        cardAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (TextUtils.isEmpty(groupCardList.get(position).getRecipientName())) {
                    Intent intent = new Intent(getActivity(), ChangeCardInfoActivity.class);
                    intent.putExtra("virtualPackageId", groupCardList.get(position).getVirtualPackageId());
                    startActivityForResult(intent, 10);
                } else {
                    Intent intent = new Intent(getActivity(), CardInfoActivity.class);
                    intent.putExtra("cardID", groupCardList.get(position).getVirtualPackageId());
                    startActivity(intent);
                }
            }
        });
    }


    @Override
    public int getLayoutRes() {
        return R.layout.fragment_member_detail;
    }

    /**
     * Draws the timeline rows. The dot's size and drawable and the text colour depend on
     * traceLogLevel: "key" and "point" each get a 9dp dot with their own drawable and colour, and
     * every other level gets a 7dp dot.
     */
    private class MemberDetailAdapter extends BaseQuickAdapter<NewMemberDetailBean.TraceLog, BaseViewHolder> {
        public MemberDetailAdapter() {
            super(R.layout.item_member_detail, memberList);
        }

        @Override
        protected void convert(BaseViewHolder helper, NewMemberDetailBean.TraceLog item) {
            View viewPoint = helper.getView(R.id.viewPoint);
            TextView tvContent = helper.getView(R.id.tvContent);
            TextView tvDate = helper.getView(R.id.tvDate);
            tvDate.setText(item.showDate);
            tvContent.setText(item.traceLogContent);
            // The cast requires viewPoint's parent in item_member_detail to be a RelativeLayout.
            // Each branch sets the size, background and both colours because recycled rows keep
            // the previous row's values.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewPoint.getLayoutParams();
            if (item.traceLogLevel.equals("key")) {
                layoutParams.width = DisplayUtils.dip2px(9);
                layoutParams.height = DisplayUtils.dip2px(9);
                viewPoint.setLayoutParams(layoutParams);
                viewPoint.setBackgroundResource(R.drawable.circle_member);
                tvContent.setTextColor(ContextCompat.getColor(getActivity(), R.color.ffff3333));
                tvDate.setTextColor(ContextCompat.getColor(getActivity(), R.color.ffff3333));
            } else if (item.traceLogLevel.equals("point")) {
                layoutParams.width = DisplayUtils.dip2px(9);
                layoutParams.height = DisplayUtils.dip2px(9);
                viewPoint.setLayoutParams(layoutParams);
                viewPoint.setBackgroundResource(R.drawable.circle_999);
                tvContent.setTextColor(ContextCompat.getColor(getActivity(), R.color.ff999999));
                tvDate.setTextColor(ContextCompat.getColor(getActivity(), R.color.ff999999));
            } else {
                layoutParams.width = DisplayUtils.dip2px(7);
                layoutParams.height = DisplayUtils.dip2px(7);
                viewPoint.setLayoutParams(layoutParams);
                viewPoint.setBackgroundResource(R.drawable.circle_c4c4c4);
                tvContent.setTextColor(ContextCompat.getColor(getActivity(), R.color.ffC4C4C4));
                tvDate.setTextColor(ContextCompat.getColor(getActivity(), R.color.ffC4C4C4));
            }
        }
    }

    /**
     * Draws one row per card in groupCardList, showing a title and a status; tap handling is set
     * in initListener.
     */
    private class CardAdapter extends BaseQuickAdapter<GetMyYearCardInfo, BaseViewHolder> {
        public CardAdapter() {
            super(R.layout.item_member_card, groupCardList);
        }

        @Override
        protected void convert(BaseViewHolder helper, GetMyYearCardInfo item) {
            TextView tvName = helper.getView(R.id.tvName);
            TextView tvNum = helper.getView(R.id.tvNum);
            // mainFlag 1 marks the member's own card, which gets a fixed label in place of its
            // name.
            if (item.getMainFlag() == 1) {
                tvName.setText("我的奶卡");
            } else {
                tvName.setText(item.getName() + "");
            }
            // Status rules: no recipient name means the card still needs details. Otherwise a
            // validState of "0" greys the row as expired, and any other state puts the used count
            // into the period label; a used count of 3 reads 第3期.
            if (TextUtils.isEmpty(item.getRecipientName())) {
                tvName.setTextColor(ContextCompat.getColor(getActivity(), R.color.ff333333));
                tvNum.setTextColor(ContextCompat.getColor(getActivity(), R.color.ff333333));
                tvNum.setText("待完善");
            } else {
                if (item.getValidState().equals("0")) {
                    tvName.setTextColor(ContextCompat.getColor(getActivity(), R.color.ffC4C4C4));
                    tvNum.setTextColor(ContextCompat.getColor(getActivity(), R.color.ffC4C4C4));
                    tvNum.setText("已失效");
                } else {
                    tvName.setTextColor(ContextCompat.getColor(getActivity(), R.color.ff333333));
                    tvNum.setTextColor(ContextCompat.getColor(getActivity(), R.color.ff333333));
                    tvNum.setText("第" + item.getUsedCount() + "期");
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 10, started from the card list, is handled. On RESULT_OK the host reloads
        // its data, which again requires the host to be MemberDetailActivity.
        switch (requestCode) {
            case 10:
                if (resultCode == getActivity().RESULT_OK) {
                    Log.e("wfx", "fragment");
                    ((MemberDetailActivity) getActivity()).refreshData();
                }
                break;
        }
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
    public void onDestroyView() {
        super.onDestroyView();
        // Requests still running would answer views that are gone.
        mPresenter.unSubscribe();
    }
}
