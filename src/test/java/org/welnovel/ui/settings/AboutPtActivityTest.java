package org.welnovel.ui.settings;

import static org.junit.Assert.assertTrue;
import static server.Screens.find;
import static server.Screens.texts;
import static server.Screens.waitFor;

import android.view.View;
import android.view.ViewGroup;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.welnovel.messenger.BuildVars;
import org.welnovel.ui.Cells.EmptyCell;
import org.welnovel.ui.LaunchActivity;
import org.welnovel.ui.LaunchActivityTest;
import org.welnovel.ui.ptactivities.DebugFragment;

import server.ServerTest;

/** Five quick taps on About's empty row open the debug page, which shows its rows. */
@RunWith(RobolectricTestRunner.class)
public class AboutPtActivityTest extends ServerTest {

    @Test
    public void fiveTapsOnTheEmptyRowOpenTheDebugPage() throws Exception {
        LaunchActivityTest.signIn();
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        AboutPtActivity about = new AboutPtActivity();
        activity.getActionBarLayout().presentFragment(about);
        texts(about.getFragmentView());
        View emptyRow = find(about.getFragmentView(), view -> view instanceof EmptyCell && view.hasOnClickListeners() && ((ViewGroup) view).getChildCount() == 0);
        for (int a = 0; a < 5; a++) {
            emptyRow.performClick();
        }
        // the page opens a second later, once the taps' toast was seen
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        waitFor(() -> activity.getCurrentFragment() instanceof DebugFragment);
        // the CDN row shows its value under its title
        String cdn = "是否强制关闭CDN下载\n" + (BuildVars.IS_STANDALONE ? "是" : "否");
        assertTrue(texts(activity.getCurrentFragment().getFragmentView()).contains(cdn));
    }
}
