/*
 * Base class for fragments. onCreateView inflates the layout and binds the views, then runs
 * initValue, initView, initListener and loadData in that order, stopping after initValue when it
 * returns true. Clicks on views registered through setOnClickListener pass through onClick, which
 * drops any click within 300 ms of the last accepted one and checks the network before calling
 * onViewClick. The view binding is undone in onDestroyView.
 */
package com.lanletra.wdom.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanletra.wdom.activity.BaseActivity;
import com.lanletra.wdom.utils.DisplayUtils;
import com.lanletra.wdom.utils.NetworkUtils;

/**
 * 所有fragment的基类
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    //按钮连点
    private long lastClickMillis;
    private Unbinder mUnBinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutRes(), container, false);
        // Binding comes before initValue so every init step can use the bound views.
        mUnBinder = ButterKnife.bind(this, view);
        //初始化参数
        if (initValue()) {
            // As in BaseActivity, true stops before any view setup or loading.
            return view;
        }
        //初始化View; the status bar mode is the host activity's
        boolean transStatusBar = getActivity() instanceof BaseActivity && ((BaseActivity) getActivity()).isTransStatusBar();
        initView(transStatusBar, DisplayUtils.getStatusBarHeight(getResources()));
        //初始化监听事件
        initListener();
        //加载数据
        loadData();
        return view;
    }

    protected abstract int getLayoutRes();

    /**
     * Return true to skip view setup and loading.
     */
    protected abstract boolean initValue();

    protected abstract void initListener();

    protected abstract void initView(boolean transStatusBar, int statusBarHeight);

    protected abstract void loadData();

    /**
     * 按钮点击回调
     */
    protected abstract void onViewClick(View view);

    @Override
    public void onClick(View v) {
        //连点处理 防止按钮重复点击,暂时规定300ms
        if (isClickTooFast()) {
            return;
        }
        //没网处理,点击后弹出网络设置dialog
        if (NetworkUtils.isAvailable(getActivity())) {
            // When there is no network, only a BaseActivity host shows the network dialog; in any
            // other host the click is dropped.
            onViewClick(v);
        } else if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showSetNetDialog();
        }
    }

    protected boolean isClickTooFast() {
        long millis = System.currentTimeMillis();
        // lastClickMillis starts at 0, so the first click passes. It is shared by all buttons and
        // updated only on accepted clicks: clicks at 1000 and 1200 ms leave it at 1000, so a click
        // at 1350 ms passes.
        if (millis - lastClickMillis < 300) {
            return true;
        }
        lastClickMillis = millis;
        return false;
    }

    /**
     * 批量添加监听事件
     */
    protected void setOnClickListener(View... views) {
        if (views != null && views.length > 0) {
            for (View view : views) {
                if (view != null) {
                    view.setOnClickListener(this);
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the unbinder turns a second call into a no-op.
        if (mUnBinder != null) {
            mUnBinder.unbind();
            mUnBinder = null;
        }
    }
}
