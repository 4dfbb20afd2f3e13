/*
 * Lets the user compose a red packet for a private chat or a group, checks the amount and count
 * against per-coin limits while they type, and sends it. onFragmentCreate reads the arguments and
 * preference switches and registers for three notifications. onCreateView builds the views, wires
 * the listeners and loads pay info through either the legacy getRpm call or the v2 call; both lead
 * to loadCoinList and applyCurrency, which set the precision, rate and limits. A non-CNY send
 * stores pendingSendData, waits for the getPayConfig notification and shows PaymentDialog. The
 * chosen pay type then either runs an EC key exchange to encrypt the password or signs the request
 * with a fingerprint key before sendRpm, and handleSendResult turns the reply status into dialogs.
 * payWay, pendingSendData, groupData and keyPair are shared between these steps, so each must be
 * set before the step that reads it.
 */
package org.welnovel.ui.ptactivities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.Build;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.math.BigDecimal;
import java.security.KeyPair;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.Signature;
import java.util.ArrayList;

import kotlin.Unit;

import org.welnovel.logstatistic.LogStatistic;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.FileLog;
import org.welnovel.messenger.UserObject;
import org.welnovel.messenger.NotificationCenter;
import org.welnovel.messenger.R;
import org.welnovel.messenger.Utilities;
import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.RedPacketManager;
import org.welnovel.messenger.FingerprintKeyStore;
import org.welnovel.tgnet.PTRPC2;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.tgnet.TlObjects;
import org.welnovel.ui.ActionBar.ActionBar;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.ActionBar.ActionBarMenu;
import org.welnovel.ui.ActionBar.ActionBarMenuItem;
import org.welnovel.ui.ActionBar.AlertDialog;
import org.welnovel.ui.ActionBar.BaseFragment;
import org.welnovel.ui.ActionBar.BottomSheet;
import org.welnovel.ui.Cells.FraudFloatView;
import org.welnovel.ui.components.BackupImageView;
import org.welnovel.ui.chat.GroupMembersActivity;
import org.welnovel.ui.components.PaymentDialog;
import org.welnovel.ui.components.AvatarDrawable;
import org.welnovel.ui.components.ActionCallback;
import org.welnovel.ui.components.Callback;
import org.welnovel.ui.myviews.LoadingView;
import org.welnovel.ui.LocalizedStrings;
import org.welnovel.ui.redpacket.jsondata.ExchangePublicKeyResultJsonData;
import org.welnovel.ui.redpacket.jsondata.GetRpmResultJsonData;
import org.welnovel.ui.redpacket.jsondata.PublicKeyJsonData;
import org.welnovel.ui.redpacket.jsondata.RpmDetailData;
import org.welnovel.ui.redpacket.jsondata.SendRpmRequest;
import org.welnovel.ui.redpacket.jsondata.RedPacketResultJson;
import org.welnovel.ui.redpacket.jsondata.CurrencyBalanceJsonData;
import org.welnovel.ui.redpacket.jsondata.RpmNotificationInfo;
import org.welnovel.ui.redpacket.jsondata.SendRpmResultJsonData;
import org.welnovel.ui.redpacket.CNYRedpacketHistoryActivity;
import org.welnovel.ui.redpacket.RedpacketDisplayInfo;
import org.welnovel.ui.redpacket.RpmThemeFragment;
import org.welnovel.ui.redpacket.RedpacketHistoryActivity;
import org.welnovel.ui.redpacket.RedPacketTypeDialog;
import org.welnovel.ui.redpacket.CNYRepackedConfirmActivity;
import org.welnovel.ui.transfer.PayView;
import org.welnovel.ui.transfer.CoinSelectView;
import org.welnovel.ui.wallet.AssetDetailActivity;
import org.welnovel.ui.wallet.BuyCoinActivity;
import org.welnovel.ui.walletactivities.PayPasswordFragment;
import org.welnovel.ui.walletactivities.EmailVerificationFragment;
import org.spongycastle.jcajce.provider.asymmetric.ec.BCECPublicKey;

import org.welnovel.ui.wallet.model.PayConfigRes;
import wallet.TransferConfigRes;

/**
 * Screen for composing and sending a red packet in a private chat or a group. A "CNY" packet is
 * handed to CNYRepackedConfirmActivity; any other coin loads a pay config, shows PaymentDialog, then
 * sends with an encrypted password or a fingerprint signature.
 */
public class RedPacketSendActivity extends BaseFragment implements NotificationCenter.NotificationCenterDelegate {

	private FrameLayout rootLayout;
	private ScrollView scrollView;
	private View contentView;
	private RelativeLayout moneyFieldLayout;
	private LinearLayout sendLayout;
	private TextView totalMoneyText;

	private FrameLayout countLayout;
	private EditText countField;
	private TextView countHint;

	private EditText aboutField;
	private EditText moneyField;
	private TextView moneyHintText, countMoneyText, cnyTagText;

	private TextView sendButton, countLabel;
	private TextView typeText;
	private TextView groupCountText;

	private RelativeLayout typeLayout;
	private LinearLayout exclusiveLayout;
	private BackupImageView avatarImage;
	private TextView exclusiveText, exclusiveUserName;
	/**
	 * User id picked for packet type 4. 0 means nobody is picked: the amount watcher then keeps
	 * the send button disabled and the send click returns early. resetAvatar puts it back to 0.
	 */
	private int exclusiveUserId;
	private TextView redPacketsText;
	private LinearLayout changeCoinLayout;
	private TextView payTypeText, promptText, countUnitText;
	private TextView payTypeLabel;
	private FraudFloatView fraudView;

	private FrameLayout aboutLayout;
	private TextView legalText;
	private TextView hintText;
	private ImageView rightIcon;
	private ImageView cnyIcon;
	private ImageView btcIcon;
	private LoadingView loadingView;

	/**
	 * Peer id for this screen. loadPayInfo negates it for a group (isChat), and submitPayment
	 * negates it for any chat type other than 1.
	 */
	private int chatId;
	/**
	 * Chat type 3 makes readRpmPrefs use the channel switches. The value is also copied into both
	 * send requests.
	 */
	private int chatType;
	/**
	 * Member count from the arguments, shown only in the group count label.
	 */
	private int groupCount;
	private boolean isChat;
	private boolean canPrivateChat;

	/**
	 * Result of the v2 load. The CNY branch of applyCurrency reads every limit from it, and
	 * loadCoinList builds coin entries from its currency list.
	 */
	RpmNotificationInfo.GetRpmResultJsonData_v2 exclusiveData;
	/**
	 * Can arrive in the arguments under "data" and is replaced by the legacy load. It supplies the
	 * non-CNY limits, the type list for the type picker and the token that submitPayment puts on
	 * the request.
	 */
	GetRpmResultJsonData groupData;

	/**
	 * packetType is 1 in a private chat and starts at 3 in a group; after that the type picker
	 * sets 2, 3 or 4. decimalPlaces is set by applyCurrency and limits the digits after the point
	 * in moneyField.
	 */
	private int decimalPlaces, packetType, selectedPosition = -1;
	/**
	 * Most integer digits allowed in moneyField. applyCurrency sets it to 8 for every coin.
	 */
	private int maxLength;
	private BigDecimal walletBalance;
	/**
	 * Limit texts used in the prompts. The max texts are the fiat-scale caps divided back by
	 * unitRate, so they read in coin units.
	 */
	private String minSingleText, maxSingleText, maxTotalText, maxGroupTotalText;

	private SharedPreferences prefs;

	/**
	 * Set by readRpmPrefs. rpmEnabled picks the legacy load in onCreateView and showCoinPicker,
	 * and the two flags together decide how the history menu is built.
	 */
	private boolean rpmEnabled;
	private boolean rpmV2Enabled;

	/**
	 * Currency lists of the legacy and v2 results. The amount watcher does nothing until the list
	 * for an enabled mode has items.
	 */
	private ArrayList<CurrencyBalanceJsonData> coinItems;
	private ArrayList<SendRpmResultJsonData.CNYCurrency> symbolItems;
	/**
	 * Entry in coinInfos whose name equals currentCoin. It is handed to CoinSelectView to mark the
	 * selection.
	 */
	private TransferConfigRes.CoinData selectedCoin;
	private TextView themeTitle;
	private TextView themeText;
	private ImageView themeArrow;
	private FrameLayout themeLayout;
	private CoinSelectView coinPicker;
	/**
	 * Chosen coin symbol; "CNY" sends through the confirm screen. It starts from the controller's
	 * stored currency, and loadCoinList falls back to the first list entry when that is empty.
	 */
	private String currentCoin;
	private ActionBarMenuItem actionMenu;
	private TextView recordText;
	private CloseCallback closeCallback;
	private RedpacketDisplayInfo theme;
	/**
	 * Set at the end of onCreateView; handleSendResult logs the time from there to the send reply.
	 */
	private long startTime;

	/**
	 * Called only on a send with status 0, just before the screen finishes.
	 */
	public interface CloseCallback {
		void onClose();
	}

	/**
	 * Dismiss listener for limit errors (-7, -6, -5, -4). It closes PaymentDialog when the
	 * fragment has a visible dialog but keeps the screen open so the amount can be changed.
	 */
	@NonNull
	private DialogInterface.OnDismissListener createCloseOnDismiss() {
		return di -> dismissIfShowing(di);
	}

	/**
	 * Dismiss listener for errors that end the flow: onRetryDismissed closes PaymentDialog and
	 * then finishes the fragment.
	 */
	@NonNull
	private DialogInterface.OnDismissListener createExitOnDismiss() {
		return di -> onRetryDismissed(di);
	}

	/**
	 * Feedback for an empty required field: a 200 ms vibration plus a shake of the view. It needs
	 * a parent activity to get the vibrator service.
	 */
	private void shakeField(EditText field) {
		final Vibrator vibratorService = (Vibrator) getParentActivity().getSystemService(Context.VIBRATOR_SERVICE);
		vibratorService.vibrate(200L);
		AndroidUtilities.shakeView(field, 2.0F, 0);
	}

	/**
	 * Set in submitRedPacket and cleared when getPayConfig arrives, so a pay config
	 * broadcast opens the pay dialog only for a send this screen started.
	 */
	private boolean sending = false;
	/**
	 * Pay type tags, compared with PayConfigRes way types and with the type PaymentDialog reports.
	 * Only pwdpay and fingerpay have a branch in the pay delegate and in submitPayment.
	 */
	private static final String pwdPayType = "pwdpay";
	private static final String fingerPayType = "fingerpay";
	private static final String noSecretPayType = "nosecrectpay";
	private static final String facePayType = "facepay";

	/**
	 * Shared secret from handlePubKeyResponse. deriveSharedKey takes its first 16 bytes as the AES
	 * key and its last 16 as the IV, which is why shorter secrets are rejected.
	 */
	private byte[] sharedKey = null;
	/**
	 * A new pair is generated on every password attempt. Its private half is combined with the
	 * server's public key to form sharedKey.
	 */
	private KeyPair keyPair;
	private boolean keyGenerating = false;
	/**
	 * Pay config delivered by the getPayConfig notification. getFingerPayToken, showPayDialog and
	 * submitPayment all walk its ways, so it must be set before any of them runs.
	 */
	private PayConfigRes payWay = null;
	/**
	 * Request built by submitRedPacket and completed by submitPayment. onPayConfirmed and
	 * openPayPage read its symbol after a low-balance reply.
	 */
	private SendRpmRequest pendingSendData = null;
	/**
	 * Starts as password pay and is replaced by PaymentDialog's choice. On success it is stored as
	 * the latest wallet pay type.
	 */
	private String payType = pwdPayType;

