/*
 * Two Robolectric tests put a MsgOpinionCell in a bare activity at a fixed phone size and switch
 * it to its voice layout with setAudioVisiable. Each then gives the cell a length or a wave and
 * idles the main looper so layout and drawing finish before any check. The first test looks for
 * the length text inside the image view's parent box and clear of the voice icon. The second looks
 * for waveform pixels inside the seek bar, also clear of the icon.
 */
package org.welnovel.ui.moment.cells;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.welnovel.messenger.ApplicationLoader;
import org.welnovel.messenger.R;

import server.Screens;

/**
 * A moments notice on a voice moment shows, in its preview on the right, the voice's length as
 * minutes and seconds, and its waveform, beside its voice icon.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = ApplicationLoader.class)
public class MsgOpinionCellTest {

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aVoiceMomentsNoticeShowsTheVoicesLength() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MsgOpinionCell cell = new MsgOpinionCell(activity);
        activity.setContentView(cell, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        cell.setAudioVisiable();
        // The test expects 125 seconds to read "02:05": 2 whole minutes and 5 seconds left over,
        // each padded to two digits.
        cell.setAudioDuration(125);
        // Runs the layout and drawing that are still posted, so the views have sizes before their
        // rectangles are read.
        ShadowLooper.idleMainLooper();

        TextView length = (TextView) Screens.withText(cell, "02:05");
        Rect shown = new Rect();
        Rect preview = new Rect();
        // the preview box on the right, where the voice icon shows
        ((View) cell.getImageView().getParent()).getGlobalVisibleRect(preview);
        // The null check comes first so a missing text fails the assertion instead of throwing,
        // and a false visible-rect result fails the same way.
        assertTrue(length != null && length.getGlobalVisibleRect(shown) && preview.contains(shown));
        // and apart from the voice icon
        assertTrue(Screens.apart(length, cell.findViewById(R.id.msg_audioview)));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aVoiceMomentsNoticeDrawsTheVoicesWaveform() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MsgOpinionCell cell = new MsgOpinionCell(activity);
        activity.setContentView(cell, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        cell.setAudioVisiable();
        // every 5-bit sample loud
        byte[] wave = new byte[10];
        // 10 bytes are 80 bits, so this gives 16 five-bit samples with every bit set.
        Arrays.fill(wave, (byte) 0xff);
        cell.setWave(wave);
        ShadowLooper.idleMainLooper();

        View shown = cell.getSeekBar();
        assertTrue(shown.isShown() && Screens.apart(shown, cell.findViewById(R.id.msg_audioview)));
        boolean bars = false;
        // Pixels are read only within the seek bar's own bounds, and a single pixel of the bar
        // colour is enough to pass.
        for (int pixel : Screens.pixels(cell, shown, new Rect(0, 0, shown.getWidth(), shown.getHeight()))) {
            bars |= pixel == 0xffa2cef8;
        }
        assertTrue(bars);
    }
}
