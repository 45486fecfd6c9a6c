/*
 * Initializes the app's shared components in a fixed order at startup. On API 26 and above, it
 * also registers a low-importance notification channel with no vibration, lights or sound.
 * Preference strings are encrypted by handing StringCodecManager a codec that delegates to
 * EncryptionUtil. The channel read from ChannelUtil is passed to AnalyticsHelper at the end, so
 * ChannelUtil.initChannel has to run first.
 */
package org.veltarel.car

import android.app.Application
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.util.Log

import com.alibaba.android.arouter.launcher.ARouter
import com.LegacyCrypto
import com.download.AppContext
import com.talrivia.channel.ChannelUtil
import com.veltarel.storage.CacheDirs
import com.veltarel.soencryption.EncryptionUtil

import org.ellalix.app.AppHolder
import org.ellalix.arouter.RouterHelper
import org.ellalix.analytics2.AnalyticsHelper
import org.ellalix.log.LogConfig
import org.ellalix.prefs.StringCodec
import org.ellalix.prefs.StringCodecManager
import org.ellalix.prefs.mmkv.MmkvPrefs
import org.veltarel.net.NetManager

/**
 * 应用入口：初始化各组件并创建通知渠道
 */
class BaseApplication : Application() {
    /**
     * The notification channel is registered under this id, and anything posted to that channel
     * must use the same id.
     */
    val CHANNEL_ID = "app_play_id"
    val CHANNEL_NAME = "app_play_name"
    private var notificationManager: NotificationManager? = null
    override fun onCreate() {
        super.onCreate()
        ChannelUtil.initChannel(this)
        AppHolder.init(this)
        MmkvPrefs.initialize(this)
        NetManager.getInstance().init(this, LogConfig.enabled)
        initSafePreference()
        LegacyCrypto.load()

        LegacyCrypto.init(this)
        RouterHelper.init(this)
        ARouter.init(this)
        AppContext.init(this)
        CacheDirs.init(this)
        cn.feng.skin.manager.d.b.b().a(this)
        notificationManager = (getSystemService(Context.NOTIFICATION_SERVICE)) as NotificationManager?
        //创建无震动、无灯光、无声音的通知渠道
        if (Build.VERSION.SDK_INT >= 26) {
            val channel = NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_LOW)
            channel.enableVibration(false)
            channel.enableLights(false)
            // Passing a null sound with null attributes turns off the channel's sound.
            channel.setSound(null, null)
            notificationManager?.createNotificationChannel(channel)
            val builder = Notification.Builder(applicationContext, CHANNEL_ID)
            builder.setContentTitle("").setContentText("")
                .setVisibility(Notification.VISIBILITY_PUBLIC)//设置锁屏页可见
                .setOngoing(true)
            builder.build()
        }
        Log.e("TAG-DY", "onCreate: ${ChannelUtil.getChannel()}")
        AnalyticsHelper.init(applicationContext, ChannelUtil.getChannel())

    }

    private fun initSafePreference() {
        StringCodecManager.getInstance().setCodec(EncryptionCallback())

    }

    /**
     * Codec for StringCodecManager. Each method hands the string to EncryptionUtil and returns
     * that result unchanged.
     */
    class EncryptionCallback : StringCodec {
        override fun encrypt(value: String): String {
            return EncryptionUtil.encrypt(value)
        }

        override fun decrypt(value: String): String {
            return EncryptionUtil.decrypt(value)
        }
    }
}
