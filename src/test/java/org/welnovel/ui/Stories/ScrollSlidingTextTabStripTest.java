/*
 * Builds the tab strip in a bare Robolectric activity and records its delegate's callbacks as
 * strings, in order. Only a scroll progress of exactly 1 is recorded, so the frames in between
 * leave no entries and "scrolled 1" marks the end of a slide. Each tap is followed by idling the
 * main looper so the slide can finish before the list is read.
 */
package org.welnovel.ui.Stories;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.welnovel.messenger.AndroidUtilities;

import java.util.ArrayList;
import java.util.List;

import server.Screens;

/**
 * The received / sent tabs of the password red-packet screen: tapping the other tab selects it
 * (forward when it stands after the current one) and slides to progress 1; tapping the current
 * tab does nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class ScrollSlidingTextTabStripTest {

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void tappingAnotherTabSelectsItAndSlidesOver() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ScrollSlidingTextTabStrip strip = new ScrollSlidingTextTabStrip(activity, null);
        List<String> events = new ArrayList<>();
        strip.setDelegate(new ScrollSlidingTextTabStrip.ScrollSlidingTabStripDelegate() {
            @Override
            public void onPageSelected(int id, boolean forward) {
                events.add("selected " + id + " " + forward);
            }

            @Override
            public void onPageScrolled(float progress) {
                if (progress == 1f) {
                    events.add("scrolled 1");
                }
            }
        });
        strip.setUseSameWidth(true);
        strip.addTextTab(10, "Received");
        strip.addTextTab(20, "Sent");
        strip.finishAddingTabs();
        // shown as a tab bar across the screen's top
        activity.setContentView(strip, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AndroidUtilities.dp(48)));
        // The first tab's id is the one added first, 10, not a position.
        assertEquals(10, strip.getFirstTabId());

        Screens.tap(strip.getChildAt(0));
        // Tapping the tab already selected must fire neither callback.
        assertEquals(0, events.size());

        Screens.tap(strip.getChildAt(1));
        // 500 ms of looper time lets the slide run through to progress 1.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        assertEquals("selected 20 true", events.get(0));
        // The selection comes first and the finished slide last, whatever frames fall between.
        assertEquals("scrolled 1", events.get(events.size() - 1));

        Screens.tap(strip.getChildAt(0));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        // After going back, the finished slide is the last event, so the selection is the second
        // to last. Forward is false because tab 10 stands before tab 20.
        assertEquals("selected 10 false", events.get(events.size() - 2));
    }
}