	/**
	 * First step of password pay. Any connection state other than 3 shows the internet error,
	 * which exits. Otherwise it generates an EC key pair and sends the public point as hex to
	 * exchangePublicKey. The reply continues on the UI thread in handlePubKeyResponse, and a
	 * failed key generation logs and shows the internal error dialog.
	 */
	private void prepareEncryption() {
		if (getConnectionsManager().getConnectionState() != 3) {
			AndroidUtilities.runOnUIThread(() -> showInternetErrorExit());
			return;
		}
		loadingView.setVisibility(View.VISIBLE);
		keyGenerating = true;
		try {
			if ((keyPair = Utilities.generateKeyPair()) == null) {
				FileLog.error("RPM-> generate pubkey error 01");
				postInternalError();
				return;
			}
		} catch (Exception e) {
			FileLog.error("RPM-> generate pubkey error 02" + e);
			e.printStackTrace();
			postInternalError();
			return;
		}
		PublicKeyJsonData data = new PublicKeyJsonData();
		// The cast needs Utilities.generateKeyPair to return a Bouncy Castle EC public key.
		// getEncoded(true) gives the compressed point, which is the first byte plus the X
		// coordinate.
		String pubKeyStr = Utilities.bytesToHex(((BCECPublicKey) keyPair.getPublic()).getQ().getEncoded(true));
		data.setPublicKey(pubKeyStr);
		getRpmController().exchangePublicKey(data, results -> postPubKeyResponse(results));
	}

	/**
	 * Posts to the UI thread because callers can run on a network callback thread. The dialog
	 * finishes the screen when it is dismissed.
	 */
	private void postInternalError() {
		AndroidUtilities.runOnUIThread(() -> showInternalErrorDialog());
	}

	/**
	 * Returns the token of the first "fingerpay" entry, or "" if there is none. payWay must
	 * already be set by getPayConfig.
	 */
	private String getFingerPayToken() {
		for (PayConfigRes.PayWay way : payWay.getPayway_get()) {
			if (way.getType().equals(fingerPayType)) {
				return way.getToken();
			}
		}
		// The empty result goes on to updateBiologicalData after a successful password payment.
		return "";
	}

	/**
	 * Defaults used until applyCurrency replaces them with server data. maxSingle, maxTotal,
	 * maxGroupTotal and dayMax are compared with amounts multiplied by unitRate, while minSingle
	 * is compared with the raw coin amount. With these defaults, an amount of 0.3 at rate 500 is
	 * 150, which is above maxSingle 100 and raises PromptMaxSingle.
	 */
	private BigDecimal minSingle = new BigDecimal(0.00001);
	private BigDecimal maxSingle = new BigDecimal(100);
	private BigDecimal maxGroupTotal = new BigDecimal(30000);
	private BigDecimal dayMax = new BigDecimal(1000);
	private BigDecimal maxTotal = new BigDecimal(3000);
	private BigDecimal unitRate = new BigDecimal(500);
	private BigDecimal maxCount = new BigDecimal(200);

	/**
	 * Fingerprint Signature handed over by PaymentDialog.onChange and used by signPayload.
	 */
	private Signature signature = null;

	/**
	 * Shows the dialog first and then fills it with the request and the pay ways, so payWay must
	 * already be set.
	 */
	private void showPayDialog(SendRpmRequest sendData) {
		paymentDialog.show();
		paymentDialog.showRedPacketInfo(sendData, payWay);
	}

	/**
	 * Loads the fraud alert with the constant 3 for this peer; a group uses the negative chatId.
	 * The reply is handled in onFraudInfoLoaded.
	 */
	private void loadPayInfo() {
		getMessagesController().loadFraudAlert(3, getMessagesController().getInputPeer(isChat ? -chatId : chatId),
				results -> onFraudInfoLoaded(results));
	}

	/**
	 * Every failed limit check comes through here, so a visible prompt always comes with a
	 * disabled send button. Each branch that passes hides the prompt again itself.
	 */
	private void showPrompt(String promptString) {
		promptText.setVisibility(View.VISIBLE);
		promptText.setText(promptString);
		sendButton.setEnabled(false);
		sendButton.setBackgroundResource(R.drawable.rpm_button_disable);
	}

	/**
	 * Hashes the request JSON with Utilities.sha256Of, hex-encodes it and signs the bytes of that
	 * hex string with the fingerprint Signature. submitPayment sets the token and nonce before
	 * calling, so both fall under the hash.
	 */
	private String signPayload() {
		String sha256str = Utilities.hexOf(Utilities.sha256Of(pendingSendData.toJson()));
		return FingerprintKeyStore.getInstance().signWith(sha256str.getBytes(), signature);
	}

	/**
	 * Coin entries built by loadCoinList and shared with CoinSelectView. They are cleared and
	 * rebuilt on each load.
	 */
	private ArrayList<TransferConfigRes.CoinData> coinInfos = new ArrayList<>();
	private PaymentDialog paymentDialog;

	/**
	 * Builds the picker once and reuses it afterwards. When no coin is known yet it shows a toast
	 * and reloads pay info through the same path onCreateView uses, instead of opening an empty
	 * picker.
	 */
	private void showCoinPicker() {
		if (coinPicker == null) {
			if (selectedCoin == null || coinInfos.size() <= 0) {
				AndroidUtilities.showToast(LocaleController.getString("INTERNAL", R.string.INTERNAL));
				if (rpmEnabled) {
					loadLegacyPayInfo();
				} else {
					loadPayInfoV2();
				}
				return;
			}
			coinPicker = new CoinSelectView(context, coinInfos, selectedCoin);
			coinPicker.setListener(new CoinSelectView.OnCoinSelectListener() {
				@Override
				public void onCoinSelected(int position) {
					// Picking a coin runs applyCurrency, which clears the amount and count fields,
					// so any typed input is reset.
					if (coinInfos != null && position < coinInfos.size()) {
						currentCoin = coinInfos.get(position).getCOIN_TYPE();
						selectedCoin = coinInfos.get(position);
						coinPicker.setSelectedCoin(selectedCoin);
						applyCurrency(selectedCoin.getCOIN_TYPE());
						RedPacketSendActivity.this.dismissCurrentDialog();
					}
				}
			});
		}
		// Each call wraps the same picker view in a new sheet, which cannot be swiped away.
		BottomSheet.Builder builder = new BottomSheet.Builder(getParentActivity());
		BottomSheet sheet = builder.create();
		builder.setCustomView(coinPicker);
		builder.setApplyTopPadding(false);
		builder.setApplyBottomPadding(false);
		sheet.setCanDismissWithSwipe(false);
		sheet.setUseFullHeight(true);
		showDialog(sheet);
	}

	private void dismissPayDialog() {
		paymentDialog.dismiss();
	}

	/**
	 * Shows the alert only when one exists, is not the empty type and has not been closed;
	 * otherwise the view is hidden. It runs after the views are built, after the alert loads and
	 * after the user closes it.
	 */
	private void refreshFraudView() {
		if (fraudView == null) {
			return;
		}
		if (fraudInfo != null && !(fraudInfo instanceof TlObjects.FraudAlertEmpty) && !fraudInfo.closed) {
			fraudView.setFraudAlert(fraudInfo);
			fraudView.show(false, () -> nullFraudCallbackTwo());
		} else {
			fraudView.hide(false, () -> nullFraudCallbackOne());
		}
	}

	/**
	 * No-op completion for fraudView.show and hide; null serves as the Kotlin Unit result.
	 */
	private static Unit nullFraudCallbackTwo() {
		return null;
	}

	private static Unit nullFraudCallbackOne() {
		return null;
	}


	/**
	 * Set by onFraudInfoLoaded. onFraudInfoChanged marks it closed, so the alert must have loaded
	 * before the user can close it.
	 */
	private TlObjects.FraudAlert fraudInfo;

