/*
 * Butter Knife binding for BankPayFragment: the constructor looks up each annotated view in the
 * inflated layout by id and assigns it to the fragment's field, and unbind clears those fields
 * again. cbAllCheck is filled from the view with id cbClause.
 */
package com.lanletra.wdom.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanletra.wdom.R;

public class BankPayFragment_ViewBinding implements Unbinder {
  private BankPayFragment target;

  public BankPayFragment_ViewBinding(BankPayFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view is missing or of another type, and the quoted field
    // name goes into that error.
    target.rvNotice = Utils.findRequiredViewAsType(source, R.id.rvNotice, "field 'rvNotice'", RecyclerView.class);
    target.cbAllCheck = Utils.findRequiredViewAsType(source, R.id.cbClause, "field 'cbAllCheck'", CheckBox.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", TextView.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tvPay, "field 'tvPay'", TextView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BankPayFragment target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvNotice = null;
    target.cbAllCheck = null;
    target.tvAmount = null;
    target.tvPay = null;
    target.mSwipeRefreshLayout = null;
  }
}
