package org.welnovel.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static server.Screens.find;
import static server.Screens.scrolledTo;
import static server.Screens.tap;
import static server.Screens.tapRow;
import static server.Screens.texts;
import static server.Screens.waitFor;
import static server.Screens.withText;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.welnovel.messenger.ApplicationLoader;
import org.welnovel.messenger.DataCenter;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.MediaController;
import org.welnovel.messenger.NotificationCenter;
import org.welnovel.messenger.ObtainAddress;
import org.welnovel.messenger.R;
import org.welnovel.messenger.SendMessagesHelper;
import org.welnovel.messenger.SharedPreferencesUtilities;
import org.welnovel.tgnet.ConnectionsManager;
import org.welnovel.ui.ActionBar.ActionBarLayout;
import org.welnovel.ui.ActionBar.BaseFragment;
import org.welnovel.ui.Cells.TextCheckCell;
import org.welnovel.ui.networkDetect.NetworkDiagnosisActivity;
import org.welnovel.ui.settings.AboutPtActivityTest;
import org.welnovel.ui.settings.AutoSavePhotoSettingActivity;

import server.HttpServer;
import server.MessengerServer;
import server.Screens;
import server.ServerTest;

/**
 * The data settings' save-to-gallery row opens its switches; one tapped on keeps its state, the row
 * reads it, and a photo received from a contact is saved to the gallery. Its network check row
 * reads the connection as working while the server is up; the check, from Mine's row, ends
 * complete where the backup addresses are found or the connection is made while it runs, and failed
 * where neither comes, and its proxy tool opens the page on the official site the server names.
 */
@RunWith(RobolectricTestRunner.class)
public class DataSettingsFragmentTest extends ServerTest {

