// Stand-in for the skin manager singleton of cn.feng.skin.manager (not served by any registry).
// Obfuscated names kept: b() the instance, a(Context) init, a() whether the default (light) skin
// is in use, a(int) a colour and c(int) a drawable of the current skin. The current skin follows
// the application's night-mode configuration; colours and drawables come from its resources.
package cn.feng.skin.manager.d;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public class b {

    private static final b INSTANCE = new b();

    private Context context;

    public static b b() {
        return INSTANCE;
    }

    public void a(Context context) {
        this.context = context.getApplicationContext();
    }

    public boolean a() {
        if (context == null) {
            return true;
        }
        int night = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return night != Configuration.UI_MODE_NIGHT_YES;
    }

    public int a(int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    public Drawable c(int drawableRes) {
        return ContextCompat.getDrawable(context, drawableRes);
    }
}
