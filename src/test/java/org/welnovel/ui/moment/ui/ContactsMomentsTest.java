package org.welnovel.ui.moment.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Random;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;
import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.ApplicationLoader;
import org.welnovel.messenger.CircleMediaController;
import org.welnovel.messenger.DispatchQueue;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.MessagesController;
import org.welnovel.messenger.MomentsProtoController;
import org.welnovel.messenger.NotificationCenter;
import org.welnovel.messenger.R;
import org.welnovel.messenger.UserConfig;
import org.welnovel.tgnet.ConnectionsManager;
import org.welnovel.ui.ActionBar.ActionBarLayout;
import org.welnovel.ui.ActionBar.BaseFragment;
import org.welnovel.ui.DiscoveryRowsTest;
import org.welnovel.ui.LaunchActivity;
import org.welnovel.ui.LaunchActivityTest;
import org.welnovel.ui.PrivacyScopeFragment;
import org.welnovel.ui.bottombar.BottomBar;
import org.welnovel.ui.components.BackupImageView;
import org.welnovel.ui.moment.cells.CircleCell;
import org.welnovel.ui.moment.cells.MsgOpinionCell;
import org.welnovel.ui.moment.componets.PressDimImageView;
import org.welnovel.ui.moment.db.DBHelper;
import org.welnovel.ui.moment.db.dbmodel.MomentDM;
import org.welnovel.ui.moment.db.dbmodel.MomentFileDM;
import org.welnovel.ui.moment.messenger.MomentsUtils;
import org.welnovel.ui.settings.PrivacySettingsActivity;

import server.Host;
import server.Loopback;
import server.MessengerServer;
import server.MomentsServer;
import server.Screens;
import srv.comment.Comment;
import srv.schema.Schema;

