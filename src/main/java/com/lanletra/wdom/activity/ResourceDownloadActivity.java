/*
 * Shows a browsable list of downloadable files and folders and lets the user check files. The
 * checked files can be queued for download or shared as one WeChat text message listing their
 * names and links. The root screen fetches the tree through ApiManager's listObjects. Tapping a
 * folder (a name ending in "/") starts another instance of this activity, passing that folder's
 * children and name as extras. dataList is what the adapter renders, subordinateList keeps the
 * current level so a search can be reset, and allSubordinateList is the flattened set of files
 * with a URL, used by search and by the download list screen.
 */
package com.lanletra.wdom.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.lanletra.wdom.api.ApiManager;
import com.lanletra.wdom.presenter.Presenter;
import com.lanletra.wdom.presenter.PresenterListener;
import com.lanletra.wdom.utils.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Observer;

import rx.Observable;

public class ResourceDownloadActivity extends BaseActivity implements Observer {

    /**
     * Intent extra key for a Serializable List of DownLoadBean holding a folder's children;
     * initValue reads it and the item click handler writes it.
     */
    public static final String SUBORDINATE = "subordinate";

    /**
     * Extra key for the folder name, which becomes the screen title and, when non-empty, keeps
     * loadData from fetching.
     */
    public static final String FOLDERNAME = "folderName";
    @BindView(R.id.mBackImageButton)
    ImageButton mBackImageButton;
    @BindView(R.id.mRightImageButton)
    ImageButton mRightImageButton;
    @BindView(R.id.mTitleText)
    TextView mTitleText;
    @BindView(R.id.tvSearch)
    TextView tvSearch;
    @BindView(R.id.etKey)
    EditText etKey;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.rootView)
    LinearLayout rootView;
    @BindView(R.id.tvShareFile)
    TextView tvShareFile;
    @BindView(R.id.llBottom)
    LinearLayout llBottom;
    @BindView(R.id.tvDownFile)
    TextView tvDownFile;
    /**
     * Beans of the current level only; the search button restores dataList from it when the key is
     * empty.
     */
    private List<DownLoadBean> subordinateList = new ArrayList<>();
    /**
     * The list the adapter renders and that click positions index into; the code changes it in
     * place with clear and addAll.
     */
    private List<DownLoadBean> dataList = new ArrayList<>();
    /**
     * Files with a non-empty url from this level and every folder beneath it, collected by
     * addAllData.
     */
    private List<DownLoadBean> allSubordinateList = new ArrayList<>();
    private Presenter mPresenter = new Presenter(this);
    private SubordinateAdapter mSubordinateAdapter = null;
    private DownloadManager mDownloadManager = null;
    private String folderName = "";
    private IWXAPI api;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_resource_download;
    }

    @Override
    protected boolean initValue() {
        // Both extras are optional; without them dataList stays empty and folderName stays empty,
        // which loadData treats as the root screen.
        if (getIntent() != null) {
            if (getIntent().getExtras() != null) {
                if (getIntent().getExtras().getSerializable(SUBORDINATE) != null) {
                    // The cast is unchecked; the extra must hold a List of DownLoadBean, as the
                    // folder branch of the click handler puts.
                    dataList = (List<DownLoadBean>) getIntent().getExtras().getSerializable(SUBORDINATE);
                }
                if (!TextUtils.isEmpty(getIntent().getExtras().getString(FOLDERNAME))) {
                    folderName = getIntent().getExtras().getString(FOLDERNAME);
                }
            }
        }
        return false;
    }

    @Override
    protected void initListener() {
        // Sends clicks on the five controls to onViewClick, which switches on the view id.
        setOnClickListener(mBackImageButton, tvDownFile, tvShareFile, mRightImageButton, tvSearch);
    }

    @Override
    protected void initView(boolean hasTopPadding, int topPadding) {
        if (hasTopPadding) {
            rootView.setPadding(0, topPadding, 0, 0);
        }
        mDownloadManager = DownloadManager.getInstance(this);
        mRightImageButton.setImageResource(R.mipmap.icon_down);
        mRightImageButton.setVisibility(View.VISIBLE);
        // A subfolder screen is titled with the bean's name as passed, trailing slash included.
        mTitleText.setText(TextUtils.isEmpty(folderName) ? "资源下载" : folderName);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mSubordinateAdapter = new SubordinateAdapter();
        mRecyclerView.setAdapter(mSubordinateAdapter);
        mSubordinateAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A trailing slash marks a folder: tapping it opens a new screen instead of
                // toggling a check, so folders are never checked here.
                if (dataList.get(position).name.endsWith("/")) {
                    Intent intent = new Intent(ResourceDownloadActivity.this, ResourceDownloadActivity.class);
                    intent.putExtra(SUBORDINATE, (Serializable) dataList.get(position).subordinate);
                    intent.putExtra(FOLDERNAME, dataList.get(position).name);
                    startActivity(intent);
                } else {
                    // The flag lives on the bean itself, so the check survives when the same bean
                    // reappears after a search.
                    dataList.get(position).isCheck = !dataList.get(position).isCheck;
                    mSubordinateAdapter.notifyDataSetChanged();
                }
                // Show the bottom bar only while at least one file is checked
                boolean ischeck = false;
                for (int i = 0; i < dataList.size(); i++) {
                    if (dataList.get(i).isCheck) {
                        ischeck = true;
                        break;
                    }
                }
                if (ischeck) {
                    llBottom.setVisibility(View.VISIBLE);
                } else {
                    llBottom.setVisibility(View.GONE);
                }
            }
        });
        // Sets up the WeChat API object that the share button later uses to send its message.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
    }

    @Override
    protected void loadData() {
        // Fetches only when the list is empty and no folder name is set. A subfolder screen opened
        // with an empty child list has a folder name, so neither branch runs and the list stays
        // empty.
        if (dataList == null || (dataList.size() == 0 && TextUtils.isEmpty(folderName))) {
            mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<List<DownLoadBean>>() {
                @Override
                public Observable<List<DownLoadBean>> apiServer() {
                    // The argument to listObjects is fixed, so every fetch asks for the same
                    // listing.
                    return ApiManager.getInstance().getDataService(ResourceDownloadActivity.this).listObjects("wdom-public");
                }

                @Override
                public void onNext(List<DownLoadBean> downLoadBeans) {
                    // A null or empty response leaves all three lists untouched.
                    if (downLoadBeans != null && downLoadBeans.size() != 0) {
                        // addAllData already sets appName and id on leaf files, and the loop below
                        // also covers top-level folders. For example, a response of report.pdf and
                        // folder f/ holding b.doc gives subordinateList those two entries and
                        // allSubordinateList report.pdf and b.doc, if both have URLs.
                        addAllData(downLoadBeans);
                        for (int i = 0; i < downLoadBeans.size(); i++) {
                            downLoadBeans.get(i).appName = downLoadBeans.get(i).name;
                            if (!TextUtils.isEmpty(downLoadBeans.get(i).url)) {
                                downLoadBeans.get(i).id = FileUtilities.getMd5FileName(downLoadBeans.get(i).url);
                            }
                        }
                        subordinateList.addAll(downLoadBeans);
                        // dataList receives the same bean objects as subordinateList, so check
                        // flags are shared between them.
                        dataList.addAll(subordinateList);
                        mSubordinateAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onError(Throwable e, String errorMsg) {

                }

                @Override
                public void onCompleted() {

                }
            }));
        } else if (dataList != null && dataList.size() != 0) {
            // On a subfolder screen the list comes from the parent, so appName and id are filled
            // here. subordinateList and allSubordinateList are filled from this folder's files.
            for (int i = 0; i < dataList.size(); i++) {
                dataList.get(i).appName = dataList.get(i).name;
                if (!TextUtils.isEmpty(dataList.get(i).url)) {
                    dataList.get(i).id = FileUtilities.getMd5FileName(dataList.get(i).url);
                }
            }
            // All lists reference the beans from the extra, and allSubordinateList also gains
            // files from nested folders, so a search here reaches the whole subtree.
            subordinateList.addAll(dataList);
            addAllData(dataList);
            mSubordinateAdapter.notifyDataSetChanged();
        }
    }

    // Walks the folder tree and collects every file that has a URL into allSubordinateList
    private void addAllData(List<DownLoadBean> dataList) {
        for (int i = 0; i < dataList.size(); i++) {
            // A bean with no children is treated as a file even if its name ends in "/"; a bean
            // with children is recursed into and is not added itself.
            if (dataList.get(i).subordinate == null || dataList.get(i).subordinate.size() == 0) {
                dataList.get(i).appName = dataList.get(i).name;
                // Files without a url are skipped, so they can neither be searched nor appear on
                // the download list screen.
                if (!TextUtils.isEmpty(dataList.get(i).url)) {
                    dataList.get(i).id = FileUtilities.getMd5FileName(dataList.get(i).url);
                    allSubordinateList.add(dataList.get(i));
                }
            } else {
                addAllData(dataList.get(i).subordinate);
            }
        }
        Log.e("wfx", allSubordinateList.size() + "");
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
                finish();
                break;
            case R.id.mRightImageButton:
                // The flattened list travels under the extra key allInfo.
                Intent intent = new Intent(this, DownListActivity.class);
                // This is the flat list of every file with a URL. On the root screen it is filled
                // after the fetch completes; on a subfolder screen it holds that folder's files.
                intent.putExtra("allInfo", (Serializable) allSubordinateList);
                startActivity(intent);
                break;
            case R.id.tvSearch:
                String key = etKey.getText().toString();
                // The list is cleared in place because the adapter renders this same list object.
                dataList.clear();
                if (TextUtils.isEmpty(key)) {
                    // An empty key restores the current level, folders included.
                    dataList.addAll(subordinateList);
                    mSubordinateAdapter.notifyDataSetChanged();
                } else {
                    // A non-empty key is matched case-sensitively as a substring of appName over
                    // the flattened files only, so folders never appear in results. For example,
                    // the key pdf matches report.pdf in any subfolder.
                    for (int i = 0; i < allSubordinateList.size(); i++) {
                        if (allSubordinateList.get(i).appName.contains(key)) {
                            dataList.add(allSubordinateList.get(i));
                        }
                    }
                    mSubordinateAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.tvDownFile:
                ToastUtils.showShortToast(this, "文件已加入下载列表");
                DataBaseUtil.getDownLoad(this);
                // Only checked beans currently in dataList are queued, so a checked file hidden by
                // the current search result is not downloaded.
                for (int i = 0; i < dataList.size(); i++) {
                    if (dataList.get(i).isCheck) {
                        mDownloadManager.down(dataList.get(i));
                    }
                }
                break;
            case R.id.tvShareFile:
                WXTextObject textObj = new WXTextObject();
                String mess = "";
                // Each checked file adds one line of appName, a colon, the url and a newline; the
                // whole text serves as both body and description.
                for (int i = 0; i < dataList.size(); i++) {
                    if (dataList.get(i).isCheck) {
                        mess = mess + dataList.get(i).appName + ":" + dataList.get(i).url + "\n";
                    }
                }
                textObj.text = mess;
                WXMediaMessage msg = new WXMediaMessage();
                msg.mediaObject = textObj;
                msg.description = mess;
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.message = msg;
                // WXSceneSession targets a chat conversation as the send scene.
                req.scene = SendMessageToWX.Req.WXSceneSession;
                api.sendReq(req);
                break;
        }
    }

    @Override
    public void update(java.util.Observable o, Object arg) {
        if (o instanceof DownLoadObservable) {
        }
    }

    /**
     * Renders one row per bean of dataList, picking the icon from the name's suffix and the check
     * mark from isCheck.
     */
    private class SubordinateAdapter extends BaseQuickAdapter<DownLoadBean, BaseViewHolder> {

        public SubordinateAdapter() {
            // The adapter takes whatever list dataList refers to at construction, which is why
            // later updates change that list rather than replace it.
            super(R.layout.item_subordinate, dataList);
        }

        @Override
        protected void convert(BaseViewHolder helper, DownLoadBean item) {
            ImageView ivIcon = helper.getView(R.id.ivIcon);
            ImageView ivCheck = helper.getView(R.id.ivCheck);
            TextView tvName = helper.getView(R.id.tvName);
            tvName.setText(TextUtils.isEmpty(item.appName) ? "" : item.appName);
            // INVISIBLE hides the folder's check mark but keeps its space, so folder names line up
            // with file rows.
            if (item.name.endsWith("/")) {
                ivIcon.setImageResource(R.mipmap.icon_folder);
                ivCheck.setVisibility(View.INVISIBLE);
            } else {
                // Suffix tests run in order and the first match wins. For example, notes.docx gets
                // the Word icon, while data.xls falls through to the generic icon because only
                // xlsx is tested.
                if (item.name.endsWith("doc") || item.name.endsWith("docx")) {
                    ivIcon.setImageResource(R.mipmap.icon_word);
                } else if (item.name.endsWith("ppt") || item.name.endsWith("pptx")) {
                    ivIcon.setImageResource(R.mipmap.icon_file_ppt);

                } else if (item.name.endsWith("pdf")) {
                    ivIcon.setImageResource(R.mipmap.icon_files_pdf);

                } else if (item.name.endsWith("html")) {
                    ivIcon.setImageResource(R.mipmap.icon_files_html);

                } else if (item.appName.endsWith("xlsx")) {
                    ivIcon.setImageResource(R.mipmap.icon_file_exal);
                } else {
                    ivIcon.setImageResource(R.mipmap.icon_file_other);

                }
                ivCheck.setVisibility(View.VISIBLE);
                // The mark mirrors isCheck, which the click handler flips before
                // notifyDataSetChanged redraws the rows.
                if (item.isCheck) {
                    ivCheck.setImageResource(R.mipmap.icon_file_check);
                } else {
                    ivCheck.setImageResource(R.mipmap.icon_file_uncheck);
                }
            }
        }

    }
}
