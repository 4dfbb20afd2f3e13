package org.welnovel.ui.components;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.Checkable;
import android.widget.FrameLayout;

import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.ActionBar.Theme;

/**
 * One tab of a tab strip: an icon, or the cover of a sticker set, on a background that marks the
 * checked tab.
 */
public class MainTabItemView extends FrameLayout implements Checkable {

    private final BackupImageView imageView;
    private boolean checked;

    public MainTabItemView(Context context) {
        super(context);
        imageView = new BackupImageView(context);
        addView(imageView, LayoutHelper.createFrame(28, 28, android.view.Gravity.CENTER));
    }

    public void setImage(Drawable drawable) {
        imageView.setImageDrawable(drawable);
    }

    /**
     * Shows the set's cover, or the thumb of its first sticker when it has no cover.
     */
    public void setImage(TLRPC.TL_messages_stickerSet set) {
        TLRPC.Document document = set.cover != null ? set.cover : set.documents.isEmpty() ? null : set.documents.get(0);
        if (document != null && document.thumb != null) {
            imageView.setImage(document.thumb, "28_28", (Drawable) null);
        } else {
            imageView.setImageDrawable(null);
        }
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        setBackgroundColor(checked ? (Theme.getColor("key_global_light_color") & 0x00ffffff) | 0x22000000 : 0);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }
}
