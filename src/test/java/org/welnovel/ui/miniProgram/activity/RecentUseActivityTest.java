/*
 * Tests of the recent mini-program screen. start() signs in account 3, records a use of each app
 * with NetworkUtils.addUseRecord, waits until the console lists those uses, and only then launches
 * the app, so the recent list has data to load. The tests locate the recent list and the search
 * results inside the screen's header by the type of their adapter. They type into the search view
 * and tap a name. startedProgram then takes the intent the tap started, builds that pool activity
 * with it and returns its fragment; other test classes use it the same way. The @After method
 * closes the launch screens and resets the account and lastClickTime.
 */
package org.welnovel.ui.miniProgram.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;
import org.welnovel.messenger.BuildVars;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.R;
import org.welnovel.messenger.UserConfig;
import org.welnovel.tgnet.ConnectionsManager;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.ActionBar.BaseFragment;
import org.welnovel.ui.LaunchActivity;
import org.welnovel.ui.bottombar.BottomBar;
import org.welnovel.ui.components.SearchView;
import org.welnovel.ui.miniProgram.LaunchFrom;
import org.welnovel.ui.miniProgram.MiniProgramUtils;
import org.welnovel.ui.miniProgram.NetworkUtils;
import org.welnovel.ui.miniProgram.adapter.RecentAdapter;
import org.welnovel.ui.miniProgram.adapter.SearchResultAdapter;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import server.Screens;
import server.Host;
import server.HttpServer;
import server.Loopback;
import server.MessengerServer;

@RunWith(RobolectricTestRunner.class)
public class RecentUseActivityTest {

    /** The app runs as account 3: the launch screens earlier tests left open take account 0's mini-program launches. */
    private static final int ACCOUNT = 3;

