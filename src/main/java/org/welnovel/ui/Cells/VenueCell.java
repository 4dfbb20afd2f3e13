/*
 * Lays out one venue row: a round 40dp image on the start side, with the title above the address,
 * both single-line and ellipsized. setVenue and setVenueWithIcon both fill the texts and the
 * divider state through setTexts, and differ only in where the image comes from, a URL to load or
 * a drawable resource. The row is 56dp high, plus one pixel when a divider is wanted, and onDraw
 * draws that divider in the extra pixel.
 */
package org.welnovel.ui.Cells;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.LocaleController;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.components.BackupImageView;
import org.welnovel.ui.components.LayoutHelper;

/**
 * A place in a list of nearby venues: its icon, its name and its address.
 */
public class VenueCell extends FrameLayout {

    private final BackupImageView imageView;
    private final TextView nameTextView;
    private final TextView addressTextView;
    private boolean needDivider;

    public VenueCell(Context context) {
        super(context);
        imageView = new BackupImageView(context);
        imageView.setRoundRadius(AndroidUtilities.dp(20));
        // Both horizontal margins are 17dp, so the same values work whichever side the RTL gravity
        // puts the image on.
        addView(imageView, LayoutHelper.createFrame(40, 40, (LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.TOP, 17, 8, 17, 0));

        nameTextView = new TextView(context);
        nameTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        nameTextView.setTextColor(Theme.getColor("windowBackgroundWhiteBlackText"));
        nameTextView.setSingleLine(true);
        nameTextView.setEllipsize(TextUtils.TruncateAt.END);
        nameTextView.setGravity(LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT);
        // The 72dp start margin clears the 17dp margin plus the 40dp image; the name sits 7dp from
        // the top and the address below it at 31dp.
        addView(nameTextView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, (LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.TOP, LocaleController.isRTL ? 16 : 72, 7, LocaleController.isRTL ? 72 : 16, 0));

        addressTextView = new TextView(context);
        addressTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        addressTextView.setTextColor(Theme.getColor("windowBackgroundWhiteGrayText3"));
        addressTextView.setSingleLine(true);
        addressTextView.setEllipsize(TextUtils.TruncateAt.END);
        addressTextView.setGravity(LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT);
        addView(addressTextView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, (LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.TOP, LocaleController.isRTL ? 16 : 72, 31, LocaleController.isRTL ? 72 : 16, 0));
    }

    /**
     * icon is the url of the venue's category icon, or null for none.
     */
    public void setVenue(TLRPC.Venue venue, String icon, boolean divider) {
        setTexts(venue, divider);
        if (icon != null) {
            // Only the URL is passed, with no filter string and no placeholder drawable.
            imageView.setImage(icon, null, null);
        } else {
            // The image is cleared so a reused row does not keep the previous venue's icon.
            imageView.setImageDrawable(null);
        }
    }

    public void setVenueWithIcon(TLRPC.Venue venue, int iconResId, boolean divider) {
        setTexts(venue, divider);
        imageView.setImageResource(iconResId);
    }

    private void setTexts(TLRPC.Venue venue, boolean divider) {
        nameTextView.setText(venue.title);
        addressTextView.setText(venue.address);
        needDivider = divider;
        // Drawing is switched on only when there is a divider to paint, so rows without one skip
        // onDraw entirely.
        setWillNotDraw(!divider);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The extra pixel holds the divider line; for example, at 2x density a row with a divider
        // is 112 + 1 = 113 px.
        super.onMeasure(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(56) + (needDivider ? 1 : 0), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (needDivider) {
            // The line is drawn on the bottom pixel row, starting 72dp in from the start side so
            // it aligns with the texts.
            canvas.drawLine(LocaleController.isRTL ? 0 : AndroidUtilities.dp(72), getHeight() - 1, getWidth() - (LocaleController.isRTL ? AndroidUtilities.dp(72) : 0), getHeight() - 1, Theme.dividerPaint);
        }
    }
}
