/*
 * Reports a tap on a list item with its position and data.
 */
package org.welnovel.ui.components.ChatAttachView;

import android.view.View;

public interface ItemClickListener<T> {
    
    void onItemClick(View item, int position, T data);
    
}
