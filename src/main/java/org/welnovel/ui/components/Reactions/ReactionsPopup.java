package org.welnovel.ui.components.Reactions;

/**
 * The reaction picker of the editor (VideoEditedInfo keeps the picked one).
 */
public class ReactionsPopup {

    public static class ReactionItem {
    }
}
