/*
 * Plays a video file as a drawable by pulling single frames out of it with MediaMetadataRetriever
 * at a fixed 40 ms step. The constructor reads duration, size and rotation. start or
 * setAllowDecodeSingleFrame then call decodeNextFrame, which hands one getFrameAtTime call to a
 * shared background thread and posts the bitmap back to the main looper. There onFrameDecoded
 * swaps the bitmap in, advances the position, wraps it at the end and, while running, schedules
 * the next decode. The decoding flag keeps one request per drawable in flight, and recycle queues
 * the retriever release behind decodes already queued before dropping the frame on the main
 * thread.
 */
package org.welnovel.ui.components;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import org.welnovel.messenger.FileLog;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Plays a video or animation file as a drawable: frames are decoded one after the other off the
 * main thread and the newest one is drawn. The file's rotation is not applied here; the image
 * receiver reads it from getOrientation and turns the canvas.
 */
public class AnimatedFileDrawable extends BitmapDrawable implements Animatable {

    /**
     * Serves both as the step between decoded media positions and as the delay before the next
     * decode is posted, so at most 25 decodes start per second; a slow decode stretches the real
     * time between frames further.
     */
    private static final long FRAME_INTERVAL_MS = 40;
    /**
     * Static, so every instance shares one thread: decodes from several drawables run one after
     * another in submission order, which recycle relies on to release the retriever only after
     * queued decodes.
     */
    private static final ExecutorService decodeQueue = Executors.newSingleThreadExecutor();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaMetadataRetriever retriever;
    private long durationMs;
    private int width;
    private int height;
    private int orientation;

    /**
     * The frame shown by draw; it is only replaced or cleared in main-thread callbacks, and the
     * bitmap it replaces is recycled there.
     */
    private volatile Bitmap frame;
    /**
     * Media time in milliseconds of the next frame to decode; onFrameDecoded advances it and wraps
     * it to 0.
     */
    private long framePositionMs;
    /**
     * True from the moment a decode is queued until its result is handled, so repeated start or
     * setAllowDecodeSingleFrame calls don't queue extra work.
     */
    private boolean decoding;
    private boolean running;
    private boolean recycled;
    private boolean decodeSingleFrame;
    private View parentView;

    private int roundRadius;
    private final RectF actualDrawRect = new RectF();
    private final Rect frameRect = new Rect();
    private final Matrix shaderMatrix = new Matrix();
    private BitmapShader shader;
    private Bitmap shaderBitmap;

    /**
     * A single Runnable instance, so stop can remove the pending delayed post with
     * removeCallbacks.
     */
    private final Runnable nextFrame = this::decodeNextFrame;

    public AnimatedFileDrawable(File file) {
        try {
            retriever = new MediaMetadataRetriever();
            retriever.setDataSource(file.getAbsolutePath());
            // Missing or unparsable metadata becomes 0: zero width or height is later replaced by
            // the first frame's size, and zero duration keeps decoding position 0.
            durationMs = parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            width = (int) parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            height = (int) parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            orientation = (int) parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
        } catch (Exception e) {
            FileLog.e(e);
            // On failure the retriever is released and set to null, which makes every later
            // decodeNextFrame return at once, so the drawable stays empty.
            releaseRetriever();
        }
    }

