/*
 * Offers three static hooks for binding, updating and releasing a message cell through its
 * callback; each method body contains no statements.
 */
package org.welnovel.ui.Cells;

import org.welnovel.messenger.MessageObject;

public final class ChatMessageCellUtils {

    public static void bindMessage(ChatMessageCell.ChatMessageCellCallback callback, MessageObject message) {

    }

    public static void updateMessage(ChatMessageCell.ChatMessageCellCallback callback, MessageObject message) {

    }

    public static void releaseResources(ChatMessageCell.ChatMessageCellCallback callback) {

    }

}
