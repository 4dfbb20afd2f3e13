/*
 * Runs the final confirmation step for sending a red packet: it shows the receiver, the amount
 * with its USD estimate and the paying coin, then takes a six-digit payment password. When the
 * sixth digit is entered, it checks the connection and generates a fresh EC key pair. It swaps
 * public keys with the server through RedpacketController and derives a shared secret by ECDH.
 * That secret is the AES key and IV for the hashed password, which is sent with the packet
 * request. The fields keyPair, shareKey and sending carry state between these asynchronous steps.
 * A connection-state observer aborts an in-flight send, and each server result code is mapped to a
 * dialog that closes one or two fragments.
 */
package org.welnovel.ui.redpacket;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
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

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.FileLog;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.MessagesController;
import org.welnovel.messenger.NotificationCenter;
import org.welnovel.messenger.R;
import org.welnovel.messenger.RedpacketController;
import org.welnovel.messenger.UserObject;
import org.welnovel.messenger.Utilities;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import org.welnovel.tgnet.ConnectionsManager;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.ActionBar.ActionBar;
import org.welnovel.ui.ActionBar.BaseFragment;
import org.welnovel.ui.ActionBar.BottomSheet;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.components.Callback;
import org.welnovel.ui.components.GeneralCheckBox;
import org.welnovel.ui.components.LayoutHelper;
import org.welnovel.ui.components.RecyclerListView;
import org.welnovel.ui.VirtualCurrencyActivity;
import org.welnovel.ui.moment.HttpUrlUtils;
import org.welnovel.ui.myviews.LoadingView;
import org.welnovel.ui.myviews.PasswordView;
import org.welnovel.ui.ptactivities.RedRpmActivity;
import org.welnovel.ui.redpacket.jsondata.CurrencyBalanceJsonData;
import org.welnovel.ui.redpacket.jsondata.PublicKeyRequestJsonData;
import org.welnovel.ui.redpacket.jsondata.ExchangePublicKeyResultJsonData;
import org.welnovel.ui.redpacket.jsondata.GetRpmResultJsonData;
import org.welnovel.ui.redpacket.jsondata.SendRpmRequest;
import org.welnovel.ui.redpacket.jsondata.RedPacketJsonData.SendRpmResultJsonData;
import org.spongycastle.jcajce.provider.asymmetric.ec.BCECPublicKey;

public class RedpacketConfirmActivity extends BaseFragment implements NotificationCenter.NotificationCenterDelegate {

	/**
	 * Holds the bottom sheet whose content (a title, the coin list and the recharge hint) is
	 * assembled in createView.
	 */
	private BottomSheet.Builder bottomSheet;

	/**
	 * One row of the coin list: a coin label with its balance, a rate line and USD value below it,
	 * and a check box on the right that is visible only for the selected coin.
	 */
	private class ChangeLabel extends FrameLayout {

		private final View topDivider;
		private final View middleDivider;
		private final View bottomDivider;
		private final LinearLayout leftLayout;
		private final CoinLabel coinLabel;
		private final TextView rateTV;
		private final TextView legalAmountTV;
		private final GeneralCheckBox cb;

		/**
		 * When needBottomDivider is true, a bottom divider is added and the content gets a 1 dp
		 * bottom margin so the divider is not covered; the adapter passes true only for the last
		 * row.
		 */
		public ChangeLabel(@NonNull Context context, boolean needBottomDivider) {
			super(context);
			this.topDivider = new View(context);
			this.topDivider.setBackgroundColor(Theme.getColor("key_global_dark_divider"));
			this.middleDivider = new View(context);
			this.middleDivider.setBackgroundColor(Theme.getColor("key_global_dark_divider"));
			this.bottomDivider = new View(context);
			this.bottomDivider.setBackgroundColor(Theme.getColor("key_global_dark_divider"));

			addView(topDivider, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, 1, Gravity.TOP));

