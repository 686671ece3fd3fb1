/*
 * Screen for editing the delivery details of a card: recipient, phone, three-level area, street
 * address, monthly delivery day and the goods to deliver, then submitting them to the server. The
 * card to edit arrives as a serialized extra; initView copies its values into the form and the
 * shared fields that onViewClick and the dialogs later read. A worker thread builds the province,
 * city and district picker lists from stored JSON and reports back through mHandler, so the area
 * picker only opens after loading finishes. Saving runs validation, then a confirm dialog, then an
 * update call whose result is returned to the caller. A bottom dialog offers two goods modes,
 * switched by choose, shared with both adapters.
 */
package com.lanletra.wdom.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.lanletra.wdom.R;
import com.lanletra.wdom.api.ApiManager;
import com.lanletra.wdom.bean.ChooseGoodsInfo;
import com.lanletra.wdom.bean.GetAddrInfo;
import com.lanletra.wdom.bean.GetMyYearCardInfo;
import com.lanletra.wdom.bean.Goods;
import com.lanletra.wdom.bean.GoodsListInfo;
import com.lanletra.wdom.bean.ItemInfo;
import com.lanletra.wdom.bean.JsonBean;
import com.lanletra.wdom.bean.ResultInfo;
import com.lanletra.wdom.presenter.Presenter;
import com.lanletra.wdom.presenter.PresenterListener;
import com.lanletra.wdom.utils.KeyboardUtils;
import com.lanletra.wdom.utils.SPUtils;
import com.lanletra.wdom.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import rx.Observable;

public class ChangeAddrActivity extends BaseActivity {

    /**
     * Owns the Rx subscriptions for every server call made here: card update, address parsing and
     * the goods requests.
     */
    private Presenter mPresenter = new Presenter(this);

