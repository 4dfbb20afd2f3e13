package org.welnovel.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static server.Screens.find;
import static server.Screens.tapRow;
import static server.Screens.texts;
import static server.Screens.waitFor;
import static server.Screens.withText;

import android.graphics.Bitmap;
import android.os.Environment;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.MediaController;
import org.welnovel.messenger.R;
import org.welnovel.messenger.SendMessagesHelper;
import org.welnovel.tgnet.ConnectionsManager;
import org.welnovel.ui.ActionBar.BaseFragment;
import org.welnovel.ui.Cells.TextCheckCell;
import org.welnovel.ui.settings.AutoSavePhotoSettingActivity;

import server.MessengerServer;
import server.Screens;
import server.ServerTest;

/**
 * The data settings' save-to-gallery row opens its switches; one tapped on keeps its state, the row
 * reads it, and a photo received from a contact is saved to the gallery.
 */
@RunWith(RobolectricTestRunner.class)
public class DataSettingsFragmentTest extends ServerTest {

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void saveToGallerySwitchKeepsItsStateAndSavesAContactsPhoto() throws Exception {
        MessengerServer.Session[] users = Screens.adaAndBen(server);
        LaunchActivity activity = Screens.launch();
        DataSettingsFragment settings = new DataSettingsFragment();
        activity.getActionBarLayout().presentFragment(settings);
        RecyclerView rows = (RecyclerView) find(settings.getFragmentView(), view -> view instanceof RecyclerView);
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        texts(settings.getFragmentView());
        assertFalse(MediaController.getInstance().isSaveToGalleryEnabled());
        String row = LocaleController.getString("AutoSavePhotos", R.string.AutoSavePhotos);
        tapRow(withText(settings.getFragmentView(), row));
        waitFor(() -> activity.getCurrentFragment() != settings);

        // the contacts' switch is tapped on: photos are saved to the gallery, and the switch shows on
        // when the screen is opened again
        BaseFragment gallery = activity.getCurrentFragment();
        TextCheckCell contacts = (TextCheckCell) find(gallery.getFragmentView(), view -> view instanceof TextCheckCell);
        tapRow(contacts);
        assertTrue(contacts.isChecked());
        assertTrue(MediaController.getInstance().isSaveToGalleryEnabled());
        gallery.finishFragment();
        AutoSavePhotoSettingActivity again = new AutoSavePhotoSettingActivity();
        activity.getActionBarLayout().presentFragment(again);
        texts(again.getFragmentView());
        assertTrue(((TextCheckCell) find(again.getFragmentView(), view -> view instanceof TextCheckCell)).isChecked());

        // Ben, a contact, sends Ada a photo: it is saved to the gallery
        ConnectionsManager.getInstance(1).resumeNetwork();
        File picture = new File(activity.getCacheDir(), "lake.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        SendMessagesHelper.SendingMediaInfo info = new SendMessagesHelper.SendingMediaInfo();
        info.path = picture.getPath();
        SendMessagesHelper.getInstance(1).prepareSendingMedia(new ArrayList<>(Collections.singletonList(info)), users[0].user.id, null, null, false, false);
        File saved = new File(Environment.getExternalStorageDirectory(), "Pictures/ExampleApp");
        waitFor(() -> saved.listFiles() != null && saved.listFiles().length == 1);
        assertEquals(picture.length(), saved.listFiles()[0].length());
        Screens.deleteChat(server, users[0], users[1]);
    }
}
