/*
 * Shows a confirmation screen for sending a CNY red packet to a user or group chat, takes a
 * six-digit payment password and submits the send request. Completing the password starts a chain:
 * exchangePubKey makes a secp384r1 key pair and trades its compressed public key with the wallet
 * server. The ECDH secret from the reply feeds prepareSending, which double-hashes the password
 * and AES-CBC encrypts it. sendRp fills in the request and hands it to the red-packet controller,
 * and processSendResult turns the outcome into dialogs or closed screens. The fields shareKey,
 * pubkeyid and sending carry state between these steps, and a connection-state observer cancels an
 * in-flight send when the network drops.
 */
package org.welnovel.ui.redpacket;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.security.KeyPair;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.welnovel.logstatistic.LogStatistic;
import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.ExchgPubKey;
import org.welnovel.messenger.FileLog;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.NotificationCenter;
import org.welnovel.messenger.R;
import org.welnovel.messenger.UserObject;
import org.welnovel.messenger.Utilities;
import androidx.recyclerview.widget.RecyclerView;
import org.welnovel.messenger.wallet.WalletUtilsKt;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.ActionBar.ActionBar;
import org.welnovel.ui.ActionBar.BaseFragment;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.components.GeneralCheckBox;
import org.welnovel.ui.components.LayoutHelper;
import org.welnovel.ui.components.RecyclerListView;
import org.welnovel.ui.myviews.LoadingView;
import org.welnovel.ui.myviews.PasswordView;
import org.welnovel.ui.ptactivities.RedRpmActivity;
import org.welnovel.ui.redpacket.jsondata.RpmNotificationInfo;
import org.welnovel.ui.redpacket.jsondata.SendRpmResultJsonData;
import org.welnovel.ui.walletactivities.PaymentCodeVertifyActivity;
import org.welnovel.ui.walletactivities.WalletInfoActivity;
import org.spongycastle.jcajce.provider.asymmetric.ec.BCECPublicKey;

public class CNYRepackedConfirmActivity extends BaseFragment implements NotificationCenter.NotificationCenterDelegate {

    /**
     * Full-screen overlay, GONE at first. It is shown when the key exchange starts and hidden by
     * the send callback or by the network-drop handler.
     */
    private LoadingView loadingView;

    private PasswordView passwordView;

    /**
     * Supplies the token copied into every send request and the currency list that CoinAdapter
     * reads.
     */
    private RpmNotificationInfo.GetRpmResultJsonData_v2 rpmConfig;
    /**
     * Set only through setRedRpmActivity and read only by returnToChatActivity, which does nothing
     * while it is null.
     */
    private RedRpmActivity redRpmActivity;
    /**
     * A new pair is generated on each password attempt. Its private half is used for ECDH once the
     * server's public key arrives.
     */
    private KeyPair keyPair;
    /**
     * ECDH secret, null until an exchange succeeds. prepareSending reads its first and last 16
     * bytes, so the exchange callback rejects anything shorter than 16 bytes before calling it.
     */
    private byte[] shareKey = null;
    /**
     * Key id returned by the server together with its public key. sendRp copies it into the
     * request beside the encrypted password.
     */
    private int pubkeyid;
    /**
     * Set true when the key exchange begins and false when the send callback runs.
     * didReceivedNotification acts on a network drop only while this is true.
     */
    private boolean sending = false;

    /**
     * Request payload taken from the arguments. sendRp writes the password, token, key id and
     * random id into this same object before each send.
     */
    private RpmNotificationInfo.SendCNYRedPacketJsonData_ sendRpmJsonData;
    private TextView tvReceiver;
    private TextView moneyTV;

    /**
     * Falls back to the creation time when the caller passed no timestamp. processSendResult logs
     * the span from this value to the arrival of the result.
     */
    private long logStatisticStartTimestamp;

