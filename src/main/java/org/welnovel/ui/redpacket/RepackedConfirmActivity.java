/*
 * Runs the confirmation step for sending a red packet: it shows the receiver, the amount with an
 * approximate USD value and the paying coin, then reads a six-digit payment password. When input
 * ends, the fragment creates a secp384r1 key pair and sends its public key to the server through
 * the red packet controller. It derives a shared secret by ECDH from the server's reply, hashes
 * and AES-CBC encrypts the password with that secret, and sends the packet. The `sending` flag and
 * the loading overlay span that whole chain, so a connection drop can cancel it midway. The result
 * code then picks which dialog to show and how many fragments to close.
 */
package org.welnovel.ui.redpacket;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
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
import org.welnovel.messenger.FileLog;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.NotificationCenter;
import org.welnovel.messenger.R;
import org.welnovel.messenger.UserObject;
import org.welnovel.messenger.Utilities;
import androidx.recyclerview.widget.RecyclerView;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.ActionBar.ActionBar;
import org.welnovel.ui.ActionBar.BaseFragment;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.components.BackupImageView;
import org.welnovel.ui.components.GeneralCheckBox;
import org.welnovel.ui.components.LayoutHelper;
import org.welnovel.ui.components.RecyclerListView;
import org.welnovel.ui.myviews.LoadingView;
import org.welnovel.ui.myviews.PasswordView;
import org.welnovel.ui.ptactivities.RedRpmActivity;
import org.welnovel.ui.redpacket.jsondata.CurrencyBalanceJsonData;
import org.welnovel.ui.redpacket.jsondata.PublicKeyRequestJsonData;
import org.welnovel.ui.redpacket.jsondata.ExchangePublicKeyResultJsonData;
import org.welnovel.ui.redpacket.jsondata.GetRpmResultJsonData;
import org.welnovel.ui.redpacket.jsondata.SendRpmRequest;
import org.welnovel.ui.redpacket.jsondata.RedPacketJsonData.SendRpmResultJsonData;
import org.welnovel.ui.wallet.BuyCoinActivity;
import org.welnovel.ui.wallet.ChargeActivity;
import org.welnovel.ui.walletactivities.PaymentCodeVertifyActivity;
import org.spongycastle.jcajce.provider.asymmetric.ec.BCECPublicKey;

/**
 * The fragment needs valid "sendData" and "getData" arguments and a nonzero chat id, otherwise it
 * refuses to be created. It also listens for connection state changes while a send is in flight.
 */
public class RepackedConfirmActivity extends BaseFragment implements NotificationCenter.NotificationCenterDelegate{

    private SendRpmRequest sendRpmJsonData;//发送红包界面传过来的数据
    private GetRpmResultJsonData rpmConfig;//获取红包config接口返回的数据
    /**
     * Created fresh for each password entry in exchangePubKey. Its private half is used only once
     * the server's public key comes back.
     */
    private KeyPair keyPair;
    private TextView tvReceiver;//红包接收人
    private TextView moneyTV;//红包金额
    private RecyclerListView coinListView;
    private PasswordView passwordView;
    /**
     * ECDH secret from the last key exchange. prepareSending slices its first and last 16 bytes,
     * so it must hold at least 16 bytes before that method runs.
     */
    private byte[] shareKey = null;
    private LoadingView loadingView;
    /**
     * Set to true when the key exchange starts and back to false only when the send response
     * arrives. didReceivedNotification reads it to decide whether a lost connection should abort
     * the flow.
     */
    private boolean sending = false;
    /**
     * Set from outside through setRedRpmActivity. returnToChatActivity uses it to remove that
     * fragment from the stack.
     */
    private RedRpmActivity redRpmActivity;

    private long logStatisticStartTimestamp;//打点红包发送用时

    /**
     * Returning false rejects the fragment before any view is built. The observer is added only
     * after every check passes, so a rejected fragment never registers.
     */
    @Override
    public boolean onFragmentCreate() {
        if(arguments == null){
            return false;
        }
        // If the caller passed no start time, the timer starts here. The elapsed time logged in
        // processSendResult then covers only this screen.
        logStatisticStartTimestamp = arguments.getLong("logStatisticStartTimestamp",System.currentTimeMillis());
        this.sendRpmJsonData = (SendRpmRequest) arguments.getSerializable("sendData");
        this.rpmConfig = (GetRpmResultJsonData) arguments.getSerializable("getData");
        if(rpmConfig == null || sendRpmJsonData == null){
            return false;
        }
        if(sendRpmJsonData.getChatId()==0){
            return false;
        }
        getNotificationCenter().addObserver(this,NotificationCenter.didUpdatedConnectionState);
        return super.onFragmentCreate();
    }

