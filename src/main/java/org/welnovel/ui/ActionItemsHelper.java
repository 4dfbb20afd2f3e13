package org.welnovel.ui;

import java.util.ArrayList;

import org.welnovel.messenger.LocaleController;

/**
 * Builds the rows of a menu dialog together with the action each row stands for, so that rows
 * left out do not shift the actions of the rows after them.
 */
public class ActionItemsHelper {

    public static void addItem(String key, int resId, ArrayList<CharSequence> items, int action, ArrayList<Integer> actions) {
        items.add(LocaleController.getString(key, resId));
        actions.add(action);
    }
}
