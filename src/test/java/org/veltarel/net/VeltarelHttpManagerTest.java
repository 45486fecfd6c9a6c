/*
 * Tests proxies built by VeltarelHttpManager.createService: each annotated interface method
 * returns a CallRequest whose GRequestConfig carries the method, URL, params and body, and
 * invokeHttpRequest sends it to BackendServer and reports through an OnResponseHandlerListener.
 * Capture records the callbacks and their threads, and await idles the main looper until one
 * arrives. Recorder takes the place of the transport, so a test can inspect the config without a
 * network call. setUp starts a fresh backend for each test and keeps its address, and tearDown
 * stops it.
 */
package org.veltarel.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.veltarel.backend.BackendServer;
import org.veltarel.car.BaseApplication;
import org.veltarel.net.annotation.BaseURL;
import org.veltarel.net.annotation.GET;
import org.veltarel.net.annotation.POST;
import org.veltarel.net.annotation.Param;
import org.veltarel.net.exception.ServerException;
import org.veltarel.net.protocol.OnResponseHandlerListener;
import org.veltarel.net.protocol.OriginResponseListener;

/** Annotated service interfaces through VeltarelHttpManager against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class VeltarelHttpManagerTest {

  /**
   * The host here is not where requests go: the tests expect the running backend's address, and
   * the annotation value, such as echo, is added to the path and also sent as rtp.
   */
  @BaseURL("http://api.backend.example/api/svc?")
  interface EchoService {
    @GET("echo")
    CallRequest<Echo> get(@Param("a") String a, @Param("b") Integer b);

    @POST("echo")
    CallRequest<Echo> post(@Param("a") String a);

    @GET("missing")
    CallRequest<Echo> missing();
  }

  @BaseURL("http://api.backend.example/api/plain")
  interface PlainService {
    @GET
    CallRequest<Echo> list(@Param("a") String a);

    /**
     * A raw return type is rejected when the method is called, not when the service is created.
     */
    @SuppressWarnings("rawtypes")
    @GET("raw")
    CallRequest raw();
  }

  /**
   * Filled from the JSON reply; data echoes the params as strings, so b 7 comes back as "7".
   */
  public static class Echo {
    public int status;
    public Map<String, String> data;
  }

  /** Records the callbacks and the threads they ran on. */
  public static class Capture<T> implements OnResponseHandlerListener<T> {
    /**
     * result and error stay null until a callback runs, which is the condition await tests.
     */
    public T result;
    public ServerException error;
    public Thread successThread;
    /**
     * onAsyncSuccess runs off the main thread, while onSuccess runs on it.
     */
    public Thread asyncThread;

    @Override
    public void onSuccess(T response) {
      result = response;
      successThread = Thread.currentThread();
    }

    @Override
    public void onAsyncSuccess(T response) {
      asyncThread = Thread.currentThread();
    }

    @Override
    public void onError(ServerException e) {
      error = e;
    }

    /** Idles the main looper until a callback has fired (at most 5 s). */
    public Capture<T> await() throws InterruptedException {
      // The loop ends on a result, an error or the deadline, and returns in every case, so a
      // timeout shows up as a null in the caller's assertions.
      long end = System.currentTimeMillis() + 5000;
      while (result == null && error == null && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(10);
      }
      return this;
    }
  }

  /** A transport that keeps the config it was asked to send. */
  static class Recorder extends GClientRequest<Echo> {
    /**
     * requestNet only stores the config and never calls the listener, so tests that use Recorder
     * do not await.
     */
    GRequestConfig sent;

    @Override
    public void requestNet(GRequestConfig requestConfig, OriginResponseListener<Echo> listener) {
      sent = requestConfig;
    }

    @Override
    public void cancel() {
    }

    @Override
    public Map<String, String> getResponseHeader() {
      return new HashMap<>();
    }
  }

  private String backend;

  @Before
  public void setUp() {
    // Fails early unless Robolectric created the app's BaseApplication.
    assertTrue(RuntimeEnvironment.getApplication() instanceof BaseApplication);
    backend = BackendServer.start();
  }

  @After
  public void tearDown() {
    BackendServer.stop();
  }

  private static <T> Capture<T> send(CallRequest<T> call) throws InterruptedException {
    Capture<T> capture = new Capture<>();
    VeltarelHttpManager.getInstance().invokeHttpRequest(call, capture);
    return capture.await();
  }

  @Test
  public void getAndPostReachBackendAndReplyArrivesOnMainThread() throws Exception {
    EchoService service = VeltarelHttpManager.getInstance().createService(EchoService.class);
    Thread main = Looper.getMainLooper().getThread();

    // A space and an ampersand in the value must both survive encoding and come back unchanged.
    Capture<Echo> get = send(service.get("x y&z", 7));
    assertNull(get.error);
    assertEquals(1000, get.result.status);
    assertEquals("x y&z", get.result.data.get("a"));
    assertEquals("7", get.result.data.get("b"));
    assertSame(main, get.successThread);
    assertNotNull(get.asyncThread);
    assertFalse(get.asyncThread == main);

    Capture<Echo> post = send(service.post("p"));
    assertNull(post.error);
    assertEquals("p", post.result.data.get("a"));
    assertSame(main, post.successThread);

    List<Map<String, String>> asked = BackendServer.requests();
    Map<String, String> last = asked.get(asked.size() - 1);
    // The path is built from the BaseURL path plus echo, and rtp repeats the annotation value.
    assertEquals("/api/svc/echo", last.get("path"));
    assertEquals("echo", last.get("rtp"));
  }

  @Test
  public void serverErrorReachesOnErrorWithItsStatus() throws Exception {
    EchoService service = VeltarelHttpManager.getInstance().createService(EchoService.class);
    Capture<Echo> capture = send(service.missing());
    assertNull(capture.result);
    assertNotNull(capture.error);
    // The missing endpoint answers 404, which reaches onError with that status while result stays
    // null.
    assertEquals(404, capture.error.getStatusCode());
  }

  @Test
  public void urlCarriesRtpAndParamsOnTheBackendHost() {
    EchoService service = VeltarelHttpManager.getInstance().createService(EchoService.class);
    Recorder get = new Recorder();
    service.get("x y", 2).enqueueRequest(get, new Capture<>());
    // GET is 0 and POST is 1; for GET the params go in the query, with the space encoded as +.
    assertEquals(0, get.sent.getMethod());
    assertEquals(backend + "/api/svc/echo?rtp=echo&a=x+y&b=2", get.sent.getUrl());

    Recorder post = new Recorder();
    service.post("q").enqueueRequest(post, new Capture<>());
    assertEquals(1, post.sent.getMethod());
    // For POST the URL keeps its trailing question mark, and rtp and the params move to the form
    // body.
    assertEquals(backend + "/api/svc/echo?", post.sent.getUrl());
    assertEquals("rtp=echo&a=q", new String(post.sent.getBody()));

    Recorder plain = new Recorder();
    VeltarelHttpManager.getInstance().createService(PlainService.class).list("1").enqueueRequest(plain, new Capture<>());
    assertEquals(backend + "/api/plain?a=1", plain.sent.getUrl());
    assertNotNull(service.toString()); // Object's methods answer for the proxy
  }

  @Test
  public void nullArgumentsAreLeftOut() {
    EchoService service = VeltarelHttpManager.getInstance().createService(EchoService.class);
    assertEquals("x", service.get("x", 1).getRequestConfig().getParams().get("a"));
    // A null argument leaves its key out; 3 stays a boxed Integer, which assertEquals needs to
    // match.
    Map<String, Object> params = service.get(null, 3).getRequestConfig().getParams();
    assertFalse(params.containsKey("a"));
    assertEquals(3, params.get("b"));
    assertEquals("echo", params.get("rtp"));
  }

  @Test
  public void rawReturnTypeIsRejected() {
    PlainService service = VeltarelHttpManager.getInstance().createService(PlainService.class);
    try {
      service.raw();
      fail("a raw CallRequest was accepted");
    } catch (IllegalStateException expected) {
      assertTrue(expected.getMessage().contains("parameterized"));
    }
  }
}
