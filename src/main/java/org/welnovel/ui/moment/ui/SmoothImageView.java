package org.welnovel.ui.moment.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The thumbnail of the video overlay: transformIn grows it from the cell it was tapped in (given
 * by setOriginalInfo in window coordinates) to the whole view, transformOut shrinks it back. The
 * listener hears mode 1 after transformIn and mode 2 after transformOut.
 */
public class SmoothImageView extends ImageView {

    public static final int TRANSFORM_IN = 1;
    public static final int TRANSFORM_OUT = 2;
    private static final int DURATION = 200;

    public interface TransformListener {
        void onTransformComplete(int mode);
    }

    private int originalWidth;
    private int originalHeight;
    private int originalX;
    private int originalY;
    private TransformListener transformListener;

    public SmoothImageView(Context context) {
        super(context);
    }

    public SmoothImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOriginalInfo(int width, int height, int x, int y) {
        originalWidth = width;
        originalHeight = height;
        originalX = x;
        originalY = y;
    }

    public void setOnTransformListener(TransformListener listener) {
        transformListener = listener;
    }

    public void transformIn() {
        if (getWidth() == 0 || getHeight() == 0) {
            post(this::transformIn);
            return;
        }
        setVisibility(VISIBLE);
        moveToOriginal();
        animate().scaleX(1f).scaleY(1f).translationX(0).translationY(0).setDuration(DURATION)
                .withEndAction(() -> complete(TRANSFORM_IN)).start();
    }

    public void transformOut() {
        if (getWidth() == 0 || getHeight() == 0) {
            complete(TRANSFORM_OUT);
            return;
        }
        setVisibility(VISIBLE);
        animate().scaleX(scaleToOriginal()).scaleY(scaleToOriginal())
                .translationX(originalCenterX() - centerX()).translationY(originalCenterY() - centerY())
                .setDuration(DURATION).withEndAction(() -> complete(TRANSFORM_OUT)).start();
    }

    private void moveToOriginal() {
        setScaleX(scaleToOriginal());
        setScaleY(scaleToOriginal());
        setTranslationX(originalCenterX() - centerX());
        setTranslationY(originalCenterY() - centerY());
    }

    /** The scale at which the view's fitted picture covers the original cell. */
    private float scaleToOriginal() {
        return Math.max(originalWidth / (float) getWidth(), originalHeight / (float) getHeight());
    }

    private float originalCenterX() {
        return originalX + originalWidth / 2f;
    }

    private float originalCenterY() {
        return originalY + originalHeight / 2f;
    }

    /** The overlay window covers the screen from its top left corner, so its coordinates are the window's. */
    private float centerX() {
        return getLeft() + getWidth() / 2f;
    }

    private float centerY() {
        return getTop() + getHeight() / 2f;
    }

    private void complete(int mode) {
        if (transformListener != null) {
            transformListener.onTransformComplete(mode);
        }
    }
}