    @Override
    public boolean onFragmentCreate() {
        // Each rejection returns false before the observer is added, so a refused screen leaves no
        // listener registered.
        if (arguments == null) return false;
        logStatisticStartTimestamp = arguments.getLong("logStatisticStartTimestamp", System.currentTimeMillis());
        sendRpmJsonData = (RpmNotificationInfo.SendCNYRedPacketJsonData_) arguments.getSerializable("sendData");
        rpmConfig = (RpmNotificationInfo.GetRpmResultJsonData_v2) arguments.getSerializable("getData");
        if (rpmConfig == null || sendRpmJsonData == null) return false;
        // A zero chat id is refused because sendRp and setReceiver look up the peer, user or chat
        // by this id.
        if (sendRpmJsonData.getChatId() == 0) return false;

        // Removed again in onFragmentDestroy. Every connection-state change then reaches
        // didReceivedNotification.
        getNotificationCenter().addObserver(this, NotificationCenter.didUpdatedConnectionState);

        return super.onFragmentCreate();
    }

    @Override
    public void onFragmentDestroy() {
        super.onFragmentDestroy();
        getNotificationCenter().removeObserver(this, NotificationCenter.didUpdatedConnectionState);

        // Calls the same cancelRequest as the network-drop path, whenever the screen is destroyed.
        getCNYRedPacketController().cancelRequest();
    }

    @Override
    public void onResume() {
        super.onResume();
        // passwordView is created in createView, so this relies on createView having run before
        // the first resume.
        passwordView.showKeyboard();
    }

    private void returnToChatActivity() {
        if (redRpmActivity != null) redRpmActivity.removeSelfFromStack();
    }

