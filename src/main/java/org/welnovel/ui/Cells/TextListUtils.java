/*
 * Adds a localized string to one list and its selection value to a parallel list at the same
 * index.
 */
package org.welnovel.ui.Cells;

import java.util.ArrayList;

import org.welnovel.messenger.LocaleController;

/**
 * 给Text列表时使用
 */
public final class TextListUtils {

	public static void addTextAndId(String text, int id, ArrayList list, int selected, ArrayList ids) {
		list.add( LocaleController.getString( text, id ) );
		ids.add( selected );
	}
}