    /**
     * Turns a metadata string into a number; null or non-numeric text such as "abc" gives 0
     * instead of an exception.
     */
    private static long parseLong(String value) {
        if (value == null) {
            return 0;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public int getOrientation() {
        return orientation;
    }

    public boolean hasBitmap() {
        return frame != null;
    }

    public Bitmap getAnimatedBitmap() {
        return frame;
    }

    public void setParentView(View view) {
        parentView = view;
    }

    /**
     * Rounded corners in pixels, drawn inside the rectangle given by setActualDrawRect.
     */
    public void setRoundRadius(int value) {
        roundRadius = value;
        invalidateParent();
    }

    public void setActualDrawRect(int x, int y, int w, int h) {
        actualDrawRect.set(x, y, x + w, y + h);
    }

    /**
     * While not running, lets the first frame be decoded so that something shows.
     */
    public void setAllowDecodeSingleFrame(boolean value) {
        decodeSingleFrame = value;
        // Starts a decode only when nothing is shown yet and playback is off; because
        // onFrameDecoded reschedules only while running, this yields exactly one frame.
        if (decodeSingleFrame && frame == null && !running) {
            decodeNextFrame();
        }
    }

    @Override
    public void start() {
        if (running || recycled) {
            return;
        }
        running = true;
        decodeNextFrame();
    }

    @Override
    public void stop() {
        running = false;
        // A decode already in flight still finishes and its frame is shown, but no further one is
        // scheduled because running is now false.
        handler.removeCallbacks(nextFrame);
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    public void recycle() {
        stop();
        recycled = true;
        // recycled is already true, so late results get freed; the release runs on the decode
        // thread after any queued getFrameAtTime, then the frame is cleared back on the main
        // thread.
        decodeQueue.execute(() -> {
            releaseRetriever();
            handler.post(() -> {
                Bitmap old = frame;
                frame = null;
                if (old != null) {
                    old.recycle();
                }
            });
        });
    }

    private void releaseRetriever() {
        if (retriever != null) {
            try {
                retriever.release();
            } catch (Exception e) {
                FileLog.e(e);
            }
            retriever = null;
        }
    }

    private void decodeNextFrame() {
        if (decoding || recycled || retriever == null) {
            return;
        }
        decoding = true;
        // Copied before queueing, so the background task decodes the position as it was at this
        // call.
        final long position = framePositionMs;
        decodeQueue.execute(() -> {
            Bitmap decoded = null;
            if (retriever != null) {
                try {
                    // getFrameAtTime takes microseconds, hence the factor 1000: position 120 ms
                    // asks for the frame closest to 120000 µs.
                    decoded = retriever.getFrameAtTime(position * 1000, MediaMetadataRetriever.OPTION_CLOSEST);
                } catch (Exception e) {
                    FileLog.e(e);
                }
            }
            final Bitmap result = decoded;
            // Posted even when the result is null, so decoding is reset and the loop carries on.
            handler.post(() -> onFrameDecoded(result));
        });
    }

    private void onFrameDecoded(Bitmap decoded) {
        decoding = false;
        // After recycle, a frame that arrives late is freed at once instead of being kept.
        if (recycled) {
            if (decoded != null) {
                decoded.recycle();
            }
            return;
        }
        if (decoded != null) {
            Bitmap old = frame;
            frame = decoded;
            // Guards against recycling the bitmap just installed if the same object comes back.
            if (old != null && old != decoded) {
                old.recycle();
            }
            if (width == 0 || height == 0) {
                width = decoded.getWidth();
                height = decoded.getHeight();
            }
            invalidateParent();
        }
        framePositionMs += FRAME_INTERVAL_MS;
        // Wraps to the start: with a 100 ms duration positions go 0, 40, 80, then 120 ≥ 100 resets
        // to 0. A duration of 0 or less always decodes position 0.
        if (durationMs <= 0 || framePositionMs >= durationMs) {
            framePositionMs = 0;
        }
        if (running) {
            handler.postDelayed(nextFrame, FRAME_INTERVAL_MS);
        }
    }

    private void invalidateParent() {
        if (parentView != null) {
            parentView.invalidate();
        }
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Bitmap bitmap = frame;
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        Rect bounds = getBounds();
        // With a radius and a draw rect, the frame becomes a shader scaled onto the bounds and a
        // rounded rectangle is filled in actualDrawRect; otherwise the frame is stretched into the
        // bounds.
        if (roundRadius != 0 && !actualDrawRect.isEmpty()) {
            // The shader is rebuilt only when a different frame bitmap arrives.
            if (shader == null || shaderBitmap != bitmap) {
                shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
                shaderBitmap = bitmap;
            }
            shaderMatrix.reset();
            shaderMatrix.setTranslate(bounds.left, bounds.top);
            // Maps bitmap pixels onto the bounds: a 320 px wide frame in 160 px wide bounds gets x
            // scale 0.5, offset to the bounds' top-left corner.
            shaderMatrix.preScale(bounds.width() / (float) bitmap.getWidth(), bounds.height() / (float) bitmap.getHeight());
            shader.setLocalMatrix(shaderMatrix);
            getPaint().setShader(shader);
            canvas.drawRoundRect(actualDrawRect, roundRadius, roundRadius, getPaint());
            // Cleared so the paint doesn't carry the shader into the plain drawBitmap branch on a
            // later draw.
            getPaint().setShader(null);
        } else {
            frameRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
            canvas.drawBitmap(bitmap, frameRect, bounds, getPaint());
        }
    }

    /**
     * The metadata size, or the first frame's size once it is known; 0 until then.
     */
    @Override
    public int getIntrinsicWidth() {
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
