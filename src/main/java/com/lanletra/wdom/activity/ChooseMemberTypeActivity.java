/*
 * Lets the user pick one of four fixed member-type filters and returns the chosen code to the
 * caller. The current code arrives in the "status" extra through initValue. initView builds
 * entries with codes "", "g2", "g1" and "g0", checks the one equal to that code and shows them
 * through FilterAdapter as a label plus checkbox. Tapping a row returns its code under "status"
 * with RESULT_OK and finishes, while back finishes with no result; no server data is used, so
 * loadData does nothing.
 */
package com.lanletra.wdom.activity;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanletra.wdom.R;
import com.lanletra.wdom.bean.ChooseNoticeType;

import java.util.ArrayList;
import java.util.List;

public class ChooseMemberTypeActivity extends BaseActivity {
    @BindView(R.id.mBackImageButton)
    ImageButton mBackImageButton;
    @BindView(R.id.mTitleText)
    TextView mTitleText;
    @BindView(R.id.rootView)
    LinearLayout rootView;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private List<ChooseNoticeType> chooseNoticeTypeList = new ArrayList<>();
    private FilterAdapter adapter = null;
    /**
     * The same key carries the current selection in and the picked selection out, so a caller can
     * pass the returned value straight back in on the next launch.
     */
    public static final String STATUS = "status";
    private String status;

    @Override
    protected boolean initValue() {
        // initView compares this value with every entry, so it must be read here before initView
        // runs.
        status = getIntent().getExtras().getString(STATUS);
        return false;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initListener() {
        setOnClickListener(mBackImageButton);
    }

    @Override
    protected void initView(boolean fullScreen, int statusBarHeight) {
        if (fullScreen) {
            rootView.setPadding(0, statusBarHeight, 0, 0);
        }
        mTitleText.setText("会员类型");
        ChooseNoticeType all = new ChooseNoticeType();
        // The empty code is what this entry returns when picked. It is also the only incoming
        // status that preselects it.
        all.noticeType = "";
        all.noticeTypeName = "全部";
        ChooseNoticeType gold = new ChooseNoticeType();
        gold.noticeType = "g2";
        gold.noticeTypeName = "金星";
        ChooseNoticeType silver = new ChooseNoticeType();
        silver.noticeType = "g1";
        silver.noticeTypeName = "银星";
        ChooseNoticeType standard = new ChooseNoticeType();
        standard.noticeType = "g0";
        standard.noticeTypeName = "普标";
        chooseNoticeTypeList.add(all);
        chooseNoticeTypeList.add(gold);
        chooseNoticeTypeList.add(silver);
        chooseNoticeTypeList.add(standard);
        // Codes are distinct, so at most one entry ends up checked. For example, status "g1" marks
        // the third row only, and any code not among the four marks none.
        for (int i = 0; i < chooseNoticeTypeList.size(); i++) {
            if(status.equals(chooseNoticeTypeList.get(i).noticeType)){
                chooseNoticeTypeList.get(i).isChoose = true;
            }
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FilterAdapter(chooseNoticeTypeList);
        mRecyclerView.setAdapter(adapter);
        // position maps straight into chooseNoticeTypeList, the list the adapter was built on, so
        // the returned code belongs to the tapped row.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                intent.putExtra(STATUS, chooseNoticeTypeList.get(position).noticeType);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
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
    protected int getLayoutRes() {
        return R.layout.activity_choose_member_type;
    }

    @Override
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.mBackImageButton:
                finish();
                break;
        }
    }

    /**
     * Sets each row's label from noticeTypeName and its checkbox from isChoose. The checkbox only
     * displays the preselection; the choice is reported by the item click listener.
     */
    private class FilterAdapter extends BaseQuickAdapter<ChooseNoticeType, BaseViewHolder> {
        public FilterAdapter(List<ChooseNoticeType> data) {
            super(R.layout.item_choose_notice_type, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ChooseNoticeType item) {
            TextView textView = helper.getView(R.id.tvType);
            CheckBox checkBox = helper.getView(R.id.chCheck);
            textView.setText(item.noticeTypeName);
            checkBox.setChecked(item.isChoose);
        }
    }
}
