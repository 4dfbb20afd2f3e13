/*
 * Builds a list row with a date label in a fixed 76 dp left column and a tappable camera tile to
 * its right. The constructor calls setDate once to build the date text, and callers may call it
 * again to refresh it. Taps on the tile go to the optional CameraDelegate, and colours are read
 * from theme keys when the views are built.
 */
package org.welnovel.ui.moment.cells;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import androidx.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.ApplicationLoader;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.R;
import org.welnovel.tgnet.ConnectionsManager;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.components.LayoutHelper;
import org.welnovel.ui.moment.componets.DateTextView;

public class CameraCell extends FrameLayout {

    private CameraDelegate delegate;
    private final DateTextView dateTextView ;
    private ImageView cameraImage;
    private  Context mContext;

    public void setDelegate(CameraDelegate delegate) {
        this.delegate = delegate;
    }

    public void setDate(){

        // In Chinese locales the label is the localised word for today; otherwise it is the
        // current time from ConnectionsManager formatted with formatPostMonth.
        String today = LocaleController.isZH ? LocaleController.getString("today",R.string.Today)
                : LocaleController.getInstance().formatPostMonth.format(ConnectionsManager.getInstance().getCurrentTimeMillis());

        // enlarge the whole word in Chinese, otherwise only the first two characters
        SpannableStringBuilder sb = new SpannableStringBuilder(today);
        // The span gives px40 size and the black theme colour to the whole word in Chinese, or
        // only to characters 0 and 1 otherwise, while the remaining characters keep the px28 size
        // set in the constructor; setSpan throws if the formatted text is shorter than two
        // characters.
        sb.setSpan(new TextAppearanceSpan(null, 0, (int) ApplicationLoader.applicationContext
                .getResources().getDimension(R.dimen.px40), ColorStateList.valueOf(
                Theme.getColor("moment_blackTextColor")), null), 0, LocaleController.isZH?today.length():2,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        dateTextView.setContent(sb);
        dateTextView.setDate();
    }

    public CameraCell(@NonNull Context context) {
        super(context);
        mContext = context;

        FrameLayout leftContainer = new FrameLayout(context);
        addView(leftContainer, LayoutHelper.createFrame(76, LayoutHelper.MATCH_PARENT, Gravity.LEFT));
        dateTextView = new DateTextView(mContext);
        leftContainer.addView(dateTextView,LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT
                , Gravity.CENTER_HORIZONTAL, 0, 0, 0, 0));

        dateTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.getResources().getDimension(R.dimen.px28));
        dateTextView.setGravity(Gravity.CENTER);
        dateTextView.setTextColor(Theme.getColor("moment_blackTextColor"));
        // Runs only after the base size, gravity and colour are set, so the span's larger size
        // takes effect on top of them for the styled characters.
        setDate();

        FrameLayout rightContainer = new FrameLayout(mContext);
        // The right container starts at a 76 dp left margin, matching the left column's width so
        // the two do not overlap.
        addView(rightContainer, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT
                , Gravity.LEFT, 76, 0, 0, 0));

        // Leaves 5 dp on every side of the 61 dp tile.
        rightContainer.setPadding(AndroidUtilities.dp(5),AndroidUtilities.dp(5),AndroidUtilities.dp(5),AndroidUtilities.dp(5));
        cameraImage = new ImageView(mContext);
        rightContainer.addView(cameraImage,LayoutHelper.createFrame(61, 61,Gravity.CENTER_VERTICAL));
        // This background is replaced further down by setBackgroundDrawable with a round-rect
        // drawable of radius 0.
        cameraImage.setBackgroundResource(R.drawable.float_view_bg);
        cameraImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        Drawable drawable = mContext.getResources().getDrawable(R.drawable.photo_w);
        // MULTIPLY tints the photo icon with the album camera icon theme colour.
        drawable.setColorFilter(new PorterDuffColorFilter(Theme.getColor("moment_albumCameraIconColor"), PorterDuff.Mode.MULTIPLY));
        cameraImage.setImageDrawable(drawable);
        cameraImage.setBackgroundDrawable(Theme.createRoundRectDrawable(0, Theme.getColor("moment_albumBackgroundIconColor")));
        cameraImage.setOnClickListener(new OnClickListener() {
            @Override public void onClick(View v) {
                // Taps do nothing until a delegate has been set.
                if (delegate != null) {
                    delegate.onClickImage();
                }
            }
        });

    }

    public interface CameraDelegate {
        void onClickImage();
    }
}
