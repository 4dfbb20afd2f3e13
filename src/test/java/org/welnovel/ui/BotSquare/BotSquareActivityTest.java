package org.welnovel.ui.BotSquare;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static server.Screens.texts;
import static server.Screens.waitFor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.welnovel.messenger.ApplicationLoader;

import server.Screens;
import server.ServerTest;

/** The bot square lists the official bots the server holds; a bot collected there is what the collection screen lists. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ApplicationLoader.class)
public class BotSquareActivityTest extends ServerTest {

    @Test
    public void botSquareListsTheServersBots() throws Exception {
        server.bots.addBot("WeatherBot", "Forecasts", true);
        server.bots.addBot("QuizBot", "Daily quiz", true);
        server.bots.addBot("DevToolBot", "A developer's bot", false);

        BotSquareActivity square = new BotSquareActivity();
        assertTrue(Screens.stack().presentFragment(square));
        waitFor(() -> BotSquareController.getInstance().officalBots.size() == 2);
        String shown = texts(square.getFragmentView());
        assertTrue(shown, shown.contains("WeatherBot") && shown.contains("QuizBot") && !shown.contains("DevToolBot"));

        // A bot collected from the square is what the collection screen lists.
        BotSquareController controller = BotSquareController.getInstance();
        controller.collectionBot(controller.officalBots.get(1), result -> { });
        waitFor(() -> controller.collectedBots.size() == 1);
        controller.collectedBots.clear();
        CollectionBotActivity collection = new CollectionBotActivity();
        assertTrue(Screens.stack().presentFragment(collection));
        waitFor(() -> texts(collection.getFragmentView()).contains("QuizBot"));
        assertFalse(texts(collection.getFragmentView()).contains("WeatherBot"));
    }
}
