package org.welnovel.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.welnovel.messenger.ApplicationLoader;
import org.welnovel.messenger.databinding.ActivityAssetDetailBinding;
import org.welnovel.messenger.databinding.ActivityChargeBinding;
import org.welnovel.tgnet.ConnectionsManager;
import org.welnovel.ui.ActionBar.ActionBarLayout;
import org.welnovel.ui.ActionBar.BaseFragment;
import org.welnovel.ui.wallet.AssetDetailActivity;
import org.welnovel.ui.wallet.ChargeActivity;

import server.Loopback;
import server.MessengerServer;
import server.WalletService;

/** The coin wallet against the stand-in server: each coin's detail shows its balance and its deposit address. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ApplicationLoader.class)
public class WalletTabTest {

    /** What the stand-in's wallet holds for a new user. */
    private static final Map<String, String> START_BALANCES = Map.of("BTC", "1.5", "USDT", "500");

    private MessengerServer server;
    private ActionBarLayout layout;

    @Before
    public void start() throws Exception {
        server = new MessengerServer(0);
        new WalletService().register(server);
        Loopback.pointAt(server);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        layout = new ActionBarLayout(activity);
        layout.init(new ArrayList<>());
        activity.setContentView(layout);
    }

    @After
    public void stop() throws Exception {
        server.close();
    }

    static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue(what, condition.getAsBoolean());
    }

    private BaseFragment current() {
        return layout.fragmentsStack.get(layout.fragmentsStack.size() - 1);
    }

    @Test
    public void eachCoinOfTheTabShowsItsBalanceAndDepositAddress() throws Exception {
        String ownAddressPrefix = Long.toHexString(ConnectionsManager.getInstance(0).getAuthKeyId());
        for (String coin : START_BALANCES.keySet()) {
            Bundle args = new Bundle();
            args.putString("coinType", coin);
            AssetDetailActivity asset = new AssetDetailActivity();
            asset.setArguments(args);
            layout.presentFragment(asset);
            waitFor("asset detail", () -> current() instanceof AssetDetailActivity);
            ActivityAssetDetailBinding detail = DataBindingUtil.getBinding(current().getFragmentView());
            waitFor("balance", () -> !detail.getViewModel().getBalance().get().isEmpty());
            assertEquals(0, new BigDecimal(START_BALANCES.get(coin)).compareTo(new BigDecimal(detail.getViewModel().getBalance().get())));

            ((View) detail.chargeIcon.getParent()).performClick();
            waitFor("deposit screen", () -> current() instanceof ChargeActivity);
            ActivityChargeBinding charge = DataBindingUtil.findBinding(current().getFragmentView());
            waitFor("deposit address", () -> !charge.getViewModel().getMainAddress().get().isEmpty());
            assertEquals(coin.toLowerCase() + "1" + ownAddressPrefix, charge.getViewModel().getMainAddress().get());
            current().finishFragment(false);
            current().finishFragment(false);
        }
    }
}
