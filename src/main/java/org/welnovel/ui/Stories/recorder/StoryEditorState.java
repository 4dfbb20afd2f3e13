package org.welnovel.ui.Stories.recorder;

/**
 * What the editor put over a video: a sticker and text layers (VideoEditedInfo keeps them).
 */
public class StoryEditorState {

    public static class Sticker {
    }

    public static class Text {
    }
}
