/*
 * Forwards a click on a chat search cell to the adapter's onItemCheckClick, passing the stored
 * cell and message and -1 in both integer slots.
 */
package org.welnovel.ui.Adapters;

import android.view.View;

import org.welnovel.messenger.MessageObject;
import org.welnovel.ui.Cells.ChatSearchCell;

public final class AlbumCellClickListener implements View.OnClickListener {

    public final ChatSearchAdapter adapter;

    public final ChatSearchCell cell;

    public final MessageObject entry;

    public AlbumCellClickListener(ChatSearchAdapter adapter, ChatSearchCell cell, MessageObject entry) {
        this.adapter = adapter;
        this.cell = cell;
        this.entry = entry;
    }

    @Override
    public final void onClick(android.view.View view) {
        adapter.onItemCheckClick(-1, cell, entry, -1);
    }
}
