/*
 * Callback for a click on a list item, with its view, position and item.
 */
package org.welnovel.ui.CallLog;

import android.view.View;

public interface OnItemClickListener<T> {
    void onItemClick(View view, int position, T item);
}
