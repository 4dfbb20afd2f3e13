package org.welnovel.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.welnovel.messenger.AccountManager;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.MessagesController;
import org.welnovel.messenger.R;
import org.welnovel.messenger.UserConfig;
import org.welnovel.messenger.qrcode.QRCodeDecoder;
import org.welnovel.tgnet.ConnectionsManager;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.ActionBar.ActionBarLayout;
import org.welnovel.ui.ActionBar.BaseFragment;
import org.welnovel.ui.bottombar.BottomBar;
import org.welnovel.ui.main.ChatView;
import org.welnovel.ui.myviews.MainViewPager;
import org.welnovel.ui.ptactivities.DefultWebView;
import org.welnovel.ui.ptactivities.MainActivity_V2;
import org.welnovel.ui.ptactivities.MineFragment;
import org.welnovel.ui.ptactivities.QrScanActivity;

import server.HttpServer;
import server.Loopback;
import server.MessengerServer;
import server.Screens;
import server.ServerTest;

/**
 * Starts the launcher activity with a signed-in account and finds the home screen at the root of
 * its stack, showing its tabs with the chats page selected; signing out puts the login back. A tap
 * on the home screen's avatar opens Mine, whose customer-service row opens the customer-service page
 * and whose Share shows the user's QR code.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest extends ServerTest {

    public static void signIn() {
        TLRPC.TL_user user = new TLRPC.TL_user();
        user.id = 1001;
        user.first_name = "Ada";
        user.phone = "15550001001";
        UserConfig config = UserConfig.getInstance(0);
        config.setCurrentUser(user);
        config.saveConfig(true);
        UserConfig.selectedAccount = 0;
    }

    @Test
    public void signedInStartShowsHomeScreenTabs() {
        signIn();
        LaunchActivity activity = Screens.launch();
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        BaseFragment root = activity.getActionBarLayout().fragmentsStack.get(0);
        assertTrue(root instanceof MainActivity_V2);
        assertEquals(root, activity.getCurrentFragment());

        View home = root.getFragmentView();
        assertNotNull(home);
        BottomBar bottomBar = home.findViewById(R.id.bottomBarLayout);
        assertEquals(View.VISIBLE, bottomBar.getContactsTab().getVisibility());
        assertEquals(View.VISIBLE, bottomBar.getChatTab().getVisibility());
        assertEquals(View.VISIBLE, bottomBar.getDiscoveryTab().getVisibility());

        MainViewPager pager = home.findViewById(R.id.viewPager);
        assertTrue(pager.getAdapter().getCount() >= 3);
        assertTrue(((MainActivity_V2) root).isChatPageSelected());
        assertTrue(pager.getChildCount() > 0);
        boolean chatsShown = false;
        for (int i = 0; i < pager.getChildCount(); i++) {
            chatsShown |= pager.getChildAt(i) instanceof ChatView && pager.getChildAt(i).getVisibility() == View.VISIBLE;
        }
        assertTrue(chatsShown);
    }

    /** Mine, opened by a tap on the avatar of the home screen at the layout's root, once it shows. */
    public static MineFragment openMine(ActionBarLayout layout) throws InterruptedException {
        View avatar = layout.fragmentsStack.get(0).getActionBar().getAvatarView();
        // the avatar shows once the account's user is loaded, and has its place after the next frame
        ChatActivityTest.waitFor(() -> avatar.isShown() && avatar.getWidth() > 0);
        Screens.tap(avatar);
        Screens.waitFor(() -> layout.getLastFragment() instanceof MineFragment);
        return (MineFragment) layout.getLastFragment();
    }

    /** Mine of Ada, the server's user of the account, opened from the home screen of the app started. */
    public static MineFragment openMineOf(MessengerServer server) throws InterruptedException {
        MessengerServer.Session self = server.session(ConnectionsManager.getInstance(0).getAuthKeyId());
        self.user.first_name = "Ada";
        self.user.phone = "15550001001";
        TLRPC.TL_user user = new TLRPC.TL_user();
        user.id = self.user.id;
        user.first_name = "Ada";
        user.phone = "15550001001";
        UserConfig.getInstance(0).setCurrentUser(user);
        // the app's start puts the account's user among its controller's users, once a process (whose first test may be another)
        MessagesController.getInstance(0).putUser(user, false);
        return openMine(Screens.launch().getActionBarLayout());
    }

    /** The screen Mine's row of this title opens to a finger, with the app pointed at the server and the HTTP stand-in. */
    public static BaseFragment openFromMine(MessengerServer server, HttpServer http, String row) throws Exception {
        Loopback.pointAt(server, http);
        MineFragment mine = openMineOf(server);
        ActionBarLayout layout = mine.getParentLayout();
        Screens.tapRow(Screens.scrolledTo(mine.getFragmentView(), row));
        Screens.waitFor(() -> layout.getLastFragment() != mine && !layout.isTransitioning());
        return layout.getLastFragment();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void avatarOpensMineWhoseCustomerServiceRowOpensItsPage() throws Exception {
        try (HttpServer http = new HttpServer(0)) {
            Loopback.pointAt(server, http);
            MineFragment mine = openMineOf(server);
            ActionBarLayout layout = mine.getParentLayout();

            Screens.tapRow(Screens.scrolledTo(mine.getFragmentView(), LocaleController.getString("ConnectCustomerService", R.string.ConnectCustomerService)));
            Screens.waitFor(() -> layout.getLastFragment() instanceof DefultWebView);
            // the web view loads the configuration's customer-service address, which answers a page
            String url = ((DefultWebView) layout.getLastFragment()).getCurrentUrl();
            assertTrue(url, url.startsWith(http.getUrl()));
            HttpURLConnection page = (HttpURLConnection) new URL(url).openConnection();
            assertEquals(200, page.getResponseCode());
            assertTrue(new String(page.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("Customer service"));
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void minesShareShowsTheUsersQrCode() throws Exception {
        MineFragment mine = openMineOf(server);

        Screens.tap(Screens.scrolledTo(mine.getFragmentView(), LocaleController.getString("Share", R.string.Share)));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ImageView qr = dialog.findViewById(R.id.ivQrCode);
        Screens.waitFor(() -> qr.getDrawable() instanceof BitmapDrawable && qr.isShown());
        // the code the app's own My QR code writes: the phone the app's scan searches, then the name
        String link = QRCodeDecoder.decodeQRCode(((BitmapDrawable) qr.getDrawable()).getBitmap());
        assertEquals("http://u.messenger.example/" + Base64.getEncoder().encodeToString("+15550001001-Ada-".getBytes(StandardCharsets.UTF_8)), link);
        // Ben's code in that form, scanned, finds him by his phone and opens the chat with him
        MessengerServer.Session ben = server.session(ConnectionsManager.getInstance(1).getAuthKeyId());
        ben.user.phone = "15550001002";
        dialog.dismiss();
        QrScanActivity scan = new QrScanActivity();
        ActionBarLayout layout = mine.getParentLayout();
        layout.presentFragment(scan);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        scan.handleResult("http://u.messenger.example/" + Base64.getEncoder().encodeToString("+15550001002-Ben-".getBytes(StandardCharsets.UTF_8)));
        Screens.waitFor(() -> layout.getLastFragment() instanceof ChatActivity);
        assertEquals(ben.user.id, ((ChatActivity) layout.getLastFragment()).getArguments().getInt("user_id"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void userLinkScannedOverHttpsOpensTheChatWithTheUser() throws Exception {
        MineFragment mine = openMineOf(server);
        MessengerServer.Session ben = server.session(ConnectionsManager.getInstance(1).getAuthKeyId());
        ben.user.phone = "15550001002";
        QrScanActivity scan = new QrScanActivity();
        ActionBarLayout layout = mine.getParentLayout();
        layout.presentFragment(scan);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // Ben's link as a web page gives it, over https
        scan.handleResult("https://u.messenger.example/" + Base64.getEncoder().encodeToString("+15550001002-Ben-".getBytes(StandardCharsets.UTF_8)));
        Screens.waitFor(() -> layout.getLastFragment() instanceof ChatActivity);
        assertEquals(ben.user.id, ((ChatActivity) layout.getLastFragment()).getArguments().getInt("user_id"));
    }

    @Test
    public void signingOutGoesBackToLogin() {
        signIn();
        LaunchActivity activity = Screens.launch();
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        AccountManager.getInstance(0).logout(true);
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, activity.getActionBarLayout().fragmentsStack.size());
        assertTrue(activity.getCurrentFragment() instanceof SearchFragment);
    }
}
