package com.lanletra.wdom.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanletra.wdom.R;

public class WeChatCaptureActivity_ViewBinding implements Unbinder {
  private WeChatCaptureActivity target;

  public WeChatCaptureActivity_ViewBinding(WeChatCaptureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WeChatCaptureActivity_ViewBinding(WeChatCaptureActivity target, View source) {
    this.target = target;

    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", EditText.class);
    target.tvSure = Utils.findRequiredViewAsType(source, R.id.tvSure, "field 'tvSure'", TextView.class);
  }

  @Override
  public void unbind() {
    WeChatCaptureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCode = null;
    target.tvSure = null;
  }
}
