package org.welnovel.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static server.Screens.tap;
import static server.Screens.tapRow;
import static server.Screens.texts;
import static server.Screens.waitFor;
import static server.Screens.withText;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.welnovel.messenger.FileLoader;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.MessagesController;
import org.welnovel.messenger.NotificationCenter;
import org.welnovel.messenger.R;
import org.welnovel.messenger.UserConfig;
import org.welnovel.tgnet.ConnectionsManager;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.tgnet.TlObjects;
import org.welnovel.ui.ActionBar.ActionBarMenuItem;
import org.welnovel.ui.ActionBar.BaseFragment;
import org.welnovel.ui.components.BackupImageView;
import org.welnovel.ui.components.DatePicker.LoopView;
import org.welnovel.ui.ptactivities.MineFragment;
import org.welnovel.ui.settings.EditBioFragment;

import server.Host;
import server.HttpServer;
import server.Loopback;
import server.MessengerServer;
import server.Screens;

/**
 * The profile: its name row opens the name editor, its bio row the bio editor, its username row the username editor,
 * and what they save on the server shows on the profile; a picture from the gallery becomes the user's photo. A bio
 * set from Mine's bio line shows there and on the profile, and stays after the profile's Done; it stays its user's
 * when another signs up on the phone. A gender picked is there when the user signs in again. A status made from
 * Mine's status line is kept by the server and listed; one the server offers, listed there and picked, shows on Mine
 * and the profile until cleared. A picture whose upload was cancelled uploads when it is sent again, and one
 * cancelled while it uploads lets the next one go.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ProfileEditFragmentTest {

    private MessengerServer server;
    private HttpServer http;
    private LaunchActivity activity;
    private ProfileEditFragment profile;

    @After
    public void stopServer() throws Exception {
        Screens.closeLaunched();
        server.close();
        http.close();
    }

    @Before
    public void signUp() throws Exception {
        server = new MessengerServer(0);
        http = new HttpServer(0);
        Loopback.pointAt(server);
        UserConfig.getInstance(0).clearConfig();
        activity = Screens.launch();
        Loopback.pointAt(server, http);
        SearchFragmentTest.signUp(activity, SearchFragmentTest.requestCode(activity, server, "5550004001"), "Grace");
        SearchFragmentTest.start(activity);

        profile = new ProfileEditFragment();
        activity.getActionBarLayout().presentFragment(profile);
    }

    @Test
    public void nameBioAndUsernameAreChangedFromTheProfile() throws Exception {
        waitFor(() -> MessagesController.getInstance(0).getUserFull() != null);
        assertTrue(texts(profile.getFragmentView()).contains("Grace"));
        tapRow(withText(profile.getFragmentView(), LocaleController.getString("Name", R.string.Name)));
        waitFor(() -> activity.getCurrentFragment() instanceof EditSelfNameActivity);

        // the editor opens on the current name; Done saves the new one
        ((EditText) withText(activity.getCurrentFragment().getFragmentView(), "Grace")).setText("Hopper");
        tap(withText(activity.getCurrentFragment().getActionBar(), LocaleController.getString("Completed", R.string.Completed)));
        waitFor(() -> activity.getCurrentFragment() == profile);
        assertEquals("Hopper", server.login.login("15550004001").user.first_name);
        assertTrue(texts(profile.getFragmentView()).contains("Hopper"));

        // the bio row's Add opens the bio editor; its Done saves the bio, which the profile shows
        saveBio("Compilers");
        assertEquals("Compilers", server.abouts.get(server.session(ConnectionsManager.getInstance(0).getAuthKeyId()).user.id));

        // the username row opens the username editor (a moment after the last tap: the list's
        // gesture detector takes a tap at the same instant for a second one), laid out again as the
        // screen's next frame does after the profile's updates; its Done saves it
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        texts(profile.getFragmentView());
        tapRow(withText(profile.getFragmentView(), LocaleController.getString("Username", R.string.Username)));
        waitFor(() -> activity.getCurrentFragment() instanceof UsernameEditFragment);
        find(activity.getCurrentFragment().getFragmentView(), EditText.class).setText("grace_hopper");
        tap(withText(activity.getCurrentFragment().getActionBar(), LocaleController.getString("Done", R.string.Done)));
        waitFor(() -> activity.getCurrentFragment() == profile && texts(profile.getFragmentView()).contains("@grace_hopper"));
        assertEquals("grace_hopper", server.login.login("15550004001").user.username);
    }

    /** The profile's bio row's Add opens the bio editor, whose Done saves bio: the profile shows it. */
    private void saveBio(String bio) throws InterruptedException {
        View bioRow = withText(profile.getFragmentView(), LocaleController.getString("UserBio", R.string.UserBio));
        tapIn(profile.getFragmentView(), withText((View) bioRow.getParent(), LocaleController.getString("Add", R.string.Add)));
        waitFor(() -> activity.getCurrentFragment() instanceof EditBioFragment);
        find(activity.getCurrentFragment().getFragmentView(), EditText.class).setText(bio);
        tap(find(activity.getCurrentFragment().getActionBar(), ActionBarMenuItem.class));
        waitFor(() -> activity.getCurrentFragment() == profile && texts(profile.getFragmentView()).contains(bio));
    }

    @Test
    public void bioStaysWithItsUserWhenAnotherSignsInOnThePhone() throws Exception {
        // Grace's bio, saved from her bio row
        waitFor(() -> MessagesController.getInstance(0).getUserFull() != null && texts(profile.getFragmentView()).contains("Grace"));
        saveBio("Compilers");
        // she signs out and Alan signs up on the same phone: his profile has no bio
        SearchFragmentTest.signInAs(activity, server, "5550004002", "Alan");
        ProfileEditFragment alans = new ProfileEditFragment();
        activity.getActionBarLayout().presentFragment(alans);
        waitFor(() -> MessagesController.getInstance(0).getUserFull() != null && texts(alans.getFragmentView()).contains("Alan"));
        assertFalse(texts(alans.getFragmentView()).contains("Compilers"));
        // Grace signs in again: her bio is there
        SearchFragmentTest.signInAs(activity, server, "5550004001", "Grace");
        ProfileEditFragment graces = new ProfileEditFragment();
        activity.getActionBarLayout().presentFragment(graces);
        waitFor(() -> texts(graces.getFragmentView()).contains("Compilers"));
    }

    @Test
    public void genderPickedOnTheProfileIsThereWhenSignedInAgain() throws Exception {
        waitFor(() -> MessagesController.getInstance(0).getUserFull() != null && texts(profile.getFragmentView()).contains("Grace"));
        // the gender row's picker (the list scrolled to its end), drawn down to its first, Man, and its Done; the
        // profile's Done saves it
        RecyclerView rows = (RecyclerView) Screens.find(profile.getFragmentView(), view -> view instanceof RecyclerView);
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        texts(profile.getFragmentView());
        Object before = ShadowDialog.getLatestDialog();
        tapRow(withText(profile.getFragmentView(), LocaleController.getString("ProfileSex", R.string.ProfileSex)));
        waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        Screens.swipe(Screens.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), view -> view instanceof LoopView), 0.5f, 0.1f, 0.5f, 0.9f);
        tap(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), LocaleController.getString("Done", R.string.Done).toUpperCase()));
        String man = LocaleController.getString("ProfileMan", R.string.ProfileMan);
        waitFor(() -> texts(profile.getFragmentView()).contains(man));
        tap(find(profile.getActionBar(), ActionBarMenuItem.class));
        waitFor(() -> activity.getCurrentFragment() != profile);
        // signed out and in again, her profile, loaded from the server, shows it
        SearchFragmentTest.signInAs(activity, server, "5550004001", "Grace");
        ProfileEditFragment again = new ProfileEditFragment();
        activity.getActionBarLayout().presentFragment(again);
        waitFor(() -> MessagesController.getInstance(0).getUserFull() != null && texts(again.getFragmentView()).contains("Grace"));
        assertTrue(texts(again.getFragmentView()).contains(man));
    }

    @Test
    public void bioSetFromMineStaysAfterTheProfilesDone() throws Exception {
        profile.finishFragment();
        MineFragment mine = new MineFragment();
        activity.getActionBarLayout().presentFragment(mine);
        // Mine's bio line, once the profile is loaded, opens the bio editor; the bio saved shows there
        String placeholder = LocaleController.getString("UserBio", R.string.UserBio);
        waitFor(() -> MessagesController.getInstance(0).getUserFull() != null && texts(mine.getFragmentView()).contains(placeholder));
        tapIn(mine.getFragmentView(), withText(mine.getFragmentView(), placeholder));
        waitFor(() -> activity.getCurrentFragment() instanceof EditBioFragment);
        find(activity.getCurrentFragment().getFragmentView(), EditText.class).setText("Compilers");
        tap(find(activity.getCurrentFragment().getActionBar(), ActionBarMenuItem.class));
        waitFor(() -> activity.getCurrentFragment() == mine && texts(mine.getFragmentView()).contains("Compilers"));

        // the profile Mine's header opens (a tap on the phone number under the name) keeps it after its Done, and
        // shows it opened again
        String phone = "+1 555-000-4001";
        tapIn(mine.getFragmentView(), withText(mine.getFragmentView(), phone));
        waitFor(() -> activity.getCurrentFragment() instanceof ProfileEditFragment);
        ProfileEditFragment edited = (ProfileEditFragment) activity.getCurrentFragment();
        waitFor(() -> texts(edited.getFragmentView()).contains("Compilers"));
        tap(find(edited.getActionBar(), ActionBarMenuItem.class));
        waitFor(() -> activity.getCurrentFragment() == mine);
        tapIn(mine.getFragmentView(), withText(mine.getFragmentView(), phone));
        waitFor(() -> activity.getCurrentFragment() instanceof ProfileEditFragment && activity.getCurrentFragment() != edited);
        ProfileEditFragment reopened = (ProfileEditFragment) activity.getCurrentFragment();
        waitFor(() -> texts(reopened.getFragmentView()).contains("Compilers"));
        assertEquals("Compilers", server.abouts.get(server.session(ConnectionsManager.getInstance(0).getAuthKeyId()).user.id));

        // back on Mine, its bio line opens the editor on the bio
        reopened.finishFragment();
        waitFor(() -> activity.getCurrentFragment() == mine);
        tapIn(mine.getFragmentView(), withText(mine.getFragmentView(), "Compilers"));
        waitFor(() -> activity.getCurrentFragment() instanceof EditBioFragment);
        assertEquals("Compilers", find(activity.getCurrentFragment().getFragmentView(), EditText.class).getText().toString());

        // Mine closed drops the profiles held: a profile opened then shows the bio once loaded
        activity.getCurrentFragment().finishFragment();
        mine.finishFragment();
        ProfileEditFragment loaded = new ProfileEditFragment();
        activity.getActionBarLayout().presentFragment(loaded);
        waitFor(() -> texts(loaded.getFragmentView()).contains("Compilers"));
    }

    @Test
    public void statusMadeFromMineIsListed() throws Exception {
        BaseFragment states = madeFromMine(mine(), "Reading");

        // the server keeps it: the list it sends again shows it, its name apart from its emoji
        assertEquals("Reading", MessagesController.getInstance(0).customizedStatusResult.statuses.get(0).title);
        View made = Screens.find(states.getFragmentView(), view -> view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().startsWith("Reading"));
        assertTrue(Screens.apart(made, ((View) made.getParent()).findViewById(R.id.svStatus)));
    }

    @Test
    public void durationCancelledInItsSheetIsNotSaved() throws Exception {
        BaseFragment states = customizingFromMine(mine());
        BaseFragment editor = activity.getCurrentFragment();
        find(editor.getFragmentView(), EditText.class).setText("Reading");
        // One hour picked in the duration sheet, then Cancel: the status is saved with its thirty minutes
        tap(editor.getFragmentView().findViewById(R.id.tvDurationLabel));
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        Screens.tap(sheet, view -> view instanceof TextView && LocaleController.getString("OneHour", R.string.OneHour).contentEquals(((TextView) view).getText()));
        Screens.tap(sheet, view -> view.getId() == R.id.tvCancel);
        tap(withText(editor.getActionBar(), LocaleController.getString("Save", R.string.Save)));
        waitFor(() -> activity.getCurrentFragment() == states && texts(states.getFragmentView()).contains("Reading"));
        assertEquals(30 * 60, ((TLRPC.StatusBase) MessagesController.getInstance(0).customizedStatusResult.statuses.get(0)).duration);
    }

    @Test
    public void statusPickedFromMineShowsUntilCleared() throws Exception {
        server.statuses.offer("\u2615", "Coffee break", 1800);
        MineFragment mine = mine();
        String status = LocaleController.getString("Status", R.string.Status);
        tapIn(mine.getFragmentView(), withText(mine.getFragmentView(), status));
        waitFor(() -> activity.getCurrentFragment() instanceof StatesListActivity);
        BaseFragment states = activity.getCurrentFragment();
        // the statuses the server offers are listed; one picked (a moment later: the list's rows, made
        // anew, settle) and Completed shows on Mine in place of the Status button, and on the profile
        waitFor(() -> texts(states.getFragmentView()).contains("Coffee break"));
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Screens.tap(states.getFragmentView(), view -> view instanceof TextView && ((TextView) view).getText().toString().startsWith("Coffee break"));
        tap(withText(states.getActionBar(), LocaleController.getString("Completed", R.string.Completed)));
        waitFor(() -> activity.getCurrentFragment() == mine);
        waitFor(() -> texts(mine.getFragmentView()).contains("Coffee break") && withText(mine.getFragmentView(), status) == null);
        assertEquals("Coffee break", server.statuses.shownBy(server.session(ConnectionsManager.getInstance(0).getAuthKeyId()).user.id).title);
        ProfileEditFragment shown = new ProfileEditFragment();
        activity.getActionBarLayout().presentFragment(shown);
        waitFor(() -> texts(shown.getFragmentView()).contains("Coffee break "));
        shown.finishFragment();

        // Clear status, at the foot of the list (scrolled once its rows are made anew from the offered statuses), takes it off Mine
        TlObjects.StatusVector offered = MessagesController.officialStatusResult;
        tapIn(mine.getFragmentView(), withText(mine.getFragmentView(), "Coffee break"));
        waitFor(() -> activity.getCurrentFragment() instanceof StatesListActivity && MessagesController.officialStatusResult != offered);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        BaseFragment list = activity.getCurrentFragment();
        String clear = LocaleController.getString("ClearStatus", R.string.ClearStatus);
        RecyclerView rows = (RecyclerView) Screens.find(list.getFragmentView(), view -> view instanceof RecyclerView);
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        tapIn(list.getFragmentView(), withText(list.getFragmentView(), clear));
        waitFor(() -> activity.getCurrentFragment() == mine && texts(mine.getFragmentView()).contains(status));
        assertNull(withText(mine.getFragmentView(), "Coffee break"));
        assertNull(server.statuses.shownBy(server.session(ConnectionsManager.getInstance(0).getAuthKeyId()).user.id));
    }

    /** Mine, shown once the profile is loaded. */
    private MineFragment mine() throws Exception {
        Host.prepare();
        profile.finishFragment();
        MineFragment mine = new MineFragment();
        activity.getActionBarLayout().presentFragment(mine);
        waitFor(() -> MessagesController.getInstance(0).getUserFull() != null && texts(mine.getFragmentView()).contains(LocaleController.getString("Status", R.string.Status)));
        return mine;
    }

    /** The statuses, opened by Mine's status line, once a status of this title is made by Customize there and listed. */
    private BaseFragment madeFromMine(MineFragment mine, String title) throws Exception {
        BaseFragment states = customizingFromMine(mine);
        BaseFragment editor = activity.getCurrentFragment();
        find(editor.getFragmentView(), EditText.class).setText(title);
        tap(withText(editor.getActionBar(), LocaleController.getString("Save", R.string.Save)));
        waitFor(() -> activity.getCurrentFragment() == states && texts(states.getFragmentView()).contains(title));
        return states;
    }

    /** The statuses, opened by Mine's status line, with Customize's editor opened over them. */
    private BaseFragment customizingFromMine(MineFragment mine) throws Exception {
        tapIn(mine.getFragmentView(), withText(mine.getFragmentView(), LocaleController.getString("Status", R.string.Status)));
        waitFor(() -> activity.getCurrentFragment() instanceof StatesListActivity);
        BaseFragment states = activity.getCurrentFragment();
        String customize = LocaleController.getString("Customize", R.string.Customize);
        waitFor(() -> texts(states.getFragmentView()).contains(customize));
        tapIn(states.getFragmentView(), withText(states.getFragmentView(), customize));
        waitFor(() -> activity.getCurrentFragment() instanceof EditOnlineStatusActivity);
        return states;
    }

    /** A finger's tap on the view where the screen shows it, the screen laid out again first (texts() lays it out at its own size). */
    private static void tapIn(View screen, View view) {
        Screens.tap(screen, candidate -> candidate == view);
    }

    /** The first shown view of this class. */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int a = 0; view instanceof ViewGroup && a < ((ViewGroup) view).getChildCount(); a++) {
            T found = find(((ViewGroup) view).getChildAt(a), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void avatarIsUploadedAndShowsAsTheUsersPhoto() throws Exception {
        // a picture from the gallery
        File picture = new File(activity.getCacheDir(), "portrait.jpg");
        Bitmap bitmap = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(30, 120, 200));
        try (OutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        waitFor(() -> find(profile.getFragmentView(), BackupImageView.class) != null);
        tapIn(profile.getFragmentView(), find(profile.getFragmentView(), BackupImageView.class));
        tap(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), LocaleController.getString("SelectPic", R.string.SelectPic)));
        ShadowActivity.IntentForResult pick = Shadows.shadowOf(activity).getNextStartedActivityForResult();
        Shadows.shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        // the server makes it the user's photo; the profile's avatar shows it, fetched from the server
        MessengerServer.Session self = server.session(ConnectionsManager.getInstance(0).getAuthKeyId());
        waitFor(() -> self.user.photo != null);
        TLRPC.User user = UserConfig.getInstance(0).getCurrentUser();
        waitFor(() -> user.photo != null && user.photo.photo_id == self.user.photo.photo_id);
        BackupImageView avatar = find(profile.getFragmentView(), BackupImageView.class);
        waitFor(() -> avatar.getImageReceiver().getBitmap() != null);
        assertEquals(100, Math.max(avatar.getImageReceiver().getBitmap().getWidth(), avatar.getImageReceiver().getBitmap().getHeight()));
    }

    @Test
    public void aCancelledUploadIsSentWhenStartedAgain() throws Exception {
        File first = new File(activity.getCacheDir(), "first.jpg");
        File second = new File(activity.getCacheDir(), "second.jpg");
        for (File file : new File[]{first, second}) {
            try (OutputStream out = new FileOutputStream(file)) {
                out.write(new byte[2048]);
            }
        }
        List<Object> uploaded = new ArrayList<>();
        NotificationCenter.NotificationCenterDelegate observer = new NotificationCenter.NotificationCenterDelegate() {
            @Override
            public void didReceivedNotification(int id, int account, Object... args) {
                uploaded.add(args[0]);
            }
        };
        NotificationCenter.getInstance(0).addObserver(observer, NotificationCenter.fileDidUpload);
        // the second waits behind the first and is cancelled there; sent again, it is uploaded
        FileLoader loader = FileLoader.getInstance(0);
        loader.loadFileLocation(first.getAbsolutePath(), false, true, FileLoader.TYPE_IMAGE);
        loader.loadFileLocation(second.getAbsolutePath(), false, true, FileLoader.TYPE_IMAGE);
        loader.cancelUpload(second.getAbsolutePath(), false);
        waitFor(() -> uploaded.contains(first.getAbsolutePath()));
        loader.loadFileLocation(second.getAbsolutePath(), false, true, FileLoader.TYPE_IMAGE);
        waitFor(() -> uploaded.contains(second.getAbsolutePath()));
        // one cancelled while it uploads gives its place to the next
        uploaded.clear();
        loader.loadFileLocation(first.getAbsolutePath(), false, true, FileLoader.TYPE_IMAGE);
        loader.loadFileLocation(second.getAbsolutePath(), false, true, FileLoader.TYPE_IMAGE);
        loader.cancelUpload(first.getAbsolutePath(), false);
        waitFor(() -> uploaded.contains(second.getAbsolutePath()));
        NotificationCenter.getInstance(0).removeObserver(observer, NotificationCenter.fileDidUpload);
    }
}
