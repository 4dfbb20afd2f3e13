/*
 * Lays out and draws the voice-to-text area of a chat message cell, reading and writing the owning
 * ChatMessageCell's fields directly. updateLayout sets the content width, then uses convert_state
 * to pick one of three height rules: 0 not converted, 1 converting, 2 converted. drawConvertState
 * paints the state backgrounds and the language icon, and it stores the converted bubble's bounds.
 * drawContent then paints the cell background, the tap hint, the converted text rows or a looping
 * loading animation, and the status dot. drawConvertedText reads the bubble bounds stored by the
 * last drawConvertState call. handleTouch turns a press and release on the hint into a conversion
 * request: it sets state 1, saves it, lays the cell out again and notifies the cell's callback.
 */
package org.welnovel.ui.Cells;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.view.MotionEvent;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieListener;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.ChatUtils;
import org.welnovel.messenger.FileLog;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.MessageObject;
import org.welnovel.messenger.MessagesController;
import org.welnovel.messenger.MessagesStorage;
import org.welnovel.messenger.R;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.components.ChatCellTheme;

public class VoiceToTextDrawer {
    // Layout
    private static final int convertAreaWidth = AndroidUtilities.dp(80);
    /**
     * The owning cell; its layout fields are both inputs to and outputs of the methods below.
     */
    private ChatMessageCell cell;
    /**
     * Bounds of the converted-text bubble, recorded when drawConvertState draws state 2;
     * drawConvertedText reuses them for the text x position and for touchRect.
     */
    private float rectLeft, rectTop, rectRight, rectBottom;
    /**
     * Assigned by drawConvertState for type 2 messages in state 1 or 2 and kept across later
     * draws.
     */
    public Drawable convertedBackground = null;
    private LottieDrawable loadingAnimation;
    Drawable convertingBackground = null;
    /**
     * suppressed hides both the hint and the status dot; hintEnabled must be true for the hint to
     * draw.
     */
    private boolean hintEnabled = false, highlightEnabled = false, suppressed = false;
    private String hintText = LocaleController.getString("ChatVoiceToText", R.string.ChatVoiceToText),
            cellTag = "";
    /**
     * Built once in the constructor, so its text and width follow the locale in effect at that
     * time.
     */
    private StaticLayout hintLayout;
    /**
     * hintRect holds the last drawn hint box and is what handleTouch hit-tests; touchRect stays
     * empty until converted text is drawn, so contains() matches nothing before then.
     */
    private RectF hintRect = new RectF(), touchRect = new RectF();
    /**
     * pressed lasts from an ACTION_DOWN on the visible hint until the gesture ends; hintHidden
     * records whether the last drawHintBox skipped the hint, so a stale hintRect is not
     * hit-tested.
     */
    private boolean pressed = false, hintHidden = false;
    private Context context;
    /**
     * Checked for the substring "en" to widen both the hint layout and the hint box.
     */
    private String language = "";


    /**
     * Width, 15dp, taken from the content width when the cell shows a voice icon.
     */
    public int contentHeight = AndroidUtilities.dp(15);

    public VoiceToTextDrawer(Context context, ChatMessageCell cell) {
        this.cell = cell;
        cellTag = "ChatMessageCell";
        language = LocaleController.getInstance().getCurrentLocale().shortName;
        this.context = context;
        // Also creates the loading animation, so it exists before any draw or layout call.
        this.buildHintLayout(context);
    }

    /**
     * Draws a 2.5dp dot 25dp right of and below the content origin. It is drawn only for messages
     * that are not sent or that carry a voice icon. It uses the unread paint when the message is
     * unread or the chat is blocked.
     */
    private void drawStatusDot(Canvas canvas, MessageObject message) {
        if (suppressed) return;
        if (!message.isSent() || cell.hasVoiceIcon) {
            int x0, y0;
            if (!message.isUnread() && !this.isSelectionActive()) {
                x0 = cell.contentX + AndroidUtilities.dp(25);
                y0 = cell.contentY + AndroidUtilities.dp(25);
                canvas.drawCircle(x0, y0, AndroidUtilities.dp(2.5f), Theme.statusDotPaint);
            } else {
                x0 = cell.contentX + AndroidUtilities.dp(25);
                y0 = cell.contentY + AndroidUtilities.dp(25);
                canvas.drawCircle(x0, y0, AndroidUtilities.dp(2.5f), Theme.statusDotUnreadPaint);
            }
        }
    }

