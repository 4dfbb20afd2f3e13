/*
 * Callback for a tap on a grid item with its position and data.
 */
package org.welnovel.ui.components.ChatAttachView;

import android.view.View;

public interface OnItemClickListener<T> {
    void onItemClick(View view, int position, T data);
}
