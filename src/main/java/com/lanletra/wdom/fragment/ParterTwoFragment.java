/*
 * Shows a team member list fetched by one request and lets the user narrow it with two
 * bottom-sheet dialogs. The full response is kept in allUserList, and userList is the filtered
 * copy that the adapter displays. Choosing a membership level refilters locally with
 * getFixedFilterList. Choosing a period stores dateFilter and calls loadData again, and the
 * adapter reads dateFilter while binding to pick its labels. Each dialog is built on first open
 * and reused afterwards, so its marks and listeners stay in place between openings.
 */
package com.lanletra.wdom.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanletra.wdom.R;
import com.lanletra.wdom.activity.MemberDetailActivity;
import com.lanletra.wdom.api.ApiManager;
import com.lanletra.wdom.bean.NewParterTwoInfo;
import com.lanletra.wdom.presenter.Presenter;
import com.lanletra.wdom.presenter.PresenterListener;
import com.lanletra.wdom.utils.StringUtils;
import com.lanletra.wdom.utils.ToastUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * initListener registers a listener on userAdapter, which initView creates, so initView has to run
 * before initListener or that call has no adapter to use.
 */
public class ParterTwoFragment extends BaseFragment {


    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * The adapter is built over this list, and every refresh clears and refills it in place before
     * notifyDataSetChanged, so the field is never reassigned.
     */
    private List<NewParterTwoInfo> userList=new ArrayList<>();
    private UserAdapter userAdapter;
    /**
     * Holds the last full response unfiltered, so switching the level filter is recomputed from it
     * without a new request.
     */
    private List<NewParterTwoInfo> allUserList=new ArrayList<>();
    @BindView(R.id.tvDateFilter)
    TextView tvDateFilter;
    @BindView(R.id.tvFixedFilter)
    TextView tvFixedFilter;
    /**
     * One of "day", "week", "month", "year" or "all", set by the date dialog and read by
     * UserAdapter.convert to choose the score and ranking labels; any other value leaves those
     * labels as they were.
     */
    private String dateFilter="day";
    /**
     * One of "all", "g0", "g1", "g2", "normal" or "member", matched by getFixedFilterList; a value
     * outside these makes that method return an empty list.
     */
    private String fixedFilter="all";
    /**
     * Both dialogs are null until first opened; after that the same instances are reshown, and
     * their click handlers keep references to the views found in them.
     */
    private AlertDialog mDateDialog;
    private AlertDialog mFixDialog;
    /**
     * Footer text view created in initView, rewritten with the size of userList after every
     * refresh or refilter.
     */
    private TextView tvPruductNum;
    private String searchFilter="";
    /**
     * Collects the request subscriptions so onDestroyView can release them all at once.
     */
    private Presenter mPresenter = new Presenter(getActivity());
    @Override
    public int getLayoutRes() {
        return R.layout.fragment_parter_two;
    }

    @Override
    protected boolean initValue() {
        return false;
    }

