/*
 * Reports a long press on a list item with its position and data.
 */
package org.welnovel.ui.components.ChatAttachView;

import android.view.View;

public interface ItemLongClickListener<T> {
    
    void onItemLongClick(View item, int position, T data);
}
