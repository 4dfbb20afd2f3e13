package org.welnovel.ui.Cells;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.FrameLayout;

import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.components.BackupImageView;
import org.welnovel.ui.components.LayoutHelper;

/**
 * A sticker in a grid, shown by its thumb.
 */
public class StickerEmojiCell extends FrameLayout {

    private final BackupImageView imageView;
    private TLRPC.Document sticker;

    public StickerEmojiCell(Context context) {
        super(context);
        imageView = new BackupImageView(context);
        imageView.setAspectFit(true);
        addView(imageView, LayoutHelper.createFrame(66, 66, Gravity.CENTER));
    }

    public TLRPC.Document getSticker() {
        return sticker;
    }

    /**
     * The grids that use this cell pass showEmoji false: no emoji is drawn over the sticker.
     */
    public void setSticker(TLRPC.Document document, boolean showEmoji) {
        sticker = document;
        if (document != null && document.thumb != null) {
            imageView.setImage(document.thumb, null, (Drawable) null);
        } else {
            imageView.setImageDrawable(null);
        }
    }
}
