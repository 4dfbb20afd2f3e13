/*
 * A horizontal stepped slider view: it draws sectionCount stop dots joined by rounded bar
 * segments, a text label above each stop, and a draggable knob with a layered shadow. onMeasure
 * derives the view height, the track ends startX and endX, the segment width and the knob position
 * from progress. onDraw then rebuilds sectionPositions (stop centres) and sectionRanges (segment
 * origins), and the touch code reads both lists to clamp the knob and to snap it to a stop on
 * release. Each selection change is reported through OnSectionChangeListener.
 */
package org.welnovel.ui.components;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import org.welnovel.messenger.R;

/**
 * Custom View whose layout values are recomputed in onMeasure and whose stop geometry is
 * recomputed on every onDraw, so touch handling relies on at least one draw having run.
 */
public class OptBar extends View {
    /**
     * Used only for the translucent rings drawn under the knob, so their colours never change the
     * main paint.
     */
    private Paint shadowPaint;
    private Paint paint;
    /**
     * 未被选择的颜色
     */
    private int backgroundLineColor;
    /**
     * 已被选择的颜色
     */
    private int coverLineColor;
    /**
     * 文字
     */
    private int textColor;
    /**
     * 文字大小
     */
    private int itemTextSize;
    /**
     * 大圈半径
     */
    private int draggingCircleRadius;
    /**
     * 小圈半径
     */
    private int littleCircleRadius;
    /**
     * 大圈颜色
     */
    private int dragCircleColor;
    /**
     * 条的高度 px
     */
    private int lineHeight;
    /**
     * 条的间距
     */
    private int lineSpace;
    /**
     * 拖动Circle和文字的距离
     */
    private int dragToTextSpaceHeight;
    /**
     * 分段
     */
    private int sectionCount;
    /**
     * 当前进度
     */
    private int progress;

    /**
     * text bounds
     */
    private Rect textBounds;
    /**
     * text height
     */
    private float textHeight;

    /**
     * start x
     */
    private float startX;

    /**
     * end x
     */
    private float endX;

    /**
     * 拖动的x的数值
     */
    private float dragX;
    /**
     * Vertical band, set in onDraw, inside which ACTION_DOWN starts a drag; a touch above or below
     * it goes to the default View handling.
     */
    private float touchTop;
    private float touchBottom;
    /**
     * sections text
     */
    private SparseArray<String> sectionTexts = new SparseArray<>();
    /**
     * the position of each section
     */
    private ArrayList<Float> sectionPositions = new ArrayList<>();
    /**
     * Distance from startX to endX; sectionWidth is derived from it in onMeasure.
     */
    private float trackWidth;
    /**
     * Length of one bar segment, excluding the dot and the lineSpace gaps on either side of each
     * stop.
     */
    private float sectionWidth;

    /**
     * Optional; every notification site checks it for null.
     */
    private OnSectionChangeListener listener;
    /**
     * One entry per drawn segment holding its left x and top y, rebuilt in onDraw and read by
     * drawCoverLine.
     */
    private ArrayList<Float[]> sectionRanges = new ArrayList<>();

    public OptBar(Context context) {
        this(context, null);
    }

    public OptBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Defaults are set in dp and sp units here and only become pixels in initAttributes, where
     * each is converted as the fallback for an absent attribute.
     */
    public OptBar(Context context, @Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        itemTextSize = 14;
        textColor = 0xff0000ff;
        backgroundLineColor = 0xff888888;
        coverLineColor = 0xff0000ff;
        dragCircleColor = 0xff0000ff;
        lineSpace = 4;
        draggingCircleRadius = 8;
        littleCircleRadius = 2;
        lineHeight = 4;
        dragToTextSpaceHeight = 5;
        sectionCount = 7;
        progress = 1;

        initAttributes(context, attrs);
    }

