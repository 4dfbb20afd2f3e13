/*
 * Draws a fixed attribution line: the text "Powered by", a logo image and a name text, side by
 * side in a LinearLayout centered in a 56dp-high row. All three share the
 * windowBackgroundWhiteGrayText3 theme color; the logo gets it through a MULTIPLY color filter.
 * Nothing in the row can be changed after construction.
 */
package org.welnovel.ui.Cells;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.R;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.components.LayoutHelper;

public class FoursquareAttributionCell extends FrameLayout {

    private TextView poweredByView;
    private TextView nameView;
    private ImageView logoView;

    public FoursquareAttributionCell(Context context) {
        super(context);

        // LinearLayout defaults to horizontal orientation, so the three children sit in one row in
        // the order they are added.
        LinearLayout linearLayout = new LinearLayout(context);
        addView(linearLayout, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER));

        poweredByView = new TextView(context);
        poweredByView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        poweredByView.setTextColor(Theme.getColor("windowBackgroundWhiteGrayText3"));
        poweredByView.setText("Powered by");
        linearLayout.addView(poweredByView, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT));

        logoView = new ImageView(context);
        logoView.setImageResource(R.drawable.foursquare);
        logoView.setColorFilter(new PorterDuffColorFilter(Theme.getColor("windowBackgroundWhiteGrayText3"), PorterDuff.Mode.MULTIPLY));
        // The 2dp top padding shifts the logo down relative to the text beside it.
        logoView.setPadding(0, AndroidUtilities.dp(2.0f), 0, 0);
        // The logo gets a fixed 35dp width, while its height wraps the drawable.
        linearLayout.addView(logoView, LayoutHelper.createLinear(35, LayoutHelper.WRAP_CONTENT));

        nameView = new TextView(context);
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        nameView.setTextColor(Theme.getColor("windowBackgroundWhiteGrayText3"));
        nameView.setText("Foursquare");
        linearLayout.addView(nameView, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is fixed at 56dp; width takes the parent's size exactly.
        super.onMeasure(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(56.0f), MeasureSpec.EXACTLY));
    }
}
