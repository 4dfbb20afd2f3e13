/*
 * Binds a new phone number or email to the account in two requests. sendCode sends the entered
 * value and keeps the phone_code_hash from the reply; bind then sends the value, the typed code
 * and that hash. Both replies come back through the connections manager and are handled on the UI
 * thread, where the shared requesting flag is cleared. That flag keeps a second request from
 * starting while one is out, and bind will not run before a hash has been stored. On success,
 * onBound updates the locally stored phone for a phone bind, asks for the account status again and
 * closes the screen.
 */
package org.welnovel.ui;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.R;
import org.welnovel.tgnet.PTRPC2;
import org.welnovel.tgnet.TLObject;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.tgnet.TlObjects;
import org.welnovel.tgnet.TlTypes;
import org.welnovel.ui.ActionBar.ActionBar;
import org.welnovel.ui.ActionBar.BaseFragment;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.components.AlertsCreator;
import org.welnovel.ui.components.LayoutHelper;

/**
 * Binds a phone number (type 0) or an email (type 5) to the account: the new number or address
 * gets a code, and the code binds it. Once bound, the account's status is asked again, so the
 * screens that show it update.
 */
public class AccountInfoActivity extends BaseFragment {

    /**
     * Any type other than TYPE_EMAIL is handled as a phone number, because isEmail compares only
     * with 5.
     */
    public static final int TYPE_PHONE = 0;
    public static final int TYPE_EMAIL = 5;

    /**
     * Menu item id that onItemClick receives for the Done text item; it differs from -1, the back
     * button.
     */
    private static final int done_button = 1;

    /**
     * Fixed at construction; every branch between phone and email requests, hints and input types
     * reads it.
     */
    private final int type;
    /** What the account is bound to now, as the opening screen knows it (any of the three). */
    private TlObjects.AccountStatus accountInfo;
    /**
     * Second source for the email hint, read only when accountInfo has no email.
     */
    public PTRPC2.PT_account_BindInfo bindInfo;
    /**
     * Third and last source for the email hint; its email is used even when it is empty or null.
     */
    private TlTypes.AccountPasswordInfo passwordInfo;

    private EditText accountField;
    private EditText codeField;
    private TextView sendCodeButton;
    /**
     * Null until a send-code reply arrives; each later reply replaces it. bind sends the field's
     * current text with whichever hash was stored last.
     */
    private String codeHash;
    /**
     * Set before each request and cleared in its UI-thread callback. sendCode and bind share it,
     * so only one of the two can be out at a time, and taps made meanwhile only shake a view.
     */
    private boolean requesting;

    public AccountInfoActivity(int type) {
        super();
        this.type = type;
    }

    /**
     * Must be called before createView, because the hint is read once there.
     */
    public void setAccountInfo(TlObjects.AccountStatus accountInfo) {
        this.accountInfo = accountInfo;
    }

    public void setPasswordInfo(TlTypes.AccountPasswordInfo passwordInfo) {
        this.passwordInfo = passwordInfo;
    }

    protected boolean isEmail() {
        return type == TYPE_EMAIL;
    }

    /** The address bound now, shown as the field's hint; null when none. */
    private String currentValue() {
        // For email, the sources are tried in order: accountInfo, then bindInfo, then
        // passwordInfo. The first two count only when non-empty.
        if (isEmail()) {
            if (accountInfo != null && !TextUtils.isEmpty(accountInfo.email)) {
                return accountInfo.email;
            }
            if (bindInfo != null && !TextUtils.isEmpty(bindInfo.email)) {
                return bindInfo.email;
            }
            return passwordInfo != null ? passwordInfo.email : null;
        }
        // The stored phone has no "+", so it is added for display; for example, phone "15551234"
        // gives the hint "+15551234".
        TLRPC.User user = getUserConfig().getCurrentUser();
        return user != null && !TextUtils.isEmpty(user.phone) ? "+" + user.phone : null;
    }

