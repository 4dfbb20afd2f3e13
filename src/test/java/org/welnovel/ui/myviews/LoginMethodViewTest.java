/*
 * Drives a LoginMethodView inside a bare Robolectric activity on a 360×640 dp xhdpi screen,
 * tapping its buttons in turn and checking which action each tap hands to the callback, along with
 * the view's active and expanded state.
 */
package org.welnovel.ui.myviews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.welnovel.messenger.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import server.Screens;

@RunWith(RobolectricTestRunner.class)
public class LoginMethodViewTest {

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void otherMethodsSwapsTheGroupsAndEachButtonReportsItsAction() {
        // The callback appends its first argument, so index n holds the action of the n-th
        // reported tap; the indexes asserted below rely on the taps happening in this order.
        List<Object> actions = new ArrayList<>();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoginMethodView view = new LoginMethodView(0, activity, false, args -> actions.add(args[0]));
        // the login screen shows it over the whole screen
        activity.setContentView(view);

        Screens.tap(view.findViewById(R.id.tv_phone_login));
        assertEquals(LoginMethodView.ACTION_MOBILE, actions.get(0));
        assertFalse(view.isActive());

        // The other-methods tap reports ACTION_NONE instead of a login action. The main looper is
        // idled for a second so work queued by the tap runs before getExpanded is read.
        Screens.tap(view.findViewById(R.id.tv_methoder));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(view.getExpanded());
        assertEquals(LoginMethodView.ACTION_NONE, actions.get(1));
        assertEquals(View.VISIBLE, view.findViewById(R.id.re_wallet_login).getVisibility());

        Screens.tap(view.findViewById(R.id.tv_google_account));
        assertEquals(LoginMethodView.ACTION_GOOGLE, actions.get(2));

        // collapse() is checked with no looper idle, so the expanded flag must clear at once.
        view.collapse();
        assertFalse(view.getExpanded());
    }
}
