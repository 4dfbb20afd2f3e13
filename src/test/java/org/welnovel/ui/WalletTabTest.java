package org.welnovel.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Instrumentation;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.google.gson.Gson;
import com.youth.banner.Banner;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import kotlin.Unit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.welnovel.messenger.ApplicationLoader;
import org.welnovel.messenger.BuyMoneyController;
import org.welnovel.messenger.ExchgPubKey;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.MessagesController;
import org.welnovel.messenger.NotificationCenter;
import org.welnovel.messenger.R;
import org.welnovel.messenger.SharedPreferencesUtilities;
import org.welnovel.messenger.UserConfig;
import org.welnovel.messenger.Utilities;
import org.welnovel.messenger.camera.CameraView;
import org.welnovel.messenger.databinding.ActivityAssetDetailBinding;
import org.welnovel.messenger.databinding.ActivityBuyCoinBinding;
import org.welnovel.messenger.databinding.ActivityChargeBinding;
import org.welnovel.messenger.databinding.ActivityConfirmPaymentBuyCoinBinding;
import org.welnovel.messenger.databinding.ActivityMyAssetBinding;
import org.welnovel.messenger.databinding.ActivityTransferBinding;
import org.welnovel.messenger.databinding.ActivityWalletMainBinding;
import org.welnovel.messenger.databinding.ActivityWithdrawBinding;
import org.welnovel.messenger.databinding.CurrencyPickerLayoutBinding;
import org.welnovel.messenger.databinding.NewWalletAssetBinding;
import org.welnovel.tgnet.ConnectionsManager;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.ActionBar.ActionBarLayout;
import org.welnovel.ui.ActionBar.ActionBarMenuItem;
import org.welnovel.ui.ActionBar.BaseFragment;
import org.welnovel.ui.OrderPayActivity;
import org.welnovel.ui.VirtualCurrencyActivity;
import org.welnovel.ui.bottombar.BottomBar;
import org.welnovel.ui.components.BackupImageView;
import org.welnovel.ui.components.WalletPayViewBottom;
import org.welnovel.ui.components.dialog.LoadingDialog;
import org.welnovel.ui.components.RecyclerListView;
import org.welnovel.ui.main.DiscoveryView;
import org.welnovel.ui.myviews.pwlib.PasswordInput;
import org.welnovel.ui.ptactivities.PaymentFragment;
import org.welnovel.ui.ptactivities.PaymentPasswordFragment;
import org.welnovel.ui.ptactivities.QrScanActivity;
import org.welnovel.ui.transfer.ChatTransferActivity;
import org.welnovel.ui.wallet.AddFocusActivity;
import org.welnovel.ui.wallet.AssetDetailActivity;
import org.welnovel.ui.wallet.BuyCoinActivity;
import org.welnovel.ui.wallet.ChargeActivity;
import org.welnovel.ui.wallet.CoinKLineActivity;
import org.welnovel.ui.wallet.ConfirmPaymentBuyCoinActivity;
import org.welnovel.ui.wallet.CreateQrCodeActivity;
import org.welnovel.ui.wallet.FastBuyCoinActivity;
import org.welnovel.ui.wallet.MyAssetActivity;
import org.welnovel.ui.wallet.QuotesActivity;
import org.welnovel.ui.wallet.TransferActivity;
import org.welnovel.ui.wallet.WalletAddressSelectFragment;
import org.welnovel.ui.wallet.WalletPasswordSettingActivity;
import org.welnovel.ui.wallet.WalletSettingActivity;
import org.welnovel.ui.wallet.WithdrawActivity;
import org.welnovel.ui.wallet.adapter.QuotesAdapter;
import org.welnovel.ui.wallet.model.Quote;
import org.welnovel.ui.wallet.model.WalletModelKt;
import org.welnovel.ui.wallet.utils.NetworkUtils;
import org.welnovel.ui.wallet.utils.WalletPush;
import org.welnovel.ui.wallet.viewModel.NewAssetViewModel;
import org.welnovel.ui.walletactivities.BankDetailActivity;
import org.welnovel.ui.walletactivities.BankListActivity;
import org.welnovel.ui.walletactivities.BindBagActivity;
import org.welnovel.ui.walletactivities.ChangePaymentPasswordActivity;
import org.welnovel.ui.walletactivities.CreateQrCodeToReceiveActivity;
import org.welnovel.ui.walletactivities.MoneyDetailActivity;
import org.welnovel.ui.walletactivities.NosecretSettingActivity;
import org.welnovel.ui.walletactivities.PasswordVerifyFragment;
import org.welnovel.ui.walletactivities.PayConfirmActivity;
import org.welnovel.ui.walletactivities.PayMoneySettingActivity;
import org.welnovel.ui.walletactivities.PayPasswordVerifyActivity;
import org.welnovel.ui.walletactivities.PayWithoutPasswordFragment;
import org.welnovel.ui.walletactivities.PaymentCodeVertifyActivity;
import org.welnovel.ui.walletactivities.PaymentManagerActivity;
import org.welnovel.ui.walletactivities.PaymentSettingActivity;
import org.welnovel.ui.walletactivities.ReceiveMoneySettingActivity;
import org.welnovel.ui.walletactivities.RechargeActivity;
import org.welnovel.ui.walletactivities.TransactionDetailsActivity;
import org.welnovel.ui.walletactivities.WalletInfoActivity;
import org.welnovel.ui.walletactivities.WithdrawAmountActivity;

import server.Host;
import server.HttpServer;
import server.Loopback;
import server.MessengerServer;
import server.PaymentHandlers;
import server.QuotesServer;
import server.Screens;
import server.ServerTest;
import server.WalletService;

