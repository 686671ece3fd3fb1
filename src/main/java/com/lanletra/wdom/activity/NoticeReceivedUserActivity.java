/*
 * Lets the user pick who receives a notice and returns the choice to the calling screen as a
 * result. It reads the current receiver name from the launching intent and lists four fixed
 * receiver groups, with a check mark on the group whose name matches. A footer entry opens
 * SystemMemberActivity to pick a single user. Tapping a group, or getting a result back from the
 * member screen, sets RESULT_OK with a name and a value under the two extra keys and closes this
 * screen.
 */
package com.lanletra.wdom.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanletra.wdom.R;
import com.lanletra.wdom.bean.NoticeType;

import java.util.ArrayList;
import java.util.List;

public class NoticeReceivedUserActivity extends BaseActivity {
    public static final String NOTICERECEIVER = "notice_receiver";
    public static final String NOTICERECEIVERVALUE = "notice_receiver_value";
    @BindView(R.id.mBackImageButton)
    ImageButton mBackImageButton;
    @BindView(R.id.mTitleText)
    TextView mTitleText;
    @BindView(R.id.rootView)
    LinearLayout rootView;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private NoticeReceiverAdapter noticeTypeAdapter;
    private TextView tvSengUser;
    private List<NoticeType> noticeReceiverList = new ArrayList<>();
    /**
     * This holds the name of the receiver already chosen, not its value; the adapter compares each
     * group's name with it to decide which row shows the check mark.
     */
    private String noticeReceiver = "";

    @Override
    protected boolean initValue() {
        noticeReceiver = getIntent().getExtras().getString(NOTICERECEIVER);
        return false;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_notice_receiver;
    }

    @Override
    protected void initView(boolean b, int i) {
        if (b) {
            rootView.setPadding(0, i, 0, 0);
        }
        mTitleText.setText("接收用户");
        NoticeType noticeType = new NoticeType();
        noticeType.name = "全部用户";
        noticeType.value = "distributor_all";
        NoticeType noticeType1 = new NoticeType();
        noticeType1.name = "全部金星";
        noticeType1.value = "distributor_third";
        NoticeType noticeType2 = new NoticeType();
        noticeType2.name = "全部银星";
        noticeType2.value = "distributor_second";
        NoticeType noticeType3 = new NoticeType();
        noticeType3.name = "全部普标";
        noticeType3.value = "distributor_first";
        // The order of the adds sets the row order, so row 0 is "全部用户" and the three distributor
        // groups follow in the order shown.
        noticeReceiverList.add(noticeType);
        noticeReceiverList.add(noticeType1);
        noticeReceiverList.add(noticeType2);
        noticeReceiverList.add(noticeType3);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        noticeTypeAdapter = new NoticeReceiverAdapter();
        mRecyclerView.setAdapter(noticeTypeAdapter);
        noticeTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                Intent intent = new Intent();
                // Row position i picks the group straight from noticeReceiverList, which is the
                // list backing the adapter, so list order and row order match.
                intent.putExtra(NOTICERECEIVER, noticeReceiverList.get(i).name);
                intent.putExtra(NOTICERECEIVERVALUE, noticeReceiverList.get(i).value);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        // The footer is inflated with no parent and added after the adapter exists. tvSengUser is
        // captured here, and initListener attaches a click handler to it, so initView has to run
        // before initListener.
        View foot = getLayoutInflater().inflate(R.layout.footview_notice_receiver, null);
        tvSengUser = foot.findViewById(R.id.tvSengUser);
        noticeTypeAdapter.addFooterView(foot);
    }

    @Override
    protected void initListener() {
        setOnClickListener(mBackImageButton, tvSengUser);
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.mBackImageButton:
                finish();
                break;
            case R.id.tvSengUser:
                Intent intent = new Intent(this,SystemMemberActivity.class);
                intent.putExtra("from",3);
                // Request code 10 is the code onActivityResult checks for. The extra "from" is
                // passed to the member screen as 3.
                startActivityForResult(intent,10);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode,  int resultCode,
                                     Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 10 && resultCode == RESULT_OK){
            // Only the value extra is read from the member screen's result; the name extra is not
            // read.
            String user = data.getExtras().getString(NOTICERECEIVERVALUE);

            Intent intent = new Intent();
            intent.putExtra(NOTICERECEIVERVALUE, user);
            // The same user string goes under both keys, so for a single user the caller gets
            // identical name and value, while for the groups they differ.
            intent.putExtra(NOTICERECEIVER, user);
            setResult(RESULT_OK, intent);
            finish();

        }

    }

    private class NoticeReceiverAdapter extends BaseQuickAdapter<NoticeType, BaseViewHolder> {

        public NoticeReceiverAdapter() {
            // The adapter is given noticeReceiverList itself, so it displays the four groups added
            // in initView.
            super(R.layout.item_notice_type, noticeReceiverList);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, NoticeType o) {
            TextView tvTitle = baseViewHolder.getView(R.id.tvTitle);
            ImageView ivChoose = baseViewHolder.getView(R.id.ivChoose);
            tvTitle.setText(TextUtils.isEmpty(o.name) ? "" : o.name);
            // Matching is by name. A caller that passes one of the four group names sees that row
            // checked, and any other string, such as a single user from an earlier pick, checks no
            // row.
            if (noticeReceiver.equals(o.name)) {
                ivChoose.setVisibility(View.VISIBLE);
            } else {
                ivChoose.setVisibility(View.GONE);
            }
        }
    }
}
