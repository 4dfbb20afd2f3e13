package org.welnovel.ui

import android.view.Gravity
import android.widget.FrameLayout

import org.welnovel.messenger.AndroidUtilities
import org.welnovel.ui.components.AlertsCreator
import org.welnovel.messenger.ChatObject
import org.welnovel.messenger.FileLog
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.R
import org.welnovel.messenger.Report
import org.welnovel.tgnet.PTRPC2
import org.welnovel.ui.ActionBar.AlertDialog
import org.welnovel.ui.myviews.DialogCustomView

/**
 * Cap on the combined size of both selection maps. checkSelectedOversize rejects a total of 60 +
 * 40 = 100, while 99 passes.
 */
private const val MAX_SELECTED_COUNT = 100

/**
 * Builds a report for the open user or chat and opens the report page. A user takes priority over
 * a chat in every field, and calling with no arguments passes an empty id list.
 */
@JvmOverloads
fun ChatActivity.openComplaintPage(ids: ArrayList<Int> = ArrayList()) {
    // Falls back to 0 when neither a user nor a chat is open.
    val peerId: Int = when {
        currentUser != null -> currentUser!!.id
        currentChat != null -> currentChat!!.id
        else -> 0
    }
    // Every case without a user yields 2, including when no chat is open.
    val peerType = when {
        currentUser != null -> 1
        currentChat != null -> 2
        else -> 2
    }
    // Only an open chat yields a nonzero value, and channels get a different value from plain
    // chats.
    val senderType = when {
        currentChat != null -> when {
            ChatObject.isChannel(currentChat) -> 3
            else -> 2
        }
        else -> 0
    }
    presentFragment(AlertsCreator.generalReportPage(Report(peerId.toString(), peerType, senderType, ids)))
}

/**
 * Collects message ids from both selection maps. When nothing is selected, the single
 * selectedObject is reported instead, and the page still opens if both are absent.
 */
fun ChatActivity.complainMessages() {
    val ids = arrayListOf<Int>()
    selectedMessagesIds.forEach { ids.addAll(it.keys) }
    if (ids.isEmpty() && selectedObject != null) ids.add(selectedObject!!.id)
    // Selection is cleared only after its ids were copied, because clearing first would leave the
    // list empty.
    clearSelectedData()
    openComplaintPage(ids)
}

fun ChatActivity.clearSelectedData() {
    // Indexes 1 and 0 are the same two buckets that checkSelectedOversize adds together.
    for (i in 1 downTo 0) {
        selectedMessagesIds[i].clear()
        selectedMessagesCanCopyIds[i].clear()
        selectedMessagesCanStarIds[i].clear()
    }

    // The counters are reset along with the maps so they agree with an empty selection.
    cantDeleteMessagesCount = 0
    canEditMessagesCount = 0
    selectOutMessages.clear()
}

/**
 * Returns true when the selection is at or above the limit, after showing an alert that names the
 * limit. False lets the caller proceed.
 */
fun ChatActivity.checkSelectedOversize(): Boolean {
    val isUnderLimit = (selectedMessagesIds[0].size + selectedMessagesIds[1].size) < MAX_SELECTED_COUNT
    if (!isUnderLimit) {
        val dialog = DialogCustomView(parentActivity)
                .onlyOkButton()
                .setMessage(String.format(LocaleController.getString("SelectMessagesOversize", R.string.SelectMessagesOversize), MAX_SELECTED_COUNT))
                .setMessageGravity(Gravity.CENTER)
                .setOk(LocaleController.getString("OK", R.string.OK)
                ) { dismissCurrentDialog() }
        showDialog(AlertDialog.Builder(parentActivity).setView(dialog).create())
    }
    return !isUnderLimit
}

fun ChatActivity.checkListViewPaddings() {
    AndroidUtilities.runOnUIThread {
        try {
            var scrollPosition = chatLayoutManager.findFirstVisibleItemPosition()
            val firstVisibleView = if (scrollPosition == -1) null else chatLayoutManager.findViewByPosition(scrollPosition)
            // Gap between the first visible row's bottom and the list's bottom content edge, kept
            // so that row can be put back in place after the padding changes.
            val top = if (scrollPosition == -1 || firstVisibleView == null) 0 else chatListView.measuredHeight - firstVisibleView.bottom - chatListView.paddingBottom
            // Top padding follows the floating container's height plus a small gap.
            val firstViewTop = AndroidUtilities.dp(4f) + topFloatContainer.measuredHeight
            if (chatListView.paddingTop != firstViewTop) {
                chatListView.setPadding(0, firstViewTop, 0, AndroidUtilities.dp(3f))
                val params = floatingDateView.layoutParams as FrameLayout.LayoutParams
                params.topMargin = firstViewTop
                floatingDateView.layoutParams = params
                chatListView.setTopGlowOffset(topFloatContainer.measuredHeight)
            } else {
                // Padding unchanged, so the list needs no re-scroll
                scrollPosition = -1
            }
            // Re-scrolls only when the padding changed and a visible row was found.
            if (scrollPosition != -1) {
                chatLayoutManager.scrollToPositionWithOffset(scrollPosition, top)
            }
        } catch (e: Exception) {
            FileLog.e(e)
        }
    }
}

fun ChatActivity.updateFraudView() {
    when {
        // The banner shows only outside encrypted chats, for a present, non-empty alert that is
        // not closed. Both branches rerun checkListViewPaddings from the show or hide callback.
        currentEncryptedChat == null && fraudAlert != null && fraudAlert !is PTRPC2.PT_alert_fraudAlertEmpty && !fraudAlert.closed -> {
            fraudView.setData(fraudAlert!!)
            fraudView.show(true) { checkListViewPaddings() }
        }
        else -> {
            fraudView.hide(true) { checkListViewPaddings() }
        }
    }
}

/**
 * An alert matches when type 0 targets the open user, or when type 1 targets the open chat. For
 * type 1, channels compare by channel id and plain chats by chat id.
 */
fun ChatActivity.checkFraudAlert(alert: PTRPC2.FraudAlert): Boolean {
    if (currentUser != null && currentUser!!.id == alert.peer.user_id &&
            alert.type == 0) {
        return true
    }
    if (currentChat != null && alert.type == 1) {
        if (ChatObject.isChannel(currentChat)) {
            if (currentChat!!.id == alert.peer.channel_id) {
                return true
            }
        } else {
            if (currentChat!!.id == alert.peer.chat_id) {
                return true
            }
        }
    }
    return false
}