    /** The network check, opened by a finger on Mine's Data settings row, then on its Network check row. */
    private NetworkDiagnosisActivity openNetworkCheck(HttpServer http) throws Exception {
        BaseFragment settings = LaunchActivityTest.openFromMine(server, http, LocaleController.getString("DataSettings", R.string.DataSettings));
        ActionBarLayout layout = settings.getParentLayout();
        // with the server up, its row reads the connection as working
        scrolledTo(settings.getFragmentView(), LocaleController.getString("NetworkCheck", R.string.NetworkCheck));
        waitFor(() -> texts(settings.getFragmentView()).contains(LocaleController.getString("networkConnectSuccessful", R.string.networkConnectSuccessful)));
        tapRow(scrolledTo(settings.getFragmentView(), LocaleController.getString("NetworkCheck", R.string.NetworkCheck)));
        waitFor(() -> layout.getLastFragment() instanceof NetworkDiagnosisActivity && !layout.isTransitioning());
        return (NetworkDiagnosisActivity) layout.getLastFragment();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void networkCheckEndsCompleteWithTheBackupAddressesAndFailedWithoutThem() throws Exception {
        try (HttpServer http = new HttpServer(0)) {
            View screen = openNetworkCheck(http).getFragmentView();
            tap(withText(screen, LocaleController.getString("networkDiagnosisStart", R.string.networkDiagnosisStart)));
            ChatActivityTest.waitFor(() -> withText(screen, LocaleController.getString("networkDiagnosisDone", R.string.networkDiagnosisDone)) != null);
            assertNotNull(withText(screen, "100%"));
            DiscoveryRowsTest.saveScreen(screen, new File("target/network-check-complete.png"));

            // with the server's backup addresses gone, every source fails; the user reads the result first
            server.backups.addresses.clear();
            Thread.sleep(400);
            tap(withText(screen, LocaleController.getString("networkDiagnosisAgain", R.string.networkDiagnosisAgain)));
            ChatActivityTest.waitFor(() -> withText(screen, LocaleController.getString("networkConnectFailure", R.string.networkConnectFailure)) != null);
            assertNotNull(withText(screen, LocaleController.getString("networkDiagnosisAgain", R.string.networkDiagnosisAgain)));
            DiscoveryRowsTest.saveScreen(screen, new File("target/network-check-failed.png"));
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void networkCheckEndsCompleteWhenTheConnectionIsMadeDuringIt() throws Exception {
        try (HttpServer http = new HttpServer(0); ServerSocket silent = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            View screen = openNetworkCheck(http).getFragmentView();
            // the backup address sources are slow to answer (their host takes the call and says nothing)
            ApplicationLoader.applicationContext.getSharedPreferences(ConnectionsManager.PREFS, Context.MODE_PRIVATE).edit()
                    .putString("backup_host", "http://127.0.0.1:" + silent.getLocalPort()).commit();
            CountDownLatch looked = new CountDownLatch(6);
            NotificationCenter.NotificationCenterDelegate lookups = new NotificationCenter.NotificationCenterDelegate() {
                @Override
                public void didReceivedNotification(int id, int account, Object... args) {
                    looked.countDown();
                }
            };
            NotificationCenter.getGlobalInstance().addObserver(lookups, NotificationCenter.backupAddressResult);
            tap(withText(screen, LocaleController.getString("networkDiagnosisStart", R.string.networkDiagnosisStart)));
            ChatActivityTest.waitFor(() -> withText(screen, LocaleController.getString("networkDiagnosing", R.string.networkDiagnosing)) != null);

            // meanwhile the connection is made again, to the server's addresses (as a push gives them), and is up
            ArrayList<ObtainAddress.AddressInfo> addresses = new ArrayList<>();
            addresses.add(new ObtainAddress.AddressInfo("127.0.0.1", server.getPort(), 0));
            ConnectionsManager.applyDataCenter(new DataCenter(2, addresses, false));
            ChatActivityTest.waitFor(() -> withText(screen, LocaleController.getString("networkDiagnosisDone", R.string.networkDiagnosisDone)) != null);
            assertNotNull(withText(screen, "100%"));

            // the sources' host goes away, and the lookup ends at each of the six
            silent.close();
            ChatActivityTest.waitFor(() -> looked.getCount() == 0);
            NotificationCenter.getGlobalInstance().removeObserver(lookups, NotificationCenter.backupAddressResult);
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void networkChecksProxyToolOpensThePageOnTheOfficialSite() throws Exception {
        try (HttpServer http = new HttpServer(0)) {
            NetworkDiagnosisActivity check = openNetworkCheck(http);
            // the support hosts the server sent are in
            waitFor(() -> http.getUrl().equals(SharedPreferencesUtilities.Companion.getSupportHosts().official_host));
            tap(withText(check.getFragmentView(), LocaleController.getString("ProxyTool", R.string.ProxyTool)));
            String url = Shadows.shadowOf(check.getParentActivity()).getNextStartedActivity().getDataString();
            assertEquals(http.getUrl() + "/p/vpn", url);
            assertEquals("Proxy tool", AboutPtActivityTest.pageTitle(url));
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void saveToGallerySwitchKeepsItsStateAndSavesAContactsPhoto() throws Exception {
        MessengerServer.Session[] users = Screens.adaAndBen(server);
        LaunchActivity activity = Screens.launch();
        DataSettingsFragment settings = new DataSettingsFragment();
        activity.getActionBarLayout().presentFragment(settings);
        RecyclerView rows = (RecyclerView) find(settings.getFragmentView(), view -> view instanceof RecyclerView);
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        texts(settings.getFragmentView());
        assertFalse(MediaController.getInstance().isSaveToGalleryEnabled());
        String row = LocaleController.getString("AutoSavePhotos", R.string.AutoSavePhotos);
        tapRow(withText(settings.getFragmentView(), row));
        waitFor(() -> activity.getCurrentFragment() != settings);

        // the contacts' switch is tapped on: photos are saved to the gallery, and the switch shows on
        // when the screen is opened again
        BaseFragment gallery = activity.getCurrentFragment();
        TextCheckCell contacts = (TextCheckCell) find(gallery.getFragmentView(), view -> view instanceof TextCheckCell);
        tapRow(contacts);
        assertTrue(contacts.isChecked());
        assertTrue(MediaController.getInstance().isSaveToGalleryEnabled());
        gallery.finishFragment();
        AutoSavePhotoSettingActivity again = new AutoSavePhotoSettingActivity();
        activity.getActionBarLayout().presentFragment(again);
        texts(again.getFragmentView());
        assertTrue(((TextCheckCell) find(again.getFragmentView(), view -> view instanceof TextCheckCell)).isChecked());

        // Ben, a contact, sends Ada a photo: it is saved to the gallery
        ConnectionsManager.getInstance(1).resumeNetwork();
        File picture = new File(activity.getCacheDir(), "lake.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        SendMessagesHelper.SendingMediaInfo info = new SendMessagesHelper.SendingMediaInfo();
        info.path = picture.getPath();
        SendMessagesHelper.getInstance(1).prepareSendingMedia(new ArrayList<>(Collections.singletonList(info)), users[0].user.id, null, null, false, false);
        File saved = new File(Environment.getExternalStorageDirectory(), "Pictures/ExampleApp");
        waitFor(() -> saved.listFiles() != null && saved.listFiles().length == 1);
        assertEquals(picture.length(), saved.listFiles()[0].length());
        Screens.deleteChat(server, users[0], users[1]);
    }
}
