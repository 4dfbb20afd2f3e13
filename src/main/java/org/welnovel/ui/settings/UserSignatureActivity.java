/*
 * Lets the user edit their profile signature (bio) within 70 characters and optionally sync it to
 * moments before saving it to the server. onFragmentCreate reads the starting text from the "sign"
 * argument and asks the messages controller whether syncing is allowed. createView builds the
 * editor card and the sync card, then init fills the field and installs the input filter, the
 * editor action and the counter watcher. Tapping the done item, pressing the keyboard's done
 * action or entering a newline all lead to saveSignature. saveSignature sends an account profile
 * update and, on success, updates the cached self profile and closes the fragment.
 */
package org.welnovel.ui.settings;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Vibrator;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.Emoji;
import org.welnovel.messenger.FileLog;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.NotificationCenter;
import org.welnovel.messenger.R;
import org.welnovel.tgnet.ConnectionsManager;
import org.welnovel.tgnet.PTRPC2;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.ActionBar.ActionBar;
import org.welnovel.ui.ActionBar.AlertDialog;
import org.welnovel.ui.ActionBar.BaseFragment;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.components.AlertsCreator;
import org.welnovel.ui.components.LayoutHelper;
import org.welnovel.ui.components.Switch;

public class UserSignatureActivity extends BaseFragment {

    /**
     * Holds the signature text; its length drives both the remaining-character counter and the
     * input filter's room check.
     */
    private EditText signatureField;
    private View doneButton;
    private TextView countView;
    /**
     * Starting signature from the "sign" argument; it stays null when no arguments were given, and
     * then the field starts empty and the counter shows the full 70.
     */
    private String sign;
    
    /**
     * Read by saveSignature into the request's sync2Moment flag; it starts unchecked each time the
     * view is created.
     */
    private Switch cbSync2Moment;
    private FrameLayout syncLayout;
    /**
     * Kept in a field so that createView can apply the latest answer when it builds syncLayout.
     */
    private boolean canSync2Moment = false;

    /**
     * Menu item id matched in onItemClick; -1 there is the back button.
     */
    private static final int done_button = 1;

    @Override
    public boolean onFragmentCreate() {
        if(arguments!=null){
            sign = arguments.getString("sign");
        }
        // 初始化 是否可以同步到动态的属性
        getMessagesController().checkAboutCanSync2Moment(response -> {
            canSync2Moment = response;
            syncLayout.setVisibility(canSync2Moment ? View.VISIBLE : View.GONE);
        });
        return super.onFragmentCreate();
    }