			leftLayout = new LinearLayout(context);
			leftLayout.setOrientation(LinearLayout.VERTICAL);
			// The 1 dp top margin keeps topDivider visible, and the 40 dp right margin leaves room
			// for the check box (22 dp wide plus its 20 dp right margin).
			addView(leftLayout, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.LEFT, 0, 1, 40, needBottomDivider ? 1 : 0));
			if (needBottomDivider)
				addView(bottomDivider, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, 1, Gravity.BOTTOM));

			coinLabel = new CoinLabel(context, true, false);
			coinLabel.setBackground(null);
			leftLayout.addView(coinLabel);
			leftLayout.addView(middleDivider, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, 1, Gravity.TOP, 20, 0, 20, 0));
			FrameLayout fl = new FrameLayout(context);
			int pd = AndroidUtilities.dp(20);
			fl.setPadding(pd, 0, pd, 0);
			leftLayout.addView(fl, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, 40));
			rateTV = new TextView(context);
			rateTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
			rateTV.setTextColor(Theme.getColor("key_global_hint_label_text_color"));
			// The color filter is set on a drawable held by Theme, so the tint applies wherever
			// that same drawable object is shown.
			Theme.redpacket_trend_icon.setColorFilter(Theme.getColor("key_redpacket_coin_trend_color"), PorterDuff.Mode.MULTIPLY);
			rateTV.setCompoundDrawables(null, null, Theme.redpacket_trend_icon, null);
			fl.addView(rateTV, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER_VERTICAL | Gravity.LEFT));

			legalAmountTV = new TextView(context);
			legalAmountTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
			legalAmountTV.setTextColor(Theme.getColor("key_global_general_text_color"));
			fl.addView(legalAmountTV, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER_VERTICAL | Gravity.RIGHT));

			cb = new GeneralCheckBox(context);
			// The check box starts hidden; setChecked makes it visible only for the selected row.
			cb.setVisibility(GONE);
			addView(cb, LayoutHelper.createFrame(22, 22, Gravity.CENTER_VERTICAL | Gravity.RIGHT, 0, 0, 20, 0));
		}

		/**
		 * Fills the row from a coin symbol and a raw balance: the coin label shows the balance
		 * formatted by RedpacketController, rateTV shows the coin's USD rate as "$<rate>/<coin>",
		 * and legalAmountTV shows the balance converted to USD followed by " USD".
		 */
		public void setData(String coin, String balance) {
			coinLabel.setData(coin, RedpacketController.getInstance().formatAmount(coin, balance));
			rateTV.setText("$" + RedpacketController.getInstance().getRate(coin, "USD") + "/" + coin);
			legalAmountTV.setText(RedpacketController.getInstance().digitalToLegal("USD", coin, balance) + " USD");
		}

		/**
		 * Animates the check box to the new state, shows it only when checked, and gives checked
		 * rows a background color while unchecked rows have none.
		 */
		public void setChecked(boolean checked) {
			cb.setChecked(checked, true);
			cb.setVisibility(checked ? VISIBLE : GONE);
			if (checked){
				setBackgroundColor(Theme.getColor("key_redpacket_coin_list_unselect_bg_color"));
			}else{
				setBackground(null);
			}
		}
	}

	/**
	 * A horizontal row of coin icon, coin name, an optional wallet icon, the balance text and an
	 * optional right arrow; the two flags are fixed at construction and decide which optional
	 * views init creates.
	 */
	private class CoinLabel extends LinearLayout {
		private ImageView coinIcon;
		private TextView coinName;
		private ImageView balanceIcon;
		private TextView balance;
		private boolean needBalanceIcon;
		private boolean needArrow;
		private ImageView ivRight;

		public CoinLabel(@NonNull Context context, boolean needBalanceIcon, boolean needArrow) {
			super(context);
			this.needArrow = needArrow;
			this.needBalanceIcon = needBalanceIcon;
			init(context);
		}

		/**
		 * Height is forced to exactly 44 dp whatever the parent offers; the width spec is passed
		 * through unchanged.
		 */
		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(44), MeasureSpec.EXACTLY));
		}

		/**
		 * The order of the addView calls sets the left-to-right order, and coinName's zero width
		 * with weight 1 takes the free space so the balance is pushed to the right edge.
		 */
		private void init(Context ctx) {
			setOrientation(HORIZONTAL);
			setGravity(Gravity.CENTER_VERTICAL);
			int pd = AndroidUtilities.dp(20);
			setPadding(pd, 0, pd, 0);
			setBackgroundColor(Theme.getColor("key_global_item_bg"));

			coinIcon = new ImageView(ctx);
			coinName = new TextView(ctx);
			coinName.setTextColor(Theme.getColor("key_global_general_text_color"));
			coinName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);

			if (needBalanceIcon) {
				balanceIcon = new ImageView(ctx);
				balanceIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
				// As with the trend icon, this tints a drawable held by Theme rather than a
				// private copy.
				Theme.redpacket_change_icon_money.setColorFilter(Theme.getColor("key_global_hint_text_color"), PorterDuff.Mode.MULTIPLY);
				balanceIcon.setImageDrawable(Theme.redpacket_change_icon_money);
			}
			balance = new TextView(ctx);
			balance.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
			// A hint color is set because setData(String) puts the balance into the hint, not the
			// text, so it appears in this color while the text is empty.
			balance.setHintTextColor(Theme.getColor("key_redpacket_coin_label_balance_color"));
			balance.setTextColor(Theme.getColor("key_global_general_text_color"));

			if (needArrow) {
				ivRight = new ImageView(ctx);
				ivRight.setImageResource(R.drawable.icon_arrow_right);
			}

			addView(coinIcon, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT));
			addView(coinName, LayoutHelper.createLinear(0, LayoutHelper.WRAP_CONTENT, 1f, 5, 0, 0, 0));
			if (needBalanceIcon)
				addView(balanceIcon, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER_VERTICAL, 0, 0, 10, 0));
			addView(balance, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT));
			if (needArrow) addView(ivRight, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT));
		}

		/**
		 * Builds the name as "<coin name>（<symbol>）" with full-width parentheses and reads the
		 * balance from RedpacketController.currencyMap. If the symbol is missing from the map, the
		 * balance part is empty, giving for example "Balance:  BTC". The result goes into the
		 * hint, and a null coin leaves the row unchanged.
		 */
		public void setData(String coin) {
			if (coin != null) {
				StringBuilder coinName = new StringBuilder();
				Drawable icon = RedpacketController.getCoinIcon(coin);
				coinName.append(RedpacketController.getCoinName(coin));
				coinName.append("（");
				coinName.append(coin);
				coinName.append("）");
				String balance = "";
				CurrencyBalanceJsonData currency = RedpacketController.currencyMap.get(coin);
				if (currency != null)
					balance = RedpacketController.getInstance().formatStringValue(currency.getBalance());

				setIconTextHint(icon, coinName.toString(), LocaleController.getString("Balance", R.string.Balance) + ": " + balance + " " + coin);
			}
		}

		/**
		 * Shows "<balance> <coin>" as real text; for balance "0.5" and coin "ETH" the text is "0.5
		 * ETH". The balance must not be null, because new StringBuilder(null) throws a
		 * NullPointerException.
		 */
		public void setData(String coin, String balance) {
			StringBuilder balanceText = new StringBuilder(balance);
			balanceText.append(" ");
			balanceText.append(coin);
			setView(RedpacketController.getCoinIcon(coin), "" + RedpacketController.getCoinName(coin), balanceText.toString());
		}

		/**
		 * Sets the balance as text, which hides any hint previously set by setIconTextHint.
		 */
		private void setView(Drawable icon, String name, String balanceText) {
			coinIcon.setImageDrawable(icon);
			coinName.setText(name);
			balance.setText(balanceText);
		}

		/**
		 * Sets the balance only as a hint, so it shows only while the balance text is empty.
		 */
		private void setIconTextHint(Drawable icon, String name, String balanceText) {
			coinIcon.setImageDrawable(icon);
			coinName.setText(name);
			balance.setHint(balanceText);
		}
	}

	private TextView tvReceiver;
	private TextView moneyTV;
	private LoadingView loadingView;
	private PasswordView passwordView;
	private CoinLabel coinLabel;
	/**
	 * Server configuration passed in as "getData": it holds the result code checked in onResume,
	 * the token sent with the packet, and the currency list shown by CoinAdapter.
	 */
	private GetRpmResultJsonData rpmConfig;
	/**
	 * Request passed in as "sendData" that describes the packet (chat, amount, symbol); sendRp
	 * adds the password and token to it before sending.
	 */
	private SendRpmRequest sendRpmJsonData;
	/**
	 * The screen removed from the back stack by returnToChatActivity when a wallet web page is
	 * opened.
	 */
	public RedRpmActivity redRpmActivity;
	/**
	 * Key pair made freshly in each exchangePubKey call; its private key is used for ECDH once the
	 * server's public key arrives.
	 */
	private KeyPair keyPair;
	/**
	 * Shared ECDH secret set in the exchange callback; prepareSending takes the AES key from its
	 * first 16 bytes and the IV from its last 16.
	 */
	private byte[] shareKey = null;
	private RecyclerListView coinListView;
	/**
	 * True from the start of the key exchange until the send result arrives on the UI thread;
	 * didReceivedNotification aborts only while it is set.
	 */
	private boolean sending = false;

	/**
	 * Opening fails (returns false) unless arguments hold both serialized payloads and a non-zero
	 * chat id. The connection observer is registered only on success.
	 */
	@Override
	public boolean onFragmentCreate() {
		if (arguments == null) {
			return false;
		}
		sendRpmJsonData = (SendRpmRequest) arguments.getSerializable("sendData");
		rpmConfig = (GetRpmResultJsonData) arguments.getSerializable("getData");
		if (rpmConfig == null || sendRpmJsonData == null) return false;
		int chatId = sendRpmJsonData.getChatId();
		if (chatId == 0) {
			return false;
		} else {
			NotificationCenter.getInstance().addObserver(this, NotificationCenter.didUpdatedConnectionState);
			return super.onFragmentCreate();
		}
	}

	@Override
	public void onFragmentDestroy() {
		// Removes the connection observer and cancels any outstanding RedpacketController request
		// when the fragment is torn down.
		super.onFragmentDestroy();
		NotificationCenter.getInstance().removeObserver(this, NotificationCenter.didUpdatedConnectionState);
		RedpacketController.getInstance().cancelRequest();
	}

	@Override
	public void onResume() {
		// The keyboard is requested on every resume so the password boxes are ready to type into.
		super.onResume();
		passwordView.showKeyboard();
		// A result code of -1 in the config leads to a dialog asking the user to set a payment
		// password; Cancel closes this fragment and the one beneath it.
		if (rpmConfig.getResultCode() == -1) {
			showAlertDialog(LocaleController.getString("NoPasswordGuide", R.string.NoPasswordGuide), LocaleController.getString("Set", R.string.Set), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					Bundle bundle = new Bundle();
					String url = HttpUrlUtils.WALLET_INIT_PWD_URL;
					bundle.putString("url", url);
					// The wallet page fragment is opened only on API 19 and above; older versions
					// get an update notice whose dismissal closes two fragments.
					if (Build.VERSION.SDK_INT >= 19) {
						VirtualCurrencyActivity fragment = new VirtualCurrencyActivity(bundle);
						presentFragment(fragment, true);
						returnToChatActivity();
					} else {
						showAlertDialog(LocaleController.getString("VersionUpdate", R.string.VersionUpdate), close2FragmentListener());
					}
				}
			}, LocaleController.getString("Cancel", R.string.Cancel), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					closeLastNFragment(2);
				}
			});
		}
	}

	/**
	 * Removes the previous red packet screen from the stack when one was set, so leaving the
	 * wallet page does not return to it.
	 */
	private void returnToChatActivity() {
		if (redRpmActivity != null)
			redRpmActivity.removeSelfFromStack();
	}

	/**
	 * Builds a scrolling column: receiver line, amount block, "payment way" caption, selected coin
	 * label and six password boxes. A loading overlay sits on top of it, and the bottom sheet
	 * content is built here too. The three fill calls at the end run only after every view they
	 * write to exists.
	 */
	@Override
	public View createView(Context context) {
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

		FrameLayout rootView = new FrameLayout(context);
		rootView.setBackgroundColor(Theme.getColor("key_global_divider"));
		fragmentView = rootView;
		ScrollView scrollView = new ScrollView(context);
		scrollView.setScrollBarSize(0);
		rootView.addView(scrollView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));
		LinearLayout ll = new LinearLayout(context);
		ll.setOrientation(LinearLayout.VERTICAL);
		scrollView.addView(ll, new FrameLayout.LayoutParams(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));

		tvReceiver = new TextView(context);
		tvReceiver.setLineSpacing(AndroidUtilities.dp(2), 1.0f);
		tvReceiver.setTextColor(Theme.getColor("key_global_general_text_color"));
		tvReceiver.setGravity(Gravity.CENTER_HORIZONTAL);
		tvReceiver.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
		ll.addView(tvReceiver, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL, 20, 20, 20, 0));
		moneyTV = new TextView(context);
		moneyTV.setLineSpacing(AndroidUtilities.dp(10), 1.0f);
		moneyTV.setGravity(Gravity.CENTER_HORIZONTAL);
		moneyTV.setTextColor(Theme.getColor("key_global_general_text_color"));

		ll.addView(moneyTV, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL, 20, 13, 20, 0));

		TextView hint = new TextView(context);
		hint.setTextColor(Theme.getColor("key_global_hint_label_text_color"));
		hint.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
		hint.setGravity(Gravity.CENTER_VERTICAL);
		hint.setText(LocaleController.getString("PaymentWay", R.string.PaymentWay));
		ll.addView(hint, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, 35, 20, 10, 20, 0));

		// Shows only the coin name and balance hint, without the wallet icon or arrow.
		coinLabel = new CoinLabel(context, false, false);
		ll.addView(coinLabel, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT));

		passwordView = new PasswordView(context);
		passwordView.setBoxCount(6);
		passwordView.init();
		ll.addView(passwordView, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, 0, 25, 0, 0));
		// Entering the sixth digit starts exchangePubKey; the string passed here is not used,
		// since prepareSending reads the password from passwordView again.
		passwordView.setCallback(new PasswordView.Callback() {
			@Override
			public void intpuEnd(String s) {
				exchangePubKey();
			}
		});

		loadingView = new LoadingView(context);
		// Covers the whole screen but stays hidden until exchangePubKey starts a request.
		rootView.addView(loadingView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT, Gravity.CENTER));
		loadingView.setVisibility(View.GONE);

		bottomSheet = new BottomSheet.Builder(context, false);
		LinearLayout bottomContent = new LinearLayout(context);
		bottomContent.setOrientation(LinearLayout.VERTICAL);
		bottomSheet.setCustomView(bottomContent);

		TextView bottomTitle = new TextView(context);
		bottomTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
		bottomTitle.setTextColor(Theme.getColor("key_global_general_text_color"));
		bottomTitle.setGravity(Gravity.CENTER);
		bottomTitle.setText(LocaleController.getString("Change", R.string.Change));
		bottomContent.addView(bottomTitle, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, 44));

		coinListView = new RecyclerListView(context);
		coinListView.setLayoutManager(new LinearLayoutManager(context));
		coinListView.setAdapter(new CoinAdapter());
		// Zero height with weight 1 lets the list take the sheet's remaining height, with a 48 dp
		// bottom margin.
		bottomContent.addView(coinListView, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, 0, 1f, 48));

		String text1 = LocaleController.getString("RechargeHint", R.string.RechargeHint);
		// split[0] is the text before the placeholder; the custom view below measures it to find
		// where the highlighted word begins.
		final String[] split = text1.split("%s");

		// The replacement starts where the placeholder was, so this index is also where the
		// recharge word starts in the formatted text; for example, a placeholder at 12 with a
		// 7-character word gives spans over 12 to 19. The template must contain "%s" for the spans
		// to be placed.
		int index = text1.indexOf("%s");

		final String recharge = LocaleController.getString("RedpacketRecharge", R.string.RedpacketRecharge);
		SpannableStringBuilder ssb = new SpannableStringBuilder(String.format(text1, recharge));
		ssb.setSpan(new ForegroundColorSpan(Theme.getColor("key_share_media_tab_color_2")), index, index + recharge.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		ssb.setSpan(new ClickableSpan() {
			@Override
			public void updateDrawState(@NonNull TextPaint ds) {
				// Removes the default link underline; the highlight comes from the color span and
				// the pill background drawn below.
				ds.setUnderlineText(false);
			}

			@Override
			public void onClick(@NonNull View widget) {
				openRechargePage();
			}
		}, index, index + recharge.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		// Draws a rounded pill behind the recharge word. Its bounds are computed in onMeasure and
		// drawn before super.onDraw, so the text is painted over the pill. The x offset is the
		// width of the text before the placeholder, which lines up with the word when it sits on
		// the first line with left gravity.
		TextView rechargeHint = new AppCompatTextView(context) {
			private Paint bgPaint;
			private float start;
			private float width;
			private float height;
			private float top;

			@Override
			protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
				super.onMeasure(widthMeasureSpec, heightMeasureSpec);
				start = getPaint().measureText(split[0]);
				width = getPaint().measureText(recharge);
				bgPaint = new Paint();
				bgPaint.setAntiAlias(true);
				bgPaint.setColor(Theme.getColor("key_global_light_color"));
				Paint.FontMetrics fm = getPaint().getFontMetrics();
				// The pill spans ascent to descent plus 4 dp, and top is 2 dp above the ascent
				// line, leaving 2 dp of padding on each side. For example, ascent -11 px, descent
				// 3 px and 8 px for 4 dp give a height of 22 px and an end radius of 11 px.
				height = fm.descent - fm.ascent + AndroidUtilities.dp(4);

				top = getBaseline() + fm.ascent - AndroidUtilities.dp(2);
			}

			@Override
			protected void onDraw(Canvas canvas) {
				canvas.drawRoundRect(new RectF(start, top, start + width, top + height), height / 2, height / 2, bgPaint);
				super.onDraw(canvas);
			}
		};

		rechargeHint.setTextColor(Theme.getColor("key_global_hint_label_text_color"));
		rechargeHint.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
		rechargeHint.setText(ssb);
		rechargeHint.setLineSpacing(0, 1.1f);
		rechargeHint.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
		// A zero highlight color hides the tint LinkMovementMethod would paint on tap; the
		// movement method itself is what lets the ClickableSpan receive clicks.
		rechargeHint.setHighlightColor(0);
		rechargeHint.setMovementMethod(new LinkMovementMethod());
		bottomContent.addView(rechargeHint, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, 80, 20, 0, 20, 0));

		// These fill the views from sendRpmJsonData and so must run after the views are created.
		setReceiver();
		setMoney();
		coinLabel.setData(sendRpmJsonData.getSymbol());
		return fragmentView;
	}

	/**
	 * Lists one ChangeLabel per currency in rpmConfig. The last row uses view type 3, which adds
	 * the bottom divider, and all other rows use type 1. When the config or its list is null, the
	 * count is 0.
	 */
	private class CoinAdapter extends RecyclerView.Adapter {

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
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
			int vt = getItemViewType(position);
			switch (vt) {
				case 1:
				case 3:
					ChangeLabel cl = (ChangeLabel) holder.itemView;
					// Rows are indexed by adapter position straight into the currency list, so the
					// list order is the display order.
					CurrencyBalanceJsonData currency = rpmConfig.getCurrencys().get(position);
					if (currency != null)
						cl.setData(currency.getSymbol(), currency.getBalance());

					// A row is checked only when its symbol equals the packet's symbol; with no
					// symbol set, every row is unchecked.
					if (sendRpmJsonData.getSymbol() != null) {
						cl.setChecked(sendRpmJsonData.getSymbol().equals(currency.getSymbol()));
					} else {
						cl.setChecked(false);
					}
					break;
			}
		}

		@Override
		public int getItemCount() {
			return rpmConfig != null && rpmConfig.getCurrencys() != null ? rpmConfig.getCurrencys().size() : 0;
		}

		@Override
		public int getItemViewType(int position) {
			// With 3 currencies, positions 0 and 1 get type 1 and position 2 gets type 3.
			return position == getItemCount() - 1 ? 3 : 1;
		}
	}

	/**
	 * Picks the receiver peer, with chat type 1 using the chat id as is and other types using the
	 * negated id. It puts the encrypted password and the config token into the request and sends
	 * it. The callback is moved onto the UI thread, where it clears sending and the loader before
	 * processSendResult handles the outcome.
	 */
	private void sendRp(final String pw) {
		final TLRPC.InputPeer receiverPeer;
		if (sendRpmJsonData.getChatType() == 1) {
			receiverPeer = getMessagesController().getInputPeer(sendRpmJsonData.getChatId());
		} else {
			receiverPeer = getMessagesController().getInputPeer(-sendRpmJsonData.getChatId());
		}
		sendRpmJsonData.setPassword(pw);
		sendRpmJsonData.setToken(rpmConfig.getToken());
		RedpacketController.getInstance().sendRpm(receiverPeer, sendRpmJsonData, new Callback() {
			@Override
			public void callback(final Object... args) {
				AndroidUtilities.runOnUIThread(new Runnable() {
					@Override
					public void run() {
						sending = false;
						loadingView.setVisibility(View.GONE);
						processSendResult(args);
					}
				});
			}
		});
	}

	/**
	 * Derives the password payload. First it takes SHA-256 of the typed digits, then SHA-256 again
	 * over that digest followed by a fixed ASCII suffix, because update then digest(bytes) hashes
	 * the two in sequence. The 32-byte result is AES-CBC encrypted, hex-encoded and passed to
	 * sendRp.
	 */
	private void prepareSending() {
		byte[] sha256 = Utilities.computeSHA256((passwordView.getInputContent().getBytes()));
		try {
			MessageDigest md = MessageDigest.getInstance("SHA-256");
			md.update(sha256);
			sha256 = md.digest("PCPAY".getBytes());
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			FileLog.e("RPM-> SHA256 error");
			showInternalErrorDialog();
		}

		// With a 48-byte secret, the key is bytes 0 to 15 and the IV is bytes 32 to 47; with
		// exactly 16 bytes, both use the same bytes. The caller's length check of at least 16
		// keeps both copies in bounds.
		byte[] key = new byte[16];
		byte[] iv = new byte[16];
		for (int i = 0; i < 16; i++) {
			key[i] = shareKey[i];
		}
		for (int i = 0; i < 16; i++) {
			iv[i] = shareKey[shareKey.length - 16 + i];
		}

		byte[] pwBytes = Utilities.aesCbcEncrypt(sha256, key, iv);
		String pw = Utilities.bytesToHex(pwBytes);
		sendRp(pw);
	}

	/**
	 * 显示内部错误
	 */
	private void showInternalErrorDialog() {
		AndroidUtilities.runOnUIThread(new Runnable() {
			@Override
			public void run() {
				showAlertDialog(LocaleController.getString("InternalError", R.string.InternalError), close2FragmentListener());
			}
		});
	}

	/**
	 * 交换公钥
	 */
	private void exchangePubKey() {
		// connection state 3: connected
		if (ConnectionsManager.getInstance().getConnectionState() != 3) {
			AndroidUtilities.runOnUIThread(new Runnable() {
				@Override
				public void run() {
					showAlertDialog(LocaleController.getString("InternetError", R.string.InternetError), close2FragmentListener());
				}
			});
			return;
		}

		loadingView.setVisibility(View.VISIBLE);
		sending = true;
		try {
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

		PublicKeyRequestJsonData data = new PublicKeyRequestJsonData();
		// The public point goes out in compressed form, 49 bytes for this curve, which is 98 hex
		// characters.
		data.setPublicKey(Utilities.bytesToHex(((BCECPublicKey) keyPair.getPublic()).getQ().getEncoded(true)));
		RedpacketController.getInstance().exchangePublicKey(data, new Callback() {
			@Override
			public void callback(final Object... args) {
				AndroidUtilities.runOnUIThread(new Runnable() {
					@Override
					public void run() {
						if (args == null || args.length <= 0) {
							showInternalErrorDialog();
							FileLog.e("RPM-> exchange pubkey error");
							return;
						}

						if (args[0] instanceof ExchangePublicKeyResultJsonData) {
							ExchangePublicKeyResultJsonData epkrjd = (ExchangePublicKeyResultJsonData) args[0];
							// Combines our private key with the server's public key to get the
							// secret that prepareSending splits into the AES key and IV.
							shareKey = Utilities.doECDH(keyPair.getPrivate(), epkrjd.getPublicKey());

							// Anything shorter than 16 bytes is rejected here, because
							// prepareSending copies 16 bytes from each end of the secret.
							if (shareKey == null || shareKey.length < 16) {
								showInternalErrorDialog();
								return;
							}
							prepareSending();
						} else if (args[0] instanceof String) {
							// A String result is a message to show as is; dismissing it closes two
							// fragments.
							showAlertDialog(((String) args[0]), close2FragmentListener());
						} else {
							showInternalErrorDialog();
							FileLog.e("RPM-> exchange pubkey error");
						}
					}
				});
			}
		});
	}

	/**
	 * Maps the send outcome to the screen flow. Code 0 closes this fragment and the one beneath
	 * it, and -1 (low balance) offers recharge or closes this fragment. Code -2 is a wrong
	 * password, with retry or lock-out messages, and -4 to -7 are limit or count errors that close
	 * only this fragment. Code -8 is a lock-out with server-provided counts, while -100, unknown
	 * codes, null results and unknown types close two fragments. A String result is shown
	 * verbatim.
	 */
	private void processSendResult(Object[] args) {
		if (args == null || args.length <= 0 || args[0] == null) {
			showAlertDialog(LocaleController.getString("RedpacketSendFailed", R.string.RedpacketInvalid), LocaleController.getString("OK", R.string.OK), close2FragmentListener());
			return;
		}

		if (args[0] instanceof SendRpmResultJsonData) {
			SendRpmResultJsonData result = (SendRpmResultJsonData) args[0];
			switch (result.getResultCode()) {
				case 0:
					closeLastNFragment(2);
					break;
				case -1:
					showAlertDialog(LocaleController.getString("BalanceLow", R.string.BalanceLow), LocaleController.getString("Recharge", R.string.Recharge), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							openRechargePage();
						}
					}, LocaleController.getString("Cancel", R.string.Cancel), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							finishFragment();
						}
					});
					break;
				case -2:
					// A positive errorTimes picks the retry dialog, formatted with that count;
					// Retry clears the boxes so the six digits can be entered again.
					if (result.getErrorTimes() > 0) {
						showAlertDialog(String.format(LocaleController.getString("PayPasswordError", R.string.PayPasswordError), result.getErrorTimes()), LocaleController.getString("Retry", R.string.Retry),
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										passwordView.clear();
										visibleDialog.dismiss();
									}
								}, LocaleController.getString("ForgotPassword", R.string.ForgotPassword), new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										Bundle bundle = new Bundle();
										String url = HttpUrlUtils.WALLET_FORGOT_PWD_URL;
										bundle.putString("url", url);
										if (Build.VERSION.SDK_INT >= 19) {
											VirtualCurrencyActivity fragment = new VirtualCurrencyActivity(bundle);
											presentFragment(fragment, true);
											returnToChatActivity();
										} else {
											showAlertDialog(LocaleController.getString("VersionUpdate", R.string.VersionUpdate), closeSelfListener());
										}
									}
								});
					} else {
						// With errorTimes at zero, the lock-out text is formatted with a fixed 5
						// and the server's freeze time, whereas -8 uses the server's own error
						// count.
						showAlertDialog(String.format(LocaleController.getString("CantEnterPasswordHint", R.string.CantEnterPasswordHint), 5, result.getFreezeTime()), LocaleController.getString("RetryLater", R.string.RetryLater),
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										visibleDialog.dismiss();
									}
								}, LocaleController.getString("ForgotPassword", R.string.ForgotPassword), new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										Bundle bundle = new Bundle();
										String url = HttpUrlUtils.WALLET_FORGOT_PWD_URL;
										bundle.putString("url", url);
										if (Build.VERSION.SDK_INT >= 19) {
											VirtualCurrencyActivity fragment = new VirtualCurrencyActivity(bundle);
											presentFragment(fragment, true);
											returnToChatActivity();
										} else {
											showAlertDialog(LocaleController.getString("VersionUpdate", R.string.VersionUpdate), closeSelfListener());
										}
									}
								});
					}
					break;
				case -4:
					showAlertDialog(LocaleController.getString("OverAmountUpperLimit", R.string.OverAmountUpperLimit), LocaleController.getString("OK", R.string.OK), closeSelfListener());
					break;
				case -6:
					showAlertDialog(LocaleController.getString("OverSingleLowerLimit", R.string.OverSingleLowerLimit), LocaleController.getString("OK", R.string.OK), closeSelfListener());
					break;
				case -5:
					showAlertDialog(LocaleController.getString("OverDayUpperLimit", R.string.OverDayUpperLimit), LocaleController.getString("OK", R.string.OK), closeSelfListener());
					break;
				case -7:
					showAlertDialog(LocaleController.getString("RedpacketCountError", R.string.RedpacketCountError), LocaleController.getString("OK", R.string.OK), closeSelfListener());
					break;
				case -8:
					showAlertDialog(String.format(LocaleController.getString("CantEnterPasswordHint", R.string.CantEnterPasswordHint), result.getErrorTimes(), result.getFreezeTime()), LocaleController.getString("RetryLater", R.string.RetryLater),
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									visibleDialog.dismiss();
								}
							}, LocaleController.getString("ForgotPassword", R.string.ForgotPassword), new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									Bundle bundle = new Bundle();
									String url = HttpUrlUtils.WALLET_FORGOT_PWD_URL;
									bundle.putString("url", url);
									if (Build.VERSION.SDK_INT >= 19) {
										VirtualCurrencyActivity fragment = new VirtualCurrencyActivity(bundle);
										presentFragment(fragment, true);
										returnToChatActivity();
									} else {
										showAlertDialog(LocaleController.getString("VersionUpdate", R.string.VersionUpdate), closeSelfListener());
									}
								}
							});
					break;
				case -100:
					//包數異常
					showAlertDialog(LocaleController.getString("InternalError", R.string.InternalError), LocaleController.getString("OK", R.string.OK), close2FragmentListener());
					break;
				default:
					showAlertDialog(LocaleController.getString("RedpacketSendFailed", R.string.RedpacketInvalid), LocaleController.getString("OK", R.string.OK), close2FragmentListener());
			}
			return;
		} else if (args[0] instanceof String) {
			showAlertDialog(String.valueOf(args[0]), close2FragmentListener());
		} else {
			showAlertDialog(LocaleController.getString("RedpacketSendFailed", R.string.RedpacketInvalid), LocaleController.getString("OK", R.string.OK), close2FragmentListener());
			return;
		}
	}

	/**
	 * Does nothing when the fragment is not attached to a parent layout.
	 */
	private void closeLastNFragment(int n) {
		if (parentLayout != null)
			parentLayout.closeLastNFragment(n);
	}

	/**
	 * Dismissing a dialog with this listener closes this fragment and the one beneath it; it is
	 * used for failures that end the whole send flow.
	 */
	@NonNull
	private DialogInterface.OnDismissListener close2FragmentListener() {
		return new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				if (parentLayout != null) {
					closeLastNFragment(2);
				}
			}
		};
	}

	/**
	 * Closes only this fragment, so the screen beneath it stays open; it is used for limit errors
	 * and update notices.
	 */
	@NonNull
	private DialogInterface.OnDismissListener closeSelfListener() {
		return new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				finishFragment();
			}
		};
	}

	/**
	 * For chat type 1, the receiver is the user's display name plus " (username)" when a username
	 * exists; otherwise it is the chat title. The first occurrence of that text in the formatted
	 * sentence is made bold; for "Ann (ann1)" at index 5, the span covers 5 to 15. If the user or
	 * chat is not cached, the text stays empty.
	 */
	private void setReceiver() {
		StringBuilder receiver = new StringBuilder();
		if (sendRpmJsonData.getChatType() == 1) {
			TLRPC.User user = MessagesController.getInstance().getUser(sendRpmJsonData.getChatId());
			if (user == null) return;
			receiver.append(UserObject.getUserName(user));
			if (!TextUtils.isEmpty(user.username)) {
				receiver.append(" (");
				receiver.append(user.username);
				receiver.append(")");
			}
		} else {
			TLRPC.Chat chat = MessagesController.getInstance().getChat(sendRpmJsonData.getChatId());
			if (chat == null) return;
			receiver.append(chat.title);
		}
		String text = String.format(LocaleController.getString("SendRedpacketTo", R.string.SendRedpacketTo), receiver);
		SpannableStringBuilder ssb = new SpannableStringBuilder(text);
		int start = text.indexOf(receiver.toString());
		ssb.setSpan(new StyleSpan(Typeface.BOLD), start, start + receiver.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		tvReceiver.setText(ssb);
	}

	/**
	 * Builds three sized runs: the amount at 40 dp in bold, then " <symbol>" at 20 dp, then a new
	 * line with "≈ <USD value>USD" at 15 dp. For amount "10" and symbol "BTC", the runs cover 0 to
	 * 2, 2 to 6 and 6 to the end. The sizes are dp converted to pixels because the spans take
	 * pixels.
	 */
	private void setMoney() {
		if (moneyTV != null) {
			SpannableStringBuilder ssb = new SpannableStringBuilder();

			int count = 0;
			ssb.append(sendRpmJsonData.getAmount());
			ssb.setSpan(new AbsoluteSizeSpan(AndroidUtilities.dp(40)), count, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			ssb.setSpan(new StyleSpan(Typeface.BOLD), count, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			count = ssb.length();
			ssb.append(" " + sendRpmJsonData.getSymbol());
			ssb.setSpan(new AbsoluteSizeSpan(AndroidUtilities.dp(20)), count, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			count = ssb.length();
			ssb.append("\n\u2248 ");
			String legal = RedpacketController.getInstance().digitalToLegal("USD", sendRpmJsonData.getSymbol(), sendRpmJsonData.getAmount());
			// A null conversion is replaced by three spaces so the line still lays out.
			if (legal == null) legal = "   ";
			ssb.append(legal);
			ssb.append("USD");
			ssb.setSpan(new AbsoluteSizeSpan(AndroidUtilities.dp(15)), count, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			moneyTV.setText(ssb);
		}
	}

	/**
	 * Sets the screen that returnToChatActivity removes from the stack.
	 */
	public void setRedRpmActivity(RedRpmActivity redRpmActivity) {
		this.redRpmActivity = redRpmActivity;
	}

	/**
	 * Opens the wallet recharge page on API 19 and above and drops the previous red packet screen;
	 * older versions get an update notice that closes only this fragment.
	 */
	private void openRechargePage() {
		Bundle bundle = new Bundle();
		String url = HttpUrlUtils.WALLET_RECHARGE_URL;
		bundle.putString("url", url);
		if (Build.VERSION.SDK_INT >= 19) {
			VirtualCurrencyActivity fragment = new VirtualCurrencyActivity(bundle);
			presentFragment(fragment, true);
			returnToChatActivity();
		} else {
			showAlertDialog(LocaleController.getString("VersionUpdate", R.string.VersionUpdate), closeSelfListener());
		}
	}

	/**
	 * Reacts only while a send is in progress. When the connection state becomes 2, it hides the
	 * loader, cancels the pending request and posts a network error dialog whose dismissal closes
	 * two fragments.
	 */
	@Override
	public void didReceivedNotification(int id, Object... args) {
		if (id == NotificationCenter.didUpdatedConnectionState) {
			int state = ConnectionsManager.getInstance().getConnectionState();
			// connection state 2: waiting for network
			if (state == 2 && sending) {
				loadingView.setVisibility(View.GONE);
				RedpacketController.getInstance().cancelRequest();
				AndroidUtilities.runOnUIThread(new Runnable() {
					@Override
					public void run() {
						showAlertDialog(LocaleController.getString("InternetError", R.string.InternetError), close2FragmentListener());
					}
				});
			}
		}
	}
}
