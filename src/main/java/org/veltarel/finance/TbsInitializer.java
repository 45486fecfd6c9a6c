/*
 * Sets up the Tencent X5 web core: applies loader settings, allows core download on any network,
 * and logs download and install progress. It then starts environment initialisation. The result
 * from onViewInitFinished is stored in a static flag.
 */
package org.veltarel.finance;

import android.content.Context;

import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsListener;

import org.ellalix.log.Logger;

import java.util.HashMap;

public class TbsInitializer {

  /**
   * Written from the SDK callback and read by other code; volatile makes the write visible across
   * threads. It stays false until onViewInitFinished reports a loaded core.
   */
  public static volatile boolean x5Initialized;

  public static void initX5(Context context) {
    HashMap<String, Object> map = new HashMap<>();
    map.put("use_speedy_classloader", true);
    map.put("use_dexloader_service", true);
    // The settings map must be applied before initX5Environment starts loading the core below.
    QbSdk.initTbsSettings(map);

    //允许无wifi网络下载x5内核
    QbSdk.setDownloadWithoutWifi(true);
    QbSdk.setTbsListener(new TbsListener() {
      @Override
      public void onDownloadFinish(int i) {
        Logger.info("TbsX5 onDownloadFinish---------->" + i);
      }

      @Override
      public void onInstallFinish(int i) {
        Logger.info("TbsX5 onInstallFinish---------->" + i);
      }

      @Override
      public void onDownloadProgress(int progress) {
        Logger.info("TbsX5 onDownloadProgress---------->" + progress);
      }
    });

    QbSdk.initX5Environment(context, new QbSdk.PreInitCallback() {
      @Override
      public void onCoreInitFinished() {

      }

      @Override
      public void onViewInitFinished(boolean x5CoreLoaded) {
        Logger.info("TbsX5 onViewInitFinished is " + x5CoreLoaded);
        // A false result, for example when the core did not load, leaves the flag false.
        x5Initialized = x5CoreLoaded;
      }
    });
  }
}
