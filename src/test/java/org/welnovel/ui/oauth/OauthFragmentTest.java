/*
 * Runs the mini-program OAuth request end to end under Robolectric. Each case starts a messenger
 * server and an HTTP server, signs in, points the app at both, launches it and registers OAuth
 * clients with the HTTP server's OAuth host. A RequestOAuthPlugin is made to observe, then asked
 * to process a client id; the OauthFragment opens with the client's name as its title. Tapping the
 * localized Allow text grants access, and the plugin's callback gets an OauthResult whose access
 * token the host resolves back to its grant.
 */
package org.welnovel.ui.oauth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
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

    /**
     * Both fields are set only by launchWithChessRegistered, and stopServers closes them after
     * every case, so each case has to call that helper first.
     */
    private MessengerServer server;
    private HttpServer http;

    @After
    public void stopServers() throws Exception {
        Screens.closeLaunched();
        server.close();
        http.close();
    }

    /**
     * Depth-first search that returns the view itself when it is a TextView showing exactly the
     * text, else the first match among its children in child order. It returns null when nothing
     * matches. Subclasses count, so a Button labelled "Allow" is found.
     */
    private static TextView withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        // The instanceof check in the loop condition makes leaf views skip the loop and return
        // null.
        for (int a = 0; view instanceof ViewGroup && a < ((ViewGroup) view).getChildCount(); a++) {
            TextView found = withText(((ViewGroup) view).getChildAt(a), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Signs in against new stand-in servers, opens the app, and registers the chess mini program's OAuth client. */
    private LaunchActivity launchWithChessRegistered() throws Exception {
        // Both servers are created with port 0.
        server = new MessengerServer(0);
        http = new HttpServer(0);
        LaunchActivityTest.signIn();
        Loopback.pointAt(server, http);
        LaunchActivity activity = Screens.launch();
        // Registers client id app-chess under the name "Chess Club", which the OAuth screen must
        // show as its title, with an icon path on the same HTTP server and a second URL.
        http.oauth.register("app-chess", "Chess Club", http.getUrl() + "/icons/chess.png", "https://chess.example/back");
        return activity;
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void requestOpensTheScreenAndTheGrantReachesTheMiniProgram() throws Exception {
        LaunchActivity activity = launchWithChessRegistered();

        // A one-element array lets the callback lambda store the result, since a captured local
        // has to be effectively final.
        OauthResult[] result = new OauthResult[1];
        RequestOAuthPlugin plugin = new RequestOAuthPlugin(0, activity, "app-chess");
        // The plugin observes before process is called and stops observing once the result has
        // arrived.
        plugin.addObserver();
        plugin.process("app-chess", response -> result[0] = (OauthResult) response);
        // The label is looked up through LocaleController, so the search matches whatever the
        // current locale shows.
        String allow = LocaleController.getString("Allowoauth", R.string.Allowoauth);
        // Besides the fragment type, the view two levels above the Allow text must be VISIBLE, so
        // the tap below lands on a shown button.
        waitFor(() -> activity.getCurrentFragment() instanceof OauthFragment
                && ((View) withText(activity.getCurrentFragment().getFragmentView(), allow).getParent().getParent()).getVisibility() == View.VISIBLE);
        assertEquals("Chess Club", String.valueOf(activity.getCurrentFragment().getActionBar().getTitle()));

        Screens.tap(withText(activity.getCurrentFragment().getFragmentView(), allow));
        waitFor(() -> result[0] != null);
        plugin.removeObserver();
        assertEquals(OauthController.Companion.getOAuthSuccessful(), result[0].getCode());
        // The host maps the returned token to its grant: the client is app-chess, and the openId
        // is the signed-in user's client id written as a decimal string.
        assertEquals("app-chess", http.oauth.grantOf(result[0].getData().access_token).clientId);
        assertEquals(String.valueOf(UserConfig.getInstance(0).getClientUserId()), http.oauth.grantOf(result[0].getData().access_token).openId);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void theGrantReachesOnlyTheMiniProgramThatAskedForIt() throws Exception {
        LaunchActivity activity = launchWithChessRegistered();
        // A second client, so two plugins are observing at once.
        http.oauth.register("app-go", "Go Club", http.getUrl() + "/icons/go.png", "https://go.example/back");

        // two mini programs are open: the go one asks and its user goes back, then the chess one asks
        OauthResult[] chess = new OauthResult[1];
        OauthResult[] go = new OauthResult[1];
        RequestOAuthPlugin chessPlugin = new RequestOAuthPlugin(0, activity, "app-chess");
        RequestOAuthPlugin goPlugin = new RequestOAuthPlugin(0, activity, "app-go");
        chessPlugin.addObserver();
        goPlugin.addObserver();
        String allow = LocaleController.getString("Allowoauth", R.string.Allowoauth);
        goPlugin.process("app-go", response -> go[0] = (OauthResult) response);
        waitFor(() -> activity.getCurrentFragment() instanceof OauthFragment
                && "Go Club".equals(String.valueOf(activity.getCurrentFragment().getActionBar().getTitle())));
        // Going back dismisses the go request without a grant, and the next request is made only
        // once the OAuth screen has left.
        Screens.tap(activity.getCurrentFragment().getActionBar().getBackButton());
        waitFor(() -> !(activity.getCurrentFragment() instanceof OauthFragment));
        chessPlugin.process("app-chess", response -> chess[0] = (OauthResult) response);
        waitFor(() -> activity.getCurrentFragment() instanceof OauthFragment
                && "Chess Club".equals(String.valueOf(activity.getCurrentFragment().getActionBar().getTitle()))
                && ((View) withText(activity.getCurrentFragment().getFragmentView(), allow).getParent().getParent()).getVisibility() == View.VISIBLE);

        Screens.tap(withText(activity.getCurrentFragment().getFragmentView(), allow));
        waitFor(() -> chess[0] != null);
        chessPlugin.removeObserver();
        goPlugin.removeObserver();
        assertEquals("app-chess", http.oauth.grantOf(chess[0].getData().access_token).clientId);
        // The chess grant must not reach the go plugin's callback, even though both observers stay
        // registered until after the grant.
        assertNull(go[0]);
    }
}
