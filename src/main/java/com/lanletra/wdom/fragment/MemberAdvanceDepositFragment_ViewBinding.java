/*
 * Finds the RecyclerView and total-money TextView in a MemberAdvanceDepositFragment's root view,
 * stores them in its fields, and nulls both on unbind. The footer count label is not part of this
 * binding; the fragment inflates it itself.
 */
package com.lanletra.wdom.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanletra.wdom.R;

public class MemberAdvanceDepositFragment_ViewBinding implements Unbinder {
  private MemberAdvanceDepositFragment target;

  @UiThread
  public MemberAdvanceDepositFragment_ViewBinding(MemberAdvanceDepositFragment target,
      View source) {
    this.target = target;

    // Throws if either id is missing or the view has another class, naming the quoted field.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberAdvanceDepositFragment target = this.target;
    // Taking and nulling target before clearing makes a second unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.tvMoney = null;
  }
}
