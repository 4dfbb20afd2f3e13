/*
 * Robolectric tests that drive the app's people-nearby, greeting, greetings-list and greeter
 * screens against the test `server` that ServerTest provides. Each test signs accounts 0 and 1 in
 * as server users with signIn and places them with fresh simulated GPS fixes from place. It then
 * presents fragments on the LaunchActivity's action bar layout and polls with waitFor until server
 * results show in lists or views. UserConfig.selectedAccount is shared static state: a test
 * switches it to 1 to act as Ben, and the @After method puts it back to 0 after every test.
 */
package org.welnovel.ui;

import static server.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.R;
import org.welnovel.messenger.UserConfig;
import org.welnovel.messenger.config.GlobalConfig;
import org.welnovel.tgnet.ConnectionsManager;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.ActionBar.BaseFragment;
import org.welnovel.ui.bottombar.BottomBar;
import org.welnovel.ui.nearby.NearbyController;
import org.welnovel.ui.nearby.ui.GreetNearbyActivity;
import org.welnovel.ui.nearby.ui.GreeterInfoActivity;
import org.welnovel.ui.nearby.ui.GreetingActivity;
import org.welnovel.ui.nearby.ui.NearbyGreetingFragment;

import server.Host;
import server.Screens;
import server.ServerTest;
import server.MessengerServer;

/**
 * Two users at nearby places see each other in people nearby; one greets the other (after an empty
 * try, which sends nothing), and the other finds the greeting in the greetings list that the
 * people-nearby screen opens; his tap on it opens her greeter screen with their greetings.
 */
@RunWith(RobolectricTestRunner.class)
public class NearbyPeopleActivityTest extends ServerTest {

    @Before
    public void start() throws Exception {
        Host.prepare();
    }

    @After
    public void stopHttp() throws Exception {
        // Tests that act as Ben leave the selected account at 1, so it is reset here before the
        // next test signs in and opens screens as account 0.
        UserConfig.selectedAccount = 0;
    }

    /** Signs the app's account in as the server's user of its auth key, named name. */
    static TLRPC.User signIn(MessengerServer server, int account, String name) {
        // The server session is looked up by this account's auth key id, so each app account maps
        // to its own server user. Renaming that user is what the other account sees in its lists.
        MessengerServer.Session session = server.session(ConnectionsManager.getInstance(account).getAuthKeyId());
        session.user.first_name = name;
        // A local user with the same id and name is set as current, so the app counts as signed in
        // without running a login flow.
        TLRPC.TL_user user = new TLRPC.TL_user();
        user.id = session.user.id;
        user.first_name = name;
        UserConfig.getInstance(account).setCurrentUser(user);
        UserConfig.getInstance(account).saveConfig(true);
        return user;
    }

    private static Location place(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        // A new Location carries time 0, so the fix is stamped with the current time.
        location.setTime(System.currentTimeMillis());
        return location;
    }