    @BindView(R.id.mBackImageButton)
    ImageButton mBackImageButton;
    @BindView(R.id.tvSave)
    TextView tvSave;
    @BindView(R.id.mTitleText)
    TextView mTitleText;
    @BindView(R.id.rootView)
    LinearLayout rootView;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.tvChooseArea)
    TextView tvChooseArea;
    @BindView(R.id.etAddrDetail)
    EditText etAddrDetail;
    @BindView(R.id.tvGiveup)
    TextView tvGiveup;
    @BindView(R.id.tvChooseGoodName)
    TextView tvChooseGoodName;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvAuto)
    TextView tvAuto;
    @BindView(R.id.etAllInfo)
    EditText etAllInfo;
    @BindView(R.id.tvdesc)
    TextView tvdesc;
    /**
     * Kept as a field rather than a local because both the dialog's listeners and ItemAdapter's
     * plus and minus buttons enable or grey out this confirm button.
     */
    private TextView tvSure;

    /**
     * Message codes for mHandler: start loading the area data, loading finished, and parse
     * failure.
     */
    private static final int MSG_LOAD_DATA = 0x0001;
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    private static final int MSG_LOAD_FAILED = 0x0003;

    private String recipientName; // 收件人名字
    private String recipientPhoneNum; // 收件人手机号
    private String recipientProvince; // 省份
    private String recipientCity;   // 城市
    private String recipientCounty;   // 区
    private String recipientAddressDetail; // 详细信息
    private String appointGoodsId; // 指定商品

    /**
     * Day of the month for delivery, 1 to 28; seeded from the card and replaced by the day picker.
     */
    private int apponint; // 指定配送日期

    /**
     * Card passed in by the caller; its ids (virtual package, goods) are reused when building the
     * update and the goods request.
     */
    private GetMyYearCardInfo getMyYearCardInfo;

    /**
     * Parsed area tree, filled on the worker thread; the three lists below are flattened copies
     * the picker needs, all indexed the same way by province.
     */
    private ArrayList<JsonBean> jsonBeanList = new ArrayList<>();
    /**
     * Province names, one per jsonBeanList entry.
     */
    private ArrayList<String> options1Items = new ArrayList<>();
    /**
     * For each province, its city names; options2Items.get(p).get(c) is city c of province p.
     */
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    /**
     * For each province and city, its district names; options3Items.get(p).get(c).get(d) is
     * district d.
     */
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    /**
     * Labels for the day picker; filled in initView with 28 entries so that index i stands for day
     * i + 1.
     */
    private ArrayList<String> apponintTime = new ArrayList<>();

    /**
     * Currently chosen area parts; seeded from the card so saving without reopening the picker
     * keeps the old area, and overwritten by the picker or the address parser.
     */
    private String proviceStr;
    private String cityStr;
    private String areaStr;

    /**
     * Static, so it is shared by every instance of this screen; set only on the main thread
     * through MSG_LOAD_SUCCESS and checked before the area picker opens.
     */
    private static boolean isLoaded = false;
    /**
     * Set once the loader thread is started; because it is never cleared, a repeated MSG_LOAD_DATA
     * on the same instance does not parse again.
     */
    private Thread thread;
    /**
     * Extra keys: GETMYYEARINFO carries the card in and the updated card back out, GOODSINFO
     * carries a chosen goods item in a returned result.
     */
    public final static String GETMYYEARINFO = "getMyYearCardInfo";
    public final static String GOODSINFO = "goodsInfo";

    /**
     * Created as a field on the main thread, so it handles messages there; the worker thread posts
     * MSG_LOAD_SUCCESS here so isLoaded changes on the UI thread.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_DATA:
                    if (thread == null) {//如果已创建就不再重新创建子线程了
                        isLoaded = false;
                        thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // 写子线程中的操作,解析省市区数据
                                initJsonData();
                            }
                        });
                        thread.start();
                    }
                    break;
                case MSG_LOAD_SUCCESS:
                    isLoaded = true;
                    break;
                case MSG_LOAD_FAILED:
                    break;
            }
        }
    };

    /**
     * Goods dialog mode: 0 means no mode picked yet, 1 means build a custom item combination, 2
     * means pick one ready-made goods entry; both adapters read it.
     */
    private int choose=0;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_change_addr;
    }

    @Override
    protected boolean initValue() {
        // Requires the launching intent to carry a GetMyYearCardInfo under GETMYYEARINFO;
        // appointGoodsId starts as the card's current goods and is what gets sent on save.
        getMyYearCardInfo = (GetMyYearCardInfo) getIntent().getExtras().getSerializable(ChangeAddrActivity.GETMYYEARINFO);
        appointGoodsId=getMyYearCardInfo.getAppointGoodsId();
        return false;
    }

    @Override
    protected void initListener() {
        // All of these clicks are routed to onViewClick.
        setOnClickListener(mBackImageButton, tvSave, tvGiveup, tvChooseArea, tvTime, tvAuto, tvChooseGoodName);

        // The hint text tvdesc is hidden as soon as the free-text box gains focus or its text
        // changes.
        etAllInfo.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    tvdesc.setVisibility(View.GONE);
                }
            }
        });

        etAllInfo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                tvdesc.setVisibility(View.GONE);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s)) {
                    tvdesc.setVisibility(View.GONE);
                }
            }
        });

    }

    @Override
    protected void initView(boolean isInitStatusBar, int statusBarHeight) {
        if (isInitStatusBar) {
            // Pushes the content below the status bar when the base class draws under it.
            rootView.setPadding(0, statusBarHeight, 0, 0);
        }
        mTitleText.setText(" 修改奶卡信息");

        tvChooseGoodName.setText(getMyYearCardInfo.getAppointGoodsName());
        etName.setText(getMyYearCardInfo.getRecipientName());
        etPhone.setText(getMyYearCardInfo.getRecipientPhoneNum());
        etAddrDetail.setText(getMyYearCardInfo.getRecipientAddressDetail());

        proviceStr = getMyYearCardInfo.getRecipientProvince();
        cityStr = getMyYearCardInfo.getRecipientCity();
        areaStr = getMyYearCardInfo.getRecipientCounty();
        // The area label is the three parts joined with no separator, matching what the picker and
        // address parser write.
        tvChooseArea.setText(getMyYearCardInfo.getRecipientProvince() + getMyYearCardInfo.getRecipientCity() + getMyYearCardInfo.getRecipientCounty());

        apponint = getMyYearCardInfo.getAppointShippingDay();
        tvTime.setText("每月" + apponint + "日");

        // Starts the background parse of area data; until it reports success, taps on the area
        // field do nothing.
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);

        // Builds 28 day labels, one per day 1 through 28, for showApponint.
        for (int i = 0; i < 28; i++) {
            apponintTime.add("每月" + (i + 1) + "日");
        }
    }

    @Override
    protected void loadData() {
    }

    private void showCitychoice() {
        // Returns silently while the area lists are still being built, so the picker is never
        // shown with partial data.
        if (!isLoaded) {
            return;
        }
        //条件选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                proviceStr = jsonBeanList.size() > 0 ? jsonBeanList.get(options1).getAreaName() : "";
                cityStr = options2Items.size() > 0 && options2Items.get(options1).size() > 0
                        ? options2Items.get(options1).get(option2) : "";
                areaStr = options2Items.size() > 0 && options3Items.get(options1).size() > 0
                        && options3Items.get(options1).get(option2).size() > 0
                        ? options3Items.get(options1).get(option2).get(options3) : "";

                tvChooseArea.setText(proviceStr + cityStr + areaStr);
            }
        }).build();

        pvOptions.setPicker(options1Items, options2Items, options3Items);
        pvOptions.show();
    }

    private void showApponint() {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // The picker index is zero-based while the day is one-based: choosing index 14
                // stores day 15 and shows the label at index 14.
                apponint = options1 + 1;
                tvTime.setText(apponintTime.get(options1));
            }
        }).build();

        pvOptions.setPicker(apponintTime);
        pvOptions.show();
    }

    /**
     * Runs on the worker thread started by MSG_LOAD_DATA; it only appends to the option lists,
     * which the main thread reads after MSG_LOAD_SUCCESS.
     */
    private void initJsonData() {//解析数据
        // The area JSON comes from the "province" entry of the "ccs" store read through SPUtils,
        // not from the network.
        String JsonData = SPUtils.newInstance(this, "ccs").getString("province");
        jsonBeanList = parseData(JsonData);//用Gson 转成实体
        //添加省数据
        for (int i = 0; i < jsonBeanList.size(); i++) {
            options1Items.add(jsonBeanList.get(i).getAreaName());
            ArrayList<String> cityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三级）
            for (int c = 0; c < jsonBeanList.get(i).getChildAreaList().size(); c++) {//遍历该省份的所有城市
                cityList.add(jsonBeanList.get(i).getChildAreaList().get(c).getAreaName());
                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表
                for (int k = 0; k < jsonBeanList.get(i).getChildAreaList().get(c).getChildAreaList().size(); k++) {
                    City_AreaList.add(jsonBeanList.get(i).getChildAreaList().get(c).getChildAreaList()
                            .get(k).getAreaName());
                }
                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
             }
            options2Items.add(cityList);/*添加城市数据*/
            options3Items.add(Province_AreaList);/*添加地区数据*/
        }
        // Tells the main thread the lists are complete so showCitychoice may open.
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
    }

    /**
     * Converts a JSON array string into JsonBean objects one element at a time by re-serializing
     * each object and handing it to Gson.
     */
    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mHandler.sendEmptyMessage(MSG_LOAD_FAILED);
        }
        return detail;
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
        switch (v.getId()) {
            case R.id.mBackImageButton:
                finish();
                break;
            case R.id.tvSave:
                // The recipient fields are captured here, before the confirm dialog, and those
                // captured values are what the update sends.
                recipientName = etName.getText().toString();
                recipientPhoneNum = etPhone.getText().toString();
                recipientProvince = proviceStr;
                recipientCity = cityStr;
                recipientCounty = areaStr;
                recipientAddressDetail = etAddrDetail.getText().toString();

                if (TextUtils.isEmpty(recipientName)) {
                    ToastUtils.showShortToast(this, "收件人不能为空");
                    return;
                }
                if (TextUtils.isEmpty(recipientPhoneNum)) {
                    ToastUtils.showShortToast(this, "手机号码不能为空");
                    return;
                }
                // matches() must cover the whole string, so this accepts exactly 11 digits
                // starting with 1: "13800000000" passes, a 10-digit or 12-digit number fails.
                if (!recipientPhoneNum.matches("^1[\\d]{10}")) {
                    ToastUtils.showShortToast(this, "请输入正确的手机号");
                    return;
                }
                // All three area parts must be non-empty; an area picked at a level with no
                // children yields an empty part and stops here.
                if (TextUtils.isEmpty(recipientProvince) || TextUtils.isEmpty(recipientCity) || TextUtils.isEmpty(recipientCounty)) {
                    ToastUtils.showShortToast(this, "地区不能为空");
                    return;
                }
                if (TextUtils.isEmpty(recipientAddressDetail)) {
                    ToastUtils.showShortToast(this, "详细地址不能为空");
                    return;
                }
                // Type 0 makes the dialog ask to confirm the change and, on confirm, send the
                // update.
                showUpdateDialog(0);
                break;
            case R.id.tvChooseArea:
                // Hides the keyboard so it does not cover the area picker.
                KeyboardUtils.hideSoftInput(this);
                showCitychoice();
                break;
            case R.id.tvGiveup:
                // Type 1 makes the dialog ask to discard changes and, on confirm, just close the
                // screen.
                showUpdateDialog(1);
                break;
            case R.id.tvTime:
                showApponint();
                break;
            case R.id.tvAuto:
                // Sends the pasted free text to the server's address parser and fills name, phone,
                // detail and the three area parts from the reply; the result still goes through
                // the normal save validation.
                String allInfo = etAllInfo.getText().toString();
                if(TextUtils.isEmpty(allInfo)){
                    ToastUtils.showShortToast(this,"请输入信息");
                }else{
                    mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<GetAddrInfo>() {
                        @Override
                        public Observable<GetAddrInfo> apiServer() {
                            return ApiManager.getInstance().getDataService(ChangeAddrActivity.this).getAddrAnalysis(allInfo);
                        }
                        @Override
                        public void onNext(GetAddrInfo getAddrInfo) {
                            etName.setText(getAddrInfo.name);
                            etPhone.setText(getAddrInfo.tel);
                            etAddrDetail.setText(getAddrInfo.addrStr);
                            tvChooseArea.setText(getAddrInfo.province+getAddrInfo.city+getAddrInfo.region);
                            proviceStr = getAddrInfo.province;
                            cityStr = getAddrInfo.city;
                            areaStr = getAddrInfo.region;
                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e, String s) {

                        }
                    }));
                }
                break;
            case R.id.tvChooseGoodName:
                // Resets the mode so each opening of the goods dialog starts with neither option
                // active.
                choose=0;
                mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<Goods>() {
                    @Override
                    public Observable<Goods> apiServer() {
                        // Loads the customization options for this card's goods; the reply drives
                        // showChooseGoodsDialog.
                        return ApiManager.getInstance().getDataService(ChangeAddrActivity.this).getCustomizeInfo(getMyYearCardInfo.getGoodsId());
                    }

                    @Override
                    public void onNext(Goods goods) {
                        showChooseGoodsDialog(goods);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e, String s) {

                    }
                }));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles a result with request code 10: the returned ChooseGoodsInfo replaces the goods
        // id and name that the save sends and shows.
        if (requestCode == 10 && resultCode == RESULT_OK) {
            ChooseGoodsInfo chooseGoodsInfo = (ChooseGoodsInfo) data.getExtras().getSerializable(ChangeAddrActivity.GOODSINFO);
            appointGoodsId=chooseGoodsInfo.skuGoodsId;
            tvChooseGoodName.setText(chooseGoodsInfo.skuGoodsName);
        }
    }

    public void showUpdateDialog(int type) {
        final int from = type;
        // The dialog cannot be dismissed by back or an outside tap; only its two buttons close it.
        final AlertDialog mDialog = new AlertDialog.Builder(ChangeAddrActivity.this).create();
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
            if (from == 0) {
                tvContent.setText("是否确认当前修改？");
            } else {
                tvContent.setText("是否放弃当前修改？");
            }
            tvDialogSure.setText("确认");
            tvDialogSure.setTextColor(ContextCompat.getColor(this, R.color.ff333333));

            tvDialogCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                }
            });

            tvDialogSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (from == 0) {
                        // The update carries only the virtual package id from the original card
                        // plus the edited values; the delivery day and goods id are read at this
                        // moment, so changes made after tapping save are included.
                        final GetMyYearCardInfo mGetMyYearCardInfo = new GetMyYearCardInfo();
                        mGetMyYearCardInfo.setVirtualPackageId(getMyYearCardInfo.getVirtualPackageId());
                        mGetMyYearCardInfo.setRecipientName(recipientName);
                        mGetMyYearCardInfo.setRecipientPhoneNum(recipientPhoneNum);
                        mGetMyYearCardInfo.setRecipientProvince(recipientProvince);
                        mGetMyYearCardInfo.setRecipientCity(recipientCity);
                        mGetMyYearCardInfo.setRecipientCounty(recipientCounty);
                        mGetMyYearCardInfo.setRecipientAddressDetail(recipientAddressDetail);
                        mGetMyYearCardInfo.setAppointShippingDay(apponint);
                        mGetMyYearCardInfo.setAppointGoodsId(appointGoodsId);

                        mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<GetMyYearCardInfo>() {
                            @Override
                            public Observable<GetMyYearCardInfo> apiServer() {
                                return ApiManager.getInstance().getDataService(ChangeAddrActivity.this).updateYearCard(mGetMyYearCardInfo);
                            }

                            @Override
                            public void onNext(GetMyYearCardInfo mGetMyYearCardInfo1) {
                                ToastUtils.showShortToast(ChangeAddrActivity.this, "修改成功");
                                Intent intent = new Intent();
                                intent.putExtra(GETMYYEARINFO, mGetMyYearCardInfo1);
                                ChangeAddrActivity.this.setResult(RESULT_OK, intent);
                                ChangeAddrActivity.this.finish();
                            }

                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e, String s) {

                            }
                        }));
                    } else {
                        ChangeAddrActivity.this.finish();
                    }
                    // Dismissed right after the request is started, without waiting for its reply.
                    mDialog.dismiss();
                }
            });
        }
    }

    /**
     * Bottom sheet for choosing goods in one of two exclusive modes: adjusting item quantities
     * (choose 1) or picking one goods entry (choose 2). The confirm button starts disabled and
     * each mode's own rules decide when it becomes enabled.
     */
    public void showChooseGoodsDialog(final Goods goods) {
        final AlertDialog mDateDialog = new AlertDialog.Builder(ChangeAddrActivity.this).create();
        mDateDialog.show();
        mDateDialog.setCancelable(true);
        mDateDialog.setCanceledOnTouchOutside(true);
        Window window = mDateDialog.getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.location_popwindow_anim_style);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // Clearing this flag lets the soft keyboard appear for views inside the dialog.
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            window.setAttributes(lp);
            window.setGravity(Gravity.BOTTOM);

            window.setBackgroundDrawable(new ColorDrawable());
            window.setContentView(R.layout.dialog_choose_goods);
            ImageView ivBack = (ImageView) window.findViewById(R.id.ivBack);
            tvSure = (TextView) window.findViewById(R.id.tvSure);
            LinearLayout llChooseOne = (LinearLayout) window.findViewById(R.id.llChooseOne);
            LinearLayout llOne = (LinearLayout) window.findViewById(R.id.llOne);
            LinearLayout llTwo = (LinearLayout) window.findViewById(R.id.llTwo);

            final ImageView ivOne = (ImageView) window.findViewById(R.id.ivOne);
            final ImageView ivTwo = (ImageView) window.findViewById(R.id.ivTwo);
            final TextView tvOne = (TextView) window.findViewById(R.id.tvOne);
            final TextView tvTwo = (TextView) window.findViewById(R.id.tvTwo);

            LinearLayout llChooseTwo = (LinearLayout) window.findViewById(R.id.llChooseTwo);

            RecyclerView mRecyclerView = (RecyclerView) window.findViewById(R.id.mRecyclerView);
            final RecyclerView mOtherRecyclerView = (RecyclerView) window.findViewById(R.id.mOtherRecyclerView);

            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            mOtherRecyclerView.setLayoutManager(new LinearLayoutManager(this));


            // ItemAdapter edits the num fields inside goods.itemList directly, so the same goods
            // object later sent to the server carries the chosen quantities.
            ItemAdapter itemAdapter = new ItemAdapter(goods.itemList, goods);
            mRecyclerView.setAdapter(itemAdapter);

            final GoodsAdapter goodsAdapter = new GoodsAdapter(goods.goodsList);
            mOtherRecyclerView.setAdapter(goodsAdapter);

            // Each section is hidden when its list is null or empty.
            if (goods.itemList == null || goods.itemList.size() == 0) {
                llOne.setVisibility(View.GONE);
            } else {
                llOne.setVisibility(View.VISIBLE);
            }

            if (goods.goodsList == null || goods.goodsList.size() == 0) {
                llTwo.setVisibility(View.GONE);
            } else {
                llTwo.setVisibility(View.VISIBLE);
            }

            if(TextUtils.isEmpty(goods.itemDescribe)){
                tvOne.setText("");
            }else{
                tvOne.setText(goods.itemDescribe);
            }



            goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Taps on the goods list only take effect in mode 2; in that mode exactly one
                    // entry ends up checked and confirm is enabled.
                    if(choose==1||choose==0){

                    }else{
                        for(int i=0;i<goods.goodsList.size();i++){
                            goods.goodsList.get(i).isCheck=false;
                        }
                        goods.goodsList.get(position).isCheck=true;
                        goodsAdapter.notifyDataSetChanged();
                        tvSure.setEnabled(true);
                        tvSure.setBackgroundColor(ContextCompat.getColor(ChangeAddrActivity.this, R.color.ffff3b3b));
                    }
                }
            });

            ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDateDialog.dismiss();
                }
            });

            llChooseOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Switching to mode 1 disables confirm and clears every checked goods entry,
                    // so a previous mode 2 choice is not carried over.
                    if(choose==1){
                        return;
                    }
                    tvSure.setEnabled(false);
                    tvSure.setBackgroundColor(ContextCompat.getColor(ChangeAddrActivity.this, R.color.ff999999));
                    choose=1;
                    ivOne.setImageResource(R.mipmap.icon_choosed);
                    ivTwo.setImageResource(R.mipmap.icon_unchoosed);
                    for(int i=0;goods.goodsList!=null&&i<goods.goodsList.size();i++){
                        goods.goodsList.get(i).isCheck=false;
                    }
                    goodsAdapter.notifyDataSetChanged();
                }
            });

            llChooseTwo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Switching to mode 2 disables confirm and zeroes every item quantity, so the
                    // mode 1 counts are not carried over.
                    if(choose==2){
                        return;
                    }
                    tvSure.setEnabled(false);
                    tvSure.setBackgroundColor(ContextCompat.getColor(ChangeAddrActivity.this, R.color.ff999999));
                    choose=2;
                    ivOne.setImageResource(R.mipmap.icon_unchoosed);
                    ivTwo.setImageResource(R.mipmap.icon_choosed);
                    for(int i=0;goods.itemList!=null&&i<goods.itemList.size();i++){
                        goods.itemList.get(i).num=0;
                    }
                    itemAdapter.notifyDataSetChanged();
                }
            });

            tvSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Mode 1 sends the goods object with its edited quantities; a result of 0
                    // shows the server message and keeps the dialog open, any other result adopts
                    // the returned custom goods and closes it.
                    if(choose==1){
                        mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<ResultInfo>() {
                            @Override
                            public Observable<ResultInfo> apiServer() {
                                return ApiManager.getInstance().getDataService(ChangeAddrActivity.this).getCustomizeGoods(goods);
                            }

                            @Override
                            public void onNext(ResultInfo resultInfo) {
                                if(resultInfo.result==0){
                                    ToastUtils.showShortToast(ChangeAddrActivity.this,resultInfo.msg);
                                }else{
                                    appointGoodsId=resultInfo.customizeGoods.goodsId;
                                    tvChooseGoodName.setText(resultInfo.customizeGoods.goodsName);
                                    mDateDialog.dismiss();
                                }
                            }

                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e, String s) {

                            }
                        }));
                    }else if(choose==2){
                        // Mode 2 adopts the first checked entry; with nothing checked the dialog
                        // still closes and the current goods stay unchanged. With choose 0 the
                        // button does nothing.
                        for(int i=0;i<goods.goodsList.size();i++){
                            if(goods.goodsList.get(i).isCheck){
                                appointGoodsId=goods.goodsList.get(i).goodsId;
                                tvChooseGoodName.setText(goods.goodsList.get(i).goodsName);
                                break;
                            }
                        }
                        mDateDialog.dismiss();
                    }

                }
            });
        }
    }

    /**
     * Shows each goods entry's name and a check mark only when its isCheck flag is set.
     */
    private class GoodsAdapter extends BaseQuickAdapter<GoodsListInfo, BaseViewHolder> {

        public GoodsAdapter(List<GoodsListInfo> data) {
            super(R.layout.item_goods_all, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, GoodsListInfo item) {
            helper.setText(R.id.tvGoodsName, item.goodsName);
            ImageView ivCheck = (ImageView) helper.getView(R.id.ivCheck);
            if(item.isCheck){
                ivCheck.setVisibility(View.VISIBLE);

            }else{
                ivCheck.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows each item with its quantity and plus and minus buttons; quantities change in steps of
     * goods.onceNum and the confirm button is enabled only once the total across all items reaches
     * goods.totalNum.
     */
    private class ItemAdapter extends BaseQuickAdapter<ItemInfo, BaseViewHolder> {
        private Goods goods;

        public ItemAdapter(List<ItemInfo> data, final Goods goods) {
            super(R.layout.item_goods_choose, data);
            this.goods = goods;
        }

        @Override
        protected void convert(BaseViewHolder helper, final ItemInfo item) {
            helper.setText(R.id.tvGoodsName, item.itemName);
            final ImageView ivPlus = (ImageView) helper.getView(R.id.ivPlus);
            ImageView ivReduce = (ImageView) helper.getView(R.id.ivReduce);
            final TextView tvNum = (TextView) helper.getView(R.id.tvNum);
            tvNum.setText("" + item.num);
            ivPlus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Quantity buttons only work in mode 1.
                    if(choose==2||choose==0){
                        return;
                    }
                    int sum = 0;
                    for (int i = 0; i < getData().size(); i++) {
                        sum = sum + getData().get(i).num;
                    }
                    // The limit is checked on the total before adding, so the last step may pass
                    // it: with totalNum 5 and onceNum 2 the total goes 0, 2, 4, 6. With totalNum 6
                    // the third tap reaches 6 and enables confirm; a fourth tap adds nothing and
                    // keeps it enabled.
                    if (sum < goods.totalNum) {
                        item.num = item.num + goods.onceNum;
                        notifyDataSetChanged();
                        int sum1 = 0;
                        for (int i = 0; i < getData().size(); i++) {
                            sum1 = sum1 + getData().get(i).num;
                        }
                        if (sum1 >= goods.totalNum) {
                            tvSure.setEnabled(true);
                            tvSure.setBackgroundColor(ContextCompat.getColor(ChangeAddrActivity.this, R.color.ffff3b3b));
                        } else {
                            tvSure.setEnabled(false);
                            tvSure.setBackgroundColor(ContextCompat.getColor(ChangeAddrActivity.this, R.color.ff999999));
                        }
                    } else {
                        tvSure.setEnabled(true);
                        tvSure.setBackgroundColor(ContextCompat.getColor(ChangeAddrActivity.this, R.color.ffff3b3b));
                    }
                }
            });
            ivReduce.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(choose==2||choose==0){
                        return;
                    }
                    // A quantity is reduced only by a full step, so it never goes below zero;
                    // dropping the total under totalNum disables confirm again.
                    if (item.num >= goods.onceNum) {
                        item.num = item.num - goods.onceNum;
                        notifyDataSetChanged();
                        int sum1 = 0;
                        for (int i = 0; i < getData().size(); i++) {
                            sum1 = sum1 + getData().get(i).num;
                        }
                        if (sum1 >= goods.totalNum) {
                            tvSure.setEnabled(true);
                            tvSure.setBackgroundColor(ContextCompat.getColor(ChangeAddrActivity.this, R.color.ffff3b3b));
                        } else {
                            tvSure.setEnabled(false);
                            tvSure.setBackgroundColor(ContextCompat.getColor(ChangeAddrActivity.this, R.color.ff999999));
                        }
                    } else {
                        tvSure.setEnabled(false);
                        tvSure.setBackgroundColor(ContextCompat.getColor(ChangeAddrActivity.this, R.color.ff999999));
                    }
                }
            });
        }
    }

}
