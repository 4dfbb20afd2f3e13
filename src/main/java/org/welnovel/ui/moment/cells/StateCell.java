/*
 * Builds a fixed-height row inside a FrameLayout. The row has a one-line title inside a horizontal
 * LinearLayout, a subtitle below it, a right-aligned value text, a small check box on the left and
 * an optional icon on the right. The setters fill these views and decide which are visible. They
 * also store a divider flag, which drives both the measured height and the bottom line drawn in
 * onDraw. setText and setTextAndIcon each overwrite that flag, so the last of them called decides
 * whether the divider appears.
 */
package org.welnovel.ui.moment.cells;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.R;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.components.GroupCreateCheckBox;
import org.welnovel.ui.components.LayoutHelper;

public class StateCell extends FrameLayout {

    private TextView textView;
    private TextView descView;
    private TextView listView;
    private boolean needDivider;
    private ImageView valueImageView;

    private GroupCreateCheckBox checkBox;

    /**
     * Child margins are in LayoutHelper units. The title row starts 50 from the left at top 6 and
     * the subtitle sits at top 26. That leaves the left 50 for the 25 by 25 check box placed at
     * 17.
     */
    public StateCell(Context context) {
        super(context);
        LinearLayout linearLayout = new LinearLayout(context);
        addView(linearLayout, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT,
                Gravity.LEFT | Gravity.TOP, 50, 6, 35, 0));
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);

        textView = new TextView(context);
        textView.setTextColor(Theme.getColor("state_itemTextColor"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.px28));
        textView.setLines(1);
        textView.setMaxLines(1);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        linearLayout.addView(textView, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.LEFT | Gravity.CENTER_VERTICAL, 0, 0, 0, 0));

        descView = new TextView(context);
        descView.setTextColor(Theme.getColor("sate_itemSubTextColor"));
        descView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.px24));
        descView.setLines(1);
        descView.setMaxLines(1);
        descView.setEllipsize(TextUtils.TruncateAt.END);
        descView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        addView(descView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.LEFT | Gravity.TOP, 50, 26, 50, 0));

        listView = new TextView(context);
        addView(listView, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.RIGHT, 150, 8, 30, 0));
        listView.setTextColor(Theme.getColor("state_itemTextColor"));
        listView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.px26));
        listView.setGravity(Gravity.RIGHT);
        listView.setEllipsize(TextUtils.TruncateAt.END);
        listView.setMaxLines(1);

        checkBox = new GroupCreateCheckBox(context);
        // The check box starts visible and checked. Only setText hides it, and only setChecked
        // changes its state afterwards.
        checkBox.setVisibility(VISIBLE);
        checkBox.setChecked(true, true);
        addView(checkBox, LayoutHelper.createFrame(25, 25, Gravity.TOP, 17, 10, 17, 0));

        valueImageView = new ImageView(context);
        valueImageView.setScaleType(ImageView.ScaleType.CENTER);
        // The icon stays hidden until setTextAndIcon receives a non-zero resource id.
        valueImageView.setVisibility(INVISIBLE);
        addView(valueImageView, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.RIGHT | Gravity.CENTER_VERTICAL, 13, 0, 13, 0));

    }

    public void setChecked(boolean checked, boolean animation) {
        checkBox.setChecked(checked, animation);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The super call measures the children first, then the cell's own height is overridden to
        // 48 dp. One extra pixel is added when a divider is needed, so the line at getHeight() - 1
        // sits below the content.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, AndroidUtilities.dp(48) + (needDivider ? 1 : 0));
    }

    public void setTextColor(int color) {
        textView.setTextColor(color);
    }

    /**
     * Shows a title only: hides the check box and the icon, and leaves the subtitle and value text
     * as they were. setWillNotDraw(!divider) lets the FrameLayout skip onDraw when there is no
     * line to paint.
     */
    public void setText(String text, boolean divider) {
        textView.setText(text);
        checkBox.setVisibility(INVISIBLE);
        valueImageView.setVisibility(INVISIBLE);
        needDivider = divider;
        setWillNotDraw(!divider);
    }

    public void setTextSize(int pix) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, pix);
    }

    /**
     * A resId of 0 hides the icon instead of loading a resource; any other value is shown with
     * CENTER scaling. The check box keeps whatever visibility it had.
     */
    public void setTextAndIcon(String text, String desc, int resId, boolean divider) {
        textView.setText(text);
        descView.setText(desc);
        if (resId != 0) {
            valueImageView.setVisibility(VISIBLE);
            valueImageView.setImageResource(resId);
        } else {
            valueImageView.setVisibility(INVISIBLE);
        }
        needDivider = divider;
        setWillNotDraw(!divider);
    }


    public void setList(String text) {
        listView.setText(text);
        listView.setGravity(Gravity.RIGHT);
        // Re-applies the draw flag from the stored divider value, so setting the value text never
        // changes whether the line is drawn.
        setWillNotDraw(!needDivider);
    }

    public void setListViewVis(boolean isVisiable) {
        // GONE rather than INVISIBLE, so a hidden value text takes no space in the layout.
        listView.setVisibility(isVisiable ? VISIBLE : GONE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (needDivider) {
            // The line spans the width inside the padding on the last pixel row, which is the
            // extra pixel onMeasure adds.
            canvas.drawLine(getPaddingLeft(), getHeight() - 1, getWidth() - getPaddingRight(), getHeight() - 1, Theme.dividerPaint);
        }
    }
}
