/*
 * Lets the user set product filter criteria and hands them back to the calling screen as a result.
 * loadData fetches a three-level type hierarchy and flattens it into three parallel lists in the
 * shape a linked options picker expects, while keeping the raw tree in mSkuTypeInfoList. Tapping
 * the type row opens that picker, and the chosen entry's id is stored in thingTypeId. Tapping the
 * confirm text reads both text fields and returns name, code and type id with RESULT_OK, then
 * finishes.
 */
package com.lanletra.wdom.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.lanletra.wdom.R;
import com.lanletra.wdom.api.ApiManager;
import com.lanletra.wdom.bean.SkuTypeInfo;
import com.lanletra.wdom.presenter.Presenter;
import com.lanletra.wdom.presenter.PresenterListener;
import com.lanletra.wdom.utils.KeyboardUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * Description : 商品项目筛选
 */
public class SkuScreenActivity extends BaseActivity {
    /**
     * Extra keys under which the filter values are returned; the caller must read the result
     * Intent with these same keys.
     */
    public static final String NAME = "skuName";
    public static final String CODE = "skuCode";
    public static final String THINGTYPEID = "thingTypeId";

    @BindView(R.id.mBackImageButton)
    ImageButton mBackImageButton;
    @BindView(R.id.mTitleText)
    TextView mTitleText;
    @BindView(R.id.tvSave)
    TextView tvSave;
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.rootView)
    LinearLayout rootView;
    @BindView(R.id.llType)
    LinearLayout llType;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etCode)
    EditText etCode;
    /**
     * All start empty, so confirming without typing or picking returns empty strings rather than
     * null.
     */
    private String skuName = "";
    private String skuCode = "";
    private String thingTypeId = "";
    private Presenter mPresenter = new Presenter(this);
    /**
     * Picker columns are index-aligned: options2Items.get(i) holds the children of
     * options1Items.get(i), and options3Items.get(i).get(c) holds the children of that child. The
     * picker relies on this alignment to link its columns.
     */
    private ArrayList<String> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    /**
     * Raw tree kept beside the flattened lists so a picked index triple can be mapped back to a
     * thingTypeId.
     */
    private List<SkuTypeInfo> mSkuTypeInfoList = new ArrayList<>();

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected boolean initValue() {
        return false;
    }

    @Override
    protected void initListener() {
        setOnClickListener(mBackImageButton, tvSave, llType);
    }

    @Override
    protected void initView(boolean needPadding, int screenHeight) {
        // Pushes the content down by the given height when the base class reports that padding is
        // needed.
        if (needPadding){
            rootView.setPadding(0, screenHeight, 0, 0);
        }
        mTitleText.setText("筛选");
        tvSave.setVisibility(View.VISIBLE);
        tvSave.setText("确认筛选");
    }

    @Override
    protected void loadData() {
        // Requests the type hierarchy through the presenter, which keeps the subscription. Errors
        // are ignored, so the picker lists stay empty if the request fails.
        mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<List<SkuTypeInfo>>() {
            @Override
            public Observable<List<SkuTypeInfo>> apiServer() {
                return ApiManager.getInstance().getDataService(SkuScreenActivity.this)
                        .queryToHierarchy();
            }

            @Override
            public void onError(Throwable e, String msg) {
            }

            @Override
            public void onNext(List<SkuTypeInfo> bean) {
                // Everything is cleared before refilling, so a repeated load replaces the data
                // instead of appending duplicate rows.
                mSkuTypeInfoList.clear();
                options1Items.clear();
                options2Items.clear();
                options3Items.clear();
                mSkuTypeInfoList.addAll(bean);

                //将三级类型拆成选择器的三列数据
                for (int i = 0; i < bean.size(); i++) {
                    options1Items.add(bean.get(i).thingTypeName);

                    ArrayList<String> options2Items_01 = new ArrayList<>();
                    ArrayList<ArrayList<String>> options3Items_01 = new ArrayList<>();
                    for (int c = 0; c < bean.get(i).childs.size(); c++) {
                        options2Items_01.add(bean.get(i).childs.get(c).thingTypeName);

                        ArrayList<String> options3Items_01_01 = new ArrayList<>();
                        for (int d = 0; d < bean.get(i).childs.get(c).childs.size(); d++) {
                            options3Items_01_01.add(bean.get(i).childs.get(c).childs.get(d).thingTypeName);
                        }
                        // A list is added even when it is empty, which keeps the third column
                        // index-aligned with the second.
                        options3Items_01.add(options3Items_01_01);
                    }
                    options2Items.add(options2Items_01);
                    options3Items.add(options3Items_01);
                }
            }

            @Override
            public void onCompleted() {
            }
        }));


    }

    @Override
    protected void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.mBackImageButton:
                //返回
                finish();
                break;
            case R.id.tvSave:
                //确认筛选
                skuCode = etCode.getText().toString();
                skuName = etName.getText().toString();
                Intent mIntent = new Intent();
                mIntent.putExtra(NAME,skuName);
                mIntent.putExtra(CODE,skuCode);
                mIntent.putExtra(THINGTYPEID,thingTypeId);
                setResult(RESULT_OK, mIntent);
                finish();
                break;
            case R.id.llType:
                //隐藏键盘
                KeyboardUtils.hideSoftInput(this);

                //商品项目
                OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        // The deepest non-empty level wins. Picking (0, 1, 0) on the example tree
                        // sets A's id, then A2's id, and stops there because A2 has no children.
                        // With no data loaded the selection is ignored.
                        if (mSkuTypeInfoList.size() != 0) {
                            thingTypeId = mSkuTypeInfoList.get(options1).thingTypeId;
                            tvType.setText(mSkuTypeInfoList.get(options1).thingTypeName);
                            if (mSkuTypeInfoList.get(options1).childs.size() != 0) {
                                thingTypeId = mSkuTypeInfoList.get(options1).childs.get(option2).thingTypeId;
                                tvType.setText(mSkuTypeInfoList.get(options1).childs.get(option2).thingTypeName);
                                if (mSkuTypeInfoList.get(options1).childs.get(option2).childs.size() != 0) {
                                    thingTypeId = mSkuTypeInfoList.get(options1).childs.get(option2).childs.get(options3).thingTypeId;
                                    tvType.setText(mSkuTypeInfoList.get(options1).childs.get(option2).childs.get(options3).thingTypeName);
                                }
                            }
                        }
                    }
                }).build();

                // A new picker is built on every tap and filled with whatever lists exist at that
                // time; before loadData returns they are empty.
                pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
                pvOptions.show();
                break;
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_sku_screen;
    }
}
