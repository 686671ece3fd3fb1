/*
 * Shows a member's team as a ranked list under four header counts, and lets the user pick a time
 * period, pick a membership filter and mask names. initView builds the adapter and footer, then
 * requests the header statistics; loadData fetches the list for the current dateFilter, numbers
 * every entry by server order, and copies the entries passing fixedFilter into userList. Choosing
 * a period in the date dialog fetches from the server again, while choosing a membership filter
 * only re-filters the cached allUserList. The adapter is built on userList itself, so every
 * refresh clears and refills that same list in place and then calls notifyDataSetChanged.
 */
package com.lanletra.wdom.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.lanletra.wdom.api.ApiManager;
import com.lanletra.wdom.bean.NewTeamInfo;
import com.lanletra.wdom.bean.NewUserContactInfo;
import com.lanletra.wdom.presenter.Presenter;
import com.lanletra.wdom.presenter.PresenterListener;
import com.lanletra.wdom.utils.StringUtils;
import com.lanletra.wdom.utils.ToastUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class NewTeamActivity extends BaseActivity {

    @BindView(R.id.mBackImageButton)
    ImageButton mBackImageButton;
    @BindView(R.id.mTitleText)
    TextView mTitleText;
    @BindView(R.id.mSearchImageButton)
    ImageButton mSearchImageButton;
    @BindView(R.id.tvLevel1)
    TextView tvLevel1;
    @BindView(R.id.tvLevel2)
    TextView tvLevel2;
    @BindView(R.id.tvLevel3)
    TextView tvLevel3;
    @BindView(R.id.tvLevel4)
    TextView tvLevel4;
    @BindView(R.id.tvDateFilter)
    TextView tvDateFilter;
    @BindView(R.id.tvFixedFilter)
    TextView tvFixedFilter;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.rootView)
    LinearLayout rootView;

    @BindView(R.id.cbEyes)
    CheckBox cbEyes;
    /**
     * Footer label with the number of rows passing the current filter; it is created in initView,
     * so it can only be written after that has run.
     */
    private TextView tvPruductNum;

    private UserAdapter userAdapter;

    /**
     * Rows on screen. The adapter is constructed on this exact list, so it must be changed in
     * place and never reassigned, or the adapter would keep drawing the old list.
     */
    private List<NewTeamInfo.TeamContactsBean> userList = new ArrayList<>();
    /**
     * Every entry of the last successful response for dateFilter, with rank already set; the
     * membership dialog filters from here without a new request.
     */
    private List<NewTeamInfo.TeamContactsBean> allUserList = new ArrayList<>();

    /**
     * Sent to the server by loadData and read again in convert to choose the period wording of
     * each row; only the five values checked in convert get money and rank labels.
     */
    private String dateFilter = "day";//all全部、day今日、week本周、month本月、year本年
    /**
     * Read only by getFixedFilterList; a value that matches none of its branches yields an empty
     * list.
     */
    private String fixedFilter = "all";//all团队所有、g0普标、g1银星、g0direct直接普标、g0Indirect 间接普标、 g1direct直接银星、g1Indirect 间接银星
    private String searchFilter = "";

    private Presenter mPresenter = new Presenter(this);
    private AlertDialog mDateDialog;
    private AlertDialog mFixDialog;
    /**
     * Toggled by cbEyes. True shows decoded names; false shows one asterisk per decoded character.
     * It starts true, so names are visible until the box is unchecked.
     */
    private Boolean isCheck = true;
    @Override
    protected int getLayoutRes() {
        return R.layout.activity_new_team;
    }

    @Override
    protected boolean initValue() {


        return false;
    }

    /**
     * Uses userAdapter, which initView creates, so initView has to run before this method or
     * registering the item click fails on a null adapter.
     */
    @Override
    protected void initListener() {

        setOnClickListener(mBackImageButton,mSearchImageButton,tvDateFilter,tvFixedFilter);

        cbEyes.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Only the flag changes and the rows are rebound; nothing is reloaded, because
                // convert reads isCheck each time a row binds.
                isCheck = isChecked;
                userAdapter.notifyDataSetChanged();
            }
        });

        userAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // The position indexes userList, the filtered list the adapter shows, not
                // allUserList. Entries with relaBreak set only show a "no permission to view"
                // toast and never open the detail screen.
                if (userList.get(position).relaBreak){
                    ToastUtils.showLongToast(NewTeamActivity.this,"无权限查看");
                }else {

                    Intent intent = new Intent(NewTeamActivity.this,MemberDetailActivity.class);

                    // The detail screen receives the member's distributorId under the key "id".
                    intent.putExtra("id",userList.get(position).distributorId);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Adds the status bar height as top padding when isBinded is true. Then it creates the adapter
     * around userList, attaches a footer holding the row count and an empty view shown while
     * userList is empty, sets the title and starts the statistics request.
     */
    @Override
    protected void initView(boolean isBinded, int statusHeight) {

        if (isBinded) rootView.setPadding(0, statusHeight, 0, 0);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        userAdapter = new UserAdapter();
        mRecyclerView.setAdapter(userAdapter);

        View view = getLayoutInflater().inflate(R.layout.footview, null);
        tvPruductNum = view.findViewById(R.id.tvPruductNum);
        userAdapter.addFooterView(view);

        View notDataView = LayoutInflater.from(this).inflate(R.layout.empty_view,null,false);
        userAdapter.setEmptyView(notDataView);

        mTitleText.setText("团队");

        loadContactsStatisticsInfo();

    }


    /**
     * Fills the four header counters from a single statistics request. It runs only from initView
     * and does not depend on either filter, so changing a filter never refreshes these numbers.
     * Completion and errors are ignored, so after a failure the counters keep whatever text they
     * already had.
     */
    private void  loadContactsStatisticsInfo(){

        mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<NewUserContactInfo>() {
            @Override
            public Observable<NewUserContactInfo> apiServer() {
                return ApiManager.getInstance().getDataService(NewTeamActivity.this).getNewTeamContactsStatisticsInfo();
            }

            @Override
            public void onNext(NewUserContactInfo sb) {

                // Each counter is its label followed by the value formatted by
                // StringUtils.formatInt; the third and fourth counters use the indirect counts.
                tvLevel1.setText("银星会员(人):"+ StringUtils.formatInt(sb.teamG1Count));
                tvLevel2.setText("普标会员(人):"+ StringUtils.formatInt(sb.teamG0Count));
                tvLevel3.setText("Ta银星(人):"+ StringUtils.formatInt(sb.teamG1IndirectCount));
                tvLevel4.setText("Ta普标(人):"+ StringUtils.formatInt(sb.teamG0IndirectCount));

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e, String type) {

            }
        }));

    }

    /**
     * Requests the list for the current dateFilter. The date dialog calls this after every
     * selection; the membership dialog never does.
     */
    @Override
    protected void loadData() {

        mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<NewTeamInfo>() {
            @Override
            public Observable<NewTeamInfo> apiServer() {
                // dateFilter is read when the request is built, so a handler must set the new
                // value before calling loadData.
                return ApiManager.getInstance().getDataService(NewTeamActivity.this).findNewTeamContactsList(dateFilter);
            }

            @Override
            public void onNext(NewTeamInfo sb) {


                // Both lists are emptied first so that entries from a previous period never mix
                // with the new response.
                userList.clear();
                allUserList.clear();

                allUserList.addAll(sb.teamContactsList);

                // Ranks follow the server order of the full response and are set before filtering,
                // so a filtered view keeps each member's overall place: with five entries and g1
                // members at indices 1 and 4, the "g1" filter shows ranks 2 and 5.
                for (int i = 0; i < allUserList.size(); i++) {

                    allUserList.get(i).rank = i + 1;
                }
                // Applies the membership filter chosen earlier, so changing the period keeps that
                // filter.
                userList.addAll(getFixedFilterList(allUserList));

                userAdapter.notifyDataSetChanged();

                // Counts the rows shown after filtering, not the size of allUserList.
                tvPruductNum.setText("当前用户" + userList.size() + "人");




            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e, String type) {

                // A failed load empties both lists, so the screen shows the empty view and a count
                // of 0 instead of keeping the previous period's rows under the new period label.
                userList.clear();
                allUserList.clear();
                userAdapter.notifyDataSetChanged();
                tvPruductNum.setText("当前用户" + userList.size() + "人");
                ToastUtils.showLongToast(NewTeamActivity.this,"加载失败");
            }
        }));

    }


    /**
     * Returns a new list and leaves its argument unchanged. "all" copies every entry; "g0" and
     * "g1" match level only; the four direct and Indirect values also require relaProp to equal
     * "direct" or "Indirect" exactly, case included. Input order is kept, so the ranks stay
     * ascending in the result.
     */
    private List<NewTeamInfo.TeamContactsBean> getFixedFilterList(List<NewTeamInfo.TeamContactsBean> allUserList){

        List<NewTeamInfo.TeamContactsBean> fixedList = new ArrayList<>();

        if (fixedFilter.equals("all")){
            fixedList.addAll(allUserList);
        }else if (fixedFilter.equals("g0")){

            for (int i = 0; i < allUserList.size(); i++) {

                if (allUserList.get(i).level.equals("g0")){

                    fixedList.add(allUserList.get(i));
                }
            }
        }else if (fixedFilter.equals("g1")){
            for (int i = 0; i < allUserList.size(); i++) {
                if (allUserList.get(i).level.equals("g1")){
                    fixedList.add(allUserList.get(i));

                }
            }
        }else if (fixedFilter.equals("g1direct")){
            for (int i = 0; i < allUserList.size(); i++) {
                if (allUserList.get(i).level.equals("g1") && allUserList.get(i).relaProp.equals("direct")){
                    fixedList.add(allUserList.get(i));
                }
            }

        }else if (fixedFilter.equals("g1Indirect")){
            for (int i = 0; i < allUserList.size(); i++) {
                if (allUserList.get(i).level.equals("g1") && allUserList.get(i).relaProp.equals("Indirect")){
                    fixedList.add(allUserList.get(i));
                }
            }

        }else if (fixedFilter.equals("g0direct")){
            for (int i = 0; i < allUserList.size(); i++) {
                if (allUserList.get(i).level.equals("g0") && allUserList.get(i).relaProp.equals("direct")){
                    fixedList.add(allUserList.get(i));
                }
            }
        }else if (fixedFilter.equals("g0Indirect")){
            for (int i = 0; i < allUserList.size(); i++) {
                if (allUserList.get(i).level.equals("g0") && allUserList.get(i).relaProp.equals("Indirect")){
                    fixedList.add(allUserList.get(i));
                }
            }

        }

        return fixedList;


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
        // Handles clicks on the four views registered in initListener. The search button opens
        // SearchUserActivity without extras.
        switch (v.getId()) {
            case R.id.mBackImageButton:

                finish();

                break;
            case R.id.mSearchImageButton:


                Intent intent = new Intent(NewTeamActivity.this,SearchUserActivity.class);
                startActivity(intent);
                break;

            case R.id.tvDateFilter:

                showDateFalterDialog();

                break;

            case R.id.tvFixedFilter:

                showFixFalterDialog();

                break;


            default:
        }
    }


    /**
     * 日期筛选
     */
    public void showDateFalterDialog() {

        // The dialog is built and wired once; later calls only show it again, so its check marks,
        // colours and label keep the last choice between openings.
        if (mDateDialog == null) {

            mDateDialog = new AlertDialog.Builder(this).create();
            // The dialog is shown before its window is configured because AlertDialog installs its
            // own content when first shown, which would replace a layout set earlier through
            // setContentView.
            mDateDialog.show();
            mDateDialog.setCancelable(true);  //点击回退键可取消显示
            mDateDialog.setCanceledOnTouchOutside(true);  //点击周边可取消显示
            Window window = mDateDialog.getWindow();
            // If getWindow returns null, the dialog still appears but without the custom layout or
            // listeners, and because mDateDialog is now non-null, later calls only show that bare
            // dialog.
            if (window != null) {
                window.setWindowAnimations(R.style.location_popwindow_anim_style);  //添加动画
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;// 显示区域充满屏幕
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;// 显示区域高度自适应
                window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                window.setAttributes(lp);
                window.setGravity(Gravity.BOTTOM);//底部显示
                // A ColorDrawable created without a colour is transparent, so the default dialog
                // frame disappears and only the layout's own background is visible.
                Drawable drawable = new ColorDrawable();
                window.setBackgroundDrawable(drawable);
                window.setContentView(R.layout.dialog_date_filter_user);
                // tvChooseTime shows the current choice inside the dialog and tvDateFilter shows
                // it on the main screen; every option updates both.
                TextView tvChooseTime = window.findViewById(R.id.tvChooseTime);

                TextView tvPackUp = window.findViewById(R.id.tvPackUp);//收起

                TextView tvDay = window.findViewById(R.id.tvDay);//日
                TextView tvMonth = window.findViewById(R.id.tvMonth);//月
                TextView tvWeek = window.findViewById(R.id.tvWeek);//周
                TextView tvYear = window.findViewById(R.id.tvYear);//年
                TextView tvAll = window.findViewById(R.id.tvAll);//所有

                RelativeLayout rlAll = window.findViewById(R.id.rlAll);//所有
                RelativeLayout rlDay = window.findViewById(R.id.rlDay);//日
                RelativeLayout rlMonth = window.findViewById(R.id.rlMonth);//月
                RelativeLayout rlWeek = window.findViewById(R.id.rlWeek);//周
                RelativeLayout rlYear = window.findViewById(R.id.rlYear);//年

                ImageView ivAll = window.findViewById(R.id.ivAll);
                ImageView ivDay = window.findViewById(R.id.ivDay);
                ImageView ivMonth = window.findViewById(R.id.ivMonth);
                ImageView ivWeek = window.findViewById(R.id.ivWeek);
                ImageView ivYear = window.findViewById(R.id.ivYear);

                tvPackUp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDateDialog.dismiss();

                    }
                });
                // Every option handler below runs the same steps: mark its own row with the check
                // image and highlight colour, grey out and unmark the other four, store its
                // dateFilter value, reload, update both labels and dismiss. Adding a period means
                // editing all handlers, because each one resets the others by name.
                rlAll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        ivYear.setVisibility(View.GONE);
                        ivAll.setVisibility(View.VISIBLE);
                        ivMonth.setVisibility(View.GONE);
                        ivWeek.setVisibility(View.GONE);
                        ivDay.setVisibility(View.GONE);

                        tvAll.setTextColor(ContextCompat.getColor(NewTeamActivity.this,R.color.ffff3333));
                        tvDay.setTextColor(ContextCompat.getColor(NewTeamActivity.this,R.color.ff999999));
                        tvYear.setTextColor(ContextCompat.getColor(NewTeamActivity.this,R.color.ff999999));
                        tvMonth.setTextColor(ContextCompat.getColor(NewTeamActivity.this,R.color.ff999999));
                        tvWeek.setTextColor(ContextCompat.getColor(NewTeamActivity.this,R.color.ff999999));

                        // With "all", convert labels the rows with total service fee and total
                        // rank.
                        dateFilter = "all";
                        loadData();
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

                        tvAll.setTextColor(ContextCompat.getColor(NewTeamActivity.this,R.color.ff999999));
                        tvDay.setTextColor(ContextCompat.getColor(NewTeamActivity.this,R.color.ffff3333));
                        tvYear.setTextColor(ContextCompat.getColor(NewTeamActivity.this,R.color.ff999999));
                        tvMonth.setTextColor(ContextCompat.getColor(NewTeamActivity.this,R.color.ff999999));
                        tvWeek.setTextColor(ContextCompat.getColor(NewTeamActivity.this,R.color.ff999999));


                        // "day" is also the starting value of dateFilter, so picking it again
                        // refetches the same period the screen opened with.
                        dateFilter = "day";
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

                        tvAll.setTextColor(ContextCompat.getColor(NewTeamActivity.this,R.color.ff999999));
                        tvDay.setTextColor(ContextCompat.getColor(NewTeamActivity.this,R.color.ff999999));
                        tvYear.setTextColor(ContextCompat.getColor(NewTeamActivity.this,R.color.ff999999));
                        tvMonth.setTextColor(ContextCompat.getColor(NewTeamActivity.this,R.color.ffff3333));
                        tvWeek.setTextColor(ContextCompat.getColor(NewTeamActivity.this,R.color.ff999999));

                        dateFilter = "month";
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

                        tvAll.setTextColor(ContextCompat.getColor(NewTeamActivity.this,R.color.ff999999));
                        tvDay.setTextColor(ContextCompat.getColor(NewTeamActivity.this,R.color.ff999999));
                        tvYear.setTextColor(ContextCompat.getColor(NewTeamActivity.this,R.color.ff999999));
                        tvMonth.setTextColor(ContextCompat.getColor(NewTeamActivity.this,R.color.ff999999));
                        tvWeek.setTextColor(ContextCompat.getColor(NewTeamActivity.this,R.color.ffff3333));

                        dateFilter = "week";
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


                        tvAll.setTextColor(ContextCompat.getColor(NewTeamActivity.this,R.color.ff999999));
                        tvDay.setTextColor(ContextCompat.getColor(NewTeamActivity.this,R.color.ff999999));
                        tvYear.setTextColor(ContextCompat.getColor(NewTeamActivity.this,R.color.ffff3333));
                        tvMonth.setTextColor(ContextCompat.getColor(NewTeamActivity.this,R.color.ff999999));
                        tvWeek.setTextColor(ContextCompat.getColor(NewTeamActivity.this,R.color.ff999999));

                        dateFilter = "year";
                        loadData();
                        tvChooseTime.setText("仅本年");
                        tvDateFilter.setText("仅本年");
                        mDateDialog.dismiss();

                    }
                });
            }

        } else {
            // Reuse path: the existing dialog keeps its listeners, which still write the same
            // fields and call loadData.
            mDateDialog.show();
        }

    }


    /**
     * 团队筛选
     */
    public void showFixFalterDialog() {

        // Uses the same build-once pattern as the date dialog, with seven membership options. A
        // selection only re-filters allUserList locally, so it takes effect at once and works on
        // whatever the last loadData delivered.
        if (mFixDialog == null) {

            mFixDialog = new AlertDialog.Builder(this).create();
            mFixDialog.show();
            mFixDialog.setCancelable(true);  //点击回退键可取消显示
            mFixDialog.setCanceledOnTouchOutside(true);  //点击周边可取消显示
            Window window = mFixDialog.getWindow();
            if (window != null) {
                window.setWindowAnimations(R.style.location_popwindow_anim_style);  //添加动画
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;// 显示区域充满屏幕
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;// 显示区域高度自适应
                window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                window.setAttributes(lp);
                window.setGravity(Gravity.BOTTOM);//底部显示
                Drawable drawable = new ColorDrawable();
                window.setBackgroundDrawable(drawable);
                window.setContentView(R.layout.dialog_fix_filter_team);
                TextView tvChooseUser = window.findViewById(R.id.tvChooseUser);//筛选什么用户

                TextView tvPackUp = window.findViewById(R.id.tvPackUp);//收起

                // These locals hide the header fields tvLevel1 to tvLevel4, so inside this method
                // those names refer to the dialog rows, not to the statistics counters.
                TextView tvLevel1 = window.findViewById(R.id.tvLevel1);//全部
                TextView tvLevel2 = window.findViewById(R.id.tvLevel2);//银星
                TextView tvLevel3 = window.findViewById(R.id.tvLevel3);//普标
                TextView tvLevel4 = window.findViewById(R.id.tvLevel4);//直接银星
                TextView tvLevel5 = window.findViewById(R.id.tvLevel5);//间接银星
                TextView tvLevel6 = window.findViewById(R.id.tvLevel6);//直接普标
                TextView tvLevel7 = window.findViewById(R.id.tvLevel7);//间接普标


                RelativeLayout rlLevel1 = window.findViewById(R.id.rlLevel1);//全部
                RelativeLayout rlLevel2 = window.findViewById(R.id.rlLevel2);//银星
                RelativeLayout rlLevel3 = window.findViewById(R.id.rlLevel3);//普标
                RelativeLayout rlLevel4 = window.findViewById(R.id.rlLevel4);//直接银星
                RelativeLayout rlLevel5 = window.findViewById(R.id.rlLevel5);//间接银星
                RelativeLayout rlLevel6 = window.findViewById(R.id.rlLevel6);//直接普标
                RelativeLayout rlLevel7 = window.findViewById(R.id.rlLevel7);//间接普标

                ImageView ivLevel1 = window.findViewById(R.id.ivLevel1);
                ImageView ivLevel2 = window.findViewById(R.id.ivLevel2);
                ImageView ivLevel3 = window.findViewById(R.id.ivLevel3);
                ImageView ivLevel4 = window.findViewById(R.id.ivLevel4);
                ImageView ivLevel5 = window.findViewById(R.id.ivLevel5);
                ImageView ivLevel6 = window.findViewById(R.id.ivLevel6);
                ImageView ivLevel7 = window.findViewById(R.id.ivLevel7);

                tvPackUp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mFixDialog.dismiss();

                    }
                });
                // Each option passes its own text and image to change first and the other six
                // after them. It then sets fixedFilter, rebuilds userList from allUserList,
                // refreshes the adapter and count, updates both labels and dismisses.
                rlLevel1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        change(tvLevel1,tvLevel2,tvLevel3,tvLevel4,tvLevel5,tvLevel6,tvLevel7,
                        ivLevel1,ivLevel2,ivLevel3,ivLevel4,ivLevel5,ivLevel6,ivLevel7);

                        fixedFilter = "all";
                        userList.clear();
                        // Rebuilding from allUserList rather than userList is what allows a
                        // narrower filter to be widened again.
                        userList.addAll(getFixedFilterList(allUserList));
                        userAdapter.notifyDataSetChanged();
                        tvPruductNum.setText("当前用户" + userList.size() + "人");
                        tvChooseUser.setText("全部");
                        tvFixedFilter.setText("全部");
                        mFixDialog.dismiss();

                    }
                });
                rlLevel2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        change(tvLevel2,tvLevel1,tvLevel3,tvLevel4,tvLevel5,tvLevel6,tvLevel7,
                                ivLevel2,ivLevel1,ivLevel3,ivLevel4,ivLevel5,ivLevel6,ivLevel7);
                        fixedFilter = "g1";
                        userList.clear();
                        userList.addAll(getFixedFilterList(allUserList));
                        userAdapter.notifyDataSetChanged();
                        tvPruductNum.setText("当前用户" + userList.size() + "人");
                        tvChooseUser.setText("仅全部银星会员");
                        tvFixedFilter.setText("仅全部银星会员");

                        mFixDialog.dismiss();

                    }
                });
                rlLevel3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        change(tvLevel3,tvLevel2,tvLevel1,tvLevel4,tvLevel5,tvLevel6,tvLevel7,
                                ivLevel3,ivLevel2,ivLevel1,ivLevel4,ivLevel5,ivLevel6,ivLevel7);
                        fixedFilter = "g0";
                        userList.clear();
                        userList.addAll(getFixedFilterList(allUserList));
                        userAdapter.notifyDataSetChanged();
                        tvPruductNum.setText("当前用户" + userList.size() + "人");
                        tvChooseUser.setText("仅全部普标会员");
                        tvFixedFilter.setText("仅全部普标会员");

                        mFixDialog.dismiss();

                    }
                });

                rlLevel4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        change(tvLevel4,tvLevel2,tvLevel3,tvLevel1,tvLevel5,tvLevel6,tvLevel7,
                                ivLevel4,ivLevel2,ivLevel3,ivLevel1,ivLevel5,ivLevel6,ivLevel7);
                        fixedFilter = "g1direct";
                        userList.clear();
                        userList.addAll(getFixedFilterList(allUserList));
                        userAdapter.notifyDataSetChanged();
                        tvPruductNum.setText("当前用户" + userList.size() + "人");
                        tvChooseUser.setText("仅银星会员");
                        tvFixedFilter.setText("仅银星会员");
                        mFixDialog.dismiss();

                    }
                });
                rlLevel5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        change(tvLevel5,tvLevel2,tvLevel3,tvLevel4,tvLevel1,tvLevel6,tvLevel7,
                                ivLevel5,ivLevel2,ivLevel3,ivLevel4,ivLevel1,ivLevel6,ivLevel7);
                        // This value must match the string tested in getFixedFilterList exactly,
                        // including the capital I, or the filter returns nothing.
                        fixedFilter = "g1Indirect";
                        userList.clear();
                        userList.addAll(getFixedFilterList(allUserList));
                        userAdapter.notifyDataSetChanged();
                        tvPruductNum.setText("当前用户" + userList.size() + "人");
                        tvChooseUser.setText("仅Ta银星会员");
                        tvFixedFilter.setText("仅Ta银星会员");
                        mFixDialog.dismiss();

                    }
                });
                rlLevel6.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        change(tvLevel6,tvLevel2,tvLevel3,tvLevel4,tvLevel5,tvLevel1,tvLevel7,
                                ivLevel6,ivLevel2,ivLevel3,ivLevel4,ivLevel5,ivLevel1,ivLevel7);
                        fixedFilter = "g0direct";
                        userList.clear();
                        userList.addAll(getFixedFilterList(allUserList));
                        userAdapter.notifyDataSetChanged();
                        tvPruductNum.setText("当前用户" + userList.size() + "人");
                        tvChooseUser.setText("仅普标会员");
                        tvFixedFilter.setText("仅普标会员");
                        mFixDialog.dismiss();

                    }
                });
                rlLevel7.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        change(tvLevel7,tvLevel2,tvLevel3,tvLevel4,tvLevel5,tvLevel6,tvLevel1,
                                ivLevel7,ivLevel2,ivLevel3,ivLevel4,ivLevel5,ivLevel6,ivLevel1);
                        fixedFilter = "g0Indirect";
                        userList.clear();
                        userList.addAll(getFixedFilterList(allUserList));
                        userAdapter.notifyDataSetChanged();
                        tvPruductNum.setText("当前用户" + userList.size() + "人");
                        tvChooseUser.setText("仅Ta普标会员");
                        tvFixedFilter.setText("仅Ta普标会员");
                        mFixDialog.dismiss();

                    }
                });

            }

        } else {
            mFixDialog.show();
        }

    }


    /**
     * 高亮第一个选项，其余置灰并隐藏勾选图标
     */
    private void change(TextView selected,TextView other1,TextView other2,TextView other3,TextView other4,TextView other5,TextView other6,
                        ImageView ivSelected,ImageView ivOther1,ImageView ivOther2,ImageView ivOther3,ImageView ivOther4,ImageView ivOther5,ImageView ivOther6 ){

        // Texts and images are matched only by argument position, so the selected text and
        // selected image must come first; the other six can follow in any order. Each colour is
        // looked up again on every call.
        selected.setTextColor(ContextCompat.getColor(this,R.color.ffff3333));
        other1.setTextColor(ContextCompat.getColor(this,R.color.ff999999));
        other2.setTextColor(ContextCompat.getColor(this,R.color.ff999999));
        other3.setTextColor(ContextCompat.getColor(this,R.color.ff999999));
        other4.setTextColor(ContextCompat.getColor(this,R.color.ff999999));
        other5.setTextColor(ContextCompat.getColor(this,R.color.ff999999));
        other6.setTextColor(ContextCompat.getColor(this,R.color.ff999999));

        ivSelected.setVisibility(View.VISIBLE);
        ivOther1.setVisibility(View.GONE);
        ivOther2.setVisibility(View.GONE);
        ivOther3.setVisibility(View.GONE);
        ivOther4.setVisibility(View.GONE);
        ivOther5.setVisibility(View.GONE);
        ivOther6.setVisibility(View.GONE);

    }


    /**
     * 团队成员列表
     */
    private class UserAdapter extends BaseQuickAdapter<NewTeamInfo.TeamContactsBean, BaseViewHolder> {


        /**
         * Passing userList gives the adapter that list as its data, which is why the activity
         * always edits userList in place.
         */
        public UserAdapter() {
            super(R.layout.item_team_new, userList);
        }

        /**
         * Runs for every bind, including recycled views, so each field has to be set on every
         * path. For example, viewUpdate is hidden again in the non-detached branch; without that,
         * a recycled row would keep the detached marker.
         */
        @Override
        protected void convert(BaseViewHolder helper, NewTeamInfo.TeamContactsBean item) {


            TextView tvName = helper.getView(R.id.tvName);
            TextView tvNickName = helper.getView(R.id.tvNickName);
            TextView tvAuthState = helper.getView(R.id.tvAuthState);

            View viewUpdate = helper.getView(R.id.viewUpdate);
            TextView tvMember = helper.getView(R.id.tvMember);
            TextView tvMoney = helper.getView(R.id.tvMoney);
            TextView tvRanking = helper.getView(R.id.tvRanking);


            ImageView ivHead = helper.getView(R.id.ivHead);
            ImageView ivLevel = helper.getView(R.id.ivLevel);

            RelativeLayout rlBg = helper.getView(R.id.rlBg);

            // Detached entries (relaBreak) get a red name and the "(detached)" note in place of
            // any authState text; the click handler also blocks them.
            if (item.relaBreak){

                viewUpdate.setVisibility(View.VISIBLE);
                tvAuthState.setText("(已脱离)");
                tvName.setTextColor(ContextCompat.getColor(NewTeamActivity.this,R.color.ffff3b3b));

            }else {

                tvName.setTextColor(ContextCompat.getColor(NewTeamActivity.this,R.color.ff333333));
                viewUpdate.setVisibility(View.GONE);

                // "freeze" shows as cancelled, and both "expires" and "expires_heap" show as
                // expired; empty, "normal" and unknown values clear the text.
                if (TextUtils.isEmpty(item.authState)) {
                    tvAuthState.setText("");
                } else if (item.authState.equals("normal")) {
                    tvAuthState.setText("");
                } else if (item.authState.equals("freeze")) {
                    tvAuthState.setText("(已注销 )");
                } else if (item.authState.equals("expires")) {
                    tvAuthState.setText("(已过期)");
                } else if (item.authState.equals("expires_heap")) {
                    tvAuthState.setText("(已过期)");
                } else {
                    tvAuthState.setText("");
                }

            }

            // The wording follows dateFilter, so the same toilForMe value is labelled as daily,
            // weekly, monthly, yearly or total service fee. The rank shown is the one assigned in
            // loadData.
            if (dateFilter.equals("day")) {
                tvMoney.setText("日产出团队服务费:¥" + StringUtils.format(item.toilForMe));
                tvRanking.setText("日排名:" + item.rank);

            } else if (dateFilter.equals("week")) {
                tvMoney.setText("周产出团队服务费:¥" + StringUtils.format(item.toilForMe));
                tvRanking.setText("周排名:" + item.rank);

            } else if (dateFilter.equals("month")) {
                tvMoney.setText("月产出团队服务费:¥" + StringUtils.format(item.toilForMe));
                tvRanking.setText("月排名:" + item.rank);

            } else if (dateFilter.equals("year")) {
                tvMoney.setText("年产出团队服务费:¥" + StringUtils.format(item.toilForMe));
                tvRanking.setText("年排名:" + item.rank);

            } else if (dateFilter.equals("all")) {
                tvMoney.setText("总产出团队服务费:¥" + StringUtils.format(item.toilForMe));
                tvRanking.setText("总排名:" + item.rank);

            }

            // Level picks the icon and member label: g0 black star, g1 silver star, g2 gold star.
            // Empty or unknown levels clear the icon (resource 0) and show "ordinary user". Within
            // a level, relaProp "Indirect" gives the "Ta" label and any other value the plain one.
            // getFixedFilterList has no g2 branch, so g2 entries appear only under "all".
            if (TextUtils.isEmpty(item.level)) {
                ivLevel.setImageResource(0);
                tvMember.setText("普通用户");
            } else if (item.level.equals("g0")) {

                ivLevel.setImageResource(R.mipmap.icon_team_black_star);
                if (item.relaProp.equals("Indirect")){
                    tvMember.setText("Ta普标会员");

                }else {
                    tvMember.setText("普标会员");

                }
            } else if (item.level.equals("g1")) {

                ivLevel.setImageResource(R.mipmap.icon_team_silver_star);
                if (item.relaProp.equals("Indirect")){
                    tvMember.setText("Ta银星会员");

                }else {
                    tvMember.setText("银星会员");
                }

            } else if (item.level.equals("g2")) {

                ivLevel.setImageResource(R.mipmap.icon_team_gold_star);

                if (item.relaProp.equals("Indirect")){
                    tvMember.setText("Ta金星会员");

                }else {
                    tvMember.setText("金星会员");
                }
            } else {

                ivLevel.setImageResource(0);
                tvMember.setText("普通用户");
            }


            // Glide loads headImgUrl center-cropped into the head image and falls back to the
            // default head icon if loading fails.
            Glide.with(NewTeamActivity.this).load(item.headImgUrl).error(R.mipmap.icon_default_head).centerCrop()
                    .into(ivHead);

            // Names arrive URL-encoded and are decoded as UTF-8. Masking counts the characters of
            // the decoded text, so "a%20b" decodes to "a b" and is shown as "***". Every Java
            // platform must support UTF-8, so the catch is not expected to run.
            try {

                if (!TextUtils.isEmpty(item.name)) {
                    if (isCheck){
                        tvName.setText(URLDecoder.decode(item.name, "utf-8"));
                    }else {

                        String str = URLDecoder.decode(item.name, "utf-8");
                        StringBuffer stringBuffer  = new StringBuffer();
                        for (int i = 0; i < str.length(); i++) {
                            stringBuffer.append("*");
                        }
                        tvName.setText(stringBuffer);
                    }
                } else {
                    tvName.setText("");
                }

                if (!TextUtils.isEmpty(item.nickName)) {
                    if (isCheck){
                        tvNickName.setText("(" + URLDecoder.decode(item.nickName, "utf-8") + ")");

                    }else {
                        String str = URLDecoder.decode(item.nickName, "utf-8");

                        StringBuffer stringBuffer  = new StringBuffer();
                        for (int i = 0; i < str.length(); i++) {
                            stringBuffer.append("*");
                        }
                        tvNickName.setText("(" + stringBuffer + ")");
                    }
                } else {
                    // An empty nickName still shows empty brackets, while an empty name shows
                    // nothing.
                    tvNickName.setText("()");
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }


            // Paint.setFlags replaces all paint flags with the underline flag alone, so
            // anti-aliasing is switched back on right after; both steps run on every bind.
            tvName.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            tvName.getPaint().setAntiAlias(true);

        }
    }


}