    /**
     * Besides removing the observer added in onFragmentCreate, it asks the controller to cancel
     * any pending key exchange or send, so no response is processed for a fragment that is gone.
     */
    @Override
    public void onFragmentDestroy() {
        super.onFragmentDestroy();
        getNotificationCenter().removeObserver(this, NotificationCenter.didUpdatedConnectionState);

        getRedpacketController().cancelRequest();
    }

    /**
     * Raises the keyboard for the password boxes each time the fragment returns to the front. This
     * depends on createView having already assigned passwordView.
     */
    @Override
    public void onResume() {
        super.onResume();
        passwordView.showKeyboard();
    }

    /**
     * Does nothing when setRedRpmActivity was never called.
     */
    private void returnToChatActivity(){
        if(redRpmActivity != null){
            redRpmActivity.removeSelfFromStack();
        }
    }

    /**
     * Builds a scrolling column of receiver text, amount, a payment-way caption, one coin row and
     * the password boxes. A full-size loading overlay sits above the scroll view.
     */
    @Override
    public View createView(Context context) {
        actionBar.setTitle(LocaleController.getString("RedpacketConfirmTitle", R.string.RedpacketConfirmTitle));
        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                if(id == -1){
                    finishFragment();
                }
            }
        });

        FrameLayout frameLayout = new FrameLayout(context);
        frameLayout.setBackgroundColor(Theme.getColor("key_global_divider"));
        fragmentView =frameLayout;

        ScrollView scrollView = new ScrollView(context);
        scrollView.setScrollBarSize(0);

        frameLayout.addView(scrollView,LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT,LayoutHelper.MATCH_PARENT));

        LinearLayout rootLayout = new LinearLayout(context);
        rootLayout.setOrientation(LinearLayout.VERTICAL);

        scrollView.addView(rootLayout,new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT));

        tvReceiver = new TextView(context);
        tvReceiver.setLineSpacing(AndroidUtilities.dp(2),1);
        tvReceiver.setTextColor(Theme.getColor("key_global_general_text_color"));
        tvReceiver.setGravity(Gravity.CENTER_HORIZONTAL);
        tvReceiver.setTextSize(TypedValue.COMPLEX_UNIT_DIP,15);
        rootLayout.addView(tvReceiver,LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT,LayoutHelper.WRAP_CONTENT,Gravity.CENTER_HORIZONTAL,20,20,20,0));

        moneyTV = new TextView(context);
        moneyTV.setLineSpacing(AndroidUtilities.dp(10),1);
        moneyTV.setGravity(Gravity.CENTER_HORIZONTAL);
        moneyTV.setTextColor(Theme.getColor("key_global_general_text_color"));
        rootLayout.addView(moneyTV,LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT,LayoutHelper.WRAP_CONTENT,Gravity.CENTER_HORIZONTAL,20,13,20,0));

        TextView payType = new TextView(context);
        payType.setTextColor(Theme.getColor("key_global_hint_label_text_color"));
        payType.setTextSize(TypedValue.COMPLEX_UNIT_DIP,12);
        payType.setGravity(Gravity.CENTER_VERTICAL);
        payType.setText(LocaleController.getString("PaymentWay",R.string.PaymentWay));
        rootLayout.addView(payType,LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT,35,20,10,20,0));

        // Built without the balance icon or the arrow. It only displays the symbol chosen on the
        // previous screen and cannot be tapped to switch coins.
        CoinLabel coinLabel = new CoinLabel(context, false, false);
        rootLayout.addView(coinLabel,LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT,LayoutHelper.WRAP_CONTENT));

        // setBoxCount must come before init, since init lays out that many boxes. The callback
        // fires once all six are filled. It ignores the string passed in, and prepareSending reads
        // passwordView's content itself.
        passwordView = new PasswordView(context);
        passwordView.setBoxCount(6);
        passwordView.init();
        rootLayout.addView(passwordView,LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT,LayoutHelper.WRAP_CONTENT,0,25,0,0));
        passwordView.setCallback(new PasswordView.Callback() {
            @Override
            public void intpuEnd(String pw) {
                exchangePubKey();
            }
        });

        // Added to frameLayout after the scroll view, so it draws on top and covers the form while
        // a request is running.
        loadingView = new LoadingView(context);
        loadingView.setVisibility(View.GONE);
        frameLayout.addView(loadingView,LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT,LayoutHelper.MATCH_PARENT, Gravity.CENTER));

        // These fill tvReceiver and moneyTV, so they can only run after those views exist above.
        setReceiver();
        setMoney();
        coinLabel.setData(sendRpmJsonData.getSymbol());

        return fragmentView;
    }

    /**
     * Receives the hex string of the encrypted password and completes the send. The response is
     * handled on the UI thread, where the overlay is hidden and `sending` cleared before the
     * result is shown.
     */
    private void sendRp(String pw){
        TLRPC.InputPeer inputPeer;
        // The peer id is signed by chat type. For example, type 1 with chat id 42 looks up peer
        // 42, and any other type looks up peer -42.
        if(sendRpmJsonData.getChatType() == 1){
            inputPeer = getMessagesController().getInputPeer(sendRpmJsonData.getChatId());
        }else {
            inputPeer = getMessagesController().getInputPeer(-sendRpmJsonData.getChatId());
        }
        // Both values are written into the SendRpmRequest taken from the arguments. The object
        // sent on therefore carries the encrypted password and the token from the config call.
        sendRpmJsonData.setPassword(pw);//设置支付密码
        sendRpmJsonData.setRpmtoken(rpmConfig.getToken());//设置服务器分配的token
        getRedpacketController().sendRpm(inputPeer, sendRpmJsonData, (response -> {
            AndroidUtilities.runOnUIThread(() -> {
                loadingView.setVisibility(View.GONE);
                sending = false;
                processSendResult(response);
            });
        }));
    }

    /**
     * Derives the value sent as the password. It hashes the typed digits with SHA-256, hashes
     * again, then AES-CBC encrypts the result with a key and IV cut from the ECDH secret.
     */
    private void prepareSending(){
        byte[] pw = Utilities.computeSHA256(passwordView.getInputContent().getBytes());
        try {
            // update followed by digest(bytes) hashes the concatenation, so the result is
            // SHA-256(SHA-256(password) followed by the fixed ASCII string), a 32-byte value.
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(pw);
            pw = digest.digest("PCPAY".getBytes());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            FileLog.e("RPM-> SHA256 error");
            showInternalErrorDialog();
        }
        // The key is the first 16 bytes of shareKey and the IV is the last 16. With a 48-byte
        // secret, k is bytes 0 to 15 and v is bytes 32 to 47. With exactly 16 bytes, both are the
        // same bytes. The length check in exchangePubKey keeps these copies in bounds.
        byte[] k = new byte[16];
        byte[] v = new byte[16];
        System.arraycopy(shareKey,0,k,0,16);
        System.arraycopy(shareKey,shareKey.length - 16,v,0,16);
        // The ciphertext goes to sendRp as a hex string, two characters per byte.
        byte[] out = Utilities.aesCbcEncrypt(pw, k, v);
        sendRp(Utilities.bytesToHex(out));
    }

    /**
     * Posted to the UI thread because callers may run off it. Dismissing the dialog closes two
     * fragments.
     */
    private void showInternalErrorDialog(){
        AndroidUtilities.runOnUIThread(()->{
            showAlertDialog(LocaleController.getString("InternalError", R.string.InternalError),close2FragmentListener());
        });
    }

    /**
     * Starts the send chain from the password callback. Any connection state other than 3 stops it
     * at once with an error dialog, before the overlay appears or `sending` is set.
     */
    private void exchangePubKey(){
        if(getConnectionsManager().getConnectionState() != 3){
            AndroidUtilities.runOnUIThread(()->{
                showAlertDialog(LocaleController.getString("InternetError", R.string.InternetError),close2FragmentListener());
            });
            return;
        }
        loadingView.setVisibility(View.VISIBLE);
        sending = true;
        try {//生成密钥对
            // Both a null return and a thrown exception end the flow with the internal error
            // dialog.
            keyPair = Utilities.generateSecp384r1KeyPair();
            if(keyPair == null){
                FileLog.e("RPM-> generate pubkey error 01");
                showInternalErrorDialog();
                return;
            }
        } catch (Exception e) {
            FileLog.e("RPM-> generate pubkey error 02"+e);
            e.printStackTrace();
            showInternalErrorDialog();
            return;
        }
        PublicKeyRequestJsonData exchangePublicKeyJsonData = new PublicKeyRequestJsonData();
        // The cast assumes the key generator returns a Spongy Castle EC key. getEncoded(true)
        // gives the SEC1 compressed point: 1 prefix byte plus 48 coordinate bytes for this curve,
        // so 98 hex characters.
        BCECPublicKey p = (BCECPublicKey)keyPair.getPublic();
        String publicKey = Utilities.bytesToHex(p.getQ().getEncoded(true));//创建密钥公钥
        exchangePublicKeyJsonData.setPublicKey(publicKey);

        // The callback's first element decides the outcome. A result object continues to ECDH, a
        // String is a server message shown as is, and anything else, including null or empty, is
        // an internal error.
        getRedpacketController().exchangePublicKey(exchangePublicKeyJsonData,response->{
            AndroidUtilities.runOnUIThread(()->{
                if(response != null && response.length>0){
                    if(response[0] instanceof ExchangePublicKeyResultJsonData){//成功交换密钥
                        ExchangePublicKeyResultJsonData pubData = (ExchangePublicKeyResultJsonData) response[0];
                        // The shared secret combines this request's private key with the server's
                        // public key, so each password attempt uses a new secret.
                        shareKey = Utilities.doECDH(keyPair.getPrivate(), pubData.getPublicKey());
                        if(shareKey == null || shareKey.length < 16){
                            showInternalErrorDialog();
                            return;
                        }
                        prepareSending();
                        return;
                    }else if(response[0] instanceof String){
                        showAlertDialog((String) response[0],close2FragmentListener());
                        return;
                    }
                }
                showInternalErrorDialog();
                FileLog.e("RPM-> exchange pubkey error");
            });
        });
    }

    /**
     * Maps the send response to UI. Numeric result codes pick a dialog, a String is shown as a
     * message, and a null or empty result falls through to the generic failure dialog at the end.
     */
    private void processSendResult(Object[] result){
        // Logged before any checks, so the elapsed time is recorded for failures as well as
        // successes.
        LogStatistic.redPacketSendLog(logStatisticStartTimestamp,System.currentTimeMillis()); //发送结果返回后打印发送用时日志
        if(result != null && result.length > 0 && result[0] != null){
            if(result[0] instanceof SendRpmResultJsonData){
                SendRpmResultJsonData resultJsonData = (SendRpmResultJsonData) result[0];
                // Dismissing a dialog either closes two fragments or finishes only this one. Limit
                // errors -4 to -7 keep the previous screen, while most other failures leave both.
                switch (resultJsonData.getResultCode()) {
                    case 0: //发送成功关闭2个fragment，返回聊天页
                        closeLastNFragment(2);
                        break;
                    // Recharge opens the top-up page for this symbol on top of this fragment.
                    // Cancel finishes this fragment only.
                    case -1://余额不足
                        showAlertDialog(LocaleController.getString("BalanceLow", R.string.BalanceLow),LocaleController.getString("Recharge", R.string.Recharge),
                                (dialog, which) -> openRechargePage(),LocaleController.getString("Cancel", R.string.Cancel),(dialog, which) -> finishFragment());
                        break;
                    case -100:
                        showAlertDialog(LocaleController.getString("InternalError", R.string.InternalError),LocaleController.getString("OK", R.string.OK),
                                close2FragmentListener());

                        break;
                    // A positive errorTimes offers Forgot Password or a retry. Retry clears the
                    // boxes, so the next six digits run the whole key exchange again. Zero or less
                    // shows the frozen-entry message with the freeze time.
                    case -2: //密码错误
                        if(resultJsonData.getErrorTimes()>0){
                            showAlertDialog(String.format(LocaleController.getString("PayPasswordError", R.string.PayPasswordError),resultJsonData.getErrorTimes()),
                                    LocaleController.getString("ForgotPassword", R.string.ForgotPassword),
                                    (dialog, which) -> {
                                        PaymentCodeVertifyActivity paymentCodeVertifyActivity = new PaymentCodeVertifyActivity();
                                        presentFragment(paymentCodeVertifyActivity,true);
                                    },
                                    LocaleController.getString("Retry", R.string.Retry),
                                    (dialog, which) -> {
                                        passwordView.clear();
                                        visibleDialog.dismiss();
                                    });
                        }else {
                            // Forgot Password here presents the verification page without removing
                            // this fragment, unlike the branch above, which passes true.
                            showAlertDialog(String.format(LocaleController.getString("CantEnterPasswordHint", R.string.CantEnterPasswordHint),5,resultJsonData.getFreezeTime()),
                                    LocaleController.getString("RetryLater", R.string.RetryLater),
                                    (dialog, which) -> visibleDialog.dismiss(),
                                    LocaleController.getString("ForgotPassword", R.string.ForgotPassword),
                                    (dialog, which) -> {
                                        presentFragment(new PaymentCodeVertifyActivity());
                            });
                        }
                        break;
                    // Same dialog as the zero-attempts case above, but the attempt count comes
                    // from the response instead of a fixed value.
                    case -8:
                        showAlertDialog(String.format(LocaleController.getString("CantEnterPasswordHint", R.string.CantEnterPasswordHint),resultJsonData.getErrorTimes(),resultJsonData.getFreezeTime()),
                                LocaleController.getString("RetryLater", R.string.RetryLater),
                                (dialog, which) -> visibleDialog.dismiss(),
                                LocaleController.getString("ForgotPassword", R.string.ForgotPassword),
                                (dialog, which) -> {
                                    presentFragment(new PaymentCodeVertifyActivity());
                                });
                        break;
                    case -9:
                        showAlertDialog(LocaleController.getString("AccountBeLocked", R.string.AccountBeLocked),
                                LocaleController.getString("OK",R.string.OK),
                                close2FragmentListener());

                        break;

                    // Each limit error closes only this fragment through closeSelfListener,
                    // leaving the sending screen open.
                    case -4: //针对详细的4个错误显示详细的弹出框
                        showAlertDialog(LocaleController.getString("OverAmountUpperLimit", R.string.OverAmountUpperLimit),
                                LocaleController.getString("OK",R.string.OK),
                                closeSelfListener());
                        break;
                    case -5:
                        showAlertDialog(LocaleController.getString("OverDayUpperLimit", R.string.OverDayUpperLimit),
                                LocaleController.getString("OK",R.string.OK),
                                closeSelfListener());
                        break;
                    case -6:
                        showAlertDialog(LocaleController.getString("OverSingleLowerLimit", R.string.OverSingleLowerLimit),
                                LocaleController.getString("OK",R.string.OK),
                                closeSelfListener());
                        break;
                    case -7:
                        showAlertDialog(LocaleController.getString("RedpacketCountError", R.string.RedpacketCountError),
                                LocaleController.getString("OK",R.string.OK),
                                closeSelfListener());
                        break;
                    // Any code not listed above, for example -3, gets the generic failure text,
                    // and both fragments close.
                    default://默认提示红包发送失败
                        showAlertDialog(LocaleController.getString("RedpacketSendFailed", R.string.RedpacketInvalid),
                                LocaleController.getString("OK",R.string.OK),
                                close2FragmentListener());
                        break;
                }
                return;
            }else if(result[0] instanceof String){
                showAlertDialog(String.valueOf(result[0]),close2FragmentListener());
                return;
            }
        }
        showAlertDialog(LocaleController.getString("RedpacketSendFailed", R.string.RedpacketInvalid),
                LocaleController.getString("OK",R.string.OK),
                close2FragmentListener());
    }

    /**
     * Delegates to the parent layout. Nothing happens if the fragment is not attached to one.
     */
    private void closeLastNFragment(int n)
    {   if (parentLayout != null)
        {    parentLayout.closeLastNFragment(n);
        }
    }

    /**
     * Built as a new listener per dialog. The null check runs when the dialog is dismissed, not
     * when it is created.
     */
    private DialogInterface.OnDismissListener close2FragmentListener(){
        return (dialog) -> {
            if (parentLayout != null)
            {    closeLastNFragment(2);
            }
        };
    }

    /**
     * Finishes only this fragment when the dialog is dismissed, whichever way it closes.
     */
    private DialogInterface.OnDismissListener closeSelfListener(){
        return (dialog) -> {
                finishFragment();
        };
    }

    /**
     * If the user or chat is not in the local cache, the method returns and tvReceiver stays
     * empty.
     */
    private void setReceiver(){
        StringBuilder receiver = new StringBuilder();
        // Chat type 1 is a private chat, shown as the display name plus the username in brackets
        // when one exists. Any other type shows the chat title.
        if(sendRpmJsonData.getChatType() == 1){
            TLRPC.User user = getMessagesController().getUser(sendRpmJsonData.getChatId());
            if(user == null){
                return;
            }
            receiver.append(UserObject.getUserName(user));
            if(!TextUtils.isEmpty(user.username)){
                receiver.append(" (");
                receiver.append(user.username);
                receiver.append(")");
            }
        }else {
            TLRPC.Chat chat = getMessagesController().getChat(sendRpmJsonData.getChatId());
            if(chat == null){
                return;
            }
            receiver.append(chat.title);
        }

        // Bolds the receiver inside the localized sentence. For a receiver "AB (cd)" in "Send to
        // %s", begin is 8 and the span covers 8 to 15, which is exactly the seven inserted
        // characters.
        String str = String.format(LocaleController.getString("SendRedpacketTo",R.string.SendRedpacketTo),receiver);
        SpannableStringBuilder ssb = new SpannableStringBuilder(str);
        int begin = str.indexOf(receiver.toString());
        ssb.setSpan(new StyleSpan(Typeface.BOLD), begin, receiver.length()+begin, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvReceiver.setText(ssb);
    }

    /**
     * Builds three lines of different sizes in one TextView. The amount is large and bold, the
     * symbol is medium, and the USD estimate is small on its own line.
     */
    private void setMoney(){
        if(moneyTV==null){
            return;
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // For amount "1.5" and symbol "ABC", the 40dp bold span covers 0 to 3. The next span
        // covers " ABC" at 3 to 7, and the last starts at 7 with the newline.
        spannableStringBuilder.append(sendRpmJsonData.getAmount());
        spannableStringBuilder.setSpan(new AbsoluteSizeSpan(AndroidUtilities.dp(40)),0,spannableStringBuilder.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD),0,spannableStringBuilder.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The AbsoluteSizeSpan values are pixel sizes, so each dp size is converted to pixels
        // first.
        int begin = spannableStringBuilder.length();
        spannableStringBuilder.append(" ").append(sendRpmJsonData.getSymbol());
        spannableStringBuilder.setSpan(new AbsoluteSizeSpan(AndroidUtilities.dp(20)),begin,spannableStringBuilder.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        begin = spannableStringBuilder.length();

        spannableStringBuilder.append("\n≈ ");
        String legal = getRedpacketController().digitalToLegal("USD", sendRpmJsonData.getSymbol(), sendRpmJsonData.getAmount());
        // When no rate is available, three spaces stand in for the number, so the line reads "≈
        // USD".
        spannableStringBuilder.append(legal == null ? "   " : legal).append("USD");
        spannableStringBuilder.setSpan(new AbsoluteSizeSpan(AndroidUtilities.dp(15)),begin,spannableStringBuilder.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        moneyTV.setText(spannableStringBuilder);
    }

    /**
     * Called by the fragment that opens this one, before it is shown.
     */
    public void setRedRpmActivity(RedRpmActivity redRpmActivity) {
        this.redRpmActivity = redRpmActivity;
    }

    /**
     * One symbol, compared after upper-casing, goes to the buy page with a fixed coinType. Every
     * other symbol goes to the charge page with its own symbol.
     */
    private void openRechargePage(){
        if("TATO".equals(sendRpmJsonData.getSymbol().toUpperCase())){
            buyCoin();
        }else{
            charge();
        }
    }

    private void buyCoin(){
        BuyCoinActivity buyCoinActivity = new BuyCoinActivity();
        Bundle bundle = new Bundle();
        bundle.putString("coinType","TATO");
        buyCoinActivity.setArguments(bundle);
        presentFragment(buyCoinActivity);
    }

    private void charge(){
        Bundle bundle = new Bundle();
        bundle.putString("coinType",sendRpmJsonData.getSymbol());
        ChargeActivity chargeActivity = new ChargeActivity();
        chargeActivity.setArguments(bundle);
        presentFragment(chargeActivity);
    }

    /**
     * Reacts only when a send is in flight. State 2 hides the overlay, cancels the controller
     * request and shows a network error that closes two fragments. `sending` itself is left
     * unchanged here.
     */
    @Override
    public void didReceivedNotification(int id, int account, Object... args) {
        if(id == NotificationCenter.didUpdatedConnectionState){
            int state = getConnectionsManager().getConnectionState();
            if (state == 2 && sending) {
                loadingView.setVisibility(View.GONE);
                getRedpacketController().cancelRequest();
                AndroidUtilities.runOnUIThread(() -> {
                    showAlertDialog(LocaleController.getString("InternetError", R.string.InternetError), close2FragmentListener());
                });
            }
        }
    }

    /**
     * One 44dp-high row showing a coin icon, a name that takes the spare width, an optional
     * balance icon, the balance text and an optional right arrow.
     */
    private class CoinLabel extends LinearLayout{

        private BackupImageView coinIcon;
        private TextView coinName;
        private TextView balance;
        private ImageView balanceIcon;
        private boolean needArrow;
        private boolean needBalanceIcon;
        private ImageView ivRight;

        /**
         * @param needBalanceIcon 余额解释icon是否可见
         * @param needArrow 右方箭头是否可见
         */
        CoinLabel(Context context, boolean needBalanceIcon, boolean needArrow) {
            super(context);
            this.needArrow = needArrow;
            this.needBalanceIcon = needBalanceIcon;
            init(context);
        }

        /**
         * Forces the height to exactly 44dp whatever the content measures, while keeping the
         * parent's width spec.
         */
        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(44), MeasureSpec.EXACTLY));
        }

        /**
         * Child order sets the left-to-right layout. The weight of 1 on coinName pushes the
         * balance and any icons to the right edge.
         */
        private void init(Context context){
            setOrientation(HORIZONTAL);
            setGravity(Gravity.CENTER_VERTICAL);
            int dp = AndroidUtilities.dp(20);
            setPadding(dp,0,dp,0);
            setBackgroundColor(Theme.getColor("key_global_item_bg"));

            coinIcon = new BackupImageView(context);
            coinName = new TextView(context);
            coinName.setTextColor(Theme.getColor("key_global_general_text_color"));
            coinName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);

            if (needBalanceIcon) {
                balanceIcon = new ImageView(context);
                balanceIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                // The colour filter is set on a Theme drawable object, so it changes that drawable
                // wherever it is used.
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

            addView(coinIcon, LayoutHelper.createLinear(24, 24));
            addView(coinName, LayoutHelper.createLinear(0, -2, 1.0f, 5, 0, 0, 0));

            if (needBalanceIcon) {
                addView(balanceIcon, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER_VERTICAL, 0, 0, 10, 0));
            }

            addView(balance, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT));

            if (needArrow) {
                addView(ivRight, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT));
            }
        }

        /**
         * Shows the symbol's name with the symbol in full-width brackets. The cached balance is
         * set as hint text rather than real text.
         */
        void setData(String symbol){
            if(symbol==null){
                return;
            }
            String coinName = getRedpacketController().getCoinName(symbol)+"（"+symbol+"）";
            CurrencyBalanceJsonData currency = getRedpacketController().currencyMap.get(symbol);
            // A symbol missing from currencyMap gives an empty balance, so the hint reads
            // "Balance:" followed by two spaces and the symbol.
            String balance = currency != null ? getRedpacketController().formatAmount(symbol,currency.getBalance()) : "";
            setIconTextHint(symbol, coinName,LocaleController.getString("Balance", R.string.Balance)+": "+balance+" "+symbol);
        }

        /**
         * Used by list rows. Unlike the single-argument overload, the name has no symbol suffix
         * and the balance is real text in the normal text colour.
         */
        void setData(String symbol, String balance){
            String b = balance+" "+symbol;
            String coinName = getRedpacketController().getCoinName(symbol);
            setView(symbol,""+coinName,b);
        }

        private void setView(String symbol, String symbolName, String b) {
            String iconSmall = getRedpacketController().getCoinIconUrl(symbol);
            coinIcon.setImage(iconSmall,"",Theme.coin_default_icon_drawable);
            coinName.setText(symbolName);
            balance.setText(b);
        }

        // 余额作为提示文字显示
        private void setIconTextHint(String symbol, String symbolName, String b) {
            String iconSmall = getRedpacketController().getCoinIconUrl(symbol);
            coinIcon.setImage(iconSmall,"",Theme.coin_default_icon_drawable);
            coinName.setText(symbolName);
            // TextView draws a hint only while its text is empty, so this row shows the balance in
            // the hint colour set in init.
            balance.setHint(b);
        }
    }

    /**
     * Binds the currencies from rpmConfig to ChangeLabel rows. The last row gets view type 3, so
     * it also draws a bottom divider.
     */
    private class CoinAdapter extends RecyclerView.Adapter{

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
            // Only types 1 and 3 are ever produced by getItemViewType, so the plain View is
            // replaced in practice.
            View view = new View(parent.getContext());
            switch (viewType){
                case 1:{
                    view = new ChangeLabel(parent.getContext(), false);
                }break;
                case 3:{
                    view = new ChangeLabel(parent.getContext(), true);
                }break;
            }

            return new RecyclerListView.Holder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            switch (getItemViewType(position)) {
                case 1:
                case 3:{
                    ChangeLabel changeLabel = (ChangeLabel) holder.itemView;
                    // Positions index rpmConfig's currency list directly, matching getItemCount. A
                    // null entry leaves the recycled row's previous data in place.
                    CurrencyBalanceJsonData symbol = rpmConfig.getCurrencys().get(position);
                    if(symbol!=null){
                        changeLabel.setData(symbol.getSymbol(), symbol.getBalance());
                        // A row is checked only when its symbol equals the symbol being sent. A
                        // null symbol on the request leaves every row unchecked.
                        if (sendRpmJsonData.getSymbol() != null) {
                            changeLabel.setChecked(sendRpmJsonData.getSymbol().equals(symbol.getSymbol()));
                        } else {
                            changeLabel.setChecked(false);
                        }
                    }
                }break;
            }
        }

        @Override
        public int getItemCount() {
            if(rpmConfig == null || rpmConfig.getCurrencys() == null){
                return 0;
            }
            return rpmConfig.getCurrencys().size();
        }

        /**
         * With three currencies the types are 1, 1, 3. With one currency its only row is type 3.
         */
        @Override
        public int getItemViewType(int position) {
            int type = 1;
            if (position == getItemCount() - 1) {
                type = 3;
            }
            return type;
        }
    }

    /**
     * A list row made of a top divider, a coin row with a balance icon, an inset divider, a line
     * showing the USD rate and the balance's USD value, and a check box on the right.
     */
    private class ChangeLabel extends FrameLayout{

        private final View d1,d2,d3;
        private final LinearLayout leftLayout;
        private final CoinLabel coinLabel;
        private final TextView rateTV;
        private final TextView legalAmountTV;
        private final GeneralCheckBox cb;

        ChangeLabel(Context context, boolean show) {
            super(context);

            d1 = new View(context);
            d1.setBackgroundColor(Theme.getColor("key_global_dark_divider"));
            d2 = new View(context);
            d2.setBackgroundColor(Theme.getColor("key_global_dark_divider"));
            d3 = new View(context);
            d3.setBackgroundColor(Theme.getColor("key_global_dark_divider"));

            addView(d1,LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT,1, Gravity.TOP));

            leftLayout = new LinearLayout(context);
            leftLayout.setOrientation(LinearLayout.VERTICAL);

            // The 40dp right margin leaves room for the check box. When show is true, the 1dp
            // bottom margin keeps the content off the bottom divider added next.
            addView(leftLayout, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.LEFT, 0, 1, 40, show?1:0));
            if(show){
                addView(d3,LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT,1,Gravity.BOTTOM));
            }
            coinLabel = new CoinLabel(context, true ,false);
            coinLabel.setBackground(null);
            leftLayout.addView(coinLabel);

            // Inset 20dp on both sides, unlike the full-width dividers d1 and d3.
            leftLayout.addView(d2, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT,1,Gravity.TOP,20,0,20,0));

            FrameLayout bottomLayout = new FrameLayout(context);
            int dp20 = AndroidUtilities.dp(20);
            bottomLayout.setPadding(dp20,0,dp20,0);
            leftLayout.addView(bottomLayout, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, 40));

            rateTV = new TextView(context);
            rateTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            rateTV.setTextColor(Theme.getColor("key_global_hint_label_text_color"));
            Theme.redpacket_trend_icon.setColorFilter(Theme.getColor("key_redpacket_coin_trend_color"), PorterDuff.Mode.MULTIPLY);
            rateTV.setCompoundDrawables(null,null, Theme.redpacket_trend_icon,null);
            bottomLayout.addView(rateTV, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.LEFT | Gravity.CENTER_VERTICAL));

            legalAmountTV = new TextView(context);
            legalAmountTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            legalAmountTV.setTextColor(Theme.getColor("key_global_general_text_color"));
            bottomLayout.addView(legalAmountTV, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.RIGHT | Gravity.CENTER_VERTICAL));

            // Hidden until setChecked(true), so unchecked rows show no box.
            cb = new GeneralCheckBox(context);
            cb.setVisibility(View.GONE);
            addView(cb,LayoutHelper.createFrame(22,22, Gravity.RIGHT|Gravity.CENTER_VERTICAL,0,0,20,0));
        }

        /**
         * The same raw balance is formatted for the coin row and converted to USD for the
         * right-hand text. For symbol "ABC" the rate reads like "$r/ABC".
         */
        void setData(String symbol, String balance){
            coinLabel.setData(symbol, getRedpacketController().formatAmount(symbol, balance));
            rateTV.setText(String.format("$%s/%s", getRedpacketController().getRate(symbol, "USD"), symbol));
            legalAmountTV.setText(String.format("%s %s", getRedpacketController().digitalToLegal("USD", symbol, balance), "USD"));
        }

        /**
         * Shows and animates the box when checked and gives the row the theme colour under that
         * key. Unchecking hides the box and clears the background.
         */
        void setChecked(boolean checked){
            cb.setChecked(checked, true);
            cb.setVisibility(checked?VISIBLE:GONE);
            if(checked){
                setBackgroundColor(Theme.getColor("key_redpacket_coin_list_unselect_bg_color"));
            }else {
                setBackground(null);
            }
        }
    }

}
