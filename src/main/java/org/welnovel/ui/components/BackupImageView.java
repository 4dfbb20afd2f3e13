/*
 * A View that hands loading and drawing of one image to an ImageReceiver created for it. The
 * setImage overloads pass a TLObject or a path string, a filter, a thumb drawable or thumb
 * location, a size and an extension into a single ImageReceiver.setImage call, while the bitmap
 * setters give a fixed image. onDraw places the receiver either at a fixed centred size or inside
 * the padding, draws it, and can add a white ring on top. Attach and detach are forwarded to the
 * receiver, and an optional gesture detector turns long presses into popup callbacks.
 */
package org.welnovel.ui.components;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.ImageReceiver;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.tgnet.TLObject;

/**
 * A view that shows one image through an ImageReceiver: a file location, a document, a path or
 * url, or a fixed bitmap or drawable. The thumb shows until the image has loaded.
 */
public class BackupImageView extends View {

    private ImageReceiver imageReceiver;
    /**
     * -1 means no fixed size; onDraw uses the fixed size only when both width and height are set.
     */
    private int width = -1;
    private int height = -1;
    private boolean stroke;
    private Paint strokePaint;
    private OnPopupListener popupListener;
    private GestureDetector popupDetector;

    /**
     * Told of a long press, with the press point in screen coordinates.
     */
    public interface OnPopupListener {
        void show(View view, int x, int y);
    }

    public BackupImageView(Context context) {
        super(context);
        init();
    }

    public BackupImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BackupImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Each constructor creates the receiver once and gives it this view.
        imageReceiver = new ImageReceiver(this);
    }

    public void setImage(TLObject path, String filter, String ext, Drawable thumb) {
        // Each overload fills its own subset of the receiver's arguments and passes null or 0 for
        // the rest; this one sets the object, filter, thumb drawable and extension.
        imageReceiver.setImage(path, null, filter, thumb, null, null, 0, ext, 0);
    }

    public void setImage(TLObject path, String filter, Drawable thumb) {
        imageReceiver.setImage(path, null, filter, thumb, null, null, 0, null, 0);
    }

    public void setImageWithBitmap(TLObject path, String filter, Bitmap thumb) {
        // A null bitmap gives no thumb rather than an empty drawable.
        setImage(path, filter, thumb != null ? new BitmapDrawable(getResources(), thumb) : null);
    }

    public void setImage(TLObject path, String filter, Drawable thumb, int size) {
        imageReceiver.setImage(path, null, filter, thumb, null, null, size, null, 0);
    }

    public void setImage(TLObject path, String filter, TLRPC.FileLocation thumb, int size) {
        imageReceiver.setImage(path, null, filter, null, thumb, null, size, null, 0);
    }

    public void setImage(TLObject path, String filter, String ext, int size) {
        imageReceiver.setImage(path, null, filter, null, null, null, size, ext, 0);
    }

    /**
     * path is a url or a local path ("thumb://id:path" and "vthumb://id:path" ask for a gallery
     * thumbnail).
     */
    public void setImage(String path, String filter, Drawable thumb) {
        imageReceiver.setImage(null, path, filter, thumb, null, null, 0, null, 0);
    }

    public void setImageBitmap(Bitmap bitmap) {
        imageReceiver.setImageBitmap(bitmap);
    }

    public void setImageBitmap(Drawable drawable) {
        imageReceiver.setImageBitmap(drawable);
    }

    public void setImageDrawable(Drawable drawable) {
        // Goes to the same receiver call as setImageBitmap(Drawable).
        imageReceiver.setImageBitmap(drawable);
    }

    public void setImageResource(int resId) {
        // The resource is loaded on each call, and invalidate redraws at once.
        imageReceiver.setImageBitmap(getResources().getDrawable(resId));
        invalidate();
    }

    /**
     * Shown while no image has been set; an image set later replaces it.
     */
    public void setDefaultImage(int resId) {
        // Checks hasImageSet first, so the default never replaces an image already given.
        if (!imageReceiver.hasImageSet()) {
            setImageResource(resId);
        }
    }

    public void setRoundRadius(int value) {
        imageReceiver.setRoundRadius(value);
        invalidate();
    }

    public int getRoundRadius() {
        return imageReceiver.getRoundRadius();
    }

    public void setAspectFit(boolean value) {
        imageReceiver.setAspectFit(value);
    }

    public void setOrientation(int angle, boolean center) {
        imageReceiver.setOrientation(angle, center);
    }

    /**
     * Animated images fade in when they are set; others appear at once.
     */
    public void setAnimated(boolean value) {
        // The boolean becomes 1 or 0 for the receiver's crossfade setting.
        imageReceiver.setCrossfadeAlpha((byte) (value ? 1 : 0));
    }

    public void setOnPopupListener(OnPopupListener listener) {
        popupListener = listener;
        // The detector is made once, for the first non-null listener, and later listeners reuse
        // it; a null listener turns it off through the check in onTouchEvent.
        if (listener != null && popupDetector == null) {
            popupDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDown(MotionEvent e) {
                    // Returning true on down lets the detector go on to see the long press and the
                    // tap.
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    if (popupListener != null) {
                        popupListener.show(BackupImageView.this, (int) e.getRawX(), (int) e.getRawY());
                    }
                }

                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    // Single taps still reach click listeners, because onTouchEvent no longer
                    // passes events to View while a listener is set.
                    return performClick();
                }
            });
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (popupListener != null && popupDetector != null) {
            popupDetector.onTouchEvent(event);
            // Consumes every event while a listener is set, so View's own touch handling doesn't
            // run.
            return true;
        }
        return super.onTouchEvent(event);
    }

    public void setStringTag(String tag) {
        imageReceiver.setUserTag(tag);
    }

    public String getStringTag() {
        return imageReceiver.getUserTag();
    }

    /**
     * Draws a white ring around the image, following its round radius.
     */
    public void setStroke(boolean value) {
        stroke = value;
        if (stroke && strokePaint == null) {
            strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setColor(Color.WHITE);
            strokePaint.setStrokeWidth(AndroidUtilities.dp(2));
        }
        invalidate();
    }

    /**
     * A fixed image size in pixels, centred in the view; -1 fills the view inside its padding.
     */
    public void setSize(int w, int h) {
        width = w;
        height = h;
        invalidate();
    }

    public ImageReceiver getImageReceiver() {
        return imageReceiver;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Forwarded so the receiver follows the view leaving and joining a window.
        imageReceiver.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        imageReceiver.onAttachedToWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (width != -1 && height != -1) {
            // A fixed size is centred: 100x100 in a 140x120 view starts at (20, 10), and integer
            // division drops odd half pixels.
            imageReceiver.setImageCoords((getWidth() - width) / 2, (getHeight() - height) / 2, width, height);
        } else {
            // Otherwise the image fills the area inside the padding.
            imageReceiver.setImageCoords(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
        }
        imageReceiver.draw(canvas);
        if (stroke) {
            // A stroke is centred on its path, so insetting by half its width keeps the whole ring
            // inside the image rectangle.
            float inset = strokePaint.getStrokeWidth() / 2;
            // Uses the receiver's radius so the ring follows round corners; 0 gives a square
            // frame.
            float radius = imageReceiver.getRoundRadius();
            canvas.drawRoundRect(imageReceiver.getImageX() + inset, imageReceiver.getImageY() + inset,
                    imageReceiver.getImageX2() - inset, imageReceiver.getImageY2() - inset, radius, radius, strokePaint);
        }
    }
}
