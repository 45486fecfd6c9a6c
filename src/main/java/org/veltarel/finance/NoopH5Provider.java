/*
 * Registers under the router path an H5 provider whose init does nothing.
 */
package org.veltarel.finance;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.veltarel.h5router.H5IProvider;

@Route(path = "/h5/H5IProvider")
public class NoopH5Provider implements H5IProvider {

  @Override
  public void init(Context context) {
    // 空实现
  }
}
