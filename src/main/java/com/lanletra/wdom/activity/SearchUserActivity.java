/*
 * Searches members by a typed keyword, lists the matches and opens a member's detail screen when a
 * row is tapped. initView creates the adapter over mSearchUserInfoList, and initListener then uses
 * that adapter, so initView must run first. Tapping the search text copies the trimmed input into
 * keyword and calls reLoadData. reLoadData's result replaces the contents of the shared list in
 * place and refreshes the adapter. The adapter draws each row from that same list, so the click
 * handler's position indexes the row that was tapped.
 */
package com.lanletra.wdom.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanletra.wdom.R;
import com.lanletra.wdom.api.ApiManager;
import com.lanletra.wdom.bean.SearchUserInfo;
import com.lanletra.wdom.presenter.Presenter;
import com.lanletra.wdom.presenter.PresenterListener;
import com.lanletra.wdom.utils.ToastUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class SearchUserActivity extends BaseActivity {
    @BindView(R.id.mBackImageButton)
    ImageButton mBackImageButton;
    @BindView(R.id.tvSearch)
    TextView tvSearch;
    @BindView(R.id.ivClear)
    ImageView ivClear;
    @BindView(R.id.etKeyWord)
    EditText etKeyWord;
    @BindView(R.id.rootView)
    LinearLayout rootView;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    private NoticeListAdapter adapter;
    private Presenter mPresenter = new Presenter(this);
    /**
     * Shared with the adapter, which is built over this same list. It is only cleared and
     * refilled, never reassigned, so the adapter always sees the current results.
     */
    private List<SearchUserInfo> mSearchUserInfoList = new ArrayList<>();
    /**
     * Set on each search tap from the trimmed input; reLoadData sends whatever value it holds.
     */
    private String keyword = "";

    @Override
    protected boolean initValue() {
        return false;
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void initListener() {
        // Routes all three views to onViewClick.
        setOnClickListener(mBackImageButton, tvSearch, ivClear);

        // adapter is assigned in initView, so initView must have run before this line. The tapped
        // position indexes mSearchUserInfoList, and that row's distributorId is passed as the "id"
        // extra.
        adapter.setOnItemClickListener((BaseQuickAdapter adapter, View view, int position) -> {
            Intent intent = new Intent(SearchUserActivity.this, MemberDetailActivity.class);
            intent.putExtra("id", mSearchUserInfoList.get(position).distributorId);
            startActivity(intent);
        });

        etKeyWord.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the clear icon only while the field holds text.
                if (TextUtils.isEmpty(s.toString())) {
                    ivClear.setVisibility(View.GONE);
                } else {
                    ivClear.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected void initView(boolean hasStatusBar, int statusBarHeight) {
        if (hasStatusBar) {
            rootView.setPadding(0, statusBarHeight, 0, 0);
        }

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new NoticeListAdapter();
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * 查询会员
     */
    protected void reLoadData() {
        // Fetches matches for the current keyword. The search tap does no empty check, so a
        // keyword of "" is sent as it is.
        mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<List<SearchUserInfo>>() {
            @Override
            public Observable<List<SearchUserInfo>> apiServer() {
                return ApiManager.getInstance().getDataService(SearchUserActivity.this).searchContract(keyword);
            }

            @Override
            public void onNext(List<SearchUserInfo> list) {
                // Clearing and refilling the shared list, rather than assigning a new one, keeps
                // the adapter's reference valid; notifyDataSetChanged then redraws every row. An
                // empty result shows a short toast on top of the emptied list.
                mSearchUserInfoList.clear();
                mSearchUserInfoList.addAll(list);
                adapter.notifyDataSetChanged();

                if (mSearchUserInfoList.size() == 0) {
                    ToastUtils.showShortToast(SearchUserActivity.this, "未找到相关内容");
                }
            }

            @Override
            public void onError(Throwable throwable, String message) {
            }

            @Override
            public void onCompleted() {
            }
        }));
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_search_user;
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
            case R.id.tvSearch:
                // Trimming turns input made only of spaces into "".
                keyword = etKeyWord.getText().toString().trim();
                reLoadData();
                break;
            case R.id.ivClear:
                // Clearing the text also hides the clear icon, through the text watcher.
                etKeyWord.setText("");
                break;
        }
    }

    /**
     * Row adapter bound to mSearchUserInfoList. convert sets every view on each call, including in
     * the empty branches, so a recycled row never keeps a previous member's name, icon or label.
     */
    private class NoticeListAdapter extends BaseQuickAdapter<SearchUserInfo, BaseViewHolder> {
        public NoticeListAdapter() {
            super(R.layout.item_search_user, mSearchUserInfoList);
        }

        @Override
        protected void convert(BaseViewHolder helper, SearchUserInfo item) {
            TextView tvName = helper.getView(R.id.tvName);
            TextView tvNickName = helper.getView(R.id.tvNickName);
            LinearLayout llUser = helper.getView(R.id.llUser);
            TextView tvMember = helper.getView(R.id.tvMember);
            TextView tvPhone = helper.getView(R.id.tvPhone);
            TextView tvRanking = helper.getView(R.id.tvRanking);
            ImageView ivHead = helper.getView(R.id.ivHead);
            ImageView ivLevel = helper.getView(R.id.ivLevel);

            tvPhone.setText(item.tel);

            //关系下级表名称
            if (TextUtils.isEmpty(item.relaUserName)) {
                llUser.setVisibility(View.GONE);
            } else {
                llUser.setVisibility(View.VISIBLE);
            }
            // The relation row above is hidden when relaUserName is empty, and the text falls back
            // to "", so a recycled view is overwritten either way.
            tvRanking.setText(TextUtils.isEmpty(item.relaUserName) ? "" : item.relaUserName);
            // setFlags replaces all paint flags, anti-aliasing included, so the next line turns
            // anti-aliasing back on.
            tvRanking.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            tvRanking.getPaint().setAntiAlias(true);

            //普标会员:g0 银星会员:g1 金星会员:g2
            if (TextUtils.isEmpty(item.level)) {
                // Resource 0 clears any star left over from a recycled row. Empty and unrecognised
                // levels both get this plain label.
                ivLevel.setImageResource(0);
                tvMember.setText("普通用户");
            } else if (item.level.equals("g0")) {
                ivLevel.setImageResource(R.mipmap.icon_team_black_star);
                // Because the constant comes first, equals is false for a null relaProp, so a
                // missing value picks the label without the "Ta" prefix.
                if ("Indirect".equals(item.relaProp)) {
                    tvMember.setText("Ta普标会员");
                } else {
                    tvMember.setText("普标会员");
                }
            } else if (item.level.equals("g1")) {
                ivLevel.setImageResource(R.mipmap.icon_team_silver_star);
                if ("Indirect".equals(item.relaProp)) {
                    tvMember.setText("Ta银星会员");
                } else {
                    tvMember.setText("银星会员");
                }
            } else if (item.level.equals("g2")) {
                ivLevel.setImageResource(R.mipmap.icon_team_gold_star);
                if ("Indirect".equals(item.relaProp)) {
                    tvMember.setText("Ta金星会员");
                } else {
                    tvMember.setText("金星会员");
                }
            } else {
                ivLevel.setImageResource(0);
                tvMember.setText("普通用户");
            }

            //头像
            Glide.with(SearchUserActivity.this).load(item.headImgUrl).error(R.mipmap.icon_default_head).centerCrop().into(ivHead);

            //名称
            try {
                if (!TextUtils.isEmpty(item.name)) {
                    // Names are URL-decoded as UTF-8, so "a%20b" and "a+b" both show as "a b".
                    // UTF-8 is a charset every Java platform must support, so the catch below is
                    // not reached for this name.
                    tvName.setText(URLDecoder.decode(item.name, "utf-8"));
                } else {
                    tvName.setText("");
                }
                if (!TextUtils.isEmpty(item.nickName)) {
                    // The nickname is wrapped in parentheses; an empty one still shows "()".
                    tvNickName.setText("(" + URLDecoder.decode(item.nickName, "utf-8") + ")");
                } else {
                    tvNickName.setText("()");
                }
            } catch (UnsupportedEncodingException e1) {
                e1.printStackTrace();
            }
            // Same flag reset as for tvRanking: the underline replaces the paint flags, and
            // anti-aliasing is restored afterwards.
            tvName.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            tvName.getPaint().setAntiAlias(true);
        }
    }
}
