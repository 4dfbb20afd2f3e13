/*
 * Checks fingerprint hardware and enrollment, and runs one fingerprint authentication over a
 * signature while a FingerprintDialog is shown. Callers chain build, setContext, the callback
 * setters and create, then call startListener with the context to show the dialog in. Results go
 * to the IonFingerCallback, or to the AonFingerChangeCallback when no signature can be made.
 */
package org.welnovel.messenger.fingerprint;

import android.content.Context;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.core.os.CancellationSignal;

import java.security.Signature;

import org.welnovel.ui.ActionBar.CommonDialog;

/**
 * Fingerprint checks for payments: whether the device can do them, and one check with its dialog
 * that signs with the user's fingerprint-bound key.
 */
public class FingerManager {

    public enum SupportResult {
        DEVICE_UNSUPPORTED, SUPPORT_WITHOUT_DATA, SUPPORT
    }

    /**
     * Static, so one field serves every FingerManager. It is set when a check starts and cleared
     * on success or when finish dismisses that same dialog.
     */
    private static FingerprintDialog currentDialog;

    private Context context;
    private IonFingerCallback fingerCheckCallback;
    private AonFingerChangeCallback fingerChangeCallback;

    /**
     * Hardware is checked first, so a device without a sensor is DEVICE_UNSUPPORTED whatever its
     * enrollment state.
     */
    public static SupportResult checkSupport(Context context) {
        FingerprintManagerCompat manager = FingerprintManagerCompat.from(context);
        if (!manager.isHardwareDetected()) {
            return SupportResult.DEVICE_UNSUPPORTED;
        }
        return manager.hasEnrolledFingerprints() ? SupportResult.SUPPORT : SupportResult.SUPPORT_WITHOUT_DATA;
    }

    public static boolean hasFingerprintData(Context context) {
        return checkSupport(context) == SupportResult.SUPPORT;
    }

    public static FingerManager build() {
        return new FingerManager();
    }

    /**
     * The dialog of the check in progress, or null.
     */
    public static FingerprintDialog getCurrentDialog() {
        return currentDialog;
    }

    public FingerManager setContext(Context context) {
        this.context = context;
        return this;
    }

    public FingerManager setFingerCheckCallback(IonFingerCallback callback) {
        this.fingerCheckCallback = callback;
        return this;
    }

    public FingerManager setFingerChangeCallback(AonFingerChangeCallback callback) {
        this.fingerChangeCallback = callback;
        return this;
    }

    /**
     * Needs setContext first, because it passes the context field to SignatureHelper.
     */
    public FingerManager create() {
        SignatureHelper.getInstance().createKey(context, false);
        return this;
    }

    /**
     * Shows the dialog and waits for a finger. A key that can no longer sign (the enrolled
     * fingerprints changed since it was made) is reported to the change callback instead.
     */
    public void startListener(Context context) {
        Signature signature = SignatureHelper.getInstance().createSignature();
        if (signature == null) {
            if (fingerChangeCallback != null) {
                fingerChangeCallback.onChange(context);
            }
            return;
        }
        CancellationSignal cancel = new CancellationSignal();
        FingerprintDialog dialog = new FingerprintDialog(context);
        // Both buttons end the check through finish before calling the callback, so the sensor
        // stops listening and the dialog closes first. fingerCheckCallback must be set before
        // startListener, or these calls throw.
        dialog.setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                finish(dialog, cancel);
                fingerCheckCallback.onChangeWay();
            }

            @Override
            public void onNegativeClick() {
                finish(dialog, cancel);
                fingerCheckCallback.onCancel();
            }
        });
        currentDialog = dialog;
        // Uses flags 0. The CancellationSignal is shared with finish, which cancels it to stop
        // this authentication.
        FingerprintManagerCompat.from(context).authenticate(new FingerprintManagerCompat.CryptoObject(signature), 0, cancel,
                new FingerprintManagerCompat.AuthenticationCallback() {
                    @Override
                    public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
                        dialog.onSucceed();
                        currentDialog = null;
                        fingerCheckCallback.onSucceed(result.getCryptoObject().getSignature());
                    }

                    @Override
                    public void onAuthenticationFailed() {
                        // A finger that does not match leaves the check running, so the dialog
                        // stays open and the user can try again.
                        dialog.onFailed();
                        fingerCheckCallback.onFailed();
                    }

                    @Override
                    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
                        dialog.onHelp(String.valueOf(helpString));
                        fingerCheckCallback.onHelp(String.valueOf(helpString));
                    }

                    @Override
                    public void onAuthenticationError(int errMsgId, CharSequence errString) {
                        // Cancelling through finish makes the sensor report an error as well.
                        // Returning here keeps that error from reaching onError after onCancel or
                        // onChangeWay was already called.
                        if (cancel.isCanceled()) {
                            return;
                        }
                        finish(dialog, cancel);
                        fingerCheckCallback.onError(errMsgId);
                    }
                }, null);
        dialog.show();
    }

    private static void finish(FingerprintDialog dialog, CancellationSignal cancel) {
        // finish can run after the signal was already cancelled, so the signal is cancelled only
        // when it has not been already.
        if (!cancel.isCanceled()) {
            cancel.cancel();
        }
        dialog.dismiss();
        // Clears the shared field only when it still points at this dialog, so finishing an old
        // check leaves a newer check's dialog in place.
        if (currentDialog == dialog) {
            currentDialog = null;
        }
    }
}
