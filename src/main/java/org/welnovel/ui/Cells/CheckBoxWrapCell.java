/*
 * A centered row with an 18dp checkbox slot and a single-line, ellipsized label. The slot stacks a
 * square and a round checkbox. setCheckStyle picks which one is visible, while setChecked updates
 * both, so switching style keeps the state in step. isChecked and getCheckBox expose only the
 * square box.
 */
package org.welnovel.ui.Cells;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.components.CheckBoxRound;
import org.welnovel.ui.components.CheckBoxSquare;
import org.welnovel.ui.components.LayoutHelper;

public class CheckBoxWrapCell extends FrameLayout{

    private CheckBoxSquare checkBox;
    /**
     * The round box mirrors the square box's state and is shown only in style 1.
     */
    private CheckBoxRound roundCheckBox;
    private TextView textView;

    public CheckBoxWrapCell(Context context){
        super(context);


        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        addView(layout, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER));

        FrameLayout checkboxLayout = new FrameLayout(context);
        // The 17dp end margin is the gap between the checkbox slot and the label.
        layout.addView(checkboxLayout, LayoutHelper.createLinear(18, 18, Gravity.CENTER_VERTICAL, 0, 0, 17, 0));

        checkBox = new CheckBoxSquare(context);
        checkboxLayout.addView(checkBox, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));

        roundCheckBox = new CheckBoxRound(context);
        // The cell starts in style 0, square box visible.
        roundCheckBox.setVisibility(GONE);
        checkboxLayout.addView(roundCheckBox, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));


        textView = new TextView(context);
        textView.setTextColor(Theme.getColor("windowBackgroundWhiteBlackText"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        textView.setLines(1);
        textView.setMaxLines(1);
        textView.setTextAlignment(TEXT_ALIGNMENT_CENTER);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        layout.addView(textView, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT,
                Gravity.CENTER_VERTICAL));
    }

    public void setText(CharSequence text) {
        textView.setText(text);
    }
    /**
     * Takes a color value, not a resource id, and passes it straight to the TextView.
     */
    public void setTextColor(int colorid){
        textView.setTextColor(colorid);
    }

    /**
     * Only the square box can animate. The round box takes no animation flag and switches at once.
     */
    public void setChecked(boolean checked, boolean animated){
        checkBox.setChecked(checked, animated);
        roundCheckBox.setChecked(checked);
    }

    public void setTextSize(float size){
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
    }

    public boolean isChecked(){
        // Reads the square box only. It matches the round box as long as state changes go through
        // setChecked.
        return checkBox.isChecked();
    }

    public void setCheckStyle(int type){
        // Style 0 shows the square box and style 1 the round one. Any other value leaves
        // visibility unchanged.
        if(type == 0){
            roundCheckBox.setVisibility(GONE);
            checkBox.setVisibility(VISIBLE);
        }else if(type == 1){
            checkBox.setVisibility(GONE);
            roundCheckBox.setVisibility(VISIBLE);
        }
    }

    public TextView getTextView(){
        return textView;
    }

    public CheckBoxSquare getCheckBox() {
        return checkBox;
    }
}
