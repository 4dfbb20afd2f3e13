package org.welnovel.ui.BotSquare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static server.Screens.texts;
import static server.Screens.waitFor;

import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.ApplicationLoader;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.R;
import org.welnovel.tgnet.ConnectionsManager;
import org.welnovel.ui.ActionBar.ActionBarLayout;
import org.welnovel.ui.ChatActivityTest;
import org.welnovel.ui.Cells.BotInfoCell;
import org.welnovel.ui.bottombar.BottomBar;
import org.welnovel.ui.main.DiscoveryView;
import org.welnovel.ui.ptactivities.MainActivity_V2;

import server.Screens;
import server.ServerTest;

/**
 * The bot square lists the official bots the server holds, each a row on a phone; a bot collected there, by a finger on
 * its "+", is what the collection screen lists.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ApplicationLoader.class)
public class BotSquareActivityTest extends ServerTest {

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void botSquareListsTheServersBots() throws Exception {
        server.bots.addBot("WeatherBot", "Forecasts", true);
        server.bots.addBot("QuizBot", "Daily quiz", true);
        server.bots.addBot("DevToolBot", "A developer's bot", false);

        BotSquareActivity square = new BotSquareActivity();
        assertTrue(Screens.stack().presentFragment(square));
        waitFor(() -> BotSquareController.getInstance().officalBots.size() == 2);
        String shown = texts(square.getFragmentView());
        assertTrue(shown, shown.contains("WeatherBot") && shown.contains("QuizBot") && !shown.contains("DevToolBot"));
        // on a phone a bot reads as a row: its avatar at the start, its name over its description beside it, its count
        // and collect button at the end
        View cell = Screens.find(square.getFragmentView(), view -> view instanceof BotInfoCell);
        Rect[] places = new Rect[5];
        int[] ids = {R.id.iv, R.id.title, R.id.desc, R.id.tv_heat, R.id.btn_add};
        for (int a = 0; a < ids.length; a++) {
            assertTrue(a == 0 || Screens.apart(cell.findViewById(ids[a - 1]), cell.findViewById(ids[a])));
            cell.findViewById(ids[a]).getGlobalVisibleRect(places[a] = new Rect());
        }
        assertTrue(places[0].right <= places[1].left && places[1].bottom <= places[2].top && places[2].right <= places[3].left
                && places[3].right <= places[4].left && cell.getHeight() < AndroidUtilities.dp(80));
        assertTrue(Screens.readsWhole((TextView) cell.findViewById(R.id.title)));
        // the count has its heat icon before it
        ImageView heat = cell.findViewById(R.id.iv_heat);
        assertTrue(heat.getDrawable() != null && heat.isShown() && Screens.apart(cell.findViewById(R.id.desc), heat) && Screens.apart(heat, cell.findViewById(R.id.tv_heat)));

        // A bot collected from the square is what the collection screen lists.
        BotSquareController controller = BotSquareController.getInstance();
        controller.collectionBot(controller.officalBots.get(1), result -> { });
        waitFor(() -> controller.collectedBots.size() == 1);
        controller.collectedBots.clear();
        CollectionBotActivity collection = new CollectionBotActivity();
        assertTrue(Screens.stack().presentFragment(collection));
        waitFor(() -> texts(collection.getFragmentView()).contains("QuizBot"));
        assertFalse(texts(collection.getFragmentView()).contains("WeatherBot"));
        // its Browse bots row, tapped, opens the square
        Screens.tapRow(Screens.withText(collection.getFragmentView(), LocaleController.getString("BotSquare", R.string.BotSquare)));
        waitFor(() -> collection.getParentLayout().getLastFragment() instanceof BotSquareActivity);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void plusOfABotInTheBotStoreCollectsIt() throws Exception {
        server.bots.addBot("WeatherBot", "Forecasts", true);
        int quiz = server.bots.addBot("QuizBot", "Daily quiz", true).id;
        MainActivity_V2 home = ChatActivityTest.startSignedIn(server);
        ActionBarLayout layout = home.getParentLayout();
        // the controller outlives a test: bots an earlier one collected (on its server, under the same ids) are not this one's
        BotSquareController.getInstance().collectedBots.clear();
        Screens.tap(((BottomBar) home.getFragmentView().findViewById(R.id.bottomBarLayout)).getDiscoveryTab());
        waitFor(() -> Screens.find(home.getFragmentView(), view -> view instanceof DiscoveryView && view.isShown()) != null);
        View discovery = Screens.find(home.getFragmentView(), view -> view instanceof DiscoveryView);
        Screens.tapRow(Screens.scrolledTo(discovery, LocaleController.getString("RobotMall", R.string.RobotMall)));
        waitFor(() -> layout.getLastFragment() instanceof BotSquareActivity && !layout.isTransitioning());
        BotSquareActivity square = (BotSquareActivity) layout.getLastFragment();
        waitFor(() -> Screens.withText(square.getFragmentView(), "Daily quiz") != null);
        Screens.tap(row(square, "Daily quiz").findViewById(R.id.btn_add));
        int me = server.session(ConnectionsManager.getInstance(0).getAuthKeyId()).user.id;
        waitFor(() -> server.bots.collectedBy(me).contains(quiz));
        // the row reads collected, the other bot's not, and the store stays shown
        waitFor(() -> !row(square, "Daily quiz").findViewById(R.id.btn_add).isEnabled());
        assertTrue(((CollectedButton) row(square, "Daily quiz").findViewById(R.id.btn_add)).isChecked());
        assertFalse(((CollectedButton) row(square, "Forecasts").findViewById(R.id.btn_add)).isChecked());
        assertEquals("[" + quiz + "]", server.bots.collectedBy(me).toString());
        assertTrue(layout.getLastFragment() == square);
    }

    /** The square's row that shows this text. */
    private static View row(BotSquareActivity square, String name) {
        View view = Screens.withText(square.getFragmentView(), name);
        while (!(view instanceof BotInfoCell)) {
            view = (View) view.getParent();
        }
        return view;
    }
}
