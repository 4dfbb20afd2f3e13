package org.welnovel.ui.components;

/**
 * The seek bars drawn inside message and moment cells.
 */
public class SeekBar {

    /** Told where a drag on the bar ended, as a fraction of its width. */
    public interface SeekBarDelegate {
        void onSeekBarDrag(float progress);
    }
}
