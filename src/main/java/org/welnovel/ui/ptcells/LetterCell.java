/*
 * A fixed-width cell showing one centered grey label in a medium typeface, either a single letter
 * or styled text. The constructor sets 54dp by 40dp layout params, and setCellHeight replaces only
 * the height.
 */
package org.welnovel.ui.ptcells;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.ui.components.LayoutHelper;

public class LetterCell extends FrameLayout {

    private TextView label;

    public LetterCell(Context context) {
        super(context);

        setLayoutParams(new ViewGroup.LayoutParams(AndroidUtilities.dp(54), AndroidUtilities.dp(40)));

        label = new TextView(getContext());
        label.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        label.setTypeface(AndroidUtilities.getTypeface("fonts/rmedium.ttf"));
        label.setTextColor(0xff808080);
        label.setGravity(Gravity.CENTER);
        addView(label, LayoutHelper.createFrame(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setCellHeight(int height) {
        // The width is converted from dp, but height is used as given, so callers pass pixels.
        setLayoutParams(new ViewGroup.LayoutParams(AndroidUtilities.dp(54), height));
    }

    public void setText(SpannableStringBuilder sequence) {
    	label.setText(sequence);
    }

    public void setLetter(String letter) {
        // Uppercases with the default locale; a null letter throws a NullPointerException.
        label.setText(letter.toUpperCase());
    }
}
