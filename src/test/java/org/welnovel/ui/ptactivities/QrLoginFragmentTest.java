package org.welnovel.ui.ptactivities;

import static org.junit.Assert.assertFalse;
import static server.Screens.waitFor;

import android.os.Bundle;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.R;
import org.welnovel.tgnet.ConnectionsManager;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.ActionBar.BaseFragment;
import org.welnovel.ui.LaunchActivity;
import org.welnovel.ui.LaunchActivityTest;

import server.HttpServer;
import server.Loopback;
import server.MessengerServer;
import server.Screens;

/**
 * The screen where the signed-in user lets a third-party client of a scanned QR code sign in: its Cancel refuses,
 * and the refusal reads as no sign-in.
 */
@RunWith(RobolectricTestRunner.class)
public class QrLoginFragmentTest {

    private MessengerServer server;
    private HttpServer http;

    @After
    public void stopServers() throws Exception {
        Screens.closeLaunched();
        server.close();
        http.close();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void cancelRefusesTheLoginAndShowsNoSignIn() throws Exception {
        server = new MessengerServer(0);
        http = new HttpServer(0);
        LaunchActivityTest.signIn();
        Loopback.pointAt(server, http);
        LaunchActivity activity = Screens.launch();
        http.oauth.register("app-chess", "Chess Club", http.getUrl() + "/icons/chess.png", "https://chess.example/back");

        // the scanned code's session and client, as the scanner hands them over
        QrLoginFragment login = new QrLoginFragment();
        Bundle arguments = new Bundle();
        arguments.putString("text", "{\"session_id\":\"qr-1\",\"client_id\":\"app-chess\"}");
        login.setArguments(arguments);
        BaseFragment home = activity.getActionBarLayout().fragmentsStack.get(0);
        home.presentFragment(login);
        waitFor(() -> Screens.texts(login.getFragmentView()).contains("Chess Club"));

        Screens.tap(login.getFragmentView().findViewById(R.id.cancleView));
        waitFor(() -> Boolean.FALSE.equals(server.account.clientSessionDecision("qr-1")));
        // a request sent after the refusal is answered after it, so its answer has come, and is shown, by then
        boolean[] answered = new boolean[1];
        ConnectionsManager.getInstance(0).sendRequest(new TLRPC.TL_accountGetTtl(), (response, error) -> answered[0] = true);
        waitFor(() -> answered[0]);
        ShadowLooper.idleMainLooper();
        assertFalse(ShadowToast.showedToast(LocaleController.getString("SdkLoginSuccess", R.string.SdkLoginSuccess)));
    }
}
