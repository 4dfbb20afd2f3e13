/*
 * Builds the red packet composer, checks the typed amount and count against server limits on every
 * keystroke, and starts payment. createView sets up the action bar, views and listeners, then
 * loads settings through loadRpmArgs or loadLegalRpmArgs. Their results feed initCoinList, which
 * picks currentCurrency and calls initCurrency to set the decimals, coinRate and limits that the
 * text watchers read. The send button either presents a confirmation screen for CNY or requests
 * pay ways and waits for the getPayConfig notification to open the PaymentDialog. After a password
 * key exchange or a fingerprint signature, doPay calls sendRpm, and handleSendResult turns the
 * returned status into an alert or closes the screen.
 */
package org.welnovel.ui.ptactivities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.math.BigDecimal;
import java.security.KeyPair;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.Signature;
import java.util.ArrayList;

import kotlin.Unit;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.welnovel.logstatistic.LogStatistic;
import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.DialogTextHelper;
import org.welnovel.messenger.FileLog;
import org.welnovel.messenger.FingerprintKeyStore;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.NotificationCenter;
import org.welnovel.messenger.R;
import org.welnovel.messenger.RedPacketManager;
import org.welnovel.messenger.UserObject;
import org.welnovel.messenger.UserUtils;
import org.welnovel.messenger.Utilities;
import org.welnovel.tgnet.PTRPC2;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.tgnet.TlObjects;
import org.welnovel.ui.ActionBar.ActionBar;
import org.welnovel.ui.ActionBar.ActionBarFragment;
import org.welnovel.ui.ActionBar.ActionBarMenu;
import org.welnovel.ui.ActionBar.ActionBarMenuItem;
import org.welnovel.ui.ActionBar.AlertDialog2;
import org.welnovel.ui.ActionBar.BaseFragment;
import org.welnovel.ui.ActionBar.BottomSheet;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.Cells.FraudFloatView;
import org.welnovel.ui.chat.GroupMembersActivity;
import org.welnovel.ui.components.ActionCallback;
import org.welnovel.ui.components.Callback;
import org.welnovel.ui.components.AvatarDrawable;
import org.welnovel.ui.components.BackupImageView;
import org.welnovel.ui.components.PaymentDialog;
import org.welnovel.ui.myviews.LoadingView;
import org.welnovel.ui.redpacket.CNYRedpacketHistoryActivity;
import org.welnovel.ui.redpacket.CNYRepackedConfirmActivity;
import org.welnovel.ui.redpacket.RedpacketHistoryActivity;
import org.welnovel.ui.redpacket.RedPacketTypeDialog;
import org.welnovel.ui.redpacket.RedpacketDisplayInfo;
import org.welnovel.ui.redpacket.RpmThemeFragment;
import org.welnovel.ui.redpacket.jsondata.CurrencyBalanceJsonData;
import org.welnovel.ui.redpacket.jsondata.ExchangePublicKeyResultJsonData;
import org.welnovel.ui.redpacket.jsondata.GetRpmResultJsonData;
import org.welnovel.ui.redpacket.jsondata.PublicKeyJsonData;
import org.welnovel.ui.redpacket.jsondata.RedPacketResultJson;
import org.welnovel.ui.redpacket.jsondata.RpmNotificationInfo;
import org.welnovel.ui.redpacket.jsondata.SendRpmRequest;
import org.welnovel.ui.redpacket.jsondata.SendRpmResultJsonData;
import org.welnovel.ui.transfer.CoinSelectView;
import org.welnovel.ui.transfer.PayView;
import org.welnovel.ui.wallet.AssetDetailActivity;
import org.welnovel.ui.wallet.BuyCoinActivity;
import org.welnovel.ui.wallet.model.PayConfigRes;
import org.welnovel.ui.walletactivities.EmailVerificationFragment;
import org.welnovel.ui.walletactivities.WalletPasswordFragment;
import org.spongycastle.jcajce.provider.asymmetric.ec.BCECPublicKey;

import wallet.TransferConfigRes;

/**
 * Screen for composing a red packet in a private or group chat. It validates the amount and count
 * against limits converted by coinRate. CNY packets are handed to CNYRepackedConfirmActivity; other
 * currencies are paid here through pay ways, the pay dialog and, for password pay, an EC key
 * exchange.
 */
public class RedPacketSendFragment extends ActionBarFragment implements NotificationCenter.NotificationCenterDelegate {
    /**
     * Peer id from the "id" argument. doPay passes it unchanged when sendData's chatType is 1 and
     * negated otherwise, while loadFraudAlert negates it only for group chats.
     */
    private int chatId;
    /**
     * Longest integer part allowed in moneyField. initCurrency sets it to 8 for every currency,
     * and the money watcher cuts longer integer parts down to that length.
     */
    private int maxIntDigits;
    private EditText aboutField;
    private TextView payTypeText;
    /**
     * Fraction digits allowed in moneyField, taken from getPrecision for CNY or getDecimals
     * otherwise. It is also the scale of the limit texts, and one more than it is the scale of the
     * per-packet minimum checks.
     */
    private int decimalPlaces;
    /**
     * Digital red packet switch set by loadRpmSwitches. createView and showCoinSelector use it to
     * choose between loadRpmArgs and loadLegalRpmArgs, and initActionBar uses it to choose the
     * history entry.
     */
    private boolean rpmEnabled;
    /**
     * Legal-currency red packet switch. When set, loadRpmArgs continues with loadLegalRpmArgs
     * before building the coin list.
     */
    private boolean rpmV2Enabled;
    private SharedPreferences preferences;
    private TextView recordTextItem;
    private EditText moneyField;
    private TextView promptText;
    private TextView countUnitText;
    private TextView legalText;
    /**
     * Fresh EC key pair made for each password payment in startPasswordPay. Its private half is
     * combined with the server's public key in onPublicKeyExchanged.
     */
    private KeyPair keyPair;
    private TextView cnyTagText;
    private TextView hintText;
    private ImageView rightIcon;
    /**
     * Digital settings from the "data" argument or from loadRpmArgs. They supply the non-CNY
     * limits, the version that doPay sets and the type list for RedPacketTypeDialog.
     */
    GetRpmResultJsonData rpmArgs;
    private ImageView cnyIcon;
    /**
     * Legal-currency settings from loadLegalRpmArgs. They supply the CNY limits and the currency
     * list, and are handed to CNYRepackedConfirmActivity as "getData".
     */
    RpmNotificationInfo.GetRpmResultJsonData_v2 legalRpmArgs;
    private ImageView btcIcon;
    private FrameLayout themeLayout;
    private TextView themeTitle;
    private TLRPC.ChatFull chatInfo;
    private TextView moneyHintText;
    private TextView themeText;
    /**
     * Texts shown in prompts. initCurrency fills minAmountText with minSingle unchanged and fills
     * the max texts with the matching limit divided by coinRate.
     */
    private String minAmountText;
    private ImageView themeArrow;
    private String maxSingleText;
    private FrameLayout contentFrame;
    private String maxTotalText;
    private PaymentDialog payDialog;
    private String maxGroupTotalText;
    private LinearLayout exclusiveLayout;
    private ActionBarMenuItem recordMenuItem;
    private TextView countMoneyText;
    private TextView exclusiveText;
    private ScrollView scrollView;
    private TextView countHintText;
    private TextView exclusiveUserNameText;
    private TextView redPacketsText;
    private LoadingView loadingView;
    private TextView sendButton;
    private BackupImageView avatarImage;
    private RelativeLayout moneyFieldLayout;
    private TextView countText;
    /**
     * Not assigned anywhere in this class.
     */
    private String noticeText;
    private LinearLayout sendLayout;
    /**
     * Balance of the current currency as reported by the controller, refreshed on every
     * initCurrency call.
     */
    private BigDecimal balance;
    /**
     * Symbol of the selected currency, used for formatting, for choosing limits and in the send
     * request. "CNY" switches initCurrency and sendRedPacket to their legal-currency branches.
     */
    private String currentCurrency;
    /**
     * Digital currency list from rpmArgs. Together with legalCoins it gates the money watcher:
     * input is checked only once every enabled kind has a non-empty list.
     */
    private ArrayList<CurrencyBalanceJsonData> digitalBalances;
    private RelativeLayout typeLayout;
    private TextView typeText;
    /**
     * Legal currency list from legalRpmArgs, read by initCoinList and by the money watcher's gate.
     */
    private ArrayList<SendRpmResultJsonData.CNYCurrency> legalCoins;
    private View contentView;
    /**
     * Selected theme. Its name is shown in themeText, its default message fills an empty greeting,
     * and its code goes into both send requests.
     */
    private RedpacketDisplayInfo theme;
    private Context context;
    private TextView totalMoneyText;
    private RedPacketSendDelegate delegate;
    /**
     * Packet type. initView sets 1 for private chats and 3 for group chats, and
     * RedPacketTypeDialog can change it through setRedType. Type 2 treats the amount as per packet
     * and multiplies it by the count, type 3 treats it as the total split by the count, and type 4
     * needs exclusiveUserId and hides the count row.
     */
    private int redType;
    /**
     * Set at the end of createView and passed with the result time to redPacketSendLog.
     */
    private long startTime;
    /**
     * Member picked for a type 4 packet. Zero means none yet, which keeps the send button disabled
     * and makes the click handler return.
     */
    private int exclusiveUserId;
    private LinearLayout countLayout;
    private TextView groupCountText;
    private FraudFloatView fraudView;
    /**
     * From the "isChat" argument. It chooses the group layout, the default type and the titles,
     * and decides whether the count field is read at all.
     */
    private boolean isChat;
    /**
     * Last alert from loadFraudAlert. updateFraudView hides the banner once its closed flag is
     * set.
     */
    private TlObjects.FraudAlert fraudAlert;
    private boolean canPrivateChat;
    private FrameLayout aboutLayout;
    private LinearLayout changeCoinLayout;
    private CoinSelectView coinSelectView;
    /**
     * Member count from the "count" argument, shown only through GroupCountText.
     */
    private int memberCount;
    private EditText countField;
    private TextView payTypeView;
    /**
     * From the "chatType" argument. A value of 3 makes loadRpmSwitches require the channel flags,
     * and the value is also copied into both send requests.
     */
    private int chatType;
    /**
     * Coin entry for currentCurrency inside coinList. It is null until initCoinList matches one,
     * and showCoinSelector refuses to open without it.
     */
    private TransferConfigRes.CoinData selectedCoin;
    private int lastIndex = -1;
    /**
     * Set by PayView's onChange. After a successful password payment it triggers
     * updateBiologicalData and is then cleared.
     */
    private boolean fingerprintChanged = false;
    /**
     * Cleared as soon as the notification is consumed, so later getPayConfig broadcasts are
     * ignored until the next send.
     */
    private boolean pendingSend = false;
    /**
     * Pay type names. initPayDialog, doPay, getFingerprintToken and handleSendResult compare
     * against the same literals written inline rather than these fields.
     */
    private final String pwdPayType;
    private final String fingerPayType;
    private final String noSecretPayType;
    private final String facePayType;
    /**
     * Secret from the key exchange. It must hold at least 16 bytes, because encryptPasswordAndPay
     * takes the AES key from its first 16 bytes and the IV from its last 16.
     */
    private byte[] sharedKey;
    private boolean keyRequested;
    /**
     * Pay ways from the getPayConfig notification. They supply the token and nonce per pay type
     * and are passed to the pay dialog.
     */
    private PayConfigRes payWays;
    /**
     * Request built by sendRedPacket for non-CNY currencies. doPay fills in version, pay type,
     * token, nonce and either the password or the signature, and openRecharge reads its symbol.
     */
    private SendRpmRequest sendData;
    /**
     * Starts as password payment and is replaced by PayView's onChange. On success it is saved as
     * the latest wallet pay type.
     */
    private String payType;
    /**
     * Limit defaults that apply only until initCurrency overwrites every one of them. maxSingle,
     * maxTotal, maxGroupTotal and maxDayTotal are compared after multiplying by coinRate, while
     * minSingle is compared with the raw amount.
     */
    private BigDecimal minSingle;
    private BigDecimal maxSingle;
    private BigDecimal maxGroupTotal;
    private BigDecimal maxDayTotal;
    private BigDecimal maxTotal;
    /**
     * Factor that the watchers multiply the typed amount by before comparing it with maxSingle,
     * maxTotal and maxDayTotal. initCurrency sets it to 100 for CNY and to getRate(currency,
     * "USD") otherwise, or 0 when that rate is empty.
     */
    private BigDecimal coinRate;
    private BigDecimal maxCount;
    /**
     * Fingerprint Signature object from PayView. signWithFingerprint signs with it.
     */
    private Signature signature;
    /**
     * Combined coin list for CoinSelectView, with legal coins first and digital coins after.
     * initCoinList rebuilds it.
     */
    private ArrayList<TransferConfigRes.CoinData> coinList;

