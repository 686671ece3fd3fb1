/*
 * Lets the user filter one contact list, fetched once when the screen opens, by a name or phone
 * substring. The int extra under FROM picks the list. The values 1, 2, 3 and 4 each call a
 * different data-service endpoint in loadData and cast entries to a different bean type in
 * onViewClick, so both methods must agree on the value. Fetched entries pile up in
 * multiItemEntityList. Each search rebuilds multiItemEntityResultList, the list handed to
 * SearchFriendsAdapter, in place. The text watcher and the clear button only manage the keyword
 * field.
 */
package com.lanletra.wdom.activity;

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

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lanletra.wdom.R;
import com.lanletra.wdom.adapter.SearchFriendsAdapter;
import com.lanletra.wdom.api.ApiManager;
import com.lanletra.wdom.bean.FindAllianceContactsInfo;
import com.lanletra.wdom.bean.ParterInfo;
import com.lanletra.wdom.bean.SaleContacts;
import com.lanletra.wdom.bean.TeamInfo;
import com.lanletra.wdom.presenter.Presenter;
import com.lanletra.wdom.presenter.PresenterListener;
import com.lanletra.wdom.utils.OATimeUtils;
import com.lanletra.wdom.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class SearchAllActivity extends BaseActivity {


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

    /**
     * Runs the server calls below and keeps their subscriptions.
     */
    private Presenter mPresenter = new Presenter(this);

    private SearchFriendsAdapter searchFriendsAdapter;
    /**
     * Every contact fetched by loadData and the source for each search. It holds only the bean
     * type that matches from, which the casts in onViewClick rely on.
     */
    private List<MultiItemEntity> multiItemEntityList = new ArrayList<>();
    /**
     * Rows on screen. The adapter was given this list in initView, so the class only clears and
     * appends to it and never reassigns it.
     */
    private List<MultiItemEntity> multiItemEntityResultList = new ArrayList<>();

    /**
     * Which contact list this screen serves, 1 to 4. Any other value, including 0 when the extra
     * is absent, loads nothing and every search comes back empty.
     */
    private int from = 0;
    public static final String FROM = "from";

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_search_all;
    }

    @Override
    protected boolean initValue() {
        // getInt falls back to 0 when the extras bundle lacks FROM.
        from = getIntent().getExtras().getInt(FROM);
        return false;
    }

    @Override
    protected void initListener() {
        setOnClickListener(mBackImageButton, tvSearch, ivClear);
        etKeyWord.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the clear button only while the field holds text, so emptying the field
                // through ivClear also hides the button.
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
            // Pads the root by the status-bar height so the content starts below the status bar.
            rootView.setPadding(0, statusBarHeight, 0, 0);
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        searchFriendsAdapter = new SearchFriendsAdapter(multiItemEntityResultList);
        mRecyclerView.setAdapter(searchFriendsAdapter);
    }

    @Override
    protected void loadData() {
        // Each branch fetches the whole list in one request and appends it to multiItemEntityList.
        // A failed load shows a message and leaves the list empty, so searches find nothing.
        if (from == 1) {
            mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<SaleContacts>() {
                @Override
                public Observable<SaleContacts> apiServer() {
                    // The first three lists are requested with the argument "all".
                    return ApiManager.getInstance().getDataService(SearchAllActivity.this).findSaleContactsRank("all");
                }

                @Override
                public void onNext(SaleContacts comProInfo) {
                    multiItemEntityList.addAll(comProInfo.saleContactsRank);
                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e, String msg) {
                    // Falls back to a fixed load-failure message when the server supplies none.
                    ToastUtils.showLongToast(SearchAllActivity.this, TextUtils.isEmpty(msg) ? "加载失败" : msg);
                }
            }));
        } else if (from == 2) {
            mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<TeamInfo>() {
                @Override
                public Observable<TeamInfo> apiServer() {
                    return ApiManager.getInstance().getDataService(SearchAllActivity.this).findTeamContactsRank("all");
                }

                @Override
                public void onNext(TeamInfo comProInfo) {
                    multiItemEntityList.addAll(comProInfo.getTeamContactsRankList());
                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e, String msg) {
                    ToastUtils.showLongToast(SearchAllActivity.this, TextUtils.isEmpty(msg) ? "加载失败" : msg);
                }
            }));
        } else if (from == 3) {
            mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<ParterInfo>() {
                @Override
                public Observable<ParterInfo> apiServer() {
                    return ApiManager.getInstance().getDataService(SearchAllActivity.this).findPartnerContactsRank("all");
                }

                @Override
                public void onNext(ParterInfo comProInfo) {
                    multiItemEntityList.addAll(comProInfo.partnerContactsRankList);
                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e, String msg) {
                    ToastUtils.showLongToast(SearchAllActivity.this, TextUtils.isEmpty(msg) ? "加载失败" : msg);
                }
            }));
        } else if (from == 4) {

            // The alliance list is keyed by the current month, formatted as a four-digit year then
            // a two-digit month. It is computed once here and captured by the listener below.
            String yearMonth = OATimeUtils.getTime(System.currentTimeMillis(), "yyyyMM");
            mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<FindAllianceContactsInfo>() {
                @Override
                public Observable<FindAllianceContactsInfo> apiServer() {
                    return ApiManager.getInstance().getDataService(SearchAllActivity.this).findAllianceContactsList(yearMonth);
                }

                @Override
                public void onNext(FindAllianceContactsInfo comProInfo) {
                    multiItemEntityList.addAll(comProInfo.allianceList);
                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e, String msg) {
                    ToastUtils.showLongToast(SearchAllActivity.this, TextUtils.isEmpty(msg) ? "加载失败" : msg);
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
            case R.id.tvSearch:
                // Leading and trailing spaces are trimmed. An all-space keyword counts as empty
                // and only shows a prompt, leaving the previous results on screen.
                String searchFilter = etKeyWord.getText().toString().trim();
                if (TextUtils.isEmpty(searchFilter)) {
                    ToastUtils.showLongToast(this, "请输入输入昵称 、手机号");
                    return;
                }
                // Clearing and notifying before the loop means a search with no matches, or one
                // made before loading finished, shows an empty list instead of the previous
                // results.
                multiItemEntityResultList.clear();
                searchFriendsAdapter.notifyDataSetChanged();
                if (from == 1) {
                    if (multiItemEntityList == null || multiItemEntityList.size() == 0)
                        return;
                    // Keeps entries whose name or tel contains the keyword as a case-sensitive
                    // substring, in fetched order. For example, keyword "138" keeps an entry with
                    // tel "13800001111" whatever its name. Each match triggers a notify, so rows
                    // appear as they are added.
                    for (int i = 0; i < multiItemEntityList.size(); i++) {
                        if (((SaleContacts.SaleContactsBean) multiItemEntityList.get(i)).name.contains(searchFilter) || ((SaleContacts.SaleContactsBean) multiItemEntityList.get(i)).tel.contains(searchFilter)) {
                            multiItemEntityResultList.add(multiItemEntityList.get(i));
                            searchFriendsAdapter.notifyDataSetChanged();
                        }
                    }
                } else if (from == 2) {
                    if (multiItemEntityList == null || multiItemEntityList.size() == 0)
                        return;
                    for (int i = 0; i < multiItemEntityList.size(); i++) {
                        // The team branch reads through getters while the other three read public
                        // fields, but the match rule is the same.
                        if (((TeamInfo.MemberListBean) multiItemEntityList.get(i)).getName().contains(searchFilter) || ((TeamInfo.MemberListBean) multiItemEntityList.get(i)).getTel().contains(searchFilter)) {
                            multiItemEntityResultList.add(multiItemEntityList.get(i));
                            searchFriendsAdapter.notifyDataSetChanged();
                        }
                    }

                } else if (from == 3) {
                    if (multiItemEntityList == null || multiItemEntityList.size() == 0)
                        return;
                    for (int i = 0; i < multiItemEntityList.size(); i++) {
                        if (((ParterInfo.MemberListBean) multiItemEntityList.get(i)).name.contains(searchFilter) || ((ParterInfo.MemberListBean) multiItemEntityList.get(i)).tel.contains(searchFilter)) {
                            multiItemEntityResultList.add(multiItemEntityList.get(i));
                            searchFriendsAdapter.notifyDataSetChanged();
                        }
                    }
                } else if (from == 4) {
                    if (multiItemEntityList == null || multiItemEntityList.size() == 0)
                        return;
                    for (int i = 0; i < multiItemEntityList.size(); i++) {
                        // Alliance entries come from the month-keyed request, so only contacts
                        // returned for the current month can match.
                        if (((FindAllianceContactsInfo.MyAllianceInfo) multiItemEntityList.get(i)).name.contains(searchFilter) || ((FindAllianceContactsInfo.MyAllianceInfo) multiItemEntityList.get(i)).tel.contains(searchFilter)) {
                            multiItemEntityResultList.add(multiItemEntityList.get(i));
                            searchFriendsAdapter.notifyDataSetChanged();
                        }
                    }
                }
                break;
            case R.id.ivClear:
                // Clearing the text fires afterTextChanged, which hides this button.
                etKeyWord.setText("");
                break;
        }
    }
}
