/*
 * Long-press handling for emoji grid cells in an EmojiPanel, plus a fade-out for the picker
 * preview it opens. The int type chooses the branch. For types 1 and 8 a press either sends the
 * emoji at once or makes the cell the panel's pickerView and loads a preview. Types 0, 12, 9 and
 * 10 instead open an EmojiSelectorPopup, which is kept in the panel's emojiSelector. Picker state
 * lives in panel fields (pickerView, pickerProgress, pickerViewSendedAnimation) that onItemTouch
 * resets and animateOut drives back to zero, so animateOut only acts after onItemTouch has set
 * pickerView.
 */
package org.welnovel.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.HapticFeedbackConstants;
import android.view.View;

import org.welnovel.messenger.query.MediaDataController;
import org.welnovel.messenger.UserConfig;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.components.AnimationInterpolators;
import org.welnovel.ui.components.StickerLoader;
import org.welnovel.ui.components.RecyclerListView;

class EmojiItemTouchListener implements RecyclerListView.OnItemTouchListener {

    final EmojiPanel contentPanel;
    final Context context;
    /**
     * Selects the branch in onItemTouch; 11 and 13 never handle a press, and any value outside the
     * listed ones falls through to false.
     */
    final int type;
    /**
     * May be null; EmojiSelectorPopup only compares it against null when choosing popup bounds.
     */
    final Integer emojiX;
    final Theme.ResourcesProvider resourcesProvider;

    EmojiItemTouchListener(EmojiPanel contentPanel, int type, Context context, Theme.ResourcesProvider resourcesProvider, Integer emojiX) {
        this.contentPanel = contentPanel;
        this.type = type;
        this.context = context;
        this.resourcesProvider = resourcesProvider;
        this.emojiX = emojiX;

    }

    /**
     * Copies the animator's current float into pickerProgress; animateOut calls it on every frame,
     * so the value moves from its start down to 0.
     */
    private void applyAnimatedProgress(ValueAnimator animation) {
        contentPanel.pickerProgress = (Float) animation.getAnimatedValue();
    }

    @Override
    public boolean onItemTouch(View view, int position, float x, float y) {
        // Returning false leaves the touch unhandled, so these types show neither the picker nor
        // the popup.
        if (type == 11 || type == 13) {
            return false;
        }
        // The interaction call and haptic feedback come before the premium check, so both happen
        // even when the emoji is sent straight away.
        if (view instanceof EmojiPanel.EmojiCell && (type == 1 || type == 8)) {
            contentPanel.onEmojiInteraction();
            contentPanel.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
            EmojiPanel.EmojiCell cell = (EmojiPanel.EmojiCell) view;
            // A plain emoji on an account without premium is sent at once and no preview opens;
            // when the cell's emoji carries no document, StickerLoader.getDocument looks one up by
            // documentId before sending.
            if (!cell.isReaction && !UserConfig.getInstance(contentPanel.currentAccount).isPremium()) {
                TLRPC.Document mediaObject = cell.emoji.document;
                if (mediaObject == null)
                    mediaObject = StickerLoader.getDocument(contentPanel.currentAccount, cell.emoji.documentId);
                contentPanel.sendEmoji(cell, cell.emoji.documentId, mediaObject, null);
                return true;
            }

            // Resetting progress to 0 and the sent flag to false starts each preview fresh, even
            // if an earlier fade-out had set the flag.
            contentPanel.pickerView = cell;
            contentPanel.pickerProgress = 0;
            contentPanel.pickerViewSendedAnimation = false;
            if (cell.isReaction) {
                contentPanel.setPickerPreview(null);
                // Reactions are looked up by emoticon in the account's reactions map; with no
                // entry the preview stays cleared and pickerImage gets no new image.
                TLRPC.StickerDocument document = MediaDataController.getInstance(contentPanel.currentAccount).getReactionsMap().get(contentPanel.pickerView.reaction.emoticon);
                if (document != null)
                    contentPanel.pickerImage.setImage(document.select_animation, "60_60_pcache", null, "tgs", 0);
            } else
                contentPanel.setPickerPreview(new StickerLoader(4, contentPanel.currentAccount, contentPanel.pickerView.emoji.documentId));

            // Redraws the grid and refreshes the panel's views so the new pickerView state shows.
            contentPanel.emojiGridView.invalidate();
            contentPanel.updateViews();
            return true;
        } else if (view instanceof EmojiPanel.EmojiCell && (type == 0 || type == 12 || type == 9 || type == 10)) {
            // A cell with no emoji is left unhandled and no popup opens.
            if (((EmojiPanel.EmojiCell) view).emoji == null) {
                return false;
            }
            // The popup stays in emojiSelector until its dismiss sets the field back to null.
            contentPanel.emojiSelector = new EmojiSelectorPopup(this, context, contentPanel.dismissParentDialog, contentPanel, (EmojiPanel.EmojiCell) view, resourcesProvider);
            contentPanel.emojiSelector.show();
            // Any exception from haptic feedback is ignored so the press still counts as handled.
            try {
                view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS, 1);
            } catch (Exception ignore) {
            }
            return true;
        }
        return false;
    }

    @Override
    public void animateOut() {
        // Without an active pickerView there is nothing to fade out and no animator starts.
        if (contentPanel.pickerView != null) {
            contentPanel.pickerViewSendedAnimation = true;
            // Starts from the current progress rather than from 1, so a preview at 0.6 still takes
            // the full 150 ms to reach 0.
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(contentPanel.pickerProgress, 0).setDuration(150);
            valueAnimator.setInterpolator(AnimationInterpolators.DEFAULT);
            valueAnimator.addUpdateListener(valueAnimator1 -> applyAnimatedProgress(valueAnimator1));
            // End events go to EmojiAnimatorListener, which is handed this listener.
            valueAnimator.addListener(new EmojiAnimatorListener(this));
            valueAnimator.start();
        }
    }
}
