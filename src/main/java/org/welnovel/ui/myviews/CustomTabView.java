/*
 * Draws a row of single-line checkable text tabs inside a rounded, bordered frame, filling the
 * checked tab's area with a highlight and drawing dividers between tabs. Tabs are CheckedTextViews
 * that addTab appends to an inner horizontal LinearLayout. That row sits in a HorizontalScrollView
 * when tabs wrap their text, or in a plain FrameLayout when average is set and they share the
 * width equally. A tap goes through onItemChecked to setCheckedItem, which updates currentPosition
 * and redraws the outer frame, then reports the index to the listener. Text size, paddings and
 * text colors are read when a tab is added, while background, border and corner values are read at
 * draw time.
 */
package org.welnovel.ui.myviews;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.ui.components.LayoutHelper;

public class CustomTabView extends FrameLayout {
    private static final int CHECKED = android.R.attr.state_checked;
    private int normalTextColor;
    private int checkedTextColor;

    private int normalBgColor;
    private int checkedBgColor;
    private int borderColor;
    private int borderWidth;

    private float textSize;
    private int cornerRadius;
    private int tabHorizontalPadding;
    private int tabVerticalPadding;
    /**
     * Index of the highlighted tab in contentView, or -1 when none; the frame's draw uses it to
     * place the highlight rectangle.
     */
    private int currentPosition;
    private FrameLayout frameLayout;
    private LinearLayout contentView;
    private ViewGroup container;
    private CheckableManager checkableManager;
    private ColorStateList textColorList;
    /**
     * slidePaint is reused by the frame's draw for the border stroke, the background fill and the
     * highlight, so its style and color change several times per pass; dividerPaint draws only the
     * dividers.
     */
    private Paint slidePaint, dividerPaint;
    private OnTabCheckedChangeListener onTabCheckedChangeListener;
    /**
     * Tabs in the order addTab created them; onItemChecked finds a tapped view's index here, which
     * matches its index in contentView because both are appended together.
     */
    private List<View> views = new ArrayList<>();
    private boolean needDivider;
    private boolean shortDivider;
    /**
     * When true, tabs split the width equally and nothing scrolls; fixed at construction.
     */
    private boolean average;
    private boolean show = true;

    public interface OnTabCheckedChangeListener {
        void onTabCheckedChangeListener(int position);
    }

    public CustomTabView(Context context) {
        this(context, false);
    }

