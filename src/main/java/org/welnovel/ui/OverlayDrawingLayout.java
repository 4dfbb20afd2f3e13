/*
 * Recycler view for an EmojiPanel that paints the panel's sticker overlay drawer beneath its
 * children, offset by the top panel content's position. It also requests a redraw after a vertical
 * move while a drawer exists.
 */
package org.welnovel.ui;

import android.content.Context;
import android.graphics.Canvas;

class OverlayDrawingLayout extends EmojiPanel.OverlayRecyclerView {

    final EmojiPanel contentPanel;

    OverlayDrawingLayout(EmojiPanel contentPanel, Context context, boolean drawBackground) {
        // OverlayRecyclerView is an inner class of EmojiPanel, so its constructor is invoked on
        // the panel instance.
        contentPanel.super(context, drawBackground);
        this.contentPanel = contentPanel;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The drawer gets the full view size and an offset of topPanel's position plus
        // topPanelContent's position inside it; drawing before super puts the children on top.
        if (contentPanel.overlayStickerViewsOverlayDrawer != null) {
            contentPanel.overlayStickerViewsOverlayDrawer.draw(
                    canvas, 0, 0, getMeasuredWidth(), getMeasuredHeight(),
                    contentPanel.topPanel.getX() + contentPanel.topPanelContent.getX(),
                    contentPanel.topPanel.getY() + contentPanel.topPanelContent.getY()
            );
        }

        super.dispatchDraw(canvas);
    }

    @Override
    public void setTranslationY(float translationY) {
        // An unchanged value returns early, so no redraw is requested.
        if (translationY != getTranslationY()) {
            super.setTranslationY(translationY);
            if (contentPanel.overlayStickerViewsOverlayDrawer != null) {
                invalidate();
            }
        }
    }
}
