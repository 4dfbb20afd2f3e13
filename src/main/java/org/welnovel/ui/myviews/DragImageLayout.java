/*
 * Stacks a photo preview over a placeholder: a themed background with a tinted logo sits
 * underneath, and a BackupImageView fills the same area on top. A small rounded hint label at the
 * top center can be shown or hidden. The layout also holds a source view and a starting
 * translation that callers set and read back; its own code does not use them.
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

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.R;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.components.BackupImageView;
import org.welnovel.ui.components.LayoutHelper;

public class DragImageLayout extends FrameLayout {
    public BackupImageView imageView;
    private FrameLayout defaultThumbLayout;
    private View sourceView;
    private Point initTranslation;
    private TextView hintTextView;

    public DragImageLayout(Context context) {
        super(context);
        // Added first, so it lies below the image view and shows wherever no image covers it.
        defaultThumbLayout = new FrameLayout(context);
        defaultThumbLayout.setBackgroundColor(Theme.getColor("key_album_photo_default_thumb_layout_bg_color"));
        addView(defaultThumbLayout, LayoutHelper.createFrame(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        ImageView defaultThumb = new ImageView(context);
        defaultThumb.setColorFilter(Theme.getColor("key_album_photo_default_thumb_icon_color"));
        defaultThumb.setImageResource(R.drawable.icon_logo);
        defaultThumbLayout.addView(defaultThumb, LayoutHelper.createFrame(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        imageView = new BackupImageView(context);
        addView(imageView, LayoutHelper.createFrame(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        hintTextView = new TextView(context);
        // The hint is added last so it draws above the image, centered at the top with a small top
        // margin.
        addView(hintTextView, LayoutHelper.createFrame(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER, 0, 5, 0, 0));

        hintTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f);
        // Hidden until showHint(true) is called.
        hintTextView.setVisibility(GONE);
        hintTextView.setTextColor(0xffffffff);
        hintTextView.setGravity(Gravity.CENTER);
        hintTextView.setPadding(AndroidUtilities.dp(10), AndroidUtilities.dp(7.5f), AndroidUtilities.dp(10), AndroidUtilities.dp(7.5f));
        hintTextView.setText(LocaleController.getString("SendByRelease", R.string.SendByRelease));
        // A mostly transparent dark pill with rounded corners sits behind the white hint text.
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.argb(45, 50, 50, 50));
        background.setCornerRadius(AndroidUtilities.dp(19));
        hintTextView.setBackground(background);
    }

    /**
     * Replaces whatever the image view held with this bitmap.
     */
    public void setImage(Bitmap originalBitmap) {
        imageView.setImageBitmap(originalBitmap);
    }

    public void showHint(boolean show) {
        if (show) {
            hintTextView.setVisibility(VISIBLE);
        } else {
            hintTextView.setVisibility(GONE);
        }
    }

    public View getSourceView() {
        return sourceView;
    }

    public void setSourceView(View sourceView) {
        this.sourceView = sourceView;
    }

    public void setOrientation(int degree) {
    }

    public Point getInitTranslation() {
        return initTranslation;
    }

    public void setInitTranslation(Point initTranslation) {
        this.initTranslation = initTranslation;
    }
}
