package org.welnovel.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.web.browser.service.downloads.DownloadService;
import com.web.browser.service.downloads.DownloadServiceTest;
import com.youth.banner.Banner;

import java.net.InetAddress;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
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

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void fileOfTheWeb3WalletAskedBeforeItsPermissionDownloadsOnceAllowed() throws Exception {
        MockWebServer files = new MockWebServer();
        files.enqueue(new MockResponse().setBody("file body"));
        files.start(InetAddress.getLoopbackAddress(), 0);
        try (MessengerServer server = new MessengerServer(0); HttpServer http = new HttpServer(0)) {
            // the phone's downloads, and the download service the wallet binds to
            Robolectric.setupContentProvider(DownloadServiceTest.DownloadsProvider.class, MediaStore.AUTHORITY);
            Application app = RuntimeEnvironment.getApplication();
            Intent bind = new Intent(app, DownloadService.class);
            Shadows.shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, new ComponentName(app, DownloadService.class),
                    Robolectric.setupService(DownloadService.class).onBind(bind));
            LaunchActivityTest.signIn();
            Host.prepare();
            Loopback.pointAt(server, http);
            // the web3 wallet alone is on, so the wallet tab shows it
            server.config.digitalWallet = false;
            LaunchActivity activity = Screens.launch();
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            BaseFragment home = activity.getActionBarLayout().fragmentsStack.get(0);
            BottomBar bottomBar = home.getFragmentView().findViewById(R.id.bottomBarLayout);
            Screens.waitFor(() -> bottomBar.getWalletTab().isShown());
            Screens.tap(bottomBar.getWalletTab());
            Screens.waitFor(() -> Screens.find(home.getFragmentView(), view -> view instanceof WebView) != null);
            WebView page = (WebView) Screens.find(home.getFragmentView(), view -> view instanceof WebView);

            // the page offers a file, and the app asks for the permission it needs first; the user allows it
            Shadows.shadowOf(page).getDownloadListener().onDownloadStart(files.url("/notes.txt").toString(), null,
                    "attachment; filename=\"notes.txt\"", "text/plain", 9);
            ShadowActivity.PermissionsRequest asked = Shadows.shadowOf(activity).getLastRequestedPermission();
            assertEquals(Manifest.permission.POST_NOTIFICATIONS, asked.requestedPermissions[0]);
            Shadows.shadowOf(app).grantPermissions(asked.requestedPermissions);
            activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});

            // the download starts: the app says so, and the file is fetched
            Screens.waitFor(() -> files.getRequestCount() == 1);
            assertTrue(ShadowToast.getTextOfLatestToast().endsWith("notes.txt"));

            // the digital wallet back on for the tests after this one, and the chats shown
            server.config.digitalWallet = true;
            MessagesController.getInstance(UserConfig.selectedAccount).loadGlobalSettings();
            Screens.waitFor(() -> MessagesController.getInstance(UserConfig.selectedAccount).isWalletEnabled());
            Screens.tap(bottomBar.getChatTab());
        } finally {
            files.shutdown();
        }
    }
}
