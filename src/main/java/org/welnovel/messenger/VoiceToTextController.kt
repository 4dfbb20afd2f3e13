/*
 * Drives transcription of voice messages for one account. The bottom-menu button or a caller
 * starts or collapses a conversion, and the transcript or failure is written back to the message
 * and to MessagesStorage. UI refresh goes either to a given ChatMessageCell or through the
 * ActionListener. The code uses messageOwner.convert_state 0 for idle or collapsed, 1 while a
 * request is in flight, and 2 once text is shown. Each sent speech request is kept in
 * pendingRequests with its send time, and a check posted 30 seconds later cancels and resets any
 * request still there.
 */
package org.welnovel.messenger

import android.content.Context
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import org.welnovel.tgnet.TLRPC
import org.welnovel.ui.ActionBar.ActionBar
import org.welnovel.ui.ActionBar.ActionBarMenu
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.Cells.ChatMessageCell

/**
 * Built only through getInstance, once per account number.
 */
class VoiceToTextController private constructor(num: Int) : AccountInstance(num) {
    private val tag = "VoiceToTextController"

    /**
     * Set by setListener; every callback is skipped while it is null.
     */
    private var listener: ActionListener? = null

    /**
     * Id of the most recently sent speech request; each startConversion overwrites it, so only
     * pendingRequests tracks earlier ones.
     */
    private var requestId = 0L

    /**
     * Maps request id to its pending conversion; entries leave on response, error or timeout.
     */
    private val pendingRequests = hashMapOf<Long, PendingConversion>()
    //max 30 seconds
    private val timeoutMillis = 30000.toLong()

    companion object {
        // Five fixed slots, so num must be 0 to 4 or the array access throws.
        private val Instance = arrayOfNulls<VoiceToTextController>(5)
        // Double-checked creation: the unlocked read skips the lock once a slot is filled, and the
        // second read under the lock stops two threads from both creating an instance for the same
        // num.
        fun getInstance(num: Int): VoiceToTextController? {
            var localInstance = Instance[num]
            if (localInstance == null) {
                synchronized(VoiceToTextController::class.java) {
                    localInstance = Instance[num]
                    if (localInstance == null) {
                        Instance[num] = VoiceToTextController(num)
                        localInstance = Instance[num]
                    }
                }
            }
            return localInstance
        }
    }

    /**
     * Returns without touching the view when the feature is off or messageObject is null, so the
     * view keeps whatever label, icon and handler it had.
     */
    fun setupBottomMenu(context: Context, voiceToTextBottomMenu: TextView, messageObject: MessageObject?, visible: Boolean) {
        if (!MessagesController.getInstance(currentAccount).voiceToTextEnabled) return
        if (null == messageObject) return
        if (messageObject.messageOwner.convert_state == 0) {
            voiceToTextBottomMenu.text = LocaleController.getString("ChatVoiceToText", R.string.ChatVoiceToText)
        } else  {
           voiceToTextBottomMenu.text = LocaleController.getString("Collapse", R.string.Collapse)
        }
        voiceToTextBottomMenu.compoundDrawablePadding = AndroidUtilities.dp(10f)
        val color = if (messageObject.messageOwner.convert_state == 0) {
            Theme.getColor(Theme.keyChatBottomMenu)
        } else  {
            Theme.getColor(Theme.keyChatBottomMenu)
        }
        // State 0 gets the transcribe icon; 1 or 2 gets the fold icon, matching the label chosen
        // above.
        val drawable = Theme.getIconDrawable(context, if (messageObject.messageOwner.convert_state == 0) R.drawable.ic_voice_text else R.drawable.ic_voice_fold, color)
        // setCompoundDrawables draws nothing useful without explicit bounds, so the intrinsic size
        // is applied first.
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        voiceToTextBottomMenu.setCompoundDrawables(drawable, null, null, null)
        voiceToTextBottomMenu.setOnClickListener(
            View.OnClickListener {
                // The state is read at click time, not at setup, so a click after the state
                // changed elsewhere still picks the right action.
                if (messageObject.messageOwner.convert_state == 0) {
                    startConversion(messageObject, null)
                } else {
                    collapseConversion(messageObject)
                }
                listener?.onRelease()
            })
        voiceToTextBottomMenu.visibility = if (visible)
            View.VISIBLE
        else View.GONE
    }

