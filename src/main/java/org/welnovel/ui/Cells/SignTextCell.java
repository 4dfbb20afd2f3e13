/*
 * Row with a title on the left and a SignTextView on the right. The signature view stays invisible
 * until setSignature supplies text, and callers can reach it through getSignatureTextView.
 */
package org.welnovel.ui.Cells;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.Emoji;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.components.LayoutHelper;
import org.welnovel.ui.myviews.setting.SignTextView;

public class SignTextCell extends FrameLayout {

    private SignTextView signatureTextView;

    private TextView titleView;

    public SignTextCell(Context context) {
        super(context);

        titleView = new TextView(context);
        titleView.setTextSize(15);
        titleView.setTextColor(Theme.getColor("windowBackgroundWhiteBlackText"));
        titleView.setGravity(Gravity.CENTER_VERTICAL);
        addView(titleView, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, 40, Gravity.LEFT, 20, 0, 0, 0));

        FrameLayout signLayout = new FrameLayout(context);

        signatureTextView = new SignTextView(context);
        // INVISIBLE rather than GONE keeps the view in layout, so the row does not shift when
        // setSignature later shows it.
        signatureTextView.setVisibility(View.INVISIBLE);
        signatureTextView.setTextSize(15);
        signatureTextView.setTextColor(Theme.getColor("text_functional"));
        signLayout.addView(signatureTextView, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.RIGHT, 0, 0, 0, 0));

        // The signature has its own frame, 278 wide, right-aligned and vertically centred, which
        // bounds how far it can reach toward the title.
        addView(signLayout, LayoutHelper.createFrame(278, LayoutHelper.WRAP_CONTENT, Gravity.RIGHT | Gravity.CENTER_VERTICAL, 0, 9.5f, 20, 12));
    }

    public void setText(CharSequence text) {
        titleView.setText(text);
    }

    public SignTextView getSignatureTextView() {
        return signatureTextView;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is taken exactly from the parent. Height is left UNSPECIFIED with a 40dp hint, so
        // the cell's height comes from its children.
        super.onMeasure(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(40), MeasureSpec.UNSPECIFIED));
    }

    public void setSignature(String signature) {
        signatureTextView.setVisibility(View.VISIBLE);
        // Emoji are swapped for inline images sized 20dp, using the dialog message paint's font
        // metrics, before the text is set.
        CharSequence emoji = Emoji.replaceEmoji(signature, Theme.dialogs_messagePaint.getFontMetricsInt(), AndroidUtilities.dp(20), false);
        signatureTextView.setMText(emoji);
    }
}
