package org.welnovel.ui.Cells;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.CharacterStyle;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.Gson;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.FileLoader;
import org.welnovel.messenger.ImageReceiver;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.MessageObject;
import org.welnovel.messenger.MessagesController;
import org.welnovel.messenger.R;
import org.welnovel.tgnet.PTRPC2;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.tgnet.TlObjects;
import org.welnovel.tgnet.TlTypes;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.wallet.model.PcPayData;

/**
 * A message in the chat list: its text in a bubble, on the right when this account sent it, a
 * photo's picture above its caption (a tap on it reaches didPressedImage), a file's name above it
 * (an audio's title and performer; a tap on the bubble reaches needPlayMessage for an audio,
 * didPressedImage for another file), the time under it (faded while the message is on its way)
 * and, for a voice message whose text has been converted (convert_state 2), the converted text
 * under that. updateCellState lays the cell out again after the message's state has changed.
 */
public class ChatMessageCell extends View {

    /** What ChatMessageCellUtils binds a message to, updates with it and releases: a message cell. */
    public interface ChatMessageCellCallback {
    }

    /**
     * What a screen does with the cell's taps; a long press reaches it while canPerformActions() holds,
     * a tap on a link of the text as didPressedUrl. A screen takes the taps it has a use for; the others
     * do nothing there.
     */
    public interface ChatMessageCellDelegate {
        default void didPressedChannelAvatar(ChatMessageCell cell, TLRPC.Chat chat, int postId) {}
        default void needOpenWebView(String url, String title, String description, String originalUrl, int w, int h) {}
        default void didPressedOther(ChatMessageCell cell) {}
        default void didPressedBotButton(ChatMessageCell cell, TLRPC.KeyboardButton button) {}
        default void didPressedUserAvatar(ChatMessageCell cell, TLRPC.User user) {}
        default void didPressedCancelSendButton(ChatMessageCell cell) {}
        default boolean canPerformActions() { return false; }
        default void didLongPressed(ChatMessageCell cell) {}
        void didPressedUrl(MessageObject messageObject, CharacterStyle url, boolean longPress);
        default boolean needPlayMessage(MessageObject messageObject) { return false; }
        default void didPressedReplyMessage(ChatMessageCell cell, int id) {}
        default void didPressedViaBot(ChatMessageCell cell, String username) {}
        default void didPressedImage(ChatMessageCell cell) {}
        default void didPressedInstantButton(ChatMessageCell cell, int type) {}
        default boolean isChatAdminCell(int uid) { return false; }
        default void didPressedShare(ChatMessageCell cell) {}
    }

    /** The same taps as a later screen names them; a long press reaches it unless onTouchIgnored(). */
    public interface Listener {
        void onUserClicked(ChatMessageCell cell, TLRPC.User user);
        void onGameShareClicked(ChatMessageCell cell, TlObjects.GameShareMessage message);
        void onButtonClicked(ChatMessageCell cell, TLRPC.KeyboardButton button);
        void onWebPageClicked(String url, String title, String description, String originalUrl, int w, int h);
        void onCellLongPressed(ChatMessageCell cell);
        void onUsernameClicked(ChatMessageCell cell, String username);
        void onChatClicked(ChatMessageCell cell, TLRPC.Chat chat, int index);
        void onUserSelected(boolean selected, TLRPC.User user);
        void onCellPressed(ChatMessageCell cell);
        void onAnimationEnd();
        void onIndexChanged(int index);
        void onCellIndexChanged(ChatMessageCell cell, int index);
        boolean onMessageLongClicked(MessageObject messageObject);
        void onCellMoved(ChatMessageCell cell, float x, float y);
        void onCellDragEnd(ChatMessageCell cell, float x, float y);
        void onCellDragStart(ChatMessageCell cell, float x, float y);
        void onUrlClicked(MessageObject messageObject, CharacterStyle url, boolean longPress);
        boolean onUidClicked(int uid);
        void onMessageClicked(ChatMessageCell cell, TLRPC.Message message);
        void onCellOptionSelected(ChatMessageCell cell, int index);
        boolean onTouchIgnored();
    }

    private static final int PADDING = 10;
    /** The room kept free on the side the bubble does not lean to. */
    private static final int SIDE_GAP = 60;
    private static final int EDGE_GAP = 8;

    /** Where the item animator holds the bubble while a message comes in or goes. */
    public static class AnimationState {
        public boolean outgoing;
        public boolean removing;
        /** The bubble's left edge while animating; -1 leaves the bubble at getBubbleX(). */
        public int bubbleX = -1;

