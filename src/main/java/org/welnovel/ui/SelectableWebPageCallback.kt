/*
 * Lets web page cells select a preview only while the chat screen allows it, and passes the chosen
 * page to that screen.
 */
package org.welnovel.ui

import org.welnovel.tgnet.TLRPC
import org.welnovel.ui.Cells.WebPageCell

class SelectableWebPageCallback(private val chatActivity: ChatActivity) : WebPageCell.WebPageCellCallback {

    override fun canSelectWebPage(): Boolean {
        return !chatActivity.isWebPageSelectionDisabled
    }

    override fun onWebPageSelected(webPage: TLRPC.WebPage) {
        chatActivity.selectWebPage(webPage)
    }
}
