/*
 * Each test puts a SearchView into a bare Robolectric Activity and drives it through its open and
 * close calls. The shadow main looper runs posted and timed work: plain idles run pending tasks,
 * and timed idles also advance the clock for animated transitions. The two tests pass a different
 * last constructor flag; the second adds the cancel button later with setNeedCancelButton. The
 * cancel button is always found by its localized "Cancel" text.
 */
package org.welnovel.ui.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.welnovel.messenger.ApplicationLoader;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.R;

import server.Screens;

/**
 * A search bar with a label and a cancel button, closed to its label with the animation and then
 * opened at once, shows its cancel button on the screen; one given its cancel button while open
 * keeps its hint, its typed text and its open bar.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ApplicationLoader.class)
public class SearchViewTest {

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void cancelButtonShowsWhenTheSearchOpensAtOnceAfterAnAnimatedClose() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SearchView search = new SearchView(activity, true, false, true);
        activity.setContentView(search, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ShadowLooper.idleMainLooper();
        // The view is opened and closed with animation, and the clock is advanced 1 s and then 2 s
        // so that the timed work of each transition runs.
        search.openSearchMode(true);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        search.openLabelMode(true);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        // This reopening is not animated and is followed by an idle with no clock advance, so only
        // its immediate layout applies.
        search.openSearchMode(false);
        ShadowLooper.idleMainLooper();
        View cancel = Screens.withText(search, LocaleController.getString("Cancel", R.string.Cancel));
        int[] at = new int[2];
        cancel.getLocationInWindow(at);
        // The button must have width, and its right edge in window coordinates must lie within the
        // search's width. At xhdpi the 360dp width is 720 px, so a button at x 600 that is 100 px
        // wide passes.
        assertTrue(cancel.getWidth() > 0 && at[0] + cancel.getWidth() <= search.getWidth());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void openSearchGivenItsCancelButtonKeepsItsHintTextAndBar() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SearchView search = new SearchView(activity, true, false, false);
        search.setHintText("Find a contact");
        activity.setContentView(search, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ShadowLooper.idleMainLooper();
        // The search is open and holds text before the cancel button is added, so the change is
        // made in that state.
        search.openSearchMode(false);
        search.getEditText().setText("ann");
        ShadowLooper.idleMainLooper();

        search.setNeedCancelButton(true);
        ShadowLooper.idleMainLooper();
        assertTrue(search.isSearchMode());
        assertTrue(search.getSearchView().isShown());
        // While open, the bar must be showing and the label hidden.
        assertTrue(!search.getSearchLabel().isShown());
        assertEquals("ann", search.getText());
        assertNotNull(Screens.withText(search, LocaleController.getString("Cancel", R.string.Cancel)));
        // The hint is looked for inside the label's views. String.valueOf turns a missing hint
        // into "null", so that case does not match.
        assertNotNull(Screens.find(search.getSearchLabel(), view -> view instanceof TextView
                && "Find a contact".equals(String.valueOf(((TextView) view).getHint()))));
    }
}
