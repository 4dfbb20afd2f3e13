/*
 * Orders comment messages newest first by postTime; both arguments must be Comment.MsgInfo or the
 * casts throw.
 */
package org.welnovel.messenger

import srv.comment.Comment

class MomentsProtoControllerLoadMessageListComparator<T> : Comparator<T> {
    override fun compare(left: T, right: T): Int {
        return compareValues((right as Comment.MsgInfo).postTime, (left as Comment.MsgInfo).postTime)
    }
}
