/*
 * Draws a message's text centred on a rounded plate, sized to fit its longest line.
 * setMessageObject drops the old text layout and asks for a new layout pass. onMeasure builds the
 * text at the cell's width and sets the height. onDraw centres the plate on the widest line. A
 * long press goes to whichever delegate was set last.
 */
package org.welnovel.ui.Cells;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.View;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.MessageObject;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.ActionBar.Theme;

/**
 * A service line in a message list (a date, a chat action): the message's text centred in a
 * rounded plate. A long press reaches the delegate.
 */
public class ChatActionCell extends View {

    public interface ChatActionCellDelegate {
        void needOpenUserProfile(int uid);
        void didClickedImage(ChatActionCell cell);
        void didLongPressed(ChatActionCell cell);
        void didPressedBotButton(MessageObject messageObject, TLRPC.KeyboardButton button);
        void didPressedReplyMessage(ChatActionCell cell, int id);
    }

    /** The same cell's events as a later screen names them; a long press dismisses the cell's line. */
    public interface Listener {
        void onButtonClicked(MessageObject messageObject, TLRPC.KeyboardButton button);
        void onIndexSelected(int index);
        void onCellMoved(ChatActionCell cell, float x, float y);
        void onCellIndexChanged(ChatActionCell cell, int index);
        void onCellDismissed(ChatActionCell cell);
    }

    private static final int PADDING = 6;
    private static final int MARGIN = 4;

    private final TextPaint textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private MessageObject currentMessageObject;
    private StaticLayout textLayout;

    public ChatActionCell(Context context) {
        super(context);
        textPaint.setTextSize(AndroidUtilities.dp(14));
    }

    public void setDelegate(ChatActionCellDelegate delegate) {
        // Both overloads set the same long-click listener, so the later call replaces the earlier
        // one; null removes it.
        setOnLongClickListener(delegate == null ? null : v -> {
            delegate.didLongPressed(this);
            return true;
        });
    }

    public void setDelegate(Listener listener) {
        setOnLongClickListener(listener == null ? null : v -> {
            listener.onCellDismissed(this);
            return true;
        });
    }

    public void setMessageObject(MessageObject messageObject) {
        currentMessageObject = messageObject;
        // The old layout is dropped so nothing stale is drawn before onMeasure builds the new one.
        textLayout = null;
        requestLayout();
        invalidate();
    }

    public MessageObject getMessageObject() {
        return currentMessageObject;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int padding = AndroidUtilities.dp(PADDING);
        // The height is a margin above and below, plus text and padding. For example, with padding
        // 6, margin 4 and 20 px of text, the height is 8 + 20 + 12 = 40.
        int height = AndroidUtilities.dp(MARGIN) * 2;
        if (currentMessageObject != null) {
            // A null text is laid out as empty, giving a plate with no text on it.
            CharSequence text = currentMessageObject.messageText == null ? "" : currentMessageObject.messageText;
            // StaticLayout needs a positive width, so a very narrow cell still gets 1.
            int textWidth = Math.max(1, width - padding * 4);
            textLayout = new StaticLayout(text, textPaint, textWidth, Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, false);
            height += textLayout.getHeight() + padding * 2;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn before the first measure, or while no message is set.
        if (textLayout == null) {
            return;
        }
        float lineWidth = 0;
        for (int a = 0; a < textLayout.getLineCount(); a++) {
            lineWidth = Math.max(lineWidth, textLayout.getLineWidth(a));
        }
        int padding = AndroidUtilities.dp(PADDING);
        // The plate is as wide as the widest line plus padding on each side.
        int plateWidth = (int) Math.ceil(lineWidth) + padding * 2;
        // For a cell 300 wide with padding 6 and a widest line of 100, the plate is 112 wide and
        // left is 94.
        int left = (getMeasuredWidth() - plateWidth) / 2;
        int top = AndroidUtilities.dp(MARGIN);
        Drawable plate = Theme.createRoundRectDrawable(AndroidUtilities.dp(10), Theme.getColor("chat_serviceBackground"));
        plate.setBounds(left, top, left + plateWidth, getMeasuredHeight() - top);
        plate.draw(canvas);
        textPaint.setColor(Theme.getColor("chat_serviceText"));
        canvas.save();
        // The layout is 300 - 24 = 276 wide and centres its lines, so starting it at 12 puts each
        // line's centre at 150. In the example the line spans 100–200, inside the 94–206 plate.
        canvas.translate(padding * 2, top + padding);
        textLayout.draw(canvas);
        canvas.restore();
    }
}
