/*
 * Forwards photo and video cell clicks, long clicks and check changes to MediaFragment, passing
 * along the cell, message and section.
 */
package org.welnovel.ui

import org.welnovel.messenger.MessageObject
import org.welnovel.ui.Cells.SharedPhotoVideoCell

class SharedPhotoVideoDelegate(private val fragment: MediaFragment) : SharedPhotoVideoCell.SharedPhotoVideoCellDelegate {

    override fun didClickItem(cell: SharedPhotoVideoCell, index: Int, messageObject: MessageObject, section: Int) {
        // The fragment takes the index first, then the cell.
        fragment.onItemClick(index, cell, messageObject, section)
    }

    override fun didLongClickItem(
        cell: SharedPhotoVideoCell,
        index: Int,
        messageObject: MessageObject,
        section: Int
    ): Boolean {
        // The index is dropped; the fragment's result decides whether the long click is consumed.
        return fragment.onItemLongClick(messageObject, cell, section)
    }

    override fun didCheckedXChangeItem(
        cell: SharedPhotoVideoCell,
        index: Int,
        messageObject: MessageObject,
        section: Int
    ) {
        // The index is not passed on.
        fragment.onItemCheckedChange(cell, messageObject, section)
    }
}
