/*
 * Contract a list host implements to hear about item drag moves, selection state changes and
 * swipes; a swipe also passes the affected DialogCell.
 */
package org.welnovel.ui.fragments;

import androidx.recyclerview.widget.RecyclerView;
import org.welnovel.ui.Cells.DialogCell;

public interface ItemOperaCallback {

    void onItemMoved();
    void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState);
    void notifyItemMoved(int fromPosition, int toPosition);
    void onSwiped(RecyclerView.ViewHolder viewHolder, int direction,DialogCell chatCell);
}
