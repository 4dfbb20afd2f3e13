/*
 * Stacks three layers in one frame: a themed placeholder with a centered tinted logo, a full-size
 * image view, and a small hint pill near the top that starts hidden. The image view is added after
 * the placeholder, so it draws above it. The bitmap setter and hint toggle act on these children.
 * The source view and initial translation are only stored here and returned by their getters.
 */
package org.welnovel.ui.myviews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.R;
import org.welnovel.messenger.LocaleController;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.components.BackupImageView;
import org.welnovel.ui.components.LayoutHelper;

public class MediaPreviewView extends FrameLayout {

    private Point initTranslation;
    private View sourceView;
    private FrameLayout placeholderLayout;
    public BackupImageView imageView;
    private TextView hintView;

    public MediaPreviewView(@NonNull Context context) {
        super(context);

        placeholderLayout = new FrameLayout(context);
        placeholderLayout.setBackgroundColor(Theme.getColor("key_album_photo_default_thumb_layout_bg_color"));
        addView(placeholderLayout, LayoutHelper.createFrame(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        ImageView placeholderView = new ImageView(context);
        placeholderView.setColorFilter(Theme.getColor("key_album_photo_default_thumb_icon_color"));
        placeholderView.setImageResource(R.drawable.icon_logo);
        placeholderLayout.addView(placeholderView, LayoutHelper.createFrame(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        imageView = new BackupImageView(context);
        addView(imageView, LayoutHelper.createFrame(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        hintView = new TextView(context);
        // The hint is centered horizontally with a 5dp top margin; the settings below make it a
        // 10dp white label with 10dp side and 7.5dp vertical padding inside a rounded backing.
        addView(hintView,  LayoutHelper.createFrame(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.TOP, 0, 5f, 0, 0));
        hintView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        hintView.setVisibility(GONE);
        hintView.setTextColor(Color.WHITE);
        hintView.setGravity(Gravity.CENTER);
        hintView.setPadding(AndroidUtilities.dp(10f), AndroidUtilities.dp(7.5f), AndroidUtilities.dp(10f), AndroidUtilities.dp(7.5f));
        hintView.setText(LocaleController.getString("SendByRelease", R.string.SendByRelease));
        GradientDrawable background = new GradientDrawable();
        // Alpha 45 of 255, about 18 percent opacity, gives a faint dark-gray backing behind the
        // white text, with corners rounded at 19dp.
        background.setColor(Color.argb(45, 50, 50, 50));
        background.setCornerRadius(AndroidUtilities.dp(19));
        hintView.setBackground(background);
    }

    public Point getInitTranslation() {
        return initTranslation;
    }

    public View getSourceView() {
        return sourceView;
    }

    public void setBitmap(Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
    }

    public void setInitTranslation(Point point) {
        initTranslation = point;
    }

    public void setAngle(int angle) {
    }

    public void setSourceView(View view) {
        sourceView = view;
    }

    public void setHintVisible(boolean visible) {
        // GONE takes the hint out of layout as well as out of sight; VISIBLE brings it back at the
        // top-center position set in the constructor.
        if (visible)
            hintView.setVisibility(View.VISIBLE);
        else
            hintView.setVisibility(GONE);
    }
}
