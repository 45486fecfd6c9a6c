/*
 * Singleton that builds the header map sent with network requests. init sets the channel, computes
 * the app version and user agent, and then fills two maps once, baseParams with snake_case keys
 * and camelCaseParams with camelCase keys. Both are filled from its fields and Build values.
 * buildHeaders takes an optional "rtp" parameter. buildRequestParams then clones baseParams and
 * adds values that change per request: time, user id, registration id, URL-encoded city, IP
 * address and analytics id. If init has not run, the first build calls it with the application
 * context and the current channel.
 */
package com.talrivia.kdrequestheader;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;

import com.talrivia.channel.ChannelUtil;
import com.talrivia.kdnet.RequestParams;
import com.veltarel.account.UserAccount;

import org.ellalix.config.AppConfig;
import org.ellalix.analytics2.AnalyticsHelper;
import org.ellalix.util.AppContext;
import org.ellalix.util.DensityUtils;
import org.ellalix.util.IpUtils;
import org.ellalix.util.ScreenUtil;
import org.ellalix.log.Logger;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * describe: 请求Header参数
 */
public class RequestHeaderManager {

    private static RequestHeaderManager instance;

    private RequestHeaderCache cache;

    private Context appContext;

    private String appVersion;
    private String appKey;

    private String userAgent;

    private String imeiOne;
    private String imeiTwo;
    private String iccid;
    private String utdid;

    private String device;
    private String deviceMac;
    private String rom;
    /**
     * Template that buildRequestParams clones for each request; its entries are fixed once init
     * has filled it.
     */
    private LinkedHashMap<String, String> baseParams;
    private LinkedHashMap<String, String> camelCaseParams;

    private String deviceInfo;//设备信息

    private String channel;
    private String imei;
    private String meid;
    private String imsi;
    private String registrationId;
    private RequestHeaderManager() {

    }

    /**
     * Double-checked creation: only the first callers contend for the class lock, and later calls
     * return the stored instance without locking.
     */
    public static RequestHeaderManager getInstance() {
        if (instance == null) {
            synchronized (RequestHeaderManager.class) {
                if (instance == null) {
                    instance = new RequestHeaderManager();
                }
            }
        }
        return instance;
    }

    /**
     * Both maps are built only on the first call, so later calls replace cache, appKey and channel but
     * leave the header values as they were.
     */
    public synchronized void init(Context context, String channel) {
        // Uses the application context, so the cache never holds on to an activity passed in by
        // the caller.
        cache = new RequestHeaderCache(context.getApplicationContext());

        // appKey and channel both take the channel argument.
        appKey = channel;
        this.channel = channel;

        // Must run before the fill methods, which read appVersion and userAgent, and which use
        // appContext for the permission check.
        initAppInfo(context);

        if (baseParams == null) {
            baseParams = new LinkedHashMap<>();
            fillBaseParams(baseParams);
        }

        if (camelCaseParams == null) {
            camelCaseParams = new LinkedHashMap<>();
            fillCamelCaseParams(camelCaseParams);
        }
    }