    /**
     * The composition loads asynchronously from an asset chosen by the theme at creation time;
     * until onResult runs, the drawable has nothing to draw.
     */
    private void initLoadingAnimation(Context ctx) {
        loadingAnimation = new LottieDrawable();
        loadingAnimation.enableMergePathsForKitKatAndAbove(true);
        LottieCompositionFactory.fromAsset(ctx.getApplicationContext(), (Theme.isNightTheme() ? "json/anim/loading_night.json" : "json/anim/loading_day.json")).addListener(new LottieListener<LottieComposition>() {
            @Override
            public void onResult(LottieComposition result) {
                VoiceToTextDrawer.this.loadingAnimation.setComposition(result);
            }
        });
        loadingAnimation.setRepeatCount(LottieDrawable.INFINITE);
        loadingAnimation.setRepeatMode(LottieDrawable.RESTART);
        // Every animation frame invalidates the cell, which keeps the infinite loop repainting
        // while it runs.
        loadingAnimation.addAnimatorUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                cell.invalidate();
            }
        });
    }

    /**
     * Height is a fixed 50dp plus cellOffset. The optional 1dp shift of cellOffset happens after
     * the height is taken, so it only affects the next layout.
     */
    private void layoutUnconverted(MessageObject message) {
        // The voice icon takes contentHeight (15dp) from the width before the content is laid out.
        if(cell.hasVoiceIcon) cell.contentWidth -= contentHeight;
        cell.layoutMessageContent(cell.contentWidth, message);
        cell.updateMessageStatus(message);
        cell.totalHeight = AndroidUtilities.dp(50) + cell.cellOffset;
        if (cell.shouldShiftOffset) cell.cellOffset = cell.cellOffset - AndroidUtilities.dp(1);
    }

    /**
     * Single-line text gets 98dp. Multi-line text gets 50dp plus convertedHeight plus 15dp, and a
     * caption adds 37dp. For example, at density 1 with 3 lines and convertedHeight 60, the height
     * is 50+60+15=125, or 162 with a caption.
     */
    private void layoutConverted(MessageObject message) {
        if(cell.hasVoiceIcon) cell.contentWidth -= contentHeight;
        cell.layoutMessageContent(cell.contentWidth, message);
        cell.updateMessageStatus(message);
        MessageObject m = cell.getMessageObject();
        // The converted layout is built lazily from converted_string the first time it is needed.
        if (m.convertedLayout == null) {
            m.createConvertedLayout(m.messageOwner.converted_string);
        }
        cell.totalHeight = AndroidUtilities.dp(m.convertedLayout.getLineCount() <= 1 ? 98 : 50);
        cell.totalHeight += m.convertedLayout.getLineCount() > 1 ? m.convertedHeight : 0;
        cell.totalHeight += m.convertedLayout.getLineCount() > 1 ? AndroidUtilities.dp(15) : 0;
        cell.totalHeight += AndroidUtilities.dp(m.hasCaption() ? 37 : 0);
    }

    /**
     * A converting message always takes 100dp, plus 37dp when it has a caption.
     */
    private void layoutConverting(MessageObject message) {
        if(cell.hasVoiceIcon) cell.contentWidth -= contentHeight;
        cell.layoutMessageContent(cell.contentWidth, message);
        cell.updateMessageStatus(message);
        cell.totalHeight = AndroidUtilities.dp(100);
        cell.totalHeight += AndroidUtilities.dp(cell.getMessageObject().hasCaption() ? 37 : 0);
    }

    private void buildHintLayout(Context ctx) {
        initLoadingAnimation(ctx);
        // The hint wraps at 145dp for locales whose short name contains "en" and at 140dp for all
        // others.
        hintLayout = new StaticLayout(hintText, Theme.hintTextPaint,
                AndroidUtilities.dp(this.language.indexOf("en") != -1 ? 145 : 140), Layout.Alignment.ALIGN_NORMAL, 1f, 0.0f, false);
    }

    /**
     * True only for incoming convertible messages in cells that show an avatar; such content is
     * shifted right, by 48dp in most draws and by the reply panel width in the hint.
     */
    private boolean shouldOffsetContent(MessageObject message) {
        return cell.hasAvatar && !message.isOutOwner() && message.isConvertible();
    }

    /**
     * Treats a blocked chat as an active selection: the hint is hidden and the status dot switches
     * to the unread paint.
     */
    private boolean isSelectionActive() {
        return ChatUtils.isBlockedChat(cell.chatId);
    }

    private void drawHintBox(Canvas canvas) {
        // Returning here leaves hintHidden at its previous value.
        if (!MessagesController.getInstance(cell.currentAccount).voiceToTextEnabled) return;
        MessageObject message = cell.getMessageObject();
        // x starts 15dp past the content width. It grows by the voice icon width plus 5dp and by
        // the reply panel width plus 5dp when those apply; with contentWidth 270dp and neither,
        // the box starts at 285dp.
        int xPos = cell.contentWidth + AndroidUtilities.dp(15) +
                (this.cell.hasVoiceIcon ? Theme.voiceIcon.getIntrinsicWidth() + AndroidUtilities.dp(5) : 0) +
                (this.shouldOffsetContent(message) ? this.cell.replyPanel.getWidth() + AndroidUtilities.dp(5) : 0);
        int circleRadius = AndroidUtilities.dp(25), hintCornerRadius = AndroidUtilities.dp(25), height = AndroidUtilities.dp(5);
        // In state 0 with no message text and no caption, the box sits 5dp below contentY;
        // otherwise it sits 8dp above the bubble's vertical centre.
        int yPos = message.messageOwner.convert_state == 0 ?
                (cell.messageTextLayout != null || message.hasCaption() ?
                        cell.getBubbleHeight() / 2 - (AndroidUtilities.dp(3) + height) :
                        cell.contentY + AndroidUtilities.dp(5)) :
                cell.getBubbleHeight() / 2 - (AndroidUtilities.dp(3) + height);
        // With a voice icon, the y position is taken from the icon's offset instead.
        yPos = this.cell.hasVoiceIcon ? this.cell.iconOffsetY + height : yPos;
        // The box is 24dp tall and 54dp wide, or 58dp for "en" locales to fit the wider text.
        int width = AndroidUtilities.dp(54), widthEnd = xPos + width, widthEndEnglish = xPos + AndroidUtilities.dp(58), yPosEnd = yPos + AndroidUtilities.dp(24);
        int hintTextPaddingX = AndroidUtilities.dp(9), hintTextPaddingY = AndroidUtilities.dp(5.5f);

        if (!this.suppressed && this.hintEnabled && !this.isSelectionActive()) {
            this.hintHidden = false;
            if (this.hintRect == null || this.hintLayout == null) return;
            this.hintRect.set(xPos, yPos, this.language.indexOf("en") != -1 ? widthEndEnglish : widthEnd, yPosEnd);
            canvas.drawRoundRect(this.hintRect, circleRadius, hintCornerRadius, Theme.hintBackgroundPaint);
            canvas.save();
            // Text is inset 9dp horizontally and 5.5dp vertically inside the rounded box.
            canvas.translate(xPos + hintTextPaddingX, yPos + hintTextPaddingY);
            this.hintLayout.draw(canvas);
            canvas.restore();
        } else {
            this.hintHidden = true;
        }
    }

    private void drawConvertedText(Canvas canvas) {
        // The loading animation stops first because converted text replaces it.
        if (this.loadingAnimation != null) this.loadingAnimation.stop();

        MessageObject messageObject = cell.getMessageObject();
        if (messageObject != null && messageObject.messageOwner != null &&
                messageObject.convertedRows != null && !messageObject.convertedRows.isEmpty()) {

            int rowsCount = messageObject.convertedRows.size();
            // The base drop below textTop is 50dp for multi-line converted text and 58dp for a
            // single line.
            int offsetHeight = AndroidUtilities.dp(messageObject.convertedLayout.getLineCount() > 1 ? 50 : 58);
            for (int i = 0; i < rowsCount; i++) {
                MessageObject.ConvertedTextRow row = messageObject.convertedRows.get(i);
                float textHeight = offsetHeight, y, maxWidth;
                int textLineCount = 1;
                // Rows with empty text are skipped without drawing.
                if (row.layout.getText().equals("")) continue;
                canvas.save();
                // Each line of message text pushes the rows down another 20dp. For example,
                // textTop 100, offsetY 0, single-line text and 2 message lines at density 1 give y
                // = 100+58+40 = 198.
                if (this.cell.messageTextLayout != null) {
                    y = this.cell.textTop + row.offsetY;
                    y += textHeight;
                    textLineCount = AndroidUtilities.dp(20);
                    textHeight = textLineCount * cell.messageTextLayout.getLineCount();
                    y += textHeight;
                } else {
                    y = this.cell.textTop + row.offsetY;
                    y += textHeight;
                }

                y = y + AndroidUtilities.dp(messageObject.hasCaption() ? 1 : 0);

                // Rows for the user's own messages start 10dp inside the stored bubble left edge;
                // all others start at 19dp, plus 48dp when content is offset.
                maxWidth = cell.senderUser != null && cell.senderUser.self ? rectLeft + AndroidUtilities.dp(10) : AndroidUtilities.dp(19);

                boolean oF = !this.shouldOffsetContent(messageObject);
                canvas.translate(maxWidth + (oF ? 0 : AndroidUtilities.dp(48)), y);
                // A failing row is logged and the loop continues, so the remaining rows and the
                // rest of the cell still draw.
                try {
                    row.layout.draw(canvas);
                } catch (Exception e) {
                    FileLog.logException(e);
                }

                canvas.restore();

            }
            // The touch area spans at least the content width even when the bubble is narrower.
            this.touchRect.set(rectLeft, rectTop, Math.max(rectRight, this.cell.contentWidth), rectBottom);
        }
    }

    /**
     * Incoming messages place the animation 12dp right of leftEdgeX; outgoing ones place it 80dp
     * from the right edge plus 2dp. Its top is 54dp below contentY plus 20dp per message text
     * line, and it starts playing on the first draw.
     */
    private void drawLoading(Canvas canvas) {
        MessageObject message = this.cell.getMessageObject();
        if (this.loadingAnimation != null) {
            boolean isOut = message.isOutOwner();
            int left = !isOut ? this.cell.leftEdgeX + AndroidUtilities.dp(12) : this.cell.getMeasuredWidth() - convertAreaWidth + AndroidUtilities.dp(2);
            int top = this.cell.contentY + AndroidUtilities.dp(54);
            if (this.cell.messageTextLayout != null) {
                top += AndroidUtilities.dp(20) * this.cell.messageTextLayout.getLineCount();
            }
            if (!this.loadingAnimation.isRunning()) {
                this.loadingAnimation.start();
            }

            canvas.save();
            canvas.translate(left, top);
            this.loadingAnimation.draw(canvas);
            canvas.restore();
        }
    }

    /**
     * Matches only action 0 (ACTION_DOWN) that falls inside the converted-text area.
     */
    public boolean isTouchInside(MotionEvent event) {
        if (this.touchRect == null) return false;
        float x = event.getX();
        float y = event.getY();
        return event.getAction() == 0 && this.touchRect.contains(x, y);
    }

    public boolean handleTouch(MotionEvent event) {

        // Returns false, so the event is left to the cell, when the setting is off, the hint
        // layout is missing or the message is unread.
        if (!this.cell.getSettings().isVoiceToTextEnabled()) return false;

        MessageObject message = this.cell.getMessageObject();
        if (this.hintLayout == null || message.isUnread())
            return false;

        boolean handled = false;
        float x = event.getX(), y = event.getY();
        String convertedString;

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // A down event counts only on a hint that was actually drawn last frame; invalidate
            // repaints the pressed state.
            if (this.hintRect.contains(x, y) && !this.hintHidden) {
                this.pressed = true;
                this.cell.invalidate();
                handled = true;
            } else {
                this.pressed = false;
            }
        } else {
            // A gesture that started on the hint stays consumed until it ends
            boolean wasPressed = this.pressed;
            // Events during a press other than up or cancel fall through and are consumed via
            // wasPressed.
            if (wasPressed && (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP)) {
                this.pressed = false;
                // Only a release on the hint counts as a tap; a cancelled gesture or a release
                // elsewhere just ends the press.
                if (event.getAction() != MotionEvent.ACTION_UP || !this.hintRect.contains(x, y)) {
                    return wasPressed;
                }
                convertedString = message.messageOwner.converted_string == null ? "" : message.messageOwner.converted_string;
                // Text that is already converted requests nothing; handled is still false here, so
                // the release is not consumed.
                if (!convertedString.equals("")) {
                    return handled;
                }
                // The state is set in memory and in storage before the relayout and the callback,
                // so both run with the message already in state 1.
                message.messageOwner.convert_state = 1;
                message.needsReload = true;
                MessagesStorage.getInstance(this.cell.currentAccount).updateConvertState(message, 1, "");
                this.cell.updateMessageLayout(message, this.cell.layoutLeft, this.cell.layoutTop, this.cell.isLayoutAnimated);
                if (this.cell.callback != null) {
                    this.cell.callback.onConvertRequested(message);
                }
            }
            handled = wasPressed;
        }

        return handled;
    }

    public void drawConvertState(Canvas canvas) {
        MessageObject message = this.cell.getMessageObject();
        Drawable languageIconDrawable = null;
        Drawable convertedBackgroundResId = null;

        // Drawables are chosen only for type 2 messages in state 1 or 2, from the incoming or
        // outgoing set; the night theme swaps in the dark language icon.
        if (message.type == 2) {
            int convert_state = message.messageOwner.convert_state;
            if (convert_state == 1 || convert_state == 2) {
                this.cell.convertIconCache = null;
                if (!message.isOutOwner()) {
                    this.convertingBackground = Theme.incomingConvertingBackground;
                    convertedBackgroundResId = Theme.incomingConvertedBackground;
                    this.convertedBackground = convertedBackgroundResId;
                    languageIconDrawable = Theme.incomingLanguageIcon;
                    if (Theme.isNightTheme()) {
                        languageIconDrawable = Theme.incomingLanguageIconDark;
                    }
                } else {
                    this.convertingBackground = Theme.outgoingConvertingBackground;
                    convertedBackgroundResId = Theme.outgoingConvertedBackground;
                    this.convertedBackground = convertedBackgroundResId;
                    languageIconDrawable = Theme.outgoingLanguageIcon;
                    if (Theme.isNightTheme()) {
                        languageIconDrawable = Theme.outgoingLanguageIconDark;
                    }
                }

                this.cell.setDrawableBounds(languageIconDrawable, 0, AndroidUtilities.dp(1),
                        AndroidUtilities.dp(20), AndroidUtilities.dp(20));
            }
        }

        if (message.isVoiceToTextAvailable()) {
            int left = 0, top = 0;

            // Incoming bubbles start 9dp from the left; outgoing ones end 8dp from the right edge
            // of the measured cell.
            if (message.messageOwner.convert_state != 0) {
                left = !message.isOutOwner() ? AndroidUtilities.dp(9) :
                        this.cell.getMeasuredWidth() - this.cell.contentWidth - AndroidUtilities.dp(8);
                top = 0;

                if (this.convertingBackground != null) {
                    // The converting background spans the content width. Its height is 50dp, plus
                    // 20dp per message text line, plus 38dp with a caption, and it is drawn 2dp
                    // above the canvas origin.
                    top = AndroidUtilities.dp(50);
                    if (this.cell.messageTextLayout != null && this.cell.messageTextLayout.getLineCount() > 0) {
                        top += AndroidUtilities.dp(20) * this.cell.messageTextLayout.getLineCount();
                    }

                    if (message.hasCaption()) top += AndroidUtilities.dp(38);
                    this.cell.setDrawableBounds(this.convertingBackground, 0, AndroidUtilities.dp(1), this.cell.contentWidth, top);
                    canvas.save();
                    int convertingOffset = this.shouldOffsetContent(message) ? AndroidUtilities.dp(48) : 0;
                    canvas.translate(convertingOffset + left, AndroidUtilities.dp(-2));
                    this.convertingBackground.draw(canvas);
                    canvas.restore();
                }

                // Everything below is drawn 5dp above top.
                int convertingOffsetY = AndroidUtilities.dp(5);

                // Draw the background shown while converting
                if (convertedBackgroundResId != null && message.messageOwner.convert_state == 1) {
                    // In state 1 the background is a fixed 80x50dp block; a pending layout update
                    // runs once and the flag is then cleared.
                    this.cell.setDrawableBounds(convertedBackgroundResId, 0, AndroidUtilities.dp(1), convertAreaWidth, AndroidUtilities.dp(50));
                    canvas.save();

                    left = !message.isOutOwner() ? AndroidUtilities.dp(9) :
                            this.cell.getMeasuredWidth() - convertAreaWidth - AndroidUtilities.dp(8);
                    int convertingBgOffset = this.shouldOffsetContent(message) ? AndroidUtilities.dp(48) : 0;
                    canvas.translate(convertingBgOffset + left, top - convertingOffsetY);
                    convertedBackgroundResId.draw(canvas);
                    canvas.restore();
                    if (message.needsLayoutUpdate) {
                        this.cell.updateMessageLayout(message, this.cell.layoutLeft, this.cell.layoutTop, this.cell.isLayoutAnimated);
                        message.needsLayoutUpdate = false;
                    }
                }

                if (this.convertedBackground != null && message.messageOwner.convert_state == 2) {
                    // Width is convertedWidth plus 20dp, or 80dp when convertedWidth is 0; text of
                    // one character or emoji only is widened to at least 80dp. For example,
                    // convertedWidth 100 at density 1 gives 120.
                    int bottom = AndroidUtilities.dp(16);
                    int convertedWidth = message.convertedWidth + AndroidUtilities.dp(20);
                    convertedWidth = message.convertedWidth > 0 ? convertedWidth : convertAreaWidth;
                    String text = "" + (message.messageOwner.converted_string == null ? "" : message.messageOwner.converted_string);
                    int textLength = text.length();
                    if (textLength == 1 || textLength > 1 && AndroidUtilities.isEmojiOnly(text.trim())) {
                        convertedWidth = message.convertedWidth < convertAreaWidth ? convertAreaWidth : convertedWidth;
                    }

                    // Multi-line text gives 16dp plus convertedHeight; a single line gives 50dp
                    // plus cellOffset, or 45dp with a caption; a zero convertedHeight falls back
                    // to 50dp plus cellOffset.
                    if (message.convertedLayout != null) {
                        if (message.convertedLayout.getLineCount() > 1) {
                            bottom += message.convertedHeight;
                        } else {
                            bottom = AndroidUtilities.dp(50) + this.cell.cellOffset;
                            if (message.hasCaption()) {
                                bottom = AndroidUtilities.dp(45);
                            }
                        }
                    }

                    bottom = message.convertedHeight > 0 ? bottom : AndroidUtilities.dp(50) + this.cell.cellOffset;
                    convertedWidth = convertedWidth > convertAreaWidth ? convertedWidth : convertAreaWidth;
                    this.cell.setDrawableBounds(this.convertedBackground, 0, AndroidUtilities.dp(1), convertedWidth, bottom);
                    canvas.save();

                    // Incoming bubbles keep the left computed above, while outgoing ones end 8dp
                    // before the right edge; for example, a 120-unit wide bubble starts at
                    // measured width minus 128.
                    left = !message.isOutOwner() ? left : this.cell.getMeasuredWidth() - convertedWidth - AndroidUtilities.dp(8);
                    int convertedOffset = this.shouldOffsetContent(message) ? AndroidUtilities.dp(48) : 0;
                    // These bounds are what drawConvertedText and touchRect use later in the same
                    // frame.
                    rectLeft = (float) (convertedOffset + left);
                    rectTop = top - convertingOffsetY;
                    rectRight = rectLeft + convertedWidth;
                    rectBottom = rectTop + bottom;

                    canvas.translate(rectLeft, rectTop);
                    this.convertedBackground.draw(canvas);
                    canvas.restore();
                    if (message.needsLayoutUpdate) {
                        this.cell.updateMessageLayout(message, this.cell.layoutLeft, this.cell.layoutTop, this.cell.isLayoutAnimated);
                        message.needsLayoutUpdate = false;
                    }
                }

                // Draw language icon
                if (languageIconDrawable != null) {
                    // Incoming icons sit 14dp right of the current left, which the branches above
                    // may have changed; outgoing icons sit 37dp from the right edge, and both sit
                    // 13dp above top.
                    canvas.save();
                    int languageOffset = AndroidUtilities.dp(14);
                    int languageOffsetY = AndroidUtilities.dp(2);
                    int languageBubbleWidth = AndroidUtilities.dp(37);
                    left = !message.isOutOwner() ? left + languageOffset : this.cell.getMeasuredWidth() - languageBubbleWidth;
                    canvas.translate(left + (this.shouldOffsetContent(message) ? AndroidUtilities.dp(48) : 0), top - convertingOffsetY * 3 + languageOffsetY);
                    languageIconDrawable.draw(canvas);
                    canvas.restore();
                }
            } else if (message.needsLayoutUpdate) {
                this.cell.updateMessageLayout(message, this.cell.layoutLeft, this.cell.layoutTop, this.cell.isLayoutAnimated);
                message.needsLayoutUpdate = false;
            }
        }
    }

    /**
     * Both paths draw the cell background at the same offset: contentX across, and 29dp plus
     * cellOffset plus textOffsetY down.
     */
    public void drawContent(Canvas canvas) {
        MessageObject message = this.cell.getMessageObject();
        if (!message.isLoadingTranscript() && !message.isRemoved()) {
            // Normal drawing
            canvas.save();
            canvas.translate(this.cell.contentX, AndroidUtilities.dp(29) + this.cell.cellOffset + this.cell.textOffsetY);
            this.cell.cellBackground.draw(canvas);
            canvas.restore();
            this.drawHintBox(canvas);
            // In the normal path the converted text appears only in state 2.
            if (message.messageOwner.convert_state == 2) {
                this.drawConvertedText(canvas);
            }
        } else {
            canvas.save();
            canvas.translate(this.cell.contentX, AndroidUtilities.dp(29) + this.cell.cellOffset + this.cell.textOffsetY);
            this.cell.cellBackground.draw(canvas);
            canvas.restore();
            // While a transcript loads the animation is drawn; a removed message shows its
            // converted text instead.
            if (message.isLoadingTranscript()) {
                this.drawLoading(canvas);
            } else {
                this.drawConvertedText(canvas);
            }
        }

        // The status dot is drawn last so it sits above everything else.
        this.drawStatusDot(canvas, message);
    }

    public void setHighlightEnabled(boolean enabled) {
        this.highlightEnabled = enabled;
    }

    /**
     * Takes effect on the next draw, hiding both the hint and the status dot.
     */
    public void setSuppressed(boolean suppressed) {
        this.suppressed = suppressed;
    }

    /**
     * Resets the cell theme and flags a relayout before measuring.
     */
    public void updateLayout(MessageObject message) {
        this.cell.chatTheme.setTheme(ChatCellTheme.DEFAULT);
        this.cell.needsRelayout = true;
        int maxWidth;
        if (AndroidUtilities.isTablet()) {
            // The available width is the screen or tablet side width minus 50dp, or minus 102dp
            // (tablet) or 120dp (phone) for offset incoming content; it is capped at 270dp. For
            // example, a 360dp phone gives 310, which is capped to 270, or 240 with an offset.
            maxWidth = AndroidUtilities.getTabletSideWidth() - AndroidUtilities.dp(this.shouldOffsetContent(message) && !message.isOutOwner() ? 102 : 50);
            this.cell.contentWidth = Math.min(maxWidth, AndroidUtilities.dp(270));
        } else {
            maxWidth = AndroidUtilities.displaySize.x - AndroidUtilities.dp(this.shouldOffsetContent(message) && !message.isOutOwner() ? 120 : 50);
            this.cell.contentWidth = Math.min(maxWidth, AndroidUtilities.dp(270));
        }

        // VOICE TO TEXT
        if (message.type == 2 && message.messageOwner.convert_state == 0) {
            this.layoutUnconverted(message);
        } else if (message.type == 2 && message.messageOwner.convert_state == 1) {
            this.layoutConverting(message);
        } else if (message.type == 2 && message.messageOwner.convert_state == 2) {
            this.layoutConverted(message);
        }
    }

    /**
     * The hint draws only when this is set, the drawer is not suppressed and the chat is not
     * blocked.
     */
    public void setHintEnabled(boolean hintEnabled) {
        this.hintEnabled = hintEnabled;
    }
}
