package org.welnovel.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static server.Screens.find;
import static server.Screens.tap;
import static server.Screens.tapAt;
import static server.Screens.tapRow;
import static server.Screens.texts;
import static server.Screens.waitFor;
import static server.Screens.withText;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.welnovel.messenger.BuildVars;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.R;
import org.welnovel.messenger.SharedPreferencesUtilities;
import org.welnovel.tgnet.ConnectionsManager;
import org.welnovel.ui.ActionBar.ActionBarLayout;
import org.welnovel.ui.Cells.EmptyCell;
import org.welnovel.ui.DiscoveryRowsTest;
import org.welnovel.ui.LaunchActivity;
import org.welnovel.ui.LaunchActivityTest;
import org.welnovel.ui.ptactivities.DebugFragment;
import org.welnovel.ui.ptactivities.InnerBrowseActivity;
import org.welnovel.ui.ptactivities.SuggestionWebView;

import server.HttpServer;
import server.MessengerServer;
import server.Screens;
import server.ServerTest;

/**
 * Five quick taps on About's empty row open the debug page, which shows its rows; its custom address
 * row's dialog saves an address the app connects to. About, opened from Mine's row, opens its
 * Suggestion page at the address the app builds on the support hosts, and Introduction's topics, the
 * agreement link and the site link each at a page of its own topic. The debug page's Send all logs shares
 * the logs folder's files, those of its subfolders too, and with no logs kept says so.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutPtActivityTest extends ServerTest {

    /** About, opened by a finger on Mine's About row, with the app's web services at the HTTP stand-in. */
    private AboutPtActivity openAbout(HttpServer http) throws Exception {
        return (AboutPtActivity) LaunchActivityTest.openFromMine(server, http, LocaleController.getString("SettingAboutPt", R.string.SettingAboutPt));
    }

    /** The address the web view of the screen on top loaded. */
    public static String loadedUrl(ActionBarLayout layout) {
        return Shadows.shadowOf((WebView) find(layout.getLastFragment().getFragmentView(), view -> view instanceof WebView)).getLastLoadedUrl();
    }

    /** The title of the page at this address, which must answer it. */
    public static String pageTitle(String url) throws Exception {
        HttpURLConnection page = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(url, 200, page.getResponseCode());
        String html = new String(page.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        return html.substring(html.indexOf("<title>") + "<title>".length(), html.indexOf("</title>"));
    }

    /** The title of the page the app's browser loads once the text shown on the screen is tapped; back from it after. */
    private static String pageOpenedBy(ActionBarLayout layout, View screen, String text) throws Exception {
        tap(screen, view -> view == withText(screen, text));
        waitFor(() -> layout.getLastFragment() instanceof InnerBrowseActivity && !layout.isTransitioning());
        String title = pageTitle(loadedUrl(layout));
        layout.getLastFragment().finishFragment(false);
        return title;
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void suggestionOpensItsPageAtTheAddressTheAppBuilds() throws Exception {
        try (HttpServer http = new HttpServer(0)) {
            AboutPtActivity about = openAbout(http);
            ActionBarLayout layout = about.getParentLayout();
            // the support hosts the server sent are in
            waitFor(() -> http.getUrl().equals(SharedPreferencesUtilities.Companion.getSupportHosts().qa_url));
            tapRow(withText(about.getFragmentView(), LocaleController.getString("Suggestion", R.string.Suggestion)));
            waitFor(() -> layout.getLastFragment() instanceof SuggestionWebView && !layout.isTransitioning());
            assertEquals("Suggestion", layout.getLastFragment().getActionBar().getTitle().toString());
            DiscoveryRowsTest.saveScreen(layout.getLastFragment().getFragmentView(), new File("target/about-suggestion.png"));
            // the page on the suggestion host, with the language, the version and the user's phone
            String url = loadedUrl(layout);
            assertEquals(http.getUrl() + "/p/suggestion?lang=en&os=a&v=" + BuildVars.getVersionName() + "&entry=feedback#phone=15550001001", url);
            assertEquals("Suggestion", pageTitle(url));
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void introductionsTopicsAndTheFootersLinksOpenPagesOfTheirOwn() throws Exception {
        try (HttpServer http = new HttpServer(0)) {
            AboutPtActivity about = openAbout(http);
            ActionBarLayout layout = about.getParentLayout();
            assertEquals("User registration agreement", pageOpenedBy(layout, about.getFragmentView(),
                    LocaleController.getString("UserRegistrationAgreement", R.string.UserRegistrationAgreement)));
            assertEquals("Download Messenger", pageOpenedBy(layout, about.getFragmentView(), "www.messenger.example"));

            tap(about.getFragmentView(), view -> view == withText(about.getFragmentView(), LocaleController.getString("Introduction", R.string.Introduction)));
            waitFor(() -> layout.getLastFragment() instanceof IntroductionActivity && !layout.isTransitioning());
            View topics = layout.getLastFragment().getFragmentView();
            for (int topic : new int[]{R.string.IntroAddFriend, R.string.IntroPrivateChat, R.string.IntroGroupCreate, R.string.IntroGroupAdd,
                    R.string.IntroMoment, R.string.IntroRedPacket, R.string.IntroBotUsage, R.string.IntroEditInfo}) {
                String title = about.getParentActivity().getString(topic);
                assertEquals(title, pageOpenedBy(layout, topics, title));
            }
        }
    }

    /** The debug page, opened by five quick taps on About's empty row. */
    private static DebugFragment openDebugPage() throws InterruptedException {
        LaunchActivityTest.signIn();
        LaunchActivity activity = Screens.launch();
        AboutPtActivity about = new AboutPtActivity();
        activity.getActionBarLayout().presentFragment(about);
        texts(about.getFragmentView());
        View emptyRow = find(about.getFragmentView(), view -> view instanceof EmptyCell && view.hasOnClickListeners() && ((ViewGroup) view).getChildCount() == 0);
        // a finger taps the row beside About's footer, which floats over the row's middle
        ShadowLooper.idleMainLooper();
        int[] at = new int[2];
        emptyRow.getLocationInWindow(at);
        for (int a = 0; a < 5; a++) {
            tapAt(emptyRow.getRootView(), at[0] + emptyRow.getWidth() / 10f, at[1] + emptyRow.getHeight() / 2f);
        }
        // the page opens a second later, once the taps' toast was seen
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        waitFor(() -> activity.getCurrentFragment() instanceof DebugFragment);
        return (DebugFragment) activity.getCurrentFragment();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void fiveTapsOnTheEmptyRowOpenTheDebugPage() throws Exception {
        // the CDN row shows its value under its title
        String cdn = "是否强制关闭CDN下载\n" + (BuildVars.IS_STANDALONE ? "是" : "否");
        assertTrue(texts(openDebugPage().getFragmentView()).contains(cdn));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void customAddressOfTheDebugPageIsSavedAndConnectedTo() throws Exception {
        try (MessengerServer other = new MessengerServer(0)) {
            View page = openDebugPage().getFragmentView();
            texts(page);
            tap(withText(page, LocaleController.getString("CustomIp", R.string.CustomIp)));
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            View form = dialog.getWindow().getDecorView();
            ((EditText) form.findViewById(R.id.ipView)).setText("127.0.0.1");
            ((EditText) form.findViewById(R.id.portView)).setText(String.valueOf(other.getPort()));
            tap(withText(form, LocaleController.getString("CustomAddressSure", R.string.CustomAddressSure).toUpperCase()));
            assertEquals("127.0.0.1:" + other.getPort(), RuntimeEnvironment.getApplication()
                    .getSharedPreferences("dataconfig", Context.MODE_PRIVATE).getString("datacenter_address", null));
            // the account's connection moves there
            waitFor(() -> other.getSession(ConnectionsManager.getInstance(0).getAuthKeyId()) != null);
        }
    }

    /** The next share the activity started, passing over the other activities it started; null for none. */
    private static Intent sharedBy(Activity activity) {
        for (Intent started; (started = Shadows.shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (Intent.ACTION_SEND.equals(started.getAction())) {
                return started;
            }
        }
        return null;
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void sendAllLogsSharesTheLogsOfSubfoldersWhoseFilesShareAName() throws Exception {
        DebugFragment debug = openDebugPage();
        File logs = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "logs");
        for (String folder : new String[]{"first", "second"}) {
            File log = new File(logs, folder + File.separator + "log.txt");
            log.getParentFile().mkdirs();
            Files.write(log.toPath(), folder.getBytes(StandardCharsets.UTF_8));
        }
        View page = debug.getFragmentView();
        texts(page);
        tap(withText(page, LocaleController.getString("SendAllLogs", R.string.SendAllLogs)));
        // the archive is shared once it is written
        Intent[] shared = new Intent[1];
        waitFor(() -> shared[0] != null || (shared[0] = sharedBy(debug.getParentActivity())) != null);
        List<String> texts = new ArrayList<>();
        try (ZipFile zip = new ZipFile(new File(logs.getParentFile(), "logs.zip"))) {
            for (ZipEntry entry : Collections.list(zip.entries())) {
                texts.add(new String(zip.getInputStream(entry).readAllBytes(), StandardCharsets.UTF_8));
            }
        }
        Collections.sort(texts);
        assertEquals(List.of("first", "second"), texts);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void sendAllLogsWithNoLogsKeptSaysSoAndSharesNothing() throws Exception {
        DebugFragment debug = openDebugPage();
        // with logging off no logs folder is made
        assertTrue(!new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "logs").exists());
        View page = debug.getFragmentView();
        texts(page);
        tap(withText(page, LocaleController.getString("SendAllLogs", R.string.SendAllLogs)));
        String noLogs = LocaleController.getString("NoLogs", R.string.NoLogs);
        waitFor(() -> noLogs.equals(ShadowToast.getTextOfLatestToast()));
        assertNull(sharedBy(debug.getParentActivity()));
    }
}
