package org.welnovel.ui.Cells;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.view.View;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.MessageObject;
import org.welnovel.ui.ActionBar.Theme;

/**
 * A message in the chat list: its text and, for a voice message whose text has been converted
 * (convert_state 2), the converted text under it. updateCellState lays the cell out again after
 * the message's state has changed.
 */
public class MessageCell extends View {

    private static final int PADDING = 12;

    private MessageObject currentMessageObject;
    private StaticLayout textLayout;
    private StaticLayout convertedLayout;

    public MessageCell(Context context) {
        super(context);
    }

    public void setMessageObject(MessageObject messageObject) {
        currentMessageObject = messageObject;
        updateCellState();
    }

    public MessageObject getMessageObject() {
        return currentMessageObject;
    }

    /** Rebuilds the text from the message as it is now and lays the cell out again. */
    public void updateCellState() {
        textLayout = null;
        convertedLayout = null;
        if (currentMessageObject != null) {
            currentMessageObject.needsRedraw = false;
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int textWidth = Math.max(1, width - AndroidUtilities.dp(PADDING * 2));
        int height = AndroidUtilities.dp(PADDING * 2);
        if (currentMessageObject != null) {
            CharSequence text = currentMessageObject.messageText == null ? "" : currentMessageObject.messageText;
            textLayout = new StaticLayout(text, Theme.chatTextPaint, textWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
            height += textLayout.getHeight();
            String converted = currentMessageObject.messageOwner.converted_string;
            if (currentMessageObject.messageOwner.convert_state == 2 && !TextUtils.isEmpty(converted)) {
                convertedLayout = new StaticLayout(converted, Theme.chatTextPaint, textWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
                height += AndroidUtilities.dp(PADDING) + convertedLayout.getHeight();
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int padding = AndroidUtilities.dp(PADDING);
        canvas.save();
        canvas.translate(padding, padding);
        if (textLayout != null) {
            textLayout.draw(canvas);
            canvas.translate(0, textLayout.getHeight() + padding);
        }
        if (convertedLayout != null) {
            convertedLayout.draw(canvas);
        }
        canvas.restore();
    }
}
