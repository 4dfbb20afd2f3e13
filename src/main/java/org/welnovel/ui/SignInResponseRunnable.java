/*
 * Applies the reply to a sign-in request for a SearchFragment.SignInRequestTask. Success opens
 * step 11 with the task's params when task.passwordCheck is set, or else authorizes the fragment;
 * known error texts open step 5, start a password-info request answered by PasswordInfoCallback,
 * or show ban and block messages, and other errors may restart sign-in, raise mode flags and show
 * alerts. A final step resets sign-in state in mode 3 after success, step 5 or the password
 * request, and logs every other error.
 */
package org.welnovel.ui;

import android.os.Bundle;

import org.welnovel.logstatistic.LogStatisticManager;
import org.welnovel.logstatistic.SignUpErrorInfo;
import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.NotificationCenter;
import org.welnovel.messenger.R;
import org.welnovel.tgnet.TLObject;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.Cells.StringAppender;
import org.welnovel.ui.components.AlertsCreator;

class SignInResponseRunnable implements Runnable {
    final SignInRequestCallback requestCallback;

    final TLRPC.RpcError error;
    final TLObject response;

    SignInResponseRunnable(SignInRequestCallback requestCallback, TLRPC.RpcError error, TLObject response) {
        this.requestCallback = requestCallback;
        this.error = error;
        this.response = response;
    }