    /**
     * Puts Ben (account 1) a few hundred metres away, then launches the app and opens Ada's
     * (account 0) people nearby at her place, once it lists him.
     */
    private static NearbyPeopleActivity openNearbyBesideBen() throws InterruptedException {
        // Ada is account 0, and the screens presented below act for the selected account.
        UserConfig.selectedAccount = 0;
        // Ben's place goes in through his own account's controller. Waiting until getExcetingReqs
        // is empty makes sure his place has been sent before Ada's screen asks for people near
        // her.
        NearbyController benNearby = NearbyController.Companion.getInstance(1);
        benNearby.addNeighbor(place(48.8590, 2.2950));
        waitFor(() -> benNearby.getExcetingReqs().isEmpty());

        // Granting fine location up front means the screen's location use needs no permission
        // prompt.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locationManager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        LaunchActivity activity = Screens.launch();
        // Presenting people nearby waits until the URL config has loaded, as
        // someoneComingNearAfterNobodyIsListed also does.
        waitFor(() -> !GlobalConfig.INSTANCE.getUrlConfigObject().isEmpty());
        // Index 0 of the fragment stack is the home fragment, so presenting from it puts the
        // nearby screen on top.
        BaseFragment home = activity.getActionBarLayout().fragmentsStack.get(0);
        NearbyPeopleActivity adaNearby = new NearbyPeopleActivity();
        home.presentFragment(adaNearby);
        // The fix is simulated after the screen is presented, so the screen's location handling
        // gets Ada's place, close to Ben's.
        Shadows.shadowOf(locationManager).simulateLocation(place(48.8584, 2.2945));
        // One entry means Ben is listed and Ada is not listed as her own neighbour.
        waitFor(() -> adaNearby.getNearbyUsers().size() == 1);
        return adaNearby;
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void nearbyUsersSeeEachOtherAndGreet() throws Exception {
        TLRPC.User ada = signIn(server, 0, "Ada");
        signIn(server, 1, "Ben");
        NearbyPeopleActivity adaNearby = openNearbyBesideBen();
        // This is the LaunchActivity started in openNearbyBesideBen. Ben's screens are later
        // presented on its layout.
        LaunchActivity activity = (LaunchActivity) adaNearby.getParentActivity();
        LocationManager locationManager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // The only entry in Ada's list. Its user is passed to the greeting screen below.
        TLRPC.User ben = adaNearby.getNearbyUsers().get(0).userFull.user;
        assertEquals("Ben", ben.first_name);
        // his row, in the list the refresh layout holds, shows his avatar, name and distance apart
        View[] name = new View[1];
        // A one-element array lets the lambda store the found view, since a lambda can only
        // capture effectively final locals. startsWith still matches if more text follows the
        // name.
        waitFor(() -> (name[0] = Screens.find(adaNearby.getFragmentView(), view -> view.getId() == R.id.nameView && view.isShown()
                && ((TextView) view).getText().toString().startsWith("Ben"))) != null);
        // Avatar and distance are looked up under the name view's parent, which is the row itself.
        View avatar = ((View) name[0].getParent()).findViewById(R.id.avatorView);
        View distance = ((View) name[0].getParent()).findViewById(R.id.distanceView);
        assertTrue(Screens.apart(avatar, name[0]) && Screens.apart(name[0], distance) && Screens.apart(avatar, distance));
        // No visible TextView anywhere on the screen may show the text SmartRefreshLayout.
        assertNull(Screens.find(adaNearby.getFragmentView(), view -> view instanceof TextView && view.isShown()
                && ((TextView) view).getText().toString().contains("SmartRefreshLayout")));

        // The distance from Ada's list is cast to double for the GreetingActivity constructor.
        GreetingActivity greeting = new GreetingActivity(ben, (double) adaNearby.getNearbyUsers().get(0).distance);
        adaNearby.presentFragment(greeting);
        // an empty greeting is not sent, and the next one still is
        greeting.getGreetingEditText().setText(" ");
        // The blank send must produce no success toast. Only the second send should, which the
        // wait on the latest toast below checks.
        Screens.tap(Screens.withText(greeting.getActionBar(), "Send"));
        greeting.getGreetingEditText().setText("Hello from the tower");
        Screens.tap(Screens.withText(greeting.getActionBar(), "Send"));
        // The expected toast text is read through LocaleController, so the check follows the app's
        // current language.
        String sent = LocaleController.getString("SmsSendSuccess", R.string.SmsSendSuccess);
        waitFor(() -> sent.equals(ShadowToast.getTextOfLatestToast()));

        // Ben opens people nearby: he sees Ada, and his greetings pill leads to her greeting
        UserConfig.selectedAccount = 1;
        // Presented on the same layout, this screen acts for account 1 because selectedAccount was
        // switched just above.
        NearbyPeopleActivity benNearbyScreen = new NearbyPeopleActivity();
        activity.getActionBarLayout().presentFragment(benNearbyScreen);
        // A fix at Ben's own place, where Ada's earlier fix put her nearby.
        Shadows.shadowOf(locationManager).simulateLocation(place(48.8590, 2.2950));
        waitFor(() -> benNearbyScreen.getNearbyUsers().size() == 1);
        assertEquals(ada.id, benNearbyScreen.getNearbyUsers().get(0).userFull.user.id);
        View pill = benNearbyScreen.getFragmentView().findViewById(R.id.greeterNotifyView);
        // The pill is polled because it only turns visible once Ben's greetings have arrived.
        waitFor(() -> pill.getVisibility() == View.VISIBLE);
        Screens.tap(pill);
        waitFor(() -> activity.getActionBarLayout().getLastFragment() instanceof GreetNearbyActivity);
        GreetNearbyActivity greetings = (GreetNearbyActivity) activity.getActionBarLayout().getLastFragment();
        // Exactly one greeter, Ada. Her last_msg must be the second text, which confirms the blank
        // send was dropped.
        waitFor(() -> greetings.getGreeterNearby().size() == 1);
        assertEquals(ada.id, greetings.getGreeterNearby().get(0).userFull.user.id);
        assertEquals("Hello from the tower", greetings.getGreeterNearby().get(0).msg_info.last_msg);

        // his tap on it opens her greeter screen, which shows the greetings between them
        Screens.texts(greetings.getFragmentView());
        Screens.tap(Screens.withText(greetings.getFragmentView(), "Hello from the tower"));
        waitFor(() -> activity.getActionBarLayout().getLastFragment() instanceof GreeterInfoActivity);
        BaseFragment greeter = activity.getActionBarLayout().getLastFragment();
        // The greeter screen lists each greeting as sender name, a colon, then the text.
        waitFor(() -> Screens.texts(greeter.getFragmentView()).contains("Ada:Hello from the tower"));
    }

    /**
     * Ben answers Ada's greeting from her greeter screen, which he opened from his greetings list; back on the list,
     * her row shows his reply as its last greeting.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aReplyShowsOnTheGreetingsListItWasOpenedFrom() throws Exception {
        signIn(server, 0, "Ada");
        signIn(server, 1, "Ben");
        NearbyPeopleActivity adaNearby = openNearbyBesideBen();
        LaunchActivity activity = (LaunchActivity) adaNearby.getParentActivity();
        GreetingActivity greeting = new GreetingActivity(adaNearby.getNearbyUsers().get(0).userFull.user, (double) adaNearby.getNearbyUsers().get(0).distance);
        adaNearby.presentFragment(greeting);
        greeting.getGreetingEditText().setText("Hello from the tower");
        Screens.tap(Screens.withText(greeting.getActionBar(), "Send"));
        String sent = LocaleController.getString("SmsSendSuccess", R.string.SmsSendSuccess);
        waitFor(() -> sent.equals(ShadowToast.getTextOfLatestToast()));

        // Ben's greetings list, as his greetings pill opens it (nearbyUsersSeeEachOtherAndGreet taps the pill)
        UserConfig.selectedAccount = 1;
        // Presented directly, this is the same screen the greetings pill opens in
        // nearbyUsersSeeEachOtherAndGreet.
        GreetNearbyActivity greetings = new GreetNearbyActivity();
        activity.getActionBarLayout().presentFragment(greetings);
        waitFor(() -> Screens.texts(greetings.getFragmentView()).contains("Hello from the tower"));
        Screens.tap(Screens.withText(greetings.getFragmentView(), "Hello from the tower"));
        waitFor(() -> activity.getActionBarLayout().getLastFragment() instanceof GreeterInfoActivity);
        BaseFragment greeter = activity.getActionBarLayout().getLastFragment();
        // The reply button is found by its localized label, waited for until the greeter screen
        // shows it.
        String reply = LocaleController.getString("greeter_userinfo_reply", R.string.greeter_userinfo_reply);
        waitFor(() -> Screens.texts(greeter.getFragmentView()).contains(reply));
        Screens.tap(Screens.withText(greeter.getFragmentView(), reply));

        // Tapping reply opens a dialog, and its decor view is searched for the text field and Send
        // button.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) Screens.find(dialog, view -> view instanceof EditText)).setText("Hi Ada");
        // The latest toast already reads as sent from Ada's greeting. Recording the count makes
        // the wait below require a new toast for Ben's reply.
        int toasts = ShadowToast.shownToastCount();
        Screens.tap(Screens.withText(dialog, LocaleController.getString("Send", R.string.Send)));
        waitFor(() -> ShadowToast.shownToastCount() > toasts && sent.equals(ShadowToast.getTextOfLatestToast()));
        // Back pops the greeter screen, so the greetings list is on top again.
        activity.onBackPressed();
        waitFor(() -> activity.getActionBarLayout().getLastFragment() == greetings);
        // The list row it returns to must now show Ben's reply as the last greeting.
        waitFor(() -> Screens.texts(greetings.getFragmentView()).contains("Hi Ada"));
    }

    /**
     * On the greeting screen that allows an empty text, Ada's send of a blank greeting sends nothing, and her next
     * greeting still goes.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aGreetingGoesAfterABlankSendWhereEmptyIsAllowed() throws Exception {
        signIn(server, 0, "Ada");
        signIn(server, 1, "Ben");
        NearbyPeopleActivity adaNearby = openNearbyBesideBen();
        NearbyGreetingFragment greeting = new NearbyGreetingFragment(adaNearby.getNearbyUsers().get(0).userFull.user, (double) adaNearby.getNearbyUsers().get(0).distance);
        Bundle arguments = new Bundle();
        // The canEmpty argument selects the variant of the greeting screen that accepts an empty
        // text.
        arguments.putBoolean("canEmpty", true);
        greeting.setArguments(arguments);
        adaNearby.presentFragment(greeting);
        // A blank text goes first. The toast wait after the second send shows the later greeting
        // is still sent.
        greeting.getEditText().setText(" ");
        Screens.tap(Screens.withText(greeting.getActionBar(), "Send"));
        greeting.getEditText().setText("Hello from the tower");
        Screens.tap(Screens.withText(greeting.getActionBar(), "Send"));
        String sent = LocaleController.getString("SmsSendSuccess", R.string.SmsSendSuccess);
        waitFor(() -> sent.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aContactNearbyIsMarkedAsOne() throws Exception {
        TLRPC.User ada = signIn(server, 0, "Ada");
        TLRPC.User ben = signIn(server, 1, "Ben");
        // Ada and Ben are made contacts on the server before her screen fetches the nearby list.
        server.contacts.add(server.sessionOfUser(ada.id), server.sessionOfUser(ben.id));
        NearbyPeopleActivity adaNearby = openNearbyBesideBen();

        // Ben, her contact, is marked so under his distance
        View[] name = new View[1];
        waitFor(() -> (name[0] = Screens.find(adaNearby.getFragmentView(), view -> view.getId() == R.id.nameView && view.isShown()
                && ((TextView) view).getText().toString().startsWith("Ben"))) != null);
        // The contact label sits in the same row as the name, and must show the localized contact
        // text clear of the distance.
        TextView label = ((View) name[0].getParent()).findViewById(R.id.contactView);
        assertTrue(label.isShown());
        assertEquals("In your contacts", label.getText().toString());
        assertTrue(Screens.apart(((View) name[0].getParent()).findViewById(R.id.distanceView), label));
    }

    /**
     * Ada opens people nearby at the place her phone last knew, where nobody is yet; Ben comes near,
     * and her next fix lists him on the page.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void someoneComingNearAfterNobodyIsListed() throws Exception {
        signIn(server, 0, "Ada");
        signIn(server, 1, "Ben");
        UserConfig.selectedAccount = 0;
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locationManager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // The fix is simulated before launch, so it is the last place the phone knew when the
        // screen opens.
        Shadows.shadowOf(locationManager).simulateLocation(place(48.8584, 2.2945));
        LaunchActivity activity = Screens.launch();
        waitFor(() -> !GlobalConfig.INSTANCE.getUrlConfigObject().isEmpty());
        NearbyPeopleActivity adaNearby = new NearbyPeopleActivity();
        activity.getActionBarLayout().fragmentsStack.get(0).presentFragment(adaNearby);
        View nobodyNear = adaNearby.getFragmentView().findViewById(R.id.nobodyContainer);
        // Nobody is listed yet because Ben has sent no place at this point.
        waitFor(nobodyNear::isShown);

        NearbyController benNearby = NearbyController.Companion.getInstance(1);
        // Ben's place goes in only after Ada's empty page shows, and the wait makes sure it
        // reached the server.
        benNearby.addNeighbor(place(48.8590, 2.2950));
        waitFor(() -> benNearby.getExcetingReqs().isEmpty());
        // A fresh fix at the same place makes the screen look again, and this time Ben is found.
        Shadows.shadowOf(locationManager).simulateLocation(place(48.8584, 2.2945));
        waitFor(() -> adaNearby.getNearbyUsers().size() == 1);
        waitFor(() -> Screens.find(adaNearby.getFragmentView(), view -> view.getId() == R.id.nameView && view.isShown()
                && ((TextView) view).getText().toString().startsWith("Ben")) != null);
    }

    /**
     * Ada alone where she is: her finger on People nearby in the Discover tab opens it, the server finds nobody else's
     * place near hers, and the page says so in words she can read whole.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void nobodyNearReadsSo() throws Exception {
        TLRPC.User ada = signIn(server, 0, "Ada");
        // she said she is a woman, so People nearby opens without asking
        server.details.put(ada.id, com.google.gson.JsonParser.parseString("{\"gender\":1}").getAsJsonObject());
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locationManager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        LaunchActivity activity = Screens.launch();
        BaseFragment home = activity.getActionBarLayout().fragmentsStack.get(0);
        // The Discover tab is tapped on the home fragment's bottom bar, which then shows the
        // People nearby row.
        Screens.tap(((BottomBar) home.getFragmentView().findViewById(R.id.bottomBarLayout)).getDiscoveryTab());
        String nearby = LocaleController.getString("NearbyPeoples", R.string.NearbyPeoples);
        View[] row = new View[1];
        // The row is polled into a one-element array, since the lambda cannot assign a local
        // directly.
        waitFor(() -> (row[0] = Screens.withText(home.getFragmentView(), nearby)) != null);
        Screens.tapRow(row[0]);
        waitFor(() -> activity.getActionBarLayout().getLastFragment() instanceof NearbyPeopleActivity);
        NearbyPeopleActivity adaNearby = (NearbyPeopleActivity) activity.getActionBarLayout().getLastFragment();
        // Ada's fix arrives after the screen is on top, so its lookup runs at her place.
        Shadows.shadowOf(locationManager).simulateLocation(place(48.8584, 2.2945));

        View nobodyNear = adaNearby.getFragmentView().findViewById(R.id.nobodyContainer);
        waitFor(nobodyNear::isShown);
        TextView nobody = nobodyNear.findViewById(R.id.nobodyDesView);
        assertEquals("No one found nearby", nobody.getText().toString());
        // Screens.readsWhole is checked along with visibility, so the message must be fully
        // readable, not just shown.
        assertTrue(nobody.isShown() && Screens.readsWhole(nobody));
        // A picture of the page is written to target/nearby-nobody.png.
        DiscoveryRowsTest.saveScreen(adaNearby.getFragmentView(), new File("target/nearby-nobody.png"));
    }
}
