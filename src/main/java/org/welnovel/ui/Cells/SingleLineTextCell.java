/*
 * A fixed-height row holding one medium-weight label that stays on a single line and is cut off
 * with an ellipsis. The label wraps its content and is vertically centered against the start edge
 * for the reading direction, with 14dp side margins. It is exposed through getLabel for callers
 * who need more than setText.
 */
package org.welnovel.ui.Cells;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.LocaleController;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.components.LayoutHelper;

public class SingleLineTextCell extends FrameLayout {

    private TextView label;

    public SingleLineTextCell(Context context) {
        super(context);

        label = new TextView(context);
        label.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        label.setTextColor(Theme.getColor("chat_botSwitchToInlineText"));
        label.setTypeface(AndroidUtilities.getTypeface("fonts/rmedium.ttf"));
        // Single line, a one-line maximum and end ellipsizing together keep long text from
        // wrapping; its tail is replaced by an ellipsis instead.
        label.setSingleLine(true);
        label.setEllipsize(TextUtils.TruncateAt.END);
        label.setMaxLines(1);
        label.setGravity(LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT);
        addView(label, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, -2.0f, (LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.CENTER_VERTICAL, 14, 0, 14, 0));
    }

    public TextView getLabel(){
        return label;
    }

    public void setText(String text){
        label.setText(text);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the parent's width size as EXACTLY and replaces any parent height with 36dp, so
        // the label is centered within 36dp.
        super.onMeasure(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(36), MeasureSpec.EXACTLY));
    }
}
