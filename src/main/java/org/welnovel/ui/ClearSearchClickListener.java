/*
 * Confirms the clear-search alert and empties whichever list the search adapter shows at click
 * time: recent searches when they are displayed, otherwise the recent hashtags.
 */
package org.welnovel.ui;

import android.content.DialogInterface;

class ClearSearchClickListener implements DialogInterface.OnClickListener
{
	final ItemLongClickListener itemLongClickListener;

	ClearSearchClickListener(final ItemLongClickListener itemLongClickListener)
	{
		this.itemLongClickListener = itemLongClickListener;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i)
	{
		if (itemLongClickListener.dialogsActivity.searchAdapter.isRecentSearchDisplayed()) {
			itemLongClickListener.dialogsActivity.searchAdapter.clearRecentSearch();
		} else {
			itemLongClickListener.dialogsActivity.searchAdapter.clearRecentHashtags();
		}
	}
}
