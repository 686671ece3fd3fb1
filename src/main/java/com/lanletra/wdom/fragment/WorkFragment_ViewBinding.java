/*
 * Fills each view field of WorkFragment with the view of the matching id found under the given
 * root view; unbind later sets the same fields to null. The Utils lookups fail fast when an id is
 * missing or the view is of the wrong type. WorkFragment creates this binding through
 * ButterKnife.bind in onCreateView and calls unbind in onDestroyView.
 */
package com.lanletra.wdom.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanletra.wdom.R;

public class WorkFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null so that a second unbind is caught.
   */
  private WorkFragment target;

  public WorkFragment_ViewBinding(WorkFragment target, View source) {
    this.target = target;

    // rootView is read as a plain View because only its padding is used. The other fields are cast
    // to TextView or LinearLayout, and a missing or wrongly typed id throws here during
    // onCreateView.
    target.rootView = Utils.findRequiredView(source, R.id.rootView, "field 'rootView'");
    target.tvGoods = Utils.findRequiredViewAsType(source, R.id.tvGoods, "field 'tvGoods'", TextView.class);
    target.tvRelevant = Utils.findRequiredViewAsType(source, R.id.tvRelevant, "field 'tvRelevant'", TextView.class);
    target.tvTeam = Utils.findRequiredViewAsType(source, R.id.tvTeam, "field 'tvTeam'", TextView.class);
    target.tvUnion = Utils.findRequiredViewAsType(source, R.id.tvUnion, "field 'tvUnion'", TextView.class);
    target.tvUser = Utils.findRequiredViewAsType(source, R.id.tvUser, "field 'tvUser'", TextView.class);
    target.llCompanyFee = Utils.findRequiredViewAsType(source, R.id.llCompanyFee, "field 'llCompanyFee'", LinearLayout.class);
    target.tvPartner = Utils.findRequiredViewAsType(source, R.id.tvPartner, "field 'tvPartner'", TextView.class);
    target.tvMarket = Utils.findRequiredViewAsType(source, R.id.tvMarket, "field 'tvMarket'", TextView.class);
    target.tvInvite = Utils.findRequiredViewAsType(source, R.id.tvInvite, "field 'tvInvite'", TextView.class);
    target.tvOrder = Utils.findRequiredViewAsType(source, R.id.tvOrder, "field 'tvOrder'", TextView.class);
    target.tvVIP = Utils.findRequiredViewAsType(source, R.id.tvVIP, "field 'tvVIP'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tvBalance, "field 'tvBalance'", TextView.class);
    target.tvServiceFee = Utils.findRequiredViewAsType(source, R.id.tvServiceFee, "field 'tvServiceFee'", TextView.class);
    target.tvData = Utils.findRequiredViewAsType(source, R.id.tvData, "field 'tvData'", TextView.class);
    target.tvSetting = Utils.findRequiredViewAsType(source, R.id.tvSetting, "field 'tvSetting'", TextView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
    target.tvMember = Utils.findRequiredViewAsType(source, R.id.tvMember, "field 'tvMember'", TextView.class);
    target.tvImport = Utils.findRequiredViewAsType(source, R.id.tvImport, "field 'tvImport'", TextView.class);
  }

  @Override
  public void unbind() {
    WorkFragment target = this.target;
    // A second unbind throws IllegalStateException instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the destroyed views be freed; any later use of these fields in
    // WorkFragment, such as initValue, would meet null.
    target.rootView = null;
    target.tvGoods = null;
    target.tvRelevant = null;
    target.tvTeam = null;
    target.tvUnion = null;
    target.tvUser = null;
    target.llCompanyFee = null;
    target.tvPartner = null;
    target.tvMarket = null;
    target.tvInvite = null;
    target.tvOrder = null;
    target.tvVIP = null;
    target.tvBalance = null;
    target.tvServiceFee = null;
    target.tvData = null;
    target.tvSetting = null;
    target.tvEmpty = null;
    target.tvMember = null;
    target.tvImport = null;
  }
}
