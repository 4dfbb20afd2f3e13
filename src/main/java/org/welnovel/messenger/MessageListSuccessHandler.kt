package org.welnovel.messenger

import srv.comment.model.CommentMsgInfo
import srv.comment.model.CommentMsgInfoList

/**
 * Sorts the returned messages by creation time, newest first, checks whether
 * any entry is flagged, and hands the sorted list, that flag and the seqId of
 * the first message of the unsorted reply (0 if there is none) to the caller.
 */
internal class MessageListSuccessHandler(
        private val onSuccess: (List<CommentMsgInfo>, Boolean, Long) -> Unit) : Function1<CommentMsgInfoList, Unit> {

    override fun invoke(n: CommentMsgInfoList) {
        val sortedList = n.msgInfoListList.sortedWith(compareByDescending { it.createTime })
        // An empty list yields false.
        val hasBeenRead: Boolean = n.msgInfoListList.any { it.isFlagged }
        // The seqId comes from the unsorted reply, so it is the server's first entry, not
        // necessarily the newest.
        onSuccess.invoke(sortedList, hasBeenRead, n.msgInfoListList.firstOrNull()?.seqId ?: 0L)
    }
}
