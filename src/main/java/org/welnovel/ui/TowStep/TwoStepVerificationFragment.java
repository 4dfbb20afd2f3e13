/*
 * Runs the account's two-step password screens in one fragment class. Mode 0 is the list screen;
 * mode 1 is a subscreen that the list screen builds, filling its fields before presenting it. The
 * list screen loads the password state, asks for the current password while hasPassword is false,
 * and lays out action rows through updateViewState and TwoStepAdapter. A subscreen runs a step
 * machine on currentState; the change and removal flows start with a phone code in step 5.
 * Subscreens report results through NotificationCenter events that only the list screen observes,
 * and it then reloads. Network replies move to the UI thread before they touch views.
 */
package org.welnovel.ui.TowStep;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Vibrator;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.TypedValue;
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
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import java.util.Timer;
import java.util.TimerTask;

import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.FileLog;
import org.welnovel.messenger.R;
import org.welnovel.messenger.UserObject;
import org.welnovel.messenger.NotificationCenter;
import org.welnovel.messenger.Utilities;
import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.ui.components.AlertsCreator;
import androidx.recyclerview.widget.RecyclerView;
import org.welnovel.tgnet.TlTypes;
import org.welnovel.tgnet.TLObject;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.ActionBar.ThemeDescription;
import org.welnovel.ui.ActionBar.ActionBarMenu;
import org.welnovel.ui.ActionBar.AlertDialog;
import org.welnovel.ui.ActionBar.BaseFragment;
import org.welnovel.ui.Cells.ShadowSectionCell;
import org.welnovel.ui.Cells.TextSettingsCell;
import org.welnovel.ui.RecyclerLayoutHelper;
import org.welnovel.ui.components.EditTextBoldCursor;
import org.welnovel.ui.components.RecyclerListView;
import org.welnovel.ui.components.EmptyTextProgressView;
import org.welnovel.ui.components.LayoutHelper;
import org.welnovel.ui.ToastHelper;

/**
 * State lives per instance. Subscreens get passwordHash, accountPassword, currentState,
 * editingRecoveryEmail and clearRequested by direct field assignment from the presenting instance,
 * so those fields must be set before presentFragment runs.
 */
public class TwoStepVerificationFragment extends BaseFragment implements NotificationCenter.NotificationCenterDelegate {

	/**
	 * Mode value given to subscreens. The list screen uses 0, and the code throughout branches on
	 * mode 0 versus mode 1.
	 */
	private static final int MODE_SUBSCREEN = 1;

	private TextView nextButton;
	private int mode;
	/**
	 * True makes updateViewState show the row list; false shows passwordLayout so the current
	 * password must be typed. Non-silent loads recompute it from whether a password object was
	 * already held or the reply is EmptyPassword. A successful check sets it to true.
	 */
	private boolean hasPassword = true;
	private TextView passwordHintText;
	private EditText passwordInputField;
	private String passwordHint;
	private EditText emailField;
	private View emailLayout;
	private View passwordLayout;
	private TextView titleText;
	private EditTextBoldCursor inputField;
	private TextView skipText;
	private TextView emailInfoText;
	private PasswordSetupView passwordSetView;
	private RecyclerListView recyclerView;
	private EmptyTextProgressView loadingView;
	private AlertDialog progressDialog;
	private ScrollView scrollView;
	private TwoStepAdapter adapter;
	/**
	 * Latest reply to GetPasswordRequest, shared by reference with subscreens opened from here. It
	 * is null until the first reply arrives and again after twoStepPasswordRemoved.
	 */
	private TLRPC.account_Password accountPassword;

	/**
	 * Row indices computed by updateViewState. The value -1 marks an absent row, so comparing it
	 * with an adapter position never matches.
	 */
	private int enabledRow;
	private int turnOffRow;
	private int setPasswordInfoRow;
	private int changePasswordRow;
	private int noPasswordRow;
	private int setRecoveryRow;
	private int changeRecoveryRow;
	private int abortRow;
	/**
	 * Number of rows the adapter reports once loading has finished.
	 */
	private int rowCount;
	private int unconfirmedEmailRow;
	private int pendingEmailRow;
	private int emailHeaderRow;
	/**
	 * Password captured by PasswordSetupView.validateInput. Steps 1 and 2 compare against it, and
	 * sendPasswordUpdate hashes it.
	 */
	private String newPassword;
	/**
	 * Hash of the current password, sent as current_password_hash. It starts empty, is filled by a
	 * successful check or by notification arguments, and is copied into subscreens.
	 */
	private byte[] passwordHash = new byte[]{};
	private String recoveryEmail;
	/**
	 * Subscreen step: 0 password panel, 1 re-enter password, 2 hint, 3 recovery email, 4 recovery
	 * code, 5 phone code. showStep switches the views and onNextClick dispatches on it.
	 */
	private int currentState;
	/**
	 * True while a non-silent GetPasswordRequest is pending. During that time the adapter reports
	 * zero rows so the loading view shows.
	 */
	private boolean requestInProgress;
	private boolean editingRecoveryEmail;
	private boolean hasUnconfirmedEmail;
	/**
	 * Hash returned with the SMS request and also kept in preferences. An empty value makes
	 * verifyPhoneCode refuse to send.
	 */
	private String phoneCodeHash = "";
	private View phoneCodeView;
	private TextView sentCodeText;
	private TextView resendTimeText;
	private SharedPreferences preferences;
	private SharedPreferences.Editor preferencesEditor;
	private EditText codeField;
	private TextView resendButton;
	/**
	 * Set by openClearPasswordScreen. After the phone code is accepted, true leads to the removal
	 * path through reloadPasswordInfo and false leads to the new-password panel.
	 */
	private boolean clearRequested;
	private Timer countdownTimer;
	/**
	 * Seconds left before resend is offered. It drops by one on each UI-thread tick posted by
	 * countdownTimer.
	 */
	private int resendCountdown;
	/**
	 * Server time in milliseconds at which the code was requested. It is persisted so that a
	 * reopened step 5 can resume the countdown.
	 */
	private long smsStartTime;
	private Runnable pendingRunnable;
	/**
	 * Code accepted by verifyPhoneCode and sent again by sendPasswordUpdate. In step 3, its
	 * presence chooses sendPasswordUpdate over sendRecoveryEmailUpdate.
	 */
	private String phoneCode;
	private View setupView;
	private TextView codeHintText;
	private FrameLayout rootLayout;
	/**
	 * Set when the list screen hears that a password was changed or an email is unconfirmed. The
	 * adapter then makes the change-password row visible.
	 */
	private boolean passwordChanged;
	private TwoStepVerificationFragment self;

	/**
	 * Optional receiver of a verified hash. When it is set, a successful check in mode 0 closes
	 * the fragment and hands the hash over instead of showing the list.
	 */
	private PasswordCallback delegate;

