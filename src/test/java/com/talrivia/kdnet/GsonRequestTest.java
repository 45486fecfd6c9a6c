/*
 * parse builds a GsonRequest with the given api code and key and an AesUtils decryptor. It feeds a
 * 200 reply straight into parseNetworkResponse, with no network involved. An undecryptable body
 * becomes a result carrying the code's not-logged-in status or desc, or else an error. The second
 * test checks that the retry-count argument becomes DefaultRetryPolicy's maximum retries.
 */
package com.talrivia.kdnet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.veltarel.soencryption.AesUtils;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A reply that fails to decrypt reads as "not logged in", per api code. */
@RunWith(RobolectricTestRunner.class)
public class GsonRequestTest {

  private static Response<BaseRespModel> parse(int apiCode, String reply) {
    GsonRequest<BaseRespModel> request = new GsonRequest<>(1, "https://apigw.backend.example/x", BaseRespModel.class,
        new HashMap<>(), new HashMap<>(), null, null, null, 0, true, apiCode, "0123456789abcdef", "UTF-8");
    // The decryptor must be set before parsing, because parseNetworkResponse decrypts with it.
    request.decryptor = new AesUtils();
    return request.parseNetworkResponse(
        new NetworkResponse(200, reply.getBytes(StandardCharsets.UTF_8), new HashMap<>()));
  }

  @Test public void undecryptableReplyBecomesNotLogin() {
    // Traced: 358 and 359 give 1005; 360 and 364 give 1006; 369 is checked by its desc "NOT
    // Login".
    assertEquals(1005, parse(358, "garbage").result.status);
    assertEquals(1005, parse(359, "garbage").result.status);
    assertEquals(1006, parse(360, "garbage").result.status);
    assertEquals(1006, parse(364, "garbage").result.status);
    assertEquals("NOT Login", parse(369, "garbage").result.desc);
    // 357 has no not-login reply, and a reply naming a status is not replaced: both are errors.
    assertNotNull(parse(357, "garbage").error);
    assertNotNull(parse(359, "status?").error);
  }

  @Test public void retryCountIsTheNumberOfRetriesAtTheDefaultTimeout() throws Exception {
    // 3 is the retry count passed to the constructor.
    DefaultRetryPolicy policy = new GsonRequest<>(0, "https://apigw.backend.example/x", BaseRespModel.class, null, null,
        null, null, null, 3, false, 357, null, "UTF-8").getRetryPolicy();
    assertEquals(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS, policy.getCurrentTimeout());
    // Three retries are accepted and the fourth throws, because DefaultRetryPolicy throws once
    // attempts exceed the maximum. The timeout is checked before any retry.
    for (int i = 0; i < 3; i++) {
      policy.retry(new VolleyError());
    }
    assertThrows(VolleyError.class, () -> policy.retry(new VolleyError()));
  }
}
