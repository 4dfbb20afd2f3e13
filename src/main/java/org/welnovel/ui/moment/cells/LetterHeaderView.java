/*
 * Shows a single centered, gray, uppercase letter or styled text inside a header that is 54dp wide
 * and, by default, 40dp tall.
 */
package org.welnovel.ui.moment.cells;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.ui.components.LayoutHelper;

public class LetterHeaderView extends FrameLayout {

    private TextView letterView;

    public LetterHeaderView(Context context) {
        super(context);
        // Plain ViewGroup.LayoutParams are set here, before any parent is known.
        setLayoutParams(new ViewGroup.LayoutParams(AndroidUtilities.dp(54), AndroidUtilities.dp(40)));
        letterView = new TextView(getContext());
        letterView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        letterView.setTypeface(AndroidUtilities.getTypeface("fonts/rmedium.ttf"));
        letterView.setTextColor(0xFF808080);
        letterView.setGravity(Gravity.CENTER);
        addView(letterView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));
    }

    /**
     * The height is used as raw pixels while the width stays at 54dp, so callers must convert dp
     * themselves; the whole params object is replaced.
     */
    public void setHeight(int height){
        setLayoutParams(new ViewGroup.LayoutParams(AndroidUtilities.dp(54), height));
    }

    public void setText(SpannableStringBuilder builder){
        letterView.setText(builder);
    }

    public void setLetter(String letter){
        // toUpperCase uses the default locale, and a null letter throws before anything is shown.
        letterView.setText(letter.toUpperCase());
    }
}
