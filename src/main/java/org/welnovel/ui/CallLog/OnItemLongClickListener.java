/*
 * Callback for a long press on a list item, with its view, position and item.
 */
package org.welnovel.ui.CallLog;

import android.view.View;

public interface OnItemLongClickListener<T> {
    void onItemLongClick(View view,int position,T item);
}
