package org.welnovel.ui.components;

import android.graphics.drawable.Drawable;

import org.welnovel.messenger.Emoji;

/**
 * The picture of one reaction emoji, loaded from Emoji when first asked for; ChatInfoItems lists
 * one for each reaction a chat allows.
 */
public class StickerLoader {

    public final String emoticon;
    private Drawable drawable;

    public StickerLoader(String emoticon) {
        this.emoticon = emoticon;
    }

    public Drawable getDrawable() {
        if (drawable == null) {
            drawable = Emoji.getEmojiDrawable(emoticon);
        }
        return drawable;
    }
}
