/*
 * Draws and handles touches for the voice-to-text parts of a voice message on behalf of a
 * ChatMessageCell, whose layout fields it reads and writes directly. init picks widths and
 * totalHeight from the message's convert_state (0 idle, 1 converting, 2 converted). drawBg paints
 * the stacked backgrounds and chain icon. drawContent then paints the duration, the loading
 * animation or converted text, the convert button and the unread dot. voiceToTextConvertComplete
 * reads the text-background edges that only drawBg stores, so drawBg has to have run for the
 * current layout first. checkVoiceToTextMotionEvent turns a press and release on the button into
 * convert_state 1, a storage update, a rebind and a delegate call.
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
import org.welnovel.messenger.ChatObject;
import org.welnovel.messenger.FileLog;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.MessageObject;
import org.welnovel.messenger.MessagesController;
import org.welnovel.messenger.MessagesStorage;
import org.welnovel.messenger.R;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.components.RadialProgress;

/**
 * Not a View: it keeps per-cell state, and the owning cell calls into it for sizing, drawing and
 * touch checks, passing its own canvas.
 */
public class AudioChatMessageCell {
    // voice to text view elements
    public Drawable voiceToTextConveredDrawable = null;
    /**
     * Chosen in drawBg by message direction and drawn as the tall top background whenever it is
     * non-null and convert_state is not 0.
     */
    Drawable voiceToTextDocumentDrawable = null;
    /**
     * Together with isInEncryptedChat and the channel-creator check, this decides whether the
     * convert button is drawn and accepts taps.
     */
    private boolean showVoiceToTextButton = false;
    private boolean isInCloudDisk = false;
    private boolean isInEncryptedChat = false;
    /**
     * Built once in the constructor, so a later locale change does not rewrap the button label.
     */
    private StaticLayout voiceToTextLayout;
    private String voiceToTextString = LocaleController.getString("ChatVoiceToText", R.string.ChatVoiceToText);
    /**
     * Hit area of the convert button, updated each time the button is drawn; when the button is
     * hidden it keeps its last position, and notHandleClick blocks taps instead.
     */
    private RectF voiceToTextRect = new RectF();
    /**
     * Tap area of the converted text; init empties it so a reused cell never matches a stale area,
     * and voiceToTextConvertComplete fills it.
     */
    private RectF voiceChangedTextRect = new RectF();
    private String TAG = "";
    /**
     * textBgWidth and textBgHeight hold the right and bottom edges (left + width, top + height),
     * so they feed RectF.set directly as right and bottom.
     */
    private float textBgLeft, textBgTop, textBgWidth, textBgHeight;
    /**
     * Set on ACTION_DOWN inside the button and consumed by the following ACTION_UP or
     * ACTION_CANCEL.
     */
    private boolean voiceToTextPressed = false;
    /**
     * True while the button is hidden, so taps on its old rectangle are ignored.
     */
    private boolean notHandleClick = false;
    /**
     * Locale short name; containing "en" makes both the button label layout and the button itself
     * wider.
     */
    private String language = "";
    /**
     * Subtracted from the cell's backgroundWidth in every init path when the share button is
     * drawn, leaving room for it.
     */
    public int showDrawShareButtonOffset = AndroidUtilities.dp(15);

    // loading animation while converting
    private LottieDrawable loadingInMsgDrawable;

    private ChatMessageCell chatMessageCell;
    private Context mContext;

    /**
     * Minimum width of the converted-text background and fixed width of the converting background
     * and loading position.
     */
    private static final int oneLetterBgWidth = AndroidUtilities.dp(80);

    /**
     * The cell must already exist, because the loading animation's update listener invalidates it.
     */
    public AudioChatMessageCell(Context context, ChatMessageCell cell) {
        this.chatMessageCell = cell;
        TAG = "ChatMessageCell";
        language = LocaleController.getInstance().getCurrentLocaleInfo().shortName;
        this.mContext = context;
        initVoiceToTextElements(context);
    }

