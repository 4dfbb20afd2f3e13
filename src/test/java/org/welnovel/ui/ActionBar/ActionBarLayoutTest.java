/*
 * Drives one ActionBarLayout set as the content view of a Robolectric activity, starting each test
 * with a plain root screen already on its stack. The shared helper pushes a second screen, checks
 * that it is attached, taps its back item, and expects only the root to remain while the activity
 * keeps running. The last test gives the root its own back handler instead, and expects closing
 * the only screen to finish the activity.
 */
package org.welnovel.ui.ActionBar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.welnovel.ui.TowStep.TwoStepActivity;
import org.welnovel.ui.ptactivities.RcvPaymentActivity;

import server.Screens;

/**
 * Presents a screen of each dialect (a BaseFragment and an ActionBarFragment) in one
 * ActionBarLayout inside an activity, taps the back item of its action bar and sees it close,
 * with the root screen shown again.
 */
@RunWith(RobolectricTestRunner.class)
public class ActionBarLayoutTest {

    private Activity activity;
    private ActionBarLayout layout;
    private BaseFragment root;

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so the layout placed in it
        // has a live window to draw in.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        layout = new ActionBarLayout(activity);
        activity.setContentView(layout);
        root = new BaseFragment();
        // The root must be presented first: the later check for a stack of size one relies on it
        // being the only entry left.
        assertTrue(layout.presentFragment(root));
    }

    private void presentAndGoBack(BaseFragment screen) {
        assertTrue(layout.presentFragment(screen));
        assertSame(screen, layout.getLastFragment());
        assertSame(activity, screen.getParentActivity());
        assertNotNull(screen.getFragmentView());
        // The screen's view is expected exactly two parents below the layout, inside one container
        // view that the layout holds.
        assertSame(layout, screen.getFragmentView().getParent().getParent());

        View backItem = screen.getActionBar().getBackButton();
        Screens.tap(backItem);

        assertTrue(screen.isFinishing());
        // One entry means the tap removed the pushed screen from the stack, not just hid it.
        assertEquals(1, layout.fragmentsStack.size());
        assertSame(root, layout.getLastFragment());
        // Closing a screen that is not the last one must leave the activity running.
        assertFalse(activity.isFinishing());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void baseFragmentScreenClosesOnBack() {
        RcvPaymentActivity screen = new RcvPaymentActivity();
        presentAndGoBack(screen);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void actionBarFragmentScreenClosesOnBack() {
        TwoStepActivity screen = new TwoStepActivity();
        presentAndGoBack(screen);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void backOnTheLastScreenFinishesTheActivity() {
        // The root is given a back image and a click handler that finishes it on BACK_ID, so a tap
        // on its back item closes the only screen on the stack.
        root.getActionBar().setBackButtonImage(android.R.drawable.ic_menu_revert);
        root.getActionBar().setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                if (id == ActionBar.BACK_ID) {
                    root.finishFragment();
                }
            }
        });
        Screens.tap(root.getActionBar().getBackButton());
        assertTrue(root.isFinishing());
        // With no screen left, finishing the root is expected to finish the whole activity.
        assertTrue(activity.isFinishing());
    }
}
