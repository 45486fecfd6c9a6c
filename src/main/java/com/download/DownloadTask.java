/*
 * Runs one APK download on a DownloadThread and shows its state in an optional notification, a
 * listener and a broadcast receiver. DownloadHandler handles message codes 0 (started), 1
 * (failed), 2 (succeeded), 3 (stopped) and 4 (resumed). Code 0 builds the notification when
 * notifyMode is 1 and starts a daemon Timer whose updateProgress polls the thread's lengths every
 * 500 ms. The finished flag is shared by start, cancel, restart, the receiver and the handler:
 * tapping the notification cancels a running download or restarts a finished one, and clearing it
 * cancels the task.
 */
package com.download;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.RemoteViews;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

import org.ellalix.log.Logger;

/**
 * 下载apk任务
 */

public class DownloadTask {

    public Context context;
    public DownloadInfo info;
    private Downloader.DownloadListener listener;
    /**
     * Created lazily by the handler, so it stays null while notifyMode is 0 unless a stop or
     * resume message arrives.
     */
    Notification notification;
    private DownloadHandler handler;
    /**
     * Used both as the notification id and as the PendingIntent request code, so each task needs
     * its own value.
     */
    public int notificationId;

    /**
     * Only a value of 0 or more, from the constructor or restart, replaces it; a negative argument
     * keeps the current mode, which starts at 0.
     */
    public int notifyMode;//通知栏效果。0：无，1：普通

    public DownloadTask(Context context, DownloadInfo info, int notificationId, int notifyMode, boolean install, Downloader.DownloadListener listener) {
        this.info = info;
        this.context = context;
        this.notificationId = notificationId;
        this.listener = listener;
        if (notifyMode >= 0) {
            this.notifyMode = notifyMode;
        }
        installOnFinish = install;

        handler = new DownloadHandler(this);
    }


    private DownloadThread downloadThread;

