/*
 * Shows the app's downloads in two lists, unfinished and finished, built once in initView from the
 * records DataBaseUtil returns and split on downloadState. Each adapter is given the activity's
 * own list object, so every later change is made to that list in place and followed by a notify
 * call. Progress arrives through the Observer callback update(), which redraws the matching
 * unfinished row and moves the item into the finished list once its state reaches 4. Finished
 * items can be checked, which shows a bottom bar whose share action sends a text message through
 * the WeChat SDK and whose delete action removes the checked items.
 */
package com.lanletra.wdom.activity;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.why168.multifiledownloader.DownLoadBean;
import com.github.why168.multifiledownloader.DownloadManager;
import com.github.why168.multifiledownloader.db.DataBaseUtil;
import com.github.why168.multifiledownloader.notify.DownLoadObservable;
import com.github.why168.multifiledownloader.utlis.FileUtilities;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.lanletra.wdom.R;
import com.lanletra.wdom.utils.OpenFileUtil;
import com.lanletra.wdom.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class DownListActivity extends BaseActivity implements Observer {
    @BindView(R.id.mBackImageButton)
    ImageButton mBackImageButton;
    @BindView(R.id.mTitleText)
    TextView mTitleText;
    @BindView(R.id.tvShareFile)
    TextView tvShareFile;
    @BindView(R.id.tvDel)
    TextView tvDel;
    @BindView(R.id.llLoadData)
    LinearLayout llLoadData;
    @BindView(R.id.llBottom)
    LinearLayout llBottom;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;
    @BindView(R.id.tvLoadedCount)
    TextView tvLoadedCount;
    @BindView(R.id.tvLoadingCount)
    TextView tvLoadingCount;
    @BindView(R.id.rootView)
    LinearLayout rootView;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mDwonRecyclerView)
    RecyclerView mDwonRecyclerView;
    /**
     * Rows not yet in state 4. UnFinishAdapter displays this exact list object, so it is changed
     * in place and never reassigned.
     */
    private List<DownLoadBean> unfinshList = new ArrayList<>();
    /**
     * Records passed in through the ALLINFO extra and used only to decide which finished items
     * still have a shareable url. It stays empty when the extra is missing.
     */
    private List<DownLoadBean> allSubordinateList = new ArrayList<>();
    /**
     * Rows in state 4, shown by FinishAdapter. Each item's isCheck flag drives the bottom bar and
     * the share and delete actions.
     */
    private List<DownLoadBean> finshList = new ArrayList<>();
    /**
     * Intent extra key under which callers put a Serializable List of DownLoadBean.
     */
    public static final String ALLINFO = "allInfo";
    private FinishAdapter mFinishAdapter = null;
    private UnFinishAdapter mUnFinishAdapter = null;
    private DownloadManager mDownloadManager = null;
    /**
     * WeChat API handle created in initView and used only by the share action.
     */
    private IWXAPI api;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_down_list;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        // Registering in onStart and removing in onDestroy means progress callbacks keep arriving
        // while the activity is stopped, so a finished download is not missed. Removing it also
        // stops the shared observable from keeping this activity alive after it is destroyed.
        super.onStart();
        DownLoadObservable.getInstance().addObserver(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        DownLoadObservable.getInstance().deleteObserver(this);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void initView(boolean isStatusBarTransparent, int statusBarHeight) {
        if (isStatusBarTransparent) {
            rootView.setPadding(0, statusBarHeight, 0, 0);
        }
        mDownloadManager = DownloadManager.getInstance(this);
        mTitleText.setText("下载列表");
        // Creates the WeChat API object and registers the app under the same id. sendReq in
        // onViewClick relies on this having run first.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
        // Every stored record goes into exactly one of the two lists. Items in any state other
        // than 4, including waiting or stopped ones, go to the unfinished list.
        List<DownLoadBean> downLoadList = DataBaseUtil.getDownLoad(this);
        for (int i = 0; i < downLoadList.size(); i++) {
            // state 4: download finished
            if (downLoadList.get(i).downloadState == 4) {
                finshList.add(downLoadList.get(i));
            } else {
                unfinshList.add(downLoadList.get(i));
            }
        }
        // The empty view and the list container are shown one at a time, and the empty view
        // appears only when there are no records at all.
        if (downLoadList == null || downLoadList.size() == 0){
            tvEmpty.setVisibility(View.VISIBLE);
            llLoadData.setVisibility(View.GONE);
        }else {
            tvEmpty.setVisibility(View.GONE);
            llLoadData.setVisibility(View.VISIBLE);
        }
        // Each section header is hidden when its list is empty and otherwise shows the list's size
        // in parentheses. For example, three finished items give a label ending in (3).
        if (finshList.size() == 0) {
            tvLoadedCount.setVisibility(View.GONE);

        } else {
            tvLoadedCount.setVisibility(View.VISIBLE);
            tvLoadedCount.setText("已下载（" + finshList.size() + "）");
        }
        if (unfinshList.size() == 0) {
            tvLoadingCount.setVisibility(View.GONE);
        } else {
            tvLoadingCount.setVisibility(View.VISIBLE);
            tvLoadingCount.setText("下载中（" + unfinshList.size() + "）");
        }
        // The unfinished list is bound to mRecyclerView and the finished list to
        // mDwonRecyclerView.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mUnFinishAdapter = new UnFinishAdapter();
        mRecyclerView.setAdapter(mUnFinishAdapter);
        mDwonRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mFinishAdapter = new FinishAdapter();
        mDwonRecyclerView.setAdapter(mFinishAdapter);
        // Tapping a finished row asks OpenFileUtil for an intent for the file's path. A null
        // result means the file cannot be opened, and a toast is shown instead.
        mFinishAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (OpenFileUtil.openFile(finshList.get(position).path, DownListActivity.this) != null) {
                    DownListActivity.this.startActivity(OpenFileUtil.openFile(finshList.get(position).path, DownListActivity.this));
                }else {
                    ToastUtils.showShortToast(DownListActivity.this,"暂不支持打开该文件");
                }
            }
        });
    }

    @Override
    protected boolean initValue() {
        // Each step of the chain is checked, so a missing intent, missing extras or a missing key
        // all leave allSubordinateList as the empty list.
        if(getIntent()!=null&&getIntent().getExtras()!=null&&getIntent().getExtras().getSerializable(ALLINFO)!=null){
            // The stored value is cast without checking its element type, so callers must put a
            // List of DownLoadBean under ALLINFO.
            allSubordinateList=(List<DownLoadBean>)getIntent().getExtras().getSerializable(ALLINFO);
        }
        return false;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initListener() {
        // Routes clicks on the back button and on the two bottom-bar actions to onViewClick.
        setOnClickListener(mBackImageButton, tvShareFile, tvDel);
    }

    /**
     * Binds unfinished records to item_down rows with a progress bar and a status icon. It renders
     * whatever unfinshList currently holds.
     */
    private class UnFinishAdapter extends BaseQuickAdapter<DownLoadBean, BaseViewHolder> {
        public UnFinishAdapter() {
            super(R.layout.item_down, unfinshList);
        }

        @Override
        protected void convert(BaseViewHolder helper, DownLoadBean item) {
            ImageView imageView = helper.getView(R.id.ivIcon);
            TextView tvName = helper.getView(R.id.tvName);
            ImageView ivStatus = helper.getView(R.id.ivStatus);
            ProgressBar progressBar = helper.getView(R.id.progressBar);
            tvName.setText(item.appName);
            TextView mTextProgress = helper.getView(R.id.text_progress);
            // The text shows the current and total size through convertFileSize. The bar's max and
            // progress use the same raw byte counts, so the bar fills in proportion.
            mTextProgress.setText(FileUtilities.convertFileSize(item.currentSize) + "/"
                    + FileUtilities.convertFileSize(item.totalSize));
            progressBar.setMax((int) item.totalSize);
            progressBar.setProgress((int) item.currentSize);
            // State 3 and state 1 each get their own icon, and every other unfinished state falls
            // through to the stop icon.
            if (item.downloadState == 3) {
                ivStatus.setImageResource(R.mipmap.icon_down_files);
            } else if (item.downloadState == 1) {
                ivStatus.setImageResource(R.mipmap.icon_wait);
            } else {
                ivStatus.setImageResource(R.mipmap.icon_stop);
            }
            // The listener is set on every bind and replaces the one left by a recycled row, so a
            // click always acts on the item currently bound. The row only changes when a later
            // update() callback reports the new state.
            ivStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDownloadManager.down(item);
                }
            });
            // The icon is chosen by the file name's suffix, and the first match wins. For example,
            // "a.docx" shows the word icon and "a.xlsx" the spreadsheet icon, while "a.xls"
            // matches none and gets the generic icon.
            if (item.appName.endsWith("doc")||item.appName.endsWith("docx")) {
                imageView.setImageResource(R.mipmap.icon_word);
            } else if (item.appName.endsWith("ppt")||item.appName.endsWith("pptx")) {
                imageView.setImageResource(R.mipmap.icon_file_ppt);
            } else if(item.appName.endsWith("pdf")){
                imageView.setImageResource(R.mipmap.icon_files_pdf);

            }else if(item.appName.endsWith("html")){
                imageView.setImageResource(R.mipmap.icon_files_html);
            }else if(item.appName.endsWith("xlsx")){
                imageView.setImageResource(R.mipmap.icon_file_exal);
            }else {
                imageView.setImageResource(R.mipmap.icon_file_other);
            }
        }
    }


    /**
     * Binds finished records using the same row layout as UnFinishAdapter, but the progress bar is
     * hidden and the status icon works as a check box.
     */
    private class FinishAdapter extends BaseQuickAdapter<DownLoadBean, BaseViewHolder> {
        public FinishAdapter() {
            super(R.layout.item_down, finshList);
        }

        @Override
        protected void convert(BaseViewHolder helper, final DownLoadBean item) {
            ImageView imageView = helper.getView(R.id.ivIcon);
            TextView tvName = helper.getView(R.id.tvName);
            ProgressBar progressBar = helper.getView(R.id.progressBar);
            ImageView ivStatus = helper.getView(R.id.ivStatus);
            TextView mTextProgress = helper.getView(R.id.text_progress);
            mTextProgress.setText(FileUtilities.convertFileSize(item.currentSize) + "/"
                    + FileUtilities.convertFileSize(item.totalSize));
            progressBar.setVisibility(View.GONE);
            if (item.isCheck) {
                ivStatus.setImageResource(R.mipmap.icon_file_check);
            } else {
                ivStatus.setImageResource(R.mipmap.icon_file_uncheck);
            }
            // A tap flips isCheck on the item itself, redraws, then scans finshList for any
            // checked item. The bottom bar stays visible while at least one item is checked; for
            // example, unchecking one of two checked items leaves it shown.
            ivStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    item.isCheck = !item.isCheck;
                    FinishAdapter.this.notifyDataSetChanged();
                    boolean isChecked = false;
                    for (int i = 0; i < finshList.size(); i++) {
                        if (finshList.get(i).isCheck) {
                            isChecked = true;
                            break;
                        }
                    }
                    if (isChecked) {
                        llBottom.setVisibility(View.VISIBLE);
                    } else {
                        llBottom.setVisibility(View.GONE);
                    }
                }
            });
            // A null or empty name is shown as blank text, and a null name also gets the generic
            // icon before any suffix test runs.
            tvName.setText(TextUtils.isEmpty(item.appName) ? "" : item.appName);
            if (item.appName == null) {
                imageView.setImageResource(R.mipmap.icon_file_other);
            } else if (item.appName.endsWith("doc")||item.appName.endsWith("docx")) {
                imageView.setImageResource(R.mipmap.icon_word);
            } else if (item.appName.endsWith("ppt")||item.appName.endsWith("pptx")) {
                imageView.setImageResource(R.mipmap.icon_file_ppt);
            }else if(item.appName.endsWith("pdf")){
                imageView.setImageResource(R.mipmap.icon_files_pdf);

            }else if(item.appName.endsWith("html")){
                imageView.setImageResource(R.mipmap.icon_files_html);
            }else if(item.appName.endsWith("xlsx")){
                imageView.setImageResource(R.mipmap.icon_file_exal);
            }else {
                imageView.setImageResource(R.mipmap.icon_file_other);
            }
        }
    }

    /**
     * Receives a DownLoadBean from DownLoadObservable. Only items already in unfinshList, as found
     * by indexOf, are handled, and anything else is ignored. The new object replaces the stored
     * one so the row redraws with fresh progress.
     */
    @Override
    public void update(Observable o, Object arg) {
        if (!(o instanceof DownLoadObservable))
            return;
        Log.e("wfx", arg.toString());
        DownLoadBean item = (DownLoadBean) arg;
        int i = unfinshList.indexOf(item);
        if (i != -1) {
            unfinshList.set(i, item);
            mUnFinishAdapter.notifyItemChanged(i);
            // On reaching state 4, the item is unchecked so it cannot show the bottom bar, then
            // moved to the end of finshList, and both adapters and headers refresh. The empty view
            // needs no change because the total count stays the same.
            if (item.downloadState == 4) {
                item.isCheck = false;
                unfinshList.remove(item);
                finshList.add(item);
                mFinishAdapter.notifyDataSetChanged();
                mUnFinishAdapter.notifyDataSetChanged();
                if (finshList.size() == 0) {
                    tvLoadedCount.setVisibility(View.GONE);
                } else {
                    tvLoadedCount.setVisibility(View.VISIBLE);
                    tvLoadedCount.setText("已下载（" + finshList.size() + "）");
                }
                if (unfinshList.size() == 0) {
                    tvLoadingCount.setVisibility(View.GONE);
                } else {
                    tvLoadingCount.setVisibility(View.VISIBLE);
                    tvLoadingCount.setText("下载中（" + unfinshList.size() + "）");
                }
            }
        }
    }

    @Override
    protected void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.mBackImageButton:
                finish();
                break;
            case R.id.tvShareFile:
                // Builds one line per checked finished item: its name and url when the url matches
                // some entry in allSubordinateList, otherwise its name with an expiry marker. For
                // example, with two checked items where only the first url is in the list, the
                // message carries the first url and marks the second as expired.
                String msg="";
                for(int i=0;i<finshList.size();i++){
                    if(finshList.get(i).isCheck){
                        // a link is still valid only if it is in the passed-in list
                        boolean stillValid =false;
                        for(int j=0;j<allSubordinateList.size();j++){
                            if(finshList.get(i).url.equals(allSubordinateList.get(j).url)){
                                stillValid=true;
                                break;
                            }
                        }
                        if(stillValid){
                            msg+=finshList.get(i).appName+":"+finshList.get(i).url+"\n";
                        }else {
                            msg+=finshList.get(i).appName+":已失效"+"\n";
                        }

                    }
                }
                // The same text is used as both the text object and the description, and it is
                // addressed to the WeChat chat scene, WXSceneSession.
                WXTextObject textObj = new WXTextObject();
                textObj.text = msg;
                WXMediaMessage msgTo = new WXMediaMessage();
                msgTo.mediaObject = textObj;
                msgTo.description = msg;
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.message = msgTo;
                req.scene = SendMessageToWX.Req.WXSceneSession;
                api.sendReq(req);
                break;
            case R.id.tvDel:
                // Removing through the iterator avoids the ConcurrentModificationException that
                // calling finshList.remove inside the loop would cause. Each checked item is also
                // passed to the download manager's delete.
                Iterator it = finshList.iterator();
                while (it.hasNext()) {
                    DownLoadBean item = (DownLoadBean) it.next();
                    if (item.isCheck) {
                        mDownloadManager.delete(item);
                        it.remove();
                    }
                }
                mFinishAdapter.notifyDataSetChanged();
                // The header count is refreshed. When items remain, the header is already visible,
                // so only its text changes.
                if (finshList.size() == 0) {
                    tvLoadedCount.setVisibility(View.GONE);
                } else {
                    tvLoadedCount.setText("已下载（" + finshList.size() + "）");
                }
                // The empty view comes back only when both lists are empty.
                if (finshList.size() == 0 && unfinshList.size() == 0) {
                    tvEmpty.setVisibility(View.VISIBLE);
                    llLoadData.setVisibility(View.GONE);
                }
                // Every checked item has just been removed, so the bottom bar is hidden
                // unconditionally.
                llBottom.setVisibility(View.GONE);

                break;

        }
    }
}
