/*
 * Abstract source of a Context and of activity launches, either plain or with a request code for a
 * result.
 */
package org.veltarel.permission.host;

import android.content.Context;
import android.content.Intent;

public abstract class ActivityHost {

    public abstract Context getContext();

    public abstract void startActivity(Intent intent);

    public abstract void startActivityForResult(Intent intent, int requestCode);

}
