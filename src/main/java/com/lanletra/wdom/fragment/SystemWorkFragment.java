/*
 * Shows a panel of shortcut views, each of which opens another activity. ButterKnife.bind fills
 * the view fields in onCreateView, and the Unbinder it returns clears them in onDestroyView, so
 * the fields are usable only between those two calls. initListener hands the shortcut views to the
 * base class's setOnClickListener. onViewClick maps a clicked view's id to an Intent for the
 * matching activity. initView only adjusts the root's top padding for the status bar.
 */
package com.lanletra.wdom.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanletra.wdom.R;
import com.lanletra.wdom.activity.AuthorityManagementActivity;
import com.lanletra.wdom.activity.PayManagementActivity;
import com.lanletra.wdom.activity.SPUManagementActivity;
import com.lanletra.wdom.activity.SalesOutAuditActivity;
import com.lanletra.wdom.activity.SalesStatisticsActivity;
import com.lanletra.wdom.activity.SequenceActivity;
import com.lanletra.wdom.activity.SkuActivity;
import com.lanletra.wdom.activity.SystemCommonNoticeListActivity;
import com.lanletra.wdom.activity.SystemGoodsActivity;
import com.lanletra.wdom.activity.SystemMemberActivity;
import com.lanletra.wdom.activity.SystemNoticeListActivity;
import com.lanletra.wdom.activity.SystemOrderActivity;
import com.lanletra.wdom.activity.SystemSearchActivity;

public class SystemWorkFragment extends BaseFragment {
    @BindView(R.id.rootView)
    View rootView;
    @BindView(R.id.tvOrder)
    TextView tvOrder;
    @BindView(R.id.tvMember)
    TextView tvMember;
    /**
     * Declared as ImageButton, not TextView. The binding casts to ImageButton, so the layout must
     * keep an ImageButton or a subclass under this id.
     */
    @BindView(R.id.tvSearch)
    ImageButton tvSearch;
    @BindView(R.id.tvNotice)
    TextView tvNotice;
    @BindView(R.id.tvCommonNotice)
    TextView tvCommonNotice;
    @BindView(R.id.tvSalesOut)
    TextView tvSalesOut;
    @BindView(R.id.tvJurisdiction)
    TextView tvJurisdiction;
    @BindView(R.id.tvSPU)
    TextView tvSPU;
    @BindView(R.id.tvSku)
    TextView tvSku;
    @BindView(R.id.tvSequence)
    TextView tvSequence;
    @BindView(R.id.tvGoods)
    TextView tvGoods;
    @BindView(R.id.tvImport)
    TextView tvImport;
    @BindView(R.id.tvAfterSales)
    TextView tvAfterSales;
    @BindView(R.id.tvSalesStatistics)
    TextView tvSalesStatistics;
    @BindView(R.id.tvPayment)
    TextView tvPayment;
    @BindView(R.id.tvB001)
    TextView tvB001;
    @BindView(R.id.tvB003)
    TextView tvB003;
    @BindView(R.id.tvD001)
    TextView tvD001;
    @BindView(R.id.tvS001)
    TextView tvS001;
    @BindView(R.id.tvS003)
    TextView tvS003;

    /**
     * Set from ButterKnife.bind in onCreateView. It stays null until then, so onDestroyView
     * depends on onCreateView having run first.
     */
    Unbinder unbinder;

    @Override
    protected void onViewClick(View v) {
        // Dispatches on the clicked view's id. Each case builds an Intent with the host activity
        // as context and starts the target screen.
        switch (v.getId()) {
            case R.id.tvSearch:
                startActivity(new Intent(getActivity(), SystemSearchActivity.class));
                break;
            case R.id.tvOrder:
                startActivity(new Intent(getActivity(), SystemOrderActivity.class));
                break;
            case R.id.tvMember:
                // The member entry is the only one that adds an extra, "from" set to 1. Every
                // other case starts its activity with a plain Intent.
                Intent intent = new Intent(getActivity(), SystemMemberActivity.class);
                intent.putExtra("from", 1);
                startActivity(intent);
                break;
            case R.id.tvNotice:
                startActivity(new Intent(getActivity(), SystemNoticeListActivity.class));
                break;
            case R.id.tvCommonNotice:
                startActivity(new Intent(getActivity(), SystemCommonNoticeListActivity.class));
                break;
            case R.id.tvSalesOut:
                startActivity(new Intent(getActivity(), SalesOutAuditActivity.class));
                break;
            case R.id.tvJurisdiction:
                startActivity(new Intent(getActivity(), AuthorityManagementActivity.class));
                break;
            case R.id.tvSku:
                startActivity(new Intent(getActivity(), SkuActivity.class));
                break;
            case R.id.tvSPU:
                startActivity(new Intent(getActivity(), SPUManagementActivity.class));
                break;
            case R.id.tvSequence:
                startActivity(new Intent(getActivity(), SequenceActivity.class));
                break;
            case R.id.tvSalesStatistics:
                startActivity(new Intent(getActivity(), SalesStatisticsActivity.class));
                break;
            case R.id.tvPayment:
                startActivity(new Intent(getActivity(), PayManagementActivity.class));
                break;
            case R.id.tvGoods:
                startActivity(new Intent(getActivity(), SystemGoodsActivity.class));
                break;
        }
    }

    @Override
    protected void initView(boolean initState, int statuebarHeight) {
        // Adds top padding only when initState is true, so content starts below the status bar
        // height passed in. setPadding also resets the left, right and bottom padding to 0.
        if (initState) {
            rootView.setPadding(0, statuebarHeight, 0, 0);
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_system_work;
    }

    @Override
    protected boolean initValue() {
        return false;
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void initListener() {
        // These are the bound fields, so this must run after ButterKnife.bind has filled them.
        // Before that point every one of them is null.
        setOnClickListener(tvS001, tvS003, tvD001, tvB001, tvB003, tvSearch, tvSku, tvSequence, tvSalesStatistics, tvMember, tvOrder, tvNotice, tvSalesOut, tvJurisdiction, tvSPU, tvGoods, tvPayment, tvCommonNotice, tvImport, tvAfterSales);
    }

    @Override
    public void onResume() {
        super.onResume();
        // initValue runs again on every resume, and also in onHiddenChanged. Its boolean result is
        // ignored at both call sites.
        initValue();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The base class supplies the view. Binding happens only after super returns, so the view
        // fields are still null while super.onCreateView runs.
        View view = super.onCreateView(layoutInflater, viewGroup, bundle);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls every bound field and throws IllegalStateException if it is called a second
        // time on the same Unbinder.
        unbinder.unbind();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs only when the fragment becomes visible again, not when it is hidden.
        if (!hidden) {
            initValue();
        }
    }
}
