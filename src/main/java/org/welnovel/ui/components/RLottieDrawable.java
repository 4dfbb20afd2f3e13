/*
 * Loads a Lottie composition from a JSON file once, in the constructor, and leaves frame timing
 * and rendering to a LottieDrawable. That drawable reports each new frame through lottieCallback,
 * which invalidates the registered parent views and this drawable, so a running animation keeps
 * redrawing its hosts. start and stop map onto Lottie's play, resume and pause. After recycle, the
 * composition and cached bitmap are gone, nothing is drawn and start does nothing.
 */
package org.welnovel.ui.components;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieResult;

import org.welnovel.messenger.FileLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * A Lottie animation (a JSON file) as a bitmap drawable for the image receiver. Lottie's own
 * drawable renders the frames; this one keeps the size it was asked for, the views it is shown
 * in and the repeat mode.
 */
public class RLottieDrawable extends BitmapDrawable implements Animatable {

    private final LottieDrawable lottieDrawable = new LottieDrawable();
    private final int width;
    private final int height;
    /**
     * These views are invalidated on every frame; addParentView keeps nulls and duplicates out of
     * the list.
     */
    private final ArrayList<View> parentViews = new ArrayList<>();
    private View currentParentView;
    /**
     * It starts at 1 to agree with the INFINITE repeat count set in the constructor.
     */
    private int autoRepeat = 1;
    private boolean allowDecodeSingleFrame;
    private boolean recycled;
    private int roundRadius;
    private final Path clipPath = new Path();
    private final RectF clipRect = new RectF();
    /**
     * One bitmap is reused by every getAnimatedBitmap call, so each call overwrites the frame it
     * handed out before.
     */
    private Bitmap renderedBitmap;

    /**
     * Lottie calls these on the drawable it renders. They are passed on so that a frame change
     * reaches the hosting views and scheduled runnables go through this drawable's own callback.
     */
    private final Drawable.Callback lottieCallback = new Drawable.Callback() {
        @Override
        public void invalidateDrawable(@NonNull Drawable who) {
            invalidateParents();
        }

        @Override
        public void scheduleDrawable(@NonNull Drawable who, @NonNull Runnable what, long when) {
            scheduleSelf(what, when);
        }

        @Override
        public void unscheduleDrawable(@NonNull Drawable who, @NonNull Runnable what) {
            unscheduleSelf(what);
        }
    };

    /**
     * w and h are the size in pixels the animation is drawn at.
     */
    public RLottieDrawable(File file, int w, int h) {
        width = w;
        height = h;
        // try-with-resources closes the stream, and parsing runs on the calling thread; the file
        // path serves as Lottie's cache key. If parsing fails, only a log entry is left: the
        // composition stays null, hasBitmap reports false, and draw and getAnimatedBitmap do
        // nothing.
        try (InputStream stream = new FileInputStream(file)) {
            LottieResult<LottieComposition> result = LottieCompositionFactory.fromJsonInputStreamSync(stream, file.getAbsolutePath());
            if (result.getValue() != null) {
                lottieDrawable.setComposition(result.getValue());
            } else if (result.getException() != null) {
                FileLog.e(result.getException());
            }
        } catch (Exception e) {
            FileLog.e(e);
        }
        // The callback is set even when loading failed.
        lottieDrawable.setCallback(lottieCallback);
        lottieDrawable.setRepeatCount(LottieDrawable.INFINITE);
    }

    /**
     * 1 repeats the animation for ever; any other value plays it once.
     */
    public void setAutoRepeat(int value) {
        autoRepeat = value;
        // For example, setAutoRepeat(2) gives repeat count 0, so the animation plays once.
        lottieDrawable.setRepeatCount(autoRepeat == 1 ? LottieDrawable.INFINITE : 0);
    }

    /**
     * While stopped, the current frame is still drawn when this is set.
     */
    public void setAllowDecodeSingleFrame(boolean value) {
        allowDecodeSingleFrame = value;
    }

    public void setRoundRadius(int value) {
        roundRadius = value;
        invalidateParents();
    }