/**
 * Moments between two contacts, Ada (account 0, whose app is on screen) and Ben (account 1), against
 * the stand-in servers: Ben's moments reach Ada's feed, his like and comment her notices, a tap on his
 * comment answers him, his voice moment is fetched and played in her feed and its detail, her own moments keep her name after a
 * restart, and the moments scopes she picks (the strangers' one from Mine's privacy row) are kept as picked.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = ApplicationLoader.class, qualifiers = "w360dp-h640dp-xhdpi")
public class ContactsMomentsTest {

    private MessengerServer server;
    private MomentsServer moments;
    private MessengerServer.Session ada;
    private ActionBarLayout layout;

    @Before
    public void start() throws Exception {
        server = new MessengerServer(0);
        server.session(ConnectionsManager.getInstance(0).getAuthKeyId()).user.first_name = "Ada";
        server.session(ConnectionsManager.getInstance(1).getAuthKeyId()).user.first_name = "Ben";
        moments = new MomentsServer(0, server);
        Loopback.pointAt(server);
        Loopback.pointAt(moments);
        Host.prepare();
        ada = Screens.adaAndBen(server)[0];
        UserConfig.getInstance(0).saveConfig(true);
        // the app's start puts the account's user among its controller's users, once a process (whose first test may be another)
        MessagesController.getInstance(0).putUser(UserConfig.getInstance(0).getCurrentUser(), true);
    }

    @After
    public void stop() throws Exception {
        Screens.closeLaunched();
        closeScreens();
        // the feed keeps its scroll place for the process: the next test's opens at the top
        MomentsUtils.lastPosition = MomentsUtils.lastOffset = MomentsUtils.distance = MomentsUtils.lastVisiablePosition = 0;
        UserConfig.selectedAccount = 0;
        moments.close();
        server.close();
    }

    /** The moments controller of the account's app: one serves the selected account, made anew when it changes. */
    public static MomentsProtoController actAs(int account) throws Exception {
        UserConfig.selectedAccount = account;
        DBHelper.Companion.getInstance(account);
        Field singleton = MomentsProtoController.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        singleton.set(null, null);
        MomentsProtoController controller = MomentsProtoController.Companion.getInstance();
        // a new controller first sends again the moments its database holds unsent, on its operation queue: a moment
        // posted before that round has read the database is sent twice
        DispatchQueue queue = ReflectionHelpers.getField(controller, "operationQueue");
        MomentsTest.await(read -> queue.postRunnable(() -> read.accept(null)));
        return controller;
    }

    /** The account's app publishes a text moment. */
    public static void post(MomentsProtoController controller, String text) throws InterruptedException {
        MomentsTest.await(published -> controller.sendTextMoment(Schema.MomentInfo.newBuilder().setText(text).setTextTp(0),
                m -> Unit.INSTANCE, m -> { published.accept(m); return Unit.INSTANCE; }, e -> { throw new AssertionError(e); }, false));
    }

    private void closeScreens() {
        for (BaseFragment fragment : layout == null ? new ArrayList<BaseFragment>() : new ArrayList<>(layout.fragmentsStack)) {
            fragment.onFragmentDestroy();
        }
    }

    /** Ada's app starts (again: the screens shown before close): LaunchActivity with the home screen at the root. */
    private void startApp() {
        closeScreens();
        layout = Screens.launch().getActionBarLayout();
        ShadowLooper.idleMainLooper();
    }

    /** The moments badge of the home screen's discovery tab. */
    private View momentsBadge() {
        return layout.fragmentsStack.get(0).getFragmentView().findViewById(R.id.unReadCount_moment);
    }

    private BaseFragment top() {
        return layout.fragmentsStack.get(layout.fragmentsStack.size() - 1);
    }

    /** The feed, opened as the app does, once it lists the moments of these texts; the texts it shows. */
    private String feedShowing(String... texts) throws InterruptedException {
        RecyclerView list = MomentsTest.openFeed(layout).getFragmentView().findViewById(R.id.swipe_target);
        // header, new-messages row, the moments, footer
        Screens.waitFor(() -> list.getAdapter().getItemCount() == texts.length + 3);
        String shown = Screens.texts(list);
        for (String text : texts) {
            assertTrue(shown, shown.contains(text));
        }
        return shown;
    }

    @Test
    public void aContactsMomentsReachTheFeed() throws Exception {
        MomentsProtoController bens = actAs(1);
        post(bens, "At the lake");
        post(bens, "On the hill");
        actAs(0);
        startApp();
        String shown = feedShowing("At the lake", "On the hill");
        assertTrue(shown, shown.contains("Ben"));
    }

    @Test
    public void aPullOnTheFeedFetchesNewMomentsAndTheNextPageListsEachOnceInOrder() throws Exception {
        MomentsProtoController bens = actAs(1);
        post(bens, "Moment 1");
        post(bens, "Moment 2");
        actAs(0);
        startApp();
        feedShowing("Moment 1", "Moment 2");
        bens = actAs(1);
        for (int i = 3; i <= 13; i++) {
            post(bens, "Moment " + i);
        }
        actAs(0);
        // pulled down at its top, the feed fetches its newest page
        MomentsActivity feed = (MomentsActivity) top();
        RecyclerView list = feed.getFragmentView().findViewById(R.id.swipe_target);
        MomentsTest.finger(list, AndroidUtilities.dp(300));
        Screens.waitFor(() -> Screens.texts(list).contains("Moment 13"));

        // opened again it lists what it keeps (the newest page and, older than that page, moments 2 and 1); scrolled to
        // its end, it lists the next page: each moment once, newest first
        feed.finishFragment(false);
        MomentsActivity again = MomentsTest.openFeed(layout);
        RecyclerView shown = again.getFragmentView().findViewById(R.id.swipe_target);
        Screens.waitFor(() -> {
            MomentsTest.finger(shown, -AndroidUtilities.dp(300));
            ArrayList<String> moments = new ArrayList<>();
            for (String line : Screens.texts(shown).split("\n")) {
                if (line.matches("Moment \\d+")) {
                    moments.add(line);
                }
            }
            return shown.getAdapter().getItemCount() == 16 && moments.toString().endsWith("Moment 3, Moment 2, Moment 1]");
        });
        ArrayList<String> listed = new ArrayList<>();
        for (MomentDM moment : (List<MomentDM>) MomentsTest.field(again, "list")) {
            listed.add(moment.getText());
        }
        ArrayList<String> expected = new ArrayList<>();
        for (int i = 13; i >= 1; i--) {
            expected.add("Moment " + i);
        }
        assertEquals(expected, listed);
    }

    @Test
    public void aContactsNewMomentIsFetchedWhenTheFeedIsOpenedAfterAStart() throws Exception {
        post(actAs(1), "At the lake");
        actAs(0);
        startApp();
        feedShowing("At the lake");
        top().finishFragment(false);
        Screens.waitFor(() -> momentsBadge().getVisibility() == View.GONE);
        post(actAs(1), "On the hill");
        actAs(0);
        // at the next start the discovery tab learns of the new moment: its badge shows, and the feed fetches it
        startApp();
        MomentsTest.finger(((BottomBar) layout.fragmentsStack.get(0).getFragmentView().findViewById(R.id.bottomBarLayout)).getDiscoveryTab(), 0);
        Screens.waitFor(() -> momentsBadge().getVisibility() == View.VISIBLE);
        feedShowing("At the lake", "On the hill");
    }

    @Test
    public void anotherUsersLikeAndCommentShowInTheNotices() throws Exception {
        MomentsProtoController adas = actAs(0);
        List<File> photos = Collections.singletonList(MomentsTest.picture("light.jpg", Color.RED));
        MomentsTest.await(published -> adas.sendImageMoment(Schema.MomentInfo.newBuilder().setText("First light").setTextTp(4), photos, m -> Unit.INSTANCE,
                m -> { published.accept(m); return Unit.INSTANCE; }, e -> { throw new AssertionError(e); }, false));
        MomentsProtoController bens = actAs(1);
        // Ben's feed holds his contact Ada's moment: he likes it and comments on it
        List<MomentDM> feed = MomentsTest.<List<MomentDM>>await(loaded -> bens.loadMoments(true, 0L, list -> { loaded.accept(list); return Unit.INSTANCE; }, e -> { throw new AssertionError(e); }));
        MomentDM moment = feed.get(0);
        MomentsTest.await(liked -> bens.vote(moment, 1, c -> Unit.INSTANCE, c -> { liked.accept(c); return Unit.INSTANCE; }, e -> { throw new AssertionError(e); }, false));
        MomentsTest.await(commented -> bens.addTextComment(moment, "Lovely colours", 0, c -> Unit.INSTANCE,
                c -> { commented.accept(c); return Unit.INSTANCE; }, e -> { throw new AssertionError(e); }, false));
        actAs(0);
        startApp();
        // the discovery tab's badge counts the notices, and so does the feed's new-messages row, whose tap opens them
        Screens.waitFor(() -> momentsBadge().getVisibility() == View.VISIBLE);
        MomentsActivity feedScreen = MomentsTest.openFeed(layout);
        Screens.waitFor(() -> Screens.withText(feedScreen.getFragmentView(), "2 new messages") != null);
        // the row's white words stand out on its pill
        TextView row = (TextView) Screens.withText(feedScreen.getFragmentView(), "2 new messages");
        assertFalse(MomentsTest.near(((GradientDrawable) ((View) row.getParent()).getBackground()).getColor().getDefaultColor(), row.getCurrentTextColor()));
        // and it shows the avatar of Ben, who sent the newest
        assertTrue(Screens.find((View) row.getParent(), view -> view instanceof BackupImageView && view.isShown()) != null);
        // the moment reads at a phone's width: its text on one line, Ben's like counted, its picture wider than a thumb
        Screens.waitFor(() -> {
            TextView text = (TextView) Screens.scrolledTo(feedScreen.getFragmentView(), "First light");
            View cell = text;
            while (!(cell instanceof CircleCell)) {
                cell = (View) cell.getParent();
            }
            ImageView picture = (ImageView) Screens.find(cell, view -> view instanceof PressDimImageView);
            return text.getLineCount() == 1 && ((ViewGroup) cell.findViewById(R.id.likeText)).getChildAt(1).getHeight() > 0
                    && picture.getWidth() > AndroidUtilities.dp(60) && MomentsTest.shows(picture, Color.RED);
        });
        MomentsTest.finger(Screens.withText(feedScreen.getFragmentView(), "2 new messages"), 0);
        OpinionMsgActivity notices = (OpinionMsgActivity) top();
        Screens.waitFor(() -> Screens.texts(notices.getFragmentView()).contains("Lovely colours"));
        @SuppressWarnings("unchecked")
        List<Comment.MsgInfo> shown = (List<Comment.MsgInfo>) MomentsTest.field(notices, "list");
        assertEquals(2, shown.size());
        assertTrue(Screens.texts(notices.getFragmentView()).contains("Ben"));
        // each notice shows the moment's picture
        Screens.waitFor(() -> {
            Screens.texts(notices.getFragmentView());
            MsgOpinionCell cell = (MsgOpinionCell) Screens.find(notices.getFragmentView(), view -> view instanceof MsgOpinionCell);
            return MomentsTest.shows(cell.getImageView(), Color.RED);
        });
        // a notice shows its avatar, name, comment, time and picture in one row: the texts one under another, between
        // the avatar and the picture
        View comment = Screens.withText(notices.getFragmentView(), "Lovely colours");
        View parent = comment;
        while (!(parent instanceof MsgOpinionCell)) {
            parent = (View) parent.getParent();
        }
        MsgOpinionCell notice = (MsgOpinionCell) parent;
        View name = notice.findViewById(R.id.name);
        View date = notice.findViewById(R.id.date);
        assertTrue(Screens.apart(name, comment) && Screens.apart(comment, date));
        Rect avatar = new Rect();
        Rect picture = new Rect();
        Rect text = new Rect();
        notice.getAvatarImage().getGlobalVisibleRect(avatar);
        notice.getImageView().getGlobalVisibleRect(picture);
        for (View part : new View[]{name, comment, date}) {
            assertTrue(part.getGlobalVisibleRect(text) && text.left >= avatar.right && text.right <= picture.left && text.top >= avatar.top);
        }

        // read, the notices leave the badge, also at the next start
        notices.finishFragment(false);
        feedScreen.finishFragment(false);
        Screens.waitFor(() -> momentsBadge().getVisibility() == View.GONE);
        Screens.await(NotificationCenter.momentsUpdated, this::startApp);
        assertEquals(View.GONE, momentsBadge().getVisibility());
    }

    @Test
    public void aTapOnAContactsCommentInTheFeedRepliesToHim() throws Exception {
        int ben = server.session(ConnectionsManager.getInstance(1).getAuthKeyId()).user.id;
        MomentsProtoController bens = actAs(1);
        post(bens, "At the lake");
        MomentDM moment = MomentsTest.<List<MomentDM>>await(loaded -> bens.loadMoments(true, 0L, list -> { loaded.accept(list); return Unit.INSTANCE; }, e -> { throw new AssertionError(e); })).get(0);
        MomentsTest.await(commented -> bens.addTextComment(moment, "Come along", 0, c -> Unit.INSTANCE,
                c -> { commented.accept(c); return Unit.INSTANCE; }, e -> { throw new AssertionError(e); }, false));
        actAs(0);
        startApp();
        MomentsActivity feed = MomentsTest.openFeed(layout);
        View[] comment = new View[1];
        Screens.waitFor(() -> (comment[0] = Screens.find(feed.getFragmentView(), view -> view instanceof TextView && view.isShown()
                && ((TextView) view).getText().toString().endsWith(": Come along"))) != null);
        // a finger on Ben's comment opens the comment box as a reply to him; what is sent there answers him
        MomentsTest.finger(comment[0], 0);
        EditText input = (EditText) Screens.find(feed.getFragmentView(), view -> view instanceof EditText && view.isShown());
        assertEquals("Reply to Ben", input.getHint().toString());
        input.setText("On my way");
        MomentsTest.finger(Screens.withText(feed.getFragmentView(), "Send"), 0);
        Screens.waitFor(() -> moments.momentsOf(ben).get(0).getCommentList().stream()
                .anyMatch(reply -> "On my way".equals(reply.getContent()) && reply.getToUid() == ben));
    }

    @Test
    public void aContactsVoiceMomentIsFetchedAndPlaysInTheFeedAndItsDetail() throws Exception {
        // Ben records on his phone and posts the recording as the composer does (no wave, its length in milliseconds);
        // the recording stays on his phone
        MomentsProtoController bens = actAs(1);
        byte[] sound = new byte[200 * 1024];
        new Random(11).nextBytes(sound);
        File recording = new File(RuntimeEnvironment.getApplication().getFilesDir(), "record_1.m4a");
        Files.write(recording.toPath(), sound);
        MomentsTest.await(published -> bens.sendAudioMoment(Schema.MomentInfo.newBuilder().setText("Birds at dawn"), recording,
                m -> Unit.INSTANCE, m -> { published.accept(m); return Unit.INSTANCE; }, e -> { throw new AssertionError(e); }, false, "", 3000));
        assertTrue(recording.delete());
        actAs(0);
        startApp();
        CircleMediaController player = CircleMediaController.getInstance();

        // in Ada's feed a finger on the moment's play view fetches the recording, and the next plays it
        feedShowing("Birds at dawn");
        MomentsActivity feed = (MomentsActivity) top();
        MomentFileDM voice = ((List<MomentDM>) MomentsTest.field(feed, "list")).get(0).getFiles().get(0);
        View play = Screens.find(feed.getFragmentView(), view -> view.getId() == R.id.playview && view.isShown());
        MomentsTest.finger(play, 0);
        Screens.waitFor(() -> voice.getFileIfExist() != null && voice.getFileIfExist().length() == sound.length);
        File fetched = voice.getFileIfExist();
        assertArrayEquals(sound, Files.readAllBytes(fetched.toPath()));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.fromFile(fetched)),
                new ShadowMediaPlayer.MediaInfo(3000, 0));
        MomentsTest.finger(play, 0);
        assertEquals(fetched, player.getPlayingFile());
        assertFalse(player.isAudioPaused());
        DiscoveryRowsTest.saveScreen(play, new File("target/moments-contacts-voice-row.png"));

        // the feed stops it as it closes; the discovery tab's moment of Ben opens its detail, where a finger plays it
        feed.finishFragment(false);
        assertNull(player.getPlayingFile());
        RecyclerView strip = layout.fragmentsStack.get(0).getFragmentView().findViewById(R.id.rcy_moment);
        Screens.waitFor(() -> strip.getAdapter().getItemCount() == 2 && strip.getChildCount() == 2);
        MomentsTest.finger(strip.getChildAt(0), 0);
        MomsDetailActivity detail = (MomsDetailActivity) top();
        View[] detailPlay = new View[1];
        Screens.waitFor(() -> {
            Screens.texts(detail.getFragmentView());
            return (detailPlay[0] = Screens.find(detail.getFragmentView(), view -> view.getId() == R.id.playview && view.isShown())) != null;
        });
        MomentsTest.finger(detailPlay[0], 0);
        assertEquals(fetched, player.getPlayingFile());
        assertFalse(player.isAudioPaused());
        DiscoveryRowsTest.saveScreen(detailPlay[0], new File("target/moments-contacts-voice-detail.png"));
    }

    @Test
    public void ownMomentsShowTheAccountsNameAfterARestart() throws Exception {
        post(actAs(0), "By the sea");
        // a restart: a new process, whose controller holds no users yet
        Field users = MessagesController.class.getDeclaredField("users");
        users.setAccessible(true);
        ((Map<?, ?>) users.get(MessagesController.getInstance(0))).remove(ada.user.id);
        Field inited = ApplicationLoader.class.getDeclaredField("applicationInited");
        inited.setAccessible(true);
        inited.set(null, false);
        startApp();
        String shown = feedShowing("By the sea");
        assertTrue(shown, shown.contains("Ada"));
        assertFalse(shown, shown.contains(String.valueOf(ada.user.id)));
    }

    @Test
    public void aNewUsersMomentsScopeIsKeptAsPicked() throws Exception {
        actAs(0);
        startApp();
        PrivacySettingsActivity privacy = new PrivacySettingsActivity();
        assertTrue(layout.presentFragment(privacy));
        // the scope is picked before the moments server's answer (a new user has no setting there) has come
        MomentsTest.tapRow(privacy, "allowScopeRow");
        PrivacyScopeFragment scope = (PrivacyScopeFragment) top();
        MomentsTest.tapRow(scope, "halfYearPosition");
        scope.getActionBar().getActionBarMenuOnItemClick().onItemClick(1);
        // half a year is visible range 2
        Screens.waitFor(() -> moments.settingOf(ada.user.id) != null && moments.settingOf(ada.user.id).getVisibleRange() == 2);
    }

    @Test
    public void aStrangersScopePickedFromMineIsKept() throws Exception {
        actAs(0);
        startApp();
        BaseFragment mine = LaunchActivityTest.openMine(layout);
        Screens.tapRow(Screens.scrolledTo(mine.getFragmentView(), LocaleController.getString("PrivacyPermission", R.string.PrivacyPermission)));
        BaseFragment privacy = top();
        Screens.tapRow(Screens.scrolledTo(privacy.getFragmentView(), LocaleController.getString("StrangerSettingAllowScope", R.string.StrangerSettingAllowScope)));
        PrivacyScopeFragment scope = (PrivacyScopeFragment) top();
        Screens.texts(scope.getFragmentView());
        String halfMon = LocaleController.getString("StrangerSettingHalfMon", R.string.StrangerSettingHalfMon);
        Screens.tapRow(Screens.withText(scope.getFragmentView(), halfMon));
        // the picked row shows its check mark at its right, dark on the screen's white
        Screens.texts(scope.getFragmentView());
        View picked = (View) Screens.withText(scope.getFragmentView(), halfMon).getParent();
        Rect mark = new Rect(picked.getWidth() - AndroidUtilities.dp(60), 0, picked.getWidth(), picked.getHeight());
        float darkest = 1;
        for (int pixel : Screens.pixels(scope.getFragmentView(), picked, mark)) {
            darkest = Math.min(darkest, Color.luminance(pixel));
        }
        assertTrue(String.valueOf(darkest), darkest < 0.5f);
        Screens.tap(scope.getActionBar().createMenu().getItem(1));
        // half a month is stranger view 11
        Screens.waitFor(() -> moments.settingOf(ada.user.id) != null && moments.settingOf(ada.user.id).getStrangerView() == 11);
    }
}
