/*
 * Emoji popup opened by a long press in the EmojiPanel grid; it reaches the panel through the
 * EmojiItemTouchListener that created it. It uses the panel's selectPos as bounds only while a
 * picker load animation runs. It also runs the panel's dismissParentDialog after a choice and
 * clears the panel's emojiSelector when dismissed.
 */
package org.welnovel.ui;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import org.welnovel.ui.ActionBar.Theme;

class EmojiSelectorPopup extends EmojiPanel.EmojiPopup {

    final EmojiItemTouchListener listener;

    EmojiSelectorPopup(EmojiItemTouchListener listener, Context context, Runnable dismissParentDialog, View parentDlg, EmojiPanel.EmojiCell emoji, Theme.ResourcesProvider resourcesProvider) {
        // EmojiPopup is an inner class of EmojiPanel, so its constructor is invoked on the panel
        // instance the listener holds.
        listener.contentPanel.super(context, dismissParentDialog, parentDlg, emoji, resourcesProvider);
        this.listener = listener;
    }

    @Override
    protected boolean getPopupBounds(Rect rect) {
        // Returning false means no bounds were supplied and rect is left as it was.
        if (listener.contentPanel.pickerLoadAnimator != null && listener.emojiX != null) {
            rect.set(listener.contentPanel.selectPos);
            return true;
        }
        return false;
    }

    @Override
    protected void onSelected(Integer d) {
        // The parent dialog closes only for a non-null selection and only when the panel has a
        // dismiss action.
        if (d != null && listener.contentPanel.dismissParentDialog != null) {
            listener.contentPanel.dismissParentDialog.run();
        }
    }

    @Override
    protected void onConfirmed(Integer d) {
        // Confirming only records an emoji interaction on the panel.
        listener.contentPanel.onEmojiInteraction();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Clears the panel's reference so it no longer points at the closed popup.
        listener.contentPanel.emojiSelector = null;
    }
}
