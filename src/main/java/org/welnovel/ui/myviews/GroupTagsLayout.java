/*
 * Lays out checkable tag views in wrapped rows and can cut them to maxLine rows with a trailing
 * "more" view. setData rebuilds the children and always adds moreView last, so measuring and
 * layout treat every child but the last as a tag. onMeasure decides whether the tags overflow and
 * passes that decision on only through moreView's visibility, which onLayout reads back to place
 * or hide each tag. A tag click either sets the tag itself or goes through the shared
 * CheckableManager, then reports to the delegate. A click on "more" clears folded and lays the
 * view out again.
 */
package org.welnovel.ui.myviews;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.TextView;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.R;
import org.welnovel.ui.ActionBar.Theme;

import kotlin.jvm.functions.Function1;

/**
 * The tags of one group type, laid out in rows from the start. Each tag can be checked; the
 * delegate says which are checked and hears of each change. With folding on, only the first
 * maxLine rows show, and a last "more" item unfolds the rest.
 */
public class GroupTagsLayout extends ViewGroup {

    public interface GroupLabelLayoutDelegate {
        boolean isChecked(int index);

        void onItemCheckChange(boolean checked, int index);
    }

    /**
     * Asked for each tag's starting state only inside setData, and told of every tag click. Both
     * uses are skipped when it is null, so a delegate set after setData does not change the states
     * already shown.
     */
    private GroupLabelLayoutDelegate delegate;
    private CheckableManager checkableManager;
    private boolean singleSelect;
    private String mainTypeName = "";
    /**
     * With this default, lines > maxLine never holds, so no row is cut until setMaxLine is called.
     */
    private int maxLine = Integer.MAX_VALUE;
    private boolean foldEnabled;
    /**
     * setData sets this back to true, and only the "more" click clears it. Rows fold only while
     * both this and foldEnabled are true.
     */
    private boolean folded = true;
    private final TextView moreView;

    public GroupTagsLayout(Context context) {
        this(context, null);
    }

