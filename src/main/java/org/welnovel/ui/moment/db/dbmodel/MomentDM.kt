package org.welnovel.ui.moment.db.dbmodel

import org.litepal.crud.LitePalSupport
import org.welnovel.messenger.UserConfig
import org.welnovel.messenger.ad.AdDetailInfo

/**
 * A moment of the feed or an album. textTp is 0 for text, 3 video, 4 images, 5 audio. A moment
 * written here before it reached the server has isPublish false and a taskId; mid is the server's
 * id once published. state and stateList are the visibility and the users it names.
 */
data class MomentDM(
        var uid: Long = 0,
        var mid: Long = 0,
        var text: String = "",
        var textTp: Int = 0,
        var state: String = "",
        var stateList: String = "",
        var postTime: Long = 0,
        var coordinate: CoordinateDM = CoordinateDM(),
        var xyzMid: Long = 0,
        var isPull: Boolean = false,
        var authLabel: String = "",
        var isSystem: Boolean = false,
        var hasRead: Boolean = false,
        var cid: Long = 0,
        var comments: MutableList<CommentDM> = ArrayList(),
        var files: MutableList<MomentFileDM> = ArrayList()
) : LitePalSupport() {

    var taskId: String = ""
    var clientTime: Long = 0
    var isPublish: Boolean = true
    var isSending: Boolean = false
    var flags: Int = 0
    var url: String = ""
    var urlContent: String = ""
    var urlFileKey: String = ""
    var urlFileName: String = ""
    var commentCount: Int = 0
    var updateTime: Long = 0
    var isTop: Boolean = false
    var gameUrl: String = ""
    var gameContent: String = ""
    var gameIcon: String = ""
    var isAlbum: Boolean = false
    var commentVersion: Long = 0

    /** Ads shown in the feed as a moment; they are not stored. */
    @Transient
    var adDetailInfo: AdDetailInfo? = null
    @Transient
    var adCycleDetailInfo: List<AdDetailInfo>? = null

    /** A moment with a link: its page url, summary and picture. */
    constructor(uid: Long, mid: Long, textTp: Int, text: String, url: String, urlContent: String, urlFileKey: String,
                urlFileName: String, commentCount: Int, state: String, stateList: String, postTime: Long,
                coordinate: CoordinateDM, updateTime: Long, isTop: Boolean, authLabel: String, isSystem: Boolean,
                hasRead: Boolean, cid: Long, comments: MutableList<CommentDM>, files: MutableList<MomentFileDM>)
            : this(uid, mid, text, textTp, state, stateList, postTime, coordinate, 0L, false, authLabel, isSystem, hasRead, cid, comments, files) {
        this.url = url
        this.urlContent = urlContent
        this.urlFileKey = urlFileKey
        this.urlFileName = urlFileName
        this.commentCount = commentCount
        this.updateTime = updateTime
        this.isTop = isTop
    }

    /** The row id. */
    val id: Long
        get() = getBaseObjId()

    fun isAd(): Boolean = !adCycleDetailInfo.isNullOrEmpty()

    val textComments: List<CommentDM>
        get() = comments.filter { it.commentType == 1 }

    fun upvoteList(): List<CommentDM> = comments.filter { it.commentType == 2 && it.operation == 1 }

    fun downvoteList(): List<CommentDM> = comments.filter { it.commentType == 2 && it.operation == 2 }

    val upvoteCount: Int
        get() = upvoteList().size

    val downvoteCount: Int
        get() = downvoteList().size

    /** Whether the current user likes this moment. */
    fun isUpvote(): Boolean = upvoteList().any { it.uid == UserConfig.getClientUserId() }

    fun isDownvote(): Boolean = downvoteList().any { it.uid == UserConfig.getClientUserId() }
}
