package org.welnovel.ui.oauth;

import static org.junit.Assert.assertEquals;
import static server.Screens.waitFor;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.OauthResult;
import org.welnovel.messenger.R;
import org.welnovel.messenger.UserConfig;
import org.welnovel.ui.LaunchActivity;
import org.welnovel.ui.LaunchActivityTest;
import org.welnovel.ui.miniProgram.plugin.RequestOAuthPlugin;

import server.HttpServer;
import server.Loopback;
import server.MessengerServer;
import server.Screens;

/**
 * A mini program's OAuth request (its requestOAuth plugin) opens the OAuth screen with the client
 * the OAuth host knows; Allow grants it, and the token reaches the mini program.
 */
@RunWith(RobolectricTestRunner.class)
public class OauthFragmentTest {

    private MessengerServer server;
    private HttpServer http;

    @After
    public void stopServers() throws Exception {
        Screens.closeLaunched();
        server.close();
        http.close();
    }

    private static TextView withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        for (int a = 0; view instanceof ViewGroup && a < ((ViewGroup) view).getChildCount(); a++) {
            TextView found = withText(((ViewGroup) view).getChildAt(a), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void requestOpensTheScreenAndTheGrantReachesTheMiniProgram() throws Exception {
        server = new MessengerServer(0);
        http = new HttpServer(0);
        LaunchActivityTest.signIn();
        Loopback.pointAt(server, http);
        LaunchActivity activity = Screens.launch();
        http.oauth.register("app-chess", "Chess Club", http.getUrl() + "/icons/chess.png", "https://chess.example/back");

        OauthResult[] result = new OauthResult[1];
        RequestOAuthPlugin plugin = new RequestOAuthPlugin(0, activity, "app-chess");
        plugin.addObserver();
        plugin.process("app-chess", response -> result[0] = (OauthResult) response);
        String allow = LocaleController.getString("Allowoauth", R.string.Allowoauth);
        waitFor(() -> activity.getCurrentFragment() instanceof OauthFragment
                && ((View) withText(activity.getCurrentFragment().getFragmentView(), allow).getParent().getParent()).getVisibility() == View.VISIBLE);
        assertEquals("Chess Club", String.valueOf(activity.getCurrentFragment().getActionBar().getTitle()));

        Screens.tap(withText(activity.getCurrentFragment().getFragmentView(), allow));
        waitFor(() -> result[0] != null);
        plugin.removeObserver();
        assertEquals(OauthController.Companion.getOAuthSuccessful(), result[0].getCode());
        assertEquals("app-chess", http.oauth.grantOf(result[0].getData().access_token).clientId);
        assertEquals(String.valueOf(UserConfig.getInstance(0).getClientUserId()), http.oauth.grantOf(result[0].getData().access_token).openId);
    }
}