    public void start() {
        try {
            // Each call creates a new DownloadThread. Once finished is set, only restart, which
            // clears it, can start the download again.
            if (!finished) {//已经操作完成的，不作重复
                downloadThread = new DownloadThread(this, handler);
                downloadThread.start();
                Logger.debug("Download task is finished!");
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
    }

    //更新进度用
    private Timer timer;
    private TimerTask timerTask;

    /**
     * startTimer assigns timer and timerTask together, so checking one covers both; cancelling the
     * task and the Timer ends the polling thread.
     */
    private void stopTimer() {
        try {
            Logger.info("Gtask stopTimer.......");
            if (timerTask != null) {
                timerTask.cancel();
                timerTask = null;
                timer.cancel();
                timer = null;
            }
        } catch (Exception e){
            e.printStackTrace();
        }

    }

    public void startTimer() {
        Logger.info("Gtask startTimer.......");
        timer = new Timer(true);
        // The timer is a daemon, so it does not keep the process alive; the first run comes after
        // 50 ms, then one every 500 ms.
        timer.schedule(createTimerTask(), 50, 500);
    }

    private TimerTask createTimerTask() {
        timerTask = new TimerTask() {
            @Override
            public void run() {
                updateProgress();
                Logger.info("Gtask loaddata.......");
            }
        };

        return timerTask;
    }

    /**
     * Runs on the Timer thread. When notifyMode is 1 the notification already exists, since
     * message 0 creates it before calling startTimer.
     */
    private void updateProgress() {
        if (notifyMode == 1) {

            // A totalLength of 0 means the size is not known yet; returning avoids a division by
            // zero.
            if (downloadThread.totalLength == 0)//0是无效的
                return;

            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            notification.contentView.setProgressBar(R.id.progressbar_notification, (int) downloadThread.totalLength, (int) downloadThread.currentLength, false);

            // The percentage uses long arithmetic: 512000 of 2048000 bytes gives 51200000 /
            // 2048000 = 25, shown as "25%".
            notification.contentView.setTextViewText(R.id.tv_notification_progressValue, downloadThread.currentLength * 100L / downloadThread.totalLength + "%");
            nm.notify(notificationId, notification);
        }

        if (downloadThread.totalLength == 0)//0是无效的
            return;

        if (listener != null) {
            listener.onProgress(downloadThread.currentLength * 100L / downloadThread.totalLength, downloadThread);
        }

        // Polling ends once the current length reaches the total.
        if (downloadThread.totalLength != 0 && downloadThread.currentLength == downloadThread.totalLength) {
            stopTimer();
        }

        if (!finished) {
            downloadThread.notifyProgress();//回调进度
        }


    }

    /**
     * Marks the thread stopped and interrupts it, then sets finished so that start does nothing
     * until restart.
     */
    public void cancel() {
        downloadThread.stopped = true;
        downloadThread.interrupt();
        finished = true;
        stopTimer();
    }

    public boolean installOnFinish = true;//下载完成是否安装apk，默认安装

    private boolean finished;

    public void restart(int notifyMode) {

        // A running thread is cancelled first, so the old thread is told to stop before a new one
        // starts.
        if (!downloadThread.isInterrupted()) {//对于开始状态的需要先取消
            cancel();
        }
        finished = false;
        if (notifyMode >= 0) {
            this.notifyMode = notifyMode;
        }
        start();
    }

    private DownloadReceiver receiver;

    /**
     * Both actions go to one receiver instance; the handler calls this only when it first creates
     * the notification.
     */
    public void registerReceivers() {
        receiver = new DownloadReceiver();
        IntentFilter intentFilter = new IntentFilter("org.veltarel.finance.download.notificationclick");
        context.registerReceiver(receiver, intentFilter);

        IntentFilter filter = new IntentFilter("org.veltarel.finance.download.notificationclear");
        context.registerReceiver(receiver, filter);

    }

    class DownloadReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            if (intent.getExtras() != null) {
                String extraNetUrl = intent.getExtras().getString("netUrl");
                // All tasks use the same action names, so a netUrl naming another task's url is
                // ignored. Intents without a netUrl extra, such as the delete intent from
                // createNotification, pass this check.
                if (!TextUtils.isEmpty(extraNetUrl) && !extraNetUrl.equals(info.url)) {
                    return;
                }
            }
            if (intent.getAction() == null) {
                return;
            }
            if (intent.getAction().equals("org.veltarel.finance.download.notificationclick")) {
                // A tap toggles the state: a finished task restarts and shows the resume label
                // through message 4, and a running one cancels and shows the stopped label through
                // message 3.
                if (finished) {//1.准备/完成态[点击重试下载]
                    restart(notifyMode);
                    handler.sendEmptyMessage(4);
                    ToastUtils.showToast(context, "下载继续");
                } else {//2.下载中[点击停止下载]
                    cancel();
                    handler.sendEmptyMessage(3);
                    ToastUtils.showToast(context, "下载停止");
                }
            } else if ("org.veltarel.finance.download.notificationclear".equals(intent.getAction())) {
                // The notification was swiped away, so the download is cancelled and this receiver
                // stops listening.
                cancel();
                DownloadTask.this.context.unregisterReceiver(this);
            }
        }
    }

    private Notification createNotification() {

        Notification.Builder builder;
        // From API 26 a builder must name a channel; this one uses the id "message".
        if (android.os.Build.VERSION.SDK_INT >= 26) {
            String channelId = "message";
            builder = new Notification.Builder(context, channelId);
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setSmallIcon(android.R.drawable.stat_sys_download)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true);
        builder.setTicker(info.fileName + " 开始下载");//提示文本
        Intent clickIntent = new Intent("org.veltarel.finance.download.notificationclick");
        clickIntent.putExtra("netUrl", info.url);
        // Tapping sends the click broadcast carrying the url, and dismissing sends the clear
        // broadcast. FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent with the
        // same request code.
        builder.setContentIntent(PendingIntent.getBroadcast(context, notificationId, clickIntent, PendingIntent.FLAG_UPDATE_CURRENT));
        builder.setDeleteIntent(PendingIntent.getBroadcast(context, notificationId, new Intent("org.veltarel.finance.download.notificationclear"), PendingIntent.FLAG_UPDATE_CURRENT));

        notification = builder.build();


        // The custom layout supplies the progress bar and the name and percentage text views that
        // the handler and updateProgress fill in.
        notification.contentView = new RemoteViews(context.getPackageName(), R.layout.download_notification_layout);

        return notification;
    }