    /**
     * Reads each styleable entry by its literal index into the field it assigns; the size
     * fallbacks go through dp2px or sp2px, while colours and integer counts are used as they are.
     */
    private void initAttributes(Context mContext, AttributeSet attrs) {
        TypedArray ta = mContext.obtainStyledAttributes(attrs,
                R.styleable.OptBar);

        itemTextSize = ta.getDimensionPixelSize(5,
                sp2px(itemTextSize));

        textColor = ta.getColor(9,
                textColor);

        backgroundLineColor = ta.getColor(0,
                backgroundLineColor);

        coverLineColor = ta.getColor(1,
                coverLineColor);

        dragCircleColor = ta.getColor(2,
                dragCircleColor);

        lineSpace = ta.getDimensionPixelSize(7,
                dp2px(lineSpace));

        draggingCircleRadius = ta.getDimensionPixelSize(4,
                dp2px(draggingCircleRadius));

        littleCircleRadius = ta.getDimensionPixelSize(8,
                dp2px(littleCircleRadius));

        lineHeight = ta.getDimensionPixelSize(6,
                dp2px(lineHeight));

        dragToTextSpaceHeight = ta.getDimensionPixelSize(3,
                dp2px(dragToTextSpaceHeight));

        sectionCount = ta.getInteger(10,
                sectionCount);

        progress = ta.getInteger(11,
                progress);

        // The TypedArray must be recycled after its last read and must not be used after this
        // line.
        ta.recycle();

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setTextAlign(Paint.Align.CENTER);

        textBounds = new Rect();

        shadowPaint = new Paint();
        shadowPaint.setAntiAlias(true);
        shadowPaint.setStrokeCap(Paint.Cap.ROUND);
        shadowPaint.setTextAlign(Paint.Align.CENTER);

    }

    /**
     * Like the other size setters, this takes pixels directly, with no dp conversion, and only
     * redraws.
     */
    public void setDraggingCircleRadius(int draggingCircleRadius) {
        if (draggingCircleRadius != this.draggingCircleRadius) {
            this.draggingCircleRadius = draggingCircleRadius;
            invalidate();
        }
    }

    /**
     * Text size feeds the measured height and the label-based track ends, so a new layout pass is
     * requested as well as a redraw.
     */
    public void setItemTextSize(int itemTextSize) {
        if (itemTextSize != this.itemTextSize) {
            this.itemTextSize = itemTextSize;
            requestLayout();
            invalidate();
        }
    }

    public void setLineHeight(int lineHeight) {
        if (lineHeight != this.lineHeight) {
            this.lineHeight = lineHeight;
            invalidate();
        }
    }

    /**
     * lineSpace also feeds sectionWidth and dragX, which are only recomputed in onMeasure, so this
     * redraw keeps the old segment width until the next layout.
     */
    public void setLineSpace(int lineSpace) {
        if (lineSpace != this.lineSpace) {
            this.lineSpace = lineSpace;
            invalidate();
        }
    }

    public void setLittleCircleRadius(int littleCircleRadius) {
        if (littleCircleRadius != this.littleCircleRadius) {
            this.littleCircleRadius = littleCircleRadius;
            invalidate();
        }
    }

    public void setOnSectionChangeListener(
            OnSectionChangeListener onProgressChangedListener) {
        this.listener = onProgressChangedListener;
    }

    /**
     * Zero or negative counts are ignored; a new count changes sectionWidth, so a layout pass is
     * requested.
     */
    public void setSectionCount(int sectionCount) {
        if ((sectionCount > 0) && (sectionCount != this.sectionCount)) {
            this.sectionCount = sectionCount;
            requestLayout();
            invalidate();
        }
    }

    /**
     * Positions the knob with the same per-stop step as onMeasure: step = sectionWidth +
     * 2*littleCircleRadius + 2*lineSpace, so with step 160 and startX 20, progress 2 gives dragX
     * 340. The value is not clamped, and the listener fires even when the value is unchanged.
     */
    public void setProgress(int sectionPosition) {
        this.progress = sectionPosition;
        dragX = (sectionWidth + (littleCircleRadius * 2) + (lineSpace * 2))
                * progress + startX;

        // postInvalidate rather than invalidate, which lets this also be called off the UI thread.
        postInvalidate();
        if (listener != null) {
            listener.onSectionSelected(getSectionText(sectionPosition),
                    sectionPosition);
        }
    }

    /**
     * Stores exactly sectionCount labels under keys 0 to sectionCount-1: a shorter list is padded
     * with empty strings and extra entries are dropped. A null list leaves the labels and layout
     * untouched.
     */
    public void setSectionTexts(List<String> textArray) {
        if (textArray == null) {
            return;
        } else {
            for (int i = 0; i < sectionCount; i++) {
                if (i < textArray.size()) {
                    sectionTexts.put(i, textArray.get(i));
                } else {
                    sectionTexts.put(i, "");
                }
            }
        }
        requestLayout();
        invalidate();
    }

