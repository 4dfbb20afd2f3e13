/*
 * Fills everything outside a centred circle with the host's clipPath and clipPaint, drawn after
 * the children so only the disc shows them. The path is rebuilt on each size change, and moving
 * the overlay vertically also repaints the host's containerView.
 */
package org.welnovel.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.view.View;
import android.widget.FrameLayout;

class CircleClipOverlay extends FrameLayout {
	final CircleClipHost host;

    CircleClipOverlay(final CircleClipHost host, Context context) {
        super(context);
		this.host = host;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Punch a hole out of the overlay.
        canvas.drawPath(host.clipPath, host.clipPaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Inverted circle: everything outside the circle gets filled.
        host.clipPath.reset();
        // The radius is half the width, so the circle touches the left and right edges; e.g.
        // w=200, h=300 gives centre (100, 150) and radius 100, using integer division.
        host.clipPath.addCircle(w / 2, h / 2, w / 2, Path.Direction.CW);
        host.clipPath.toggleInverseFillType();
    }

    @Override
    public void setTranslationY(float y) {
        super.setTranslationY(y);
        host.containerView.invalidate();
    }

    @Override
    public void setVisibility(int vis) {
        super.setVisibility(vis);
        if (vis == VISIBLE) {
            setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }
    }
}