    @Override
    protected void initListener() {
        // Both filter labels are routed to onViewClick, which dispatches on their ids.
        setOnClickListener(tvDateFilter,tvFixedFilter);
        userAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes userList, the adapter's own data, so it stays correct after
                // filtering. Rows with relaBreak set are the ones the adapter marks as detached,
                // and they only raise a toast instead of opening the detail screen.
                if(!userList.get(position).relaBreak){
                    Intent intent = new Intent(getActivity(), MemberDetailActivity.class);
                    // The detail screen receives distributorId under the key "id".
                    intent.putExtra("id", userList.get(position).distributorId);
                    startActivity(intent);
                }else{
                    ToastUtils.showLongToast(getActivity(),"无权限查看");
                }

            }
        });
    }

    @Override
    protected void initView(boolean isMainOrExtendFragment, int extendType) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        userAdapter = new UserAdapter();
        mRecyclerView.setAdapter(userAdapter);
        // The footer holds the running count and stays below the rows, including after a refilter
        // to an empty list.
        View footview = getLayoutInflater().inflate(R.layout.footview, null);
        tvPruductNum=footview.findViewById(R.id.tvPruductNum);
        userAdapter.addFooterView(footview);
        // Shown by the adapter in place of rows whenever userList is empty, for example when a
        // level filter matches nobody.
        View empty = LayoutInflater.from(getActivity()).inflate(R.layout.empty_view, null, false);
        userAdapter.setEmptyView(empty);
    }

    @Override
    protected void loadData() {
        // The subscription is handed to the presenter so it can be cancelled when the view is
        // destroyed.
        mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<List<NewParterTwoInfo>>() {
            @Override
            public Observable<List<NewParterTwoInfo>> apiServer() {
                // The request takes no filter arguments; the chosen period reaches the screen only
                // through dateFilter, which convert reads when rows are rebound.
                return ApiManager.getInstance().getDataService(getActivity()).findNewBreakContactsList();
            }

            @Override
            public void onNext(List<NewParterTwoInfo> parterTwoInfo) {
                // Both lists are cleared first so the response replaces rather than extends them.
                // The current fixedFilter is reapplied, so a reload keeps the level selection.
                // Example: with fixedFilter "g1" and five users of which two have level "g1",
                // userList ends with two rows and the footer shows a count of 2.
                userList.clear();
                allUserList.clear();
                allUserList.addAll(parterTwoInfo);
                userList.addAll(getFixedFilterList(allUserList));
                userAdapter.notifyDataSetChanged();
                tvPruductNum.setText("当前用户"+userList.size()+"人");
            }

            @Override
            public void onCompleted() {

            }

            // Failures are ignored, so the previous list and count stay on screen.
            @Override
            public void onError(Throwable t, String action) {

            }
        }));

    }

    /**
     * Builds a new list and leaves the input untouched, keeping server order. "g0", "g1" and "g2"
     * keep exact level matches. "normal" keeps users whose level is null or empty, and "member"
     * keeps every other user, including levels other than g0 to g2. Example: levels [g0, "", g2,
     * null] give two rows for "normal" and two for "member".
     */
    private List<NewParterTwoInfo> getFixedFilterList(List<NewParterTwoInfo> list){
        List<NewParterTwoInfo> data=new ArrayList<>();
        if(fixedFilter.equals("all")){
            data.addAll(list);
        }else if(fixedFilter.equals("g0")){
            for (int i = 0; i < list.size(); i++) {
                if ("g0".equals(list.get(i).level)){
                    data.add(list.get(i));
                }
            }
        }else if(fixedFilter.equals("g1")){
            for (int i = 0; i < list.size(); i++) {
                if ("g1".equals(list.get(i).level)){
                    data.add(list.get(i));
                }
            }
        }else if(fixedFilter.equals("g2")){
            for (int i = 0; i < list.size(); i++) {
                if ("g2".equals(list.get(i).level)){
                    data.add(list.get(i));
                }
            }
        }else if(fixedFilter.equals("normal")){
            for (int i = 0; i < list.size(); i++) {
                if (TextUtils.isEmpty(list.get(i).level)){
                    data.add(list.get(i));
                }
            }
        }else if(fixedFilter.equals("member")){
            for (int i = 0; i < list.size(); i++) {
                if (!TextUtils.isEmpty(list.get(i).level)){
                    data.add(list.get(i));
                }
            }
        }
        return data;
    }
    /**
     * Only the two filter labels registered in initListener reach this switch; other ids fall
     * through and do nothing.
     */
    @Override
    public void onViewClick(View v) {
        switch (v.getId()){
            case R.id.tvDateFilter:
                showDateFalterDialog();
                break;
            case R.id.tvFixedFilter:
                showFixFalterDialog();
                break;
        }

    }
    /**
     * The first call creates, shows and configures the dialog; later calls only show it again, so
     * the previous selection mark is still there. show() comes before the window setup because
     * AlertDialog installs its own content when first shown, which would replace a layout set
     * earlier.
     */
    public void showDateFalterDialog() {
        if(mDateDialog==null){
            mDateDialog = new AlertDialog.Builder(getActivity()).create();
            mDateDialog.show();
            mDateDialog.setCancelable(true);
            mDateDialog.setCanceledOnTouchOutside(true);
            Window window = mDateDialog.getWindow();
            // If the dialog has no window, it is shown empty with no listeners attached, and later
            // calls only reshow that empty dialog.
            if (window != null) {
                window.setWindowAnimations(R.style.location_popwindow_anim_style);
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                // Clearing this flag lets the window interact with the soft keyboard.
                window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                window.setAttributes(lp);
                window.setGravity(Gravity.BOTTOM);
                // An empty ColorDrawable is transparent, so only the layout's own background
                // shows, without the default dialog frame.
                window.setBackgroundDrawable(new ColorDrawable());
                window.setContentView(R.layout.dialog_date_filter_user);
                // The views are looked up once, and the click handlers below close over these
                // local references.
                TextView tvChooseTime = (TextView) window.findViewById(R.id.tvChooseTime);
                TextView tvPackUp = (TextView) window.findViewById(R.id.tvPackUp);
                TextView tvDay=(TextView) window.findViewById(R.id.tvDay);
                TextView tvMonth=(TextView) window.findViewById(R.id.tvMonth);
                TextView tvWeek=(TextView) window.findViewById(R.id.tvWeek);
                TextView tvYear=(TextView) window.findViewById(R.id.tvYear);
                TextView tvAll=(TextView) window.findViewById(R.id.tvAll);
                RelativeLayout rlAll=window.findViewById(R.id.rlAll);
                RelativeLayout rlDay=window.findViewById(R.id.rlDay);
                RelativeLayout rlMonth=window.findViewById(R.id.rlMonth);
                RelativeLayout rlWeek=window.findViewById(R.id.rlWeek);
                RelativeLayout rlYear=window.findViewById(R.id.rlYear);
                ImageView ivAll=(ImageView) window.findViewById(R.id.ivAll);
                ImageView ivDay=(ImageView) window.findViewById(R.id.ivDay);
                ImageView ivMonth=(ImageView) window.findViewById(R.id.ivMonth);
                ImageView ivWeek=(ImageView) window.findViewById(R.id.ivWeek);
                ImageView ivYear=(ImageView) window.findViewById(R.id.ivYear);
                // Closes without changing any filter.
                tvPackUp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDateDialog.dismiss();
                    }
                });
                // Each period row follows the same steps: show only its own check image, color its
                // own text with the selected color and the rest with the unselected one, store the
                // period, reload, update both labels and close.
                rlAll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ivYear.setVisibility(View.GONE);
                        ivAll.setVisibility(View.VISIBLE);
                        ivMonth.setVisibility(View.GONE);
                        ivWeek.setVisibility(View.GONE);
                        ivDay.setVisibility(View.GONE);
                        tvAll.setTextColor(ContextCompat.getColor(getActivity(), R.color.ffff3333));
                        tvDay.setTextColor(ContextCompat.getColor(getActivity(), R.color.ff999999));
                        tvYear.setTextColor(ContextCompat.getColor(getActivity(), R.color.ff999999));
                        tvMonth.setTextColor(ContextCompat.getColor(getActivity(), R.color.ff999999));
                        tvWeek.setTextColor(ContextCompat.getColor(getActivity(), R.color.ff999999));
                        // dateFilter is set before loadData so that the rows rebound after the
                        // response already use the new period's labels.
                        dateFilter="all";
                        loadData();
                        // The dialog header and the fragment's filter label always show the same
                        // text.
                        tvChooseTime.setText("全部");
                        tvDateFilter.setText("全部");
                        mDateDialog.dismiss();
                    }
                });
                rlDay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ivYear.setVisibility(View.GONE);
                        ivAll.setVisibility(View.GONE);
                        ivMonth.setVisibility(View.GONE);
                        ivWeek.setVisibility(View.GONE);
                        ivDay.setVisibility(View.VISIBLE);
                        tvAll.setTextColor(ContextCompat.getColor(getActivity(), R.color.ff999999));
                        tvDay.setTextColor(ContextCompat.getColor(getActivity(), R.color.ffff3333));
                        tvYear.setTextColor(ContextCompat.getColor(getActivity(), R.color.ff999999));
                        tvMonth.setTextColor(ContextCompat.getColor(getActivity(), R.color.ff999999));
                        tvWeek.setTextColor(ContextCompat.getColor(getActivity(), R.color.ff999999));
                        // "day" is also the field's initial value, so this row is the starting
                        // period.
                        dateFilter="day";
                        loadData();
                        tvChooseTime.setText("仅今日");
                        tvDateFilter.setText("仅今日");
                        mDateDialog.dismiss();
                    }
                });
                rlMonth.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ivYear.setVisibility(View.GONE);
                        ivAll.setVisibility(View.GONE);
                        ivMonth.setVisibility(View.VISIBLE);
                        ivWeek.setVisibility(View.GONE);
                        ivDay.setVisibility(View.GONE);
                        tvAll.setTextColor(ContextCompat.getColor(getActivity(), R.color.ff999999));
                        tvDay.setTextColor(ContextCompat.getColor(getActivity(), R.color.ff999999));
                        tvYear.setTextColor(ContextCompat.getColor(getActivity(), R.color.ff999999));
                        tvMonth.setTextColor(ContextCompat.getColor(getActivity(), R.color.ffff3333));
                        tvWeek.setTextColor(ContextCompat.getColor(getActivity(), R.color.ff999999));
                        dateFilter="month";
                        loadData();
                        tvChooseTime.setText("仅本月");
                        tvDateFilter.setText("仅本月");
                        mDateDialog.dismiss();
                    }
                });
                rlWeek.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ivYear.setVisibility(View.GONE);
                        ivAll.setVisibility(View.GONE);
                        ivMonth.setVisibility(View.GONE);
                        ivWeek.setVisibility(View.VISIBLE);
                        ivDay.setVisibility(View.GONE);
                        tvAll.setTextColor(ContextCompat.getColor(getActivity(), R.color.ff999999));
                        tvDay.setTextColor(ContextCompat.getColor(getActivity(), R.color.ff999999));
                        tvYear.setTextColor(ContextCompat.getColor(getActivity(), R.color.ff999999));
                        tvMonth.setTextColor(ContextCompat.getColor(getActivity(), R.color.ff999999));
                        tvWeek.setTextColor(ContextCompat.getColor(getActivity(), R.color.ffff3333));
                        dateFilter="week";
                        loadData();
                        tvChooseTime.setText("仅本周");
                        tvDateFilter.setText("仅本周");
                        mDateDialog.dismiss();
                    }
                });
                rlYear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ivYear.setVisibility(View.VISIBLE);
                        ivAll.setVisibility(View.GONE);
                        ivMonth.setVisibility(View.GONE);
                        ivWeek.setVisibility(View.GONE);
                        ivDay.setVisibility(View.GONE);
                        tvAll.setTextColor(ContextCompat.getColor(getActivity(), R.color.ff999999));
                        tvDay.setTextColor(ContextCompat.getColor(getActivity(), R.color.ff999999));
                        tvYear.setTextColor(ContextCompat.getColor(getActivity(), R.color.ffff3333));
                        tvMonth.setTextColor(ContextCompat.getColor(getActivity(), R.color.ff999999));
                        tvWeek.setTextColor(ContextCompat.getColor(getActivity(), R.color.ff999999));
                        dateFilter="year";
                        loadData();
                        tvChooseTime.setText("仅本年");
                        tvDateFilter.setText("仅本年");
                        mDateDialog.dismiss();
                    }
                });

            }
        }else{
            mDateDialog.show();
        }

    }
    /**
     * Built and reused the same way as the date dialog, with the window shown before
     * setContentView. Choosing a level here never sends a request; it only refilters allUserList.
     */
    public void showFixFalterDialog() {
        if(mFixDialog==null){
            mFixDialog = new AlertDialog.Builder(getActivity()).create();
            mFixDialog.show();
            mFixDialog.setCancelable(true);
            mFixDialog.setCanceledOnTouchOutside(true);
            Window window = mFixDialog.getWindow();
            if (window != null) {
                window.setWindowAnimations(R.style.location_popwindow_anim_style);
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                window.setAttributes(lp);
                window.setGravity(Gravity.BOTTOM);
                window.setBackgroundDrawable(new ColorDrawable());
                window.setContentView(R.layout.dialog_fix_filter_user);
                TextView tvChooseUser = (TextView) window.findViewById(R.id.tvChooseUser);
                TextView tvPackUp = (TextView) window.findViewById(R.id.tvPackUp);
                TextView tvLevel1=(TextView) window.findViewById(R.id.tvLevel1);
                TextView tvLevel2=(TextView) window.findViewById(R.id.tvLevel2);
                TextView tvLevel3=(TextView) window.findViewById(R.id.tvLevel3);
                TextView tvLevel4=(TextView) window.findViewById(R.id.tvLevel4);
                TextView tvLevel5=(TextView) window.findViewById(R.id.tvLevel5);
                TextView tvLevel6=(TextView) window.findViewById(R.id.tvLevel6);
                RelativeLayout rlLevel1=window.findViewById(R.id.rlLevel1);
                RelativeLayout rlLevel2=window.findViewById(R.id.rlLevel2);
                RelativeLayout rlLevel3=window.findViewById(R.id.rlLevel3);
                RelativeLayout rlLevel4=window.findViewById(R.id.rlLevel4);
                RelativeLayout rlLevel5=window.findViewById(R.id.rlLevel5);
                RelativeLayout rlLevel6=window.findViewById(R.id.rlLevel6);
                ImageView ivLevel1=(ImageView) window.findViewById(R.id.ivLevel1);
                ImageView ivLevel2=(ImageView) window.findViewById(R.id.ivLevel2);
                ImageView ivLevel3=(ImageView) window.findViewById(R.id.ivLevel3);
                ImageView ivLevel4=(ImageView) window.findViewById(R.id.ivLevel4);
                ImageView ivLevel5=(ImageView) window.findViewById(R.id.ivLevel5);
                ImageView ivLevel6=(ImageView) window.findViewById(R.id.ivLevel6);
                // Closes without changing the level filter.
                tvPackUp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mFixDialog.dismiss();
                    }
                });
                rlLevel1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                       // The clicked row's views are passed first, because change highlights only
                       // its first text and first image. Row mapping: 1 is "all", 2 "normal", 3
                       // "member", 4 "g2", 5 "g1" and 6 "g0".
                       change(tvLevel1,tvLevel2,tvLevel3,tvLevel4,tvLevel5,tvLevel6,ivLevel1,ivLevel2,ivLevel3,ivLevel4,ivLevel5,ivLevel6);
                        // fixedFilter must be set before getFixedFilterList runs, since that
                        // method reads the field rather than taking the filter as a parameter.
                        fixedFilter="all";
                        // These are the same refresh steps as in loadData's onNext, except that
                        // allUserList is reused instead of replaced.
                        userList.clear();
                        userList.addAll(getFixedFilterList(allUserList));
                        userAdapter.notifyDataSetChanged();
                        // The count follows the filtered list, not the full response.
                        tvPruductNum.setText("当前用户"+userList.size()+"人");
                        tvChooseUser.setText("全部");
                        tvFixedFilter.setText("全部");
                        mFixDialog.dismiss();
                    }
                });
                rlLevel2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        change(tvLevel2,tvLevel1,tvLevel3,tvLevel4,tvLevel5,tvLevel6,ivLevel2,ivLevel1,ivLevel3,ivLevel4,ivLevel5,ivLevel6);
                        fixedFilter="normal";
                        userList.clear();
                        userList.addAll(getFixedFilterList(allUserList));
                        userAdapter.notifyDataSetChanged();
                        tvPruductNum.setText("当前用户"+userList.size()+"人");
                        tvChooseUser.setText("仅普通用户");
                        tvFixedFilter.setText("仅普通用户");
                        mFixDialog.dismiss();
                    }
                });
                rlLevel3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        change(tvLevel3,tvLevel2,tvLevel1,tvLevel4,tvLevel5,tvLevel6,ivLevel3,ivLevel2,ivLevel1,ivLevel4,ivLevel5,ivLevel6);
                        fixedFilter="member";
                        userList.clear();
                        userList.addAll(getFixedFilterList(allUserList));
                        userAdapter.notifyDataSetChanged();
                        tvPruductNum.setText("当前用户"+userList.size()+"人");
                        tvChooseUser.setText("仅会员");
                        tvFixedFilter.setText("仅会员");
                        mFixDialog.dismiss();
                    }
                });
                rlLevel4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        change(tvLevel4,tvLevel2,tvLevel3,tvLevel1,tvLevel5,tvLevel6,ivLevel4,ivLevel2,ivLevel3,ivLevel1,ivLevel5,ivLevel6);
                        fixedFilter="g2";
                        userList.clear();
                        userList.addAll(getFixedFilterList(allUserList));
                        userAdapter.notifyDataSetChanged();
                        tvPruductNum.setText("当前用户"+userList.size()+"人");
                        tvChooseUser.setText("仅金星会员");
                        tvFixedFilter.setText("仅金星会员");
                        mFixDialog.dismiss();
                    }
                });
                rlLevel5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        change(tvLevel5,tvLevel2,tvLevel3,tvLevel4,tvLevel1,tvLevel6,ivLevel5,ivLevel2,ivLevel3,ivLevel4,ivLevel1,ivLevel6);
                        fixedFilter="g1";
                        userList.clear();
                        userList.addAll(getFixedFilterList(allUserList));
                        userAdapter.notifyDataSetChanged();
                        tvPruductNum.setText("当前用户"+userList.size()+"人");
                        tvChooseUser.setText("仅银星会员");
                        tvFixedFilter.setText("仅银星会员");
                        mFixDialog.dismiss();
                    }
                });
                rlLevel6.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        change(tvLevel6,tvLevel2,tvLevel3,tvLevel4,tvLevel5,tvLevel1,ivLevel6,ivLevel2,ivLevel3,ivLevel4,ivLevel5,ivLevel1);
                        fixedFilter="g0";
                        userList.clear();
                        userList.addAll(getFixedFilterList(allUserList));
                        userAdapter.notifyDataSetChanged();
                        tvPruductNum.setText("当前用户"+userList.size()+"人");
                        tvChooseUser.setText("仅普标会员");
                        tvFixedFilter.setText("仅普标会员");
                        mFixDialog.dismiss();
                    }
                });

            }
        }else{
            mFixDialog.show();
        }
    }

    /**
     * The first text view and first image count as the selection: that text gets the selected
     * color and that image is made visible, while the other five texts get the unselected color
     * and their images are hidden. The order of the last five arguments does not matter, because
     * they are all treated the same way.
     */
    private void change(TextView tvLeve1,TextView tvLeve2,TextView tvLeve3,TextView tvLeve4,TextView tvLeve5,TextView tvLeve6,
            ImageView ivLeve1,ImageView ivLeve2,ImageView ivLeve3,ImageView ivLeve4,ImageView ivLeve5,ImageView ivLeve6){
        tvLeve1.setTextColor(ContextCompat.getColor(getActivity(), R.color.ffff3333));
        tvLeve2.setTextColor(ContextCompat.getColor(getActivity(), R.color.ff999999));
        tvLeve3.setTextColor(ContextCompat.getColor(getActivity(), R.color.ff999999));
        tvLeve4.setTextColor(ContextCompat.getColor(getActivity(), R.color.ff999999));
        tvLeve5.setTextColor(ContextCompat.getColor(getActivity(), R.color.ff999999));
        tvLeve6.setTextColor(ContextCompat.getColor(getActivity(), R.color.ff999999));
        ivLeve1.setVisibility(View.VISIBLE);
        ivLeve2.setVisibility(View.GONE);
        ivLeve3.setVisibility(View.GONE);
        ivLeve4.setVisibility(View.GONE);
        ivLeve5.setVisibility(View.GONE);
        ivLeve6.setVisibility(View.GONE);

    }

    /**
     * An inner class, so convert reads the fragment's dateFilter and getActivity at bind time;
     * changing dateFilter affects only rows bound afterwards.
     */
    private class UserAdapter extends BaseQuickAdapter<NewParterTwoInfo, BaseViewHolder> {
        public UserAdapter() {
            // Passes userList itself as the adapter's data, which is why the fragment refills that
            // list in place.
            super(R.layout.item_user, userList);

        }

        @Override
        protected void convert(BaseViewHolder helper, NewParterTwoInfo item) {
            TextView tvName=helper.getView(R.id.tvName);
            TextView tvNickName=helper.getView(R.id.tvNickName);
            TextView tvAuthState=helper.getView(R.id.tvAuthState);
            View viewUpdate=helper.getView(R.id.viewUpdate);
            TextView tvMember=helper.getView(R.id.tvMember);
            TextView tvMoney=helper.getView(R.id.tvMoney);
            TextView tvRanking=helper.getView(R.id.tvRanking);
            ImageView ivHead=helper.getView(R.id.ivHead);
            ImageView ivLevel=helper.getView(R.id.ivLevel);
            RelativeLayout rlBg=helper.getView(R.id.rlBg);
            // Detached rows show the detached label and the viewUpdate marker, and skip the
            // authState check. The other branch resets the name color and marker visibility,
            // because row views are recycled and could still carry a detached row's state.
            if(item.relaBreak){
                tvAuthState.setText("(已脱离)");
                viewUpdate.setVisibility(View.VISIBLE);
                tvName.setTextColor(ContextCompat.getColor(getActivity(),R.color.ffff3b3b));

            }else{
                tvName.setTextColor(ContextCompat.getColor(getActivity(),R.color.ff333333));
                viewUpdate.setVisibility(View.GONE);
                // null, empty, "normal" and any unlisted state clear the label. "freeze" and the
                // two expiry states get their own suffixes, and "expires" and "expires_heap" share
                // the same text.
                if(TextUtils.isEmpty(item.authState)){
                    tvAuthState.setText("");
                }else if(item.authState.equals("normal")){
                    tvAuthState.setText("");
                }else if(item.authState.equals("freeze")){
                    tvAuthState.setText("(已注销 )");
                }else if(item.authState.equals("expires")){
                    tvAuthState.setText("(已过期)");
                }else if(item.authState.equals("expires_heap")){
                    tvAuthState.setText("(已过期)");
                }else{
                    tvAuthState.setText("");
                }
            }


           // The ranking view is hidden on every bind, even though the branches below still fill
           // its text.
           tvRanking.setVisibility(View.GONE);
            // The amount is always toilForMe formatted by StringUtils.format; only the label
            // prefix changes with the period. Example: at adapter position 0 the ranking text ends
            // in 1.
            if(dateFilter.equals("day")){
                tvMoney.setText("团队日成绩:"+"¥"+ StringUtils.format(item.toilForMe));
                tvRanking.setText("日排名:"+(helper.getAdapterPosition()+1));
            }else if(dateFilter.equals("week")){
                tvMoney.setText("团队周成绩:"+"¥"+StringUtils.format(item.toilForMe));
                tvRanking.setText("周排名:"+(helper.getAdapterPosition()+1));
            }else if(dateFilter.equals("month")){
                tvMoney.setText("团队月成绩:"+"¥"+StringUtils.format(item.toilForMe));
                tvRanking.setText("月排名:"+(helper.getAdapterPosition()+1));
            }else if(dateFilter.equals("year")){
                tvMoney.setText("团队年成绩:"+"¥"+StringUtils.format(item.toilForMe));
                tvRanking.setText("年排名:"+(helper.getAdapterPosition()+1));
            }else if(dateFilter.equals("all")){
                tvMoney.setText("团队总成绩:"+"¥"+StringUtils.format(item.toilForMe));
                tvRanking.setText("总排名:"+(helper.getAdapterPosition()+1));
            }

            // An empty or unrecognised level gets the plain-user label. setImageResource(0) clears
            // any star left on a recycled row.
            if (TextUtils.isEmpty(item.level)){
                ivLevel.setImageResource(0);
                tvMember.setText("普通用户");
            }else if (item.level.equals("g0")){
                ivLevel.setImageResource(R.mipmap.icon_team_black_star);
                tvMember.setText("普标会员");
            }else if(item.level.equals("g1")){
                ivLevel.setImageResource(R.mipmap.icon_team_silver_star);
                tvMember.setText("银星会员");
            }else if(item.level.equals("g2")){
                ivLevel.setImageResource(R.mipmap.icon_team_gold_star);
                tvMember.setText("金星会员");
            }else{
                ivLevel.setImageResource(0);
                tvMember.setText("普通用户");
            }
            // Loads the avatar center-cropped and shows the default head image if the load fails.
            Glide.with(getActivity())
                    .load(item.headImgUrl)
                    .error(R.mipmap.icon_default_head)
                    .centerCrop()
                    .into(ivHead);

            // Names arrive URL-encoded and are decoded as UTF-8, so a '+' becomes a space. UTF-8
            // is always supported on Java platforms, so the catch is not reached for this charset.
            try {
                if(!TextUtils.isEmpty(item.name)){
                    tvName.setText(URLDecoder.decode(item.name,"utf-8"));
                }else{
                    tvName.setText("");
                }
                if(!TextUtils.isEmpty(item.nickName)){
                    tvNickName.setText("("+ URLDecoder.decode(item.nickName,"utf-8")+")");
                }else{
                    // A missing nickname still shows the empty brackets, keeping the row layout
                    // the same.
                    tvNickName.setText("()");
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // Paint.setFlags replaces every flag with the underline flag alone, so anti-aliasing
            // is turned back on by the next line.
            tvName.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            tvName.getPaint().setAntiAlias(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Requests still running would answer views that are gone.
        mPresenter.unSubscribe();
    }
}
