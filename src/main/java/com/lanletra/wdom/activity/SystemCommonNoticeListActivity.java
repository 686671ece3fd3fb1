/*
 * Shows a paged list of notices fetched from the server, with two bottom dialogs that filter by
 * display state and notice type, and opens a detail screen to add a notice or edit a tapped one.
 * initView creates the adapter over commoNnoticeList, and initListener then attaches listeners to
 * that adapter, so initView has to run first. loadData sends the current pageNo, pageSize,
 * displayState and noticeType, and drops any response whose request no longer matches those
 * fields. Pull-to-refresh, a filter pick and a RESULT_OK return from the detail screen each reset
 * pageNo to 1. Load-more raises pageNo by one, and a failed later page lowers it again.
 */
package com.lanletra.wdom.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanletra.wdom.R;
import com.lanletra.wdom.api.ApiManager;
import com.lanletra.wdom.bean.NoticeReq;
import com.lanletra.wdom.bean.NoticeType;
import com.lanletra.wdom.bean.SystemCommonNotice;
import com.lanletra.wdom.presenter.Presenter;
import com.lanletra.wdom.presenter.PresenterListener;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class SystemCommonNoticeListActivity extends BaseActivity{

    @BindView(R.id.mBackImageButton)
    ImageButton mBackImageButton;
    @BindView(R.id.mTitleText)
    TextView mTitleText;
    @BindView(R.id.tvSave)
    TextView tvSave;
    @BindView(R.id.tvNoticeStatus)
    TextView tvNoticeStatus;
    @BindView(R.id.tvNoticeType)
    TextView tvNoticeType;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.rootView)
    LinearLayout rootView;
    private SystemNoticeAdapter systemNoticeAdapter;
    /**
     * The adapter is built over this same list, so clearing or adding here changes what the rows
     * show once the adapter is notified. Row click positions index into it.
     */
    private List<SystemCommonNotice> commoNnoticeList = new ArrayList<>();
    /**
     * The options of the type dialog, filled once when that dialog is first built. isChoose marks
     * the row that carries the check mark.
     */
    private List<NoticeType> noticeTypeList = new ArrayList<>();
    /**
     * The options of the display-state dialog, filled once in the same way as noticeTypeList.
     */
    private List<NoticeType> noticeStatusList = new ArrayList<>();
    private Presenter mPresenter=new Presenter(this);
    private Boolean isCheck=true;
    /**
     * The 1-based page last requested. Every reload sets it back to 1, and each load-more raises
     * it by one.
     */
    private int pageNo=1;
    private int pageSize=10;
    /**
     * The display-state dialog is built on its first use and only shown again after that, so its
     * options and selection persist.
     */
    private AlertDialog mDateDialog;
    /**
     * Stays empty until a state is picked in the display-state dialog.
     */
    private String displayState="";
    /**
     * Stays empty until a type is picked, and picking the all-types option sets it back to empty.
     */
    private String noticeType="";
    private AlertDialog mFixDialog;


    @Override
    protected void initListener() {
        // Clicks on these four views are handled by the switch in onViewClick.
        setOnClickListener(mBackImageButton,tvSave,tvNoticeStatus,tvNoticeType);
          systemNoticeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
              @Override
              public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                  Intent intent = new Intent(SystemCommonNoticeListActivity.this,SystemCommonNoticeDetailActivity.class);
                  // The row's id is passed on, and request code 10 is the one onActivityResult
                  // checks before reloading.
                  intent.putExtra("customerNoticeId",commoNnoticeList.get(position).customerNoticeId);
                  startActivityForResult(intent,10);
              }
          });
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Starting again at page 1 makes onNext replace the list instead of appending to
                // it.
                pageNo=1;
                loadData();
            }
        });
        systemNoticeAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Asks for the next page. If that page fails, onError steps pageNo back so the
                // next load-more retries the same page.
                pageNo=pageNo+1;
                loadData();
            }
        }, mRecyclerView);

    }


    @Override
    protected void initView(boolean hasStatusBar, int statusBarHeight) {
        // Top padding equal to the status bar height keeps the header from sitting under the
        // status bar.
        if(hasStatusBar){
            rootView.setPadding(0,statusBarHeight,0,0);
        }
        // The header's save text is reused as the add-notice button, and onViewClick opens an
        // empty detail screen from it.
        tvSave.setVisibility(View.VISIBLE);
        //设置布局管理器
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        //设置适配器
        systemNoticeAdapter = new SystemNoticeAdapter();
        mRecyclerView.setAdapter(systemNoticeAdapter);
        // The adapter shows this view while commoNnoticeList has no rows.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view, null, false);
        systemNoticeAdapter.setEmptyView(emptyView);
        mTitleText.setText("通用通知");
        tvSave.setText("新增通知");

    }

    @Override
    protected boolean initValue() {


        return false;
    }


    @Override
    protected int getLayoutRes() {
        return R.layout.activity_system_common_notice;
    }


    @Override
    protected void loadData() {
        // The request object is a snapshot of the paging and filter fields, and onNext compares it
        // with their current values.
        NoticeReq noticeReq=new NoticeReq();
        noticeReq.pageNo=pageNo;
        noticeReq.pageSize=pageSize;
        noticeReq.displayState=displayState;
        noticeReq.noticeType=noticeType;
        mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<List<SystemCommonNotice>>() {
                                                             @Override
                                                             public Observable<List<SystemCommonNotice>> apiServer() {
                                                                 return ApiManager.getInstance().getDataService(SystemCommonNoticeListActivity.this).customerNoticeList(noticeReq);
                                                             }

                                                             @Override
                                                             public void onNext(List<SystemCommonNotice> response) {
                                                                 // Drops responses that are out of date. For example,
                                                                 // if the user picks a filter while page 2 is
                                                                 // loading, pageNo becomes 1 and displayState
                                                                 // changes, so the late page-2 rows are ignored
                                                                 // instead of being added to the new results.
                                                                 if(noticeReq.pageNo!=pageNo || !displayState.equals(noticeReq.displayState) || !noticeType.equals(noticeReq.noticeType)){
                                                                     return;
                                                                 }
                                                                 systemNoticeAdapter.loadMoreComplete();
                                                                 // Page 1 replaces the list, and it also stops the
                                                                 // refresh spinner when the load came from a pull.
                                                                 if(pageNo==1){
                                                                     commoNnoticeList.clear();
                                                                     if(mSwipeRefreshLayout.isRefreshing()){
                                                                         mSwipeRefreshLayout.setRefreshing(false);
                                                                     }
                                                                 }
                                                                 // A page with fewer than 10 rows is treated as the
                                                                 // last one. For example, if page 3 returns 4 rows,
                                                                 // the footer shows its end state and stops asking
                                                                 // for more.
                                                                 if(response.size()<10){
                                                                     systemNoticeAdapter.loadMoreEnd();
                                                                 }
                                                                 commoNnoticeList.addAll(response);
                                                                 systemNoticeAdapter.notifyDataSetChanged();
                                                             }

                                                             @Override
                                                             public void onCompleted() {
                                                                 // This runs even when onNext dropped a stale
                                                                 // response, so a spinner left running by a refresh
                                                                 // still stops.
                                                                 if(mSwipeRefreshLayout.isRefreshing()){
                                                                     mSwipeRefreshLayout.setRefreshing(false);
                                                                 }
                                                             }

                                                             @Override
                                                             public void onError(Throwable e, String msg) {
                                                                 // On failure the spinner and a failed later page are
                                                                 // reset; the rows already shown stay as they are.
                                                                 if(mSwipeRefreshLayout.isRefreshing()){
                                                                     mSwipeRefreshLayout.setRefreshing(false);
                                                                 }
                                                                 // Only a failed page that is still the current one
                                                                 // rolls back. If page 3 fails, pageNo returns to 2
                                                                 // and the footer offers a retry. A failure that
                                                                 // arrives after a reset to page 1 leaves pageNo
                                                                 // alone.
                                                                 if(noticeReq.pageNo>1 && noticeReq.pageNo==pageNo){
                                                                     pageNo=pageNo-1;
                                                                     systemNoticeAdapter.loadMoreFail();
                                                                 }
                                                             }
                                                         }
        ));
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
            case R.id.mBackImageButton://返回按钮
                finish();
                break;
            case R.id.tvSave://新增通知
                Intent intent = new Intent(this,SystemCommonNoticeDetailActivity.class);
                // An empty id opens the detail screen for a new notice, while a row click passes
                // that row's id.
                intent.putExtra("customerNoticeId", "");
                // Uses the same request code as a row click, so saving a new notice also reloads
                // from page 1.
                startActivityForResult(intent,10);

                break;
            case R.id.tvNoticeStatus:
                showNoticeStatus();
                break;
            case R.id.tvNoticeType:
                showNoticeType();
                break;
        }

    }

    /**
     * Binds one notice per row and turns its coded fields into labels. Empty or unknown codes show
     * only the label prefix.
     */
    private class SystemNoticeAdapter extends BaseQuickAdapter<SystemCommonNotice,BaseViewHolder> {

        public SystemNoticeAdapter() {
            // Shares commoNnoticeList with the activity instead of keeping its own copy.
            super(R.layout.item_common_notice,commoNnoticeList);
        }

        @Override
        protected void convert(BaseViewHolder helper, SystemCommonNotice item) {
            TextView tvNoticeType = helper.getView(R.id.tvNoticeType);
            TextView tvNoticeLocation = helper.getView(R.id.tvNoticeLocation);
            TextView tvNoticeStatus = helper.getView(R.id.tvNoticeStatus);
            TextView tvNoticeName = helper.getView(R.id.tvNoticeName);
            TextView tvRole = helper.getView(R.id.tvRole);
            // An empty outline leaves just the prefix, and the whole title text, prefix included,
            // is underlined.
            String name="通知标题：" + (TextUtils.isEmpty(item.outline)? "" : item.outline);
            SpannableString spannableString=new SpannableString(name);
            UnderlineSpan underlineSpan=new UnderlineSpan();
            spannableString.setSpan(underlineSpan,0,name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvNoticeName.setText(spannableString);

            // Type codes 1 to 3 map to the same labels the type dialog offers. Any other value
            // shows only the prefix.
            if(TextUtils.isEmpty(item.noticeType)){
                tvNoticeType.setText("通知类型：");
            }else if (item.noticeType.equals("1")){
                tvNoticeType.setText("通知类型：横幅通知");
            }else if (item.noticeType.equals("2")){
                tvNoticeType.setText("通知类型： 弹窗类型一");
            }else if (item.noticeType.equals("3")){
                tvNoticeType.setText("通知类型： 弹窗类型二");
            }else{
                tvNoticeType.setText("通知类型：");
            }
            if (TextUtils.isEmpty(item.noticeAuth)){
                tvRole.setText("");
            }else{
                // Each role key in noticeAuth is replaced by its label, and commas between roles
                // are kept as they are.
                tvRole.setText(item.noticeAuth.replaceAll("consumer","普通用户")
                        .replaceAll("distributor_first","普标")
                        .replaceAll("distributor_second","银星")
                        .replaceAll("distributor_third","金星"));
            }
           if(TextUtils.isEmpty(item.displayPosition) ){
               tvNoticeLocation.setText("展示位置：App首页");
           }else{
               // Digit codes are replaced one by one, then commas become 、. For example, "5,0"
               // becomes "App首页,0", then "App首页,小程序首页", then "App首页、小程序首页". None of the
               // replacement labels contains a digit, so later passes never change an earlier
               // label.
               tvNoticeLocation.setText(item.displayPosition.replaceAll("5","App首页")
                       .replaceAll("0","小程序首页")
                       .replaceAll("6","后台首页")
                       .replaceAll("1","小程序商品详情")
                       .replaceAll("2","小程序活动详情")
                       .replaceAll("3","小程序结算页")
                       .replaceAll("4","小程序商城页")
                       .replaceAll(",","、"));
           }
           // Uses the same codes as the display-state dialog: 0, 1 and 2, where 2 is the
           // all-states option.
           if(TextUtils.isEmpty(item.displayState)){
               tvNoticeStatus.setText("展示状态：");
           }else if (item.displayState.equals("0")){
               tvNoticeStatus.setText("展示状态：未展示");
           }else if (item.displayState.equals("1")){
               tvNoticeStatus.setText("展示状态：展示中");
           }else if (item.displayState.equals("2")){
               tvNoticeStatus.setText("展示状态：全部");
           }else{
               tvNoticeStatus.setText("展示状态：");
           }


        }
    }
    /**
     * 通知状态
     */
    public void showNoticeStatus(){
        // Only the first call builds the dialog. Later calls just show it again with the previous
        // selection still marked.
        if (mDateDialog == null) {
            mDateDialog = new AlertDialog.Builder(this).create();
            // The dialog is shown before its window is changed, so the layout set below replaces
            // the AlertDialog's default content.
            mDateDialog.show();
            mDateDialog.setCancelable(true);
            mDateDialog.setCanceledOnTouchOutside(true);
            Window window = mDateDialog.getWindow();
            if (window != null) {
                window.setWindowAnimations(R.style.location_popwindow_anim_style);
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                window.setAttributes(lp);
                window.setGravity(Gravity.BOTTOM);
                // A ColorDrawable with no colour gives the window a transparent background, so
                // only the sheet layout is visible.
                window.setBackgroundDrawable(new ColorDrawable());
                window.setContentView(R.layout.dialog_notice_status);
                final TextView tvType =window.findViewById(R.id.tvType);
                final TextView tvPackUp=window.findViewById(R.id.tvPackUp);
                final FilterAdapter adapter;
                RecyclerView recyclerView = window.findViewById(R.id.mStatusRecycle);
                //设置布局管理器
                recyclerView.setLayoutManager(new LinearLayoutManager(this));
                NoticeType noticeType0=new NoticeType();
                NoticeType noticeType1=new NoticeType();
                NoticeType noticeType2 = new NoticeType();
                NoticeType noticeType3=new NoticeType();
                // The values are displayState codes sent to the server. The all-states option,
                // "2", starts out selected.
                noticeType0.name="全部状态";
                noticeType0.value="2";
                noticeType0.isChoose=true;
                noticeType1.name="展示中";
                noticeType1.value="1";
                noticeType1.isChoose=false;
                noticeType2.name = "未展示";
                noticeType2.value="0";
                noticeType2.isChoose = false;
                // These rows are added only while the dialog is being built, so reopening the
                // dialog does not add them again.
                noticeStatusList.add(noticeType0);
                noticeStatusList.add(noticeType1);
                noticeStatusList.add(noticeType2);
                adapter = new FilterAdapter(noticeStatusList);
                recyclerView.setAdapter(adapter);
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
                        // Updates both the dialog header and the on-screen filter label, moves the
                        // check mark, stores the code and reloads from page 1.
                        tvType.setText(noticeStatusList.get(position).name);
                        tvNoticeStatus.setText(noticeStatusList.get(position).name);
                        for(int i=0; i<noticeStatusList.size(); i++){
                            noticeStatusList.get(i).isChoose=false;
                        }
                        noticeStatusList.get(position).isChoose=true;
                        displayState = noticeStatusList.get(position).value;
                        pageNo=1;
                        loadData();
                        mDateDialog.dismiss();
                        // Refreshing the rows after the dismiss means the moved check mark is
                        // already in place the next time the dialog opens.
                        baseAdapter.notifyDataSetChanged();

                    }
                });
                tvPackUp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDateDialog.dismiss();
                    }
                });

            }
        } else {
            mDateDialog.show();
        }
    }

    /**
     * 通知类型
     */
    public void showNoticeType(){
        // Works like showNoticeStatus, with the same layout, but its options and the field it sets
        // are the notice-type ones.
        if (mFixDialog == null) {
            mFixDialog = new AlertDialog.Builder(this).create();
            mFixDialog.show();
            mFixDialog.setCancelable(true);
            mFixDialog.setCanceledOnTouchOutside(true);
            Window window = mFixDialog.getWindow();
            if (window != null) {
                window.setWindowAnimations(R.style.location_popwindow_anim_style);
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                window.setAttributes(lp);
                window.setGravity(Gravity.BOTTOM);
                window.setBackgroundDrawable(new ColorDrawable());
                window.setContentView(R.layout.dialog_notice_status);
                final TextView tvType =window.findViewById(R.id.tvType);
                final TextView tvPackUp=window.findViewById(R.id.tvPackUp);
                final FilterAdapter adapter;
                RecyclerView recyclerView = window.findViewById(R.id.mStatusRecycle);
                //设置布局管理器
                recyclerView.setLayoutManager(new LinearLayoutManager(this));
                // The types and their labels are the ones the rows show; an empty value asks for
                // every type.
                String[][] types = {{"全部类型", ""}, {"横幅通知", "1"}, {"弹窗类型一", "2"}, {"弹窗类型二", "3"}};
                for (String[] type : types) {
                    NoticeType item = new NoticeType();
                    item.name = type[0];
                    item.value = type[1];
                    // Only the all-types option, whose value is empty, starts out selected.
                    item.isChoose = type[1].isEmpty();
                    noticeTypeList.add(item);
                }
                adapter = new FilterAdapter(noticeTypeList);
                recyclerView.setAdapter(adapter);
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
                        tvType.setText(noticeTypeList.get(position).name);
                        tvNoticeType.setText(noticeTypeList.get(position).name);
                        for(int i=0; i<noticeTypeList.size(); i++){
                            noticeTypeList.get(i).isChoose=false;
                        }
                        noticeTypeList.get(position).isChoose=true;
                        // Choosing all types stores an empty string, which is the field's starting
                        // value.
                        noticeType = noticeTypeList.get(position).value;
                        pageNo=1;
                        loadData();
                        mFixDialog.dismiss();
                        baseAdapter.notifyDataSetChanged();

                    }
                });
                tvPackUp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mFixDialog.dismiss();
                    }
                });
            }
        } else {
            mFixDialog.show();
        }
    }
    /**
     * Draws one filter option per row. The chosen row shows the check icon and uses the highlight
     * text colour, and every other row hides the icon.
     */
    private class FilterAdapter extends BaseQuickAdapter<NoticeType,BaseViewHolder>{

        public FilterAdapter(List<NoticeType> data) {
            super(R.layout.item_dialog_status,data);
        }

        @Override
        protected void convert(BaseViewHolder helper, NoticeType item) {
            TextView tvType=helper.getView(R.id.tvType);
            ImageView ivType = helper.getView(R.id.ivType);
            tvType.setText(item.name);
            if (item.isChoose){
                ivType.setVisibility(View.VISIBLE);
                tvType.setTextColor(ContextCompat.getColor(SystemCommonNoticeListActivity.this,R.color.ffff3b3b));
            }else{
                ivType.setVisibility(View.GONE);
                tvType.setTextColor(ContextCompat.getColor(SystemCommonNoticeListActivity.this,R.color.ff333333));
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from the detail screen reloads from page 1. Any other result
        // keeps the current rows and paging.
        if(requestCode == 10){
            if(resultCode == RESULT_OK){
                pageNo=1;
                loadData();

            }
        }
    }
}
