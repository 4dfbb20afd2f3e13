/*
 * Screen that asks the signed-in user to approve or refuse a login request scanned from a QR code.
 * On creation it reads a JSON argument for the session and client ids and posts a
 * QrLoginInfoRunnable on its own worker thread, whose QrLoginInfoCallback fills in the client's
 * name, icon and description. Approving shows a loading dialog and posts a QrLoginSendRunnable
 * with agree set. Refusing, by button or action bar, posts one with agree cleared and closes the
 * screen at once. QrLoginResultCallback then dismisses the dialog, shows a toast and closes the
 * screen after half a second.
 */
package org.welnovel.ui.ptactivities;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;
import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.DispatchThread;
import org.welnovel.messenger.FileLog;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.NotificationCenter;
import org.welnovel.messenger.R;
import org.welnovel.messenger.SharedPreferencesUtilities;
import org.welnovel.messenger.ThirdPartyClientInfo;
import org.welnovel.messenger.UrlConfigObject;
import org.welnovel.messenger.Utilities;
import org.welnovel.messenger.okhttp.builder.PostFormBuilder;
import org.welnovel.messenger.okhttp.callback.StringCallback;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.ActionBar.ActionBar;
import org.welnovel.ui.ActionBar.ActionBarFragment;
import org.welnovel.ui.ActionBar.AlertDialog2;
import org.welnovel.ui.moment.ApiConfig;

import okhttp3.Call;

public class QrLoginFragment extends ActionBarFragment implements View.OnClickListener {

    // Worker.
    DispatchThread worker = new DispatchThread("qrLogin");
    /**
     * Kept from createFragmentView for toasts; QrLoginInfoCallback and QrLoginResultCallback read
     * it through the fragment.
     */
    Context context;
    /**
     * headImage, nameView and descriptionView are package-private because QrLoginInfoCallback
     * writes the client's icon, name and description into them.
     */
    ImageView headImage;
    TextView nameView;
    TextView descriptionView;
    private Button sureButton;
    private Button cancelButton;
    private TextView detailView;
    private TextView loadingDescriptionView;
    /**
     * dismissLoadingDialog sets this back to null, so the next showLoadingDialog builds a fresh
     * dialog.
     */
    private AlertDialog2 loadingDialog;
    /**
     * Both ids come from the JSON argument and QrLoginSendRunnable reads them. They stay null when
     * the argument is missing or not valid JSON, and are empty when a key is absent, because
     * optString then returns an empty string.
     */
    String sessionId;
    String clientId;
    /**
     * Parsed reply of the client info request, set by QrLoginInfoCallback.
     */
    ThirdPartyClientInfo authResponse;
    private String extraText;
    private String authInfoText;
    private TLRPC.User userInfo;
    private ProgressBar loadingProgress;
    /**
     * Set on every refusal and cleared on approval; only the callbacks in postLoginResult read it,
     * and they skip their toasts after a refusal.
     */
    private boolean cancelled;

    /**
     * A second call does nothing because the field is nulled, so several callbacks can dismiss the
     * same dialog without checking first.
     */
    void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * Static, so every instance shares it, and it keeps its last value when no URL config is
     * stored.
     */
    private static String qrCodeBaseUrl = "";


    private void loadQrCodeBaseUrl() {
        UrlConfigObject urlConfig = SharedPreferencesUtilities.Companion.parseUrlConfig();
        if (urlConfig != null) {
            // The separator is added only when missing: an authorize URL of a/b gives
            // a/b/inner/qrcode/, and a/b/ gives the same.
            qrCodeBaseUrl = urlConfig.getAuthorizeUrl() + (ApiConfig.getInstance().endsWithSlash(urlConfig.getAuthorizeUrl()) ? "inner/qrcode/" : "/inner/qrcode/");
        }
    }

