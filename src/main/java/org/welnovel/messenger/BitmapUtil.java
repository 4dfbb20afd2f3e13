package org.welnovel.messenger;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewAnimationUtils;

import java.io.File;

/**
 * Decodes image files into drawables for the small album previews.
 */
public class BitmapUtil {

    public static Drawable getDrawableFromFile(File file) {
        return getDrawableFromFile(file, 0, 0);
    }

    /**
     * The image is scaled down by powers of two while it stays at least reqWidth by reqHeight (0 keeps
     * the full size). Returns null when the file is missing or is no image, a video for instance.
     */
    public static Drawable getDrawableFromFile(File file, int reqWidth, int reqHeight) {
        if (file == null || !file.exists()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        int sampleSize = 1;
        if (reqWidth > 0 && reqHeight > 0) {
            while (options.outWidth / (sampleSize * 2) >= reqWidth && options.outHeight / (sampleSize * 2) >= reqHeight) {
                sampleSize *= 2;
            }
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (bitmap == null) {
            return null;
        }
        return new BitmapDrawable(ApplicationLoader.applicationContext.getResources(), bitmap);
    }

    /** Told when a reveal of show or hide starts and ends. */
    public interface CallBack {
        void onStart();

        void onEnd();
    }

    private static final long REVEAL_TIME = 300;

    /**
     * Reveals the view in a circle growing from the screen point (x, y) until it covers the view.
     */
    public static void show(View view, int x, int y, CallBack callBack) {
        reveal(view, x, y, true, callBack);
    }

    /**
     * Hides the view in a circle shrinking to the screen point (x, y); the view is invisible after.
     */
    public static void hide(View view, int x, int y, CallBack callBack) {
        reveal(view, x, y, false, callBack);
    }

    private static void reveal(final View view, int x, int y, final boolean show, final CallBack callBack) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int cx = x - location[0];
        int cy = y - location[1];
        int dx = Math.max(cx, view.getWidth() - cx);
        int dy = Math.max(cy, view.getHeight() - cy);
        float full = (float) Math.hypot(dx, dy);
        Animator animator = ViewAnimationUtils.createCircularReveal(view, cx, cy, show ? 0 : full, show ? full : 0);
        animator.setDuration(REVEAL_TIME);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                view.setVisibility(View.VISIBLE);
                if (callBack != null) {
                    callBack.onStart();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!show) {
                    view.setVisibility(View.INVISIBLE);
                }
                if (callBack != null) {
                    callBack.onEnd();
                }
            }
        });
        animator.start();
    }
}
