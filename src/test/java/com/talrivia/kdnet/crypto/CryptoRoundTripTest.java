/*
 * Exercises four request-crypto classes against the local BackendServer: three through annotated
 * service interfaces whose calls go through roundTrip, and GATECrypto directly by reflection.
 * BackendServer is started before and stopped after each test, so every test begins with a fresh
 * server. The GATECrypto test takes the key and IV held in the crypto's private aesUtils field and
 * uses them with a plain JCE cipher, both to undo the request encoding and to build an encrypted,
 * gzipped reply for decodeResponse.
 */
package com.talrivia.kdnet.crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.veltarel.soencryption.AesUtils;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.veltarel.backend.BackendServer;
import org.veltarel.net.CallRequest;
import org.veltarel.net.GRequestConfig;
import org.veltarel.net.VeltarelHttpManager;
import org.veltarel.net.VeltarelHttpManagerTest.Capture;
import org.veltarel.net.VeltarelHttpManagerTest.Echo;
import org.veltarel.net.annotation.BaseURL;
import org.veltarel.net.annotation.CRYPTO;
import org.veltarel.net.annotation.GET;
import org.veltarel.net.annotation.POST;
import org.veltarel.net.annotation.Param;

/** One round trip per crypto protocol (DefaultCrypto: VeltarelHttpManagerTest). */
@RunWith(RobolectricTestRunner.class)
public class CryptoRoundTripTest {

  @BaseURL("http://api.backend.example/BaseServer/FinanceBaseApi?")
  @CRYPTO(NormalCrypto.class)
  interface XService {
    @GET("echo")
    CallRequest<Echo> echo(@Param("a") String a);
  }

  @BaseURL("http://gw.backend.example/gateway?")
  @CRYPTO(BaseServerNetGateCrypto.class)
  interface GateService {
    @POST("echo")
    CallRequest<Echo> echo(@Param("a") String a);
  }

  @BaseURL("http://json.backend.example/json?")
  @CRYPTO(JsonNetGateCrypto.class)
  interface JsonService {
    @POST("echo")
    CallRequest<Echo> echo(@Param("a") String a);
  }

  @Before
  public void setUp() {
    BackendServer.start();
  }

  @After
  public void tearDown() {
    BackendServer.stop();
  }

  /**
   * Sends the call, blocks until the callback fires, then checks the whole round trip: no error,
   * status 1000 in the decoded reply, and the echoed value of a equal to what the server logged
   * for its newest request. Returns the reply's data map for protocol-specific checks.
   */
  private static Map<String, String> roundTrip(CallRequest<Echo> call) throws Exception {
    Capture<Echo> capture = new Capture<>();
    VeltarelHttpManager.getInstance().invokeHttpRequest(call, capture);
    capture.await();
    assertNull(capture.error);
    assertEquals(1000, capture.result.status);
    List<Map<String, String>> asked = BackendServer.requests();
    // Using the newest logged request shows the server decoded what the client encoded, not merely
    // that some reply came back.
    assertEquals(capture.result.data.get("a"), asked.get(asked.size() - 1).get("a"));
    return capture.result.data;
  }

  @Test
  public void baseNetCryptoSendsXAndDecryptsReply() throws Exception {
    Map<String, String> data = roundTrip(VeltarelHttpManager.getInstance().createService(XService.class).echo("hello"));
    assertEquals("hello", data.get("a"));
    // The reply carries an encript_key entry; only its length of 16 is pinned, not its value.
    assertEquals(16, data.get("encript_key").length());
  }

  @Test
  public void gatewayCryptoSendsSeedAndDecryptsReply() throws Exception {
    Map<String, String> data = roundTrip(VeltarelHttpManager.getInstance().createService(GateService.class).echo("gw"));
    assertEquals("gw", data.get("a"));
    // The reply's rtp equals the @POST path, so that path reaches the server as the rtp value.
    assertEquals("echo", data.get("rtp"));
  }

  @Test
  public void jsonCryptoSendsJsonObject() throws Exception {
    // The ampersand would split a form-encoded parameter, so getting j&k back whole shows the
    // value travels inside a JSON object.
    Map<String, String> data = roundTrip(VeltarelHttpManager.getInstance().createService(JsonService.class).echo("j&k"));
    assertEquals("j&k", data.get("a"));
    assertEquals("echo", data.get("rtp"));
  }

  /** GATECrypto sends no key, so no server can read it: encode and decode in the app with its key. */
  @Test
  public void gateCryptoRoundTripsWithItsOwnKey() throws Exception {
    // The constructor and the aesUtils field are reached with setAccessible, so the test can build
    // a GATECrypto and use the very key and IV it encrypts with.
    Constructor<GATECrypto> constructor = GATECrypto.class.getDeclaredConstructor();
    constructor.setAccessible(true);
    GATECrypto crypto = constructor.newInstance();
    Field field = GATECrypto.class.getDeclaredField("aesUtils");
    field.setAccessible(true);
    AesUtils aes = (AesUtils) field.get(crypto);

    GRequestConfig config = new GRequestConfig();
    config.getParams().put("rtp", "echo");
    config.getParams().put("a", "1");
    // encodeParams yields the encrypted bytes as text like [b0, b1, ...]; stripping brackets and
    // spaces and splitting on commas gives signed byte values, e.g. "[12, -5]" becomes "12,-5" and
    // then {12, -5}.
    String[] parts = crypto.encodeParams(config).replaceAll("[\\[\\] ]", "").split(",");
    byte[] sent = new byte[parts.length];
    for (int i = 0; i < parts.length; i++) {
      sent[i] = Byte.parseByte(parts[i]);
    }
    // Two decryptions with the same key and IV are needed to reach the JSON, so the request body
    // is encrypted twice.
    byte[] json = aes(aes, Cipher.DECRYPT_MODE, aes(aes, Cipher.DECRYPT_MODE, sent));
    assertEquals("{\"rtp\":\"echo\",\"a\":\"1\"}", new String(json, StandardCharsets.UTF_8));

    // The reply is gzipped JSON encrypted once, with the compress flag header set to 1;
    // decodeResponse must reverse both steps to return the JSON text.
    ByteArrayOutputStream zipped = new ByteArrayOutputStream();
    try (GZIPOutputStream gz = new GZIPOutputStream(zipped)) {
      gz.write("{\"status\":1000}".getBytes(StandardCharsets.UTF_8));
    }
    String reply = crypto.decodeResponse(aes(aes, Cipher.ENCRYPT_MODE, zipped.toByteArray()), config,
        Collections.singletonMap("gateway_response_body_compress_flag", "1"));
    assertEquals("{\"status\":1000}", reply);
  }

  /**
   * Runs one AES/CBC/PKCS5Padding pass using the key and IV strings of aes as UTF-8 bytes; init
   * throws if the key is not 16, 24 or 32 bytes or the IV not 16.
   */
  private static byte[] aes(AesUtils aes, int mode, byte[] data) throws Exception {
    Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
    cipher.init(mode, new SecretKeySpec(aes.getKey().getBytes(StandardCharsets.UTF_8), "AES"),
        new IvParameterSpec(aes.getIv().getBytes(StandardCharsets.UTF_8)));
    return cipher.doFinal(data);
  }
}
