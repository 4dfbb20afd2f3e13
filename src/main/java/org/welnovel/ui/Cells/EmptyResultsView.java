/*
 * Fills a 58dp-high row with either a loading indicator or a localized no-result message, both
 * centred on the same spot; setLoadingVisible swaps which one shows.
 */
package org.welnovel.ui.Cells;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.R;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.components.LayoutHelper;
import org.welnovel.ui.myviews.LoadingView2;

public class EmptyResultsView extends FrameLayout {
    private TextView emptyTextView;
    private LoadingView2 loadingView;

    public EmptyResultsView(Context context) {
        super(context);

        loadingView = new LoadingView2(context);
        addView(loadingView, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER));

        emptyTextView = new TextView(context);
        emptyTextView.setTextColor(Theme.getColor("windowBackgroundWhiteGrayText3"));
        emptyTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        emptyTextView.setText(LocaleController.getString("NoResult", R.string.NoResult));
        addView(emptyTextView, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setLoadingVisible(boolean value) {
        // INVISIBLE rather than GONE keeps both children measured, so switching between them never
        // changes the row's layout.
        loadingView.setVisibility(value ? VISIBLE : INVISIBLE);
        emptyTextView.setVisibility(value ? INVISIBLE : VISIBLE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is forced to exactly the parent's size and height to 58dp, whatever mode or height
        // the parent asks for.
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int padding = AndroidUtilities.dp(58);
        super.onMeasure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(padding, MeasureSpec.EXACTLY));
    }
}