    public GroupTagsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        moreView = new TextView(context);
        moreView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        moreView.setTextColor(Theme.getColor("key_global_light_color"));
        moreView.setPadding(AndroidUtilities.dp(12), AndroidUtilities.dp(6), AndroidUtilities.dp(12), AndroidUtilities.dp(6));
        moreView.setText(LocaleController.getString("More", R.string.More));
        // Unfolding lasts until the next setData: calling enableFold again does not fold the rows
        // back while this flag stays false.
        moreView.setOnClickListener(v -> {
            folded = false;
            requestLayout();
        });
    }

    public void setDelegate(GroupLabelLayoutDelegate delegate) {
        this.delegate = delegate;
    }

    public CheckableManager getCheckableManager() {
        return checkableManager;
    }

    /**
     * With single selection, the manager keeps one tag checked across all layouts sharing it.
     */
    public void setCheckableManager(CheckableManager checkableManager) {
        this.checkableManager = checkableManager;
    }

    public boolean getSingleSelect() {
        return singleSelect;
    }

    public void setSingleSelect(boolean singleSelect) {
        this.singleSelect = singleSelect;
    }

    public String getMainTypeName() {
        return mainTypeName;
    }

    public void setMainTypeName(String mainTypeName) {
        // A null name becomes "", so the getter never returns null and a content description is
        // always set.
        this.mainTypeName = mainTypeName == null ? "" : mainTypeName;
        setContentDescription(this.mainTypeName);
    }

    public void setMaxLine(int maxLine) {
        this.maxLine = maxLine;
        requestLayout();
    }

    public void enableFold(boolean enable) {
        foldEnabled = enable;
        requestLayout();
    }

    /**
     * One tag per index below size, named by names; the layout starts folded again.
     */
    public void setData(int size, Function1<Integer, String> names) {
        // removeAllViews also removes moreView, which is why it is added again after the tags.
        removeAllViews();
        folded = true;
        for (int i = 0; i < size; i++) {
            TagView tag = new TagView(getContext(), i);
            tag.setText(names.invoke(i));
            // The delegate is read here only. Without a delegate, every tag starts unchecked.
            tag.setChecked(delegate != null && delegate.isChecked(i));
            addView(tag);
        }
        // moreView must stay the last child, because onMeasure and onLayout count the tags as
        // getChildCount() - 1.
        addView(moreView);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int available = width - getPaddingLeft() - getPaddingRight();
        int spacing = AndroidUtilities.dp(8);
        // A tag wider than the content width is capped at it. moreView is measured here too, and
        // onLayout needs its width.
        int childSpec = MeasureSpec.makeMeasureSpec(available, MeasureSpec.AT_MOST);
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(childSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        }
        // A tag opens a new row only when the current row already holds something (x > 0) and the
        // tag would pass the edge, so a single over-wide tag still gets a row of its own. For
        // example, with available 300, spacing 8 and three tags of width 100, x is 216 after two
        // tags; 216 + 100 > 300, so the third tag wraps.
        boolean fold = foldEnabled && folded;
        int tags = count - 1;
        int lines = 1;
        int x = 0;
        int lineHeight = 0;
        int height = 0;
        boolean overflow = false;
        for (int i = 0; i < tags; i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            if (x > 0 && x + w > available) {
                lines++;
                height += lineHeight + spacing;
                x = 0;
                lineHeight = 0;
            }
            if (fold && lines > maxLine) {
                overflow = true;
            }
            x += w + spacing;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        // The second pass counts height only for rows up to maxLine. It stops at the first tag of
        // row maxLine + 1, after that row's spacing has already been added. With maxLine 2, rows
        // 30 high and spacing 8, the height comes to 30 + 8 + 30 + 8 = 76.
        if (overflow) {
            height = 0;
            lineHeight = 0;
            x = 0;
            lines = 1;
            for (int i = 0; i < tags; i++) {
                View child = getChildAt(i);
                int w = child.getMeasuredWidth();
                if (x > 0 && x + w > available) {
                    lines++;
                    height += lineHeight + spacing;
                    x = 0;
                    lineHeight = 0;
                }
                if (lines > maxLine) {
                    break;
                }
                x += w + spacing;
                lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
            }
        }
        // This visibility is the only record of overflow that onLayout sees.
        moreView.setVisibility(overflow ? VISIBLE : GONE);
        height += lineHeight;
        // The width is always the spec's size, whatever its mode. The height is the rows plus
        // vertical padding.
        setMeasuredDimension(width, height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int available = r - l - getPaddingLeft() - getPaddingRight();
        int spacing = AndroidUtilities.dp(8);
        boolean overflow = moreView.getVisibility() == VISIBLE;
        int tags = getChildCount() - 1;
        int x = 0;
        int y = getPaddingTop();
        int lines = 1;
        int lineHeight = 0;
        // Under overflow, a tag that would open a row past maxLine does not move y or reset x.
        // Each later tag is then hidden, and x still marks the end of row maxLine for the "more"
        // view.
        for (int i = 0; i < tags; i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            if (x > 0 && x + w > available) {
                lines++;
                if (!overflow || lines <= maxLine) {
                    y += lineHeight + spacing;
                    x = 0;
                    lineHeight = 0;
                }
            }
            boolean shown = !overflow || lines <= maxLine;
            // On the last shown row, the tags that leave no room for the "more" item are folded too.
            if (overflow && lines == maxLine && x + w + spacing + moreView.getMeasuredWidth() > available) {
                shown = false;
            }
            // A hidden tag does not advance x, so a later, narrower tag on the same row can still
            // fit and be placed.
            if (shown) {
                child.layout(getPaddingLeft() + x, y, getPaddingLeft() + x + w, y + child.getMeasuredHeight());
                x += w + spacing;
                lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
            } else {
                // Hidden tags get an empty rectangle at the origin instead of GONE, so they stay
                // children at their index.
                child.layout(0, 0, 0, 0);
            }
        }
        if (overflow) {
            // Placed just after the last tag shown on the last shown row.
            moreView.layout(getPaddingLeft() + x, y, getPaddingLeft() + x + moreView.getMeasuredWidth(), y + moreView.getMeasuredHeight());
        }
    }

    /**
     * index is the tag's child position and the index used with the delegate.
     */
    private class TagView extends TextView implements Checkable {

        private final int index;
        private boolean checked;
        private final GradientDrawable background = new GradientDrawable();

        TagView(Context context, int index) {
            super(context);
            this.index = index;
            setGravity(Gravity.CENTER);
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            setSingleLine(true);
            setPadding(AndroidUtilities.dp(12), AndroidUtilities.dp(6), AndroidUtilities.dp(12), AndroidUtilities.dp(6));
            background.setCornerRadius(AndroidUtilities.dp(15));
            setBackground(background);
            updateColors();
            // value is the tag's new state. In single-select mode, changing the state is left to
            // checkableManager. The delegate hears value either way.
            setOnClickListener(v -> {
                boolean value = !checked;
                if (singleSelect && checkableManager != null) {
                    checkableManager.checked(this, value);
                } else {
                    setChecked(value);
                }
                if (delegate != null) {
                    delegate.onItemCheckChange(value, this.index);
                }
            });
        }

        @Override
        public void setChecked(boolean checked) {
            // Unlike a click, this does not notify the delegate.
            this.checked = checked;
            updateColors();
        }

        @Override
        public boolean isChecked() {
            return checked;
        }

        @Override
        public void toggle() {
            setChecked(!checked);
        }

        /**
         * Theme colors are read on every state change, so the tag picks up the current theme.
         */
        private void updateColors() {
            background.setColor(Theme.getColor(checked ? "key_global_light_color" : "graySection"));
            setTextColor(Theme.getColor(checked ? "windowBackgroundWhite" : "key_global_general_text_color"));
        }
    }
}
