package org.welnovel.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static server.Screens.find;
import static server.Screens.tap;
import static server.Screens.tapAt;
import static server.Screens.texts;
import static server.Screens.waitFor;
import static server.Screens.withText;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.welnovel.messenger.BuildVars;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.R;
import org.welnovel.tgnet.ConnectionsManager;
import org.welnovel.ui.Cells.EmptyCell;
import org.welnovel.ui.LaunchActivity;
import org.welnovel.ui.LaunchActivityTest;
import org.welnovel.ui.ptactivities.DebugFragment;

import server.MessengerServer;
import server.Screens;
import server.ServerTest;

/** Five quick taps on About's empty row open the debug page, which shows its rows; its custom address row's dialog saves an address the app connects to. */
@RunWith(RobolectricTestRunner.class)
public class AboutPtActivityTest extends ServerTest {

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
}
