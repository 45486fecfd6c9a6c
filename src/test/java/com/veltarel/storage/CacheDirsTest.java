/*
 * Checks the paths CacheDirs holds after app start: files, image_cache and downloads under the
 * external files dir, cached images under the external cache dir, and which of the two image
 * folders exists.
 */
package com.veltarel.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Environment;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app start sets the storage paths and creates only image_cache. */
@RunWith(RobolectricTestRunner.class)
public class CacheDirsTest {

  @Test
  public void appStartSetsPathsAndCreatesImageCache() {
    Application app = RuntimeEnvironment.getApplication(); // BaseApplication.onCreate ran CacheDirs.init
    String files = app.getExternalFilesDir(null).getPath();
    assertEquals(files, CacheDirs.filesPath);
    assertEquals(files + "/image_cache", CacheDirs.imageCachePath);
    assertTrue(new File(CacheDirs.imageCachePath).isDirectory());
    // Only downloadsPath carries a trailing slash; the other paths end without one.
    assertEquals(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath() + "/", CacheDirs.downloadsPath);
    assertEquals(app.getExternalCacheDir().getPath() + "/image_cache", CacheDirs.cacheImagePath);
    assertFalse(new File(CacheDirs.cacheImagePath).exists());
  }
}
