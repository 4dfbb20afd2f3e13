package org.welnovel.messenger

import srv.comment.Comment

/**
 * Sorts the returned messages by creation (post) time, newest first, checks whether
 * any entry is flagged, and hands the sorted list, that flag and the cmid of
 * the first message of the unsorted reply (0 if there is none) to the caller.
 */
internal class MessageListSuccessHandler(
        private val onSuccess: (List<Comment.MsgInfo>, Boolean, Long) -> Unit) : Function1<Comment.MsgRes, Unit> {

    override fun invoke(n: Comment.MsgRes) {
        val sortedList = n.msgInfoListList.sortedWith(compareByDescending { it.postTime })
        // An empty list yields false.
        val hasBeenRead: Boolean = n.msgInfoListList.any { it.isPull }
        // The cmid comes from the unsorted reply, so it is the server's first entry, not
        // necessarily the newest.
        onSuccess.invoke(sortedList, hasBeenRead, n.msgInfoListList.firstOrNull()?.cmid ?: 0L)
    }
}
