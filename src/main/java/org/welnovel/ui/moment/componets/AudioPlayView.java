package org.welnovel.ui.moment.componets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.welnovel.messenger.AndroidUtilities;

/**
 * The play button of a video or voice moment: its drawable sits in the middle of a box of the
 * size given to setProcessRect (the whole view until then). With progress shown, a ring around
 * the box fills clockwise with the download progress (0..1); when animated, the ring moves to each
 * new value over about 300 ms instead of jumping.
 */
public class AudioPlayView extends View {

    private static final float PROGRESS_PER_MS = 1f / 300f;

    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ringRect = new RectF();
    private Drawable playBackground;
    private boolean showProgress;
    private boolean animated;
    private int processWidth;
    private int processHeight;
    private float progress;
    private float shownProgress;
    private long lastDrawTime;
    private RecyclerView.ViewHolder parentAudioHolder;

    public AudioPlayView(Context context) {
        this(context, null);
    }

    public AudioPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setStrokeWidth(AndroidUtilities.dp(2));
        progressPaint.setColor(0xffffffff);
    }

    public void setProcessRect(int width, int height) {
        processWidth = width;
        processHeight = height;
        invalidate();
    }

    public void setPlayBackground(Context context, int resId, boolean showProgress, boolean animated) {
        setPlayBackground(context.getResources().getDrawable(resId), showProgress, animated);
    }

    public void setPlayBackground(Drawable drawable, boolean showProgress, boolean animated) {
        playBackground = drawable;
        this.showProgress = showProgress;
        this.animated = animated;
        invalidate();
    }

    public void setProgress(float value) {
        progress = Math.max(0f, Math.min(1f, value));
        if (!animated) {
            shownProgress = progress;
        }
        lastDrawTime = System.currentTimeMillis();
        invalidate();
    }

    /** Ends a running progress animation where it is aimed: the ring shows the last progress set. */
    public void stopAnimate() {
        shownProgress = progress;
        invalidate();
    }

    /** The holder whose row this button plays. */
    public void setParentAudioHolder(RecyclerView.ViewHolder holder) {
        parentAudioHolder = holder;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = processWidth > 0 ? processWidth : getWidth();
        int height = processHeight > 0 ? processHeight : getHeight();
        int left = (getWidth() - width) / 2;
        int top = (getHeight() - height) / 2;
        if (playBackground != null) {
            playBackground.setBounds(left, top, left + width, top + height);
            playBackground.draw(canvas);
        }
        if (!showProgress) {
            return;
        }
        if (shownProgress < progress) {
            long now = System.currentTimeMillis();
            shownProgress = Math.min(progress, shownProgress + (now - lastDrawTime) * PROGRESS_PER_MS);
            lastDrawTime = now;
            invalidate();
        } else {
            shownProgress = progress;
        }
        float inset = progressPaint.getStrokeWidth();
        ringRect.set(left + inset, top + inset, left + width - inset, top + height - inset);
        canvas.drawArc(ringRect, -90, 360 * shownProgress, false, progressPaint);
    }
}
