/*
 * A TextView that sets the app's shared typeface and anti-aliased, subpixel-positioned text in
 * each constructor. The font is fetched from the application singleton and skipped when
 * unavailable.
 */
package com.midevo.divination.common.widget;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.midevo.divination.DivinationApplication;

/**
 * @description 自定义的TextView
 */

public class BeautifulTextView extends TextView {
    public BeautifulTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Styling runs after super in all three constructors, so inflated and programmatic
        // instances look alike.
        configureAppearance();
    }

    public BeautifulTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        configureAppearance();
    }

    public BeautifulTextView(Context context) {
        super(context);
        configureAppearance();
    }

    /**
     * 设置应用此TextView的显示效果。
     * 包含设置默认字体和抗锯齿显示效果
     */
    private void configureAppearance() {
        // Turning off font padding drops the extra space above and below the glyphs.
        setIncludeFontPadding(false);
        Typeface customTypeface = null;
        DivinationApplication myApplication = DivinationApplication.getInstance();
        // If either the application or its typeface is null, the view keeps its default font.
        customTypeface = myApplication == null ? null : myApplication.getTypeface();
        if (customTypeface != null) {
            setTypeface(customTypeface);
        }
        Paint paintInstance = getPaint();
        paintInstance.setAntiAlias(true);
        paintInstance.setStrokeMiter(3);
        // These stroke settings affect drawing only when the paint style strokes the glyphs.
        paintInstance.setStrokeWidth(3);
        paintInstance.setStrokeJoin(Paint.Join.ROUND);
        paintInstance.setSubpixelText(true);
    }
}
