/*
 * Runs a two-step account password screen in one of two modes, picked by the constructor's type.
 * Type 0 loads the server's password settings, lists the matching actions, and can check the
 * current password. Type 1 steps through numbered stages: 0 set, 1 re-enter, 2 hint, 3 recovery
 * email, 4 emailed recovery code, 5 phone or email verification code. A type 0 instance opens type
 * 1 children and passes passwordState, passwordHash, stage and clearMode by direct field
 * assignment before presentFragment, because createFragmentView reads them. Network replies arrive
 * off the UI thread, so each post* method forwards to its handle* or apply* partner through
 * runOnUIThread. Children report success through password set, changed and cleared notifications,
 * which only type 0 instances observe and answer by reloading.
 */
package org.welnovel.ui.TowStep;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Vibrator;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.TypedValue;
import android.view.ActionMode;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Timer;
import java.util.TimerTask;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.BuildVars;
import org.welnovel.messenger.FileLog;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.NotificationCenter;
import org.welnovel.messenger.R;
import org.welnovel.messenger.UserUtils;
import org.welnovel.messenger.Utilities;
import org.welnovel.tgnet.TLObject;
import org.welnovel.tgnet.ConnectionsManager;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.tgnet.TlObjects;
import org.welnovel.ui.ActionBar.ActionBar;
import org.welnovel.ui.ActionBar.ActionBarFragment;
import org.welnovel.ui.ActionBar.AlertDialog2;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.ActionBar.ThemeDescription;
import org.welnovel.ui.Cells.ShadowSectionCell;
import org.welnovel.ui.Cells.TextSettingsCell;
import org.welnovel.ui.RecyclerLayoutHelper;
import org.welnovel.ui.components.AlertsCreator;
import org.welnovel.ui.components.EditTextBoldCursor;
import org.welnovel.ui.components.EmptyTextProgressView;
import org.welnovel.ui.components.LayoutHelper;
import org.welnovel.ui.components.RecyclerListView;
import org.welnovel.ui.components.dialog.LoadingDialog;

public class TwoStepPasswordFragment extends ActionBarFragment implements NotificationCenter.NotificationCenterDelegate {
    /**
     * Modal loading dialog shared by every request that calls showProgress. While it is non-null,
     * showProgress will not open a second one. dismissProgress and markFinishing close it and set
     * it back to null.
     */
    private AlertDialog2 progressDialog;

    private static final int DEFAULT_TYPE = 1;

    /**
     * 0 selects the settings list and current-password check; 1 selects the staged set, change or
     * recover flow. Assigned once in the constructor and tested throughout setup, submit and
     * lifecycle code.
     */
    private int type;
    /**
     * Current step of a type 1 screen. showStage writes it and onActionSubmit branches on it. A
     * parent may preset it on a child before presentFragment so createFragmentView opens at that
     * step.
     */
    private int stage;
    /**
     * When set through setDelegate, a successful current-password check finishes this screen and
     * hands the sent hash to this callback instead of showing the settings list.
     */
    private PasswordCallback passwordCallback;

    /**
     * Latest settings object from TL_account_getPassword. Its class (NoPasswordInfo or
     * PasswordInfo) decides which list rows exist. Children receive the same object reference, so
     * changes made through a child's field are seen here too.
     */
    private TLRPC.PasswordSettings passwordState;
    /**
     * Current-password hash sent as current_password_hash. It starts as an empty array. It is
     * filled after a successful check or from a notification argument, and reset to empty when the
     * password is cleared.
     */
    private byte[] passwordHash = new byte[0];
    private String newPassword;
    private String passwordHint;
    /**
     * Verification code the user typed, stored by verifyPhoneCode before the server answers. Stage
     * 3 uses null versus non-null to choose between updatePassword and clearPasswordAndEmail.
     */
    private String phoneCode;
    /**
     * Empty until handleSendCodeResult stores the server's value. While it is empty,
     * verifyPhoneCode shows an alert asking the user to send a code first instead of sending the
     * check.
     */
    private String phoneCodeHash = "";
    /**
     * Email entered at stage 3, or "" when skipped. An empty string means updatePassword and
     * clearPasswordAndEmail leave the email flag out of the request.
     */
    private String recoveryEmail;
    /**
     * When true, stage 3 keeps the skip button invisible. openRecoveryEmailStep sets it on its
     * child.
     */
    private boolean skipEmail;
    /**
     * -1 until updateVerifyWayLabel runs, then 0 for a phone code or 1 for an email code.
     * sendVerificationCode returns without sending while it is -1, and request.forEmail is derived
     * from it.
     */
    private int verifyMethod = -1;


    private TextView phoneNumberLabel;
    private TextView verifyWayLabel;
    private TextView countdownView;
    private EditText codeEditText;
    private TextView resendButton;
    private TextView sentToText;
    private TextView nextButton;
    private TextView receivedCodeHint;

    private View setAdditionalLayout;
    private View checkPasswordLayout;
    private View checkPhoneView;
    private View emailLayout;

    /**
     * Seconds left before the resend button reappears. The timer task decrements it once per
     * second on the UI thread; updateResendTimer and handleSendCodeResult reset it.
     */
    private int countdownSeconds;
    /**
     * Timer driving the resend countdown. startCodeTimer cancels any earlier one first, so only
     * one task ticks at a time.
     */
    private Timer codeTimer;
    private EmptyTextProgressView progressView;
    private boolean loading;
    /**
     * Three-field form shown only at stage 0. Its validateInput writes newPassword and
     * passwordHint on the outer fragment.
     */
    private PasswordSetView setPasswordView;

    private TextView descriptionView;
    private TextView titleView;
    private TextView skipEmailButton;
    private TextView passwordHintView;
    private EditText emailEditText;
    private EditText checkPasswordEditText;
    private EditTextBoldCursor passwordField;

    /**
     * Set on stage 5 children. After a verified code, true loads settings and sends the clearing
     * request; false moves this screen to stage 0 so a new password can be set.
     */
    private boolean clearMode;

    /**
     * Time the last code was sent, in milliseconds: server seconds multiplied by 1000. It is 0 on
     * a fresh child and reset to 0 after a successful verification, so stage 5 then starts no
     * countdown.
     */
    private long lastCodeSentTime;

    /**
     * True when the loaded settings carry a non-empty email_unconfirmed_pattern. It selects the
     * pending-email rows and the email-only clear request.
     */
    private boolean hasUnconfirmedEmail;

    private TwoStepPasswordFragment parentFragment;

    /**
     * Row count plus one index per row kind. refreshPasswordList rebuilds all of them together; -1
     * marks a row that is absent, so it never matches a real position.
     */
    private int rowCount;
    private int setPasswordRow;
    private int passwordInfoRow;
    private int changePasswordRow;
    private int turnOffRow;
    private int setRecoveryRow;
    private int changeRecoveryRow;
    private int pendingEmailRow;
    private int abortPasswordRow;
    private int emailConfirmRow;
    private int emailInfoRow;
    private int enabledInfoRow;

    /**
     * Set by set and changed notifications and cleared by the cleared notification. The adapter
     * makes the change-password cell visible again when it is true.
     */
    private boolean passwordChanged;

    private Runnable pendingRunnable;
    private PasswordRowAdapter adapter;
    private RecyclerListView listView;
    private FrameLayout contentLayout;
    private ScrollView scrollView;
    /**
     * Blocking loading dialog shown by type 0 screens right after the view is built. It is
     * dismissed when a NETWORK_STATE_CHANGED notification arrives or when back is pressed.
     */
    private LoadingDialog settingsDialog;

    /**
     * Starts true. When false, refreshPasswordList hides the list and shows the current-password
     * form, and onActionSubmit for type 0 only acts in that case.
     */
    private boolean hasPassword = true;

