package org.welnovel.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static server.Screens.find;
import static server.Screens.tapRow;
import static server.Screens.texts;
import static server.Screens.waitFor;
import static server.Screens.withText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.MediaController;
import org.welnovel.messenger.R;
import org.welnovel.ui.ActionBar.BaseFragment;
import org.welnovel.ui.Cells.TextCheckCell;
import org.welnovel.ui.settings.AutoSavePhotoSettingActivity;

import server.ServerTest;

/** The data settings' save-to-gallery row opens its switches; one tapped on keeps its state, and the row reads it. */
@RunWith(RobolectricTestRunner.class)
public class DataSettingsFragmentTest extends ServerTest {

    @Test
    public void saveToGallerySwitchKeepsItsState() throws Exception {
        LaunchActivityTest.signIn();
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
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
    }
}
