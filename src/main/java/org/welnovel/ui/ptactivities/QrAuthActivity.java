/*
 * Lets the signed-in user approve or reject a login request that arrives as QR text. createView
 * reads session_id and client_id from the text argument and shows a progress dialog. It then posts
 * both ids on a background DispatchQueue to fetch the requesting client's name and icon.
 * Confirming, cancelling or going back calls auth. auth posts the session id, an encrypted open_id
 * and the agree flag on the same queue and reports the result as a toast. The shared flag isCancle
 * mutes these toasts once the user has cancelled.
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

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;
import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.DispatchQueue;
import org.welnovel.messenger.FileLog;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.R;
import org.welnovel.messenger.ThirdPartyClientInfo;
import org.welnovel.messenger.UserConfig;
import org.welnovel.messenger.Utilities;
import org.welnovel.messenger.okhttp.OkHttpUtils;
import org.welnovel.messenger.okhttp.builder.PostFormBuilder;
import org.welnovel.messenger.okhttp.callback.StringCallback;
import org.welnovel.messenger.okhttp.request.RequestCall;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.ActionBar.ActionBar;
import org.welnovel.ui.ActionBar.AlertDialog;
import org.welnovel.ui.ActionBar.BaseFragment;

/**
 * The click listener only handles the confirm and cancel buttons, which are wired up at the end of
 * createView.
 */
