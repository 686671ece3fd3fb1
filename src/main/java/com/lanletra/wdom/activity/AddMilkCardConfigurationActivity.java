/*
 * Edits the goods list of one milk card configuration and saves it to the server. The screen is
 * started with a name, a configuration id and a card goods id as extras. When the configuration id
 * is non-empty, loadData fetches the existing goods into milkGoodsList, which the row adapter
 * displays directly. Goods are added from a search screen through onActivityResult, and each row's
 * state is changed, or the row removed, through a bottom dialog. Save asks for confirmation, then
 * posts the whole list and returns RESULT_OK to the caller on success.
 */
package com.lanletra.wdom.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanletra.wdom.R;
import com.lanletra.wdom.api.ApiManager;
import com.lanletra.wdom.bean.BaseInfo;
import com.lanletra.wdom.bean.ChooseNoticeType;
import com.lanletra.wdom.bean.MilkGoodsInfo;
import com.lanletra.wdom.bean.SaveMilkGoodsInfo;
import com.lanletra.wdom.presenter.Presenter;
import com.lanletra.wdom.presenter.PresenterListener;
import com.lanletra.wdom.utils.KeyboardUtils;
import com.lanletra.wdom.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class AddMilkCardConfigurationActivity extends BaseActivity {
    /**
     * Intent extra keys read in initValue; callers such as AddMilkCardTypeActivity fill them
     * before starting this screen.
     */
    public static final String NAME = "name";
    public static final String GOODSID = "goodsId";
    public static final String CARDGOODSID = "cardGoodsId";
    @BindView(R.id.mBackImageButton)
    ImageButton mBackImageButton;
    @BindView(R.id.mTitleText)
    TextView mTitleText;
    @BindView(R.id.tvSave)
    TextView tvSave;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.mRightTextClose)
    TextView mRightTextClose;
    @BindView(R.id.rootView)
    LinearLayout rootView;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * Copies of the three extras. goodsId is sent to the server as cardConfigId, and an empty
     * goodsId means a new configuration with nothing to load.
     */
    private String name;
    private String goodsId;
    private String cardGoodsId;
    /**
     * Backing list shared by reference with goodsAdapter, so it is only changed in place (clear,
     * addAll, add, remove) followed by notifyDataSetChanged; assigning a new list object here
     * would leave the adapter showing the old one.
     */
    private List<MilkGoodsInfo> milkGoodsList = new ArrayList<>();
    private GoodsAdapter goodsAdapter = null;
    /**
     * Both server calls on this screen register their subscriptions here through addSubscription.
     */
    private Presenter mPresenter = new Presenter(this);

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_add_milk_card_configuration;
    }

    @Override
    protected boolean initValue() {
        // getExtras() is dereferenced directly, so the screen must be started with extras; a
        // missing key falls back to an empty string rather than null.
        name= getIntent().getExtras().getString(NAME,"");
        goodsId= getIntent().getExtras().getString(GOODSID,"");
        cardGoodsId= getIntent().getExtras().getString(CARDGOODSID,"");

        return false;
    }

    @Override
    protected void initListener() {
        // Clicks on these three views are routed to onViewClick.
        setOnClickListener(mBackImageButton,tvSave,mRightTextClose);
    }

    @Override
    protected void initView(boolean hasStatusBar, int height) {
        // When the base class reports a status bar, the root is padded by its height so the
        // content starts below it.
        if (hasStatusBar) {
            rootView.setPadding(0, height, 0, 0);
        }
        mTitleText.setText("奶卡配置");
        tvSave.setVisibility(View.VISIBLE);
        mRightTextClose.setVisibility(View.VISIBLE);
        mRightTextClose.setBackgroundResource(R.drawable.bg_333);
        mRightTextClose.setTextColor(ContextCompat.getColor(this, R.color.ff333333));
        tvSave.setText("保存");
        mRightTextClose.setText("增加商品");
        tvName.setText(TextUtils.isEmpty(name) ? "" : name);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        goodsAdapter = new GoodsAdapter();
        mRecyclerView.setAdapter(goodsAdapter);
        // Tapping a row hides the soft keyboard, then opens the status dialog for that row's item.
        goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
                KeyboardUtils.hideSoftInput(AddMilkCardConfigurationActivity.this);
                showDialog(milkGoodsList.get(position));
            }
        });


    }
    /**
     * Shows a bottom sheet of four fixed options for one goods item, with the item's current
     * goodsState ticked, and applies the picked option to that same object.
     */
    public void showDialog(MilkGoodsInfo milkGoodsInfo){
        final AlertDialog mFixDialog = new AlertDialog.Builder(this).create();
        mFixDialog.show();
        mFixDialog.setCancelable(true);
        mFixDialog.setCanceledOnTouchOutside(true);
        Window window = mFixDialog.getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.location_popwindow_anim_style);
            WindowManager.LayoutParams windowParams = window.getAttributes();
            // The dialog window spans the full width, wraps its content height and sits at the
            // bottom; clearing FLAG_ALT_FOCUSABLE_IM restores the default input-method behaviour
            // for it.
            windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            window.setAttributes(windowParams);
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawable(new ColorDrawable());
            window.setContentView(R.layout.dialog_choose_goods_status);
            // The noticeType codes are the values stored in goodsState and later sent in the save
            // payload; "delect" is not stored as a state but acts as a remove action.
            ChooseNoticeType chooseNoticeType = new ChooseNoticeType();
            chooseNoticeType.noticeType="normal";
            chooseNoticeType.noticeTypeName="可选";
            ChooseNoticeType chooseNoticeType1 = new ChooseNoticeType();
            chooseNoticeType1.noticeType="sell_out";
            chooseNoticeType1.noticeTypeName="售罄";
            ChooseNoticeType chooseNoticeType2 = new ChooseNoticeType();
            chooseNoticeType2.noticeType="shelves_out";
            chooseNoticeType2.noticeTypeName="下架";
            ChooseNoticeType chooseNoticeType3 = new ChooseNoticeType();
            chooseNoticeType3.noticeType="delect";
            chooseNoticeType3.noticeTypeName="删除";
            List<ChooseNoticeType> chooseNoticeTypeList = new ArrayList<>();
            chooseNoticeTypeList.add(chooseNoticeType);
            chooseNoticeTypeList.add(chooseNoticeType1);
            chooseNoticeTypeList.add(chooseNoticeType2);
            chooseNoticeTypeList.add(chooseNoticeType3);
            // A local list for the dialog that shadows the activity field of the same name.
            RecyclerView mRecyclerView = (RecyclerView) window.findViewById(R.id.mGoodsRecyclerView);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            GoodsStatusAdapter goodsStatusAdapter = new GoodsStatusAdapter(chooseNoticeTypeList);
            mRecyclerView.setAdapter(goodsStatusAdapter);
            // Ticks the option whose code equals the item's goodsState. For example, "sell_out"
            // ticks the second entry, while a null or unmatched state leaves all four unticked
            // because equals returns false.
            for (int i = 0; i < chooseNoticeTypeList.size(); i++) {
                if(chooseNoticeTypeList.get(i).noticeType.equals(milkGoodsInfo.goodsState)){
                    chooseNoticeTypeList.get(i).isChoose=true;
                }
            }
            goodsStatusAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter baseAdapter, View view, int position) {
                   // Every choice closes the dialog. "delect" removes this exact object from
                   // milkGoodsList, while any other choice overwrites its goodsState; the list is
                   // redrawn in both cases.
                   mFixDialog.dismiss();
                   if(chooseNoticeTypeList.get(position).noticeType.equals("delect")){
                       milkGoodsList.remove(milkGoodsInfo);
                       goodsAdapter.notifyDataSetChanged();
                   }else{
                       milkGoodsInfo.goodsState=chooseNoticeTypeList.get(position).noticeType;
                       goodsAdapter.notifyDataSetChanged();
                   }
                }
            });
        }
    }

    @Override
    protected void loadData() {
        // Only an existing configuration (non-empty goodsId) is fetched; a new one starts with an
        // empty list.
        if(!TextUtils.isEmpty(goodsId)){
            mPresenter.addSubscription( mPresenter. callServerApi(new PresenterListener<List<MilkGoodsInfo>>() {
                @Override
                public Observable<List<MilkGoodsInfo>> apiServer() {
                    return ApiManager.getInstance().getDataService(AddMilkCardConfigurationActivity.this).queryGoodsRelaByCardConfigId(goodsId);
                }

                @Override
                public void onNext(List<MilkGoodsInfo> list) {
                    // The server result replaces the list contents in place, so rows added before
                    // it arrives are dropped.
                    goodsAdapter.loadMoreComplete();
                    milkGoodsList.clear();
                    milkGoodsList.addAll(list);
                    goodsAdapter.notifyDataSetChanged();

                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable throwable, String err) {

                }
            }));
        }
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
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.mBackImageButton:
                finish();
                break;
            case R.id.mRightTextClose:
                // Request code 10 is matched in onActivityResult to append the picked goods.
                startActivityForResult(new Intent(this,SearchMilkCardGoodsActivity.class), 10);
                break;
            case R.id.tvSave:
                // An empty list is refused with a toast, and no confirmation dialog is shown.
                if(milkGoodsList == null || milkGoodsList.size() ==0){
                    ToastUtils.showShortToast(this,"请选择奶卡商品！");
                    return;
                }else {
                    showSaveDialog();
                }
                break;
        }
    }
    /**
     * Non-cancelable confirmation dialog that only its two buttons close. Confirm builds the save
     * payload from the extras and the current milkGoodsList, then posts it.
     */
    public void showSaveDialog() {
        final AlertDialog mDialog = new AlertDialog.Builder(this).create();
        mDialog.show();
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable());
            window.setContentView(R.layout.dialog_common_dec);
            TextView tvContent = (TextView) window.findViewById(R.id.tvContent);
            TextView tvTitle = (TextView) window.findViewById(R.id.tvTitle);
            TextView tvDialogSure = (TextView) window.findViewById(R.id.tvDialogSure);
            TextView tvDialogCancel = (TextView) window.findViewById(R.id.tvDialogCancel);
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText("温馨提示");
            tvContent.setText("确认保存本次更改?");
            tvDialogCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mDialog.dismiss();
                }
            });
            tvDialogSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mDialog.dismiss();
                    SaveMilkGoodsInfo saveMilkGoodsInfo = new SaveMilkGoodsInfo();
                    saveMilkGoodsInfo.cardConfigId=goodsId;
                    saveMilkGoodsInfo.cardGoodsId=cardGoodsId;
                    saveMilkGoodsInfo.cardGoodsName=name;
                    // The live list is sent, including any goodsState changes made in the status
                    // dialog.
                    saveMilkGoodsInfo.pimCardConfigGoodsRelaList=milkGoodsList;
                    mPresenter.addSubscription( mPresenter. callServerApi(new PresenterListener<BaseInfo>() {
                        @Override
                        public Observable<BaseInfo> apiServer() {
                            return ApiManager.getInstance().getDataService(AddMilkCardConfigurationActivity.this).pimCardConfigSave(saveMilkGoodsInfo);
                        }

                        @Override
                        public void onNext(BaseInfo baseInfo) {
                            // Code 200 sets result -1, which equals RESULT_OK, so
                            // AddMilkCardTypeActivity also closes. Any other code shows the server
                            // message and keeps this screen open for another attempt.
                            if(baseInfo.code==200){
                                setResult(-1);
                                finish();
                            }else{
                                ToastUtils.showShortToast(AddMilkCardConfigurationActivity.this,baseInfo.msg);
                            }

                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable throwable, String err) {

                        }
                    }));
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the search screen's request 10 with a non-null
        // "milkGoodsBean" extra changes the list.
        if (requestCode == 10 && resultCode == RESULT_OK) {
            if (data != null && data.getExtras() != null) {
                if (data.getExtras().getSerializable("milkGoodsBean") != null) {
                    MilkGoodsInfo milkGoodsBean = (MilkGoodsInfo) data.getExtras().getSerializable("milkGoodsBean");
                    // The item is appended without a duplicate check, so picking the same goods
                    // twice gives two rows.
                    milkGoodsList.add(milkGoodsBean);
                    goodsAdapter.notifyDataSetChanged();
                }
             }
        }

    }

    /**
     * Row adapter over milkGoodsList that shows goodsCode and a label for goodsState.
     */
    private class GoodsAdapter extends BaseQuickAdapter<MilkGoodsInfo,BaseViewHolder> {
        public GoodsAdapter() {
            super(R.layout.item_milk_goods, milkGoodsList);
        }

        @Override
        protected void convert(BaseViewHolder helper, MilkGoodsInfo item) {
            TextView tvStatus = (TextView)helper.getView(R.id.tvStatus);
            helper.setText(R.id.tvTitle, TextUtils.isEmpty(item.goodsCode) ? "" : item.goodsCode);
            // Labels mirror the dialog options; an empty, null or unrecognised state shows blank
            // text.
            if (TextUtils.isEmpty(item.goodsState)) {
                tvStatus.setText("");
            } else if(item.goodsState.equals("normal")) {
                tvStatus.setText("可选");
            }
            else  if(item.goodsState.equals("sell_out")){
                tvStatus.setText("售罄");
            }
            else  if(item.goodsState.equals("shelves_out")){
                tvStatus.setText("下架");
            }
            else {
                tvStatus.setText("");
            }
        }
    }
    /**
     * Dialog adapter that shows each option's name and sets its checkbox from isChoose, which
     * showDialog sets before display.
     */
    private class GoodsStatusAdapter extends BaseQuickAdapter<ChooseNoticeType,BaseViewHolder> {
        public GoodsStatusAdapter(List<ChooseNoticeType> mChooseNoticeTypeList) {
            super(R.layout.item_choose_notice_type, mChooseNoticeTypeList);
        }

        @Override
        protected void convert(BaseViewHolder helper, ChooseNoticeType item) {
            TextView tvType = (TextView)helper.getView(R.id.tvType);
            CheckBox chCheck = (CheckBox)helper.getView(R.id.chCheck);
            tvType.setText(item.noticeTypeName);
            chCheck.setChecked(item.isChoose);
        }
    }
}
