/*
 * Lets the user pick option codes from a fixed list chosen by the integer "from" extra, pre-ticks
 * the rows whose code occurs in the incoming "status" extra, and returns the choice as a "status"
 * result extra. initValue reads the extras, initView builds the list and the FilterAdapter and
 * wires row taps, and onViewClick handles back, save and the select-all row. In modes 1 and 3 a
 * tap returns the tapped code at once. In mode 6 a tap leaves one row ticked and save returns that
 * single code; the other modes toggle rows and save returns the ticked codes joined by commas. The
 * list, isAllChoose and the select-all check box are state shared by row taps, the select-all row
 * and row rendering.
 */
package com.lanletra.wdom.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanletra.wdom.R;
import com.lanletra.wdom.adapter.DialogExamplePagerAdapter;
import com.lanletra.wdom.bean.ChooseNoticeType;
import com.lanletra.wdom.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ChooseNoticeTypeActivity extends BaseActivity {

    @BindView(R.id.mBackImageButton)
    ImageButton mBackImageButton;
    @BindView(R.id.mTitleText)
    TextView mTitleText;
    @BindView(R.id.tvSave)
    TextView tvSave;
    @BindView(R.id.rlAll)
    RelativeLayout rlAll;
    @BindView(R.id.chAllCheck)
    CheckBox chAllCheck;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.rootView)
    LinearLayout rootView;

    /**
     * Intent extra key for the integer mode that decides the title, the option list and how taps
     * and save behave.
     */
    public static final String FROM = "from";
    /**
     * Intent extra key used both for the incoming codes to pre-tick and for the code string put in
     * the result.
     */
    public static final String STATUS = "status";

    /**
     * Mode read in initValue; 0 when the extra is absent, which matches no branch and leaves the
     * list empty.
     */
    private int from;
    /**
     * Rows for the current mode, filled once in initView; the adapter shows this same list, so
     * ticking a row here and notifying the adapter is enough to redraw it.
     */
    private List<ChooseNoticeType> chooseNoticeTypeList = new ArrayList<>();
    private String status;
    /**
     * Starts true so that an empty list, or one where every row is pre-ticked, leaves the
     * select-all box checked.
     */
    private boolean isAllChoose = true;
    private FilterAdapter adapter = null;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_choose_notice_type;
    }

    @Override
    protected boolean initValue() {
        // The codes to pre-tick are matched by substring in initView, so any separator or order in
        // this string works.
        status = getIntent().getExtras().getString(STATUS);
        from = getIntent().getExtras().getInt(FROM, 0);
        return false;
    }

    @Override
    protected void initListener() {
        // The three views whose ids onViewClick switches on.
        setOnClickListener(mBackImageButton, tvSave, rlAll);
    }


    @Override
    protected void initView(boolean isNeedCompatible, int statusBarHeight) {
        // Pushes the content below the status bar when the base class reports that it must be
        // offset.
        if (isNeedCompatible){
            rootView.setPadding(0,statusBarHeight,0,0);
        }
        // Modes 2, 3, 5, 7 and 8 all get the same title; only 1, 4 and 6 differ.
        if (from == 1) {
            mTitleText.setText("通知类型选择");
        } else if (from == 4) {
            mTitleText.setText("可见角色（可多选）");
        } else if (from == 2 || from == 3) {
            mTitleText.setText("可见位置（可多选）");
        } else if (from == 5 || from == 7 || from == 8) {
            mTitleText.setText("可见位置（可多选）");
        } else if (from == 6) {
            mTitleText.setText("可见方式（仅单选）");
        }
        // Mode 1 hides save and select-all because a row tap returns the choice directly.
        if (from == 1) {
            tvSave.setVisibility(View.GONE);
            rlAll.setVisibility(View.GONE);
            ChooseNoticeType bannerNotice = new ChooseNoticeType();
            bannerNotice.noticeType = "0";
            bannerNotice.noticeTypeName = "弹窗通知";
            ChooseNoticeType carnivalNotice = new ChooseNoticeType();
            carnivalNotice.noticeType = "1";
            carnivalNotice.noticeTypeName = "横幅通知";
            chooseNoticeTypeList.add(bannerNotice);
            chooseNoticeTypeList.add(carnivalNotice);
        } else if (from == 2) {
            tvSave.setVisibility(View.VISIBLE);
            rlAll.setVisibility(View.VISIBLE);
            tvSave.setText("保存确认");
            ChooseNoticeType homeType = new ChooseNoticeType();
            homeType.noticeType = "0";
            homeType.noticeTypeName = "首页";
            ChooseNoticeType detailType = new ChooseNoticeType();
            detailType.noticeType = "1";
            detailType.noticeTypeName = "商品详情";
            ChooseNoticeType activityType = new ChooseNoticeType();
            activityType.noticeType = "2";
            activityType.noticeTypeName = "活动详情";
            ChooseNoticeType billType = new ChooseNoticeType();
            billType.noticeType = "3";
            billType.noticeTypeName = "结算页";
            chooseNoticeTypeList.add(homeType);
            chooseNoticeTypeList.add(detailType);
            chooseNoticeTypeList.add(activityType);
            chooseNoticeTypeList.add(billType);
        } else if (from == 3) {
            tvSave.setVisibility(View.GONE);
            rlAll.setVisibility(View.GONE);
            ChooseNoticeType goodsType = new ChooseNoticeType();
            goodsType.noticeType = "4";
            goodsType.noticeTypeName = "商品列表";
            chooseNoticeTypeList.add(goodsType);
        } else if (from == 4) {
            tvSave.setVisibility(View.VISIBLE);
            rlAll.setVisibility(View.VISIBLE);
            tvSave.setText("保存确认");
            ChooseNoticeType distributorThirdType = new ChooseNoticeType();
            distributorThirdType.noticeType = "distributor_third";
            distributorThirdType.noticeTypeName = "金星";
            ChooseNoticeType distributorSecondType = new ChooseNoticeType();
            distributorSecondType.noticeType = "distributor_second";
            distributorSecondType.noticeTypeName = "银星";
            ChooseNoticeType distributorFirstType = new ChooseNoticeType();
            distributorFirstType.noticeType = "distributor_first";
            distributorFirstType.noticeTypeName = "普标";
            ChooseNoticeType consumerType = new ChooseNoticeType();
            consumerType.noticeType = "consumer";
            consumerType.noticeTypeName = "普通用户";

            chooseNoticeTypeList.add(distributorThirdType);
            chooseNoticeTypeList.add(distributorSecondType);
            chooseNoticeTypeList.add(distributorFirstType);
            chooseNoticeTypeList.add(consumerType);
        }else if (from == 5) {
            tvSave.setVisibility(View.VISIBLE);
            rlAll.setVisibility(View.VISIBLE);
            tvSave.setText("保存确认");
            ChooseNoticeType homeType = new ChooseNoticeType();
            homeType.noticeType = "5";
            homeType.noticeTypeName = "App首页";
            ChooseNoticeType detailType = new ChooseNoticeType();
            detailType.noticeType = "0";
            detailType.noticeTypeName = "小程序首页";
            ChooseNoticeType activityType = new ChooseNoticeType();
            activityType.noticeType = "6";
            activityType.noticeTypeName = "后台首页";
            ChooseNoticeType billType = new ChooseNoticeType();
            billType.noticeType = "1";
            billType.noticeTypeName = "小程序商品详情";
            ChooseNoticeType type4 = new ChooseNoticeType();
            type4.noticeType = "3";
            type4.noticeTypeName = "小程序结算页";
            chooseNoticeTypeList.add(homeType);
            chooseNoticeTypeList.add(detailType);
            chooseNoticeTypeList.add(activityType);
            chooseNoticeTypeList.add(billType);
            chooseNoticeTypeList.add(type4);
        }else if (from == 7) {
            tvSave.setVisibility(View.VISIBLE);
            rlAll.setVisibility(View.GONE);
            tvSave.setText("保存确认");
            ChooseNoticeType homeType = new ChooseNoticeType();
            homeType.noticeType = "4";
            homeType.noticeTypeName = "小程序商城页";
            chooseNoticeTypeList.add(homeType);
        }else if (from == 8) {
            tvSave.setVisibility(View.VISIBLE);
            rlAll.setVisibility(View.GONE);
            tvSave.setText("保存确认");
            ChooseNoticeType homeType = new ChooseNoticeType();
            homeType.noticeType = "5";
            homeType.noticeTypeName = "App首页";
            ChooseNoticeType detailType = new ChooseNoticeType();
            detailType.noticeType = "0";
            detailType.noticeTypeName = "小程序首页";
            ChooseNoticeType activityType = new ChooseNoticeType();
            activityType.noticeType = "6";
            activityType.noticeTypeName = "后台首页";

            chooseNoticeTypeList.add(homeType);
            chooseNoticeTypeList.add(detailType);
            chooseNoticeTypeList.add(activityType);
        }else if (from == 6) {
            tvSave.setVisibility(View.VISIBLE);
            rlAll.setVisibility(View.GONE);
            tvSave.setText("保存确认");
            ChooseNoticeType typeOne = new ChooseNoticeType();
            typeOne.noticeType = "2";
            typeOne.noticeTypeName = "页面弹窗类型一";
            ChooseNoticeType typeTwo = new ChooseNoticeType();
            typeTwo.noticeType = "3";
            typeTwo.noticeTypeName = "页面弹窗类型二";
            ChooseNoticeType typeThree = new ChooseNoticeType();
            typeThree.noticeType = "1";
            typeThree.noticeTypeName = "横幅通知";
            chooseNoticeTypeList.add(typeOne);
            chooseNoticeTypeList.add(typeTwo);
            chooseNoticeTypeList.add(typeThree);
        }
        // A row is ticked if its code appears anywhere in status; for example status "0,3" in mode
        // 2 ticks the rows coded "0" and "3" and leaves "1" and "2" unticked.
        for (int i = 0; i < chooseNoticeTypeList.size(); i++) {
            if (status.contains(chooseNoticeTypeList.get(i).noticeType)) {
                chooseNoticeTypeList.get(i).isChoose = true;
            }
        }
        // isAllChoose becomes false at the first unticked row, so the header box starts checked
        // only when every row is ticked.
        for (int i = 0; i < chooseNoticeTypeList.size(); i++) {
            if (!chooseNoticeTypeList.get(i).isChoose) {
                isAllChoose = false;
                break;
            }
        }
        chAllCheck.setChecked(isAllChoose);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FilterAdapter(chooseNoticeTypeList);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Modes 1 and 3 return the tapped row's code alone, with no save step.
                if (from == 1 || from == 3) {
                    Intent intent = new Intent();
                    intent.putExtra(STATUS, chooseNoticeTypeList.get(position).noticeType);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else if (from == 6) {
                    for (int i = 0; i < chooseNoticeTypeList.size(); i++) {
                        chooseNoticeTypeList.get(i).isChoose = false;
                    }
                    chooseNoticeTypeList.get(position).isChoose = true;
                    adapter.notifyDataSetChanged();
                } else {
                    isAllChoose = true;
                    chooseNoticeTypeList.get(position).isChoose = !chooseNoticeTypeList.get(position).isChoose;
                    adapter.notifyDataSetChanged();
                    for (int i = 0; i < chooseNoticeTypeList.size(); i++) {
                        if (!chooseNoticeTypeList.get(i).isChoose) {
                            isAllChoose = false;
                            break;
                        }
                    }
                    chAllCheck.setChecked(isAllChoose);
                }
            }
        });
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


    /**
     * Renders each row from the shared list: the name, a check box mirroring isChoose, and in mode
     * 6 an "example" link.
     */
    private class FilterAdapter extends BaseQuickAdapter<ChooseNoticeType, BaseViewHolder> {
        public FilterAdapter(List<ChooseNoticeType> data) {
            super(R.layout.item_choose_notice_type, data);
        }

        @Override
        protected void convert(final BaseViewHolder baseViewHolder, ChooseNoticeType chooseNoticeType) {
            TextView tvType = (TextView) baseViewHolder.getView(R.id.tvType);
            TextView tvExample = (TextView) baseViewHolder.getView(R.id.tvExample);
            CheckBox chCheck = (CheckBox) baseViewHolder.getView(R.id.chCheck);

            // Only mode 6 shows the example link; the underline span covers both characters, 0 to
            // 2.
            if (from == 6){
                SpannableString str=new SpannableString("示例");
                str.setSpan(new UnderlineSpan(), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvExample.setText(str);
                tvExample.setVisibility(View.VISIBLE);

                tvExample.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time from the holder, so a reused holder
                        // opens the examples for the row it currently shows.
                        showExampleDialog(baseViewHolder.getAdapterPosition());
                    }
                });
            }else {
                // Hidden in every other mode; setting it each bind matters because holders are
                // reused.
                tvExample.setVisibility(View.GONE);
            }

            tvType.setText(chooseNoticeType.noticeTypeName);
            chCheck.setChecked(chooseNoticeType.isChoose);
        }
    }

    @Override
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.mBackImageButton:
                finish();
                break;
            case R.id.tvSave:
                // Mode 6 returns the first ticked code, or an empty string when none is ticked,
                // and finishes either way.
                if (from == 6){
                    String status = "";
                    for (int i = 0 ; i< chooseNoticeTypeList.size() ; i++){
                        if (chooseNoticeTypeList.get(i).isChoose){
                            status = chooseNoticeTypeList.get(i).noticeType;
                            break;
                        }
                    }
                    Intent intent = new Intent();
                    intent.putExtra(STATUS, status);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }else {
                    // Each ticked code gets a trailing comma, e.g. codes "0" and "3" give "0,3,";
                    // the last comma is cut below to leave "0,3".
                    String status = "";
                    for (int i = 0; i < chooseNoticeTypeList.size(); i++) {
                        if (chooseNoticeTypeList.get(i).isChoose) {
                            status += chooseNoticeTypeList.get(i).noticeType + ",";
                        }
                    }
                    // With nothing ticked a toast is shown and the screen stays open instead of
                    // returning a result.
                    if (TextUtils.isEmpty(status)) {
                        ToastUtils.showShortToast(this, "请选择展示位置");
                    } else {
                        status = status.substring(0, status.length() - 1);
                        Intent intent = new Intent();
                        intent.putExtra(STATUS, status);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }
                }
                break;
            case R.id.rlAll:
                // The flag is flipped rather than read from the check box, then every row is set
                // to match it, so tapping the row ticks all or clears all.
                isAllChoose = !isAllChoose;
                chAllCheck.setChecked(isAllChoose);
                if (isAllChoose) {
                    for (int i = 0; i < chooseNoticeTypeList.size(); i++) {
                        chooseNoticeTypeList.get(i).isChoose = true;
                    }
                } else {
                    for (int i = 0; i < chooseNoticeTypeList.size(); i++) {
                        chooseNoticeTypeList.get(i).isChoose = false;
                    }
                }
                adapter.notifyDataSetChanged();
                break;
        }
    }


    /**
     * Shows a non-cancelable dialog with a pager of sample images chosen by exampleType: 0 gives
     * three, 1 gives five, 2 gives one, and any other value an empty pager. A row of dots tracks
     * the current page.
     */
    public void showExampleDialog(int exampleType){
        AlertDialog mDialog = new AlertDialog.Builder(this).create();
        // The dialog is shown before its window is styled and given its content layout.
        mDialog.show();
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);
        Window window = mDialog.getWindow();
        if (window != null) {
            // A default ColorDrawable is transparent, so only the dialog layout itself is drawn.
            window.setBackgroundDrawable(new ColorDrawable());
            window.setContentView(R.layout.dialog_example);
            List<Integer> imageList = new ArrayList<>(); // 图片资源
            if (exampleType == 0){
                imageList.add(R.mipmap.example_1_1);
                imageList.add(R.mipmap.example_1_2);
                imageList.add(R.mipmap.example_1_3);
            }else if (exampleType == 1){
                imageList.add(R.mipmap.example_2_1);
                imageList.add(R.mipmap.example_2_2);
                imageList.add(R.mipmap.example_2_3);
                imageList.add(R.mipmap.example_2_4);
                imageList.add(R.mipmap.example_2_5);
            }else if (exampleType == 2){
                imageList.add(R.mipmap.example_3_1);
            }
            LinearLayout llPoint = (LinearLayout) window.findViewById(R.id.llPoint);
            ViewPager mViewPager = (ViewPager) window.findViewById(R.id.mViewPager);
            ImageView ivClose = (ImageView) window.findViewById(R.id.ivClose);
            DialogExamplePagerAdapter pagerAdapter = new DialogExamplePagerAdapter(imageList,this);
            mViewPager.setAdapter(pagerAdapter);
            // One shared set of layout params gives every dot 10 px of space on each side.
            LinearLayout.LayoutParams params =new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(10, 0, 10, 0);
                //导航的标签数目跟图片数目是一样的，所以这里循环添加
            final ImageView[] dotViews = new ImageView[imageList.size()];
            for (int i = 0; i < imageList.size(); i++) {
                ImageView imageView = new ImageView(this);
                imageView.setLayoutParams(params);
                imageView.setImageResource(R.drawable.dot_selector_dialog);
                //导航的第一个标签默认是选中状态
                if (i == 0) {
                    imageView.setSelected(true);
                } else {
                    imageView.setSelected(false);
                }
                dotViews[i] = imageView;
                llPoint.addView(imageView);

                //监听ViewPager页面改变的事件，页面改变的时候对应标签也会跟着改变形态
                mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }

                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageSelected(int position) {
                        for (int j = 0; j < dotViews.length; j++) {
                            if (position == j) {
                                //对应的页面标签设置为选中状态
                                dotViews[j].setSelected(true);
                            } else {
                                //不是对应的页面标签则为非选中状态
                                dotViews[j].setSelected(false);
                            }
                        }
                    }
                });

                // With back and outside taps disabled above, this close icon is how the dialog is
                // dismissed.
                ivClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDialog.dismiss();
                    }
                });

            }
        }
    }
}
