/*
 * Turns a link string, usually a fully qualified activity class name with an optional query, into
 * a screen launch. openLink rewrites or intercepts a few known names and puts some of them behind
 * a login check through LoginManager. It then either opens the mall plugin through ShadowRouter or
 * hands the link to launchActivity. launchActivity opens a Flutter page, a ShadowRouter URL, or an
 * Intent whose class and string extras come from LinkParser.
 */
package com.privovex.linkkeeper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.veltarel.account.LoginManager;
import com.veltarel.flutterrouter.FlutterIProvider;
import com.veltarel.quantitativetradingrouter.IQuantitativeTradingProvider;
import com.veltarel.toolsremindrouter.RemindIProvider;
import org.veltarel.pmrouter.ShadowRouter;

import java.util.HashMap;

import org.ellalix.util.ActivityRedirect;
import org.ellalix.util.UrlUtil;

public class LinkKeeper {


    /**
     * Branches are tested in order. The first two only rewrite the link and then fall through to
     * the dispatch below.
     */
    public static void openLink(Activity activity, String commonUrl) {

        if (commonUrl.contains("GoldInfoDetailActivity")) {
            // The whole link is replaced, so any query on the incoming string is dropped.
            commonUrl = "org.veltarel.finance.mvvm.goldInfodetail.GoldInfoDetailActivity";
        } else if (commonUrl.contains("SettingQuoteNotifyActivity")) {
            // Only the class path is swapped, so a trailing query such as '?a=1' survives.
            commonUrl = commonUrl.replace("org.veltarel.finance.active.me.setting.SettingQuoteNotifyActivity", "com.veltarel.setting.ui.activity.SettingQuoteNotifyActivity");
        } else if (commonUrl.equals("org.veltarel.finance.active.me.remind.RemindActivity")) {
            // This is an exact match, so a link with a query skips this branch. Without a
            // registered provider, nothing opens.
            RemindIProvider iProvider = ARouter.getInstance().navigation(RemindIProvider.class);
            if (iProvider != null) {
                iProvider.openRemindPage(activity);
            }
            return;

        } else if (commonUrl.contains("org.veltarel.finance.active.me.ModifyInfoActivity")) {
            commonUrl = commonUrl.replace("org.veltarel.finance.active.me.ModifyInfoActivity", "com.veltarel.mine.ui.ModifyInfoActivity");
            // A copy is needed because commonUrl is reassigned above, and the anonymous callback
            // may only capture effectively final locals.
            String finalCommonUrl = commonUrl;
            LoginManager.getInstance().loginAndThen(activity, "", -1, new LoginManager.LoginCallback() {
                @Override
                public void onLoggedIn() {
                    launchActivity(finalCommonUrl, activity);
                }
            });
            return;
        }

        if (commonUrl.contains("org.veltarel.finance.WmWebViewActivity")) {
            //加载插件里的商城
            HashMap<String, Object> params = new HashMap<>();
            // Query keys from extractParams are added after these two entries and overwrite them
            // if they have the same name.
            params.put("className", "org.veltarel.mall.MainActivity");
            params.put("plugin_group", "plugin-mall");
            extractParams(commonUrl, params);
            LoginManager.getInstance().loginAndThen(activity, "", -1, new LoginManager.LoginCallback() {
                @Override
                public void onLoggedIn() {
                    ShadowRouter.Companion.navigate(activity,params);
                }
            });
        } else {
            launchActivity(commonUrl, activity);
        }
    }

    /**
     * 启动Activity
     */
    private static void launchActivity(String commonUrl, Activity activity) {
        // Any failure, such as an unknown class or a malformed Flutter link, is caught and
        // printed, so a bad link opens nothing.
        try {
            HashMap<String, String> params = new HashMap<>();
            if (commonUrl.startsWith("flutter")) {//flutter
                openFlutterPage(activity, commonUrl);
            } else if (commonUrl.contains("org.veltarel.pluginmiddle.ShadowTransitionActivity")) {
                ShadowRouter.Companion.navigateByUrl(activity, commonUrl);
            } else {
                Class clazz = LinkParser.resolveClass(commonUrl, params);
                Intent intent = new Intent(activity, clazz);
                if (params.size() > 0) {
                    for (String key : params.keySet()) {
                        intent.putExtra(key, params.get(key));
                    }
                }
                activity.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 解析参数
     */
    private static void extractParams(String url, HashMap<String, Object> params) {
        // Pairs are decoded as UTF-8, a key without '=' gets an empty string, and a repeated key
        // keeps its last value.
        String[] strings = url.split("[?]");
        strings[0] = ActivityRedirect.mapActivity(strings[0]);
        if (strings.length > 1) {
            String[] kvs = TextUtils.split(strings[1], "&");
            for (String kv : kvs) {
                String[] map = kv.split("=", 2);
                params.put(UrlUtil.decode(map[0], "UTF-8"), map.length > 1 ? UrlUtil.decode(map[1], "UTF-8") : "");
            }
        }
    }

    private static void openFlutterPage(Context context, String url) {
        HashMap<String, Object> params = new HashMap<>();
        String[] strings = url.split("[?]");
        if (strings.length > 1) {
            params = LinkParser.parseParams(strings[1]);
        }
        // The part before '?' must contain '='. For example,
        // 'flutter=quantitative_combination_page?uid=42' gives the page name
        // 'quantitative_combination_page' and params {uid=42}. Without '=', this index throws.
        String[] key_value = strings[0].split("[=]");

        FlutterIProvider iProvider = ARouter.getInstance().navigation(FlutterIProvider.class);
        // Nothing opens without the Flutter provider, even for the quantitative page, which does
        // not use that provider.
        if (iProvider != null) {
            if (TextUtils.equals(key_value[1], "quantitative_combination_page")) {
                IQuantitativeTradingProvider kProvider = ARouter.getInstance().navigation(IQuantitativeTradingProvider.class);
                if (kProvider != null) {
                    kProvider.startTrading(context, (String) params.get("uid"));
                }
            } else {
                iProvider.navigate(context, key_value[1], params);
            }
        }
    }
}