/**
 * The wallet tab against the stand-in server: its two coins, each coin's detail with its balance and deposit address;
 * the pay password set in the payment settings, then asked for before a transfer to a contact, which moves the amount
 * between the two users, and before paying the contact's receive QR, scanned with the camera, whose remark both bills'
 * details read; buying a coin; live quotes, the quotes list and the watchlist (a coin followed and unfollowed from its
 * K-line); the fiat wallet's balance and the bank card bound from its Payment manage; the order a mini program asks to
 * pay, paid with the pay password. A card bound and the coins watched stay their user's when another signs up on the
 * phone.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ApplicationLoader.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WalletTabTest extends ServerTest {

    /** What the stand-in's wallet holds for a new user. */
    private static final Map<String, String> START_BALANCES = Map.of("BTC", "1.5", "USDT", "500");

    private WalletService wallet;
    private QuotesServer quotes;
    private HttpServer http;
    private ActionBarLayout layout;

    @Before
    public void start() throws Exception {
        wallet = server.wallet;
        quotes = new QuotesServer(wallet);
        // the wallet server's pages stand apart from its quotes push
        server.config.quotesBase = quotes.getUrl();
        http = new HttpServer(0);
        Loopback.pointAt(server, http);
        Host.prepare();
        LaunchActivityTest.signIn();
        layout = Screens.launch().getActionBarLayout();
        // the wallet's push reads the quotes address from the server's configuration
        ShadowLooper.idleMainLooper();
        waitFor("configuration", () -> SharedPreferencesUtilities.Companion.parseUrlConfig() != null);
    }

    @After
    public void stopQuotes() throws Exception {
        // The app's quotes push outlives the test and reads its address from the configuration, which the next test
        // has not loaded at its start: a push whose server goes reconnects, into the next test at times, and a wallet
        // tab left shown starts the push again as later tests connect. The tab hides, and the push (started again by a
        // wallet load still under way) is closed, before its server goes.
        Screens.tap(((BottomBar) layout.fragmentsStack.get(0).getFragmentView().findViewById(R.id.bottomBarLayout)).getChatTab());
        waitFor("push closed", () -> {
            WalletPush.INSTANCE.disconnect();
            return !quotes.isConnected();
        });
        quotes.close();
        http.close();
    }

    static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1500 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        assertTrue(what, condition.getAsBoolean());
    }

    private BaseFragment current() {
        return layout.fragmentsStack.get(layout.fragmentsStack.size() - 1);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void eachCoinOfTheTabShowsItsBalanceAndDepositAddress() throws Exception {
        View home = openTab();
        RecyclerView coins = home.findViewById(R.id.focusList);

        String ownAddressPrefix = Integer.toHexString(server.getSession(ConnectionsManager.getInstance(0).getAuthKeyId()).user.id);
        for (int i = 0; i < 2; i++) {
            Screens.tap(coins.getChildAt(i));
            waitFor("asset detail", () -> current() instanceof AssetDetailActivity);
            String coin = current().getArguments().getString("coinType");
            ActivityAssetDetailBinding detail = DataBindingUtil.getBinding(current().getFragmentView());
            waitFor("balance", () -> !detail.getViewModel().getBalance().get().isEmpty());
            assertEquals(0, new BigDecimal(START_BALANCES.get(coin)).compareTo(new BigDecimal(detail.getViewModel().getBalance().get())));

            Screens.tap((View) detail.chargeIcon.getParent());
            waitFor("deposit screen", () -> current() instanceof ChargeActivity);
            ActivityChargeBinding charge = DataBindingUtil.findBinding(current().getFragmentView());
            waitFor("deposit address", () -> !charge.getViewModel().getMainAddress().get().isEmpty());
            assertEquals(coin.toLowerCase() + "1" + ownAddressPrefix, charge.getViewModel().getMainAddress().get());
            assertTrue(Screens.apart(charge.tvMainAddress, charge.selectLayout));
            current().finishFragment(false);
            current().finishFragment(false);
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void coinRowsOfTheTabReadApart() throws Exception {
        View home = openTab();
        RecyclerView coins = home.findViewById(R.id.focusList);
        for (int i = 0; i < 2; i++) {
            ViewGroup row = (ViewGroup) coins.getChildAt(i);
            // the coin's name, price and change, each apart from the others; the list's More covers no row
            List<View> texts = new ArrayList<>();
            for (int a = 0; a < row.getChildCount(); a++) {
                if (row.getChildAt(a) instanceof TextView) {
                    texts.add(row.getChildAt(a));
                }
            }
            assertEquals(3, texts.size());
            for (int a = 0; a < 3; a++) {
                assertTrue(Screens.apart(texts.get(a), texts.get((a + 1) % 3)));
            }
            assertTrue(Screens.apart(home.findViewById(R.id.tvMore), row));
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void headerButtonsOfTheTabOpenTheirScreens() throws Exception {
        View home = openTab();
        NewWalletAssetBinding header = bindingIn(home, ActivityWalletMainBinding.class).newWalletAsset;
        Map<View, Class<?>> screens = Map.of(header.btnScan, QrScanActivity.class, header.btnReceive, CreateQrCodeActivity.class,
                header.btnDeposit, ChargeActivity.class, header.btnWithDraw, WithdrawActivity.class);
        for (Map.Entry<View, Class<?>> button : screens.entrySet()) {
            Screens.tap(button.getKey());
            waitFor(button.getValue().getSimpleName(), () -> button.getValue().isInstance(current()));
            current().finishFragment(false);
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void depositLeftBeforeItsAddressIsAskedLeavesTheTabShown() throws Exception {
        View home = openTab();
        // Deposit asks for its address, and queues its loading dialog, from a thread of the app's io pool, which a busy
        // phone may start only after the user went back: that work is held here until then
        List<Runnable> sends = new ArrayList<>();
        RxJavaPlugins.setIoSchedulerHandler(io -> Schedulers.from(sends::add));
        try {
            Screens.tap(bindingIn(home, ActivityWalletMainBinding.class).newWalletAsset.btnDeposit);
            waitFor("deposit", () -> current() instanceof ChargeActivity);
            Screens.tap(current().getActionBar().getBackButton());
        } finally {
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
        for (int i = 0; i < sends.size(); i++) {
            sends.get(i).run();
        }
        tabShownAfterTheAnswers(home, "target/wallet-after-deposit.png");
    }

    /**
     * The answers to what a closed screen asked (and what they queue) come before an address asked after them: the app
     * still runs, on the tab, saved to png.
     */
    private void tabShownAfterTheAnswers(View home, String png) throws Exception {
        AtomicBoolean after = new AtomicBoolean();
        NetworkUtils.fetchAddress(0, "BTC", args -> after.set(true));
        waitFor("answers in", after::get);
        ShadowLooper.idleMainLooper();
        assertEquals(1, layout.fragmentsStack.size());
        assertTrue(home.findViewById(R.id.focusList).isShown());
        DiscoveryRowsTest.saveScreen(home, new File(png));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void buyCoinsLeftBeforeItsUnpaidOrderIsCheckedLeavesTheTabShown() throws Exception {
        // the user has an order of USDT still to pay
        AtomicBoolean placed = new AtomicBoolean();
        new BuyMoneyController(0).createOrderRequest(new BuyMoneyController.CreateOrderRequest("USDT", 2f, BuyMoneyController.BuyType.BY_AMOUNT,
                "en", "default", "Ada", "", 0), (error, body, order) -> {
            placed.set(order != null);
            return Unit.INSTANCE;
        });
        waitFor("order placed", placed::get);
        View home = openTab();
        ActivityBuyCoinBinding buy = openBuyCoins(home);
        assertEquals("USDT", buy.getViewModel().getCurrentCoin().get().getSYMBOL());
        // one back leaves it, before it asks for an unpaid order (300 ms after it opened), whose answer comes after that
        Screens.tap(current().getActionBar().getBackButton());
        assertEquals(1, layout.fragmentsStack.size());
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        tabShownAfterTheAnswers(home, "target/wallet-after-buy-coins.png");
    }

    /** Buy coins opened by a finger on the tab's buy-coin block: its form. */
    private ActivityBuyCoinBinding openBuyCoins(View home) throws Exception {
        ActivityWalletMainBinding wallet = bindingIn(home, ActivityWalletMainBinding.class);
        waitFor("buy-coin block", () -> wallet.buyCoinAsset.buyCoinAsset.isShown());
        Screens.tap(wallet.buyCoinAsset.buyCoinAsset);
        waitFor("buy-coin screen", () -> current() instanceof BuyCoinActivity);
        return DataBindingUtil.getBinding(current().getFragmentView());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void supportOfTheWalletSettingsOpensTheCustomerServiceChat() throws Exception {
        openTab();
        Screens.tap(first(layout, ActionBarMenuItem.class));
        waitFor("wallet settings", () -> current() instanceof WalletSettingActivity);
        View settings = current().getFragmentView();
        String support = LocaleController.getString("support", R.string.wallet_support);
        waitFor("support row", () -> Screens.withText(settings, support) != null);
        Screens.tap(Screens.withText(settings, support));
        waitFor("customer service chat", () -> current() instanceof ChatActivity);
        assertEquals(server.bots.support.id, current().getArguments().getInt("user_id"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void totalOfMyAssetsTappedSwitchesTheWalletsCurrency() throws Exception {
        View home = openTab();
        // the tab's total opens the user's own assets, whose total switches the currency: from dollars to yuan
        Screens.tap(bindingIn(home, ActivityWalletMainBinding.class).newWalletAsset.tvAmount);
        waitFor("my assets", () -> current() instanceof MyAssetActivity);
        ActivityMyAssetBinding assets = DataBindingUtil.getBinding(current().getFragmentView());
        Screens.await(NotificationCenter.walletCoinDetailUpdated, () -> Screens.tap(assets.walletAsset.assetTotalTip));
        current().finishFragment(false);
        // the wallet settings read the currency now chosen
        Screens.tap(first(layout, ActionBarMenuItem.class));
        waitFor("wallet settings", () -> current() instanceof WalletSettingActivity);
        View settings = current().getFragmentView();
        waitFor("yuan chosen", () -> Screens.withText(settings, "CNY") != null);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void currencySwitchOfTheTabsAssetsSwitchesTheWalletsCurrency() throws Exception {
        View home = openTab();
        // the tab's assets switch the currency as the total of the user's own assets does: from dollars to yuan
        NewAssetViewModel assets = bindingIn(home, ActivityWalletMainBinding.class).newWalletAsset.getViewModel();
        Screens.await(NotificationCenter.walletChanged, () -> assets.switchCurrency(current()));
        Screens.tap(first(layout, ActionBarMenuItem.class));
        waitFor("wallet settings", () -> current() instanceof WalletSettingActivity);
        View settings = current().getFragmentView();
        waitFor("yuan chosen", () -> Screens.withText(settings, "CNY") != null);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void fastBuyOfACoinsDetailIsPaidOnItsPayPage() throws Exception {
        View home = openTab();
        Screens.tap(Screens.withText(home.findViewById(R.id.focusList), "USDT"));
        waitFor("asset detail", () -> current() instanceof AssetDetailActivity);
        View detail = current().getFragmentView();
        waitFor("buy button", () -> Screens.withText(detail, "Buy USDT") != null);
        assertLabelReadable(detail, (TextView) Screens.withText(detail, "Buy USDT"));
        Screens.tap(Screens.withText(detail, "Buy USDT"));
        waitFor("fast buy", () -> current() instanceof FastBuyCoinActivity);
        View fastBuy = current().getFragmentView();
        waitFor("its rates", () -> Screens.texts(fastBuy).contains("bank transfer"));
        // an amount is picked and confirmed: the order is placed and its pay page opens
        RecyclerView amounts = fastBuy.findViewById(R.id.selectListView);
        waitFor("its amounts", () -> amounts.getChildCount() == 3);
        Screens.tap(amounts.getChildAt(0));
        // the pay button reads the money in the currency paid
        assertEquals("Pay 100 CNY", ((TextView) fastBuy.findViewById(R.id.confirmButton)).getText().toString());
        Screens.tap(fastBuy.findViewById(R.id.confirmButton));
        waitFor("pay page", () -> current() instanceof VirtualCurrencyActivity);
        String url = ((VirtualCurrencyActivity) current()).getCurrentUrl();
        assertTrue(url.contains("/buycoins/bcoins"));
        // the page reads the order, and its form pays it as the page's browser posts it
        String page = page(url, "GET");
        assertTrue(page.contains("Amount: 100.00 CNY") && page.contains("Stand-in OTC Desk"));
        Matcher coins = Pattern.compile("Coins: ([0-9.]+) USDT").matcher(page);
        assertTrue(coins.find());
        assertTrue(submit(url, page).contains("Status: paid"));

        // back on the tab, the coin's detail shows the coins bought
        while (layout.fragmentsStack.size() > 1) {
            current().finishFragment(false);
        }
        Screens.tap(Screens.withText(home.findViewById(R.id.focusList), "USDT"));
        waitFor("asset detail", () -> current() instanceof AssetDetailActivity);
        ActivityAssetDetailBinding asset = DataBindingUtil.getBinding(current().getFragmentView());
        BigDecimal bought = new BigDecimal(START_BALANCES.get("USDT")).add(new BigDecimal(coins.group(1)));
        // shown to the coin's precision
        waitFor("coins bought", () -> {
            String shown = asset.getViewModel().getBalance().get();
            return !shown.isEmpty() && bought.setScale(new BigDecimal(shown).scale(), RoundingMode.HALF_UP).compareTo(new BigDecimal(shown)) == 0;
        });
    }

    /** The page at url as a browser loads it ("GET") or posts its form ("POST"). */
    private static String page(String url, String method) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod(method);
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The page at url, shown as page, has its form's button pressed: the page its post answers. */
    private static String submit(String url, String page) throws Exception {
        Matcher form = Pattern.compile("<form method=\"post\" action=\"([^\"]+)\"").matcher(page);
        assertTrue(form.find());
        return page(new URL(new URL(url), form.group(1)).toString(), "POST");
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void collectionCodeShowsItsQrAndCoinAndTakesAnotherCoinFromItsPicker() throws Exception {
        View home = openTab();
        Screens.tap(bindingIn(home, ActivityWalletMainBinding.class).newWalletAsset.btnReceive);
        waitFor("collection code", () -> current() instanceof CreateQrCodeActivity);
        View screen = current().getFragmentView();
        ImageView qr = screen.findViewById(R.id.qrCode);
        TextView coin = screen.findViewById(R.id.tvCoinType);
        waitFor("its QR", () -> qr.getDrawable() instanceof BitmapDrawable && !coin.getText().toString().isEmpty());
        assertTrue(START_BALANCES.containsKey(coin.getText().toString()));
        assertTrue(Screens.apart(coin, qr));

        String other = coin.getText().toString().equals("BTC") ? "USDT" : "BTC";
        Bitmap before = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        Screens.tap(screen.findViewById(R.id.selectLayout));
        CurrencyPickerLayoutBinding picker = bindingIn(ShadowDialog.getLatestDialog().getWindow().getDecorView(), CurrencyPickerLayoutBinding.class);
        waitFor("coins listed", () -> Screens.withText(picker.rv, other) != null);
        Screens.tap(Screens.withText(picker.rv, other));
        waitFor("the other coin's QR", () -> coin.getText().toString().equals(other) && ((BitmapDrawable) qr.getDrawable()).getBitmap() != before);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void withdrawBeyondTheBalanceReadsBalanceLowOnItsBar() throws Exception {
        View home = openTab();
        Screens.tap(bindingIn(home, ActivityWalletMainBinding.class).newWalletAsset.btnWithDraw);
        waitFor("withdraw", () -> current() instanceof WithdrawActivity);
        ActivityWithdrawBinding form = DataBindingUtil.getBinding(current().getFragmentView());
        waitFor("its coin", () -> !form.getViewModel().getCurrentCoin().get().getSYMBOL().isEmpty());
        form.amountInput.setText("100000");
        String low = LocaleController.getString("BalanceLow", R.string.BalanceLow);
        waitFor("balance low", () -> Screens.withText(form.getRoot(), low) != null);
        View bar = Screens.withText(form.getRoot(), low);
        // its text shows on its bar, and the amount typed reads as text, not as the grey of the hint
        assertTrue(Arrays.stream(Screens.pixels(form.getRoot(), bar, new Rect(0, 0, bar.getWidth(), bar.getHeight()))).distinct().count() > 1);
        assertTrue(ColorUtils.calculateContrast(form.amountInput.getCurrentTextColor(), Color.WHITE) >= 4.5);
        // to an address, within the balance, its confirm button reads white on its blue, as the other blue buttons
        form.addressInput.setText("btc1abc");
        form.amountInput.setText("0.5");
        Button confirm = first(form.getRoot(), Button.class);
        waitFor("confirm enabled", confirm::isEnabled);
        assertLabelReadable(form.getRoot(), confirm);
        assertEquals(Color.WHITE, confirm.getCurrentTextColor());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void usdtTransferListsUsdtAddressesWhenTheFirstCoinsAnswerLandsLast() throws Exception {
        long authKey = ConnectionsManager.getInstance(0).getAuthKeyId();
        waitFor("session", () -> server.getSession(authKey) != null);
        MessengerServer.Session friend = server.session(ConnectionsManager.getInstance(1).getAuthKeyId());
        server.contacts.add(server.getSession(authKey), friend);
        Screens.tap(Screens.withText(openTab().findViewById(R.id.focusList), "USDT"));
        waitFor("asset detail", () -> current() instanceof AssetDetailActivity);
        ActivityAssetDetailBinding detail = DataBindingUtil.getBinding(current().getFragmentView());
        waitFor("balance", () -> !detail.getViewModel().getBalance().get().isEmpty());

        // the transfer screen asks for the address book of the first coin (BTC) as it starts, then of USDT, each sent
        // from a thread of the app's io pool, in either order: here USDT's goes first, and the stand-in, answering in
        // turn, answers BTC last
        List<Runnable> sends = new ArrayList<>();
        RxJavaPlugins.setIoSchedulerHandler(io -> Schedulers.from(sends::add));
        try {
            Screens.tap((View) detail.transferIcon.getParent());
        } finally {
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
        Collections.reverse(sends);
        sends.forEach(Runnable::run);
        waitFor("transfer screen", () -> current() instanceof TransferActivity);
        View transfer = current().getFragmentView();
        // an address asked after them comes back after them, once the BTC answer has reached the screen
        AtomicBoolean after = new AtomicBoolean();
        NetworkUtils.fetchAddress(0, "BTC", args -> after.set(true));
        waitFor("answers in", after::get);
        ShadowLooper.idleMainLooper();
        String usdt = "usdt1" + Integer.toHexString(friend.user.id);
        assertTrue(Screens.texts(transfer).contains(usdt));
        assertFalse(Screens.texts(transfer).contains("btc1"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void adTappedInTheTabsBannerOpensItsLinkInTheAppsBrowser() throws Exception {
        Bitmap picture = Bitmap.createBitmap(60, 20, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.rgb(255, 136, 0));
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        try (HttpServer http = new HttpServer(0)) {
            http.on("/ad.png", request -> new HttpServer.Response(200, "image/png", png.toByteArray()));
            server.ads.publish(http, "{\"wallet\":[{\"id\":\"w1\",\"image\":\"" + http.getUrl() + "/ad.png\",\"href\":\"" + http.getUrl()
                    + "/shop\",\"hideAdTag\":0,\"disableClose\":0}]}", System.currentTimeMillis() / 1000 + 3600);
            View home = openTab();
            waitFor("ad shown", () -> first(home, Banner.class) != null);
            Banner<?, ?> banner = first(home, Banner.class);
            // the page shows its picture, where a finger meets it
            waitFor("picture shown", () -> Screens.pixels(home.getRootView(), banner, new Rect(banner.getWidth() / 2, banner.getHeight() / 2,
                    banner.getWidth() / 2 + 1, banner.getHeight() / 2 + 1))[0] == Color.rgb(255, 136, 0));
            Screens.tap(banner);
            ChatActivityTest.assertOpenedInTheAppsBrowser((LaunchActivity) banner.getContext(), http.getUrl() + "/shop");
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void confirmOfAReceiveQrWithAnEmptyAmountDoesNothing() throws Exception {
        // a wallet with a pay password and an email pays a QR
        long authKey = ConnectionsManager.getInstance(0).getAuthKeyId();
        waitFor("session", () -> server.getSession(authKey) != null);
        server.payments.setPassword(server.getSession(authKey), "135790");
        server.payments.setEmail(server.getSession(authKey), "ada@example.com");
        View home = openTab();
        payScreenOfReceiveQr(home, server.session(ConnectionsManager.getInstance(1).getAuthKeyId()));
        View pay = current().getFragmentView();
        EditText amount = pay.findViewById(R.id.etAmount);
        assertEquals("", amount.getText().toString());
        Screens.tap(pay.findViewById(R.id.tvConfirm));
        assertTrue(current() instanceof PayMoneySettingActivity);
        amount.setText("3");
        assertTrue(pay.findViewById(R.id.tvConfirm).isEnabled());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void amountWithTwoDecimalsTakesADigitBeforeItsPoint() throws Exception {
        long authKey = ConnectionsManager.getInstance(0).getAuthKeyId();
        waitFor("session", () -> server.getSession(authKey) != null);
        server.payments.setPassword(server.getSession(authKey), "135790");
        server.payments.setEmail(server.getSession(authKey), "ada@example.com");
        View home = openTab();
        payScreenOfReceiveQr(home, server.session(ConnectionsManager.getInstance(1).getAuthKeyId()));
        EditText amount = current().getFragmentView().findViewById(R.id.etAmount);
        amount.setText("2.50");
        // a digit typed at the start of the amount
        amount.getText().insert(0, "1");
        assertEquals("12.50", amount.getText().toString());
    }

    private static <T extends View> T first(View view, Class<T> type) {
        if (type.isInstance(view) && view.isShown()) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = first(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The button's label stands out from the button's own colour, taken at its start; answers that colour. */
    private static int assertLabelReadable(View screen, TextView button) {
        int edge = Screens.pixels(screen, button, new Rect(8, button.getHeight() / 2, 9, button.getHeight() / 2 + 1))[0];
        assertTrue(ColorUtils.calculateContrast(button.getCurrentTextColor(), edge | 0xff000000) >= 3);
        return edge;
    }

    private BigDecimal balance(MessengerServer.Session session) {
        return new BigDecimal(wallet.balance(session, "USDT"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void payPasswordSetInTheSettingsIsAskedBeforeATransferAndAReceiveQrPayment() throws Exception {
        long authKey = ConnectionsManager.getInstance(0).getAuthKeyId();
        waitFor("session", () -> server.getSession(authKey) != null);
        MessengerServer.Session self = server.getSession(authKey);
        // the contact is the app's second account; the address book holds another contact's address too
        MessengerServer.Session friend = server.session(ConnectionsManager.getInstance(1).getAuthKeyId());
        server.contacts.add(self, server.session(authKey + 1));
        server.contacts.add(self, friend);
        BigDecimal ownStart = balance(self);
        BigDecimal friendStart = balance(friend);

        // the wallet tab's settings item, the wallet settings' first row: the payment settings, whose first row sets
        // the pay password, then binds an email with its code
        View home = openPaymentSettingsFirstRow();
        RecyclerView coins = home.findViewById(R.id.focusList);
        waitFor("password screen", () -> current() instanceof ChangePaymentPasswordActivity);
        View screen = current().getFragmentView();
        PasswordInput input = screen.findViewById(R.id.inputPassword);
        input.setText("135790");
        waitFor("asked again", () -> input.length() == 0);
        input.setText("135790");
        waitFor("email form", () -> !input.isShown() && screen.findViewById(R.id.emailInput).isShown());
        ((EditText) screen.findViewById(R.id.emailInput)).setText("ada@example.com");
        Screens.tap(screen.findViewById(R.id.getCode));
        waitFor("code mailed", () -> server.payments.mailedCode("ada@example.com") != null);
        ((EditText) screen.findViewById(R.id.inputVertifyCode)).setText(server.payments.mailedCode("ada@example.com"));
        Screens.tap(screen.findViewById(R.id.doneButton));
        BaseFragment passwordScreen = current();
        waitFor("set", () -> server.payments.hasPassword(self));
        waitFor("told", () -> passwordScreen.getVisibleDialog() != null);
        passwordScreen.getVisibleDialog().dismiss();
        waitFor("back in the settings", () -> current() instanceof PaymentSettingActivity);

        // the transfer from the coin's detail on the tab: to the contact picked in the address book, not sent without
        // an amount
        current().finishFragment(false);
        current().finishFragment(false);
        for (int i = 0; i < coins.getChildCount(); i++) {
            if (Screens.withText(coins.getChildAt(i), "USDT") != null) {
                Screens.tap(coins.getChildAt(i));
            }
        }
        waitFor("asset detail", () -> current() instanceof AssetDetailActivity);
        ActivityAssetDetailBinding detail = DataBindingUtil.getBinding(current().getFragmentView());
        waitFor("balance", () -> !detail.getViewModel().getBalance().get().isEmpty());
        Screens.tap((View) detail.transferIcon.getParent());
        waitFor("transfer screen", () -> current() instanceof TransferActivity);
        ActivityTransferBinding transfer = DataBindingUtil.getBinding(current().getFragmentView());
        waitFor("addresses", () -> transfer.getViewModel().getWalletAddresses() != null && transfer.getViewModel().getWalletAddresses().size() == 2);
        Screens.tap(transfer.tvAddressTitle);
        waitFor("address book", () -> current() instanceof WalletAddressSelectFragment);
        RecyclerView book = current().getFragmentView().findViewById(R.id.addressList);
        waitFor("both addresses", () -> book.getChildCount() == 2);
        // the contact's address reads apart from his name, and a finger on it picks it
        View address = Screens.find(book, view -> view instanceof TextView && Integer.valueOf(friend.user.id).equals(wallet.addressOwner(((TextView) view).getText().toString())));
        assertTrue(Screens.apart(address, ((View) address.getParent()).findViewById(R.id.tvName)));
        Screens.tap(address);
        waitFor("the contact's address", () -> current() instanceof TransferActivity
                && Integer.valueOf(friend.user.id).equals(wallet.addressOwner(transfer.getViewModel().getCurrentWalletAddressString().get())));
        Button send = first(transfer.getRoot(), Button.class);
        assertFalse(send.isEnabled());

        transfer.amountInput.setText("20");
        waitFor("amount taken", send::isEnabled);
        assertLabelReadable(transfer.getRoot(), send);
        Screens.tap(send);
        PasswordInput password = ShadowDialog.getLatestDialog().findViewById(R.id.passwordInput);
        assertNotNull(password);
        password.setText("111111");
        // the refusal reads the server's words and offers Retry (the loading dialog shows before it)
        waitFor("wrong password refused", () -> current().getVisibleDialog() != null
                && Screens.withText(current().getVisibleDialog().getWindow().getDecorView(), "Wrong payment password") != null);
        assertEquals(0, ownStart.compareTo(balance(self)));
        Screens.tap(Screens.withText(current().getVisibleDialog().getWindow().getDecorView(), LocaleController.getString("Retry", R.string.Retry).toUpperCase()));

        Screens.tap(send);
        PasswordInput again = ShadowDialog.getLatestDialog().findViewById(R.id.passwordInput);
        again.setText("135790");
        waitFor("moved", () -> friendStart.add(new BigDecimal(20)).compareTo(balance(friend)) == 0);
        waitFor("own balance shown", () -> ownStart.subtract(new BigDecimal(20)).compareTo(new BigDecimal(detail.getViewModel().getBalance().get())) == 0);
        // the transfer screen's available amount is what the transfer left
        waitFor("available left", () -> Screens.texts(transfer.getRoot()).contains(ownStart.subtract(new BigDecimal(20)).setScale(2).toPlainString()));
        // the success's View detail opens the transfer's record, and the coin's transactions list it
        String to = transfer.getViewModel().getCurrentWalletAddressString().get();
        waitFor("success told", () -> current().getVisibleDialog() != null);
        Screens.tap(Screens.withText(current().getVisibleDialog().getWindow().getDecorView(),
                LocaleController.getString("viewDetail", R.string.wallet_view_detail).toUpperCase()));
        waitFor("its record", () -> current() instanceof VirtualCurrencyActivity);
        String record = page(((VirtualCurrencyActivity) current()).getCurrentUrl(), "GET");
        assertTrue(record.contains("<h1>Transfer</h1><p>Amount: -20 USDT</p><p>To: " + to + "</p>"));
        current().finishFragment(false);
        Screens.tap(Screens.withText(current().getActionBar(), LocaleController.getString("transactions", R.string.wallet_transactions)));
        waitFor("the coin's records", () -> current() instanceof VirtualCurrencyActivity);
        assertTrue(page(((VirtualCurrencyActivity) current()).getCurrentUrl(), "GET").contains(" Transfer -20 USDT " + to + " (completed)</li>"));

        // the contact shows a receive QR on the second account; the first scans it from the tab and pays it with a remark
        // and the pay password
        payScreenOfReceiveQr(home, friend);
        ((EditText) current().getFragmentView().findViewById(R.id.etAmount)).setText("9.25");
        // the amount typed reads in yuan, its mark before it
        View mark = Screens.withText(current().getFragmentView(), "¥");
        assertTrue(mark != null && Screens.apart(mark, current().getFragmentView().findViewById(R.id.etAmount)));
        Screens.tap(current().getFragmentView().findViewById(R.id.layoutAddReason));
        ((EditText) current().getFragmentView().findViewById(R.id.etReason)).setText("snacks for Bob");
        Screens.tap(current().getFragmentView().findViewById(R.id.tvConfirm));
        waitFor("confirm screen", () -> current() instanceof PayConfirmActivity);
        ((PasswordInput) current().getFragmentView().findViewById(R.id.inputPassword)).setText("135790");
        waitFor("paid", () -> server.payments.money(friend) == PaymentHandlers.START_MONEY + 925);
        assertEquals(PaymentHandlers.START_MONEY - 925, server.payments.money(self));

        // the fiat wallet receives (its account is not locked), and its bill lists the payment and the month's expense
        while (layout.fragmentsStack.size() > 1) {
            current().finishFragment(false);
        }
        View fiat = openFiatWallet();
        Screens.tap(fiat.findViewById(R.id.tvReceive));
        waitFor("receive QR", () -> current() instanceof CreateQrCodeToReceiveActivity);
        current().finishFragment(false);
        Screens.tap(fiat.findViewById(R.id.tvWallet));
        waitFor("bill", () -> current() instanceof MoneyDetailActivity);
        View bill = current().getFragmentView();
        waitFor("payment listed", () -> Screens.texts(bill).contains(LocaleController.getString("PayByQrCode", R.string.PayByQrCode)));
        assertTrue(Screens.texts(bill).contains("-9.25\n"));
        assertTrue(Screens.texts(bill).contains("¥9.25\n"));
        // the payment's amount reads apart from its kind, and the month's expense shows beside them
        View paid = Screens.withText(bill, "-9.25");
        assertTrue(Screens.apart(paid, Screens.withText(bill, LocaleController.getString("PayByQrCode", R.string.PayByQrCode))));
        assertTrue(Screens.apart(paid, Screens.withText(bill, "¥9.25")));

        // the payment's detail reads its amount, its kind, its number, its time and its remark
        Screens.tapRow(paid);
        waitFor("payment's detail", () -> current() instanceof TransactionDetailsActivity);
        View payment = current().getFragmentView();
        TextView number = payment.findViewById(R.id.transactionNumberView);
        waitFor("its number", () -> number.getText().toString().matches("[0-9]+"));
        assertEquals(LocaleController.getString("PayByQrCode", R.string.PayByQrCode), ((TextView) payment.findViewById(R.id.transactionTypeView)).getText().toString());
        assertFalse(((TextView) payment.findViewById(R.id.transactionTimeView)).getText().toString().isEmpty());
        assertTrue(Screens.texts(payment).contains("9.25\n"));
        View remark = Screens.withText(payment, "snacks for Bob");
        assertTrue(remark != null && Screens.apart(remark, payment.findViewById(R.id.remarkTitleView)));
        assertFalse(ShadowToast.showedToast(LocaleController.getString("loadMoreFailed", R.string.loadMoreFailed)));

        // the contact's fiat wallet, on the second account, lists the payment received, whose detail reads the remark
        UserConfig.selectedAccount = 1;
        try {
            layout = Screens.launch().getActionBarLayout();
            Screens.tap(openFiatWallet().findViewById(R.id.tvWallet));
            waitFor("his bill", () -> current() instanceof MoneyDetailActivity);
            View received = current().getFragmentView();
            waitFor("payment received", () -> Screens.texts(received).contains("+9.25\n"));
            Screens.tapRow(Screens.withText(received, "+9.25"));
            waitFor("his detail", () -> current() instanceof TransactionDetailsActivity);
            View receipt = current().getFragmentView();
            waitFor("his remark", () -> Screens.withText(receipt, "snacks for Bob") != null);
            assertEquals(LocaleController.getString("ReceiveByQrCode", R.string.ReceiveByQrCode), ((TextView) receipt.findViewById(R.id.transactionTypeView)).getText().toString());
        } finally {
            UserConfig.selectedAccount = 0;
        }
    }

    /** The wallet tab tapped on the home screen, with its two coins, its first-time welcome tapped away; the home screen. */
    private View openTab() throws Exception {
        View home = current().getFragmentView();
        Screens.tap(((BottomBar) home.findViewById(R.id.bottomBarLayout)).getWalletTab());
        RecyclerView coins = home.findViewById(R.id.focusList);
        waitFor("two coins", () -> coins.getChildCount() == 2);
        View welcome = home.getRootView().findViewById(R.id.view_welcome_pt_wallet);
        if (welcome.isShown()) {
            Screens.tap(welcome);
        }
        return home;
    }

    /** The pay screen of the receive QR (no amount) the contact shows on the second account, scanned from the tab's Scan for pay. */
    private void payScreenOfReceiveQr(View home, MessengerServer.Session friend) throws Exception {
        Bitmap code = codeShownByContact(friend, CreateQrCodeToReceiveActivity::new);
        // the pay screen opens and its payment limits come, before the user types an amount
        Screens.await(NotificationCenter.querySystemConfig, () -> {
            try {
                scan(home, code);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        waitFor("pay screen", () -> current() instanceof PayMoneySettingActivity);
    }

    /** The receive QR the contact's screen, made on the second account (its user "Bob"), shows once drawn; the screen is on top. */
    private Bitmap codeShownByContact(MessengerServer.Session friend, Supplier<BaseFragment> screen) throws Exception {
        TLRPC.TL_user payee = new TLRPC.TL_user();
        payee.id = friend.user.id;
        payee.first_name = "Bob";
        UserConfig.getInstance(1).setCurrentUser(payee);
        MessagesController.getInstance(1).putUser(payee, false);
        UserConfig.selectedAccount = 1;
        try {
            layout.presentFragment(screen.get());
            ImageView qr = current().getFragmentView().findViewById(R.id.qrCode);
            waitFor("receive QR", () -> qr.getDrawable() instanceof BitmapDrawable);
            return ((BitmapDrawable) qr.getDrawable()).getBitmap();
        } finally {
            UserConfig.selectedAccount = 0;
        }
    }

    /** The code scanned with the camera from the tab's Scan for pay, the screens over the home screen closed first. */
    private void scan(View home, Bitmap code) throws Exception {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        while (layout.fragmentsStack.size() > 1) {
            current().finishFragment(false);
        }
        Screens.tap(bindingIn(home, ActivityWalletMainBinding.class).newWalletAsset.btnScan);
        waitFor("scan screen", () -> current() instanceof QrScanActivity);
        BaseFragment scan = current();
        CameraView cameraView = scan.getFragmentView().findViewById(R.id.camera);
        cameraView.surfaceCreated(cameraView.getHolder());
        Camera camera = cameraView.getCameraSession().getCamera();
        Shadows.shadowOf(camera).invokePreviewCallback(frame(code, camera.getParameters().getPreviewSize()));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void paymentThroughACoinsReceiveQrIsListedInItsLedger() throws Exception {
        long authKey = ConnectionsManager.getInstance(0).getAuthKeyId();
        waitFor("session", () -> server.getSession(authKey) != null);
        MessengerServer.Session self = server.getSession(authKey);
        server.payments.setPassword(self, "135790");
        server.payments.setEmail(self, "ada@example.com");
        MessengerServer.Session friend = server.session(ConnectionsManager.getInstance(1).getAuthKeyId());
        View home = openTab();

        // the contact shows his wallet's receive QR of a coin; the tab's Scan for pay takes it to the transfer to him
        Bitmap code = codeShownByContact(friend, CreateQrCodeActivity::new);
        String coin = ((TextView) current().getFragmentView().findViewById(R.id.tvCoinType)).getText().toString();
        BigDecimal friendStart = new BigDecimal(wallet.balance(friend, coin));
        scan(home, code);
        waitFor("transfer screen", () -> current() instanceof ChatTransferActivity && Screens.withText(current().getFragmentView(), coin) != null);
        View transfer = current().getFragmentView();
        first(transfer, EditText.class).setText("0.5");
        Screens.tap(Screens.withText(transfer, LocaleController.getString("Confirm", R.string.Confirm)));
        waitFor("pay sheet", () -> ShadowDialog.getLatestDialog() instanceof WalletPayViewBottom && ShadowDialog.getLatestDialog().isShowing());
        first(ShadowDialog.getLatestDialog().getWindow().getDecorView(), EditText.class).setText("135790");
        waitFor("paid", () -> !(current() instanceof ChatTransferActivity));
        assertEquals(0, friendStart.add(new BigDecimal("0.5")).compareTo(new BigDecimal(wallet.balance(friend, coin))));

        // the Ledger of his receive QR lists the payment
        codeShownByContact(friend, CreateQrCodeActivity::new);
        Screens.tap(current().getFragmentView().findViewById(R.id.tvLedger));
        waitFor("ledger", () -> current() instanceof VirtualCurrencyActivity);
        assertTrue(page(((VirtualCurrencyActivity) current()).getCurrentUrl(), "GET")
                .contains(" Received by QR +0.5 " + coin + " " + self.user.first_name));
    }

    /** The wallet tab's settings item, the wallet settings' first row (the payment settings), whose first row is tapped; the home screen. */
    private View openPaymentSettingsFirstRow() throws Exception {
        View home = openTab();
        Screens.tap(first(layout, ActionBarMenuItem.class));
        waitFor("wallet settings", () -> current() instanceof WalletSettingActivity);
        ViewDataBinding settings = DataBindingUtil.getBinding(current().getFragmentView());
        waitFor("settings bound", () -> !settings.hasPendingBindings());
        Screens.tap(((ViewGroup) settings.getRoot()).getChildAt(0));
        waitFor("payment settings", () -> current() instanceof PaymentSettingActivity);
        ViewGroup rows = (ViewGroup) ((ViewGroup) current().getFragmentView()).getChildAt(0);
        waitFor("rows", () -> rows.getChildCount() > 0);
        Screens.tapRow(rows.getChildAt(0));
        return home;
    }

    /**
     * The user's pay password and its email set; the wallet tab's settings, their security row, the payment settings'
     * password row, whose change row is tapped; the password settings, under the change screen.
     */
    private BaseFragment openChangePassword() throws Exception {
        long authKey = ConnectionsManager.getInstance(0).getAuthKeyId();
        waitFor("session", () -> server.getSession(authKey) != null);
        server.payments.setPassword(server.getSession(authKey), "135790");
        server.payments.setEmail(server.getSession(authKey), "ada@example.com");
        openPaymentSettingsFirstRow();
        waitFor("password settings", () -> current() instanceof WalletPasswordSettingActivity);
        BaseFragment passwordSettings = current();
        Screens.tap(Screens.withText(passwordSettings.getFragmentView(), LocaleController.getString("ChangePwd", R.string.ChangePwd)));
        waitFor("change screen", () -> current() instanceof ChangePaymentPasswordActivity);
        return passwordSettings;
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void payPasswordIsChangedAndResetByAMailedCode() throws Exception {
        // the change row takes the old password, then the new one twice
        BaseFragment passwordSettings = openChangePassword();
        MessengerServer.Session self = server.getSession(ConnectionsManager.getInstance(0).getAuthKeyId());
        BaseFragment change = current();
        PasswordInput input = change.getFragmentView().findViewById(R.id.inputPassword);
        TextView prompt = change.getFragmentView().findViewById(R.id.paypasswordPromt);
        // the field's cells show on the screen where the password is typed
        View screen = change.getFragmentView();
        waitFor("laid out", () -> input.getHeight() > 0);
        assertFalse(screen.findViewById(R.id.emailInput).isShown());
        int[] cells = Screens.pixels(screen, input, new Rect(0, 0, input.getWidth(), input.getHeight()));
        assertTrue(Arrays.stream(cells).distinct().count() > 1);
        input.setText("135790");
        waitFor("new one asked", () -> prompt.getText().toString().equals(LocaleController.getString("SetPwd", R.string.SetPwd)));
        input.setText("246801");
        waitFor("asked again", () -> prompt.getText().toString().equals(LocaleController.getString("PleaseReEnterPassword", R.string.PleaseReEnterPassword)));
        input.setText("246801");
        waitFor("changed", () -> change.getVisibleDialog() != null);
        assertTrue(server.payments.isPassword(self, "246801"));
        change.getVisibleDialog().dismiss();
        waitFor("back", () -> current() == passwordSettings);
        // with a password set, the screen offers paying without it
        assertNotNull(Screens.withText(passwordSettings.getFragmentView(), LocaleController.getString("PayWithoutPassword", R.string.PayWithoutPassword)));

        // the forgot row shows the email bound; the code mailed there sets a new password
        Screens.tap(Screens.withText(passwordSettings.getFragmentView(), LocaleController.getString("ForgotPwd", R.string.ForgotPwd)));
        waitFor("code screen", () -> current() instanceof PaymentCodeVertifyActivity);
        View code = current().getFragmentView();
        waitFor("email shown", () -> "ada@example.com".equals(((TextView) code.findViewById(R.id.emailPrompt)).getText().toString()));
        ((EditText) code.findViewById(R.id.emailInput)).setText("ada@example.com");
        Screens.tap(code.findViewById(R.id.getCode));
        waitFor("code mailed", () -> server.payments.mailedCode("ada@example.com") != null);
        ((EditText) code.findViewById(R.id.inputVertifyCode)).setText(server.payments.mailedCode("ada@example.com"));
        Screens.tap(code.findViewById(R.id.vertifyCode));
        waitFor("new password screen", () -> current() instanceof ChangePaymentPasswordActivity);
        PasswordInput reset = current().getFragmentView().findViewById(R.id.inputPassword);
        reset.setText("975310");
        waitFor("asked again", () -> reset.length() == 0);
        reset.setText("975310");
        waitFor("reset", () -> current() == passwordSettings);
        assertTrue(server.payments.isPassword(self, "975310"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void mailedCodeTypedBeforeTheEmailStillResetsThePassword() throws Exception {
        long authKey = ConnectionsManager.getInstance(0).getAuthKeyId();
        waitFor("session", () -> server.getSession(authKey) != null);
        server.payments.setPassword(server.getSession(authKey), "135790");
        server.payments.setEmail(server.getSession(authKey), "ada@example.com");
        openPaymentSettingsFirstRow();
        waitFor("password settings", () -> current() instanceof WalletPasswordSettingActivity);
        Screens.tap(Screens.withText(current().getFragmentView(), LocaleController.getString("ForgotPwd", R.string.ForgotPwd)));
        waitFor("code screen", () -> current() instanceof PaymentCodeVertifyActivity);
        View code = current().getFragmentView();
        EditText email = code.findViewById(R.id.emailInput);
        email.setText("ada@example.com");
        Screens.tap(code.findViewById(R.id.getCode));
        waitFor("code mailed", () -> server.payments.mailedCode("ada@example.com") != null);
        // the email field cleared, the code typed, then the email typed again
        email.setText("");
        ((EditText) code.findViewById(R.id.inputVertifyCode)).setText(server.payments.mailedCode("ada@example.com"));
        email.setText("ada@example.com");
        Screens.tap(code.findViewById(R.id.vertifyCode));
        waitFor("new password screen", () -> current() instanceof ChangePaymentPasswordActivity);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void payPasswordAndMailedCodesLockAfterFiveWrongTriesForTheMinutesTold() throws Exception {
        // the change row's old password typed wrong five times: the fifth locks the payments, told with the tries made
        // and the minutes the lock lasts
        openChangePassword();
        BaseFragment change = current();
        PasswordInput input = change.getFragmentView().findViewById(R.id.inputPassword);
        String tryLater = LocaleController.getString("RetryLater", R.string.RetryLater).toUpperCase();
        for (int tries = 1; tries < 5; tries++) {
            input.setText("111111");
            waitFor("refused", () -> change.getVisibleDialog() != null);
            Screens.tap(Screens.withText(change.getVisibleDialog().getWindow().getDecorView(), tryLater));
            waitFor("dismissed", () -> change.getVisibleDialog() == null && input.length() == 0);
        }
        input.setText("111111");
        waitFor("locked", () -> change.getVisibleDialog() != null);
        View locked = change.getVisibleDialog().getWindow().getDecorView();
        assertNotNull(Screens.withText(locked, "You have entered a wrong payment password 5 times. Please try again in 30 minutes."));

        // its Forgot password asks for a mailed code, which five wrong ones lock in turn
        Screens.tap(Screens.withText(locked, LocaleController.getString("ForgotPassword", R.string.ForgotPassword).toUpperCase()));
        waitFor("code screen", () -> current() instanceof PaymentCodeVertifyActivity);
        BaseFragment codes = current();
        View code = codes.getFragmentView();
        ((EditText) code.findViewById(R.id.emailInput)).setText("ada@example.com");
        Screens.tap(code.findViewById(R.id.getCode));
        waitFor("code mailed", () -> server.payments.mailedCode("ada@example.com") != null);
        String wrong = server.payments.mailedCode("ada@example.com").equals("111111") ? "222222" : "111111";
        ((EditText) code.findViewById(R.id.inputVertifyCode)).setText(wrong);
        for (int tries = 1; tries < 5; tries++) {
            Screens.tap(code.findViewById(R.id.vertifyCode));
            int left = 5 - tries;
            waitFor("refused", () -> codes.getVisibleDialog() != null
                    && Screens.withText(codes.getVisibleDialog().getWindow().getDecorView(), "Wrong code. " + left + " tries left.") != null);
            Screens.tap(Screens.withText(codes.getVisibleDialog().getWindow().getDecorView(), LocaleController.getString("OK", R.string.OK).toUpperCase()));
            waitFor("dismissed", () -> codes.getVisibleDialog() == null);
        }
        Screens.tap(code.findViewById(R.id.vertifyCode));
        waitFor("codes locked", () -> codes.getVisibleDialog() != null && Screens.withText(codes.getVisibleDialog().getWindow().getDecorView(),
                "You have entered a wrong code 5 times. Please try again in 30 minutes.") != null);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void payWithoutPasswordTurnedOnAsksForThePayPasswordUnderItsPrompt() throws Exception {
        long authKey = ConnectionsManager.getInstance(0).getAuthKeyId();
        waitFor("session", () -> server.getSession(authKey) != null);
        server.payments.setPassword(server.getSession(authKey), "135790");
        openPaymentSettingsFirstRow();
        waitFor("password settings", () -> current() instanceof WalletPasswordSettingActivity);
        // the password settings' pay-without-password row, once its status came, has its switch tapped
        String payWithout = LocaleController.getString("PayWithoutPassword", R.string.PayWithoutPassword);
        View settings = current().getFragmentView();
        Screens.await(NotificationCenter.getNosecretpayStatus, () -> Screens.tap(Screens.withText(settings, payWithout)));
        waitFor("pay without password", () -> current() instanceof NosecretSettingActivity);
        Screens.tapRow(Screens.withText(current().getFragmentView(), payWithout));
        // the pay password is asked for under the prompt that says so
        waitFor("verify screen", () -> current() instanceof PayPasswordVerifyActivity);
        assertNotNull(Screens.withText(current().getFragmentView(), LocaleController.getString("verifyPwd", R.string.verifyPwd)));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void payWithoutPasswordOfItsSwitchScreenAsksForThePayPasswordUnderItsPrompt() throws Exception {
        // the pay-without-password screen's row, once its status came, is tapped
        Screens.await(NotificationCenter.getNosecretpayStatus, () -> layout.presentFragment(new PayWithoutPasswordFragment()));
        String payWithout = LocaleController.getString("PayWithoutPassword", R.string.PayWithoutPassword);
        waitFor("row", () -> Screens.withText(current().getFragmentView(), payWithout) != null);
        Screens.tapRow(Screens.withText(current().getFragmentView(), payWithout));
        // the pay password is asked for under the prompt that says so
        waitFor("verify screen", () -> current() instanceof PasswordVerifyFragment);
        assertNotNull(Screens.withText(current().getFragmentView(), LocaleController.getString("verifyPwd", R.string.verifyPwd)));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void payPasswordModifiedFromPaymentManageTakesTheNewPasswordAfterTheOld() throws Exception {
        // Payment manage's modify row asks for the old password, then for the new one twice
        layout.presentFragment(new PaymentFragment());
        waitFor("modify row", () -> Screens.withText(current().getFragmentView(), "修改支付密码") != null);
        Screens.tapRow(Screens.withText(current().getFragmentView(), "修改支付密码"));
        waitFor("modify screen", () -> current() instanceof PaymentPasswordFragment);
        PaymentPasswordFragment screen = (PaymentPasswordFragment) current();
        TextView prompt = screen.getFragmentView().findViewById(R.id.paypasswordPromt);
        PasswordInput input = screen.getFragmentView().findViewById(R.id.inputPassword);
        // each entry goes on by the screen's Next (its action bar, which the screen keeps out of its view)
        input.setText("135790");
        screen.onNextClicked();
        input.setText("246801");
        screen.onNextClicked();
        assertEquals("请再次输入", prompt.getText().toString());
        assertEquals(0, input.length());
        // the new password again is taken
        input.setText("246801");
        screen.onNextClicked();
        assertEquals(0, input.length());
    }

    @Test
    public void quotesPushedReachTheWalletTab() throws Exception {
        View home = current().getFragmentView();
        Screens.tap(((BottomBar) home.findViewById(R.id.bottomBarLayout)).getWalletTab());
        RecyclerView coins = home.findViewById(R.id.focusList);
        waitFor("two coins", () -> coins.getChildCount() == 2);
        quotes.quote("BTC", "43050.5");
        waitFor("quote in the wallet", () -> WalletModelKt.getFullWalletInfo().getCoin_detail().stream().anyMatch(coin -> coin.getCoin().equals("BTC") && coin.getPrice().equals("43050.5")));
        waitFor("quote shown", () -> Screens.texts(coins).contains("43050.5"));
        // two wallet loads that start the push before its token comes open one socket, which the push can close
        WalletPush.INSTANCE.disconnect();
        WalletPush.INSTANCE.start();
        WalletPush.INSTANCE.start();
        quotes.quote("BTC", "43100.5");
        waitFor("quote shown again", () -> Screens.texts(coins).contains("43100.5"));
        waitFor("push closed", () -> {
            WalletPush.INSTANCE.disconnect();
            return !quotes.isConnected();
        });
    }

    /** Opens the fiat wallet from its row on the discovery tab; returns its screen. */
    private View openFiatWallet() throws Exception {
        View home = current().getFragmentView();
        Screens.tap(((BottomBar) home.findViewById(R.id.bottomBarLayout)).getDiscoveryTab());
        String title = LocaleController.getString("LegalWallet", R.string.LegalWallet);
        waitFor("discovery tab", () -> first(home, DiscoveryView.class) != null);
        RecyclerListView rows = first(first(home, DiscoveryView.class), RecyclerListView.class);
        waitFor("fiat wallet row", () -> {
            rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
            Screens.texts(rows);
            return Screens.withText(rows, title) != null;
        });
        Screens.tapRow(Screens.withText(rows, title));
        waitFor("fiat wallet", () -> current() instanceof WalletInfoActivity);
        return current().getFragmentView();
    }

    @Test
    public void fiatWalletOfTheDiscoveryTabShowsItsBalance() throws Exception {
        openFiatWallet();
        waitFor("its balance", () -> Screens.texts(current().getFragmentView()).contains("1000.00"));
        // the month's total, asked before the balance, came back without an error
        assertFalse(ShadowToast.showedToast(LocaleController.getString("InternalError", R.string.InternalError)));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void topupOfTheFiatWalletTakesItsRangeAndIsPaidOnItsPayPage() throws Exception {
        // the top-up ways the fiat wallet asks for, not those an earlier test left in the account's manager: their answer
        // sets the recharge screen anew, which clears an amount typed before it came
        Object held = current().getWalletRequestManager().getRechargeArgsData();
        View fiat = openFiatWallet();
        waitFor("top-up ways", () -> current().getWalletRequestManager().getRechargeArgsData() != held);
        Screens.tap(fiat.findViewById(R.id.layoutRecharge));
        waitFor("recharge screen", () -> current() instanceof RechargeActivity);
        View screen = current().getFragmentView();
        EditText amount = screen.findViewById(R.id.customEdit);
        waitFor("its range", () -> amount.isShown() && String.valueOf(amount.getHint()).contains("50000"));
        View recharge = screen.findViewById(R.id.rechargeButton);
        amount.setText("0.5");
        assertFalse(recharge.isEnabled());
        assertTrue(screen.findViewById(R.id.rechargePrompt).isShown());
        amount.setText("37.5");
        assertTrue(recharge.isEnabled());
        // Recharge takes the top-up as an order of the server and opens the channel's pay page for it in the browser
        Screens.tap(recharge);
        waitFor("pay page", () -> !(current() instanceof RechargeActivity));
        String url = Shadows.shadowOf(current().getParentActivity()).getNextStartedActivity().getDataString();
        assertTrue(url.matches(Pattern.quote(server.config.httpBase) + "/recharge/[0-9]+"));
        // the browser, over the app, shows the top-up, and its form pays it
        Instrumentation app = InstrumentationRegistry.getInstrumentation();
        app.callActivityOnPause(current().getParentActivity());
        String page = page(url, "GET");
        assertTrue(page.contains("Amount: 37.50 CNY"));
        assertTrue(submit(url, page).contains("Status: paid"));

        // back from the browser, the fiat wallet shows the money topped up
        app.callActivityOnResume(current().getParentActivity());
        waitFor("its balance topped up", () -> Screens.texts(current().getFragmentView()).contains("1037.50"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void orderAMiniProgramAsksToPayIsPaidWithThePayPassword() throws Exception {
        long authKey = ConnectionsManager.getInstance(0).getAuthKeyId();
        waitFor("session", () -> server.getSession(authKey) != null);
        MessengerServer.Session self = server.getSession(authKey);
        server.payments.setPassword(self, "135790");
        BigDecimal start = balance(self);
        String orderId = wallet.merchantOrder("Book shop", "Two books", "USDT", "12.5");
        NotificationCenter.getInstance(0).postNotificationName(NotificationCenter.openPayForMiniProgram, "{\"orderId\":\"" + orderId + "\"}", "shop");
        waitFor("pay screen", () -> current() instanceof OrderPayActivity);
        BaseFragment pay = current();
        waitFor("its order", () -> Screens.texts(pay.getFragmentView()).contains("Two books"));
        // the order's coin can be bought, so its buy button is on
        String buy = LocaleController.getString("BuyCoinTitle", R.string.BuyCoinTitle);
        waitFor("buy button on", () -> Screens.withText(pay.getFragmentView(), buy) != null && Screens.withText(pay.getFragmentView(), buy).isEnabled());

        // confirming asks the ways to pay and opens the pay sheet: a wrong pay password is refused, the one set pays
        Screens.tap(Screens.withText(pay.getFragmentView(), LocaleController.getString("reward_confirm", R.string.reward_confirm)));
        waitFor("pay sheet", () -> ShadowDialog.getLatestDialog() instanceof WalletPayViewBottom && ShadowDialog.getLatestDialog().isShowing());
        EditText password = first(ShadowDialog.getLatestDialog().getWindow().getDecorView(), EditText.class);
        password.setText("111111");
        waitFor("wrong password refused", () -> pay.getVisibleDialog() != null);
        assertEquals(0, start.compareTo(balance(self)));
        pay.getVisibleDialog().dismiss();
        password.setText("135790");
        waitFor("paid", () -> start.subtract(new BigDecimal("12.5")).compareTo(balance(self)) == 0);
    }

    /** A camera preview frame (NV21) of the size showing the code on white. */
    private static byte[] frame(Bitmap code, Camera.Size size) {
        // a code larger than the preview (a dense screen's) is seen smaller, as from farther away
        int side = Math.min(code.getWidth(), Math.min(size.width, size.height) * 3 / 4);
        code = Bitmap.createScaledBitmap(code, side, side, false);
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        Arrays.fill(frame, (byte) 255);
        int left = (size.width - code.getWidth()) / 2;
        int top = (size.height - code.getHeight()) / 2;
        for (int y = 0; y < code.getHeight(); y++) {
            for (int x = 0; x < code.getWidth(); x++) {
                int pixel = code.getPixel(x, y);
                frame[(top + y) * size.width + left + x] = (byte) (Color.alpha(pixel) < 128 ? 255 : (Color.red(pixel) + Color.green(pixel) + Color.blue(pixel)) / 3);
            }
        }
        return frame;
    }

    private static <T extends ViewDataBinding> T bindingIn(View view, Class<T> type) {
        if (type.isInstance(DataBindingUtil.getBinding(view))) {
            return (T) DataBindingUtil.getBinding(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = bindingIn(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void coinBoughtOnTheTabReachesTheWallet() throws Exception {
        View home = current().getFragmentView();
        Screens.tap(((BottomBar) home.findViewById(R.id.bottomBarLayout)).getWalletTab());
        ActivityWalletMainBinding wallet = bindingIn(home, ActivityWalletMainBinding.class);
        waitFor("buy-coin block", () -> wallet.buyCoinAsset.buyCoinAsset.getVisibility() == View.VISIBLE);
        wallet.buyCoinAsset.getViewModel().onBuyCoinClick();
        waitFor("buy-coin screen", () -> current() instanceof BuyCoinActivity);
        ActivityBuyCoinBinding buy = DataBindingUtil.getBinding(current().getFragmentView());
        waitFor("coins on sale", () -> !buy.getViewModel().getCurrentCoin().get().getSYMBOL().isEmpty());
        String coin = buy.getViewModel().getCurrentCoin().get().getSYMBOL();
        waitFor("form bound", () -> !buy.hasPendingBindings());
        buy.amountInputView.setText("2");
        buy.name.setText("Ada");
        waitFor("order can be placed", () -> buy.getViewModel().getCanPlaceOrder().get());
        buy.getViewModel().placeOrder();
        CurrencyPickerLayoutBinding payTypes = bindingIn(ShadowDialog.getLatestDialog().getWindow().getDecorView(), CurrencyPickerLayoutBinding.class);
        // the sheet lists the coin's pay types: the bank transfer is tapped
        waitFor("pay types listed", () -> Screens.texts(payTypes.rv).contains("bank transfer"));
        Screens.tap((View) Screens.withText(payTypes.rv, "bank transfer").getParent());

        waitFor("order to pay", () -> current() instanceof ConfirmPaymentBuyCoinActivity);
        ActivityConfirmPaymentBuyCoinBinding order = DataBindingUtil.getBinding(current().getFragmentView());
        waitFor("order detail", () -> !order.getViewModel().getOrderDetail().get().getOrderNo().isEmpty());
        order.getViewModel().confirmPayment();
        waitFor("order closed", () -> !(current() instanceof ConfirmPaymentBuyCoinActivity));
        assertFalse(ShadowToast.showedToast(LocaleController.getString("InternalError", R.string.InternalError)));

        Bundle args = new Bundle();
        args.putString("coinType", coin);
        AssetDetailActivity asset = new AssetDetailActivity();
        asset.setArguments(args);
        layout.presentFragment(asset);
        ActivityAssetDetailBinding detail = DataBindingUtil.getBinding(asset.getFragmentView());
        BigDecimal expected = new BigDecimal(START_BALANCES.get(coin)).add(new BigDecimal(2));
        waitFor("bought coins in the wallet", () -> !detail.getViewModel().getBalance().get().isEmpty()
                && expected.compareTo(new BigDecimal(detail.getViewModel().getBalance().get())) == 0);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void buyCoinOrderCancelledByItsButtonShowsItAsCancelled() throws Exception {
        ActivityBuyCoinBinding buy = openBuyCoins(openTab());
        waitFor("coins on sale", () -> !buy.getViewModel().getCurrentCoin().get().getSYMBOL().isEmpty());
        waitFor("form bound", () -> !buy.hasPendingBindings());
        // with no amount the button is off and looks it: not the colour it takes once on, its label still read
        TextView place = buy.getRoot().findViewById(R.id.placeOrderButton);
        assertFalse(place.isEnabled());
        int off = assertLabelReadable(buy.getRoot(), place);
        buy.amountInputView.setText("6");
        buy.name.setText("Ada");
        waitFor("order can be placed", () -> buy.getViewModel().getCanPlaceOrder().get());
        waitFor("button on", () -> !buy.hasPendingBindings() && place.isEnabled());
        assertNotEquals(off, assertLabelReadable(buy.getRoot(), place));
        String estimate = place.getText().toString();
        Screens.tap(place);
        waitFor("pay types", () -> ShadowDialog.getLatestDialog() != null
                && Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("bank transfer"));
        Screens.tap((View) Screens.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "bank transfer").getParent());
        waitFor("order to pay", () -> current() instanceof ConfirmPaymentBuyCoinActivity);
        ActivityConfirmPaymentBuyCoinBinding order = DataBindingUtil.getBinding(current().getFragmentView());
        waitFor("order detail shown", () -> !order.getViewModel().getOrderDetail().get().getOrderNo().isEmpty() && !order.hasPendingBindings());
        // the button read the amount the order asks for the 6 coins typed, not the 6 itself
        assertEquals(LocaleController.formatString("EstimatedPayment", R.string.EstimatedPayment, order.getViewModel().getAmountString().get()), estimate);

        // the open order shows its amount and buttons, not the cancelled notice
        View screen = order.getRoot();
        String cancelOrder = LocaleController.getString("CancelOrder", R.string.CancelOrder);
        String cancelled = LocaleController.getString("OrderCancelled", R.string.OrderCancelled);
        TextView cancel = (TextView) Screens.withText(screen, cancelOrder);
        assertNotNull(Screens.withText(screen, order.getViewModel().getAmountString().get()));
        assertEquals(null, Screens.withText(screen, cancelled));
        assertLabelReadable(screen, cancel);
        assertLabelReadable(screen, (TextView) Screens.withText(screen, LocaleController.getString("PaymentCompleted", R.string.PaymentCompleted)));
        // the payment method shows by its icon
        View icon = Screens.find(screen, view -> view instanceof BackupImageView);
        waitFor("pay type icon", () -> Screens.pixels(screen, icon, new Rect(40, 40, 41, 41))[0] == Color.rgb(0x1e, 0x88, 0xe5));
        Screens.tap(cancel);
        String checkFirst = LocaleController.getString("CancelTradingTip2", R.string.CancelTradingTip2);
        waitFor("asked to cancel", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && Screens.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), checkFirst) != null);
        View ask = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        Screens.tap(Screens.withText(ask, checkFirst));
        Screens.tap(Screens.withText(ask, LocaleController.getString("OK", R.string.OK)));
        // the cancelled notice and its OK show, the order's views do not
        waitFor("cancelled", () -> Screens.withText(screen, cancelled) != null);
        assertNotNull(Screens.withText(screen, LocaleController.getString("OK", R.string.OK)));
        assertEquals(null, Screens.withText(screen, cancelOrder));
        assertEquals(null, Screens.withText(screen, order.getViewModel().getAmountString().get()));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void buyCoinOrderPaidBeforeItsCancelTellsWhyAndStaysOpen() throws Exception {
        ActivityBuyCoinBinding buy = openBuyCoins(openTab());
        waitFor("coins on sale", () -> !buy.getViewModel().getCurrentCoin().get().getSYMBOL().isEmpty());
        waitFor("form bound", () -> !buy.hasPendingBindings());
        buy.amountInputView.setText("6");
        buy.name.setText("Ada");
        TextView place = buy.getRoot().findViewById(R.id.placeOrderButton);
        waitFor("button on", () -> !buy.hasPendingBindings() && place.isEnabled());
        Screens.tap(place);
        waitFor("pay types", () -> ShadowDialog.getLatestDialog() != null
                && Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("bank transfer"));
        Screens.tap((View) Screens.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "bank transfer").getParent());
        waitFor("order to pay", () -> current() instanceof ConfirmPaymentBuyCoinActivity);
        ActivityConfirmPaymentBuyCoinBinding order = DataBindingUtil.getBinding(current().getFragmentView());
        waitFor("order detail shown", () -> !order.getViewModel().getOrderDetail().get().getOrderNo().isEmpty() && !order.hasPendingBindings());
        // the order's payment is confirmed meanwhile, so the server refuses to cancel it
        AtomicBoolean paid = new AtomicBoolean();
        new BuyMoneyController(0).paymentConfirmRequest(new BuyMoneyController.PaymentConfirmRequest("Ada", "",
                order.getViewModel().getOrderDetail().get().getOrderNo(), "en"), (error, body, reply) -> {
            paid.set(reply != null);
            return Unit.INSTANCE;
        });
        waitFor("paid", paid::get);
        View screen = order.getRoot();
        Screens.tap(Screens.withText(screen, LocaleController.getString("CancelOrder", R.string.CancelOrder)));
        String checkFirst = LocaleController.getString("CancelTradingTip2", R.string.CancelTradingTip2);
        waitFor("asked to cancel", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && Screens.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), checkFirst) != null);
        View ask = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        Screens.tap(Screens.withText(ask, checkFirst));
        Screens.tap(Screens.withText(ask, LocaleController.getString("OK", R.string.OK)));
        // the refusal is told, and the order is not shown as cancelled
        waitFor("refusal told", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && Screens.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "order is paycomplete") != null);
        assertEquals(null, Screens.withText(screen, LocaleController.getString("OrderCancelled", R.string.OrderCancelled)));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void amountOfBuyCoinsKeepsItsDecimalsUpToTheLimit() throws Exception {
        ActivityBuyCoinBinding buy = openBuyCoins(openTab());
        waitFor("form bound", () -> !buy.hasPendingBindings());
        // pasted into the empty field, the fraction stays
        buy.amountInputView.setText("2.5");
        assertEquals("2.5", buy.amountInputView.getText().toString());
        // a point typed between digits is taken while it leaves at most two decimals
        buy.amountInputView.setText("1234");
        buy.amountInputView.getText().insert(1, ".");
        assertEquals("1234", buy.amountInputView.getText().toString());
        buy.amountInputView.getText().insert(2, ".");
        assertEquals("12.34", buy.amountInputView.getText().toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void amountAndNoteSetForTheFiatReceiveQrReadUnderItsCode() throws Exception {
        View fiat = openFiatWallet();
        Screens.tap(fiat.findViewById(R.id.tvReceive));
        waitFor("receive QR", () -> current() instanceof CreateQrCodeToReceiveActivity);
        View screen = current().getFragmentView();
        ImageView code = screen.findViewById(R.id.qrCode);
        // the amount setting, its limits come; an amount and a note are typed and confirmed
        Screens.await(NotificationCenter.querySystemConfig, () -> Screens.tap(screen.findViewById(R.id.tvAmountSetting)));
        assertTrue(current() instanceof ReceiveMoneySettingActivity);
        View setting = current().getFragmentView();
        ((EditText) setting.findViewById(R.id.etAmount)).setText("3");
        DiscoveryRowsTest.saveScreen(setting.getRootView(), new File("target/receive-amount-setting.png"));
        // the amount typed reads in yuan, its mark before it
        View mark = Screens.withText(setting, "¥");
        assertTrue(mark != null && Screens.apart(mark, setting.findViewById(R.id.etAmount)));
        Screens.tap(setting.findViewById(R.id.layoutAddReason));
        ((EditText) setting.findViewById(R.id.etReason)).setText("Lunch");
        Screens.tap(setting.findViewById(R.id.tvConfirm));
        waitFor("back at the code", () -> current() instanceof CreateQrCodeToReceiveActivity);

        // the code stands in the screen's middle, as wide as half the screen, with the amount and the note read under it
        waitFor("code drawn", () -> code.getDrawable() instanceof BitmapDrawable);
        View amount = Screens.withText(screen, "¥ 3.00");
        View note = Screens.withText(screen, "Lunch");
        assertTrue(Screens.apart(code, amount) && Screens.apart(amount, note));
        int[] at = new int[2];
        code.getLocationInWindow(at);
        assertEquals(screen.getRootView().getWidth() / 2f, at[0] + code.getWidth() / 2f, 1);
        assertTrue(code.getWidth() >= screen.getRootView().getWidth() / 2);
        int[] amountAt = new int[2];
        amount.getLocationInWindow(amountAt);
        assertTrue(amountAt[1] >= at[1] + code.getHeight());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void noteWithQuotesOfAReceiveQrReachesThePayScreenOfItsScan() throws Exception {
        long authKey = ConnectionsManager.getInstance(0).getAuthKeyId();
        waitFor("session", () -> server.getSession(authKey) != null);
        server.payments.setPassword(server.getSession(authKey), "135790");
        server.payments.setEmail(server.getSession(authKey), "ada@example.com");
        View home = openTab();
        // the contact sets an amount and a note with quotes on his receive QR
        Bitmap plain = codeShownByContact(server.session(ConnectionsManager.getInstance(1).getAuthKeyId()), CreateQrCodeToReceiveActivity::new);
        View screen = current().getFragmentView();
        Screens.await(NotificationCenter.querySystemConfig, () -> Screens.tap(screen.findViewById(R.id.tvAmountSetting)));
        View setting = current().getFragmentView();
        ((EditText) setting.findViewById(R.id.etAmount)).setText("3");
        Screens.tap(setting.findViewById(R.id.layoutAddReason));
        String note = "Bob's \"big\" lunch";
        ((EditText) setting.findViewById(R.id.etReason)).setText(note);
        Screens.tap(setting.findViewById(R.id.tvConfirm));
        ImageView qr = screen.findViewById(R.id.qrCode);
        waitFor("code with the note", () -> ((BitmapDrawable) qr.getDrawable()).getBitmap() != plain);
        Bitmap code = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        // scanned from the tab, it opens the pay screen with the note
        Screens.await(NotificationCenter.querySystemConfig, () -> {
            try {
                scan(home, code);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        waitFor("pay screen", () -> current() instanceof PayMoneySettingActivity);
        assertEquals(note, current().getArguments().getString("remark"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void quotesOfTheTabsMoreListEachCoinAtItsRate() throws Exception {
        // a user whose wallet shows yuan
        long authKey = ConnectionsManager.getInstance(0).getAuthKeyId();
        waitFor("session", () -> server.getSession(authKey) != null);
        wallet.setCurrency(server.getSession(authKey), "CNY");
        View home = openTab();
        quotes.quote("BTC", "43050.5");
        Screens.tap(home.findViewById(R.id.tvMore));
        waitFor("quotes", () -> current() instanceof QuotesActivity);
        RecyclerView list = current().getFragmentView().findViewById(R.id.listview);
        waitFor("both coins", () -> list.getChildCount() == 2);
        // each row reads its pair, its rate (BTC's as the quotes server last set it), its price in yuan (at 7.10 yuan a
        // dollar, the buy-coin price of USDT) and its change since the day opened
        View btc = (View) Screens.withText(list, "BTC /USD").getParent();
        assertTrue(Screens.texts(btc).contains("43050.5\n"));
        assertTrue(Screens.texts(btc).contains("¥305658.55\n"));
        assertTrue(Screens.texts(btc).contains("+2.5%\n"));
        assertTrue(Screens.texts((View) Screens.withText(list, "USDT /USD").getParent()).contains("1.00\n"));
        // BTC's K-line and then USDT's, each opened from the list a moment after it came back, read their prices, three
        // times over: the list lets its subscriptions go as the K-line takes its own, while the push hands the K-line
        // its first tick
        for (int a = 0; a < 6; a++) {
            String[] coin = a % 2 == 0 ? new String[]{"BTC /USD", "43050.5"} : new String[]{"USDT /USD", "1"};
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            View kLine = kLineFromTheQuotes(coin[0]);
            waitFor(coin[0] + " price", () -> Screens.texts(kLine).startsWith(coin[1] + "\n"));
            current().finishFragment(false);
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void quoteSetShowsOnTheCoinsKLine() throws Exception {
        openTab();
        View kLine = openKLine("BTC /USD");
        quotes.quote("BTC", "43050.5");
        // the price heads the screen where "-.-" stood until a tick came
        waitFor("price shown", () -> Screens.texts(kLine).startsWith("43050.5\n"));
        // and under it the price in yuan, at the buy-coin price of USDT (7.10 yuan a dollar)
        waitFor("price in yuan", () -> Screens.texts(kLine).contains("≈305658.55CNY\n"));
        // the periods to pick stand side by side, the one picked told apart
        TextView minute = (TextView) Screens.withText(kLine, "1m");
        TextView day = (TextView) Screens.withText(kLine, "1D");
        assertTrue(Screens.apart(minute, day));
        assertNotEquals(minute.getCurrentTextColor(), day.getCurrentTextColor());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void tickOfACoinListedShowsOnTheQuotesList() throws Exception {
        openTab();
        Screens.tap(current().getFragmentView().findViewById(R.id.tvMore));
        waitFor("quotes", () -> current() instanceof QuotesActivity);
        RecyclerView list = current().getFragmentView().findViewById(R.id.listview);
        waitFor("both coins", () -> list.getChildCount() == 2);
        // BTC's tick as a subscription hands it when the list has taken a later answer's quotes since (the screen left
        // and shown again before its first answer came): a quote of its own, not the one the row holds
        Quote tick = new Quote();
        tick.setSymbol("BTC");
        tick.setBase("USD");
        tick.setCurprice("43100.5");
        tick.setGain(0.12);
        ((QuotesAdapter) list.getAdapter()).updateQuote(tick);
        waitFor("tick shown", () -> Screens.texts((View) Screens.withText(list, "BTC /USD").getParent()).contains("43100.5\n"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void watchlistStaysWithItsUserWhenAnotherSignsInOnThePhone() throws Exception {
        signInAs("5550007003", "Ann");
        wallet.unwatch(server.getSession(ConnectionsManager.getInstance(0).getAuthKeyId()), "BTC");
        // Ann signs out and Bob signs up on the same phone: his tab lists both coins
        signInAs("5550007004", "Bob");
        openTab();
        // Ann signs in again: her tab lists only the coin she still watches
        signInAs("5550007003", "Ann");
        View home = current().getFragmentView();
        Screens.tap(((BottomBar) home.findViewById(R.id.bottomBarLayout)).getWalletTab());
        RecyclerView coins = home.findViewById(R.id.focusList);
        waitFor("Ann's coin", () -> coins.isShown() && coins.getChildCount() == 1 && Screens.withText(coins, "USDT") != null);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void coinFollowedInAddFocusShowsOnTheTab() throws Exception {
        long authKey = ConnectionsManager.getInstance(0).getAuthKeyId();
        waitFor("session", () -> server.getSession(authKey) != null);
        wallet.unwatch(server.getSession(authKey), "BTC");
        wallet.unwatch(server.getSession(authKey), "USDT");
        View home = current().getFragmentView();
        Screens.tap(((BottomBar) home.findViewById(R.id.bottomBarLayout)).getWalletTab());
        View add = home.findViewById(R.id.emptyView);
        waitFor("add focus", add::isShown);
        View welcome = home.getRootView().findViewById(R.id.view_welcome_pt_wallet);
        if (welcome.isShown()) {
            Screens.tap(welcome);
        }

        // the watchlist lists both coins, neither followed; BTC is followed
        Screens.tap(add);
        waitFor("add focus screen", () -> current() instanceof AddFocusActivity);
        View screen = current().getFragmentView();
        waitFor("coins listed", () -> Screens.withText(screen, "BTC") != null && Screens.withText(screen, "USDT") != null);
        // the row's add button, at its end
        Screens.tap(((ViewGroup) Screens.withText(screen, "BTC").getParent()).getChildAt(2));
        waitFor("followed", () -> ShadowToast.showedToast(LocaleController.getString("followSuccess", R.string.wallet_follow_success)));
        current().finishFragment(false);
        RecyclerView coins = home.findViewById(R.id.focusList);
        waitFor("on the tab", () -> coins.isShown() && coins.getChildCount() == 1 && Screens.withText(coins, "BTC") != null);
    }

    /** The K-line of the pair, opened from the quotes of the wallet tab's more. */
    private View openKLine(String pair) throws Exception {
        Screens.tap(current().getFragmentView().findViewById(R.id.tvMore));
        waitFor("quotes", () -> current() instanceof QuotesActivity);
        return kLineFromTheQuotes(pair);
    }

    /** The K-line of the pair, opened by its row in the quotes list shown, once the list shows both coins. */
    private View kLineFromTheQuotes(String pair) throws Exception {
        RecyclerView list = current().getFragmentView().findViewById(R.id.listview);
        waitFor("both coins", () -> list.getChildCount() == 2);
        Screens.tap(list, view -> view.getParent() == list && Screens.withText(view, pair) != null);
        waitFor("k-line", () -> current() instanceof CoinKLineActivity);
        return current().getFragmentView();
    }

    /** The star of the item id in the K-line's bar, once shown. */
    private View star(int id) throws Exception {
        View star = current().getActionBar().createMenu().getItem(id);
        waitFor("star " + id, star::isShown);
        return star;
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void coinFollowedFromItsKLineIsUnfollowedThere() throws Exception {
        long authKey = ConnectionsManager.getInstance(0).getAuthKeyId();
        waitFor("session", () -> server.getSession(authKey) != null);
        wallet.unwatch(server.getSession(authKey), "BTC");
        View home = current().getFragmentView();
        Screens.tap(((BottomBar) home.findViewById(R.id.bottomBarLayout)).getWalletTab());
        RecyclerView coins = home.findViewById(R.id.focusList);
        waitFor("USDT alone", () -> coins.isShown() && coins.getChildCount() == 1 && Screens.withText(coins, "USDT") != null);
        View welcome = home.getRootView().findViewById(R.id.view_welcome_pt_wallet);
        if (welcome.isShown()) {
            Screens.tap(welcome);
        }

        // BTC's follow star (item 2) follows it, and the followed star (item 1) takes its place
        openKLine("BTC /USD");
        Screens.tap(star(2));
        star(1);
        current().finishFragment(false);
        current().finishFragment(false);
        waitFor("BTC on the tab", () -> coins.getChildCount() == 2 && Screens.withText(coins, "BTC") != null);

        // opened again, the K-line shows the followed star, whose tap unfollows the coin: the tab lists USDT alone
        openKLine("BTC /USD");
        View followed = star(1);
        DiscoveryRowsTest.saveScreen(followed, new File("target/wallet-kline-followed.png"));
        Screens.tap(followed);
        star(2);
        current().finishFragment(false);
        current().finishFragment(false);
        waitFor("BTC off the tab", () -> coins.getChildCount() == 1 && Screens.withText(coins, "USDT") != null);
    }

    /** The phone's account signs out and the user of number signs in, or up as firstName: the home screen shows. */
    private void signInAs(String number, String firstName) throws Exception {
        SearchFragmentTest.signInAs((LaunchActivity) current().getParentActivity(), server, number, firstName);
        waitFor("home", () -> current().getFragmentView() != null && current().getFragmentView().findViewById(R.id.bottomBarLayout) != null);
    }

    /** The fiat wallet's Payment manage, from its menu once the wallet's cards came. */
    private BaseFragment openPaymentManage() throws Exception {
        Screens.await(NotificationCenter.queryBagBind, () -> {
            try {
                openFiatWallet();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        Screens.tap(first(current().getActionBar(), ActionBarMenuItem.class));
        waitFor("payment manage", () -> current() instanceof PaymentManagerActivity);
        return current();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void cardBoundFromPaymentManageShowsOnItsBankRow() throws Exception {
        long authKey = ConnectionsManager.getInstance(0).getAuthKeyId();
        waitFor("session", () -> server.getSession(authKey) != null);
        server.payments.setPassword(server.getSession(authKey), "135790");
        BaseFragment manage = openPaymentManage();
        String bank = LocaleController.getString("Bank", R.string.Bank);

        // no card yet: the bank row shows the empty card, whose add button opens the form
        Screens.tapRow(Screens.withText(manage.getFragmentView(), bank));
        waitFor("no card", () -> current() instanceof BankDetailActivity && current().getFragmentView().findViewById(R.id.emptyView).isShown());
        Screens.tap(first(current().getActionBar(), ActionBarMenuItem.class));
        waitFor("bind form", () -> current() instanceof BindBagActivity);
        View form = current().getFragmentView();
        EditText field = form.findViewById(R.id.numberView);
        field.setText("6222020012345678");
        Screens.tap(form.findViewById(R.id.nextView));
        // the bank is picked from the list the server keeps
        waitFor("bank list", () -> current() instanceof BankListActivity);
        View banks = current().getFragmentView();
        waitFor("banks", () -> Screens.withText(banks, "Loopback Bank") != null);
        Screens.tapRow(Screens.withText(banks, "Loopback Bank"));
        waitFor("bank picked", () -> current() instanceof BindBagActivity && field.getText().toString().equals("Loopback Bank"));
        // the holder, the phone and the pay password
        for (String value : new String[]{"", "Ada Lovelace", "13800000000", "135790"}) {
            if (!value.isEmpty()) {
                field.setText(value);
            }
            Screens.tap(form.findViewById(R.id.nextView));
        }
        String linked = LocaleController.getString("Linked", R.string.Linked);
        waitFor("linked", () -> current() == manage && Screens.texts(manage.getFragmentView()).contains(linked));

        // the bank row shows the card: its bank and its number's last four digits, apart
        Screens.tapRow(Screens.withText(manage.getFragmentView(), bank));
        waitFor("card", () -> current() instanceof BankDetailActivity && Screens.withText(current().getFragmentView(), "5678") != null);
        View card = current().getFragmentView();
        assertTrue(Screens.apart(Screens.withText(card, "Loopback Bank"), Screens.withText(card, "5678")));

        // the fiat wallet's Withdraw takes an amount to the card with the pay password
        while (!(current() instanceof WalletInfoActivity)) {
            current().finishFragment(false);
        }
        Screens.tap(current().getFragmentView().findViewById(R.id.layoutWithdraw));
        waitFor("withdraw screen", () -> current() instanceof WithdrawAmountActivity);
        View withdraw = current().getFragmentView();
        waitFor("its limits", () -> String.valueOf(((EditText) withdraw.findViewById(R.id.amountView)).getHint()).contains("50000"));
        ((EditText) withdraw.findViewById(R.id.amountView)).setText("10");
        Screens.tap(withdraw.findViewById(R.id.rechargeView));
        first(ShadowDialog.getLatestDialog().getWindow().getDecorView(), EditText.class).setText("135790");
        waitFor("withdrawn", () -> server.payments.money(server.getSession(authKey)) == PaymentHandlers.START_MONEY - 1000);
        waitFor("back at the wallet", () -> current() instanceof WalletInfoActivity);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void paymentManageOpenedAsTheAccountReloadsOffersToSetAPasswordNeverSet() throws Exception {
        // no pay password is set; Payment manage is opened from the fiat wallet, whose account answer comes
        Screens.await(NotificationCenter.updateAccountInfo, () -> {
            try {
                openPaymentManage();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // back at the fiat wallet, which asks for the account again, Payment manage is opened before the answer comes
        // (the stand-in answers once its payments are let go, as a slow network does)
        Screens.await(NotificationCenter.updateAccountInfo, () -> {
            synchronized (server.payments) {
                current().finishFragment(false);
                Screens.tap(first(current().getActionBar(), ActionBarMenuItem.class));
            }
        });
        waitFor("payment manage", () -> current() instanceof PaymentManagerActivity);
        String rows = Screens.texts(current().getFragmentView());
        assertTrue(rows, rows.contains(LocaleController.getString("SetPwd", R.string.SetPwd)));
        assertFalse(rows, rows.contains(LocaleController.getString("ForgotPwd", R.string.ForgotPwd)));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void withdrawAmountOfALoneDotTurnsWithdrawOff() throws Exception {
        long authKey = ConnectionsManager.getInstance(0).getAuthKeyId();
        waitFor("session", () -> server.getSession(authKey) != null);
        server.payments.setPassword(server.getSession(authKey), "135790");
        server.payments.bindCard(server.getSession(authKey), "HBK", "6222020012345678", "Ada");
        View fiat = openFiatWallet();
        // Withdraw opens once the wallet and its card have loaded
        waitFor("withdraw screen", () -> {
            if (current() instanceof WalletInfoActivity) {
                Screens.tap(fiat.findViewById(R.id.layoutWithdraw));
            }
            return current() instanceof WithdrawAmountActivity;
        });
        View withdraw = current().getFragmentView();
        EditText amount = withdraw.findViewById(R.id.amountView);
        waitFor("its limits", () -> String.valueOf(amount.getHint()).contains("50000"));
        amount.setText("10");
        assertTrue(withdraw.findViewById(R.id.rechargeView).isEnabled());
        amount.setText(".");
        assertFalse(withdraw.findViewById(R.id.rechargeView).isEnabled());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void cardOfABankTheServerNoLongerKeepsAsksToLoadAgain() throws Exception {
        long authKey = ConnectionsManager.getInstance(0).getAuthKeyId();
        waitFor("session", () -> server.getSession(authKey) != null);
        server.payments.bindCard(server.getSession(authKey), "HBK", "6222020012345678", "Ada");
        BaseFragment manage = openPaymentManage();
        waitFor("linked", () -> Screens.texts(manage.getFragmentView()).contains(LocaleController.getString("Linked", R.string.Linked)));
        // the card's bank is no longer kept: Bank's card screen asks to load again, over Payment manage, which takes
        // the icon's error as the wallet's other errors
        server.payments.dropBank("HBK");
        Screens.tapRow(Screens.withText(manage.getFragmentView(), LocaleController.getString("Bank", R.string.Bank)));
        String loadAgain = LocaleController.getString("LoadingFail", R.string.LoadingFail);
        waitFor("asked to load again", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(loadAgain));
        assertTrue(current() instanceof BankDetailActivity);
        assertTrue(layout.fragmentsStack.contains(manage));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void cardBoundStaysWithItsUserWhenAnotherSignsInOnThePhone() throws Exception {
        signInAs("5550007001", "Ann");
        server.payments.bindCard(server.getSession(ConnectionsManager.getInstance(0).getAuthKeyId()), "HBK", "6222020012345678", "Ann");
        String linked = LocaleController.getString("Linked", R.string.Linked);
        String unlinked = LocaleController.getString("Unlinked", R.string.Unlinked);
        // Ann signs out and Bob signs up on the same phone: his Payment manage has no card
        signInAs("5550007002", "Bob");
        View bob = openPaymentManage().getFragmentView();
        waitFor("Bob's cards", () -> Screens.texts(bob).contains(unlinked));
        assertFalse(Screens.texts(bob).contains(linked));
        // Ann signs in again: her card is there
        signInAs("5550007001", "Ann");
        View ann = openPaymentManage().getFragmentView();
        waitFor("Ann's card", () -> Screens.texts(ann).contains(linked));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void fingerprintPayWhoseKeyExchangeTheServerRefusesSaysItWasNotTurnedOn() throws Exception {
        FingerprintPaySettingsFragment settings = new FingerprintPaySettingsFragment();
        assertTrue(layout.presentFragment(settings));
        waitFor("fingerprint pay settings", () -> current() == settings && !layout.isTransitioning());
        // the pay password entered, the loading shows while the keys are exchanged, and the server refuses the exchange
        settings.showDialog(new LoadingDialog(settings.getParentActivity()));
        ShadowToast.reset();
        new PayKeyExchangeCallback(Utilities.generateKeyPair(), settings, "135790", "")
                .callback(new Gson().fromJson("{\"errno\":\"ERR_PUBKEY_INVALID\"}", ExchgPubKey.class));
        waitFor("refusal told", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(LocaleController.getString("openFingerprintPayFailed", R.string.openFingerprintPayFailed), ShadowToast.getTextOfLatestToast());
        assertNull(settings.getVisibleDialog());
    }
}
