package org.welnovel.ui.components.shadowlayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import org.welnovel.messenger.AndroidUtilities;

/**
 * A container that draws a soft rounded shadow around its content: it keeps a margin for the
 * shadow on every side and lays its children out inside it.
 */
public class ShadowLayout extends FrameLayout {

    private final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final int shadowRadius = AndroidUtilities.dp(5);
    private final int cornerRadius = AndroidUtilities.dp(8);

    public ShadowLayout(Context context) {
        this(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        shadowPaint.setColor(Color.WHITE);
        shadowPaint.setShadowLayer(shadowRadius, 0, 0, 0x33000000);
        setPadding(shadowRadius, shadowRadius, shadowRadius, shadowRadius);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        rect.set(shadowRadius, shadowRadius, getWidth() - shadowRadius, getHeight() - shadowRadius);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, shadowPaint);
        super.onDraw(canvas);
    }
}
