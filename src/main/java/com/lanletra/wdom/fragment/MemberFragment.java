/*
 * Shows the three membership tiers as a list whose order and status labels depend on the signed-in
 * user's role. initValue reads the saved user record from preferences and parses it with Gson.
 * initView then builds one MemberModel per tier, sets their states and order from the role, and
 * fills the list that MemberAdapter draws from. Each row is a tier card with a detail section that
 * opens on tap, with at most one row open at a time, and a link that opens the agreement screen.
 */
package com.lanletra.wdom.fragment;

import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.lanletra.wdom.R;
import com.lanletra.wdom.activity.AgreementActivity;
import com.lanletra.wdom.bean.MemberModel;
import com.lanletra.wdom.bean.UserInfo;
import com.lanletra.wdom.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员资格
 */
public class MemberFragment extends BaseFragment {
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.ivClose)
    ImageView ivClose;
    /**
     * The same list object is handed to MemberAdapter, so changes made here appear only after the
     * adapter is notified.
     */
    private List<MemberModel> memberModelList = new ArrayList<>();
    /**
     * Parsed from the "user" entry of the "ccs" preferences; initView reads its role to decide
     * which tiers are shown and in what order.
     */
    private UserInfo userInfo;

    private BaseQuickAdapter adapter;

    @Override
    protected void loadData() {
    }

    @Override
    protected void onViewClick(View view) {

    }

    @Override
    protected boolean initValue() {
        String userInfoStr = SPUtils.newInstance(getActivity(), "ccs").getString("user", "");
        userInfo = new Gson().fromJson(userInfoStr, UserInfo.class);

        return false;
    }

    @Override
    protected void initView(boolean b, int type) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter is attached while memberModelList is still empty; rows appear once the list
        // is filled below and the refresh at the end runs.
        adapter = new MemberAdapter();
        mRecyclerView.setAdapter(adapter);

        // Each tier carries a level code (g0, g1, g2) that the adapter maps to a card background
        // color, plus the titles and the benefit and requirement texts for the section that opens
        // on tap.
        MemberModel memberModel1 = new MemberModel();
        memberModel1.title = "普标会员";
        memberModel1.level = "g0";
        memberModel1.descTitle = "普标会员";
        memberModel1.descTitle = "您的普标会员权益";
        memberModel1.reqTitle = "您的普标会员要求";
        memberModel1.memberDesc = "会员有效期内，商城消费享 8 折优惠*。\n" +
                "会员有效期内，成功推广链接获 20% 奖励*。\n" +
                "会员有效期内，成功推荐会员获 10% 奖励*。";
        memberModel1.memberReq = "一次性商城内充值预存款满￥3,456，且成为 渥康年度奶卡用户，可获得年度普标会员资格。";

        MemberModel memberModel2 = new MemberModel();
        memberModel2.title = "银星会员";
        memberModel2.level = "g1";
        memberModel2.descTitle = "您的银星会员权益";
        memberModel2.reqTitle = "您的银星会员要求";
        memberModel2.memberDesc = "会员有效期内，商城消费享 7 折优惠*。\n" +
                "会员有效期内，成功推广链接获 30% 奖励*。\n" +
                "会员有效期内，成功推荐会员获 10% 奖励*。";
        memberModel2.memberReq = "一次性商城内充值预存款满￥30,240，且成为 渥康年度奶卡用户，可获得年度银星会员资格。";

        MemberModel memberModel3 = new MemberModel();
        memberModel3.title = "金星会员";
        memberModel3.level = "g2";
        memberModel3.memberDesc = "会员有效期内，商城消费享 6 折优惠*。\n" +
                "会员有效期内，成功推广链接获 40% 奖励*。\n" +
                "会员有效期内，成功推荐会员获 10% 奖励*。";
        memberModel3.memberReq = "一次性商城内充值预存款满￥77,760，且成为 渥康年度奶卡用户，可获得年度金星会员资格。";
        memberModel3.descTitle = "您的金星会员权益";
        memberModel3.reqTitle = "您的金星会员要求";

        // The role is checked with contains, in this order, so the first marker found wins; a role
        // with none of the three markers leaves the list empty and no rows are shown. The user's
        // current tier always goes first, followed by any higher tiers still locked, then lower
        // tiers marked skipped. For example, "distributor_second" gives 银星 unlocked, then 金星
        // pending, then 普标 skipped.
        if (userInfo.getRole().contains("distributor_first")) {
            memberModel1.state = "已解锁";
            memberModel2.state = "待解锁";
            memberModel3.state = "待解锁";

            memberModelList.add(memberModel1);
            memberModelList.add(memberModel2);
            memberModelList.add(memberModel3);
        }
        else if (userInfo.getRole().contains("distributor_second")) {
            memberModel1.state = "已跳跃";
            memberModel2.state = "已解锁";
            memberModel3.state = "待解锁";

            memberModelList.add(memberModel2);
            memberModelList.add(memberModel3);
            memberModelList.add(memberModel1);
        }
        else if (userInfo.getRole().contains("distributor_third")) {
            memberModel1.state = "已跳跃";
            memberModel2.state = "已跳跃";
            memberModel3.state = "已解锁";

            memberModelList.add(memberModel3);
            memberModelList.add(memberModel2);
            memberModelList.add(memberModel1);
        }

        // Tells the adapter the shared list now holds rows, so they are bound from its new
        // contents.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void initListener() {
        // Registers ivClose with the base class click helper; onViewClick in this class is empty.
        setOnClickListener(ivClose);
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
    public int getLayoutRes() {
        return R.layout.fragment_member;
    }

    /**
     * Binds each MemberModel to an item_member row. It works over the fragment's own
     * memberModelList, so the adapter and the fragment share the same objects and open/closed
     * flags.
     */
    private class MemberAdapter extends BaseQuickAdapter<MemberModel, BaseViewHolder> {
        public MemberAdapter() {
            super(R.layout.item_member, memberModelList);
        }

        @Override
        protected void convert(BaseViewHolder helper, MemberModel item) {
            LinearLayout llExpand = helper.getView(R.id.llExpand);
            LinearLayout llAgree = helper.getView(R.id.llAgree);
            RelativeLayout rlExpand = helper.getView(R.id.rlExpand);
            LinearLayout llMemberBg = helper.getView(R.id.llMemberBg);
            TextView tvTitle = helper.getView(R.id.tvTitle);
            TextView tvState = helper.getView(R.id.tvState);
            TextView tvDescTitle = helper.getView(R.id.tvDescTitle);
            TextView tvDesc = helper.getView(R.id.tvDesc);
            TextView tvReqTitle = helper.getView(R.id.tvReqTitle);
            TextView tvUserAgreement = helper.getView(R.id.tvUserAgreement);
            TextView tvReq = helper.getView(R.id.tvReq);
            ImageView ivStar = helper.getView(R.id.ivStar);

            tvTitle.setText(item.title);
            tvState.setText(item.state);
            tvDescTitle.setText(item.descTitle);
            tvDesc.setText(item.memberDesc);
            tvReqTitle.setText(item.reqTitle);
            tvReq.setText(item.memberReq);
            tvUserAgreement.setText("用户协议");
            tvUserAgreement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
            tvUserAgreement.getPaint().setAntiAlias(true);//抗锯齿

            // Position 0 always holds the user's current tier, given the ordering in initView, so
            // only that row gets the large star.
            if (helper.getAdapterPosition() == 0) {
                ivStar.setImageResource(R.mipmap.icon_star_white_big);
            }
            else {
                ivStar.setImageResource(R.mipmap.icon_star_white_small);
            }

            // Visibility is set in both branches because row views are reused; without the else, a
            // reused view would keep the previous row's open state.
            if (item.isExpand) {
                llExpand.setVisibility(View.VISIBLE);
            }
            else {
                llExpand.setVisibility(View.GONE);
            }
            // Any level code other than g0, g1 or g2 falls back to the g0 color.
            if (item.level.equals("g0")) {
                llMemberBg.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.ff333333));
            }
            else if (item.level.equals("g1")) {
                llMemberBg.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.ff999999));
            }
            else if (item.level.equals("g2")) {
                llMemberBg.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.ffffc13f));
            }
            else {
                llMemberBg.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.ff333333));
            }

            // Listeners are reattached on every bind so they use this holder; the agreement screen
            // opens with the extra "agreement" set to 1.
            llAgree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(), AgreementActivity.class);
                    intent.putExtra("agreement", 1);
                    startActivity(intent);
                }
            });

            rlExpand.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // First closes every other row, so at most one stays open, then flips the
                    // tapped row. Tapping an open row closes it; tapping a closed row opens it and
                    // shuts the others. The whole list is refreshed because two rows can change at
                    // once.
                    for (int i = 0; i < memberModelList.size(); i++) {
                        if (helper.getAdapterPosition() != i) {
                            memberModelList.get(i).isExpand = false;
                        }
                    }

                    memberModelList.get(helper.getAdapterPosition()).isExpand = !memberModelList.get(helper.getLayoutPosition()).isExpand;
                    adapter.notifyDataSetChanged();
                }
            });
        }
    }
}
