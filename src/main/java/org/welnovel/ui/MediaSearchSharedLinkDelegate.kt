/*
 * Link cell delegate for the media search list, forwarding web page opens to MediaFragment.
 */
package org.welnovel.ui

import org.welnovel.tgnet.TLRPC
import org.welnovel.ui.Cells.SharedLinkCell

class MediaSearchSharedLinkDelegate(private val fragment: MediaFragment) : SharedLinkCell.SharedLinkCellDelegate {

    override fun canPerformActions(): Boolean {
        // Actions are blocked whenever the fragment is in select mode.
        return !fragment.selectMode
    }

    override fun needOpenWebView(webPage: TLRPC.WebPage) {
        fragment.openWebView(webPage)
    }
}