    @Override
    public View createView(Context context) {
        // The only menu id handled is -1, the back button, which closes just this screen.
        actionBar.setTitle(LocaleController.getString("RedpacketConfirmTitle", R.string.RedpacketConfirmTitle));
        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                if (id == -1) {
                    finishFragment();
                }
            }
        });

        // Holds the scrolling content first and the loading overlay second, so the overlay draws
        // over everything else.
        FrameLayout mainFrameLayout = new FrameLayout(context);
        mainFrameLayout.setBackgroundColor(Theme.getColor("key_global_divider"));
        fragmentView = mainFrameLayout;

        ScrollView scrollView = new ScrollView(context);
        scrollView.setScrollBarSize(0);
        mainFrameLayout.addView(scrollView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));

        LinearLayout contentLL = new LinearLayout(context);
        contentLL.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(contentLL, new FrameLayout.LayoutParams(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));

        {
            // Left empty here. setReceiver fills it once all views exist.
            tvReceiver = new TextView(context);
            tvReceiver.setLineSpacing(AndroidUtilities.dp(2), 1);
            tvReceiver.setTextColor(Theme.getColor("key_global_general_text_color"));
            tvReceiver.setGravity(Gravity.CENTER_HORIZONTAL);
            tvReceiver.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            contentLL.addView(tvReceiver, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL, 20, 20, 20, 0));
        }

        {
            // No text size is set because setMoney sizes both parts of the text with spans.
            moneyTV = new TextView(context);
            moneyTV.setLineSpacing(AndroidUtilities.dp(10), 1);
            moneyTV.setGravity(Gravity.CENTER_HORIZONTAL);
            moneyTV.setTextColor(Theme.getColor("key_global_general_text_color"));
            contentLL.addView(moneyTV, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL, 20, 13, 20, 0));
        }

        {
            TextView tv = new TextView(context);
            tv.setTextColor(Theme.getColor("key_global_hint_label_text_color"));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            tv.setGravity(Gravity.CENTER_VERTICAL);
            tv.setText(LocaleController.getString("PaymentWay", R.string.PaymentWay));
            contentLL.addView(tv, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, 35, 20, 10, 20, 0));
        }

        // Built without a balance icon or an arrow. setData at the end of createView fills in the
        // name and the balance hint.
        CoinLabel label = new CoinLabel(context, false, false);
        contentLL.addView(label, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT));

        {
            // The callback fires when all six boxes are filled. Its password argument is ignored,
            // because prepareSending reads the input again through getInputContent.
            passwordView = new PasswordView(context);
            passwordView.setBoxCount(6);
            passwordView.init();
            contentLL.addView(passwordView, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, 0, 25, 0, 0));
            passwordView.setCallback(new PasswordView.Callback() {
                @Override
                public void intpuEnd(String currentPassword) {
                    // Each completed entry, retries included, starts a fresh key exchange with a
                    // new key pair.
                    exchangePubKey();
                }
            });
        }

        {
            // Added after scrollView so it covers the content. It stays GONE until exchangePubKey
            // shows it.
            loadingView = new LoadingView(context);
            loadingView.setVisibility(View.GONE);
            mainFrameLayout.addView(loadingView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT, Gravity.CENTER));
        }
        // Run last because they write into tvReceiver and moneyTV, which must already exist.
        setReceiver();
        setMoney();
        label.setData(sendRpmJsonData.getSymbol());
        return fragmentView;
    }

    /**
     * Chat type 1 looks up the peer with the positive id, and any other type negates it: chatId 42
     * with type 2 becomes getInputPeer(-42). The hex-encoded encrypted password, the config token
     * and the stored pubkeyid are put on the payload before it is sent.
     */
    private void sendRp(String paymentPassword) {
        TLRPC.InputPeer inputPeer = sendRpmJsonData.getChatType() == 1 ? getMessagesController().getInputPeer(sendRpmJsonData.getChatId()) : getMessagesController().getInputPeer(-sendRpmJsonData.getChatId());
        sendRpmJsonData.setPassword(paymentPassword);
        sendRpmJsonData.setToken(rpmConfig.getToken());
        sendRpmJsonData.setPubkeyid(pubkeyid);
        // The current millisecond time gives each attempt, retries included, a new random id.
        sendRpmJsonData.setRandomId(System.currentTimeMillis());
        getCNYRedPacketController().sendRpm(inputPeer, sendRpmJsonData,
                objects -> AndroidUtilities.runOnUIThread(() -> {
                    loadingView.setVisibility(View.GONE);
                    sending = false;
                    processSendResult(objects);
                }));
    }

    private void prepareSending() {
        // pwBytes becomes SHA-256(SHA-256(password) followed by the ASCII bytes of "PCPAY").
        // update feeds the first digest and digest(input) appends the constant before finishing,
        // giving 32 bytes.
        byte[] pwBytes = Utilities.computeSHA256(passwordView.getInputContent().getBytes());
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(pwBytes);
            pwBytes = digest.digest("PCPAY".getBytes());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            FileLog.e("RPM-> SHA256 error");
            showInternalErrorDialog();
        }
        // AES key is the first 16 bytes of the shared secret, the IV its last 16 bytes
        byte[] key = new byte[16];
        byte[] iv = new byte[16];
        // For a 48-byte shareKey the key takes bytes 0–15 and the IV bytes 32–47. With exactly 16
        // bytes, the minimum the exchange callback accepts, both copies take the same bytes.
        System.arraycopy(shareKey, 0, key, 0, 16);
        System.arraycopy(shareKey, shareKey.length - 16, iv, 0, 16);
        byte[] encrypted = Utilities.aesCbcEncrypt(pwBytes, key, iv);
        // Only the hex text of the ciphertext leaves this method, and it becomes the request's
        // password field.
        sendRp(Utilities.bytesToHex(encrypted));
    }

    /**
     * Posts the alert to the UI thread. Dismissing it closes this screen and the one beneath it
     * through close2FragmentListener.
     */
    private void showInternalErrorDialog() {
        AndroidUtilities.runOnUIThread(() -> {
            showAlertDialog(LocaleController.getString("InternalError", R.string.InternalError),
                    close2FragmentListener());
        });
    }

    /**
     * Refuses to start without a connection, then shows the overlay and marks sending. It
     * generates a secp384r1 pair and sends the public point in compressed form: one prefix byte
     * plus 48 coordinate bytes, 98 hex characters. The server's reply decides whether encryption
     * and sending go ahead.
     */
    private void exchangePubKey() {
        // 3: connected
        if (getConnectionsManager().getConnectionState() != 3) {
            AndroidUtilities.runOnUIThread(() -> {
                showAlertDialog(LocaleController.getString("InternetError", R.string.InternetError),
                        close2FragmentListener());
            });
            return;
        }
        loadingView.setVisibility(View.VISIBLE);
        sending = true;
        try {
            // A null pair and a thrown exception are both reported with the same internal-error
            // dialog, and each returns before any request goes out.
            keyPair = Utilities.generateSecp384r1KeyPair();
            if (keyPair == null) {
                FileLog.e("RPM-> generate pubkey error 01");
                showInternalErrorDialog();
                return;
            }
        } catch (Exception e) {
            FileLog.e("RPM-> generate pubkey error 02" + e);
            e.printStackTrace();
            showInternalErrorDialog();
            return;
        }

        String pub = Utilities.bytesToHex(((BCECPublicKey) keyPair.getPublic()).getQ().getEncoded(true));
        // The reply is handled on the UI thread. objects[0] is read as an ExchgPubKey, and only
        // errno "ERR_OK" goes on to prepareSending. Other errno values are shown through
        // WalletUtilsKt, and an empty reply gives the internal-error dialog.
        getWalletRequestManager().exchangePublicKey(pub, objects -> AndroidUtilities.runOnUIThread(() -> {
            if (objects != null && objects.length > 0) {
                ExchgPubKey exchgPubKey = (ExchgPubKey) objects[0];

                if (exchgPubKey.getErrno().equals("ERR_OK")) {
                    // Combines this attempt's private key with the server's public key. pubkeyid
                    // is stored before the secret's length is checked.
                    shareKey = Utilities.doECDH(keyPair.getPrivate(), exchgPubKey.getData().getPublickey());
                    pubkeyid = exchgPubKey.getData().getPubkeyid();
                    // A secret under 16 bytes would make the arraycopy calls in prepareSending
                    // fail, so it is stopped here.
                    if (shareKey == null || shareKey.length < 16) {
                        showInternalErrorDialog();
                        return;
                    }
                    prepareSending();
                } else
                    showAlertDialog(WalletUtilsKt.getErrorMessage(exchgPubKey.getErrno()), close2FragmentListener());
            } else {
                showInternalErrorDialog();
                FileLog.e("RPM_v2-> exchange pubkey error");
            }
        }));
    }

    /**
     * Logs the elapsed time first, whatever the outcome. The type of objects[0] picks the path: a
     * result object is switched on its code, an Integer goes through the controller's error text,
     * and a String is shown as it is. A null or empty array, a null first element or any other
     * type ends in the generic failure dialog.
     */
    private void processSendResult(Object[] objects) {
        LogStatistic.redPacketSendLog(logStatisticStartTimestamp, System.currentTimeMillis());
        if (objects != null && objects.length > 0 && objects[0] != null) {
            if (objects[0] instanceof RpmNotificationInfo.SendCNYRedPacketResultJsonData) {
                RpmNotificationInfo.SendCNYRedPacketResultJsonData data = (RpmNotificationInfo.SendCNYRedPacketResultJsonData) objects[0];
                switch (data.getResultCode()) {
                    case 0:
                        // Code 0 closes two fragments: this screen and the one beneath it.
                        closeLastNFragment(2);
                        break;
                    // Codes 17 and 27 share the same handling: the boxes are cleared and the error
                    // count picks the dialog. For example, errorTimes 3 formats PayPasswordError
                    // with 3 and offers retry or forgot password, while errorTimes 5 formats
                    // CantEnterPasswordHint with the count and freeze time.
                    case 17:
                    case 27:
                        passwordView.clear();
                        if (data.getErrorTimes() != 5) {
                            showAlertDialog(String.format(LocaleController.getString("PayPasswordError", R.string.PayPasswordError), data.getErrorTimes()),
                                    LocaleController.getString("ForgotPassword", R.string.ForgotPassword), (di, i) -> {
                                presentFragment(new PaymentCodeVertifyActivity(), true);
                            }, LocaleController.getString("Retry", R.string.Retry), (di, i) -> {
                                // Retry clears the boxes again and dismisses the dialog, leaving
                                // this screen open for another entry.
                                passwordView.clear();
                                visibleDialog.dismiss();
                            });
                        } else {
                            showAlertDialog(String.format(LocaleController.getString("CantEnterPasswordHint", R.string.CantEnterPasswordHint), data.getErrorTimes(), data.getFreezeTime()),
                                    LocaleController.getString("RetryLater", R.string.RetryLater),
                                    (di, i) -> {
                                        visibleDialog.dismiss();
                                    }, LocaleController.getString("ForgotPassword", R.string.ForgotPassword),
                                    (di, i) -> {
                                        presentFragment(new PaymentCodeVertifyActivity(), true);
                                    });
                        }
                        break;
                    // Code 5 offers either Cancel, which clears the input and keeps the screen, or
                    // Recharge, which opens WalletInfoActivity.
                    case 5:
                        showAlertDialog(LocaleController.getString("BalanceLow", R.string.BalanceLow), LocaleController.getString("Cancel", R.string.Cancel), (di, i) -> {
                            passwordView.clear();
                            visibleDialog.dismiss();
                        }, LocaleController.getString("Recharge", R.string.Recharge), (di, i) -> {
                            presentFragment(new WalletInfoActivity(), true);
                        });
                        break;
                    // Any other code is turned into text by the controller under the "sendrpm_v2"
                    // key, and dismissing that dialog closes two fragments.
                    default:
                        showAlertDialog(getCNYRedPacketController().processErrorCode("sendrpm_v2",
                                data.getResultCode()), close2FragmentListener());
                        break;
                }
                return;
            } else if (objects[0] instanceof Integer) {
                int code = (int) objects[0];
                showAlertDialog(getCNYRedPacketController().processErrorCode("sendrpm_v2",
                        code), close2FragmentListener());
                return;
            } else if (objects[0] instanceof String) {
                showAlertDialog((String) objects[0], close2FragmentListener());
                return;
            }
        }
        // Reached only when none of the typed branches above returned.
        showAlertDialog(LocaleController.getString("RedpacketSendFailed", R.string.RedpacketInvalid), LocaleController.getString("OK", R.string.OK), close2FragmentListener());
    }

    private void closeLastNFragment(int n) {
        // Does nothing when parentLayout is null.
        if (parentLayout != null) parentLayout.closeLastNFragment(n);
    }

    /**
     * Shared by most failure dialogs. When the dialog is dismissed, this screen and the one
     * beneath it close, so an error ends the flow.
     */
    private DialogInterface.OnDismissListener close2FragmentListener() {
        return di -> {
            if (parentLayout != null) closeLastNFragment(2);
        };
    }

    private DialogInterface.OnDismissListener closeSelfListener() {
        return di -> {
            finishFragment();
        };
    }

    /**
     * Type 1 builds the user's display name, adding " (username)" when a username is set, and any
     * other type uses the chat title. If the user or chat is not found, the method returns and the
     * text stays empty. The bold span starts at the first place the receiver text appears in the
     * formatted string and covers its full length.
     */
    private void setReceiver() {
        StringBuilder receiverSb = new StringBuilder();
        if (sendRpmJsonData.getChatType() == 1) {
            TLRPC.User user = getMessagesController().getUser(sendRpmJsonData.getChatId());
            if (user == null) return;
            receiverSb.append(UserObject.getUserName(user));
            if (!TextUtils.isEmpty(user.username)) {
                receiverSb.append(" (");
                receiverSb.append(user.username);
                receiverSb.append(")");
            }
        } else {
            TLRPC.Chat chat = getMessagesController().getChat(sendRpmJsonData.getChatId());
            if (chat == null) return;
            receiverSb.append(chat.title);
        }
        String text = String.format(LocaleController.getString("SendRedpacketTo", R.string.SendRedpacketTo), receiverSb);
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);
        int start = text.indexOf(receiverSb.toString());
        ssb.setSpan(new StyleSpan(Typeface.BOLD), start, start + receiverSb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvReceiver.setText(ssb);
    }

    /**
     * The formatted amount gets a 40dp bold span, then a space and the symbol get a 20dp span. For
     * "12.50" and "CNY", sPoint is 5, so characters 0–4 are large and bold and " CNY" (characters
     * 5–8) is smaller.
     */
    private void setMoney() {
        if (moneyTV == null) return;
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(getCNYRedPacketController().formateAmoutToYuan(sendRpmJsonData.getAmount()));
        builder.setSpan(new AbsoluteSizeSpan(AndroidUtilities.dp(40)), 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new StyleSpan(Typeface.BOLD), 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        int sPoint = builder.length();
        builder.append(" ").append(sendRpmJsonData.getSymbol());
        builder.setSpan(new AbsoluteSizeSpan(AndroidUtilities.dp(20)), sPoint, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        moneyTV.setText(builder);
    }

    public void setRedRpmActivity(RedRpmActivity redRpmActivity) {
        this.redRpmActivity = redRpmActivity;
    }

    /**
     * Acts only on connection-state changes while a send is marked in progress. It hides the
     * overlay, cancels the controller request and shows a network error that closes two fragments
     * when dismissed.
     */
    @Override
    public void didReceivedNotification(int id, int account, Object... args) {
        if (id == NotificationCenter.didUpdatedConnectionState) {
            // 2: waiting for network
            if (getConnectionsManager().getConnectionState() == 2 && sending) {
                loadingView.setVisibility(View.GONE);
                getCNYRedPacketController().cancelRequest();
                AndroidUtilities.runOnUIThread(() -> {
                    showAlertDialog(LocaleController.getString("InternetError", R.string.InternetError),
                            close2FragmentListener());
                });
            }
        }
    }

    /**
     * Horizontal row showing a coin icon, a name, an optional balance icon, a balance text and an
     * optional right arrow. Its height is fixed by onMeasure. The one-argument setData puts the
     * balance into the hint, and the two-argument setData sets it as real text.
     */
    private class CoinLabel extends LinearLayout {

        private ImageView coinIcon;
        private TextView coinName;
        private TextView balance;
        private ImageView balanceIcon;
        private ImageView ivRight;

        private boolean needBalanceIcon;
        private boolean needArrow;

        CoinLabel(Context context, boolean needBalanceIcon, boolean needArrow) {
            super(context);
            this.needArrow = needArrow;
            this.needBalanceIcon = needBalanceIcon;
            init(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Whatever height the parent allows, the row is measured at exactly 44dp.
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(44), MeasureSpec.EXACTLY));
        }

        private void init(Context context) {
            setOrientation(LinearLayout.HORIZONTAL);
            setGravity(Gravity.CENTER_VERTICAL);
            int padding20 = AndroidUtilities.dp(20);
            setPadding(padding20, 0, padding20, 0);
            setBackgroundColor(Theme.getColor("key_global_item_bg"));
            coinIcon = new ImageView(context);

            coinName = new TextView(context);
            coinName.setTextColor(Theme.getColor("key_global_general_text_color"));
            coinName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);

            if (needBalanceIcon) {
                balanceIcon = new ImageView(context);
                balanceIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                Theme.redpacket_change_icon_money.setColorFilter(Theme.getColor("key_global_hint_text_color"), PorterDuff.Mode.MULTIPLY);
                balanceIcon.setImageDrawable(Theme.redpacket_change_icon_money);
            }

            balance = new TextView(context);
            balance.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            balance.setHintTextColor(Theme.getColor("key_redpacket_coin_label_balance_color"));
            balance.setTextColor(Theme.getColor("key_global_general_text_color"));

            if (needArrow) {
                ivRight = new ImageView(context);
                ivRight.setImageResource(R.drawable.icon_arrow_right);
            }

            addView(coinIcon, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT));
            // Weight 1 with zero width lets the name take all free space, which pushes the balance
            // and any arrow to the right edge.
            addView(coinName, LayoutHelper.createLinear(0, LayoutHelper.WRAP_CONTENT, 1F, 5, 0, 0, 0));
            if (needBalanceIcon)
                addView(balanceIcon, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER_VERTICAL, 0, 0, 10, 0));
            addView(balance, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT));
            if (needArrow)
                addView(ivRight, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT));
        }

        /**
         * A null symbol leaves the row unchanged. The name is the localized CNY name with the
         * symbol in full-width parentheses. The balance comes from the controller's currencyMap,
         * and a missing entry leaves an empty number in "Balance: … symbol". It is set as a hint,
         * so it shows in the hint color while the text is empty.
         */
        void setData(String coinName) {
            if (coinName == null) return;
            Drawable drawable = Theme.cny_icon_drawable;
            StringBuilder nameSb = new StringBuilder();
            nameSb.append(LocaleController.getString("CNYName", R.string.CNYName));
            nameSb.append("（").append(coinName).append("）");
            SendRpmResultJsonData.CNYCurrency cnyCurrency = getCNYRedPacketController().currencyMap.get(coinName);
            String balanceTv = "";
            if (cnyCurrency != null) {
                String balance = getCNYRedPacketController().formateAmoutToYuan(cnyCurrency.getBalance());
                balanceTv = getCNYRedPacketController().formatStringValue(balance);
            }
            String hint = LocaleController.getString("Balance", R.string.Balance) + ": " + balanceTv + " " + coinName;
            setIconTextHint(drawable, nameSb.toString(), hint);
        }

        /**
         * Used by ChangeLabel. The name has no symbol, and the balance and symbol become real text
         * instead of a hint.
         */
        void setData(String coinName, String balanceText) {
            String hint = balanceText + " " + coinName;
            setView(Theme.cny_icon_drawable, LocaleController.getString("CNYName", R.string.CNYName) + "", hint);
        }

        private void setView(Drawable drawable, String coinName, String balanceText) {
            this.coinIcon.setImageDrawable(drawable);
            this.coinName.setText(coinName);
            this.balance.setText(balanceText);
        }

        private void setIconTextHint(Drawable drawable, String coinName, String hint) {
            this.coinIcon.setImageDrawable(drawable);
            this.coinName.setText(coinName);
            this.balance.setHint(hint);
        }
    }

    /**
     * One row per entry in rpmConfig's currency list. The last position gets view type 3, a
     * ChangeLabel with a bottom divider, and every other position gets type 1. For three
     * currencies, positions 0 and 1 are type 1 and position 2 is type 3; a single currency is type
     * 3.
     */
    private class CoinAdapter extends RecyclerView.Adapter {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
            View view;
            switch (viewType) {
                case 1:
                    view = new ChangeLabel(parent.getContext(), false);
                    break;
                case 3:
                    view = new ChangeLabel(parent.getContext(), true);
                    break;
                default:
                    view = new View(parent.getContext());
                    break;
            }
            return new RecyclerListView.Holder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            int type = getItemViewType(position);
            if (type == 1 || type == 3) {
                ChangeLabel changeLabel = (ChangeLabel) holder.itemView;
                // The row is checked only when its symbol equals the payload's symbol, and a null
                // payload symbol leaves every row unchecked.
                SendRpmResultJsonData.CNYCurrency currency = (SendRpmResultJsonData.CNYCurrency) rpmConfig.getCurrencys().get(position);
                if (currency != null) {
                    String balance = getCNYRedPacketController().formateAmoutToYuan(currency.getBalance());
                    changeLabel.setData(currency.getSymbol(), balance + "");
                    if (sendRpmJsonData.getSymbol() != null) {
                        changeLabel.setChecked(sendRpmJsonData.getSymbol().equals(currency.getSymbol()));
                    } else {
                        changeLabel.setChecked(false);
                    }
                }
            }
        }

        @Override
        public int getItemCount() {
            // A null config or a null list both give zero rows.
            return rpmConfig == null || rpmConfig.getCurrencys() == null ? 0 : rpmConfig.getCurrencys().size();
        }

        @Override
        public int getItemViewType(int position) {
            if (position == getItemCount() - 1) return 3;
            return 1;
        }
    }

    /**
     * Row with a top divider, a left column and a right-side checkbox that is hidden unless
     * checked. The left column stacks a CoinLabel with a balance icon, a middle divider, and a
     * rate and fiat-value line. A bottom divider is added only for the last row.
     */
    private class ChangeLabel extends FrameLayout {
        private final View topDivider;
        private final LinearLayout leftLayout;
        private final View middleDivider;
        private final View bottomDivider;
        private final CoinLabel coinLabel;
        private final TextView rateTV;
        private final TextView legalAmountTV;
        private final GeneralCheckBox checkBox;

        ChangeLabel(Context context, boolean showBottomDivider) {
            super(context);
            topDivider = new View(context);
            topDivider.setBackgroundColor(Theme.getColor("key_global_dark_divider"));

            middleDivider = new View(context);
            middleDivider.setBackgroundColor(Theme.getColor("key_global_dark_divider"));

            bottomDivider = new View(context);
            bottomDivider.setBackgroundColor(Theme.getColor("key_global_dark_divider"));

            addView(topDivider, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, 1, Gravity.TOP));
            leftLayout = new LinearLayout(context);
            leftLayout.setOrientation(LinearLayout.VERTICAL);
            // The 40dp right margin keeps the column clear of the checkbox, and the 1px bottom
            // margin keeps it off the bottom divider when that divider is shown.
            addView(leftLayout, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.LEFT, 0, 1, 40, showBottomDivider ? 1 : 0));
            if (showBottomDivider)
                addView(bottomDivider, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, 1, Gravity.BOTTOM));

            coinLabel = new CoinLabel(context, true, false);
            coinLabel.setBackground(null);
            leftLayout.addView(coinLabel);
            leftLayout.addView(middleDivider, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, 1, Gravity.TOP, 20, 0, 20, 0));

            FrameLayout valueLayout = new FrameLayout(context);
            int padding20 = AndroidUtilities.dp(20);
            valueLayout.setPadding(padding20, 0, padding20, 0);
            leftLayout.addView(valueLayout, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, 40));

            rateTV = new TextView(context);
            rateTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            rateTV.setTextColor(Theme.getColor("key_global_hint_label_text_color"));
            Theme.redpacket_trend_icon.setColorFilter(Theme.getColor("key_redpacket_coin_trend_color"), PorterDuff.Mode.MULTIPLY);
            rateTV.setCompoundDrawables(null, null, Theme.redpacket_trend_icon, null);
            valueLayout.addView(rateTV, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.LEFT | Gravity.CENTER_VERTICAL));

            legalAmountTV = new TextView(context);
            legalAmountTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            legalAmountTV.setTextColor(Theme.getColor("key_global_general_text_color"));
            valueLayout.addView(legalAmountTV, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.RIGHT | Gravity.CENTER_VERTICAL));

            checkBox = new GeneralCheckBox(context);
            checkBox.setVisibility(GONE);
            addView(checkBox, LayoutHelper.createFrame(22, 22, Gravity.CENTER_VERTICAL | Gravity.RIGHT, 0, 0, 20, 0));
        }

        /**
         * The balance is formatted for the coin before it goes to CoinLabel. The rate line reads
         * "$rate/coin", for example "$2/ABC" for a rate of 2. The fiat value is converted to USD
         * and shown with " USD" after it.
         */
        void setData(String coinName, String balanceText) {

            coinLabel.setData(coinName, getCNYRedPacketController().formatAmount(coinName, balanceText));
            rateTV.setText(String.format("$%s/%s", getCNYRedPacketController().getRate(coinName, "USD"), coinName));
            String value = getCNYRedPacketController().digitalToLegal("USD", coinName, balanceText);
            legalAmountTV.setText(String.format("%s %s", value, "USD"));
        }

        /**
         * Unchecked rows hide the box and drop the background, so a recycled row never keeps a
         * previous selection.
         */
        void setChecked(boolean isChecked) {
            checkBox.setChecked(isChecked, true);
            checkBox.setVisibility(isChecked ? VISIBLE : GONE);
            if (isChecked) {
                setBackgroundColor(Theme.getColor("key_redpacket_coin_list_unselect_bg_color"));
            } else {
                setBackground(null);
            }
        }
    }
}