        public void reset() {
            outgoing = false;
            removing = false;
            bubbleX = -1;
        }
    }

    public final AnimationState animationState = new AnimationState();

    private MessageObject currentMessageObject;
    private StaticLayout textLayout;
    private StaticLayout convertedLayout;
    private StaticLayout timeLayout;
    private final TextPaint timePaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    /** The bubble's width, its text's width plus the padding on both sides. */
    public int backgroundWidth;
    /** In a group an incoming message shows its sender's name above its text. */
    public boolean isChat;
    /** Draw at once, laying the message out then, even before the list has measured the cell. */
    private boolean fullyDraw;
    private StaticLayout nameLayout;
    private ChatMessageCellDelegate delegate;
    /** The link of the text the finger went down on, handed to the delegate when it comes up there. */
    private ClickableSpan pressedLink;
    /** The picture of a photo message, loaded through FileLoader, and its size; null for other messages. */
    private final ImageReceiver photoImage = new ImageReceiver(this);
    private TLRPC.PhotoSize photoSize;
    /** The picture's size as the bubble shows it; 0 without one. */
    private int photoWidth;
    private int photoHeight;
    private boolean pressedPhoto;
    /** A finger went down on the bubble of a message with a file. */
    private boolean pressedDocument;

    public ChatMessageCell(Context context) {
        super(context);
        timePaint.setTextSize(AndroidUtilities.dp(12));
    }

    public void setMessageObject(MessageObject messageObject) {
        currentMessageObject = messageObject;
        updateCellState();
    }

    public MessageObject getMessageObject() {
        return currentMessageObject;
    }

    public void setDelegate(ChatMessageCellDelegate delegate) {
        this.delegate = delegate;
        setOnLongClickListener(delegate == null ? null : v -> {
            if (!delegate.canPerformActions()) {
                return false;
            }
            delegate.didLongPressed(this);
            pressedLink = null;
            pressedPhoto = false;
            pressedDocument = false;
            return true;
        });
    }

    public void setDelegate(Listener listener) {
        setOnLongClickListener(listener == null ? null : v -> {
            if (listener.onTouchIgnored()) {
                return false;
            }
            listener.onCellLongPressed(this);
            pressedLink = null;
            pressedPhoto = false;
            pressedDocument = false;
            return true;
        });
    }

    public void setFullyDraw(boolean fullyDraw) {
        this.fullyDraw = fullyDraw;
        invalidate();
    }

    /** Rebuilds the text from the message as it is now and lays the cell out again. */
    public void updateCellState() {
        textLayout = null;
        nameLayout = null;
        convertedLayout = null;
        timeLayout = null;
        photoSize = null;
        if (currentMessageObject != null) {
            currentMessageObject.needsRedraw = false;
            // the server's copy of a sent photo comes with its sizes
            TLRPC.MessageMedia media = currentMessageObject.messageOwner.media;
            TLRPC.PhotoSize size = media != null && media.photo != null ? FileLoader.getClosestPhotoSizeWithSize(media.photo.sizes, AndroidUtilities.getPhotoSize()) : null;
            if (size != null && size.w > 0 && size.h > 0) {
                photoSize = size;
                photoImage.setCurrentAccount(currentMessageObject.currentAccount);
                photoImage.setImage(size.location, null, null, null, 0);
            }
        }
        if (photoSize == null) {
            // a cell the list uses again lets go of the picture it showed
            photoImage.setImageBitmap((Drawable) null);
        }
        requestLayout();
        invalidate();
    }

    /** The bubble's left edge: by the right side for this account's messages, else by the left. */
    public int getBubbleX() {
        boolean out = currentMessageObject != null && currentMessageObject.isOutOwner();
        return out ? getMeasuredWidth() - backgroundWidth - AndroidUtilities.dp(EDGE_GAP) : AndroidUtilities.dp(EDGE_GAP);
    }

