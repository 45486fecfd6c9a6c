/*
 * Checkbox drawn as icon-font glyphs instead of a button drawable. A font loaded from an asset
 * renders a tick or untick string. The glyph is colored with one of two colors, resolved once at
 * construction through b.b().a from resource ids in the GkdRadioButton styleable, with fixed
 * defaults when an attribute is unset.
 */
package org.veltarel.resource;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

import cn.feng.skin.manager.d.b;

import com.example.common.R;

public class GkdCheckBox extends AppCompatCheckBox {

    private int checkedColor;

    private int uncheckedColor;

    public GkdCheckBox(Context context) {
        this(context, null);
    }

    public GkdCheckBox(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GkdCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Reads the GkdRadioButton styleable, so this box takes the same checkedColor and
        // unCheckedColor attributes as that widget.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.GkdRadioButton);

        checkedColor = b.b().a(typedArray.getResourceId(R.styleable.GkdRadioButton_checkedColor, R.color.public_blue_color));

        uncheckedColor = b.b().a(typedArray.getResourceId(R.styleable.GkdRadioButton_unCheckedColor, R.color.sk_dim_text_color35));

        typedArray.recycle();

        // Only the color is applied here; the tick or untick glyph text is written only by
        // setChecked.
        if (isChecked()) {
            setTextColor(checkedColor);
        } else {
            setTextColor(uncheckedColor);
        }

        // With no button drawable, the text glyph is the only visible mark of the checked state.
        setButtonDrawable(null);
        setClickable(true);
        Typeface iconfont = Typeface.createFromAsset(getContext().getAssets(), "welnolin_overall.ttf");//根据路径得到Typeface
        setTypeface(iconfont);
    }


    /**
     * Every state change sets both the color and the glyph string together, so the two always
     * match the checked value.
     */
    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        if (checked) {
            setTextColor(checkedColor);
            setText(getResources().getString(R.string.ic_overall_tick));
        } else {
            setTextColor(uncheckedColor);
            setText(getResources().getString(R.string.ic_overall_untick));
        }
    }
}
