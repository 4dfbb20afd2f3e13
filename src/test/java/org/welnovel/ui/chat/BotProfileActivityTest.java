/*
 * Three Robolectric tests sign in against the test server through ChatActivityTest.startSignedIn
 * and push screens onto the returned layout, reading the top one with getLastFragment. The first
 * registers a bot, opens the bot square, follows its row to the profile and taps Start. It then
 * checks the two-message chat. The second taps About's customer-service row and compares the
 * opened dialog with the server's support bot. The third serves the developer console over a local
 * HTTP server, publishes one mini program there, taps the developer center row and fetches the
 * page the WebView was given.
 */
package org.welnovel.ui.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static server.Screens.tapRow;
import static server.Screens.texts;
import static server.Screens.waitFor;
import static server.Screens.withText;

import android.webkit.WebView;

import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.welnovel.messenger.ApplicationLoader;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.R;
import org.welnovel.ui.ActionBar.ActionBarLayout;
import org.welnovel.ui.BotSquare.BotSquareActivity;
import org.welnovel.ui.BotSquare.BotSquareController;
import org.welnovel.ui.ChatActivity;
import org.welnovel.ui.ChatActivityTest;
import org.welnovel.ui.ptactivities.InnerBrowseActivity;
import org.welnovel.ui.settings.AboutPtActivity;

import server.HttpServer;
import server.Loopback;
import server.Screens;
import server.ServerTest;

/**
 * A bot of the bot square shows its description on its profile, where it reads as a bot, and its Start button sends
 * "/start", which the bot answers in its chat; About's customer-service row opens the chat with
 * the customer-service bot, and its developer center row the console's page of the mini programs published there.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ApplicationLoader.class)
public class BotProfileActivityTest extends ServerTest {

    /**
     * The qualifiers fix a 360x640dp xhdpi screen for the layouts.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void botProfileShowsItsDescriptionAndItsChatAnswersStart() throws Exception {
        ActionBarLayout layout = ChatActivityTest.startSignedIn(server).getParentLayout();
        // The bot is added before the square opens, so the square's load can include it.
        server.bots.addBot("ForecastBot", "Tomorrow's weather for your city", true);
        BotSquareActivity square = new BotSquareActivity();
        assertTrue(layout.presentFragment(square));
        // Two waits: first the controller's bot list, then the rendered row, which appears only
        // after the list is in.
        waitFor(() -> BotSquareController.getInstance().officalBots.stream().anyMatch(bot -> "ForecastBot".equals(bot.user.first_name)));
        waitFor(() -> texts(square.getFragmentView()).contains("ForecastBot"));
        tapRow(withText(square.getFragmentView(), "Tomorrow's weather for your city"));
        BotProfileActivity profile = (BotProfileActivity) layout.getLastFragment();
        waitFor(() -> texts(profile.getFragmentView()).contains("Tomorrow's weather for your city"));
        // a bot has no last seen: under its name it reads as a bot
        assertTrue(withText(profile.getFragmentView(), LocaleController.getString("Bot", R.string.Bot)) != null);
        assertTrue(withText(profile.getFragmentView(), LocaleController.getString("ALongTimeAgo", R.string.ALongTimeAgo)) == null);

        Screens.tap(withText(profile.getFragmentView(), LocaleController.getString("BotStart", R.string.BotStart)));
        ChatActivity chat = (ChatActivity) layout.getLastFragment();
        // Two shown messages without "(sending)" means the sent /start is confirmed and the reply
        // has arrived; checking earlier could see the pending text.
        ChatActivityTest.waitFor(() -> ChatActivityTest.shown(chat).size() == 2 && !ChatActivityTest.shown(chat).toString().contains("(sending)"));
        // The bot's reply to /start is the same text as its description.
        assertEquals("[/start, Tomorrow's weather for your city]", ChatActivityTest.shown(chat).toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void customerServiceRowOfAboutOpensItsChat() throws Exception {
        ActionBarLayout layout = ChatActivityTest.startSignedIn(server).getParentLayout();
        AboutPtActivity about = new AboutPtActivity();
        assertTrue(layout.presentFragment(about));
        texts(about.getFragmentView());
        tapRow(withText(about.getFragmentView(), LocaleController.getString("CustomerService", R.string.CustomerService)));
        waitFor(() -> layout.getLastFragment() instanceof ChatActivity);
        // The chat's dialog id is the support bot's user id.
        assertEquals(server.bots.support.id, ((ChatActivity) layout.getLastFragment()).getDialogId());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void developerCenterRowOfAboutOpensTheConsolesPage() throws Exception {
        // Port 0 lets the system pick a free port; try-with-resources closes the HTTP server when
        // the test ends.
        try (HttpServer http = new HttpServer(0)) {
            // Called before sign-in, so the app started afterwards runs against the server once
            // pointAt has been applied.
            Loopback.pointAt(server, http);
            // With name "chess", title "Chess Club", an empty third argument and "a chess game",
            // the page later shows "Chess Club (chess): a chess game".
            http.console.publish("chess", "Chess Club", "", "a chess game");
            ActionBarLayout layout = ChatActivityTest.startSignedIn(server).getParentLayout();
            AboutPtActivity about = new AboutPtActivity();
            assertTrue(layout.presentFragment(about));
            texts(about.getFragmentView());
            Screens.tap(withText(about.getFragmentView(), LocaleController.getString("webDeveloperCenter", R.string.webDeveloperCenter)));
            waitFor(() -> layout.getLastFragment() instanceof InnerBrowseActivity);
            WebView page = (WebView) Screens.find(layout.getLastFragment().getFragmentView(), view -> view instanceof WebView);
            // Robolectric's WebView records the URL without fetching it, so the test opens that
            // URL itself and decodes the body as UTF-8.
            String html = new String(new URL(Shadows.shadowOf(page).getLastLoadedUrl()).openStream().readAllBytes(), StandardCharsets.UTF_8);
            // The page text is passed as the failure message so a mismatch shows what was served.
            assertTrue(html, html.contains("<h1>Developer center</h1>") && html.contains("Chess Club (chess): a chess game"));
        }
    }
}