    /**
     * Hides the transcript but keeps converted_string in storage, so a later startConversion shows
     * it again from cache without a request.
     */
    fun collapseConversion(messageObject: MessageObject?) {
        if (null == messageObject) return
        if (null == messageObject.messageOwner) return
        messageObject.messageOwner.convert_state = 0
        messageObject.needsRedraw = true
        MessagesStorage.getInstance(currentAccount).updateConvertState(
            messageObject,
            0,
            messageObject.messageOwner.converted_string
        )
        //collapse
        listener?.onStart()
    }

    /**
     * Walks down from the last visible position to the first visible one and returns the first
     * index whose message is on screen and passes canConvert, or -1. Example: first 3, last 7,
     * only 5 convertible: 7 and 6 fail, 5 is returned.
     */
    fun findLastConvertibleIndex(
        messages: ArrayList<MessageObject>,
        chatLayoutManager: LinearLayoutManager,
        isPlayingOnTop: Boolean
    ): Int {
        val firstVisibleItemPosition = chatLayoutManager.findFirstVisibleItemPosition()
        val lastVisibleItemPosition = chatLayoutManager.findLastVisibleItemPosition()
        val totalItemCount = messages.size
        if (messages.isEmpty()) return -1
        if (firstVisibleItemPosition > lastVisibleItemPosition) return -1
        var index = lastVisibleItemPosition
        // The bounds tests come first, so positions past messages.size or below 0 are skipped
        // before messages[index] is read.
        while (index >= totalItemCount || index < 0 || null == messages[index] || null == messages[index].messageOwner || !AndroidUtilities.isViewVisibleOnScreen(
                chatLayoutManager.findViewByPosition(index), isPlayingOnTop
            ) || !canConvert(messages[index])
        ) {
            // Tested before decrementing, so the loop stops after checking the first visible
            // position and never goes below it.
            if (index == firstVisibleItemPosition) return -1
            index--
        }
        return index
    }

    /**
     * Sets audio_played, persists it and refreshes the UI, then tells the server with a
     * TLReadAudioRequest. A message already at 1 returns early, so repeated starts send no second
     * read request.
     */
    fun markAudioPlayed(messageObject: MessageObject?) {
        if (null == messageObject) return
        if (null == messageObject.messageOwner) return
        if (messageObject.messageOwner.audio_played == 1/* already played*/) return
        messageObject.messageOwner.audio_played = 1
        MessagesStorage.getInstance(currentAccount).updateAudioPlayed(messageObject)
        listener?.onStart()
        listener?.onToggle(false)
        //notify service
        val request = TLRPC.TLReadAudioRequest()
        request.msg_id = messageObject.id
        request.peer = messagesController.getInputPeer(messageObject.dialogId.toInt())
        // The response and error are ignored, and the local flag stays set whatever the server
        // answers.
        connectionsManager.sendRequest(request, { response, error ->
            //only notify service,dont need to handle response
        }, 2)
    }

