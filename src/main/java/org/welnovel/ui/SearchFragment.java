/*
 * Runs sign-in and sign-up as a chain of steps that share one screen. createFragmentView builds
 * one SlideView per step into an array indexed by the STEP_ constants. The choice view sits in the
 * root frame and every other step sits in a LoginSheet above it. showStep and setPage swap which
 * view is visible and keep a back stack of step numbers. Each network request shows the loading
 * dialog, and its reply is posted to the UI thread, which hides the dialog and routes the result
 * to the next step, an error alert or a captcha screen. completeSignIn stores the user and shows
 * the welcome step, and openHome leaves for the home screen.
 */
package org.welnovel.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.Task;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.BuildVars;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.MessagesController;
import org.welnovel.messenger.R;
import org.welnovel.messenger.UserConfig;
import org.welnovel.messenger.Utilities;
import org.welnovel.messenger.databinding.AccountLoginLayoutsBinding;
import org.welnovel.messenger.databinding.EmailRegisterLayoutBinding;
import org.welnovel.messenger.databinding.GuestLoginLayoutBinding;
import org.welnovel.messenger.databinding.LayoutEmailVerificationBinding;
import org.welnovel.tgnet.ConnectionsManager;
import org.welnovel.tgnet.PTRPC2;
import org.welnovel.tgnet.TLObject;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.tgnet.TLRequests;
import org.welnovel.tgnet.TlObjects;
import org.welnovel.ui.ActionBar.ActionBar;
import org.welnovel.ui.ActionBar.ActionBarFragment;
import org.welnovel.ui.ActionBar.AlertDialog;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.Contact.Country;
import org.welnovel.ui.components.AlertsCreator;
import org.welnovel.ui.components.LayoutHelper;
import org.welnovel.ui.components.SlideView;
import org.welnovel.ui.moment.ApiConfig;
import org.welnovel.ui.myviews.EmailPushVerificationView;
import org.welnovel.ui.myviews.LoginMethodView;
import org.welnovel.ui.myviews.LoginWelcomeView;
import org.welnovel.ui.myviews.RetrievePasswordView;
import org.welnovel.ui.myviews.SetPasswordView;
import org.welnovel.ui.myviews.SmsPushVerificationView;
import org.welnovel.ui.ptactivities.MainActivity_V2;
import org.welnovel.ui.registeverify.RegisterVerifyActivity;
import org.welnovel.ui.verification.ManMachineVerificationActivity;

import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;

/**
 * The login screen. It starts on the choice of a way in (LoginMethodView) and walks through its
 * steps, one shown at a time over that choice: phone number with a code or with a password, the
 * SMS code, a code to text from the phone, email sign-up and its code, the names of a new account,
 * the two-step password and its recovery code, password retrieval and reset, and the welcome.
 * Each step is a SlideView that gets its arguments from showStep; the screen routes the steps'
 * results, saves the signed-in user and opens the home screen. It is the root of the app while no
 * account is signed in, and is opened with newAccount (and "isMultipleAccounts" in its arguments)
 * to add an account in a free slot.
 */
public class SearchFragment extends ActionBarFragment {

    /**
     * The step numbers index the views array. Nothing is stored at index 10, so code that walks
     * the array skips null entries.
     */
    public static final int STEP_PHONE = 0;
    public static final int STEP_CODE = 1;
    public static final int STEP_PUSH_SMS = 2;
    public static final int STEP_EMAIL = 3;
    public static final int STEP_EMAIL_CODE = 4;
    public static final int STEP_REGISTER = 5;
    public static final int STEP_PASSWORD = 6;
    public static final int STEP_RECOVERY = 7;
    public static final int STEP_RETRIEVE = 8;
    public static final int STEP_WELCOME = 9;
    public static final int STEP_SET_PASSWORD = 11;
    public static final int STEP_METHOD = 12;
    /**
     * Sizes the views array. It is one more than the highest step number, 12 (STEP_METHOD), so
     * that step has a slot.
     */
    private static final int STEP_COUNT = 13;

    /**
     * The Google sign-in intent is started with this code, and onFragmentResult uses it to tell
     * that result apart from results meant for the base class.
     */
    private static final int REQUEST_GOOGLE_SIGN_IN = 140;
    /**
     * Used when the sent-code reply gives no length (no type, or a length of 0 or less), and
     * always for password-reset codes.
     */
    private static final int DEFAULT_CODE_LENGTH = 5;
    /**
     * The wait before the code step allows another resend. It is also the countdown when the
     * step's arguments carry no "timeout".
     */
    private static final int RESEND_SECONDS = 60;

    /**
     * When set, openHome switches the launch activity to this account instead of opening a new
     * home screen.
     */
    private final boolean newAccount;
    /**
     * Filled once in createFragmentView. Every step method indexes it with the current step
     * number, so it must not be read before the view is created.
     */
    private SlideView[] views;
    /**
     * -1 means no step has been shown yet. handleBackPress then lets the screen close, and setPage
     * has no previous view to hide.
     */
    private int currentViewNum = -1;
    /** The steps that led to the shown one, the last on top; back returns to it. */
    private final ArrayDeque<Integer> history = new ArrayDeque<>();
    /**
     * The container that holds every step except the choice. Hiding it hides them all together.
     */
    private LoginSheet sheet;
    /**
     * Non-null exactly while the loading dialog is up, so showLoading never opens a second one and
     * hideLoading is harmless to call twice.
     */
    private AlertDialog progressDialog;
    /** The arguments of the emailed-code step; it keeps this bundle, so a new hash goes in here. */
    private Bundle emailCodeParams;

    /**
     * The account slot that the signed-in user is saved into comes from the caller, not from the
     * active account.
     */
    public SearchFragment(int account, boolean newAccount) {
        super();
        currentAccount = account;
        this.newAccount = newAccount;
    }

    // ---------------------------------------------------------------- screen

