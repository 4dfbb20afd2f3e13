/*
 * Link cell delegate that opens web pages through MediaFragment and gates cell actions on its
 * state.
 */
package org.welnovel.ui

import org.welnovel.tgnet.TLRPC
import org.welnovel.ui.Cells.SharedLinkCell

class SharedLinksDelegate(private val fragment: MediaFragment) : SharedLinkCell.SharedLinkCellDelegate {

    override fun canPerformActions(): Boolean {
        // Actions are allowed outside select mode, or in select mode when getFromMenu() is true.
        return !fragment.selectMode || fragment.getFromMenu()
    }

    override fun needOpenWebView(webPage: TLRPC.WebPage) {
        fragment.openWebView(webPage)
    }
}
