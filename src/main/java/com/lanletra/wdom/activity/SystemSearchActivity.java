/*
 * Search screen that sets up the title bar and hosts one SearchFragment inside R.id.mFrameLayout,
 * with the back button closing the activity. Layout inflation and the call order of initView,
 * initListener and loadData come from BaseActivity; this class only fills those hooks.
 */
package com.lanletra.wdom.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.lanletra.wdom.R;
import com.lanletra.wdom.fragment.SearchFragment;

public class SystemSearchActivity extends BaseActivity {
  @BindView(R.id.mBackImageButton)
  ImageButton mBackImageButton;
  @BindView(R.id.mTitleText)
  TextView mTitleText;
  @BindView(R.id.rootView)
  LinearLayout rootView;

  @Override
  protected void onResume() {
    super.onResume();
  }

  @Override
  protected void onPause() {
    super.onPause();
  }

  @Override
  protected void initListener() {
    // Registers the back button with the base-class click helper; onViewClick below matches its
    // id.
    setOnClickListener(mBackImageButton);
  }

  @Override
  protected void initView(boolean isSuc, int statusBarHeight) {
    // When isSuc is true, the root is pushed down by the status bar height so the title bar is not
    // drawn under it.
    if (isSuc) {
      rootView.setPadding(0, statusBarHeight, 0, 0);
    }
    mTitleText.setText("搜索");
    FragmentManager fm = getSupportFragmentManager();
    FragmentTransaction transaction = fm.beginTransaction();
    SearchFragment searchFragment = new SearchFragment();
    // A new SearchFragment is added each time initView runs, so running it twice on the same
    // activity would stack two fragments in the frame.
    transaction.add(R.id.mFrameLayout, searchFragment);
    transaction.show(searchFragment);
    transaction.commit();
  }

  @Override
  protected void loadData() {

  }

  @Override
  public void onViewClick(View v) {
    if (v.getId() == R.id.mBackImageButton) {
      finish();
    }
  }

  @Override
  protected int getLayoutRes() {
    return R.layout.activity_system_search;
  }

  @Override
  protected boolean initValue() {
    return false;
  }
}
