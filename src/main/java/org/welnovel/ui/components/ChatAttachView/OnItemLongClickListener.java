/*
 * Callback for a long press on a grid item with its data.
 */
package org.welnovel.ui.components.ChatAttachView;

import android.view.View;

public interface OnItemLongClickListener<T> {
    void onItemLongClick(View view, int position, T data);
}