    @Override
    public void run() {
        SearchFragment.SignInRequestTask task = requestCallback.task;
        // set when the response moved the sign-in flow on to another step
        boolean moderation = false;
        // Cleared before any branch, so it is false by the time onAuthorized, showStep or the
        // follow-up request run.
        task.pending = false;
        if (error == null) {
            moderation = true;
            TLRPC.TL_auth_authorization timeres = (TLRPC.TL_auth_authorization) response;
            // With passwordCheck set the authorization is not passed to onAuthorized; the code is
            // added to task.params, which then serve as the bundle for step 11.
            if (task.passwordCheck) {
                task.fragment.hideLoading();
                task.params.putString("code", requestCallback.code);
                task.fragment.showStep(11, true, task.params, false);
            } else {
                 task.fragment.onAuthorized(timeres);
            }

            // Both success paths reset and finish the task, as do the unoccupied and
            // password-needed branches; ban, block and generic errors leave it as is.
            task.resetRequest();
            task.finishRequest();
        } else {
            // The first matching text wins; these checks use contains, so the text may carry more
            // around the marker.
            if (error.text.contains("PHONE_NUMBER_UNOCCUPIED")) {
                moderation = true;
                task.fragment.hideLoading();
                Bundle bundle = new Bundle();
                bundle.putString("phoneFormated", task.phoneFormated);
                bundle.putString("phoneHash", task.phoneHash);
                // This code comes from the request itself, while step 11 above uses the code
                // stored in the callback.
                bundle.putString("code", requestCallback.request.phone_code);
                task.fragment.showStep(5, true, bundle, false);
                task.resetRequest();
                task.finishRequest();
            } else if (error.text.contains("SESSION_PASSWORD_NEEDED")) {
                moderation = true;
                TLRPC.PasswordCheckRequest req = new TLRPC.PasswordCheckRequest();
                // Loading stays visible; PasswordInfoRunnable hides it once the reply comes,
                // reaching the task and request through this runnable's requestCallback.
                task.fragment.getConnectionManager().sendRequest(req, new PasswordInfoCallback(this), 10);
                task.resetRequest();
                task.finishRequest();
            } else if (error.text.contains("ACCOUNT_RESTRICTED")) {
                task.fragment.hideLoading();

                // Built from the request's phone number and the localized bannedForever text; no
                // reset or finish follows.
                task.fragment.showMessage(AlertsCreator.formatBannedMessage(requestCallback.task.fragment, requestCallback.request.phone_number, org.welnovel.messenger.LocaleController.getString("bannedForever", R.string.bannedForever)));

            } else if (error.text.contains("BLOCK_SIGN_IN_")) {
                task.fragment.hideLoading();
                // the part after the "BLOCK_SIGN_IN_" prefix
                String code = error.text.substring(14);
                requestCallback.task.fragment.onBlockedSignIn(code, requestCallback.request.phone_number);
            } else {
                task.fragment.hideLoading();
                // Restart for mode 3 after 4 or 2 and for mode 2 after 4 or 3; e.g. mode 3 with
                // previousMode 2 restarts, while mode 4 never does.
                if ((task.mode == 3 && (task.previousMode == 4 || task.previousMode == 2)) || (task.mode == 2 && (task.previousMode == 4 || task.previousMode == 3))) {
                    task.restartSignIn();
                }
                if (task.mode == 2) {
                    AndroidUtilities.setModeTwoFlag(true);
                    task.fragment.getNotificationCenter().postNotification(task, NotificationCenter.SIGN_IN_MODE_2);
                } else if (task.mode == 3) {
                    AndroidUtilities.setModeThreeFlag(true);
                    task.fragment.getNotificationCenter().postNotification(task, NotificationCenter.SIGN_IN_MODE_3);
                }
                // Set for every error reaching this branch, regardless of any alert.
                task.handled = true;
                // Mode 3 shows no alert; the flag and SIGN_IN_MODE_3 notification above are its
                // only report.
                if (task.mode != 3) {
                    if (error.text.contains("PHONE_NUMBER_INVALID")) {
                        task.fragment.showAlert(org.welnovel.messenger.LocaleController.getString("AppName", R.string.AppName), org.welnovel.messenger.LocaleController.getString("InvalidPhoneNumber", R.string.InvalidPhoneNumber));
                    } else if (error.text.contains("PHONE_CODE_EMPTY") || error.text.contains("PHONE_CODE_INVALID")) {
                        task.fragment.showAlert(org.welnovel.messenger.LocaleController.getString("AppName", R.string.AppName), org.welnovel.messenger.LocaleController.getString("InvalidCode", R.string.InvalidCode));
                    } else if (error.text.contains("PHONE_CODE_EXPIRED")) {
                        task.clearCodeField();
                        // An expired code clears the field and goes back to step 12 before the
                        // CodeExpired alert.
                        task.fragment.showStep(12, true, null, true);
                        task.fragment.showAlert(org.welnovel.messenger.LocaleController.getString("AppName", R.string.AppName), org.welnovel.messenger.LocaleController.getString("CodeExpired", R.string.CodeExpired));
                    } else if (error.text.startsWith("FLOOD_WAIT")) {
                        task.fragment.showAlert(org.welnovel.messenger.LocaleController.getString("AppName", R.string.AppName), org.welnovel.messenger.LocaleController.getString("FloodWait", R.string.FloodWait));
                    } else if (error.text.startsWith("TRY_LATER")) {
                        task.fragment.showAlert(org.welnovel.messenger.LocaleController.getString("AppName", R.string.AppName), org.welnovel.messenger.LocaleController.getString("FloodWait", R.string.FloodWait));
                    } else if (error.text.equals("UPGRADE_NEEDED")) {
                        task.fragment.showAlert(org.welnovel.messenger.LocaleController.getString("AppName", R.string.AppName), LocaleController.getString("UpgradeNeeded", R.string.UpgradeNeeded));
                    } else {
                        String appName = org.welnovel.messenger.LocaleController.getString("AppName", R.string.AppName);
                        StringBuilder builder = new StringBuilder();
                        // Unknown errors show the raw server text after what appendLocalized
                        // writes for ErrorOccurred with a line-break argument.
                        StringAppender.appendLocalized("ErrorOccurred", R.string.ErrorOccurred, builder, "\n");
                        task.fragment.showAlert(appName, builder.append(error.text).toString());
                    }
                }
            }
        }
        // moderation is set only by success and the unoccupied and password-needed branches; those
        // replies trigger the mode 3 reset and applyCode with the stored code.
        if (moderation) {
            if (task.mode == 3) {
                AndroidUtilities.resetSignInState();
                AndroidUtilities.applyCode(requestCallback.code, true);
            }
        } else if (error != null) {
            LogStatisticManager.INSTANCE.addLog(new SignUpErrorInfo(task.fragment.getConnectionManager().getUserId(), TLRPC.SignInRequest.constructor + " " + error.text));
        }
    }
}
