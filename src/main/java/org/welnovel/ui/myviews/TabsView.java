/*
 * Builds a row of checkable text tabs inside a bordered, rounded frame and paints the selected
 * tab's background behind its text. In average mode the tabs share the width equally in a plain
 * frame; otherwise they keep their natural width inside a horizontal scroller. The inner tabFrame
 * draws the outline, clips to the rounded inner shape, then fills the normal background and the
 * selected tab's rectangle before its children. tabContainer draws the dividers between tabs over
 * them. A tap, or selectTab, checks the tab through the helper, records selectedIndex, redraws the
 * frame and notifies the listener.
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

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.ui.components.LayoutHelper;

public class TabsView extends FrameLayout {

    private OnTabCheckedListener listener;

    /**
     * These style fields are read when a tab is added or when the frame draws, so the text size,
     * padding and text colour setters only affect tabs added after them.
     */
    private int   normalTextColor             = Color.GRAY;
    private int   checkedTextColor            = Color.RED;
    private int   normalBgColor               = Color.WHITE;
    private int   checkedBgColor              = Color.BLUE;
    private int   borderColor                 = Color.GRAY;
    private int   borderWidth                 = 1;
    private float textSize                    = 15;
    private int   cornerRadius                = AndroidUtilities.dp(7f);
    private int   tabHorizontalPadding        = AndroidUtilities.dp(7f);
    private int   tabVerticalPadding          = AndroidUtilities.dp(7f);
    /**
     * -1 means no selection; the frame paints a selected background only when this index lies
     * within the container's children.
     */
    private int   selectedIndex               = -1;
    private static final int  STATE_CHECKED = android.R.attr.state_checked;

    private Paint selectedPaint;
    private Paint dividerPaint;
    private FrameLayout tabFrame;
    private ViewGroup scrollContainer;
    private LinearLayout tabContainer;
    private ColorStateList      textColors;
    /**
     * Kept in the same order as tabContainer's children, so a clicked view's position here is also
     * its child index.
     */
    private List<View>          tabs                  = new ArrayList<>();
    private CheckableHelper     checkableHelper;
    private boolean             needDivider           = true;
    private boolean             average;
    private boolean             shortDivider          = false;
    private boolean             tabsVisible           = true;

    public interface OnTabCheckedListener {

        void onTabChecked(int tabIndex);
    }

    public TabsView(@NonNull Context context) {
        this(context, false);
    }

    private void onTabClicked(View v) {
        int id = tabs.indexOf(v);
        selectedIndex = id;
        // The selection is recorded before the listener runs, so a listener calling
        // getSelectedIndex sees the new tab.
        setSelectedTab(selectedIndex);
        if (listener != null) {
            listener.onTabChecked(id);
        }
    }



    public void setShortDivider(boolean shortDivider) {
        this.shortDivider = shortDivider;
    }

    public void setTabBgColors(int normalBgColor, int checkedBgColor) {
        this.normalBgColor = normalBgColor;
        this.checkedBgColor = checkedBgColor;
        // No redraw is requested; the frame's draw reads both fields and resets the paint colour
        // on its next pass.
        selectedPaint.setColor(checkedBgColor);
    }

    public void setTabHorizontalPadding(int tabHorizontalPadding) {
        this.tabHorizontalPadding = tabHorizontalPadding;

    }

    public void setTabTextColors(int normalTextColor, int checkedTextColor) {
        this.normalTextColor = normalTextColor;
        this.checkedTextColor = checkedTextColor;
        // A ColorStateList uses the first state set that matches, and a negated attribute means
        // the state is absent, so checked tabs get the checked colour and all others the normal
        // one.
        textColors = new ColorStateList(new int[][]{{STATE_CHECKED}, {-STATE_CHECKED}}, new int[]{checkedTextColor, normalTextColor});
    }

    public void setTabVerticalPadding(int tabVerticalPadding) {
        this.tabVerticalPadding = tabVerticalPadding;
    }

    public void setTabTextSize(float textSize) {
        this.textSize = textSize;
    }

    public void setTabsVisible(final boolean visible, boolean animated) {
        // Returns early when already in the requested state, so a repeated call neither restarts
        // the animation nor flickers.
        if (visible && isTabsVisible() || !visible && !isTabsVisible()) {
            return;
        }
        this.tabsVisible = visible;
        if (animated) {
            final AnimatorSet set = new AnimatorSet();
            if (visible) {
                set.playTogether(ObjectAnimator.ofFloat(this, "scaleY", 0, 1), ObjectAnimator.ofFloat(this, "alpha", 0, 1));
            } else {
                set.playTogether(ObjectAnimator.ofFloat(this, "scaleY", 1, 0), ObjectAnimator.ofFloat(this, "alpha", 1, 0));
            }
            set.setDuration(100);
            // Showing sets VISIBLE at the start so the grow and fade-in can be seen; hiding sets
            // GONE only at the end so the shrink and fade-out play first.
            set.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (!visible) setVisibility(GONE);
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    if (visible) setVisibility(VISIBLE);
                }
            });
            set.start();
        } else {
            if (visible) {
                setScaleY(1);
                setAlpha(1);
                setVisibility(VISIBLE);
            } else {
                setScaleY(0);
                setAlpha(0);
                setVisibility(GONE);
            }
        }
    }

    public void setTabVisibility(int tabIndex, int visibility) {
        View tab = getTabView(tabIndex);
        if (tab == null) {
            return;
        }
        tab.setVisibility(visibility);
    }

    public TextView addTab(CharSequence tabText) {
        // Before the new tab is added, the previous last tab gets a right margin of borderWidth,
        // which leaves the gap where tabContainer draws the divider.
        if (needDivider && tabContainer.getChildCount() > 0) {
            View v = tabContainer.getChildAt(tabContainer.getChildCount() - 1);
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            lp.rightMargin = borderWidth;
            v.setLayoutParams(lp);
        }

        CheckedTextView tab = new CheckedTextView(getContext());
        tab.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        tab.setMaxLines(1);
        tab.setTextColor(textColors);
        tab.setGravity(Gravity.CENTER);
        tab.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        tab.setPadding(tabHorizontalPadding, tabVerticalPadding, tabHorizontalPadding, tabVerticalPadding);
        tab.setText(tabText);
        tab.setChecked(false);
        tab.setOnClickListener(v -> onTabClicked(v));
        if (average) {
            // A zero width with weight 1 gives every tab an equal share of the container width.
            tabContainer.addView(tab, LayoutHelper.createLinear(0, LayoutHelper.MATCH_PARENT, 1f));

        } else {
            tabContainer.addView(tab, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.MATCH_PARENT));
        }
        tabs.add(tab);
        return tab;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        invalidate();
    }

    public View getTabView(int index) {
        // Any index outside 0 to childCount-1 gives null, which setTabVisibility treats as nothing
        // to do.
        if (index < 0 || index > tabContainer.getChildCount() - 1) {
            return null;
        }
        return tabContainer.getChildAt(index);
    }

    public boolean isTabsVisible() {
        return tabsVisible;
    }

    public void selectTab(int tab) {
        if (tab < 0 || tab >= tabContainer.getChildCount()) {
            return;
        }
        // performClick runs the same path as a user tap, so the listener is notified too;
        // setSelectedTab alone does not notify.
        tabContainer.getChildAt(tab).performClick();
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
        dividerPaint.setColor(borderColor);
    }

    public void setBorderWidth(int borderWidth) {
        // One pixel is added to the requested width, and the result pads tabFrame and sets the
        // divider stroke: setBorderWidth(1) stores 2, pads each side by 2 px and strokes dividers
        // 2 px wide.
        this.borderWidth = borderWidth + 1;
        tabFrame.setPadding(this.borderWidth, this.borderWidth, this.borderWidth, this.borderWidth);
        dividerPaint.setStrokeWidth(this.borderWidth);
    }

    public void setSelectedTab(int id) {
        setTabChecked(id, true);
    }

    public void setTabChecked(int i, boolean checked) {
        View view = tabContainer.getChildAt(i);
        if (view instanceof Checkable) {
            checkableHelper.setChecked((Checkable) view, checked);
        }
        // Unchecking any index clears selectedIndex to -1, whether or not that index was the
        // selected one.
        if (checked) {
            selectedIndex = i;
        } else {
            selectedIndex = -1;
        }
        // The selected background is painted by tabFrame and not by the tab, so the frame itself
        // must redraw.
        tabFrame.invalidate();
    }

    public TabsView(@NonNull Context context, boolean average) {
        super(context);
        this.average = average;
        checkableHelper = new CheckableHelper();
        setWillNotDraw(false);

        //设置选中条目背景Paint
        selectedPaint = new Paint();
        selectedPaint.setStyle(Paint.Style.FILL);
        selectedPaint.setAntiAlias(true);
        selectedPaint.setColor(checkedBgColor);

        //分割线Paint
        dividerPaint = new Paint();
        dividerPaint.setColor(borderColor);
        dividerPaint.setStyle(Paint.Style.FILL);
        dividerPaint.setStrokeWidth(borderWidth + 1);
        dividerPaint.setAntiAlias(true);

        //tab容器 用于绘制选中tabBackground
        tabFrame = new FrameLayout(context) {
            @Override public void draw(Canvas canvas) {
                //绘制外框
                selectedPaint.setStyle(Paint.Style.STROKE);
                selectedPaint.setColor(borderColor);
                selectedPaint.setStrokeWidth(borderWidth);
                // A stroke is centred on its path, so insetting by half its width keeps the whole
                // outline inside the view.
                RectF rectF = new RectF(borderWidth / 2f, borderWidth / 2f, getMeasuredWidth() - borderWidth / 2f, getMeasuredHeight() - borderWidth / 2f);
                canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, selectedPaint);

                //绘制曲边矩形区域
                int r = cornerRadius - borderWidth;
                // The inner radius shrinks by the border width so the fill's corners follow the
                // outline's inner edge: radius 14 with border 2 gives 12, and a border wider than
                // the radius gives square corners.
                r = r < 0 ? 0: r;

                int left = borderWidth;
                int top = borderWidth;
                int right = getMeasuredWidth() - borderWidth;
                int bottom = getMeasuredHeight() - borderWidth;

                // Traces the inner rounded rectangle clockwise from the top-left, inset by the
                // border, with a quarter arc at each corner.
                Path path = new Path();
                path.moveTo(left + r, top);
                path.lineTo(right - r, top);
                path.arcTo(new RectF(right -2 * r, top, right, top + 2 * r), 270, 90);
                path.lineTo(right, bottom - 2 * r);
                path.arcTo(new RectF(right - 2 * r, bottom - 2 * r, right, bottom), 0, 90);
                path.lineTo(left + r, bottom);
                path.arcTo(new RectF(left, bottom - 2 * r, left + 2 * r, bottom), 90, 90);
                path.lineTo(left, top + r);
                path.arcTo(new RectF(left, top, left + 2 * r, top + 2 * r), 180, 90);
                path.close();

                canvas.save();
                // The clip keeps both fills and the children inside the rounded inner shape, so
                // they cannot cover the outline or its corners.
                canvas.clipPath(path);


                //绘制背景
                selectedPaint.setStyle(Paint.Style.FILL);
                selectedPaint.setColor(normalBgColor);
                canvas.drawPath(path, selectedPaint);



                //绘制选中背景
                if (selectedIndex >= 0 && selectedIndex < tabContainer.getChildCount()) {
                    View tabView = tabContainer.getChildAt(selectedIndex);
                    // Tab bounds are in tabContainer coordinates; subtracting the scroller's
                    // scrollX and adding the frame padding maps them into this frame. For example,
                    // a tab at left 100 with scrollX 40 and 2 px padding is filled from x 62.
                    RectF tabRect = new RectF(tabView.getLeft(), tabView.getTop(), tabView.getRight(), tabView.getBottom());
                    tabRect.left = tabRect.left - scrollContainer.getScrollX() + getPaddingLeft();
                    tabRect.top = tabRect.top + getPaddingTop();
                    tabRect.right = tabRect.right - scrollContainer.getScrollX() + getPaddingLeft();
                    tabRect.bottom = tabRect.bottom + getPaddingTop();

                    selectedPaint.setStyle(Paint.Style.FILL);
                    selectedPaint.setColor(checkedBgColor);
                    canvas.drawRect(tabRect, selectedPaint);
                }

                // The children draw after the fills and still inside the clip, so tab text appears
                // over the selected background.
                super.draw(canvas);


                canvas.restore();
            }
        };
        tabFrame.setWillNotDraw(false);
        // This uses the default width of 1 px, while the divider stroke above uses 2 px until
        // setBorderWidth sets both to the same value.
        tabFrame.setPadding(borderWidth, borderWidth, borderWidth, borderWidth);
        addView(tabFrame, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));

        tabContainer = new LinearLayout(context) {
            @Override public void draw(Canvas canvas) {
                // Dividers are drawn after the children so they appear on top of the tabs.
                super.draw(canvas);
                if (needDivider) {
                    float y0, y1;
                    y1 = y0 = getMeasuredHeight();
                    // Short dividers cover the middle half of the height, for example y 20 to 60
                    // in an 80 px row; otherwise they run from 0 to the full height.
                    if (shortDivider) {
                        y0 /= 4;
                        y1 *= 3;
                        y1 /= 4;
                    } else {
                        y0 = 0;
                    }
                    // One divider after each tab except the last, at the tab's right edge plus
                    // half of borderWidth, which falls inside the margin that addTab leaves.
                    for (int i = 0; i < getChildCount() - 1; i++) {
                        View v = getChildAt(i);
                        canvas.drawLine(v.getRight() + borderWidth / 2, y0, v.getRight() + borderWidth / 2, y1, dividerPaint);
                    }
                }
            }
        };

        tabContainer.setWillNotDraw(false);
        tabContainer.setOrientation(LinearLayout.HORIZONTAL);
        // Only the non-average layout scrolls; in average mode the tabs are sized to fit, so a
        // plain FrameLayout holds them.
        if (!average) {
            scrollContainer = new HorizontalScrollView(context) {
                @Override
                protected void onScrollChanged(int l, int t, int oldl, int oldt) {
                    super.onScrollChanged(l, t, oldl, oldt);
                    // The selected background is painted by tabFrame, so it must redraw on scroll.
                    tabFrame.invalidate();
                }
            };
            ((HorizontalScrollView)scrollContainer).setScrollBarSize(0);
            scrollContainer.addView(tabContainer, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.MATCH_PARENT));
        } else {
            scrollContainer = new FrameLayout(context);
            scrollContainer.addView(tabContainer, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));
        }
        scrollContainer.setOverScrollMode(OVER_SCROLL_NEVER);

        tabFrame.addView(scrollContainer, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));


        // The initial colours come from the field defaults; setTabTextColors replaces this list
        // for tabs added later.
        textColors = new ColorStateList(new int[][]{{STATE_CHECKED}, {-STATE_CHECKED}}, new int[]{checkedTextColor, normalTextColor});
    }



    public void setTabCornerRadius(int tabCornerRadius) {
        // The frame reads this value on every draw, but no redraw is requested here.
        cornerRadius = tabCornerRadius;

    }

    public void setNeedDivider(boolean needDivider) {
        this.needDivider = needDivider;
    }

    public void setOnTabCheckedListener(OnTabCheckedListener onTabCheckedChangeListener) {
        this.listener = onTabCheckedChangeListener;
    }
}