    @Override
    public View createFragmentView(Context context) {
        // The action bar is added to the frame by hand further down, as the last child, so it
        // draws above both the choice view and the sheet.
        actionBar.setAddToContainer(false);
        actionBar.setCastShadows(false);
        actionBar.setBackgroundColor(Color.TRANSPARENT);
        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        actionBar.setItemsColor(Theme.getColor("key_day323232_nightffffff"), false);
        actionBar.setTitleColor(Theme.getColor("key_day323232_nightffffff"));
        // The arrow asks handleBackPress. Only a true answer (nothing left to go back to) closes
        // this screen; otherwise the step has already handled the press.
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                if (id == ActionBar.BACK_ID && handleBackPress()) {
                    finishFragment();
                }
            }
        });

        // Only the choice view reads this flag; the steps themselves behave the same when an
        // account is being added.
        boolean multipleAccounts = arguments != null && arguments.getBoolean("isMultipleAccounts", false);
        views = new SlideView[STEP_COUNT];
        // The choice view reports the chosen action as an Integer in args[0], which onMethodChosen
        // routes.
        views[STEP_METHOD] = new LoginMethodView(currentAccount, context, multipleAccounts, args -> onMethodChosen((Integer) args[0]));
        views[STEP_PHONE] = new PhoneView(context);
        views[STEP_CODE] = new CodeView(context);
        // These helpers build the views that take their own delegates and wire those delegates to
        // the handlers of this screen.
        views[STEP_PUSH_SMS] = createPushSmsView(context);
        views[STEP_EMAIL] = new EmailView(context);
        views[STEP_REGISTER] = new RegisterView(context);
        views[STEP_PASSWORD] = new PasswordView(context, false);
        views[STEP_RECOVERY] = new PasswordView(context, true);
        views[STEP_EMAIL_CODE] = createEmailCodeView(context);
        views[STEP_RETRIEVE] = createRetrieveView(context);
        views[STEP_SET_PASSWORD] = createSetPasswordView(context);
        views[STEP_WELCOME] = new LoginWelcomeView(context, args -> openHome());
        // Pushes the welcome content below the transparent action bar and the status bar; the
        // other steps set the same padding themselves.
        views[STEP_WELCOME].setPadding(0, ActionBar.getCurrentActionBarHeight() + AndroidUtilities.statusBarHeight, 0, 0);

        FrameLayout frameLayout = new FrameLayout(context);
        frameLayout.setBackgroundColor(Theme.getColor("key_dayffffff_night1C1C1E"));
        sheet = new LoginSheet(context);
        // Every step starts hidden, and setPage makes exactly one visible at a time. The null
        // check skips the unused slot 10.
        for (int a = 0; a < STEP_COUNT; a++) {
            SlideView view = views[a];
            if (view == null) {
                continue;
            }
            view.setVisibility(View.GONE);
            // The back arrow drawn inside a step goes through the same path as the system back
            // key.
            view.setBackAction(this::onStepBack);
            // Only the choice view goes straight into the root frame. Everything else goes into
            // the sheet, so sheet state 0 reveals the choice under it.
            if (a == STEP_METHOD) {
                frameLayout.addView(view, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));
            } else {
                sheet.addView(view, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));
            }
        }
        // The sheet is added after the choice view and so draws over it. The action bar is added
        // last and draws over both.
        frameLayout.addView(sheet, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));
        frameLayout.addView(actionBar, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.TOP));
        fragmentView = frameLayout;

        // Clears any back stack left from an earlier view of this screen, so a recreated view
        // starts at the choice with nothing to return to.
        history.clear();
        currentViewNum = -1;
        // Uses setPage directly, not showStep, so the first step is shown without a fade and
        // nothing is pushed on the back stack.
        setPage(STEP_METHOD, false);
        return fragmentView;
    }

    @Override
    public void markFinishing() {
        // Dismisses any loading dialog before the screen goes, so a reply that never arrives does
        // not leave the dialog behind.
        hideLoading();
        super.markFinishing();
    }

    @Override
    public boolean handleBackPress() {
        // Before the views exist or before a step is shown there is nothing to step back through,
        // so the screen itself may close.
        if (views == null || currentViewNum < 0) {
            return true;
        }
        // On the choice, back first collapses its expanded list. Only a second press, with the
        // list collapsed, closes the screen.
        if (currentViewNum == STEP_METHOD) {
            LoginMethodView methodView = (LoginMethodView) views[STEP_METHOD];
            if (methodView.getExpanded()) {
                methodView.collapse();
                return false;
            }
            return true;
        }
        // Once signed in, back cannot return to the login steps; it leaves for the home screen
        // instead, and the screen stays for openHome to replace.
        if (currentViewNum == STEP_WELCOME) {
            openHome();
            return false;
        }
        // Every other step goes back one step. The false return keeps the screen open.
        onStepBack();
        return false;
    }

    /**
     * The back key or arrow on a step: the step may keep it, else the step before shows again.
     */
    private void onStepBack() {
        // A step returns true to keep the press for itself. CodeView returns false after stopping
        // its countdown, so the previous step shows.
        if (views[currentViewNum].onBackPressed()) {
            return;
        }
        // Example: choice, then phone, then code leaves a stack of [phone, choice] with phone on
        // top. Back from code pops phone and shows it. An empty stack falls back to the choice.
        setPage(history.isEmpty() ? STEP_METHOD : history.pop(), true);
    }

    /**
     * Shows the step. With params the step takes them first. back returns to a step shown
     * before, dropping the steps after it; otherwise the shown step is remembered for back.
     */
    public void showStep(int num, boolean animated, Bundle params, boolean back) {
        // Calls that come before createFragmentView are ignored, since there are no views to show.
        if (views == null) {
            return;
        }
        // Going back pops every step above num, then num itself. Example: a stack of [code, phone,
        // choice] with showStep(STEP_METHOD, ..., true) pops all three and leaves it empty. If num
        // was never shown, the whole stack is dropped.
        if (back) {
            while (!history.isEmpty() && history.peek() != num) {
                history.pop();
            }
            if (!history.isEmpty()) {
                history.pop();
            }
        } else if (currentViewNum >= 0 && currentViewNum != num) {
            // Going forward remembers the step being left. Showing the step already on screen
            // pushes nothing, so re-showing a step adds no duplicate back entry.
            history.push(currentViewNum);
        }
        // Without params the step keeps the arguments it had, which is what the choice view relies
        // on when it is returned to.
        if (params != null) {
            // back is passed on as the restore flag, so a step can tell that it is being returned
            // to rather than entered anew.
            views[num].setParams(params, back);
        }
        setPage(num, animated);
    }

    private void setPage(int num, boolean animated) {
        // Closes the keyboard of whichever field had focus, so it does not stay open over the next
        // step.
        View focus = fragmentView.findFocus();
        if (focus != null) {
            AndroidUtilities.hideKeyboard(focus);
        }
        // The old step is hidden only when it differs, so showing the same step again never makes
        // it vanish.
        if (currentViewNum >= 0 && currentViewNum != num) {
            views[currentViewNum].setVisibility(View.GONE);
        }
        currentViewNum = num;
        SlideView view = views[num];
        view.setVisibility(View.VISIBLE);
        // The animated path fades the new step in from transparent over 200 ms; the old one
        // disappears at once.
        if (animated) {
            view.setAlpha(0f);
            view.animate().alpha(1f).setDuration(200).start();
        }
        // State 0 hides the sheet and every step inside it, uncovering the choice view; state 1
        // shows the sheet.
        sheet.setSheetState(num == STEP_METHOD ? 0 : 1);
        // onShow runs after the step is visible and after showStep has handed over its params, so
        // the step can read its new arguments.
        view.onShow();
        updateActionBar();
    }

    /**
     * Called on every page change and when the choice view reports no action, since the title and
     * back icon belong to the shown step.
     */
    private void updateActionBar() {
        SlideView view = views[currentViewNum];
        actionBar.setTitle(view.getHeaderName());
        actionBar.setBackIconVisible(view.needBackButton());
    }

    public LoginSheet getSheetFragment() {
        return sheet;
    }

    public ConnectionsManager getConnectionManager() {
        return getConnectionsManager();
    }

    /**
     * No dialog is opened when one is already up or when the screen has no activity to show it in.
     */
    public void showLoading() {
        if (progressDialog != null || getParentActivity() == null) {
            return;
        }
        progressDialog = AlertsCreator.showLoading(getParentActivity(), LocaleController.getString("Loading", R.string.Loading), true, false);
    }

    public void hideLoading() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    public void showAlert(String title, String text) {
        showAlertDialog(title, text, LocaleController.getString("OK", R.string.OK), null);
    }

    /**
     * The error of a failed request; a reply of an unexpected type counts as a server fault.
     */
    private void showRequestError(TLRPC.RpcError error, TLObject request) {
        // A non-null error goes to the shared handler together with the request. A null error
        // means the reply was of an unexpected type, so a generic server message is shown.
        if (error != null) {
            AlertsCreator.showRequestError(currentAccount, error, this, request);
        } else {
            showAlert(LocaleController.getString("AppName", R.string.AppName), LocaleController.getString("ServerInternal", R.string.ServerInternal));
        }
    }

    /**
     * Shows a Next button as enabled or not; the steps hand theirs in.
     */
    private static void setNextEnabled(boolean enabled, TextView nextView) {
        // A disabled button is drawn at half opacity, so its state is visible as well as enforced.
        nextView.setEnabled(enabled);
        nextView.setAlpha(enabled ? 1f : 0.5f);
    }

    /**
     * Builds a button for steps that construct their layout in code; styleNextButton alone
     * restyles buttons that come from inflated layouts.
     */
    private static TextView createNextButton(Context context) {
        TextView nextView = new TextView(context);
        nextView.setGravity(Gravity.CENTER);
        nextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        nextView.setText(LocaleController.getString("Next", R.string.Next));
        styleNextButton(nextView);
        return nextView;
    }

    private static void styleNextButton(TextView nextView) {
        nextView.setTextColor(Theme.getColor(Theme.keyButtonText));
        // A rounded rectangle with a 22 dp radius, filled with the accent colour.
        nextView.setBackground(Theme.createRoundRectDrawable(AndroidUtilities.dp(22), Theme.getColor(Theme.keyAccent)));
    }

    // ---------------------------------------------------------------- results

    private void onMethodChosen(int action) {
        // Both phone actions open the same phone step, and passwordMode picks between a texted
        // code and a password. Sign-up gets an empty bundle because the email step reads no
        // arguments.
        Bundle params = new Bundle();
        if (action == LoginMethodView.ACTION_MOBILE) {
            params.putBoolean("passwordMode", false);
            showStep(STEP_PHONE, true, params, false);
        } else if (action == LoginMethodView.ACTION_USERNAME) {
            params.putBoolean("passwordMode", true);
            showStep(STEP_PHONE, true, params, false);
        } else if (action == LoginMethodView.ACTION_SIGN_UP) {
            showStep(STEP_EMAIL, true, params, false);
        } else if (action == LoginMethodView.ACTION_GOOGLE) {
            // Google sign-in opens no step here; its result comes back through onFragmentResult.
            startGoogleSignIn();
        } else if (action == LoginMethodView.ACTION_NONE) {
            // No action changes the step, but the choice view may have changed, so the action bar
            // is refreshed from it.
            updateActionBar();
        }
    }

    /**
     * A code, captcha or password reply that already carries the authorization goes through here
     * to the shared completion.
     */
    public void onAuthorized(TLRPC.TL_auth_authorization res) {
        completeSignIn(null, res, null, null);
    }

    /**
     * Signs the account in with the authorization's user, registers the push token the device
     * keeps for it, and shows the welcome; params and the phone and code that led here are no
     * longer needed once the user is saved.
     */
    public void completeSignIn(Bundle params, TLRPC.Authorization authorization, String phoneNumber, String phoneCode) {
        // Clears the stored config before storing the new user, so nothing from an earlier session
        // in this account slot is kept.
        hideLoading();
        UserConfig userConfig = getUserConfig();
        userConfig.clearConfig();
        getMessagesController().putUser(authorization.user, false);
        userConfig.setCurrentUser(authorization.user);
        userConfig.saveConfig(true);
        // Registers for push with the token and type kept in UserConfig, now that a user is stored
        // to attach them to.
        MessagesController.registerForPush(UserConfig.pushString, UserConfig.pushType);

        Bundle bundle = new Bundle();
        // The welcome step learns from phone_registered whether this was a new account and
        // receives the whole authorization as a Serializable.
        bundle.putBoolean("isRegister", authorization.phone_registered);
        bundle.putSerializable("authorization", authorization);
        // Clears the back stack, and the page is set directly without a push, so back from the
        // welcome cannot reach any login step.
        history.clear();
        views[STEP_WELCOME].setParams(bundle, false);
        setPage(STEP_WELCOME, true);
    }

    /**
     * Leaves the login for the signed-in account's home screen.
     */
    private void openHome() {
        // Without an activated client nothing happens, so the home screen never opens before
        // completeSignIn has saved a user.
        if (!getUserConfig().isClientActivated()) {
            return;
        }
        Activity activity = getParentActivity();
        // Adding an account from the launch activity switches it to the new slot instead of
        // stacking another home screen.
        if (newAccount && activity instanceof LaunchActivity) {
            ((LaunchActivity) activity).switchToAccount(currentAccount);
            return;
        }
        Bundle args = new Bundle();
        // The home screen is told that the account is newly signed in.
        args.putBoolean("newAccount", true);
        args.putBoolean("IS_SDK", false);
        MainActivity_V2 home = new MainActivity_V2();
        home.setArguments(args);
        presentFragment(home, true);
    }

    /**
     * The server blocks sign-ins for this number until the time in the error.
     */
    public void onBlockedSignIn(String until, String phone) {
        // The text is formatted from the number and the time the error carries.
        showMessage(AlertsCreator.formatBannedMessage(this, phone, until));
    }

    /**
     * Asks for the two-step password settings and shows the password step with them.
     */
    private void requestPasswordInfo(Bundle params) {
        // The loading dialog covers the request; the reply handler hides it before using the
        // result.
        showLoading();
        getConnectionsManager().sendRequest(new TLRPC.PasswordCheckRequest(), (response, error) -> AndroidUtilities.runOnUIThread(() -> {
            hideLoading();
            // Only a PasswordInfo reply opens the step; any other reply or an error shows an
            // alert.
            if (error == null && response instanceof TLRPC.PasswordInfo) {
                TLRPC.PasswordInfo passwordInfo = (TLRPC.PasswordInfo) response;
                Bundle bundle = new Bundle();
                // The salt is decoded into a string here, and PasswordView turns it back into
                // bytes with hexToBytes before hashing.
                bundle.putString("current_salt", Utilities.decodeSalt(passwordInfo.current_salt));
                bundle.putString("hint", passwordInfo.hint);
                bundle.putString("email_unconfirmed_pattern", passwordInfo.email_unconfirmed_pattern);
                // The phone, hash and code from the previous step ride along, so the password step
                // can pass them to completeSignIn.
                bundle.putString("phoneFormated", params.getString("phoneFormated"));
                bundle.putString("phoneHash", params.getString("phoneHash"));
                bundle.putString("code", params.getString("code"));
                // Stored as 1 or 0, which is what onForgotPassword compares against.
                bundle.putInt("has_recovery", passwordInfo.has_recovery ? 1 : 0);
                showStep(STEP_PASSWORD, true, bundle, false);
            } else {
                // A null error means the reply was not PasswordInfo, so the generic server message
                // is shown instead of an error text.
                showAlert(LocaleController.getString("AppName", R.string.AppName), error == null ? LocaleController.getString("ServerInternal", R.string.ServerInternal) : error.text);
            }
        }), 10);
    }

    /**
     * The code reached the phone: it is typed in, or for a code to be texted from the phone the
     * push-SMS step shows it.
     */
    private void onPhoneCodeSent(TLRPC.TL_auth_sentCode sentCode, String phone) {
        // The push-SMS step and the code step read the same keys: phone, hash, timeout and length.
        Bundle params = new Bundle();
        params.putString("phoneFormated", phone);
        params.putString("phoneHash", sentCode.phone_code_hash);
        params.putInt("timeout", sentCode.timeout);
        params.putInt("length", codeLength(sentCode));
        // A non-empty push_number means the code is to be texted from this phone, so that step
        // also gets the code to send. Otherwise the code is typed in.
        if (sentCode.type != null && !TextUtils.isEmpty(sentCode.type.push_number)) {
            params.putString("push_number", sentCode.type.push_number);
            params.putString("code", sentCode.type.code);
            showStep(STEP_PUSH_SMS, true, params, false);
        } else {
            showStep(STEP_CODE, true, params, false);
        }
    }

    /**
     * Example: no type gives 5; a type length of 6 gives 6; a type length of 0 gives 5.
     */
    private static int codeLength(TLRPC.TL_auth_sentCode sentCode) {
        return sentCode.type != null && sentCode.type.length > 0 ? sentCode.type.length : DEFAULT_CODE_LENGTH;
    }

    // ---------------------------------------------------------------- codes with a captcha

    /** Builds a send-code request, with the captcha answer once there is one. */
    private interface CodeRequest {
        /**
         * Called again for every send, so each retry is a new request that carries the newest
         * captcha token and answer. The first send has empty strings.
         */
        TLObject create(String token, String answer);
    }

    private interface SentCodeListener {
        void onSent(TLRPC.TL_auth_sentCode sentCode);
    }

    /**
     * Sends the request. A captcha in reply opens the verification screen, which sends it again
     * with the answer; the sent code goes to listener.
     */
    private void sendCodeRequest(CodeRequest request, String token, String answer, ManMachineVerificationActivity captchaScreen, SentCodeListener listener) {
        // The loading dialog is shown only when no captcha screen is open; captchaScreen is
        // non-null only for retries made from that screen.
        if (captchaScreen == null) {
            showLoading();
        }
        // The reply is handled on the UI thread. hideLoading runs first in every case, which is
        // harmless when no dialog was shown.
        getConnectionsManager().sendRequest(request.create(token, answer), (response, error) -> AndroidUtilities.runOnUIThread(() -> {
            hideLoading();
            if (error != null) {
                // An open captcha screen gets first claim on the error. If it does not refresh
                // itself, or if no screen is open, the shared handler shows it.
                if (captchaScreen == null || !captchaScreen.refreshByError(error)) {
                    AlertsCreator.processSendVerificationCodeError(error);
                }
            } else if (response instanceof TLRPC.TL_auth_sentCode) {
                // The captcha screen is closed before the listener moves to the next step, so the
                // step is not left under it.
                if (captchaScreen != null) {
                    captchaScreen.finishFragment(false);
                }
                listener.onSent((TLRPC.TL_auth_sentCode) response);
            } else if (response instanceof PTRPC2.PT_auth_sentCodeCaptcha) {
                // A further captcha either refreshes the screen that is already open or opens a
                // new one. Each round trip loops through sendCodeRequest with the same request
                // builder and listener.
                if (captchaScreen != null) {
                    captchaScreen.refreshByCaptcha((PTRPC2.PT_auth_sentCodeCaptcha) response);
                } else {
                    showCaptcha((PTRPC2.PT_auth_sentCodeCaptcha) response, request, listener);
                }
            } else {
                // A reply of any other type is passed to the error handler with no error.
                AlertsCreator.processSendVerificationCodeError(null);
            }
        }), 10);
    }

    private void showCaptcha(PTRPC2.PT_auth_sentCodeCaptcha captcha, CodeRequest request, SentCodeListener listener) {
        // The screen is given the captcha from the reply; its delegate feeds answers back into
        // sendCodeRequest together with this screen.
        ManMachineVerificationActivity fragment = new ManMachineVerificationActivity(captcha);
        fragment.setDelegate(new ManMachineVerificationActivity.RegisterVerifyActivityDelegate() {
            @Override
            public void checkResult(String token, String answer) {
                // The answer is sent through the same request builder. Passing the screen lets the
                // reply refresh it or close it.
                sendCodeRequest(request, token, answer, fragment, listener);
            }

            @Override
            public void refreshCaptcha() {
                // Sending with empty token and answer asks the server again; a new captcha reply
                // then refreshes this screen.
                sendCodeRequest(request, "", "", fragment, listener);
            }
        });
        presentFragment(fragment);
    }

    /**
     * The server takes the captcha answer wrapped as the data of a JSON object.
     */
    private static TLRPC.TL_dataJSON captchaAnswer(String answer) {
        TLRPC.TL_dataJSON dataJSON = new TLRPC.TL_dataJSON();
        dataJSON.data = answer;
        return dataJSON;
    }

    private void requestPhoneCode(String phone) {
        // Captcha fields are set only after a screen has produced a token, so the first request
        // goes without them.
        sendCodeRequest((token, answer) -> {
            PTRPC2.PT_auth_sendCode_Captcha req = new PTRPC2.PT_auth_sendCode_Captcha();
            req.api_hash = BuildVars.APP_HASH;
            req.api_id = BuildVars.APP_ID;
            req.phone_number = phone;
            if (!TextUtils.isEmpty(token)) {
                req.captcha_token = token;
                req.captcha_answer = captchaAnswer(answer);
            }
            return req;
        }, "", "", null, sentCode -> onPhoneCodeSent(sentCode, phone));
    }

    /**
     * Follows the same captcha loop as requestPhoneCode, with an email address in place of the
     * phone number.
     */
    private void requestEmailCode(String email) {
        sendCodeRequest((token, answer) -> {
            PTRPC2.PT_auth_sendEmailCodeCaptcha req = new PTRPC2.PT_auth_sendEmailCodeCaptcha();
            req.api_hash = BuildVars.APP_HASH;
            req.api_id = BuildVars.APP_ID;
            req.email = email;
            if (!TextUtils.isEmpty(token)) {
                req.captcha_token = token;
                req.captcha_answer = captchaAnswer(answer);
            }
            return req;
        }, "", "", null, sentCode -> {
            // A new bundle for each sent code. Its reference is kept so resends and the delegate
            // can update the hash the step reads.
            emailCodeParams = new Bundle();
            emailCodeParams.putString("email", email);
            emailCodeParams.putString("phoneHash", sentCode.phone_code_hash);
            // The email-code step reads the same "phoneHash" and "length" keys as the phone code
            // step.
            emailCodeParams.putInt("length", codeLength(sentCode));
            showStep(STEP_EMAIL_CODE, true, emailCodeParams, false);
        });
    }

    // ---------------------------------------------------------------- password sign-in

    /**
     * Signs in with the phone number and password; a captcha in reply opens the slider check,
     * which signs in again itself.
     */
    private void signInWithPassword(String account, String password, String token, String answer) {
        showLoading();
        // Login type 1 is passed both here and, for the captcha screen, in its bundle. The
        // callback's first argument carries the outcome.
        getMessagesController().signInWithPassword(account, 1, password, token, answer, args -> {
            hideLoading();
            // A missing or empty args array is treated as a reply of no known type and falls to
            // the error branch.
            Object result = args != null && args.length > 0 ? args[0] : null;
            if (result instanceof TLRPC.TL_auth_authorization) {
                onAuthorized((TLRPC.TL_auth_authorization) result);
            } else if (result instanceof PTRPC2.PT_auth_sentCodeCaptcha) {
                PTRPC2.PT_auth_sentCodeCaptcha captcha = (PTRPC2.PT_auth_sentCodeCaptcha) result;
                // The captcha screen gets the token, type and data along with the account and
                // password, so it can sign in again by itself.
                Bundle bundle = new Bundle();
                bundle.putString("captcha_token", captcha.captcha_token);
                bundle.putInt("captcha_type", captcha.captcha_type);
                bundle.putString("data", captcha.captcha_para != null ? captcha.captcha_para.data : null);
                bundle.putInt("login_type", 1);
                bundle.putString("login_pwd", password);
                bundle.putString("account", account);
                RegisterVerifyActivity fragment = new RegisterVerifyActivity(bundle);
                fragment.setDelegate(new PasswordCaptchaDelegate(account, password));
                // If presentFragment returns false, the other captcha screen is opened directly
                // with the same captcha.
                if (!presentFragment(fragment)) {
                    new PasswordCaptchaDelegate(account, password).onVerifyChangeToGoogle(captcha);
                }
            } else {
                // Only an RpcError is passed on; any other result reaches the handler as null.
                AlertsCreator.processLoginWithPasswordError(currentAccount, this, account, result instanceof TLRPC.RpcError ? (TLRPC.RpcError) result : null);
            }
        });
    }

    /**
     * Hears the captcha screens of a password sign-in.
     */
    private class PasswordCaptchaDelegate implements RegisterVerifyActivity.RegisterVerifyActivityDelegate {
        /**
         * The account and password are kept so that each captcha outcome can call
         * signInWithPassword again.
         */
        private final String account;
        private final String password;

        PasswordCaptchaDelegate(String account, String password) {
            this.account = account;
            this.password = password;
        }

        @Override
        public void verifySuccess(TLRPC.TL_auth_sentCode sentCode, String phone, String token, String answer) {
            // The captcha step can end with a code sent to the phone, in which case the code step
            // follows as for any sent code.
            onPhoneCodeSent(sentCode, phone);
        }

        /**
         * The server wants the other captcha: its screen hands back an answer to sign in with.
         */
        @Override
        public void onVerifyChangeToGoogle(PTRPC2.PT_auth_sentCodeCaptcha sentCode) {
            ManMachineVerificationActivity fragment = new ManMachineVerificationActivity(sentCode);
            fragment.setDelegate(new ManMachineVerificationActivity.RegisterVerifyActivityDelegate() {
                @Override
                public void checkResult(String token, String answer) {
                    // The captcha screen closes before the retry, so a new captcha in the reply
                    // opens a new screen instead of stacking on this one.
                    fragment.finishFragment(false);
                    signInWithPassword(account, password, token, answer);
                }

                @Override
                public void refreshCaptcha() {
                    fragment.finishFragment(false);
                    // Signing in again with no answer makes the server send a fresh captcha, which
                    // opens a fresh screen.
                    signInWithPassword(account, password, "", "");
                }
            });
            presentFragment(fragment);
        }

        @Override
        public void verifySuccess(TLRPC.TL_auth_authorization authorization) {
            onAuthorized(authorization);
        }

        @Override
        public void onVerifyChangeToGoogle(PTRPC2.PT_auth_captchaInfo captchaInfo) {
            // Copies the three captcha fields into the sent-code form, so both kinds of captcha
            // share one screen path.
            PTRPC2.PT_auth_sentCodeCaptcha captcha = new PTRPC2.PT_auth_sentCodeCaptcha();
            captcha.captcha_token = captchaInfo.captcha_token;
            captcha.captcha_type = captchaInfo.captcha_type;
            captcha.captcha_para = captchaInfo.captcha_para;
            onVerifyChangeToGoogle(captcha);
        }

        @Override
        public void verifyFailed(TLRPC.RpcError error) {
            // The error is shown the same way as a failed password sign-in without a captcha.
            AlertsCreator.processLoginWithPasswordError(currentAccount, SearchFragment.this, account, error);
        }

        @Override
        public void verifySuccess() {
            // The check passed without a token, so the same credentials are sent again with empty
            // captcha fields.
            signInWithPassword(account, password, "", "");
        }
    }

    // ---------------------------------------------------------------- Google

    private void startGoogleSignIn() {
        // With no activity there is nothing to launch the sign-in intent from, so the request is
        // dropped.
        Activity activity = getParentActivity();
        if (activity == null) {
            return;
        }
        // An ID token is requested for the client ID from ApiConfig, together with the profile
        // whose names are used for sign-up.
        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(ApiConfig.getGoogleClientId())
                .requestProfile()
                .build();
        GoogleSignInClient client = GoogleSignIn.getClient(activity, options);
        // Started on the activity, so the result comes back through onFragmentResult with
        // REQUEST_GOOGLE_SIGN_IN.
        activity.startActivityForResult(client.getSignInIntent(), REQUEST_GOOGLE_SIGN_IN);
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Intent data) {
        // Any other request code is not handled here and goes to the base class.
        if (requestCode != REQUEST_GOOGLE_SIGN_IN) {
            super.onFragmentResult(requestCode, resultCode, data);
            return;
        }
        Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
        // A cancelled result, a failed task or a null account all show the same failure alert, and
        // nothing is sent.
        if (resultCode != Activity.RESULT_OK || !task.isSuccessful() || task.getResult() == null) {
            showAlert(LocaleController.getString("AppName", R.string.AppName), LocaleController.getString("oauthFailure", R.string.oauthFailure));
            return;
        }
        GoogleSignInAccount account = task.getResult();
        // The server gets the ID token and the names. A missing given or family name becomes an
        // empty string rather than null.
        TlObjects.SignUpRequest req = new TlObjects.SignUpRequest();
        req.token = account.getIdToken();
        req.firstName = account.getGivenName() == null ? "" : account.getGivenName();
        req.lastName = account.getFamilyName() == null ? "" : account.getFamilyName();
        showLoading();
        getConnectionsManager().sendRequest(req, (response, error) -> AndroidUtilities.runOnUIThread(() -> {
            hideLoading();
            // Only an Authorization reply signs in; anything else goes to showRequestError
            // together with the request.
            if (error == null && response instanceof TLRPC.Authorization) {
                completeSignIn(null, (TLRPC.Authorization) response, null, null);
            } else {
                showRequestError(error, req);
            }
        }), 8);
    }

    // ---------------------------------------------------------------- the views of other files

    private SlideView createPushSmsView(Context context) {
        SmsPushVerificationView view = new SmsPushVerificationView(currentAccount, context);
        // The delegate routes the push-SMS outcome: an authorization signs in, and errors pick the
        // next step.
        view.setDelegate(new SmsPushVerificationView.SmsVerificationDelegate() {
            @Override
            public void onSuccess(TLRPC.TL_auth_authorization res) {
                onAuthorized(res);
            }

            @Override
            public void onError(TLRPC.RpcError error, Bundle params) {
                // An unoccupied number leads to the names of a new account, using the push step's
                // params.
                if ("PHONE_NUMBER_UNOCCUPIED".equals(error.text)) {
                    showStep(STEP_REGISTER, true, params, false);
                } else {
                    // Any other error asks for the two-step password, and the password step takes
                    // the phone, hash and code from the same params.
                    requestPasswordInfo(params);
                }
            }
        });
        return view;
    }

    private SlideView createEmailCodeView(Context context) {
        EmailPushVerificationView view = new EmailPushVerificationView(currentAccount, context, this);
        view.setPadding(0, ActionBar.getCurrentActionBarHeight() + AndroidUtilities.statusBarHeight, 0, 0);
        // The email-code view reports its Next button state, new hashes and outcomes back through
        // this delegate.
        view.setDelegate(new EmailPushVerificationView.EmailVerificationDelegate() {
            @Override
            public void onGetNextIsClick(boolean isNextClick, TextView tvNext) {
                // The view hands in its own button and state, and the shared helper applies the
                // enabled look.
                setNextEnabled(isNextClick, tvNext);
            }

            /**
             * A code sent again comes with a new hash for the step's arguments.
             */
            @Override
            public void onSendCodeSuccess(TLObject res) {
                // The hash is stored in the bundle the step was given, so its next check uses the
                // code that was sent last.
                if (res instanceof TLRPC.TL_auth_sentCode && emailCodeParams != null) {
                    emailCodeParams.putString("phoneHash", ((TLRPC.TL_auth_sentCode) res).phone_code_hash);
                }
            }

            @Override
            public void onSuccess(TLRPC.TL_auth_authorization res) {
                onAuthorized(res);
            }

            @Override
            public void onResetPassword(Bundle params) {
                // Marks the params before handing them on, so the password step knows it is a
                // reset. The caller's bundle is changed in place.
                params.putBoolean("resetPwd", true);
                showStep(STEP_SET_PASSWORD, true, params, false);
            }

            /**
             * A code that opens no account yet leads to the new account's names, then its
             * password; other errors are shown.
             */
            @Override
            public void onError(TLRPC.RpcError error, Bundle params) {
                // Matched as a substring, so any error text containing UNOCCUPIED goes to the
                // names step.
                if (error.text != null && error.text.contains("UNOCCUPIED")) {
                    showStep(STEP_REGISTER, true, params, false);
                } else {
                    AlertsCreator.showRequestError(currentAccount, error, SearchFragment.this, null);
                }
            }

            @Override
            public void onEnterSuccess(String account, Object arg, int retrieveType) {
                // Puts the hash of the new code into the kept bundle. codeHash gives null when arg
                // is neither known form.
                if (emailCodeParams != null) {
                    emailCodeParams.putString("phoneHash", codeHash(arg));
                }
            }
        });
        return view;
    }

    private SlideView createRetrieveView(Context context) {
        // The retrieval view reports account entry, mode changes and sent codes back through this
        // listener.
        RetrievePasswordView view = new RetrievePasswordView(currentAccount, context, this);
        view.setPadding(0, ActionBar.getCurrentActionBarHeight() + AndroidUtilities.statusBarHeight, 0, 0);
        view.setListener(new RetrievePasswordView.RetrievePasswordListener() {
            @Override
            public void setNextEnabled(boolean enabled, TextView nextView) {
                // Delegates to the static helper, since the listener's own method has the same
                // name.
                SearchFragment.setNextEnabled(enabled, nextView);
            }

            @Override
            public void onAccountChanged(String account) {
                // An account containing "@" is retrieved by email (type 1), any other by phone
                // (type 2). The step then resets with new arguments and shows again.
                view.setParams(retrieveParams(account.contains("@") ? 1 : 2), false);
                view.onShow();
            }

            /**
             * The toggle switches between retrieving by email (1) and by phone (2).
             */
            @Override
            public void onModeChanged(int mode) {
                // Example: from mode 2 the params get type 1; from mode 1 they get type 2.
                view.setParams(retrieveParams(mode == 1 ? 2 : 1), false);
                view.onShow();
            }

            @Override
            public void onRequestResult(String account, Object result, int type) {
                // A sent reset code goes on to the code step.
                onRetrieveCodeSent(account, result, type);
            }

            @Override
            public void onContinue() {
                // Returns to the phone step in password mode to sign in with the new password.
                Bundle params = new Bundle();
                params.putBoolean("passwordMode", true);
                // Clears the back stack first, so after showStep pushes the current step that step
                // is the only one back can return to.
                history.clear();
                showStep(STEP_PHONE, true, params, false);
            }
        });
        return view;
    }

    /**
     * Types 1 (email) and 2 (phone) come from the retrieval view's callbacks; 3 is given after a
     * password reset succeeds.
     */
    private static Bundle retrieveParams(int type) {
        Bundle params = new Bundle();
        params.putInt("retrieve_type", type);
        return params;
    }

    /**
     * A password-reset code went to the account (email for types 1 and 4, else the phone): the
     * code step checks it.
     */
    private void onRetrieveCodeSent(String account, Object result, int type) {
        // Replaces the kept bundle, so the hash updates from the email-code delegate land in the
        // one the step now holds.
        emailCodeParams = new Bundle();
        emailCodeParams.putBoolean("retrievePassword", true);
        // Types 1 and 4 mean the code went to an email, so the step shows it as an email code.
        emailCodeParams.putBoolean("fromEmailCode", type == 1 || type == 4);
        emailCodeParams.putInt("retrieve_type", type);
        emailCodeParams.putString("account", account);
        // The account goes under both keys, since the code step reads the address from "email".
        emailCodeParams.putString("email", account);
        // The hash may be null when the reply is neither known form.
        emailCodeParams.putString("phoneHash", codeHash(result));
        emailCodeParams.putInt("length", DEFAULT_CODE_LENGTH);
        showStep(STEP_EMAIL_CODE, true, emailCodeParams, false);
    }

    /**
     * The hash of a sent password-reset code, in either form the server's reply takes.
     */
    private static String codeHash(Object sentCode) {
        // Checks both reply classes in turn; any other object, or null, gives null.
        if (sentCode instanceof TlObjects.AuthCodeType) {
            return ((TlObjects.AuthCodeType) sentCode).phone_code_hash;
        } else if (sentCode instanceof PTRPC2.SentCode) {
            return ((PTRPC2.SentCode) sentCode).phone_code_hash;
        }
        return null;
    }

    private SlideView createSetPasswordView(Context context) {
        // The set-password view covers both new accounts and resets; its delegate routes the
        // outcomes.
        SetPasswordView view = new SetPasswordView(currentAccount, context, this);
        view.setPadding(0, ActionBar.getCurrentActionBarHeight() + AndroidUtilities.statusBarHeight, 0, 0);
        view.setDelegate(new SetPasswordView.SetPasswordViewDelegate() {
            @Override
            public void onSuccess(TLRPC.TL_auth_authorization res) {
                onAuthorized(res);
            }

            @Override
            public void onGetNextIsClick(boolean isNextClick, TextView tvNext) {
                setNextEnabled(isNextClick, tvNext);
            }

            @Override
            public void onResetPwdSuccess() {
                // After a reset the back stack is dropped, and the retrieval step shows with type
                // 3.
                history.clear();
                showStep(STEP_RETRIEVE, true, retrieveParams(3), false);
            }
        });
        return view;
    }

    // ---------------------------------------------------------------- the steps of this screen

    /**
     * Shows the login steps over the choice of a way in: state 1 while a step shows, 0 while the
     * choice does.
     */
    public static class LoginSheet extends FrameLayout {
        /**
         * Starts at -1, so the first setSheetState call always applies its state even when it is
         * 0.
         */
        private int sheetState = -1;

        public LoginSheet(Context context) {
            super(context);
            setBackgroundColor(Theme.getColor("key_dayffffff_night1C1C1E"));
        }

        public void setSheetState(int state) {
            // A repeated state changes nothing, so the visibility is not set again.
            if (sheetState == state) {
                return;
            }
            sheetState = state;
            // Only state 1 shows the sheet; any other value hides it.
            setVisibility(state == 1 ? VISIBLE : GONE);
        }

        public int getSheetState() {
            return sheetState;
        }
    }

    /**
     * The phone number, with a code sent to it or (passwordMode) with the account's password.
     */
    private class PhoneView extends SlideView {
        /**
         * countryCode stays empty until a country is detected or picked, and onNextPressed refuses
         * to send without it.
         */
        private final AccountLoginLayoutsBinding binding;
        private boolean passwordMode;
        private String countryCode = "";

        PhoneView(Context context) {
            super(context);
            // Keeps the layout below the action bar and the status bar.
            setPadding(0, ActionBar.getCurrentActionBarHeight() + AndroidUtilities.statusBarHeight, 0, 0);
            binding = AccountLoginLayoutsBinding.inflate(LayoutInflater.from(context), this, true);
            int textColor = Theme.getColor("key_day323232_nightffffff");
            int hintColor = Theme.getColor("key_dayb2b2b2_night777777");
            binding.getRoot().setBackgroundColor(Theme.getColor("key_dayffffff_night1C1C1E"));
            binding.tvAccountTitle.setText(LocaleController.getString("AppName", R.string.AppName));
            binding.tvAccountTitle.setTextColor(textColor);
            binding.tvAccountTip.setTextColor(hintColor);
            binding.tvCountryCode.setTextColor(textColor);
            binding.divider1.setBackgroundColor(Theme.getColor("key_dayededed_night414141"));
            binding.etPhone.setTextColor(textColor);
            binding.etPhone.setHintTextColor(hintColor);
            binding.etPhone.setHint(LocaleController.getString("yourMobileNumber", R.string.yourMobileNumber));
            binding.etPhone.setInputType(InputType.TYPE_CLASS_PHONE);
            binding.etPwd.setTextColor(textColor);
            binding.etPwd.setHintTextColor(hintColor);
            binding.etPwd.setHint(LocaleController.getString("PleaseEnterPassword", R.string.PleaseEnterPassword));
            binding.etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            binding.tvLoginWarning.setTextColor(Color.parseColor("#FF223B"));
            binding.tvLoginWarning.setVisibility(INVISIBLE);
            binding.tvForgotPwd.setText(LocaleController.getString("ForgotPassword", R.string.ForgotPassword));
            binding.tvForgotPwd.setTextColor(Theme.getColor("key_linkColor"));
            // Forgotten password opens retrieval by phone (type 2).
            binding.tvForgotPwd.setOnClickListener(v -> showStep(STEP_RETRIEVE, true, retrieveParams(2), false));
            binding.tvChangeLoginWay.setText(LocaleController.getString("otherLoginMethods", R.string.otherLoginMethods));
            binding.tvChangeLoginWay.setTextColor(Theme.getColor("key_linkColor"));
            // Going back to the choice through showStep with back set drops the whole back stack,
            // since the choice is at its bottom.
            binding.tvChangeLoginWay.setOnClickListener(v -> showStep(STEP_METHOD, true, null, true));
            binding.tvPhoneLogin.setTextColor(Theme.getColor("key_linkColor"));
            // The link flips between code and password sign-in without leaving the step.
            binding.tvPhoneLogin.setOnClickListener(v -> setPasswordMode(!passwordMode));
            styleNextButton(binding.tvAccountLogin);
            binding.tvAccountLogin.setGravity(Gravity.CENTER);
            binding.tvAccountLogin.setOnClickListener(v -> onNextPressed());
            binding.lCountryCode.setOnClickListener(v -> {
                // Chosen countries come back through selectCountry, which sets the code that is
                // prepended to the number.
                AreaPickerFragment fragment = new AreaPickerFragment(true);
                fragment.setCurrentAccount(currentAccount);
                fragment.setCountrySelectListener(this::selectCountry);
                presentFragment(fragment);
            });
            binding.etPhone.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Any edit hides the old warning, and Next is enabled as soon as there is at
                    // least one character.
                    binding.tvLoginWarning.setVisibility(INVISIBLE);
                    setNextEnabled(s.length() != 0, binding.tvAccountLogin);
                }
            });
            // Next starts disabled, because the number field starts empty.
            setNextEnabled(false, binding.tvAccountLogin);
            // Runs last, after the bindings exist, since selectCountry writes into tvCountryCode.
            detectCountry(context);
        }

        /**
         * Starts with the country of the SIM, or of the locale without one.
         */
        private void detectCountry(Context context) {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // A missing telephony service is treated the same as a SIM with no country.
            String iso = telephonyManager != null ? telephonyManager.getSimCountryIso() : null;
            if (TextUtils.isEmpty(iso)) {
                // Without a SIM country the locale's country is used instead.
                iso = context.getResources().getConfiguration().locale.getCountry();
            }
            // Upper-cased before lookup. If no country matches, countryCode stays empty and the
            // user has to pick one.
            Country country = AndroidUtilities.getCountryByShortName(iso.toUpperCase());
            if (country != null) {
                selectCountry(country);
            }
        }

        private void selectCountry(Country country) {
            countryCode = country.code;
            // Only the code is shown, with a plus in front; the code is stored without the plus.
            binding.tvCountryCode.setText("+" + country.code);
        }

        private void setPasswordMode(boolean value) {
            passwordMode = value;
            // One visibility covers the password field, its frame and the forgot link, so they
            // always show or hide together.
            int visibility = value ? VISIBLE : GONE;
            binding.etPwd.setVisibility(visibility);
            binding.framePwd.setVisibility(visibility);
            binding.tvForgotPwd.setVisibility(visibility);
            // Clears any typed password and warning on every switch, so nothing carries over
            // between modes.
            binding.etPwd.setText("");
            binding.tvLoginWarning.setVisibility(INVISIBLE);
            // The tip, the toggle link and the button text are all swapped to match the mode.
            binding.tvAccountTip.setText(LocaleController.getString(value ? "LoginPasswordText" : "SentSmsCode2", value ? R.string.LoginPasswordText : R.string.SentSmsCode2));
            binding.tvPhoneLogin.setText(LocaleController.getString(value ? "MobileNumberLogin" : "useAccount", value ? R.string.MobileNumberLogin : R.string.useAccount));
            binding.tvAccountLogin.setText(LocaleController.getString(value ? "Login" : "Next", value ? R.string.Login : R.string.Next));
        }

        private void showWarning(String text) {
            binding.tvLoginWarning.setText(text);
            binding.tvLoginWarning.setVisibility(VISIBLE);
        }

        @Override
        public void setParams(Bundle params, boolean restore) {
            // Only passwordMode is read, and a bundle without it opens the step in code mode.
            setPasswordMode(params.getBoolean("passwordMode", false));
        }

        @Override
        public boolean needBackButton() {
            return true;
        }

        @Override
        public void onNextPressed() {
            // Keeps digits only. Example: "(555) 123-45" becomes "55512345", and with countryCode
            // "44" the phone is "4455512345", with no plus.
            String number = binding.etPhone.getText().toString().replaceAll("[^0-9]", "");
            if (TextUtils.isEmpty(countryCode) || number.isEmpty()) {
                showWarning(LocaleController.getString("InvalidPhoneNumber", R.string.InvalidPhoneNumber));
                return;
            }
            String phone = countryCode + number;
            // Code mode stops here: the code request and its captcha loop take over.
            if (!passwordMode) {
                requestPhoneCode(phone);
                return;
            }
            String password = binding.etPwd.getText().toString();
            if (password.isEmpty()) {
                // Password mode needs a password; an empty one shows the warning and sends
                // nothing.
                showWarning(LocaleController.getString("PleaseEnterPassword", R.string.PleaseEnterPassword));
                return;
            }
            // The first attempt goes without a captcha token or answer.
            signInWithPassword(phone, password, "", "");
        }
    }

    /**
     * The code sent by SMS: typed in, it signs in through a SignInRequestTask.
     */
    private class CodeView extends SlideView {
        private final LayoutEmailVerificationBinding binding;
        /**
         * A new task comes with each setParams. It becomes null after back or after finishing, and
         * then typed codes are not sent.
         */
        private SignInRequestTask task;
        private Bundle params;
        private CountDownTimer timer;
        /**
         * The code length expected now; it caps the field and sets when a full code is submitted
         * on its own.
         */
        private int length = DEFAULT_CODE_LENGTH;

        CodeView(Context context) {
            super(context);
            setPadding(0, ActionBar.getCurrentActionBarHeight() + AndroidUtilities.statusBarHeight, 0, 0);
            binding = LayoutEmailVerificationBinding.inflate(LayoutInflater.from(context), this, true);
            binding.getRoot().setBackgroundColor(Theme.getColor("key_dayffffff_night1C1C1E"));
            binding.tvTitle.setText(LocaleController.getString("AppName", R.string.AppName));
            binding.tvTitle.setTextColor(Theme.getColor("key_day323232_nightffffff"));
            binding.tvEmailText.setTextColor(Theme.getColor("key_day323232_nightffffff"));
            binding.tvEmailTip.setText(LocaleController.getString("SentSmsCode2", R.string.SentSmsCode2));
            binding.tvEmailTip.setTextColor(Theme.getColor("key_dayb2b2b2_night777777"));
            binding.tvCodeTip.setText(LocaleController.getString("codeTips", R.string.codeTips));
            binding.tvCodeTip.setTextColor(Theme.getColor("key_dayb2b2b2_night777777"));
            binding.tvEmailNotReceived.setVisibility(GONE);
            binding.editEmailCode.setHint(LocaleController.getString("EnterVertifyCode", R.string.EnterVertifyCode));
            binding.editEmailCode.setHintTextColor(Theme.getColor("key_dayb2b2b2_night777777"));
            binding.editEmailCode.setTextColor(Theme.getColor("key_day323232_nightffffff"));
            binding.editEmailCode.setInputType(InputType.TYPE_CLASS_NUMBER);
            binding.editEmailCode.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Next is enabled for any non-empty code, even a partial one.
                    setNextEnabled(s.length() != 0, binding.tvEmailNext);
                    // Example with length 5: the fifth digit submits the code on its own, unless a
                    // request is already pending.
                    if (s.length() == length && task != null && !task.pending) {
                        onNextPressed();
                    }
                }
            });
            binding.tvEmailNext.setText(LocaleController.getString("Next", R.string.Next));
            styleNextButton(binding.tvEmailNext);
            binding.tvEmailNext.setOnClickListener(v -> onNextPressed());
            // Resend is allowed only once the countdown has ended, as checked in resendCode.
            binding.tvSendCode.setOnClickListener(v -> resendCode());
        }

        @Override
        public void setParams(Bundle params, boolean restore) {
            this.params = params;
            // The length comes from the sent code, and a bundle without one falls back to 5.
            length = params.getInt("length", DEFAULT_CODE_LENGTH);
            // Each new set of arguments gets a fresh task, so a reply for an older task is tied to
            // that older task.
            task = new SignInRequestTask(SearchFragment.this, params, binding.editEmailCode);
            binding.tvEmailText.setText("+" + task.phoneFormated);
            // The filter stops input beyond the code's length, so the auto-submit check meets the
            // exact length instead of passing it.
            binding.editEmailCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
            // Clearing the field runs the watcher with an empty text, which disables Next.
            binding.editEmailCode.setText("");
            // The countdown restarts with the server's timeout, or 60 seconds when the bundle has
            // none.
            startTimer(params.getInt("timeout", RESEND_SECONDS));
        }

        @Override
        public void onShow() {
            // Next reflects the field as it is, for a step shown again with text left in it.
            setNextEnabled(binding.editEmailCode.length() != 0, binding.tvEmailNext);
        }

        @Override
        public boolean needBackButton() {
            return true;
        }

        @Override
        public boolean onBackPressed() {
            // Stops the countdown and drops the task, so its timer cannot update a hidden step and
            // a late auto-submit sends nothing.
            if (timer != null) {
                timer.cancel();
            }
            task = null;
            // False lets onStepBack show the previous step.
            return false;
        }

        @Override
        public void onNextPressed() {
            String code = binding.editEmailCode.getText().toString();
            // An empty code shows an alert; a code typed while a request is pending is ignored.
            if (code.isEmpty()) {
                showAlert(LocaleController.getString("AppName", R.string.AppName), LocaleController.getString("InputCodeFirst", R.string.InputCodeFirst));
            } else if (task != null && !task.pending) {
                task.send(code);
            }
        }

        /**
         * Asks for the code again once the countdown is over.
         */
        private void resendCode() {
            // No task, a request already pending, or a countdown still running (the button is
            // disabled) each stop the resend.
            if (task == null || task.pending || !binding.tvSendCode.isEnabled()) {
                return;
            }
            // The task is captured so that the reply handler works on this task even if setParams
            // makes a new one meanwhile.
            SignInRequestTask current = task;
            TLRequests.ResendCodeRequest req = new TLRequests.ResendCodeRequest();
            req.phone_number = current.phoneFormated;
            req.phone_code_hash = current.phoneHash;
            // Marked pending before sending, so neither auto-submit nor Next can send a code while
            // the resend is out.
            current.pending = true;
            showLoading();
            // The reply goes to SignInErrorRunnable with this task, the step's params and the
            // request.
            getConnectionsManager().sendRequest(req, (response, error) -> AndroidUtilities.runOnUIThread(new SignInErrorRunnable(current, error, response, params, req)), 10);
            // The countdown restarts at once, without waiting for the reply.
            startTimer(RESEND_SECONDS);
        }

        private void startTimer(int seconds) {
            // Cancels any running countdown first, so two timers never write the button text
            // together.
            if (timer != null) {
                timer.cancel();
            }
            binding.tvSendCode.setEnabled(false);
            binding.tvSendCode.setTextColor(Theme.getColor("key_dayb2b2b2_night777777"));
            // Example: a timeout of 0 still counts down 1 second, because of the 1-second floor.
            timer = new CountDownTimer(Math.max(seconds, 1) * 1000L, 1000L) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Shows whole seconds rounded up. Example: 59,400 ms left shows 60, and 400 ms
                    // left shows 1.
                    binding.tvSendCode.setText(LocaleController.getString("resendVcode", R.string.resendVcode) + "(" + (millisUntilFinished / 1000 + 1) + ")");
                }

                @Override
                public void onFinish() {
                    // Enables resend, switches it to the link colour and drops the count.
                    binding.tvSendCode.setEnabled(true);
                    binding.tvSendCode.setTextColor(Theme.getColor("key_linkColor"));
                    binding.tvSendCode.setText(LocaleController.getString("resendVcode", R.string.resendVcode));
                }
            }.start();
        }

        void onTaskFinished(SearchRequestTask finished) {
            // Only the current task counts. A task replaced by setParams that finishes late does
            // not stop the newer task's timer.
            if (task == finished) {
                if (timer != null) {
                    timer.cancel();
                }
                task = null;
            }
        }
    }

    /**
     * The email to sign up with: a code is sent to it.
     */
    private class EmailView extends SlideView {
        private final EmailRegisterLayoutBinding binding;
        /**
         * The Next button is built in code and added below the inflated layout.
         */
        private final TextView nextView;

        EmailView(Context context) {
            super(context);
            setPadding(0, ActionBar.getCurrentActionBarHeight() + AndroidUtilities.statusBarHeight, 0, 0);
            binding = EmailRegisterLayoutBinding.inflate(LayoutInflater.from(context), this, true);
            // Height 0 with weight 1 makes the layout fill the space left over by the Next button
            // added after it.
            binding.getRoot().setLayoutParams(new LinearLayout.LayoutParams(LayoutHelper.MATCH_PARENT, 0, 1f));
            binding.getRoot().setBackgroundColor(Theme.getColor("key_dayffffff_night1C1C1E"));
            binding.tvTitle.setText(LocaleController.getString("AppName", R.string.AppName));
            binding.tvTitle.setTextColor(Theme.getColor("key_day323232_nightffffff"));
            binding.tvEmail.setText(LocaleController.getString("enterEmailAddress", R.string.enterEmailAddress));
            binding.tvEmail.setTextColor(Theme.getColor("key_day323232_nightffffff"));
            binding.tvEmailTip.setText(LocaleController.getString("EmailPwdTip", R.string.EmailPwdTip));
            binding.tvEmailTip.setTextColor(Theme.getColor("key_dayb2b2b2_night777777"));
            binding.divider1.setBackgroundColor(Theme.getColor("key_dayededed_night414141"));
            binding.tvIncorrectEmail.setText(LocaleController.getString("InvalidEmail", R.string.InvalidEmail));
            binding.tvIncorrectEmail.setTextColor(Color.parseColor("#FF223B"));
            binding.tvIncorrectEmail.setVisibility(INVISIBLE);
            binding.etEmail.setTextColor(Theme.getColor("key_day323232_nightffffff"));
            binding.etEmail.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            binding.tvPhoneLogin.setText(LocaleController.getString("MobileNumberLogin", R.string.MobileNumberLogin));
            binding.tvPhoneLogin.setTextColor(Theme.getColor("key_linkColor"));
            // The phone link behaves exactly as picking the mobile login on the choice.
            binding.tvPhoneLogin.setOnClickListener(v -> onMethodChosen(LoginMethodView.ACTION_MOBILE));
            nextView = createNextButton(context);
            nextView.setOnClickListener(v -> onNextPressed());
            // The button is 44 dp tall, with 24 dp at the sides and the bottom and 16 dp above it.
            addView(nextView, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, 44, 24, 16, 24, 24));
            binding.etEmail.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Any edit hides the invalid-email message, and Next follows whether the field
                    // is empty.
                    binding.tvIncorrectEmail.setVisibility(INVISIBLE);
                    setNextEnabled(s.length() != 0, nextView);
                }
            });
            // Next starts disabled, because the field starts empty.
            setNextEnabled(false, nextView);
        }

        @Override
        public boolean needBackButton() {
            return true;
        }

        @Override
        public void onNextPressed() {
            // Surrounding spaces are trimmed before the address is checked and sent.
            String email = binding.etEmail.getText().toString().trim();
            // An invalid address shows the message and sends nothing.
            if (!AndroidUtilities.isValidEmail(email)) {
                binding.tvIncorrectEmail.setVisibility(VISIBLE);
                return;
            }
            requestEmailCode(email);
        }
    }

    /**
     * The names of a new account. With a phone code it signs up at once; with an email the
     * password step follows.
     */
    private class RegisterView extends SlideView {
        private final GuestLoginLayoutBinding binding;
        /**
         * The params of the step that led here. Their "email" key picks between email and phone
         * sign-up in onNextPressed.
         */
        private Bundle params;

        RegisterView(Context context) {
            super(context);
            setPadding(0, ActionBar.getCurrentActionBarHeight() + AndroidUtilities.statusBarHeight, 0, 0);
            binding = GuestLoginLayoutBinding.inflate(LayoutInflater.from(context), this, true);
            binding.getRoot().setBackgroundColor(Theme.getColor("key_dayffffff_night1C1C1E"));
            binding.tvTitle.setText(LocaleController.getString("AppName", R.string.AppName));
            binding.tvTitle.setTextColor(Theme.getColor("key_day323232_nightffffff"));
            binding.etFirstName.setHint(LocaleController.getString("FirstName", R.string.FirstName));
            binding.etLastName.setHint(LocaleController.getString("LastName", R.string.LastName));
            binding.etFirstName.setHintTextColor(Theme.getColor("key_dayb2b2b2_night777777"));
            binding.etLastName.setHintTextColor(Theme.getColor("key_dayb2b2b2_night777777"));
            binding.etFirstName.setTextColor(Theme.getColor("key_day323232_nightffffff"));
            binding.etLastName.setTextColor(Theme.getColor("key_day323232_nightffffff"));
            binding.btnNext.setText(LocaleController.getString("Next", R.string.Next));
            styleNextButton(binding.btnNext);
            binding.btnNext.setGravity(Gravity.CENTER);
            binding.btnNext.setOnClickListener(v -> onNextPressed());
            binding.btnChangeLoginWay.setText(LocaleController.getString("otherLoginMethods", R.string.otherLoginMethods));
            binding.btnChangeLoginWay.setTextColor(Theme.getColor("key_linkColor"));
            // Going back to the choice this way drops the whole back stack.
            binding.btnChangeLoginWay.setOnClickListener(v -> showStep(STEP_METHOD, true, null, true));
        }

        @Override
        public void setParams(Bundle params, boolean restore) {
            // Kept for onNextPressed. The names are cleared on each new set of arguments.
            this.params = params;
            binding.etFirstName.setText("");
            binding.etLastName.setText("");
        }

        @Override
        public boolean needBackButton() {
            return true;
        }

        @Override
        public void onNextPressed() {
            String firstName = binding.etFirstName.getText().toString().trim();
            String lastName = binding.etLastName.getText().toString().trim();
            // An empty first name opens the keyboard on it and sends nothing; the last name may be
            // empty.
            if (firstName.isEmpty()) {
                AndroidUtilities.showKeyboard(binding.etFirstName);
                return;
            }
            // The email path copies the bundle before adding the names, so the params held here
            // and by earlier steps stay unchanged.
            if (params.getString("email") != null) {
                Bundle bundle = new Bundle(params);
                bundle.putString("firstName", firstName);
                bundle.putString("lastName", lastName);
                showStep(STEP_SET_PASSWORD, true, bundle, false);
                return;
            }
            // The phone sign-up sends the texted code as captcha and the code's hash as
            // captcha_hash.
            TlObjects.PhoneSignUp req = new TlObjects.PhoneSignUp();
            req.phone_number = params.getString("phoneFormated");
            req.captcha = params.getString("code");
            req.captcha_hash = params.getString("phoneHash");
            req.first_name = firstName;
            req.last_name = lastName;
            showLoading();
            getConnectionsManager().sendRequest(req, (response, error) -> AndroidUtilities.runOnUIThread(() -> {
                hideLoading();
                if (error == null && response instanceof TLRPC.Authorization) {
                    // The phone and code of the request go on to completeSignIn together with the
                    // params.
                    completeSignIn(params, (TLRPC.Authorization) response, req.phone_number, req.captcha);
                } else {
                    showRequestError(error, req);
                }
            }), 10);
        }
    }

    /**
     * The two-step password, or (recovery) the code sent to the recovery email in its place.
     */
    private class PasswordView extends SlideView {
        private final boolean recovery;
        /**
         * The tip shows the password hint, or in recovery the email pattern the code was sent to.
         */
        private final TextView tipView;
        private final EditText inputField;
        private final TextView nextView;
        /**
         * Set by setParams. It holds the salt, hint, recovery flag and phone data that
         * onNextPressed and onForgotPassword read.
         */
        private Bundle params;

        PasswordView(Context context, boolean recovery) {
            super(context);
            this.recovery = recovery;
            setBackgroundColor(Theme.getColor("key_dayffffff_night1C1C1E"));
            // 24 dp margins on three sides, with the top also clearing the action bar and the
            // status bar.
            setPadding(AndroidUtilities.dp(24), ActionBar.getCurrentActionBarHeight() + AndroidUtilities.statusBarHeight + AndroidUtilities.dp(24), AndroidUtilities.dp(24), 0);

            TextView titleView = new TextView(context);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
            titleView.setTextColor(Theme.getColor("key_day323232_nightffffff"));
            titleView.setText(LocaleController.getString(recovery ? "PasswordRecovery" : "YourPassword", recovery ? R.string.PasswordRecovery : R.string.YourPassword));
            addView(titleView, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT));

            tipView = new TextView(context);
            tipView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            tipView.setTextColor(Theme.getColor("key_dayb2b2b2_night777777"));
            addView(tipView, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, 0, 8, 0, 0));

            inputField = new EditText(context);
            inputField.setTextColor(Theme.getColor("key_day323232_nightffffff"));
            inputField.setHintTextColor(Theme.getColor("key_dayb2b2b2_night777777"));
            inputField.setSingleLine(true);
            // Recovery takes a numeric code; otherwise the field masks a text password.
            if (recovery) {
                inputField.setHint(LocaleController.getString("PasswordCode", R.string.PasswordCode));
                inputField.setInputType(InputType.TYPE_CLASS_NUMBER);
            } else {
                inputField.setHint(LocaleController.getString("PleaseEnterPassword", R.string.PleaseEnterPassword));
                inputField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
            addView(inputField, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, 0, 24, 0, 0));

            TextView forgotView = new TextView(context);
            forgotView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            forgotView.setTextColor(Theme.getColor("key_linkColor"));
            forgotView.setText(LocaleController.getString(recovery ? "RestoreEmailSentInfo" : "ForgotPassword", recovery ? R.string.RestoreEmailSentInfo : R.string.ForgotPassword));
            // Only the password view makes the link clickable. In recovery it is plain text saying
            // where the code went.
            if (!recovery) {
                forgotView.setOnClickListener(v -> onForgotPassword());
            }
            addView(forgotView, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, 0, 16, 0, 0));

            nextView = createNextButton(context);
            nextView.setOnClickListener(v -> onNextPressed());
            // The button is 44 dp tall, 32 dp below the link.
            addView(nextView, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, 44, 0, 32, 0, 0));
        }

        @Override
        public void setParams(Bundle params, boolean restore) {
            this.params = params;
            // Clears the field on every new set of arguments, so an old password or code never
            // carries over.
            inputField.setText("");
            if (recovery) {
                // Missing keys format as an empty string rather than null.
                tipView.setText(LocaleController.formatString("RestoreEmailSent", R.string.RestoreEmailSent, params.getString("email_unconfirmed_pattern", "")));
            } else {
                tipView.setText(params.getString("hint", ""));
            }
        }

        @Override
        public boolean needBackButton() {
            return true;
        }

        /**
         * With a recovery email a code is sent there; without one the password can't be reset.
         */
        private void onForgotPassword() {
            // has_recovery is 1 only when the password info said so. Otherwise the alert names the
            // email pattern instead of sending anything.
            if (params.getInt("has_recovery", 0) == 1) {
                new RecoveryRequestTask(SearchFragment.this).send();
            } else {
                showAlert(LocaleController.getString("AppName", R.string.AppName), LocaleController.formatString("RestoreEmailTrouble", R.string.RestoreEmailTrouble, params.getString("email_unconfirmed_pattern", "")));
            }
        }

        @Override
        public void onNextPressed() {
            String text = inputField.getText().toString();
            // An empty input opens the keyboard on the field and sends nothing.
            if (text.isEmpty()) {
                AndroidUtilities.showKeyboard(inputField);
                return;
            }
            TLObject req;
            if (recovery) {
                // In recovery the typed code is sent as it is, with no hashing.
                TLRPC.TL_auth_recoverPassword recover = new TLRPC.TL_auth_recoverPassword();
                recover.code = text;
                req = recover;
            } else {
                // hash input is salt + password + salt
                byte[] salt = Utilities.hexToBytes(params.getString("current_salt", ""));
                byte[] password = text.getBytes(StandardCharsets.UTF_8);
                // Example: an 8-byte salt and a 6-byte password give 22 bytes, with the password
                // at offset 8 and the second salt from offset 14.
                byte[] hash = new byte[salt.length * 2 + password.length];
                System.arraycopy(salt, 0, hash, 0, salt.length);
                System.arraycopy(password, 0, hash, salt.length, password.length);
                System.arraycopy(salt, 0, hash, hash.length - salt.length, salt.length);
                TLRPC.CheckPasswordRequest check = new TLRPC.CheckPasswordRequest();
                // The SHA-256 of the whole buffer is sent in place of the password.
                check.current_password_hash = Utilities.computeSHA256(hash, 0, hash.length);
                req = check;
            }
            showLoading();
            getConnectionsManager().sendRequest(req, (response, error) -> AndroidUtilities.runOnUIThread(() -> {
                hideLoading();
                if (error == null && response instanceof TLRPC.Authorization) {
                    // On success the phone and code that led here are read from params and passed
                    // on with them.
                    completeSignIn(params, (TLRPC.Authorization) response, params.getString("phoneFormated"), params.getString("code"));
                } else {
                    // On failure the field is cleared, so the next attempt starts from empty
                    // input.
                    inputField.setText("");
                    showRequestError(error, req);
                }
            }), 10);
        }
    }

    // ---------------------------------------------------------------- requests

    /**
     * A sign-in with a phone code, as the reply handlers see it.
     */
    public static class SearchRequestTask {
        final SearchFragment fragment;
        /**
         * The field the typed code comes from; clearCodeField empties it.
         */
        final EditText codeField;
        /**
         * phoneNumber and phoneFormated start out the same; both come from "phoneFormated".
         */
        String phoneNumber;
        String phoneFormated;
        String phoneHash;
        String phoneCode;
        /** How the code came (2 SMS, 3 call, 4 flash call) and how it came before. */
        int mode;
        int previousMode;
        /** True while a request is on its way. */
        boolean pending;
        /** True once an error reply was shown. */
        boolean handled;
        /**
         * The id that sendRequest returned for the request in flight; resetRequest sets it back to
         * 0.
         */
        int reqId;

        /**
         * Missing phone or hash keys become empty strings, and a missing "mode" counts as 2.
         */
        SearchRequestTask(SearchFragment fragment, Bundle params, EditText codeField) {
            this.fragment = fragment;
            this.codeField = codeField;
            phoneFormated = params.getString("phoneFormated", "");
            phoneNumber = phoneFormated;
            phoneHash = params.getString("phoneHash", "");
            mode = params.getInt("mode", 2);
        }

        /**
         * Empties the code field.
         */
        void clearCodeField() {
            codeField.setText("");
        }

        /**
         * Clears the request id and the handled flag, so the next reply is handled afresh.
         */
        void resetRequest() {
            reqId = 0;
            handled = false;
        }

        /**
         * The sign-in is over: the code step lets go of this task.
         */
        void finishRequest() {
            // The code step is always a CodeView, built in createFragmentView. It lets go of this
            // task only if the task is still its current one.
            CodeView codeView = (CodeView) fragment.views[STEP_CODE];
            codeView.onTaskFinished(this);
        }

        /**
         * The code came another way than before: the sign-in is sent again with it.
         */
        void restartSignIn() {
            // Records the old mode, then resends the stored phone, hash and code as a new request
            // with this task pending.
            previousMode = mode;
            TLRPC.RequestObject req = new TLRPC.RequestObject();
            req.phone_number = phoneFormated;
            req.phone_code_hash = phoneHash;
            req.phone_code = phoneCode;
            pending = true;
            // The reply goes to ResendSignInRequestCallback with this task, the request and the
            // code.
            reqId = fragment.getConnectionsManager().sendRequest(req, new ResendSignInRequestCallback(this, req, phoneCode), 10);
        }
    }

    /**
     * Signs in with the typed code; with passwordCheck the code only proves the phone before a
     * new password is set.
     */
    public static class SignInRequestTask extends SearchRequestTask {
        /**
         * The params of the code step, kept so reply handlers can pass them on.
         */
        final Bundle params;
        final boolean passwordCheck;

        SignInRequestTask(SearchFragment fragment, Bundle params, EditText codeField) {
            super(fragment, params, codeField);
            this.params = params;
            // A bundle without "passwordCheck" means an ordinary sign-in.
            passwordCheck = params.getBoolean("passwordCheck", false);
        }

        void send(String code) {
            // The code is kept on the task so that restartSignIn can send the same code again.
            phoneCode = code;
            TLRPC.SignInRequest req = new TLRPC.SignInRequest();
            req.phone_number = phoneFormated;
            req.phone_code_hash = phoneHash;
            req.phone_code = code;
            // Pending from now until a reply handler clears it, which blocks auto-submit, Next and
            // resend in the meantime.
            pending = true;
            fragment.showLoading();
            // The id of the request in flight is stored; SignInRequestCallback receives the task,
            // the code and the request.
            reqId = fragment.getConnectionsManager().sendRequest(req, new SignInRequestCallback(this, code, req), 10);
        }
    }

    /**
     * Asks for a code to the recovery email of the two-step password.
     */
    public static class RecoveryRequestTask {
        final SearchFragment fragment;

        RecoveryRequestTask(SearchFragment fragment) {
            this.fragment = fragment;
        }

        void send() {
            fragment.showLoading();
            // The loading dialog is shown first; RecoveryRequestCallback handles the reply with
            // this task.
            fragment.getConnectionsManager().sendRequest(new TLRPC.TL_auth_requestPasswordRecovery(), new RecoveryRequestCallback(this), 10);
        }
    }
}
