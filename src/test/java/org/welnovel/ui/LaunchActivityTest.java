package org.welnovel.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.welnovel.messenger.AccountManager;
import org.welnovel.messenger.R;
import org.welnovel.messenger.UserConfig;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.ActionBar.BaseFragment;
import org.welnovel.ui.bottombar.BottomBar;
import org.welnovel.ui.main.ChatView;
import org.welnovel.ui.myviews.MainViewPager;
import org.welnovel.ui.ptactivities.MainActivity_V2;

import server.ServerTest;

/**
 * Starts the launcher activity with a signed-in account and finds the home screen at the root of
 * its stack, showing its tabs with the chats page selected; signing out puts the login back.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest extends ServerTest {

    public static void signIn() {
        TLRPC.TL_user user = new TLRPC.TL_user();
        user.id = 1001;
        user.first_name = "Ada";
        user.phone = "15550001001";
        UserConfig config = UserConfig.getInstance(0);
        config.setCurrentUser(user);
        config.saveConfig(true);
        UserConfig.selectedAccount = 0;
    }

    @Test
    public void signedInStartShowsHomeScreenTabs() {
        signIn();
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        BaseFragment root = activity.getActionBarLayout().fragmentsStack.get(0);
        assertTrue(root instanceof MainActivity_V2);
        assertEquals(root, activity.getCurrentFragment());

        View home = root.getFragmentView();
        assertNotNull(home);
        BottomBar bottomBar = home.findViewById(R.id.bottomBarLayout);
        assertEquals(View.VISIBLE, bottomBar.getContactsTab().getVisibility());
        assertEquals(View.VISIBLE, bottomBar.getChatTab().getVisibility());
        assertEquals(View.VISIBLE, bottomBar.getDiscoveryTab().getVisibility());

        MainViewPager pager = home.findViewById(R.id.viewPager);
        assertTrue(pager.getAdapter().getCount() >= 3);
        assertTrue(((MainActivity_V2) root).isChatPageSelected());
        assertTrue(pager.getChildCount() > 0);
        boolean chatsShown = false;
        for (int i = 0; i < pager.getChildCount(); i++) {
            chatsShown |= pager.getChildAt(i) instanceof ChatView && pager.getChildAt(i).getVisibility() == View.VISIBLE;
        }
        assertTrue(chatsShown);
    }

    @Test
    public void signingOutGoesBackToLogin() {
        signIn();
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        AccountManager.getInstance(0).logout(true);
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, activity.getActionBarLayout().fragmentsStack.size());
        assertTrue(activity.getCurrentFragment() instanceof SearchFragment);
    }
}