    @Override
    public View createView(Context context) {
        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        actionBar.setAllowOverlayTitle(true);
        actionBar.setTitle(LocaleController.getString("SignatureEdit", R.string.SignatureEdit));
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                if (id == -1) {
                    finishFragment();
                } else if (id == done_button) {
                    // Saving is refused with an error toast when there is no current user, so
                    // saveSignature always runs with a current user present.
                    if (getUserConfig().getCurrentUser() == null) {
                        Toast.makeText(context, LocaleController.getString("occurredError", R.string.occurredError), Toast.LENGTH_LONG).show();
                        return;
                    }
                    saveSignature();
                }
            }
        });

        // Kept in a field because the editor action and the newline case in the input filter both
        // start saving by calling performClick on it.
        doneButton = actionBar.createMenu().addItemWithWidth(done_button, R.drawable.ic_done, AndroidUtilities.dp(56));

        fragmentView = new FrameLayout(context);
        LinearLayout layout = new LinearLayout(context);

        layout.setOrientation(LinearLayout.VERTICAL);
        ((FrameLayout) fragmentView).addView(layout, LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT);

        FrameLayout frameLayout = new FrameLayout(context);

        signatureField = new EditText(context);
        signatureField.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        signatureField.setHintTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteHintText));
        signatureField.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteBlackText));
        signatureField.setBackgroundDrawable(null);
        // The 28dp bottom margin leaves room for the counter at the card's bottom-right corner, so
        // it does not cover the text.
        frameLayout.addView(signatureField, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.LEFT, 12, 10, 20, 28));

        countView = new TextView(context);
        countView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        countView.setGravity(Gravity.CENTER_VERTICAL);
        countView.setTextColor(Theme.getColor("key_section_text_color2"));
        frameLayout.addView(countView, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.BOTTOM | Gravity.RIGHT, 0, 0, 21, 10));

        frameLayout.setBackground(Theme.createRoundRectDrawable(AndroidUtilities.dp(10), Theme.getColor(Theme.key_windowBackgroundWhite)));
        layout.addView(frameLayout,LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, 16, 10, 16, 10));

        syncLayout = new FrameLayout(context);
        syncLayout.setBackground(Theme.createRoundRectDrawable(AndroidUtilities.dp(10), Theme.getColor(Theme.key_windowBackgroundWhite)));
        layout.addView(syncLayout, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, 16, 0, 16, 0));

        // 是否同步到动态
        TextView textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        textView.setSingleLine();
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        textView.setTextColor(Theme.getColor("key_global_general_text_color"));
        textView.setText(LocaleController.getString("Sync2Moment", R.string.Sync2Moment));
        syncLayout.addView(textView, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.LEFT | Gravity.CENTER_VERTICAL, 16,13,16,13));
        cbSync2Moment = new Switch(context);
        cbSync2Moment.setChecked(false, false);
        // This listener flips the checked state with animation on each tap.
        cbSync2Moment.setOnClickListener(v -> cbSync2Moment.setChecked(!cbSync2Moment.isChecked(), true));
        syncLayout.addView(cbSync2Moment, LayoutHelper.createFrame(48, 20, Gravity.RIGHT | Gravity.CENTER_VERTICAL, 16,13,16,13));
        // Applies whatever answer the sync check has already stored; if the check answers later,
        // its callback sets the visibility again.
        syncLayout.setVisibility(canSync2Moment ? View.VISIBLE : View.GONE);

        init();
        return fragmentView;
    }

    private void init() {
        // The 70-character limit is shared by the counter, the emoji room check and the
        // LengthFilter, all counted in UTF-16 chars as EditText.length reports them.
        final int maxLength = 70;

        signatureField.setHint(LocaleController.getString("UserBio", R.string.UserBio));
        countView.setText(String.valueOf(maxLength));
        CharSequence signText = sign;
        // Emoji in the starting text are replaced with 20dp emoji spans before being set; the
        // counter then comes from the field's length, e.g. a 12-char signature leaves 58.
        if (signText != null) {
            if (containsEmoji(sign)) {
                signText = Emoji.replaceEmoji(sign, Theme.dialogs_messagePaint.getFontMetricsInt(), AndroidUtilities.dp(20), false);
            }
            signatureField.setText(signText);
            int remaindCount = maxLength - signatureField.length();
            countView.setText(String.valueOf(remaindCount));
            updateCounterColor(remaindCount);
        }
        // Opens the keyboard and focuses the field so typing can start at once.
        AndroidUtilities.showSoftInput(signatureField);
        signatureField.requestFocus();

        InputFilter[] inputFilters = new InputFilter[1];
        // Runs on every insertion. Emoji input is checked against the room left and then returned
        // as emoji spans. Input containing a newline is dropped and triggers a save. Other input
        // goes through the standard length cut.
        inputFilters[0] = new InputFilter.LengthFilter(maxLength) {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                FileLog.d("noContainsEmoji " + containsEmoji(source.toString()));

                // Emoji input longer than the room left once any replaced text is removed is
                // rejected whole, with vibration and a shake.
                if (containsEmoji(source.toString())) {
                    // Room is the limit minus the current length plus the length being replaced;
                    // e.g. with 65 chars and nothing selected, an 8-char emoji paste gives 8 > 70
                    // - 65 + 0 = 5 and is rejected.
                    if (end - start > maxLength - signatureField.length() + (dend - dstart)) {
                        createAnotation();
                        return "";
                    }
                }
                // Emoji input that fits is returned as emoji spans here, so it does not reach the
                // LengthFilter step below.
                if (containsEmoji(source.toString()) && TextUtils.indexOf(source, '\n') == -1) {
                    return Emoji.replaceEmoji(source, Theme.dialogs_messagePaint.getFontMetricsInt(), AndroidUtilities.dp(20), false);
                }
                // A newline anywhere in the input, from the Enter key or a paste, is dropped
                // entirely and submits the signature instead.
                if (TextUtils.indexOf(source, '\n') != -1) {
                    doneButton.performClick();
                    return "";
                }
                // LengthFilter returns null when the input fits unchanged, a shorter prefix when
                // it only partly fits, and an empty string when nothing fits. The last two differ
                // in length from the source and trigger the vibration and shake.
                CharSequence newSource = super.filter(source, start, end, dest, dstart, dend);
                if (newSource != null && newSource.length() != source.length()) {
                    createAnotation();
                }

                return newSource;
            }

            private void createAnotation() {
                // Vibrates for 200 ms when the vibrator service is available, then shakes the
                // field, to signal that input was cut or refused.
                Vibrator v = (Vibrator) getParentActivity().getSystemService(Context.VIBRATOR_SERVICE);
                if (v != null) {
                    v.vibrate(200);
                }
                AndroidUtilities.shakeView(signatureField, 2, 0);
            }
        };
        signatureField.setFilters(inputFilters);
        signatureField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the IME done action is consumed; other actions return false so their
                // default handling runs.
                if (i == EditorInfo.IME_ACTION_DONE && doneButton != null) {
                    doneButton.performClick();
                    return true;
                }
                return false;
            }
        });
        signatureField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Recomputed after every change, filtered ones included, so the counter shows 70
                // minus the current length.
                int remaindCount = maxLength - signatureField.length();
                countView.setText(String.valueOf(remaindCount));

                updateCounterColor(remaindCount);
            }
        });
    }

    /**
     * The counter switches to a fixed ARGB color only when exactly zero characters remain, and
     * returns to the theme section color otherwise.
     */
    private void updateCounterColor(int remaindCount) {
        if (remaindCount == 0) {
            countView.setTextColor(0xffff3b30);
        } else {
            countView.setTextColor(Theme.getColor("key_section_text_color2"));
        }
    }

    private void saveSignature() {
        String bio = signatureField.getText().toString();
        // The user cannot cancel the progress dialog; it stays until one of the response branches
        // dismisses it.
        final AlertDialog progressDialog = new AlertDialog(getParentActivity(), 1);
        progressDialog.setMessage(LocaleController.getString("Loading", R.string.Loading));
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.show();
        TLRPC.TL_account_updateProfile req = new TLRPC.TL_account_updateProfile();
        // An empty field is sent as an empty string, which clears the bio.
        req.about = TextUtils.isEmpty(bio)? "" : bio;
        // 是否同步到动态
        req.sync2Moment = cbSync2Moment != null && cbSync2Moment.isChecked();
        // With RequestFlagFailOnServerErrors, server errors arrive in this callback as error. Both
        // branches switch to the UI thread before touching the dialog or views.
        int reqId = getConnectionsManager().sendRequest(req, (response, error) -> {
            if (error == null) {
                TLRPC.User user = (TLRPC.User) response;
                AndroidUtilities.runOnUIThread(() -> {
                    try {
                        progressDialog.dismiss();
                    } catch (Exception e) {
                        FileLog.e(e);
                    }
                    // On success, the cached self full-user record gets the new about text and the
                    // returned user. The config is then saved and signatureSetSuccess is posted
                    // before the fragment closes.
                    PTRPC2.TL_userFullPt fullPt = getMessagesController().getSelfUserPtFull();
                    if( fullPt!= null && fullPt.user_full!=null){
                        fullPt.user_full.about = bio;
                        fullPt.user_full.user = user;
                    }

                    getUserConfig().saveConfig(true);
                    getNotificationCenter().postNotificationName(NotificationCenter.signatureSetSuccess);
                    finishFragment();
                });
            } else {
                AndroidUtilities.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            progressDialog.dismiss();
                        } catch (Exception e) {
                            FileLog.e(e);
                        }
                        // The server error texts ABOUT_TOO_LONG and ABOUT_INVALID get their own
                        // messages; any other error shows the generic update-failed text.
                        final String finalErrorMessage = error.text.equals("ABOUT_TOO_LONG") ? LocaleController.getString("AboutLengTooLong", R.string.AboutLengTooLong) :
                                (error.text.equals("ABOUT_INVALID") ? LocaleController.getString("AboutInvalid", R.string.AboutInvalid) :
                                        LocaleController.getString("AboutUpdateFailed", R.string.AboutUpdateFailed));
                        AlertsCreator.showSimpleAlert(currentAccount, UserSignatureActivity.this, finalErrorMessage);
                    }
                });
            }
        }, ConnectionsManager.RequestFlagFailOnServerErrors);
        // Binds the request to this fragment's classGuid.
        getConnectionsManager().bindRequestToGuid(reqId, classGuid);
    }

    /**
     * Scans char by char and stops at the first char that isEmojiCharacter flags; an empty string
     * returns false.
     */
    private boolean containsEmoji(String source) {
        int len = source.length();
        for (int i = 0; i < len; i++) {
            char codePoint = source.charAt(i);
            if (isEmojiCharacter(codePoint)) {
                return true;
            }
        }
        return false;
    }

    // A character counts as emoji when it lies outside the ordinary text ranges
    private boolean isEmojiCharacter(char codePoint) {
        // A char holds at most 0xFFFF, so the chars flagged are control chars other than 0x0, tab,
        // newline and carriage return, the surrogate range 0xD800–0xDFFF, and 0xFFFE and 0xFFFF.
        // Any character outside the basic plane, such as most emoji, is stored as a surrogate pair
        // and is caught. An ordinary letter like 'a' (0x61) is not.
        return !((codePoint == 0x0) ||
                (codePoint == 0x9) ||
                (codePoint == 0xA) ||
                (codePoint == 0xD) ||
                ((codePoint >= 0x20) && (codePoint <= 0xD7FF)) ||
                ((codePoint >= 0xE000) && (codePoint <= 0xFFFD)) ||
                ((codePoint >= 0x10000) && (codePoint <= 0x10FFFF)));
    }
}
