/*
 * Checks that prepareRequest routes gateway path prefixes to api codes. PREFIXES[i] gives code 364
 * + i, switches the request to POST and adds the gateway_enc and gateway_android_val_key headers.
 * Any other path keeps the constructor's code 357, stays GET and gets no gateway header. The
 * second test sends an "echo" request per prefix through HttpRequestManager to BackendServer. It
 * waits on the main looper for the reply and reads the last request the server saw. tearDown stops
 * the server after each test.
 */
package com.talrivia.kdnet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.util.Base64;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.talrivia.kdrequestheader.RequestHeaderHelper;
import com.veltarel.commoncode.ApiUrls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.ellalix.util.SignatureUtil;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.veltarel.backend.BackendServer;

/** Gateway routing of URL paths to api codes 364-369 with the sign headers. */
@RunWith(RobolectricTestRunner.class)
public class GatewayRequestHelperTest {
  private final Application app = RuntimeEnvironment.getApplication();

  @After public void tearDown() {
    BackendServer.stop();
  }

  /**
   * Method 0 is Volley's GET, and 357 is the code a request keeps when no prefix matches.
   */
  private GsonRequest<BaseRespModel> prepared(String path) {
    GsonRequest<BaseRespModel> request = new GsonRequest<>(0, "https://apigw.backend.example" + path,
        BaseRespModel.class, new HashMap<>(), new HashMap<>(), null, null, null, 0, true, 357, "", "UTF-8");
    GatewayRequestHelper.prepareRequest(request, app);
    return request;
  }

  /**
   * Order matters, because the index sets the code: "/BaseServer" maps to 364 and
   * "/TradeTalentServer" to 369.
   */
  private static final String[] PREFIXES = {"/BaseServer", "/MockTradeServer", "/dataCollectionIndex", "/PaymentApi",
      "/TransactionDataApi", "/TradeTalentServer"};

  @Test public void pathsRouteToApiCodesWithSignHeaders() throws Exception {
    for (int i = 0; i < PREFIXES.length; i++) {
      GsonRequest<BaseRespModel> request = prepared(PREFIXES[i] + "/api/x");
      assertEquals(364 + i, request.getApiCode());
      assertEquals(Request.Method.POST, request.getMethod());
      assertTrue(request.getHeaders().containsKey("gateway_enc"));
      // The header holds Base64 without line wraps. Decrypting it with the request's decryptor
      // must give the app's MD5 signature.
      byte[] sign = Base64.decode(request.getHeaders().get("gateway_android_val_key"), Base64.NO_WRAP);
      assertEquals(SignatureUtil.getAppSignature(app, app.getPackageName(), "MD5"),
          request.decryptor.decrypt(sign, false));
    }
    GsonRequest<BaseRespModel> other = prepared("/Advertising/api/x");
    assertEquals(357, other.getApiCode());
    assertEquals(Request.Method.GET, other.getMethod());
    assertFalse(other.getHeaders().containsKey("gateway_enc"));
  }

  @Test public void gatewayRequestsOfEachRouteAreReadAndAnsweredByBackend() throws Exception {
    BackendServer.start();
    for (String prefix : PREFIXES) {
      // The rtp "echo" ends up at the end of the path, so "/PaymentApi" arrives as
      // "/PaymentApi/api/echo". Param "a" carries the prefix to tell the requests apart.
      RequestParams params = new RequestParams("echo");
      params.putParam("a", prefix);
      List<BaseRespModel> replies = new ArrayList<>();
      HttpRequestManager.getInstance().requestAsync(0, ApiUrls.apiGwUrl + prefix + "/api/", RequestHeaderHelper.getHeaders(params),
          params, BaseRespModel.class, new HttpRequestManager.BaseCallback<BaseRespModel>() {
            @Override public void onSuccess(BaseRespModel response) {
              replies.add(response);
            }

            @Override public void onCacheHit(BaseRespModel response) {}

            @Override public void onError(VolleyError error) {}
          });
      // Callbacks run on the main looper, so await idles it until the reply lands.
      HttpRequestManagerTest.await(() -> !replies.isEmpty());
      // The backend answers every echo with status 1000 and desc "ok".
      assertEquals(1000, replies.get(0).status);
      assertEquals("ok", replies.get(0).desc);
      assertEquals(prefix, HttpRequestManagerTest.lastRequest().get("a"));
      assertEquals(prefix + "/api/echo", HttpRequestManagerTest.lastRequest().get("path"));
    }
  }
}
