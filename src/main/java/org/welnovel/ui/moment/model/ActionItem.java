package org.welnovel.ui.moment.model;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Action item, displayed as a menu entry with text.
 *
 */
public class ActionItem {
	public CharSequence mTitle;
	public int resId;

	/**
	 * The icon is ignored and resId stays 0.
	 */
	public ActionItem(Drawable icon, CharSequence title) {
		this.mTitle = title;
	}

	/**
	 * @param title
	 *            Action item title
	 * @param resId
	 *            Action item resource id
	 */
	public ActionItem(CharSequence title, int resId) {
		this.mTitle = title;
		this.resId = resId;
	}

	/**
	 * Only the title is resolved, and iconId is dropped. The next constructor also drops it.
	 */
	public ActionItem(Context context, int titleId, int iconId) {
		this.mTitle = context.getResources().getText(titleId);
	}

	public ActionItem(Context context, CharSequence title, int iconId) {
		this.mTitle = title;
	}

	public void setItemTv(CharSequence tv) {
		mTitle = tv;
	}
}
