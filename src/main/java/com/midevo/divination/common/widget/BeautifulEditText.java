/*
 * An EditText that applies the app-wide typeface and smoother text rendering in each constructor.
 * The font comes from the application singleton, and the field keeps the platform default when
 * that singleton or its typeface is null.
 */
package com.midevo.divination.common.widget;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.EditText;

import com.midevo.divination.DivinationApplication;

/**
 * @description 自定义的EditText
 */

public class BeautifulEditText extends EditText {
    public BeautifulEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Every constructor runs the styling after super, so it applies whichever constructor
        // inflation or code uses.
        configureAppearance();
    }

    public BeautifulEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        configureAppearance();
    }

    public BeautifulEditText(Context context) {
        super(context);
        configureAppearance();
    }


    /**
     * 设置应用此TextView的显示效果。
     * 包含设置默认字体和抗锯齿显示效果
     */
    private void configureAppearance() {
        // Removes the extra top and bottom font padding so the text lines up tightly with its
        // bounds.
        setIncludeFontPadding(false);
        Typeface customTypeface = null;
        DivinationApplication myApplication = DivinationApplication.getInstance();
        // When getInstance returns null, the text keeps the default typeface instead of throwing.
        customTypeface = myApplication == null ? null : myApplication.getTypeface();
        if (customTypeface != null) {
            setTypeface(customTypeface);
        }
        Paint paintInstance = getPaint();
        paintInstance.setAntiAlias(true);
        // Stroke miter, width and join take effect only if the paint's style includes stroking.
        paintInstance.setStrokeMiter(3);
        paintInstance.setStrokeWidth(3);
        paintInstance.setStrokeJoin(Paint.Join.ROUND);
        paintInstance.setSubpixelText(true);
    }

}