    private void fillBaseParams(Map<String, String> baseParams) {
        baseParams.put("app_version", appVersion);
        baseParams.put("User-Agent", userAgent);

        baseParams.put("imei", imei);
        baseParams.put("imei_one", imeiOne);
        baseParams.put("imei_two", imeiTwo);
        baseParams.put("meid", meid);
        baseParams.put("device_mac", deviceMac);

        baseParams.put("imsi", imsi);
        baseParams.put("iccid", iccid);
        baseParams.put("utdid", utdid);

        baseParams.put("rom", rom);
        baseParams.put("device", device);

        baseParams.put("channel", channel);

        baseParams.put("deviceInfo", deviceInfo);


        // From Android O, reading the serial needs READ_PHONE_STATE; without the grant, or when the
        // system refuses it anyway (Android 10 and later), the key is left out of the map.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (ActivityCompat.checkSelfPermission(appContext, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                try {
                    String serial = Build.getSerial();
                    baseParams.put("device_serial_num", serial);
                } catch (SecurityException e) {
                    //ignore
                }
            }
        } else {
            // Below Android O the serial comes from the Build.SERIAL field, with no permission
            // check.
            baseParams.put("device_serial_num", Build.SERIAL);
        }

        baseParams.put("app_name", "sampleapp");
        baseParams.put("platform", "Android");
        baseParams.put("epid", "YOUR_EPID");

        baseParams.put("device_name", Build.DEVICE);
        baseParams.put("device_type", Build.MODEL);
    }

    private void fillCamelCaseParams(Map<String, String> camelCaseParams) {
        camelCaseParams.put("appVersion", appVersion);
        camelCaseParams.put("userAgent", userAgent);

        camelCaseParams.put("imei", imei);
        camelCaseParams.put("deviceMac", deviceMac);

        camelCaseParams.put("rom", rom);
        camelCaseParams.put("device", device);

        camelCaseParams.put("channel", channel);

        camelCaseParams.put("deviceInfo", deviceInfo);

        // Unlike fillBaseParams there is no permission check here; a refused getSerial throws, the
        // broad catch takes it, and deviceSerialNum is left out.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                String serial = Build.getSerial();
                camelCaseParams.put("deviceSerialNum", serial);
            } catch (Exception e) {
                //ignore
            }
        } else {
            camelCaseParams.put("deviceSerialNum", Build.SERIAL);
        }

        camelCaseParams.put("appName", "sampleapp");
        camelCaseParams.put("platform", "Android");
        camelCaseParams.put("epid", "YOUR_EPID");

        camelCaseParams.put("deviceName", Build.DEVICE);
        camelCaseParams.put("deviceType", Build.MODEL);
    }

    public Map<String, String> buildHeaders(RequestParams params) {
        // rtp defaults to the empty string, which buildRequestParams treats as absent.
        String rtp = "";
        if (params != null) {
            String rtpParam = params.getParam("rtp");
            if (rtpParam != null) {
                rtp = rtpParam;
            }
        }

        return buildRequestParams(rtp);
    }

    /**
     * build request params
     **/
    private synchronized Map<String, String> buildRequestParams(String rtp) {
        // Fallback when no caller ran init; init is synchronized on the same instance, so this
        // reentrant call does not block.
        if (baseParams == null) init(AppContext.getContext(), ChannelUtil.getChannel());

        // Cloning gives each request its own map, so per-request entries never leak into the
        // template; LinkedHashMap keeps the base entries first, then rtp, time and the rest in
        // insertion order.
        LinkedHashMap<String, String> headers = (LinkedHashMap<String, String>) baseParams.clone();

        //加个rtp参数
        if (!TextUtils.isEmpty(rtp)) {
            headers.put("rtp", rtp);
        }

        // Milliseconds since the epoch, taken when the headers are built.
        headers.put("time", String.valueOf(System.currentTimeMillis()));//时间戳
        UserAccount userAccount = UserAccount.getInstance();
        headers.put("uid", userAccount.getUserId());
        String version = AppConfig.versionName;
        headers.put("location", "123");
        headers.put("registrationId", registrationId);
        try {
            // Encoded as UTF-8 so a non-ASCII channel name is safe in a header; UTF-8 is a charset
            // every Java runtime supports, so the catch does not run in practice.
            headers.put("city", URLEncoder.encode(AppConfig.channelName, "UTF-8"));//城市
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        headers.put("ip_address", IpUtils.getIpAddress(appContext));//ip地址
        headers.put("umid", AnalyticsHelper.getUmId(appContext));

        // Logs the whole header map, device fields included, at debug level.
        Logger.debug("TestHeader", "------" + headers.toString());
        return headers;
    }

    private void initAppInfo(Context context) {
        appContext = context.getApplicationContext();

        appVersion = DensityUtils.getAppVersion(context);

        TextUtils.isEmpty(appKey);

        // For example, app version 1.2.0, release 11 and a 2340 by 1080 screen give
        // "samplehub/1.2.0(Anroid;11;2340*1080);UA198", with height written before width.
        userAgent = "samplehub/" + appVersion + "(Anroid;"
                + Build.VERSION.RELEASE + ";"
                + ScreenUtil.getScreenHeight(context) + "*"
                + ScreenUtil.getScreenWidth(context) + ");UA198";
    }


}