    public CustomTabView(Context context, boolean average) {
        super(context);
        normalTextColor = Color.GRAY;
        checkedTextColor = Color.RED;

        normalBgColor = Color.WHITE;
        checkedBgColor = Color.BLUE;
        borderColor = Color.GRAY;
        borderWidth = 1;
        textSize = 15;
        cornerRadius = AndroidUtilities.dp(7);
        tabHorizontalPadding = AndroidUtilities.dp(7);
        tabVerticalPadding = AndroidUtilities.dp(7);
        currentPosition = -1;
        needDivider = true;
        shortDivider = false;
        this.average = average;
        checkableManager = new CheckableManager();
        setWillNotDraw(false);
        slidePaint = new Paint();
        slidePaint.setStyle(Paint.Style.FILL);
        slidePaint.setAntiAlias(true);
        slidePaint.setColor(checkedBgColor);
        dividerPaint = new Paint();
        dividerPaint.setColor(borderColor);
        dividerPaint.setStyle(Paint.Style.FILL);
        // The divider stroke is one pixel wider than the border, so the default border of 1 gives
        // dividers 2 pixels wide.
        dividerPaint.setStrokeWidth(borderWidth + 1);
        dividerPaint.setAntiAlias(true);

        // Outer frame whose draw paints the border, clips to the inner rounded area, fills the
        // background and the highlight, then draws the children on top, so the tab text sits above
        // the highlight.
        frameLayout = new FrameLayout(context) {

            private RectF rectF = new RectF();
            private Path path = new Path();

            @Override public void draw(Canvas canvas) {
                slidePaint.setStyle(Paint.Style.STROKE);
                slidePaint.setColor(borderColor);
                slidePaint.setStrokeWidth(borderWidth);
                // Insetting by half the stroke width keeps the whole stroke inside the view; a
                // border of 2 puts the rectangle edges at 1.
                rectF.left = borderWidth / 2f;
                rectF.top = borderWidth / 2f;
                rectF.right = getMeasuredWidth() - borderWidth / 2f;
                rectF.bottom = getMeasuredHeight() - borderWidth / 2f;
                canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, slidePaint);

                // Inner corners are smaller by the border width so they follow the inside of the
                // stroke; cornerRadius 14 with border 2 gives 12, and a border wider than the
                // radius gives square corners.
                int radius = cornerRadius - borderWidth;
                if (radius < 0) {
                    radius = 0;
                }
                int left = borderWidth;
                int top = borderWidth;
                int right = getMeasuredWidth() - borderWidth;
                int bottom = getMeasuredHeight() - borderWidth;
                // Builds the inner rounded rectangle clockwise from the top edge, each corner a
                // 90-degree arc inside a box twice the radius wide.
                path.reset();
                path.moveTo(left + radius, top);
                path.lineTo(right - radius, top);
                rectF.setEmpty();
                rectF.left = right - (radius << 1);
                rectF.top = top;
                rectF.right = right;
                rectF.bottom = top + (radius << 1);
                path.arcTo(rectF, 270, 90);
                path.lineTo(right, bottom - (radius << 1));
                rectF.setEmpty();
                rectF.left = right - (radius << 1);
                rectF.top = bottom - (radius << 1);
                rectF.right = right;
                rectF.bottom = bottom;
                path.arcTo(rectF, 0, 90);
                path.lineTo(left + radius, bottom);
                rectF.setEmpty();
                rectF.left = left;
                rectF.top = bottom - (radius << 1);
                rectF.right = left + (radius << 1);
                rectF.bottom = bottom;
                path.arcTo(rectF, 90, 90);
                path.lineTo(left, top + radius);
                rectF.setEmpty();
                rectF.left = left;
                rectF.top = top;
                rectF.right = left + (radius << 1);
                rectF.bottom = top + (radius << 1);
                path.arcTo(rectF, 180, 90);
                path.close();
                canvas.save();
                // Clipping keeps the background, highlight and children inside the rounded
                // corners; the restore after super.draw undoes it.
                canvas.clipPath(path);
                slidePaint.setStyle(Paint.Style.FILL);
                slidePaint.setColor(normalBgColor);
                canvas.drawPath(path, slidePaint);

                // The highlight is drawn only for an index inside the current child range, so -1
                // draws none.
                if (currentPosition >= 0 && currentPosition < contentView.getChildCount()) {
                    View view = contentView.getChildAt(currentPosition);
                    RectF position = new RectF(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
                    // Tab bounds are relative to contentView; subtracting the scroll offset and
                    // adding this frame's padding moves them into frame coordinates, so a tab at
                    // left 300 with scroll 100 and padding 1 is highlighted from 201.
                    position.left -= container.getScrollX();
                    position.left += this.getPaddingLeft();
                    position.top += this.getPaddingTop();
                    position.right -= container.getScrollX();
                    position.right += this.getPaddingLeft();
                    position.bottom += this.getPaddingTop();

                    slidePaint.setStyle(Paint.Style.FILL);
                    slidePaint.setColor(checkedBgColor);
                    canvas.drawRect(position, slidePaint);
                }

                super.draw(canvas);
                canvas.restore();
            }
        };
        frameLayout.setWillNotDraw(false);
        // Padding by the border width keeps the tabs inside the border stroke.
        frameLayout.setPadding(borderWidth, borderWidth, borderWidth, borderWidth);
        addView(frameLayout, LayoutHelper.createFrame(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        contentView = new LinearLayout(context) {
            @Override
            public void draw(Canvas canvas) {
                super.draw(canvas);
                // Dividers are drawn after the children, one at the right edge of every tab but
                // the last, shifted by half the border width into the margin addTab leaves there.
                if (needDivider) {
                    float startY = 0, endY = getMeasuredHeight();
                    if (shortDivider) {
                        // Short dividers cover the middle half of the height; a height of 80 gives
                        // a line from 20 to 60.
                        startY = endY / 4;
                        endY = endY * 3 / 4;
                    }
                    for (int i = 0; i < getChildCount() - 1; i++) {
                        View childAt = getChildAt(i);
                        canvas.drawLine(childAt.getRight() + borderWidth / 2, startY, childAt.getRight() + borderWidth / 2, endY, dividerPaint);
                    }
                }
            }
        };
        contentView.setWillNotDraw(false);
        contentView.setOrientation(LinearLayout.HORIZONTAL);
        if (!average) {
            // The highlight position depends on scrollX, so the scrolling variant redraws the
            // frame on every scroll change.
            container = new HorizontalScrollView(context) {
                @Override protected void onScrollChanged(int l, int t, int oldl, int oldt) {
                    super.onScrollChanged(l, t, oldl, oldt);
                    frameLayout.invalidate();
                }
            };
            ((HorizontalScrollView) container).setScrollBarSize(0);
            ((HorizontalScrollView) container).addView(contentView, LayoutHelper.createFrame(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            container = new FrameLayout(context);
            ((FrameLayout) container).addView(contentView, LayoutHelper.createFrame(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        container.setOverScrollMode(ViewGroup.OVER_SCROLL_NEVER);
        frameLayout.addView(container, LayoutHelper.createFrame(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Checked tabs use checkedTextColor and all others use normalTextColor.
        textColorList = new ColorStateList(new int[][]{
                {android.R.attr.state_checked},
                {-android.R.attr.state_checked}
        }, new int[]{checkedTextColor, normalTextColor});
    }

    @Override protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        invalidate();
    }

    public TextView addTab(CharSequence text) {
        // The previous last tab gets a right margin equal to the border width, leaving room for
        // the divider drawn after it; the newest tab keeps no margin because no divider follows
        // it.
        if (needDivider && contentView.getChildCount() > 0) {
            View childAt = contentView.getChildAt(contentView.getChildCount() - 1);
            MarginLayoutParams marginLayoutParams = (MarginLayoutParams) childAt.getLayoutParams();
            marginLayoutParams.rightMargin = borderWidth;
            childAt.setLayoutParams(marginLayoutParams);
        }
        CheckedTextView tv = new CheckedTextView(getContext());
        // Size, padding and colors are applied now, so later setter calls do not restyle this tab.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        tv.setMaxLines(1);
        tv.setTextColor(textColorList);
        tv.setGravity(Gravity.CENTER);
        tv.setTextAlignment(TEXT_ALIGNMENT_CENTER);
        tv.setPadding(tabHorizontalPadding,tabVerticalPadding,tabHorizontalPadding,tabVerticalPadding);
        tv.setText(text);
        tv.setChecked(false);
        tv.setOnClickListener(this::onItemChecked);
        // In average mode each tab has zero width and weight 1, so n tabs each get 1/n of the row;
        // otherwise each wraps its text and the row can scroll.
        if(average) {
            contentView.addView(tv, LayoutHelper.createLinear(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        }else {
            contentView.addView(tv, LayoutHelper.createLinear(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        views.add(tv);
        return tv;
    }

    /**
     * Only tabs created by addTab carry this listener, so the index is found in views; the
     * listener runs after the check state and redraw request, so getCurrentPosition already
     * returns the new index inside it.
     */
    private void onItemChecked(View v) {
        int position = views.indexOf(v);
        currentPosition = position;
        setCheckedItem(position);
        if (onTabCheckedChangeListener != null) {
            onTabCheckedChangeListener.onTabCheckedChangeListener(position);
        }
    }

    /**
     * Only tabs added afterwards use these colors; existing tabs keep the list they were given.
     */
    public void setTabTextColor(int normalTextColor, int checkedTextColor) {
        this.normalTextColor = normalTextColor;
        this.checkedTextColor = checkedTextColor;
        textColorList = new ColorStateList(new int[][]{
                {android.R.attr.state_checked},
                {-android.R.attr.state_checked}
        }, new int[]{this.checkedTextColor, this.normalTextColor});
    }

    /**
     * Both fields are read on the next frame draw; no redraw is requested here.
     */
    public void setTabBgColor(int normalBgColor, int checkedBgColor) {
        this.normalBgColor = normalBgColor;
        this.checkedBgColor = checkedBgColor;
        slidePaint.setColor(checkedBgColor);
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public void setCheckedItem(int position) {
        setCheckedItem(position, true);
    }

    /**
     * The check state change goes to checkableManager; unchecking any position sets
     * currentPosition to -1, and the frame is redrawn to move or remove the highlight.
     */
    public void setCheckedItem(int position, boolean isChecked) {
        View childAt = contentView.getChildAt(position);
        if (childAt instanceof Checkable) {
            Checkable checkable = (Checkable) childAt;
            checkableManager.checked(checkable, isChecked);
        }
        if (isChecked) {
            currentPosition = position;
        } else {
            currentPosition = -1;
        }
        frameLayout.invalidate();
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
        dividerPaint.setColor(borderColor);
    }

    /**
     * Stores one more than the value passed, so setBorderWidth(2) gives a border, frame padding
     * and divider stroke of 3; margins of tabs already added keep the old width.
     */
    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth + 1;
        frameLayout.setPadding(this.borderWidth, this.borderWidth, this.borderWidth, this.borderWidth);
        dividerPaint.setStrokeWidth(this.borderWidth);
    }

    /**
     * Read on the next draw; no redraw is requested here.
     */
    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    public void setNeedDivider(boolean needDivider) {
        this.needDivider = needDivider;
    }

    public void setOnTabCheckedChangeListener(OnTabCheckedChangeListener onTabCheckedChangeListener) {
        this.onTabCheckedChangeListener = onTabCheckedChangeListener;
    }

    /**
     * Out-of-range positions are ignored; otherwise the tab's click listener runs, so checking,
     * redrawing and the listener call follow exactly as for a user tap.
     */
    public void performItemClick(int position) {
        if (position < 0 || position >= contentView.getChildCount()) {
            return;
        }
        View child = contentView.getChildAt(position);
        child.performClick();
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    /**
     * Returns early when already in the requested state; the flag changes at once, so isShow
     * reports the target even while the 100 ms scale and fade runs.
     */
    public void show(boolean show, boolean animated) {
        if ((show && isShow()) || (!show && !isShow())) {
            return;
        }
        this.show = show;
        if (animated) {
            AnimatorSet animatorSet = new AnimatorSet();
            if (show) {
                animatorSet.playTogether(ObjectAnimator.ofFloat(this, "scaleY", 0f, 1f),
                        ObjectAnimator.ofFloat(this, "alpha", 0f, 1f));
            } else {
                animatorSet.playTogether(ObjectAnimator.ofFloat(this, "scaleY", 1f, 0f),
                        ObjectAnimator.ofFloat(this, "alpha", 1f, 0f));
            }
            animatorSet.setDuration(100L);
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // Becoming visible at the start lets the fade-in be seen, while hiding only at
                    // the end lets the fade-out finish first.
                    if (show) {
                        setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (!show) {
                        setVisibility(View.GONE);
                    }
                }
            });
            animatorSet.start();
        } else {
            // Without animation, scale, alpha and visibility jump straight to their final values.
            if (show) {
                setScaleY(1f);
                setAlpha(1f);
                setVisibility(View.VISIBLE);
            } else {
                setScaleY(0f);
                setAlpha(0f);
                setVisibility(View.GONE);
            }
        }
    }

    public boolean isShow() {
        return show;
    }

    public void setShortDivider(boolean shortDivider) {
        this.shortDivider = shortDivider;
    }

    public void setTabVerticalPadding(int tabVerticalPadding) {
        this.tabVerticalPadding = tabVerticalPadding;
    }

    public void setTabHorizontalPadding(int tabHorizontalPadding) {
        this.tabHorizontalPadding = tabHorizontalPadding;
    }

    /**
     * Returns null for any position outside 0 to childCount - 1.
     */
    public View getItem(int position) {
        if (position < 0 || position > contentView.getChildCount() - 1) {
            return null;
        }
        return contentView.getChildAt(position);
    }

    /**
     * Positions with no tab are ignored.
     */
    public void updateItemVisibility(int position, int visibility) {
        View item = getItem(position);
        if (item == null) {
            return;
        }
        item.setVisibility(visibility);
    }

}
