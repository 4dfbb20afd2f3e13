package org.welnovel.ui.components;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.util.Consumer;

import org.welnovel.messenger.AndroidUtilities;

/**
 * The setters that the generated bindings call for the app's own attributes. Data binding hands
 * in null for a value that is not set yet, so a null drawable, url or click clears the view's.
 * The Kotlin adapters in BindingAdapter.kt that do the same work call these.
 */
public class BindingAdapters {

    public static void setBackgroundColor(View view, int color) {
        view.setBackgroundColor(color);
    }

    public static void bindBackground(View view, int color) {
        setBackgroundColor(view, color);
    }

    public static void applyColor(View view, int color) {
        setBackgroundColor(view, color);
    }

    public static void setBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }

    public static void setBackgroundDrawable(View view, Drawable drawable) {
        setBackground(view, drawable);
    }

    public static void setSelectorBackground(View view, Drawable drawable) {
        setBackground(view, drawable);
    }

    public static void setImageDrawable(ImageView imageView, Drawable drawable) {
        imageView.setImageDrawable(drawable);
    }

    public static void bindImageDrawable(ImageView imageView, Drawable drawable) {
        setImageDrawable(imageView, drawable);
    }

    public static void setIcon(ImageView imageView, Drawable drawable) {
        setImageDrawable(imageView, drawable);
    }

    public static void setDrawable(ImageView imageView, Drawable drawable) {
        setImageDrawable(imageView, drawable);
    }

    /**
     * Puts the drawable at the end of the text; the other three compound drawables stay.
     */
    public static void setDrawable(TextView textView, Drawable drawable) {
        Drawable[] drawables = textView.getCompoundDrawablesRelative();
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawables[0], drawables[1], drawable, drawables[3]);
    }

    /**
     * An empty url clears the current image.
     */
    public static void setImageUrl(BackupImageView imageView, String url) {
        if (TextUtils.isEmpty(url)) {
            imageView.setImage((String) null, null, null);
            return;
        }
        imageView.setRoundRadius(AndroidUtilities.dp(6f));
        imageView.setImage(url, null, null);
    }

    public static void loadImage(BackupImageView imageView, String url) {
        setImageUrl(imageView, url);
    }

    public static void setPicUrl(BackupImageView imageView, String url) {
        setImageUrl(imageView, url);
    }

    public static void setImage(BackupImageView imageView, String url) {
        setImageUrl(imageView, url);
    }

    /**
     * Shown behind the image, so it shows until the image has loaded over it.
     */
    public static void setPlaceholder(BackupImageView imageView, int resId) {
        imageView.setBackgroundResource(resId);
    }

    public static void setPadding(View view, int padding) {
        view.setPadding(padding, padding, padding, padding);
    }

    public static void setOnClick(View view, Consumer<View> click) {
        view.setOnClickListener(click != null ? v -> click.accept(view) : null);
    }

    public static void setClick(View view, Consumer<View> click) {
        setOnClick(view, click);
    }
}
