package org.welnovel.ui.Stories;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The strip of stories that the home screen lays over the top of its pages when it has one
 * (MainActivity_V2.storyView, 72 + 9 dp high, drawn outside its frame).
 */
public class StoryView extends FrameLayout {

    public StoryView(Context context) {
        super(context);
    }
}
