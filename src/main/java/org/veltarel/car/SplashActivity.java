/*
 * Shows the splash layout, then finishes itself after one second.
 */
package org.veltarel.car;

import android.os.Bundle;
import android.os.Handler;

import androidx.fragment.app.FragmentActivity;

public class SplashActivity extends FragmentActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.splash_activity);
    // Handler() binds to the looper of the thread running onCreate, the main thread, so
    // closeSplash runs there after 1000 ms.
    new Handler().postDelayed(this::closeSplash, 1000);
  }

  private void closeSplash() {
    finish();
  }
}
