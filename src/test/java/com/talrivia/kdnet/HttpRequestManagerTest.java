/*
 * Checks three HttpRequestManager rules. The rtp in params and headers must agree. buildParams
 * adds reply keys by api code, which is verified by sending each query to BackendServer's echo and
 * reading what it parsed. A status 1014 reply is dispatched as an event before onSuccess. await
 * and lastRequest are shared with GatewayRequestHelperTest.
 */
package com.talrivia.kdnet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.talrivia.channel.ChannelUtil;
import com.talrivia.kdrequestheader.RequestHeaderHelper;
import com.veltarel.commoncode.ApiUrls;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.ellalix.event.EventDispatcher;
import org.ellalix.event.EventListener;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.veltarel.backend.BackendServer;

/** The rtp rules, encrypted params per api code and the 1014 event of HttpRequestManager. */
@RunWith(RobolectricTestRunner.class)
public class HttpRequestManagerTest {
  @Rule public TemporaryFolder tmp = new TemporaryFolder();
  private static final String KEY = "0123456789abcdef";

  @After public void tearDown() {
    BackendServer.stop();
  }

  /** Runs the main looper until done (replies arrive there), a few seconds at most. */
  static void await(BooleanSupplier done) throws InterruptedException {
    // At most 100 rounds of 50 ms, about 5 s. The main looper is idled each round because replies
    // are delivered there, and the final assert fails if the condition never held.
    for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(50);
    }
    assertTrue(done.getAsBoolean());
  }

  static Map<String, String> lastRequest() {
    // The last element is the most recent request. An empty list throws an
    // IndexOutOfBoundsException.
    List<Map<String, String>> asked = BackendServer.requests();
    return asked.get(asked.size() - 1);
  }

  /**
   * Arguments come in key, value pairs; an odd count throws when kv[i + 1] runs past the end.
   */
  private static Map<String, String> headers(String... kv) {
    Map<String, String> map = new HashMap<>();
    for (int i = 0; i < kv.length; i += 2) {
      map.put(kv[i], kv[i + 1]);
    }
    return map;
  }

  private static Request<BaseRespModel> get(RequestParams params, Map<String, String> headers) {
    // The tests check only the returned request and the messages of the thrown exceptions.
    return HttpRequestManager.getInstance().executeRequest(null, 0, "http://127.0.0.1:9/api/", headers, params,
        BaseRespModel.class, null, 0, true, 357, "UTF-8");
  }

  private static void assertFails(String message, RequestParams params, Map<String, String> headers) {
    assertEquals(message, assertThrows(RuntimeException.class, () -> get(params, headers)).getMessage());
  }

  @Test public void rtpOfParamsAndHeadersMustAgree() {
    // Each failure case: params carry rtp but the header lacks it; the two differ; or the header
    // has rtp while params are empty or null.
    assertFails("Http headers must need rtp!", new RequestParams("a"), headers());
    assertFails("Http param's rtp not equals header's rtp!", new RequestParams("a"), headers("rtp", "b"));
    assertFails("Http headers do not need rtp!", new RequestParams(), headers("rtp", "a"));
    assertFails("Http headers do not need rtp!", null, headers("rtp", "a"));
    RequestParams params = new RequestParams("a");
    Request<BaseRespModel> request = get(params, headers("rtp", "a"));
    // The rtp "a" is added after the base URL, the query follows, and rtp is removed from the
    // params.
    assertTrue(request.getUrl().startsWith("http://127.0.0.1:9/api/a?x="));
    assertEquals("a", request.rtp);
    assertNull(params.getParam("rtp"));
    // The "channel" header comes from ChannelUtil.getChannel.
    assertEquals(ChannelUtil.getChannel(), RequestHeaderHelper.getHeaders(new RequestParams()).get("channel"));
  }

  @Test public void buildParamsAddsReplyKeyPerApiCode() throws Exception {
    String base = BackendServer.start();
    for (int code : new int[] {357, 358, 359, 360, 363}) {
      Map<String, String> params = headers("a", "1");
      String query = HttpRequestManager.buildParams(true, code, params, KEY);
      HttpURLConnection conn = (HttpURLConnection) new URL(base + "/api/echo?" + query).openConnection();
      assertEquals(200, conn.getResponseCode());
      Map<String, String> read = lastRequest();
      assertEquals("1", read.get("a"));
      // Traced: encript_key equals KEY for 357, 360 and 363 and is absent for 358 and 359. "key"
      // is present only for 359.
      assertEquals(code == 358 || code == 359 ? null : KEY, read.get("encript_key"));
      assertEquals(code == 359 ? com.android.volley.b.a : null, read.get("key"));
    }
    // The encrypted query for 364 is empty. With encryption off, pairs are joined plainly with a
    // trailing '&'.
    assertEquals("", HttpRequestManager.buildParams(true, 364, headers("a", "1"), KEY));
    assertEquals("a=1&", HttpRequestManager.buildParams(false, 357, headers("a", "1"), KEY));
  }

  @Test public void status1014IsDispatchedBeforeSuccess() throws Exception {
    Files.write(new File(tmp.getRoot(), "bind.json").toPath(), "{\"status\":1014,\"desc\":\"bind\"}".getBytes());
    // The server is given the folder holding bind.json, whose status 1014 is what the "bind"
    // request receives.
    BackendServer.start(tmp.getRoot());
    List<Object> events = new ArrayList<>();
    List<BaseRespModel> delivered = new ArrayList<>();
    EventListener listener = new EventListener() {
      @Override public void handle(int id, Object... args) {
        // Only this event id is recorded, and args[1] is the response object, as the final
        // assertSame shows.
        if (id == 620757056) {
          events.add(args[1]);
        }
      }

      @Override public Object handleResponseMessage(int id, Object... args) {
        return null;
      }
    };
    EventDispatcher.getInstance().register(listener);
    try {
      RequestParams params = new RequestParams("bind");
      HttpRequestManager.getInstance().requestAsync(0, ApiUrls.advApiUrl, headers("rtp", "bind"), params,
          BaseRespModel.class, new HttpRequestManager.BaseCallback<BaseRespModel>() {
            @Override public void onSuccess(BaseRespModel response) {
              // One event already recorded inside onSuccess proves the dispatch came first.
              assertEquals(1, events.size());
              delivered.add(response);
            }

            @Override public void onCacheHit(BaseRespModel response) {}

            @Override public void onError(VolleyError error) {}
          });
      await(() -> !delivered.isEmpty());
    } finally {
      // Unregistering in finally keeps the listener from seeing events in other tests.
      EventDispatcher.getInstance().unregister(listener);
    }
    assertEquals(1014, delivered.get(0).status);
    // The delivered desc is empty even though the file holds "bind".
    assertEquals("", delivered.get(0).desc);
    assertSame(delivered.get(0), events.get(0));
  }
}
