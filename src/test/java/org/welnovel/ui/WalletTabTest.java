package org.welnovel.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.math.BigDecimal;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.welnovel.messenger.ApplicationLoader;
import org.welnovel.messenger.R;
import org.welnovel.messenger.databinding.ActivityAssetDetailBinding;
import org.welnovel.messenger.databinding.ActivityChargeBinding;
import org.welnovel.tgnet.ConnectionsManager;
import org.welnovel.ui.ActionBar.ActionBarLayout;
import org.welnovel.ui.ActionBar.BaseFragment;
import org.welnovel.ui.bottombar.BottomBar;
import org.welnovel.ui.wallet.AssetDetailActivity;
import org.welnovel.ui.wallet.ChargeActivity;

import server.Host;
import server.ServerTest;
import server.WalletService;

/** The wallet tab against the stand-in server: its two coins, each coin's detail with its balance and deposit address */
@RunWith(RobolectricTestRunner.class)
@Config(application = ApplicationLoader.class)
public class WalletTabTest extends ServerTest {

    /** What the stand-in's wallet holds for a new user. */
    private static final Map<String, String> START_BALANCES = Map.of("BTC", "1.5", "USDT", "500");

    private ActionBarLayout layout;

    @Before
    public void start() throws Exception {
        new WalletService().register(server);
        Host.prepare();
        LaunchActivityTest.signIn();
        layout = Robolectric.buildActivity(LaunchActivity.class).setup().get().getActionBarLayout();
        ShadowLooper.idleMainLooper();
    }

    static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        assertTrue(what, condition.getAsBoolean());
    }

    private BaseFragment current() {
        return layout.fragmentsStack.get(layout.fragmentsStack.size() - 1);
    }

    @Test
    public void eachCoinOfTheTabShowsItsBalanceAndDepositAddress() throws Exception {
        View home = current().getFragmentView();
        BottomBar bottomBar = home.findViewById(R.id.bottomBarLayout);
        assertEquals(View.VISIBLE, bottomBar.getWalletTab().getVisibility());
        bottomBar.getWalletTab().performClick();
        RecyclerView coins = home.findViewById(R.id.focusList);
        waitFor("two coins", () -> coins.getAdapter() != null && coins.getAdapter().getItemCount() == 2 && coins.getChildCount() == 2);

        String ownAddressPrefix = Long.toHexString(ConnectionsManager.getInstance(0).getAuthKeyId());
        for (int i = 0; i < 2; i++) {
            coins.getChildAt(i).performClick();
            waitFor("asset detail", () -> current() instanceof AssetDetailActivity);
            String coin = current().getArguments().getString("coinType");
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