    private void initVoiceToTextElements(Context context) {
        //animation
        initAnimation(context);

        // Label width is 145dp when the locale name contains "en", else 140dp; only the label
        // wraps inside this width, not the pill drawn around it.
        voiceToTextLayout = new StaticLayout(voiceToTextString, Theme.chat_timePaint, AndroidUtilities.dp(language.indexOf("en") != -1 ? 145 : 140), Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
    }

    private void initAnimation(Context context) {
        loadingInMsgDrawable = new LottieDrawable();
        // The asset is picked by the theme at construction time and loaded asynchronously; the
        // composition is only set when the listener fires, and a later theme switch does not
        // reload it.
        loadingInMsgDrawable.enableMergePathsForKitKatAndAbove(true);
        LottieCompositionFactory.fromAsset(context.getApplicationContext(), Theme.isDarkTheme() ? "json/anim/loading_night.json" : "json/anim/loading_day.json").addListener(new LottieListener<LottieComposition>() {
            @Override
            public void onResult(LottieComposition result) {
                loadingInMsgDrawable.setComposition(result);
            }
        });
        // A repeat count of -1 loops without end, restarting from the first frame each cycle.
        loadingInMsgDrawable.setRepeatCount(-1);
        loadingInMsgDrawable.setRepeatMode(LottieDrawable.RESTART);
        // Each animation frame invalidates the host cell so the loading indicator advances on
        // screen.
        loadingInMsgDrawable.addAnimatorUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                chatMessageCell.invalidate();
            }
        });
    }

    /**
     * Must run before drawing a newly bound message: it resets the text tap area, sets the bubble
     * width, then dispatches on convert_state; messages of another type only get the width and
     * mode.
     */
    public void init(MessageObject messageObject) {
        chatMessageCell.radialProgress.setMode(RadialProgress.MODE_AUDIO);
        voiceChangedTextRect.setEmpty();
        chatMessageCell.drawForwardedName = true;
        if (AndroidUtilities.isTablet()) {
            // Width is the smaller side minus room for an avatar, capped at 270dp. For example, at
            // density 3 on a 1080px-wide phone, an incoming group message with avatar gives
            // min(1080 - 360, 810) = 720px, while without avatar it gives min(1080 - 150, 810) =
            // 810px.
            chatMessageCell.backgroundWidth = Math.min(AndroidUtilities.getMinTabletSide() - AndroidUtilities.dp((isAvatarVisible(messageObject) && !messageObject.isOutOwner() ? 102 : 50)), AndroidUtilities.dp(270));
        } else {
            chatMessageCell.backgroundWidth = Math.min(AndroidUtilities.displaySize.x - AndroidUtilities.dp((isAvatarVisible(messageObject) && !messageObject.isOutOwner() ? 120 : 50)), AndroidUtilities.dp(270));
        }

        // convert_state: 0 = default, 1 = converting, 2 = complete
        if (messageObject.type == 2 && messageObject.messageOwner.convert_state == 0) {
            initAudioMessage(messageObject);
        } else if (messageObject.type == 2 && messageObject.messageOwner.convert_state == 1) {
            initAudioMessageConverting(messageObject);
        } else if (messageObject.type == 2 && messageObject.messageOwner.convert_state == 2) {
            initAudioMessageComplete(messageObject);
        }
    }

    private void initAudioMessage(MessageObject messageObject) {
        // Narrowed before createDocumentLayout so the document layout is built for the width left
        // beside the share button.
        if (chatMessageCell.drawShareButton) {
            chatMessageCell.backgroundWidth -= showDrawShareButtonOffset;
        }
        chatMessageCell.createDocumentLayout(chatMessageCell.backgroundWidth, messageObject);
        chatMessageCell.setMessageObjectInternal(messageObject);
        // totalHeight uses namesOffset before the pinned-top adjustment below, so that adjustment
        // only shifts content, not the height.
        chatMessageCell.totalHeight = AndroidUtilities.dp(50) + chatMessageCell.namesOffset;
        if (chatMessageCell.drawPinnedTop) {
            chatMessageCell.namesOffset -= AndroidUtilities.dp(1);
        }
    }

    /**
     * 转文字加载状态下，设置了固定的高度
     */
    private void initAudioMessageConverting(MessageObject messageObject) {
        if (chatMessageCell.drawShareButton) {
            chatMessageCell.backgroundWidth -= showDrawShareButtonOffset;
        }

        chatMessageCell.createDocumentLayout(chatMessageCell.backgroundWidth, messageObject);
        chatMessageCell.setMessageObjectInternal(messageObject);
        // Converting uses a fixed 100dp height plus 37dp when a forwarded header is drawn,
        // matching the fixed-size loading strip.
        chatMessageCell.totalHeight = AndroidUtilities.dp(100);
        chatMessageCell.totalHeight += AndroidUtilities.dp(chatMessageCell.getCurrentMessageObject().needDrawForwarded() ? 37 : 0);
    }

    /**
     * 转文字加载完成状态下，高度根据文字行数设置
     */
    private void initAudioMessageComplete(MessageObject messageObject) {
        if (chatMessageCell.drawShareButton) {
            chatMessageCell.backgroundWidth -= showDrawShareButtonOffset;
        }

        chatMessageCell.createDocumentLayout(chatMessageCell.backgroundWidth, messageObject);
        chatMessageCell.setMessageObjectInternal(messageObject);

        MessageObject convertMsg = chatMessageCell.getCurrentMessageObject();
        // The converted text layout is generated lazily from converted_string the first time it is
        // needed.
        if (convertMsg.voiceTextLayout == null) {
            convertMsg.generateVoiceTextLayout(convertMsg.messageOwner.converted_string);
        }

        // A single line gives 98dp. Multiple lines give 50dp + voiceToTextHeight + 15dp; for
        // example, at density 2 with 60px of text: 100 + 60 + 30 = 190px, plus 74px more if
        // forwarded.
        chatMessageCell.totalHeight = AndroidUtilities.dp(convertMsg.voiceTextLayout.getLineCount() <= 1 ? 98 : 50);
        if (convertMsg.voiceTextLayout.getLineCount() > 1) {
            chatMessageCell.totalHeight += convertMsg.voiceToTextHeight;
            chatMessageCell.totalHeight += AndroidUtilities.dp(15);
        }

        chatMessageCell.totalHeight += AndroidUtilities.dp(convertMsg.needDrawForwarded() ? 37 : 0);
    }

    public void inCloudDisk(boolean in) {
        isInCloudDisk = in;
    }

    /**
     * When true, the convert button is hidden and the unread dot is skipped.
     */
    public void inEncryptedChat(boolean in) {
        isInEncryptedChat = in;
    }

    public void showVoiceToText(boolean is) {
        showVoiceToTextButton = is;
    }

    /**
     * Only converting or converted voice messages draw anything here; an idle voice message may
     * just rebind once if it asked for a relayout.
     */
    public void drawBg(Canvas canvas) {
        MessageObject message = chatMessageCell.getCurrentMessageObject();

        Drawable chatChainDrawable = null;
        Drawable backgroundDrawable = null;

        if (message.type == 2 && (message.messageOwner.convert_state == 1 || message.messageOwner.convert_state == 2)) {
            // For states 1 and 2 the cell's own background drawable is cleared and the drawables
            // picked below are painted here instead.
            chatMessageCell.currentBackgroundDrawable = null;

            if (!message.isOutOwner()) {
                // Incoming messages use the plain drawables and outgoing ones the "2" variants;
                // the chain icon also switches to its night version in dark theme.
                voiceToTextDocumentDrawable = Theme.chat_msgInVoiceToTextDrawablePlay;
                backgroundDrawable = Theme.chat_msgInVoiceToTextDrawable;
                voiceToTextConveredDrawable = Theme.chat_msgInVoiceToTextDrawable;

                chatChainDrawable = Theme.chat_chainInMsgDrawable;
                if (Theme.isDarkTheme()) {
                    chatChainDrawable = Theme.chat_chainInMsgNightDrawable;
                }
            } else {
                voiceToTextDocumentDrawable = Theme.chat_msgInVoiceToTextDrawablePlay2;
                backgroundDrawable = Theme.chat_msgInVoiceToTextDrawable2;
                voiceToTextConveredDrawable = Theme.chat_msgInVoiceToTextDrawable2;

                chatChainDrawable = Theme.chat_chainInMsgDrawable2;
                if (Theme.isDarkTheme()) {
                    chatChainDrawable = Theme.chat_chainInMsgNightDrawable2;
                }
            }
            // Only the chain icon's size is set here; where it lands comes from the canvas
            // translation at the end of this method.
            chatMessageCell.setDrawableBounds(chatChainDrawable, 0, AndroidUtilities.dp(1), AndroidUtilities.dp(20), AndroidUtilities.dp(20));
        }

        if (message.isVoice()) {
            if (message.messageOwner.convert_state == 0) {
                // A pending relayout request is served by rebinding the message once, then the
                // flag is cleared so later frames skip it.
                if (message.needRequestLayout) {
                    chatMessageCell.setMessageObject(message, chatMessageCell.currentMessagesGroup, chatMessageCell.pinnedBottom, chatMessageCell.pinnedTop);
                    message.needRequestLayout = false;
                }
            } else {
                int x;

                if (!message.isOutOwner()) {
                    // x is the bubble's left edge: 9dp for incoming, and for outgoing the measured
                    // width minus bubble width minus 8dp, so the bubble hugs the right side.
                    x = AndroidUtilities.dp(9);
                } else {
                    x = chatMessageCell.getMeasuredWidth() - chatMessageCell.backgroundWidth - AndroidUtilities.dp(8);
                }

                int height = 0;
                // big background
                if (voiceToTextDocumentDrawable != null) {
                    // Top background height is 50dp plus 20dp per caption line plus 38dp when
                    // forwarded; for example, two caption lines without forwarding give 90dp.
                    height = AndroidUtilities.dp(50);
                    if (chatMessageCell.captionLayout != null && chatMessageCell.captionLayout.getLineCount() > 0) {
                        height += AndroidUtilities.dp(20) * chatMessageCell.captionLayout.getLineCount();
                    }
                    height += AndroidUtilities.dp(message.needDrawForwarded() ? 38 : 0);

                    chatMessageCell.setDrawableBounds(voiceToTextDocumentDrawable, 0, AndroidUtilities.dp(1), chatMessageCell.backgroundWidth, height);
                    canvas.save();
                    // Shifted right by 48dp when an avatar is shown and lifted 2dp.
                    canvas.translate(AndroidUtilities.dp(isAvatarVisible(message) ? 48 : 0) + x, AndroidUtilities.dp(-2));
                    voiceToTextDocumentDrawable.draw(canvas);
                    canvas.restore();
                }

                // Lower backgrounds start diff (5dp) above the bottom of the top background so the
                // two pieces overlap.
                int diff = AndroidUtilities.dp(5);
                //change background
                if (backgroundDrawable != null && message.messageOwner.convert_state == 1) {
                    // While converting, a fixed oneLetterBgWidth by 50dp strip holds the loading
                    // animation under the top background, aligned to the same side as the bubble.
                    chatMessageCell.setDrawableBounds(backgroundDrawable, 0, AndroidUtilities.dp(1), oneLetterBgWidth, AndroidUtilities.dp(50));
                    canvas.save();

                    canvas.translate((!message.isOutOwner() ? AndroidUtilities.dp(9) : chatMessageCell.getMeasuredWidth() - oneLetterBgWidth - AndroidUtilities.dp(8)) + AndroidUtilities.dp((isAvatarVisible(message) ? 48 : 0)), height - diff);
                    backgroundDrawable.draw(canvas);
                    canvas.restore();

                    // Same one-time rebind as for idle messages, handled per state because each
                    // branch is drawn separately.
                    if (message.needRequestLayout) {
                        chatMessageCell.setMessageObject(message, chatMessageCell.currentMessagesGroup, chatMessageCell.pinnedBottom, chatMessageCell.pinnedTop);
                        message.needRequestLayout = false;
                    }
                }

                //complete voice to text background
                if (voiceToTextConveredDrawable != null && message.messageOwner.convert_state == 2) {
                    int bgHeight = AndroidUtilities.dp(16);
                    // Width is the measured text width plus 20dp of padding; a non-positive text
                    // width falls back to oneLetterBgWidth.
                    int bgWidth = message.voiceToTextWidth + AndroidUtilities.dp(20);

                    if (message.voiceToTextWidth <= 0) {
                        bgWidth = oneLetterBgWidth;
                    }

                    String text = message.messageOwner.converted_string == null ? "" : message.messageOwner.converted_string;
                    int len = text.length();
                    // A single character or a single English word always gets at least
                    // oneLetterBgWidth, so a short result still has a usable background.
                    if (len == 1 || (len > 1 && AndroidUtilities.isOneEnglishWord(text.trim()))) {
                        if (message.voiceToTextWidth < oneLetterBgWidth) {
                            bgWidth = oneLetterBgWidth;
                        }
                    }

                    // 一行变为多行
                    if (message.voiceTextLayout != null) {
                        // Multiple lines grow the 16dp base by the text height; one line uses 50dp
                        // + namesOffset, or 45dp when forwarded.
                        if (message.voiceTextLayout.getLineCount() > 1) {
                            bgHeight += message.voiceToTextHeight;
                        } else {
                            bgHeight = AndroidUtilities.dp(50) + chatMessageCell.namesOffset;
                            if (message.needDrawForwarded()) {
                                bgHeight = AndroidUtilities.dp(45);
                            }
                        }
                    }

                    // 多行变一行时
                    if (message.voiceToTextHeight <= 0) {
                        // A non-positive text height overrides the above with the one-line height,
                        // covering a switch from several lines back to one.
                        bgHeight = AndroidUtilities.dp(50) + chatMessageCell.namesOffset;
                    }

                    // Final clamp: no width below oneLetterBgWidth, whatever path set it.
                    if (bgWidth <= oneLetterBgWidth) {
                        bgWidth = oneLetterBgWidth;
                    }
                    chatMessageCell.setDrawableBounds(voiceToTextConveredDrawable, 0, AndroidUtilities.dp(1), bgWidth, bgHeight);
                    canvas.save();

                    // Incoming backgrounds start at the bubble's left edge; outgoing ones are
                    // right-aligned by their own width, 8dp from the cell edge.
                    float left = (!message.isOutOwner() ? x : chatMessageCell.getMeasuredWidth() - bgWidth - AndroidUtilities.dp(8)) + AndroidUtilities.dp(isAvatarVisible(message) ? 48 : 0);
                    float top = height - diff;

                    // Stored for voiceToTextConvertComplete, which places text from textBgLeft and
                    // builds the tap area from these four edges.
                    textBgLeft = left;
                    textBgTop = top;
                    textBgWidth = left + bgWidth;
                    textBgHeight = top + bgHeight;
                    canvas.translate(left, top);
                    voiceToTextConveredDrawable.draw(canvas);
                    canvas.restore();

                    if (message.needRequestLayout) {
                        chatMessageCell.setMessageObject(message, chatMessageCell.currentMessagesGroup, chatMessageCell.pinnedBottom, chatMessageCell.pinnedTop);
                        message.needRequestLayout = false;
                    }
                }

                if (chatChainDrawable != null) {
                    canvas.save();
                    // Chain sits 14dp inside the left edge for incoming or 37dp from the right for
                    // outgoing; vertically at height - 15dp + 2dp, for example at 37dp for a 50dp
                    // top background, straddling the join.
                    canvas.translate((!message.isOutOwner() ? x + AndroidUtilities.dp(14) : chatMessageCell.getMeasuredWidth() - AndroidUtilities.dp(37)) + AndroidUtilities.dp(isAvatarVisible(message) ? 48 : 0), height - diff * 3 + AndroidUtilities.dp(2));
                    chatChainDrawable.draw(canvas);
                    canvas.restore();
                }

            }

        }
    }

    /**
     * 内容布局优先于文章转文字控件的绘制，因为转文字控件绘制根据内容绘制，层级高于内容的绘制，所以不能放在内容绘制逻辑里面
     */
    public void drawContent(Canvas canvas) {
        // Drawn after the content so it stays on top; the duration is drawn in both branches at
        // the same spot, 29dp below the name and media offsets.
        MessageObject message = chatMessageCell.getCurrentMessageObject();
        if (message.isVoiceToTextConverting() || message.isVoiceToTextConvertComplete()) {
            canvas.save();
            // audio time text
            canvas.translate(chatMessageCell.timeAudioX, AndroidUtilities.dp(29) + chatMessageCell.namesOffset + chatMessageCell.mediaOffsetY);
            chatMessageCell.durationLayout.draw(canvas);
            canvas.restore();

            //textview
            if (message.isVoiceToTextConverting()) {
                voiceToTextConvertingDraw(canvas);
            } else {
                voiceToTextConvertComplete(canvas);
            }
        } else {
            canvas.save();
            // audio time text
            canvas.translate(chatMessageCell.timeAudioX, AndroidUtilities.dp(29) + chatMessageCell.namesOffset + chatMessageCell.mediaOffsetY);
            chatMessageCell.durationLayout.draw(canvas);
            canvas.restore();
            // voice to text button
            voiceToTextButton(canvas);
        }

        // The unread dot is drawn for every state, after the text and button.
        drawBluePoint(canvas, message);
    }

    private void drawBluePoint(Canvas canvas, MessageObject message) {
        // Encrypted chats never show the unread dot.
        if (isInEncryptedChat) {
            return;
        }
        // Only incoming messages, or outgoing ones that show a share button, get a dot.
        if (!message.isOut() || chatMessageCell.drawShareButton) {
            // Read messages and channel-creator views still draw the circle, but with the
            // transparent paint, so nothing is visible.
            if (message.isVoiceRead() || isBroadcastAndCreate()) {
                canvas.drawCircle(chatMessageCell.timeAudioX + AndroidUtilities.dp(25), chatMessageCell.seekBarY + AndroidUtilities.dp(25), AndroidUtilities.dp(2.5f), Theme.chat_transparent);
            } else {
                canvas.drawCircle(chatMessageCell.timeAudioX + AndroidUtilities.dp(25), chatMessageCell.seekBarY + AndroidUtilities.dp(25), AndroidUtilities.dp(2.5f), Theme.chat_voiceUnReadPaint);
            }
        }
    }

    /**
     * Stops the loading animation first, since a converted message no longer needs it.
     */
    private void voiceToTextConvertComplete(Canvas canvas) {
        if (loadingInMsgDrawable != null) {
            loadingInMsgDrawable.stop();
        }

        MessageObject msgObj = chatMessageCell.getCurrentMessageObject();
        // Nothing is drawn without layout blocks, and the tap area then keeps its previous value,
        // which is empty right after init.
        if (msgObj != null && msgObj.messageOwner != null && msgObj.voiceTextLayoutBlocks != null && !msgObj.voiceTextLayoutBlocks.isEmpty()) {
            int count = msgObj.voiceTextLayoutBlocks.size();

            // 根据转换文字的行数具体调整y值
            int single = AndroidUtilities.dp(msgObj.voiceTextLayout.getLineCount() > 1 ? 50 : 58);

            float ty;
            // Each block is drawn at its own y offset under the shared base; blocks with empty
            // text are skipped.
            for (int a = 0; a < count; a++) {
                MessageObject.TextLayoutBlock block = msgObj.voiceTextLayoutBlocks.get(a);
                if (!block.textLayout.getText().equals("")) {
                    canvas.save();
                    if (chatMessageCell.captionLayout != null) { // 有caption时
                        // Base y is voiceToTextY + block offset + 50dp (several lines) or 58dp
                        // (one line), plus 20dp per caption line, plus 1dp when forwarded.
                        ty = chatMessageCell.voiceToTextY + block.textYOffset + single + AndroidUtilities.dp(20) * chatMessageCell.captionLayout.getLineCount();
                    } else {
                        ty = chatMessageCell.voiceToTextY + block.textYOffset + single;
                    }
                    ty +=  AndroidUtilities.dp(msgObj.needDrawForwarded() ? 1 : 0);
                    // When the cell's currentUser is the current user, text starts 10dp inside the
                    // stored background left edge; otherwise it starts at a fixed 19dp; both shift
                    // 48dp when an avatar is shown.
                    float x = (chatMessageCell.currentUser != null && chatMessageCell.currentUser.self ? textBgLeft + AndroidUtilities.dp(10) : AndroidUtilities.dp(19)) + (isAvatarVisible(msgObj) ? AndroidUtilities.dp(48) : 0);

                    canvas.translate(x, ty);
                    // A failing block is logged and skipped so the rest of the cell still draws.
                    try {
                        block.textLayout.draw(canvas);
                    } catch (Exception e) {
                        FileLog.e(e);
                    }

                    canvas.restore();
                }
            }

            // The right edge is at least backgroundWidth, so a short converted text is still
            // tappable across the bubble width.
            voiceChangedTextRect.set(textBgLeft, textBgTop, Math.max(textBgWidth, chatMessageCell.backgroundWidth), textBgHeight);
        }
    }

    private void voiceToTextConvertingDraw(Canvas canvas) {
        MessageObject msgObj = chatMessageCell.getCurrentMessageObject();

        if (loadingInMsgDrawable != null) {
            // Incoming animation starts 12dp right of the play button; outgoing uses the
            // right-aligned oneLetterBgWidth strip plus 2dp.
            int x = !msgObj.isOutOwner() ? chatMessageCell.buttonX + AndroidUtilities.dp(12) : chatMessageCell.getMeasuredWidth() - oneLetterBgWidth + AndroidUtilities.dp(2);
            // Placed 54dp below the seek bar, pushed down 20dp per caption line to follow the
            // taller top background.
            int y = chatMessageCell.seekBarY + AndroidUtilities.dp(54);
            if (chatMessageCell.captionLayout != null) {
                y += AndroidUtilities.dp(20) * chatMessageCell.captionLayout.getLineCount();
            }

            // Started only when stopped, so drawing every frame does not restart the loop.
            if (!loadingInMsgDrawable.isRunning()) {
                loadingInMsgDrawable.start();
            }

            canvas.save();
            canvas.translate(x, y);
            loadingInMsgDrawable.draw(canvas);
            canvas.restore();
        }
    }

    /**
     * An avatar offset applies only to incoming messages in group chats that draw an avatar.
     */
    private boolean isAvatarVisible(MessageObject message) {
        return chatMessageCell.isChat && !message.isOutOwner() && message.needDrawAvatar();
    }

    private void voiceToTextButton(Canvas canvas) {
        // A per-account switch disables the button entirely; taps then stay governed by the
        // previous notHandleClick value.
        if (!MessagesController.getInstance(chatMessageCell.currentAccount).voiceToTextSwitch) {
            return;
        }
        MessageObject message = chatMessageCell.getCurrentMessageObject();
        // The button starts 15dp right of the bubble, then moves past the share icon and avatar
        // below.
        float px = chatMessageCell.backgroundWidth + AndroidUtilities.dp(15);
        int width = AndroidUtilities.dp(25);
        int height = AndroidUtilities.dp(25);
        int TEXT_TOP_PADDING = AndroidUtilities.dp(5);
        int GAP = AndroidUtilities.dp(5);
        int py;

        // 根据是否有caption绘制控件
        if (message.messageOwner.convert_state == 0) {
            if (chatMessageCell.captionLayout != null || message.needDrawForwarded()) {
                // With a caption or forwarded header, the button is centred vertically (half the
                // layout height minus 8dp); otherwise it lines up 5dp below the seek bar.
                py = chatMessageCell.getLayoutHeight() / 2 - (TEXT_TOP_PADDING + AndroidUtilities.dp(3));
            } else {
                py = chatMessageCell.seekBarY + AndroidUtilities.dp(5);
            }
        } else {
            py = chatMessageCell.getLayoutHeight() / 2 - (TEXT_TOP_PADDING + AndroidUtilities.dp(3));
        }

        px += chatMessageCell.drawShareButton ? (Theme.chat_shareDrawable.getIntrinsicWidth() + GAP) : 0;
        px += isAvatarVisible(message) ? (chatMessageCell.avatarImage.getImageWidth() + GAP) : 0;

        // With a share button, the vertical position follows the share button instead of any value
        // above.
        py = chatMessageCell.drawShareButton ? (chatMessageCell.shareStartY + TEXT_TOP_PADDING) : py;

        // The pill is 54dp wide, or 58dp for English locales, measured from the left edge before
        // the text inset.
        float ex = px + AndroidUtilities.dp(54);
        if (language.indexOf("en") != -1) {
            ex = px + AndroidUtilities.dp(58);
        }

        float ey = py + AndroidUtilities.dp(24);
        // The text origin is inset by 9dp and 5.5dp; the rectangle below re-expands by the same
        // amounts, so it starts at the pre-inset corner and is 24dp tall.
        px += AndroidUtilities.dp(9);
        py += AndroidUtilities.dp(5.5f);

        // 出现该图标的前提：1.不是保密对话 2.允许显示转文字按钮 3.不是频道创建者
        if (isInEncryptedChat || !showVoiceToTextButton || isBroadcastAndCreate()) {
            // Position values above are computed even when hidden, but the rectangle is not
            // updated, so only this flag stops taps.
            notHandleClick = true;
            return;
        }
        notHandleClick = false;
        if (voiceToTextRect != null && voiceToTextLayout != null) {
            voiceToTextRect.set(px - AndroidUtilities.dp(9), py - AndroidUtilities.dp(5.5f), ex, ey);
            // Corner radii of 25dp exceed half the 24dp height, giving fully rounded ends.
            canvas.drawRoundRect(voiceToTextRect, width, height, Theme.chat_voiceToTextBackgroudPaint);
            canvas.save();
            canvas.translate(px, py);
            voiceToTextLayout.draw(canvas);
            canvas.restore();
        }
    }

    /**
     * 是否为频道且当前用户为创建者
     */
    private boolean isBroadcastAndCreate() {
        return ChatObject.isBroadcastAndCreator(chatMessageCell.currentChat);
    }

    /**
     * Reports only an ACTION_DOWN inside the converted-text area; other actions and an empty area
     * give false.
     */
    public boolean checkVoiceTextMotionEvent(MotionEvent event) {
        if (voiceChangedTextRect == null) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();

        if (event.getAction() == MotionEvent.ACTION_DOWN && voiceChangedTextRect.contains(x, y)) {
            return true;
        }

        return false;
    }

    /**
     * Returns true for a press starting on the visible button and for every later event of that
     * press; read voice messages never handle the button.
     */
    public boolean checkVoiceToTextMotionEvent(MotionEvent event) {
        if (!chatMessageCell.getMessageObject().isVoice()) {
            return false;
        }
        boolean result = false;
        MessageObject message = chatMessageCell.getCurrentMessageObject();
        if (voiceToTextLayout == null || message.isVoiceRead()) {
            return false;
        }

        float x = event.getX();
        float y = event.getY();

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // A down outside the button, or on a hidden one, clears any earlier press.
            if (voiceToTextRect.contains(x, y) && !notHandleClick) {
                voiceToTextPressed = true;
                chatMessageCell.invalidate();
                result = true;
            } else {
                voiceToTextPressed = false;
            }
        } else {
            boolean wasPressed = voiceToTextPressed;
            // A release that follows a press on the button starts the conversion. ACTION_CANCEL
            // only clears the pressed state.
            if (wasPressed && event.getAction() == MotionEvent.ACTION_UP) {
                voiceToTextPressed = false;
                String convertedText = message.messageOwner.converted_string == null ? "" : message.messageOwner.converted_string;
                // If text already exists, no new request is made; the press state is already
                // cleared.
                if (!convertedText.equals("")) {
                    return false;
                }
                // 真正请求转文字
                message.messageOwner.convert_state = 1;
                message.clickedVoiceToText = true;// 点击转文字时设置
                // The converting state is stored with empty text before rebinding, so init takes
                // the fixed-height converting layout.
                MessagesStorage.getInstance(chatMessageCell.currentAccount).updateMessageVoiceToTextState(message, 1, "");
                chatMessageCell.setMessageObject(message, chatMessageCell.currentMessagesGroup, chatMessageCell.pinnedBottom, chatMessageCell.pinnedTop);

                if (chatMessageCell.delegate != null) {
                    // The delegate is told after the rebind, when the cell already shows the
                    // converting state.
                    chatMessageCell.delegate.clickVoiceToText(message);
                }
            } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                voiceToTextPressed = false;
            }
            // Moves during a press return true, keeping the gesture with the button until release
            // or cancel.
            result = wasPressed;
        }
        return result;
    }

}
