/*
 * Builds and runs a text input bar, with a send button, a recorded-voice preview, and an emoji or
 * attachment panel that is sized to match the soft keyboard. The constructor builds the view tree,
 * registers NotificationCenter observers and registers itself as the parent layout's
 * keyboard-height listener. Keyboard height changes flow into onKeyboardHeightChanged, which keeps
 * keyboardVisible, panelHeight and contentType in step with showPanel, then reports the remaining
 * height to the delegate through updateLayoutForHeight. Text edits go through a TextWatcher that
 * restyles the send button, re-renders pasted emoji and forwards changes to InputPanelDelegate.
 * Hosts must call onResume and onPause so deferred keyboard requests are replayed, and onDestroy
 * to remove the observers and the listener.
 */
package org.welnovel.ui.moment.componets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.core.os.BuildCompat;
import androidx.core.view.inputmethod.EditorInfoCompat;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;

import java.io.File;
import java.util.ArrayList;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.ApplicationLoader;
import org.welnovel.messenger.ChatUtils;
import org.welnovel.messenger.Emoji;
import org.welnovel.messenger.FileLog;
import org.welnovel.messenger.LayoutSize;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.MediaController;
import org.welnovel.messenger.MessageObject;
import org.welnovel.messenger.MessagesController;
import org.welnovel.messenger.MessagesController2;
import org.welnovel.messenger.NotificationCenter;
import org.welnovel.messenger.UserConfig;
import org.welnovel.messenger.config.AppConfig;
import org.welnovel.messenger.config.GlobalConfig;
import org.welnovel.messenger.query.MediaDataController;
import org.welnovel.messenger.query.MessageEntitiesHelper;
import org.welnovel.tgnet.ConnectionsManager;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.ActionBar.ActionBarMenu;
import org.welnovel.ui.ActionBar.AlertDialog;
import org.welnovel.ui.ActionBar.AnimatorUtils;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.ActionBar.ThemeDrawables;
import org.welnovel.ui.ChatActivity;
import org.welnovel.ui.components.AssetViewModel;
import org.welnovel.ui.components.AttachPanel;
import org.welnovel.ui.components.EmojiPanel;
import org.welnovel.ui.components.InlineBotDrawable;
import org.welnovel.ui.components.InputParentLayout;
import org.welnovel.ui.components.LayoutHelper;
import org.welnovel.ui.components.LoadingView;
import org.welnovel.ui.components.MentionSpan;
import org.welnovel.ui.components.StyledFontSpan;
import org.welnovel.ui.components.WaveformDrawer;
import org.welnovel.ui.components.WaveformHelper;

public class InputPanel extends FrameLayout implements NotificationCenter.NotificationCenterDelegate, InputParentLayout.KeyboardHeightListener {
    /**
     * Has no initializer, so its value is 0. Together with the three constants below it labels
     * panelState, which uses -1 to mean no panel has been chosen. These fields are not final, so
     * any code can change them.
     */
    public static int PANEL_EMOJI;
    public static int PANEL_KEYBOARD = 1;
    public static int PANEL_VOICE = 2;
    public static int PANEL_STICKERS = 3;

    /**
     * Optional strip shown above the input row. When it is non-null, updateLayoutForHeight hides
     * or restores it by the remaining height, setPanelTopOffset pushes the row down by its height,
     * and drawChild clips it.
     */
    private View replyPanel;
    private AttachPanel attachPanel;
    private boolean recordingAudio;
    private ImageView notifyButton;
    private boolean forceShowSendButton;
    private boolean stickersEnabled;
    private boolean gifsEnabled;
    /**
     * Last height and orientation flag received by onKeyboardHeightChanged. A repeat of the same
     * pair only re-runs updateLayoutForHeight and skips the visibility bookkeeping.
     */
    private int lastSizeChangeValue1;
    private boolean lastSizeChangeValue2;
    private MessageObject editMessage;
    /**
     * Id of the edit request started by doneEditingMessage, or 0 when none is in flight.
     * setEditingMessageObject cancels it before it switches to another message, and the request
     * callback resets it.
     */
    private int pendingRequestId;
    private boolean editingCaption;
    private long dialogId;
    /**
     * True only while setFieldText replaces the text. The TextWatcher then skips its delegate
     * call, and setFieldText sends a single notification itself afterwards.
     */
    private boolean ignoreTextChange;
    /**
     * Any non-zero value makes afterTextChanged return at once, and 1 also stops onTextChanged
     * early. onEmojiSelected sets 2 around its insertion and always puts 0 back in a finally
     * block.
     */
    private int textChangeSource;
    private boolean silentNotify;
    private MessageObject replyMessage;
    private boolean isAdminChannel;
    /**
     * Ranges and ownership: buttonAnimator, bottomRowAnimator, micIconAnimator and editAnimator
     * each hold the animation that is currently running. Their listeners compare the finishing
     * animation against the field, so an older animation that was cancelled never applies its end
     * state.
     */
    private MessageObject pendingMessage;
    private TLRPC.BotInfo botInfo;
    private boolean keyboardRequested;
    private MessageObject keyboardMessage;
    private InputPanelDelegate inputDelegate;
    private TLRPC.ReplyMarkup replyMarkup;
    private TLRPC.TL_document recordedDocument;
    private int pendingState;
    private String recordedAudioPath;
    private boolean botButtonEnabled;
    private MessageObject recordedMessage;
    private PowerManager.WakeLock recordWakeLock;
    private boolean unusedFlag;
    private AnimatorSet buttonAnimator;
    private boolean replyPanelVisible;
    private AnimatorSet bottomRowAnimator;
    private boolean replyPanelAllowed;
    private AnimatorSet replyAnimator;
    private boolean hasLengthLimit;
    private int maxByteLength;
    private MessageObject pendingRecordMessage;
    /**
     * Document waiting for a permission grant, paired with pendingRecordMessage.
     * onRequestPermissionsResult sends it only if the first result is granted, and clears both
     * fields either way.
     */
    private TLRPC.PendingDocument pendingPermissionDocument;
    private boolean focusPending;
    private EmojiPanel emojiPanel;
    private AnimatorSet micIconAnimator;
    private Drawable micDrawable;
    private Drawable videoDrawable;
    private AnimatorSet stickerAnimator;
    private LinearLayout attachRow;
    /**
     * Tracks which swap updateSendButton is animating: 2 toward the mic, 1 toward the send button,
     * 3 toward the inline button, and 0 when no swap is running. A repeat request for the same
     * target returns early, so the animation is not restarted on every keystroke.
     */
    private int buttonState;
    private ImageView botKeyboardButton;
    /**
     * Set to 1 while the recording wake lock has been taken, so a repeated RECORD_STARTED does not
     * acquire it a second time.
     */
    private int recordingState;
    private boolean keyboardVisible;
    /**
     * Height reserved below the input for the emoji or attach panel, or 0 when nothing is
     * reserved. When the keyboard is hidden, updateLayoutForHeight subtracts it from the parent
     * height. Only showPanel(0, …) and the keyboard-hidden path in onKeyboardHeightChanged reset
     * it to 0.
     */
    private int panelHeight;
    private long lastUpdateTime;
    private AnimatorSet editAnimator;
    private String tempRecordPath;
    /**
     * Set by setScreenOrientation. When it equals 2, the emoji button closes the emoji panel
     * instead of switching to the keyboard, and updateLayoutForHeight keeps the bar visible with
     * an external field.
     */
    private int orientation = 0;
    private int currentAccount = UserConfig.selectedAccount;
    private boolean hasVideoButton = false;
    /**
     * Content of the open panel: -1 for none, 0 for the emoji panel, 1 for the attach panel, and
     * 10 when requested by the mic button.
     */
    private int contentType = -1;
    /**
     * Starts true, so a showKeyboard call made before onResume only sets keyboardRequested, and
     * onResume replays it.
     */
    private boolean paused = true;
    private float cachedPanelHeight = -1.0F;
    private float minPanelHeight = AndroidUtilities.dp(80.0F);
    /**
     * Passed to the edit request in doneEditingMessage. The TextWatcher sets it back to true when
     * more than two characters arrive at once or the field becomes empty.
     */
    private boolean searchLinks = true;
    private boolean wrapEnabled = true;

    /**
     * Keyboard retry posted 100 ms after showKeyboard or onResume. It acts only while focusPending
     * is still set and no keyboard has appeared. onKeyboardHeightChanged clears focusPending and
     * cancels this runnable once the keyboard shows, so a successful first attempt makes the retry
     * a no-op.
     */
    private Runnable showKeyboardRunnable = new Runnable() {
        @Override
        public void run() {
            if (messageField != null && focusPending && !keyboardVisible && !AndroidUtilities.isTablet && !AndroidUtilities.isKeyboardLocked) {
                messageField.requestFocus();
                if (messageField != null) {
                    AndroidUtilities.showSoftKeyboard(messageField);
                }
                if (externalInput != null) {
                    AndroidUtilities.showSoftKeyboard(externalInput);
                }
                // Drops any other queued copy of this runnable, so no second attempt follows this
                // one.
                AndroidUtilities.cancelRunOnUIThread(showKeyboardRunnable);
            }
        }
    };

    private Paint recordDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint voiceBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint voiceShadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int panelState = -1;
    private Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Activity parentActivity;
    private ChatActivity fragment;
    private InputParentLayout parentView;
    private boolean sendOnEnter;
    private LinearLayout inputRow;
    private ImageView emojiButton;
    /**
     * When the constructor receives a field, messageField and externalInput both point to it. From
     * then on every externalInput != null branch is taken, and that field never gets this class's
     * key or editor-action listeners.
     */
    private AssetViewModel messageField;
    private EditText externalInput;
    private FrameLayout recordContainer;
    private ImageView deleteButton;
    private View voiceBackground;
    private VoiceWaveView voiceWaveView;
    private Drawable playDrawable;
    private Drawable pauseDrawable;
    private ImageView playPauseButton;
    private TextView durationView;
    private FrameLayout sendContainer;
    private FrameLayout micContainer;
    private ImageView micButton;
    private ImageView videoButton;
    private ImageView inlineBotButton;
    private InlineBotDrawable inlineDrawable;
    private TextView sendButton;
    private FrameLayout doneContainer;
    private ImageView doneButton;
    private LoadingView loadingView;

    /**
     * Builds the whole view tree in the order it is laid out: the input row with its weighted text
     * area, the voice preview container, then the send and done containers. contentText, when
     * given, replaces the built-in field. contentCounter, when given, receives a length readout on
     * every change.
     */
    public InputPanel(Activity context, InputParentLayout parent, ChatActivity fragment, final boolean isChat, AssetViewModel contentText, final TextView contentCounter) {
        super(context);
        dotPaint.setColor(Theme.getColor("chat_emojiPanelNewTrending"));
        setFocusable(true);
        setFocusableInTouchMode(true);
        // Without this, FrameLayout skips onDraw, and the shadow and background painted there
        // would never appear.
        setWillNotDraw(false);
        // Observers are registered here rather than on attach, so every panel must reach
        // onDestroy, or the NotificationCenter keeps a reference to it.
        registerNotifications();
        parentActivity = context;
        this.fragment = fragment;
        parentView = parent;
        parent.setKeyboardHeightListener(this);
        // Read once at construction, so changing the send-by-enter setting later does not affect a
        // panel that already exists.
        sendOnEnter = GlobalConfig.INSTANCE.isSendByEnter();

        // While the keyboard or a panel is up, touches that land on the row's own background are
        // consumed without default handling. When neither is up, normal touch handling runs.
        inputRow = new LinearLayout(context) {
            @Override
            public boolean onTouchEvent(MotionEvent event) {
                if (!InputPanel.this.keyboardVisible && !InputPanel.this.isPanelShown()) {
                    return super.onTouchEvent(event);
                }
                return true;
            }
        };
        inputRow.setOrientation(LinearLayout.HORIZONTAL);
        GradientDrawable rowBackground = new GradientDrawable();
        rowBackground.setColor(Theme.getColor("windowBackgroundWhite"));
        rowBackground.setStroke(1, Theme.getColor("divider"));
        inputRow.setBackground(rowBackground);
        addView(inputRow, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.LEFT | Gravity.TOP, 0.0F, 0.0F, 0.0F, 0.0F));

        // Holds the emoji button, the text field and the voice preview stacked at the bottom. Its
        // weight of 1 gives it all the row width left over beside the send and done containers.
        FrameLayout layout = new FrameLayout(context);
        layout.setPadding(0, AndroidUtilities.dp(7.0F), 0, 0);
        inputRow.addView(layout, LayoutHelper.createLinear(0, LayoutHelper.WRAP_CONTENT, 1.0F));

