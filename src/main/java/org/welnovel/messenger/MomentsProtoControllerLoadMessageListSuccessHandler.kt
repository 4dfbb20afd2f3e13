/*
 * Delivers message-list results sorted newest first, with isPulled true if any entry is pulled,
 * and a cid.
 */
package org.welnovel.messenger

import io.reactivex.functions.Consumer
import srv.comment.Comment

internal class MomentsProtoControllerLoadMessageListSuccessHandler(private val owner:MomentsProtoControllerLoadMessageListRunnable)
    : Consumer<Comment.MsgRes> {

    override fun accept(it: Comment.MsgRes) {
        // The cid comes from the last entry of the unsorted server list, not the sorted one; an
        // empty list gives cid 0 and isPulled false.
        owner.onSuccess.invoke(it.msgInfoListList.sortedWith(MomentsProtoControllerLoadMessageListComparator<Comment.MsgInfo>()), it.msgInfoListList.any { it.isPull }, it.msgInfoListList.lastOrNull()?.cid
                ?: 0)
    }
}