    public void setTextColor(@ColorInt int textColor) {
        if (textColor != this.textColor) {
            this.textColor = textColor;
            invalidate();
        }
    }

    /**
     * Converts with the system display metrics, not this view's resources, and truncates toward
     * zero.
     */
    public int sp2px(int sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                Resources.getSystem().getDisplayMetrics());
    }

    public int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                Resources.getSystem().getDisplayMetrics());
    }

    public int getBackgroundLineColor() {
        return backgroundLineColor;
    }

    public int getCoverLineColor() {
        return coverLineColor;
    }

    public int getDragCircleColor() {
        return dragCircleColor;
    }

    public int getDragToTextSpaceHeight() {
        return dragToTextSpaceHeight;
    }

    public int getDraggingCircleRadius() {
        return draggingCircleRadius;
    }

    public int getItemTextSize() {
        return itemTextSize;
    }

    public int getLineHeight() {
        return lineHeight;
    }

    /**
     * Rebuilds the stop and segment lists from startX each frame, then draws dots, segments,
     * labels, the partial cover line and finally the knob on top.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        getPaddingLeft();
        getMeasuredWidth();
        getPaddingRight();
        float paddingTop = getPaddingTop();
        sectionPositions.clear();
        sectionRanges.clear();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);

        // draw lines
        float currentSectionStartX = startX;
        // Top of the bar: below the top padding, the label height, the label gap and the knob
        // radius, so the knob never overlaps the labels.
        float lineY = paddingTop + draggingCircleRadius
                + dragToTextSpaceHeight + textHeight;
        // Each pass draws stop i and the segment to its right, so sectionCount-1 passes cover
        // every segment and the final stop is drawn after the loop.
        for (int i = 0; i < sectionCount - 1; i++) {
            // draw section start item,get the x start position for rect
            if (i <= progress) {
                paint.setColor(coverLineColor);
            } else {
                paint.setColor(backgroundLineColor);
            }
            // The first dot is centred on startX, so only one radius plus the gap is skipped;
            // later stops skip a gap, the previous segment and a radius. Example with startX 20,
            // radius 5, gap 10, sectionWidth 130: stops fall at 20, 180, 340 and so on, 160 apart.
            if (i == 0) {
                sectionPositions.add(currentSectionStartX);
                canvas.drawCircle(currentSectionStartX,
                        lineY + littleCircleRadius, littleCircleRadius, paint);
                currentSectionStartX += littleCircleRadius;
                currentSectionStartX += lineSpace;
            } else {
                // sectionWidth + margin
                sectionPositions.add(currentSectionStartX + lineSpace
                        + sectionWidth + littleCircleRadius);
                canvas.drawCircle(currentSectionStartX + lineSpace
                        + sectionWidth + littleCircleRadius,
                        lineY + littleCircleRadius, littleCircleRadius, paint);
                currentSectionStartX += sectionWidth;
                currentSectionStartX += (lineSpace + littleCircleRadius) * 2;
            }

            // A segment is highlighted only when both its stops are at or left of progress, while
            // a dot is highlighted for i <= progress, so the selected stop itself is highlighted.
            if (i < progress) {
                paint.setColor(coverLineColor);
            } else {
                paint.setColor(backgroundLineColor);
            }
            RectF sectionRect = new RectF(currentSectionStartX, lineY,
                    currentSectionStartX + sectionWidth, lineY + lineHeight);
            sectionRanges.add(new Float[] { currentSectionStartX, lineY });
            canvas.drawRoundRect(sectionRect, lineHeight / 2, lineHeight / 2,
                    paint);
        }

        // draw section end item,get the x start position for rect
        canvas.drawCircle(currentSectionStartX + lineSpace + sectionWidth
                + littleCircleRadius, lineY + littleCircleRadius,
                littleCircleRadius, paint);

        /**
         * addlast position
         */
        sectionPositions.add(currentSectionStartX + lineSpace + sectionWidth
                + littleCircleRadius);

        // draw text
        paint.setColor(textColor);
        // Labels are drawn centred over each stop position, with a baseline at textHeight below
        // the top padding; SparseArray.get returns null for a key never set.
        if ((sectionTexts != null) && (sectionTexts.size() > 0)) {
            for (int i = 0; i < sectionPositions.size(); i++) {
                String text;
                text = sectionTexts.get(i);
                paint.getTextBounds(text, 0, text.length(), textBounds);
                canvas.drawText(sectionTexts.get(i), sectionPositions.get(i),
                        textHeight + getPaddingTop(), paint);
            }
        }

        // The partial cover fill is drawn only while the knob is right of the first segment start
        // and not past the last stop.
        if (dragX > sectionRanges.get(0)[0]
                && dragX <= sectionPositions.get(sectionPositions.size() - 1)) {
            paint.setColor(coverLineColor);
            drawCoverLine(dragX, canvas);
        }
        /**
         * draw dragging Color way
         */
        paint.setColor(dragCircleColor);
        // touchTop leaves room for the knob and label gap above the bar, and touchBottom for the
        // knob below it.
        touchTop = lineY - draggingCircleRadius - dragToTextSpaceHeight;
        touchBottom = lineY + lineHeight + draggingCircleRadius;
        // Five concentric translucent circles, each one pixel smaller, overlap so the shade
        // deepens toward the centre; the solid knob of radius draggingCircleRadius - 5 is drawn on
        // top.
        shadowPaint.setColor(0x0D000000);
        canvas.drawCircle(dragX, lineY + lineHeight / 2, draggingCircleRadius,
                shadowPaint);
        shadowPaint.setColor(0x10000000);
        canvas.drawCircle(dragX, lineY + lineHeight / 2,
                draggingCircleRadius - 1, shadowPaint);
        shadowPaint.setColor(0x15000000);
        canvas.drawCircle(dragX, lineY + lineHeight / 2,
                draggingCircleRadius - 2, shadowPaint);
        shadowPaint.setColor(0x25000000);
        canvas.drawCircle(dragX, lineY + lineHeight / 2,
                draggingCircleRadius - 3, shadowPaint);
        shadowPaint.setColor(0x35000000);
        canvas.drawCircle(dragX, lineY + lineHeight / 2,
                draggingCircleRadius - 4, shadowPaint);
        canvas.drawCircle(dragX, lineY + lineHeight / 2,
                draggingCircleRadius - 5, paint);

    }

    /**
     * Height is derived from content, not from the height spec: knob diameter + label gap + font
     * line height + vertical padding.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        getMeasuredHeight();
        int realHeight = draggingCircleRadius * 2 + dragToTextSpaceHeight;

        paint.setTextSize(itemTextSize);
        // textHeight comes from the bounds of at most the first character of the first label; with
        // no labels it is measured from an empty string.
        if ((sectionTexts != null) && (sectionTexts.size() > 0)) {
            paint.getTextBounds(sectionTexts.get(0), 0,
                    Math.min(1, sectionTexts.get(0).length()), textBounds);
        } else {
            paint.getTextBounds("", 0, 0, textBounds);
        }

        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        realHeight += (fontMetrics.bottom - fontMetrics.top);
        realHeight += (getPaddingTop() + getPaddingBottom());
        textHeight = textBounds.height();
        setMeasuredDimension(widthMeasureSpec, realHeight);

        String text1 = "";
        if ((sectionTexts != null) && (sectionTexts.size() > 0)) {
            text1 = sectionTexts.get(0);
        }
        // The track is inset by the larger of the knob radius and half the first label's width, so
        // neither the knob nor a centred label is clipped. The right end uses the last label the
        // same way.
        paint.getTextBounds(text1, 0, text1.length(), textBounds);
        // 最小从圆的中心开始
        float minSpace = draggingCircleRadius;
        if (textBounds.width() / 2.0F > draggingCircleRadius) {
            minSpace = textBounds.width() / 2.0F;
        }
        startX = minSpace + getPaddingLeft();

        String text2 = "";
        if ((sectionTexts != null) && (sectionTexts.size() > 0)) {
            text2 = sectionTexts.get(sectionTexts.size() - 1);
        }
        paint.getTextBounds(text2, 0, text2.length(), textBounds);
        minSpace = draggingCircleRadius;
        if (textBounds.width() / 2.0F > draggingCircleRadius) {
            minSpace = textBounds.width() / 2.0F;
        }
        endX = width - getPaddingRight() - minSpace;

        trackWidth = endX - startX;
        // The sectionCount-1 segments share the track after removing a gap and a dot radius on
        // both sides of each one. Example: trackWidth 960, 7 sections, radius 5, gap 10 gives (960
        // - 12*15)/6 = 130.
        sectionWidth = (trackWidth - ((sectionCount - 1) * 2) * (littleCircleRadius + lineSpace))
                / (sectionCount - 1);

        // The knob is placed from progress on every measure, so a progress restored before layout
        // ends up correctly positioned once layout runs.
        dragX = (sectionWidth + (littleCircleRadius * 2) + (lineSpace * 2))
                * progress + startX;

    }

    /**
     * Restores progress from the Bundle written by onSaveInstanceState and then goes through
     * setProgress, so the listener is notified on restore.
     */
    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            progress = bundle.getInt("progress");
            super.onRestoreInstanceState(bundle.getParcelable("save_instance"));
            setProgress(progress);
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    @Nullable
    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("save_instance", super.onSaveInstanceState());
        bundle.putInt("progress", progress);
        return bundle;
    }

    /**
     * DOWN inside the touch band starts a drag, MOVE follows the finger, and UP or CANCEL snaps to
     * a stop. Every case except an out-of-band DOWN consumes the event.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        // 在拖动范围内才处理事件
        switch (action) {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                float event_x = event.getX();
                // A CANCEL reporting x == 0 is treated as a release at the knob's current position
                // instead of at the left edge.
                if (event.getActionMasked() == MotionEvent.ACTION_CANCEL
                        && event_x == 0) {
                    event_x = dragX;
                }
                // A release outside the track snaps straight to the nearest end stop without
                // animation and notifies the listener.
                if (event_x < sectionPositions.get(0)) {
                    dragX = sectionPositions.get(0);
                    progress = 0;
                    invalidate();
                    if (listener != null) {
                        listener.onSectionSelected(getSectionText(progress),
                                progress);
                    }
                    break;
                } else if (event_x > sectionPositions.get(sectionPositions.size() - 1)) {
                    dragX = sectionPositions.get(sectionPositions.size() - 1);
                    progress = sectionPositions.size() - 1;
                    invalidate();
                    if (listener != null) {
                        listener.onSectionSelected(getSectionText(progress),
                                progress);
                    }
                    break;
                } else {
                    // Otherwise the release lies between two neighbouring stops, and
                    // animateToSection picks the nearer one.
                    for (int i = 0; i < sectionPositions.size() - 1; i++) {
                        Float floatStart = sectionPositions.get(i);
                        Float floatEnd = sectionPositions.get(i + 1);

                        if (event_x <= floatEnd && event_x >= floatStart) {
                            animateToSection(event_x, floatStart, floatEnd, i);
                            break;
                        }
                    }
                }
                // 判断按键抬起时落点是否在以个可选点内或者点是否在点击范围内
                break;

            // Stops the parent from intercepting later events, so a scrolling container cannot
            // steal the drag once it has started.
            case MotionEvent.ACTION_DOWN:
                if ((touchTop < 0) // 在button下面
                        || (event.getY() < touchTop) // 在button范围上面
                        || (event.getY() > touchBottom)) { // 在button范围下面
                    return super.onTouchEvent(event);
                }
                // 不允许父控件拦截
                getParent().requestDisallowInterceptTouchEvent(true);

                updateDragPosition(event);

                // 同时立刻更新
                break;
            case MotionEvent.ACTION_MOVE:
                updateDragPosition(event);
                break;
        }
        return true;
    }

    /**
     * While dragging, progress follows the stop at or left of the finger, and the knob x is
     * clamped to the first and last stop centres.
     */
    private void updateDragPosition(MotionEvent event) {

        progress = findSectionIndex(event.getX());
        // 进行越界处理
        float drag_X = event.getX();
        if (drag_X < sectionPositions.get(0)) {
            // 左越界
            dragX = sectionPositions.get(0);
        } else if (drag_X > sectionPositions.get(sectionPositions.size() - 1)) {
            // 右越界
            dragX = sectionPositions.get(sectionPositions.size() - 1);
        } else {
            // 更新坐标
            dragX = drag_X;

        }
        invalidate();
    }

    /**
     * 从抬起位置动画到较近的端点 start 或 end
     */
    private void animateToSection(float touchX, float start, float end, int index) {
        ValueAnimator va;
        if (touchX <= (end - start) / 2.0F + start) {
            va = ValueAnimator.ofFloat(touchX, start);
            progress = index;
        } else {
            va = ValueAnimator.ofFloat(touchX, end);
            progress = index + 1;
        }
        if (listener != null) {
            listener.onSectionSelected(getSectionText(progress), progress);
        }
        va.setInterpolator(new LinearInterpolator());
        // 添加监听事件
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame keeps progress consistent with the knob: the left stop while inside
                // [start, end), the right stop once the value reaches end.
                dragX = (Float) animation.getAnimatedValue();
                if (dragX >= start && dragX < end) {
                    progress = index;
                } else {
                    progress = index + 1;
                }
                // 操作控件来自更新
                invalidate();
            }
        });
        va.start();
    }

    /**
     * Fills the first segment whose range, extended through the following gap and dot radius,
     * contains dragX, from its left edge up to dragX but never past the segment's own right edge.
     */
    private void drawCoverLine(float dragX, Canvas canvas) {
        for (int i = 0; i < sectionRanges.size(); i++) {
            Float left = sectionRanges.get(i)[0];
            Float y = sectionRanges.get(i)[1];

            float right = sectionRanges.get(i)[0] + sectionWidth;

            if (dragX > left && dragX <= (right + lineSpace + littleCircleRadius)) {
                RectF sectionRect = new RectF(left, y,
                        dragX > right ? right : dragX, y + lineHeight);
                canvas.drawRoundRect(sectionRect, lineHeight / 2,
                        lineHeight / 2, paint);
                break;
            }
        }
    }

    /**
     * Called from setProgress, from an edge snap on release and from animateToSection; text is the
     * empty string for an index with no stored label.
     */
    public interface OnSectionChangeListener {
        /**
         * 选中位置变化回调
         *
         * @param text 点击点对应的文字
         * @param position 点击点对应位置
         */
        void onSectionSelected(String text, int position);
    }

    public int getLineSpace() {
        return lineSpace;
    }

    public int getLittleCircleRadius() {
        return littleCircleRadius;
    }

    public int getSectionCount() {
        return sectionCount;
    }

    public int getProgress() {
        return progress;
    }

    /**
     * Returns the view's own SparseArray, so the caller's changes to it show up on the next draw.
     */
    public SparseArray<String> getSectionTexts() {
        return sectionTexts;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setBackgroundLineColor(@ColorInt int backgroundLineColor) {
        if (backgroundLineColor != this.backgroundLineColor) {
            this.backgroundLineColor = backgroundLineColor;
            invalidate();
        }
    }

    public void setCoverLineColor(@ColorInt int coverLineColor) {
        if (coverLineColor != this.coverLineColor) {
            this.coverLineColor = coverLineColor;
            invalidate();
        }
    }

    public void setDragCircleColor(@ColorInt int dragCircleColor) {
        if (dragCircleColor != this.dragCircleColor) {
            this.dragCircleColor = dragCircleColor;
            invalidate();
        }
    }

    public void setDragToTextSpaceHeight(int dragToTextSpaceHeight) {
        if (dragToTextSpaceHeight != this.dragToTextSpaceHeight) {
            this.dragToTextSpaceHeight = dragToTextSpaceHeight;
            invalidate();
        }
    }

    /**
     * Returns the stop at or left of x, and a point exactly on a stop counts as that stop: with
     * stops 20, 180, 340, x = 179 gives 0 and x = 180 or 250 gives 1. Points outside the track
     * give the first or last index.
     */
    private int findSectionIndex(float x) {
        int index = progress;
        if (x < sectionPositions.get(0)) {
            index = 0;
        } else if (x > sectionPositions.get(sectionPositions.size() - 1)) {
            index = sectionPositions.size() - 1;
        } else {
            for (int i = 0; i < sectionPositions.size() - 1; i++) {
                Float floatStart = sectionPositions.get(i);
                Float floatEnd = sectionPositions.get(i + 1);

                if (x <= floatEnd && x >= floatStart) {
                    if (x >= floatStart && x < floatEnd) {
                        index = i;
                        break;
                    } else {
                        index = i + 1;
                        break;
                    }
                }
            }

        }
        return index;
    }

    /**
     * Yields "" when the index is at or beyond the number of stored labels.
     */
    private String getSectionText(int index) {
        String result = "";
        if (sectionTexts != null && index < sectionTexts.size()) {
            result = sectionTexts.get(index);
        }
        return result;
    }
}
