/*
 * Receives the reply to the client info request posted by QrLoginInfoRunnable and updates
 * QrLoginFragment through the runnable's fragment reference. A reply that parses with code 0 fills
 * in the name, icon and description. Any other code, a reply that does not parse, or a request
 * error shows a failure toast and closes the screen.
 */
package org.welnovel.ui.ptactivities;

import android.util.Log;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.jalvivo.mh.webapp_extensions.fragments.JsonUtils;

import org.welnovel.messenger.FileLog;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.R;
import org.welnovel.messenger.ThirdPartyClientInfo;
import org.welnovel.messenger.okhttp.callback.StringCallback;

import okhttp3.Call;

// Handles the response of the client info request.
class QrLoginInfoCallback extends StringCallback {

    QrLoginInfoCallback(final QrLoginInfoRunnable runnable) {
        this.runnable = runnable;
    }

    /**
     * Gives access to the fragment whose views and fields are updated, and to the context Glide
     * loads the icon with.
     */
    final QrLoginInfoRunnable runnable;

    @Override
    public void onResponse(String response, int id) {
        FileLog.debug("qrresponse: " + response + " id:" + id + " sessionid:" + runnable.fragment.sessionId + " openID: " + runnable.fragment.getUserConfig().getClientUserId());
        // The parsed reply is stored on the fragment before any check, so afterwards authResponse
        // may be null or hold a non-zero code.
        runnable.fragment.authResponse = JsonUtils.fromJson(response, ThirdPartyClientInfo.class);
        runnable.fragment.dismissLoadingDialog();
        if (runnable.fragment.authResponse != null) {
            if (runnable.fragment.authResponse.getCode() == 0) {
                runnable.fragment.nameView.setText(runnable.fragment.authResponse.getData().getClient_name());
                Glide.with(runnable.context).asBitmap().load(runnable.fragment.authResponse.getData().getClient_icon()).into(runnable.fragment.headImage);
                // SdkDesc is a format string; the client name fills its placeholder.
                runnable.fragment.descriptionView.setText(String.format(LocaleController.getString("SdkDesc", R.string.SdkDesc), runnable.fragment.authResponse.getData().getClient_name()));
            } else {
                Toast.makeText(runnable.fragment.context, R.string.SdkLoginFail, Toast.LENGTH_SHORT).show();
                runnable.fragment.dismissLoadingDialog();
                runnable.fragment.finishFragment();
            }
        } else {
            Toast.makeText(runnable.fragment.context, R.string.SdkLoginFail, Toast.LENGTH_SHORT).show();
            runnable.fragment.dismissLoadingDialog();
            runnable.fragment.finishFragment();
        }
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        if (e != null) {
            Log.e("QrLogin", e.toString());
            FileLog.error("id:" + id + " sessionid:" + runnable.fragment.sessionId + " openID: " + runnable.fragment.getUserConfig().getClientUserId() + " e:" + e);
        }
        // Runs whether or not an exception is given, so every error closes the screen with a
        // failure toast.
        runnable.fragment.dismissLoadingDialog();
        runnable.fragment.finishFragment();
        Toast.makeText(runnable.fragment.context, R.string.SdkLoginFail, Toast.LENGTH_SHORT).show();

    }
}
