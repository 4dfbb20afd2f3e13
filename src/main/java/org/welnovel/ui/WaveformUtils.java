package org.welnovel.ui;

import org.welnovel.messenger.AndroidUtilities;

/** Positions of the bars of a voice waveform. */
public class WaveformUtils {

    /** The x of bar number index when bars stand stepDp apart from start. */
    public static int scaledOffset(float stepDp, int index, int start) {
        return start + AndroidUtilities.dp(stepDp) * index;
    }
}
