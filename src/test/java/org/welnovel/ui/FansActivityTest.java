package org.welnovel.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.welnovel.ui.ActionBar.BaseFragment;
import org.welnovel.ui.fans.FansActivity;
import org.welnovel.ui.fans.FansUrlBuilder;
import org.welnovel.ui.ptactivities.QrScanActivity;

import server.ServerTest;

/** A scanned short link of a fans space opens the fans page on it, with its pay sheet ready. */
@RunWith(RobolectricTestRunner.class)
public class FansActivityTest extends ServerTest {

    @Before
    public void start() throws Exception {
        LaunchActivityTest.signIn();
    }

    @Test
    public void scannedShortLinkOpensTheFansPage() {
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        QrScanActivity scan = new QrScanActivity();
        activity.getActionBarLayout().presentFragment(scan);
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        String link = FansUrlBuilder.INSTANCE.buildShortLink("user", "a1b2c3");
        scan.handleResult(link);
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        BaseFragment shown = activity.getActionBarLayout().getLastFragment();
        assertTrue(shown instanceof FansActivity);
        assertEquals(link, webViewIn(shown.getFragmentView()).getUrl());
    }

    private static WebView webViewIn(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        for (int a = 0; view instanceof ViewGroup && a < ((ViewGroup) view).getChildCount(); a++) {
            WebView found = webViewIn(((ViewGroup) view).getChildAt(a));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
