/*
 * Exercises the cloud disk file picker, opened from the signed-in user's own chat, against the
 * server that ServerTest runs. Each test writes its files into the emulated external storage,
 * opens the picker through ChatActivityTest's attach panel helpers, then polls until the server's
 * stored messages or the picker's lists show the result. Static helpers walk the view tree
 * depth-first to pick out a view by class, the photo list, and the number of photos its cells
 * show. Tests that send messages end with emptySelfChat, so the next test starts from an empty
 * cloud disk.
 */
package org.welnovel.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;
import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.ApplicationLoader;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.MediaController;
import org.welnovel.messenger.R;
import org.welnovel.ui.ActionBar.BaseFragment;
import org.welnovel.ui.components.CheckBox;
import org.welnovel.ui.Cells.SharedLinkCell_v2;
import org.welnovel.ui.Cells.SharedPhotoVideoCell;
import org.welnovel.ui.myviews.CustomTabView;
import org.welnovel.ui.Adapters.SharedPhotoVideoAdapter;
import org.welnovel.ui.ptactivities.MainActivity_V2;

import server.Screens;
import server.ServerTest;

/**
 * Two pictures of the device, picked from the cloud disk chat's file picker, are sent as photos
 * and then listed on the picker's cloud page, under its photos.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ApplicationLoader.class)
public class AllFilesActivityTest extends ServerTest {

    /**
     * Searches in pre-order: the view itself is tested before its children, and children in index
     * order, so the first match in that order wins. Returns null when nothing in the tree matches.
     */
    private static View find(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int a = 0; a < ((ViewGroup) view).getChildCount(); a++) {
                View found = find(((ViewGroup) view).getChildAt(a), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The list showing the cloud disk's photos, once it shows them. */
    private static RecyclerView photoList(View view) {
        // Matches on the adapter as well as the class, so other RecyclerViews in the tree are
        // skipped. A list whose adapter is not set yet does not match, because instanceof is false
        // for null.
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof SharedPhotoVideoAdapter) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int a = 0; a < ((ViewGroup) view).getChildCount(); a++) {
                RecyclerView found = photoList(((ViewGroup) view).getChildAt(a));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static int photosShown(View view) {
        if (view instanceof SharedPhotoVideoCell) {
            int count = 0;
            // A SharedPhotoVideoCell is read as four slots, indexes 0 to 3. Each slot holding a
            // non-null MessageObject adds one, so a row showing two photos adds 2, and the cell's
            // own children are not searched.
            for (int a = 0; a < 4; a++) {
                count += ((SharedPhotoVideoCell) view).getMessageObject(a) != null ? 1 : 0;
            }
            return count;
        }
        // Any other view adds the sum over its children, which is zero for a leaf.
        int count = 0;
        if (view instanceof ViewGroup) {
            for (int a = 0; a < ((ViewGroup) view).getChildCount(); a++) {
                count += photosShown(((ViewGroup) view).getChildAt(a));
            }
        }
        return count;
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void picturesSentToTheCloudDiskAreListedUnderItsPhotos() throws Exception {
        // Two 8x6 RGB PNGs are written by ImageIO straight into the external storage root, where
        // the documents screen later lists them by file name.
        for (String name : new String[]{"one.png", "two.png"}) {
            ImageIO.write(new BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB), "png", new File(Environment.getExternalStorageDirectory(), name));
        }
        MainActivity_V2 home = ChatActivityTest.startSignedIn(server);
        ChatActivityTest.press(ChatActivityTest.selfChatRow(home), 50);
        // The 50 ms press on the self chat row opens the chat, which is then the last fragment of
        // the layout.
        ChatActivity chat = (ChatActivity) home.getParentLayout().getLastFragment();

        ChatActivityTest.pressAttachButton(chat, "My cloud drive");
        AllFilesActivity picker = (AllFilesActivity) home.getParentLayout().getLastFragment();
        // The action bar menu's item 1 opens a further screen; the new last fragment is taken as
        // that documents screen.
        Screens.tap(picker.getActionBar().createMenu().getItem(1));
        BaseFragment documents = home.getParentLayout().getLastFragment();
        // the storage is read off the screen's thread: its files are listed a moment later
        Screens.waitFor(() -> Screens.withText(documents.getFragmentView(), "two.png") != null);
        for (String name : new String[]{"one.png", "two.png"}) {
            // The text view showing the file name sits directly inside its row, so its parent is
            // the row whose CheckBox selects the file.
            View row = (View) Screens.withText(documents.getFragmentView(), name).getParent();
            Screens.tap(Screens.find(row, view -> view instanceof CheckBox));
        }
        // Done on the documents screen's action bar sends the selection, and control returns to
        // the chat once the picker screens close.
        Screens.tap(documents.getActionBar(), view -> view instanceof TextView && "Done".contentEquals(((TextView) view).getText()));
        Screens.waitFor(() -> home.getParentLayout().getLastFragment() == chat);
        int selfId = server.getSession(org.welnovel.tgnet.ConnectionsManager.getInstance(0).getAuthKeyId()).user.id;
        // Waits until the server holds exactly two self-to-self messages whose media carries a
        // photo, so both PNGs were sent as photos rather than as files.
        Screens.waitFor(() -> server.messages.search(selfId, selfId, 0, 0, message -> message.media != null && message.media.photo != null).size() == 2);

        ChatActivityTest.pressAttachButton(chat, "My cloud drive");
        AllFilesActivity cloud = (AllFilesActivity) home.getParentLayout().getLastFragment();
        // The second visit switches the picker to its Cloud drive tab, where the sent photos are
        // listed.
        Screens.tap(cloud.getActionBar(), view -> view instanceof TextView && "Cloud drive".contentEquals(((TextView) view).getText()));
        // photoList is evaluated twice because the list can still be absent on an early poll. The
        // adapter count of 2 must hold before the cells are counted.
        Screens.waitFor(() -> photoList(cloud.getFragmentView()) != null && photoList(cloud.getFragmentView()).getAdapter().getItemCount() == 2);
        // The cells must show both photos in their slots, not just report two items through the
        // adapter.
        assertEquals(2, photosShown(cloud.getFragmentView()));
        // The account's storage outlives the test: the cloud disk is emptied for the next one.
        ChatActivityTest.emptySelfChat(server);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void pictureChosenInAnotherAppIsSentToTheCloudDisk() throws Exception {
        File picture = new File(Environment.getExternalStorageDirectory(), "chosen.png");
        ImageIO.write(new BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB), "png", picture);
        ChatActivity chat = ChatActivityTest.selfChat(server);
        ChatActivityTest.pressAttachButton(chat, "My cloud drive");
        AllFilesActivity picker = (AllFilesActivity) chat.getParentLayout().getLastFragment();
        Screens.tap(picker.getActionBar().createMenu().getItem(1));
        BaseFragment documents = chat.getParentLayout().getLastFragment();
        LaunchActivity activity = (LaunchActivity) picker.getParentActivity();
        // Clearing the recorded intents makes the next started activity the one the picker
        // launches.
        Shadows.shadowOf(activity).clearNextStartedActivities();
        // the menu's other entry hands the choice to the system's picker, where one picture is chosen
        Screens.tap(documents.getActionBar().createMenu().getItem(2));
        // The picker starts the system chooser for a result; that request is answered with
        // RESULT_OK and a file Uri of the picture, as a chosen item would be.
        Intent chooser = Shadows.shadowOf(activity).getNextStartedActivityForResult().intent;
        Shadows.shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Screens.waitFor(() -> chat.getParentLayout().getLastFragment() == chat);
        int selfId = server.getSession(org.welnovel.tgnet.ConnectionsManager.getInstance(0).getAuthKeyId()).user.id;
        // Exactly one photo message must reach the server for the single chosen picture.
        Screens.waitFor(() -> server.messages.search(selfId, selfId, 0, 0, message -> message.media != null && message.media.photo != null).size() == 1);
        ChatActivityTest.emptySelfChat(server);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void linkSentToTheCloudDiskOpensFromItsLinksRow() throws Exception {
        ChatActivity chat = ChatActivityTest.selfChat(server);
        // The link points at the test server's own port on the loopback address, so opening it
        // needs no outside network.
        String link = "http://127.0.0.1:" + server.getPort() + "/notes";
        ChatActivityTest.send(chat, link);
        ChatActivityTest.pressAttachButton(chat, "My cloud drive");
        AllFilesActivity cloud = (AllFilesActivity) chat.getParentLayout().getLastFragment();
        Screens.tap(cloud.getActionBar(), view -> view instanceof TextView && "Cloud drive".contentEquals(((TextView) view).getText()));
        // The Other tab, in the screen's content rather than its action bar, lists the links sent
        // to the cloud disk.
        Screens.tap(cloud.getFragmentView(), view -> view instanceof TextView && "Other".contentEquals(((TextView) view).getText()));
        // the tabs tapped show their labels on the tab's colour
        TextView disk = (TextView) Screens.withText(cloud.getActionBar(), "Cloud drive");
        // checkedBgColor is read by reflection from the CustomTabView in the action bar. The
        // label's text colour must contrast with it by more than 3:1.
        assertTrue(ColorUtils.calculateContrast(disk.getCurrentTextColor(), ReflectionHelpers.<Integer>getField(find(cloud.getActionBar(), CustomTabView.class), "checkedBgColor")) > 3);
        TextView other = (TextView) Screens.withText(cloud.getFragmentView(), "Other");
        // The Other label's background is a GradientDrawable; its default colour is the checked
        // tab's fill that the text is measured against.
        assertTrue(ColorUtils.calculateContrast(other.getCurrentTextColor(), ((GradientDrawable) other.getBackground()).getColor().getDefaultColor()) > 3);
        // The one-element array lets the polling lambda store the matching cell for use after
        // waitFor returns.
        SharedLinkCell_v2[] row = new SharedLinkCell_v2[1];
        Screens.waitFor(() -> (row[0] = (SharedLinkCell_v2) Screens.find(cloud.getFragmentView(),
                view -> view instanceof SharedLinkCell_v2 && link.equals(((SharedLinkCell_v2) view).getLink(0)))) != null);

        // a finger on the row beside its link's text (which opens the link itself)
        LaunchActivity activity = (LaunchActivity) cloud.getParentActivity();
        Shadows.shadowOf(activity).clearNextStartedActivities();
        // The tap lands 7 dp inside the cell's right edge at its vertical centre, in the parent's
        // coordinates, beside the link's text rather than on it.
        Screens.tapAt((View) row[0].getParent(), row[0].getRight() - AndroidUtilities.dp(7), row[0].getTop() + row[0].getHeight() / 2f);
        ChatActivityTest.assertOpenedInTheAppsBrowser(activity, link);
        ChatActivityTest.emptySelfChat(server);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void deviceOtherFilesShowUnderTheTabsThatStillTakeATap() throws Exception {
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        downloads.mkdirs();
        // A PNG is written under a .bin name into Downloads (created if missing). The name is not
        // a document or media type, so it should list under Other.
        ImageIO.write(new BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB), "png", new File(downloads, "notes.bin"));
        // a started app has read none of the device's files yet
        MediaController.resetMediaCache();
        ChatActivity chat = ChatActivityTest.selfChat(server);
        ChatActivityTest.pressAttachButton(chat, "My cloud drive");
        AllFilesActivity picker = (AllFilesActivity) chat.getParentLayout().getLastFragment();
        Screens.tap(picker.getFragmentView(), view -> view instanceof TextView && "Other".contentEquals(((TextView) view).getText()));
        // Device files are read in the background, so the file name is polled for rather than
        // checked at once.
        Screens.waitFor(() -> Screens.withText(picker.getFragmentView(), "notes.bin") != null);
        // The Other tab must stand apart from the action bar, so the bar does not cover it and it
        // still takes a tap.
        assertTrue(Screens.apart(picker.getActionBar(), Screens.withText(picker.getFragmentView(), "Other")));
        // the music tab's label fits its tab on one line
        assertEquals(1, ((TextView) Screens.withText(picker.getFragmentView(), LocaleController.getString("MediaMusic", R.string.MediaMusic))).getLineCount());
        Screens.tap(picker.getFragmentView(), view -> view instanceof TextView && "Documents".contentEquals(((TextView) view).getText()));
        // After switching to Documents the file must disappear, so it is listed under Other only.
        Screens.waitFor(() -> Screens.withText(picker.getFragmentView(), "notes.bin") == null);
    }
}
