/*
 * Text view that switches to an icon font read from an asset when its font_name attribute is 0.
 * Because the attribute defaults to 0 when unset, a plain instance always gets the icon font. Any
 * other index keeps the inherited typeface.
 */
package org.veltarel.resource;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import org.veltarel.resourcefile.R;

/**
 * <p>
 *      项目中的iconfont相关的控件
 */
public class IconFontTextView extends AppCompatTextView {

    public IconFontTextView(Context context) {
        this(context,null);
    }

    public IconFontTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IconFontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.IconFontTextView);
        int fontIndex = typedArray.getInt(R.styleable.IconFontTextView_font_name,0);
        setTypeFace(fontIndex);

        typedArray.recycle();
    }

    /**
     * Only index 0 changes anything; any other index leaves the current typeface in place and does
     * not restore an earlier one. Each call with 0 creates a new Typeface from the asset.
     */
    public void setTypeFace(int index){
        if(index == 0){
            Typeface iconfont = Typeface.createFromAsset(getContext().getAssets(), "iconfont.ttf");//根据路径得到Typeface
            setTypeface(iconfont);
        }
    }
}