    /**
     * Shared by the forgot-password link and skipEmailButton, so its meaning depends on type and
     * stage: recovery request for type 0, help text at stage 4, and skip-email confirmation
     * otherwise.
     */
    private View.OnClickListener forgotPasswordListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Type 0 can only request recovery when the account has a recovery email; without one
            // it just explains that recovery is not possible.
            if (type == 0) {
                if(passwordState.has_recovery){
                    showProgress();
                    TLRPC.TL_auth_requestPasswordRecovery req = new TLRPC.TL_auth_requestPasswordRecovery();
                    getConnectionsManager().sendRequest(req, (response, error) -> AndroidUtilities.runOnUIThread(() -> {
                        dismissProgress();
                        if(error == null){
                            TLRPC.TL_auth_passwordRecovery res = (TLRPC.TL_auth_passwordRecovery)response;
                            AlertDialog2.AlertDialogBuilder builder = new AlertDialog2.AlertDialogBuilder(getActivityFragmentManager());
                            builder.setMessage(LocaleController.formatString("RestoreEmailSent",R.string.RestoreEmailSent,res.email_pattern));
                            builder.setTitle(LocaleController.getString("AppName", R.string.AppName));
                            builder.setPositiveButton(LocaleController.getString("OK", R.string.OK), (dialogInterface, i) -> {
                                // OK opens a type 1 child at stage 4 to enter the emailed code.
                                // The child shares this passwordState object, so writing the email
                                // pattern through it also changes this screen's copy; stage 4 then
                                // shows that pattern in the trouble link.
                                TwoStepPasswordFragment fragment = new TwoStepPasswordFragment(1);
                                fragment.passwordState = passwordState;
                                fragment.passwordState.email_unconfirmed_pattern = res.email_pattern;
                                fragment.stage = 4;
                                presentFragment(fragment);
                            });
                            // showDialog may return null. When it does not, the dialog is made
                            // uncancelable so the only way out is the OK button that opens the
                            // recovery step.
                            Dialog dialog = showDialog(builder.create());
                            if (dialog != null) {
                                dialog.setCanceledOnTouchOutside(false);
                                dialog.setCancelable(false);
                            }
                        }else {
                            // parseFloodWait yields seconds. Below 60 they are shown as seconds;
                            // otherwise as whole minutes by integer division, so 150 seconds is
                            // shown as 2 minutes.
                            if(error.text.startsWith("FLOOD_WAIT")) {
                                int time = Utilities.parseFloodWait(error.text);
                                String timeString;
                                if (time < 60) {
                                    timeString = LocaleController.formatPluralString("Seconds", time);
                                } else {
                                    timeString = LocaleController.formatPluralString("Minutes", time / 60);
                                }
                                showAlert(LocaleController.getString("AppName", R.string.AppName), LocaleController.formatString("FloodWaitTime", R.string.FloodWaitTime, timeString));
                            }else
                            showAlert(LocaleController.getString("AppName", R.string.AppName), error.text);
                        }
                    }), 10);
                }else {
                    showAlert(LocaleController.getString("RestorePasswordNoEmailTitle", R.string.RestorePasswordNoEmailTitle), LocaleController.getString("RestorePasswordNoEmailText1", R.string.RestorePasswordNoEmailText1));
                }
            } else if (stage == 4) {
                // At stage 4 the skip button reads as the trouble link set by showStage, and only
                // explains what to do when the email does not arrive.
                showAlert(LocaleController.getString("RestorePasswordNoEmailTitle", R.string.RestorePasswordNoEmailTitle), LocaleController.getString("RestoreEmailTroubleText", R.string.RestoreEmailTroubleText));
            } else {
                AlertDialog2.AlertDialogBuilder builder = new AlertDialog2.AlertDialogBuilder(getActivityFragmentManager());
                builder.setMessage(LocaleController.getString("YourEmailSkipWarningText", R.string.YourEmailSkipWarningText));
                builder.setTitle("");
                // Confirming the skip empties recoveryEmail before updatePassword(false), so the
                // request carries the password bits but no email flag.
                builder.setPositiveButton(LocaleController.getString("YourEmailSkip", R.string.YourEmailSkip), (dialogInterface, i) -> {
                    recoveryEmail = "";
                    updatePassword(false);
                });
                builder.setNegativeButton(LocaleController.getString("Cancel", R.string.Cancel), null);
                showDialog(builder.create());
            }
        }
    };

    /**
     * Receives the hash of the current password after a successful check.
     * handleCheckPasswordResult finishes the screen before calling it.
     */
    public interface PasswordCallback{
         void onPasswordHash(byte[] hash);

    }

    public TwoStepPasswordFragment(int type) {
        super();
        this.type = type;
    }

    private void onFinishConfirm(DialogInterface dialog, int which){
        finishFragment();
    }

    private void onClearPasswordConfirm(DialogInterface dialog, int which){
        openClearPasswordFragment(true);
    }

    private void onNextClick(View view){
        sendVerificationCode();
    }

    private void onSubmitClick(View view){
        sendVerificationCode();
    }


    /**
     * Applies a reply from loadPasswordInfo. Unlike applyPasswordSalt, it then calls
     * updatePassword(true), which sends the clearing request. This is how a clear-mode child turns
     * the password off once its code has been verified. Errors only reset loading.
     */
    private void applyPasswordInfo(TLRPC.RpcError error, boolean silent,TLObject response){
        loading = false;
        if (error == null) {
            try {
                if (!silent) {
                    // Evaluated before passwordState is replaced, so it is true if settings were
                    // already held or if the reply says no password exists.
                    hasPassword = passwordState != null || response instanceof TLRPC.NoPasswordInfo;
                }
                passwordState = (TLRPC.PasswordSettings) response;
                // A failed cast or null pattern lands in the catch; even then the clearing request
                // below is still sent with whatever state remains.
                hasUnconfirmedEmail = passwordState.email_unconfirmed_pattern.length() > 0;
            } catch (Exception e) {
                e.printStackTrace();
            }
            updatePassword(true);
        }
    }

    private void postApplyPasswordInfo(boolean silent,TLObject response,TLRPC.RpcError error){
        AndroidUtilities.runOnUIThread(() -> applyPasswordInfo(error,silent,response));
    }

    /**
     * Applies a reply from reloadPasswordInfo. It stores the settings, lengthens the server salt,
     * toggles the set-password prompt and rebuilds the list rows. Errors only reset loading.
     */
    private void applyPasswordSalt(TLRPC.RpcError error,boolean silent,TLObject response){
        loading = false;
        if (error == null) {
            try {
                if (!silent) {
                    hasPassword = passwordState != null || response instanceof TLRPC.NoPasswordInfo;
                }
                passwordState = (TLRPC.PasswordSettings) response;
                hasUnconfirmedEmail = passwordState.email_unconfirmed_pattern.length() > 0;
                // Builds a salt eight bytes longer than the server's: fill it entirely with random
                // bytes, then overwrite the front with the server salt. An 8-byte server salt
                // becomes 16 bytes, the first 8 the server's. updatePassword later wraps the new
                // password with this salt.
                byte[] newSalt = new byte[passwordState.new_salt.length + 8];
                Utilities.random.nextBytes(newSalt);
                System.arraycopy(passwordState.new_salt, 0, newSalt, 0, passwordState.new_salt.length);
                passwordState.new_salt = newSalt;
                // The full-screen set-password prompt appears only when there is no password and
                // no email awaiting confirmation; in every other state the list is usable.
                setAdditionalLayout.setVisibility(passwordState instanceof TLRPC.NoPasswordInfo && !hasUnconfirmedEmail ? View.VISIBLE : View.GONE);
                refreshPasswordList();
            } catch (Exception e) {
                e.printStackTrace();
                // On any failure the prompt is hidden so it cannot block the list, which ignores
                // clicks while the prompt is visible.
                if(setAdditionalLayout != null)
                    setAdditionalLayout.setVisibility(View.GONE);
            }
        }
    }

    private void postApplyPasswordSalt(boolean silent,TLObject response,TLRPC.RpcError error){
        AndroidUtilities.runOnUIThread(() -> applyPasswordSalt(error,silent,response));
    }

    /**
     * Runs 200 ms after a type 1 screen resumes, giving the field focus and the keyboard. It does
     * nothing before the view exists.
     */
    private void focusPasswordField(){
        if (passwordField != null) {
            passwordField.requestFocus();
            AndroidUtilities.showKeyboard(passwordField);
        }
    }

    /**
     * On success it keeps the hash this client computed and sent, not data from the reply, marks
     * hasPassword, and either returns the hash to the callback or rebuilds the list. Errors map to
     * alerts; flood waits use the seconds-or-minutes rule.
     */
    private void handleCheckPasswordResult(TLObject response,TLRPC.RpcError error,TLRPC.TL_account_checkPassword req){
        dismissProgress();
        if (response != null && error == null) {
            passwordHash = req.current_password_hash;
            hasPassword = true;
            AndroidUtilities.hideKeyboard(passwordField);
            if(passwordCallback != null){
                finishFragment();
                passwordCallback.onPasswordHash(passwordHash);
            }else {
                refreshPasswordList();
            }
        }else {
            if(error.text.equals("PASSWORD_HASH_INVALID")){
                showAlert(LocaleController.getString("AppName", R.string.AppName), error.text);
            }
            else if(error.text.equals("INVALID_PASSWORD")){
                showAlert(null, LocaleController.getString("InvalidPasswordText", R.string.InvalidPasswordText));
            }else if(error.text.startsWith("FLOOD_WAIT")) {
                int time = Utilities.parseFloodWait(error.text);
                String timeString;
                if (time < 60) {
                    timeString = LocaleController.formatPluralString("Seconds", time);
                } else {
                    timeString = LocaleController.formatPluralString("Minutes", time / 60);
                }
                showAlert(LocaleController.getString("AppName", R.string.AppName), LocaleController.formatString("FloodWaitTime", R.string.FloodWaitTime, timeString));
            }else
                showAlert(LocaleController.getString("AppName", R.string.AppName), error.text);
        }
    }

    private void postCheckPasswordResult(TLRPC.TL_account_checkPassword req,TLObject response,TLRPC.RpcError error){
        AndroidUtilities.runOnUIThread(() -> handleCheckPasswordResult(response,error,req));
    }

    private void showPasswordMismatch(){
        org.welnovel.networkHealth.ui.ToastUtils2.showToast("PasswordDoNotMatch",R.string.PasswordDoNotMatch, getActivityFragmentManager(),Toast.LENGTH_SHORT);
    }

    /**
     * Posts the set notification without a hash, so the list screen's handler skips the hash
     * update, keeps its old passwordHash, and reloads the settings.
     */
    private void onPasswordResetOk(DialogInterface dialog, int which){
        checkPhoneView.setVisibility(View.GONE);
        getNotificationCenter().postNotificationName(NotificationCenter.TWO_STEP_PASSWORD_SET);
        finishFragment();
    }

    /**
     * Handles the answer to a stage 4 recovery code. Success shows an uncancelable dialog whose OK
     * notifies and closes. A wrong code vibrates, clears the field and shakes the title. Other
     * errors become alerts.
     */
    private void handleRecoveryResult(TLObject response,TLRPC.RpcError error){
        if (response != null && error == null) {
            AlertDialog2.AlertDialogBuilder builder = new AlertDialog2.AlertDialogBuilder(getActivityFragmentManager());
            builder.setPositiveButton(LocaleController.getString("OK",R.string.OK), (dialogInterface, i) -> onPasswordResetOk(dialogInterface,i));
            builder.setMessage(LocaleController.getString("PasswordReset",R.string.PasswordReset));
            Dialog dialog = showDialog(builder.create());
            if (dialog != null) {
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
            }
        } else {
            if (error.text.startsWith("CODE_INVALID") || error.text.equals("PHONE_CODE_INVALID") ) {
                showErrorShake(true);
            } else {
                if(error.text.startsWith("FLOOD_WAIT")) {
                    int time = Utilities.parseFloodWait(error.text);
                    String timeString;
                    if (time < 60) {
                        timeString = LocaleController.formatPluralString("Seconds", time);
                    } else {
                        timeString = LocaleController.formatPluralString("Minutes", time / 60);
                    }
                    showAlert(LocaleController.getString("AppName", R.string.AppName), LocaleController.formatString("FloodWaitTime", R.string.FloodWaitTime, timeString));
                }else
                showAlert(LocaleController.getString("AppName", R.string.AppName), error.text);
            }
        }
    }

    private void postRecoveryResult(TLObject response,TLRPC.RpcError error){
        AndroidUtilities.runOnUIThread(() -> handleRecoveryResult(response,error));
    }

    /**
     * On success it stores the hash that verifyPhoneCode requires, reveals the code hint, records
     * the send time in milliseconds, and restarts a 60-second countdown. SMS_FLOOD gets its own
     * message.
     */
    private void handleSendCodeResult(TLRPC.RpcError error,TLObject response){
        if (error == null && response != null) {
            TLRPC.TL_auth_authorization res = (TLRPC.TL_auth_authorization) response;
            phoneCodeHash = res.phone_code_hash;
            receivedCodeHint.setVisibility(View.VISIBLE);
            lastCodeSentTime = getConnectionsManager().getCurrentTime() * 1000L;
            countdownSeconds = 60;
            startCodeTimer();
        } else if (error != null) {
            if (error.text.equals("SMS_FLOOD")) {
                showAlert(LocaleController.getString("AppName", R.string.AppName), LocaleController.getString("FloodWait", R.string.FloodWait));
            } else {
                showAlert(LocaleController.getString("AppName", R.string.AppName), error.text);
            }
        }
    }

    private void postSendCodeResult(TLObject response,TLRPC.RpcError error){
        AndroidUtilities.runOnUIThread(() -> handleSendCodeResult(error,response));
    }

    /**
     * Posts the set notification with the new hash, so the list screen adopts it as the current
     * hash for later requests before reloading.
     */
    private void onPasswordChangedOk(TlObjects.TL_auth_checkPhoneCode request,DialogInterface dialog, int which){
        getNotificationCenter().postNotificationName(NotificationCenter.TWO_STEP_PASSWORD_SET, request.new_settings.new_password_hash);
        finishFragment();
    }

    /**
     * Same as onPasswordChangedOk but posts the changed notification; the list screen handles both
     * the same way.
     */
    private void onEmailUnconfirmedOk(TlObjects.TL_auth_checkPhoneCode request,DialogInterface dialog, int which){
        getNotificationCenter().postNotificationName(NotificationCenter.TWO_STEP_PASSWORD_CHANGED, request.new_settings.new_password_hash);
        finishFragment();
    }

    /**
     * Handles the reply to the TL_auth_checkPhoneCode request built in updatePassword; req is that
     * call's clear flag. A TL_ok reply counts as success, and errors are matched by text.
     */
    private void handleUpdateSettingsResult(TLRPC.RpcError error,TLObject response,boolean req,TlObjects.TL_auth_checkPhoneCode request){

        dismissProgress();
        if (error == null && response instanceof TLRPC.TL_ok) {
            // Clearing succeeded: the list screen resets its state on the cleared notification,
            // the stored two-step state becomes 0, and this child closes.
            if (req) {
                getNotificationCenter().postNotificationName(NotificationCenter.TWO_STEP_PASSWORD_CLEARED);
                getAccountConfig().setTwoStepState(0);
                finishFragment();
            } else {
                // Set or change succeeded: the stored state becomes 1. If the activity is gone,
                // the method returns before building a dialog. The message depends on whether a
                // password existed before.
                getAccountConfig().setTwoStepState(1);
                if(getActivityFragmentManager()==null) return;
                AlertDialog2.AlertDialogBuilder builder = new AlertDialog2.AlertDialogBuilder(getActivityFragmentManager());
                builder.setPositiveButton(LocaleController.getString("OK", R.string.OK), (dialogInterface, i) -> onPasswordChangedOk(request,dialogInterface,i));
                if (passwordState != null && passwordState instanceof TLRPC.NoPasswordInfo) {
                    builder.setMessage(LocaleController.getString("YourPasswordSuccessText", R.string.YourPasswordSuccessText));
                } else if (passwordState != null) {
                    builder.setMessage(LocaleController.getString("YourPasswordChangedSuccessText", R.string.YourPasswordChangedSuccessText));
                }

                Dialog dialog = showDialog(builder.create());
                if (dialog != null) {
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setCancelable(false);
                }
            }
        } else if (error != null) {

            // EMAIL_UNCONFIRMED is handled like success that still awaits email confirmation. OK
            // posts the changed notification with the new hash so the list screen reloads and
            // shows the pending-email rows.
            if (error.text.equals("EMAIL_UNCONFIRMED")) {

                AlertDialog2.AlertDialogBuilder builder = new AlertDialog2.AlertDialogBuilder(getActivityFragmentManager());
                builder.setPositiveButton(LocaleController.getString("OK",R.string.OK), (dialogInterface, i) -> onEmailUnconfirmedOk(request,dialogInterface,i));
                builder.setMessage(LocaleController.getString("YourEmailAlmostThereText", R.string.YourEmailAlmostThereText));
                builder.setTitle(LocaleController.getString("YourEmailAlmostThere", R.string.YourEmailAlmostThere));
                Dialog dialog = showDialog(builder.create());
                if (dialog != null) {
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setCancelable(false);
                }
            } else if (error.text.equals("EMAIL_INVALID")) {
                showAlert(LocaleController.getString("AppName", R.string.AppName), LocaleController.getString("PasswordEmailInvalid", R.string.PasswordEmailInvalid));
            } else if(error.text.startsWith("FLOOD_WAIT")) {
                int time = Utilities.parseFloodWait(error.text);
                String timeString;
                if (time < 60) {
                    timeString = LocaleController.formatPluralString("Seconds", time);
                } else {
                    timeString = LocaleController.formatPluralString("Minutes", time / 60);
                }
                showAlert(LocaleController.getString("AppName", R.string.AppName), LocaleController.formatString("FloodWaitTime", R.string.FloodWaitTime, timeString));
            }else if (error.text.equals("EMAIL_PATTERN_INVALID")) {
                showAlert(LocaleController.getString("AppName", R.string.AppName), LocaleController.getString("EmailInvalid", R.string.EmailInvalid));
            }else if(error.text.equals("PHONE_CODE_EXPIRED")) {
                showAlert(LocaleController.getString("AppName", R.string.AppName), LocaleController.getString("verifyCodeExpired", R.string.verifyCodeExpired));
            } else {
                showAlert(LocaleController.getString("AppName", R.string.AppName), error.text);
            }
        }
    }

    /**
     * Relays to handleUpdateSettingsResult on the UI thread, keeping the clear flag and request so
     * the OK handlers can read the new hash from it.
     */
    private void postUpdateSettingsResult(boolean req,TlObjects.TL_auth_checkPhoneCode check,TLObject response,TLRPC.RpcError error){
        AndroidUtilities.runOnUIThread(() -> handleUpdateSettingsResult(error,response,req,check));
    }

    /**
     * Posts the set notification with the unchanged current hash that was sent, since this path
     * only changed the email.
     */
    private void onPasswordSuccessOk(TLRPC.TL_account_updatePasswordSettings request,DialogInterface dialog, int which){
        getNotificationCenter().postNotificationName(NotificationCenter.TWO_STEP_PASSWORD_SET, request.current_password_hash);
        finishFragment();
    }

    /**
     * Finishes the given fragment from a dialog button callback; the dialog and button index are
     * ignored.
     */
    public static void onFragmentDismiss(TwoStepPasswordFragment fragment,DialogInterface dialog, int which){
        fragment.finishFragment();
    }

    private void onRecoveryEmailOk(TLRPC.TL_account_updatePasswordSettings request,DialogInterface dialog, int which){
        getNotificationCenter().postNotificationName(NotificationCenter.TWO_STEP_PASSWORD_CHANGED, request.current_password_hash);
        finishFragment();
    }

    /**
     * Handles the reply to clearPasswordAndEmail's TL_account_updatePasswordSettings. It uses the
     * same error mapping as handleUpdateSettingsResult, but success posts through
     * onPasswordSuccessOk and pending confirmation through onRecoveryEmailOk.
     */
    private void handleClearPasswordResult(TLRPC.RpcError error,TLObject response,TLRPC.TL_account_updatePasswordSettings request){
        dismissProgress();
        if (error == null && response instanceof TLRPC.TL_ok) {
            if(getActivityFragmentManager()==null) return;
            AlertDialog2.AlertDialogBuilder builder = new AlertDialog2.AlertDialogBuilder(getActivityFragmentManager());
            builder.setPositiveButton(LocaleController.getString("OK", R.string.OK), (dialogInterface, i) -> onPasswordSuccessOk(request,dialogInterface,i));
            if (passwordState != null && passwordState instanceof TLRPC.NoPasswordInfo) {
                builder.setMessage(LocaleController.getString("YourPasswordSuccessText", R.string.YourPasswordSuccessText));
            } else if (passwordState != null) {
                builder.setMessage(LocaleController.getString("TwoStepEmailSendSuccess", R.string.TwoStepEmailSendSuccess));
            }

            Dialog dialog = showDialog(builder.create());
            if (dialog != null) {
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
            }
        } else if (error != null) {
            if (error.text.equals("EMAIL_UNCONFIRMED")) {

                AlertDialog2.AlertDialogBuilder builder = new AlertDialog2.AlertDialogBuilder(getActivityFragmentManager());
                builder.setPositiveButton(LocaleController.getString("OK",R.string.OK), (dialogInterface, i) -> onRecoveryEmailOk(request,dialogInterface,i));
                builder.setMessage(LocaleController.getString("YourEmailAlmostThereText", R.string.YourEmailAlmostThereText));
                builder.setTitle(LocaleController.getString("YourEmailAlmostThere", R.string.YourEmailAlmostThere));
                Dialog dialog = showDialog(builder.create());
                if (dialog != null) {
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setCancelable(false);
                }
            } else if (error.text.equals("EMAIL_INVALID")) {
                showAlert(LocaleController.getString("AppName",R.string.AppName), LocaleController.getString("PasswordEmailInvalid",R.string.PasswordEmailInvalid));
            }  else if(error.text.startsWith("FLOOD_WAIT")) {
                int time = Utilities.parseFloodWait(error.text);
                String timeString;
                if (time < 60) {
                    timeString = LocaleController.formatPluralString("Seconds", time);
                } else {
                    timeString = LocaleController.formatPluralString("Minutes", time / 60);
                }
                showAlert(LocaleController.getString("AppName", R.string.AppName), LocaleController.formatString("FloodWaitTime", R.string.FloodWaitTime, timeString));
            }else if (error.text.equals("EMAIL_PATTERN_INVALID")) {
                showAlert(LocaleController.getString("AppName",R.string.AppName), LocaleController.getString("EmailInvalid",R.string.EmailInvalid));
            }else if(error.text.equals("PHONE_CODE_EXPIRED")) {
                showAlert(LocaleController.getString("AppName", R.string.AppName), LocaleController.getString("verifyCodeExpired", R.string.verifyCodeExpired));
            } else {
                showAlert(LocaleController.getString("AppName",R.string.AppName), error.text);
            }
        }
    }

    private void postClearPasswordResult(TLRPC.TL_account_updatePasswordSettings request,TLObject response,TLRPC.RpcError error){
        AndroidUtilities.runOnUIThread(() -> handleClearPasswordResult(error,response,request));
    }


    /**
     * Keyboard Next or Done runs the same submit path as the menu button and returns true so the
     * editor treats the action as consumed.
     */
    private boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent){
        if (i == EditorInfo.IME_ACTION_NEXT || i == EditorInfo.IME_ACTION_DONE) {
            onActionSubmit();
            return true;
        }
        return false;
    }

    /**
     * Scheduled 200 ms after stage 3 is shown. It hides the keyboard opened for the code view,
     * then focuses the email field and shows the keyboard there.
     */
    private void focusEmailField(){
        if(codeEditText != null){
            AndroidUtilities.hideKeyboard(checkPhoneView);
        }
        if(emailEditText != null){
            emailEditText.requestFocus();
            AndroidUtilities.showKeyboard(emailEditText);
        }
    }

    private void onSetAdditionalClick(View view){
        openClearPasswordFragment(false);
    }

    /**
     * Starts a settings fetch whose reply goes to applyPasswordInfo, which ends by sending the
     * clearing request. A non-silent call sets loading first, so getItemCount reports 0 and the
     * list empties while waiting.
     */
    private void loadPasswordInfo(boolean silent) {
        if (!silent) {
            loading = true;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        TLRPC.TL_account_getPassword req = new TLRPC.TL_account_getPassword();
        getConnectionsManager().sendRequest(req, (response, error) -> postApplyPasswordInfo(silent,response,error), 10);
    }

    /**
     * Same fetch as loadPasswordInfo, but the reply goes to applyPasswordSalt, which only
     * refreshes state and rows. Used on setup and after notifications.
     */
    private void reloadPasswordInfo(boolean silent) {
        if (!silent) {
            loading = true;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        TLRPC.TL_account_getPassword req = new TLRPC.TL_account_getPassword();
        getConnectionsManager().sendRequest(req, (response, error) -> postApplyPasswordSalt(silent,response,error), 10);
    }

    /**
     * Safe to call when nothing is showing. A failed dismiss is logged, and the field is still
     * cleared so the next showProgress can open a new dialog.
     */
    private void dismissProgress(){
        if(progressDialog == null) return;
        try {
            progressDialog.dismiss();
        } catch (Exception e) {
            FileLog.e(e);
        }
        progressDialog = null;
    }

    /**
     * Skips when there is no live activity or a dialog is already open, so nested requests share
     * one dialog. It cannot be cancelled by touch or back.
     */
    private void showProgress(){
        if (getActivityFragmentManager() == null || getActivityFragmentManager().isFinishing() || progressDialog != null) {
            return;
        }
        progressDialog = new AlertDialog2(getActivityFragmentManager(), 1);
        progressDialog.setMessage(LocaleController.getString("Loading",R.string.Loading));
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    /**
     * Error feedback: a 200 ms vibration when the service exists, an optional clear of
     * passwordField, and a shake of the title view. It returns early when the activity is gone.
     */
    private void showErrorShake(boolean clear){
        if(getActivityFragmentManager() == null) return;
        Vibrator v = (Vibrator) getActivityFragmentManager().getSystemService(Context.VIBRATOR_SERVICE);
        if (v != null) {
            v.vibrate(200);
        }
        if(clear){
            passwordField.setText("");
        }
        AndroidUtilities.shakeView(titleView, 2.0F, 0);
    }

    /**
     * Next-button and keyboard handler. Type 0 only checks the current password; type 1 validates
     * the current stage and either moves to another stage or sends a request.
     */
    private void onActionSubmit(){
        if (type == 0) {
            if(!hasPassword){
                String oldPassword = checkPasswordEditText.getText().toString();
                if (oldPassword.length() == 0) {
                    showErrorShake(false);
                    return;
                }
                // If UTF-8 encoding fails, the bytes stay null, so no hash is built and the
                // request goes out without current_password_hash.
                byte[] oldPasswordBytes = null;
                try {
                    oldPasswordBytes = oldPassword.getBytes("UTF-8");
                } catch (Exception e) {
                    FileLog.e(e);
                }

                showProgress();
                // hash input is salt + password + salt
                byte[] hash = oldPasswordBytes != null ? new byte[passwordState.current_salt.length * 2 + oldPasswordBytes.length] : null;
                if (hash != null) {
                    // Example: with an 8-byte salt and password "abc", the 19-byte buffer holds
                    // the salt at 0–7, the password at 8–10 and the salt again at 11–18.
                    System.arraycopy(passwordState.current_salt, 0, hash, 0, passwordState.current_salt.length);
                    System.arraycopy(oldPasswordBytes, 0, hash, passwordState.current_salt.length, oldPasswordBytes.length);
                    System.arraycopy(passwordState.current_salt, 0, hash, hash.length - passwordState.current_salt.length, passwordState.current_salt.length);
                }

                TLRPC.TL_account_checkPassword req = new TLRPC.TL_account_checkPassword();
                if (hash != null) {
                    req.current_password_hash = Utilities.sha256(hash, 0, hash.length);
                }

                // The reply carries the request object along, so handleCheckPasswordResult can
                // keep the hash that was sent.
                getConnectionsManager().sendRequest(req, (response, error) -> postCheckPasswordResult(req,response,error), 10);


            }
        }else if (type == 1) {
            if(stage == 0){
                // validateInput has already stored newPassword and passwordHint. Without a
                // recovery email the flow goes to stage 3; with one it sends right away with an
                // empty email, so no email flag is set.
                if(setPasswordView.validateInput()){
                    setPasswordView.hide();
                    if (!passwordState.has_recovery) {
                        showStage(3);
                    } else {
                        recoveryEmail = "";
                        updatePassword(false);
                    }
                }
            }else if (stage == 1) {
                // Stage 1 requires the re-entered text to match newPassword exactly. A mismatch
                // shows a toast, clears the field and stays on stage 1.
                if (!newPassword.equals(passwordField.getText().toString())) {
                    try {
                        AndroidUtilities.runOnUIThread(this::showPasswordMismatch);
                    } catch (Exception e) {
                        FileLog.e(e);
                    }
                    showErrorShake(true);
                    return;
                }
                showStage(2);
            } else if (stage == 2) {
                passwordHint = passwordField.getText().toString();
                // Rejects a hint equal to the password when case is ignored; "Secret" and "sECRET"
                // count as equal.
                if (passwordHint.toLowerCase().equals(newPassword.toLowerCase())) {
                    try {
                        Toast.makeText(getActivityFragmentManager(), LocaleController.getString("PasswordAsHintError", R.string.PasswordAsHintError), Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        FileLog.e(e);
                    }
                    showErrorShake(false);
                    return;
                }
                if (!passwordState.has_recovery) {
                    showStage(3);
                } else {
                    recoveryEmail = "";
                    updatePassword(false);
                }
            }else if (stage == 5) {
                // Reached through the keyboard action. The menu's Next at stage 5 verifies the
                // typed code instead, as routed in createFragmentView.
                showStage(3);
            }else if (stage == 3) {
                // After the email passes isValidEmail: if a code was verified on this screen, the
                // full settings go through updatePassword; otherwise, as on a child from
                // openRecoveryEmailStep, only the email is sent through clearPasswordAndEmail.
                recoveryEmail = emailEditText.getText().toString();
                if (!isValidEmail(recoveryEmail)) {
                    showErrorShake(false);
                    return;
                }
                if (phoneCode != null) {
                    updatePassword(false);
                }else {
                    clearPasswordAndEmail();
                }
            } else if (stage == 4) {
                // The stage 4 field holds the emailed recovery code. An empty field shakes;
                // otherwise it is sent as TL_auth_recoverPassword without a progress dialog.
                String code = passwordField.getText().toString();
                if (code.length() == 0) {
                    showErrorShake(false);
                    return;
                }
                TLRPC.TL_auth_recoverPassword req = new TLRPC.TL_auth_recoverPassword();
                req.code = code;
                getConnectionsManager().sendRequest(req, (response, error) -> postRecoveryResult(response,error), 10);
            }
        }
    }

    /**
     * Delayed 350 ms after view creation. It focuses the code field unless the set-password prompt
     * is showing, and returns when that layout has not been built.
     */
    private void focusCodeFieldIfHiddenLayout(){
        if(setAdditionalLayout != null && setAdditionalLayout.getVisibility()!= View.VISIBLE) {
            codeEditText.requestFocus();
            AndroidUtilities.showKeyboard(codeEditText);
        }
    }

    /**
     * Used by the Next handler, the resend button and the sent-to text. The request class follows
     * verifyMethod: phone code for 0, email for 1. While it is still -1 nothing is sent.
     */
    private void sendVerificationCode(){
        codeEditText.requestFocus();
        AndroidUtilities.showKeyboard(codeEditText);
        TLObject req;
        if (verifyMethod == 0) {
            req = new TlObjects.TL_auth_sendCode();
        } else if (verifyMethod == 1) {
            req = new TlObjects.TL_account_sendPasswordEmail();
        } else {
            return;
        }
        getConnectionsManager().sendRequest(req, (response, error) -> postSendCodeResult(response,error));
    }

    /**
     * Builds one TL_auth_checkPhoneCode carrying the verified code, its hash, the current password
     * hash and the new settings. It sets request bit 2, whereas verifyPhoneCode's check-only
     * request sets bit 1. The reply goes to handleUpdateSettingsResult with the clear flag.
     */
    private void updatePassword(final boolean clear){
        TlObjects.TL_auth_checkPhoneCode request = new TlObjects.TL_auth_checkPhoneCode();
        request.flags |= 2;
        request.forEmail = verifyMethod == 1;
        request.current_password_hash = passwordHash;
        TLRPC.TL_account_passwordInputSettings s1 = new TLRPC.TL_account_passwordInputSettings();
        request.new_settings = s1;
        request.phone_code = phoneCode;
        request.phone_code_hash = phoneCodeHash;

        if (clear) {
            // Clearing when no password exists but an email is pending sends only the email bit,
            // with an empty email and an empty current hash. Any other clear sets settings flags
            // 3, meaning bit 1 (hint, hash, salt) plus bit 2 (email), all empty.
            if (hasUnconfirmedEmail && passwordState instanceof TLRPC.NoPasswordInfo) {
                s1.flags = 2;
                s1.email = "";
                request.current_password_hash = new byte[0];
            } else {
                s1.flags = 3;
                s1.hint = "";
                s1.new_password_hash = new byte[0];
                s1.new_salt = new byte[0];
                s1.email = "";
            }
        } else {
            // A null or empty newPassword adds no password bits, so only an email change, if any,
            // is sent.
            if(newPassword != null && newPassword.length() > 0){
                byte[] newPasswordBytes = null;
                try {
                    newPasswordBytes = newPassword.getBytes("UTF-8");
                } catch (Exception e) {
                    FileLog.e(e);
                }
                // Uses passwordState.new_salt on both sides of the password, as extended by
                // applyPasswordSalt when the state came from reloadPasswordInfo.
                byte[] newPasswordSalt = passwordState.new_salt;
                // hash input is salt + password + salt
                byte[] hash = newPasswordBytes != null ? new byte[newPasswordSalt.length * 2 + newPasswordBytes.length] : null;
                if (hash != null) {
                    System.arraycopy(newPasswordSalt, 0, hash, 0, newPasswordSalt.length);
                    System.arraycopy(newPasswordBytes, 0, hash, newPasswordSalt.length, newPasswordBytes.length);
                    System.arraycopy(newPasswordSalt, 0, hash, hash.length - newPasswordSalt.length, newPasswordSalt.length);
                    s1.flags |= 1;
                    s1.hint = passwordHint;
                    s1.new_password_hash = Utilities.sha256(hash, 0, hash.length);
                    s1.new_salt = newPasswordSalt;
                }
            }

            // recoveryEmail must be non-null here. An empty value leaves out bit 2; otherwise the
            // trimmed address is sent.
            if (recoveryEmail.length() > 0) {
                s1.flags |= 2;
                s1.email = recoveryEmail.trim();
            }
        }

        showProgress();

        getConnectionsManager().sendRequest(request, (response, error) -> postUpdateSettingsResult(clear,request,response,error), 10);
    }

    /**
     * Sends TL_account_updatePasswordSettings with the current hash and, when an email was
     * entered, only the email bit. No password bits are set, so this path changes the email alone.
     */
    private void clearPasswordAndEmail(){
        TLRPC.TL_account_updatePasswordSettings req = new TLRPC.TL_account_updatePasswordSettings();
        req.current_password_hash = passwordHash;
        req.new_settings = new TLRPC.TL_account_passwordInputSettings();
        if (recoveryEmail.length() > 0) {
            req.new_settings.flags |= 2;
            req.new_settings.email = recoveryEmail.trim();
        }

        showProgress();

        getConnectionsManager().sendRequest(req, (response,error) -> postClearPasswordResult(req,response,error), 10);
    }

    /**
     * Controls the action-bar Next item. Disabling also greys its text with a fixed resource
     * color, while enabling restores the theme icon color.
     */
    private void setNextEnabled(boolean enable){
        nextButton.setClickable(enable);
        nextButton.setTextColor(enable ? Theme.getColor("actionBarDefaultIcon") : getActivityFragmentManager().getResources().getColor(R.color.colorb2b2b2));
    }

    /**
     * The code watcher calls this once at least five characters are typed. The code is stored in
     * phoneCode before the reply, so updatePassword can reuse it later. Verification itself sets
     * only bit 1, the forEmail flag and the code pair.
     */
    private void verifyPhoneCode(String code) {
        if (TextUtils.isEmpty(code)) {
            org.welnovel.networkHealth.ui.ToastUtils2.showToast("InvalidCode",R.string.InvalidCode, getActivityFragmentManager(),Toast.LENGTH_SHORT);
            return;
        }
        if (phoneCodeHash.equals("")) {
            showAlert(LocaleController.getString("AppName", R.string.AppName), LocaleController.getString("SentCodeFirst", R.string.SentCodeFirst));
            return;
        }
        phoneCode = code;

        TlObjects.TL_auth_checkPhoneCode request = new TlObjects.TL_auth_checkPhoneCode();

        request.flags |= 1;
        request.forEmail = verifyMethod == 1;
        request.phone_code = code;
        request.phone_code_hash = phoneCodeHash;
        getConnectionsManager().sendRequest(request, (response,error) -> postVerifyCode(request,response,error));

    }

    /**
     * Returns before the views exist, because every branch touches them. Otherwise it hides the
     * four optional layouts and re-enables Next, then each stage shows its own views and may
     * disable Next again until its input watcher sees text.
     */
    private void showStage(int stage) {
        if (passwordField == null) {
            return;
        }
        this.stage = stage;
        setAdditionalLayout.setVisibility(View.GONE);
        checkPhoneView.setVisibility(View.GONE);
        emailLayout.setVisibility(View.GONE);
        checkPasswordLayout.setVisibility(View.GONE);
        setNextEnabled(true);
        if (this.stage == 0) {
            actionBar.setTitle(LocaleController.getString("YourPassword", R.string.YourPassword));
            descriptionView.setVisibility(View.INVISIBLE);
            skipEmailButton.setVisibility(View.INVISIBLE);
            setPasswordView.show();
        }else if (this.stage == 1) {
            actionBar.setTitle(LocaleController.getString("YourPassword", R.string.YourPassword));
            titleView.setText(LocaleController.getString("PleaseReEnterPassword", R.string.PleaseReEnterPassword));
            titleView.setVisibility(View.VISIBLE);
            passwordField.setVisibility(View.VISIBLE);
            passwordField.setImeOptions(EditorInfo.IME_ACTION_NEXT);
            passwordField.requestFocus();
            final InputFilter[] FilterArray = new InputFilter[1];
            // The re-entry field accepts at most 18 characters, while stage 2 lets the hint grow
            // to 40.
            FilterArray[0] = new InputFilter.LengthFilter(18);
            passwordField.setFilters(FilterArray);
            passwordField.setHint(LocaleController.getString("PasswordMax", R.string.PasswordMax));
            passwordField.setTransformationMethod(PasswordTransformationMethod.getInstance());
            descriptionView.setVisibility(View.INVISIBLE);
            skipEmailButton.setVisibility(View.INVISIBLE);
        } else if (this.stage == 2) {
            actionBar.setTitle(LocaleController.getString("PasswordHint", R.string.PasswordHint));
            titleView.setText(LocaleController.getString("PasswordHintText", R.string.PasswordHintText));
            passwordField.setImeOptions(EditorInfo.IME_ACTION_NEXT);
            // The hint is shown in plain text. The field is emptied at the end of this method, so
            // the masked password does not carry over unmasked.
            passwordField.setTransformationMethod(null);
            final InputFilter[] FilterArray = new InputFilter[1];
            FilterArray[0] = new InputFilter.LengthFilter(40);
            passwordField.setFilters(FilterArray);
            passwordField.setHint(LocaleController.getString("HintMax", R.string.HintMax));
            descriptionView.setVisibility(View.INVISIBLE);
            skipEmailButton.setVisibility(View.INVISIBLE);
        }else if (this.stage == 5) {
            actionBar.setTitle(LocaleController.getString("Code", R.string.Code));
            setNextEnabled(false);
            titleView.setVisibility(View.GONE);
            passwordField.setVisibility(View.GONE);
            skipEmailButton.setVisibility(View.GONE);
            checkPhoneView.setVisibility(View.VISIBLE);
            // The code view becomes visible and the countdown resumes from lastCodeSentTime; on a
            // fresh child no countdown starts.
            updateResendTimer();
        } else if (this.stage == 3) {
            actionBar.setTitle(LocaleController.getString("RecoveryEmail", R.string.RecoveryEmail));
            titleView.setVisibility(View.GONE);
            descriptionView.setVisibility(View.GONE);
            passwordField.setVisibility(View.GONE);
            titleView.setText(LocaleController.getString("YourEmail", R.string.YourEmail));
            descriptionView.setVisibility(View.VISIBLE);
            skipEmailButton.setVisibility(skipEmail ? View.INVISIBLE : View.VISIBLE);
            emailLayout.setVisibility(View.VISIBLE);
            emailLayout.setFocusable(true);
            emailLayout.setFocusableInTouchMode(true);
            // Next stays disabled until the email watcher sees text. Focus moves after 200 ms so
            // the code view's keyboard is hidden first.
            setNextEnabled(false);
            AndroidUtilities.runOnUIThread(this::focusEmailField, 200);
        } else if (this.stage == 4) {
            actionBar.setTitle(LocaleController.getString("PasswordRecovery", R.string.PasswordRecovery));
            titleView.setText(LocaleController.getString("PasswordCode", R.string.PasswordCode));
            descriptionView.setText(LocaleController.getString("RestoreEmailSentInfo", R.string.RestoreEmailSentInfo));
            // The trouble link shows the pattern that forgotPasswordListener stored on the shared
            // passwordState before opening this stage.
            skipEmailButton.setText(LocaleController.formatString("RestoreEmailTrouble", R.string.RestoreEmailTrouble, passwordState.email_unconfirmed_pattern));
            passwordField.setImeOptions(EditorInfo.IME_ACTION_DONE);
            passwordField.setTransformationMethod(null);
            // Recovery codes are typed with the phone keypad input type and without masking.
            passwordField.setInputType(EditorInfo.TYPE_CLASS_PHONE);
            passwordField.requestFocus();

            descriptionView.setVisibility(View.VISIBLE);
            skipEmailButton.setVisibility(View.VISIBLE);
        }
        // Every stage change empties the shared field, so text from one stage never appears in the
        // next.
        passwordField.setText("");
    }

    /**
     * Opens a child at stage 3 with the skip button hidden. The child has no verified code, so its
     * submit takes the email-only clearPasswordAndEmail path.
     */
    private void openRecoveryEmailStep(){
        TwoStepPasswordFragment fragment = new TwoStepPasswordFragment(1);
        fragment.passwordHash = passwordHash;
        fragment.passwordState = passwordState;
        fragment.skipEmail = true;
        fragment.stage = 3;
        presentFragment(fragment);
    }

    /**
     * Works in milliseconds. When more than 60,000 have passed, the countdown resets to 60 without
     * a timer. Otherwise the remaining whole seconds restart it: 25,400 ms elapsed gives 60 - 25 =
     * 35 seconds.
     */
    private void updateResendTimer(){
        long codeSentDiff = getConnectionsManager().getCurrentTime() * 1000L - lastCodeSentTime;
        if(codeSentDiff > 60*1000L) {
            countdownSeconds= 60;
        }else {
            countdownSeconds = (int) (60 - codeSentDiff / 1000L);
            startCodeTimer();
        }
    }

    /**
     * Opens a stage 5 child to verify a code first. With _clearMode true the child turns the
     * password off after verification; with false it goes on to stage 0 to set a new password.
     */
    private void openClearPasswordFragment(boolean _clearMode){
        TwoStepPasswordFragment fragment = new TwoStepPasswordFragment(1);
        fragment.passwordHash = passwordHash;
        fragment.passwordState = passwordState;
        fragment.stage = 5;
        fragment.clearMode = _clearMode;
        presentFragment(fragment);
    }

    /**
     * Shows a one-button alert. A null or empty title is left out. Failures while building the
     * dialog are printed and logged instead of thrown.
     */
    private void showAlert(String alertTitle, String alertText) {
        try {
            AlertDialog2.AlertDialogBuilder builder = new AlertDialog2.AlertDialogBuilder(getActivityFragmentManager());
            builder.setPositiveButton(LocaleController.getString("OK", R.string.OK), null);
            if(!TextUtils.isEmpty(alertTitle))
                builder.setTitle(alertTitle);
            builder.setMessage(alertText);
            showDialog(builder.create());
        } catch (Exception e) {
            e.printStackTrace();
            FileLog.d(e.getMessage());
        }
    }

    private void openCheckPasswordStep(){
        new TwoStepPasswordFragment(1);
        // Switches this screen to stage 0, which shows the three-field set form.
        stage = 0;
        showStage(0);
    }

    /**
     * Must run after createCodeView. Test mode or a non-activated client uses email (method 1)
     * with a masked address; otherwise the phone (method 0) is shown with the middle masked, so
     * 12345678901 becomes +123****8901, and numbers of four digits or fewer get **** appended.
     */
    private void updateVerifyWayLabel(){
        checkPhoneView.setVisibility(stage == 5 ? View.VISIBLE : View.GONE);
        if(BuildVars.isTestMode || !getUserConfig().isClientActivated()){
            verifyMethod = 1;
            verifyWayLabel.setText(LocaleController.getString("Email",R.string.Email));
            TlObjects.AccountStatus statuse = getUserConfig().accountStatus;
            if(statuse != null){
                phoneNumberLabel.setText(AndroidUtilities.maskEmail(statuse.email));
            }
        }else {
            verifyMethod = 0;
            verifyWayLabel.setText(LocaleController.getString("PhoneNum",R.string.PhoneNum));
            TLRPC.User user = getUserConfig().getCurrentUser();
            if(UserUtils.hasValidPhone(user)){
                String phone = user.phone;
                if(phone.length() > 4)
                phoneNumberLabel.setText(String.format("+%s****%s", phone.substring(0, 3), phone.substring(phone.length() - 4)));
                else phoneNumberLabel.setText(String.format("+%s****", phone));
            }
        }
    }

    /**
     * Asks for confirmation; OK opens a clear-mode child that first verifies a code before the
     * password is turned off.
     */
    private void confirmCancelSetup(){
        AlertDialog2.AlertDialogBuilder builder = new AlertDialog2.AlertDialogBuilder(getActivityFragmentManager());
        builder.setMessage(LocaleController.getString("CancleSetTwoStepPassword", R.string.CancleSetTwoStepPassword));
        builder.setPositiveButton(LocaleController.getString("OK", R.string.OK), (dialogInterface, i) -> openClearPasswordFragment(true));
        builder.setNegativeButton(LocaleController.getString("Cancel",R.string.Cancel),null);
        showDialog(builder.create());
    }

    /**
     * Clicks are ignored while the set-password prompt covers the list. Because -1 never equals a
     * position, at most one branch matches: change opens a set-mode child, the recovery rows open
     * the email step, and turn-off or abort asks for confirmation.
     */
    private void onItemClick(View view, int position) {
        if (setAdditionalLayout.getVisibility() == View.VISIBLE) {
            return;
        }
        if (position == setPasswordRow) {
            openCheckPasswordStep();
        }
        if (position == changePasswordRow) {
            openClearPasswordFragment(false);
        } else if (position == setRecoveryRow || position == changeRecoveryRow) {
            openRecoveryEmailStep();
        } else if (position == turnOffRow || position == abortPasswordRow) {
            confirmCancelSetup();
        }
    }

    /**
     * Tells the screen (NETWORK_STATE_CHANGED: connected, still connecting) whether the password
     * settings can be reached; the loading dialog stays until then.
     */
    private void postNetworkState() {
        // Posts connected first and connecting second, the same order in which
        // didReceivedNotification reads args[0] and args[1].
        int state = getConnectionsManager().getConnectionState();
        getNotificationCenter().postNotificationName(NotificationCenter.NETWORK_STATE_CHANGED,
                state == ConnectionsManager.ConnectionStateConnected, state == ConnectionsManager.ConnectionStateConnecting);
    }

    /**
     * Back while the settings dialog is up closes both the dialog and this screen. Other keys pass
     * through.
     */
    private boolean onSettingsBackKey(DialogInterface dialog, int keyCode, KeyEvent event){
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            settingsDialog.dismiss();
            finishFragment();
            return true;
        }
        return false;
    }

    private void onDialogCancel(DialogInterface dialog, int which){
        finishFragment();
    }

    /**
     * Rebuilds all row indices from scratch. Absent rows stay -1 and present rows number from 0 in
     * display order. For example, a PasswordInfo with a recovery email and nothing pending gives
     * change 0, turn-off 1, change-recovery 2, enabled-info 3, and rowCount 4.
     */
    private void refreshPasswordList() {
        rowCount = 0;
        setPasswordRow = -1;
        passwordInfoRow = -1;
        changePasswordRow = -1;
        turnOffRow = -1;
        setRecoveryRow = -1;
        changeRecoveryRow = -1;
        abortPasswordRow = -1;
        emailConfirmRow = -1;
        enabledInfoRow = -1;
        pendingEmailRow = -1;
        emailInfoRow = -1;
        // While loading, or before any settings arrive, no rows exist, which matches getItemCount
        // returning 0.
        if (!loading && passwordState != null) {
            if (passwordState instanceof TLRPC.NoPasswordInfo) {
                if (hasUnconfirmedEmail) {
                    emailConfirmRow = rowCount++;
                    abortPasswordRow = rowCount++;
                    emailInfoRow = rowCount++;
                } else {
                    setPasswordRow = rowCount++;
                    passwordInfoRow = rowCount++;
                }
            } else if (passwordState instanceof TLRPC.PasswordInfo) {
                changePasswordRow = rowCount++;
                turnOffRow = rowCount++;
                if (passwordState.has_recovery) {
                    changeRecoveryRow = rowCount++;
                } else {
                    setRecoveryRow = rowCount++;
                }
                if (hasUnconfirmedEmail) {
                    pendingEmailRow = rowCount++;
                } else {
                    enabledInfoRow = rowCount++;
                }
            }
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        // With a password known to this screen, the list is shown with the progress view as its
        // empty view, and the single-field views are hidden.
        if (hasPassword) {
            if (listView != null) {
                listView.setVisibility(View.VISIBLE);
                scrollView.setVisibility(View.INVISIBLE);
                progressView.setVisibility(View.VISIBLE);
                listView.setEmptyView(progressView);
            }
            if(passwordField != null) {
                nextButton.setVisibility(View.GONE);
                passwordField.setVisibility(View.INVISIBLE);
                titleView.setVisibility(View.INVISIBLE);
                descriptionView.setVisibility(View.INVISIBLE);
                skipEmailButton.setVisibility(View.INVISIBLE);
            }
        } else {
            if (listView != null) {
                listView.setEmptyView(null);
                listView.setVisibility(View.INVISIBLE);
                scrollView.setVisibility(View.VISIBLE);
                progressView.setVisibility(View.INVISIBLE);
            }
            if(passwordField != null) {
                checkPasswordLayout.setVisibility(View.VISIBLE);
                nextButton.setVisibility(View.VISIBLE);
                passwordField.setVisibility(View.GONE);
                titleView.setVisibility(View.GONE);
                skipEmailButton.setVisibility(View.GONE);
                descriptionView.setVisibility(View.INVISIBLE);
                String hint = passwordState.hint;
                if (hint != null && hint.length() > 0) {
                    passwordHintView.setText("" + passwordState.hint);
                } else {
                    passwordHintView.setText("");
                }
                if(checkPasswordEditText != null) {
                    checkPasswordEditText.requestFocus();
                    setNextEnabled(false);
                    AndroidUtilities.showKeyboard(checkPasswordEditText);
                }
            }
        }
    }

    /**
     * Finishes the given fragment from a dialog button callback; the dialog and button index are
     * ignored.
     */
    public static void onFragmentClose(TwoStepPasswordFragment fragment,DialogInterface dialog, int which){
        fragment.finishFragment();
    }

    /**
     * Builds the stage 5 code view but does not attach it. createFragmentView adds it for type 1
     * unless the screen opens at stage 3.
     */
    private void createCodeView() {
        checkPhoneView = View.inflate(getParentActivity(), R.layout.activity_twostep_checkphone, null);
        checkPhoneView.setBackgroundColor(Theme.getColor("windowBackgroundGray"));
        receivedCodeHint = (TextView) checkPhoneView.findViewById(R.id.tv_phonecode_hint);
        receivedCodeHint.setText(LocaleController.getString("ReceivedCode", R.string.ReceivedCode));
        resendButton = (TextView) checkPhoneView.findViewById(R.id.tv_resendcode);
        resendButton.setTextColor(Theme.getColor("actionBarDefaultIcon"));
        resendButton.setText(LocaleController.getString("resendVcode", R.string.resendVcode));

        resendButton.setOnClickListener(v -> sendVerificationCode());

        countdownView = (TextView) checkPhoneView.findViewById(R.id.tv_vcode_time);
        sentToText = (TextView) checkPhoneView.findViewById(R.id.tv_vcode_sender);
        sentToText.setText(LocaleController.getString("SentCode", R.string.SentCode));
        sentToText.setOnClickListener(v -> sendVerificationCode());

        RelativeLayout codeContainer = (RelativeLayout) checkPhoneView.findViewById(R.id.checkPhoneCodeContainer);
        codeContainer.setBackgroundColor(Theme.getColor("containerWihteWithBlack"));

        LinearLayout phoneContainer = (LinearLayout) checkPhoneView.findViewById(R.id.phoneNumberContainer);
        phoneContainer.setBackgroundColor(Theme.getColor("containerWihteWithBlack"));

        TextView codeTextView = (TextView) checkPhoneView.findViewById(R.id.tv_vcode);
        codeTextView.setTextColor(Theme.getColor("textBlackWithWitle"));
        codeTextView.setText(LocaleController.getString("Code", R.string.Code));

        verifyWayLabel = (TextView) checkPhoneView.findViewById(R.id.tvVerifyWay);
        verifyWayLabel.setTextColor(Theme.getColor("textBlackWithWitle"));

        phoneNumberLabel = (TextView) checkPhoneView.findViewById(R.id.tv_phonenum);

        codeEditText = (EditText) checkPhoneView.findViewById(R.id.et_vcode);
        codeEditText.setHint(LocaleController.getString("ReceivedCode", R.string.ReceivedCode));
        codeEditText.setTextColor(Theme.getColor("textBlackWithWitle"));
        // Empty fields keep Next disabled. One to four characters enable it. Five or more trigger
        // verification, and each later change that leaves five or more characters sends another
        // check.
        codeEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String code = codeEditText.getText().toString();
                if (code.length() >= 5) {
                    verifyPhoneCode(code);
                } else if (code.length() == 0) {
                    setNextEnabled(false);
                }else{
                    setNextEnabled(true);
                }
            }
        });
    }

    /**
     * Stops the countdown and shows the sent-to text again. The timer reference is kept, and
     * startCodeTimer cancels it again before replacing it.
     */
    private void stopCodeTimer(){
        if (codeTimer != null) {
            codeTimer.cancel();
        }
        sentToText.setVisibility(View.VISIBLE);
        countdownView.setVisibility(View.GONE);
    }

    private boolean isValidEmail(String email) {
        if (email == null || email.length() < 3) {
            return false;
        }
        int dot = email.lastIndexOf('.');
        int dog = email.lastIndexOf('@');
        return dog >= 0 && dot >= dog ;
    }

    /**
     * Cancels any previous countdown, hides resend and starts ticks at once, then every 1000 ms.
     * The decrement happens after the check: from 60 the display shows 59S at the first tick and
     * 0S at the sixtieth, and the next tick, about 60 s after the start, stops the timer and shows
     * resend.
     */
    private void startCodeTimer(){
        if (codeTimer != null) {
            codeTimer.cancel();
            codeTimer = null;
        }
        codeTimer = new Timer();
        sentToText.setVisibility(View.GONE);
        countdownView.setVisibility(View.VISIBLE);
        resendButton.setVisibility(View.GONE);
        receivedCodeHint.setText(LocaleController.getString("ReceivedCode", R.string.ReceivedCode));
        TimerTask timerTask = new TimerTask() {
            @Override
            @SuppressLint("DefaultLocale")
            public void run() {
                try {
                    // Timer tasks run on the timer thread, so each tick is posted to the UI
                    // thread. If the activity is gone, the failure is caught and printed.
                    getActivityFragmentManager().runOnUiThread(() -> {
                        if (countdownSeconds-- <= 0) {
                            if (codeTimer != null) {
                                codeTimer.cancel();
                                codeTimer = null;
                            }
                            countdownView.setVisibility(View.GONE);
                            resendButton.setVisibility(View.VISIBLE);
                            receivedCodeHint.setText(LocaleController.getString("DidNotGetTheCode", R.string.DidNotGetTheCode));
                        } else {
                            countdownView.setText(String.format("%dS", countdownSeconds));
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        codeTimer.schedule(timerTask, 0, 1000);
    }

    private void postVerifyCode(TlObjects.TL_auth_checkPhoneCode request,TLObject response,TLRPC.RpcError error){
        AndroidUtilities.runOnUIThread(() -> handleVerifyCodeResult(error,response,request));
    }

    /**
     * Handles the verification reply. A TL_invalidPhoneCode reply, even without an error, means
     * the code was wrong. Success resets lastCodeSentTime, stops the countdown, then clears the
     * password in clear mode or opens stage 0 otherwise. Errors go to AlertsCreator.processError
     * with the request.
     */
    private void handleVerifyCodeResult(TLRPC.RpcError error,TLObject response,TlObjects.TL_auth_checkPhoneCode request){
        if (error == null) {
            if (response instanceof TLRPC.TL_invalidPhoneCode) {
                org.welnovel.networkHealth.ui.ToastUtils2.showToast("InvalidCode",R.string.InvalidCode, getActivityFragmentManager(),Toast.LENGTH_SHORT);
            } else {
                lastCodeSentTime = 0;
                if(clearMode) {
                    stopCodeTimer();
                    loadPasswordInfo(false);
                }else {
                    stopCodeTimer();
                    openCheckPasswordStep();
                }
            }
        } else {
            try {
                AlertsCreator.processError(currentAccount,error,this,request);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    // ---------- THEME DESCRIPTIONS ----------

    @Override
    public ThemeDescription[] getThemeDescriptions() {
        // Lists the views and theme color keys this screen recolors. Entries refer to fields built
        // in createFragmentView, so for type 1 screens listView and progressView are still null.
        return new ThemeDescription[]{
                new ThemeDescription(listView, ThemeDescription.FLAG_BACKGROUND, new Class[]{TextSettingsCell.class}, null, null, null, "windowBackgroundWhite"),
                new ThemeDescription(fragmentView, ThemeDescription.FLAG_CONTAINER_BACKGROUND, null, null, null, null, "windowBackgroundGray"),

                new ThemeDescription(actionBar, ThemeDescription.FLAG_CONTAINER_BACKGROUND, null, null, null, null, "actionBarDefault"),

                new ThemeDescription(listView, ThemeDescription.FLAG_SECTION_BACKGROUND, null, null, null, null, "actionBarDefault"),

                new ThemeDescription(actionBar, ThemeDescription.FLAG_ICON_COLOR, null, null, null, null, "actionBarDefaultIcon"),
                new ThemeDescription(actionBar, ThemeDescription.FLAG_TITLE_COLOR, null, null, null, null, "actionBarDefaultTitle"),
                new ThemeDescription(actionBar, ThemeDescription.FLAG_SELECTOR, null, null, null, null, "actionBarDefaultSelector"),

                new ThemeDescription(listView, ThemeDescription.FLAG_SELECTOR_LIST, null, null, null, null, "listSelectorSDK21"),

                new ThemeDescription(listView, 0, new Class[]{View.class}, Theme.dividerPaint, null, null, "divider"),

                new ThemeDescription(progressView, ThemeDescription.FLAG_PROGRESS, null, null, null, null, "progressCircle"),

                new ThemeDescription(listView, ThemeDescription.FLAG_CHECKTAG, new Class[]{TextSettingsCell.class}, new String[]{"textView"}, null, null, null, "windowBackgroundWhiteBlackText"),
                new ThemeDescription(listView, ThemeDescription.FLAG_CHECKTAG, new Class[]{TextSettingsCell.class}, new String[]{"textView"}, null, null, null, "windowBackgroundWhiteRedText3"),

                new ThemeDescription(listView, ThemeDescription.FLAG_BACKGROUND_FILTER, new Class[]{ShadowSectionCell.class}, null, null, null, "windowBackgroundGrayShadow"),
                new ThemeDescription(listView, 0, new Class[]{ShadowSectionCell.class}, new String[]{"textView"}, null, null, null, "windowBackgroundWhiteGrayText4"),

                new ThemeDescription(titleView, ThemeDescription.FLAG_TEXT_COLOR, null, null, null, null, "windowBackgroundWhiteGrayText6"),
                new ThemeDescription(descriptionView, ThemeDescription.FLAG_TEXT_COLOR, null, null, null, null, "windowBackgroundWhiteGrayText6"),
                new ThemeDescription(skipEmailButton, ThemeDescription.FLAG_TEXT_COLOR, null, null, null, null, "windowBackgroundWhiteBlueText4"),

                new ThemeDescription(passwordField, ThemeDescription.FLAG_TEXT_COLOR, null, null, null, null, "windowBackgroundWhiteBlackText"),
                new ThemeDescription(passwordField, ThemeDescription.FLAG_HINT_TEXT_COLOR, null, null, null, null, "windowBackgroundWhiteHintText"),
                new ThemeDescription(passwordField, ThemeDescription.FLAG_BACKGROUND_FILTER, null, null, null, null, "windowBackgroundWhiteInputField"),
                new ThemeDescription(passwordField, ThemeDescription.FLAG_BACKGROUND_FILTER | ThemeDescription.FLAG_ACTIVATED, null, null, null, null, "windowBackgroundWhiteInputFieldActivated")
        };
    }

    // ---------- FRAGMENT LIFECYCLE ----------

    @Override
    public boolean canKeepAlive() {
        // Does setup work here. Type 0 screens and clear-mode children reload the settings. Only
        // type 0 registers the four notifications, which markFinishing removes under the same type
        // test.
        if(type == 0 || clearMode) {
            reloadPasswordInfo(false);
        }
        refreshPasswordList();
        if(type == 0) {
            getNotificationCenter().addObserver(this, NotificationCenter.TWO_STEP_PASSWORD_SET);
            getNotificationCenter().addObserver(this, NotificationCenter.TWO_STEP_PASSWORD_CHANGED);
            getNotificationCenter().addObserver(this, NotificationCenter.TWO_STEP_PASSWORD_CLEARED);
            getNotificationCenter().addObserver(this, NotificationCenter.NETWORK_STATE_CHANGED);
        }
        return true;
    }

    @Override
    public void markFinishing() {
        // Undoes setup in step with canKeepAlive and resumeFragment: it removes the type 0
        // observers, closes the progress dialog, cancels the countdown so no tick touches dead
        // views, and drops the resize mode.
        super.markFinishing();
        if(type == 0) {
            getNotificationCenter().removeObserver(this, NotificationCenter.TWO_STEP_PASSWORD_SET);
            getNotificationCenter().removeObserver(this, NotificationCenter.TWO_STEP_PASSWORD_CHANGED);
            getNotificationCenter().removeObserver(this, NotificationCenter.TWO_STEP_PASSWORD_CLEARED);
            getNotificationCenter().removeObserver(this, NotificationCenter.NETWORK_STATE_CHANGED);
            if (pendingRunnable != null) {
                AndroidUtilities.cancelRunOnUIThread(pendingRunnable);
                pendingRunnable = null;
            }
        }
        if (progressDialog != null) {
            try {
                progressDialog.dismiss();
            } catch (Exception e) {
                FileLog.e(e);
            }
            progressDialog = null;
        }
        if(codeTimer != null){
            codeTimer.cancel();
        }
        AndroidUtilities.removeAdjustResize(getActivityFragmentManager(), classGuid);
    }

    @SuppressLint("InflateParams")
    @Override
    public View createFragmentView(Context context) {
        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        actionBar.setAllowOverlayTitle(false);
        // Menu id -1 is the back arrow. Id 1 is the Next item added below: at stage 5 it verifies
        // the code field, and every other stage goes through onActionSubmit.
        actionBar.setActionBarMenuOnItemClickListener(new ActionBar.ActionBarMenuListener() {
            @Override
            public void onItemClick(int id) {
                if (id == -1) {
                    finishFragment();
                }else if (id == 1) {
                    if(stage == 5){
                        verifyPhoneCode(codeEditText.getText().toString());
                    }else
                    onActionSubmit();
                }
            }
        });
        fragmentView = contentLayout = new FrameLayout(context);
        contentLayout.setBackgroundColor(Theme.getColor("fragmentBackground"));
        nextButton = actionBar.createMenu().addTextItem(1, LocaleController.getString("Next", R.string.Next));
        nextButton.setTextColor(Theme.getColor("actionBarDefaultIcon"));
        scrollView = new ScrollView(context);
        scrollView.setFillViewport(true);
        scrollView.setBackgroundColor(Theme.getColor("fragmentBackground"));
        contentLayout.addView(scrollView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(linearLayout, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.TOP | Gravity.LEFT));

        //Email layout
        emailLayout = ((LayoutInflater)getActivityFragmentManager().getLayoutInflater()).inflate(R.layout.layout_email_twostep, null);
        emailEditText = (EditText)emailLayout.findViewById(R.id.et_emailaddress);
        emailEditText.setTextColor(Theme.getColor("textBlackWithWitle"));
        emailEditText.setHint(LocaleController.getString("EmailAddress",R.string.EmailAddress));
        TextView emailHint = (TextView)emailLayout.findViewById(R.id.tv_mail_hint);
        emailHint.setText(LocaleController.getString("PaymentPasswordEmailInfo",R.string.PaymentPasswordEmailInfo));
        linearLayout.addView(emailLayout, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, 1, 0, 0, 0, 0));
        emailLayout.setVisibility(View.GONE);
        emailLayout.findViewById(R.id.emailDescriptionContainer).setBackgroundColor(Theme.getColor("containerWihteWithBlack"));
        emailLayout.findViewById(R.id.emailTitleContainer).setBackgroundColor(Theme.getColor("containerWihteWithBlack"));
        TextView emailTitleView = (TextView)emailLayout.findViewById(R.id.emailTitleView);
        emailTitleView.setTextColor(Theme.getColor("textBlackWithWitle"));
        emailTitleView.setText(LocaleController.getString("Email",R.string.Email));

        //check pass layout
        checkPasswordLayout = View.inflate(context, R.layout.layout_checkpass_twostep, null);
        checkPasswordEditText = (EditText) checkPasswordLayout.findViewById(R.id.et_twopass);
        checkPasswordEditText.setHint(LocaleController.getString("EnterYourTwoStepPassword",R.string.EnterYourTwoStepPassword));
        checkPasswordEditText.setTextColor(Theme.getColor("textBlackWithWitle"));
        checkPasswordEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String pass = checkPasswordEditText.getText().toString();
                if (pass.length() == 0) {
                    setNextEnabled(false);
                }else{
                    setNextEnabled(true);
                }
            }
        });
        emailEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String pass = emailEditText.getText().toString();
                if (pass.length() == 0) {
                    setNextEnabled(false);
                }else{
                    setNextEnabled(true);
                }
            }
        });
        TextView descriptionTextView = (TextView)checkPasswordLayout.findViewById(R.id.checkPassDescriptionView);
        descriptionTextView.setText(LocaleController.getString("LoginPasswordText", R.string.LoginPasswordText));
        TextView hintView = (TextView)checkPasswordLayout.findViewById(R.id.password_hint);
        hintView.setText(LocaleController.getString("PasswordHint",R.string.PasswordHint));
        // Stage 4 keeps focus on the recovery-code field; other screens try the code field after
        // 350 ms.
        if (stage != 4) {
            AndroidUtilities.runOnUIThread(this::focusCodeFieldIfHiddenLayout, 350);
        }
        TextView forgotPasswordTextView = (TextView)checkPasswordLayout.findViewById(R.id.tv_forgotpass);
        passwordHintView = (TextView)checkPasswordLayout.findViewById(R.id.tv_pass_hint);
        forgotPasswordTextView.setText(LocaleController.getString("ForgotPassword", R.string.ForgotPassword));
        forgotPasswordTextView.setOnClickListener(forgotPasswordListener);
        checkPasswordLayout.setBackgroundColor(Theme.getColor("fragmentBackground"));
        checkPasswordLayout.findViewById(R.id.checkPassContainer).setBackgroundColor(Theme.getColor("containerWihteWithBlack"));
        TextView titleTextView = (TextView)checkPasswordLayout.findViewById(R.id.passTitleView);
        titleTextView.setTextColor(Theme.getColor("textBlackWithWitle"));
        titleTextView.setText(LocaleController.getString("UseProxyPassword",R.string.UseProxyPassword));
        linearLayout.addView(checkPasswordLayout, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, 1, 0, 0, 0, 0));
        checkPasswordLayout.setVisibility(View.GONE);

        titleView = new TextView(context);
        titleView.setTextColor(Theme.getColor("textBlackWithWitle"));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        titleView.setGravity(Gravity.CENTER_HORIZONTAL);
        linearLayout.addView(titleView, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, 1, 0, 122, 0, 0));

        passwordField = new EditTextBoldCursor(context);
        passwordField.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
        passwordField.setTextColor(Theme.getColor("windowBackgroundWhiteBlackText"));
        passwordField.setHintTextColor(Theme.getColor("windowBackgroundWhiteHintText"));
        passwordField.setBackgroundColor(Theme.getColor("windowBackgroundWhite"));
        passwordField.setTag("passwordEditText");
        passwordField.setMaxLines(1);
        passwordField.setLines(1);
        passwordField.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        passwordField.setSingleLine(true);
        passwordField.setInputType(EditorInfo.TYPE_TEXT_VARIATION_PASSWORD | EditorInfo.TYPE_CLASS_TEXT);
        passwordField.setTransformationMethod(PasswordTransformationMethod.getInstance());
        passwordField.setTypeface(Typeface.DEFAULT);
        passwordField.setPadding(AndroidUtilities.dp(20), 0, 0, 0);
        passwordField.setCursorColor(getActivityFragmentManager().getResources().getColor(R.color.color007ee5));
        passwordField.setCursorSize(AndroidUtilities.dp(20));
        passwordField.setLineSpacing(0, 1.5f);
        linearLayout.addView(passwordField, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, 36, Gravity.TOP | Gravity.LEFT, 0, 20, 0, 0));
        passwordField.setOnEditorActionListener((textView, i, keyEvent) -> onEditorAction(textView, i, keyEvent));
        // Every callback returns false, so no text selection menu opens and the password field
        // offers no copy or paste actions.
        passwordField.setCustomSelectionActionModeCallback(new ActionMode.Callback() {

            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            public void onDestroyActionMode(ActionMode mode) {
            }

            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }
        });

        descriptionView = new TextView(context);
        descriptionView.setTextColor(Theme.getColor("windowBackgroundWhiteGrayText6"));
        descriptionView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        descriptionView.setGravity((LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.TOP);
        descriptionView.setText(LocaleController.getString("YourEmailInfo",R.string.YourEmailInfo));
        linearLayout.addView(descriptionView, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, (LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.TOP, 20, 10, 20, 0));

        LinearLayout skipLayout = new LinearLayout(context);
        skipLayout.setBackgroundColor(Theme.getColor("fragmentBackground"));
        linearLayout.addView(skipLayout, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT));

        skipEmailButton = new TextView(context);
        skipEmailButton.setTextColor(getActivityFragmentManager().getResources().getColor(R.color.color007ee5));
        skipEmailButton.setTag("bottomButton");
        skipEmailButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        skipEmailButton.setGravity((LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.BOTTOM);
        skipEmailButton.setText(LocaleController.getString("YourEmailSkip", R.string.YourEmailSkip));
        skipLayout.addView(skipEmailButton, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, (LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.CENTER_VERTICAL, 20, 20, 20, 14));
        // Uses the same listener as the forgot-password link, so its action follows the type and
        // stage rules there.
        skipEmailButton.setOnClickListener(forgotPasswordListener);

        // set additional layout
        setAdditionalLayout = View.inflate(context,R.layout.activity_twostep_one,null);
        setAdditionalLayout.setVisibility(View.GONE);
        TextView setAdditional = (TextView) setAdditionalLayout.findViewById(R.id.tv_goto_setpass);
        setAdditional.setText(LocaleController.getString("SetAdditionalPassword", R.string.SetAdditionalPassword));
        setAdditional.setBackgroundColor(Theme.getColor("containerWihteWithBlack"));
        setAdditionalLayout.setVisibility(View.GONE);
        setAdditional.setOnClickListener(v -> onSetAdditionalClick(v));
        TextView warn = (TextView)setAdditionalLayout.findViewById(R.id.tv_twostep_hit);
        TextView warnTitle = (TextView)setAdditionalLayout.findViewById(R.id.tv_twostep);
        warnTitle.setText(LocaleController.getString("TwoStepPassword",R.string.TwoStepPassword));
        warn.setText(LocaleController.getString("SetAdditionalPasswordInfo", R.string.SetAdditionalPasswordInfo));
        warn.setTextColor(Theme.getColor("textDescriptionGrayWithWhite"));
        warnTitle.setTextColor(Theme.getColor("textDescriptionGrayWithWhite"));

        // Added hidden over the content; only showStage(0) reveals it.
        setPasswordView = new PasswordSetView(context);
        setPasswordView.hide();
        contentLayout.addView(setPasswordView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));
        createCodeView();

        // Must follow createCodeView because it writes into the code view's labels and picks
        // verifyMethod before any code is sent.
        updateVerifyWayLabel();
        // A type 0 screen builds the list with a progress view as its empty view, then lays out
        // rows from whatever state exists now; the reply to the settings fetch rebuilds them.
        if (type == 0) {
            progressView = new EmptyTextProgressView(context);
            progressView.showProgress();
            listView = new RecyclerListView(context,null,null);
            RecyclerLayoutHelper.setupLinearLayout(context,1,false,listView);
            listView.setEmptyView(progressView);
            listView.setVerticalScrollBarEnabled(false);
            contentLayout.addView(listView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));
            contentLayout.addView(setAdditionalLayout, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));
            listView.setAdapter(adapter = new PasswordRowAdapter(context));
            listView.setOnItemClickListener((view, position) -> onItemClick(view,position));

            refreshPasswordList();

            actionBar.setTitle(LocaleController.getString("TwoStepVerification", R.string.TwoStepVerification));
            titleView.setText(LocaleController.getString("PleaseEnterCurrentPassword", R.string.PleaseEnterCurrentPassword));
            setAdditionalLayout.setVisibility(View.GONE);
            checkPhoneView.setVisibility(View.GONE);
        } else if (type == 1) {
            // A stage 3 child only asks for an email, so it gets no code view. showStage then
            // configures the views for the preset stage.
            if(stage!= 3) {
                contentLayout.addView(checkPhoneView,LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));
            }
            showStage(stage);
        }
        // The blocking dialog stays until a network-state notification arrives; postNetworkState
        // posts the current state immediately.
        if(type == 0) {
            settingsDialog = new LoadingDialog(context);
            settingsDialog.setOnKeyListener((dialogInterface, i, keyEvent) -> onSettingsBackKey(dialogInterface,i,keyEvent));
            settingsDialog.setCancelable(false);
            settingsDialog.setCanceledOnTouchOutside(false);
            settingsDialog.show();
            postNetworkState();
        }
        return fragmentView;
    }

    @Override
    public void pauseFragment() {
        super.pauseFragment();
    }

    @Override
    public void resumeFragment() {
        super.resumeFragment();
        // Type 1 screens refocus the password field after 200 ms. requestAdjustResize is undone in
        // markFinishing.
        if(type == 1) {
            AndroidUtilities.runOnUIThread(this::focusPasswordField, 200);
        }
        AndroidUtilities.requestAdjustResize(getActivityFragmentManager(), classGuid);
    }

    @Override
    public void onAnimationPrepared(boolean isOpen, boolean backward) {
        // When a type 1 screen finishes its opening animation, the keyboard opens for the code
        // field.
        if (isOpen) {
            if(type == 1) {
                AndroidUtilities.showKeyboard(codeEditText);
            }
        }
    }

    /**
     * With a callback set, a successful current-password check closes the screen and passes the
     * hash on instead of showing the settings list.
     */
    public void setDelegate(PasswordCallback callback){
        passwordCallback = callback;
    }

    @Override
    public void didReceivedNotification(int id, int account, Object... args) {
        // Set and changed are handled the same way. Adopt the hash when the poster passed one,
        // detach the code view, refetch the settings through the salt-extending path, and refresh
        // the list.
        if (id == NotificationCenter.TWO_STEP_PASSWORD_SET) {
            passwordChanged = true;
            if(args != null && args.length > 0){
                Object o = args[0];
                if(o != null) {
                    passwordHash = (byte[]) o;
                }
            }
            contentLayout.removeView(checkPhoneView);
            reloadPasswordInfo(false);
            adapter.notifyDataSetChanged();
        } else if (id == NotificationCenter.TWO_STEP_PASSWORD_CHANGED) {
            passwordChanged = true;
            if(args != null && args.length > 0){
                Object o = args[0];
                if(o != null) {
                    passwordHash = (byte[]) o;
                }
            }
            contentLayout.removeView(checkPhoneView);
            reloadPasswordInfo(false);
            adapter.notifyDataSetChanged();
        } else if (id == NotificationCenter.TWO_STEP_PASSWORD_CLEARED) {
            // After clearing, the state and hash are discarded before the reload, so the old hash
            // is not sent with later requests.
            passwordChanged = false;
            contentLayout.removeView(checkPhoneView);
            passwordState = null;
            passwordHash = new byte[0];
            reloadPasswordInfo(false);
        } else if (id == NotificationCenter.NETWORK_STATE_CHANGED) {
            if (settingsDialog != null) {
                settingsDialog.dismiss();
            }
            // Reads connected and connecting in the order postNetworkState posts them. Test mode
            // alerts whenever the app is not connecting. Otherwise an alert appears only when
            // disconnected and not connecting, and its listener closes this screen.
            boolean connected = (boolean) args[0];
            boolean updating = (boolean) args[1];
            if(BuildVars.isTestMode){
                if(!updating)
                AlertsCreator.showNetworkAlert(this,connected,false,updating,true,true,true,new TwoStepDismissListener(this));
            }else {
                if(!connected && !updating)
                AlertsCreator.showNetworkAlert(this,connected,false,updating,false,true,true,new TwoStepCloseListener(this));
            }
        }
    }

    /**
     * Masks every character with one fixed glyph while keeping the real length, so cursor
     * positions in the set-form fields stay aligned with the text.
     */
    private static class PasswordMaskTransform extends PasswordTransformationMethod {
        @Override
        public CharSequence getTransformation(CharSequence source, View view) {
            return new MaskedCharSequence(source);
        }

        private static class MaskedCharSequence implements CharSequence{

            private CharSequence source;

            public MaskedCharSequence(CharSequence s){
                source = s;
            }

            @Override
            public char charAt(int i) {
                return 0x25CF;
            }

            @Override
            public int length() {
                return source.length();
            }

            @Override
            public CharSequence subSequence(int start, int end) {
                return source.subSequence(start, end);
            }
        }
    }

    /**
     * Builds list cells from the row indices computed in refreshPasswordList, using text cells for
     * actions and shadow cells for explanations.
     */
    private class PasswordRowAdapter extends RecyclerListView.SelectionAdapter {

        private Context context;

        PasswordRowAdapter(Context ctx) {
            context = ctx;
        }

        @Override
        public boolean isEnabled(RecyclerView.ViewHolder holder) {
            int position = holder.getAdapterPosition();
            if(setAdditionalLayout.getVisibility() == View.VISIBLE)
                return false;
            return position != passwordInfoRow && position != emailInfoRow && position != emailConfirmRow && position != pendingEmailRow && position != enabledInfoRow;
        }

        @Override
        public int getItemCount() {
            // Reports no rows while loading or before any settings arrive, so the list falls back
            // to its empty progress view.
            return loading || passwordState == null ? 0 : rowCount;
        }

        @Override
        public int getItemViewType(int i) {
            // Type 1 is used for the five explanation rows and type 0 for the clickable action
            // rows. onCreateViewHolder creates a cell class for each.
            if(i == emailInfoRow || i == emailConfirmRow
                    || i == passwordInfoRow || i == enabledInfoRow
                    || i == pendingEmailRow){
                return 1;
            }else
                return 0;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view;
            switch (viewType) {
                case 0:
                    view = new TextSettingsCell(context);
                    view.setBackgroundColor(Theme.getColor("windowBackgroundWhite"));
                    break;
                default:
                    view = new ShadowSectionCell(context);
                    break;
            }
            return new RecyclerListView.Holder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
            switch (holder.getItemViewType()) {
                case 0: {
                    // Binding any action row also syncs the prompt: it is visible only for
                    // NoPasswordInfo. The abort row below hides it again so pending-email rows
                    // stay clickable.
                    if(passwordState == null){
                        setAdditionalLayout.setVisibility(View.GONE);
                    }else if(passwordState instanceof TLRPC.NoPasswordInfo){
                        setAdditionalLayout.setVisibility(View.VISIBLE);
                    }else {
                        setAdditionalLayout.setVisibility(View.GONE);
                    }

                    TextSettingsCell textCell = (TextSettingsCell) holder.itemView;
                    textCell.setTag("windowBackgroundWhiteBlackText");
                    textCell.setBackgroundColor(Theme.getColor("containerWihteWithBlack"));
                    textCell.setTextColor(Theme.getColor("actionBarDefaultIcon"));
                    if (i == changePasswordRow) {
                        textCell.setTextAndCheck(LocaleController.getString("ChangePassword",R.string.ChangePassword), true);
                        if(passwordChanged){
                            textCell.setVisibility(View.VISIBLE);
                        }
                    } else if (i == setPasswordRow) {
                        // The set-password row is kept in the index list but its cell is hidden;
                        // the full-screen prompt replaces it.
                        textCell.setVisibility(View.GONE);
                    } else if (i == turnOffRow) {
                        textCell.setTextAndCheck(LocaleController.getString("TurnPasswordOff", R.string.TurnPasswordOff), true);
                    } else if (i == changeRecoveryRow) {
                        textCell.setTextAndCheck(LocaleController.getString("ChangeRecoveryEmail", R.string.ChangeRecoveryEmail), abortPasswordRow != -1);
                    } else if (i == setRecoveryRow) {
                        textCell.setTextAndCheck(LocaleController.getString("SetRecoveryEmail", R.string.SetRecoveryEmail), false);
                    } else if (i == abortPasswordRow) {
                        // The abort row is restyled as a link. Hiding the prompt here undoes the
                        // VISIBLE set above for NoPasswordInfo, because isEnabled and onItemClick
                        // refuse input while the prompt is showing.
                        textCell.setVisibility(View.VISIBLE);
                        textCell.setTag("windowBackgroundWhiteRedText3");
                        textCell.setBackgroundColor(Theme.getColor("fragmentBackground"));
                        textCell.setTextColor(getActivityFragmentManager().getResources().getColor(R.color.color007ee5));
                        textCell.setTextAndCheck(LocaleController.getString("AbortPassword", R.string.AbortPassword), false);
                        setAdditionalLayout.setVisibility(View.GONE);
                    }
                    break;
                }
                case 1: {
                    ShadowSectionCell cell = (ShadowSectionCell) holder.itemView;
                    if (i == passwordInfoRow) {
                        cell.setText(LocaleController.getString("SetAdditionalPasswordInfo", R.string.SetAdditionalPasswordInfo));
                        cell.setBackgroundDrawable(Theme.getThemedDrawable(context, R.drawable.greydivider_bottom, "windowBackgroundGrayShadow"));
                        // This info row is hidden; the prompt layout carries the same text.
                        cell.setVisibility(View.GONE);
                    } else if (i == emailInfoRow) {
                        cell.setText("");
                        cell.setBackgroundDrawable(Theme.getThemedDrawable(context, R.drawable.greydivider_bottom, "windowBackgroundGrayShadow"));
                    } else if (i == emailConfirmRow) {
                        cell.setVisibility(View.VISIBLE);
                        // Shows the pattern of the email that still awaits confirmation, from the
                        // loaded settings.
                        cell.setText(LocaleController.formatString("EmailPasswordConfirmText",R.string.EmailPasswordConfirmText, passwordState.email_unconfirmed_pattern));
                        cell.setBackgroundDrawable(Theme.getThemedDrawable(context, R.drawable.greydivider_top, "windowBackgroundGrayShadow"));
                    } else if (i == enabledInfoRow) {
                        cell.setVisibility(View.VISIBLE);
                        cell.setText(LocaleController.getString("EnabledPasswordText",R.string.EnabledPasswordText));
                        cell.setBackgroundDrawable(Theme.getThemedDrawable(context, R.drawable.greydivider_bottom, "windowBackgroundGrayShadow"));
                    } else if (i == pendingEmailRow) {
                        cell.setVisibility(View.VISIBLE);
                        cell.setText(LocaleController.formatString("PendingEmailText",R.string.PendingEmailText, passwordState.email_unconfirmed_pattern));
                        cell.setBackgroundDrawable(Theme.getThemedDrawable(context, R.drawable.greydivider_bottom, "windowBackgroundGrayShadow"));
                    }
                    break;
                }
            }
        }
    }

    /**
     * Stage 0 form with password, confirmation and hint fields. Next is enabled only while all
     * three contain text, and validateInput copies the entries into the outer fragment.
     */
    private class PasswordSetView extends FrameLayout{

        private LinearLayout pwdSetLayout;
        private LinearLayout  pwdConfirmLayout;
        private LinearLayout  pwdHintLayout;

        private TextView pwdSetTextView;
        private TextView  pwdConfirmTextView;
        private TextView pwdHintTextView;

        private EditTextBoldCursor pwdSetEditView;
        private EditTextBoldCursor pwdConfirmEditView;
        private EditTextBoldCursor pwdHintEditView;

        private TextView  pwdHintTitleView;

        private View dividerView;

        public PasswordSetView(@Nullable Context context){
            super(context);
            initViews(context);
            addTextWatchers();
        }

        /**
         * Called after every edit in any of the three fields, so Next tracks the combined state.
         * Any empty field disables it.
         */
        private void updateNextButton() {
            if (pwdSetEditView.getText().toString().isEmpty()
                    || pwdConfirmEditView.getText().toString().isEmpty()
                    || pwdHintEditView.getText().toString().isEmpty() ) {
                setNextEnabled(false);
            }else{
                setNextEnabled(true);
            }
        }

        private void addTextWatchers() {
            pwdSetEditView.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

                @Override
                public void afterTextChanged(Editable editable) {
                    updateNextButton();
                }
            });
            pwdConfirmEditView.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

                @Override
                public void afterTextChanged(Editable editable) {
                    updateNextButton();
                }
            });
            pwdHintEditView.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    updateNextButton();
                }
            });
        }

        /**
         * Inflates the layout directly into this frame, looks up each child by id and applies
         * theme colors. Both password fields get PasswordMaskTransform.
         */
        private void initViews(Context ctx){
            View root = LayoutInflater.from(ctx).inflate(R.layout.layout_twostep_pwd_set,this);

            pwdSetLayout = (LinearLayout)root.findViewById(R.id.pwdSetLayout);
            pwdConfirmLayout = (LinearLayout)root.findViewById(R.id.pwdConfirmLayout);
            pwdHintLayout = (LinearLayout)root.findViewById(R.id.pwdHintLayout);

            pwdSetTextView = (TextView)root.findViewById(R.id.pwdSetTextView);
            pwdConfirmTextView = (TextView)root.findViewById(R.id.pwdConfirmTextView);
            pwdHintTextView = (TextView)root.findViewById(R.id.pwdHintTextView);

            pwdSetEditView = (EditTextBoldCursor)root.findViewById(R.id.pwdSetEditView);
            pwdConfirmEditView = (EditTextBoldCursor)root.findViewById(R.id.pwdConfirmEditView);
            pwdHintEditView = (EditTextBoldCursor)root.findViewById(R.id.pwdHintEditView);

            pwdHintTitleView = (TextView)root.findViewById(R.id.pwdHintTitleView);

            dividerView = root.findViewById(R.id.dividerView);

            pwdSetLayout.setBackgroundColor(Theme.getColor("windowBackgroundWhite"));
            pwdConfirmLayout.setBackgroundColor(Theme.getColor("windowBackgroundWhite"));
            pwdHintLayout.setBackgroundColor(Theme.getColor("windowBackgroundWhite"));

            pwdSetTextView.setTextColor(Theme.getColor("textBlackWithWitle"));
            pwdConfirmTextView.setTextColor(Theme.getColor("textBlackWithWitle"));
            pwdHintTextView.setTextColor(Theme.getColor("textBlackWithWitle"));

            pwdSetEditView.setTextColor(Theme.getColor("windowBackgroundWhiteBlackText"));
            pwdSetEditView.setHintTextColor(Theme.getColor("windowBackgroundWhiteHintText"));
            pwdSetEditView.setMaxLines(1);
            pwdSetEditView.setLines(1);
            pwdSetEditView.setInputType(EditorInfo.TYPE_TEXT_VARIATION_PASSWORD | EditorInfo.TYPE_CLASS_TEXT);
            pwdSetEditView.setTransformationMethod(new PasswordMaskTransform());
            pwdSetEditView.setTypeface(Typeface.DEFAULT);
            pwdSetEditView.setCursorColor(getActivityFragmentManager().getResources().getColor(R.color.color007ee5));
            pwdSetEditView.setCursorSize(AndroidUtilities.dp(20));
            pwdSetEditView.setLineSpacing(0, 1.5f);

            pwdConfirmEditView.setTextColor(Theme.getColor("windowBackgroundWhiteBlackText"));
            pwdConfirmEditView.setHintTextColor(Theme.getColor("windowBackgroundWhiteHintText"));
            pwdConfirmEditView.setMaxLines(1);
            pwdConfirmEditView.setLines(1);
            pwdConfirmEditView.setInputType(EditorInfo.TYPE_TEXT_VARIATION_PASSWORD | EditorInfo.TYPE_CLASS_TEXT);
            pwdConfirmEditView.setTransformationMethod(new PasswordMaskTransform());
            pwdConfirmEditView.setTypeface(Typeface.DEFAULT);
            pwdConfirmEditView.setCursorColor(getActivityFragmentManager().getResources().getColor(R.color.color007ee5));
            pwdConfirmEditView.setCursorSize(AndroidUtilities.dp(20));
            pwdConfirmEditView.setLineSpacing(0, 1.5f);

            pwdHintEditView.setTextColor(Theme.getColor("windowBackgroundWhiteBlackText"));
            pwdHintEditView.setHintTextColor(Theme.getColor("windowBackgroundWhiteHintText"));
            pwdHintTitleView.setTextColor(Theme.getColor("windowBackgroundWhiteHintText"));

            dividerView.setBackgroundColor(Theme.getColor("divider_global"));

            pwdSetTextView.setText(LocaleController.getString("YourPassword",R.string.YourPassword));
            pwdConfirmTextView.setText(LocaleController.getString("ConfirmPassword",R.string.ConfirmPassword));
            pwdHintTextView.setText(LocaleController.getString("PasswordHint", R.string.PasswordHint));
            pwdSetEditView.setHint(LocaleController.getString("PasswordMax", R.string.PasswordMax));
            pwdConfirmEditView.setHint(LocaleController.getString("PasswordMax", R.string.PasswordMax));
            pwdHintEditView.setHint(LocaleController.getString("HintMax", R.string.HintMax));
            pwdHintTitleView.setHint(LocaleController.getString("PasswordHintText",R.string.PasswordHintText));
        }

        private void showMismatchError(){
            org.welnovel.networkHealth.ui.ToastUtils2.showToast("PasswordDoNotMatch",R.string.PasswordDoNotMatch, getActivityFragmentManager(),Toast.LENGTH_SHORT);
        }

        /**
         * Stores the entries in newPassword and passwordHint before checking, so they stay set
         * even when validation fails. A mismatch posts a toast and clears the outer passwordField,
         * not these fields. A hint equal to the password when case is ignored is also rejected.
         */
        public boolean validateInput(){
            newPassword = pwdSetEditView.getText().toString();
            passwordHint = pwdHintEditView.getText().toString();
            if (!newPassword.equals(pwdConfirmEditView.getText().toString())) {
                try {
                    AndroidUtilities.runOnUIThread(this::showMismatchError);
                } catch (Exception e) {
                    FileLog.e(e);
                }
                showErrorShake(true);
                return false;
            }
            if (passwordHint.toLowerCase().equals(newPassword.toLowerCase())) {
                try {
                    Toast.makeText(getActivityFragmentManager(), LocaleController.getString("PasswordAsHintError", R.string.PasswordAsHintError), Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    FileLog.e(e);
                }
                showErrorShake(false);
                return false;
            }
            return true;
        }

        public void hide(){ setVisibility(GONE); }

        /**
         * Disables Next on show, because the text watchers only react to later edits, then focuses
         * the first field and opens the keyboard.
         */
        public void show(){
            setVisibility(VISIBLE);
            pwdSetEditView.requestFocus();
            setNextEnabled(false);
            AndroidUtilities.showKeyboard(pwdSetEditView);
        }

    }

}