	/**
	 * With both modes on, the menu gets one item with two history entries, 10 for digital and 11
	 * for legal. Otherwise a single text item is added with id 11 when legacy mode is off and 10
	 * when it is on.
	 */
	private void setupActionBar() {
		if (isChat) {
			actionBar.setTitle(LocaleController.getString("SendGroupRpm", R.string.SendGroupRpm));
		} else {
			actionBar.setTitle(LocaleController.getString("SendRpm", R.string.SendRpm));
		}
		actionBar.setBackButtonImage(R.drawable.ic_ab_back);

		ActionBarMenu menu = actionBar.createMenu();

		String title = LocaleController.getString("RpmRecord", R.string.RpmRecord);
		if (rpmEnabled && rpmV2Enabled) {
			actionMenu = menu.addItem(0, title);
			// 虚拟币
			actionMenu.addSubItem(10, Theme.rpmDigitalDrawable, LocaleController.getString("DigitalRpm", R.string.DigitalRpm));
			// 法币
			actionMenu.addSubItem(11, Theme.rpmLegalDrawable, LocaleController.getString("LegalRpm", R.string.LegalRpm));
		} else {
			int id = !rpmEnabled ? 11 : 10;
			recordText = (TextView) menu.addTextItem(id, title);
			recordText.setTextSize(16);
			recordText.setTextColor(Theme.getColor("actionBarDefaultIcon"));
		}

		actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
			@Override
			public void onItemClick(int tag) {

				// -1 is the back button. The other ids open the matching history screen.
				if (tag == -1) {
					finishFragment();
				}

				if (tag == 10) {
					presentFragment(new RedpacketHistoryActivity());
				} else if (tag == 11) {
					presentFragment(new CNYRedpacketHistoryActivity());
				}
			}
		});
	}

	/**
	 * Builds coinInfos from the v2 currencies and then from the legacy currencies, selecting the
	 * entry whose name equals currentCoin. An empty v2 list returns before the legacy list is
	 * read, and an empty list in either source skips applyCurrency, so the limits stay as they
	 * were.
	 */
	private void loadCoinList() {
		coinInfos.clear();
		currentCoin = getRpmController().getCurrentCurrency();
		if (exclusiveData != null) {
			symbolItems = exclusiveData.getCurrencys();
			if (symbolItems == null || symbolItems.size() <= 0) {
				return;
			}
			for (SendRpmResultJsonData.CNYCurrency symbolItem : symbolItems) {
				String name = symbolItem.getSymbol();
				String imageUrl = getRpmController().getIconUrl(name);
				// v2 entries take their icon and balance from the controller, while legacy entries
				// below carry their own.
				String balance = getRpmController().getBalance(name);
				// Buy info is built from fixed arguments with an empty price array; only the name,
				// icon URL and balance differ between coins.
				TransferConfigRes.CoinData.BuyCoin buyCoin = new TransferConfigRes.CoinData.BuyCoin(0, 2, new String[]{"cny"}, new TransferConfigRes.CoinData.BuyCoin.CoinPrice[0]);
				TransferConfigRes.CoinData coinData = new TransferConfigRes.CoinData(name, imageUrl, buyCoin, "", "", "", balance);
				coinInfos.add(coinData);
				// Only the first iteration can get here, because it sets currentCoin; later
				// entries are matched by name.
				if (TextUtils.isEmpty(currentCoin)) {
					currentCoin = symbolItems.get(0).getSymbol();
					selectedCoin = coinData;
					getRpmController().setCurrentCurrency(currentCoin);
					continue;
				}
				if (currentCoin.equals(name)) {
					selectedCoin = coinData;
				}
			}
		}
		if (groupData != null) {

			coinItems = groupData.getCurrencys();

			if (coinItems == null || coinItems.size() <= 0) {
				return;
			}

			for (CurrencyBalanceJsonData coin : coinItems) {

				String name = coin.getSymbol();
				String iconUrl = coin.getIconurl();
				String balance = coin.getBalance();
				TransferConfigRes.CoinData.BuyCoin buyCoin = new TransferConfigRes.CoinData.BuyCoin(0, 2, new String[]{"cny"}, new TransferConfigRes.CoinData.BuyCoin.CoinPrice[0]);
				TransferConfigRes.CoinData coinData = new TransferConfigRes.CoinData(name, iconUrl, buyCoin, "", "", "", balance);
				coinInfos.add(coinData);
				if (TextUtils.isEmpty(currentCoin)) {
					currentCoin = coinItems.get(0).getSymbol();
					selectedCoin = coinData;
					getRpmController().setCurrentCurrency(currentCoin);
					continue;
				}
				if (currentCoin.equals(name)) {
					selectedCoin = coinData;
				}
			}
		}
		// Resets the fields and limits for whatever currentCoin ended up as.
		applyCurrency(currentCoin);
	}

	private void setupListeners() {

		// tapping the content hides the keyboard
		contentView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AndroidUtilities.hideKeyboard(contentView);
			}
		});

		// Opens the member picker; the chosen user becomes the target of an exclusive packet.
		exclusiveLayout.setOnClickListener(view -> openContactPicker(view));
		typeText.setOnClickListener(view -> showBottomPicker(view));


		changeCoinLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				changeCoinLayout.requestFocus();
				AndroidUtilities.hideKeyboard(changeCoinLayout);
				showCoinPicker();
			}
		});

		// Checks only that fields are filled: the amount always, the count in groups for every
		// type except 4, and a picked user for type 4, which returns without feedback. The limits
		// are enforced by the text watchers, which keep the button disabled while a prompt is
		// shown.
		sendButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (moneyField.getText().toString().isEmpty()) {
					shakeField(moneyField);
					return;
				}
				if (isChat) {
					if (countField.getText().toString().isEmpty() && packetType != 4) {
						shakeField(countField);
						return;
					}
					if (packetType == 4) {
						if (exclusiveUserId == 0) {
							return;
						}
					}
				}

				submitRedPacket();
			}
		});

		countField.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
			}

			@Override
			public void afterTextChanged(Editable arg0) {
				// The hint overlays the empty field, so it is shown only when there is no text.
				if (TextUtils.isEmpty(arg0.toString())) {
					countHint.setVisibility(View.VISIBLE);
				} else {
					countHint.setVisibility(View.GONE);
				}
				// An empty count disables sending. A count equal to zero, such as "0" or "00",
				// raises the zero prompt and highlights the count row.
				if (TextUtils.isEmpty(countField.getText())) {
					sendButton.setEnabled(false);
					sendButton.setBackgroundResource(R.drawable.rpm_button_disable);
				} else {
					BigDecimal count4 = new BigDecimal(arg0.toString());
					if (count4.compareTo(BigDecimal.ZERO) == 0) {
						showPrompt(LocaleController.getString("PromptZeroCount", R.string.PromptZeroCount));
						setHighlight(1, true);
					}
				}
				if (arg0.toString().length() > 1 && arg0.toString().startsWith("0")) {
					if (arg0.toString().substring(1, 2) == "0") {
						arg0.delete(0, 1);
					}
				}
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Drops a leading zero when another zero follows it: "00" becomes "0", while "05"
				// and "0." stay. setText runs this watcher again on the shorter text.
				if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
					if (!s.toString().substring(1, 2).equals(".")) {
						if (s.toString().substring(1, 2).equals("0")) {
							countField.setText(s.subSequence(1, s.length()));
							countField.setSelection(1);
						}
					}
				}

				// An empty count counts as 0 and a typed 0 as 1. The divisions below also require
				// a non-empty field, so they never divide by zero.
				BigDecimal packetCount;
				if (TextUtils.isEmpty(countField.getText())) {
					promptText.setVisibility(View.GONE);
					sendButton.setEnabled(false);
					sendButton.setBackgroundResource(R.drawable.rpm_button_disable);
					setHighlight(1, false);
					packetCount = BigDecimal.ZERO;
				} else {
					packetCount = new BigDecimal(countField.getText().toString());
					if (packetCount.compareTo(new BigDecimal(0)) == 0) {
						packetCount = new BigDecimal(1);
					}
				}

				BigDecimal total;
				if (TextUtils.isEmpty(moneyField.getText())) {
					total = new BigDecimal(0);
				} else {
					total = new BigDecimal(moneyField.getText().toString());
				}

				// Fiat value of the typed amount, compared with the fiat-scale caps.
				BigDecimal legalTotal = total.multiply(unitRate);
				// Only types 2 and 3 are checked here. Type 4 hides the count row, and type 1 is
				// for private chats, which have no count.
				switch (packetType) {

					// For type 2 the amount is per packet, so the total spent is amount × count.
					// With the default rate 500, 0.1 coin × 5 packets gives 50 per packet and 250
					// in all, which is under dayMax 1000 and maxTotal 3000.
					case 2:
						// 普通包
						if (total.equals(BigDecimal.ZERO)) {
							if (packetCount.compareTo(maxCount) > 0) {
								showPrompt(String.format(LocaleController.getString("PromptMaxCount", R.string.PromptMaxCount), maxCount.toBigInteger(), currentCoin));
								setHighlight(1, true);
							}
						} else if (legalTotal.multiply(packetCount).compareTo(dayMax) > 0) {
							showPrompt(LocaleController.getString("PromptDayMax", R.string.PromptDayMax));
							setHighlight(0, true);
						} else if (packetCount.compareTo(maxCount) > 0) {
							showPrompt(String.format(LocaleController.getString("PromptMaxCount", R.string.PromptMaxCount), maxCount.toBigInteger(), currentCoin));
							setHighlight(1, true);
						} else if (legalTotal.compareTo(maxSingle) > 0) {
							showPrompt(String.format(LocaleController.getString("PromptMaxSingle", R.string.PromptMaxSingle), maxSingleText, currentCoin));
							setHighlight(0, true);
						} else if (legalTotal.multiply(packetCount).compareTo(maxTotal) > 0) {
							showPrompt(String.format(LocaleController.getString("PromptMaxTotal", R.string.PromptMaxTotal), maxTotalText, currentCoin));
							setHighlight(0, true);
						} else if (total.compareTo(minSingle) < 0) {
							showPrompt(String.format(LocaleController.getString("PromptMinSingle", R.string.PromptMinSingle), minSingleText, currentCoin));
							setHighlight(0, true);
						} else {
							promptText.setVisibility(View.GONE);
							sendButton.setEnabled(true);
							sendButton.setBackgroundResource(R.drawable.rpm_button_default);
							setHighlight(0, false);
							setHighlight(1, false);
						}
						// The displayed total for type 2 is amount × count.
						String value2 = getRpmController().formatAmount(currentCoin, total.multiply(packetCount).toString());
						countMoneyText.setText(value2);
						updateLegalValue(value2);
						break;
					// For type 3 the amount is the whole sum, and each packet gets about amount /
					// count. Rounding mode 1 is ROUND_DOWN, to 3 places for the fiat cap and to
					// decimalPlaces + 1 for the minimum. Example: 1 coin over 3 packets at rate
					// 500 gives 500 / 3 = 166.666, which is above maxSingle 100, so
					// PromptMaxSingle shows.
					case 3:
						if (total.equals(BigDecimal.ZERO)) {
							// 总金额为0
							if (packetCount.compareTo(maxCount) > 0) {
								showPrompt(String.format(LocaleController.getString("PromptMaxCount", R.string.PromptMaxCount), maxCount.toBigInteger(), currentCoin));
								setHighlight(1, true);
							} else {
								promptText.setVisibility(View.GONE);
								setHighlight(1, false);
							}
						} else if (legalTotal.compareTo(dayMax) > 0) {
							showPrompt(LocaleController.getString("PromptDayMax", R.string.PromptDayMax));
							setHighlight(0, true);
						} else if (packetCount.compareTo(maxCount) > 0) {
							showPrompt(String.format(LocaleController.getString("PromptMaxCount", R.string.PromptMaxCount), maxCount.toBigInteger(), currentCoin));
							setHighlight(1, true);
						} else if (legalTotal.compareTo(maxTotal) > 0) {
							showPrompt(String.format(LocaleController.getString("PromptMaxTotal", R.string.PromptMaxTotal), maxTotalText, currentCoin));
							setHighlight(0, true);
						} else if (!TextUtils.isEmpty(countField.getText()) && legalTotal.divide(packetCount, 3, 1).compareTo(maxSingle) > 0) {
							showPrompt(String.format(LocaleController.getString("PromptMaxSingle", R.string.PromptMaxSingle), maxSingleText, currentCoin));
							setHighlight(0, true);
						} else if (!TextUtils.isEmpty(countField.getText()) && total.divide(packetCount, decimalPlaces + 1, 1).compareTo(minSingle) < 0) {
							showPrompt(String.format(LocaleController.getString("PromptMinSingle", R.string.PromptMinSingle), minSingleText, currentCoin));
							setHighlight(0, true);
						} else {
							promptText.setVisibility(View.GONE);
							sendButton.setEnabled(true);
							sendButton.setBackgroundResource(R.drawable.rpm_button_default);
							setHighlight(0, false);
							setHighlight(1, false);
						}
						// For type 3 the displayed total is the typed amount itself.
						String value3 = getRpmController().formatAmount(currentCoin, total.toString());
						countMoneyText.setText(value3);
						updateLegalValue(value3);
						break;

				}

			}
		});

		moneyField.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Nothing is checked or rewritten until the coin list for an enabled mode has
				// loaded.
				if ((coinItems == null || coinItems.size() == 0) && rpmEnabled) {
					return;
				}

				if ((symbolItems == null || symbolItems.size() == 0) && rpmV2Enabled) {
					return;
				}

				BigDecimal count2;
				BigDecimal total;
				BigDecimal legalTotal;
				EditText editText = moneyField;
				String temp = s.toString();
				// formatAmount is called here only to test the text. A NumberFormatException
				// removes the last typed character.
				try {
					if (TextUtils.isEmpty(temp)) {
						getRpmController().formatAmount(currentCoin, "0");
					} else {
						getRpmController().formatAmount(currentCoin, temp);
					}
				} catch (NumberFormatException e) {
					moneyField.setText(temp.substring(0, temp.length() - 1));
					moneyField.setSelection(moneyField.length());
				}
				// Caps the integer part at maxLength while keeping the decimals. With 8,
				// "123456789.5" becomes "12345678.5" with the cursor at 8. setText runs the
				// watcher again, and that pass changes nothing because the text already fits; s is
				// reassigned so the steps below see the cut text.
				if (s.toString().contains(".")) {
					if (s.toString().indexOf(".") > maxLength) {

						CharSequence subsequence = s.toString().subSequence(0, maxLength) + s.toString().substring(s.toString().indexOf("."));
						editText.setText(subsequence);
						editText.setSelection(maxLength);
						s = subsequence;
					}
				} else {
					// Without a point the whole text is cut: "123456789" becomes "12345678".
					if (s.toString().length() > maxLength) {
						CharSequence subsequence = s.toString().subSequence(0, maxLength);
						editText.setText(subsequence);
						editText.setSelection(maxLength);
						s = subsequence;
					}
				}

				if (s.toString().contains(".")) {

					// Cuts decimals beyond decimalPlaces. With 2, "1.2345" has 4 decimals and
					// becomes subSequence(0, 1 + 2 + 1) = "1.23".
					if (s.length() - 1 - s.toString().indexOf(".") > decimalPlaces) {

						CharSequence subsequence = s.toString().subSequence(0, s.toString().indexOf(".") + decimalPlaces + 1);
						editText.setText(subsequence);
						editText.setSelection(subsequence.length());
						s = subsequence;
					}
				}
				// Same leading-zero rule as the count field: "00" becomes "0".
				if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
					if (!s.toString().substring(1, 2).equals(".")) {
						if (s.toString().substring(1, 2).equals("0")) {
							editText.setText(s.subSequence(1, s.length()));
							editText.setSelection(1);
						}
					}
				}

				// A leading point gets a zero: ".5" becomes "0.5", with the cursor after "0.".
				if (s.toString().startsWith(".")) {
					editText.setText(String.format("0.%s", s.subSequence(1, s.length())));
					editText.setSelection(2);
				}

				// An empty amount resets the shown total to a formatted zero and disables sending.
				if (TextUtils.isEmpty(moneyField.getText())) {
					promptText.setVisibility(View.GONE);
					sendButton.setEnabled(false);
					sendButton.setBackgroundResource(R.drawable.rpm_button_disable);
					setHighlight(0, false);
					String value = getRpmController().formatAmount(currentCoin, "0");
					countMoneyText.setText(value);
					updateLegalValue(value);
					return;
				} else {
					// s was not reassigned by the rewrite above, so a lone "." can still reach
					// this point and counts as 0.
					if (s.toString().equals(".")) {
						total = new BigDecimal(0);
					} else {
						total = new BigDecimal(s.toString());
					}

					// 法币金额:
					legalTotal = total.multiply(unitRate);

					// An empty or zero count counts as one packet here, so per-packet and total
					// sums stay defined.
					if (TextUtils.isEmpty(countField.getText())) {
						count2 = new BigDecimal(1);
					} else {
						count2 = new BigDecimal(countField.getText().toString());
						if (count2.compareTo(new BigDecimal(0)) == 0) {
							count2 = new BigDecimal(1);
						}
					}

					// A zero amount disables sending without a prompt and shows a zero total.
					if (total.compareTo(BigDecimal.ZERO) == 0) {
						String value = getRpmController().formatAmount(currentCoin, total.toString());
						countMoneyText.setText(value);
						updateLegalValue(value);
						sendButton.setEnabled(false);
						sendButton.setBackgroundResource(R.drawable.rpm_button_disable);
						setHighlight(0, false);
						promptText.setVisibility(View.GONE);
						return;
					}

					if (isChat) {
						if (TextUtils.isEmpty(moneyField.getText())) {
							promptText.setVisibility(View.GONE);
							sendButton.setEnabled(false);
							sendButton.setBackgroundResource(R.drawable.rpm_button_disable);
							setHighlight(0, false);
						}

						switch (packetType) {

							// Type 2: value is the total spent. Its fiat form is checked against
							// dayMax and maxTotal, while the per-packet fiat amount is checked
							// against maxSingle.
							case 2: {
								// 普通包

								BigDecimal value = total.multiply(count2); // amount总量
								BigDecimal legalValue = value.multiply(unitRate);
								if (legalValue.compareTo(dayMax) > 0) {
									showPrompt(LocaleController.getString("PromptDayMax", R.string.PromptDayMax));
									setHighlight(0, true);
								} else if (legalValue.compareTo(maxTotal) > 0) {
									showPrompt(String.format(LocaleController.getString("PromptMaxTotal", R.string.PromptMaxTotal), maxTotalText, currentCoin));
									setHighlight(0, true);
								} else if (legalTotal.compareTo(maxSingle) > 0) {
									showPrompt(String.format(LocaleController.getString("PromptMaxSingle", R.string.PromptMaxSingle), maxSingleText, currentCoin));
									setHighlight(0, true);
								} else if (total.compareTo(minSingle) < 0) {
									showPrompt(String.format(LocaleController.getString("PromptMinSingle", R.string.PromptMinSingle), minSingleText, currentCoin));
									setHighlight(0, true);
								} else if (count2.compareTo(maxCount) > 0) {
									showPrompt(String.format(LocaleController.getString("PromptMaxCount", R.string.PromptMaxCount), maxCount.toBigInteger(), currentCoin));
									setHighlight(1, true);
								} else if (countField.getText().toString().equals("0")) {
									showPrompt(LocaleController.getString("PromptZeroCount", R.string.PromptZeroCount));
									setHighlight(1, true);
								} else if (TextUtils.isEmpty(countField.getText())) {
									promptText.setVisibility(View.GONE);
									sendButton.setEnabled(false);
								} else {
									promptText.setVisibility(View.GONE);
									sendButton.setEnabled(true);
									sendButton.setBackgroundResource(R.drawable.rpm_button_default);
									setHighlight(0, false);
								}

								String value1 = getRpmController().formatAmount(currentCoin, value.toString());
								countMoneyText.setText(value1);
								updateLegalValue(value1);
								break;

							}
							// Type 3 checks the whole sum against dayMax and maxTotal, then the
							// per-packet share against minSingle and maxSingle. The order differs
							// from the count watcher, so the two can show different prompts for
							// the same input.
							case 3: {
								String value = getRpmController().formatAmount(currentCoin, total.toString());
								countMoneyText.setText(value);
								updateLegalValue(value);
								if (legalTotal.compareTo(dayMax) > 0) {
									showPrompt(LocaleController.getString("PromptDayMax", R.string.PromptDayMax));
									setHighlight(0, true);
								} else if (legalTotal.compareTo(maxTotal) > 0) {
									showPrompt(String.format(LocaleController.getString("PromptMaxTotal", R.string.PromptMaxTotal), maxTotalText, currentCoin));
									setHighlight(0, true);
								} else if (!TextUtils.isEmpty(countField.getText()) && total.divide(count2, decimalPlaces + 1, 1).compareTo(minSingle) < 0) {
									showPrompt(String.format(LocaleController.getString("PromptMinSingle", R.string.PromptMinSingle), minSingleText, currentCoin));
									setHighlight(0, true);
								} else if (count2.compareTo(maxCount) > 0) {
									showPrompt(String.format(LocaleController.getString("PromptMaxCount", R.string.PromptMaxCount), maxCount.toBigInteger(), currentCoin));
									setHighlight(1, true);
								} else if (countField.getText().toString().equals("0")) {
									showPrompt(LocaleController.getString("PromptZeroCount", R.string.PromptZeroCount));
									setHighlight(1, true);
								} else if (!TextUtils.isEmpty(countField.getText()) && legalTotal.divide(count2, 3, 1).compareTo(maxSingle) > 0) {
									showPrompt(String.format(LocaleController.getString("PromptMaxSingle", R.string.PromptMaxSingle), maxSingleText, currentCoin));
									setHighlight(0, true);
								} else if (TextUtils.isEmpty(countField.getText())) {
									promptText.setVisibility(View.GONE);
									setHighlight(0, false);
									sendButton.setEnabled(false);
								} else {
									promptText.setVisibility(View.GONE);
									sendButton.setEnabled(true);
									sendButton.setBackgroundResource(R.drawable.rpm_button_default);
									setHighlight(0, false);
								}

								break;
							}
							// setPacketType runs applyCurrency, which clears countField, so count2
							// is 1 here and value equals total.
							case 4: {
								BigDecimal value = total.multiply(count2); // amount总量
								BigDecimal legalValue = value.multiply(unitRate);
								if (legalValue.compareTo(dayMax) > 0) {
									showPrompt(LocaleController.getString("PromptDayMax", R.string.PromptDayMax));
									setHighlight(0, true);
								} else if (legalValue.compareTo(maxTotal) > 0) {
									showPrompt(String.format(LocaleController.getString("PromptMaxTotal", R.string.PromptMaxTotal), maxTotalText, currentCoin));
									setHighlight(0, true);
								} else if (legalTotal.compareTo(maxSingle) > 0) {
									showPrompt(String.format(LocaleController.getString("PromptMaxSingle", R.string.PromptMaxSingle), maxSingleText, currentCoin));
									setHighlight(0, true);
								} else if (total.compareTo(minSingle) < 0) {
									showPrompt(String.format(LocaleController.getString("PromptMinSingle", R.string.PromptMinSingle), minSingleText, currentCoin));
									setHighlight(0, true);
								} else {
									// Limits pass, but the button stays disabled until a user is
									// picked. onContactSelected runs this check again.
									if (exclusiveUserId == 0) {
										promptText.setVisibility(View.GONE);
										setHighlight(0, false);
										sendButton.setEnabled(false);
									} else {
										promptText.setVisibility(View.GONE);
										sendButton.setEnabled(true);
										sendButton.setBackgroundResource(R.drawable.rpm_button_default);
										setHighlight(0, false);
									}
								}

								String value1 = getRpmController().formatAmount(currentCoin, value.toString());
								countMoneyText.setText(value1);
								updateLegalValue(value1);
								break;
							}
						}

					} else {

						// A private packet is checked only against the per-packet max, the minimum
						// and the day limit.
						if (legalTotal.compareTo(maxSingle) > 0) {
							showPrompt(String.format(LocaleController.getString("PromptMaxSingle", R.string.PromptMaxSingle), maxSingleText, currentCoin));
							setHighlight(0, true);
						} else if (total.compareTo(minSingle) < 0) {
							showPrompt(String.format(LocaleController.getString("PromptMinSingle", R.string.PromptMinSingle), minSingleText, currentCoin));
							setHighlight(0, true);
						} else if (legalTotal.compareTo(dayMax) > 0) {
							showPrompt(LocaleController.getString("PromptDayMax", R.string.PromptDayMax));
							setHighlight(0, true);
						} else {
							promptText.setVisibility(View.GONE);
							sendButton.setEnabled(true);
							sendButton.setBackgroundResource(R.drawable.rpm_button_default);
							setHighlight(0, false);
						}

						String value = getRpmController().formatAmount(currentCoin, total.toString());
						countMoneyText.setText(value);
						updateLegalValue(value);

						return;
					}
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (TextUtils.isEmpty(s.toString())) {
					moneyHintText.setVisibility(View.VISIBLE);
				} else {
					moneyHintText.setVisibility(View.GONE);
				}

			}
		});

		themeLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				RpmThemeFragment rpmThemeFragment = new RpmThemeFragment();
				rpmThemeFragment.setOnThemeSelectedListener(new RpmThemeFragment.OnThemeSelectedListener() {
					@Override
					public void onThemeSelected(RedpacketDisplayInfo themeInfo) {
						// Stores the chosen theme; its code goes into the send request and its
						// default message replaces an empty note.
						theme = themeInfo;
						refreshThemeText();
					}
				});
				presentFragment(rpmThemeFragment);
			}
		});

		// Closing the alert marks it closed so it stays hidden.
		fraudView.setOnCloseListener(fraudAlert -> onFraudInfoChanged(fraudAlert));

	}

	/**
	 * The dialog reports the pay type the user picked. Password pay starts the key exchange, which
	 * later encrypts the typed password. Fingerprint pay goes straight to submitPayment with an
	 * empty password, because signPayload covers the request instead. isFirstUseFingerprint is
	 * kept so a successful password payment can upload biometric data.
	 */
	private void createPayDialog(Context context) {
		paymentDialog = new PaymentDialog(context, this);
		paymentDialog.setDelegate(new PayView.PayViewDelegate() {
			@Override
			public void onChange(@NonNull String type, @Nullable Signature signature, boolean isFirstUseFingerprint) {
				payType = type;
				fingerprintChanged = isFirstUseFingerprint;
				RedPacketSendActivity.this.signature = signature;
				switch (payType) {
					case pwdPayType:
						prepareEncryption();
						break;
					case fingerPayType:
						submitPayment("");
						break;
				}
			}

			@Override
			public void onDismiss() {
				paymentDialog.dismiss();
			}
		});
	}

	/**
	 * CNY takes precision, minimum and balance from the CNY controller and caps from
	 * exclusiveData, with a fixed rate of 100. Other coins use their rate to USD ("0" when
	 * missing) and caps from groupData. Both branches clear the inputs, so each call starts a
	 * fresh entry, and each needs its data object loaded.
	 */
	private void applyCurrency(String currentCoin) {
		if (currentCoin.equals("CNY")) {
			FileLog.debug("rpm_v2---initrpm");
			legalText.setVisibility(View.GONE);
			moneyHintText.setText("0.00");
			moneyField.getText().clear();
			countField.getText().clear();
			countMoneyText.setText(getRpmController().formatAmount(currentCoin, "0"));
			decimalPlaces = getCNYRedPacketController().getPrecision(currentCoin);
			maxLength = 8;
			unitRate = new BigDecimal(100);
			minSingle = new BigDecimal(getCNYRedPacketController().getLimit(currentCoin));
			walletBalance = new BigDecimal(getCNYRedPacketController().getBalance(currentCoin));
			maxSingle = new BigDecimal(exclusiveData.getMaxSingle());
			maxTotal = new BigDecimal(exclusiveData.getMaxTotal());
			maxGroupTotal = new BigDecimal(exclusiveData.getMaxTotal());
			dayMax = new BigDecimal(exclusiveData.getDayMax());
			maxCount = new BigDecimal(exclusiveData.getCountLimit());

			minSingleText = minSingle.toString();
			if(BigDecimal.ZERO.compareTo(unitRate)==0){
				maxSingleText = RedPacketManager.ONE_MILLION.toString();
				maxTotalText = RedPacketManager.ONE_MILLION.toString();
				maxGroupTotalText = RedPacketManager.ONE_MILLION.toString();
			}else{
				// Caps are held at fiat scale and divided back for display: maxSingle 200 at rate
				// 100 with 2 places gives "2.00".
				maxSingleText = maxSingle.divide(unitRate, decimalPlaces, BigDecimal.ROUND_DOWN).toString();
				maxTotalText = maxTotal.divide(unitRate, decimalPlaces, BigDecimal.ROUND_DOWN).toString();
				maxGroupTotalText = maxGroupTotal.divide(unitRate, decimalPlaces, BigDecimal.ROUND_DOWN).toString();
			}


		} else {
			FileLog.debug("rpm---initrpm");
			legalText.setVisibility(View.VISIBLE);
			moneyField.getText().clear();
			countField.getText().clear();
			countMoneyText.setText(getRpmController().formatAmount(currentCoin, "0"));
			updateLegalValue(getRpmController().formatAmount(currentCoin, "0"));
			decimalPlaces = getRpmController().getDecimals(currentCoin);
			maxLength = 8;
			// The hint shows zero at the coin's precision, e.g. "0.00000000" for 8 decimals.
			moneyHintText.setText(BigDecimal.ZERO.setScale(decimalPlaces).toString());
			String rate = getRpmController().getRate(currentCoin, "USD");
			// With rate 0 every fiat value computed by the watchers is 0, so the fiat caps compare
			// against 0.
			unitRate = new BigDecimal(TextUtils.isEmpty(rate) ? "0" : rate);
			minSingle = new BigDecimal(getRpmController().getLimit(currentCoin));
			walletBalance = new BigDecimal(getRpmController().getBalance(currentCoin));
			maxSingle = new BigDecimal(groupData.getSignalLimit());
			maxTotal = new BigDecimal(groupData.getGroupLimit());
			maxGroupTotal = new BigDecimal(groupData.getGroupLimit());
			dayMax = new BigDecimal(groupData.getDayLimit());
			maxCount = new BigDecimal(groupData.getCountLimit());

			minSingleText = minSingle.toString();
			// Caps cannot be converted without a rate, so the prompts show
			// RedPacketManager.ONE_MILLION.
			if(BigDecimal.ZERO.compareTo(unitRate)==0){
				maxSingleText = RedPacketManager.ONE_MILLION.toString();
				maxTotalText = RedPacketManager.ONE_MILLION.toString();
				maxGroupTotalText = RedPacketManager.ONE_MILLION.toString();
			}else{
				maxSingleText = maxSingle.divide(unitRate, decimalPlaces, BigDecimal.ROUND_DOWN).toString();
				maxTotalText = maxTotal.divide(unitRate, decimalPlaces, BigDecimal.ROUND_DOWN).toString();
				maxGroupTotalText = maxGroupTotal.divide(unitRate, decimalPlaces, BigDecimal.ROUND_DOWN).toString();
			}

		}
		// Both labels show the coin symbol.
		payTypeText.setText(currentCoin);
		payTypeLabel.setText(currentCoin);
	}

	/**
	 * Four switches from the main settings, all false by default. Chat type 3 needs both the
	 * general and the channel legacy switch, and takes v2 from the channel switch alone.
	 */
	private void readRpmPrefs() {
		final boolean rpmEnabled =  prefs.getBoolean("rpm_enabled", false);
		final boolean chanRpmEnabled = prefs.getBoolean("chan_rpm_enabled", false);
		final boolean rpmV2Enabled = prefs.getBoolean("rpm_enabled_v2", false);
		final boolean chanRpmV2Enabled = prefs.getBoolean("chan_rpm_enabled_v2", false);

		if(chatType!=3 ){
			this.rpmEnabled = rpmEnabled;
			this.rpmV2Enabled = rpmV2Enabled;
		}else{
			// chat type 3 uses the channel switches
			this.rpmEnabled = rpmEnabled && chanRpmEnabled ;
			this.rpmV2Enabled = chanRpmV2Enabled ;
		}
	}

	/**
	 * Writes the selected theme straight back. buildView and submitRedPacket read theme, so it
	 * must not be null.
	 */
	private void loadTheme() {
		getRpmController().initThemes();
		theme = getRpmController().getSelectedTheme();
		getRpmController().setSelectedTheme(theme);
	}

	/**
	 * Inflates the layout, wraps it in a FrameLayout that becomes fragmentView, finds every view
	 * and applies theme colours. It must run before setupListeners and before any load that
	 * touches these views.
	 */
	private void buildView(Context context) {
		View rootView = LayoutInflater.from(context).inflate(R.layout.activity_rpm_layout, null, false);

		// One rounded background, chosen by dark or light theme, is set on several rows.
		Drawable drawable = context.getResources().getDrawable(Theme.isCurrentThemeDark() ? R.drawable.round_color_1c1c1e : R.drawable.round_color_white);
		rootLayout = new FrameLayout(context);
		rootLayout.addView(rootView);
		fragmentView = rootLayout;
		scrollView = rootView.findViewById(R.id.redLayout);
		contentView = rootView.findViewById(R.id.rpm_content);
		moneyFieldLayout = rootView.findViewById(R.id.moneyFieldLayout);
		sendLayout = rootView.findViewById(R.id.sendRekpkgLayout);
		totalMoneyText = rootView.findViewById(R.id.redTotalMoney);

		countLayout = rootView.findViewById(R.id.redCountLayout);
		countLayout.setBackground(drawable);
		countField = rootView.findViewById(R.id.redCountField);
		countHint = rootView.findViewById(R.id.redCountHint);
		aboutField = rootView.findViewById(R.id.redAboutField);
		moneyField = rootView.findViewById(R.id.redMoneyField);
		moneyHintText = rootView.findViewById(R.id.redMoneyHint);
		countMoneyText = rootView.findViewById(R.id.countMoney);
		cnyTagText = rootView.findViewById(R.id.cnyTag);
		sendButton = rootView.findViewById(R.id.btnRedSend);
		countLabel = rootView.findViewById(R.id.redCountText);
		typeText = rootView.findViewById(R.id.tvRedPacketsType);
		groupCountText = rootView.findViewById(R.id.groupCount);

		typeLayout = rootView.findViewById(R.id.layoutRedPacketsType);
		typeLayout.setBackground(drawable);
		exclusiveLayout = rootView.findViewById(R.id.exclusiveLayout);
		exclusiveLayout.setBackground(drawable);
		avatarImage = rootView.findViewById(R.id.avatarImage);
		exclusiveText = rootView.findViewById(R.id.exclusiveText);
		exclusiveUserName = rootView.findViewById(R.id.exclusiveUserName);
		redPacketsText = rootView.findViewById(R.id.tvRedPackets);

		changeCoinLayout = rootView.findViewById(R.id.changeBtcType);
		payTypeText = rootView.findViewById(R.id.rpmPayType);
		payTypeLabel = rootView.findViewById(R.id.rpmPayTypeText);
		promptText = rootView.findViewById(R.id.rpmPrompt);

		fraudView = rootView.findViewById(R.id.fraudView);

		countUnitText = rootView.findViewById(R.id.countUnit);

		aboutLayout = rootView.findViewById(R.id.rpmAboutLayout);
		legalText = rootView.findViewById(R.id.legalText);
		hintText = rootView.findViewById(R.id.rpmHintText);
		rightIcon = rootView.findViewById(R.id.iconRight);
		loadingView = rootView.findViewById(R.id.loadingView);
		cnyIcon = rootView.findViewById(R.id.iconCny);
		btcIcon = rootView.findViewById(R.id.iconBtc);
		themeLayout = rootView.findViewById(R.id.themeLayout);
		themeTitle = rootView.findViewById(R.id.themeTitle);
		themeText = rootView.findViewById(R.id.themeText);
		themeArrow = rootView.findViewById(R.id.themeArrow);

		scrollView.setBackgroundColor(Theme.getColor("key_chat_potato_rpm_bg_color"));
		moneyFieldLayout.setBackground(drawable);
		totalMoneyText.setTextColor(Theme.getColor("key_chat_potato_rpm_default_text_color"));

		moneyHintText.setTextColor(Theme.getColor("key_chat_potato_rpm_default_hint_color"));
		payTypeText.setTextColor(Theme.getColor("key_chat_potato_rpm_event_text_color"));
		typeText.setTextColor(Theme.getColor("key_chat_potato_rpm_default_text_color"));
		countLabel.setTextColor(Theme.getColor("key_chat_potato_rpm_default_text_color"));
		countUnitText.setTextColor(Theme.getColor("key_chat_potato_rpm_default_text_color"));
		countField.setTextColor(Theme.getColor("key_chat_potato_rpm_default_text_color"));
		countHint.setHintTextColor(Theme.getColor("key_chat_potato_rpm_default_hint_color"));
		groupCountText.setTextColor(Theme.getColor("key_chat_potato_rpm_event_hint_color"));
		aboutLayout.setBackground(drawable);
		aboutField.setHintTextColor(Theme.getColor("key_chat_potato_rpm_default_hint_color"));
		aboutField.setTextColor(Theme.getColor("key_global_general_text_color"));
		aboutField.setSingleLine();
		countMoneyText.setTextColor(Theme.getColor("key_chat_potato_rpm_default_text_color"));
		payTypeLabel.setTextColor(Theme.getColor("key_chat_potato_rpm_default_text_color"));
		legalText.setTextColor(Theme.getColor("key_chat_potato_rpm_event_hint_color"));
		sendButton.setBackgroundResource(R.drawable.rpm_button_disable);
		sendButton.setTextColor(Theme.getColor("key_chat_potato_rpm_white_color"));
		hintText.setTextColor(Theme.getColor("key_chat_potato_rpm_default_hint_color"));
		promptText.setBackgroundColor(Theme.getColor("key_chat_potato_rpm_prompt_color"));
		promptText.setTextColor(Theme.getColor("key_chat_potato_rpm_button_default_color"));
		fraudView.setBackgroundColor(Theme.getColor("key_chat_potato_rpm_prompt_color"));
		fraudView.setMessageColor(Theme.getColor("key_chat_potato_rpm_button_default_color"));
		fraudView.setMessageSize(14);
		fraudView.centerMessage();
		rightIcon.setImageDrawable(Theme.rpmArrowDrawable);

		cnyIcon.setImageDrawable(Theme.rpmLegalDrawable);
		btcIcon.setImageDrawable(Theme.rpmDigitalDrawable);
		themeLayout.setBackground(drawable);
		themeTitle.setTextColor(Theme.getColor("key_chat_potato_rpm_default_text_color"));
		themeText.setTextColor(Theme.getColor("key_rpm_theme_color"));
		themeArrow.setImageResource(R.drawable.btn_redpack_back);
		themeArrow.setColorFilter(Theme.getColor("key_rpm_theme_color"));
		exclusiveText.setTextColor(Theme.getColor("key_chat_potato_rpm_default_text_color"));
		exclusiveUserName.setTextColor(Theme.getColor("key_chat_potato_rpm_default_text_color"));
		redPacketsText.setTextColor(Theme.getColor("key_chat_potato_rpm_default_text_color"));
		avatarImage.setRoundRadius(AndroidUtilities.dp(12));
		exclusiveUserName.setEllipsize(TextUtils.TruncateAt.END);

		// Groups start as type 3 with the type and count rows shown; private chats use type 1
		// without them.
		if (isChat) {
			packetType = 3;
			countLayout.setVisibility(View.VISIBLE);
			groupCountText.setVisibility(View.VISIBLE);
			typeLayout.setVisibility(View.VISIBLE);
			totalMoneyText.setText(LocaleController.getString("RpmTotalValue", R.string.RpmTotalValue));
			typeText.setText(LocaleController.getString("CurrentLuckyType", R.string.CurrentLuckyType));

			countLabel.setText(LocaleController.getString("RpmCount", R.string.RpmCount));
			countHint.setHint(LocaleController.getString("EditCount", R.string.EditCount));
			countUnitText.setText(LocaleController.getString("CountUnit", R.string.CountUnit));
		} else {
			packetType = 1;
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
		groupCountText.setText(String.format(LocaleController.getString("GroupCountText", R.string.GroupCountText), groupCount));
		sendButton.setBackgroundResource(R.drawable.rpm_button_disable);
		themeTitle.setText(LocaleController.getString("RpmThemeTitle", R.string.RpmThemeTitle));
		themeText.setText(theme.getName());
		redPacketsText.setText(LocaleController.getString("Redpacket", R.string.Redpacket));
		exclusiveText.setText(LocaleController.getString("RpmSendTo", R.string.RpmSendTo));
		// The pay dialog is built here, so onResume's prepareFingerprint relies on onCreateView
		// having run first.
		createPayDialog(context);
		Theme.createCommonResources(context);
		refreshFraudView();
	}

	/**
	 * Acts only when the fragment has a visible dialog, and leaves the screen open.
	 */
	private void dismissIfShowing(DialogInterface di) {
		if (visibleDialog != null) {
			dismissPayDialog();
		}
	}

	/**
	 * Closes the pay dialog before leaving so it does not outlive the screen.
	 */
	private void onRetryDismissed(DialogInterface di) {
		paymentDialog.dismiss();
		finishFragment();
	}

	/**
	 * Used when the connection drops; dismissing it leaves the screen.
	 */
	private void showInternetError() {
		showAlertDialog(LocaleController.getString("InternetError", R.string.InternetError), (di) -> onErrorDismissed(di));
	}

	private void onErrorDismissed(DialogInterface di) {
		finishFragment();
	}

	private void showInternetErrorExit() {
		showAlertDialog(LocaleController.getString("InternetError", R.string.InternetError), createExitOnDismiss());
	}

	/**
	 * Has three outcomes. A key reply derives the shared secret and continues, a string is shown
	 * as an error that exits, and anything else posts the internal error. A secret under 16 bytes
	 * is rejected because deriveSharedKey copies 16 bytes from each end.
	 */
	private void handlePubKeyResponse(Object[] results) {
		if (results != null && results.length > 0) {
			if (results[0] instanceof ExchangePublicKeyResultJsonData) {
				ExchangePublicKeyResultJsonData result = (ExchangePublicKeyResultJsonData) (results[0]);
				sharedKey = Utilities.computeSharedKey(keyPair.getPrivate(), result.getPublicKey());
				if (sharedKey != null && sharedKey.length >= 16) {
					deriveSharedKey();
					return;
				}
				postInternalError();
				return;
			}
			if (results[0] instanceof String) {
				showAlertDialog((String) (results[0]), createExitOnDismiss());
				return;
			}
		}

		postInternalError();
		FileLog.error("RPM-> exchange pubkey error");
	}

	/**
	 * Moves to the UI thread because handling the reply reads the password field and shows
	 * dialogs.
	 */
	private void postPubKeyResponse(Object[] results) {
		AndroidUtilities.runOnUIThread(() -> handlePubKeyResponse(results));
	}

	/**
	 * Expects results[0] to be a FraudAlert.
	 */
	private void onFraudInfoLoaded(Object[] results) {
		fraudInfo = (TlObjects.FraudAlert) results[0];
		refreshFraudView();
	}

	/**
	 * Stores the user id and shows the avatar and name. Setting moneyField's text to itself runs
	 * the amount watcher again, which can now see exclusiveUserId and enable sending.
	 */
	private void onContactSelected(TLRPC.User contact) {
		AvatarDrawable avatarDrawable = new AvatarDrawable();
		avatarDrawable.setTextSize(AndroidUtilities.dp(9));
		avatarDrawable.setInfo(contact);
		TLRPC.FileLocation avatar = UserObject.getAvatarLocation(contact, false);
		avatarImage.setImage(avatar, "50_50", avatarDrawable);
		exclusiveUserName.setText(UserObject.getUserName(contact));
		exclusiveUserId = contact.id;
		moneyField.setText(moneyField.getText());
	}

	/**
	 * Opens the member list for this chat; chatInfo comes from setChatInfo and is handed on as the picker's info.
	 */
	private void openContactPicker(View view) {
		Bundle bundle = new Bundle();
		bundle.putInt("chat_id", chatId);
		bundle.putInt("type", 3);
		GroupMembersActivity pickerFragment = new GroupMembersActivity(bundle);
		// chatInfo must have been passed through setChatInfo beforehand.
		pickerFragment.setInfo(chatInfo);
		pickerFragment.setDelegate(contact -> onContactSelected(contact));
		presentFragment(pickerFragment);
	}

	/**
	 * Applies the type, which clears the inputs through applyCurrency, and then closes the sheet.
	 */
	private void onTypeSelected(RedPacketTypeDialog bottomSheet, int type) {
		setPacketType(type);
		bottomSheet.dismiss();
	}

	/**
	 * The allowed types come from groupData, so the legacy data must be present. canPrivateChat
	 * comes from the arguments.
	 */
	private void showBottomPicker(View view) {

		RedPacketTypeDialog bottomSheet = new RedPacketTypeDialog(context, R.style.BottomDialogStyle, groupData.getGrpmType(), canPrivateChat);
		bottomSheet.setDelegate(type -> onTypeSelected(bottomSheet, type));
		bottomSheet.show();
	}

	/**
	 * Marking the alert closed makes refreshFraudView hide it, and it stays hidden on later
	 * refreshes.
	 */
	private Unit onFraudInfoChanged(PTRPC2.FraudAlert closedAlert) {
		// The server closed the shown alert.
		fraudInfo.closed = true;
		refreshFraudView();
		return null;
	}

	/**
	 * Run 50 ms after the transition starts, so the keyboard opens on the amount field.
	 */
	private void focusMoneyField() {
		moneyField.requestFocus();
		AndroidUtilities.showKeyboard(moneyField);
	}

	/**
	 * Recharge choice after a -1 (low balance) reply.
	 */
	private void onRechargeClicked(DialogInterface di, int which) {
		onPayConfirmed();
	}

	/**
	 * Cancelling the recharge leaves the screen as well as the pay dialog.
	 */
	private void onCancelRecharge(DialogInterface di, int which) {
		paymentDialog.dismiss();
		finishFragment();
	}

	/**
	 * Offered after -2 while attempts remain; it leaves the pay dialog for email verification.
	 */
	private void onForgotPasswordClicked(DialogInterface di, int which) {
		paymentDialog.dismiss();
		presentFragment(new EmailVerificationFragment());
	}

	/**
	 * Hides password entry and closes only the alert, so PaymentDialog stays open for another try.
	 */
	private void onRetryClicked(DialogInterface di, int which) {
		paymentDialog.hidePasswordInput();
		di.dismiss();
	}

	/**
	 * Offered after -2 with no attempts left.
	 */
	private void onRetryLaterClicked(DialogInterface di, int which) {
		paymentDialog.hidePasswordInput();
		di.dismiss();
	}

	private void onForgotLaterClicked(DialogInterface di, int which) {
		paymentDialog.dismiss();
		presentFragment(new EmailVerificationFragment());
	}

	/**
	 * Offered after -8.
	 */
	private void onRetryCancel(DialogInterface di, int which) {
		paymentDialog.hidePasswordInput();
		di.dismiss();
	}

	private void onForgotClicked(DialogInterface di, int which) {
		paymentDialog.dismiss();
		presentFragment(new EmailVerificationFragment());
	}

	/**
	 * Runs on the UI thread through postSendResult; it hides the spinner before the result
	 * dialogs.
	 */
	private void onSendResult(Object[] result) {
		loadingView.setVisibility(View.GONE);
		handleSendResult(result);
	}

	private void postSendResult(Object[] results) {
		AndroidUtilities.runOnUIThread(() -> onSendResult(results));
	}

	private void showInternalErrorDialog() {
		showAlertDialog(LocaleController.getString("InternalError", R.string.InternalError), createExitOnDismiss());
	}

	/**
	 * Fetches the legacy config. When data arrives, a payment password and then an email must be
	 * set; each failed check offers setup (type 0 or 2) or a cancel that leaves the screen. It
	 * then goes on to the v2 load when that mode is on, or builds the coin list. Any other reply
	 * shows an internet error that leaves. The rpmArgsUpdated notification runs it again.
	 */
	private void loadLegacyPayInfo() {
		loadingView.setVisibility(View.VISIBLE);
		getRpmController().getRpm(new ActionCallback() {
			@Override
			public void onResult(final Object... results) {

				AndroidUtilities.runOnUIThread(new Runnable() {

					@Override
					public void run() {
						loadingView.setVisibility(View.GONE);
						if (results != null && results.length > 0 && results[0] != null && results[0] instanceof GetRpmResultJsonData) {

							groupData = (GetRpmResultJsonData) results[0];

							// a payment password and an email must be set before sending
							if (!groupData.isPw()) {
								showConfirmDialog(LocaleController.getString("NoPasswordGuide", R.string.NoPasswordGuide), LocaleController.getString("Set", R.string.Set), new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										Bundle bundle = new Bundle();
										bundle.putInt("type", 0);
										bundle.putBoolean("isfromsend", true);
										presentFragment(new PayPasswordFragment(bundle), true);
									}
								}, LocaleController.getString("Cancel", R.string.Cancel), new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										finishFragment();
									}
								});
								return;
							}
							if (!groupData.isEmailValid()) {
								showConfirmDialog(LocaleController.getString("NoEmailGuide", R.string.NoEmailGuide), LocaleController.getString("Set", R.string.Set), new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										Bundle bundle = new Bundle();
										bundle.putInt("type", 2);
										bundle.putBoolean("isfromsend", true);
										presentFragment(new PayPasswordFragment(bundle), true);
									}
								}, LocaleController.getString("Cancel", R.string.Cancel), new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										finishFragment();
									}
								});
								return;
							}
							if (rpmV2Enabled) {
								loadPayInfoV2();
							} else {
								loadCoinList();
							}
						} else {
							AlertDialog.AlertDialogBuilder builder;
							AlertDialog alert;
							builder = new AlertDialog.AlertDialogBuilder(getParentActivity());
							builder.setPositiveButton(LocalizedStrings.applyTitleAndMessage("AppName", R.string.AppName, builder, "InternetError", R.string.InternetError, "OK", R.string.OK),
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) {
											finishFragment();
										}
									});
							alert = builder.create();
							alert.setCanceledOnTouchOutside(false);
							alert.show();

						}

						// Logs whatever groupData holds, including the value from the arguments
						// when the load failed.
						FileLog.debug("rpmLog---" + "rpmArgs: " + groupData);

					}
				});

			}
		});
	}

	/**
	 * Fetches the v2 config with the same password-then-email gate as the legacy load, then builds
	 * the coin list. A null result only hides the spinner. An Integer result still builds the list
	 * from whatever exclusiveData held.
	 */
	private void loadPayInfoV2() {
		loadingView.setVisibility(View.VISIBLE);
		getCNYRedPacketController().getRpm_v2(new Callback() {
			@Override
			public void callback(final Object... results) {

				AndroidUtilities.runOnUIThread(new Runnable() {

					@Override
					public void run() {
						loadingView.setVisibility(View.GONE);
						if (results != null && results.length > 0 && results[0] != null && results[0] instanceof RpmNotificationInfo.GetRpmResultJsonData_v2) {
							exclusiveData = (RpmNotificationInfo.GetRpmResultJsonData_v2) results[0];
							// a payment password and an email must be set before sending
							if (!exclusiveData.isPayPassword()) {
								showConfirmDialog(LocaleController.getString("NoPasswordGuide", R.string.NoPasswordGuide), LocaleController.getString("Set", R.string.Set), new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										Bundle bundle = new Bundle();
										bundle.putInt("type", 0);
										bundle.putBoolean("isfromsend", true);
										presentFragment(new PayPasswordFragment(bundle), true);
									}
								}, LocaleController.getString("Cancel", R.string.Cancel), new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										finishFragment();
									}
								});
								return;
							} else if (!exclusiveData.isEmail()) {
								showConfirmDialog(LocaleController.getString("NoEmailGuide", R.string.NoEmailGuide), LocaleController.getString("Set", R.string.Set), new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										Bundle bundle = new Bundle();
										bundle.putInt("type", 2);
										bundle.putBoolean("isfromsend", true);
										presentFragment(new PayPasswordFragment(bundle), true);
									}
								}, LocaleController.getString("Cancel", R.string.Cancel), new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										finishFragment();
									}
								});
								return;
							}
							loadCoinList();

						} else {
							if (results == null) {
								return;
							}
							if (results[0] instanceof Integer) {
								loadCoinList();
								return;
							}
							// A string result is shown as the server message; any other result
							// shows the internet error. Both leave on OK.
							String error = results[0] instanceof String ? (String) results[0]
									: LocaleController.getString("InternetError", R.string.InternetError);
							AlertDialog.Builder builder = new AlertDialog.Builder(getParentActivity());
							builder.setTitle(LocaleController.getString("AppName", R.string.AppName));
							builder.setMessage(error);
							builder.setPositiveButton(LocaleController.getString("OK", R.string.OK), new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									finishFragment();
								}
							});

							AlertDialog alert = builder.create();
							alert.setCanceledOnTouchOutside(false);
							alert.show();

						}

						FileLog.debug("rpmLog_v2---" + "rpmArgs: " + exclusiveData);
					}

				});

			}
		});
	}

	/**
	 * Index 0 is the amount row and any other index the count row. High uses the button colour to
	 * flag the row a prompt refers to.
	 */
	private void setHighlight(int index, boolean high) {

		if (high) {
			if (index == 0) {
				totalMoneyText.setTextColor(Theme.getColor("key_chat_potato_rpm_button_default_color"));
				moneyField.setTextColor(Theme.getColor("key_chat_potato_rpm_button_default_color"));
			} else {
				countLabel.setTextColor(Theme.getColor("key_chat_potato_rpm_button_default_color"));
				countUnitText.setTextColor(Theme.getColor("key_chat_potato_rpm_button_default_color"));
				countField.setTextColor(Theme.getColor("key_chat_potato_rpm_button_default_color"));
			}
		} else {
			if (index == 0) {
				totalMoneyText.setTextColor(Theme.getColor("key_chat_potato_rpm_default_text_color"));
				totalMoneyText.setTextColor(Theme.getColor("key_chat_potato_rpm_default_text_color"));
				moneyField.setTextColor(Theme.getColor("key_chat_potato_rpm_default_text_color"));
			} else {
				countLabel.setTextColor(Theme.getColor("key_chat_potato_rpm_default_text_color"));
				countUnitText.setTextColor(Theme.getColor("key_chat_potato_rpm_default_text_color"));
				countField.setTextColor(Theme.getColor("key_chat_potato_rpm_default_text_color"));
			}
		}

	}

	/**
	 * The note hint follows the theme, whose default message fills an empty note on send.
	 */
	private void refreshThemeText() {
		themeText.setText(theme.getName());
		aboutField.setHint(theme.getDefaultMessage());
	}

	/**
	 * Shown after a low-balance reply: "TATO" (any case) opens BuyCoinActivity, and other coins
	 * open their detail page.
	 */
	private void onPayConfirmed() {
		paymentDialog.dismiss();
		if ("TATO".equals(pendingSendData.getSymbol().toUpperCase())) {
			openTatoWallet();
		} else {
			openPayPage();
		}
	}

	/**
	 * Sends "TATO" as coinType to the buy screen.
	 */
	private void openTatoWallet() {
		BaseFragment fragment = new BuyCoinActivity();
		Bundle bundle = new Bundle();
		bundle.putString("coinType", "TATO");
		fragment.setArguments(bundle);
		presentFragment(fragment);
	}

	/**
	 * "CNY" sends the amount in cents to the confirm screen, e.g. "12.34" × 100 = 1234; longValue
	 * drops anything past two places. Other coins request a pay config, and the reply arrives as
	 * getPayConfig.
	 */
	private void submitRedPacket() {
		// value is the formatted total from countMoneyText, not the field text, so for type 2 it
		// is amount × count. formatAmount's output must parse as a BigDecimal.
		String value = countMoneyText.getText().toString();
		String sender = getUserConfig().getCurrentUser().first_name;
		if (currentCoin.equals("CNY")) {

			getRpmController().setCurrentCurrency(currentCoin);

			BigDecimal bigDecimal = new BigDecimal(value);
			BigDecimal unitRate = new BigDecimal("100");
			long amount = bigDecimal.multiply(unitRate).longValue(); // 金额 分

			getCNYRedPacketController().setCurrentCurrency(currentCoin);

			// Private chats and type 4 always send one packet.
			int packetNum = 1;
			if (isChat && packetType != 4) {
				try {
					packetNum = Integer.parseInt(countField.getText().toString());
				} catch (Exception e) {
					e.printStackTrace();
					AndroidUtilities.showToast(LocaleController.getString("RedpacketCountError", R.string.RedpacketCountError));
					return;
				}
			}
			// An empty or blank note falls back to the theme's default message.
			String about;
			if (TextUtils.isEmpty(aboutField.getText())) {
				about = theme.getDefaultMessage();
			} else {
				if (TextUtils.isEmpty(aboutField.getText().toString().trim())) {
					about = theme.getDefaultMessage();
				} else {
					about = aboutField.getText().toString();
				}
			}
			// The CNY request carries the amount in cents and goes to the confirm screen together
			// with exclusiveData; this screen does not send it.
			RpmNotificationInfo.SendCNYRedPacketJsonData_ sendRpmRequestData = new RpmNotificationInfo.SendCNYRedPacketJsonData_(about, chatId, chatType, amount, packetNum, packetType, currentCoin, sender, theme.getCode());

			Bundle bundle = new Bundle();
			bundle.putSerializable("sendData", sendRpmRequestData);
			bundle.putSerializable("getData", exclusiveData);

			BaseFragment fragment = new CNYRepackedConfirmActivity();
			fragment.setArguments(bundle);
			presentFragment(fragment);
		} else {
			getRpmController().setCurrentCurrency(currentCoin);
			int packetNum = 1;
			if (isChat && packetType != 4) {
				try {
					packetNum = Integer.parseInt(countField.getText().toString());
				} catch (Exception e) {
					e.printStackTrace();
					AndroidUtilities.showToast(LocaleController.getString("RedpacketCountError", R.string.RedpacketCountError));
					return;
				}
			}
			// Here an empty note takes the theme default, while a whitespace-only note takes the
			// RpmAboutHint string.
			String about;
			if (TextUtils.isEmpty(aboutField.getText())) {
				about = theme.getDefaultMessage();
			} else {
				if (TextUtils.isEmpty(aboutField.getText().toString().trim())) {
					about = LocaleController.getString("RpmAboutHint", R.string.RpmAboutHint);
				} else {
					about = aboutField.getText().toString();
				}
			}
			// Password, token, nonce, sign and pay type are filled in later by submitPayment; the
			// first argument starts empty.
			pendingSendData = new SendRpmRequest("", about, chatId, chatType, value, packetNum, packetType, currentCoin, sender, theme.getCode(), exclusiveUserId);
			getRpmController().requestByCurrency(currentCoin, value);
			// Must be set so the getPayConfig broadcast this request triggers is accepted by
			// didReceivedNotification.
			sending = true;
			loadingView.show();
		}

	}

	/**
	 * Converts the formatted coin amount to USD for legalText.
	 */
	private void updateLegalValue(String value) {

		if (unitRate == null) {
			return;
		}

		String str = getRpmController().convertAmount("USD", currentCoin, value);
		legalText.setText(String.format(LocaleController.getString("", R.string.LegalValue), str));
	}

	private boolean fingerprintChanged = false;

	/**
	 * Hashes the typed password with Utilities.passwordHash, then takes SHA-256 over that hash
	 * followed by the bytes of "PCPAY". It encrypts the result with AES, using the first 16 bytes
	 * of the shared secret as key and the last 16 as IV; a 32-byte secret gives non-overlapping
	 * halves. The hex ciphertext goes to submitPayment as the password.
	 */
	private void deriveSharedKey() {
		byte[] passwordSha256 = Utilities.passwordHash(paymentDialog.getPasswordText().getBytes());
		try {
			MessageDigest md = MessageDigest.getInstance("SHA-256");
			md.update(passwordSha256);
			passwordSha256 = md.digest("PCPAY".getBytes());
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			FileLog.error("RPM-> SHA256 error");
			postInternalError();
		}

		byte[] ecPriKey = new byte[16];
		byte[] ecIv = new byte[16];

		System.arraycopy(sharedKey, 0, ecPriKey, 0, 16);
		System.arraycopy(sharedKey, sharedKey.length - 16, ecIv, 0, 16);
		byte[] encrypted = Utilities.aesEncrypt(passwordSha256, ecPriKey, ecIv);
		String pswCipher = Utilities.bytesToHex(encrypted);
		submitPayment(pswCipher);
	}

	/**
	 * Every change ends in applyCurrency, which clears the amount and count. Types 2 and 3 also
	 * drop the picked user, so switching away from type 4 forgets the target.
	 */
	private void setPacketType(int packetType) {

		this.packetType = packetType;
		// 2 common, 3 lucky, 4 exclusive
		switch (packetType) {
			case 1:
				break;
			case 2:
				typeText.setText(LocaleController.getString("CurrentCommonType", R.string.CurrentCommonType));
				totalMoneyText.setText(LocaleController.getString("RpmSingleValue", R.string.RpmSingleValue));
				exclusiveLayout.setVisibility(View.GONE);
				countLayout.setVisibility(View.VISIBLE);
				groupCountText.setVisibility(View.VISIBLE);
				resetAvatar();
				break;
			case 3:
				typeText.setText(LocaleController.getString("CurrentLuckyType", R.string.CurrentLuckyType));
				totalMoneyText.setText(LocaleController.getString("RpmTotalValue", R.string.RpmTotalValue));
				exclusiveLayout.setVisibility(View.GONE);
				countLayout.setVisibility(View.VISIBLE);
				groupCountText.setVisibility(View.VISIBLE);
				resetAvatar();
				break;
			case 4:
				typeText.setText(LocaleController.getString("CurrentExclusiveType", R.string.CurrentExclusiveType));
				totalMoneyText.setText(LocaleController.getString("RpmExclusiveValue", R.string.RpmExclusiveValue));
				exclusiveLayout.setVisibility(View.VISIBLE);
				countLayout.setVisibility(View.GONE);
				groupCountText.setVisibility(View.GONE);
				break;
		}

		setHighlight(0, false);
		applyCurrency(currentCoin);
	}

	/**
	 * Logs the send time, then maps the status. Limit errors keep the screen open, password errors
	 * offer retry or recovery, -1 offers a recharge, 0 finishes, and other codes or non-status
	 * results show an error that exits.
	 */
	private void handleSendResult(Object[] result) {
		LogStatistic.redPacketSendLog(startTime, System.currentTimeMillis());
		if (result != null && result.length > 0 && result[0] != null) {

			if (result[0] instanceof RedPacketResultJson) {
				RedPacketResultJson resultData = (RedPacketResultJson) result[0];
				// 返回code:
				switch (resultData.getStatus()) {
					case -9:
						showAlertDialog(LocaleController.getString("AccountBeLocked", R.string.AccountBeLocked), LocaleController.getString("OK", R.string.OK), createExitOnDismiss());
						break;
					case -7:
						showAlertDialog(LocaleController.getString("RedpacketCountError", R.string.RedpacketCountError), LocaleController.getString("OK", R.string.OK), createCloseOnDismiss());
						break;
					case -4:
						showAlertDialog(LocaleController.getString("OverAmountUpperLimit", R.string.OverAmountUpperLimit), LocaleController.getString("OK", R.string.OK), createCloseOnDismiss());
						break;
					case -6:
						showAlertDialog(LocaleController.getString("OverSingleLowerLimit", R.string.OverSingleLowerLimit), LocaleController.getString("OK", R.string.OK), createCloseOnDismiss());
						break;
					case -5:
						showAlertDialog(LocaleController.getString("OverDayUpperLimit", R.string.OverDayUpperLimit), LocaleController.getString("OK", R.string.OK), createCloseOnDismiss());
						break;
					// 密码错误
					case -2:
						// errortimes above 0 means tries remain and shows that count. At 0 the
						// freeze message uses the fixed 5 with the freeze time.
						if (resultData.getErrortimes() > 0) {
							showConfirmDialog(String.format(LocaleController.getString("PayPasswordError", R.string.PayPasswordError), resultData.getErrortimes()), LocaleController.getString("ForgotPassword", R.string.ForgotPassword), (di, which) -> onForgotPasswordClicked(di, which), LocaleController.getString("Retry", R.string.Retry), (di, which) -> onRetryClicked(di, which));
						} else {
							showConfirmDialog(String.format(LocaleController.getString("CantEnterPasswordHint", R.string.CantEnterPasswordHint), 5, resultData.getFreezeTime()), LocaleController.getString("RetryLater", R.string.RetryLater), (di, which) -> onRetryLaterClicked(di, which), LocaleController.getString("ForgotPassword", R.string.ForgotPassword), (di, which) -> onForgotLaterClicked(di, which));
						}
						break;
					case -8:
						showConfirmDialog(String.format(LocaleController.getString("CantEnterPasswordHint", R.string.CantEnterPasswordHint), resultData.getErrortimes(), resultData.getFreezeTime()), LocaleController.getString("RetryLater", R.string.RetryLater), (di, which) -> onRetryCancel(di, which), LocaleController.getString("ForgotPassword", R.string.ForgotPassword), (di, which) -> onForgotClicked(di, which));
						break;
					// On a password payment where onChange reported first fingerprint use,
					// biometric data is uploaded with the typed password and the fingerprint
					// token, and only on API 23 or higher. The flag is cleared first so the upload
					// happens once.
					case 0: // 支付成功
						if (closeCallback != null) {
							closeCallback.onClose();
						}
						if (payType.equals(pwdPayType)) {
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
								if (fingerprintChanged) {
									fingerprintChanged = false;
									getWalletRequestManager().updateBiologicalData(paymentDialog.getPasswordText(), getFingerPayToken());
								}
							}
						}
						getMainConfig().setLatestWalletPayType(payType);
						paymentDialog.dismiss();

						finishFragment();
						break;
					default:
						showAlertDialog(LocaleController.getString("RedpacketSendFailed", R.string.RedpacketInvalid), LocaleController.getString("OK", R.string.OK), createExitOnDismiss());
						break;
					case -1:
						showConfirmDialog(LocaleController.getString("BalanceLow", R.string.BalanceLow),
							LocaleController.getString("Recharge", R.string.Recharge), (di, which) -> onRechargeClicked(di, which), LocaleController.getString("Cancel", R.string.Cancel), (di, which) -> onCancelRecharge(di, which));
						break;
					case -100:
						showAlertDialog(LocaleController.getString("InternalError", R.string.InternalError), LocaleController.getString("OK", R.string.OK), createExitOnDismiss());
						break;
				}
				return;
			} else if (result[0] instanceof String) {
				showAlertDialog(String.valueOf(result[0]), createExitOnDismiss());
				return;
			}
		}
		showAlertDialog(LocaleController.getString("RedpacketSendFailed", R.string.RedpacketInvalid), LocaleController.getString("OK", R.string.OK), createExitOnDismiss());

	}

	/**
	 * Opens the asset page of the coin in the pending request.
	 */
	private void openPayPage() {
		Bundle bundle = new Bundle();
		bundle.putString("coinType", pendingSendData.getSymbol());

		BaseFragment fragment = new AssetDetailActivity();
		fragment.setArguments(bundle);
		presentFragment(fragment);
	}

	/**
	 * Chat type 1 uses the positive id as the peer and any other type the negative id. The legacy
	 * token goes on as rpmtoken, then the way matching payType fills either password, nonce and
	 * token, or token, nonce and sign. The nonce is narrowed to int. The reply returns through
	 * postSendResult.
	 */
	private void submitPayment(String paypassword) {
		TLRPC.InputPeer inputPeer = null;
		if (pendingSendData.getChatType() == 1) {
			inputPeer = getMessagesController().getInputPeer(pendingSendData.getChatId());
		} else {
			inputPeer = getMessagesController().getInputPeer(-pendingSendData.getChatId());
		}

		pendingSendData.setRpmtoken(groupData.getToken());
		pendingSendData.setPayType(payType);
		for (PayConfigRes.PayWay payway : payWay.getPayway_get()) {
			if (payType.equals(pwdPayType) && payway.getType().equals(pwdPayType)) {
				pendingSendData.setPassword(paypassword);
				pendingSendData.setNonce((int) payway.getNonce());
				pendingSendData.setToken(payway.getToken());
			} else if (payType.equals(fingerPayType) && payway.getType().equals(fingerPayType)) {
				pendingSendData.setToken(payway.getToken());
				pendingSendData.setNonce((int) payway.getNonce());
				// Signing comes after the token and nonce are set, so the signature covers them.
				String signResult = signPayload();
				pendingSendData.setSign(signResult);
			}
		}
		getRpmController().sendRpm(inputPeer, pendingSendData, results -> postSendResult(results));
	}

	/**
	 * Clears the exclusive target; 0 marks that no user is picked.
	 */
	private void resetAvatar() {
		avatarImage.setImageDrawable(null);
		exclusiveUserName.setText("");
		exclusiveUserId = 0;
	}

	public void setCloseCallback(CloseCallback delegate) {
		closeCallback = delegate;
	}

	/**
	 * Locks portrait until onFragmentDestroy. Views come before listeners and the data load,
	 * because loadCoinList and applyCurrency write to the views; startTime marks the start of the
	 * send timing.
	 */
	@SuppressLint("SourceLockedOrientationActivity")
	@Override
	public View onCreateView(Context context) {
		this.context = context;
		getParentActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setupActionBar();
		buildView(context);
		setupListeners();

		if (rpmEnabled) {
			loadLegacyPayInfo();
		} else {
			loadPayInfoV2();
		}

		startTime = System.currentTimeMillis();

		return fragmentView;
	}

	/**
	 * Reads the arguments before the preferences, because readRpmPrefs uses chatType and
	 * loadPayInfo uses isChat and chatId. Each observer added here is removed in
	 * onFragmentDestroy.
	 */
	@Override
	public boolean onFragmentCreate() {
		super.onFragmentCreate();
		if (arguments != null) {
			isChat = arguments.getBoolean("isChat", false);
			canPrivateChat = arguments.getBoolean("canPrivateChat", false);
			groupCount = arguments.getInt("count", 0);
			chatType = arguments.getInt("chatType", 0);
			chatId = arguments.getInt("id", 0);
			groupData = (GetRpmResultJsonData) arguments.getSerializable("data");
		}

		prefs = getMessagesController().getMainSettings();
		readRpmPrefs();

		loadTheme();
		loadPayInfo();
		getNotificationCenter().addObserver(this, NotificationCenter.didUpdateConnectionState);
		getNotificationCenter().addObserver(this, NotificationCenter.rpmArgsUpdated);
		getNotificationCenter().addObserver(this, NotificationCenter.getPayConfig);
		return true;
	}

	/**
	 * Removes the same three observers, cancels any pending controller request and gives
	 * orientation control back to the activity.
	 */
	@Override
	public void onFragmentDestroy() {
		super.onFragmentDestroy();
		getNotificationCenter().removeObserver(this, NotificationCenter.didUpdateConnectionState);
		getNotificationCenter().removeObserver(this, NotificationCenter.rpmArgsUpdated);
		getNotificationCenter().removeObserver(this, NotificationCenter.getPayConfig);
		getRpmController().cancelRequest();
		getParentActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
	}

	/**
	 * Prepares the fingerprint reader on API 23 or higher each time the screen returns.
	 */
	@Override
	public void onResume() {
		super.onResume();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			paymentDialog.prepareFingerprint();
		}
	}

	/**
	 * Connection state 2 cancels pending requests and shows an error that exits. rpmArgsUpdated
	 * reloads the legacy config. A pay config is used only while sending is true; it is stored in
	 * payWay before the pay dialog opens.
	 */
	@Override
	public void didReceivedNotification(int id, int account, Object... args) {
		if (id == NotificationCenter.didUpdateConnectionState) {
			int state = getConnectionsManager().getConnectionState();
			if (state == 2) {
				getRpmController().cancelRequest();
				AndroidUtilities.runOnUIThread(() -> showInternetError());
			}
		} else if (id == NotificationCenter.rpmArgsUpdated) {
			loadLegacyPayInfo();
		} else if (id == NotificationCenter.getPayConfig) {
			if (sending) {
				loadingView.hide();
				sending = false;
				payWay = (PayConfigRes) args[0];
				showPayDialog(pendingSendData);
			}
		}
	}

	/**
	 * The short delay lets the opening transition begin before the keyboard is shown.
	 */
	@Override
	protected void onTransitionAnimationStart(boolean isOpen, boolean backward) {
		super.onTransitionAnimationStart(isOpen, backward);
		AndroidUtilities.runOnUIThreadDelayed(() -> focusMoneyField(), 50L);
	}

	/**
	 * Set in onCreateView and used when building the coin picker and the type picker.
	 */
	private Context context;
	/**
	 * Passed to the member picker as its info when an exclusive packet's target is chosen.
	 */
	private TLRPC.ChatFull chatInfo;

	public void setChatInfo(TLRPC.ChatFull info) {
		this.chatInfo = info;
		FileLog.debug("GroupMembers info = " + chatInfo);
	}
}
