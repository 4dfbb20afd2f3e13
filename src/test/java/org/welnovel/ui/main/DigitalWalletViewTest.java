package org.welnovel.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.youth.banner.Banner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.welnovel.messenger.MessagesController;
import org.welnovel.messenger.R;
import org.welnovel.messenger.UserConfig;
import org.welnovel.ui.ActionBar.BaseFragment;
import org.welnovel.ui.LaunchActivity;
import org.welnovel.ui.LaunchActivityTest;
import org.welnovel.ui.bottombar.BottomBar;
import org.welnovel.ui.myviews.MainViewPager;
import org.welnovel.ui.ptactivities.MainActivity_V2;

import server.Screens;
import server.Host;
import server.HttpServer;
import server.Loopback;
import server.MessengerServer;

@RunWith(RobolectricTestRunner.class)
public class DigitalWalletViewTest {

    @After
    public void closeApp() {
        Screens.closeLaunched();
    }

    private static Banner<?, ?> bannerIn(View view) {
        if (view instanceof Banner) {
            return (Banner<?, ?>) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            Banner<?, ?> banner = bannerIn(((ViewGroup) view).getChildAt(i));
            if (banner != null) {
                return banner;
            }
        }
        return null;
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void anAdPublishedOnTheServerShowsInTheWalletBanner() throws Exception {
        try (MessengerServer server = new MessengerServer(0); HttpServer http = new HttpServer(0)) {
            LaunchActivityTest.signIn();
            Host.prepare();
            Loopback.pointAt(server, http);
            server.ads.publish(http, "{\"wallet\":[{\"id\":\"w1\",\"image\":\"\",\"href\":\"\",\"hideAdTag\":0,\"disableClose\":0}]}",
                    System.currentTimeMillis() / 1000 + 3600);
            LaunchActivity activity = Screens.launch();
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            BaseFragment home = activity.getActionBarLayout().fragmentsStack.get(0);
            BottomBar bottomBar = home.getFragmentView().findViewById(R.id.bottomBarLayout);
            Screens.tap(bottomBar.getWalletTab());

            Screens.waitFor(() -> bannerIn(home.getFragmentView()) != null && bannerIn(home.getFragmentView()).getRealCount() == 1);
            assertEquals(View.VISIBLE, bannerIn(home.getFragmentView()).getVisibility());
            // the tab hides, which stops the app's quotes push: left shown, it would start the push again as later tests
            // connect, before they have loaded the configuration that gives the push its address
            Screens.tap(bottomBar.getChatTab());
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void theWalletTurnedOffWhileItsPageShowsLeavesForThePageBeforeIt() throws Exception {
        try (MessengerServer server = new MessengerServer(0); HttpServer http = new HttpServer(0)) {
            LaunchActivityTest.signIn();
            Host.prepare();
            Loopback.pointAt(server, http);
            LaunchActivity activity = Screens.launch();
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            MainActivity_V2 home = (MainActivity_V2) activity.getActionBarLayout().fragmentsStack.get(0);
            BottomBar bottomBar = home.getFragmentView().findViewById(R.id.bottomBarLayout);
            MainViewPager pager = home.getFragmentView().findViewById(R.id.viewPager);
            // the wallet, the last page, is shown
            Screens.tap(bottomBar.getWalletTab());
            assertEquals(pager.getAdapter().getCount() - 1, pager.getCurrentItem());

            // the server turns the wallet off (both wallets), and the configuration the home screen asks for at its
            // start comes with it while the wallet page shows
            server.config.digitalWallet = false;
            server.config.web3Wallet = false;
            MessagesController.getInstance(UserConfig.selectedAccount).loadGlobalSettings();
            Screens.waitFor(() -> bottomBar.getWalletTab().getVisibility() == View.GONE);

            // the page before it shows, and the wallet's welcome is not left over it
            assertEquals(pager.getAdapter().getCount() - 1, pager.getCurrentItem());
            assertFalse(home.isWalletPageSelected());
            assertFalse(home.welcomePtWallet.isShown());

            // the wallet back on for the tests after this one, and the chats shown, which stops the quotes push
            server.config.digitalWallet = true;
            server.config.web3Wallet = true;
            MessagesController.getInstance(UserConfig.selectedAccount).loadGlobalSettings();
            Screens.waitFor(() -> bottomBar.getWalletTab().getVisibility() == View.VISIBLE);
            Screens.tap(bottomBar.getChatTab());
        }
    }
}
