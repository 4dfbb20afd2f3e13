/*
 * A color wallpaper and a photo wallpaper are seeded on the test server before sign-in and launch.
 * The test then opens the chat settings, taps its background row and waits, through
 * Screens.waitFor, for a storage read to report both wallpapers in the order the server listed
 * them.
 */
package org.welnovel.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.welnovel.messenger.MessagesStorage;
import org.welnovel.messenger.NotificationCenter;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.ActionBar.ActionBarLayout;

import server.Screens;
import server.ServerTest;

/**
 * The chat background screen, opened from the chat settings, takes the wallpapers the server offers
 * and keeps them on the device, where its next opening reads them first.
 */
@RunWith(RobolectricTestRunner.class)
public class WallpaperSettingsFragmentTest extends ServerTest {

    @Test
    public void theServersWallpapersAreTakenAndKept() throws Exception {
        TLRPC.TLWallpaper blue = new TLRPC.TLWallpaperColor();
        blue.id = 1000008;
        blue.bg_color = 0x336699;
        TLRPC.TLWallpaper picture = new TLRPC.TLWallpaperPhoto();
        picture.id = 1000009;
        // Order of adding fixes the expected order: index 0 is the color with 0x336699, index 1
        // the photo, as asserted at the end.
        server.wallpapers.add(blue);
        server.wallpapers.add(picture);
        LaunchActivityTest.signIn();
        ActionBarLayout layout = Screens.launch().getActionBarLayout();
        // Runs the main-thread tasks the launch queued before a fragment is presented on the
        // layout.
        ShadowLooper.idleMainLooper();

        ChatSettingsFragment settings = new ChatSettingsFragment();
        assertTrue(layout.presentFragment(settings));
        Screens.texts(settings.getFragmentView());
        Screens.tapRow(Screens.withText(settings.getFragmentView(), "Chat background"));
        // The tapped row pushes the wallpaper screen; the last element of fragmentsStack is the
        // one on top.
        assertTrue(layout.fragmentsStack.get(layout.fragmentsStack.size() - 1) instanceof WallpaperSettingsFragment);

        // A one-element array lets the lambda store the latest read so the assertions after the
        // wait can see it.
        ArrayList<?>[] kept = new ArrayList<?>[1];
        Screens.waitFor(() -> {
            try {
                // await triggers the storage read and returns the arguments of the
                // wallpapersDidLoad notification; element 0 is the stored list.
                kept[0] = (ArrayList<?>) Screens.await(NotificationCenter.wallpapersDidLoad, () -> MessagesStorage.getInstance(0).getWallpapers())[0];
            } catch (InterruptedException e) {
                // The lambda cannot throw InterruptedException, so it is rethrown unchecked and
                // fails the test.
                throw new AssertionError(e);
            }
            // Any size other than 2 means the screen has not stored both server wallpapers yet.
            return kept[0].size() == 2;
        });
        assertEquals(0x336699, ((TLRPC.TLWallpaper) kept[0].get(0)).bg_color);
        assertTrue(kept[0].get(1) instanceof TLRPC.TLWallpaperPhoto);
    }
}