    //handler(使用弱引用避免内存泄露)
    static class DownloadHandler extends Handler {

        /**
         * Holding the task weakly lets it be collected while messages are still queued; once it is
         * collected, every message does nothing.
         */
        WeakReference<DownloadTask> outerRef;

        DownloadHandler(DownloadTask outer) {
            this.outerRef = new WeakReference<>(outer);
        }

        @Override
        public void handleMessage(Message msg) {
            DownloadTask downloadTask = outerRef.get();
            if (downloadTask == null || downloadTask.context == null) {
                return;
            }

            NotificationManager nm = (NotificationManager) downloadTask.context.getSystemService(Context.NOTIFICATION_SERVICE);

            switch (msg.what) {
                case 0:
                    // 初始化
                    if (downloadTask.notifyMode == 1) {
                        if (downloadTask.notification == null) {
                            downloadTask.notification = downloadTask.createNotification();
                            // Below API 11 both text colors are forced to black.
                            if (Build.VERSION.SDK_INT < 11) {
                                downloadTask.notification.contentView.setTextColor(R.id.tv_notification_appName, Color.BLACK);
                                downloadTask.notification.contentView.setTextColor(R.id.tv_notification_progressValue, Color.BLACK);
                            }
                            //注册广播
                            downloadTask.registerReceivers();
                        }

                        downloadTask.notification.contentView.setTextViewText(R.id.tv_notification_appName, downloadTask.info.fileName);
                        nm.notify(downloadTask.notificationId, downloadTask.notification);
                    } else {
                        try {
                            nm.cancel(downloadTask.notificationId);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Progress polling starts whether or not a notification is shown, so the
                    // listener gets onProgress in both modes.
                    downloadTask.startTimer();
                    break;
                case 1:
                    //下载失败
                    downloadTask.stopTimer();
                    // With finished set, a tap on the notification restarts the download.
                    downloadTask.finished = true;

                    if (downloadTask.notifyMode == 1) {
                        if (downloadTask.notification == null) {
                            downloadTask.notification = downloadTask.createNotification();
                        }
                        downloadTask.notification.contentView.setTextViewText(R.id.tv_notification_appName, downloadTask.info.fileName + "(下载失败)");
                        nm.notify(downloadTask.notificationId, downloadTask.notification);
                    }

                    if (downloadTask.listener != null) {
                        downloadTask.listener.onFailure();//下载失败
                    }
                    break;
                case 2:
                    //下载成功后的处理
                    downloadTask.finished = true;
                    downloadTask.stopTimer();
                    if (downloadTask.listener != null) {
                        downloadTask.listener.onSuccess(downloadTask.info);//下载成功
                    }

                    if (downloadTask.notifyMode == 1) {
                        // unregisterReceiver throws if the receiver is not registered, which is
                        // why it sits in a try block.
                        nm.cancel(downloadTask.notificationId);//取消通知
                        try {
                            if (downloadTask.receiver != null) {
                                downloadTask.context.unregisterReceiver(downloadTask.receiver);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    if (downloadTask.installOnFinish) {//是否安装
                        // The file is expected at dirPath joined with fileName.
                        DownloadUtils.installApk(downloadTask.context, downloadTask.info.dirPath + File.separator + downloadTask.info.fileName);
                    }
                    break;
                case 3:
                    //(下载停止态)
                    if (downloadTask.notification == null) {
                        downloadTask.notification = downloadTask.createNotification();
                    }
                    downloadTask.notification.contentView.setTextViewText(R.id.tv_notification_appName, downloadTask.info.fileName + "(下载停止)");
                    nm.notify(downloadTask.notificationId, downloadTask.notification);
                    break;
                case 4:
                    //(下载继续态)
                    if (downloadTask.notification == null) {
                        downloadTask.notification = downloadTask.createNotification();
                    }
                    downloadTask.notification.contentView.setTextViewText(R.id.tv_notification_appName, downloadTask.info.fileName + "(下载中...)");
                    nm.notify(downloadTask.notificationId, downloadTask.notification);
                    break;
            }
        }
    }


}
