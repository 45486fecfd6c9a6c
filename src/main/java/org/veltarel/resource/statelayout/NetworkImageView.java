/*
 * ImageView that loads resources through b.b().c(resId). When that throws, it logs the context and
 * resource id and falls back to ImageView's own loading.
 */
package org.veltarel.resource.statelayout;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import cn.feng.skin.manager.d.b;
import org.ellalix.log.Logger;

public class NetworkImageView extends ImageView {

    public NetworkImageView(Context context) {
        super(context);
    }

    public NetworkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NetworkImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setImageResource(int resId) {
        try{
            // Any exception from this call, or from setting its drawable, sends control to the
            // catch branch.
            Drawable bitmapDrawable = b.b().c(resId);
            setImageDrawable(bitmapDrawable);
        }catch (Exception e){
            Logger.error("NetworkImageView:在" + getContext() + "中" + resId + ":没有夜间资源,抛出异常----" + e );
            // Falling back to the standard loader means the resource still shows after the failed
            // call.
            super.setImageResource(resId);
        }
    }

}