    /**
     * Walks the tree depth-first, parent before children, and adds every view of the given type to
     * found. The cast is guarded by isInstance, and the same list is returned so calls can be
     * chained.
     */
    @SuppressWarnings("unchecked")
    private static <T extends View> List<T> find(View view, Class<T> type, List<T> found) {
        if (type.isInstance(view)) {
            found.add((T) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                find(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
        return found;
    }

    /**
     * Returns the first RecyclerView whose adapter is of the given class. A null adapter never
     * matches, and if no list matches, get() throws and the test fails.
     */
    private static RecyclerView list(View view, Class<?> adapter) {
        return find(view, RecyclerView.class, new ArrayList<>()).stream()
                .filter(list -> adapter.isInstance(list.getAdapter())).findFirst().get();
    }

    /**
     * isShown alone also passes a view that has not been laid out to any size, so a width and a
     * height above zero are required as well.
     */
    private static boolean shown(View view) {
        return view.isShown() && view.getWidth() > 0 && view.getHeight() > 0;
    }

    /** The mini program the app started last from the activity, its activity made as the system makes it. */
    public static MiniProgramFragment startedProgram(Activity activity) throws Exception {
        // A one-element array, because the lambda below cannot assign a local variable.
        Intent[] started = new Intent[1];
        Screens.waitFor(() -> {
            Intent next = shadowOf(activity).getNextStartedActivity();
            // Each poll takes one recorded intent. Intents without a component are skipped, and
            // polling stops at the first one that names a class.
            started[0] = next != null && next.getComponent() != null ? next : started[0];
            return started[0] != null;
        });
        // The activity named in the intent is built with that same intent, and setup() takes it
        // through create, start and resume. asSubclass throws if the class is not an Activity.
        FragmentActivity program = (FragmentActivity) Robolectric.buildActivity(
                Class.forName(started[0].getComponent().getClassName()).asSubclass(Activity.class), started[0]).setup().get();
        // The first fragment of the built activity is taken to be the program; any other fragment
        // fails the cast.
        return (MiniProgramFragment) program.getSupportFragmentManager().getFragments().get(0);
    }

    /** The signed-in app started as account 3, with the stand-ins' console holding a recent mini program for each appId. */
    private static LaunchActivity start(MessengerServer server, HttpServer http, String... appIds) throws Exception {
        TLRPC.TL_user user = new TLRPC.TL_user();
        // The user gets only an id, the one the server holds for account 3's auth key.
        user.id = server.session(ConnectionsManager.getInstance(ACCOUNT).getAuthKeyId()).user.id;
        UserConfig.getInstance(ACCOUNT).setCurrentUser(user);
        // Later launches run as account 3; signOut sets it back to 0.
        UserConfig.selectedAccount = ACCOUNT;
        Host.prepare();
        Loopback.pointAt(server, http);
        for (String appId : appIds) {
            // Each app gets one use record, with the recommend list as its origin.
            NetworkUtils.addUseRecord(appId, LaunchFrom.RECOMMEND_LIST);
        }
        // Waits until the console's recent list for this user id has one entry per app given.
        Screens.waitFor(() -> http.console.recentOf(String.valueOf(user.id)).size() == appIds.length);
        return Screens.launch();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void twoRecentMiniProgramsListAndOneIsFoundBySearchAndOpensItsPage() throws Exception {
        try (MessengerServer server = new MessengerServer(0); HttpServer http = new HttpServer(0)) {
            http.console.publish("snake", "Snake Arena", "", "a snake game");
            // The '&' and '=' in the name check that the name survives the launch link intact; the
            // check is the app_name_key_ extra compared further down.
            http.console.publish("chess", "Chess & Go=2", "", "a chess game");
            LaunchActivity activity = start(server, http, "snake", "chess");

            RecentUseActivity recent = new RecentUseActivity();
            activity.getActionBarLayout().presentFragment(recent);
            View header = recent.getFragmentView().findViewById(R.id.extend_header);
            RecyclerView recentList = list(header, RecentAdapter.class);
            // Both the adapter's count and the laid-out children are awaited, because the count
            // can be reached before the rows are laid out.
            Screens.waitFor(() -> recentList.getAdapter().getItemCount() == 2 && recentList.getChildCount() == 2);

            // on a phone each name reads whole under its icon, within its item (the first one's name set in), the
            // icon centred over it
            for (int a = 0; a < 2; a++) {
                View item = recentList.getChildAt(a);
                View icon = item.findViewById(R.id.iv_img);
                View name = item.findViewById(R.id.tv_name);
                assertTrue(Screens.readsWhole((TextView) name) && Screens.apart(icon, name));
                int[] iconAt = new int[2];
                int[] nameAt = new int[2];
                icon.getLocationInWindow(iconAt);
                name.getLocationInWindow(nameAt);
                // The horizontal centres must match within 1 px. For example, a name at x 10 with
                // width 100 and an icon at x 36 with width 48 both centre at 60.
                assertEquals(nameAt[0] + name.getWidth() / 2f, iconAt[0] + icon.getWidth() / 2f, 1f);
            }

            // one search bar shows, the header's, and a finger opens it
            assertEquals(1, find(recent.getFragmentView(), SearchView.class, new ArrayList<>()).stream().filter(View::isShown).count());
            SearchView search = find(header, SearchView.class, new ArrayList<>()).get(0);
            Screens.tap(search);
            // The query is expected to match only the chess program, which gives one result row.
            search.getEditText().setText("che");
            RecyclerView results = list(header, SearchResultAdapter.class);
            Screens.waitFor(() -> results.getAdapter().getItemCount() == 1 && results.getChildCount() == 1);
            assertTrue(shown(results.getChildAt(0)));

            // A finger on its name opens the mini program from its launch link, under its whole name: its page comes from the
            // web-app host and answers.
            Screens.tap(results.getChildAt(0).findViewById(R.id.tv_name));
            // Picks up the intent the tap on the name started and builds its activity.
            MiniProgramFragment program = startedProgram(activity);
            assertEquals("Chess & Go=2", program.requireActivity().getIntent().getStringExtra("app_name_key_"));
            WebView page = program.getController();
            assertEquals(http.getUrl() + "/webapps/chess/index.html", shadowOf(page).getLastLoadedUrl());
            Object bridge = shadowOf(page).getJavascriptInterface("WebAppsNative");
            Method invoke = bridge.getClass().getMethod("invoke", String.class, String.class, String.class);
            invoke.setAccessible(true);
            // The last argument, "3", is the call id that the reply must quote as the first
            // argument of webapps._response.
            invoke.invoke(bridge, "getAppVersion", "{}", "3");
            // Polled instead of checked once, so the reply may arrive after a later turn of the
            // main looper.
            Screens.waitFor(() -> ("webapps._response(\"3\",{\"result\":\"" + BuildVars.getVersionName() + "\"})").equals(shadowOf(page).getLastEvaluatedJavascript()));
            // Closed here so that later tests find no program open.
            MiniProgramUtils.closeMiniProgram("chess");
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aRecentMiniProgramTappedOnTheDiscoveryTabOpensItsPageAfterACancelledSearch() throws Exception {
        try (MessengerServer server = new MessengerServer(0); HttpServer http = new HttpServer(0)) {
            http.console.publish("snake", "Snake Run", "", "a snake game");
            LaunchActivity activity = start(server, http, "snake");
            BaseFragment home = activity.getActionBarLayout().fragmentsStack.get(0);
            // Switches the home screen to its discovery tab through the bottom bar.
            Screens.tap(((BottomBar) home.getFragmentView().findViewById(R.id.bottomBarLayout)).getDiscoveryTab());
            String miniProgram = LocaleController.getString("MiniProgram", R.string.MiniProgram);
            Screens.waitFor(() -> Screens.withText(home.getFragmentView(), miniProgram) != null);
            Screens.tapRow(Screens.withText(home.getFragmentView(), miniProgram));
            // The tapped row must have put RecentUseActivity on top of the stack; anything else
            // fails this cast.
            RecentUseActivity recent = (RecentUseActivity) activity.getActionBarLayout().getLastFragment();
            View header = recent.getFragmentView().findViewById(R.id.extend_header);
            RecyclerView recentList = list(header, RecentAdapter.class);
            Screens.waitFor(() -> recentList.getChildCount() == 1);

            // a search finds the program, and Cancel closes the search and its results
            SearchView search = find(header, SearchView.class, new ArrayList<>()).get(0);
            Screens.tap(search);
            search.getEditText().setText("sna");
            RecyclerView results = list(header, SearchResultAdapter.class);
            Screens.waitFor(() -> results.getChildCount() == 1 && shown(results.getChildAt(0)));
            // Cancel is found by its localized text inside the search view itself.
            Screens.tap(Screens.withText(search, LocaleController.getString("Cancel", R.string.Cancel)));
            // The results list must be hidden once the search is cancelled.
            Screens.waitFor(() -> !results.isShown());

            // a finger on the recent program under them opens its page from the web-app host
            Screens.tap(recentList.getChildAt(0).findViewById(R.id.tv_name));
            // The page URL shows the program was loaded from the web-app host under its app id.
            assertEquals(http.getUrl() + "/webapps/snake/index.html", shadowOf(startedProgram(activity).getController()).getLastLoadedUrl());
            MiniProgramUtils.closeMiniProgram("snake");
        }
    }

    /** What the run keeps for the next tests: the app closed, no recent tap, no one signed in. */
    @After
    public void signOut() {
        Screens.closeLaunched();
        ReflectionHelpers.setStaticField(MiniProgramUtils.class, "lastClickTime", 0L);
        // Account 3's user is cleared, so later tests do not start out signed in as it.
        UserConfig.getInstance(ACCOUNT).setCurrentUser(null);
        UserConfig.selectedAccount = 0;
    }
}