    fun startConversion(messageObject: MessageObject?, cell: ChatMessageCell?) {
        if (null == messageObject) return
        if (null == messageObject.messageOwner) return
        // Runs first, so any start counts as playing the audio, even offline or when served from
        // cache.
        markAudioPlayed(messageObject)
        val converted_string = messageObject.messageOwner.converted_string ?: ""
        // Cached path: non-empty text goes straight to state 2 with no request; this is how
        // re-expanding after collapseConversion works.
        if (converted_string != "") {
            MessagesStorage.getInstance(currentAccount).updateConvertState(
                messageObject,
                2,
                converted_string
            )
            messageObject.messageOwner.convert_state = 2
            messageObject.needsRedraw = true
            listener?.onStart()
            return
        }
        // Offline, it clears the state and text, redraws, and calls onPause instead of sending.
        if (!AndroidUtilities.isNetworkAvailable(ApplicationLoader.applicationContext)) {
            resetConversion(messageObject)
            refreshMessageCell(messageObject, cell)
            listener?.onPause()
            return
        }
        // State 1 marks the message as in flight until the response, error or timeout path sets it
        // to 2 or back to 0.
        messageObject.messageOwner.convert_state = 1
        messageObject.isConverting = true
        messageObject.needsRedraw = true
        if (cell == null) {
            listener?.onStart()
            FileLoader.getInstance(currentAccount).loadDocumentWithCache(messageObject.document,
                true, 0)
        } else {
            cell.requestLayout()
            cell.updateCellState()
        }
        val req = TLRPC.TLConvertSpeechRequest()
        var localeInfo = LocaleController.getInstance().currentLocaleInfo
        val document = messageObject.document
        req.peer = messagesController.getInputPeer(messageObject.dialogId.toInt())
        req.msg_id = messageObject.id
        if (null != document) {
            req.id = document.id
            req.access_hash = document.access_hash
        }
        // The current locale's shortName with underscores turned into hyphens, so pt_br becomes
        // pt-br; with no locale info the code is empty.
        req.lang_code = if (localeInfo != null) localeInfo.shortName else ""
        req.lang_code = req.lang_code.replace("_", "-")
        connectionsManager.resumeNetwork()
        // Declared before the call so the callback can capture it; the callback uses it only
        // inside posted UI-thread blocks to remove the pending entry.
        var sentRequestId = 0L
        sentRequestId = connectionsManager.sendRequest(req) { response, error ->
            if (null != response) {
                AndroidUtilities.runOnUIThread {
                    pendingRequests.remove(sentRequestId)
                    val hr = response as TLRPC.TLSpeechTextContent
                    if (null != messageObject && null != messageObject.messageOwner) {
                        // Empty or "..." content counts as a failed transcription: one second
                        // later a failure toast appears and the message returns to state 0.
                        if (hr.content == "" || hr.content == "...") {
                            AndroidUtilities.runOnUIThread({
                                ToastUtils.make()
                                    .setGravity(Gravity.CENTER, 0, 0).show(AndroidUtilities.inflate(R.layout.toast_voice_text_failure_layout))
                                resetConversion(messageObject)
                                refreshMessageCell(messageObject, cell)
                            }, 1000)
                        } else {
                            // On success the text is stored in memory and in storage, and the
                            // state moves to 2.
                            messageObject.messageOwner.convert_state = 2
                            messageObject.messageOwner.converted_string = hr.content
                            MessagesStorage.getInstance(currentAccount).updateConvertState(
                                messageObject,
                                2,
                                hr.content
                            )
                            listener?.onToggle(false)

                        }
                    }
                    // Runs for every non-null response, including the failed one, so the message
                    // redraws now and again after the delayed reset.
                    refreshMessageCell(messageObject, cell)
                }
            }
            // On error the toast and reset run on the callback's thread, while removing the
            // pending entry and the redraw are posted to the UI thread.
            if (null != error) {
                AndroidUtilities.showToast(error.text)
                resetConversion(messageObject)
                AndroidUtilities.runOnUIThread {
                    pendingRequests.remove(sentRequestId)
                    messageObject.needsRedraw = true
                    if (cell == null) {
                        listener?.onStart()
                    } else {
                        cell.requestLayout()
                    }
                }
                Log.e(tag, "requestVoiceToText, error:" + error.text)
            }

        }.toLong()
        requestId = sentRequestId
        connectionsManager.resumeNetwork()
        // The timestamp is taken after sending, so the timeout is counted from here.
        val conversion = PendingConversion(requestId, System.currentTimeMillis(), messageObject)
        pendingRequests[requestId] = conversion
        // For a request sent at t, this check runs at about t+30000 ms, when its age reaches
        // timeoutMillis; an entry already removed by its response or error is not found.
        AndroidUtilities.runOnUIThread({
            checkTimeouts()
        }, timeoutMillis)
    }

    fun setListener(listener: ActionListener) {
        this.listener = listener
    }

