/*
 * Base activity that, once created, registers itself with the default EventBus and prepares two
 * delayed callbacks that reach the empty hooks onPostExeCreate and onPostExeResume. The create
 * hook runs 500 ms after onPostCreate, and the resume hook runs 200 ms after every onPostResume.
 * Both are skipped if the activity is gone or finishing. Page resume and pause are reported to two
 * analytics SDKs while isStatisticsPageStatus returns true. Activity results go to the share SDK
 * and then to ActivityResultHandler. onDestroy undoes all of this before the superclass tears
 * down.
 */
package com.privovex.basearchiteture;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.baidu.mobstat.StatService;
import com.talrivia.helper.ActivityHelper;
import com.privovex.basearchiteture.thread.MainThreadScheduler;
import com.privovex.basearchiteture.status.GKDStatusBarAdapterActivity;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import java.lang.ref.WeakReference;

import de.greenrobot.event.EventBus;

import org.ellalix.log.Logger;
import org.veltarel.resource.dialog.result.ActivityResultHandler;

/**
 * describe:基类Activity--供子类继承
 */
public class AbstractActivity extends GKDStatusBarAdapterActivity implements View.OnClickListener, MainThreadScheduler {

    public boolean isLaunchAgreementActivity; //是否启动了协议页面

    /**
     * Created on the first showLoadingDialog call and reused for later calls; closeLoadingDialog
     * and onDestroy dismiss it.
     */
    private DialogHelper loadingDialog;

    /**
     * Built in onCreate with phase 1, so when run it calls onPostExeCreate.
     */
    protected PostRunnable postRunnableExeCreate;

    /**
     * Built in onCreate with phase 0, so when run it calls onPostExeResume.
     */
    protected PostRunnable postRunnableExeResume;

    /**
     * Read only by registerEventBus during onCreate, so a subclass must set it in a field
     * initializer or before calling super.onCreate; setting it later has no effect.
     */
    protected boolean isRegisterStick = false;

    protected void onCreate(Bundle savedInstanceState) {

        //容错
        ActivityHelper.init(this);

        super.onCreate(savedInstanceState);

        Logger.info("titleBarLocation", "activity " + this.getClass().getSimpleName());

        // The runnables hold the activity only through a WeakReference, so a pending post does not
        // keep a destroyed activity reachable.
        postRunnableExeResume = new PostRunnable(this, 0);
        postRunnableExeCreate = new PostRunnable(this, 1);


        registerEventBus();

    }

    // 注册EventBus，isRegisterStick为true时注册粘性事件
    private void registerEventBus() {
        // The isRegistered guard makes a repeated call a no-op instead of a second registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            if (!isRegisterStick) {
                EventBus.getDefault().register(this);
            } else {
                // A sticky registration also delivers the latest sticky event of each subscribed
                // type at once.
                EventBus.getDefault().registerSticky(this);
            }
        }
    }

    private void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // Delayed 500 ms so subclasses can defer work in onPostExeCreate until after the first
        // layout pass has been scheduled.
        postDelayed(postRunnableExeCreate, 500);
    }

    protected void onPostExeCreate() {
    }

    protected void onPostExeResume() {
    }

    /**
     * Static nested class, so it holds no implicit reference to the activity; phase picks which
     * hook runs.
     */
    static public class PostRunnable implements Runnable {
        int phase;
        WeakReference<AbstractActivity> activityRef;

        PostRunnable(AbstractActivity activity, int phase) {
            activityRef = new WeakReference<AbstractActivity>(activity);
            this.phase = phase;
        }

        @Override
        public void run() {
            AbstractActivity activity = activityRef.get();
            // isDestroyed exists only from API 17 (JELLY_BEAN_MR1), so older devices check only
            // isFinishing.
            if (null == activity || activity.isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()))
                return;

            // Phase 0 maps to the resume hook and 1 to the create hook; any other value does
            // nothing.
            if (phase == 0) {
                activity.onPostExeResume();
            } else if (phase == 1) {
                activity.onPostExeCreate();
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see the new one, not the one that
        // first launched the activity.
        setIntent(intent);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();

        // Posted again on every resume, not only the first.
        postDelayed(postRunnableExeResume, 200);
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onRestart() {
        super.onRestart();

    }

    @Override
    protected void onResume() {

        // Analytics page tracking is paired with the pause calls in onPause; both check the same
        // flag.
        if (isStatisticsPageStatus()) {
            MobclickAgent.onResume(this);
            StatService.onResume(this);
        }

        Logger.error("Start", "开始监听" + getClass().getSimpleName());

        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (isStatisticsPageStatus()) {
            MobclickAgent.onPause(this);
            StatService.onPause(this);
        }

        Logger.error("Start", "取消监听了" + getClass().getSimpleName());
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Every result reaches both the share SDK and ActivityResultHandler, whatever its request
        // code.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        //分享

        ActivityResultHandler.onResult(requestCode, resultCode, data);
    }

    @Override
    public Resources getResources() {
        // All resource lookups for this activity go through ActivityHelper, which is given the
        // superclass resources to work from.
        return ActivityHelper.getResources(this, super.getResources());
    }

    @Override
    public void finish() {
        super.finish();


    }

    @Override
    protected void onDestroy() {
        // Unregistering first stops event delivery during teardown; both pending callbacks are
        // cancelled before super.onDestroy.
        unregisterEventBus();

        closeLoadingDialog();

        cancelCallbacks(postRunnableExeResume);
        cancelCallbacks(postRunnableExeCreate);

        super.onDestroy();
    }


    /**
     * 关闭等待对话框
     */
    protected void closeLoadingDialog() {
        // Does nothing if showLoadingDialog was never called.
        if (loadingDialog != null) {
            loadingDialog.dismissDialog(this);
        }
    }

    protected void showLoadingDialog(String info) {
        if (null == loadingDialog) {
            loadingDialog = new DialogHelper();
        }
        loadingDialog.showDialog(this, info);
    }


    /**
     * Subclasses return false to leave a page out of analytics tracking.
     */
    public boolean isStatisticsPageStatus() {
        return true;
    }


    /**
     * Empty, so subclasses that set this activity as a click listener must override it.
     */
    @Override
    public void onClick(View v) {

    }


}
