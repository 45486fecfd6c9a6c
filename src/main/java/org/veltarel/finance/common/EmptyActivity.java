/*
 * Hosts one fragment chosen by class name. The name comes from an intent extra, mapped through
 * ActivityRedirect, or from this activity's manifest meta-data. The fragment is built by
 * reflection and placed in fl_parent. When it is a BaseFragment, the activity passes on clicks and
 * calls onPageHide or onPageReload on finish, back press and destroy. shouldClose decides whether
 * back press leaves the page.
 */
package org.veltarel.finance.common;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.sdk.android.man.MANServiceProvider;
import com.talrivia.kdarchitecture.mvp.BaseFragment;
import com.privovex.basearchiteture.AbstractActivity;
import com.privovex.basearchiteture.R;
import com.veltarel.h5router.H5IProvider;

import java.util.HashMap;
import java.util.Map;

import org.ellalix.util.ActivityRedirect;

public class EmptyActivity extends AbstractActivity {

  /**
   * Intent extra key; true drops the status bar and uses the layout without an action bar.
   */
  public static final String IS_FULL_SCREEN_ACTIVITY = "is_full_screen_activity";

  private String fragmentName;

  //返回键是否关闭页面
  private boolean shouldClose;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    fragmentName = getIntent().getStringExtra("fragmentName");
    // Back press closes the page unless the caller passes false.
    shouldClose = getIntent().getBooleanExtra("shouldClose", true);
    // 重定向fragment
    if (TextUtils.isEmpty(fragmentName)) {
      try {
        // Without a name in the intent, the name is read from this activity's manifest meta-data.
        // A missing component is only printed, leaving fragmentName empty.
        fragmentName = getPackageManager()
                .getActivityInfo(getComponentName(), PackageManager.GET_META_DATA).metaData
                .getString("fragmentName");
      } catch (PackageManager.NameNotFoundException e) {
        e.printStackTrace();
      }
    } else {
      // Only names from the intent are remapped; meta-data names are used as written.
      fragmentName = ActivityRedirect.mapFragment(fragmentName);
    }

    if (getIntent().getBooleanExtra(IS_FULL_SCREEN_ACTIVITY, false)) {
      setHasStatusBar(false);
      setContentView_No_ActionBar(R.layout.public_activity_empty);
    } else {
      setContentView(R.layout.public_activity_empty);
    }

    // 包裹fragment
    initSwipeBackLayout();


    Map<String, String> map = new HashMap<>();
    map.put("fragmentName", fragmentName);
    // Tags the analytics page hit with the hosted fragment's class name.
    MANServiceProvider.getService().getMANPageHitHelper().updatePageProperties(map);
  }

  private void initSwipeBackLayout() {
    FragmentTransaction tx = getSupportFragmentManager().beginTransaction();
    Fragment fragment = getFragment();
    // When the fragment cannot be built, the activity closes instead of showing an empty
    // container.
    if (fragment == null) {
      H5IProvider h5Router = ARouter.getInstance().navigation(H5IProvider.class);
      finish();
      return;
    }
    tx.replace(R.id.fl_parent, fragment);
    tx.commit();
  }


  // 页面承载的fragment
  private Fragment fragment;

  /**
   * Creates the fragment once and caches it. Any failure, such as an unknown class, no public
   * no-argument constructor or a null name, is caught and printed, and null is returned.
   */
  public Fragment getFragment() {
    if (fragment == null) {
      try {
        fragment = (Fragment) Class.forName(fragmentName).newInstance();
      } catch (Throwable e) {
        e.printStackTrace();
      }
    }
    return fragment;
  }

  @Override
  public void finish() {
    // The page is marked hidden after the activity starts finishing.
    super.finish();
    if (fragment != null && fragment instanceof BaseFragment) {
      ((BaseFragment) fragment).onPageHide();
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Results for this activity are passed on to the hosted fragment.
    fragment.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Lets the fragment react to the page being destroyed.
    if (fragment != null && fragment instanceof BaseFragment) {
      ((BaseFragment) fragment).onPageReload();
    }
  }

  @Override
  public void onClick(View view) {
    if (fragment != null && fragment instanceof BaseFragment) {
      ((BaseFragment) fragment).onClick(view);
    }
  }

  @Override
  public void onBackPressed() {
    // onPageHide runs on every back press, even when shouldClose keeps the page open.
    if(fragment != null && fragment instanceof  BaseFragment){
      ((BaseFragment) fragment).onPageHide();
    }
    if(shouldClose){
      super.onBackPressed();
    }
  }

  /**
   * Lets the hosted fragment stop back press from closing the page, for example while it handles
   * back itself.
   */
  public void setShouldClose(boolean shouldClose){
    this.shouldClose = shouldClose;
  }
}