    /**
     * Sets the visibility of action-mode items 52, 53 and 10 for the selected message; returns
     * early when there is no message.
     */
    fun updateActionMode(
        actionBar: ActionBar,
        messageObject: MessageObject?,
        selectedMsgCount: Int,
        replyingMsgCount: Int
    ) {
        if (null == messageObject) return
        val newMenu: ActionBarMenu = actionBar.createActionMode()
        if (MessagesController.getInstance(currentAccount).voiceToTextEnabled
            && messageObject!!.isVoice) {
            // Items 52 and 53 can appear only when the feature is on, the message is voice, and
            // both counts are exactly 1; otherwise both are hidden.
            if (selectedMsgCount == 1 && replyingMsgCount == 1) {
                val converted_string = messageObject!!.messageOwner.converted_string ?: ""
                // Both are shown only when transcript text exists. A converted message then hides
                // both, while canRecognize turns 53 back on.
                val lastVisible = if (converted_string != "") View.VISIBLE else View.GONE
                newMenu.getItem(52).visibility = lastVisible
                newMenu.getItem(53).visibility = lastVisible
                if (messageObject.isConverted) {
                    newMenu.getItem(52).visibility = View.GONE
                    newMenu.getItem(53).visibility = View.GONE
                } else if (messageObject.canRecognize()) {
                    newMenu.getItem(53).visibility = View.VISIBLE
                }
                newMenu.getItem(10).visibility =
                    if (messageObject.messageText != null && messageObject.messageText != "") View.VISIBLE else View.GONE
            } else {
                newMenu.getItem(52).visibility = View.GONE
                newMenu.getItem(53).visibility = View.GONE
            }
        } else {
            newMenu.getItem(52).visibility = View.GONE
            newMenu.getItem(53).visibility = View.GONE
        }
    }


    /**
     * Only idle, untranscribed, non-secret voice audio that has finished sending qualifies. A null
     * converted_string fails the == "" test, so such a message is excluded.
     */
    private fun canConvert(messageObject: MessageObject?): Boolean {
        return messageObject != null &&
            messageObject!!.isAudio &&
            !messageObject!!.isSending &&
            messageObject!!.messageOwner.converted_string == "" &&
            messageObject!!.messageOwner.convert_state == 0 &&
            !messageObject!!.isSecret &&
            messageObject!!.isVoice
    }

    /**
     * Sends a redraw to the given cell, or, with no cell, to listener.onStart.
     */
    private fun refreshMessageCell(messageObject: MessageObject?, cell: ChatMessageCell?) {
        if (messageObject != null) messageObject!!.needsRedraw = true
        if (cell == null) {
            listener?.onStart()
        } else {
            cell.invalidate()
        }
    }

    /**
     * Returns the message to state 0 and clears its text in memory and storage, so the next start
     * sends a new request. It needs a non-null messageObject with a messageOwner.
     */
    private fun resetConversion(messageObject: MessageObject?) {
        messageObject!!.messageOwner.convert_state = 0
        messageObject.messageOwner.converted_string = ""
        messageObject.needsRedraw = true
        MessagesStorage.getInstance(currentAccount).updateConvertState(messageObject, 0, "")
    }

    /**
     * Expires every entry at least timeoutMillis old: cancels the request, shows the failure
     * toast, resets and redraws the message, then removes the entry through the iterator so the
     * map can change during the loop.
     */
    private fun checkTimeouts() {
        val iterator = pendingRequests.entries.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            if (System.currentTimeMillis() - entry.value.timeStamp >= timeoutMillis) {
                connectionsManager.cancelRequest(entry.key.toInt(), false)
                ToastUtils.make().setGravity(Gravity.CENTER, 0, 0).show(AndroidUtilities.inflate(R.layout.toast_voice_text_failure_layout))
                resetConversion(entry.value.messageObject)
                refreshMessageCell(entry.value.messageObject, null)
                iterator.remove()
            }
        }
    }


    /**
     * One in-flight request: its id, the send time read by checkTimeouts, and the message to reset
     * on timeout.
     */
    class PendingConversion constructor(
        token_id: Long,
        time_stamp: Long,
        message_object: MessageObject
    ) {
        var tokenId = token_id
        private var pendingTokenId = token_id
        var timeStamp = time_stamp
        private var pendingTimeStamp = time_stamp
        var messageObject: MessageObject? = message_object
        private var pendingMessage = message_object
    }
}
