/*
 * Lets web page cells select a preview when the chat screen allows selection or already holds a
 * web page draft, passing the chosen page on.
 */
package org.welnovel.ui

import org.welnovel.tgnet.TLRPC
import org.welnovel.ui.Cells.WebPageCell

class SelectableWebPageCallbackWithDraft(private val chatActivity: ChatActivity) : WebPageCell.WebPageCellCallback {

    override fun canSelectWebPage(): Boolean {
        return !chatActivity.isWebPageSelectionDisabled || chatActivity.hasWebPageDraft()
    }

    override fun onWebPageSelected(webPage: TLRPC.WebPage) {
        chatActivity.selectWebPage(webPage)
    }
}
