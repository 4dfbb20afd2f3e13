/*
 * On a plain click, forwards to the adapter's onItemLongClick with the position, cell and message
 * stored at construction, passing -1 as the last argument.
 */
package org.welnovel.ui.Adapters;

import android.view.View;

import org.welnovel.messenger.MessageObject;
import org.welnovel.ui.Cells.ChatSearchCell;

public final class MediaCellLongClickListener implements View.OnClickListener {
    public final ChatSearchAdapter adapter;

    public final int position;

    public final ChatSearchCell cell;

    public final MessageObject entry;

    public MediaCellLongClickListener(ChatSearchAdapter adapter, int position, ChatSearchCell cell, MessageObject entry) {
        this.adapter = adapter;
        this.position = position;
        this.cell = cell;
        this.entry = entry;
    }

    @Override
    public final void onClick(android.view.View view) {
        adapter.onItemLongClick(position, cell, entry, -1);
    }
}
