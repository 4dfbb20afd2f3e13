package org.welnovel.ui.ptactivities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.StaticLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;
import org.welnovel.ui.ActionBar.ActionBarLayout;
import org.welnovel.ui.ActionBar.BaseFragment;
import org.welnovel.ui.Cells.ChatMessageCell;

import server.Screens;

/**
 * The message text-size preview (opened by nothing in the app, so pushed on a stack as a screen opens it): its
 * sample messages show in their bubbles.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ChangeMessageSizeTest {

    @After
    public void closeScreens() {
        Screens.closeLaunched();
    }

    /** The sample messages both versions of the preview show. */
    private static final List<String> SAMPLES = List.of("Deliver messages with illustration always challenging \uD83C\uDFB6.",
            "This is my current project.", "We excuse our sloth under the pretext of difficulty");

    /** The texts the bubbles of the preview show, once it is pushed on a stack and laid out at a phone's size. */
    private static List<String> bubbles(BaseFragment preview) {
        ActionBarLayout layout = Screens.stack();
        assertTrue(layout.presentFragment(preview));
        Screens.texts(preview.getFragmentView());
        RecyclerView list = (RecyclerView) Screens.find(preview.getFragmentView(), view -> view instanceof RecyclerView);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i) instanceof ChatMessageCell) {
                StaticLayout text = ReflectionHelpers.getField(list.getChildAt(i), "textLayout");
                texts.add(text == null ? "" : text.getText().toString());
            }
        }
        texts.sort(null);
        return texts;
    }

    @Test
    public void previewShowsItsSampleMessages() {
        assertEquals(SAMPLES, bubbles(new ChangeMessageSizeActivity()));
    }

    @Test
    public void secondVersionOfThePreviewShowsItsSampleMessages() {
        assertEquals(SAMPLES, bubbles(new ChangeMsgSizeActivity()));
    }
}
