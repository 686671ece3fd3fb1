/*
 * Binds twenty-six views of the login screen to the activity's fields, among them a custom wheel
 * widget and a GIF view. Construction resolves every id under one root view and casts it to the
 * declared class. A missing id or a wrong type makes construction fail at once, rather than
 * leaving a field null for later code to trip over. unbind() then nulls all of them, so the
 * activity no longer holds references into its view tree.
 */
package com.lanletra.wdom.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanletra.wdom.R;
import com.lanletra.wdom.widget.MyWheelView;

import pl.droidsonroids.gif.GifImageView;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null here as the sign that the bindings
   * were already cleared.
   */
  private LoginActivity target;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // The decor view is the search root, so this must run after the content view is set; otherwise
    // every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // The description string appears only in the error raised when the id is absent or the view
    // has another class. The class argument drives the cast, so changing a view's type in the
    // layout means changing it here too.
    target.tvCountry = Utils.findRequiredViewAsType(source, R.id.tvCountry, "field 'tvCountry'", TextView.class);
    target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tvLogin, "field 'tvLogin'", TextView.class);
    target.tvWechatLogin = Utils.findRequiredViewAsType(source, R.id.tvWechatLogin, "field 'tvWechatLogin'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.etPwd, "field 'etPwd'", EditText.class);
    target.tvPwd = Utils.findRequiredViewAsType(source, R.id.tvPwd, "field 'tvPwd'", TextView.class);
    // MyWheelView is an app widget, so the layout must declare that class, or a subclass, under
    // this id, or the cast check fails.
    target.mMyWheelView = Utils.findRequiredViewAsType(source, R.id.mMyWheelView, "field 'mMyWheelView'", MyWheelView.class);
    target.rlCountryBg = Utils.findRequiredViewAsType(source, R.id.rlCountryBg, "field 'rlCountryBg'", RelativeLayout.class);
    target.llCodeLogin = Utils.findRequiredViewAsType(source, R.id.llCodeLogin, "field 'llCodeLogin'", LinearLayout.class);
    target.llWarning = Utils.findRequiredViewAsType(source, R.id.llWarning, "field 'llWarning'", LinearLayout.class);
    target.tvWarning = Utils.findRequiredViewAsType(source, R.id.tvWarning, "field 'tvWarning'", TextView.class);
    target.tvCodeLogin = Utils.findRequiredViewAsType(source, R.id.tvCodeLogin, "field 'tvCodeLogin'", TextView.class);
    target.tvForgetPwd = Utils.findRequiredViewAsType(source, R.id.tvForgetPwd, "field 'tvForgetPwd'", TextView.class);
    target.etCodePhone = Utils.findRequiredViewAsType(source, R.id.etCodePhone, "field 'etCodePhone'", EditText.class);
    target.tvCodePhone = Utils.findRequiredViewAsType(source, R.id.tvCodePhone, "field 'tvCodePhone'", TextView.class);
    target.etCodePwd = Utils.findRequiredViewAsType(source, R.id.etCodePwd, "field 'etCodePwd'", EditText.class);
    target.tvCodePwd = Utils.findRequiredViewAsType(source, R.id.tvCodePwd, "field 'tvCodePwd'", TextView.class);
    target.tvPwdLogin = Utils.findRequiredViewAsType(source, R.id.tvPwdLogin, "field 'tvPwdLogin'", TextView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.ivArrow, "field 'ivArrow'", ImageView.class);
    target.tvGetCode = Utils.findRequiredViewAsType(source, R.id.tvGetCode, "field 'tvGetCode'", TextView.class);
    target.cbPwd = Utils.findRequiredViewAsType(source, R.id.cbPwd, "field 'cbPwd'", CheckBox.class);
    target.tvChangeHttp = Utils.findRequiredViewAsType(source, R.id.tvChangeHttp, "field 'tvChangeHttp'", TextView.class);
    target.tvClause = Utils.findRequiredViewAsType(source, R.id.tvClause, "field 'tvClause'", TextView.class);
    target.cbClause = Utils.findRequiredViewAsType(source, R.id.cbClause, "field 'cbClause'", CheckBox.class);
    // GifImageView comes from the pl.droidsonroids.gif library; the same type rule applies to its
    // layout entry.
    target.ivGif = Utils.findRequiredViewAsType(source, R.id.ivGif, "field 'ivGif'", GifImageView.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // This guard makes unbind single-use, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field assigned in the constructor is nulled below. A view added above needs a matching
    // line here, or the activity keeps a reference to it after unbind.
    target.tvCountry = null;
    target.tvLogin = null;
    target.tvWechatLogin = null;
    target.etPhone = null;
    target.tvPhone = null;
    target.etPwd = null;
    target.tvPwd = null;
    target.mMyWheelView = null;
    target.rlCountryBg = null;
    target.llCodeLogin = null;
    target.llWarning = null;
    target.tvWarning = null;
    target.tvCodeLogin = null;
    target.tvForgetPwd = null;
    target.etCodePhone = null;
    target.tvCodePhone = null;
    target.etCodePwd = null;
    target.tvCodePwd = null;
    target.tvPwdLogin = null;
    target.ivArrow = null;
    target.tvGetCode = null;
    target.cbPwd = null;
    target.tvChangeHttp = null;
    target.tvClause = null;
    target.cbClause = null;
    target.ivGif = null;
  }
}
