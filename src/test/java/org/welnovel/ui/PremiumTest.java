package org.welnovel.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.NotificationCenter;
import org.welnovel.messenger.R;
import org.welnovel.messenger.UserConfig;
import org.welnovel.tgnet.ConnectionsManager;
import org.welnovel.ui.Cells.SelfItemCell;
import org.welnovel.ui.components.WalletBottomSheet;
import org.welnovel.ui.premium.PremiumDialog;
import org.welnovel.ui.premium.PremiumPreviewView;
import org.welnovel.ui.ptactivities.MineFragment;

import server.MessengerServer;
import server.Screens;
import server.ServerTest;

/**
 * Mine's Premium row opens the premium offer with the limits, what the user has of them and the prices the server
 * tells; Buy with the pay password is refused as unpaid, and the user stays without premium. A user a test made
 * premium reads how many days are left on Mine's row and the end date in the offer.
 */
@RunWith(RobolectricTestRunner.class)
public class PremiumTest extends ServerTest {

    /** The account's premium state is the app's own: signed out as at a sign-out, a later test's app does not start with it. */
    @After
    public void signOut() {
        UserConfig.getInstance(0).clearConfig();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void offerListsTheServersLimitsAndPricesAndBuyIsRefusedAsUnpaid() throws Exception {
        MessengerServer.Session self = server.session(ConnectionsManager.getInstance(0).getAuthKeyId());
        server.payments.setPassword(self, "135790");
        server.contacts.add(self, server.session(ConnectionsManager.getInstance(1).getAuthKeyId()));
        MineFragment mine = mineWithItsPremiumAnswers();

        Dialog offer = openOffer(mine);
        String shown = Screens.texts(offer.getWindow().getDecorView());
        for (String text : new String[]{"Upgrade to Premium", "Archive up to 200 chats", "0 / 200", "Add up to 5000 friends", "1 / 5000",
                "Create up to 50 groups", "0 / 50", "Join up to 1000 groups", "0 / 1000", "1024 / 4096", "2048 / 4096", "3 months / Forever",
                "12 months\n8\n96\n144", "1 month\n\n12\n\n", "Pay 96"}) {
            assertTrue(text + " in\n" + shown, shown.contains(text));
        }
        DiscoveryRowsTest.saveScreen(offer.getWindow().getDecorView(), new File("target/premium-offer.png"));

        // the sheet drawn up to show Buy, Buy, and the pay password typed into the wallet's pay sheet
        Screens.swipe(Screens.find(offer.getWindow().getDecorView(), view -> view instanceof PremiumPreviewView), 0.5f, 0.2f, 0.5f, -0.6f);
        Screens.tap(offer.getWindow().getDecorView(), view -> view instanceof TextView && "Pay 96".equals(((TextView) view).getText().toString()));
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() instanceof WalletBottomSheet && ShadowDialog.getLatestDialog().isShowing());
        ((EditText) Screens.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), view -> view instanceof EditText)).setText("135790");
        Screens.waitFor(() -> mine.getVisibleDialog() != null && mine.getVisibleDialog().isShowing()
                && Screens.withText(mine.getVisibleDialog().getWindow().getDecorView(), "Payment failed") != null);
        DiscoveryRowsTest.saveScreen(mine.getVisibleDialog().getWindow().getDecorView(), new File("target/premium-unpaid.png"));
        mine.getVisibleDialog().dismiss();

        // no premium: Mine's row tells no days left, and the offer its plain title
        assertEquals("", premiumRowText(mine));
        assertTrue(Screens.texts(openOffer(mine).getWindow().getDecorView()).contains("Upgrade to Premium"));
        assertFalse(UserConfig.getInstance(0).isPremium());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void userMadePremiumReadsTheDaysLeftOnMineAndTheEndInTheOffer() throws Exception {
        MessengerServer.Session self = server.session(ConnectionsManager.getInstance(0).getAuthKeyId());
        long until = System.currentTimeMillis() / 1000 + 30 * 86400 + 3600;
        server.premium.grant(self.user.id, until);
        MineFragment mine = mineWithItsPremiumAnswers();

        assertEquals("30 days left", premiumRowText(mine));
        DiscoveryRowsTest.saveScreen(mine.getFragmentView(), new File("target/premium-mine-row.png"));
        Dialog offer = openOffer(mine);
        String end = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(until * 1000));
        String shown = Screens.texts(offer.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Your Premium runs until " + end));
        DiscoveryRowsTest.saveScreen(offer.getWindow().getDecorView(), new File("target/premium-offer-member.png"));
    }

    /** Mine opened from the home screen, once both premium answers (when it ends, the limits and prices) came. */
    private MineFragment mineWithItsPremiumAnswers() throws Exception {
        AtomicInteger answers = new AtomicInteger();
        NotificationCenter.NotificationCenterDelegate counter = new NotificationCenter.NotificationCenterDelegate() {
            @Override
            public void didReceivedNotification(int id, int account, Object... args) {
                answers.incrementAndGet();
            }
        };
        NotificationCenter.getInstance(0).addObserver(counter, NotificationCenter.premiumStatusChanged);
        MineFragment mine = LaunchActivityTest.openMineOf(server);
        Screens.waitFor(() -> answers.get() >= 2);
        NotificationCenter.getInstance(0).removeObserver(counter, NotificationCenter.premiumStatusChanged);
        return mine;
    }

    /** The premium offer, opened by a finger on Mine's Premium row. */
    private static Dialog openOffer(MineFragment mine) throws Exception {
        Screens.tapRow(Screens.scrolledTo(mine.getFragmentView(), LocaleController.getString("PotatoPremium", R.string.PotatoPremium)));
        Screens.waitFor(() -> mine.getVisibleDialog() instanceof PremiumDialog && mine.getVisibleDialog().isShowing());
        return mine.getVisibleDialog();
    }

    /** What Mine's Premium row reads on its right, beside its title. */
    private static String premiumRowText(MineFragment mine) {
        View title = Screens.scrolledTo(mine.getFragmentView(), LocaleController.getString("PotatoPremium", R.string.PotatoPremium));
        SelfItemCell row = (SelfItemCell) title.getParent();
        return ((TextView) Screens.find(row, view -> view instanceof TextView && view != title)).getText().toString();
    }
}