    /**
     * Sets the pay type names and the starting values; the limit fields keep their values only
     * until the first initCurrency call.
     */
    public RedPacketSendFragment() {
        pwdPayType = "pwdpay";
        fingerPayType = "fingerpay";
        noSecretPayType = "nosecrectpay";
        facePayType = "facepay";
        sharedKey = null;
        keyRequested = false;
        payWays = null;
        sendData = null;
        payType = "pwdpay";
        minSingle = new BigDecimal(1e-05);
        maxSingle = new BigDecimal(100);
        maxGroupTotal = new BigDecimal(30000);
        maxDayTotal = new BigDecimal(1000);
        maxTotal = new BigDecimal(3000);
        coinRate = new BigDecimal(500);
        maxCount = new BigDecimal(200);
        signature = null;
        coinList = new ArrayList<>();
    }

    /**
     * Wires the tap, type, coin, send and theme listeners and the two text watchers. The watchers
     * rely on initCurrency having run, since they read coinRate, the limits and currentCurrency.
     */
    private void initListeners() {
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap anywhere on the form closes the soft keyboard.
                AndroidUtilities.hideKeyboard(contentView);
            }
        });
        // Opens GroupMembersActivity for choosing the recipient of a type 4 packet.
        exclusiveLayout.setOnClickListener(view -> openExclusiveUserPicker(view));
        // Lets the user switch packet type; the choice goes through setRedType.
        typeText.setOnClickListener(view -> showTypeDialog(view));
        changeCoinLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moves focus to the row first so no EditText keeps focus, which lets the keyboard
                // hide before the bottom sheet opens.
                changeCoinLayout.requestFocus();
                AndroidUtilities.hideKeyboard(changeCoinLayout);
                showCoinSelector();
            }
        });
        // Checks presence only. An empty amount shakes moneyField, and in a group an empty count
        // shakes countField unless the type is 4. A type 4 packet with no chosen member returns
        // without feedback. The limit checks are left to the watchers, which keep the button
        // disabled while a prompt is shown.
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (moneyField.getText().toString().isEmpty()) {
                    shake(moneyField);
                    return;
                }
                if (isChat) {
                    if (countField.getText().toString().isEmpty() && redType != 4) {
                        shake(countField);
                        return;
                    }
                    if (redType == 4 && exclusiveUserId == 0) {
                        return;
                    }
                }
                sendRedPacket();
            }
        });
        // Re-checks the count against the limits on each edit. These checks cover types 2 and 3
        // only; the money watcher covers every type.
        countField.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // The hint view sits over the field and is shown only while the field is empty.
                if (TextUtils.isEmpty(s.toString())) {
                    countHintText.setVisibility(View.VISIBLE);
                } else {
                    countHintText.setVisibility(View.GONE);
                }
                // An empty count disables sending. A count that parses to zero shows
                // PromptZeroCount and marks the count row.
                if (TextUtils.isEmpty(countField.getText())) {
                    sendButton.setEnabled(false);
                    sendButton.setBackgroundResource(R.drawable.rpm_button_disable);
                } else if (new BigDecimal(s.toString()).compareTo(BigDecimal.ZERO) == 0) {
                    showPrompt(LocaleController.getString("PromptZeroCount", R.string.PromptZeroCount));
                    setWarning(1, true);
                }
                // Removes one leading zero from text such as "00", leaving "0". The edit goes back
                // through this watcher.
                if (s.toString().length() > 1 && s.toString().startsWith("0") && s.toString().substring(1, 2).equals("0")) {
                    s.delete(0, 1);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Drops a leading zero when a second zero follows, so "005" becomes "05" with the
                // cursor after the first character. setText re-enters this watcher before the rest
                // of this pass runs.
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1
                        && !s.toString().substring(1, 2).equals(".") && s.toString().substring(1, 2).equals("0")) {
                    countField.setText(s.subSequence(1, s.length()));
                    countField.setSelection(1);
                }
                // An empty count counts as zero. The divisions below check for a non-empty field
                // first, and a typed 0 becomes 1, so no division by zero can happen.
                BigDecimal redCount;
                if (TextUtils.isEmpty(countField.getText())) {
                    promptText.setVisibility(View.GONE);
                    sendButton.setEnabled(false);
                    sendButton.setBackgroundResource(R.drawable.rpm_button_disable);
                    setWarning(1, false);
                    redCount = BigDecimal.ZERO;
                } else {
                    redCount = new BigDecimal(countField.getText().toString());
                    if (redCount.compareTo(new BigDecimal(0)) == 0) {
                        redCount = new BigDecimal(1);
                    }
                }
                // Amount is read from moneyField, which the money watcher has already cut to the
                // allowed digits.
                BigDecimal amount;
                if (TextUtils.isEmpty(moneyField.getText())) {
                    amount = new BigDecimal(0);
                } else {
                    amount = new BigDecimal(moneyField.getText().toString());
                }
                // Example: with coinRate 100 and an amount of 2.5, 250 is what gets compared with
                // maxSingle, maxTotal and maxDayTotal.
                BigDecimal amountInUsd = amount.multiply(coinRate);
                // Types 1 and 4 leave this watcher without any check. Type 4 hides the count row,
                // and type 1 is used only in private chats where the row is gone.
                int type = redType;
                if (type != 2) {
                    // Type 3: the amount is the total. The order is the day limit, the count
                    // limit, the total limit, then the per-packet maximum and minimum. The first
                    // failing check wins and leaves the button disabled through showPrompt.
                    if (type == 3) {
                        if (amount.equals(BigDecimal.ZERO)) {
                            if (redCount.compareTo(maxCount) > 0) {
                                showPrompt(String.format(LocaleController.getString("PromptMaxCount",
                                        R.string.PromptMaxCount), maxCount.toBigInteger(), currentCurrency));
                                setWarning(1, true);
                            } else {
                                promptText.setVisibility(View.GONE);
                                setWarning(1, false);
                            }
                        } else if (amountInUsd.compareTo(maxDayTotal) > 0) {
                            showPrompt(LocaleController.getString("PromptDayMax", R.string.PromptDayMax));
                            setWarning(0, true);
                        } else if (redCount.compareTo(maxCount) > 0) {
                            showPrompt(String.format(LocaleController.getString("PromptMaxCount",
                                    R.string.PromptMaxCount), maxCount.toBigInteger(), currentCurrency));
                            setWarning(1, true);
                        } else if (amountInUsd.compareTo(maxTotal) > 0) {
                            showPrompt(String.format(LocaleController.getString("PromptMaxTotal",
                                    R.string.PromptMaxTotal), maxTotalText, currentCurrency));
                            setWarning(0, true);
                        } else if (!TextUtils.isEmpty(countField.getText())
                                && amountInUsd.divide(redCount, 3, 1).compareTo(maxSingle) > 0) {
                            showPrompt(String.format(LocaleController.getString("PromptMaxSingle",
                                    R.string.PromptMaxSingle), maxSingleText, currentCurrency));
                            setWarning(0, true);
                        } else if (!TextUtils.isEmpty(countField.getText())
                                && amount.divide(redCount, decimalPlaces + 1, 1).compareTo(minSingle) < 0) {
                            showPrompt(String.format(LocaleController.getString("PromptMinSingle",
                                    R.string.PromptMinSingle), minAmountText, currentCurrency));
                            setWarning(0, true);
                        } else {
                            promptText.setVisibility(View.GONE);
                            sendButton.setEnabled(true);
                            sendButton.setBackgroundResource(R.drawable.rpm_button_default);
                            setWarning(0, false);
                            setWarning(1, false);
                        }
                        // For type 3 the shown total is the typed amount itself.
                        String formatted = getRpmController().formatAmount(currentCurrency, amount.toString());
                        countMoneyText.setText(formatted);
                        updateLegalText(formatted);
                    }
                } else {
                    // Type 2: the amount is per packet, so the day and total limits use
                    // amountInUsd × count. For example, 5 per packet, 4 packets and coinRate 1
                    // give 20 for the totals and 5 for maxSingle.
                    if (amount.equals(BigDecimal.ZERO)) {
                        if (redCount.compareTo(maxCount) > 0) {
                            showPrompt(String.format(LocaleController.getString("PromptMaxCount",
                                    R.string.PromptMaxCount), maxCount.toBigInteger(), currentCurrency));
                            setWarning(1, true);
                        }
                    } else if (amountInUsd.multiply(redCount).compareTo(maxDayTotal) > 0) {
                        showPrompt(LocaleController.getString("PromptDayMax", R.string.PromptDayMax));
                        setWarning(0, true);
                    } else if (redCount.compareTo(maxCount) > 0) {
                        showPrompt(String.format(LocaleController.getString("PromptMaxCount",
                                R.string.PromptMaxCount), maxCount.toBigInteger(), currentCurrency));
                        setWarning(1, true);
                    } else if (amountInUsd.compareTo(maxSingle) > 0) {
                        showPrompt(String.format(LocaleController.getString("PromptMaxSingle",
                                R.string.PromptMaxSingle), maxSingleText, currentCurrency));
                        setWarning(0, true);
                    } else if (amountInUsd.multiply(redCount).compareTo(maxTotal) > 0) {
                        showPrompt(String.format(LocaleController.getString("PromptMaxTotal",
                                R.string.PromptMaxTotal), maxTotalText, currentCurrency));
                        setWarning(0, true);
                    } else if (amount.compareTo(minSingle) < 0) {
                        showPrompt(String.format(LocaleController.getString("PromptMinSingle",
                                R.string.PromptMinSingle), minAmountText, currentCurrency));
                        setWarning(0, true);
                    } else {
                        promptText.setVisibility(View.GONE);
                        sendButton.setEnabled(true);
                        sendButton.setBackgroundResource(R.drawable.rpm_button_default);
                        setWarning(0, false);
                        setWarning(1, false);
                    }
                    // The shown total is amount × count. An empty count gives zero here, so the
                    // total reads 0 until a count is typed.
                    String formatted = getRpmController().formatAmount(currentCurrency, amount.multiply(redCount).toString());
                    countMoneyText.setText(formatted);
                    updateLegalText(formatted);
                }
            }
        });
        // Cleans up the typed amount and then checks it against the limits for the current chat
        // kind and type. The total it shows in countMoneyText is what sendRedPacket later sends.
        moneyField.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    moneyHintText.setVisibility(View.VISIBLE);
                } else {
                    moneyHintText.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Input is processed only after each enabled kind's currency list has loaded with
                // at least one entry. Until then the text is taken as typed and the button stays
                // as it was.
                if (digitalBalances != null && digitalBalances.size() != 0 || !rpmEnabled) {
                    if (legalCoins != null && legalCoins.size() != 0 || !rpmV2Enabled) {
                        EditText editText = moneyField;
                        String input = s.toString();
                        // formatAmount serves as a parse check here. If it throws
                        // NumberFormatException, the last typed character is dropped and the
                        // cursor moves to the end.
                        try {
                            if (TextUtils.isEmpty(input)) {
                                getRpmController().formatAmount(currentCurrency, "0");
                            } else {
                                getRpmController().formatAmount(currentCurrency, input);
                            }
                        } catch (NumberFormatException e) {
                            moneyField.setText(input.substring(0, input.length() - 1));
                            moneyField.setSelection(moneyField.length());
                        }
                        CharSequence text;
                        // Cuts the integer part to maxIntDigits and keeps the fraction. For
                        // example, with 8 digits "123456789.5" becomes "12345678.5" with the
                        // cursor after the integer part.
                        if (s.toString().contains(".")) {
                            if (s.toString().indexOf(".") > maxIntDigits) {
                                text = s.toString().subSequence(0, maxIntDigits)
                                        + s.toString().substring(s.toString().indexOf("."));
                                editText.setText(text);
                                editText.setSelection(maxIntDigits);
                            } else {
                                text = s;
                            }
                        } else if (s.toString().length() > maxIntDigits) {
                            text = s.toString().subSequence(0, maxIntDigits);
                            editText.setText(text);
                            editText.setSelection(maxIntDigits);
                        } else {
                            text = s;
                        }
                        // The length after the point counts fraction digits. With decimalPlaces 2,
                        // "1.234" has 3 and is cut to "1.23".
                        if (text.toString().contains(".")
                                && text.length() - 1 - text.toString().indexOf(".") > decimalPlaces) {
                            text = text.toString().subSequence(0, text.toString().indexOf(".") + decimalPlaces + 1);
                            editText.setText(text);
                            editText.setSelection(text.length());
                        }
                        // Text that starts with "00", such as "007", loses its first zero. A
                        // single leading zero followed by another digit is left alone.
                        if (text.toString().startsWith("0") && text.toString().trim().length() > 1
                                && !text.toString().substring(1, 2).equals(".")
                                && text.toString().substring(1, 2).equals("0")) {
                            editText.setText(text.subSequence(1, text.length()));
                            editText.setSelection(1);
                        }
                        // A leading point gets a zero in front, so ".5" becomes "0.5" with the
                        // cursor after "0.". Each setText above runs this watcher again, while the
                        // rest of the current pass keeps using text.
                        if (text.toString().startsWith(".")) {
                            editText.setText(String.format("0.%s", text.subSequence(1, text.length())));
                            editText.setSelection(2);
                        }
                        // Clearing the amount resets the shown total to a formatted zero and
                        // disables sending without a prompt.
                        if (TextUtils.isEmpty(moneyField.getText())) {
                            promptText.setVisibility(View.GONE);
                            sendButton.setEnabled(false);
                            sendButton.setBackgroundResource(R.drawable.rpm_button_disable);
                            setWarning(0, false);
                            String formatted = getRpmController().formatAmount(currentCurrency, "0");
                            countMoneyText.setText(formatted);
                            updateLegalText(formatted);
                            return;
                        }
                        BigDecimal amount;
                        // A lone "." counts as zero, so it ends in the zero-amount return below.
                        if (text.toString().equals(".")) {
                            amount = new BigDecimal(0);
                        } else {
                            amount = new BigDecimal(text.toString());
                        }
                        BigDecimal amountInUsd = amount.multiply(coinRate);
                        // Unlike the count watcher, an empty or zero count counts as 1 here, so
                        // per-packet and total checks still work before a count is typed.
                        BigDecimal redCount;
                        if (TextUtils.isEmpty(countField.getText())) {
                            redCount = new BigDecimal(1);
                        } else {
                            redCount = new BigDecimal(countField.getText().toString());
                            if (redCount.compareTo(new BigDecimal(0)) == 0) {
                                redCount = new BigDecimal(1);
                            }
                        }
                        // A zero amount only disables sending. No prompt is shown and the count
                        // row keeps its colour.
                        if (amount.compareTo(BigDecimal.ZERO) == 0) {
                            String formatted = getRpmController().formatAmount(currentCurrency, amount.toString());
                            countMoneyText.setText(formatted);
                            updateLegalText(formatted);
                            sendButton.setEnabled(false);
                            sendButton.setBackgroundResource(R.drawable.rpm_button_disable);
                            setWarning(0, false);
                            promptText.setVisibility(View.GONE);
                            return;
                        }
                        if (isChat) {
                            if (TextUtils.isEmpty(moneyField.getText())) {
                                promptText.setVisibility(View.GONE);
                                sendButton.setEnabled(false);
                                sendButton.setBackgroundResource(R.drawable.rpm_button_disable);
                                setWarning(0, false);
                            }
                            // Type 4: initCurrency clears countField whenever the type changes, so
                            // the count is 1 and the total equals the amount. Limits are checked
                            // in the order day, total, single, minimum.
                            int type = redType;
                            if (type != 2) {
                                if (type != 3) {
                                    if (type == 4) {
                                        BigDecimal total = amount.multiply(redCount);
                                        BigDecimal totalInUsd = total.multiply(coinRate);
                                        if (totalInUsd.compareTo(maxDayTotal) > 0) {
                                            showPrompt(LocaleController.getString("PromptDayMax",
                                                    R.string.PromptDayMax));
                                            setWarning(0, true);
                                        } else if (totalInUsd.compareTo(maxTotal) > 0) {
                                            showPrompt(String.format(LocaleController.getString("PromptMaxTotal",
                                                    R.string.PromptMaxTotal), maxTotalText, currentCurrency));
                                            setWarning(0, true);
                                        } else if (amountInUsd.compareTo(maxSingle) > 0) {
                                            showPrompt(String.format(LocaleController.getString("PromptMaxSingle",
                                                    R.string.PromptMaxSingle), maxSingleText, currentCurrency));
                                            setWarning(0, true);
                                        } else if (amount.compareTo(minSingle) < 0) {
                                            showPrompt(String.format(LocaleController.getString("PromptMinSingle",
                                                    R.string.PromptMinSingle), minAmountText, currentCurrency));
                                            setWarning(0, true);
                                        } else if (exclusiveUserId == 0) {
                                            promptText.setVisibility(View.GONE);
                                            setWarning(0, false);
                                            sendButton.setEnabled(false);
                                        } else {
                                            promptText.setVisibility(View.GONE);
                                            sendButton.setEnabled(true);
                                            sendButton.setBackgroundResource(R.drawable.rpm_button_default);
                                            setWarning(0, false);
                                        }
                                        // The shown total uses amount × count, the value
                                        // sendRedPacket will read.
                                        String formatted = getRpmController().formatAmount(currentCurrency, total.toString());
                                        countMoneyText.setText(formatted);
                                        updateLegalText(formatted);
                                    }
                                } else {
                                    String formatted = getRpmController().formatAmount(currentCurrency, amount.toString());
                                    countMoneyText.setText(formatted);
                                    updateLegalText(formatted);
                                    if (amountInUsd.compareTo(maxDayTotal) > 0) {
                                        showPrompt(LocaleController.getString("PromptDayMax", R.string.PromptDayMax));
                                        setWarning(0, true);
                                    } else if (amountInUsd.compareTo(maxTotal) > 0) {
                                        showPrompt(String.format(LocaleController.getString("PromptMaxTotal",
                                                R.string.PromptMaxTotal), maxTotalText, currentCurrency));
                                        setWarning(0, true);
                                    } else if (!TextUtils.isEmpty(countField.getText())
                                            && amount.divide(redCount, decimalPlaces + 1, 1).compareTo(minSingle) < 0) {
                                        showPrompt(String.format(LocaleController.getString("PromptMinSingle",
                                                R.string.PromptMinSingle), minAmountText, currentCurrency));
                                        setWarning(0, true);
                                    } else if (redCount.compareTo(maxCount) > 0) {
                                        showPrompt(String.format(LocaleController.getString("PromptMaxCount",
                                                R.string.PromptMaxCount), maxCount.toBigInteger(), currentCurrency));
                                        setWarning(1, true);
                                    } else if (countField.getText().toString().equals("0")) {
                                        showPrompt(LocaleController.getString("PromptZeroCount",
                                                R.string.PromptZeroCount));
                                        setWarning(1, true);
                                    } else if (!TextUtils.isEmpty(countField.getText())
                                            && amountInUsd.divide(redCount, 3, 1).compareTo(maxSingle) > 0) {
                                        showPrompt(String.format(LocaleController.getString("PromptMaxSingle",
                                                R.string.PromptMaxSingle), maxSingleText, currentCurrency));
                                        setWarning(0, true);
                                    } else if (TextUtils.isEmpty(countField.getText())) {
                                        promptText.setVisibility(View.GONE);
                                        setWarning(0, false);
                                        sendButton.setEnabled(false);
                                    } else {
                                        promptText.setVisibility(View.GONE);
                                        sendButton.setEnabled(true);
                                        sendButton.setBackgroundResource(R.drawable.rpm_button_default);
                                        setWarning(0, false);
                                    }
                                }
                            } else {
                                BigDecimal total = amount.multiply(redCount);
                                BigDecimal totalInUsd = total.multiply(coinRate);
                                if (totalInUsd.compareTo(maxDayTotal) > 0) {
                                    showPrompt(LocaleController.getString("PromptDayMax", R.string.PromptDayMax));
                                    setWarning(0, true);
                                } else if (totalInUsd.compareTo(maxTotal) > 0) {
                                    showPrompt(String.format(LocaleController.getString("PromptMaxTotal",
                                            R.string.PromptMaxTotal), maxTotalText, currentCurrency));
                                    setWarning(0, true);
                                } else if (amountInUsd.compareTo(maxSingle) > 0) {
                                    showPrompt(String.format(LocaleController.getString("PromptMaxSingle",
                                            R.string.PromptMaxSingle), maxSingleText, currentCurrency));
                                    setWarning(0, true);
                                } else if (amount.compareTo(minSingle) < 0) {
                                    showPrompt(String.format(LocaleController.getString("PromptMinSingle",
                                            R.string.PromptMinSingle), minAmountText, currentCurrency));
                                    setWarning(0, true);
                                } else if (redCount.compareTo(maxCount) > 0) {
                                    showPrompt(String.format(LocaleController.getString("PromptMaxCount",
                                            R.string.PromptMaxCount), maxCount.toBigInteger(), currentCurrency));
                                    setWarning(1, true);
                                } else if (countField.getText().toString().equals("0")) {
                                    showPrompt(LocaleController.getString("PromptZeroCount",
                                            R.string.PromptZeroCount));
                                    setWarning(1, true);
                                } else if (TextUtils.isEmpty(countField.getText())) {
                                    promptText.setVisibility(View.GONE);
                                    sendButton.setEnabled(false);
                                } else {
                                    promptText.setVisibility(View.GONE);
                                    sendButton.setEnabled(true);
                                    sendButton.setBackgroundResource(R.drawable.rpm_button_default);
                                    setWarning(0, false);
                                }
                                String formatted = getRpmController().formatAmount(currentCurrency, total.toString());
                                countMoneyText.setText(formatted);
                                updateLegalText(formatted);
                            }
                        } else {
                            if (amountInUsd.compareTo(maxSingle) > 0) {
                                showPrompt(String.format(LocaleController.getString("PromptMaxSingle",
                                        R.string.PromptMaxSingle), maxSingleText, currentCurrency));
                                setWarning(0, true);
                            } else if (amount.compareTo(minSingle) < 0) {
                                showPrompt(String.format(LocaleController.getString("PromptMinSingle",
                                        R.string.PromptMinSingle), minAmountText, currentCurrency));
                                setWarning(0, true);
                            } else if (amountInUsd.compareTo(maxDayTotal) > 0) {
                                showPrompt(LocaleController.getString("PromptDayMax", R.string.PromptDayMax));
                                setWarning(0, true);
                            } else {
                                promptText.setVisibility(View.GONE);
                                sendButton.setEnabled(true);
                                sendButton.setBackgroundResource(R.drawable.rpm_button_default);
                                setWarning(0, false);
                            }
                            String formatted = getRpmController().formatAmount(currentCurrency, amount.toString());
                            countMoneyText.setText(formatted);
                            updateLegalText(formatted);
                        }
                    }
                }
            }
        });
        // Opens RpmThemeFragment. The picked theme replaces theme and updates its name and the
        // greeting hint.
        themeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RpmThemeFragment fragment = new RpmThemeFragment();
                fragment.setOnThemeSelectedListener(new RpmThemeFragment.OnThemeSelectedListener() {
                    @Override
                    public void onThemeSelected(RedpacketDisplayInfo rpmTheme) {
                        theme = rpmTheme;
                        updateTheme();
                    }
                });
                presentFragment(fragment);
            }
        });
        // Closing the banner marks the stored alert closed and hides it.
        fraudView.setOnCloseListener(fraud -> onFraudAlertChanged(fraud));
    }

    /**
     * Creates the pay dialog and reacts to the user's choice of method. Password payment first
     * runs the key exchange in startPasswordPay, fingerprint payment goes straight to doPay with
     * an empty password, and other types start nothing from this delegate.
     */
    private void initPayDialog(Context context) {
        (payDialog = new PaymentDialog(context, this)).setDelegate(new PayView.PayViewDelegate() {
            @Override
            public void onChange(@NonNull String payType, @Nullable Signature signature, boolean modifyFingerprint) {
                // Stored before paying, because doPay, signWithFingerprint and handleSendResult
                // read these three fields later.
                RedPacketSendFragment.this.payType = payType;
                fingerprintChanged = modifyFingerprint;
                RedPacketSendFragment.this.signature = signature;
                if (payType.equals("pwdpay")) {
                    startPasswordPay();
                } else if (payType.equals("fingerpay")) {
                    doPay("");
                }
            }

            @Override
            public void onDismiss() {
                payDialog.dismiss();
            }
        });
    }

    /**
     * Resets the form for a currency and loads its limits. CNY reads legalRpmArgs and every other
     * currency reads rpmArgs, so the matching object must already be loaded. Both fields are
     * cleared, so anything typed under the old currency is dropped.
     */
    private void initCurrency(String currentCurrency) {
        if (currentCurrency.equals("CNY")) {
            FileLog.d("rpm_v2---initrpm");
            // No converted value is shown for CNY.
            legalText.setVisibility(View.GONE);
            moneyHintText.setText("0.00");
            moneyField.getText().clear();
            countField.getText().clear();
            countMoneyText.setText(getRpmController().formatAmount(currentCurrency, "0"));
            decimalPlaces = getCNYRedPacketController().getPrecision(currentCurrency);
            maxIntDigits = 8;
            // A fixed factor of 100 is used for CNY. With maxSingle 20000 and decimalPlaces 2, for
            // example, maxSingleText becomes "200.00".
            coinRate = new BigDecimal(100);
            minSingle = new BigDecimal(getCNYRedPacketController().getLimit(currentCurrency));
            balance = new BigDecimal(getCNYRedPacketController().getBalance(currentCurrency));
            maxSingle = new BigDecimal(legalRpmArgs.getMaxSingle());
            maxTotal = new BigDecimal(legalRpmArgs.getMaxTotal());
            // For CNY the group limit uses the same server value as maxTotal.
            maxGroupTotal = new BigDecimal(legalRpmArgs.getMaxTotal());
            maxDayTotal = new BigDecimal(legalRpmArgs.getDayMax());
            maxCount = new BigDecimal(legalRpmArgs.getCountLimit());
            minAmountText = minSingle.toString();
            // A zero rate would make the divisions below throw ArithmeticException. The limit
            // texts then use RedPacketManager.ONE_MILLION instead.
            if (BigDecimal.ZERO.compareTo(coinRate) == 0) {
                BigDecimal defaultLimit = RedPacketManager.ONE_MILLION;
                maxSingleText = defaultLimit.toString();
                maxTotalText = defaultLimit.toString();
                maxGroupTotalText = defaultLimit.toString();
            } else {
                // Limit divided by coinRate, rounded down (mode 1) to decimalPlaces, so the text
                // is in the typed currency. For example, 100 / 500 at 4 places gives "0.2000".
                maxSingleText = maxSingle.divide(coinRate, decimalPlaces, 1).toString();
                maxTotalText = maxTotal.divide(coinRate, decimalPlaces, 1).toString();
                maxGroupTotalText = maxGroupTotal.divide(coinRate, decimalPlaces, 1).toString();
            }
        } else {
            FileLog.d("rpm---initrpm");
            legalText.setVisibility(View.VISIBLE);
            moneyField.getText().clear();
            countField.getText().clear();
            countMoneyText.setText(getRpmController().formatAmount(currentCurrency, "0"));
            updateLegalText(getRpmController().formatAmount(currentCurrency, "0"));
            // The same value sets the input precision and the hint's scale, so with 4 decimals the
            // hint reads "0.0000".
            int scale = decimalPlaces = getRpmController().getDecimals(currentCurrency);
            maxIntDigits = 8;
            moneyHintText.setText(BigDecimal.ZERO.setScale(scale).toString());
            String rate = getRpmController().getRate(currentCurrency, "USD");
            // An empty rate becomes 0, which the branch below handles.
            coinRate = new BigDecimal(TextUtils.isEmpty(rate) ? "0" : rate);
            minSingle = new BigDecimal(getRpmController().getLimit(currentCurrency));
            balance = new BigDecimal(getRpmController().getBalance(currentCurrency));
            maxSingle = new BigDecimal(rpmArgs.getSignalLimit());
            maxTotal = new BigDecimal(rpmArgs.getGroupLimit());
            maxGroupTotal = new BigDecimal(rpmArgs.getGroupLimit());
            maxDayTotal = new BigDecimal(rpmArgs.getDayLimit());
            maxCount = new BigDecimal(rpmArgs.getCountLimit());
            minAmountText = minSingle.toString();
            if (BigDecimal.ZERO.compareTo(coinRate) == 0) {
                BigDecimal defaultLimit = RedPacketManager.ONE_MILLION;
                maxSingleText = defaultLimit.toString();
                maxTotalText = defaultLimit.toString();
                maxGroupTotalText = defaultLimit.toString();
            } else {
                maxSingleText = maxSingle.divide(coinRate, decimalPlaces, 1).toString();
                maxTotalText = maxTotal.divide(coinRate, decimalPlaces, 1).toString();
                maxGroupTotalText = maxGroupTotal.divide(coinRate, decimalPlaces, 1).toString();
            }
        }
        // Both the selector label and the unit next to the total show the symbol.
        payTypeView.setText(currentCurrency);
        payTypeText.setText(currentCurrency);
    }

    /**
     * Reads the four switches from main settings. chatType 3 needs both digital flags for digital
     * packets and only the channel flag for legal packets. Other chat types use the general flags.
     */
    private void loadRpmSwitches() {
        boolean digitalEnabled = preferences.getBoolean("rpm_enabled", false);
        boolean channelDigitalEnabled = preferences.getBoolean("chan_rpm_enabled", false);
        boolean legalEnabled = preferences.getBoolean("rpm_enabled_v2", false);
        boolean channelLegalEnabled = preferences.getBoolean("chan_rpm_enabled_v2", false);
        if (chatType != 3) {
            rpmEnabled = digitalEnabled;
            rpmV2Enabled = legalEnabled;
        } else {
            rpmEnabled = digitalEnabled && channelDigitalEnabled;
            rpmV2Enabled = channelLegalEnabled;
        }
    }

    private void initTheme() {
        // Themes are loaded before the current selection is read. The same theme is then stored
        // back as selected.
        getRpmController().initThemes();
        theme = getRpmController().getSelectedTheme();
        getRpmController().setSelectedTheme(theme);
    }

    /**
     * Inflates the form into contentFrame, finds every view, and applies theme colours and one
     * shared rounded background. It then sets the group or private layout and default type,
     * creates the pay dialog and shows any fraud alert already loaded.
     */
    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.activity_rpm_layout, null, false);
        Drawable drawable = context.getResources()
                .getDrawable(Theme.isDarkTheme() ? R.drawable.round_color_1c1c1e
                : R.drawable.round_color_white);
        (contentFrame = new FrameLayout(context)).addView(view);
        fragmentView = contentFrame;
        scrollView = (ScrollView) view.findViewById(R.id.redLayout);
        contentView = view.findViewById(R.id.rpm_content);
        moneyFieldLayout = (RelativeLayout) view.findViewById(R.id.moneyFieldLayout);
        sendLayout = (LinearLayout) view.findViewById(R.id.sendRekpkgLayout);
        totalMoneyText = (TextView) view.findViewById(R.id.redTotalMoney);
        (countLayout = (LinearLayout) view.findViewById(R.id.redCountLayout)).setBackground(drawable);
        countField = (EditText) view.findViewById(R.id.redCountField);
        countHintText = (TextView) view.findViewById(R.id.redCountHint);
        aboutField = (EditText) view.findViewById(R.id.redAboutField);
        moneyField = (EditText) view.findViewById(R.id.redMoneyField);
        moneyHintText = (TextView) view.findViewById(R.id.redMoneyHint);
        countMoneyText = (TextView) view.findViewById(R.id.countMoney);
        cnyTagText = (TextView) view.findViewById(R.id.cnyTag);
        sendButton = (TextView) view.findViewById(R.id.btnRedSend);
        countText = (TextView) view.findViewById(R.id.redCountText);
        typeText = (TextView) view.findViewById(R.id.tvRedPacketsType);
        groupCountText = (TextView) view.findViewById(R.id.groupCount);
        (typeLayout = (RelativeLayout) view.findViewById(R.id.layoutRedPacketsType))
                .setBackground(drawable);
        (exclusiveLayout = (LinearLayout) view.findViewById(R.id.exclusiveLayout)).setBackground(drawable);
        avatarImage = (BackupImageView) view.findViewById(R.id.avatarImage);
        exclusiveText = (TextView) view.findViewById(R.id.exclusiveText);
        exclusiveUserNameText = (TextView) view.findViewById(R.id.exclusiveUserName);
        redPacketsText = (TextView) view.findViewById(R.id.tvRedPackets);
        changeCoinLayout = (LinearLayout) view.findViewById(R.id.changeBtcType);
        payTypeView = (TextView) view.findViewById(R.id.rpmPayType);
        payTypeText = (TextView) view.findViewById(R.id.rpmPayTypeText);
        promptText = (TextView) view.findViewById(R.id.rpmPrompt);
        fraudView = (FraudFloatView) view.findViewById(R.id.fraudView);
        countUnitText = (TextView) view.findViewById(R.id.countUnit);
        aboutLayout = (FrameLayout) view.findViewById(R.id.rpmAboutLayout);
        legalText = (TextView) view.findViewById(R.id.legalText);
        hintText = (TextView) view.findViewById(R.id.rpmHintText);
        rightIcon = (ImageView) view.findViewById(R.id.iconRight);
        loadingView = (LoadingView) view.findViewById(R.id.loadingView);
        cnyIcon = (ImageView) view.findViewById(R.id.iconCny);
        btcIcon = (ImageView) view.findViewById(R.id.iconBtc);
        themeLayout = (FrameLayout) view.findViewById(R.id.themeLayout);
        themeTitle = (TextView) view.findViewById(R.id.themeTitle);
        themeText = (TextView) view.findViewById(R.id.themeText);
        themeArrow = (ImageView) view.findViewById(R.id.themeArrow);
        scrollView.setBackgroundColor(Theme.getColor("key_chat_potato_rpm_bg_color"));
        moneyFieldLayout.setBackground(drawable);
        totalMoneyText.setTextColor(Theme.getColor("key_chat_potato_rpm_default_text_color"));
        moneyHintText.setTextColor(Theme.getColor("key_chat_potato_rpm_default_hint_color"));
        payTypeView.setTextColor(Theme.getColor("key_chat_potato_rpm_event_text_color"));
        typeText.setTextColor(Theme.getColor("key_chat_potato_rpm_default_text_color"));
        countText.setTextColor(Theme.getColor("key_chat_potato_rpm_default_text_color"));
        countUnitText.setTextColor(Theme.getColor("key_chat_potato_rpm_default_text_color"));
        countField.setTextColor(Theme.getColor("key_chat_potato_rpm_default_text_color"));
        countHintText.setHintTextColor(Theme.getColor("key_chat_potato_rpm_default_hint_color"));
        groupCountText.setTextColor(Theme.getColor("key_chat_potato_rpm_event_hint_color"));
        aboutLayout.setBackground(drawable);
        aboutField.setHintTextColor(Theme.getColor("key_chat_potato_rpm_default_hint_color"));
        aboutField.setTextColor(Theme.getColor("key_global_general_text_color"));
        aboutField.setSingleLine();
        countMoneyText.setTextColor(Theme.getColor("key_chat_potato_rpm_default_text_color"));
        payTypeText.setTextColor(Theme.getColor("key_chat_potato_rpm_default_text_color"));
        legalText.setTextColor(Theme.getColor("key_chat_potato_rpm_event_hint_color"));
        sendButton.setBackgroundResource(R.drawable.rpm_button_disable);
        sendButton.setTextColor(Theme.getColor("key_chat_potato_rpm_white_color"));
        hintText.setTextColor(Theme.getColor("key_chat_potato_rpm_default_hint_color"));
        promptText.setBackgroundColor(Theme.getColor("key_chat_potato_rpm_prompt_color"));
        promptText.setTextColor(Theme.getColor("key_chat_potato_rpm_button_default_color"));
        fraudView.setBackgroundColor(Theme.getColor("key_chat_potato_rpm_prompt_color"));
        fraudView.setMessageColor(Theme.getColor("key_chat_potato_rpm_button_default_color"));
        fraudView.setMessageSize(14.0F);
        fraudView.centerMessage();
        rightIcon.setImageDrawable(Theme.rpmRightDrawable);
        cnyIcon.setImageDrawable(Theme.legalRpmDrawable);
        btcIcon.setImageDrawable(Theme.digitalRpmDrawable);
        themeLayout.setBackground(drawable);
        themeTitle.setTextColor(Theme.getColor("key_chat_potato_rpm_default_text_color"));
        themeText.setTextColor(Theme.getColor("key_rpm_theme_color"));
        themeArrow.setImageResource(R.drawable.btn_redpack_back);
        themeArrow.setColorFilter(Theme.getColor("key_rpm_theme_color"));
        exclusiveText.setTextColor(Theme.getColor("key_chat_potato_rpm_default_text_color"));
        exclusiveUserNameText.setTextColor(Theme.getColor("key_chat_potato_rpm_default_text_color"));
        redPacketsText.setTextColor(Theme.getColor("key_chat_potato_rpm_default_text_color"));
        avatarImage.setRoundRadius(AndroidUtilities.dp(12.0F));
        exclusiveUserNameText.setEllipsize(TextUtils.TruncateAt.END);
        // Groups start on type 3 with the count and type rows shown. Private chats use type 1 and
        // hide both rows.
        if (isChat) {
            redType = 3;
            countLayout.setVisibility(View.VISIBLE);
            groupCountText.setVisibility(View.VISIBLE);
            typeLayout.setVisibility(View.VISIBLE);
            totalMoneyText.setText(LocaleController.getString("RpmTotalValue", R.string.RpmTotalValue));
            typeText.setText(LocaleController.getString("CurrentLuckyType", R.string.CurrentLuckyType));
            countText.setText(LocaleController.getString("RpmCount", R.string.RpmCount));
            countHintText.setHint(LocaleController.getString("EditCount", R.string.EditCount));
            countUnitText.setText(LocaleController.getString("CountUnit", R.string.CountUnit));
        } else {
            redType = 1;
            totalMoneyText.setText(LocaleController.getString("RpmValue", R.string.RpmValue));
            countLayout.setVisibility(View.GONE);
            typeLayout.setVisibility(View.GONE);
            groupCountText.setVisibility(View.GONE);
            totalMoneyText.setText(LocaleController.getString("RpmValue", R.string.RpmValue));
        }
        moneyField.requestFocus();
        sendButton.setText(LocaleController.getString("SendRpmButton", R.string.SendRpmButton));
        moneyHintText.setText("0.00");
        aboutField.setHint(LocaleController.getString("RpmAboutHint", R.string.RpmAboutHint));
        hintText.setText(LocaleController.getString("ReturnText", R.string.ReturnText));
        groupCountText.setText(String.format(LocaleController.getString("GroupCountText", R.string.GroupCountText),
                Integer.valueOf(memberCount)));
        sendButton.setBackgroundResource(R.drawable.rpm_button_disable);
        themeTitle.setText(LocaleController.getString("RpmThemeTitle", R.string.RpmThemeTitle));
        themeText.setText(theme.getName());
        redPacketsText.setText(LocaleController.getString("Redpacket", R.string.Redpacket));
        exclusiveText.setText(LocaleController.getString("RpmSendTo", R.string.RpmSendTo));
        // payDialog is created here, and onResume and the pay flow use it, so createView must run
        // before either.
        initPayDialog(context);
        Theme.createRpmResources(context);
        // The fraud alert may have arrived before this view existed, so it is applied here once
        // fraudView is set.
        updateFraudView();
    }

    /**
     * Closes only the pay dialog and keeps this screen, so the user can change amounts after a
     * limit error. The dialog stays open if the fragment has already left its parent layout.
     */
    private void onLimitDialogDismiss(DialogInterface dialog) {
        if (parentLayout != null) {
            dismissPayDialog();
        }
    }

    /**
     * Closes the pay dialog and leaves this screen.
     */
    private void onErrorDialogDismiss(DialogInterface dialog) {
        payDialog.dismiss();
        finishFragment();
    }

    /**
     * Connection error that leaves the screen without touching the pay dialog. It is used when the
     * connection notification reports a drop.
     */
    private void showConnectionError() {
        showAlert(LocaleController.getString("InternetError", R.string.InternetError),
                dialog -> onConnectionErrorDismiss(dialog));
    }

    private void onConnectionErrorDismiss(DialogInterface dialog) {
        finishFragment();
    }

    /**
     * Shown when a password payment starts without the required connection state. Dismissing it
     * also closes the pay dialog.
     */
    private void showNetworkError() {
        showAlert(LocaleController.getString("InternetError", R.string.InternetError),
                dialog -> onErrorDialogDismiss(dialog));
    }

    /**
     * Turns the server's public key into sharedKey and continues the password payment. A key
     * shorter than 16 bytes gives an internal error, because encryptPasswordAndPay needs 16 bytes
     * from each end. A String result is shown as the server's message, and any other result is
     * treated as a failure.
     */
    private void onPublicKeyExchanged(Object[] args) {
        if (args != null && args.length > 0) {
            Object result = args[0];
            if (result instanceof ExchangePublicKeyResultJsonData) {
                ExchangePublicKeyResultJsonData data = (ExchangePublicKeyResultJsonData) result;
                byte[] key = Utilities.computeSharedKey(keyPair.getPrivate(), data.getPublicKey());
                sharedKey = key;
                if (key != null && key.length >= 16) {
                    encryptPasswordAndPay();
                    return;
                }
                onPayError();
                return;
            }
            if (result instanceof String) {
                showAlert((String) result, dialog -> onErrorDialogDismiss(dialog));
                return;
            }
        }
        onPayError();
        FileLog.e("RPM-> exchange pubkey error");
    }

    /**
     * Moves the exchange result onto the UI thread, since onPublicKeyExchanged touches views and
     * dialogs.
     */
    private void onPublicKeyResponse(Object[] args) {
        AndroidUtilities.runOnUIThread(() -> onPublicKeyExchanged(args));
    }

    /**
     * Expects args[0] to be a fraud alert and shows or hides the banner from it.
     */
    private void onFraudAlertLoaded(Object[] args) {
        fraudAlert = (TlObjects.FraudAlert) args[0];
        updateFraudView();
    }

    /**
     * Shows the chosen member's avatar and name and stores the id. Setting moneyField to its own
     * text runs the money watcher again, so the type 4 branch can enable sending now that
     * exclusiveUserId is set.
     */
    private void onExclusiveUserSelected(TLRPC.User user) {
        AvatarDrawable avatarDrawable = new AvatarDrawable();
        avatarDrawable.setTextSize(AndroidUtilities.dp(9.0F));
        avatarDrawable.setInfo(user);
        TLRPC.FileLocation photo = UserUtils.getUserPhoto(user, false);
        avatarImage.setImage(photo, "50_50", avatarDrawable);
        exclusiveUserNameText.setText(UserObject.getUserName(user));
        exclusiveUserId = user.id;
        EditText editText = moneyField;
        editText.setText(editText.getText());
    }

    /**
     * chatInfo from setChatInfo must be set before this opens, since it is handed to
     * GroupMembersActivity.
     */
    private void openExclusiveUserPicker(View view) {
        Bundle bundle = new Bundle();
        bundle.putInt("chat_id", chatId);
        // Type 3 is passed to GroupMembersActivity for picking the recipient of a type 4
        // packet.
        bundle.putInt("type", 3);
        GroupMembersActivity fragment = new GroupMembersActivity(bundle);
        fragment.setInfo(chatInfo);
        fragment.setDelegate(user -> onExclusiveUserSelected(user));
        presentFragment(fragment);
    }

    private void onTypeSelected(RedPacketTypeDialog dialog, int type) {
        setRedType(type);
        dialog.dismiss();
    }

    /**
     * The dialog lists types from rpmArgs.getGrpmType(), so rpmArgs must be loaded before the type
     * row is tapped.
     */
    private void showTypeDialog(View view) {
        RedPacketTypeDialog dialog = new RedPacketTypeDialog(context, R.style.BottomDialogStyle, rpmArgs.getGrpmType(), canPrivateChat);
        dialog.setDelegate(type -> onTypeSelected(dialog, type));
        dialog.show();
    }

    /**
     * Returns null in place of Kotlin's Unit to satisfy the listener's signature.
     */
    private Unit onFraudAlertChanged(PTRPC2.FraudAlert closedAlert) {
        // The server closed the shown alert.
        this.fraudAlert.closed = true;
        updateFraudView();
        return null;
    }

    /**
     * Called 50 ms after the opening transition, so the keyboard opens on a laid-out field.
     */
    private void focusMoneyField() {
        moneyField.requestFocus();
        AndroidUtilities.showKeyboard(moneyField);
    }

    /**
     * Recharge button of the low-balance dialog.
     */
    private void onRechargeClick(DialogInterface dialog, int which) {
        openRecharge();
    }

    /**
     * Cancelling a recharge ends the whole flow and leaves the screen.
     */
    private void onCancelRecharge(DialogInterface dialog, int which) {
        payDialog.dismiss();
        finishFragment();
    }

    /**
     * Leaves the pay dialog for EmailVerificationFragment, which the password dialogs offer as the
     * way to recover.
     */
    private void onForgotPasswordClick(DialogInterface dialog, int which) {
        payDialog.dismiss();
        presentFragment(new EmailVerificationFragment());
    }

    /**
     * Keeps the pay dialog open but hides its password input so the user can try again.
     */
    private void onRetryPassword(DialogInterface dialog, int which) {
        payDialog.hidePasswordInput();
        dialog.dismiss();
    }

    /**
     * Shown after attempts run out. It keeps the pay dialog open with the input hidden.
     */
    private void onRetryLater(DialogInterface dialog, int which) {
        payDialog.hidePasswordInput();
        dialog.dismiss();
    }

    private void onForgotPasswordAfterLimit(DialogInterface dialog, int which) {
        payDialog.dismiss();
        presentFragment(new EmailVerificationFragment());
    }

    private void onRetryLaterLocked(DialogInterface dialog, int which) {
        payDialog.hidePasswordInput();
        dialog.dismiss();
    }

    private void onForgotPasswordLocked(DialogInterface dialog, int which) {
        payDialog.dismiss();
        presentFragment(new EmailVerificationFragment());
    }

    /**
     * Runs on the UI thread. It removes the loading view before mapping the result.
     */
    private void onSendResult(Object[] args) {
        loadingView.setVisibility(View.GONE);
        handleSendResult(args);
    }

    /**
     * The send callback may arrive off the UI thread, so the result is posted.
     */
    private void onSendResponse(Object[] args) {
        AndroidUtilities.runOnUIThread(() -> onSendResult(args));
    }

    /**
     * Used by onPayError. Dismissing it closes the pay dialog and the screen.
     */
    private void showInternalError() {
        showAlert(LocaleController.getString("InternalError", R.string.InternalError),
                dialog -> onErrorDialogDismiss(dialog));
    }

    /**
     * Fetches the digital settings and checks the account before anything can be sent. Without a
     * pay password it offers WalletPasswordFragment type 0, and without a valid email type 2.
     * Cancel leaves the screen. Otherwise it loads the legal settings when v2 is enabled, or
     * builds the coin list. Any other result shows an error whose OK leaves the screen.
     */
    private void loadRpmArgs() {
        loadingView.setVisibility(View.VISIBLE);
        getRpmController().getRpm(new ActionCallback() {
            @Override
            public void onResult(final Object... args) {
                AndroidUtilities.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        loadingView.setVisibility(View.GONE);
                        if (args != null && args.length > 0 && args[0] instanceof GetRpmResultJsonData) {
                            // rpmArgs is replaced here even when the checks below stop the flow.
                            // The later walletPasswordChanged notification calls this method
                            // again.
                            if (!(rpmArgs = (GetRpmResultJsonData) args[0]).isPw()) {
                                showConfirmDialog(LocaleController.getString("NoPasswordGuide", R.string.NoPasswordGuide),
                                        LocaleController.getString("Set", R.string.Set),
                                        new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Bundle bundle = new Bundle();
                                        bundle.putInt("type", 0);
                                        bundle.putBoolean("isfromsend", true);
                                        presentFragment(new WalletPasswordFragment(bundle), true);
                                    }
                                }, LocaleController.getString("Cancel", R.string.Cancel),
                                        new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        finishFragment();
                                    }
                                });
                                return;
                            }
                            if (!rpmArgs.isEmailValid()) {
                                showConfirmDialog(LocaleController.getString("NoEmailGuide", R.string.NoEmailGuide),
                                        LocaleController.getString("Set", R.string.Set),
                                        new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Bundle bundle = new Bundle();
                                        bundle.putInt("type", 2);
                                        bundle.putBoolean("isfromsend", true);
                                        presentFragment(new WalletPasswordFragment(bundle), true);
                                    }
                                }, LocaleController.getString("Cancel", R.string.Cancel),
                                        new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        finishFragment();
                                    }
                                });
                                return;
                            }
                            // With v2 enabled, the coin list is built only after both settings
                            // objects have loaded.
                            if (rpmV2Enabled) {
                                loadLegalRpmArgs();
                            } else {
                                initCoinList();
                            }
                        } else {
                            // Any result other than settings data, including null, ends in this
                            // error dialog. It cannot be dismissed by touching outside, so OK is
                            // the way out.
                            AlertDialog2.AlertDialogBuilder builder = new AlertDialog2.AlertDialogBuilder(getParentActivity());
                            builder.setPositiveButton(DialogTextHelper.buildDialogText("AppName", R.string.AppName, builder, "InternetError",
                                    R.string.InternetError, "OK", R.string.OK),
                                    new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    finishFragment();
                                }
                            });
                            AlertDialog2 dialog = builder.create();
                            dialog.setCanceledOnTouchOutside(false);
                            dialog.show();
                        }
                        FileLog.d("rpmLog---rpmArgs: " + rpmArgs);
                    }
                });
            }
        });
    }

    /**
     * Fetches the legal-currency settings with the same password and email checks as loadRpmArgs.
     * An Integer result still builds the coin list without legal data. A null result does nothing
     * and leaves the loading view hidden.
     */
    private void loadLegalRpmArgs() {
        loadingView.setVisibility(View.VISIBLE);
        getCNYRedPacketController().getRpm_v2(new Callback() {
            @Override
            public void callback(final Object... args) {
                AndroidUtilities.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        loadingView.setVisibility(View.GONE);
                        if (args != null && args.length > 0 && args[0] instanceof RpmNotificationInfo.GetRpmResultJsonData_v2) {
                            if (!(legalRpmArgs = (RpmNotificationInfo.GetRpmResultJsonData_v2) args[0]).isPayPassword()) {
                                showConfirmDialog(LocaleController.getString("NoPasswordGuide", R.string.NoPasswordGuide),
                                        LocaleController.getString("Set", R.string.Set),
                                        new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Bundle bundle = new Bundle();
                                        bundle.putInt("type", 0);
                                        bundle.putBoolean("isfromsend", true);
                                        presentFragment(new WalletPasswordFragment(bundle), true);
                                    }
                                }, LocaleController.getString("Cancel", R.string.Cancel),
                                        new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        finishFragment();
                                    }
                                });
                                return;
                            } else if (!legalRpmArgs.isEmail()) {
                                showConfirmDialog(LocaleController.getString("NoEmailGuide", R.string.NoEmailGuide),
                                        LocaleController.getString("Set", R.string.Set),
                                        new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Bundle bundle = new Bundle();
                                        bundle.putInt("type", 2);
                                        bundle.putBoolean("isfromsend", true);
                                        presentFragment(new WalletPasswordFragment(bundle), true);
                                    }
                                }, LocaleController.getString("Cancel", R.string.Cancel),
                                        new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        finishFragment();
                                    }
                                });
                                return;
                            }
                            initCoinList();
                        } else {
                            // Nothing more happens, so the form stays without currencies until the
                            // user retries from the coin selector.
                            if (args == null) {
                                return;
                            }
                            Object result = args[0];
                            // An Integer result skips the legal list and goes on with whatever
                            // rpmArgs holds.
                            if (result instanceof Integer) {
                                initCoinList();
                                return;
                            }
                            // A String result is the server's message, and anything else falls
                            // back to InternetError.
                            String message = result instanceof String ? (String) result
                                    : LocaleController.getString("InternetError", R.string.InternetError);
                            AlertDialog2.Builder builder = new AlertDialog2.Builder(getParentActivity());
                            builder.setTitle(LocaleController.getString("AppName", R.string.AppName));
                            builder.setMessage(message);
                            builder.setPositiveButton(LocaleController.getString("OK", R.string.OK),
                                    new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    finishFragment();
                                }
                            });
                            AlertDialog2 dialog = builder.create();
                            dialog.setCanceledOnTouchOutside(false);
                            dialog.show();
                        }
                        FileLog.d("rpmLog_v2---rpmArgs: " + legalRpmArgs);
                    }
                });
            }
        });
    }

    /**
     * Highlights (or restores) the amount row when type is 0, otherwise the count row.
     */
    private void setWarning(int type, boolean notice) {
        if (notice) {
            if (type == 0) {
                totalMoneyText.setTextColor(Theme.getColor("key_chat_potato_rpm_button_default_color"));
                moneyField.setTextColor(Theme.getColor("key_chat_potato_rpm_button_default_color"));
            } else {
                countText.setTextColor(Theme.getColor("key_chat_potato_rpm_button_default_color"));
                countUnitText.setTextColor(Theme.getColor("key_chat_potato_rpm_button_default_color"));
                countField.setTextColor(Theme.getColor("key_chat_potato_rpm_button_default_color"));
            }
        } else if (type == 0) {
            totalMoneyText.setTextColor(Theme.getColor("key_chat_potato_rpm_default_text_color"));
            totalMoneyText.setTextColor(Theme.getColor("key_chat_potato_rpm_default_text_color"));
            moneyField.setTextColor(Theme.getColor("key_chat_potato_rpm_default_text_color"));
        } else {
            countText.setTextColor(Theme.getColor("key_chat_potato_rpm_default_text_color"));
            countUnitText.setTextColor(Theme.getColor("key_chat_potato_rpm_default_text_color"));
            countField.setTextColor(Theme.getColor("key_chat_potato_rpm_default_text_color"));
        }
    }

    /**
     * Called after a theme is picked. The new default message shows as the greeting hint.
     */
    private void updateTheme() {
        themeText.setText(theme.getName());
        aboutField.setHint(theme.getDefaultMessage());
    }

    /**
     * Needs sendData, which only the non-CNY send path sets. The symbol "TATO", in any letter
     * case, opens BuyCoinActivity, and every other symbol opens AssetDetailActivity.
     */
    private void openRecharge() {
        payDialog.dismiss();
        if ("TATO".equals(sendData.getSymbol().toUpperCase())) {
            openTatoRecharge();
        } else {
            openCoinRecharge();
        }
    }

    private void openTatoRecharge() {
        BaseFragment fragment = new BuyCoinActivity();
        Bundle bundle = new Bundle();
        bundle.putString("coinType", "TATO");
        fragment.setArguments(bundle);
        presentFragment(fragment);
    }

    /**
     * Sends the total shown in countMoneyText, not the raw field. For type 2 that is the
     * per-packet amount times the count. Private chats and type 4 always send a count of 1, and a
     * count that fails to parse shows a toast and stops.
     */
    private void sendRedPacket() {
        String amount = countMoneyText.getText().toString();
        String firstName = getUserConfig().getCurrentUser().first_name;
        // CNY sends hand off to CNYRepackedConfirmActivity together with legalRpmArgs. Every other
        // currency goes through pay ways and the pay dialog on this screen.
        if (currentCurrency.equals("CNY")) {
            getRpmController().setCurrentCurrency(currentCurrency);
            // Converts to whole cents and drops anything smaller. For example, "12.345" × 100 =
            // 1234.5, which becomes 1234. The formatted total must parse as a BigDecimal here.
            long amountInCents = new BigDecimal(amount).multiply(new BigDecimal("100")).longValue();
            getCNYRedPacketController().setCurrentCurrency(currentCurrency);
            int count;
            if (isChat && redType != 4) {
                try {
                    count = Integer.parseInt(countField.getText().toString());
                } catch (Exception e) {
                    e.printStackTrace();
                    AndroidUtilities.showToast(LocaleController.getString("RedpacketCountError", R.string.RedpacketCountError));
                    return;
                }
            } else {
                count = 1;
            }
            // An empty or whitespace-only greeting is replaced by the theme's default message.
            String greeting = TextUtils.isEmpty(aboutField.getText()) ? theme.getDefaultMessage()
                    : TextUtils.isEmpty(aboutField.getText().toString().trim()) ? theme.getDefaultMessage() : aboutField.getText().toString();
            RpmNotificationInfo.SendCNYRedPacketJsonData_ data = new RpmNotificationInfo.SendCNYRedPacketJsonData_(greeting, chatId, chatType, amountInCents, count, redType, currentCurrency, firstName, theme.getCode());
            Bundle bundle = new Bundle();
            bundle.putSerializable("sendData", data);
            bundle.putSerializable("getData", legalRpmArgs);
            BaseFragment fragment = new CNYRepackedConfirmActivity();
            fragment.setArguments(bundle);
            presentFragment(fragment);
        } else {
            getRpmController().setCurrentCurrency(currentCurrency);
            int count;
            if (isChat && redType != 4) {
                try {
                    count = Integer.parseInt(countField.getText().toString());
                } catch (Exception e) {
                    e.printStackTrace();
                    AndroidUtilities.showToast(LocaleController.getString("RedpacketCountError", R.string.RedpacketCountError));
                    return;
                }
            } else {
                count = 1;
            }
            // Here an empty greeting uses the theme's default message, while a whitespace-only one
            // uses the RpmAboutHint text.
            String greeting = TextUtils.isEmpty(aboutField.getText()) ? theme.getDefaultMessage()
                    : TextUtils.isEmpty(aboutField.getText().toString().trim())
                    ? LocaleController.getString("RpmAboutHint", R.string.RpmAboutHint) : aboutField.getText().toString();
            // The first argument starts empty, and doPay adds the payment fields before sendRpm.
            sendData = new SendRpmRequest("", greeting, chatId, chatType, amount, count, redType, currentCurrency, firstName, theme.getCode(), exclusiveUserId);
            // Pay ways arrive through the getPayConfig notification, not a callback.
            // pendingSend marks that this screen asked for them, so didReceivedNotification opens
            // the pay dialog only for this request.
            getRpmController().requestByCurrency(currentCurrency, amount);
            pendingSend = true;
            // The loading view stays up until getPayConfig arrives and hideLoading runs.
            loadingView.show();
        }
    }

    /**
     * Shows the total converted through convertAmount with "USD" and the current currency,
     * formatted into LegalValue. It is hidden for CNY.
     */
    private void updateLegalText(String value) {
        if (coinRate == null) {
            return;
        }
        String converted = getRpmController().convertAmount("USD", currentCurrency, value);
        legalText.setText(String.format(LocaleController.getString("", R.string.LegalValue), converted));
    }

    /**
     * Derives the password proof: the password hash, then SHA-256 over that hash followed by the
     * bytes of "PCPAY", then AES with the first 16 bytes of sharedKey as key and the last 16 as
     * IV. The ciphertext goes to doPay as hex. With a 32-byte secret, for example, the key is
     * bytes 0–15 and the IV bytes 16–31.
     */
    private void encryptPasswordAndPay() {
        byte[] hash = Utilities.computePasswordHash(payDialog.getPasswordText().getBytes());
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(hash);
            // digest(bytes) adds the salt after the earlier update and finishes, so the result is
            // SHA-256(hash ‖ "PCPAY").
            hash = digest.digest("PCPAY".getBytes());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            FileLog.e("RPM-> SHA256 error");
            onPayError();
        }
        byte[] key = new byte[16];
        byte[] iv = new byte[16];
        System.arraycopy(sharedKey, 0, key, 0, 16);
        System.arraycopy(sharedKey, sharedKey.length - 16, iv, 0, 16);
        doPay(Utilities.bytesToHex(Utilities.aesEncrypt(hash, key, iv)));
    }

    /**
     * Switches labels and visible rows for types 2, 3 and 4. Leaving type 4 forgets the chosen
     * member. The closing initCurrency call clears both fields and reloads limits, so amounts
     * typed under the old type are dropped.
     */
    private void setRedType(int type) {
        redType = type;
        if (type != 2) {
            if (type != 3) {
                if (type == 4) {
                    typeText.setText(LocaleController.getString("CurrentExclusiveType", R.string.CurrentExclusiveType));
                    totalMoneyText.setText(LocaleController.getString("RpmExclusiveValue", R.string.RpmExclusiveValue));
                    exclusiveLayout.setVisibility(View.VISIBLE);
                    countLayout.setVisibility(View.GONE);
                    groupCountText.setVisibility(View.GONE);
                }
            } else {
                typeText.setText(LocaleController.getString("CurrentLuckyType", R.string.CurrentLuckyType));
                totalMoneyText.setText(LocaleController.getString("RpmTotalValue", R.string.RpmTotalValue));
                exclusiveLayout.setVisibility(View.GONE);
                countLayout.setVisibility(View.VISIBLE);
                groupCountText.setVisibility(View.VISIBLE);
                clearExclusiveUser();
            }
        } else {
            typeText.setText(LocaleController.getString("CurrentCommonType", R.string.CurrentCommonType));
            totalMoneyText.setText(LocaleController.getString("RpmSingleValue", R.string.RpmSingleValue));
            exclusiveLayout.setVisibility(View.GONE);
            countLayout.setVisibility(View.VISIBLE);
            groupCountText.setVisibility(View.VISIBLE);
            clearExclusiveUser();
        }
        setWarning(0, false);
        initCurrency(currentCurrency);
    }

    /**
     * Records the send duration, then maps the server status to an outcome. Limit and count errors
     * (-4 to -7) close only the pay dialog, so the user can edit. Password errors keep the dialog
     * for a retry or lead to recovery. Success notifies the delegate and leaves. Other failures
     * close everything.
     */
    private void handleSendResult(Object[] args) {
        LogStatistic.redPacketSendLog(startTime, System.currentTimeMillis());
        if (args != null && args.length > 0) {
            Object result = args[0];
            if (result != null) {
                if (result instanceof RedPacketResultJson) {
                    RedPacketResultJson data = (RedPacketResultJson) result;
                    switch (data.getStatus()) {
                        case -100:
                            showAlertDialog(LocaleController.getString("InternalError", R.string.InternalError),
                                    LocaleController.getString("OK", R.string.OK), dialog -> onErrorDialogDismiss(dialog));
                            return;
                        case -2:
                            // A positive errortimes is shown as the number of attempts left. When
                            // it reaches zero, the lock hint is shown with a fixed 5 and the
                            // freeze time.
                            if (data.getErrortimes() > 0) {
                                showConfirmDialog(String.format(LocaleController.getString("PayPasswordError", R.string.PayPasswordError),
                                        Integer.valueOf(data.getErrortimes())),
                                        LocaleController.getString("ForgotPassword", R.string.ForgotPassword),
                                        (dialog, which) -> onForgotPasswordClick(dialog, which),
                                        LocaleController.getString("Retry", R.string.Retry),
                                        (dialog, which) -> onRetryPassword(dialog, which));
                            } else {
                                showConfirmDialog(String.format(LocaleController.getString("CantEnterPasswordHint",
                                        R.string.CantEnterPasswordHint), Integer.valueOf(5),
                                        Integer.valueOf(data.getFreezeTime())),
                                        LocaleController.getString("RetryLater", R.string.RetryLater),
                                        (dialog, which) -> onRetryLater(dialog, which),
                                        LocaleController.getString("ForgotPassword", R.string.ForgotPassword),
                                        (dialog, which) -> onForgotPasswordAfterLimit(dialog, which));
                            }
                            return;
                        case -1:
                            showConfirmDialog(LocaleController.getString("BalanceLow", R.string.BalanceLow),
                                    LocaleController.getString("Recharge", R.string.Recharge), (dialog, which) -> openRecharge(),
                                    LocaleController.getString("Cancel", R.string.Cancel),
                                    (dialog, which) -> onCancelRecharge(dialog, which));
                            return;
                        // Success: the delegate is told first. Biometric data is updated only when
                        // the payment used a password and PayView asked for the fingerprint to be
                        // changed, and that uses the password still in the dialog.
                        case 0:
                            if (delegate != null) {
                                delegate.onRedPacketSent();
                            }
                            if (payType.equals("pwdpay") && fingerprintChanged) {
                                fingerprintChanged = false;
                                getWalletRequestManager().updateBiologicalData(payDialog.getPasswordText(), getFingerprintToken());
                            }
                            // Stored so the pay dialog can offer the same method next time.
                            getMainConfig().setLatestWalletPayType(payType);
                            payDialog.dismiss();
                            finishFragment();
                            return;
                        case -9:
                            showAlertDialog(LocaleController.getString("AccountBeLocked", R.string.AccountBeLocked),
                                    LocaleController.getString("OK", R.string.OK),
                                    dialog -> onErrorDialogDismiss(dialog));
                            return;
                        case -8:
                            showConfirmDialog(String.format(LocaleController.getString("CantEnterPasswordHint",
                                    R.string.CantEnterPasswordHint),
                                    Integer.valueOf(data.getErrortimes()), Integer.valueOf(data.getFreezeTime())),
                                    LocaleController.getString("RetryLater", R.string.RetryLater),
                                    (dialog, which) -> onRetryLaterLocked(dialog, which),
                                    LocaleController.getString("ForgotPassword", R.string.ForgotPassword),
                                    (dialog, which) -> onForgotPasswordLocked(dialog, which));
                            return;
                        case -7:
                            showAlertDialog(LocaleController.getString("RedpacketCountError", R.string.RedpacketCountError),
                                    LocaleController.getString("OK", R.string.OK),
                                    dialog -> onLimitDialogDismiss(dialog));
                            return;
                        case -6:
                            showAlertDialog(LocaleController.getString("OverSingleLowerLimit", R.string.OverSingleLowerLimit),
                                    LocaleController.getString("OK", R.string.OK),
                                    dialog -> onLimitDialogDismiss(dialog));
                            return;
                        case -5:
                            showAlertDialog(LocaleController.getString("OverDayUpperLimit", R.string.OverDayUpperLimit),
                                    LocaleController.getString("OK", R.string.OK),
                                    dialog -> onLimitDialogDismiss(dialog));
                            return;
                        case -4:
                            showAlertDialog(LocaleController.getString("OverAmountUpperLimit", R.string.OverAmountUpperLimit),
                                    LocaleController.getString("OK", R.string.OK),
                                    dialog -> onLimitDialogDismiss(dialog));
                            return;
                        default:
                            showAlertDialog(LocaleController.getString("RedpacketSendFailed", R.string.RedpacketInvalid),
                                    LocaleController.getString("OK", R.string.OK),
                                    dialog -> onErrorDialogDismiss(dialog));
                            return;
                    }
                }
                // A String result is the server's message and ends the flow like an error.
                if (result instanceof String) {
                    showAlert(String.valueOf(result), dialog -> onErrorDialogDismiss(dialog));
                    return;
                }
            }
        }
        showAlertDialog(LocaleController.getString("RedpacketSendFailed", R.string.RedpacketInvalid),
                LocaleController.getString("OK", R.string.OK), dialog -> onErrorDialogDismiss(dialog));
    }

    /**
     * Opens the asset page for the symbol of the request that failed for low balance.
     */
    private void openCoinRecharge() {
        Bundle bundle = new Bundle();
        bundle.putString("coinType", sendData.getSymbol());
        BaseFragment fragment = new AssetDetailActivity();
        fragment.setArguments(bundle);
        presentFragment(fragment);
    }

    /**
     * Completes sendData with the version and the chosen pay type's credentials, then sends it.
     * For password payment the password argument is the hex ciphertext from encryptPasswordAndPay,
     * and for fingerprint payment it is empty and a signature is added instead.
     */
    private void doPay(String password) {
        TLRPC.InputPeer peer = sendData.getChatType() == 1 ? getMessagesController().getInputPeer(sendData.getChatId())
                : getMessagesController().getInputPeer(-sendData.getChatId());
        // rpmArgs must be non-null here. It comes from the "data" argument or from loadRpmArgs.
        // Only non-CNY sends reach doPay, because CNY sends hand off to CNYRepackedConfirmActivity.
        sendData.setVersion(rpmArgs.getVersion());
        sendData.setPayType(payType);
        // payWays is filled by the getPayConfig notification before the pay dialog opens, so
        // it is set whenever a verified payment reaches here. Only the entry whose type matches
        // the chosen pay type is copied. If none matches, token, nonce and password or signature
        // stay unset on sendData.
        for (PayConfigRes.PayWay payWay : payWays.getPayway_get()) {
            if (payType.equals("pwdpay") && payWay.getType().equals("pwdpay")) {
                sendData.setPassword(password);
                sendData.setNonce((int) payWay.getNonce());
                sendData.setToken(payWay.getToken());
            } else if (payType.equals("fingerpay") && payWay.getType().equals("fingerpay")) {
                // Token and nonce are set before signWithFingerprint, because the signature covers
                // sendData's JSON and must include them.
                sendData.setToken(payWay.getToken());
                sendData.setNonce((int) payWay.getNonce());
                String fingerprintSign = signWithFingerprint();
                sendData.setSign(fingerprintSign);
            }
        }
        // The response is posted to the UI thread by onSendResponse.
        getRpmController().sendRpm(peer, sendData, args -> onSendResponse(args));
    }

    /**
     * Clears the chosen member. Zero in exclusiveUserId is what keeps a type 4 send disabled.
     */
    private void clearExclusiveUser() {
        avatarImage.setImageDrawable(null);
        exclusiveUserNameText.setText("");
        exclusiveUserId = 0;
    }

    @androidx.annotation.NonNull
    private DialogInterface.OnDismissListener getLimitDismissListener() {
        return dialog -> onLimitDialogDismiss(dialog);
    }

    @androidx.annotation.NonNull
    private DialogInterface.OnDismissListener getErrorDismissListener() {
        return dialog -> onErrorDialogDismiss(dialog);
    }

    /**
     * Gives feedback for an empty required field with a 200 ms vibration and a small shake of the
     * field.
     */
    private void shake(EditText editText) {
        ((Vibrator) getParentActivity().getSystemService(Context.VIBRATOR_SERVICE)).vibrate(200L);
        AndroidUtilities.shakeView(editText, 2.0F, 0);
    }

    /**
     * Starts password payment. It needs the connection state to be 3, otherwise a network error
     * closes the flow. A new key pair is made, and its public point is sent in compressed form as
     * hex. The server's key comes back through onPublicKeyResponse.
     */
    private void startPasswordPay() {
        if (getConnectionsManager().getConnectionState() != 3) {
            AndroidUtilities.runOnUIThread(() -> showNetworkError());
            return;
        }
        loadingView.setVisibility(View.VISIBLE);
        keyRequested = true;
        try {
            if ((keyPair = Utilities.generateKeyPair()) == null) {
                FileLog.e("RPM-> generate pubkey error 01");
                onPayError();
                return;
            }
        } catch (Exception e) {
            FileLog.e("RPM-> generate pubkey error 02" + e);
            e.printStackTrace();
            onPayError();
            return;
        }
        PublicKeyJsonData request = new PublicKeyJsonData();
        // getEncoded(true) gives the compressed EC point, which is the form sent to the server.
        request.setPublicKey(Utilities.bytesToHex(((BCECPublicKey) keyPair.getPublic()).getQ().getEncoded(true)));
        getRpmController().exchangePublicKey(request, args -> onPublicKeyResponse(args));
    }

    /**
     * May be called from a background callback, so the alert is posted to the UI thread.
     */
    private void onPayError() {
        AndroidUtilities.runOnUIThread(() -> showInternalError());
    }

    /**
     * Token of the first fingerprint pay way, or an empty string when there is none.
     * handleSendResult passes it to updateBiologicalData.
     */
    private String getFingerprintToken() {
        for (PayConfigRes.PayWay payWay : payWays.getPayway_get()) {
            if (payWay.getType().equals("fingerpay")) {
                return payWay.getToken();
            }
        }
        return "";
    }

    /**
     * payWays must already be set. didReceivedNotification assigns it just before calling here.
     */
    private void showPayDialog(SendRpmRequest sendData) {
        payDialog.show();
        payDialog.showRedPacketInfo(sendData, payWays);
    }

    /**
     * Asks for this chat's fraud alert. The peer id is negated for groups, the same way doPay does
     * for non-private chat types.
     */
    private void loadFraudAlert() {
        getMessagesController().loadFraudAlert(3, getMessagesController().getInputPeer(isChat ? -chatId : chatId),
                args -> onFraudAlertLoaded(args));
    }

    /**
     * Each prompt also disables sending. Every watcher path that passes its checks re-enables the
     * button itself.
     */
    private void showPrompt(String text) {
        promptText.setVisibility(View.VISIBLE);
        promptText.setText(text);
        sendButton.setEnabled(false);
        sendButton.setBackgroundResource(R.drawable.rpm_button_disable);
    }

    /**
     * Signs the Base64 text of SHA-256 over sendData's JSON, using the Signature object that
     * PayView provided.
     */
    private String signWithFingerprint() {
        String content = Utilities.base64Encode(Utilities.sha256(sendData.toJson()));
        return FingerprintKeyStore.getInstance().signWith(content.getBytes(), signature);
    }

    /**
     * Creates the coin selector once and reuses it. When no coin was selected or the list is
     * empty, it shows a toast and reloads the settings instead of opening. Picking a coin switches
     * currentCurrency, runs initCurrency (which clears the fields) and closes the sheet.
     */
    private void showCoinSelector() {
        if (coinSelectView == null) {
            if (selectedCoin == null || coinList.size() <= 0) {
                AndroidUtilities.showToast(LocaleController.getString("INTERNAL", R.string.INTERNAL));
                if (rpmEnabled) {
                    loadRpmArgs();
                } else {
                    loadLegalRpmArgs();
                }
                return;
            }
            (coinSelectView = new CoinSelectView(context, coinList, selectedCoin)).setListener(new CoinSelectView.OnCoinSelectListener() {
                @Override
                public void onCoinSelected(int position) {
                    // Guards against a position outside a list that initCoinList may have rebuilt.
                    if (coinList != null && position < coinList.size()) {
                        currentCurrency = coinList.get(position).getCOIN_TYPE();
                        selectedCoin = coinList.get(position);
                        coinSelectView.setSelectedCoin(selectedCoin);
                        initCurrency(selectedCoin.getCOIN_TYPE());
                        dismissCurrentDialog();
                    }
                }
            });
        }
        BottomSheet.Builder builder = new BottomSheet.Builder(getParentActivity(), false);
        BottomSheet sheet = builder.create();
        builder.setCustomView(coinSelectView);
        builder.setApplyTopPadding(false);
        builder.setApplyBottomPadding(false);
        sheet.setCanDismissWithSwipe(false);
        sheet.setAllowNestedScroll(true);
        showDialog(sheet);
    }

    private void dismissPayDialog() {
        payDialog.dismiss();
    }

    /**
     * Shows the banner only for a real alert that has not been closed. It does nothing before
     * initView sets fraudView, which is why initView calls it again at the end.
     */
    private void updateFraudView() {
        FraudFloatView fraudView = this.fraudView;
        if (fraudView == null) {
            return;
        }
        TlObjects.FraudAlert fraudAlert = this.fraudAlert;
        if (fraudAlert != null && !(fraudAlert instanceof TlObjects.FraudAlertEmpty) && !fraudAlert.closed) {
            fraudView.setFraudAlert(fraudAlert);
            this.fraudView.show(false, () -> null);
        } else {
            fraudView.hide(false, () -> null);
        }
    }

    /**
     * Sets the title by chat kind. With both switches on, a menu offers digital history (10) and
     * legal history (11). Otherwise a single text item opens the history for whichever kind is
     * enabled.
     */
    private void initActionBar() {
        if (isChat) {
            actionBar.setTitle(LocaleController.getString("SendGroupRpm", R.string.SendGroupRpm));
        } else {
            actionBar.setTitle(LocaleController.getString("SendRpm", R.string.SendRpm));
        }
        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        ActionBarMenu menu = actionBar.createMenu();
        if (rpmEnabled && rpmV2Enabled) {
            (recordMenuItem = menu.addItem(0, LocaleController.getString("RpmRecord", R.string.RpmRecord)))
                    .addSubItem(10, Theme.digitalRpmDrawable, LocaleController.getString("DigitalRpm", R.string.DigitalRpm));
            recordMenuItem.addSubItem(11, Theme.legalRpmDrawable, LocaleController.getString("LegalRpm", R.string.LegalRpm));
        } else {
            (recordTextItem = (TextView) menu.addTextItem(rpmEnabled ? 10 : 11, LocaleController.getString("RpmRecord", R.string.RpmRecord)))
                    .setTextSize(16.0F);
            recordTextItem.setTextColor(Theme.getColor("actionBarDefaultIcon"));
        }
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                // -1 is the back button. It has no else, so the id checks below still run after
                // it.
                if (id == -1) {
                    finishFragment();
                }
                if (id == 10) {
                    presentFragment(new RedpacketHistoryActivity());
                } else if (id == 11) {
                    presentFragment(new CNYRedpacketHistoryActivity());
                }
            }
        });
    }

    /**
     * Builds coinList from the legal currencies and then the digital ones, and marks the coin
     * matching the controller's current currency. If the controller has none, the first legal
     * coin, or otherwise the first digital coin, becomes current. An empty list in either loaded
     * settings object returns before initCurrency, leaving the form without limits.
     */
    private void initCoinList() {
        coinList.clear();
        currentCurrency = getRpmController().getCurrentCurrency();
        RpmNotificationInfo.GetRpmResultJsonData_v2 legalArgs = legalRpmArgs;
        if (legalArgs != null) {
            ArrayList<SendRpmResultJsonData.CNYCurrency> list = legalArgs.getCurrencys();
            legalCoins = list;
            if (list == null || list.size() <= 0) {
                return;
            }
            for (SendRpmResultJsonData.CNYCurrency coin : legalCoins) {
                String symbol = coin.getSymbol();
                String iconUrl = getRpmController().getIconUrl(symbol);
                String coinBalance = getRpmController().getBalance(symbol);
                TransferConfigRes.CoinData.BuyCoin config = new TransferConfigRes.CoinData.BuyCoin(0, 2, new String[]{"cny"}, new TransferConfigRes.CoinData.BuyCoin.CoinPrice[0]);
                TransferConfigRes.CoinData coinInfo = new TransferConfigRes.CoinData(symbol, iconUrl, config, "", "", "", coinBalance);
                coinList.add(coinInfo);
                // Only the first pass can see an empty currency, because the symbol set here makes
                // later passes compare normally.
                if (TextUtils.isEmpty(currentCurrency)) {
                    currentCurrency = legalCoins.get(0).getSymbol();
                    selectedCoin = coinInfo;
                    getRpmController().setCurrentCurrency(currentCurrency);
                    continue;
                }
                if (currentCurrency.equals(symbol)) {
                    selectedCoin = coinInfo;
                }
            }
        }
        GetRpmResultJsonData digitalArgs = rpmArgs;
        if (digitalArgs != null) {
            ArrayList<CurrencyBalanceJsonData> list = digitalArgs.getCurrencys();
            digitalBalances = list;
            if (list == null || list.size() <= 0) {
                return;
            }
            for (CurrencyBalanceJsonData currencyBalance : digitalBalances) {
                String symbol = currencyBalance.getSymbol();
                String iconurl = currencyBalance.getIconurl();
                String coinBalance = currencyBalance.getBalance();
                TransferConfigRes.CoinData.BuyCoin config = new TransferConfigRes.CoinData.BuyCoin(0, 2, new String[]{"cny"}, new TransferConfigRes.CoinData.BuyCoin.CoinPrice[0]);
                TransferConfigRes.CoinData coinInfo = new TransferConfigRes.CoinData(symbol, iconurl, config, "", "", "", coinBalance);
                coinList.add(coinInfo);
                if (TextUtils.isEmpty(currentCurrency)) {
                    currentCurrency = digitalBalances.get(0).getSymbol();
                    selectedCoin = coinInfo;
                    getRpmController().setCurrentCurrency(currentCurrency);
                    continue;
                }
                if (currentCurrency.equals(symbol)) {
                    selectedCoin = coinInfo;
                }
            }
        }
        // Needs the settings object for the chosen currency, either legalRpmArgs for CNY or
        // rpmArgs otherwise.
        initCurrency(currentCurrency);
    }

    /**
     * Reads the chat arguments and the optional preloaded digital settings ("data"). It then sets
     * the switches, selects a theme, starts the fraud alert request and registers the three
     * observers removed in onFragmentDestroy.
     */
    @Override
    public boolean onFragmentCreate() {
        if (arguments != null) {
            isChat = arguments.getBoolean("isChat", false);
            canPrivateChat = arguments.getBoolean("canPrivateChat", false);
            memberCount = arguments.getInt("count", 0);
            chatType = arguments.getInt("chatType", 0);
            chatId = arguments.getInt("id", 0);
            rpmArgs = (GetRpmResultJsonData) arguments.getSerializable("data");
        }
        preferences = getMessagesController().getMainSettings();
        loadRpmSwitches();
        initTheme();
        loadFraudAlert();
        getNotificationCenter().addObserver(this, NotificationCenter.didUpdateConnectionState);
        getNotificationCenter().addObserver(this, NotificationCenter.walletPasswordChanged);
        getNotificationCenter().addObserver(this, NotificationCenter.getPayConfig);
        return true;
    }

    /**
     * Removes the observers, cancels any pending controller request and returns the activity to
     * unspecified orientation (-1) after createView locked it to portrait (1).
     */
    @Override
    public void onFragmentDestroy() {
        super.onFragmentDestroy();
        getNotificationCenter().removeObserver(this, NotificationCenter.didUpdateConnectionState);
        getNotificationCenter().removeObserver(this, NotificationCenter.walletPasswordChanged);
        getNotificationCenter().removeObserver(this, NotificationCenter.getPayConfig);
        getRpmController().cancelRequest();
        getParentActivity().setRequestedOrientation(-1);
    }

    /**
     * Order matters: initActionBar reads the switches from onFragmentCreate, initListeners needs
     * the views from initView, and the settings request comes last so its results find the form
     * ready.
     */
    @Override
    @SuppressLint("SourceLockedOrientationActivity")
    public View createView(Context context) {
        this.context = context;
        getParentActivity().setRequestedOrientation(1);
        initActionBar();
        initView(context);
        initListeners();
        if (rpmEnabled) {
            loadRpmArgs();
        } else {
            loadLegalRpmArgs();
        }
        startTime = System.currentTimeMillis();
        return fragmentView;
    }

    /**
     * payDialog exists once createView has run, so the fingerprint prompt is prepared each time
     * the screen returns.
     */
    @Override
    public void onResume() {
        super.onResume();
        payDialog.prepareFingerprint();
    }

    /**
     * Waits 50 ms after the transition before focusing the amount and opening the keyboard.
     */
    @Override
    protected void onTransitionAnimationEnd(boolean isOpen, boolean backward) {
        AndroidUtilities.runOnUIThread(() -> focusMoneyField(), 50L);
    }

    /**
     * Member data passed on to GroupMembersActivity when picking a type 4 recipient.
     */
    public void setChatInfo(TLRPC.ChatFull chatInfo) {
        this.chatInfo = chatInfo;
        FileLog.d("GroupMembers info = " + this.chatInfo);
    }

    public void setDelegate(RedPacketSendDelegate delegate) {
        this.delegate = delegate;
    }

    /**
     * Handles three events. A connection state of 2 cancels the controller request and shows an
     * error that leaves the screen. A password change reloads the settings. Pay ways are used only
     * while pendingSend is set.
     */
    @Override
    public void didReceivedNotification(int id, int account, Object... args) {
        if (id == NotificationCenter.didUpdateConnectionState) {
            if (getConnectionsManager().getConnectionState() == 2) {
                getRpmController().cancelRequest();
                AndroidUtilities.runOnUIThread(() -> showConnectionError());
            }
        } else if (id == NotificationCenter.walletPasswordChanged) {
            loadRpmArgs();
        } else if (id == NotificationCenter.getPayConfig && pendingSend) {
            loadingView.hide();
            pendingSend = false;
            // args[0] must be a PayConfigRes. doPay and getFingerprintToken both iterate its
            // payway list.
            payWays = (PayConfigRes) args[0];
            showPayDialog(sendData);
        }
    }

    /**
     * Told once a send returns status 0, just before the screen closes.
     */
    public interface RedPacketSendDelegate {
        void onRedPacketSent();
    }
}