    @Override
    public View createView(Context context) {
        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        actionBar.setAllowOverlayTitle(true);
        actionBar.setTitle(isEmail() ? LocaleController.getString("Email", R.string.Email) : LocaleController.getString("PhoneNum", R.string.PhoneNum));
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                // -1 is the bar's back id.
                if (id == -1) {
                    finishFragment();
                } else if (id == done_button) {
                    bind();
                }
            }
        });
        actionBar.createMenu().addTextItem(done_button, LocaleController.getString("Done", R.string.Done));

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Theme.getColor("windowBackgroundWhite"));
        fragmentView = layout;

        accountField = createField(context, layout);
        // Email gets a text keyboard with the email-address variation; phone gets the phone
        // keypad.
        accountField.setInputType(isEmail() ? InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS | InputType.TYPE_CLASS_TEXT : InputType.TYPE_CLASS_PHONE);
        String current = currentValue();
        // Shows what is bound now; when nothing is known, a generic label is shown instead.
        accountField.setHint(current != null ? current : (isEmail() ? LocaleController.getString("YourEmail", R.string.YourEmail) : LocaleController.getString("PhoneNum", R.string.PhoneNum)));

        sendCodeButton = new TextView(context);
        sendCodeButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        sendCodeButton.setTextColor(Theme.getColor("windowBackgroundWhiteBlueText4"));
        sendCodeButton.setText(LocaleController.getString("SentCode", R.string.SentCode));
        sendCodeButton.setGravity(Gravity.END);
        sendCodeButton.setOnClickListener(v -> sendCode());
        layout.addView(sendCodeButton, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, 20, 8, 20, 8));

        codeField = createField(context, layout);
        codeField.setInputType(InputType.TYPE_CLASS_NUMBER);
        codeField.setHint(LocaleController.getString("ReceivedCode", R.string.ReceivedCode));
        return fragmentView;
    }

    /**
     * Each field is appended to the layout, so the order of calls in createView sets the order on
     * screen: account field, send button, code field.
     */
    private EditText createField(Context context, LinearLayout layout) {
        EditText field = new EditText(context);
        field.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
        field.setTextColor(Theme.getColor("windowBackgroundWhiteBlackText"));
        field.setHintTextColor(Theme.getColor("windowBackgroundWhiteHintText"));
        field.setSingleLine(true);
        layout.addView(field, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, 20, 16, 20, 0));
        return field;
    }

    /** The number as the server takes it: digits only, no "+". */
    private String enteredAccount() {
        String text = accountField.getText().toString().trim();
        // Phone input is reduced to digits, for example " +1 (555) 12-34 " becomes "15551234".
        // Email is only trimmed.
        return isEmail() ? text : text.replaceAll("[^0-9]", "");
    }

    private void sendCode() {
        String account = enteredAccount();
        // Nothing is sent for an empty value or while a request is out; the account field shakes
        // instead.
        if (account.isEmpty() || requesting) {
            AndroidUtilities.shakeView(accountField, 2, 0);
            return;
        }
        TLObject req;
        if (isEmail()) {
            TlObjects.EmailOnlyRequest emailRequest = new TlObjects.EmailOnlyRequest();
            emailRequest.email = account;
            req = emailRequest;
        } else {
            TlObjects.PhoneOnlyRequest phoneRequest = new TlObjects.PhoneOnlyRequest();
            phoneRequest.phoneNumber = account;
            req = phoneRequest;
        }
        requesting = true;
        // The callback hops to the UI thread because it touches views and the requesting flag. The
        // request id is tied to this screen's classGuid.
        getConnectionsManager().bindRequestToGuid(getConnectionsManager().sendRequest(req, (response, error) -> AndroidUtilities.runOnUIThread(() -> {
            requesting = false;
            // A reply of any other type without an error only clears requesting; no hash is
            // stored.
            if (response instanceof TlObjects.AuthCodeType) {
                codeHash = ((TlObjects.AuthCodeType) response).phone_code_hash;
                codeField.requestFocus();
                // The keyboard moves to the code field so the received code can be typed at once.
                AndroidUtilities.showKeyboard(codeField);
            } else if (error != null) {
                showAlertDialog(AlertsCreator.getErrorMessage(req, error));
            }
        })), classGuid);
    }

    private void bind() {
        String account = enteredAccount();
        String code = codeField.getText().toString().trim();
        // Without a stored hash the send button shakes, since a code must be asked for first. With
        // a hash but no code, or while busy, the code field shakes.
        if (codeHash == null || code.isEmpty() || requesting) {
            AndroidUtilities.shakeView(codeHash == null ? sendCodeButton : codeField, 2, 0);
            return;
        }
        TLObject req;
        if (isEmail()) {
            TlObjects.EmailChangeRequest emailRequest = new TlObjects.EmailChangeRequest();
            emailRequest.email = account;
            emailRequest.code = code;
            emailRequest.codeHash = codeHash;
            // An empty PasswordInputSettings is sent along with the change.
            emailRequest.newSetting = new TlObjects.PasswordInputSettings();
            req = emailRequest;
        } else {
            TlObjects.PhoneChangeRequest phoneRequest = new TlObjects.PhoneChangeRequest();
            phoneRequest.phone = account;
            phoneRequest.code = code;
            phoneRequest.codeHash = codeHash;
            phoneRequest.newSetting = new TlObjects.PasswordInputSettings();
            req = phoneRequest;
        }
        requesting = true;
        getConnectionsManager().bindRequestToGuid(getConnectionsManager().sendRequest(req, (response, error) -> AndroidUtilities.runOnUIThread(() -> {
            requesting = false;
            // On error the screen stays open with the fields as they were, so the user can retry.
            if (error != null) {
                showAlertDialog(AlertsCreator.getErrorMessage(req, error));
                return;
            }
            // Passes the value captured when bind was tapped, not the field's text at reply time.
            onBound(account);
        })), classGuid);
    }

    private void onBound(String account) {
        // Only a phone bind updates the local user record, and saveConfig(true) stores it. An
        // email bind relies on the status reload alone.
        if (!isEmail()) {
            TLRPC.User user = getUserConfig().getCurrentUser();
            if (user != null) {
                user.phone = account;
                getUserConfig().saveConfig(true);
            }
        }
        AndroidUtilities.hideKeyboard(codeField);
        // Asks the account status again so other screens showing it update; this screen then
        // closes.
        getAccountManager().loadAccountStatus(0, null);
        finishFragment();
    }
}
