// Stand-in for net.grobas PolygonImageView: an ImageView drawn inside a regular polygon, with a coloured border
// and an optional drop shadow (a(radius, dx, dy, color) adds it; kept under the code's name).
package net.grobas.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PolygonImageView extends ImageView {
    /**
     * Fixed at six corners; the library's view takes its vertex count from an attribute or setter,
     * which this stub lacks.
     */
    private static final int VERTICES = 6;

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private float shadowRadius;
    private float shadowDx;
    private float shadowDy;

    public PolygonImageView(Context context) {
        this(context, null);
    }

    public PolygonImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The AttributeSet only reaches ImageView; unlike the library, no polygon, border or shadow
     * attributes are read from it.
     */
    public PolygonImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        borderPaint.setColor(Color.WHITE);
        shadowPaint.setStyle(Paint.Style.FILL);
    }

    public void setBorderColor(int color) {
        borderPaint.setColor(color);
        invalidate();
    }

    /** addShadow(radius, offsetX, offsetY, color). */
    public void a(float radius, float offsetX, float offsetY, int color) {
        shadowRadius = radius;
        shadowDx = offsetX;
        shadowDy = offsetY;
        shadowPaint.setColor(color);
        shadowPaint.setShadowLayer(radius, offsetX, offsetY, color);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        buildPath();
        if (shadowRadius > 0) {
            canvas.drawPath(path, shadowPaint);
        }
        int save = canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
        canvas.drawPath(path, borderPaint);
    }

    private void buildPath() {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float cx = getPaddingLeft() + width / 2;
        float cy = getPaddingTop() + height / 2;
        float margin = borderPaint.getStrokeWidth() / 2 + shadowRadius + Math.max(Math.abs(shadowDx), Math.abs(shadowDy));
        float radius = Math.max(0, Math.min(width, height) / 2 - margin);
        path.reset();
        for (int i = 0; i < VERTICES; i++) {
            double angle = -Math.PI / 2 + 2 * Math.PI * i / VERTICES;
            float x = cx + (float) (radius * Math.cos(angle));
            float y = cy + (float) (radius * Math.sin(angle));
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        path.close();
    }
}
