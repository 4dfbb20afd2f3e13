/*
 * Builds the fans page from a signed-in app under Robolectric. One test passes a short link
 * through the QR scan screen's result handler. The other prices a recharge against the server's
 * wallet by calling the page's JavaScript bridge directly and typing the pay password into the
 * sheet that opens. After each fragment is presented, the main looper is idled so its views and
 * web view exist before they are searched.
 */
package org.welnovel.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import java.math.BigDecimal;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.welnovel.tgnet.ConnectionsManager;
import org.welnovel.ui.ActionBar.BaseFragment;
import org.welnovel.ui.components.WalletBottomSheet;
import org.welnovel.ui.fans.FansActivity;
import org.welnovel.ui.fans.FansJsBridge;
import org.welnovel.ui.fans.FansUrlBuilder;
import org.welnovel.ui.ptactivities.QrScanActivity;

import server.MessengerServer;
import server.Screens;
import server.ServerTest;

/** A scanned short link of a fans space opens the fans page on it; a recharge the page asks is paid with the pay password. */
@RunWith(RobolectricTestRunner.class)
public class FansActivityTest extends ServerTest {

    /**
     * Runs before each test, so both start with account 0 signed in and the server session lookup
     * at the recharge test finds it.
     */
    @Before
    public void start() throws Exception {
        LaunchActivityTest.signIn();
    }

    @Test
    public void scannedShortLinkOpensTheFansPage() {
        LaunchActivity activity = Screens.launch();
        QrScanActivity scan = new QrScanActivity();
        activity.getActionBarLayout().presentFragment(scan);
        // Without idling, the scan fragment's posted setup may not have run when handleResult is
        // called.
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        String link = FansUrlBuilder.INSTANCE.buildShortLink("user", "a1b2c3");
        scan.handleResult(link);
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        // The last fragment is the top of the stack, so the fans page must have been pushed over
        // the scan screen.
        BaseFragment shown = activity.getActionBarLayout().getLastFragment();
        assertTrue(shown instanceof FansActivity);
        assertEquals(link, webViewIn(shown.getFragmentView()).getUrl());
    }

    @Test
    public void rechargeThePageAsksIsPaidFromTheWallet() throws Exception {
        MessengerServer.Session self = server.session(ConnectionsManager.getInstance(0).getAuthKeyId());
        server.payments.setPassword(self, "135790");
        // Read as BigDecimal so the later check is exact: a start of 100 must end at 70, and
        // compareTo treats 70 and 70.00 as equal.
        BigDecimal start = new BigDecimal(server.wallet.balance(self, "USDT"));
        LaunchActivity activity = Screens.launch();
        Bundle args = new Bundle();
        args.putString("link", FansUrlBuilder.INSTANCE.buildShortLink("user", "a1b2c3"));
        FansActivity fans = new FansActivity(args);
        activity.getActionBarLayout().presentFragment(fans);
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        // the page asks a recharge through its bridge; the pay sheet opens and takes the pay password
        FansJsBridge bridge = (FansJsBridge) Shadows.shadowOf(webViewIn(fans.getFragmentView())).getJavascriptInterface("Android");
        // "Android" is the name the bridge is registered under on the web view; the JSON gives the
        // currency, the amount of 30 and a trade number.
        bridge.doAction("recharge", "{\"currency\":\"USDT\",\"amount\":\"30\",\"tradeNo\":\"fans7\"}");
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() instanceof WalletBottomSheet && ShadowDialog.getLatestDialog().isShowing());
        ((EditText) Screens.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), view -> view instanceof EditText)).setText("135790");
        Screens.waitFor(() -> start.subtract(new BigDecimal(30)).compareTo(new BigDecimal(server.wallet.balance(self, "USDT"))) == 0);
    }

    private static WebView webViewIn(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        // A leaf that is not a web view fails the ViewGroup check, skips the loop and yields null.
        // Children are searched depth-first in order, so the first web view found wins.
        for (int a = 0; view instanceof ViewGroup && a < ((ViewGroup) view).getChildCount(); a++) {
            WebView found = webViewIn(((ViewGroup) view).getChildAt(a));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