public class QrAuthActivity extends BaseFragment implements View.OnClickListener {
    private Context mContext;
    private ImageView headView;
    private TextView nameView;
    private TextView descriptionView;
    private Button sureView;
    private Button cancleView;
    private ProgressBar loadingView;
    private TextView loadingDescriptionView;
    private TextView tvDescDetail;
    private TLRPC.User userInfo;
    private String sessionId;
    private String clientId;
    /**
     * This holds the raw QR payload, read from the "text" argument.
     */
    private String text;
    private String json;
    /**
     * It is null whenever no dialog is open. hideDialog clears it, so the next showDialog builds a
     * fresh instance.
     */
    private AlertDialog progressDialog;
    /**
     * This holds the parsed get_login_info reply, which supplies the client name and icon shown on
     * screen.
     */
    private ThirdPartyClientInfo thirdPartyClientInfo;
    private final static String url = "https://oauth.messenger.example:8443/inner/qrcode/";
    /**
     * Every cancel path sets this to true before calling auth(false, false), and confirming sets
     * it to false. The auth callbacks read it to decide whether to toast.
     */
    private boolean isCancle;
    /**
     * Both network requests are posted to this single queue. Its looper is quit in
     * onFragmentDestroy.
     */
    DispatchQueue dispatchQueue = new DispatchQueue("qrLogin");
    @Override
    public View createView(final Context context) {
        mContext = context;
            actionBar.setBackButtonImage(R.drawable.ic_ab_back);
            actionBar.setAllowOverlayTitle(true);
            actionBar.setTitle(LocaleController.getString("SdkLoginTitle", R.string.SdkLoginTitle));
            actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
                @Override
                public void onItemClick(int id) {
                    // Id -1 is treated as a rejection: a refusal is sent for the session before
                    // the screen closes.
                    if (id == -1) {
                        isCancle = true;
                        auth(false, false);
                        finishFragment();
                    }
                }
            });
        View view = View.inflate(context, R.layout.activity_qr_auth, null);
        fragmentView = view;
        headView = (ImageView) view.findViewById(R.id.head);
        nameView = (TextView) view.findViewById(R.id.name);
        descriptionView = (TextView) view.findViewById(R.id.description);
        sureView = (Button) view.findViewById(R.id.sure);
        cancleView = (Button) view.findViewById(R.id.cancleView);
        loadingView = (ProgressBar) view.findViewById(R.id.loading);
        loadingDescriptionView = (TextView) view.findViewById(R.id.loadingDescription);
        userInfo = UserConfig.getCurrentUser();
        tvDescDetail = (TextView) view.findViewById(R.id.desc_detail);
        // The shown name falls back from username to first name to last name, then to a fixed
        // word. A successful get_login_info call later overwrites it with the client name.
        if(userInfo != null){
            if(!TextUtils.isEmpty(userInfo.username)){
                nameView.setText(userInfo.username);
            }else if(!TextUtils.isEmpty(userInfo.first_name)){
                nameView.setText(userInfo.first_name);
            }else if(!TextUtils.isEmpty(userInfo.last_name)){
                nameView.setText(userInfo.last_name);
            }else{
                nameView.setText("unknow");
            }
        }
        if(arguments != null){
            text = arguments.getString("text");
        }
        // Without a text argument no request is made, and sessionId stays null. The dialog shown
        // below then stays until the user cancels, and auth only logs.
        if (!TextUtils.isEmpty(text)) {
            try {
                JSONObject jsonObject = new JSONObject(text);
                // optString returns an empty string for a missing key, so absent ids are posted as
                // empty values instead of failing here.
                sessionId = jsonObject.optString("session_id");
                clientId = jsonObject.optString("client_id");
                // The lookup runs on dispatchQueue rather than on the thread that builds the view.
                dispatchQueue.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        PostFormBuilder getBuilder = OkHttpUtils.post()
                                .url("https://oauth.messenger.example:8443/inner/qrcode/get_login_info")
                                .addParams("session_id", sessionId)
                                .addParams("client_id", clientId);
                        RequestCall requestCall = getBuilder.build();
                        requestCall.execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                if (e != null) {
                                    FileLog.e("id:" + id + " openID: " + UserConfig.getClientUserId() + " e:" + e);
                                }
                                // A failed lookup closes the screen without sending a rejection.
                                hideDialog();
                                finishFragment();
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                FileLog.d("qrresponse: " + response
                                        + " id:" + id
                                        + " openID: " + UserConfig.getClientUserId());
                                Gson gson = new Gson();
                                // Gson returns null for an empty body. That case and any code
                                // other than 1 both close the screen.
                                thirdPartyClientInfo = gson.fromJson(response, ThirdPartyClientInfo.class);
                                hideDialog();
                                if (thirdPartyClientInfo != null) {
                                    // A code of 1 fills in the client's name and icon, and the
                                    // description with the name inserted into the SdkDesc string.
                                    if (thirdPartyClientInfo.getCode() == 1) {
                                        nameView.setText(thirdPartyClientInfo.getData().getClient_name());
                                        Glide.with(context).asBitmap().load(thirdPartyClientInfo.getData().getClient_icon()).into(headView);
                                        descriptionView.setText(String.format(LocaleController.getString("SdkDesc", R.string.SdkDesc), thirdPartyClientInfo.getData().getClient_name()));
                                    } else {
                                        hideDialog();
                                        finishFragment();
                                    }
                                } else {
                                    hideDialog();
                                    finishFragment();
                                }
                            }
                        });
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
                AndroidUtilities.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        hideDialog();
                        finishFragment();
                    }
                });
            }
        }

        sureView.setOnClickListener(this);
        cancleView.setOnClickListener(this);
        // The dialog opened here is the one the lookup callbacks dismiss. It is opened on every
        // path, including when there is no text.
        showDialog();
        return fragmentView;
    }

    /**
     * Sends the user's decision for sessionId: login goes out as agree and nonce as nonce, each as
     * the string "true" or "false". When sessionId is empty or no user is signed in, it only logs
     * and sends nothing.
     */
    private void auth(final boolean login, final boolean nonce){
        if ( TextUtils.isEmpty(sessionId) || userInfo == null) {
            FileLog.e("sessionId or userInfo is null");
        }else{
            String userId = "" + UserConfig.getClientUserId();
            // open_id is the decimal text of the client user id, AES-CBC encrypted, Base64-encoded
            // and then cut to its first 24 characters. For example, a 16-byte result gives 24
            // Base64 characters plus the newline that DEFAULT appends, and the cut keeps just the
            // 24.
            String base64 = new String(Base64.encode(Utilities.aesCbcNoPaddingEncrypt(userId.getBytes(), "YOUR_OPENID_KEY", "YOUR_OPENID_KEY"), Base64.DEFAULT));
            final String s;
            // Output of 24 characters or fewer is kept whole, including any trailing newline.
            if (base64.length() > 24) {
                s = base64.substring(0, 24);
            } else {
                s = base64;
            }
            // s is final so the runnable can capture it; the request itself runs on dispatchQueue.
            dispatchQueue.postRunnable(new Runnable() {
                @Override
                public void run() {
                    PostFormBuilder postFormBuilder = OkHttpUtils.post()
                            .url("https://oauth.messenger.example:8443/inner/qrcode/login")
                            .addHeader("content-type", "application/x-www-form-urlencoded")
                            .addParams("session_id", sessionId)
                            .addParams("open_id", s)
                            .addParams("agree", "" + login)
                            .addParams("nonce", "" + nonce);

                    RequestCall requestCall = postFormBuilder.build();
                    requestCall.execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // Only a non-null exception hides the dialog and can show the failure
                            // toast.
                            if (e != null) {
                                FileLog.e("id:" + id + " openID: " + UserConfig.getClientUserId() + " e:" + e);
                                AndroidUtilities.runOnUIThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        hideDialog();
                                        // Cancel paths set isCancle before calling auth, so a
                                        // rejection request never shows a result toast.
                                        if(!isCancle) {
                                            Toast.makeText(mContext, R.string.SdkLoginFail, Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });
                            }
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            FileLog.d("qrresponse: " + response
                                    + " id:" + id
                                    + " openID: " + UserConfig.getClientUserId());
                            try {
                                JSONObject json = new JSONObject(response);
                                // optBoolean gives false when the key is missing or not a boolean,
                                // so only an explicit true counts as success.
                                if (json.optBoolean("success")) {
                                    AndroidUtilities.runOnUIThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            hideDialog();
                                            if(!isCancle) {
                                                Toast.makeText(mContext, R.string.SdkLoginSuccess, Toast.LENGTH_SHORT).show();
                                            }
                                            // On success the screen closes whatever isCancle
                                            // holds. On failure it stays open so the user can
                                            // press confirm again.
                                            finishFragment();
                                        }
                                    });
                                } else {
                                    AndroidUtilities.runOnUIThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            hideDialog();
                                            if(!isCancle) {
                                                Toast.makeText(mContext, R.string.SdkLoginFail, Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    });
                                }
                            } catch (Exception e) {
                                FileLog.e("qrresponse", e);
                                AndroidUtilities.runOnUIThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        hideDialog();
                                        if(!isCancle){
                                            Toast.makeText(mContext, R.string.SdkLoginFail, Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });
                            }
                        }
                    });
                }
            });
        }
    }

    @Override
    public void onFragmentDestroy() {
        super.onFragmentDestroy();
        // Stops the background queue's looper along with the fragment.
        dispatchQueue.quitLooper();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancleView:
                isCancle = true;
                auth(false, false);
                finishFragment();
                break;
            case R.id.sure:
                // Cleared so that the result of this attempt is shown as a toast.
                isCancle = false;
                // The dialog is reopened here because the lookup callbacks already dismissed the
                // first one.
                showDialog();
                auth(true, false);
                break;
        }
    }

    /**
     * 显示进度对话框
     */
    private void showDialog() {
        // An open dialog is dismissed and its instance reused; a new one is only built when the
        // field is null.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (progressDialog == null) {
            progressDialog = new AlertDialog(getParentActivity(), 0);
        }
        progressDialog.setMessage(LocaleController.getString("Loading", R.string.Loading));
        // The dialog's only button is labelled Cancel. It dismisses the dialog, sends a rejection
        // and closes the screen, the same as the back item and the cancel button.
        progressDialog.setButton(DialogInterface.BUTTON_POSITIVE, LocaleController.getString("Cancel", R.string.Cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                isCancle = true;
                auth(false, false);
                finishFragment();
            }
        });
        progressDialog.show();
    }

    /**
     * 隐藏进度对话框
     */
    private void hideDialog() {
        // Clearing the field makes repeated calls do nothing, and the next showDialog creates a
        // new dialog.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
}
