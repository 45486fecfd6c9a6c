/*
 * Runs a local HttpServer that serves a 100,000-byte payload. It answers HEAD with the length and
 * GET from the offset in a Range header, and records each range asked for. One test seeds a
 * 60,000-byte partial file and position file and checks that DownloadManager fetches only the rest
 * and completes the file. Another runs a DownloadTask until it starts its install intent, and a
 * third checks FileCheckTask against the served length. await drives the main looper, where
 * results arrive, with a five-second limit.
 */
package com.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.core.content.FileProvider;

import com.sun.net.httpserver.HttpServer;
import com.veltarel.storage.CacheDirs;

import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A download resumes from its .position file; FileCheckTask drops a file that does not match. */
@RunWith(RobolectricTestRunner.class)
public class DownloadThreadTest {
  private final byte[] payload = new byte[100_000];
  /**
   * Only GET requests add to this, as "null" when no Range header was sent.
   */
  private final List<String> ranges = new ArrayList<>();
  private HttpServer server;
  private String url;
  private File dir;

  @Before
  public void serve() throws Exception {
    // Zeros up to 50,000 and 7s after, so the 60,000-byte seed already holds 10,000 sevens and a
    // resume at the wrong offset would leave the wrong bytes in the file.
    Arrays.fill(payload, 50_000, payload.length, (byte) 7);
    // Port 0 lets the system pick a free port, read back for the URL below.
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/", exchange -> { // answers HEAD with the length and honours Range
      String range = exchange.getRequestHeaders().getFirst("Range");
      // Strips non-digits, e.g. "bytes=60000-" becomes 60000; with no header the whole payload is
      // sent.
      int start = range == null ? 0 : Integer.parseInt(range.replaceAll("\\D", ""));
      exchange.getResponseHeaders().set("Content-Length", String.valueOf(payload.length - start));
      if (exchange.getRequestMethod().equals("HEAD")) {
        // -1 means no body; the Content-Length set above still gives the size, 100,000 when no
        // Range was sent.
        exchange.sendResponseHeaders(200, -1);
      } else {
        ranges.add(String.valueOf(range));
        exchange.sendResponseHeaders(range == null ? 200 : 206, payload.length - start);
        try (OutputStream out = exchange.getResponseBody()) {
          out.write(payload, start, payload.length - start);
        }
      }
      exchange.close();
    });
    server.start();
    url = "http://127.0.0.1:" + server.getAddress().getPort() + "/app.apk";
    dir = Files.createTempDirectory("dl").toFile();
  }

  @After
  public void stop() {
    server.stop(0);
  }

  @Test
  public void partialDownloadResumesFromPositionFile() throws Exception {
    File file = new File(dir, "app.data");
    // Partial state the manager must resume from.
    Files.write(file.toPath(), Arrays.copyOf(payload, 60_000));
    Files.write(new File(dir, "app.data.position").toPath(), "60000".getBytes());
    DownloadResult[] result = new DownloadResult[1];
    DownloadManager.getInstance(RuntimeEnvironment.getApplication()).download(url, "app.data", dir.getPath(), 0,
        new DownloadManager.DownloadListener() {
          @Override public void onStart() {}
          @Override public void onProgress(long current, DownloadProgress progress) {}
          @Override public void onComplete(DownloadResult r) {
            result[0] = r;
          }
        });
    await(() -> result[0] != null);
    assertTrue(result[0].isSuccess());
    // Exactly one GET, and it started at 60000, so nothing already on disk was fetched again.
    assertEquals(Arrays.asList("bytes=60000-"), ranges);
    assertArrayEquals(payload, Files.readAllBytes(file.toPath()));
    assertFalse(new File(dir, "app.data.position").exists());
    assertTrue(DownloadUtils.isDownloadComplete(dir.getPath(), "app.data"));
  }

  /** Runs the main looper, where the task reports, until done, five seconds at most. */
  private static void await(BooleanSupplier done) throws InterruptedException {
    // Sleeps 20 ms between looper runs so the worker thread can progress; fails once 5,000 ms have
    // passed.
    for (long end = System.currentTimeMillis() + 5000; !done.getAsBoolean(); Thread.sleep(20)) {
      assertTrue("timed out", System.currentTimeMillis() < end);
      shadowOf(Looper.getMainLooper()).idle();
    }
  }

  @Test
  public void taskWithoutNotificationInstallsOnFinishWhenAsked() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    // FileProvider keeps the roots of the first app (test) that used it: this test starts and ends with none
    Field cache = FileProvider.class.getDeclaredField("sCache");
    cache.setAccessible(true);
    Map<?, ?> roots = (Map<?, ?>) cache.get(null);
    roots.clear();
    try {
      // held to the end: the task's handler keeps only a weak reference to it (the app's DownloadManager holds it)
      DownloadTask task = new DownloadTask(app, new DownloadInfo(url, "app.apk", CacheDirs.downloadsPath), 1, 0, true, null);
      task.start();
      // Waits until the task has started an activity, which the next lines check is the package
      // install intent.
      await(() -> shadowOf(app).peekNextStartedActivity() != null);
      Intent install = shadowOf(app).getNextStartedActivity();
      assertEquals("application/vnd.android.package-archive", install.getType());
      assertTrue(install.getData().toString().endsWith("/" + task.info.fileName));
    } finally {
      roots.clear();
    }
  }

  @Test
  public void fileCheckDeletesMismatchedFileAndKeepsMatchingOne() throws Exception {
    File wrong = new File(dir, "wrong.data");
    File right = new File(dir, "right.data");
    Files.write(wrong.toPath(), new byte[1234]);
    Files.write(right.toPath(), payload);
    // The 1,234-byte file differs from the 100,000 bytes the server reports, so it is deleted; the
    // full copy matches and stays.
    new FileCheckTask(new DownloadInfo(url, "wrong.data", dir.getPath())).run();
    new FileCheckTask(new DownloadInfo(url, "right.data", dir.getPath())).run();
    assertFalse(wrong.exists());
    assertTrue(right.exists());
    server.stop(0); // a length that can't be had is no mismatch
    new FileCheckTask(new DownloadInfo(url, "right.data", dir.getPath())).run();
    assertTrue(right.exists());
  }
}
