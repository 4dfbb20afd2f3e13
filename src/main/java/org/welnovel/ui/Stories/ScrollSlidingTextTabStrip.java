/*
 * Builds a horizontal row of text tabs. addTextTab only collects the tabs and their ids, and
 * finishAddingTabs must then run to put them in the layout and select the first one. A tap calls
 * selectTab, which recolours the texts, tells the delegate the new id and direction, and runs a
 * 200 ms animator. Each animator step moves the line that onDraw paints between the old and new
 * tab, and passes the same progress to onPageScrolled. Colours are looked up by theme key through
 * resourcesProvider when one is given, otherwise through the global theme.
 */
package org.welnovel.ui.Stories;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.components.LayoutHelper;

/**
 * A row of text tabs with a line under the selected one. Tapping a tab tells the delegate which
 * tab was chosen, then slides the line over while reporting the progress from 0 to 1.
 */
public class ScrollSlidingTextTabStrip extends LinearLayout {

    public interface ScrollSlidingTabStripDelegate {
        /**
         * forward is true when the chosen tab stands after the current one.
         */
        void onPageSelected(int id, boolean forward);

        void onPageScrolled(float progress);
    }

    private final Theme.ResourcesProvider resourcesProvider;
    /**
     * Kept parallel to ids; a tab's index here is also its child index once finishAddingTabs has
     * run.
     */
    private final ArrayList<TextView> tabs = new ArrayList<>();
    private final ArrayList<Integer> ids = new ArrayList<>();
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ScrollSlidingTabStripDelegate delegate;
    private String selectedTextKey = Theme.key_accentText;
    private String indicatorKey = Theme.key_accentText;
    private String unselectedTextKey = Theme.key_tabUnselectedText;
    private String selectorKey = Theme.key_tabSelector;
    private boolean useSameWidth;
    /**
     * When progress is 1 the indicator sits fully under currentPosition; below 1 it is on its way
     * from previousPosition.
     */
    private int currentPosition;
    private int previousPosition;
    private float progress = 1f;
    private ValueAnimator animator;

    public ScrollSlidingTextTabStrip(Context context, Theme.ResourcesProvider resourcesProvider) {
        super(context);
        this.resourcesProvider = resourcesProvider;
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
    }

    private int getThemedColor(String key) {
        return resourcesProvider != null ? resourcesProvider.getColor(key) : Theme.getColor(key);
    }

    /**
     * Only the keys are stored here. The selector background is built in finishAddingTabs, text
     * colours change at the next updateTabColors, and the indicator colour is read on every draw.
     */
    public void setColors(String selectedTextKey, String indicatorKey, String unselectedTextKey, String selectorKey) {
        this.selectedTextKey = selectedTextKey;
        this.indicatorKey = indicatorKey;
        this.unselectedTextKey = unselectedTextKey;
        this.selectorKey = selectorKey;
    }

    /**
     * Tabs share the width equally instead of taking their text's width.
     */
    public void setUseSameWidth(boolean value) {
        // Read only by finishAddingTabs, so it must be set before that call.
        useSameWidth = value;
    }

    public void setDelegate(ScrollSlidingTabStripDelegate delegate) {
        this.delegate = delegate;
    }

    /**
     * The id of the first tab added, -1 when there is none.
     */
    public int getFirstTabId() {
        return ids.isEmpty() ? -1 : ids.get(0);
    }

    public void addTextTab(int id, CharSequence text) {
        TextView tab = new TextView(getContext());
        tab.setText(text);
        tab.setGravity(Gravity.CENTER);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        tab.setSingleLine(true);
        tab.setPadding(AndroidUtilities.dp(16), 0, AndroidUtilities.dp(16), 0);
        // The position is captured when the tab is added, so the click maps straight to the same
        // index in tabs, ids and the layout's children.
        final int position = tabs.size();
        tab.setOnClickListener(v -> selectTab(position));
        tabs.add(tab);
        ids.add(id);
    }

    /**
     * Lays out the tabs added so far; the first one starts selected.
     */
    public void finishAddingTabs() {
        // Clearing the old views first lets this be called again after more tabs are added,
        // without adding any tab twice.
        removeAllViews();
        for (TextView tab : tabs) {
            tab.setBackground(Theme.createSelectorDrawable(getThemedColor(selectorKey)));
            if (useSameWidth) {
                // A width of 0 with weight 1 gives every tab an equal share of the strip.
                addView(tab, LayoutHelper.createLinear(0, LayoutHelper.MATCH_PARENT, 1f));
            } else {
                addView(tab, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.MATCH_PARENT));
            }
        }
        currentPosition = 0;
        previousPosition = 0;
        progress = 1f;
        updateTabColors();
    }

    private void selectTab(int position) {
        // Taps on the current tab, and any tap while the line is still moving, are ignored.
        if (position == currentPosition || (animator != null && animator.isRunning())) {
            return;
        }
        previousPosition = currentPosition;
        currentPosition = position;
        updateTabColors();
        if (delegate != null) {
            // forward compares positions: moving from tab 0 to tab 2 passes true, and from 2 back
            // to 1 passes false.
            delegate.onPageSelected(ids.get(position), position > previousPosition);
        }
        // Starting at 0 makes the line jump back under the previous tab, then slide to the new
        // one.
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(200);
        animator.addUpdateListener(animation -> {
            progress = (float) animation.getAnimatedValue();
            invalidate();
            if (delegate != null) {
                delegate.onPageScrolled(progress);
            }
        });
        animator.start();
    }

    private void updateTabColors() {
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).setTextColor(getThemedColor(i == currentPosition ? selectedTextKey : unselectedTextKey));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Skips drawing until finishAddingTabs has added the child views.
        if (currentPosition >= getChildCount() || previousPosition >= getChildCount()) {
            return;
        }
        TextView from = (TextView) getChildAt(previousPosition);
        TextView to = (TextView) getChildAt(currentPosition);
        // Linear blend of the two tabs' edges: with from.left 0, to.left 200 and progress 0.25,
        // left is 50; right is blended the same way.
        float left = from.getLeft() + (to.getLeft() - from.getLeft()) * progress;
        float right = from.getRight() + (to.getRight() - from.getRight()) * progress;
        indicatorPaint.setColor(getThemedColor(indicatorKey));
        // The line is 2 dp thick along the strip's bottom edge.
        canvas.drawRect(left, getHeight() - AndroidUtilities.dp(2), right, getHeight(), indicatorPaint);
    }
}
