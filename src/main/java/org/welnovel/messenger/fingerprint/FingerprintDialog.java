/*
 * Shows a fingerprint prompt whose title, icon, message, colors and single button are set once in
 * the constructor. The message then changes as onError, onHelp, onSucceed and onFailed report
 * progress. onSucceed replaces the message and dismisses the dialog. onFailed shows a failure text
 * in a new color, adds a positive button for changing the payment method, vibrates and shakes the
 * message, then refreshes the dialog.
 */
package org.welnovel.messenger.fingerprint;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Vibrator;

import androidx.annotation.NonNull;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.R;
import org.welnovel.ui.ActionBar.CommonDialog;
import org.welnovel.ui.ActionBar.Theme;

public class FingerprintDialog extends CommonDialog {
    private IonDismissListener mDismissListener;
    public FingerprintDialog(@NonNull Context context) {
        super(context);
        setTitle(LocaleController.getString("fingerprintRecognition", R.string.fingerprintRecognition));
        setImageResId(R.drawable.icon_dw_fingerprint_pay);
        setMessage(LocaleController.getString("touchSensor", R.string.touchSensor));
        setMessageTextColor(Theme.getColor("key_fingerprint_alert_text"));
        setNegativeSingle(true);
        setCanceledOnTouchOutside(false);
        setBackgroundColor(Theme.getColor("key_fingerprint_alert_bg"));
        setBunttonTextColor(Theme.getColor("mainColor"));
        setDividerColor(Theme.getColor("key_fingerprint_alert_divider"));
    }


    /**
     * The superclass gets the listener first; mDismissListener, when set, is notified at
     * registration time, not when the dialog is dismissed.
     */
    @Override
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        super.setOnDismissListener(listener);
        if (mDismissListener!=null){
            mDismissListener.onDismiss();
        }
    }


    public void onError(String errorMsg) {
        setMessage(errorMsg);
    }

    public void onHelp(String helpMsg) {
        setMessage(helpMsg);
    }

    public void onSucceed() {
        setMessage("onSucceed");
        dismiss();
    }

    public void onFailed() {
        setMessage(LocaleController.getString("fingerprintRecognitionFailed", R.string.fingerprintRecognitionFailed));
        setMessageTextColor(Theme.getColor("key_fingerprint_alert_icon"));
        setPositive(LocaleController.getString("changePayWay", R.string.changePayWay));
        // The vibrator service can be absent, hence the null check; vibrate(200) runs for 200
        // milliseconds.
        Vibrator vibrator = (Vibrator)getContext().getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(200);
        }
        AndroidUtilities.shakeView(getMessageTv(), 2,0);
        // update runs last so the refreshed dialog shows the message, color and positive button
        // set above.
        cancelSingle();
        update();
    }

    /**
     * Empty by default; subclasses can override it to stop a running authentication.
     */
    protected void cancelFingerAuth() {
    }


    public interface IonDismissListener{
        void onDismiss();
    }

}