    /**
     * Any shown dialog is dismissed and the same object is reused, so only one loading dialog is
     * on screen. Its Cancel sends a refusal and closes the screen.
     */
    private void showLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (loadingDialog == null) {
            loadingDialog = new AlertDialog2(getActivityFragmentManager(), 0);
        }
        loadingDialog.setMessage(LocaleController.getString("Loading", R.string.Loading));
        loadingDialog.setButton(DialogInterface.BUTTON_POSITIVE, LocaleController.getString("Cancel", R.string.Cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                cancelled = true;
                submitLogin(false, false);
                finishFragment();
            }
        });
        loadingDialog.show();
    }

    @Override
    public View createFragmentView(final Context context) {
        loadQrCodeBaseUrl();

        this.context = context;
        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        actionBar.setAllowOverlayTitle(true);
        actionBar.setTitle(LocaleController.getString("SdkLoginTitle", R.string.SdkLoginTitle));
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuListener() {
            @Override
            public void onItemClick(int id) {
                // Item id -1 is handled like the Cancel button: mark the screen cancelled, send a
                // refusal, then close.
                if (id == -1) {
                    cancelled = true;
                    submitLogin(false, false);
                    finishFragment();
                }
            }
        });

        fragmentView = View.inflate(context, R.layout.activity_qr_auth, null);
        headImage = (ImageView) fragmentView.findViewById(R.id.head);
        nameView = (TextView) fragmentView.findViewById(R.id.name);
        descriptionView = (TextView) fragmentView.findViewById(R.id.description);
        sureButton = (Button) fragmentView.findViewById(R.id.sure);
        cancelButton = (Button) fragmentView.findViewById(R.id.cancleView);
        loadingProgress = (ProgressBar) fragmentView.findViewById(com.jalvivo.mh.webapps.R.id.loading);
        loadingDescriptionView = (TextView) fragmentView.findViewById(R.id.loadingDescription);

        // May be null; the name view is then left as inflated, and both submit paths stop at their
        // guard, so nothing is sent.
        userInfo = getUserConfig().getCurrentUser();
        detailView = (TextView) fragmentView.findViewById(R.id.desc_detail);

        // The nested if has no braces, so the chain runs only for a present user, and "unknow"
        // appears only when username, first and last name are all empty. For example, an empty
        // username with first_name Ann shows Ann.
        if (userInfo != null)
            if (!TextUtils.isEmpty(userInfo.username)) {
                nameView.setText(userInfo.username);
            } else if (!TextUtils.isEmpty(userInfo.first_name)) {
                nameView.setText(userInfo.first_name);
            } else if (!TextUtils.isEmpty(userInfo.last_name)) {
                nameView.setText(userInfo.last_name);
            } else {
                nameView.setText("unknow");
            }


        // The "text" argument must be JSON holding session_id and client_id; a parse failure is
        // only printed, which leaves both ids null and sends no info request.
        if (arguments != null) {
            authInfoText = arguments.getString("text");
        }

        if (!TextUtils.isEmpty(authInfoText)) {
            try {
                JSONObject object = new JSONObject(authInfoText);
                sessionId = object.optString("session_id");
                clientId = object.optString("client_id");
                // The client info is fetched on the worker thread; its callback fills the views or
                // closes the screen.
                worker.postNow(new QrLoginInfoRunnable(this, context));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        sureButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        getNotificationCenter().postNotificationName(NotificationCenter.qrLoginViewCreated);
        return fragmentView;
    }

    @Override
    public void markFinishing() {
        super.markFinishing();
        // Quits the looper of the thread made for this screen as the screen finishes.
        worker.quitLooper();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sure:
                cancelled = false;
                // The dialog is shown before the request is queued. submitLogin dismisses it
                // itself when the ids or the user are missing, and QrLoginResultCallback dismisses
                // it when the reply arrives.
                showLoadingDialog();
                submitLogin(true, false);
                break;
            case R.id.cancleView:
                cancelled = true;
                submitLogin(false, false);
                // Unlike approval, refusal closes the screen at once instead of waiting for
                // QrLoginResultCallback to do it.
                finishFragment();
                break;
            default:
                break;
        }
    }

    /**
     * Posts the decision as a form to the QR code login endpoint from the worker thread and
     * reports the reply on the UI thread. A success reply dismisses the dialog, shows a toast
     * unless cancelled and closes the screen. A false success field, an unreadable reply or an
     * error only dismisses the dialog and shows a toast, so the screen stays open.
     */
    private void postLoginResult(boolean argee, boolean nonce) {
        if (TextUtils.isEmpty(sessionId) || userInfo == null) {
            FileLog.error("sessionId or userInfo is null");
            return;
        }
        // The open id is the encrypted user id, cut to at most 24 characters.
        String toSign = getUserConfig().getClientUserId() + "";
        byte[] key = Utilities.aesEncrypt(toSign.getBytes(), "YOUR_AES_KEY_HEX", "YOUR_AES_KEY_HEX");
        // Base64.DEFAULT ends the text with a newline. For a 16-byte ciphertext the 24 encoded
        // characters plus the newline make 25, and the cut below keeps the 24 and drops the
        // newline.
        String openId = new String(Base64.encode(key, Base64.DEFAULT));
        openId = openId.length() > 24 ? openId.substring(0, 24) : openId;
        final String finalOpenId = openId;
        final boolean finalArgee = argee;
        final boolean finalNonce = nonce;
        worker.postNow(new Runnable() {
            @Override
            public void run() {
                new PostFormBuilder()
                        .url(ApiConfig.getInstance().getQrcodeUrl() + "login").addHeader("content-type", "application/x-www-form-urlencoded")
                        .addParams("session_id", sessionId)
                        .addParams("open_id", finalOpenId)
                        .addParams("agree", finalArgee + "")
                        .addParams("nonce", finalNonce + "").build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The error work happens only when an exception is given; with a null one,
                        // nothing is logged or dismissed.
                        if (e != null) {
                            FileLog.error("id:" + id + " sessionid:" + sessionId + " openID: " + getUserConfig().getClientUserId() + " e:" + e);
                            AndroidUtilities.runOnUIThread(new Runnable() {
                                @Override
                                public void run() {
                                    dismissLoadingDialog();
                                    if (!cancelled) {
                                        Toast.makeText(context, R.string.SdkLoginFail, Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        FileLog.debug("qrresponse: " + response + " id:" + id + " sessionid:" + sessionId + " openID: " + getUserConfig().getClientUserId());
                        try {
                            JSONObject json = new JSONObject(response);
                            // optBoolean gives false when the success field is missing or not a
                            // boolean, which takes the failure branch.
                            if (json.optBoolean("success")) {
                                AndroidUtilities.runOnUIThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        dismissLoadingDialog();
                                        if (!cancelled) {
                                            Toast.makeText(context, R.string.SdkLoginSuccess, Toast.LENGTH_SHORT).show();
                                        }
                                        finishFragment();
                                    }
                                });

                            } else {
                                AndroidUtilities.runOnUIThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        dismissLoadingDialog();
                                        if (!cancelled) {
                                            Toast.makeText(context, R.string.SdkLoginFail, Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });

                            }
                        } catch (Exception e) {
                            // A reply that is not a JSON object lands here and is reported like a
                            // failed login.
                            FileLog.logException("qrresponse", e);
                            AndroidUtilities.runOnUIThread(new Runnable() {
                                @Override
                                public void run() {
                                    dismissLoadingDialog();
                                    if (!cancelled) {
                                        Toast.makeText(context, R.string.SdkLoginFail, Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });

                        }
                    }
                });
            }
        });
    }

    /**
     * Checks the same conditions as postLoginResult and dismisses the loading dialog when they
     * fail. Otherwise it posts a QrLoginSendRunnable on the worker carrying agree as its login
     * flag.
     */
    private void submitLogin(final boolean agree, final boolean nonce) {
        if (TextUtils.isEmpty(sessionId) || userInfo == null) {
            FileLog.error("sessionId or userInfo is null");
            dismissLoadingDialog();
            return;
        }
        String toSign = getUserConfig().getClientUserId() + "";
        byte[] key = Utilities.aesEncrypt(toSign.getBytes(), "YOUR_AES_KEY_HEX", "YOUR_AES_KEY_HEX");
        String openId = new String(Base64.encode(key, Base64.DEFAULT));
        openId = openId.length() > 24 ? openId.substring(0, 24) : openId;
        worker.postNow(new QrLoginSendRunnable(this,agree));
    }

}