    private static StaticLayout layout(CharSequence text, TextPaint paint, int width) {
        return new StaticLayout(text, paint, width, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
    }

    private static int widthOf(StaticLayout layout) {
        float width = 0;
        for (int a = 0; a < layout.getLineCount(); a++) {
            width = Math.max(width, layout.getLineWidth(a));
        }
        return (int) Math.ceil(width);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int padding = AndroidUtilities.dp(PADDING);
        int textWidth = Math.max(1, width - AndroidUtilities.dp(SIDE_GAP + EDGE_GAP) - padding * 2);
        int height = AndroidUtilities.dp(EDGE_GAP) + padding * 2;
        int contentWidth = 0;
        photoWidth = 0;
        if (currentMessageObject != null) {
            CharSequence text = currentMessageObject.messageText == null ? "" : currentMessageObject.messageText;
            if (currentMessageObject.messageOwner.media instanceof TlTypes.RedPacketLite) {
                // A red packet shows as one, with the sender's greeting.
                TlTypes.RedPacketLite media = (TlTypes.RedPacketLite) currentMessageObject.messageOwner.media;
                text = LocaleController.getString("Redpacket", R.string.Redpacket) + (media.rpmData != null && !TextUtils.isEmpty(media.rpmData.getMessage()) ? "\n" + media.rpmData.getMessage() : "");
            } else if (currentMessageObject.messageOwner.media instanceof PTRPC2.PT_messageMediaPcPay) {
                // A transfer shows as one, with its amount and coin.
                PcPayData pay = new Gson().fromJson(((PTRPC2.PT_messageMediaPcPay) currentMessageObject.messageOwner.media).payment.data, PcPayData.class);
                text = LocaleController.getString("ChatTransfer", R.string.ChatTransfer) + "\n" + pay.getAmount() + " " + pay.getCoin_type();
            } else if (currentMessageObject.getDocument() != null) {
                // A file shows its name (an audio its title, and its performer where it has one) above its caption.
                String author = currentMessageObject.isAudio() ? currentMessageObject.getMusicAuthor() : "";
                String name = currentMessageObject.isAudio() ? currentMessageObject.getMusicTitle() : currentMessageObject.getDocumentName();
                text = TextUtils.concat(name, TextUtils.isEmpty(author) ? "" : "\n" + author, text.length() > 0 ? "\n" : "", text);
            }
            TLRPC.User sender = isChat && !currentMessageObject.isOutOwner()
                    ? MessagesController.getInstance(currentMessageObject.currentAccount).getUser(currentMessageObject.messageOwner.from_id) : null;
            if (sender != null) {
                nameLayout = layout(TextUtils.isEmpty(sender.last_name) ? sender.first_name : sender.first_name + " " + sender.last_name, timePaint, textWidth);
                contentWidth = widthOf(nameLayout);
                height += nameLayout.getHeight();
            }
            if (photoSize != null) {
                // the picture keeps its sides' ratio, fitted into a square as wide as the text may be
                float scale = Math.min(1f, (float) textWidth / Math.max(photoSize.w, photoSize.h));
                photoWidth = (int) (photoSize.w * scale);
                photoHeight = (int) (photoSize.h * scale);
                contentWidth = Math.max(contentWidth, photoWidth);
                height += photoHeight;
            }
            // the text size picked in the chat settings
            Theme.chatTextPaint.setTextSize(AndroidUtilities.dp(MessagesController.fontSize));
            textLayout = layout(text, Theme.chatTextPaint, textWidth);
            contentWidth = Math.max(contentWidth, widthOf(textLayout));
            height += textLayout.getHeight();
            String converted = currentMessageObject.messageOwner.converted_string;
            if (currentMessageObject.messageOwner.convert_state == 2 && !TextUtils.isEmpty(converted)) {
                convertedLayout = layout(converted, Theme.chatTextPaint, textWidth);
                contentWidth = Math.max(contentWidth, widthOf(convertedLayout));
                height += padding + convertedLayout.getHeight();
            }
            timeLayout = layout(LocaleController.getInstance().formatterDay.format(currentMessageObject.messageOwner.date * 1000L), timePaint, textWidth);
            contentWidth = Math.max(contentWidth, widthOf(timeLayout));
            height += timeLayout.getHeight();
        }
        backgroundWidth = contentWidth + padding * 2;
        setMeasuredDimension(width, height);
        if (photoWidth > 0) {
            // the picture's place in the cell, where a tap opens it
            photoImage.setImageCoords(getBubbleX() + padding, AndroidUtilities.dp(EDGE_GAP) / 2 + padding + (nameLayout != null ? nameLayout.getHeight() : 0), photoWidth, photoHeight);
        }
    }

    /** The bubble's left edge as drawn: where the item animator holds it, else getBubbleX(). */
    private int bubbleLeft() {
        return animationState.bubbleX >= 0 ? animationState.bubbleX : getBubbleX();
    }

    /** Whether x, y (the cell's own place) is on the bubble. */
    private boolean insideBubble(float x, float y) {
        int top = AndroidUtilities.dp(EDGE_GAP) / 2;
        return x >= bubbleLeft() && x <= bubbleLeft() + backgroundWidth && y >= top && y <= getMeasuredHeight() - top;
    }

    /** The link of the text under x, y (the cell's own place), or null. */
    private ClickableSpan linkAt(float x, float y) {
        if (textLayout == null || !(textLayout.getText() instanceof Spanned)) {
            return null;
        }
        int padding = AndroidUtilities.dp(PADDING);
        x -= bubbleLeft() + padding;
        y -= AndroidUtilities.dp(EDGE_GAP) / 2 + padding + (nameLayout != null ? nameLayout.getHeight() : 0) + (photoWidth > 0 ? photoHeight : 0);
        if (y < 0 || y > textLayout.getHeight()) {
            return null;
        }
        int line = textLayout.getLineForVertical((int) y);
        if (x < textLayout.getLineLeft(line) || x > textLayout.getLineRight(line)) {
            return null;
        }
        int offset = textLayout.getOffsetForHorizontal(line, x);
        ClickableSpan[] links = ((Spanned) textLayout.getText()).getSpans(offset, offset, ClickableSpan.class);
        return links.length > 0 ? links[0] : null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (delegate != null && event.getAction() == MotionEvent.ACTION_DOWN) {
            pressedLink = linkAt(event.getX(), event.getY());
            pressedPhoto = photoWidth > 0 && photoImage.isInsideImage(event.getX(), event.getY());
            pressedDocument = pressedLink == null && currentMessageObject != null && currentMessageObject.getDocument() != null && insideBubble(event.getX(), event.getY());
        } else if (pressedDocument && event.getAction() == MotionEvent.ACTION_UP) {
            // an audio plays, another file opens
            if (insideBubble(event.getX(), event.getY())) {
                if (currentMessageObject.isAudio()) {
                    delegate.needPlayMessage(currentMessageObject);
                } else {
                    delegate.didPressedImage(this);
                }
            }
            pressedDocument = false;
        } else if (pressedPhoto && event.getAction() == MotionEvent.ACTION_UP) {
            if (photoImage.isInsideImage(event.getX(), event.getY())) {
                delegate.didPressedImage(this);
            }
            pressedPhoto = false;
        } else if (pressedLink != null && event.getAction() == MotionEvent.ACTION_UP) {
            if (pressedLink == linkAt(event.getX(), event.getY())) {
                delegate.didPressedUrl(currentMessageObject, pressedLink, false);
            }
            pressedLink = null;
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            pressedLink = null;
            pressedPhoto = false;
            pressedDocument = false;
        }
        return super.onTouchEvent(event) || pressedLink != null || pressedPhoto || pressedDocument;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        photoImage.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        photoImage.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (fullyDraw && currentMessageObject != null && textLayout == null && getWidth() > 0) {
            onMeasure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        }
        if (currentMessageObject == null || textLayout == null) {
            return;
        }
        boolean out = currentMessageObject.isOutOwner();
        int padding = AndroidUtilities.dp(PADDING);
        int top = AndroidUtilities.dp(EDGE_GAP) / 2;
        int left = bubbleLeft();
        Drawable bubble = Theme.createRoundRectDrawable(AndroidUtilities.dp(12), Theme.getColor(out ? "chat_outBubble" : "chat_inBubble"));
        bubble.setBounds(left, top, left + backgroundWidth, getMeasuredHeight() - top);
        bubble.draw(canvas);
        if (photoWidth > 0) {
            photoImage.setImageX(left + padding);
            photoImage.draw(canvas);
        }

        canvas.save();
        canvas.translate(left + padding, top + padding);
        if (nameLayout != null) {
            timePaint.setColor(Theme.getColor("chat_inTimeText"));
            timePaint.setAlpha(255);
            nameLayout.draw(canvas);
            canvas.translate(0, nameLayout.getHeight());
        }
        if (photoWidth > 0) {
            canvas.translate(0, photoHeight);
        }
        Theme.chatTextPaint.setColor(Theme.getColor(out ? "chat_messageTextOut" : "chat_messageTextIn"));
        Theme.chatTextPaint.linkColor = Theme.getColor(out ? "chat_messageLinkOut" : "chat_messageLinkIn");
        textLayout.draw(canvas);
        canvas.translate(0, textLayout.getHeight());
        if (convertedLayout != null) {
            canvas.translate(0, padding);
            convertedLayout.draw(canvas);
            canvas.translate(0, convertedLayout.getHeight());
        }
        timePaint.setColor(Theme.getColor(out ? "chat_outTimeText" : "chat_inTimeText"));
        // A message still on its way shows its time faded until the server has it.
        timePaint.setAlpha(currentMessageObject.isSending() ? 128 : 255);
        canvas.translate(backgroundWidth - padding * 2 - widthOf(timeLayout), 0);
        timeLayout.draw(canvas);
        canvas.restore();
    }
}
