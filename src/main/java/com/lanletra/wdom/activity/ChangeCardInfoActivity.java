/*
 * Lets the user edit the recipient, region, monthly shipping day and chosen goods of the card
 * named by the virtualPackageId extra, then sends the changes to the server. loadData fetches the
 * current card, fills the form, and seeds each Orgin/New pair of fields. The region picker reads
 * province data that initJsonData parses on a worker thread, which mHandler starts and marks as
 * finished through isLoaded. The shipping-day picker and the save button both go through
 * showApponintDialog, whose confirm button either records the day or calls save. The goods dialog
 * builds a custom mix (choose 1, ItemAdapter) or picks a listed item (choose 2, GoodsAdapter);
 * both paths write appointGoodsIdNew, which save sends along with the form fields.
 */
package com.lanletra.wdom.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.lanletra.wdom.utils.OATimeUtils;
import com.lanletra.wdom.utils.SPUtils;
import com.lanletra.wdom.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import rx.Observable;

/**
 * Screen for changing a card's delivery details, built on BaseActivity's layout and setup hooks
 * (getLayoutRes, initValue, initListener, initView, loadData) and its onViewClick dispatch.
 */
public class ChangeCardInfoActivity extends BaseActivity {
    /**
     * Intent extra key for the card id that initValue reads from the launching intent.
     */
    public static final String VIRTUALPACKAGEID = "virtualPackageId";
    /**
     * Result extra key under which save returns the updated card from the server.
     */
    public static final String GETMYYEARINFO = "getMyYearCardInfo";
    /**
     * Extra key for the ChooseGoodsInfo that onActivityResult reads for request code 10.
     */
    public static final String GOODSINFO = "goodsInfo";
    /**
     * MSG_LOAD_DATA makes mHandler start the region-parsing thread; MSG_LOAD_SUCCESS sets isLoaded
     * so the region picker may open.
     */
    private static final int MSG_LOAD_DATA = 0x0001;
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    private final static int MSG_LOAD_FAILED = 0x0003;
    /**
     * These views are injected by ButterKnife from the layout ids. Each tv* label next to an input
     * is shown only while that input has focus or holds text.
     */
    @BindView(R.id.rootView)
    LinearLayout rootView;
    @BindView(R.id.bgTitleBar)
    RelativeLayout bgTitleBar;
    @BindView(R.id.mBackImageButton)
    ImageButton mBackImageButton;
    @BindView(R.id.mTitleText)
    TextView mTitleText;
    @BindView(R.id.etAllInfo)
    EditText etAllInfo;
    @BindView(R.id.tvAuto)
    TextView tvAuto;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvChooseArea)
    TextView tvChooseArea;
    @BindView(R.id.tvArea)
    TextView tvArea;
    @BindView(R.id.etAddrDetail)
    EditText etAddrDetail;
    @BindView(R.id.tvAddrDetail)
    TextView tvAddrDetail;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvSendTime)
    TextView tvSendTime;
    @BindView(R.id.tvSave)
    TextView tvSave;
    @BindView(R.id.rlSure)
    RelativeLayout rlSure;
    @BindView(R.id.tvChooseGoodName)
    TextView tvChooseGoodName;
    @BindView(R.id.tvChooseGoodNameTitle)
    TextView tvChooseGoodNameTitle;
    @BindView(R.id.ivFinish)
    ImageView ivFinish;
    @BindView(R.id.tvdesc)
    TextView tvdesc;
    /**
     * An empty id makes loadData skip its request, so the form stays blank.
     */
    private String virtualPackageId = "";
    private Presenter mPresenter = new Presenter(this);
    /**
     * Card returned by loadData. save reads virtualPackageId from it and the goods dialog reads
     * goodsId from it, so both need onNext to have run first.
     */
    private GetMyYearCardInfo getMyYearCardInfo;
    /**
     * Parallel region lists filled by initJsonData. options2Items.get(p) holds the city names of
     * province p, and options3Items.get(p).get(c) holds the districts of that city, so picker
     * indices line up across all three.
     */
    private ArrayList<JsonBean> jsonBeanList = new ArrayList<>();
    private ArrayList<String> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    /**
     * Labels for the day picker. Index i stands for day i + 1, so index 0 is day 1.
     */
    private ArrayList<String> apponintTime = new ArrayList<>();

    /**
     * Orgin fields keep the region as loaded and New fields keep the current selection. Only
     * areaStrOrgin and areaStrNew start as ""; the others stay null until loadData sets them.
     */
    private String proviceStrOrgin, cityStrOrgin, areaStrOrgin = "", proviceStrNew, cityStrNew, areaStrNew = "";
    /**
     * Recipient values as loaded; save compares them with the form text to decide whether to
     * confirm first.
     */
    private String name, mobile, detailAddress = "";
    /**
     * appointGoodsIdNew changes through the goods dialog or onActivityResult; the Orgin copy
     * detects that change at save time.
     */
    private String appointGoodsIdOrgin = "", appointGoodsIdNew = "";
    /**
     * Date of the last order, or "" when none exists; showApponint uses it to pick which notice to
     * show.
     */
    private String lastOrderTime = "";
    /**
     * apponint is the chosen day (1 to 28), and 0 means no day is set yet. apponintOrgin is the
     * day the server returned.
     */
    private int apponint, apponintOrgin;

    /**
     * Set once and never cleared, so each activity instance parses the region data at most once.
     */
    private Thread thread;

    /**
     * Being static, this flag is shared by every instance of the class. MSG_LOAD_DATA resets it to
     * false before parsing starts.
     */
    private static boolean isLoaded = false;

    /**
     * Goods dialog mode: 0 means nothing chosen, 1 means custom mix, 2 means a listed item. Both
     * adapters read it to decide whether taps count.
     */
    private int choose = 0;
    /**
     * Confirm button of the open goods dialog, kept in a field so ItemAdapter can enable or
     * disable it.
     */
    private TextView tvSure;
    /**
     * Built without an explicit Looper during activity construction, so messages are handled on
     * the main thread. This includes MSG_LOAD_SUCCESS posted from the parse thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_DATA:
                    // The null check keeps repeated MSG_LOAD_DATA messages from starting a second
                    // parse into the same lists.
                    if (thread == null) {
                        isLoaded = false;
                        thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // Runs off the main thread; initJsonData reports back through
                                // mHandler when it finishes.
                                initJsonData();
                            }
                        });
                        thread.start();
                    }
                    break;
                case MSG_LOAD_SUCCESS:
                    // From here on, showCitychoice opens the picker instead of showing the wait
                    // toast.
                    isLoaded = true;
                    break;
            }
        }
    };

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_change_card_info;
    }

    @Override
    protected boolean initValue() {
        // The launching intent must carry extras; the id read here decides whether loadData sends
        // a request.
        virtualPackageId = getIntent().getExtras().getString(VIRTUALPACKAGEID);
        return false;
    }

    @Override
    protected void initListener() {
        bgTitleBar.setBackgroundColor(ContextCompat.getColor(ChangeCardInfoActivity.this, R.color.ffF7F5F6));

        // Registers the clickable views whose clicks are handled in onViewClick.
        setOnClickListener(mBackImageButton, rlSure, tvChooseArea, tvTime, tvAuto, tvChooseGoodName);

        // tvdesc is a hint for the paste box; it hides on focus or on typing and is never shown
        // again from this code.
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
        // Floating-label pattern: focus shows the label and clears the hint. Losing focus with
        // empty text hides the label and restores the hint; losing focus with text keeps the
        // label.
        etPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    tvPhone.setVisibility(View.VISIBLE);
                    etPhone.setHint("");
                } else {
                    if (TextUtils.isEmpty(etPhone.getText().toString())) {
                        tvPhone.setVisibility(View.GONE);
                        etPhone.setHint("收件人电话");
                    } else {
                        tvPhone.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        etName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    tvName.setVisibility(View.VISIBLE);
                    etName.setHint("");
                } else {
                    if (TextUtils.isEmpty(etName.getText().toString())) {
                        tvName.setVisibility(View.GONE);
                        etName.setHint("收件人姓名");
                    } else {
                        tvName.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        etAddrDetail.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    tvAddrDetail.setVisibility(View.VISIBLE);
                    etAddrDetail.setHint("");
                } else {
                    if (TextUtils.isEmpty(etAddrDetail.getText().toString())) {
                        tvAddrDetail.setVisibility(View.GONE);
                        etAddrDetail.setHint("收件人详细地址");
                    } else {
                        tvAddrDetail.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        // Keeps the area label in step with the region text however it is set: by loadData, the
        // picker or auto-fill.
        tvChooseArea.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(tvChooseArea.getText().toString())) {
                    tvArea.setVisibility(View.GONE);
                } else {
                    tvArea.setVisibility(View.VISIBLE);
                }
            }
        });
        // The send-time label appears once the day picker or loadData puts text in tvTime.
        tvTime.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(tvTime.getText().toString())) {
                    tvSendTime.setVisibility(View.GONE);
                } else {
                    tvSendTime.setVisibility(View.VISIBLE);
                }
            }
        });


        // The goods title appears once a goods name is set by loadData, the goods dialog or
        // onActivityResult.
        tvChooseGoodName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(tvChooseGoodName.getText().toString())) {
                    tvChooseGoodNameTitle.setVisibility(View.GONE);
                } else {
                    tvChooseGoodNameTitle.setVisibility(View.VISIBLE);
                }
            }
        });
        // These watchers cover text set from code (loadData, auto-fill) without focus, which the
        // focus listeners above would miss.
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(etName.getText().toString())) {
                    tvName.setVisibility(View.GONE);
                } else {
                    tvName.setVisibility(View.VISIBLE);
                }
            }
        });
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(etPhone.getText().toString())) {
                    tvPhone.setVisibility(View.GONE);
                } else {
                    tvPhone.setVisibility(View.VISIBLE);
                }
            }
        });
        etAddrDetail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(etAddrDetail.getText().toString())) {
                    tvAddrDetail.setVisibility(View.GONE);
                } else {
                    tvAddrDetail.setVisibility(View.VISIBLE);
                }
            }
        });

        // Starts parsing region data during setup so the picker is usually ready before the user
        // taps it.
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);

        // Only 28 entries exist, so days 29 to 31 cannot be chosen. Entry i reads "每月" + (i + 1) +
        // "日".
        for (int i = 0; i < 28; i++) {
            apponintTime.add("每月" + (i + 1) + "日");
        }
    }

    @Override
    protected void initView(boolean needPadding, int padding) {
        if (needPadding) {
            // Shifts the content down by the padding the base class passes in when it asks for it.
            rootView.setPadding(0, padding, 0, 0);
        }
        mTitleText.setText("更改奶卡信息");
    }

    /**
     * Opens the three-level region picker. Until isLoaded is true it only shows a wait toast,
     * because the option lists are still being filled on the worker thread.
     */
    private void showCitychoice() {
        if (!isLoaded) {
            ToastUtils.showShortToast(ChangeCardInfoActivity.this, "数据加载中，请稍后");
            return;
        }
        OptionsPickerView pvCustomOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Each level falls back to "" when its list is empty. For example, options 2, 0, 5
                // take province jsonBeanList[2], city options2Items[2][0] and district
                // options3Items[2][0][5].
                proviceStrNew = jsonBeanList.size() > 0 ? jsonBeanList.get(options1).getAreaName() : "";
                cityStrNew = options2Items.size() > 0
                        && options2Items.get(options1).size() > 0
                        ? options2Items.get(options1).get(options2) : "";
                areaStrNew = options2Items.size() > 0
                        && options3Items.get(options1).size() > 0
                        && options3Items.get(options1).get(options2).size() > 0
                        ? options3Items.get(options1).get(options2).get(options3) : "";
                // The three names are joined without a separator for display, while the New fields
                // keep them apart for save.
                tvChooseArea.setText(proviceStrNew + cityStrNew + areaStrNew);

            }
        }).build();

        pvCustomOptions.setPicker(options1Items, options2Items, options3Items);//添加数据源
        pvCustomOptions.show();
    }

    /**
     * Day picker. It chooses between notice 1 (changes apply to this month's shipment) and notice
     * 2 (changes apply from next month) before showApponintDialog records the day.
     */
    private void showApponint() {

        OptionsPickerView options = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // With no previous order, only today's day of month matters. If today is the 10th,
                // picking index 11 (day 12) gives 12 > 10 and notice 1, while picking day 10 gives
                // notice 2.
                if (TextUtils.isEmpty(lastOrderTime)) {
                    if (options1 + 1 > Integer.valueOf(OATimeUtils.getTime(System.currentTimeMillis(), "dd"))) {
                        showApponintDialog(1, options1);
                    } else {
                        showApponintDialog(2, options1);
                    }
                } else {
                    // If a previous order exists and falls in the current year and month, every
                    // choice shows notice 2.
                    String lastTime = OATimeUtils.getTime(lastOrderTime, "yyyy-MM");
                    long currentTimeMillis = System.currentTimeMillis();
                    String nowTime = OATimeUtils.getTime(currentTimeMillis, "yyyy-MM");
                    if (lastTime.equals(nowTime)) {
                        showApponintDialog(2, options1);
                    } else {
                        String nowDay = OATimeUtils.getTime(currentTimeMillis, "dd");
                        // Here the last order is from another month. A day after today means this
                        // month's shipment is still ahead, so the new day takes effect now; today or
                        // an earlier day means it takes effect next month.
                        if (options1 + 1 > Integer.valueOf(nowDay)) {
                            showApponintDialog(1, options1);
                        } else {
                            // This test is the exact negation of the one above, so the else branch
                            // always reaches notice 2.
                            if (options1 + 1 <= Integer.valueOf(nowDay)) {
                                showApponintDialog(2, options1);
                            }
                        }
                    }
                }

            }
        }).build();
        options.setPicker(apponintTime);
        options.show();
    }

    /**
     * Confirmation dialog. from 1 and 2 are the day-picker notices and record day options1 + 1 on
     * confirm; from 3 is the save-button notice and calls save on confirm. options1 is a
     * zero-based index into apponintTime.
     */
    public void showApponintDialog(int from, int options1) {
        AlertDialog mDialog;
        mDialog = new AlertDialog.Builder(ChangeCardInfoActivity.this).create();
        // Shown before its window is configured, so the custom layout set below replaces the
        // dialog's default content.
        mDialog.show();
        // Only the two buttons can close this dialog; back and outside taps are blocked.
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);
        Window window = mDialog.getWindow();
        if (window != null) {
            // An empty ColorDrawable gives the window a transparent background, so only the
            // layout's own shape shows.
            window.setBackgroundDrawable(new ColorDrawable());
            window.setContentView(R.layout.dialog_refuse);
            TextView tvContent = (TextView) window.findViewById(R.id.tvContent);
            final TextView tvDialogSure = (TextView) window.findViewById(R.id.tvDialogSure);
            TextView tvDialogCancel = (TextView) window.findViewById(R.id.tvDialogCancel);
            if (from == 1) {
                tvContent.setText("根据您选择的发货时间，本次修改的所有信息将于本月发货时即生效。是否确认选择？");
            } else if (from == 2) {
                tvContent.setText("根据您选择的发货时间，本次修改的所有信息将于下月发货时生效。本月如有未发订单则仍按修改前信息发货，是否确认选择？\n如需修改本月奶卡发货信息，请选择本月其他可发货日期。");
            } else if (from == 3) {
                //订单修改
                tvContent.setText("您修改的信息将在最近一次发货中生效，是否确认修改？");
            }
            // The buttons' roles are the opposite of their ids: tvDialogSure reads "重新选择" and only
            // closes the dialog, while tvDialogCancel reads "确定" and applies the choice.
            tvDialogSure.setText("重新选择");
            tvDialogCancel.setText("确定");

            tvDialogCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                    if (from == 3) {
                        save();
                    } else {
                        // For example, options1 9 sets apponint to 10 and the text to "每月10日".
                        // Nothing is sent until save runs.
                        apponint = options1 + 1;
                        tvTime.setText(apponintTime.get(options1));
                    }
                }
            });
            tvDialogSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                }
            });

        }
    }

    /**
     * Runs on the parse thread. It reads the cached province JSON from SPUtils and appends to the
     * option lists, which is why mHandler allows only one run.
     */
    private void initJsonData() {//解析数据
        String result = SPUtils.newInstance(this, "ccs").getString("province");
        Log.e("wfxffff", result);
        ArrayList<JsonBean> jsonBean = parseData(result);//用Gson 转成实体
        // The bean list is replaced, but the options lists are added to, so a second run would
        // duplicate every entry.
        jsonBeanList = jsonBean;
        // For each province, it builds the city list and a matching list of district lists, so
        // city c and its districts share index c.
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            options1Items.add(jsonBean.get(i).getAreaName());

            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）

            for (int c = 0; c < jsonBean.get(i).getChildAreaList().size(); c++) {//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getChildAreaList().get(c).getAreaName();
                CityList.add(CityName);//添加城市

                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表
                for (int chindIndex = 0; chindIndex < jsonBean.get(i).getChildAreaList().get(c).getChildAreaList().size(); chindIndex++) {
                    String AreaName = jsonBean.get(i).getChildAreaList().get(c).getChildAreaList().get(chindIndex).getAreaName();
                    City_AreaList.add(AreaName);//添加该城市所有地区数据
                }
                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }
            options2Items.add(CityList);
            options3Items.add(Province_AreaList);

        }
        // Posts to the main-thread handler, which sets isLoaded there.
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
    }

    /**
     * Expects a JSON array of area objects and maps each with Gson. On any exception it returns
     * the items parsed so far, which may be none, and posts MSG_LOAD_FAILED.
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
    protected void loadData() {
        // With no card id there is nothing to fetch and the form stays empty.
        if (!TextUtils.isEmpty(virtualPackageId)) {
            // The presenter takes the request from apiServer and delivers the response to onNext
            // or the failure to onError; the subscription is tracked through addSubscription.
            mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<GetMyYearCardInfo>() {

                @Override
                public Observable<GetMyYearCardInfo> apiServer() {
                    return ApiManager.getInstance().getDataService(ChangeCardInfoActivity.this).getMyYearCard(virtualPackageId);
                }

                @Override
                public void onNext(GetMyYearCardInfo getMyYearCardInfo) {
                    // Each Orgin and New pair is seeded from the same response, so an untouched
                    // form compares equal in the save check. The other strings that come back empty
                    // or null are stored as "", so the later equals calls have a non-null value on
                    // that side; the goods ids are kept as returned and compared null-safely.
                    ChangeCardInfoActivity.this.getMyYearCardInfo = getMyYearCardInfo;
                    appointGoodsIdNew = ChangeCardInfoActivity.this.getMyYearCardInfo.getAppointGoodsId();
                    appointGoodsIdOrgin = ChangeCardInfoActivity.this.getMyYearCardInfo.getAppointGoodsId();
                    name = TextUtils.isEmpty(ChangeCardInfoActivity.this.getMyYearCardInfo.getRecipientName()) ? "" : ChangeCardInfoActivity.this.getMyYearCardInfo.getRecipientName();
                    mobile = TextUtils.isEmpty(ChangeCardInfoActivity.this.getMyYearCardInfo.getRecipientPhoneNum()) ? "" : ChangeCardInfoActivity.this.getMyYearCardInfo.getRecipientPhoneNum();
                    detailAddress = TextUtils.isEmpty(ChangeCardInfoActivity.this.getMyYearCardInfo.getRecipientAddressDetail()) ? "" : ChangeCardInfoActivity.this.getMyYearCardInfo.getRecipientAddressDetail();
                    lastOrderTime = TextUtils.isEmpty(getMyYearCardInfo.lastOrderTime) ? "" : getMyYearCardInfo.lastOrderTime;
                    tvChooseGoodName.setText(TextUtils.isEmpty(ChangeCardInfoActivity.this.getMyYearCardInfo.getAppointGoodsName()) ? "" : ChangeCardInfoActivity.this.getMyYearCardInfo.getAppointGoodsName());
                    etName.setText(TextUtils.isEmpty(ChangeCardInfoActivity.this.getMyYearCardInfo.getRecipientName()) ? "" : ChangeCardInfoActivity.this.getMyYearCardInfo.getRecipientName());
                    etPhone.setText(TextUtils.isEmpty(ChangeCardInfoActivity.this.getMyYearCardInfo.getRecipientPhoneNum()) ? "" : ChangeCardInfoActivity.this.getMyYearCardInfo.getRecipientPhoneNum());
                    etAddrDetail.setText(TextUtils.isEmpty(ChangeCardInfoActivity.this.getMyYearCardInfo.getRecipientAddressDetail()) ? "" : ChangeCardInfoActivity.this.getMyYearCardInfo.getRecipientAddressDetail());

                    proviceStrOrgin = TextUtils.isEmpty(ChangeCardInfoActivity.this.getMyYearCardInfo.getRecipientProvince()) ? "" : ChangeCardInfoActivity.this.getMyYearCardInfo.getRecipientProvince();
                    cityStrOrgin = TextUtils.isEmpty(ChangeCardInfoActivity.this.getMyYearCardInfo.getRecipientCity()) ? "" : ChangeCardInfoActivity.this.getMyYearCardInfo.getRecipientCity();
                    areaStrOrgin = TextUtils.isEmpty(ChangeCardInfoActivity.this.getMyYearCardInfo.getRecipientCounty()) ? "" : ChangeCardInfoActivity.this.getMyYearCardInfo.getRecipientCounty();

                    proviceStrNew = TextUtils.isEmpty(ChangeCardInfoActivity.this.getMyYearCardInfo.getRecipientProvince()) ? "" : ChangeCardInfoActivity.this.getMyYearCardInfo.getRecipientProvince();
                    cityStrNew = TextUtils.isEmpty(ChangeCardInfoActivity.this.getMyYearCardInfo.getRecipientCity()) ? "" : ChangeCardInfoActivity.this.getMyYearCardInfo.getRecipientCity();
                    areaStrNew = TextUtils.isEmpty(ChangeCardInfoActivity.this.getMyYearCardInfo.getRecipientCounty()) ? "" : ChangeCardInfoActivity.this.getMyYearCardInfo.getRecipientCounty();

                    tvChooseArea.setText(proviceStrOrgin + cityStrOrgin + areaStrOrgin);

                    // An empty recipient name is treated as a card never filled in. No day is
                    // shown, apponint stays 0 so save requires a day, and the button stays enabled
                    // without a count.
                    if (TextUtils.isEmpty(ChangeCardInfoActivity.this.getMyYearCardInfo.getRecipientName())) {
                        tvTime.setText("");
                        tvSave.setText("确认");
                        rlSure.setBackgroundColor(ContextCompat.getColor(ChangeCardInfoActivity.this, R.color.ffff3b3b));
                        ivFinish.setVisibility(View.VISIBLE);
                        rlSure.setEnabled(true);
                    } else {
                        apponint = ChangeCardInfoActivity.this.getMyYearCardInfo.getAppointShippingDay();
                        apponintOrgin = ChangeCardInfoActivity.this.getMyYearCardInfo.getAppointShippingDay();
                        tvTime.setText("每月" + apponint + "日");
                        // Remaining edits = getUpdateMax() - getUpdateCount(). With max 3 and
                        // count 1 the button shows 2 left and stays enabled; at 0 or below it
                        // turns grey and is disabled.
                        if (ChangeCardInfoActivity.this.getMyYearCardInfo.getUpdateMax() - ChangeCardInfoActivity.this.getMyYearCardInfo.getUpdateCount() > 0) {
                            tvSave.setText("确认( 剩余修改次数" + (ChangeCardInfoActivity.this.getMyYearCardInfo.getUpdateMax() - ChangeCardInfoActivity.this.getMyYearCardInfo.getUpdateCount()) + "次)");
                            rlSure.setBackgroundColor(ContextCompat.getColor(ChangeCardInfoActivity.this, R.color.ffff3b3b));
                            ivFinish.setVisibility(View.VISIBLE);
                            rlSure.setEnabled(true);
                        } else {
                            // A negative remaining count is shown as 0 instead of the raw
                            // difference.
                            if (ChangeCardInfoActivity.this.getMyYearCardInfo.getUpdateMax() - ChangeCardInfoActivity.this.getMyYearCardInfo.getUpdateCount() < 0) {
                                tvSave.setText("确认(剩余修改次数0次)");
                            } else {
                                tvSave.setText("确认(" + "剩余修改次数" + (ChangeCardInfoActivity.this.getMyYearCardInfo.getUpdateMax() - ChangeCardInfoActivity.this.getMyYearCardInfo.getUpdateCount()) + "次)");
                            }

                            rlSure.setBackgroundColor(ContextCompat.getColor(ChangeCardInfoActivity.this, R.color.ff999999));
                            ivFinish.setVisibility(View.GONE);
                            rlSure.setEnabled(false);
                        }
                    }


                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e, String msg) {
                    // Without the card data the form cannot be saved, so any load failure closes
                    // the screen after showing the server message, if there is one.
                    if (!TextUtils.isEmpty(msg)) {
                        ToastUtils.showShortToast(ChangeCardInfoActivity.this, msg);
                    }
                    finish();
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
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.mBackImageButton:
                // Back returns RESULT_OK with no data, just like the hardware back key in
                // onKeyDown.
                setResult(Activity.RESULT_OK);
                finish();
                break;
            case R.id.rlSure:
                String recipientName = etName.getText().toString();
                String recipientPhone = etPhone.getText().toString();
                String addrDetail = etAddrDetail.getText().toString();

                // Checks run in this order: name, phone, all three region parts, detail address,
                // day. The first failure shows a toast and stops the save.
                if (TextUtils.isEmpty(recipientName)) {
                    ToastUtils.showShortToast(ChangeCardInfoActivity.this, "收件人不能为空");
                    return;
                }
                if (TextUtils.isEmpty(recipientPhone)) {
                    ToastUtils.showShortToast(ChangeCardInfoActivity.this, "手机号码不能为空");
                    return;
                }
                // Uses the New region parts from loadData, the picker or auto-fill. Picking a
                // province that has no cities leaves cityStrNew "" and stops here.
                if (TextUtils.isEmpty(proviceStrNew)
                        || TextUtils.isEmpty(cityStrNew)
                        || TextUtils.isEmpty(areaStrNew)) {
                    ToastUtils.showShortToast(ChangeCardInfoActivity.this, "地区不能为空");
                    return;
                }
                if (TextUtils.isEmpty(addrDetail)) {
                    ToastUtils.showShortToast(ChangeCardInfoActivity.this, "详细地址不能为空");
                    return;
                }

                // apponint is 0 only when the card had no recipient and no day has been picked
                // since.
                if (apponint == 0) {
                    ToastUtils.showShortToast(ChangeCardInfoActivity.this, "请选择商品发货时间");
                    return;
                }

                OATimeUtils.getTime(lastOrderTime, "dd");
                // A changed day was already confirmed in the day picker, so it saves directly.
                // With the day unchanged, an untouched form also saves directly. For example,
                // keeping day 15 but editing the phone shows notice 3 for index 14, and confirming
                // it calls save.
                if (apponint == apponintOrgin) {
                    if (name.equals(recipientName)
                            && mobile.equals(recipientPhone)
                            && detailAddress.equals(addrDetail)
                            && proviceStrNew.equals(proviceStrOrgin)
                            && cityStrNew.equals(cityStrOrgin)
                            && areaStrNew.equals(areaStrOrgin)
                            && TextUtils.equals(appointGoodsIdOrgin, appointGoodsIdNew)) {
                        save();
                    } else {
                        showApponintDialog(3, apponint - 1);
                    }
                } else {
                    save();
                }


                break;
            case R.id.tvAuto:
                // Auto-fill sends the pasted free text to the address-analysis service. The reply
                // fills the inputs and the New region parts, and errors are ignored.
                String allInfo = etAllInfo.getText().toString();
                if (TextUtils.isEmpty(allInfo)) {
                    ToastUtils.showShortToast(ChangeCardInfoActivity.this, "请输入信息");
                    return;
                }
                mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<GetAddrInfo>() {

                    @Override
                    public Observable<GetAddrInfo> apiServer() {
                        return ApiManager.getInstance().getDataService(ChangeCardInfoActivity.this).getAddrAnalysis(allInfo);
                    }

                    @Override
                    public void onNext(GetAddrInfo getAddrInfo) {
                        etName.setText(getAddrInfo.name);
                        etPhone.setText(getAddrInfo.tel);
                        etAddrDetail.setText(getAddrInfo.addrStr);
                        tvChooseArea.setText(getAddrInfo.province + getAddrInfo.city + getAddrInfo.region);
                        // Updating the New parts matters because save and the change check read
                        // these fields, not tvChooseArea's text.
                        proviceStrNew = getAddrInfo.province;
                        cityStrNew = getAddrInfo.city;
                        areaStrNew = getAddrInfo.region;
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e, String msg) {

                    }
                }));
                break;
            case R.id.tvChooseArea:
                // Hides the keyboard so it does not cover the picker.
                KeyboardUtils.hideSoftInput(ChangeCardInfoActivity.this);
                showCitychoice();
                break;
            case R.id.tvChooseGoodName:
                // Resets the mode so the dialog opens with neither option active; both adapters
                // ignore taps until a mode is picked.
                choose = 0;
                mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<Goods>() {

                    @Override
                    public Observable<Goods> apiServer() {
                        // Needs getMyYearCardInfo from loadData for the goods id.
                        return ApiManager.getInstance().getDataService(ChangeCardInfoActivity.this).getCustomizeInfo(getMyYearCardInfo.getGoodsId());
                    }

                    @Override
                    public void onNext(Goods goods) {
                        showChooseGoodsDialog(goods);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e, String msg) {

                    }
                }));
                break;
            case R.id.tvTime:
                KeyboardUtils.hideSoftInput(ChangeCardInfoActivity.this);
                showApponint();
                break;
        }
    }

    /**
     * Builds a fresh request from the form text, the New region parts, apponint and
     * appointGoodsIdNew, using the loaded card only for its id. On success it returns the server's
     * card to the caller and closes; on failure the screen stays open with no message.
     */
    private void save() {
        String recipientName = etName.getText().toString();
        String recipientPhone = etPhone.getText().toString();
        String addrDetail = etAddrDetail.getText().toString();

        // This local shadows the field, which is why the id is read through this.
        GetMyYearCardInfo getMyYearCardInfo = new GetMyYearCardInfo();
        getMyYearCardInfo.setVirtualPackageId(this.getMyYearCardInfo.getVirtualPackageId());
        getMyYearCardInfo.setRecipientName(recipientName);
        getMyYearCardInfo.setRecipientPhoneNum(recipientPhone);
        getMyYearCardInfo.setRecipientProvince(proviceStrNew);
        getMyYearCardInfo.setRecipientCity(cityStrNew);
        getMyYearCardInfo.setRecipientCounty(areaStrNew);
        getMyYearCardInfo.setRecipientAddressDetail(addrDetail);
        getMyYearCardInfo.setAppointShippingDay(apponint);
        getMyYearCardInfo.setAppointGoodsId(appointGoodsIdNew);
        mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<GetMyYearCardInfo>() {

            @Override
            public Observable<GetMyYearCardInfo> apiServer() {
                return ApiManager.getInstance().getDataService(ChangeCardInfoActivity.this).updateYearCard(getMyYearCardInfo);
            }

            @Override
            public void onNext(GetMyYearCardInfo params) {
                // The server's reply, not the request object, goes back under GETMYYEARINFO.
                ToastUtils.showShortToast(ChangeCardInfoActivity.this, "修改成功");
                Intent intent1 = new Intent();
                intent1.putExtra(GETMYYEARINFO, params);
                setResult(Activity.RESULT_OK, intent1);
                finish();
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e, String msg) {

            }
        }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result for request code 10 carries a ChooseGoodsInfo whose sku id and name replace the
        // current goods selection.
        if (requestCode == 10 && resultCode == RESULT_OK) {
            ChooseGoodsInfo chooseGoodsInfo = (ChooseGoodsInfo) data.getExtras().getSerializable(GOODSINFO);
            appointGoodsIdNew = chooseGoodsInfo.skuGoodsId;
            tvChooseGoodName.setText(chooseGoodsInfo.skuGoodsName);
        }
    }

    //商品选择弹窗
    public void showChooseGoodsDialog(Goods goods) {
        //创建AlertDialog并显示它
        final AlertDialog mDateDialog = new AlertDialog.Builder(this).create();
        // Goods dialog, anchored to the bottom and closable by back or outside taps. The layout is
        // set only after show, like the other dialog.
        mDateDialog.show();
        mDateDialog.setCancelable(true);
        mDateDialog.setCanceledOnTouchOutside(true);

        Window window = mDateDialog.getWindow();
        if (window != null) {

            // Sets the dialog's enter and exit animation style.
            window.setWindowAnimations(R.style.location_popwindow_anim_style);  //添加动画
            WindowManager.LayoutParams wl = window.getAttributes();
            // Full screen width and only as tall as its content.
            wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
            wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            //为了让EditText可以获取焦点，增加这个
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            window.setAttributes(wl);
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawable(new ColorDrawable());
            //设置显示的内容
            window.setContentView(R.layout.dialog_choose_goods);

            ImageView ivBack = (ImageView) window.findViewById(R.id.ivBack);
            tvSure = (TextView) window.findViewById(R.id.tvSure);
            LinearLayout llChooseOne = (LinearLayout) window.findViewById(R.id.llChooseOne);
            LinearLayout llOne = (LinearLayout) window.findViewById(R.id.llOne);
            LinearLayout llTwo = (LinearLayout) window.findViewById(R.id.llTwo);
            ImageView ivOne = (ImageView) window.findViewById(R.id.ivOne);
            ImageView ivTwo = (ImageView) window.findViewById(R.id.ivTwo);
            TextView tvOne = (TextView) window.findViewById(R.id.tvOne);
            TextView tvTwo = (TextView) window.findViewById(R.id.tvTwo);
            LinearLayout llChooseTwo = (LinearLayout) window.findViewById(R.id.llChooseTwo);
            RecyclerView mRecyclerView = (RecyclerView) window.findViewById(R.id.mRecyclerView);
            RecyclerView mOtherRecyclerView = (RecyclerView) window.findViewById(R.id.mOtherRecyclerView);

            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            mOtherRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            // Both adapters hold goods' own lists. Quantity and isCheck edits change the Goods
            // object itself, and mode 1 sends that object to the server.
            final ItemAdapter itemAdapter = new ItemAdapter(goods.itemList, goods);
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

            // Shows the custom-mix description, or "" when there is none.
            tvOne.setText(TextUtils.isEmpty(goods.itemDescribe) ? "" : goods.itemDescribe);

            goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Listed goods react only in mode 2. A tap clears every check mark, checks the
                    // tapped row and enables confirm, so at most one row is checked.
                    if (choose != 1 && choose != 0) {
                        for (int i = 0; i < goods.goodsList.size(); i++) {
                            goods.goodsList.get(i).isCheck = false;
                        }
                        goods.goodsList.get(position).isCheck = true;
                        goodsAdapter.notifyDataSetChanged();
                        tvSure.setEnabled(true);
                        tvSure.setBackgroundColor(ContextCompat.getColor(ChangeCardInfoActivity.this, R.color.ffff3b3b));
                    }
                }

            });

            // Closes the dialog without changing the current goods selection.
            ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDateDialog.dismiss();
                }
            });

            // Switches to custom mode. Confirm turns grey until quantities reach totalNum, and any
            // listed-goods check mark is cleared. Tapping the mode that is already active does
            // nothing, so its state is kept.
            llChooseOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (choose == 1) {
                        return;
                    }
                    tvSure.setEnabled(false);
                    tvSure.setBackgroundColor(ContextCompat.getColor(ChangeCardInfoActivity.this, R.color.ff999999));
                    choose = 1;
                    ivOne.setImageResource(R.mipmap.icon_choosed);
                    ivTwo.setImageResource(R.mipmap.icon_unchoosed);
                    for (int i = 0; goods.goodsList != null && i < goods.goodsList.size(); i++) {
                        goods.goodsList.get(i).isCheck = false;
                    }
                    goodsAdapter.notifyDataSetChanged();
                }
            });

            // Switches to listed-goods mode. Every custom quantity is reset to 0, and confirm
            // stays disabled until a row is tapped.
            llChooseTwo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (choose == 2) {
                        return;
                    }
                    tvSure.setEnabled(false);
                    tvSure.setBackgroundColor(ContextCompat.getColor(ChangeCardInfoActivity.this, R.color.ff999999));
                    choose = 2;
                    ivOne.setImageResource(R.mipmap.icon_unchoosed);
                    ivTwo.setImageResource(R.mipmap.icon_choosed);
                    for (int i = 0; goods.itemList != null && i < goods.itemList.size(); i++) {
                        goods.itemList.get(i).num = 0;
                    }
                    itemAdapter.notifyDataSetChanged();
                }
            });

            tvSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In mode 1 the server builds the custom goods from the whole Goods object.
                    // result 0 means rejection: its msg is shown and the dialog stays open.
                    // Otherwise the returned id and name become the selection.
                    if (choose == 1) {
                        mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<ResultInfo>() {

                            @Override
                            public Observable<ResultInfo> apiServer() {
                                return ApiManager.getInstance().getDataService(ChangeCardInfoActivity.this).getCustomizeGoods(goods);
                            }

                            @Override
                            public void onNext(ResultInfo resultInfo) {
                                if(resultInfo.result == 0) {
                                    ToastUtils.showShortToast(ChangeCardInfoActivity.this,resultInfo.msg);
                                } else {
                                    appointGoodsIdNew = resultInfo.customizeGoods.goodsId;
                                    tvChooseGoodName.setText(resultInfo.customizeGoods.goodsName);
                                    mDateDialog.dismiss();
                                }
                            }


                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e, String msg) {

                            }
                        }));
                    } else if (choose == 2) {
                        // In mode 2 the first checked row becomes the selection. If no row is
                        // checked, nothing changes but the dialog still closes.
                        for (int i = 0; i < goods.goodsList.size(); i++) {
                            if (goods.goodsList.get(i).isCheck) {
                                appointGoodsIdNew = goods.goodsList.get(i).goodsId;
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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Sets the result before the default handling, so closing with the back key also reports
        // RESULT_OK.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(Activity.RESULT_OK);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Quantity rows for the custom mix. It reads the activity's choose and tvSure and uses goods'
     * totalNum and onceNum as its limits.
     */
    private class ItemAdapter extends BaseQuickAdapter<ItemInfo, BaseViewHolder> {

        private Goods goods;

        public ItemAdapter(List<ItemInfo> data, Goods g) {
            super(R.layout.item_goods_choose, data);
            this.goods = g;

        }

        @Override
        protected void convert(BaseViewHolder helper, final ItemInfo item) {
            helper.setText(R.id.tvGoodsName, item.itemName);
            ImageView ivPlus = helper.getView(R.id.ivPlus);
            ImageView ivReduce = helper.getView(R.id.ivReduce);
            TextView tvNum = helper.getView(R.id.tvNum);
            // Appending "" turns the int into the text shown in the row.
            tvNum.setText(item.num + "");

            ivPlus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Plus and minus buttons react only in mode 1.
                    if (choose == 2 || choose == 0) {
                        return;
                    } else {
                        // Sums all quantities first and adds onceNum only while that sum is below
                        // totalNum. With totalNum 6 and onceNum 2 the sum goes 0, 2, 4, 6, and
                        // confirm is enabled at 6. With totalNum 5, a sum of 4 still passes the
                        // check and grows to 6.
                        int i = 0;
                        for (int k = 0; k < getData().size(); k++) {
                            i += getData().get(k).num;
                        }
                        if (i < goods.totalNum) {
                            item.num = item.num + goods.onceNum;
                            notifyDataSetChanged();
                            int j = 0;
                            for (int k = 0; k < getData().size(); k++) {
                                j += getData().get(k).num;
                            }
                            if (j >= goods.totalNum) {
                                tvSure.setEnabled(true);
                                tvSure.setBackgroundColor(ContextCompat.getColor(ChangeCardInfoActivity.this, R.color.ffff3b3b));
                            } else {
                                tvSure.setEnabled(false);
                                tvSure.setBackgroundColor(ContextCompat.getColor(ChangeCardInfoActivity.this, R.color.ff999999));
                            }
                        } else {
                            tvSure.setEnabled(true);
                            tvSure.setBackgroundColor(ContextCompat.getColor(ChangeCardInfoActivity.this, R.color.ffff3b3b));
                        }
                    }
                }
            });
            ivReduce.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (choose == 2 || choose == 0) {
                        return;
                    }
                    else {
                        // Removes onceNum only when this row holds at least that much. Confirm
                        // stays enabled only if the new sum is still at least totalNum; for
                        // example, with totalNum 6 a sum of 6 drops to 4 and disables it.
                        if (item.num >= goods.onceNum) {
                            item.num = item.num - goods.onceNum;
                            notifyDataSetChanged();
                            int i = 0;
                            for (int k = 0; k < getData().size(); k++) {
                                i += getData().get(k).num;
                            }
                            if (i >= goods.totalNum) {
                                tvSure.setEnabled(true);
                                tvSure.setBackgroundColor(ContextCompat.getColor(ChangeCardInfoActivity.this, R.color.ffff3b3b));
                            } else {
                                tvSure.setEnabled(false);
                                tvSure.setBackgroundColor(ContextCompat.getColor(ChangeCardInfoActivity.this, R.color.ff999999));
                            }
                        } else {
                            tvSure.setEnabled(false);
                            tvSure.setBackgroundColor(ContextCompat.getColor(ChangeCardInfoActivity.this, R.color.ff999999));
                        }
                    }
                }
            });
        }
    }

    /**
     * Rows for the listed goods: each shows the goods name and a check mark while isCheck is set.
     * Selection logic is in the dialog's item-click listener.
     */
    private class GoodsAdapter extends BaseQuickAdapter<GoodsListInfo, BaseViewHolder> {

        public GoodsAdapter(List<GoodsListInfo> data) {
            super(R.layout.item_goods_all, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, GoodsListInfo item) {
            helper.setText(R.id.tvGoodsName, item.goodsName);
            ImageView ivCheck = helper.getView(R.id.ivCheck);
            if (item.isCheck) {
                ivCheck.setVisibility(View.VISIBLE);
            } else {
                ivCheck.setVisibility(View.GONE);
            }
        }
    }
}
