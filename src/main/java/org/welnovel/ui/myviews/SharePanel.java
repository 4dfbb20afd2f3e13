package org.welnovel.ui.myviews;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import org.welnovel.messenger.R;

/**
 * The share sheet with a preview row on top: the text and image being shared. The grid of targets
 * and the cancel button are WebShareView's.
 */
public class SharePanel extends WebShareView {

    private boolean hasText;
    private boolean hasImage;

    public SharePanel(Context context, String[] items, Drawable[] icons, OnClickListener[] clickListeners, boolean hiddenCancelBtn) {
        super(context, items, icons, clickListeners, hiddenCancelBtn);
    }

    public void setOnCancelListener(WebShareViewCancelDelegate listener) {
        setCancelDelegate(listener);
    }

    public void setShareText(String text) {
        hasText = !TextUtils.isEmpty(text);
        setTitle(text);
        if (hasText) {
            findViewById(R.id.tvTitle).setVisibility(VISIBLE);
            previewRow().setVisibility(VISIBLE);
        }
    }

    public void setShareImage(Drawable image) {
        hasImage = image != null;
        setTitleIcon(image);
        if (hasImage) {
            findViewById(R.id.ivIcon).setVisibility(VISIBLE);
            previewRow().setVisibility(VISIBLE);
        }
    }

    /**
     * Collapses the parts of the preview row that have nothing to show, and the row when both are
     * empty; a later text or image shows its part again.
     */
    public void hide() {
        findViewById(R.id.tvTitle).setVisibility(hasText ? VISIBLE : GONE);
        findViewById(R.id.ivIcon).setVisibility(hasImage ? VISIBLE : GONE);
        previewRow().setVisibility(hasText || hasImage ? VISIBLE : GONE);
    }

    private View previewRow() {
        return findViewById(R.id.layoutTitle);
    }
}