        emojiButton = new AppCompatImageView(context) {
            @Override
            protected void onDraw(Canvas canvas) {
                // The dot is drawn 9 dp right of the centre and 8 dp above it, with a 5 dp radius.
                // It shows only while the emoji panel is hidden and the sticker data reports
                // unread sets.
                super.onDraw(canvas);
                // red dot for unread sticker sets
                if (InputPanel.this.attachRow != null
                        && (InputPanel.this.emojiPanel == null || InputPanel.this.emojiPanel.getVisibility() != VISIBLE)
                        && !MediaDataController.getInstance(InputPanel.this.currentAccount).getUnreadStickerSets().isEmpty()
                        && InputPanel.this.dotPaint != null) {
                    int centerX = canvas.getWidth() / 2;
                    canvas.drawCircle(AndroidUtilities.dp(9.0F) + centerX,
                            canvas.getHeight() / 2 - AndroidUtilities.dp(8.0F),
                            AndroidUtilities.dp(5.0F), InputPanel.this.dotPaint);
                }
            }
        };
        emojiButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        updateEmojiIcon();
        emojiButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With the emoji content already open, in orientation 2 with panelState at
                // PANEL_EMOJI the panel is closed; otherwise the soft keyboard is brought back and
                // panelState moves to the keyboard.
                if (isPanelShown() && contentType == 0) {
                    if (orientation == 2 && isPanelShown() && panelState == PANEL_EMOJI) {
                        hidePanel(true);
                    } else {
                        showKeyboard();
                        panelState = PANEL_KEYBOARD;
                    }
                } else {
                    // Opens the panel with emoji content. showPanel creates the emoji panel on
                    // first use and hides the soft keyboard.
                    showPanel(1, 0);
                    panelState = PANEL_EMOJI;
                    if (inputDelegate != null && panelState == PANEL_VOICE) {
                        inputDelegate.onVoicePanelOpened();
                    }
                    // Tells the emoji panel whether the field currently holds any text.
                    emojiPanel.setInputHasText(messageField.length() > 0);
                }
            }
        });
        layout.addView(emojiButton, LayoutHelper.createFrame(27, 27.0F, Gravity.LEFT | Gravity.BOTTOM, 10.0F, 0.0F, 0.0F, 8.0F));

        // The built-in field exists only when no field was supplied. It adds image commits from
        // the keyboard, Back and Enter handling, and editor actions.
        if (contentText == null) {
            messageField = new AssetViewModel(context) {
                @Override
                public InputConnection onCreateInputConnection(EditorInfo editorInfo) {
                    // Advertises GIF and image MIME types so keyboards can commit images directly.
                    // The wrapped connection forwards each commit to the listener below.
                    InputConnection connection = super.onCreateInputConnection(editorInfo);
                    EditorInfoCompat.setContentMimeTypes(editorInfo, new String[]{"image/gif", "image/*", "image/jpg", "image/png"});
                    return InputConnectionCompat.createWrapper(connection, editorInfo, new InputConnectionCompat.OnCommitContentListener() {
                        @Override
                        public boolean onCommitContent(InputContentInfoCompat inputContentInfo, int flags, Bundle opts) {
                            // On API 25 and later, a commit carrying the read-grant flag needs
                            // requestPermission before the URI can be read. If that call throws,
                            // the commit is refused by returning false.
                            if (BuildCompat.isAtLeastNMR1() && (flags & InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0) {
                                try {
                                    inputContentInfo.requestPermission();
                                } catch (Exception e) {
                                    return false;
                                }
                            }
                            // GIF content goes through sendGifContent, and any other image type
                            // through sendImageContent. Both target dialogId and reply to
                            // replyMessage.
                            if (inputContentInfo.getDescription().hasMimeType("image/gif")) {
                                MessagesController2.getInstance(InputPanel.this.currentAccount).sendGifContent(null, null,
                                        inputContentInfo.getContentUri(), "image/gif", InputPanel.this.dialogId,
                                        InputPanel.this.replyMessage, inputContentInfo);
                            } else {
                                MessagesController2.getInstance(InputPanel.this.currentAccount).sendImageContent(null,
                                        inputContentInfo.getContentUri(), InputPanel.this.dialogId,
                                        InputPanel.this.replyMessage, null, null, inputContentInfo, 0);
                            }
                            return true;
                        }
                    });
                }

                @Override
                public boolean onTouchEvent(MotionEvent event) {
                    // Tapping the field while a panel is open hides the panel before the keyboard
                    // is shown. On phones, show value 2 closes the panel but keeps panelHeight, so
                    // the reserved space stays in place while the keyboard rises. On tablets,
                    // value 0 releases the space at once.
                    if (InputPanel.this.isPanelShown() && event.getAction() == MotionEvent.ACTION_DOWN) {
                        InputPanel.this.showPanel(AndroidUtilities.isTablet ? 0 : 2, 0);
                        InputPanel.this.showKeyboard();
                        InputPanel.this.panelState = InputPanel.PANEL_KEYBOARD;
                    }
                    // Exceptions from the base handler are logged, and the event is reported as
                    // unhandled.
                    try {
                        return super.onTouchEvent(event);
                    } catch (Exception e) {
                        FileLog.logException(e);
                        return false;
                    }
                }
            };
            updateHint();
            // Keeps the field inline instead of letting the IME open its full-screen extract
            // editor.
            messageField.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
            EditText field = messageField;
            // Adds sentence capitalisation and multi-line input to whatever input type the field
            // already has, rather than replacing it.
            field.setInputType(field.getInputType() | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            messageField.setTextSize(15.0F);
            messageField.setPadding(AndroidUtilities.dp(5.0F), 0, 0, 0);
            messageField.setGravity(Gravity.CENTER_VERTICAL);
            GradientDrawable fieldBackground = new GradientDrawable();
            fieldBackground.setCornerRadius(ThemeDrawables.tintedRadius(Theme.KEY_MOMENT_INPUT_BACKGROUND, fieldBackground, 5.0F));
            messageField.setBackground(fieldBackground);
            messageField.setTextColor(Theme.getColor("chat_messagePanelText"));
            messageField.setHintTextColor(Theme.getColor("chat_messagePanelHint"));
            messageField.setCursorColor(Theme.getColor("location_momentLocationCancle"));
            // The right margin of 50 dp in chat mode or 2 dp otherwise is only the starting value;
            // updateRightMargin resets it as the buttons beside the field change.
            layout.addView(messageField, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.BOTTOM, 47.0F, 0.0F, isChat ? 50.0F : 2.0F, 7.0F));
            messageField.setMinHeight(AndroidUtilities.dp(29.0F));
            messageField.setOnKeyListener(new View.OnKeyListener() {
                // Holds whether a Ctrl key is down: true on its ACTION_DOWN and false on its
                // ACTION_UP. While it is true, Enter calls sendMessage even when send-by-enter is
                // off.
                boolean ctrlPressed = false;

                @Override
                public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                    // Back with the keyboard hidden and a panel open closes the panel. Both the
                    // down and up events are consumed so Back does not also leave the screen. The
                    // work happens only on ACTION_UP, so the panel closes once per press.
                    if (keyCode == KeyEvent.KEYCODE_BACK && !keyboardVisible && isPanelShown()) {
                        if (keyEvent.getAction() == KeyEvent.ACTION_UP) {
                            // For attach content, the id of keyboardMessage is stored under a
                            // per-dialog key through a synchronous commit, so the closed keyboard
                            // is remembered for that dialog.
                            if (contentType == 1 && keyboardMessage != null) {
                                AppConfig.instance.getGlobal().getPreferences().edit()
                                        .putInt("hidekeyboard_" + dialogId, keyboardMessage.getId())
                                        .commit();
                            }
                            resetPanelState();
                            showPanel(0, 0);
                            clearGifCommand();
                        }
                        return true;
                    }
                    // Enter calls sendMessage on key down only when Ctrl is held or send-by-enter
                    // is on, and never while a message is being edited.
                    if (keyCode == KeyEvent.KEYCODE_ENTER && (ctrlPressed || sendOnEnter) && keyEvent.getAction() == KeyEvent.ACTION_DOWN && editMessage == null) {
                        sendMessage();
                        return true;
                    }
                    // Keys other than the two Ctrl keys pass through to the field untouched.
                    if (keyCode != KeyEvent.KEYCODE_CTRL_LEFT && keyCode != KeyEvent.KEYCODE_CTRL_RIGHT) {
                        return false;
                    }
                    ctrlPressed = keyEvent.getAction() == KeyEvent.ACTION_DOWN;
                    return true;
                }
            });
            messageField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                boolean ctrlPressed = false;

                @Override
                public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                    // The IME send action always calls sendMessage, whatever the editing state.
                    if (actionId == EditorInfo.IME_ACTION_SEND) {
                        sendMessage();
                        return true;
                    }
                    if (keyEvent != null && actionId == 0) {
                        if ((ctrlPressed || sendOnEnter) && keyEvent.getAction() == KeyEvent.ACTION_DOWN && editMessage == null) {
                            sendMessage();
                            return true;
                        }
                        if (actionId == 113 || actionId == 114) {
                            ctrlPressed = keyEvent.getAction() == KeyEvent.ACTION_DOWN;
                            return true;
                        }
                    }
                    // With wrapping off, an Enter key event is reported as handled. Any other
                    // action with wrapping on falls through as unhandled.
                    if (!wrapEnabled) {
                        return keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER;
                    }
                    return false;
                }
            });
        } else {
            messageField = contentText;
            externalInput = contentText;
        }
        messageField.addTextChangedListener(new TextWatcher() {
            // Set by onTextChanged when more than one character arrives at once, as in a paste,
            // and consumed by the next afterTextChanged.
            boolean processChange = false;

            @Override
            public void afterTextChanged(Editable editable) {
                // Skipped while textChangeSource is non-zero, because onEmojiSelected inserts text
                // that has already been converted.
                if (textChangeSource != 0) {
                    return;
                }
                // With send-by-enter on, a trailing newline left by the keyboard also calls
                // sendMessage, unless a message is being edited.
                if (sendOnEnter && editable.length() > 0 && editable.charAt(editable.length() - 1) == '\n'
                        && editMessage == null) {
                    sendMessage();
                }
                if (processChange) {
                    // Removes all existing image spans, then runs Emoji.replaceEmoji over the
                    // whole text at 20 dp. Pasted emoji are rendered the same way as typed ones,
                    // and earlier spans are not drawn twice.
                    ImageSpan[] spans = editable.getSpans(0, editable.length(), ImageSpan.class);
                    for (int i = 0; i < spans.length; i++) {
                        editable.removeSpan(spans[i]);
                    }
                    Emoji.replaceEmoji(editable, messageField.getPaint().getFontMetricsInt(), AndroidUtilities.dp(20.0F), false);
                    processChange = false;
                }
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                TextView view = contentCounter;
                if (view != null) {
                    // Shows the current length over 520, for example "12/520" for twelve
                    // characters. Nothing in this watcher enforces that limit.
                    view.setText(charSequence.length() + "/520");
                }
                // When the change covers the whole text, as after setText, the cursor moves to the
                // end. For example, setText("abc") reports count 3 on a length of 3.
                if (count == charSequence.length()) {
                    messageField.setSelection(charSequence.length());
                }
                if (textChangeSource == 1) {
                    return;
                }
                // An empty field gives the send button the input-background colour with grey text.
                // Any text switches it to the send-background colour with white text.
                if (TextUtils.isEmpty(charSequence)) {
                    ((GradientDrawable) sendButton.getBackground()).setColor(Theme.getColor(Theme.KEY_MOMENT_INPUT_BACKGROUND));
                    sendButton.setTextColor(0xffb2b2b2);
                } else {
                    ((GradientDrawable) sendButton.getBackground()).setColor(Theme.getColor(Theme.KEY_MOMENT_SEND_BACKGROUND));
                    sendButton.setTextColor(0xffffffff);
                }
                AndroidUtilities.trimSpaces(charSequence.toString());
                // While setFieldText is running, no notification is sent here. The flag passed on
                // is true for bulk edits. Typing one character (before 0, count 1) passes false.
                // Pasting five characters (count - before = 5 > 2) or deleting three at once
                // (before 3 > count 0 + 1) passes true.
                if (inputDelegate != null && !ignoreTextChange) {
                    if (count > 2 || charSequence.length() == 0) {
                        searchLinks = true;
                    }
                    inputDelegate.onTextChanged2(charSequence, before > count + 1 || count - before > 2);
                }
                // Emoji insertions (source 2) never schedule a re-render. Any other change that
                // adds two or more characters over what it removed does.
                if (textChangeSource == 2) {
                    processChange = false;
                }
                if (textChangeSource != 2 && before != count && count - before > 1) {
                    processChange = true;
                }
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {}
        });

        // Voice preview shown over the field once a recording exists. It starts GONE because
        // recordedDocument is still null here. Being clickable and focusable, it takes the touches
        // that would otherwise reach the field underneath.
        recordContainer = new FrameLayout(context);
        recordContainer.setVisibility(recordedDocument == null ? GONE : VISIBLE);
        recordContainer.setBackgroundColor(Theme.getColor("chat_messagePanelBackground"));
        recordContainer.setFocusable(true);
        recordContainer.setFocusableInTouchMode(true);
        recordContainer.setClickable(true);
        layout.addView(recordContainer, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, 48, Gravity.BOTTOM));

        deleteButton = new ImageView(context);
        deleteButton.setScaleType(ImageView.ScaleType.CENTER);
        deleteButton.setImageResource(org.welnovel.messenger.R.drawable.ic_ab_delete);
        deleteButton.setColorFilter(new PorterDuffColorFilter(Theme.getColor("chat_messagePanelVoiceDelete"), PorterDuff.Mode.MULTIPLY));
        recordContainer.addView(deleteButton, LayoutHelper.createFrame(48, 48));
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops the player if it is playing the recorded message, then deletes the
                // recorded file before hiding the preview.
                MessageObject playing = MediaController.getInstance().getPlayingMessageObject();
                if (playing != null && playing == recordedMessage) {
                    MediaController.getInstance().cleanupPlayer(true, true);
                }
                if (recordedAudioPath != null) {
                    new File(recordedAudioPath).delete();
                }
                hideRecordPanel();
            }
        });

        voiceBackground = new View(context);
        voiceBackground.setBackgroundDrawable(Theme.createRoundRectDrawable(AndroidUtilities.dp(16.0F), Theme.getColor("chat_recordedVoiceBackground")));
        recordContainer.addView(voiceBackground, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, 32.0F, Gravity.LEFT | Gravity.CENTER_VERTICAL, 48.0F, 0.0F, 0.0F, 0.0F));

        // The waveform sits between the play button, which spans 48–96 dp, and a 52 dp right inset
        // left free for the duration text.
        voiceWaveView = new VoiceWaveView(context);
        recordContainer.addView(voiceWaveView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, 32.0F, Gravity.LEFT | Gravity.CENTER_VERTICAL, 92.0F, 0.0F, 52.0F, 0.0F));

        playDrawable = Theme.createSimpleSelectorDrawable(context, org.welnovel.messenger.R.drawable.s_play,
                Theme.getColor("chat_recordedVoicePlayPause"), Theme.getColor("chat_recordedVoicePlayPausePressed"));
        pauseDrawable = Theme.createSimpleSelectorDrawable(context, org.welnovel.messenger.R.drawable.s_pause,
                Theme.getColor("chat_recordedVoicePlayPause"), Theme.getColor("chat_recordedVoicePlayPausePressed"));

        playPauseButton = new ImageView(context);
        playPauseButton.setImageDrawable(playDrawable);
        playPauseButton.setScaleType(ImageView.ScaleType.CENTER);
        recordContainer.addView(playPauseButton, LayoutHelper.createFrame(48, 48.0F, Gravity.LEFT | Gravity.BOTTOM, 48.0F, 0.0F, 0.0F, 0.0F));
        playPauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing until a recording exists. Otherwise it pauses when the recorded
                // message is playing and not already paused, and plays or resumes it in every
                // other case, swapping the icon to match.
                if (recordedDocument == null) {
                    return;
                }
                if (MediaController.getInstance().isPlayingMessage(recordedMessage) && !MediaController.getInstance().isMessagePaused()) {
                    MediaController.getInstance().pauseMessage(recordedMessage);
                    playPauseButton.setImageDrawable(playDrawable);
                } else {
                    playPauseButton.setImageDrawable(pauseDrawable);
                    MediaController.getInstance().playMessage(recordedMessage);
                }
            }
        });

        durationView = new TextView(context);
        durationView.setTextColor(Theme.getColor("chat_messagePanelVoiceDuration"));
        durationView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13.0F);
        recordContainer.addView(durationView, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.RIGHT | Gravity.CENTER_VERTICAL, 0.0F, 0.0F, 13.0F, 0.0F));

        // Fixed 60 × 44 dp slot at the end of the row. The mic container, the inline button and
        // the send button overlap inside it, and updateSendButton decides which one shows.
        sendContainer = new FrameLayout(context);
        inputRow.addView(sendContainer, LayoutHelper.createLinear(60, 44, Gravity.BOTTOM, 6, 0, 6, 0));

        micContainer = new FrameLayout(context);
        micContainer.setSoundEffectsEnabled(false);
        sendContainer.addView(micContainer, LayoutHelper.createFrame(48, 48));

        micButton = new ImageView(context);
        micButton.setVisibility(INVISIBLE);
        micButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        micButton.setColorFilter(new PorterDuffColorFilter(Theme.getColor("chat_messagePanelIcons"), PorterDuff.Mode.MULTIPLY));
        micButton.setImageResource(org.welnovel.messenger.R.drawable.icon_msg_mic);
        micButton.setPadding(0, 0, AndroidUtilities.dp(4.0F), 0);
        micContainer.addView(micButton, LayoutHelper.createFrame(48, 48));
        micButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With content type 10 already open, the keyboard is brought back. Otherwise
                // panelState becomes PANEL_EMOJI when the keyboard is up and PANEL_VOICE when it
                // is not, then content type 10 is requested from showPanel.
                if (isPanelShown() && contentType == 10) {
                    showKeyboard();
                    panelState = PANEL_KEYBOARD;
                } else {
                    if (keyboardVisible) {
                        panelState = PANEL_EMOJI;
                    } else {
                        panelState = PANEL_VOICE;
                    }
                    showPanel(1, 10);
                    if (inputDelegate != null && panelState == PANEL_VOICE) {
                        inputDelegate.onVoicePanelOpened();
                    }
                }
            }
        });

        if (hasVideoButton) {
            videoButton = new ImageView(context);
            videoButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            videoButton.setColorFilter(new PorterDuffColorFilter(Theme.getColor("chat_messagePanelIcons"), PorterDuff.Mode.MULTIPLY));
            videoButton.setImageResource(org.welnovel.messenger.R.drawable.ic_msg_panel_video);
            videoButton.setPadding(0, 0, AndroidUtilities.dp(4.0F), 0);
            micContainer.addView(videoButton, LayoutHelper.createFrame(40, 40));
        }

        // Starts shrunk to 0.1 and fully transparent, so updateSendButton can scale and fade it in
        // from that state.
        inlineBotButton = new ImageView(context);
        inlineBotButton.setVisibility(INVISIBLE);
        inlineBotButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        inlineDrawable = new InlineBotDrawable();
        inlineBotButton.setImageDrawable(inlineDrawable);
        inlineDrawable.setColorFilter(new PorterDuffColorFilter(Theme.getColor("chat_messagePanelCancelInlineBot"), PorterDuff.Mode.MULTIPLY));
        inlineBotButton.setSoundEffectsEnabled(false);
        inlineBotButton.setScaleX(0.1F);
        inlineBotButton.setScaleY(0.1F);
        inlineBotButton.setAlpha(0.0F);
        sendContainer.addView(inlineBotButton, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT));
        inlineBotButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Keeps the text up to and including the first space, so "@bot query" becomes
                // "@bot ". When there is no space, or the only space is the last character, as in
                // "@gif ", the field is cleared.
                String text = messageField.getText().toString();
                int index = text.indexOf(' ');
                if (index != -1 && index != text.length() - 1) {
                    setFieldText(text.substring(0, index + 1));
                } else {
                    setFieldText("");
                }
            }
        });

        sendButton = new TextView(context);
        sendButton.setTextSize(15.0F);
        sendButton.setText(LocaleController.getString("CommentSend", org.welnovel.messenger.R.string.CommentSend));
        sendButton.setTextColor(Theme.getColor(Theme.KEY_MOMENT_SEND_TEXT));
        sendButton.setGravity(Gravity.CENTER);
        sendButton.setBackground(ContextCompat.getDrawable(context, org.welnovel.messenger.R.drawable.moment_sendbutton_bg));
        sendContainer.addView(sendButton, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, 29.0F, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0.0F, 0.0F, 0.0F, 7.0F));
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getFieldText returns null for an empty field, so the delegate may receive null.
                // The field is cleared whether or not a delegate is set.
                if (inputDelegate != null) {
                    inputDelegate.onSendClicked(getFieldText(), 0, 0);
                }
                clearText();
            }
        });

        // Shown only while a message is being edited. showEditDoneProgress disables it while the
        // progress spinner is shown.
        doneContainer = new FrameLayout(context);
        doneContainer.setVisibility(GONE);
        inputRow.addView(doneContainer, LayoutHelper.createLinear(44, 44, Gravity.BOTTOM));
        doneContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doneEditingMessage();
            }
        });

        doneButton = new ImageView(context);
        doneButton.setScaleType(ImageView.ScaleType.CENTER);
        doneButton.setImageResource(org.welnovel.messenger.R.drawable.edit_done);
        doneButton.setColorFilter(new PorterDuffColorFilter(Theme.getColor("chat_editDoneIcon"), PorterDuff.Mode.MULTIPLY));
        doneContainer.addView(doneButton, LayoutHelper.createFrame(44, 44));

        loadingView = new LoadingView(context, 0);
        loadingView.setVisibility(INVISIBLE);
        doneContainer.addView(loadingView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));
    }

    /**
     * Clears the recording references at once, so updateSendButton and playback checks see no
     * recording. The container fades over 200 ms and becomes GONE only when the fade ends.
     */
    private void hideRecordPanel() {
        recordedAudioPath = null;
        recordedDocument = null;
        recordedMessage = null;
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(recordContainer, "alpha", 0.0F));
        set.setDuration(200L);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                recordContainer.setVisibility(GONE);
            }
        });
        set.start();
    }

    /**
     * Reports the height left for content: the parent height, minus panelHeight when the keyboard
     * is hidden. For example, a 1200 px parent with a 600 px panel reports 600. With an external
     * field, the bar hides itself when neither a keyboard nor a reserved panel is present, except
     * in orientation 2.
     */
    private void updateLayoutForHeight() {
        int height = parentView.getHeight();
        boolean keyboardShown = keyboardVisible;
        if (!keyboardShown) {
            height -= panelHeight;
        }
        if (!keyboardShown && panelHeight == 0) {
            if (externalInput != null) {
                if (orientation != 2) {
                    setVisibility(INVISIBLE);
                } else {
                    setVisibility(VISIBLE);
                }
            }
        } else if (externalInput != null) {
            setVisibility(VISIBLE);
        }
        if (inputDelegate != null) {
            inputDelegate.onPanelHeightChanged(height);
        }
        if (replyPanel != null) {
            // The reply strip needs the action bar height plus 72 dp. replyPanelAllowed changes
            // only when the height crosses that threshold, so visibility and the row offset are
            // updated once per crossing.
            int replyMinHeight = AndroidUtilities.dp(72.0F);
            if (height < ActionBarMenu.getActionBarHeight() + replyMinHeight) {
                if (replyPanelAllowed) {
                    replyPanelAllowed = false;
                    if (replyPanelVisible) {
                        replyPanel.setVisibility(GONE);
                        setPanelTopOffset(false);
                        replyPanel.setTranslationY(replyPanel.getLayoutParams().height);
                    }
                }
            } else if (!replyPanelAllowed) {
                replyPanelAllowed = true;
                if (replyPanelVisible) {
                    replyPanel.setVisibility(VISIBLE);
                    setPanelTopOffset(true);
                    replyPanel.setTranslationY(0.0F);
                }
            }
        }
    }

    /**
     * Focuses the external field when one is set, otherwise the built-in one. While paused, only
     * keyboardRequested is recorded for onResume. Otherwise a single retry is queued 100 ms later,
     * replacing any retry already pending.
     */
    private void showKeyboard() {
        if (externalInput != null) {
            externalInput.requestFocus();
            AndroidUtilities.showSoftKeyboard(externalInput);
        } else {
            messageField.requestFocus();
            AndroidUtilities.showSoftKeyboard(messageField);
        }
        if (paused) {
            keyboardRequested = true;
        } else if (!AndroidUtilities.isTablet && !keyboardVisible && !AndroidUtilities.isKeyboardLocked) {
            focusPending = true;
            AndroidUtilities.cancelRunOnUIThread(showKeyboardRunnable);
            AndroidUtilities.runOnUIThreadDelayed(showKeyboardRunnable, 100L);
        }
    }

    private void clearGifCommand() {
        // Clears the field only when it holds exactly "@gif ", and never on tablets.
        if (!AndroidUtilities.isTablet && messageField.getText().toString().equals("@gif ")) {
            messageField.setText("");
        }
    }

    private void setPanelTopOffset(boolean show) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) inputRow.getLayoutParams();
        // Top margin is 2 dp, plus the reply panel's height when it is shown. replyPanel must be
        // non-null whenever show is true.
        params.topMargin = AndroidUtilities.dp(2.0F) + (show ? replyPanel.getLayoutParams().height : 0);
        inputRow.setLayoutParams(params);
    }

    private void updateEmojiIcon() {
        int page;
        // Uses the emoji panel's current page when the panel exists, and otherwise the stored
        // "selected_page" value, which defaults to 0.
        if (emojiPanel == null) {
            page = AppConfig.instance.getGlobal().getPreferences().getInt("selected_page", 0);
        } else {
            page = emojiPanel.getCurrentPage();
        }
        // Page 1 shows the stickers icon and page 2 the GIF icon, but only if stickers or GIFs are
        // enabled. Any higher page leaves the icon unchanged. Page 0, or both features disabled,
        // shows the tinted expression icon.
        if (page != 0 && (stickersEnabled || gifsEnabled)) {
            if (page == 1) {
                emojiButton.setImageResource(org.welnovel.messenger.R.drawable.ic_msg_panel_stickers);
            } else if (page == 2) {
                emojiButton.setImageResource(org.welnovel.messenger.R.drawable.ic_msg_panel_gif);
            }
        } else {
            emojiButton.setImageDrawable(Theme.createTintedDrawable(getContext(), org.welnovel.messenger.R.drawable.btn_expression,
                    Theme.getColor(Theme.KEY_EXPRESSION_TINT)));
        }
    }

    private void animateVideoButton(boolean out, boolean animated) {
        if (!hasVideoButton) {
            return;
        }
        // A non-null tag marks video mode; RecordCircle reads it to draw the video icon instead of
        // the mic.
        videoButton.setTag(out ? 1 : null);
        // Cancels any running swap first, so the mic and video buttons never receive two competing
        // animations.
        if (micIconAnimator != null) {
            micIconAnimator.cancel();
            micIconAnimator = null;
        }
        if (animated) {
            micIconAnimator = new AnimatorSet();
            micIconAnimator.playTogether(
                    ObjectAnimator.ofFloat(videoButton, "scaleX", out ? 1.0f : 0.1f),
                    ObjectAnimator.ofFloat(videoButton, "scaleY", out ? 1.0f : 0.1f),
                    ObjectAnimator.ofFloat(videoButton, "alpha", out ? 1.0f : 0.0f),
                    ObjectAnimator.ofFloat(micButton, "scaleX", out ? 0.1f : 1.0f),
                    ObjectAnimator.ofFloat(micButton, "scaleY", out ? 0.1f : 1.0f),
                    ObjectAnimator.ofFloat(micButton, "alpha", out ? 0.0f : 1.0f));
            micIconAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (animation.equals(micIconAnimator)) {
                        micIconAnimator = null;
                    }
                }
            });
            AnimatorUtils.setDefaultInterpolator(micIconAnimator);
            micIconAnimator.setDuration(150);
            micIconAnimator.start();
        } else {
            videoButton.setScaleX(out ? 1.0f : 0.1f);
            videoButton.setScaleY(out ? 1.0f : 0.1f);
            videoButton.setAlpha(out ? 1.0f : 0.0f);
            micButton.setScaleX(out ? 0.1f : 1.0f);
            micButton.setScaleY(out ? 0.1f : 1.0f);
            micButton.setAlpha(out ? 0.0f : 1.0f);
        }
    }

    /**
     * Chooses between the mic and a send-type button from the field content. Trimmed text that is
     * empty, with no forced send and no recording, selects the mic. Anything else selects the
     * inline button when captionText is non-null, and the send button otherwise. Nothing changes
     * while a message is being edited, and animation is turned off while paused.
     */
    private void updateSendButton(boolean animated) {
        if (editMessage != null) {
            return;
        }
        if (paused) {
            animated = false;
        }
        // Spaces alone count as empty: "   " trims to length 0 and takes the mic branch.
        if (AndroidUtilities.trimSpaces(messageField.getText()).length() <= 0 && !forceShowSendButton && recordedDocument == null) {
            // Acts only if a send-type button is still visible; otherwise the mic is already
            // showing.
            if (sendButton.getVisibility() == VISIBLE || inlineBotButton.getVisibility() == VISIBLE) {
                if (animated) {
                    // A swap toward the mic is already running, so it is not restarted.
                    if (buttonState == 2) {
                        return;
                    }
                    if (buttonAnimator != null) {
                        buttonAnimator.cancel();
                        buttonAnimator = null;
                    }
                    if (bottomRowAnimator != null) {
                        bottomRowAnimator.cancel();
                        bottomRowAnimator = null;
                    }
                    if (attachRow != null) {
                        attachRow.setVisibility(VISIBLE);
                        bottomRowAnimator = new AnimatorSet();
                        bottomRowAnimator.playTogether(
                                ObjectAnimator.ofFloat(attachRow, "alpha", 1.0f),
                                ObjectAnimator.ofFloat(attachRow, "scaleX", 1.0f));
                        bottomRowAnimator.setDuration(100);
                        bottomRowAnimator.start();
                        // Type 1 gives the field room for the attach row, which is coming back.
                        updateRightMargin(1);
                    }
                    micContainer.setVisibility(VISIBLE);
                    buttonAnimator = new AnimatorSet();
                    buttonState = 2;
                    ArrayList<Animator> animators = new ArrayList<>();
                    animators.add(ObjectAnimator.ofFloat(micContainer, "scaleX", 1.0f));
                    animators.add(ObjectAnimator.ofFloat(micContainer, "scaleY", 1.0f));
                    animators.add(ObjectAnimator.ofFloat(micContainer, "alpha", 1.0f));
                    if (inlineBotButton.getVisibility() == VISIBLE) {
                        animators.add(ObjectAnimator.ofFloat(inlineBotButton, "scaleX", 0.1f));
                        animators.add(ObjectAnimator.ofFloat(inlineBotButton, "scaleY", 0.1f));
                        animators.add(ObjectAnimator.ofFloat(inlineBotButton, "alpha", 0.0f));
                    } else {
                        animators.add(ObjectAnimator.ofFloat(sendButton, "scaleX", 0.1f));
                        animators.add(ObjectAnimator.ofFloat(sendButton, "scaleY", 0.1f));
                        animators.add(ObjectAnimator.ofFloat(sendButton, "alpha", 0.0f));
                    }
                    buttonAnimator.playTogether(animators);
                    buttonAnimator.setDuration(150);
                    buttonAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationCancel(Animator animation) {
                            if (buttonAnimator != null && buttonAnimator.equals(animation)) {
                                buttonAnimator = null;
                            }
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // Only the animation still stored in buttonAnimator applies its final
                            // visibility, so a cancelled swap leaves no stale state.
                            if (buttonAnimator != null && buttonAnimator.equals(animation)) {
                                sendButton.setVisibility(GONE);
                                inlineBotButton.setVisibility(GONE);
                                micContainer.setVisibility(VISIBLE);
                                buttonAnimator = null;
                                buttonState = 0;
                            }
                        }
                    });
                    buttonAnimator.start();
                } else {
                    sendButton.setScaleX(0.1f);
                    sendButton.setScaleY(0.1f);
                    sendButton.setAlpha(0.0f);
                    inlineBotButton.setScaleX(0.1f);
                    inlineBotButton.setScaleY(0.1f);
                    inlineBotButton.setAlpha(0.0f);
                    micContainer.setScaleX(1.0f);
                    micContainer.setScaleY(1.0f);
                    micContainer.setAlpha(1.0f);
                    inlineBotButton.setVisibility(GONE);
                    sendButton.setVisibility(GONE);
                    micContainer.setVisibility(VISIBLE);
                    if (attachRow != null) {
                        attachRow.setVisibility(VISIBLE);
                        updateRightMargin(1);
                    }
                }
            }
        } else {
            final String captionField = messageField.getCaptionText();
            // hideSend means the caption mode wants the inline button but the send button is
            // showing. hideInline is the reverse case. Either forces a swap even when the mic is
            // already hidden.
            boolean hideSend = captionField != null && sendButton.getVisibility() == VISIBLE;
            boolean hideInline = captionField == null && inlineBotButton.getVisibility() == VISIBLE;
            if (micContainer.getVisibility() == VISIBLE || hideSend || hideInline) {
                if (animated) {
                    // Returns when the running swap already targets the needed button: state 1 for
                    // send without a caption, or state 3 for inline with a caption.
                    if (buttonState == 1 && messageField.getCaptionText() == null || buttonState == 3 && captionField != null) {
                        return;
                    }
                    if (buttonAnimator != null) {
                        buttonAnimator.cancel();
                        buttonAnimator = null;
                    }
                    if (bottomRowAnimator != null) {
                        bottomRowAnimator.cancel();
                        bottomRowAnimator = null;
                    }
                    if (attachRow != null) {
                        bottomRowAnimator = new AnimatorSet();
                        bottomRowAnimator.playTogether(
                                ObjectAnimator.ofFloat(attachRow, "alpha", 0.0f),
                                ObjectAnimator.ofFloat(attachRow, "scaleX", 0.0f));
                        bottomRowAnimator.setDuration(100);
                        bottomRowAnimator.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationCancel(Animator animation) {
                                if (bottomRowAnimator != null && bottomRowAnimator.equals(animation)) {
                                    bottomRowAnimator = null;
                                }
                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                if (bottomRowAnimator != null && bottomRowAnimator.equals(animation)) {
                                    attachRow.setVisibility(GONE);
                                }
                            }
                        });
                        bottomRowAnimator.start();
                        // Type 0 collapses the field's right margin to 2 dp once the attach row is
                        // hidden.
                        updateRightMargin(0);
                    }
                    buttonAnimator = new AnimatorSet();
                    ArrayList<Animator> animators = new ArrayList<>();
                    if (micContainer.getVisibility() == VISIBLE) {
                        animators.add(ObjectAnimator.ofFloat(micContainer, "scaleX", 0.1f));
                        animators.add(ObjectAnimator.ofFloat(micContainer, "scaleY", 0.1f));
                        animators.add(ObjectAnimator.ofFloat(micContainer, "alpha", 0.0f));
                    }
                    if (hideSend) {
                        animators.add(ObjectAnimator.ofFloat(sendButton, "scaleX", 0.1f));
                        animators.add(ObjectAnimator.ofFloat(sendButton, "scaleY", 0.1f));
                        animators.add(ObjectAnimator.ofFloat(sendButton, "alpha", 0.0f));
                    } else if (hideInline) {
                        animators.add(ObjectAnimator.ofFloat(inlineBotButton, "scaleX", 0.1f));
                        animators.add(ObjectAnimator.ofFloat(inlineBotButton, "scaleY", 0.1f));
                        animators.add(ObjectAnimator.ofFloat(inlineBotButton, "alpha", 0.0f));
                    }
                    if (captionField != null) {
                        buttonState = 3;
                        animators.add(ObjectAnimator.ofFloat(inlineBotButton, "scaleX", 1.0f));
                        animators.add(ObjectAnimator.ofFloat(inlineBotButton, "scaleY", 1.0f));
                        animators.add(ObjectAnimator.ofFloat(inlineBotButton, "alpha", 1.0f));
                        inlineBotButton.setVisibility(VISIBLE);
                    } else {
                        buttonState = 1;
                        animators.add(ObjectAnimator.ofFloat(sendButton, "scaleX", 1.0f));
                        animators.add(ObjectAnimator.ofFloat(sendButton, "scaleY", 1.0f));
                        animators.add(ObjectAnimator.ofFloat(sendButton, "alpha", 1.0f));
                        sendButton.setVisibility(VISIBLE);
                    }
                    buttonAnimator.playTogether(animators);
                    buttonAnimator.setDuration(150);
                    buttonAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationCancel(Animator animation) {
                            if (buttonAnimator != null && buttonAnimator.equals(animation)) {
                                buttonAnimator = null;
                            }
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            if (buttonAnimator != null && buttonAnimator.equals(animation)) {
                                if (captionField != null) {
                                    inlineBotButton.setVisibility(VISIBLE);
                                    sendButton.setVisibility(GONE);
                                } else {
                                    sendButton.setVisibility(VISIBLE);
                                    inlineBotButton.setVisibility(GONE);
                                }
                                micContainer.setVisibility(GONE);
                                buttonAnimator = null;
                                buttonState = 0;
                            }
                        }
                    });
                    buttonAnimator.start();
                } else {
                    micContainer.setScaleX(0.1f);
                    micContainer.setScaleY(0.1f);
                    micContainer.setAlpha(0.0f);
                    if (captionField != null) {
                        sendButton.setScaleX(0.1f);
                        sendButton.setScaleY(0.1f);
                        sendButton.setAlpha(0.0f);
                        inlineBotButton.setScaleX(1.0f);
                        inlineBotButton.setScaleY(1.0f);
                        inlineBotButton.setAlpha(1.0f);
                        inlineBotButton.setVisibility(VISIBLE);
                        sendButton.setVisibility(GONE);
                    } else {
                        inlineBotButton.setScaleX(0.1f);
                        inlineBotButton.setScaleY(0.1f);
                        inlineBotButton.setAlpha(0.0f);
                        sendButton.setScaleX(1.0f);
                        sendButton.setScaleY(1.0f);
                        sendButton.setAlpha(1.0f);
                        sendButton.setVisibility(VISIBLE);
                        inlineBotButton.setVisibility(GONE);
                    }
                    micContainer.setVisibility(GONE);
                    if (attachRow != null) {
                        attachRow.setVisibility(GONE);
                        updateRightMargin(0);
                    }
                }
            }
        }
    }

    /**
     * show == 1 opens content type 0 (emoji) or 1 (attach) at the keyboard's height. Any other
     * show value closes both panels, and only show == 0 also clears panelHeight. Opening hides the
     * soft keyboard unless it is locked, stores panelHeight and requests a layout, so the parent
     * reserves the space.
     */
    private void showPanel(int show, int contentType) {
        if (show == 1) {
            // The emoji panel is created on first use. Without a parent activity the call returns
            // and opens nothing.
            if (contentType == 0 && emojiPanel == null) {
                if (parentActivity == null) {
                    return;
                }
                createEmojiPanel();
            }
            View currentView = null;
            if (contentType == 0) {
                emojiPanel.setVisibility(VISIBLE);
                if (attachPanel != null && attachPanel.getVisibility() != GONE) {
                    attachPanel.setVisibility(GONE);
                }
                currentView = emojiPanel;
            } else if (contentType == 1) {
                if (emojiPanel != null && emojiPanel.getVisibility() != GONE) {
                    emojiPanel.setVisibility(GONE);
                }
                attachPanel.setVisibility(VISIBLE);
                currentView = attachPanel;
            }
            this.contentType = contentType;
            // Attach content is capped at the attach panel's maximum height. For example, an 800
            // px keyboard with a 600 px maximum gives a 600 px panel.
            int height = AndroidUtilities.getKeyboardHeight();
            if (contentType == 1) {
                height = Math.min(attachPanel.getMaxHeight(), height);
            }
            if (attachPanel != null) {
                attachPanel.setHeight(height);
            }
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) currentView.getLayoutParams();
            layoutParams.height = height;
            currentView.setLayoutParams(layoutParams);
            if (!AndroidUtilities.isKeyboardLocked) {
                AndroidUtilities.hideKeyboard(messageField);
                if (externalInput != null) {
                    AndroidUtilities.hideKeyboard(externalInput);
                }
            }
            if (parentView != null) {
                panelHeight = height;
                parentView.requestLayout();
                if (contentType == 0) {
                    // In orientation 2 with PANEL_EMOJI, the button keeps the expression icon.
                    // Otherwise it switches to the btn_mkeybord drawable while the emoji panel is
                    // open.
                    if (orientation == 2 && isPanelShown() && panelState == PANEL_EMOJI) {
                        emojiButton.setImageDrawable(Theme.createTintedDrawable(getContext(),
                                org.welnovel.messenger.R.drawable.btn_expression, Theme.getColor(Theme.KEY_EXPRESSION_TINT)));
                    } else {
                        emojiButton.setImageResource(org.welnovel.messenger.R.drawable.btn_mkeybord);
                    }
                } else if (contentType == 1) {
                    updateEmojiIcon();
                } else if (contentType == 10) {
                    micButton.setImageResource(org.welnovel.messenger.R.drawable.btn_keybord);
                }
                updateBotButton();
            }
        } else {
            // Closing restores the emoji icon and resets contentType to -1 before the panels are
            // hidden.
            if (emojiButton != null) {
                updateEmojiIcon();
            }
            this.contentType = -1;
            if (emojiPanel != null) {
                emojiPanel.setVisibility(GONE);
            }
            if (attachPanel != null) {
                attachPanel.setVisibility(GONE);
            }
            if (parentView != null) {
                if (show == 0) {
                    panelHeight = 0;
                }
                parentView.requestLayout();
            }
            updateBotButton();
        }
    }

    /**
     * Shows the bot keyboard button when bot buttons are enabled or reply markup exists. With
     * markup, the icon reflects whether the attach panel is open. The field margin and the
     * attach-row pivot are then recomputed to match the new visibility.
     */
    private void updateBotButton() {
        if (botKeyboardButton == null) {
            return;
        }
        if (!botButtonEnabled && replyMarkup == null) {
            botKeyboardButton.setVisibility(GONE);
        } else {
            if (botKeyboardButton.getVisibility() != VISIBLE) {
                botKeyboardButton.setVisibility(VISIBLE);
            }
            if (replyMarkup != null) {
                if (isPanelShown() && contentType == 1) {
                    botKeyboardButton.setImageResource(org.welnovel.messenger.R.drawable.ic_msg_panel_kb);
                } else {
                    botKeyboardButton.setImageResource(org.welnovel.messenger.R.drawable.btn_botlist_58x58);
                }
            } else {
                botKeyboardButton.setImageResource(org.welnovel.messenger.R.drawable.bot_keyboard);
            }
        }
        updateRightMargin(2);
        attachRow.setPivotX(AndroidUtilities.dp(getAttachRowPivot()));
    }

    private void updateHint() {
        boolean isChannel = false;
        // Casting to int keeps only the low 32 bits of dialogId. A negative result is treated as a
        // chat id and is negated for the lookup.
        if ((int) dialogId < 0) {
            TLRPC.Chat chat = MessagesController.getInstance(currentAccount).getChat(-(int) dialogId);
            if (ChatUtils.isChannel(chat) && !chat.megagroup) {
                isChannel = true;
            }
        }
        // Broadcast channels, which are channels but not megagroups, get an edit, caption, silent
        // or broadcast hint. Every other dialog gets the plain typing hint.
        if (isChannel) {
            if (editMessage != null) {
                if (editingCaption) {
                    messageField.setHint(LocaleController.getString("Caption", org.welnovel.messenger.R.string.Caption));
                } else {
                    messageField.setHint(LocaleController.getString("TypeMessage", org.welnovel.messenger.R.string.TypeMessage));
                }
            } else if (silentNotify) {
                messageField.setHint(LocaleController.getString("ChannelSilentBroadcast", org.welnovel.messenger.R.string.ChannelSilentBroadcast));
            } else {
                messageField.setHint(LocaleController.getString("ChannelBroadcast", org.welnovel.messenger.R.string.ChannelBroadcast));
            }
        } else {
            messageField.setHint(LocaleController.getString("TypeMessage", org.welnovel.messenger.R.string.TypeMessage));
        }
    }

    private void createEmojiPanel() {
        if (emojiPanel != null) {
            return;
        }
        // Builds the panel once, hidden. Its delegate routes emoji input and backspace to the
        // external field when one is set, and to the built-in field otherwise.
        emojiPanel = new EmojiPanel(stickersEnabled, gifsEnabled, parentActivity, null);
        emojiPanel.setVisibility(GONE);
        emojiPanel.setDelegate(new EmojiPanel.EmojiPanelDelegate() {
            @Override
            public boolean onBackspace() {
                // Backspace sends a DEL key event to the active field and returns false when that
                // field is already empty.
                if (externalInput == null) {
                    if (messageField.length() == 0) {
                        return false;
                    }
                    messageField.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                } else {
                    if (externalInput.length() == 0) {
                        return false;
                    }
                    externalInput.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                }
                return true;
            }

            @Override
            public void onEmojiSelected(String symbol) {
                // Inserts at the selection end, which is clamped to 0 when it is negative. With
                // text "ab", the cursor at 1 and an emoji rendered as two chars, the text becomes
                // "a" + emoji + "b" and the cursor moves to 3.
                int i;
                if (externalInput != null) {
                    i = externalInput.getSelectionEnd();
                } else {
                    i = messageField.getSelectionEnd();
                }
                try {
                    if (i < 0) {
                        i = 0;
                    }
                    try {
                        // Set before the insertion, so the TextWatcher does not re-render text
                        // that replaceEmoji has already converted.
                        textChangeSource = 2;
                        CharSequence emojiString;
                        if (externalInput != null) {
                            emojiString = Emoji.replaceEmoji(symbol, externalInput.getPaint().getFontMetricsInt(), AndroidUtilities.dp(20), false);
                            externalInput.setText(externalInput.getText().insert(i, emojiString));
                        } else {
                            emojiString = Emoji.replaceEmoji(symbol, messageField.getPaint().getFontMetricsInt(), AndroidUtilities.dp(20), false);
                            messageField.setText(messageField.getText().insert(i, emojiString));
                        }
                        int j = i + emojiString.length();
                        if (externalInput != null) {
                            externalInput.setSelection(j, j);
                        } else {
                            messageField.setSelection(j, j);
                        }
                    } catch (Exception ex) {
                        FileLog.logException(ex);
                    }
                } finally {
                    // The finally block resets the source even if the insertion throws; otherwise
                    // every later text change would be ignored.
                    textChangeSource = 0;
                }
            }

            @Override
            public void onClearRecentEmoji() {
                // Clearing the recent list needs a confirmation dialog shown through the fragment,
                // so the call is ignored without a fragment or activity.
                if (fragment == null || parentActivity == null) {
                    return;
                }
                AlertDialog.AlertDialogBuilder builder = new AlertDialog.AlertDialogBuilder(parentActivity);
                builder.setTitle(LocaleController.getString("AppName", org.welnovel.messenger.R.string.AppName));
                builder.setMessage(LocaleController.getString("ClearRecentEmoji", org.welnovel.messenger.R.string.ClearRecentEmoji));
                builder.setPositiveButton(LocaleController.getString("ClearButton", org.welnovel.messenger.R.string.ClearButton).toUpperCase(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        emojiPanel.clearRecentEmoji();
                    }
                });
                builder.setNegativeButton(LocaleController.getString("Cancel", org.welnovel.messenger.R.string.Cancel), null);
                fragment.showDialog(builder.create());
            }

            @Override
            public void onStickerSetSelected(TLRPC.StickerSetInfo stickerSet, TLRPC.InputStickerSet inputStickerSet) {}

            @Override
            public void onStickerSelected(TLRPC.Document sticker, LayoutSize positionInfo) {}

            @Override
            public void onStickersToggled(boolean opened) {}

            @Override
            public void onGifsToggled(boolean open) {}

            @Override
            public void onStickersGroupClick(int chatId) {}

            @Override
            public void onStickersSettingsClick() {}

            @Override
            public void onStickerSetAdded(TLRPC.StickerSetCovered stickerSet) {}

            @Override
            public void onStickerSetRemoved(TLRPC.StickerSetCovered stickerSet) {}

            @Override
            public void onGifSelected(TLRPC.Document gif, LayoutSize positionInfo) {}

            @Override
            public void onOpenStickerSettings() {}

            @Override
            public void onSearchToggled(boolean opened) {}
        });
        emojiPanel.setVisibility(GONE);
        // The panel is added to the parent layout rather than to this bar, so showPanel sizes it
        // through its layout params there.
        parentView.addView(emojiPanel);
    }

    /**
     * Type 1 sets the field's right margin to 98 dp when the bot or notify button is visible, and
     * 50 dp otherwise. Type 2 does the same only when the margin is not already collapsed to 2 dp.
     * Any other type collapses it to 2 dp. Nothing changes during an edit, so the 4 dp edit margin
     * stays.
     */
    private void updateRightMargin(int type) {
        if (messageField != null && editMessage == null) {
            FrameLayout.LayoutParams layoutParams = (LayoutParams) messageField.getLayoutParams();
            if (type == 1) {
                if (botKeyboardButton != null && botKeyboardButton.getVisibility() == View.VISIBLE || notifyButton != null && notifyButton.getVisibility() == View.VISIBLE) {
                    layoutParams.rightMargin = AndroidUtilities.dp(98);
                } else {
                    layoutParams.rightMargin = AndroidUtilities.dp(50);
                }
            } else if (type == 2) {
                if (layoutParams.rightMargin != AndroidUtilities.dp(2)) {
                    if (botKeyboardButton != null && botKeyboardButton.getVisibility() == View.VISIBLE || notifyButton != null && notifyButton.getVisibility() == View.VISIBLE) {
                        layoutParams.rightMargin = AndroidUtilities.dp(98);
                    } else {
                        layoutParams.rightMargin = AndroidUtilities.dp(50);
                    }
                }
            } else {
                layoutParams.rightMargin = AndroidUtilities.dp(2);
            }
            messageField.setLayoutParams(layoutParams);
        }
    }

    /**
     * Pivot is 96 dp when either the bot keyboard button or the notify button is present, and 48
     * dp when both are gone.
     */
    private float getAttachRowPivot() {
        if (botKeyboardButton == null || botKeyboardButton.getVisibility() == GONE) {
            if (notifyButton == null || notifyButton.getVisibility() == GONE) {
                return 48.0F;
            }
            return 96.0F;
        }
        return 96.0F;
    }

    private void updateRecordingState() {
        // Recording start takes the wake lock once and keeps it in recordWakeLock until recording
        // stops or onDestroy runs. Errors from the system service are logged rather than thrown.
        if (recordingAudio) {
            if (recordingState == 1) {
                return;
            }
            recordingState = 1;
            try {
                if (recordWakeLock == null) {
                    // screen-bright wake lock that also wakes the device
                    recordWakeLock = ((PowerManager) ApplicationLoader.applicationContext.getSystemService("power"))
                            .newWakeLock(536870918, "audio record lock");
                    recordWakeLock.acquire();
                }
            } catch (Exception e) {
                FileLog.logException(e);
            }
            tempRecordPath = null;
        } else {
            // Stopping releases the lock and drops the reference, so the next recording acquires a
            // fresh one.
            recordingState = 0;
            if (recordWakeLock != null) {
                try {
                    recordWakeLock.release();
                    recordWakeLock = null;
                } catch (Exception e) {
                    FileLog.logException(e);
                }
            }
        }
    }

    public void hideMessageField() {
        messageField.setVisibility(GONE);
    }

    /**
     * Does nothing when no panel is open. When the attach panel is closed by Back, the keyboard
     * message id is stored per dialog before closing.
     */
    public void hidePanel(boolean byBackButton) {
        if (isPanelShown()) {
            if (contentType == 1 && byBackButton && keyboardMessage != null) {
                AppConfig.instance.getGlobal().getPreferences().edit()
                        .putInt("hidekeyboard_" + dialogId, keyboardMessage.getId()).commit();
            }
            showPanel(0, 0);
            clearGifCommand();
        }
    }

    public void hideSendButton() {
        sendButton.setVisibility(GONE);
    }

    public boolean isKeyboardVisible() {
        return keyboardVisible;
    }

    /**
     * True when either panel is visible. A panel that has not been created yet counts as hidden.
     */
    public boolean isPanelShown() {
        return emojiPanel != null && emojiPanel.getVisibility() == VISIBLE
                || attachPanel != null && attachPanel.getVisibility() == VISIBLE;
    }

    public boolean isPanelView(View view) {
        return view == attachPanel || view == emojiPanel;
    }

    public boolean isReplyPanelVisible() {
        return replyPanel != null && replyPanel.getVisibility() == View.VISIBLE;
    }

    /**
     * Undoes the constructor's registrations and releases a wake lock that a recording may still
     * hold.
     */
    public void onDestroy() {
        unregisterNotifications();
        if (emojiPanel != null) {
            emojiPanel.onDestroy();
        }
        if (recordWakeLock != null) {
            try {
                recordWakeLock.release();
                recordWakeLock = null;
            } catch (Exception e) {
                FileLog.logException(e);
            }
        }
        if (parentView != null) {
            parentView.setKeyboardHeightListener(null);
        }
    }

    /**
     * Marks the panel paused, so showKeyboard defers until onResume, and hides the keyboard.
     */
    public void onPause() {
        paused = true;
        if (messageField != null) {
            hideKeyboard();
        }
    }

    /**
     * Handles only request code 2 with a document waiting. The document is sent when the first
     * result is PERMISSION_GRANTED (0), and the pending pair is cleared either way.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 2 && pendingPermissionDocument != null) {
            if (grantResults.length > 0 && grantResults[0] == 0) {
                MessagesController2.getInstance(currentAccount).sendPendingDocument(pendingRecordMessage, pendingPermissionDocument);
            }
            pendingPermissionDocument = null;
            pendingRecordMessage = null;
        }
    }

    /**
     * Replays a keyboard request deferred while paused, on both fields, and queues the same 100 ms
     * retry that showKeyboard uses.
     */
    public void onResume() {
        paused = false;
        if (keyboardRequested) {
            keyboardRequested = false;
            if (messageField != null) {
                messageField.requestFocus();
                AndroidUtilities.showSoftKeyboard(messageField);
            }
            if (externalInput != null) {
                externalInput.requestFocus();
                AndroidUtilities.showSoftKeyboard(externalInput);
            }
            if (!AndroidUtilities.isTablet && !keyboardVisible && !AndroidUtilities.isKeyboardLocked) {
                focusPending = true;
                AndroidUtilities.cancelRunOnUIThread(showKeyboardRunnable);
                AndroidUtilities.runOnUIThreadDelayed(showKeyboardRunnable, 100L);
            }
        }
    }

    public void openKeyboard() {
        AndroidUtilities.showKeyboard(messageField);
    }

    /**
     * Must mirror registerNotifications. THEME_CHANGED was registered on the global
     * NotificationCenter instance, not the per-account one, and is removed there.
     */
    public void unregisterNotifications() {
        NotificationCenter.getInstance(currentAccount).removeObserver(this, NotificationCenter.RECORD_STARTED);
        NotificationCenter.getInstance(currentAccount).removeObserver(this, NotificationCenter.RECORD_STOPPED);
        NotificationCenter.getInstance(currentAccount).removeObserver(this, NotificationCenter.AUDIO_PROGRESS);
        NotificationCenter.getInstance(currentAccount).removeObserver(this, NotificationCenter.KEYBOARD_CHANGED);
        NotificationCenter.getInstance(currentAccount).removeObserver(this, NotificationCenter.RECORDED_AUDIO);
        NotificationCenter.getInstance(currentAccount).removeObserver(this, NotificationCenter.SPEAKER_CHANGED);
        NotificationCenter.getInstance(currentAccount).removeObserver(this, NotificationCenter.EMOJI_BUTTON_REFRESH);
        NotificationCenter.getInstance(currentAccount).removeObserver(this, NotificationCenter.PLAYING_RESET);
        NotificationCenter.getInstance(currentAccount).removeObserver(this, NotificationCenter.PLAYING_PROGRESS_CHANGED);
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.THEME_CHANGED);
    }

    /**
     * Replaces the range [start, start + len) and puts the cursor after the new text. Replacing 2
     * characters at 3 in "hello world" with "xyz" gives "helxyz world" with the cursor at 6. An
     * out-of-range position is logged and the field is left unchanged.
     */
    public void replaceText(int start, int len, CharSequence text) {
        try {
            SpannableStringBuilder builder = new SpannableStringBuilder(messageField.getText());
            builder.replace(start, len + start, text);
            messageField.setText(builder);
            messageField.setSelection(start + text.length());
        } catch (Exception e) {
            FileLog.logException(e);
        }
    }

    public void resetPanelState() {
        panelState = -1;
    }

    public void setLengthLimit(boolean lengthLimit, int maxByteLength) {
        hasLengthLimit = lengthLimit;
        this.maxByteLength = maxByteLength;
    }

    public void setWrapEnabled(boolean wrapEnabled) {
        this.wrapEnabled = wrapEnabled;
    }

    public void setCaption(String caption) {
        if (messageField != null) {
            messageField.setCaption(caption);
        }
    }

    public void setDelegate(InputPanelDelegate delegate) {
        inputDelegate = delegate;
    }

    /**
     * Only for chat dialogs, loads the per-dialog silent flag and whether this is a broadcast
     * channel the user created or administers. These drive the notify button and the field margin.
     * The hint is refreshed for every dialog.
     */
    public void bindDialogId(long dialogId) {
        this.dialogId = dialogId;
        if ((int) dialogId < 0) {
            TLRPC.Chat chat = MessagesController.getInstance(currentAccount).getChat(-(int) this.dialogId);
            SharedPreferences preferences = AppConfig.instance.getForAccount(currentAccount).getAccountPreferences();
            silentNotify = preferences.getBoolean("silent_" + this.dialogId, false);
            isAdminChannel = ChatUtils.isChannel(chat) && (chat.creator || chat.admins_enabled) && !chat.megagroup;
            if (notifyButton != null) {
                notifyButton.setVisibility(isAdminChannel ? VISIBLE : GONE);
                notifyButton.setImageResource(silentNotify ? org.welnovel.messenger.R.drawable.notify_members_off : org.welnovel.messenger.R.drawable.notify_members_on);
                attachRow.setPivotX(AndroidUtilities.dp(getAttachRowPivot()));
            }
            if (attachRow != null) {
                updateRightMargin(attachRow.getVisibility() == VISIBLE ? 1 : 0);
            }
        }
        updateHint();
    }

    @Override
    public void onKeyboardHeightChanged(int height, boolean isWidthGreater) {
        if (height > AndroidUtilities.dp(50.0F) && keyboardVisible && !AndroidUtilities.isKeyboardLocked) {
            if (isWidthGreater) {
                GlobalConfig.INSTANCE.setKbdHeightLand(height);
            } else {
                GlobalConfig.INSTANCE.setKbdHeight(height);
            }
        }
        if (isPanelShown()) {
            if (orientation == 2) {
                emojiButton.setImageDrawable(Theme.createTintedDrawable(getContext(),
                        org.welnovel.messenger.R.drawable.btn_expression, Theme.getColor(Theme.KEY_EXPRESSION_TINT)));
            } else {
                emojiButton.setImageResource(org.welnovel.messenger.R.drawable.btn_mkeybord);
            }
            int newHeight = AndroidUtilities.getKeyboardHeight();
            // Attach content is capped at its maximum height unless the attach panel already
            // reports that it is at its maximum.
            if (contentType == 1 && !attachPanel.isMaxHeight()) {
                newHeight = Math.min(attachPanel.getMaxHeight(), newHeight);
            }
            View currentPanel = null;
            if (contentType == 0) {
                currentPanel = emojiPanel;
            } else if (contentType == 1) {
                currentPanel = attachPanel;
            }
            if (attachPanel != null) {
                attachPanel.setHeight(newHeight);
            }
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) currentPanel.getLayoutParams();
            int displayWidth = AndroidUtilities.displaySize.x;
            // Layout is requested only when the size actually changed, which avoids a relayout
            // pass on every callback.
            if (layoutParams.width != displayWidth || layoutParams.height != newHeight) {
                layoutParams.width = displayWidth;
                layoutParams.height = newHeight;
                currentPanel.setLayoutParams(layoutParams);
                if (parentView != null) {
                    panelHeight = layoutParams.height;
                    parentView.requestLayout();
                    updateLayoutForHeight();
                }
            }
        }
        // Same height and orientation as last time means no visibility change, so only the
        // reported height is refreshed.
        if (lastSizeChangeValue1 == height && lastSizeChangeValue2 == isWidthGreater) {
            updateLayoutForHeight();
            return;
        }
        lastSizeChangeValue1 = height;
        lastSizeChangeValue2 = isWidthGreater;
        boolean oldValue = keyboardVisible;
        keyboardVisible = height > 0;
        // A keyboard appearing over an open panel closes the panel and releases its space.
        if (keyboardVisible && isPanelShown()) {
            showPanel(0, contentType);
        }
        // A keyboard that has just hidden with no panel open frees any space still reserved. This
        // clears the height kept when the field was tapped to leave a panel.
        if (panelHeight != 0 && !keyboardVisible && keyboardVisible != oldValue && !isPanelShown()) {
            panelHeight = 0;
            parentView.requestLayout();
        }
        // The keyboard came up, so the queued retry is no longer needed.
        if (keyboardVisible && focusPending) {
            focusPending = false;
            AndroidUtilities.cancelRunOnUIThread(showKeyboardRunnable);
        }
        updateLayoutForHeight();
    }

    /**
     * Switches the bar into or out of edit mode. Edit mode loads the message text or caption into
     * the field with its formatting, applies a 200-char caption limit or a 4096-char text limit,
     * and swaps the send controls for the done button. Passing null restores the normal controls
     * and empties the field. The call is ignored while a recording exists or when the same message
     * is passed again.
     */
    public void setEditingMessageObject(MessageObject messageObject, boolean caption) {
        if (recordedDocument != null || editMessage == messageObject) {
            return;
        }
        // A new target cancels the request still running for the previous edit.
        if (pendingRequestId != 0) {
            ConnectionsManager.getInstance(currentAccount).cancelRequest(pendingRequestId, true);
            pendingRequestId = 0;
        }
        editMessage = messageObject;
        editingCaption = caption;
        if (messageObject != null) {
            if (editAnimator != null) {
                editAnimator.cancel();
                editAnimator = null;
            }
            doneContainer.setVisibility(VISIBLE);
            // Entering edit mode starts in the progress state, with the done container disabled.
            showEditDoneProgress(true, false);
            InputFilter[] filters = new InputFilter[1];
            if (caption) {
                filters[0] = new InputFilter.LengthFilter(200);
                if (editMessage.caption != null) {
                    setFieldText(Emoji.replaceEmoji(new SpannableStringBuilder(editMessage.caption.toString()),
                            messageField.getPaint().getFontMetricsInt(), AndroidUtilities.dp(20.0F), false));
                } else {
                    setFieldText("");
                }
            } else {
                filters[0] = new InputFilter.LengthFilter(4096);
                if (editMessage.messageText != null) {
                    ArrayList<TLRPC.MessageEntity> entities = editMessage.messageOwner.entities;
                    // The offset shift below adds up in list order, so the entities are sorted
                    // before they are applied.
                    MessageEntitiesHelper.sortEntities(entities);
                    SpannableStringBuilder builder = new SpannableStringBuilder(editMessage.messageText);
                    // Spans already on the message text are removed, so only the spans rebuilt
                    // from entities remain.
                    Object[] spans = builder.getSpans(0, builder.length(), Object.class);
                    if (spans != null && spans.length > 0) {
                        for (int i = 0; i < spans.length; i++) {
                            builder.removeSpan(spans[i]);
                        }
                    }
                    if (entities != null) {
                        // markdown markers inserted into the text shift later entities
                        int addToOffset = 0;
                        try {
                            for (int i = 0; i < entities.size(); i++) {
                                TLRPC.MessageEntity entity = entities.get(i);
                                // Entities that run past the current text are skipped; the offset
                                // already includes the markers inserted so far.
                                if (entity.offset + entity.length + addToOffset <= builder.length()) {
                                    if (entity instanceof TLRPC.TL_inputMessageEntityMentionName) {
                                        // A mention followed by a space is extended over that
                                        // space, and the span is SPAN_EXCLUSIVE_EXCLUSIVE (33).
                                        if (entity.offset + entity.length + addToOffset < builder.length()
                                                && builder.charAt(entity.offset + entity.length + addToOffset) == ' ') {
                                            entity.length++;
                                        }
                                        MentionSpan span = new MentionSpan("" + ((TLRPC.TL_inputMessageEntityMentionName) entity).user_id.user_id, true);
                                        builder.setSpan(span, entity.offset + addToOffset, entity.offset + entity.length + addToOffset, 33);
                                    } else if (entity instanceof TLRPC.TL_messageEntityCode) {
                                        // Code is wrapped in backticks, closing marker first so
                                        // the start index is still valid. "run ls now" with code
                                        // at offset 4, length 2 becomes "run `ls` now". The shift
                                        // grows by 2, so a later entity at offset 7 is placed at
                                        // 9. Pre blocks add three backticks on each side, a shift
                                        // of 6.
                                        builder.insert(entity.offset + entity.length + addToOffset, "`");
                                        builder.insert(entity.offset + addToOffset, "`");
                                        addToOffset += 2;
                                    } else if (entity instanceof TLRPC.TL_messageEntityPre) {
                                        builder.insert(entity.offset + entity.length + addToOffset, "```");
                                        builder.insert(entity.offset + addToOffset, "```");
                                        addToOffset += 6;
                                    } else if (entity instanceof TLRPC.TL_messageEntityBold) {
                                        StyledFontSpan span = new StyledFontSpan(AndroidUtilities.getTypeface("fonts/rmedium.ttf"));
                                        builder.setSpan(span, entity.offset + addToOffset, entity.offset + entity.length + addToOffset, 33);
                                    } else if (entity instanceof TLRPC.TL_messageEntityItalic) {
                                        StyledFontSpan span = new StyledFontSpan(AndroidUtilities.getTypeface("fonts/ritalic.ttf"));
                                        builder.setSpan(span, entity.offset + addToOffset, entity.offset + entity.length + addToOffset, 33);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            FileLog.logException(e);
                        }
                    }
                    setFieldText(Emoji.replaceEmoji(builder, messageField.getPaint().getFontMetricsInt(), AndroidUtilities.dp(20.0F), false));
                } else {
                    setFieldText("");
                }
            }
            // The filter is set after the text is loaded; LengthFilter acts only on later edits,
            // not on text already in the field.
            messageField.setFilters(filters);
            openKeyboard();
            // A fixed 4 dp margin while editing; updateRightMargin leaves it alone until edit mode
            // ends.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) messageField.getLayoutParams();
            layoutParams.rightMargin = AndroidUtilities.dp(4.0F);
            messageField.setLayoutParams(layoutParams);
            sendButton.setVisibility(GONE);
            inlineBotButton.setVisibility(GONE);
            micContainer.setVisibility(GONE);
            if (attachRow != null) {
                attachRow.setVisibility(GONE);
            }
            sendContainer.setVisibility(GONE);
        } else {
            doneContainer.setVisibility(GONE);
            // An empty filter array removes the edit length limit, along with any limit set
            // through setMaxLength.
            messageField.setFilters(new InputFilter[0]);
            micContainer.setVisibility(VISIBLE);
            sendContainer.setVisibility(VISIBLE);
            if (attachRow != null) {
                attachRow.setVisibility(VISIBLE);
                attachRow.setScaleX(1.0F);
                attachRow.setAlpha(1.0F);
            }
            // Resets the send and inline buttons to their hidden, shrunk state, so the next
            // updateSendButton animation starts from known values.
            sendButton.setScaleX(0.1F);
            sendButton.setScaleY(0.1F);
            sendButton.setAlpha(0.0F);
            inlineBotButton.setScaleX(0.1F);
            inlineBotButton.setScaleY(0.1F);
            inlineBotButton.setAlpha(0.0F);
            micContainer.setScaleX(1.0F);
            micContainer.setScaleY(1.0F);
            micContainer.setAlpha(1.0F);
            sendButton.setVisibility(GONE);
            inlineBotButton.setVisibility(GONE);
            messageField.setText("");
            updateRightMargin(1);
        }
        updateHint();
    }

    public void focusField() {
        if (messageField != null) {
            try {
                messageField.requestFocus();
            } catch (Exception e) {
                FileLog.logException(e);
            }
        }
    }

    /**
     * Focus is requested 600 ms later, and only if the field is not already focused. Focus is
     * cleared only while the keyboard is hidden, so an open keyboard keeps its field.
     */
    public void setFieldFocused(boolean focus) {
        if (messageField == null) {
            return;
        }
        if (focus) {
            if (!messageField.isFocused()) {
                messageField.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (messageField != null) {
                            try {
                                messageField.requestFocus();
                            } catch (Exception e) {
                                FileLog.logException(e);
                            }
                        }
                    }
                }, 600L);
            }
        } else if (messageField.isFocused() && !keyboardVisible) {
            messageField.clearFocus();
        }
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        // Clips the reply strip to its own height plus 2 dp, so a strip moved down by translation
        // is not drawn over the input row.
        if (child == replyPanel) {
            canvas.save();
            canvas.clipRect(0, 0, getMeasuredWidth(), AndroidUtilities.dp(2.0F) + child.getLayoutParams().height);
        }
        boolean result = super.drawChild(canvas, child, drawingTime);
        if (child == replyPanel) {
            canvas.restore();
        }
        return result;
    }

    public void setHintText(String hints) {
        if (messageField != null) {
            // Hints longer than 14 chars are cut and end with "...": a 17-char "abcdefghijklmnopq"
            // becomes "abcdefghijklmn...".
            String hint = hints.length() > 14 ? hints.substring(0, 14) + "..." : hints;
            messageField.setHint(hint);
        }
    }

    /**
     * Replaces the text without the watcher's delegate call, moves the cursor to the end, then
     * notifies the delegate once with the bulk-edit flag set.
     */
    public void setFieldText(CharSequence text) {
        if (messageField == null) {
            return;
        }
        ignoreTextChange = true;
        messageField.setText(text);
        messageField.setSelection(messageField.getText().length());
        ignoreTextChange = false;
        if (inputDelegate != null) {
            inputDelegate.onTextChanged2(messageField.getText(), true);
        }
    }

    /**
     * Replaces every input filter with a single length limit.
     */
    public void setMaxLength(int length) {
        messageField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
    }

    /**
     * Changes only where showKeyboard and emoji input are sent; this field does not get the
     * TextWatcher attached.
     */
    public void setExternalInput(EditText editText) {
        externalInput = editText;
    }

    public void setScreenOrientation(int orientation) {
        this.orientation = orientation;
    }

    public void selectFrom(int start) {
        if (messageField == null) {
            return;
        }
        messageField.setSelection(start, messageField.length());
    }

    public void registerNotifications() {
        NotificationCenter.getInstance(currentAccount).addObserver(this, NotificationCenter.RECORD_STARTED);
        NotificationCenter.getInstance(currentAccount).addObserver(this, NotificationCenter.RECORD_STOPPED);
        NotificationCenter.getInstance(currentAccount).addObserver(this, NotificationCenter.AUDIO_PROGRESS);
        NotificationCenter.getInstance(currentAccount).addObserver(this, NotificationCenter.KEYBOARD_CHANGED);
        NotificationCenter.getInstance(currentAccount).addObserver(this, NotificationCenter.RECORDED_AUDIO);
        NotificationCenter.getInstance(currentAccount).addObserver(this, NotificationCenter.SPEAKER_CHANGED);
        NotificationCenter.getInstance(currentAccount).addObserver(this, NotificationCenter.EMOJI_BUTTON_REFRESH);
        NotificationCenter.getInstance(currentAccount).addObserver(this, NotificationCenter.PLAYING_RESET);
        NotificationCenter.getInstance(currentAccount).addObserver(this, NotificationCenter.PLAYING_PROGRESS_CHANGED);
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.THEME_CHANGED);
    }

    /**
     * Swaps the done icon and the loading spinner, with the done container disabled while the
     * spinner shows. Any running swap is cancelled first. Without animation the end state is
     * applied at once. With animation, the outgoing view is hidden at the end only if this
     * animation is still current.
     */
    public void showEditDoneProgress(final boolean show, boolean animated) {
        if (editAnimator != null) {
            editAnimator.cancel();
        }
        if (!animated) {
            if (show) {
                doneButton.setScaleX(0.1F);
                doneButton.setScaleY(0.1F);
                doneButton.setAlpha(0.0F);
                loadingView.setScaleX(1.0F);
                loadingView.setScaleY(1.0F);
                loadingView.setAlpha(1.0F);
                doneButton.setVisibility(INVISIBLE);
                loadingView.setVisibility(VISIBLE);
                doneContainer.setEnabled(false);
            } else {
                loadingView.setScaleX(0.1F);
                loadingView.setScaleY(0.1F);
                loadingView.setAlpha(0.0F);
                doneButton.setScaleX(1.0F);
                doneButton.setScaleY(1.0F);
                doneButton.setAlpha(1.0F);
                doneButton.setVisibility(VISIBLE);
                loadingView.setVisibility(INVISIBLE);
                doneContainer.setEnabled(true);
            }
        } else {
            editAnimator = new AnimatorSet();
            if (show) {
                loadingView.setVisibility(VISIBLE);
                doneContainer.setEnabled(false);
                editAnimator.playTogether(
                        ObjectAnimator.ofFloat(doneButton, "scaleX", 0.1F),
                        ObjectAnimator.ofFloat(doneButton, "scaleY", 0.1F),
                        ObjectAnimator.ofFloat(doneButton, "alpha", 0.0F),
                        ObjectAnimator.ofFloat(loadingView, "scaleX", 1.0F),
                        ObjectAnimator.ofFloat(loadingView, "scaleY", 1.0F),
                        ObjectAnimator.ofFloat(loadingView, "alpha", 1.0F));
            } else {
                doneButton.setVisibility(VISIBLE);
                doneContainer.setEnabled(true);
                editAnimator.playTogether(
                        ObjectAnimator.ofFloat(loadingView, "scaleX", 0.1F),
                        ObjectAnimator.ofFloat(loadingView, "scaleY", 0.1F),
                        ObjectAnimator.ofFloat(loadingView, "alpha", 0.0F),
                        ObjectAnimator.ofFloat(doneButton, "scaleX", 1.0F),
                        ObjectAnimator.ofFloat(doneButton, "scaleY", 1.0F),
                        ObjectAnimator.ofFloat(doneButton, "alpha", 1.0F));
            }
            editAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationCancel(Animator animation) {
                    if (editAnimator != null && editAnimator.equals(animation)) {
                        editAnimator = null;
                    }
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (editAnimator != null && editAnimator.equals(animation)) {
                        if (!show) {
                            loadingView.setVisibility(INVISIBLE);
                        } else {
                            doneButton.setVisibility(INVISIBLE);
                        }
                    }
                }
            });
            editAnimator.setDuration(150L);
            editAnimator.start();
        }
    }

    public void clearText() {
        if (messageField != null) {
            messageField.setText("");
        }
    }

    public void hideKeyboard() {
        AndroidUtilities.hideKeyboard(messageField);
    }

    /**
     * Paints the compose shadow starting at the reply strip's current translation, or at the top
     * when the strip is absent or hidden, then fills the area below it with the compose
     * background.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        int top;
        if (replyPanel != null && replyPanel.getVisibility() == VISIBLE) {
            top = (int) replyPanel.getTranslationY();
        } else {
            top = 0;
        }
        int bottom = Theme.composeShadowDrawable.getIntrinsicHeight() + top;
        Theme.composeShadowDrawable.setBounds(0, top, getMeasuredWidth(), bottom);
        Theme.composeShadowDrawable.draw(canvas);
        canvas.drawRect(0.0F, bottom, getMeasuredWidth(), getMeasuredHeight(), Theme.composeBackgroundPaint);
    }

    @Override
    public void onNotificationReceived(int id, int account, Object... args) {
        // A theme change recolours both panels, if they exist, without rebuilding them.
        if (id == NotificationCenter.THEME_CHANGED) {
            if (emojiPanel != null) {
                emojiPanel.updateColors();
            }
            if (attachPanel != null) {
                attachPanel.updateColors();
            }
        } else if (id == NotificationCenter.KEYBOARD_CHANGED) {
            // On a keyboard-change event, the soft keyboard is hidden only if the built-in field
            // has focus.
            if (messageField != null && messageField.isFocused()) {
                AndroidUtilities.hideKeyboard(messageField);
            }
        } else if (id == NotificationCenter.RECORD_STARTED) {
            // Recording start and stop are each acted on only on a real change of state, so the
            // wake lock logic runs once per transition.
            if (!recordingAudio) {
                recordingAudio = true;
                updateRecordingState();
            }
        } else if (id == NotificationCenter.RECORD_STOPPED) {
            if (recordingAudio) {
                recordingAudio = false;
                updateRecordingState();
            }
        } else if (id == NotificationCenter.RECORDED_AUDIO) {
            // A null document still clears any previous recording but shows nothing. A non-null
            // one is wrapped in a local outgoing message addressed to the current user, so the
            // player can treat it like a received voice message.
            TLRPC.TL_document document = recordedDocument = (TLRPC.TL_document) args[0];
            recordedAudioPath = (String) args[1];
            if (document != null) {
                if (recordContainer == null) {
                    return;
                }
                TLRPC.Message message = new TLRPC.TL_message();
                message.out = true;
                message.id = 0;
                (message.to_id = new TLRPC.TL_peerUser()).user_id = message.from_id = UserConfig.getInstance(currentAccount).getClientUserId();
                message.date = (int) (System.currentTimeMillis() / 1000L);
                message.message = "-1";
                message.attachPath = recordedAudioPath;
                (message.media = new TLRPC.TL_messageMediaDocument()).document = recordedDocument;
                message.flags |= 0x300;
                recordedMessage = new MessageObject(UserConfig.selectedAccount, message, null, false);
                recordContainer.setAlpha(1.0F);
                recordContainer.setVisibility(VISIBLE);
                int duration = 0;
                // Duration comes from the first audio attribute, defaulting to 0. That same
                // attribute gets a waveform computed from the file if it has none.
                for (int i = 0; i < recordedDocument.attributes.size(); i++) {
                    TLRPC.DocumentAttribute attribute = recordedDocument.attributes.get(i);
                    if (attribute instanceof TLRPC.TL_documentAttributeAudio) {
                        duration = attribute.duration;
                        break;
                    }
                }
                for (int i = 0; i < recordedDocument.attributes.size(); i++) {
                    TLRPC.DocumentAttribute attribute = recordedDocument.attributes.get(i);
                    if (attribute instanceof TLRPC.TL_documentAttributeAudio) {
                        if (attribute.waveform == null || attribute.waveform.length == 0) {
                            attribute.waveform = MediaController.getInstance().getWaveform(recordedAudioPath);
                        }
                        voiceWaveView.setWaveform(attribute.waveform);
                        break;
                    }
                }
                // Formats as minutes and zero-padded seconds: 75 seconds shows "1:15".
                durationView.setText(String.format("%d:%02d", duration / 60, duration % 60));
                hideKeyboard();
                hidePanel(false);
            }
        } else if (id == NotificationCenter.SPEAKER_CHANGED) {
            if (parentActivity != null) {
                boolean enabled = (Boolean) args[0];
                // With the speaker event true, volume keys control the voice-call stream;
                // otherwise the default stream type is restored.
                parentActivity.setVolumeControlStream(enabled ? AudioManager.STREAM_VOICE_CALL : AudioManager.USE_DEFAULT_STREAM_TYPE);
            }
        } else if (id == NotificationCenter.PLAYING_RESET) {
            // Once the player is no longer on the recorded message, the play icon returns and the
            // waveform progress resets.
            if (recordedMessage != null && !MediaController.getInstance().isPlayingMessage(recordedMessage)) {
                playPauseButton.setImageDrawable(playDrawable);
                voiceWaveView.setProgress(0.0F);
            }
        } else if (id == NotificationCenter.PLAYING_PROGRESS_CHANGED) {
            Integer messageId = (Integer) args[0];
            // Copies progress from the playing object, but leaves the waveform alone while the
            // user is dragging it, so the user's seek position is not overwritten.
            if (recordedMessage != null && MediaController.getInstance().isPlayingMessage(recordedMessage)) {
                MessageObject player = MediaController.getInstance().getPlayingMessageObject();
                recordedMessage.audioProgress = player.audioProgress;
                recordedMessage.audioProgressSec = player.audioProgressSec;
                if (!voiceWaveView.isDragging()) {
                    voiceWaveView.setProgress(recordedMessage.audioProgress);
                }
            }
        } else if (id == NotificationCenter.EMOJI_BUTTON_REFRESH) {
            if (emojiButton != null) {
                emojiButton.invalidate();
            }
        }
    }

    /**
     * Sends the edited text with entities taken from the field and shows progress until the
     * request finishes. The one-element array lets the entity helper read the text, and the edit
     * request uses whatever message[0] holds after that call. The callback clears the request id
     * and leaves edit mode.
     */
    public void doneEditingMessage() {
        if (editMessage != null) {
            showEditDoneProgress(true, true);
            CharSequence[] message = {messageField.getText()};
            ArrayList<TLRPC.MessageEntity> entities = MessageEntitiesHelper.getEntities(UserConfig.selectedAccount, message);
            pendingRequestId = MessagesController2.getInstance(currentAccount).editMessage(editMessage, message[0].toString(), searchLinks, fragment, entities, new Runnable() {
                @Override
                public void run() {
                    pendingRequestId = 0;
                    setEditingMessageObject(null, false);
                }
            });
        }
    }

    public int getCursorPosition() {
        if (messageField == null) {
            return 0;
        }
        return messageField.getSelectionStart();
    }

    public ImageView getEmojiButton() {
        return emojiButton;
    }

    public int getPanelHeight() {
        return panelHeight;
    }

    public EmojiPanel getEmojiPanel() {
        return emojiPanel;
    }

    public int getPanelState() {
        return panelState;
    }

    /**
     * Returns null rather than an empty value when the field is missing or empty.
     */
    public CharSequence getFieldText() {
        if (messageField != null && messageField.length() > 0) {
            return messageField.getText();
        }
        return null;
    }

    public AssetViewModel getMessageField() {
        return messageField;
    }

    /**
     * Returns end minus start, which is 0 with no selection and also 0 if reading the selection
     * throws.
     */
    public int getSelectionLength() {
        if (messageField == null) {
            return 0;
        }
        int selectionEnd;
        int selectionStart;
        try {
            selectionEnd = messageField.getSelectionEnd();
            selectionStart = messageField.getSelectionStart();
        } catch (Exception e) {
            FileLog.logException(e);
            return 0;
        }
        return selectionEnd - selectionStart;
    }

    public TextView getSendButton() {
        return sendButton;
    }

    private void sendMessage() {}

    @Override
    public boolean hasOverlappingRendering() {
        return false;
    }

    /**
     * Draws the circle behind the mic while recording, sized by scale and by a smoothed amplitude.
     * Its constructor loads mutated copies of the mic and video icons, so the tint applied here
     * does not change other users of those drawables.
     */
    private class RecordCircle extends View {
        private float scale;
        private float amplitude;
        private float animateToAmplitude;
        private float animateAmplitudeDiff;
        private long lastUpdateTime;

        public RecordCircle(Context context) {
            super(context);
            voiceBackgroundPaint.setColor(Theme.getColor("chat_messagePanelVoiceBackground"));
            voiceShadowPaint.setColor(Theme.getColor("chat_messagePanelVoiceShadow"));
            micDrawable = getResources().getDrawable(org.welnovel.messenger.R.drawable.icon_msg_mic).mutate();
            micDrawable.setColorFilter(new PorterDuffColorFilter(Theme.getColor("chat_messagePanelVoicePressed"), PorterDuff.Mode.MULTIPLY));
            videoDrawable = getResources().getDrawable(org.welnovel.messenger.R.drawable.ic_msg_panel_video).mutate();
            videoDrawable.setColorFilter(new PorterDuffColorFilter(Theme.getColor("chat_messagePanelVoicePressed"), PorterDuff.Mode.MULTIPLY));
        }

        public float getScale() {
            return scale;
        }

        /**
         * Input is capped at 100 and scaled to 0–1. The gap to the target is spread over 150 ms:
         * moving from 0 to a value of 50 gives a target of 0.5 at 0.5/150 per ms, so 30 ms later
         * the amplitude is 0.1.
         */
        public void setAmplitude(double value) {
            animateToAmplitude = (float) Math.min(100.0, value) / 100.0F;
            animateAmplitudeDiff = (animateToAmplitude - amplitude) / 150.0F;
            lastUpdateTime = System.currentTimeMillis();
            invalidate();
        }

        public void setScale(float value) {
            scale = value;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int cx = getMeasuredWidth() / 2;
            int cy = getMeasuredHeight() / 2;
            float sc;
            float alpha;
            // Up to scale 0.5 the circle and icon grow together from nothing (0.25 gives 0.5).
            // From 0.5 to 0.75 the circle shrinks to 0.9 (0.625 gives 0.95), then grows back to 1
            // at scale 1 with the icon fully opaque.
            if (scale <= 0.5F) {
                sc = scale / 0.5F;
                alpha = sc;
            } else {
                sc = scale <= 0.75F ? 1.0F - (scale - 0.5F) / 0.25F * 0.1F : (scale - 0.75F) / 0.25F * 0.1F + 0.9F;
                alpha = 1.0F;
            }
            long dt = System.currentTimeMillis() - lastUpdateTime;
            // Moves amplitude by elapsed time and clamps it at the target from either side. It
            // keeps invalidating until the target is reached.
            if (animateToAmplitude != amplitude) {
                amplitude = dt * animateAmplitudeDiff + amplitude;
                if (animateAmplitudeDiff > 0.0F) {
                    if (amplitude > animateToAmplitude) {
                        amplitude = animateToAmplitude;
                    }
                } else if (amplitude < animateToAmplitude) {
                    amplitude = animateToAmplitude;
                }
                invalidate();
            }
            lastUpdateTime = System.currentTimeMillis();
            if (amplitude != 0.0F) {
                // The shadow radius is 42 dp plus up to 20 dp of amplitude, times scale. No shadow
                // is drawn at zero amplitude.
                canvas.drawCircle(getMeasuredWidth() / 2.0F, getMeasuredHeight() / 2.0F,
                        (AndroidUtilities.dp(20.0F) * amplitude + AndroidUtilities.dp(42.0F)) * scale, voiceShadowPaint);
            }
            canvas.drawCircle(getMeasuredWidth() / 2.0F, getMeasuredHeight() / 2.0F,
                    AndroidUtilities.dp(42.0F) * sc, voiceBackgroundPaint);
            Drawable drawable;
            if (videoButton != null && videoButton.getTag() != null) {
                drawable = videoDrawable;
            } else {
                drawable = micDrawable;
            }
            drawable.setBounds(cx - drawable.getIntrinsicWidth() / 2, cy - drawable.getIntrinsicHeight() / 2,
                    drawable.getIntrinsicWidth() / 2 + cx, drawable.getIntrinsicHeight() / 2 + cy);
            drawable.setAlpha((int) (alpha * 255.0F));
            drawable.draw(canvas);
        }
    }

    /**
     * Blinking dot: alpha falls from 1 to 0 over 400 ms, rises back over the next 400 ms, and
     * repeats. Each draw invalidates again, so it animates for as long as it is shown.
     */
    private class RecordDot extends View {
        private float alpha;
        private long lastUpdateTime;
        private boolean isIncrease;

        public RecordDot(Context context) {
            super(context);
            recordDotPaint.setColor(Theme.getColor("chat_recordedVoiceDot"));
        }

        public void resetAlpha() {
            alpha = 1.0F;
            lastUpdateTime = System.currentTimeMillis();
            isIncrease = false;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // The paint gets the alpha from before this frame's step, so the drawn dot lags the
            // computed value by one frame.
            recordDotPaint.setAlpha((int) (alpha * 255.0F));
            long dt = System.currentTimeMillis() - lastUpdateTime;
            if (!isIncrease) {
                alpha -= dt / 400.0F;
                if (alpha <= 0.0F) {
                    alpha = 0.0F;
                    isIncrease = true;
                }
            } else {
                alpha = dt / 400.0F + alpha;
                if (alpha >= 1.0F) {
                    alpha = 1.0F;
                    isIncrease = false;
                }
            }
            lastUpdateTime = System.currentTimeMillis();
            canvas.drawCircle(AndroidUtilities.dp(5.0F), AndroidUtilities.dp(5.0F), AndroidUtilities.dp(5.0F), recordDotPaint);
            invalidate();
        }
    }

    /**
     * Shows the recorded clip's waveform and playback progress, and turns drags on it into seeks
     * of the recorded message.
     */
    private class VoiceWaveView extends View {
        private WaveformDrawer waveformDrawer;

        public VoiceWaveView(Context context) {
            super(context);
            waveformDrawer = new WaveformDrawer(context);
            waveformDrawer.setDelegate(new WaveformHelper.SeekDelegate() {
                @Override
                public void onSeekProgress(float progress) {
                    // Seeking does nothing until a recorded message exists; after that, the new
                    // progress is stored on the message and passed to the player.
                    if (recordedMessage != null) {
                        recordedMessage.audioProgress = progress;
                        MediaController.getInstance().seekToProgress(recordedMessage, progress);
                    }
                }
            });
        }

        public boolean isDragging() {
            return waveformDrawer.isDragging();
        }

        public void setProgress(float progress) {
            waveformDrawer.setProgress(progress);
            invalidate();
        }

        public void setWaveform(byte[] waveform) {
            waveformDrawer.setWaveform(waveform);
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // Colours are read again from the theme on every draw, so a theme change shows on the
            // next frame.
            waveformDrawer.setColors(Theme.getColor("chat_recordedVoiceProgress"),
                    Theme.getColor("chat_recordedVoiceProgressInner"),
                    Theme.getColor("chat_recordedVoiceProgress"));
            waveformDrawer.draw(canvas);
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            super.onLayout(changed, left, top, right, bottom);
            // The drawer measures against the view's laid-out size, so it needs the new size after
            // every layout pass.
            waveformDrawer.setSize(right - left, bottom - top);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            boolean handled = waveformDrawer.onTouch(event.getAction(), event.getX(), event.getY());
            if (handled) {
                // Once the drawer takes a press, parents are asked not to intercept the rest of
                // the gesture, so a scrolling parent cannot take over the seek drag.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    InputPanel.this.requestDisallowInterceptTouchEvent(true);
                }
                invalidate();
            }
            return handled || super.onTouchEvent(event);
        }
    }

    /**
     * Callbacks to the host. onPanelHeightChanged gets the height left above the keyboard or
     * panel. onTextChanged2 gets the text and a bulk-edit flag. onSendClicked may receive null
     * when the field is empty.
     */
    public interface InputPanelDelegate {
        void onPanelHeightChanged(int height);

        void onVoicePanelOpened();

        void onTextChanged2(CharSequence text, boolean isJustTyping);

        void onSendClicked(CharSequence message, int from, int size);
    }
}