    public void addParentView(View view) {
        if (view != null && !parentViews.contains(view)) {
            parentViews.add(view);
        }
    }

    public void removeParentView(View view) {
        parentViews.remove(view);
        // A removed view must not stay the current parent, or invalidateParents would still reach
        // it.
        if (currentParentView == view) {
            currentParentView = null;
        }
    }

    public void setCurrentParentView(View view) {
        currentParentView = view;
    }

    public boolean hasBitmap() {
        return !recycled && lottieDrawable.getComposition() != null;
    }

    /**
     * The current frame rendered at the drawable's size, or null before the animation has loaded.
     */
    public Bitmap getAnimatedBitmap() {
        // The result is also null after recycle, or for a zero or negative size.
        if (!hasBitmap() || width <= 0 || height <= 0) {
            return null;
        }
        if (renderedBitmap == null) {
            renderedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        // The reused bitmap still holds the previous frame and Lottie draws over it, so it is
        // cleared first.
        renderedBitmap.eraseColor(0);
        Canvas canvas = new Canvas(renderedBitmap);
        // This moves Lottie's bounds to the bitmap's size; draw sets them back from getBounds each
        // time, so the two uses don't clash.
        lottieDrawable.setBounds(0, 0, width, height);
        lottieDrawable.draw(canvas);
        return renderedBitmap;
    }

    @Override
    public void start() {
        if (recycled || lottieDrawable.isAnimating()) {
            return;
        }
        // Progress strictly between 0 and 1 means a paused run, which resumes from there; at 0 or
        // 1, playAnimation starts a new run.
        if (lottieDrawable.getProgress() > 0 && lottieDrawable.getProgress() < 1) {
            lottieDrawable.resumeAnimation();
        } else {
            lottieDrawable.playAnimation();
        }
        invalidateParents();
    }

    @Override
    public void stop() {
        // Progress is kept, so the next start resumes from the same frame.
        lottieDrawable.pauseAnimation();
    }

    @Override
    public boolean isRunning() {
        return lottieDrawable.isAnimating();
    }

    public void recycle() {
        recycled = true;
        lottieDrawable.pauseAnimation();
        lottieDrawable.clearComposition();
        parentViews.clear();
        currentParentView = null;
        if (renderedBitmap != null) {
            // Any bitmap returned earlier by getAnimatedBitmap is this one, so it must not be used
            // after recycle.
            renderedBitmap.recycle();
            renderedBitmap = null;
        }
    }

    private void invalidateParents() {
        for (int i = 0; i < parentViews.size(); i++) {
            parentViews.get(i).invalidate();
        }
        // The current parent is invalidated separately only when it is not in the list, so it is
        // never invalidated twice.
        if (currentParentView != null && !parentViews.contains(currentParentView)) {
            currentParentView.invalidate();
        }
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        // && binds before ||, so nothing is drawn without a composition, or when the animation is
        // stopped at progress 0 and single frames are not allowed. A paused animation at progress
        // 0.4 still draws that frame.
        if (!hasBitmap() || !isRunning() && !allowDecodeSingleFrame && lottieDrawable.getProgress() == 0) {
            return;
        }
        lottieDrawable.setBounds(getBounds());
        // Alpha set on this drawable lives in BitmapDrawable's paint and is copied to Lottie at
        // each draw.
        lottieDrawable.setAlpha(getPaint().getAlpha());
        if (roundRadius != 0) {
            canvas.save();
            // The rounded clip is rebuilt from the current bounds at each draw, so it follows
            // bounds changes.
            clipRect.set(getBounds());
            clipPath.reset();
            clipPath.addRoundRect(clipRect, roundRadius, roundRadius, Path.Direction.CW);
            canvas.clipPath(clipPath);
            lottieDrawable.draw(canvas);
            canvas.restore();
        } else {
            lottieDrawable.draw(canvas);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        // This is the requested size, not the composition's own size.
        return width;
    }

    @Override
    public int getIntrinsicHeight() {
        return height;
    }

    @Override
    public int getMinimumWidth() {
        return width;
    }

    @Override
    public int getMinimumHeight() {
        return height;
    }
}