	/**
	 * Shared by the forgot-password link and skipText, so what it does depends on mode and
	 * currentState. Mode 0 starts recovery by email, step 4 explains trouble with the recovery
	 * code, and any other subscreen step offers to skip the recovery email.
	 */
	private View.OnClickListener forgotClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			if (mode == 0) {
				if (accountPassword.has_recovery) {
					showProgressDialog();
					final TLRPC.RecoveryInfoRequest req = new TLRPC.RecoveryInfoRequest();
					// Asks the server to start recovery. On success the reply's email_pattern is
					// shown in a dialog whose OK button opens a step-4 subscreen.
					getConnectionsManager().sendRequest(req, (response, error) ->
							AndroidUtilities.runOnUIThread(() -> {
								dismissProgressDialog();
								if (error == null) {
									final TLRPC.EmailPatternResponse resp = (TLRPC.EmailPatternResponse) response;
									AlertDialog.AlertDialogBuilder builder = new AlertDialog.AlertDialogBuilder(getParentActivity());
									builder.setMessage(LocaleController.formatString("RestoreEmailSent", R.string.RestoreEmailSent, resp.email_pattern));
									builder.setTitle(LocaleController.getString("AppName", R.string.AppName));
									builder.setPositiveButton(LocaleController.getString("OK", R.string.OK), (dialogInterface, i) -> {
										TwoStepVerificationFragment fragment = new TwoStepVerificationFragment(MODE_SUBSCREEN);
										fragment.accountPassword = accountPassword;
										// fragment.accountPassword is the same object as this
										// screen's accountPassword, so the pattern is written into
										// both.
										fragment.accountPassword.email_unconfirmed_pattern = resp.email_pattern;
										fragment.currentState = 4;
										presentFragment(fragment);
									});
									// The dialog can't be cancelled by touch or back, so OK is the
									// only way out of it.
									Dialog dialog = showDialog(builder.create());
									if (dialog != null) {
										dialog.setCanceledOnTouchOutside(false);
										dialog.setCancelable(false);
									}
								} else if (error.text.startsWith("FLOOD_WAIT")) {
									// Wait time taken from the FLOOD_WAIT error text. Below 60 it
									// is shown as seconds, otherwise as whole minutes; for
									// example, 150 gives 150 / 60 = 2 minutes.
									int time = Utilities.parseInt(error.text);
									String timeString;
									if (time < 60) {
										timeString = LocaleController.formatPluralString("Seconds", time);
									} else {
										timeString = LocaleController.formatPluralString("Minutes", time / 60);
									}
									showAlert(LocaleController.getString("AppName", R.string.AppName), LocaleController.formatString("FloodWaitTime", R.string.FloodWaitTime, timeString));
								} else {
									showAlert(LocaleController.getString("AppName", R.string.AppName), error.text);
								}
							}), 10);
				} else {
					showAlert(LocaleController.getString("RestorePasswordNoEmailTitle", R.string.RestorePasswordNoEmailTitle), LocaleController.getString("RestorePasswordNoEmailText1", R.string.RestorePasswordNoEmailText1));
				}
			} else if (currentState == 4) {
				showAlert(LocaleController.getString("RestorePasswordNoEmailTitle", R.string.RestorePasswordNoEmailTitle), LocaleController.getString("RestoreEmailTroubleText", R.string.RestoreEmailTroubleText));
			} else {
				AlertDialog.AlertDialogBuilder builder = new AlertDialog.AlertDialogBuilder(getParentActivity());
				builder.setMessage(LocaleController.getString("YourEmailSkipWarningText", R.string.YourEmailSkipWarningText));
				builder.setTitle("");
				builder.setPositiveButton(LocaleController.getString("YourEmailSkip", R.string.YourEmailSkip), (dialogInterface, i) -> {
					// Skipping sends the pending password settings with no email, because
					// sendPasswordUpdate adds an email only when recoveryEmail is non-empty.
					recoveryEmail = "";
					sendPasswordUpdate(false);
				});
				builder.setNegativeButton(LocaleController.getString("Cancel", R.string.Cancel), null);
				showDialog(builder.create());
			}
		}
	};

	/**
	 * Mode 0 starts loading the password state as soon as the object is built, before any view
	 * exists. Because of that, the reply handler guards against views that are not there yet.
	 */
	public TwoStepVerificationFragment(int type) {
		super();
		mode = type;
		if (mode == 0 || clearRequested) {
			loadPasswordInfo(false);
		}
	}

	/**
	 * Shows the keyboard on codeField, but only once setupView exists and is not on screen.
	 * createView schedules this 350 ms after building, unless the step is 4.
	 */
	private void focusCodeField() {
		if (setupView != null && setupView.getVisibility() != View.VISIBLE) {
			codeField.requestFocus();
			AndroidUtilities.showKeyboard(codeField);
		}
	}

	/**
	 * The editor actions NEXT and DONE act like the Next menu item. Returning false leaves every
	 * other action to the default handling.
	 */
	private boolean handleEditorAction(TextView textView, int i, KeyEvent keyEvent) {
		if (i == EditorInfo.IME_ACTION_NEXT || i == EditorInfo.IME_ACTION_DONE) {
			onNextClick();
			return true;
		}

		return false;
	}

	private void onResendCodeClick(View view) {
		requestSmsCode();
	}

	private void onSetAdditionalPasswordClick(View view) {
		openClearPasswordScreen(false);
	}

	private void onSendCodeClick(View view) {
		requestSmsCode();
	}

	/**
	 * Row taps are ignored while setupView covers the list. The first check stands apart from the
	 * chain and opens the setup panel for the no-password row. Change-password opens a phone-code
	 * subscreen, the two recovery rows open the email editor, and turn-off or abort ask for
	 * confirmation first.
	 */
	private void onRowClick(View view, final int position) {
		if (setupView.getVisibility() == View.VISIBLE) {
			return;
		}
		if (position == noPasswordRow) {
			openPasswordSetup();
		}
		if (position == changePasswordRow) {
			openClearPasswordScreen(false);
		} else if (position == setRecoveryRow || position == changeRecoveryRow) {
			openRecoveryEmailEditor();
		} else if (position == turnOffRow || position == abortRow) {
			showCancelSetupDialog();
		}
	}

	/**
	 * Confirming removal opens the phone-code subscreen with clearRequested set, so the removal
	 * request goes out only after the code is accepted.
	 */
	private void onCancelSetupConfirmed(final DialogInterface dialogInterface, final int i) {
		openClearPasswordScreen(true);
	}

	/**
	 * Reply to reloadPasswordInfo. hasPassword is computed before accountPassword is replaced, so
	 * it reflects the object held before this reply. On success it calls sendPasswordUpdate(true),
	 * which ends the removal flow after the phone code has been accepted.
	 */
	private void onPasswordInfoResponse(final boolean silent, final TLObject response, final TLRPC.RpcError error) {
		AndroidUtilities.runOnUIThread(() -> {
			requestInProgress = false;
			if (error == null) {
				try {
					if (!silent) {
						hasPassword = accountPassword != null || response instanceof TLRPC.EmptyPassword;
					}
					accountPassword = (TLRPC.account_Password) response;
					// A non-empty unconfirmed pattern marks an email still waiting for
					// confirmation; updateViewState and sendPasswordUpdate branch on this flag.
					hasUnconfirmedEmail = accountPassword.email_unconfirmed_pattern.length() > 0;
				} catch (Exception e) {
					e.printStackTrace();
				}
				sendPasswordUpdate(true);
			}
		});
	}

	/**
	 * Reply to loadPasswordInfo. Besides storing the state, it lengthens new_salt, shows setupView
	 * when there is no current_salt, and rebuilds the rows. Any exception is caught, and the
	 * handler then hides setupView if it exists.
	 */
	private void onPasswordSaltResponse(final boolean silent, final TLObject response, final TLRPC.RpcError error) {
		AndroidUtilities.runOnUIThread(() -> {
			requestInProgress = false;
			if (error == null) {
				try {
					if (!silent) {
						hasPassword = accountPassword != null || response instanceof TLRPC.EmptyPassword;
					}
					accountPassword = (TLRPC.account_Password) response;
					hasUnconfirmedEmail = accountPassword.email_unconfirmed_pattern.length() > 0;
					// the server salt gets 8 random bytes appended
					final byte[] new_salt = new byte[accountPassword.new_salt.length + 8];
					// nextBytes fills the whole array, and arraycopy then overwrites its front
					// with the server salt. An 8-byte server salt, for example, gives 16 bytes
					// whose last 8 are random; this array becomes the salt hashed into any new
					// password.
					Utilities.random.nextBytes(new_salt);
					System.arraycopy(accountPassword.new_salt, 0, new_salt, 0, accountPassword.new_salt.length);
					accountPassword.new_salt = new_salt;
					setupView.setVisibility(accountPassword.current_salt != null ? View.GONE : View.VISIBLE);
					updateViewState();
				} catch (Exception e) {
					e.printStackTrace();
					if (setupView != null) {
						setupView.setVisibility(View.GONE);
					}
				}
			}
		});
	}

	/**
	 * Focuses inputField and raises the keyboard. onTransitionOpened schedules it 200 ms after a
	 * subscreen opens.
	 */
	private void focusInputField() {
		if (inputField != null) {
			inputField.requestFocus();
			AndroidUtilities.showKeyboard(inputField);
		}
	}

	/**
	 * Closes this screen from the bind-phone guide's dialog callback.
	 */
	private void onExitDialogConfirm(final DialogInterface dialogInterface, int i) {
		finishFragment();
	}

	/**
	 * Reply to the current-password check. The error branch reads error.text, so it expects an
	 * error object whenever the response is missing. On success the sent hash becomes passwordHash
	 * and hasPassword turns true. Then either the delegate gets the hash after the fragment
	 * finishes, or updateViewState swaps the password form for the row list.
	 */
	private void onPasswordCheckResponse(final TLRPC.CheckPasswordRequest request, final TLObject response, final TLRPC.RpcError error) {
		AndroidUtilities.runOnUIThread(() -> {
			dismissProgressDialog();
			if (response == null || error != null) {
				if (error.text.equals("PASSWORD_HASH_INVALID")) {
					showAlert(LocaleController.getString("AppName", R.string.AppName), error.text);
				} else if (error.text.equals("INVALID_PASSWORD")) {
					showAlert(null, LocaleController.getString("InvalidPasswordText", R.string.InvalidPasswordText));
				} else if (error.text.startsWith("FLOOD_WAIT")) {
					int time = Utilities.parseInt(error.text);
					String timeString;
					if (time < 60) {
						timeString = LocaleController.formatPluralString("Seconds", time);
					} else {
						timeString = LocaleController.formatPluralString("Minutes", time / 60);
					}
					showAlert(LocaleController.getString("AppName", R.string.AppName), LocaleController.formatString("FloodWaitTime", R.string.FloodWaitTime, timeString));
				} else {
					showAlert(LocaleController.getString("AppName", R.string.AppName), error.text);
				}
			} else {
				passwordHash = request.current_password_hash;
				hasPassword = true;
				AndroidUtilities.hideKeyboard(inputField);
				if (delegate != null) {
					finishFragment();
					delegate.onPasswordVerified(passwordHash);
				} else {
					updateViewState();
				}
			}
		});
	}

	/**
	 * Toast shown when the re-entered password differs from the first entry.
	 */
	private void showPasswordMismatch() {
		ToastHelper.show("PasswordDoNotMatch", R.string.PasswordDoNotMatch, getParentActivity(), 0);
	}

	/**
	 * OK on the password-reset dialog. It hides the code view, posts twoStepPasswordChanged with
	 * no hash argument so the list screen keeps its passwordHash, and closes.
	 */
	private void onPasswordResetConfirm(DialogInterface dialog, int which) {
		phoneCodeView.setVisibility(View.GONE);
		getNotificationCenter().postNotificationName(NotificationCenter.twoStepPasswordChanged);
		finishFragment();
	}

	/**
	 * Reply to the recovery-code check from step 4. Success shows a confirmation that can't be
	 * cancelled. An invalid code vibrates, clears inputField and shakes the title. Flood errors
	 * show a wait time, and any other error shows its raw text.
	 */
	private void onRecoveryCodeResponse(final TLObject response, final TLRPC.RpcError error) {
		AndroidUtilities.runOnUIThread(() -> {
			if (response != null && error == null) {
				AlertDialog.AlertDialogBuilder builder = new AlertDialog.AlertDialogBuilder(getParentActivity());
				builder.setPositiveButton(LocaleController.getString("OK", R.string.OK), (dialogInterface, i) -> onPasswordResetConfirm(dialogInterface, i));
				builder.setMessage(LocaleController.getString("PasswordReset", R.string.PasswordReset));
				Dialog dialog = showDialog(builder.create());
				if (dialog != null) {
					dialog.setCanceledOnTouchOutside(false);
					dialog.setCancelable(false);
				}
			} else {
				if (error.text.startsWith("CODE_INVALID") || error.text.equals("PHONE_CODE_INVALID")) {
					showErrorFeedback(true);
				} else if (error.text.startsWith("FLOOD_WAIT")) {
					int time = Utilities.parseInt(error.text);
					String timeString;
					if (time < 60) {
						timeString = LocaleController.formatPluralString("Seconds", time);
					} else {
						timeString = LocaleController.formatPluralString("Minutes", time / 60);
					}
					showAlert(LocaleController.getString("AppName", R.string.AppName), LocaleController.formatString("FloodWaitTime", R.string.FloodWaitTime, timeString));
				} else {
					showAlert(LocaleController.getString("AppName", R.string.AppName), error.text);
				}
			}
		});
	}

	/**
	 * Runs on the UI thread. Success keeps phone_code_hash in memory and in preferences along with
	 * the request time, shows the hint, and starts a 60-second countdown. SMS_FLOOD gets a
	 * localized message; any other error shows its raw text.
	 */
	private void handleSmsCodeResponse(final TLRPC.RpcError error, final TLObject response) {
		if (error == null && response != null) {
			TLRPC.NearbyObjectFactory res = (TLRPC.NearbyObjectFactory) response;
			phoneCodeHash = res.phone_code_hash;
			preferencesEditor = preferences.edit();
			preferencesEditor.putString("phoneCodeHash", phoneCodeHash);
			codeHintText.setVisibility(View.VISIBLE);
			// Stored in milliseconds; restoreSmsTimer subtracts it from the current server time to
			// resume the countdown.
			smsStartTime = getConnectionsManager().getCurrentTime() * 1000L;
			resendCountdown = 60;
			preferencesEditor.putLong("smsStartTime", smsStartTime);
			preferencesEditor.apply();
			startResendTimer();
		} else if (error != null) {
			if (error.text.equals("SMS_FLOOD")) {
				showAlert(LocaleController.getString("AppName", R.string.AppName), LocaleController.getString("FloodWait", R.string.FloodWait));
			} else {
				showAlert(LocaleController.getString("AppName", R.string.AppName), error.text);
			}
		}
	}

	private void onSmsCodeResponse(TLObject response, TLRPC.RpcError error) {
		AndroidUtilities.runOnUIThread(() -> handleSmsCodeResponse(error, response));
	}

	/**
	 * OK after a new password was saved. It broadcasts the new hash so the list screen can adopt
	 * it, then closes.
	 */
	private void onPasswordSetConfirm(TlTypes.PhoneCodeVerification req, DialogInterface dialog, int which) {
		getNotificationCenter().postNotificationName(NotificationCenter.twoStepPasswordChanged, new Object[]{req.new_settings.new_password_hash});
		finishFragment();
	}

	/**
	 * OK after the server says the email still needs confirming. The list screen receives the new
	 * hash through twoStepEmailUnconfirmed and reloads.
	 */
	private void onEmailConfirmConfirm(TlTypes.PhoneCodeVerification req, DialogInterface dialog, int which) {
		getNotificationCenter().postNotificationName(NotificationCenter.twoStepEmailUnconfirmed, new Object[]{req.new_settings.new_password_hash});
		finishFragment();
	}

	/**
	 * Reply to sendPasswordUpdate. For a clear, success broadcasts the removal, sets two-step
	 * state 0 and closes. For a set, success sets state 1 and shows a dialog that can't be
	 * cancelled, whose OK broadcasts the new hash. EMAIL_UNCONFIRMED gets its own dialog, known
	 * codes get localized messages, and the rest show raw text.
	 */
	private void onUpdatePasswordResponse(final boolean clear, final TlTypes.PhoneCodeVerification req, final TLObject response, final TLRPC.RpcError error) {
		AndroidUtilities.runOnUIThread(() -> {
			dismissProgressDialog();
			if (error == null && response instanceof TLRPC.BoolSuccess) {
				if (clear) {
					getNotificationCenter().postNotificationName(NotificationCenter.twoStepPasswordRemoved);
					getAccountConfig().setTwoStepState(0);
					finishFragment();
				} else {
					getAccountConfig().setTwoStepState(1);
					if (getParentActivity() == null) {
						return;
					}
					AlertDialog.AlertDialogBuilder builder = new AlertDialog.AlertDialogBuilder(getParentActivity());
					builder.setPositiveButton(LocaleController.getString("OK", R.string.OK), (dialogInterface, i) -> onPasswordSetConfirm(req, dialogInterface, i));
					// EmptyPassword gets the first-password text and any other password object the
					// changed-password text. If accountPassword is null, no message is set.
					if (accountPassword != null && accountPassword instanceof TLRPC.EmptyPassword) {
						builder.setMessage(LocaleController.getString("YourPasswordSuccessText", R.string.YourPasswordSuccessText));
					} else if (accountPassword != null) {
						builder.setMessage(LocaleController.getString("YourPasswordChangedSuccessText", R.string.YourPasswordChangedSuccessText));
					}
					Dialog dialog = showDialog(builder.create());
					if (dialog != null) {
						dialog.setCanceledOnTouchOutside(false);
						dialog.setCancelable(false);
					}
				}
			} else if (error != null) {
				if (error.text.equals("EMAIL_UNCONFIRMED")) {
					AlertDialog.AlertDialogBuilder builder = new AlertDialog.AlertDialogBuilder(getParentActivity());
					builder.setPositiveButton(LocaleController.getString("OK", R.string.OK), (dialogInterface, i) -> onEmailConfirmConfirm(req, dialogInterface, i));
					builder.setMessage(LocaleController.getString("YourEmailAlmostThereText", R.string.YourEmailAlmostThereText));
					builder.setTitle(LocaleController.getString("YourEmailAlmostThere", R.string.YourEmailAlmostThere));
					Dialog dialog = showDialog(builder.create());
					if (dialog != null) {
						dialog.setCanceledOnTouchOutside(false);
						dialog.setCancelable(false);
					}
				} else {
					if (error.text.equals("EMAIL_INVALID")) {
						showAlert(LocaleController.getString("AppName", R.string.AppName), LocaleController.getString("PasswordEmailInvalid", R.string.PasswordEmailInvalid));
					} else if (error.text.startsWith("FLOOD_WAIT")) {
						int time = Utilities.parseInt(error.text);
						String timeString;
						if (time < 60) {
							timeString = LocaleController.formatPluralString("Seconds", time);
						} else {
							timeString = LocaleController.formatPluralString("Minutes", time / 60);
						}
						showAlert(LocaleController.getString("AppName", R.string.AppName), LocaleController.formatString("FloodWaitTime", R.string.FloodWaitTime, timeString));
					} else if (error.text.equals("EMAIL_PATTERN_INVALID")) {
						showAlert(LocaleController.getString("AppName", R.string.AppName), LocaleController.getString("EmailInvalid", R.string.EmailInvalid));
					} else if (error.text.equals("PHONE_CODE_EXPIRED")) {
						showAlert(LocaleController.getString("AppName", R.string.AppName), LocaleController.getString("verifyCodeExpired", R.string.verifyCodeExpired));
					} else {
						showAlert(LocaleController.getString("AppName", R.string.AppName), error.text);
					}
				}
			}
		});
	}

	/**
	 * Broadcasts the current hash unchanged, because this request only touched the email.
	 */
	private void onRecoveryEmailConfirm(final TLRPC.EmailPasswordUpdateRequest req, final DialogInterface dialog, final int which) {
		getNotificationCenter().postNotificationName(NotificationCenter.twoStepPasswordChanged, new Object[]{req.current_password_hash});
		finishFragment();
	}

	private void onRecoveryEmailOk(TLRPC.EmailPasswordUpdateRequest req, final DialogInterface dialog, final int which) {
		getNotificationCenter().postNotificationName(NotificationCenter.twoStepEmailUnconfirmed, new Object[]{req.current_password_hash});
		finishFragment();
	}

	/**
	 * Reply to sendRecoveryEmailUpdate. It mirrors onUpdatePasswordResponse, except that it writes
	 * nothing to the two-step state and its dialog texts speak of the email.
	 */
	private void onRecoveryEmailResponse(final TLRPC.EmailPasswordUpdateRequest req, final TLObject response, final TLRPC.RpcError error) {
		AndroidUtilities.runOnUIThread(() -> {
			dismissProgressDialog();
			if (error == null && response instanceof TLRPC.BoolSuccess) {
				if (getParentActivity() == null) {
					return;
				}
				AlertDialog.AlertDialogBuilder builder = new AlertDialog.AlertDialogBuilder(getParentActivity());
				builder.setPositiveButton(LocaleController.getString("OK", R.string.OK), (dialogInterface, i) -> onRecoveryEmailConfirm(req, dialogInterface, i));
				if (accountPassword != null && accountPassword instanceof TLRPC.EmptyPassword) {
					builder.setMessage(LocaleController.getString("YourPasswordSuccessText", R.string.YourPasswordSuccessText));
				} else if (accountPassword != null) {
					builder.setMessage(LocaleController.getString("TwoStepEmailSendSuccess", R.string.TwoStepEmailSendSuccess));
				}
				Dialog dialog = showDialog(builder.create());
				if (dialog != null) {
					dialog.setCanceledOnTouchOutside(false);
					dialog.setCancelable(false);
				}
			} else if (error != null) {
				if (error.text.equals("EMAIL_UNCONFIRMED")) {
					AlertDialog.AlertDialogBuilder builder = new AlertDialog.AlertDialogBuilder(getParentActivity());
					builder.setPositiveButton(LocaleController.getString("OK", R.string.OK), (dialogInterface, i) -> onRecoveryEmailOk(req, dialogInterface, i));
					builder.setMessage(LocaleController.getString("YourEmailAlmostThereText", R.string.YourEmailAlmostThereText));
					builder.setTitle(LocaleController.getString("YourEmailAlmostThere", R.string.YourEmailAlmostThere));
					Dialog dialog = showDialog(builder.create());
					if (dialog != null) {
						dialog.setCanceledOnTouchOutside(false);
						dialog.setCancelable(false);
					}
				} else {
					if (error.text.equals("EMAIL_INVALID")) {
						showAlert(LocaleController.getString("AppName", R.string.AppName), LocaleController.getString("PasswordEmailInvalid", R.string.PasswordEmailInvalid));
					} else if (error.text.startsWith("FLOOD_WAIT")) {
						int time = Utilities.parseInt(error.text);
						String timeString;
						if (time < 60) {
							timeString = LocaleController.formatPluralString("Seconds", time);
						} else {
							timeString = LocaleController.formatPluralString("Minutes", time / 60);
						}
						showAlert(LocaleController.getString("AppName", R.string.AppName), LocaleController.formatString("FloodWaitTime", R.string.FloodWaitTime, timeString));
					} else if (error.text.equals("EMAIL_PATTERN_INVALID")) {
						showAlert(LocaleController.getString("AppName", R.string.AppName), LocaleController.getString("EmailInvalid", R.string.EmailInvalid));
					} else if (error.text.equals("PHONE_CODE_EXPIRED")) {
						showAlert(LocaleController.getString("AppName", R.string.AppName), LocaleController.getString("verifyCodeExpired", R.string.verifyCodeExpired));
					} else {
						showAlert(LocaleController.getString("AppName", R.string.AppName), error.text);
					}
				}
			}
		});
	}

	/**
	 * Hides the keyboard from the code view and moves focus to emailField. showStep(3) calls this
	 * after a 200 ms delay so the email layout is already visible.
	 */
	private void focusEmailField() {
		if (codeField != null) {
			AndroidUtilities.hideKeyboard(phoneCodeView);
		}
		if (emailField != null) {
			emailField.requestFocus();
			AndroidUtilities.showKeyboard(emailField);
		}
	}

	/**
	 * Sends the same request as loadPasswordInfo; only the reply handler differs. This one
	 * continues with sendPasswordUpdate(true). A non-silent call marks the load as in progress and
	 * refreshes the adapter so the list empties.
	 */
	private void reloadPasswordInfo(final boolean silent) {
		if (!silent) {
			requestInProgress = true;
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
		}
		TLRPC.GetPasswordRequest req = new TLRPC.GetPasswordRequest();
		getConnectionsManager().sendRequest(req, (response, error) -> onPasswordInfoResponse(silent, response, error), 10);
	}

	/**
	 * Used by the constructor and by the notification handler. Its reply goes to
	 * onPasswordSaltResponse, which pads the salt and refreshes the rows.
	 */
	private void loadPasswordInfo(final boolean silent) {
		if (!silent) {
			requestInProgress = true;
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
		}
		TLRPC.GetPasswordRequest req = new TLRPC.GetPasswordRequest();
		getConnectionsManager().sendRequest(req, (response, error) -> onPasswordSaltResponse(silent, response, error), 10);
	}

	/**
	 * A failed dismiss is logged and the field is cleared anyway, so a later showProgressDialog
	 * can create a new dialog.
	 */
	private void dismissProgressDialog() {
		if (progressDialog == null) {
			return;
		}
		try {
			progressDialog.dismiss();
		} catch (Exception e) {
			FileLog.e(e);
		}
		progressDialog = null;
	}

	/**
	 * Does nothing when there is no live activity or a dialog is already up, so overlapping calls
	 * share one dialog and a single dismiss closes it.
	 */
	private void showProgressDialog() {
		if (getParentActivity() == null || getParentActivity().isFinishing()) {
			return;
		}
		if (progressDialog != null) {
			return;
		}
		progressDialog = new AlertDialog(getParentActivity(), 1);
		progressDialog.setMessage(LocaleController.getString("Loading", R.string.Loading));
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setCancelable(false);
		progressDialog.show();
	}

	/**
	 * Vibrates for 200 ms, optionally clears inputField, and shakes titleText. It does nothing
	 * when there is no activity.
	 */
	private void showErrorFeedback(boolean clearText) {
		if (getParentActivity() == null) {
			return;
		}
		Vibrator v = (Vibrator) getParentActivity().getSystemService(Context.VIBRATOR_SERVICE);
		if (v != null) {
			v.vibrate(200);
		}
		if (clearText) {
			inputField.setText("");
		}
		AndroidUtilities.shakeView(titleText, 2, 0);
	}

	/**
	 * Next action for every screen. Mode 0 only acts while the current-password form is shown.
	 * Mode 1 dispatches on currentState and either moves to another step or sends a request.
	 */
	private void onNextClick() {
		if (mode == 0) {
			if (!hasPassword) {
				String oldPassword = passwordInputField.getText().toString();
				// An empty password is refused locally, with error feedback and no request.
				if (oldPassword.length() == 0) {
					showErrorFeedback(false);
					return;
				}
				byte[] oldPasswordBytes = null;
				try {
					oldPasswordBytes = oldPassword.getBytes("UTF-8");
				} catch (Exception e) {
					FileLog.e(e);
				}

				showProgressDialog();

				// salt + password + salt
				byte[] hash = null;
				if (oldPasswordBytes != null) {
					// Example: an 8-byte current_salt and the password abc (3 UTF-8 bytes) give a
					// 19-byte array. It holds the salt at 0 to 7, the password at 8 to 10 and the
					// salt again at 11 to 18, and its SHA-256 is sent.
					hash = new byte[accountPassword.current_salt.length * 2 + oldPasswordBytes.length];
					System.arraycopy(accountPassword.current_salt, 0, hash, 0, accountPassword.current_salt.length);
					System.arraycopy(oldPasswordBytes, 0, hash, accountPassword.current_salt.length, oldPasswordBytes.length);
					System.arraycopy(accountPassword.current_salt, 0, hash, hash.length - accountPassword.current_salt.length, accountPassword.current_salt.length);
				}

				final TLRPC.CheckPasswordRequest req = new TLRPC.CheckPasswordRequest();
				// If UTF-8 encoding failed, hash stays null and the request goes out without a
				// current_password_hash.
				if (hash != null) {
					req.current_password_hash = Utilities.computeSHA256(hash, 0, hash.length);
				}

				getConnectionsManager().sendRequest(req, (response, error) -> onPasswordCheckResponse(req, response, error), 10);
			}
		} else if (mode == 1) {
			if (currentState == 0) {
				// validateInput stores newPassword and passwordHint and shows its own errors. On
				// success the panel hides. The flow then goes to the email step when no recovery
				// email exists; otherwise the password is saved with no email field.
				if (passwordSetView.validateInput()) {
					passwordSetView.hide();
					if (!accountPassword.has_recovery) {
						showStep(3);
					} else {
						recoveryEmail = "";
						sendPasswordUpdate(false);
					}
				}
			} else if (currentState == 1) {
				// A mismatch posts the toast, clears the field and stays on this step.
				if (!newPassword.equals(inputField.getText().toString())) {
					try {
						AndroidUtilities.runOnUIThread(() -> showPasswordMismatch());
					} catch (Exception e) {
						FileLog.e(e);
					}
					showErrorFeedback(true);
					return;
				}
				showStep(2);
			} else if (currentState == 2) {
				passwordHint = inputField.getText().toString();
				// The hint may not equal the password when case is ignored; for example, the hint
				// Secret with the password secret is refused.
				if (passwordHint.toLowerCase().equals(newPassword.toLowerCase())) {
					try {
						Toast.makeText(getParentActivity(), LocaleController.getString("PasswordAsHintError", R.string.PasswordAsHintError), Toast.LENGTH_SHORT).show();
					} catch (Exception e) {
						FileLog.e(e);
					}
					showErrorFeedback(false);
					return;
				}
				if (!accountPassword.has_recovery) {
					showStep(3);
				} else {
					recoveryEmail = "";
					sendPasswordUpdate(false);
				}
			} else if (currentState == 5) {
				// The Next menu item sends step 5 to verifyPhoneCode instead, so this branch is
				// reached only through other callers, and it moves to the email step.
				showStep(3);
			} else if (currentState == 3) {
				recoveryEmail = emailField.getText().toString();
				// isValidEmail only checks the address's shape. A bad address gets error feedback
				// and no request.
				if (!isValidEmail(recoveryEmail)) {
					showErrorFeedback(false);
					return;
				}
				// phoneCode is set only by verifyPhoneCode, so in the step-5 flow the email goes
				// out together with the new password. The editor from openRecoveryEmailEditor has
				// no code and sends an email-only update.
				if (phoneCode != null) {
					sendPasswordUpdate(false);
				} else {
					sendRecoveryEmailUpdate();
				}
			} else if (currentState == 4) {
				// Step 4 sends the emailed recovery code exactly as typed. An empty field is
				// refused locally.
				String code = inputField.getText().toString();
				if (code.length() == 0) {
					showErrorFeedback(false);
					return;
				}
				final TLRPC.CheckRecoveryCodeRequest req = new TLRPC.CheckRecoveryCodeRequest();
				req.code = code;
				getConnectionsManager().sendRequest(req, (response, error) -> onRecoveryCodeResponse(response, error), 10);
			}
		}
	}

	/**
	 * Enables and focuses codeField before sending, so the user can type while the SMS is on its
	 * way. handleSmsCodeResponse handles the reply on the UI thread.
	 */
	private void requestSmsCode() {
		codeField.setEnabled(true);
		codeField.requestFocus();
		AndroidUtilities.showKeyboard(codeField);
		final TlTypes.NearbyCheckRequest check = new TlTypes.NearbyCheckRequest();
		getConnectionsManager().sendDirectRequest(check, (response, error) -> onSmsCodeResponse(response, error));
	}

	/**
	 * Builds one request for both saving and clearing, always carrying passwordHash, phoneCode and
	 * phoneCodeHash. A clear blanks only the email when there is no password and the email is
	 * unconfirmed; otherwise it blanks hint, hash, salt and email. A save adds the password fields
	 * only for a non-empty newPassword and the email only for a non-empty recoveryEmail.
	 */
	private void sendPasswordUpdate(final boolean clear) {
		final TlTypes.PhoneCodeVerification req = new TlTypes.PhoneCodeVerification();
		// This request sets flag value 2, while verifyPhoneCode sets value 1 on the same request
		// type.
		req.flags |= 2;
		req.current_password_hash = passwordHash;
		req.new_settings = new TLRPC.PasswordSettings();
		req.phone_code = phoneCode;
		req.phone_code_hash = phoneCodeHash;
		if (clear) {
			if (hasUnconfirmedEmail && (accountPassword instanceof TLRPC.EmptyPassword)) {
				req.new_settings.flags |= 2;
				req.new_settings.email = "";
				req.current_password_hash = new byte[0];
			} else {
				// In new_settings, value 1 goes with hint, hash and salt and value 2 goes with
				// email, both here and in the save branch.
				req.new_settings.flags |= 1;
				req.new_settings.flags |= 2;
				req.new_settings.hint = "";
				req.new_settings.new_password_hash = new byte[0];
				req.new_settings.new_salt = new byte[0];
				req.new_settings.email = "";
			}
		} else {
			if (newPassword != null && newPassword.length() > 0) {
				byte[] oldPasswordBytes = null;
				try {
					oldPasswordBytes = newPassword.getBytes("UTF-8");
				} catch (Exception e) {
					FileLog.e(e);
				}
				// accountPassword.new_salt is the lengthened salt from onPasswordSaltResponse. It
				// is both mixed into the hash and sent as new_salt, so the server receives the
				// same bytes that were hashed here.
				byte[] new_salt = accountPassword.new_salt;
				byte[] hash = null;
				if (oldPasswordBytes != null) {
					hash = new byte[new_salt.length * 2 + oldPasswordBytes.length];
				}

				if (hash != null) {
					// salt + password + salt
					System.arraycopy(new_salt, 0, hash, 0, new_salt.length);
					System.arraycopy(oldPasswordBytes, 0, hash, new_salt.length, oldPasswordBytes.length);
					System.arraycopy(new_salt, 0, hash, hash.length - new_salt.length, new_salt.length);

					req.new_settings.flags |= 1;
					req.new_settings.hint = passwordHint;
					req.new_settings.new_password_hash = Utilities.computeSHA256(hash, 0, hash.length);
					req.new_settings.new_salt = new_salt;
				}
			}

			// Save callers set recoveryEmail first, to an empty string when no email should be
			// sent. The address is trimmed before sending.
			if (recoveryEmail.length() > 0) {
				req.new_settings.flags |= 2;
				req.new_settings.email = recoveryEmail.trim();
			}
		}
		showProgressDialog();
		getConnectionsManager().sendRequest(req, (response, error) -> onUpdatePasswordResponse(clear, req, response, error), 10);
	}

	/**
	 * Email-only update for the editor opened from the list. It carries the current hash but no
	 * phone code and no password fields.
	 */
	private void sendRecoveryEmailUpdate() {
		final TLRPC.EmailPasswordUpdateRequest req = new TLRPC.EmailPasswordUpdateRequest();
		req.current_password_hash = passwordHash;
		req.new_settings = new TLRPC.PasswordSettings();
		if (recoveryEmail.length() > 0) {
			req.new_settings.flags |= 2;
			req.new_settings.email = recoveryEmail.trim();
		}
		showProgressDialog();
		getConnectionsManager().sendRequest(req, (response, error) -> onRecoveryEmailResponse(req, response, error), 10);
	}

	/**
	 * Disabled means unclickable and grey; reading the grey colour needs an attached activity.
	 */
	private void setNextButtonEnabled(boolean enabled) {
		nextButton.setClickable(enabled);
		nextButton.setTextColor(enabled ? Theme.getColor("actionBarDefaultIcon") : getParentActivity().getResources().getColor(R.color.colorb2b2b2));
	}

	/**
	 * Switches the subscreen to a step and returns silently before createView has built the views.
	 * Each call hides setupView, the code view and both inflated layouts, and enables Next. It
	 * then applies the step's own setup and finally clears inputField.
	 */
	private void showStep(int step) {
		if (inputField == null) {
			return;
		}
		currentState = step;
		setupView.setVisibility(View.GONE);
		phoneCodeView.setVisibility(View.GONE);
		emailLayout.setVisibility(View.GONE);
		passwordLayout.setVisibility(View.GONE);
		setNextButtonEnabled(true);
		if (currentState == 0) {
			actionBar.setTitle(LocaleController.getString("YourPassword", R.string.YourPassword));
			emailInfoText.setVisibility(View.INVISIBLE);
			skipText.setVisibility(View.INVISIBLE);
			passwordSetView.show2();
		} else if (currentState == 1) {
			actionBar.setTitle(LocaleController.getString("YourPassword", R.string.YourPassword));
			titleText.setText(LocaleController.getString("PleaseReEnterPassword", R.string.PleaseReEnterPassword));

			titleText.setVisibility(View.VISIBLE);
			inputField.setVisibility(View.VISIBLE);
			inputField.setImeOptions(EditorInfo.IME_ACTION_NEXT);
			inputField.requestFocus();
			// The re-entry field is capped at 18 characters; the hint step below allows 40.
			inputField.setFilters(new InputFilter.LengthFilter[]{new InputFilter.LengthFilter(18)});
			inputField.setHint(LocaleController.getString("PasswordMax", R.string.PasswordMax));
			inputField.setTransformationMethod(PasswordTransformationMethod.getInstance());

			emailInfoText.setVisibility(View.INVISIBLE);
			skipText.setVisibility(View.INVISIBLE);
		} else if (currentState == 2) {
			actionBar.setTitle(LocaleController.getString("PasswordHint", R.string.PasswordHint));
			titleText.setText(LocaleController.getString("PasswordHintText", R.string.PasswordHintText));
			inputField.setImeOptions(EditorInfo.IME_ACTION_NEXT);
			inputField.setTransformationMethod(null);
			inputField.setFilters(new InputFilter.LengthFilter[]{new InputFilter.LengthFilter(40)});
			inputField.setHint(LocaleController.getString("HintMax", R.string.HintMax));
			emailInfoText.setVisibility(View.INVISIBLE);
			skipText.setVisibility(View.INVISIBLE);
		} else if (currentState == 3) {
			actionBar.setTitle(LocaleController.getString("RecoveryEmail", R.string.RecoveryEmail));
			// Step 3 hides the generic title and input and shows the email layout. skipText stays
			// invisible while editingRecoveryEmail is set, and Next stays disabled until
			// emailField's watcher sees text.
			titleText.setVisibility(View.GONE);
			emailInfoText.setVisibility(View.GONE);
			inputField.setVisibility(View.GONE);

			titleText.setText(LocaleController.getString("YourEmail", R.string.YourEmail));
			emailInfoText.setVisibility(View.VISIBLE);

			skipText.setVisibility(editingRecoveryEmail ? View.INVISIBLE : View.VISIBLE);
			emailLayout.setVisibility(View.VISIBLE);
			emailLayout.setFocusable(true);
			emailLayout.setFocusableInTouchMode(true);
			setNextButtonEnabled(false);
			AndroidUtilities.runOnUIThreadDelayed(() -> focusEmailField(), 200);
		} else if (currentState == 5) {
			// Step 5 shows the phone-code view, keeps Next disabled until codeField has text, and
			// resumes any countdown from preferences.
			actionBar.setTitle(LocaleController.getString("Code", R.string.Code));
			setNextButtonEnabled(false);
			titleText.setVisibility(View.GONE);
			inputField.setVisibility(View.GONE);
			skipText.setVisibility(View.GONE);
			phoneCodeView.setVisibility(View.VISIBLE);
			codeField.setEnabled(true);
			restoreSmsTimer();
		} else if (currentState == 4) {
			actionBar.setTitle(LocaleController.getString("PasswordRecovery", R.string.PasswordRecovery));
			titleText.setText(LocaleController.getString("PasswordCode", R.string.PasswordCode));
			emailInfoText.setText(LocaleController.getString("RestoreEmailSentInfo", R.string.RestoreEmailSentInfo));
			// accountPassword must be set here, because its email_unconfirmed_pattern fills the
			// trouble text.
			skipText.setText(LocaleController.formatString("RestoreEmailTrouble", R.string.RestoreEmailTrouble, accountPassword.email_unconfirmed_pattern));

			inputField.setImeOptions(EditorInfo.IME_ACTION_DONE);
			inputField.setTransformationMethod(null);
			inputField.setInputType(InputType.TYPE_CLASS_PHONE);
			inputField.requestFocus();

			emailInfoText.setVisibility(View.VISIBLE);
			skipText.setVisibility(View.VISIBLE);
		}
		inputField.setText("");
	}

	/**
	 * Resumes the resend countdown from the stored request time. A code requested 20 s ago leaves
	 * 60 - 20 = 40 s and restarts the timer. One requested over 60 s ago resets the count to 60
	 * and removes the stored hash, so phoneCodeHash reads back empty. A missing time reads as 0,
	 * which counts as long ago.
	 */
	private void restoreSmsTimer() {
		smsStartTime = preferences.getLong("smsStartTime", 0);
		final long currentTime = getConnectionsManager().getCurrentTime() * 1000L;
		if (currentTime - smsStartTime > 60 * 1000L) {
			resendCountdown = 60;
			preferencesEditor = preferences.edit();
			preferencesEditor.remove("phoneCodeHash");
			preferencesEditor.apply();
		} else {
			resendCountdown = (int) (60 - (currentTime - smsStartTime) / 1000);
			startResendTimer();
		}
		phoneCodeHash = preferences.getString("phoneCodeHash", "");
	}

	/**
	 * Any failure while building or showing the dialog is logged and swallowed. An empty title is
	 * simply not set.
	 */
	private void showAlert(String title, String text) {
		try {
			AlertDialog.AlertDialogBuilder builder = new AlertDialog.AlertDialogBuilder(getParentActivity());
			builder.setPositiveButton(LocaleController.getString("OK", R.string.OK), null);
			if (!TextUtils.isEmpty(title)) {
				builder.setTitle(title);
			}
			builder.setMessage(text);
			showDialog(builder.create());
		} catch (Exception e) {
			e.printStackTrace();
			FileLog.log(e.getMessage());
		}
	}

	/**
	 * Called by the Next item in step 5, and automatically once codeField holds five or more
	 * characters. An empty code shows a toast, and a missing phoneCodeHash asks the user to
	 * request a code first. The code is kept in phoneCode because sendPasswordUpdate sends it
	 * again.
	 */
	private void verifyPhoneCode(String code) {
		if (!TextUtils.isEmpty(code)) {
			if (phoneCodeHash.equals("")) {
				showAlert(LocaleController.getString("AppName", R.string.AppName), LocaleController.getString("SentCodeFirst", R.string.SentCodeFirst));
				return;
			}
			phoneCode = code;
			final TlTypes.PhoneCodeVerification req = new TlTypes.PhoneCodeVerification();
			req.flags |= 1;
			req.phone_code = code;
			req.phone_code_hash = phoneCodeHash;

			getConnectionsManager().sendDirectRequest(req, (response, error) -> onSendCodeResponse(req, response, error));
		} else {
			ToastHelper.show("InvalidCode", R.string.InvalidCode, getParentActivity(), 0);
		}
	}

	/**
	 * Recomputes the row layout and which top-level view shows. EmptyPassword gives
	 * unconfirmed-email, abort and a header (3 rows), or no-password and info (2 rows).
	 * PasswordSetAccount gives change, turn-off, a recovery row and a status row (4 rows).
	 * hasPassword then picks the list with its loading view or the current-password form.
	 */
	private void updateViewState() {
		enabledRow = -1;
		turnOffRow = -1;
		setPasswordInfoRow = -1;
		changePasswordRow = -1;
		noPasswordRow = -1;
		setRecoveryRow = -1;
		changeRecoveryRow = -1;
		abortRow = -1;
		unconfirmedEmailRow = -1;
		pendingEmailRow = -1;
		emailHeaderRow = -1;
		rowCount = 0;
		if (!requestInProgress && accountPassword != null) {
			if (accountPassword instanceof TLRPC.EmptyPassword) {
				if (hasUnconfirmedEmail) {
					unconfirmedEmailRow = rowCount++;
					abortRow = rowCount++;
					emailHeaderRow = rowCount++;
				} else {
					noPasswordRow = rowCount++;
					setPasswordInfoRow = rowCount++;
				}
			} else if (accountPassword instanceof TLRPC.PasswordSetAccount) {
				changePasswordRow = rowCount++;
				turnOffRow = rowCount++;
				if (accountPassword.has_recovery) {
					changeRecoveryRow = rowCount++;
				} else {
					setRecoveryRow = rowCount++;
				}
				if (hasUnconfirmedEmail) {
					pendingEmailRow = rowCount++;
				} else {
					enabledRow = rowCount++;
				}
			}
		}
		// Views and the adapter are null before createView, which is why each one is checked
		// before use.
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
		if (hasPassword) {
			if (recyclerView != null) {
				recyclerView.setVisibility(View.VISIBLE);
				scrollView.setVisibility(View.INVISIBLE);
				loadingView.setVisibility(View.VISIBLE);
				recyclerView.setEmptyView(loadingView);
			}
			if (inputField != null) {
				nextButton.setVisibility(View.GONE);
				inputField.setVisibility(View.INVISIBLE);
				titleText.setVisibility(View.INVISIBLE);
				emailInfoText.setVisibility(View.INVISIBLE);
				skipText.setVisibility(View.INVISIBLE);
			}
		} else {
			if (recyclerView != null) {
				recyclerView.setEmptyView(null);
				recyclerView.setVisibility(View.INVISIBLE);
				scrollView.setVisibility(View.VISIBLE);
				loadingView.setVisibility(View.INVISIBLE);
			}

			if (inputField != null) {
				passwordLayout.setVisibility(View.VISIBLE);
				nextButton.setVisibility(View.VISIBLE);
				inputField.setVisibility(View.GONE);
				titleText.setVisibility(View.GONE);
				skipText.setVisibility(View.GONE);
				emailInfoText.setVisibility(View.INVISIBLE);
				// The hint from the server is shown when it is non-empty; otherwise the hint text
				// is cleared.
				if (accountPassword.hint != null && accountPassword.hint.length() > 0) {
					passwordHintText.setText("".concat(accountPassword.hint));
				} else {
					passwordHintText.setText("");
				}

				// The form opens focused with Next disabled. The watcher on passwordInputField
				// enables Next once text is typed.
				if (passwordInputField != null) {
					passwordInputField.requestFocus();
					setNextButtonEnabled(false);
					AndroidUtilities.showKeyboard(passwordInputField);
				}
			}
		}
	}

	/**
	 * Opens step 3 in a new subscreen with editingRecoveryEmail set, reusing this screen's hash
	 * and password object. Since there is no phone code there, step 3 sends an email-only update.
	 */
	private void openRecoveryEmailEditor() {
		TwoStepVerificationFragment fragment = new TwoStepVerificationFragment(MODE_SUBSCREEN);
		fragment.passwordHash = passwordHash;
		fragment.accountPassword = accountPassword;
		fragment.editingRecoveryEmail = true;
		fragment.currentState = 3;
		presentFragment(fragment);
	}

	/**
	 * Stops the countdown and shows the send-code text again in place of the remaining seconds.
	 */
	private void stopResendTimer() {
		if (countdownTimer != null) {
			countdownTimer.cancel();
		}
		sentCodeText.setVisibility(View.VISIBLE);
		resendTimeText.setVisibility(View.GONE);
	}

	/**
	 * Password changes and removals from the list both go through step 5 first; clear decides what
	 * follows a valid code.
	 */
	private void openClearPasswordScreen(boolean clear) {
		TwoStepVerificationFragment fragment = new TwoStepVerificationFragment(MODE_SUBSCREEN);
		fragment.passwordHash = passwordHash;
		fragment.accountPassword = accountPassword;
		fragment.currentState = 5;
		fragment.clearRequested = clear;
		presentFragment(fragment);
	}

	/**
	 * Replaces any running timer and ticks once a second, starting now. Each tick is posted to the
	 * UI thread, where resendCountdown is decremented and shown, so the timer thread itself sets
	 * no views.
	 */
	private void startResendTimer() {
		if (countdownTimer != null) {
			countdownTimer.cancel();
			countdownTimer = null;
		}
		countdownTimer = new Timer();
		sentCodeText.setVisibility(View.GONE);
		resendTimeText.setVisibility(View.VISIBLE);
		resendButton.setVisibility(View.GONE);
		codeHintText.setText(LocaleController.getString("ReceivedCode", R.string.ReceivedCode));
		TimerTask timerTask = new TimerTask() {
			private void tick() {
				// Post-decrement: starting from 60, the first tick shows 59S. The tick that reads
				// 0 ends the countdown, so the resend button appears after about 60 seconds.
				if (resendCountdown-- <= 0) {
					if (countdownTimer != null) {
						countdownTimer.cancel();
						countdownTimer = null;
					}

					resendTimeText.setVisibility(View.GONE);
					resendButton.setVisibility(View.VISIBLE);
					codeHintText.setText(LocaleController.getString("DidNotGetTheCode", R.string.DidNotGetTheCode));
				} else {
					resendTimeText.setText(String.format("%dS", resendCountdown));
				}
			}

			@SuppressLint("DefaultLocale")
			@Override
			public void run() {
				try {
					// Any exception from posting, for example when getParentActivity returns null,
					// is caught and printed.
					getParentActivity().runOnUiThread(() -> tick());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
		countdownTimer.schedule(timerTask, 0, 1000);

	}

	private void openPasswordSetup() {
		new TwoStepVerificationFragment(MODE_SUBSCREEN);
		// Switches this same screen to the password panel of step 0.
		currentState = 0;
		showStep(0);
	}

	/**
	 * Confirmation shown before removing the password or aborting setup; OK continues in
	 * onCancelSetupConfirmed.
	 */
	private void showCancelSetupDialog() {
		AlertDialog.AlertDialogBuilder builder = new AlertDialog.AlertDialogBuilder(getParentActivity());
		builder.setMessage(LocaleController.getString("CancleSetTwoStepPassword", R.string.CancleSetTwoStepPassword));
		builder.setPositiveButton(LocaleController.getString("OK", R.string.OK), (dialogInterface, i) -> onCancelSetupConfirmed(dialogInterface, i));
		builder.setNegativeButton(LocaleController.getString("Cancel", R.string.Cancel), null);
		showDialog(builder.create());
	}

	private boolean isValidEmail(String email) {
		if (email == null || email.length() < 3) {
			return false;
		}

		int dot = email.lastIndexOf('.');
		int dog = email.lastIndexOf('@');
		if (dog < 0 || dot < dog) {
			return false;
		}
		return true;
	}

	/**
	 * Reply to the phone-code check, on the UI thread. An InvalidPhoneCodeError response shows a
	 * toast. Any other success erases the stored start time and hash, stops the countdown, and
	 * either reloads for removal or shows the password panel. Errors go to
	 * AlertsCreator.processError along with the request.
	 */
	private void handleSendCodeResponse(final TLRPC.RpcError error, final TLObject response, TlTypes.PhoneCodeVerification req) {
		if (error == null) {
			if (response instanceof TLRPC.InvalidPhoneCodeError) {
				ToastHelper.show("InvalidCode", R.string.InvalidCode, getParentActivity(), 0);
			} else {
				smsStartTime = 0;
				preferencesEditor = preferences.edit();
				preferencesEditor.putLong("smsStartTime", smsStartTime);
				preferencesEditor.remove("phoneCodeHash");
				preferencesEditor.apply();
				// clearRequested decides the next step: true reloads the password state for
				// removal, false opens the password panel.
				if (clearRequested) {
					stopResendTimer();
					reloadPasswordInfo(false);
				} else {
					stopResendTimer();
					openPasswordSetup();
				}
			}
		} else {
			try {
				AlertsCreator.processError(currentAccount, error, this, req);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private void onSendCodeResponse(TlTypes.PhoneCodeVerification req, TLObject response, TLRPC.RpcError error) {
		AndroidUtilities.runOnUIThread(() -> handleSendCodeResponse(error, response, req));
	}

	/**
	 * Builds the view tree for both modes. A ScrollView column holds the email layout, the
	 * password form, and the generic title, input, info and skip texts. PasswordSetupView and,
	 * depending on mode, the list with setupView or the code view sit above it. Most parts start
	 * hidden; mode 0 ends with updateViewState, mode 1 with showStep(currentState).
	 */
	@SuppressLint("InflateParams")
	@Override
	public View createView(Context context) {
		actionBar.setBackButtonImage(R.drawable.ic_ab_back);
		actionBar.setAllowOverlayTitle(false);
		actionBar.setActionBarMenuOnItemClick(new ActionBarMenu.ActionBarMenuListener() {
			@Override
			public void onItemClick(int id) {
				// -1 closes the screen; 1 is the Next text item created below with id 1. In step 5
				// Next verifies the code, and everywhere else it runs onNextClick.
				if (id == -1) {
					finishFragment();
				} else if (id == 1) {
					if (currentState == 5) {
						verifyPhoneCode(codeField.getText().toString());
					} else {
						onNextClick();
					}
				}
			}
		});
		fragmentView = rootLayout = new FrameLayout(context);
		FrameLayout frameLayout = (FrameLayout) fragmentView;
		frameLayout.setBackgroundColor(Theme.getColor("fragmentBackground"));

		nextButton = (TextView) actionBar.createMenu().addTextItem(1, LocaleController.getString("Next", R.string.Next));
		nextButton.setTextColor(Theme.getColor("actionBarDefaultIcon"));

		/**
		 * ScrollView
		 */
		scrollView = new ScrollView(context);
		scrollView.setFillViewport(true);
		scrollView.setBackgroundColor(Theme.getColor("fragmentBackground"));
		rootLayout.addView(scrollView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));

		LinearLayout linearLayout = new LinearLayout(context);
		linearLayout.setOrientation(LinearLayout.VERTICAL);
		scrollView.addView(linearLayout, LayoutHelper.createScroll(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.LEFT | Gravity.TOP));

		/**
		 * email layout
		 */
		LayoutInflater emailInflater = getParentActivity().getLayoutInflater();
		// Inflated with a null parent, so LayoutHelper supplies the layout parameters when the
		// view is added to the column.
		emailLayout = emailInflater.inflate(R.layout.layout_email_twostep, null);
		emailField = emailLayout.findViewById(R.id.et_emailaddress);
		emailField.setTextColor(Theme.getColor("textBlackWithWitle"));
		emailField.setHint(LocaleController.getString("EmailAddress", R.string.EmailAddress));
		((TextView) emailLayout.findViewById(R.id.tv_mail_hint)).setText(LocaleController.getString("PaymentPasswordEmailInfo", R.string.PaymentPasswordEmailInfo));
		linearLayout.addView(emailLayout, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, 1, 0, 0, 0, 0));
		emailLayout.setVisibility(View.GONE);
		emailLayout.findViewById(R.id.emailDescriptionContainer).setBackgroundColor(Theme.getColor("containerWihteWithBlack"));
		emailLayout.findViewById(R.id.emailTitleContainer).setBackgroundColor(Theme.getColor("containerWihteWithBlack"));
		TextView emailTitleWidget = (TextView) emailLayout.findViewById(R.id.emailTitleView);
		emailTitleWidget.setTextColor(Theme.getColor("textBlackWithWitle"));
		emailTitleWidget.setText(LocaleController.getString("Email", R.string.Email));

		/**
		 * password layout
		 */
		passwordLayout = View.inflate(context, R.layout.layout_checkpass_twostep, null);
		passwordInputField = passwordLayout.findViewById(R.id.et_twopass);
		passwordInputField.setHint(LocaleController.getString("EnterYourTwoStepPassword", R.string.EnterYourTwoStepPassword));
		passwordInputField.setTextColor(Theme.getColor("textBlackWithWitle"));
		passwordInputField.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			// Next follows whether the current-password field has any text.
			@Override
			public void afterTextChanged(Editable editable) {
				if (passwordInputField.getText().toString().length() == 0) {
					setNextButtonEnabled(false);
				} else {
					setNextButtonEnabled(true);
				}
			}

		});
		emailField.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			// Next follows whether the email field has any text.
			@Override
			public void afterTextChanged(Editable editable) {
				if (emailField.getText().toString().length() == 0) {
					setNextButtonEnabled(false);
				} else {
					setNextButtonEnabled(true);
				}
			}

		});

		((TextView) passwordLayout.findViewById(R.id.checkPassDescriptionView)).setText(LocaleController.getString("LoginPasswordText", R.string.LoginPasswordText));
		((TextView) passwordLayout.findViewById(R.id.password_hint)).setText(LocaleController.getString("PasswordHint", R.string.PasswordHint));
		// currentState has already been set by the presenter at this point, so step 4 can skip the
		// delayed code-field focus.
		if (currentState != 4) {
			AndroidUtilities.runOnUIThreadDelayed(() -> focusCodeField(), 350);
		}
		TextView forgotPassword = passwordLayout.findViewById(R.id.tv_forgotpass);

		passwordHintText = passwordLayout.findViewById(R.id.tv_pass_hint);

		forgotPassword.setText(LocaleController.getString("ForgotPassword", R.string.ForgotPassword));
		forgotPassword.setOnClickListener(forgotClickListener);
		passwordLayout.setBackgroundColor(Theme.getColor("fragmentBackground"));
		passwordLayout.findViewById(R.id.checkPassContainer).setBackgroundColor(Theme.getColor("containerWihteWithBlack"));
		TextView passTitleView = (TextView) passwordLayout.findViewById(R.id.passTitleView);
		passTitleView.setTextColor(Theme.getColor("textBlackWithWitle"));
		passTitleView.setText(LocaleController.getString("UseProxyPassword", R.string.UseProxyPassword));
		linearLayout.addView(passwordLayout, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, 1, 0, 0, 0, 0));
		passwordLayout.setVisibility(View.GONE);

		titleText = new TextView(context);
		titleText.setTextColor(Theme.getColor("textBlackWithWitle"));
		titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
		titleText.setGravity(Gravity.CENTER_HORIZONTAL);
		linearLayout.addView(titleText, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL, 0, 122, 0, 0));

		inputField = new EditTextBoldCursor(context);
		inputField.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
		inputField.setTextColor(Theme.getColor("windowBackgroundWhiteBlackText"));
		inputField.setHintTextColor(Theme.getColor("windowBackgroundWhiteHintText"));
		inputField.setBackgroundColor(Theme.getColor("windowBackgroundWhite"));
		inputField.setTag("passwordEditText");
		inputField.setMaxLines(1);
		inputField.setLines(1);
		inputField.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		inputField.setSingleLine(true);
		// Starts as a masked password field. Later steps change its transformation, filters and
		// input type to reuse it for the hint and the recovery code.
		inputField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		inputField.setTransformationMethod(PasswordTransformationMethod.getInstance());
		inputField.setTypeface(Typeface.DEFAULT);
		inputField.setPadding(AndroidUtilities.dp(20), 0, 0, 0);
		inputField.setCursorColor(getParentActivity().getResources().getColor(R.color.color007ee5));
		inputField.setCursorSize(AndroidUtilities.dp(20));
		inputField.setCursorWidth(1.5f);
		linearLayout.addView(inputField, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, 36, Gravity.LEFT | Gravity.TOP, 0, 20, 0, 0));
		inputField.setOnEditorActionListener((textView, i, keyEvent) -> handleEditorAction(textView, i, keyEvent));
		// An action-mode callback that refuses to start keeps the text-selection toolbar from
		// opening on this field.
		inputField.setCustomSelectionActionModeCallback(new android.view.ActionMode.Callback() {
			public boolean onCreateActionMode(android.view.ActionMode mode, Menu menu) {
				return false;
			}

			public boolean onPrepareActionMode(android.view.ActionMode mode, Menu menu) {
				return false;
			}

			public boolean onActionItemClicked(android.view.ActionMode mode, MenuItem item) {
				return false;
			}

			public void onDestroyActionMode(android.view.ActionMode mode) {

			}
		});

		emailInfoText = new TextView(context);
		emailInfoText.setTextColor(Theme.getColor("windowBackgroundWhiteGrayText6"));
		emailInfoText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
		emailInfoText.setGravity((LocaleController.isRtl ? Gravity.RIGHT : Gravity.LEFT) | Gravity.TOP);
		emailInfoText.setText(LocaleController.getString("YourEmailInfo", R.string.YourEmailInfo));
		linearLayout.addView(emailInfoText, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, (LocaleController.isRtl ? Gravity.RIGHT : Gravity.LEFT) | Gravity.TOP, 20, 10, 20, 0));

		LinearLayout bottomlayout = new LinearLayout(context);
		bottomlayout.setBackgroundColor(Theme.getColor("fragmentBackground"));
		linearLayout.addView(bottomlayout, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT));

		skipText = new TextView(context);
		skipText.setTextColor(getParentActivity().getResources().getColor(R.color.color007ee5));
		skipText.setTag("bottomButton");
		skipText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
		skipText.setGravity((LocaleController.isRtl ? Gravity.RIGHT : Gravity.LEFT) | Gravity.BOTTOM);
		skipText.setText(LocaleController.getString("YourEmailSkip", R.string.YourEmailSkip));
		bottomlayout.addView(skipText, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, (LocaleController.isRtl ? Gravity.RIGHT : Gravity.LEFT) | Gravity.CENTER_VERTICAL, 20, 20, 20, 14));
		// skipText and the forgot-password link share the same listener.
		skipText.setOnClickListener(forgotClickListener);
		/**
		 * content layout
		 */
		setupView = View.inflate(context, R.layout.activity_twostep_one, null);
		phoneCodeView = View.inflate(context, R.layout.activity_twostep_checkphone, null);
		// Only step 5 starts with the code view visible.
		phoneCodeView.setVisibility(currentState == 5 ? View.VISIBLE : View.GONE);
		setupView.setVisibility(View.GONE);
		codeHintText = phoneCodeView.findViewById(R.id.tv_phonecode_hint);
		codeHintText.setText(LocaleController.getString("ReceivedCode", R.string.ReceivedCode));
		resendButton = phoneCodeView.findViewById(R.id.tv_resendcode);
		resendButton.setTextColor(Theme.getColor("actionBarDefaultIcon"));
		resendButton.setText(LocaleController.getString("resendVcode", R.string.resendVcode));
		resendButton.setOnClickListener(view -> onResendCodeClick(view));
		TextView goToSetPwd = setupView.findViewById(R.id.tv_goto_setpass);
		goToSetPwd.setText(LocaleController.getString("SetAdditionalPassword", R.string.SetAdditionalPassword));
		goToSetPwd.setBackgroundColor(Theme.getColor("containerWihteWithBlack"));
		setupView.setVisibility(View.GONE);
		goToSetPwd.setOnClickListener(view -> onSetAdditionalPasswordClick(view));
		TextView twostepHint = setupView.findViewById(R.id.tv_twostep_hit);
		TextView twostepTitle = setupView.findViewById(R.id.tv_twostep);
		twostepTitle.setText(LocaleController.getString("TwoStepPassword", R.string.TwoStepPassword));
		twostepHint.setText(LocaleController.getString("SetAdditionalPasswordInfo", R.string.SetAdditionalPasswordInfo));
		twostepHint.setTextColor(Theme.getColor("textDescriptionGrayWithWhite"));
		twostepTitle.setTextColor(Theme.getColor("textDescriptionGrayWithWhite"));
		phoneCodeView.findViewById(R.id.tv_vcode_sender).setOnClickListener(view -> onSendCodeClick(view));
		resendTimeText = phoneCodeView.findViewById(R.id.tv_vcode_time);
		sentCodeText = phoneCodeView.findViewById(R.id.tv_vcode_sender);
		sentCodeText.setText(LocaleController.getString("SentCode", R.string.SentCode));

		phoneCodeView.setBackgroundColor(Theme.getColor("windowBackgroundGray"));
		phoneCodeView.findViewById(R.id.checkPhoneCodeContainer).setBackgroundColor(Theme.getColor("containerWihteWithBlack"));
		phoneCodeView.findViewById(R.id.phoneNumberContainer).setBackgroundColor(Theme.getColor("containerWihteWithBlack"));
		TextView vcodeTitle = phoneCodeView.findViewById(R.id.tv_vcode);
		vcodeTitle.setTextColor(Theme.getColor("textBlackWithWitle"));
		vcodeTitle.setText(LocaleController.getString("Code", R.string.Code));
		TextView phoneNumberTitle = phoneCodeView.findViewById(R.id.phoneNumberTitleView);
		phoneNumberTitle.setTextColor(Theme.getColor("textBlackWithWitle"));
		phoneNumberTitle.setText(LocaleController.getString("PhoneNum", R.string.PhoneNum));
		TextView phoneNum = phoneCodeView.findViewById(R.id.tv_phonenum);
		final TLRPC.User usr = getUserConfig().getCurrentUser();
		if (UserObject.isValid(usr)) {
			String phone = usr.phone;
			// only the first three and the last four digits are shown
			if (phone.length() > 4) {
				// For example, 1234567890 becomes +123****7890. Numbers of four digits or fewer
				// take the else branch and are shown in full, followed by ****.
				phoneNum.setText("+" + phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4));
			} else {
				phoneNum.setText("+" + phone + "****");
			}
		}
		codeField = phoneCodeView.findViewById(R.id.et_vcode);
		codeField.setHint(LocaleController.getString("ReceivedCode", R.string.ReceivedCode));
		codeField.setTextColor(Theme.getColor("textBlackWithWitle"));
		codeField.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
			}

			@Override
			public void afterTextChanged(Editable editable) {
				String code = codeField.getText().toString();
				// From five characters on, each edit submits the code; shorter non-empty text only
				// enables Next.
				if (code.length() >= 5) {
					verifyPhoneCode(code);
				} else if (code.length() == 0) {
					setNextButtonEnabled(false);
				} else {
					setNextButtonEnabled(true);
				}
			}

		});

		// Added after the scroll view, so it draws above it; the list, setupView or code view
		// added later draw above it in turn.
		passwordSetView = new PasswordSetupView(context);
		passwordSetView.hide();
		rootLayout.addView(passwordSetView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));

		// The list screen builds its rows and loading view. Subscreens instead add the code view,
		// except in step 3, and show their preset step.
		if (mode == 0) {
			loadingView = new EmptyTextProgressView(context);
			loadingView.showProgress();
			RecyclerLayoutHelper.setupLinearLayout(context, 1, false,
					recyclerView = new RecyclerListView(context));
			recyclerView.setEmptyView(loadingView);
			recyclerView.setVerticalScrollBarEnabled(false);
			rootLayout.addView(recyclerView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));
			rootLayout.addView(setupView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));

			// The adapter reads the row fields, so updateViewState runs right after it is
			// attached.
			recyclerView.setAdapter(adapter = new TwoStepAdapter(context));
			recyclerView.setOnItemClickListener((view, position) -> onRowClick(view, position));
			updateViewState();

			actionBar.setTitle(LocaleController.getString("TwoStepVerification", R.string.TwoStepVerification));
			titleText.setText(LocaleController.getString("PleaseEnterCurrentPassword", R.string.PleaseEnterCurrentPassword));
			setupView.setVisibility(View.GONE);
			phoneCodeView.setVisibility(View.GONE);
		} else if (mode == 1) {
			if (currentState != 3) {
				rootLayout.addView(phoneCodeView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));
			}
			showStep(currentState);
		}
		return fragmentView;
	}

	/**
	 * Pairs views with theme colour keys so that theme changes can recolour them. recyclerView and
	 * loadingView are created only in mode 0, so their entries hold null in subscreens.
	 */
	@Override
	public ThemeDescription[] getThemeDescriptions() {
		return new ThemeDescription[]{
				new ThemeDescription(recyclerView, ThemeDescription.FLAG_CELLBACKGROUNDCOLOR, new Class[]{TextSettingsCell.class}, null, null, null, "windowBackgroundWhite"),

				new ThemeDescription(fragmentView, ThemeDescription.FLAG_BACKGROUND, null, null, null, null, "windowBackgroundGray"),

				new ThemeDescription(actionBar, ThemeDescription.FLAG_BACKGROUND, null, null, null, null, "actionBarDefault"),
				new ThemeDescription(recyclerView, ThemeDescription.FLAG_LISTGLOWCOLOR, null, null, null, null, "actionBarDefault"),

				new ThemeDescription(actionBar, ThemeDescription.FLAG_AB_ITEMSCOLOR, null, null, null, null, "actionBarDefaultIcon"),
				new ThemeDescription(actionBar, ThemeDescription.FLAG_AB_TITLECOLOR, null, null, null, null, "actionBarDefaultTitle"),
				new ThemeDescription(actionBar, ThemeDescription.FLAG_AB_SELECTORCOLOR, null, null, null, null, "actionBarDefaultSelector"),

				new ThemeDescription(recyclerView, ThemeDescription.FLAG_SELECTOR, null, null, null, null, "listSelectorSDK21"),

				new ThemeDescription(recyclerView, 0, new Class[]{View.class}, Theme.dividerPaint, null, null, "divider"),
				new ThemeDescription(loadingView, ThemeDescription.FLAG_PROGRESSBAR, null, null, null, null, "progressCircle"),

				new ThemeDescription(recyclerView, ThemeDescription.FLAG_CHECKTAG, new Class[]{TextSettingsCell.class}, new String[]{"textView"}, null, null, null, "windowBackgroundWhiteBlackText"),
				new ThemeDescription(recyclerView, ThemeDescription.FLAG_CHECKTAG, new Class[]{TextSettingsCell.class}, new String[]{"textView"}, null, null, null, "windowBackgroundWhiteRedText3"),

				new ThemeDescription(recyclerView, ThemeDescription.FLAG_BACKGROUNDFILTER, new Class[]{ShadowSectionCell.class}, null, null, null, "windowBackgroundGrayShadow"),
				new ThemeDescription(recyclerView, 0, new Class[]{ShadowSectionCell.class}, new String[]{"textView"}, null, null, null, "windowBackgroundWhiteGrayText4"),

				new ThemeDescription(titleText, ThemeDescription.FLAG_TEXTCOLOR, null, null, null, null, "windowBackgroundWhiteGrayText6"),
				new ThemeDescription(emailInfoText, ThemeDescription.FLAG_TEXTCOLOR, null, null, null, null, "windowBackgroundWhiteGrayText6"),
				new ThemeDescription(skipText, ThemeDescription.FLAG_TEXTCOLOR, null, null, null, null, "windowBackgroundWhiteBlueText4"),
				new ThemeDescription(inputField, ThemeDescription.FLAG_TEXTCOLOR, null, null, null, null, "windowBackgroundWhiteBlackText"),
				new ThemeDescription(inputField, ThemeDescription.FLAG_HINTTEXTCOLOR, null, null, null, null, "windowBackgroundWhiteHintText"),
				new ThemeDescription(inputField, ThemeDescription.FLAG_BACKGROUNDFILTER, null, null, null, null, "windowBackgroundWhiteInputField"),
				new ThemeDescription(inputField, ThemeDescription.FLAG_BACKGROUNDFILTER | ThemeDescription.FLAG_DRAWABLESELECTEDSTATE, null, null, null, null, "windowBackgroundWhiteInputFieldActivated"),
		};
	}

	/**
	 * Preferences are loaded here, before createView, because showStep(5) and the SMS handlers
	 * read and write them. Only the list screen observes the events that subscreens post.
	 */
	@Override
	public boolean onFragmentCreate() {
		super.onFragmentCreate();
		updateViewState();
		if (mode == 0) {
			getNotificationCenter().addObserver(this, NotificationCenter.twoStepPasswordChanged);
			getNotificationCenter().addObserver(this, NotificationCenter.twoStepEmailUnconfirmed);
			getNotificationCenter().addObserver(this, NotificationCenter.twoStepPasswordRemoved);
		}
		preferences = getMessagesController().getMainSettings();
		return true;
	}

	/**
	 * Undoes what was started elsewhere: the mode-0 observers, a pending runnable, the progress
	 * dialog, the resend timer, and the resize mode requested in onTransitionOpened.
	 */
	@Override
	public void onFragmentDestroy() {
		super.onFragmentDestroy();
		if (mode == 0) {
			getNotificationCenter().removeObserver(this, NotificationCenter.twoStepPasswordChanged);
			getNotificationCenter().removeObserver(this, NotificationCenter.twoStepEmailUnconfirmed);
			getNotificationCenter().removeObserver(this, NotificationCenter.twoStepPasswordRemoved);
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
		if (countdownTimer != null) {
			countdownTimer.cancel();
		}
		AndroidUtilities.removeAdjustResize(getParentActivity(), classGuid);
	}

	/**
	 * Lets the code that presents the list screen receive the verified hash;
	 * onPasswordCheckResponse calls it.
	 */
	public void setDelegate(PasswordCallback callback) {
		delegate = callback;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * Events posted by subscreens. Changed and email-unconfirmed both set passwordChanged, adopt a
	 * hash argument when one is given, and reload. Removed clears the password object and hash
	 * before reloading, so the next reply sets hasPassword only from whether it is EmptyPassword.
	 */
	@Override
	public void didReceivedNotification(int id, int account, Object... args) {
		if (id == NotificationCenter.twoStepPasswordChanged) {
			passwordChanged = true;
			if (args != null && args.length > 0 && args[0] != null) {
				passwordHash = (byte[]) args[0];
			}
			rootLayout.removeView(phoneCodeView);
			loadPasswordInfo(false);
			adapter.notifyDataSetChanged();
		} else if (id == NotificationCenter.twoStepEmailUnconfirmed) {
			passwordChanged = true;
			if (args != null && args.length > 0 && args[0] != null) {
				passwordHash = (byte[]) args[0];
			}
			rootLayout.removeView(phoneCodeView);
			loadPasswordInfo(false);
			adapter.notifyDataSetChanged();
		} else if (id == NotificationCenter.twoStepPasswordRemoved) {
			passwordChanged = false;
			rootLayout.removeView(phoneCodeView);
			accountPassword = null;
			passwordHash = new byte[0];
			loadPasswordInfo(false);
		}
	}

	@Override
	public void onTransitionOpened() {
		// Subscreens focus inputField 200 ms after opening. The adjust-resize request made here is
		// undone in onFragmentDestroy.
		super.onTransitionOpened();
		if (mode == 1) {
			AndroidUtilities.runOnUIThreadDelayed(() -> focusInputField(), 200);
		}
		AndroidUtilities.requestAdjustResize(getParentActivity(), classGuid);
		// If the client is not activated, the bind-phone guide shows; cancelling it closes this screen.
		if (!getUserConfig().isClientActivated()) {
			AlertsCreator.guideToBindPhone(this, (dialogInterface, i) -> onExitDialogConfirm(dialogInterface, i));
		}
	}

	@Override
	public void onTransitionFinished(boolean isOpen, boolean backward) {
		// Subscreens also raise the keyboard on codeField once the opening transition ends, since
		// step 5 types into that field.
		if (isOpen && mode == 1) {
			AndroidUtilities.showKeyboard(codeField);
		}
	}

	/**
	 * Adapter for the list screen. It reads the row indices and state of the enclosing fragment,
	 * so updateViewState must run before notifyDataSetChanged for the positions to match.
	 */
	private class TwoStepAdapter extends RecyclerListView.SelectionAdapter {

		private Context context;

		TwoStepAdapter(Context context) {
			this.context = context;
		}

		/**
		 * Taps are off while setupView is shown, and always on the informational rows that
		 * getItemViewType marks as type 1.
		 */
		@Override
		public boolean isEnabled(RecyclerView.ViewHolder holder) {
			final int position = holder.getAdapterPosition();
			if (setupView.getVisibility() == View.VISIBLE) {
				return false;
			}
			return position != setPasswordInfoRow && position != emailHeaderRow && position != unconfirmedEmailRow && position != pendingEmailRow && position != enabledRow;
		}

		@Override
		public int getItemCount() {
			// Returning zero rows while loading, or before the first reply, lets RecyclerListView
			// show loadingView as its empty view.
			return requestInProgress || accountPassword == null ? 0 : rowCount;
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
			View view = null;
			// Type 0 becomes an action row, and type 1 or anything else a text section.
			switch (i) {
				case 0: {
					view = new TextSettingsCell(context);
					view.setBackgroundColor(Theme.getColor("windowBackgroundWhite"));
					break;
				}
				case 1:
				default: {
					view = new ShadowSectionCell(context);
					break;
				}

			}
			return new RecyclerListView.Holder(view);
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			switch (holder.getItemViewType()) {
				case 0: {
					// Binding any action row also sets setupView: shown for EmptyPassword, hidden
					// otherwise, and hidden again when the abort row binds.
					if (accountPassword == null) {
						setupView.setVisibility(View.GONE);
					} else if (accountPassword instanceof TLRPC.EmptyPassword) {
						setupView.setVisibility(View.VISIBLE);
					} else {
						setupView.setVisibility(View.GONE);
					}
					TextSettingsCell textCell = (TextSettingsCell) holder.itemView;
					textCell.setTag("windowBackgroundWhiteBlackText");
					textCell.setBackgroundColor(Theme.getColor("containerWihteWithBlack"));
					textCell.setTextColor(Theme.getColor("actionBarDefaultIcon"));
					if (position == changePasswordRow) {
						textCell.setText(LocaleController.getString("ChangePassword", R.string.ChangePassword), true);
						// passwordChanged, set by change and email-unconfirmed notifications,
						// makes this row visible.
						if (passwordChanged) {
							textCell.setVisibility(View.VISIBLE);
						}
					} else if (position == noPasswordRow) {
						// The no-password row and the info row exist in the count but are bound as
						// GONE; setupView shows that content instead.
						textCell.setVisibility(View.GONE);
					} else if (position == turnOffRow) {
						textCell.setText(LocaleController.getString("TurnPasswordOff", R.string.TurnPasswordOff), true);
					} else if (position == changeRecoveryRow) {
						// The divider under change-recovery is drawn only when an abort row
						// exists.
						textCell.setText(LocaleController.getString("ChangeRecoveryEmail", R.string.ChangeRecoveryEmail), abortRow != -1);
					} else if (position == setRecoveryRow) {
						textCell.setText(LocaleController.getString("SetRecoveryEmail", R.string.SetRecoveryEmail), false);
					} else if (position == abortRow) {
						textCell.setVisibility(View.VISIBLE);
						textCell.setTag("windowBackgroundWhiteRedText3");

						textCell.setBackgroundColor(Theme.getColor("fragmentBackground"));
						textCell.setTextColor(getParentActivity().getResources().getColor(R.color.color007ee5));

						textCell.setText(LocaleController.getString("AbortPassword", R.string.AbortPassword), false);
						setupView.setVisibility(View.GONE);
					}
					break;
				}
				case 1: {
					ShadowSectionCell cell = (ShadowSectionCell) holder.itemView;
					if (position == setPasswordInfoRow) {
						cell.setText(LocaleController.getString("SetAdditionalPasswordInfo", R.string.SetAdditionalPasswordInfo));
						cell.setBackgroundDrawable(Theme.getThemedDrawable(context, R.drawable.greydivider_bottom, "windowBackgroundGrayShadow"));
						cell.setVisibility(View.GONE);
					} else if (position == emailHeaderRow) {
						cell.setText("");
						cell.setBackgroundDrawable(Theme.getThemedDrawable(context, R.drawable.greydivider_bottom, "windowBackgroundGrayShadow"));
					} else if (position == unconfirmedEmailRow) {
						cell.setVisibility(View.VISIBLE);
						cell.setText(LocaleController.formatString("EmailPasswordConfirmText", R.string.EmailPasswordConfirmText, accountPassword.email_unconfirmed_pattern));
						cell.setBackgroundDrawable(Theme.getThemedDrawable(context, R.drawable.greydivider_top, "windowBackgroundGrayShadow"));
					} else if (position == enabledRow) {
						cell.setVisibility(View.VISIBLE);
						cell.setText(LocaleController.getString("EnabledPasswordText", R.string.EnabledPasswordText));
						cell.setBackgroundDrawable(Theme.getThemedDrawable(context, R.drawable.greydivider_bottom, "windowBackgroundGrayShadow"));
					} else if (position == pendingEmailRow) {
						cell.setVisibility(View.VISIBLE);
						cell.setText(LocaleController.formatString("PendingEmailText", R.string.PendingEmailText, accountPassword.email_unconfirmed_pattern));
						cell.setBackgroundDrawable(Theme.getThemedDrawable(context, R.drawable.greydivider_bottom, "windowBackgroundGrayShadow"));
					}
					break;
				}
			}
		}

		@Override
		public int getItemViewType(int position) {
			// These five rows are informational text (ShadowSectionCell). All other rows are
			// TextSettingsCell actions.
			if (position == setPasswordInfoRow || position == emailHeaderRow || position == unconfirmedEmailRow || position == enabledRow || position == pendingEmailRow) {
				return 1;
			}
			return 0;
		}
	}

	/**
	 * Panel with password, confirmation and hint fields, shown in step 0. Next is enabled only
	 * while all three hold text, and validateInput copies them into newPassword and passwordHint.
	 */
	private class PasswordSetupView extends FrameLayout {

		private LinearLayout setPanel, confirmPanel, hintPanel;
		private TextView setTitleView, confirmTitleView, hintTitleView;
		private EditTextBoldCursor passwordField, confirmField, hintField;
		private TextView hintTitleTextView;
		private View dividerView;

		public PasswordSetupView(Context context) {
			super(context);
			initViews(context);
			addTextWatchers();
		}

		/**
		 * Each of the three watchers calls this after every edit.
		 */
		private void updateNextEnabled() {
			if (passwordField.getText().toString().isEmpty() || confirmField.getText().toString().isEmpty() || hintField.getText().toString().isEmpty()) {
				setNextButtonEnabled(false);
			} else {
				setNextButtonEnabled(true);
			}
		}

		private void addTextWatchers() {
			passwordField.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
				}

				@Override
				public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

				}

				@Override
				public void afterTextChanged(Editable editable) {
					updateNextEnabled();
				}
			});

			confirmField.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

				}

				@Override
				public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

				}

				@Override
				public void afterTextChanged(Editable editable) {
					updateNextEnabled();
				}

			});

			hintField.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

				}

				@Override
				public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

				}

				@Override
				public void afterTextChanged(Editable editable) {
					updateNextEnabled();
				}
			});
		}

		private void initViews(Context context) {
			// Inflated with this view as parent, so the layout's children become children of this
			// FrameLayout.
			View view = LayoutInflater.from(context).inflate(R.layout.layout_twostep_pwd_set, this);
			setPanel = (LinearLayout) view.findViewById(R.id.pwdSetLayout);
			confirmPanel = (LinearLayout) view.findViewById(R.id.pwdConfirmLayout);
			hintPanel = (LinearLayout) view.findViewById(R.id.pwdHintLayout);
			setTitleView = (TextView) view.findViewById(R.id.pwdSetTextView);
			confirmTitleView = (TextView) view.findViewById(R.id.pwdConfirmTextView);
			hintTitleView = (TextView) view.findViewById(R.id.pwdHintTextView);
			passwordField = (EditTextBoldCursor) view.findViewById(R.id.pwdSetEditView);
			confirmField = (EditTextBoldCursor) view.findViewById(R.id.pwdConfirmEditView);
			hintField = (EditTextBoldCursor) view.findViewById(R.id.pwdHintEditView);
			hintTitleTextView = (TextView) view.findViewById(R.id.pwdHintTitleView);
			dividerView = view.findViewById(R.id.dividerView);

			setPanel.setBackgroundColor(Theme.getColor("windowBackgroundWhite"));
			confirmPanel.setBackgroundColor(Theme.getColor("windowBackgroundWhite"));
			hintPanel.setBackgroundColor(Theme.getColor("windowBackgroundWhite"));
			setTitleView.setTextColor(Theme.getColor("textBlackWithWitle"));
			confirmTitleView.setTextColor(Theme.getColor("textBlackWithWitle"));
			hintTitleView.setTextColor(Theme.getColor("textBlackWithWitle"));

			passwordField.setTextColor(Theme.getColor("windowBackgroundWhiteBlackText"));
			passwordField.setHintTextColor(Theme.getColor("windowBackgroundWhiteHintText"));
			passwordField.setMaxLines(1);
			passwordField.setLines(1);
			passwordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			// Both password fields use BulletPasswordTransformation, so every typed character is
			// drawn as the same bullet.
			passwordField.setTransformationMethod(new BulletPasswordTransformation());
			passwordField.setTypeface(Typeface.DEFAULT);
			passwordField.setCursorColor(getParentActivity().getResources().getColor(R.color.color007ee5));
			passwordField.setCursorSize(AndroidUtilities.dp(20));
			passwordField.setCursorWidth(1.5f);

			confirmField.setTextColor(Theme.getColor("windowBackgroundWhiteBlackText"));
			confirmField.setHintTextColor(Theme.getColor("windowBackgroundWhiteHintText"));
			confirmField.setMaxLines(1);
			confirmField.setLines(1);
			confirmField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			confirmField.setTransformationMethod(new BulletPasswordTransformation());
			confirmField.setTypeface(Typeface.DEFAULT);
			confirmField.setCursorColor(getParentActivity().getResources().getColor(R.color.color007ee5));
			confirmField.setCursorSize(AndroidUtilities.dp(20));
			confirmField.setCursorWidth(1.5f);

			hintField.setTextColor(Theme.getColor("windowBackgroundWhiteBlackText"));
			hintField.setHintTextColor(Theme.getColor("windowBackgroundWhiteHintText"));

			hintTitleTextView.setTextColor(Theme.getColor("windowBackgroundWhiteHintText"));
			dividerView.setBackgroundColor(Theme.getColor("divider_global"));
			setTitleView.setText(LocaleController.getString("YourPassword", R.string.YourPassword));
			confirmTitleView.setText(LocaleController.getString("ConfirmPassword", R.string.ConfirmPassword));
			hintTitleView.setText(LocaleController.getString("PasswordHint", R.string.PasswordHint));

			passwordField.setHint(LocaleController.getString("PasswordMax", R.string.PasswordMax));
			confirmField.setHint(LocaleController.getString("PasswordMax", R.string.PasswordMax));
			hintField.setHint(LocaleController.getString("HintMax", R.string.HintMax));
			hintTitleTextView.setHint(LocaleController.getString("PasswordHintText", R.string.PasswordHintText));
		}

		private void showMismatch() {
			ToastHelper.show("PasswordDoNotMatch", R.string.PasswordDoNotMatch, getParentActivity(), 0);
		}

		/**
		 * Returns false with feedback on a mismatch, or on a hint that equals the password when
		 * case is ignored. newPassword and passwordHint are overwritten even when it fails, and
		 * showErrorFeedback(true) clears inputField.
		 */
		public boolean validateInput() {
			newPassword = passwordField.getText().toString();
			passwordHint = hintField.getText().toString();
			if (!newPassword.equals(confirmField.getText().toString())) {
				try {
					AndroidUtilities.runOnUIThread(() -> showMismatch());
				} catch (Exception e) {
					FileLog.e(e);
				}
				showErrorFeedback(true);
				return false;
			} else {
				if (passwordHint.toLowerCase().equals(newPassword.toLowerCase())) {
					try {
						Toast.makeText(getParentActivity(), LocaleController.getString("PasswordAsHintError", R.string.PasswordAsHintError), Toast.LENGTH_SHORT).show();
					} catch (Exception e) {
						FileLog.e(e);
					}
					showErrorFeedback(false);
					return false;
				}
			}
			return true;
		}

		public void hide() {
			setVisibility(View.GONE);
		}

		/**
		 * Shows the panel with focus and keyboard on the first field. Next stays disabled until
		 * updateNextEnabled sees all three fields filled.
		 */
		public void show2() {
			setVisibility(View.VISIBLE);
			passwordField.requestFocus();
			setNextButtonEnabled(false);
			AndroidUtilities.showKeyboard(passwordField);
		}
	}

	/**
	 * Receives the current-password hash after a successful check; it is called once the fragment
	 * has finished.
	 */
	public interface PasswordCallback {
		void onPasswordVerified(byte[] passwordHash);
	}

	/**
	 * Wraps the text in a CharSequence whose charAt returns BULLET at every index, while length
	 * and subSequence delegate to the source. The field therefore draws one bullet per character.
	 */
	private static class BulletPasswordTransformation extends PasswordTransformationMethod {
		private static final char BULLET = '\u25CF';

		@Override
		public CharSequence getTransformation(final CharSequence source, final View view) {
			return new BulletCharSequence(source);
		}

		private static class BulletCharSequence implements CharSequence {
			private CharSequence source;

			public BulletCharSequence(final CharSequence source) {
				this.source = source;
			}

			@Override
			public int length() {
				return source.length();
			}

			@Override
			@NonNull
			public CharSequence subSequence(final int start, final int end) {
				return source.subSequence(start, end);
			}

			@Override
			public char charAt(final int index) {
				return BULLET;
			}
		}
	}
}
