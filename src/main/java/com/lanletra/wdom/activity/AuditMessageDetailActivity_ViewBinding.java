/*
 * Wires AuditMessageDetailActivity's view fields: the constructor finds each id in a root view and
 * stores the view in the activity's field of the same name, and unbind detaches the target and
 * sets every one of those fields back to null. Binding has to happen before the activity reads
 * these fields, and unbinding can happen only once per binding object.
 */
package com.lanletra.wdom.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanletra.wdom.R;

public class AuditMessageDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity while bound; null means unbind has already run.
   */
  private AuditMessageDetailActivity target;

  public AuditMessageDetailActivity_ViewBinding(AuditMessageDetailActivity target) {
    // Uses the window's decor view as the root, so lookups only succeed after the activity's
    // content view contains these ids.
    this(target, target.getWindow().getDecorView());
  }

  public AuditMessageDetailActivity_ViewBinding(AuditMessageDetailActivity target, View source) {
    // The target is stored before any lookup, so unbind can later clear whatever fields it sets.
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the requested class,
    // and the quoted text names the field in that error, so one missing id in the layout stops
    // binding the whole screen.
    target.mBackImageButton = Utils.findRequiredViewAsType(source, R.id.mBackImageButton, "field 'mBackImageButton'", ImageButton.class);
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.mTitleText, "field 'mTitleText'", TextView.class);
    // The two audit action views are bound like the others; names such as tvAudtiSuccess must
    // match the activity's fields exactly.
    target.tvAudtiSuccess = Utils.findRequiredViewAsType(source, R.id.tvAudtiSuccess, "field 'tvAudtiSuccess'", TextView.class);
    target.tvAudtiRefuse = Utils.findRequiredViewAsType(source, R.id.tvAudtiRefuse, "field 'tvAudtiRefuse'", TextView.class);
    target.tvApplyName = Utils.findRequiredViewAsType(source, R.id.tvApplyName, "field 'tvApplyName'", TextView.class);
    target.tvAuditType = Utils.findRequiredViewAsType(source, R.id.tvAuditType, "field 'tvAuditType'", TextView.class);
    // Key labels for the numbered levels and for the personal and company account name, number and
    // bank; each has a matching value view bound further down, so the layout must contain both ids
    // of every pair.
    target.tvLevel3Key = Utils.findRequiredViewAsType(source, R.id.tvLevel3Key, "field 'tvLevel3Key'", TextView.class);
    target.tvLevel4Key = Utils.findRequiredViewAsType(source, R.id.tvLevel4Key, "field 'tvLevel4Key'", TextView.class);
    target.tvLevel5Key = Utils.findRequiredViewAsType(source, R.id.tvLevel5Key, "field 'tvLevel5Key'", TextView.class);
    target.tvpersonalAccountNameKey = Utils.findRequiredViewAsType(source, R.id.tvpersonalAccountNameKey, "field 'tvpersonalAccountNameKey'", TextView.class);
    target.tvpersonalAccountNoKey = Utils.findRequiredViewAsType(source, R.id.tvpersonalAccountNoKey, "field 'tvpersonalAccountNoKey'", TextView.class);
    target.tvpersonalBankKey = Utils.findRequiredViewAsType(source, R.id.tvpersonalBankKey, "field 'tvpersonalBankKey'", TextView.class);
    target.tvcompanyAccountNameKey = Utils.findRequiredViewAsType(source, R.id.tvcompanyAccountNameKey, "field 'tvcompanyAccountNameKey'", TextView.class);
    target.tvcompanyAccountNoKey = Utils.findRequiredViewAsType(source, R.id.tvcompanyAccountNoKey, "field 'tvcompanyAccountNoKey'", TextView.class);
    target.tvcompanyBankKey = Utils.findRequiredViewAsType(source, R.id.tvcompanyBankKey, "field 'tvcompanyBankKey'", TextView.class);
    // Value views paired one to one with the key labels above.
    target.tvLevel3Value = Utils.findRequiredViewAsType(source, R.id.tvLevel3Value, "field 'tvLevel3Value'", TextView.class);
    target.tvLevel4Value = Utils.findRequiredViewAsType(source, R.id.tvLevel4Value, "field 'tvLevel4Value'", TextView.class);
    target.tvLevel5Value = Utils.findRequiredViewAsType(source, R.id.tvLevel5Value, "field 'tvLevel5Value'", TextView.class);
    target.tvpersonalAccountNameValue = Utils.findRequiredViewAsType(source, R.id.tvpersonalAccountNameValue, "field 'tvpersonalAccountNameValue'", TextView.class);
    target.tvpersonalAccountNoValue = Utils.findRequiredViewAsType(source, R.id.tvpersonalAccountNoValue, "field 'tvpersonalAccountNoValue'", TextView.class);
    target.tvpersonalBankValue = Utils.findRequiredViewAsType(source, R.id.tvpersonalBankValue, "field 'tvpersonalBankValue'", TextView.class);
    target.tvcompanyAccountNameValue = Utils.findRequiredViewAsType(source, R.id.tvcompanyAccountNameValue, "field 'tvcompanyAccountNameValue'", TextView.class);
    target.tvcompanyAccountNoValue = Utils.findRequiredViewAsType(source, R.id.tvcompanyAccountNoValue, "field 'tvcompanyAccountNoValue'", TextView.class);
    target.tvcompanyBankValue = Utils.findRequiredViewAsType(source, R.id.tvcompanyBankValue, "field 'tvcompanyBankValue'", TextView.class);
    target.tvPhotoTitle = Utils.findRequiredViewAsType(source, R.id.tvPhotoTitle, "field 'tvPhotoTitle'", TextView.class);
    // Containers: the root, the audit area, the transfer key and value columns, and the license
    // and photo sections.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
    target.llAudit = Utils.findRequiredViewAsType(source, R.id.llAudit, "field 'llAudit'", LinearLayout.class);
    target.llTransKey = Utils.findRequiredViewAsType(source, R.id.llTransKey, "field 'llTransKey'", LinearLayout.class);
    target.llTransValue = Utils.findRequiredViewAsType(source, R.id.llTransValue, "field 'llTransValue'", LinearLayout.class);
    target.llLicensePhoto = Utils.findRequiredViewAsType(source, R.id.llLicensePhoto, "field 'llLicensePhoto'", LinearLayout.class);
    target.llPhoto = Utils.findRequiredViewAsType(source, R.id.llPhoto, "field 'llPhoto'", LinearLayout.class);
    // Three separate lists are bound here, each from its own id.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mPhotoRecyclerView = Utils.findRequiredViewAsType(source, R.id.mPhotoRecyclerView, "field 'mPhotoRecyclerView'", RecyclerView.class);
    target.mLicenseRecyclerView = Utils.findRequiredViewAsType(source, R.id.mLicenseRecyclerView, "field 'mLicenseRecyclerView'", RecyclerView.class);
  }

  /**
   * Releases every view reference so the activity no longer holds them after unbinding.
   */
  @Override
  public void unbind() {
    AuditMessageDetailActivity target = this.target;
    // Calling unbind twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor is reset here, so reading any of them after unbind
    // yields null.
    target.mBackImageButton = null;
    target.mTitleText = null;
    target.tvAudtiSuccess = null;
    target.tvAudtiRefuse = null;
    target.tvApplyName = null;
    target.tvAuditType = null;
    target.tvLevel3Key = null;
    target.tvLevel4Key = null;
    target.tvLevel5Key = null;
    target.tvpersonalAccountNameKey = null;
    target.tvpersonalAccountNoKey = null;
    target.tvpersonalBankKey = null;
    target.tvcompanyAccountNameKey = null;
    target.tvcompanyAccountNoKey = null;
    target.tvcompanyBankKey = null;
    target.tvLevel3Value = null;
    target.tvLevel4Value = null;
    target.tvLevel5Value = null;
    target.tvpersonalAccountNameValue = null;
    target.tvpersonalAccountNoValue = null;
    target.tvpersonalBankValue = null;
    target.tvcompanyAccountNameValue = null;
    target.tvcompanyAccountNoValue = null;
    target.tvcompanyBankValue = null;
    target.tvPhotoTitle = null;
    target.rootView = null;
    target.llAudit = null;
    target.llTransKey = null;
    target.llTransValue = null;
    target.llLicensePhoto = null;
    target.llPhoto = null;
    target.mRecyclerView = null;
    target.mPhotoRecyclerView = null;
    target.mLicenseRecyclerView = null;
  }
}
