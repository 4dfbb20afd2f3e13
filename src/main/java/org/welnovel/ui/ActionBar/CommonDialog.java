/*
 * Builds a message dialog from a view-binding layout whose two bottom buttons report taps to one
 * listener, or close the dialog when no listener is set. Each setter that can change what is shown
 * (title, image, single mode) ends in update(), which works out every visibility again from the
 * title text, imageResId and negativeSingle.
 */
package org.welnovel.ui.ActionBar;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import org.welnovel.messenger.databinding.CommonDialogBinding;

/**
 * A message dialog with an optional title and image and a bottom row of a negative and a positive
 * button. In single mode only the negative button shows.
 */
public class CommonDialog extends Dialog {

    public interface OnClickBottomListener {
        void onPositiveClick();

        void onNegativeClick();
    }

    /**
     * Generated binding for the dialog layout; its fields are the layout's views, created once in
     * the constructor and never replaced.
     */
    private final CommonDialogBinding binding;
    private OnClickBottomListener onClickBottomListener;
    private boolean negativeSingle;
    private int imageResId;

    public CommonDialog(Context context) {
        super(context);
        // Must run before setContentView, because Android rejects window features requested after
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = CommonDialogBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        // Without a listener a button just closes the dialog.
        binding.positive.setOnClickListener(v -> {
            // A set listener takes over both buttons completely, so the dialog stays open unless
            // the listener itself calls dismiss().
            if (onClickBottomListener != null) {
                onClickBottomListener.onPositiveClick();
            } else {
                dismiss();
            }
        });
        binding.negtive.setOnClickListener(v -> {
            if (onClickBottomListener != null) {
                onClickBottomListener.onNegativeClick();
            } else {
                dismiss();
            }
        });
        // Runs before any setter, so a new dialog hides its empty title and its image (imageResId
        // is still 0) and shows both buttons.
        update();
    }

    public void setOnClickBottomListener(OnClickBottomListener listener) {
        onClickBottomListener = listener;
    }

    @Override
    public void setTitle(CharSequence title) {
        binding.title.setText(title);
        update();
    }

    public void setMessage(String message) {
        // No update() here: this class never changes the message view's visibility.
        binding.message.setText(message);
    }

    public void setImageResId(int resId) {
        // Stored first because update() decides the image's visibility from this field, not from
        // the view; passing 0 hides the image again.
        imageResId = resId;
        binding.image.setImageResource(resId);
        update();
    }

    public void setPositive(String text) {
        binding.positive.setText(text);
    }

    public void setNegtive(String text) {
        binding.negtive.setText(text);
    }

    public void setBackgroundColor(int color) {
        binding.background.setBackgroundColor(color);
    }

    public void setBunttonTextColor(int color) {
        binding.positive.setTextColor(color);
        binding.negtive.setTextColor(color);
    }

    public void setMessageTextColor(int color) {
        binding.message.setTextColor(color);
    }

    public void setDividerColor(int color) {
        binding.columnLine.setBackgroundColor(color);
        binding.columnLineLevel.setBackgroundColor(color);
    }

    public void setNegativeSingle(boolean single) {
        negativeSingle = single;
        update();
    }

    /**
     * Leaves single mode; update() then shows the positive button again.
     */
    public void cancelSingle() {
        negativeSingle = false;
    }

    public TextView getMessageTv() {
        return binding.message;
    }

    /**
     * Shows the title and image only when set, and the positive button unless in single mode.
     */
    public void update() {
        // Visibility follows the title view's current text, so a title cleared with setTitle("")
        // or null is hidden again.
        binding.title.setVisibility(TextUtils.isEmpty(binding.title.getText()) ? View.GONE : View.VISIBLE);
        binding.image.setVisibility(imageResId != 0 ? View.VISIBLE : View.GONE);
        // columnLineLevel is hidden together with the positive button, so that divider shows only
        // while both buttons do.
        binding.positive.setVisibility(negativeSingle ? View.GONE : View.VISIBLE);
        binding.columnLineLevel.setVisibility(negativeSingle ? View.GONE : View.VISIBLE);
    }
}
