/*
 * Shows a drawable through a matrix built in two layers: baseMatrix fits the drawable to the view,
 * and zoomMatrix adds the user's zoom and pan on top. Pinches and double taps scale zoomMatrix,
 * and drags translate it. Every change goes through applyMatrix, which shifts zoomMatrix so the
 * photo stays against the view edges, then combines both matrices into drawMatrix for display.
 * Before enable() is called, touches and layout go to the plain ImageView.
 */
package org.welnovel.ui.moment.view.likeView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * A full-screen photo that, once enable() is called, zooms with two fingers or a double tap (1x
 * to 3x) and pans while zoomed; a single tap and a long press then reach its click and long-click
 * listeners. The photo is fitted to the view at 1x and never leaves a gap at an
 * edge it covers; at 1x the parent (a pager) keeps its swipes.
 */
@SuppressLint("AppCompatCustomView")
public class PhotoView extends ImageView {

    /**
     * The limit is measured against the fitted size, because getScale reads only zoomMatrix, where
     * 1 means fitted.
     */
    private static final float MAX_SCALE = 3f;
    private static final float DOUBLE_TAP_SCALE = 2f;

    /**
     * Rebuilt only in resetMatrix, from the drawable's intrinsic size and the view's size.
     */
    private final Matrix baseMatrix = new Matrix();
    private final Matrix zoomMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    /**
     * Reused by resetMatrix and applyMatrix to hold the drawable's bounds before and after
     * mapping.
     */
    private final RectF rect = new RectF();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private boolean zoomEnabled;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = getScale();
                // Clamps the step so the zoom stays within 1x and 3x. Example: at scale 2.5 a raw
                // factor of 1.5 becomes min(1.2, 1.5) = 1.2, ending exactly at 3. At scale 1.2, a
                // factor of 0.5 becomes max(1/1.2, 0.5), about 0.83, ending at 1.
                float factor = Math.max(1f / scale, Math.min(MAX_SCALE / scale, detector.getScaleFactor()));
                zoomMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // A drag moves the photo only while it is zoomed. At 1x the scroll is still
                // consumed, but nothing moves.
                if (getScale() > 1f) {
                    zoomMatrix.postTranslate(-distanceX, -distanceY);
                    applyMatrix();
                }
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // The confirmed callback waits until a double tap is ruled out, so the first tap
                // of a zoom does not also click.
                return performClick();
            }

            @Override
            public void onLongPress(MotionEvent e) {
                performLongClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                float scale = getScale();
                // Toggles the zoom: any zoom above 1x goes back to 1x, and 1x goes to 2x around
                // the tapped point. Example: at 1.5 the factor is 1/1.5, which lands on 1.
                float target = scale > 1f ? 1f : DOUBLE_TAP_SCALE;
                zoomMatrix.postScale(target / scale, target / scale, e.getX(), e.getY());
                applyMatrix();
                return true;
            }
        });
    }

    /** Turns zooming and panning on; until then the photo is shown as the layout says. */
    public void enable() {
        zoomEnabled = true;
        setScaleType(ScaleType.MATRIX);
        resetMatrix();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // A new drawable has a new intrinsic size, so the fit is rebuilt and any zoom is dropped.
        if (zoomEnabled) {
            resetMatrix();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The fit depends on the view size, so a resize also rebuilds it and drops the zoom.
        if (zoomEnabled) {
            resetMatrix();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!zoomEnabled) {
            return super.onTouchEvent(event);
        }
        scaleDetector.onTouchEvent(event);
        // Both detectors see every event. The gesture detector needs the full stream to tell taps,
        // double taps and long presses apart.
        gestureDetector.onTouchEvent(event);
        if (getParent() != null) {
            // At 1x with one finger, the parent pager may still intercept and swipe. While zoomed
            // or pinching, the parent is told not to intercept.
            getParent().requestDisallowInterceptTouchEvent(getScale() > 1f || event.getPointerCount() > 1);
        }
        // Returns true even when nothing moved, so the view keeps receiving the rest of the
        // gesture.
        return true;
    }

    private float getScale() {
        float[] values = new float[9];
        zoomMatrix.getValues(values);
        // zoomMatrix is only scaled by equal x and y factors and translated, so its x scale is the
        // zoom level.
        return values[Matrix.MSCALE_X];
    }

    /** Fits the photo in the middle of the view, unzoomed. */
    private void resetMatrix() {
        Drawable drawable = getDrawable();
        zoomMatrix.reset();
        baseMatrix.reset();
        // With no drawable, no size yet, or an image without an intrinsic size, both matrices stay
        // identity, and the identity is still applied.
        if (drawable == null || getWidth() == 0 || getHeight() == 0
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            applyMatrix();
            return;
        }
        rect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        // CENTER keeps the aspect ratio and centres the result. Example: a 1000x500 image in a
        // 500x800 view is scaled by 0.5 to 500x250, with its top at 275.
        baseMatrix.setRectToRect(rect, new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        applyMatrix();
    }

    /** Keeps the zoomed photo against the edges it covers, centred along the others, and shows it. */
    private void applyMatrix() {
        Drawable drawable = getDrawable();
        if (drawable != null) {
            drawMatrix.set(baseMatrix);
            drawMatrix.postConcat(zoomMatrix);
            rect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            drawMatrix.mapRect(rect);
            // The zoomed photo's on-screen rectangle decides the shift, and the shift goes into
            // zoomMatrix so later gestures start from the corrected position.
            zoomMatrix.postTranslate(correction(rect.left, rect.right, getWidth()), correction(rect.top, rect.bottom, getHeight()));
        }
        // drawMatrix is built again because zoomMatrix has just changed.
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(zoomMatrix);
        setImageMatrix(drawMatrix);
    }

    /**
     * Returns the shift along one axis. Example: a length of 250 in a size of 800 with start 275
     * gives (800-250)/2-275 = 0, so it stays centred. A zoomed photo with start 10 and end 1200 in
     * a size of 800 gives -10, which closes the gap at the start.
     */
    private static float correction(float start, float end, int size) {
        float length = end - start;
        if (length <= size) {
            return (size - length) / 2 - start;
        }
        if (start > 0) {
            return -start;
        }
        if (end < size) {
            return size - end;
        }
        return 0;
    }
}
