/*
 * Shows one VIP member's summary and a list of their year cards, each with an animated progress
 * bar. initValue pulls the VIPInfo passed by VIPActivity from the intent extras, and initView
 * relies on it being set already, since it fills the header fields and copies the member's year
 * cards into vipDetailList. The adapter is built over that list and attached after the copy, so
 * the first layout already shows every card. Nothing is fetched from the network; loadData is
 * empty.
 */
package com.lanletra.wdom.activity;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanletra.wdom.R;
import com.lanletra.wdom.bean.GetMyYearCardInfo;
import com.lanletra.wdom.bean.VIPInfo;

import java.util.ArrayList;
import java.util.List;

public class VIPDetailActivity extends BaseActivity {
    /**
     * Intent extra key under which the caller stores a Serializable VIPInfo.
     */
    public static final String INFO = "info";

    @BindView(R.id.mBackImageButton)
    ImageButton mBackImageButton;
    @BindView(R.id.mTitleText)
    TextView mTitleText;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvTel)
    TextView tvTel;
    @BindView(R.id.tvEffectiveCount)
    TextView tvEffectiveCount;
    @BindView(R.id.tvAboutExpireCount)
    TextView tvAboutExpireCount;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.rootView)
    LinearLayout rootView;

    private VIPInfo vipInfo;
    private List<GetMyYearCardInfo> vipDetailList = new ArrayList<>();
    private VIPDetailAdapter adapter;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_vip_detail;
    }

    @Override
    protected boolean initValue() {
        // getExtras() is null when the intent carries no extras, so callers must attach INFO
        // before starting this screen.
        vipInfo = (VIPInfo) getIntent().getExtras().getSerializable(INFO);
        return false;
    }

    @Override
    protected void initListener() {
        setOnClickListener(mBackImageButton);
    }

    @Override
    protected void initView(boolean settingIsFullScreen, int top) {
        if (settingIsFullScreen) {
            rootView.setPadding(0, top, 0, 0);
        }
        mTitleText.setText("VIP详情");
        tvName.setText(vipInfo.name);
        tvTel.setText(vipInfo.phoneNum);
        tvEffectiveCount.setText("奶卡生效中：" + vipInfo.effectiveCount);
        // Same rule as the list row: only the exact text "0" hides the expiring line.
        if (vipInfo.aboutExpireCount.equals("0")) {
            tvAboutExpireCount.setVisibility(View.GONE);
        } else {
            tvAboutExpireCount.setVisibility(View.VISIBLE);
            tvAboutExpireCount.setText("奶卡即将失效：" + vipInfo.aboutExpireCount);
        }
        // Copies into the adapter's backing list rather than swapping the reference, since the
        // adapter keeps vipDetailList.
        vipDetailList.addAll(vipInfo.yearCardList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new VIPDetailAdapter();
        mRecyclerView.setAdapter(adapter);

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onViewClick(View v) {
        if (v.getId() == R.id.mBackImageButton) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {

    }

    private class VIPDetailAdapter extends BaseQuickAdapter<GetMyYearCardInfo, BaseViewHolder> {

        public VIPDetailAdapter() {
            super(R.layout.item_vip_detail, vipDetailList);
        }

        @Override
        protected void convert(BaseViewHolder helper, GetMyYearCardInfo item) {
            helper.setText(R.id.tvReceiverName, "当前收件人：" + item.getRecipientName());
            helper.setText(R.id.tvTel, item.getRecipientPhoneNum());
            helper.setText(R.id.tvAddr, "当前收件地址：" + item.getRecipientProvince() + item.getRecipientCity() + item.getRecipientCounty());
            // Card numbers follow the row position, so row 0 is labelled card 1.
            helper.setText(R.id.tvYearCar, "奶卡" + (helper.getAdapterPosition() + 1));
            helper.setText(R.id.tvTime, "当前发货时间：每月" + item.getAppointShippingDay() + "日");
            helper.setText(R.id.tvAddrDetail, item.getRecipientAddressDetail());
            helper.setText(R.id.tvProcess, "已进行至：" + item.getUsedCount() + "/" + item.getTotalCount() + "期");
            // Percent complete by integer division, truncating: 3 of 12 periods gives 300 / 12 =
            // 25, and 1 of 3 gives 33.
            int finalProgress = item.getUsedCount() * 100 / item.getTotalCount();
            final ProgressBar progressBar = helper.getView(R.id.pbProcess);
            // A recycled row may still have its previous animator running; it is kept in the bar's
            // tag under pbProcess and cancelled so two animators do not both write progress.
            Object previousAnimator = progressBar.getTag(R.id.pbProcess);
            if (previousAnimator instanceof ValueAnimator) {
                ((ValueAnimator) previousAnimator).cancel();
            }
            progressBar.setProgress(finalProgress);

            // Animates from 0 up to finalProgress over 1000 ms, so the bar visibly refills from
            // empty; storing the animator in the tag lets the next bind of this view find and
            // cancel it.
            ValueAnimator valueAnimator = ValueAnimator.ofInt(0, finalProgress).setDuration(1000);
            progressBar.setTag(R.id.pbProcess, valueAnimator);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int progress = (int) animation.getAnimatedValue();
                    progressBar.setProgress(progress);
                }
            });
            valueAnimator.start();
        }
    }
}
