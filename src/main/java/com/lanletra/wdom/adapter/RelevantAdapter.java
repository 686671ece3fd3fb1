/*
 * Binds a two-type list in which group-header rows (type 0) show one of two fixed title and body
 * message pairs, chosen by whether the row's RelevantInfo carries a title string. An inner
 * CountDownTimer subclass writes the remaining time into a given TextView as HH:mm:ss on each tick
 * and resets it to zeros when the timer ends.
 */
package com.lanletra.wdom.adapter;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lanletra.wdom.R;
import com.lanletra.wdom.bean.RelevantInfo;
import com.lanletra.wdom.utils.OATimeUtils;

import java.text.DecimalFormat;
import java.util.List;

public class RelevantAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity,BaseViewHolder> {

    public static final int TYPE_ONE = 0;
    public static final int TYPE_TWO = 1;
    DecimalFormat df = new DecimalFormat("#,##0.00");
    private TimeDownTimer mTimeDownTimer;
    public RelevantAdapter(List<MultiItemEntity> list) {
        super(list);
        addItemType(TYPE_ONE, R.layout.item_relevant_group);
        addItemType(TYPE_TWO,R.layout.item_relevant);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()){
            case TYPE_ONE:
                // The cast relies on every item that reports type 0 being a RelevantInfo; any
                // other class would throw ClassCastException here.
                RelevantInfo mRelevantInfo = (RelevantInfo) item;
                // A null or empty title selects the upgrade-warning wording; otherwise the title
                // string is spliced into the fee sentence as the amount.
                if (TextUtils.isEmpty(mRelevantInfo.getTitleStr())){
                    helper.setText(R.id.tvTitle,"以下小伙伴升级啦，24小时内会切断与你的关联");
                    helper.setText(R.id.tvContent,"升级与TA同级别会员，可以继续保留关联哦");
                }else {
                    helper.setText(R.id.tvTitle,"您邀请的小伙伴已经为您的上级高1会员创造¥ " + mRelevantInfo.getTitleStr() + "服务费");
                    helper.setText(R.id.tvContent,"不要继续错失服务费，快来升级吧");
                }

                break;
        }
    }

    private class TimeDownTimer extends CountDownTimer{
        TextView tvDeadline;
        private TimeDownTimer(long millisInFuture, long countDownInterval, TextView tvDeadline) {
            super(millisInFuture, countDownInterval);
            this.tvDeadline = tvDeadline;
        }

        /**
         * Called once per countDownInterval given to the constructor, with the milliseconds still
         * left.
         */
        @Override
        public void onTick(long millisUntilFinished) {
            // offset the remaining time so it formats as a clock time of day
            tvDeadline.setText(  OATimeUtils.getTime(millisUntilFinished+631123200000L, "HH:mm:ss"));
        }

        @Override
        public void onFinish() {
            // CountDownTimer's last tick usually lands above zero, so the label is set to zeros
            // here to end cleanly.
            tvDeadline.setText("00:00:00");
        }
    }
}
