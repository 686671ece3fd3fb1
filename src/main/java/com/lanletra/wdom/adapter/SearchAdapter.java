/*
 * Shows mixed search results (orders, goods and members) in one list, picking a layout from each
 * item's view type and casting the item to the matching bean. Order rows show code, recipient,
 * stage and formatted total. Goods rows load the picture with Glide and add name, price, sales
 * count and state. Member rows get a transformed avatar and a display name built from the
 * URL-decoded nickname and full name, plus the account.
 */
package com.lanletra.wdom.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lanletra.wdom.R;
import com.lanletra.wdom.bean.SearchGoodsInfo;
import com.lanletra.wdom.bean.SearchMembersInfo;
import com.lanletra.wdom.bean.SearchOrderInfo;
import com.lanletra.wdom.utils.StringUtils;
import com.lanletra.wdom.widget.CircleTransformation;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

public class SearchAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    public static final int TYPE_ORDER = 0;
    public static final int TYPE_GOODS = 1;
    public static final int TYPE_MEMBERS = 2;
    public SearchAdapter(List<MultiItemEntity> list) {
        super(list);
        addItemType(TYPE_ORDER, R.layout.item_search_order);
        addItemType(TYPE_GOODS,R.layout.item_search_goods);
        addItemType(TYPE_MEMBERS,R.layout.item_search_members);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()){
            // Each cast below relies on the item's reported type matching its bean class; a
            // mismatch throws ClassCastException.
            case TYPE_ORDER:
                SearchOrderInfo mSearchOrderInfo = (SearchOrderInfo) item;
                helper.setText(R.id.tvOrderNo,mSearchOrderInfo.orderCode);
                // Name and phone are joined with four spaces; a null field prints as the text
                // "null" through string concatenation.
                helper.setText(R.id.tvReceiverName,mSearchOrderInfo.recipientName + "    " + mSearchOrderInfo.recipientPhoneNum);
                helper.setText(R.id.tvStatus,mSearchOrderInfo.orderStageStr);
                helper.setText(R.id.tvOrderAmout,"订单金额：¥ " + StringUtils.format(mSearchOrderInfo.totalAmount));
                break;
            case TYPE_GOODS:
                SearchGoodsInfo mSearchGoodsInfo = (SearchGoodsInfo) item;
                ImageView ivGoods = helper.getView(R.id.ivHead);
                // Glide loads asynchronously; starting a new load into the same ImageView replaces
                // the earlier request, so a recycled row does not keep showing the old picture
                // once the new one arrives.
                Glide.with(mContext).load(mSearchGoodsInfo.pictureUrl).centerCrop().into(ivGoods);

                helper.setText(R.id.tvGoodsName,mSearchGoodsInfo.cnName);
                helper.setText(R.id.tvGoodsAmount,"¥ " + StringUtils.format(mSearchGoodsInfo.initPrice));
                helper.setText(R.id.tvSalesVolume,"销量：" + mSearchGoodsInfo.saleCount);
                helper.setText(R.id.tvSalesStatus,mSearchGoodsInfo.goodsStateStr);
                break;
            case TYPE_MEMBERS:
                SearchMembersInfo mSearchMembersInfo = (SearchMembersInfo) item;
                ImageView ivMembers = helper.getView(R.id.ivUserHead);

                // The avatar is center-cropped and then passed through CircleTransformation before
                // display.
                Glide.with(mContext)
                        .load(mSearchMembersInfo.headImageUrl)
                        .centerCrop()
                        .bitmapTransform(new CircleTransformation(mContext))
                        .into(ivMembers);
                // Name rules: both parts give "nick(full)", only full name gives "(full)", only
                // nickname gives the nickname, and neither gives an empty string; for example
                // nickName "Amy%20W" and fullName "Li" decode to "Amy W(Li)".
                try {
                    if (!TextUtils.isEmpty(mSearchMembersInfo.fullName)) {
                        if (!TextUtils.isEmpty(mSearchMembersInfo.nickName)){
                            String name = URLDecoder.decode(mSearchMembersInfo.nickName + "(" + mSearchMembersInfo.fullName  + ")" ,"utf-8") ;
                            helper.setText(R.id.tvName,name);
                        }else {
                            String fullName = URLDecoder.decode("(" + mSearchMembersInfo.fullName  + ")" ,"utf-8") ;
                            helper.setText(R.id.tvName,fullName);
                        }
                    }else {
                        if (TextUtils.isEmpty(mSearchMembersInfo.nickName)){
                            helper.setText(R.id.tvName,"");
                        }else {
                            String name = URLDecoder.decode(mSearchMembersInfo.nickName ,"utf-8") ;
                            helper.setText(R.id.tvName,name);
                        }
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // Set outside the try so the account is shown even when name decoding fails.
                helper.setText(R.id.tvPhone,mSearchMembersInfo.userAccount);
                break;
        }
    }
}
