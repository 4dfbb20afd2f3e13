/*
 * Square-ish section header cell showing one grey, centered letter or pre-styled text. Its width
 * is fixed at 54 dp, and its height starts at 40 dp until setCellHeight replaces it.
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

public class LetterSectionCell2 extends FrameLayout {

    private TextView textView;

    public LetterSectionCell2(Context context) {
        super(context);

        setLayoutParams(new ViewGroup.LayoutParams(AndroidUtilities.dp(54), AndroidUtilities.dp(40)));

        textView = new TextView(getContext());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        textView.setTypeface(AndroidUtilities.getTypeface("fonts/rmedium.ttf"));
        textView.setTextColor(0xff808080);
        textView.setGravity(Gravity.CENTER);
        addView(textView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));
    }

    /**
     * Upper-cases with the default locale; a null letter throws NullPointerException.
     */
    public void setLetter(String letter) {
        textView.setText(letter.toUpperCase());
    }

    public void setLetter(SpannableStringBuilder spannableStringBuilder) {
        textView.setText(spannableStringBuilder);
    }

    /**
     * The height is taken as raw pixels, unlike the 40 dp default, so callers must convert dp
     * themselves.
     */
    public void setCellHeight(int height) {
        setLayoutParams(new ViewGroup.LayoutParams(AndroidUtilities.dp(54), height));
    }
}
