/*
 * Renders friend-search results of four kinds (promoters, team members, partners, alliances), each
 * with its own layout and each item cast to the bean class for its type. Names are URL-decoded as
 * UTF-8 before display, and money amounts go through StringUtils.format behind fixed label
 * prefixes. Team rows also get a rank from their adapter position, a background chosen by the
 * broken-relation flag, and a level label combining the relation kind with the g0/g1/g2 code.
 * Partner rows hide the missed-fee line for level g2.
 */
package com.lanletra.wdom.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lanletra.wdom.R;
import com.lanletra.wdom.bean.FindAllianceContactsInfo;
import com.lanletra.wdom.bean.ParterInfo;
import com.lanletra.wdom.bean.SaleContacts;
import com.lanletra.wdom.bean.TeamInfo;
import com.lanletra.wdom.utils.StringUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

/**
 * 查找朋友
 */
public class SearchFriendsAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    public static final int TYPE_EXTENSIPON = 0;//正常的推广人列表
    public static final int TYPE_TEAM = 1;//团队
    public static final int TYPE_PARTER = 2;//伙伴
    public static final int TYPE_UNION = 3;//联盟
    /**
     * TYPE_PARTER reuses item_relevant, the same layout RelevantAdapter uses for its TYPE_TWO
     * rows.
     */
    public SearchFriendsAdapter(List<MultiItemEntity> list) {
        super(list);
        addItemType(TYPE_EXTENSIPON, R.layout.item_extension_search);
        addItemType(TYPE_TEAM,R.layout.item_team);
        addItemType(TYPE_PARTER,R.layout.item_relevant);
        addItemType(TYPE_UNION,R.layout.item_union);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()){
            case TYPE_EXTENSIPON:
                SaleContacts.SaleContactsBean saleContactsInfo = (SaleContacts.SaleContactsBean) item;
                try {
                    // When decoding throws, the previous name stays in tvName on a recycled row.
                    String name = URLDecoder.decode(saleContactsInfo.name ,"utf-8") ;
                    helper.setText(R.id.tvName,name);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                helper.setText(R.id.tvOrderPatternStr,saleContactsInfo.levelStr);
                helper.setText(R.id.tvPrice,"推广服务费：¥ " + StringUtils.format(saleContactsInfo.toilForMe));
                break;
            case TYPE_TEAM:


                TeamInfo.MemberListBean teamInfo = (TeamInfo.MemberListBean) item;
                try {
                    String name = URLDecoder.decode(teamInfo.getName() ,"utf-8") ;
                    helper.setText(R.id.tvMemberName,name);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                RelativeLayout rl = helper.getView(R.id.rlTeamBg);
                View line = helper.getView(R.id.line);
                // Both branches set the background and the divider colour because rows are
                // recycled; setting only the broken style would leave it on later normal rows.
                if (teamInfo.relaBreak){
                    rl.setBackgroundResource(R.drawable.shape_cancel);
                    line.setBackgroundColor(ContextCompat.getColor(mContext,R.color.white));
                }else {
                    rl.setBackgroundResource(R.drawable.login_bg_input);
                    line.setBackgroundColor(ContextCompat.getColor(mContext,R.color.ffDADADA));
                }
                TextView ranking = helper.getView(R.id.tvRanking);
                // Ranking is adapter position plus one, so the first row shows "1"; the int sum is
                // computed before the "" turns it into text.
                ranking.setText(helper.getAdapterPosition()+1 +"");

                TextView tvPrice = helper.getView(R.id.tvPrice);

                TextView tvOrderPatternStr = helper.getView(R.id.tvOrderPatternStr);

                // An empty relaProp and "direct" give the same plain labels, and any other
                // relaProp adds the "非直属" prefix; for example relaProp "indirect" with level "g1"
                // shows "非直属  银星". Levels other than g0, g1 and g2 leave the label untouched.
                if (TextUtils.isEmpty(teamInfo.getRelaProp())){
                    if (teamInfo.getLevel().equals("g0")){
                        tvOrderPatternStr.setText("普标");

                    }else if (teamInfo.getLevel().equals("g1")){
                        tvOrderPatternStr.setText("银星");

                    }else if (teamInfo.getLevel().equals("g2")){
                        tvOrderPatternStr.setText("金星");
                    }
                } else if (teamInfo.getRelaProp().equals("direct")){
                    if (teamInfo.getLevel().equals("g0")){
                        tvOrderPatternStr.setText("普标");

                    }else if (teamInfo.getLevel().equals("g1")){
                        tvOrderPatternStr.setText("银星");

                    }else if (teamInfo.getLevel().equals("g2")){
                        tvOrderPatternStr.setText("金星");
                    }

                }else {
                    if (teamInfo.getLevel().equals("g0")){
                        tvOrderPatternStr.setText("非直属  普标");
                    }else if (teamInfo.getLevel().equals("g1")){
                        tvOrderPatternStr.setText("非直属  银星");
                    }else if (teamInfo.getLevel().equals("g2")){
                        tvOrderPatternStr.setText("非直属  金星");
                    }

                }
                // The team fee is read through getToilForMe and formatted after a fixed prefix.
                tvPrice.setText("团队服务费：¥" + StringUtils.format(teamInfo.getToilForMe()));
                break;
            case TYPE_PARTER:


                ParterInfo.MemberListBean mParterInfo = (ParterInfo.MemberListBean) item;
                try {
                    String name = URLDecoder.decode(mParterInfo.name ,"utf-8") ;
                    helper.setText(R.id.tvName,"" + name);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                // The raw level code, such as "g1", is shown as-is.
                helper.setText(R.id.tvLevel,mParterInfo.level);
                // Visibility is set in both branches so a recycled row does not keep a hidden or
                // shown state from its previous item.
                TextView tvProfits = helper.getView(R.id.tvEgalitarianProfits);
                //用户等级为金星，不展示伙伴团服务费（已错失）
                if (mParterInfo.level.equals("g2")){
                    tvProfits.setVisibility(View.GONE);
                }else {
                    tvProfits.setVisibility(View.VISIBLE);
                }

                helper.setText(R.id.tvCommissionProfit,"伙伴团队推广额：¥" + StringUtils.format(mParterInfo.saleRetailAmount));
                // The text is set even when the view is hidden, so it is ready if the row is
                // rebound at another level.
                tvProfits.setText("团队服务费（已错失）¥：" + StringUtils.format(mParterInfo.toilForOther));
                break;
            case TYPE_UNION:
                FindAllianceContactsInfo.MyAllianceInfo mMyAllianceInfo = (FindAllianceContactsInfo.MyAllianceInfo) item;
                // Alliance rows show the name and the toilForMe amount as alliance performance.
                helper.setText(R.id.tvUnionName,"联盟名称：" + mMyAllianceInfo.name);
                helper.setText(R.id.tvContribution,"联盟业绩：¥" + StringUtils.format(mMyAllianceInfo.toilForMe));
                break;
        }
    }
}
