/*
 * Holds one moment reply as read-only values. The outer class carries the moment's own ids, text,
 * counters, flags and times. Nested classes hold the link summary, the game link, the place, the
 * comments and the files. Every parameter has a default, so callers name only the values they
 * have, and the rest fall back to 0, false, empty text, empty lists or new empty nested objects.
 */
package srv.schema.moment

/**
 * A moment as a moments server page answers it: the text, a link summary (momAbsInfo), a game
 * link, its comments and files.
 */
class MomentReply(
    val id: Long = 0,
    val uid: Int = 0,
    val type: Int = 0,
    val text: String = "",
    val momAbsInfo: MomAbsInfo = MomAbsInfo(),
    val commentCount: Int = 0,
    val state: String = "",
    val stateList: String = "",
    val sortTime: Long = 0,
    val coordinate: Coordinate = Coordinate(),
    val updateTime: Long = 0,
    val isTop: Boolean = false,
    val authLabel: String = "",
    val gameInfo: GameInfo = GameInfo(),
    val commentVersion: Long = 0,
    val commentList: List<BizComment> = emptyList(),
    val momentFileList: List<MomentFile> = emptyList()
) {
    /**
     * None of the nested classes is declared inner, so an instance keeps no reference to the
     * MomentReply that holds it.
     */
    class MomAbsInfo(val page: Page = Page(), val photo: Photo = Photo())

    class Page(val originURL: String = "", val title: String = "", val subtitle: String = "", val description: String = "")

    class Photo(val fKey: String = "", val fName: String = "")

    class GameInfo(val url: String = "", val title: String = "", val token: String = "")

    /**
     * lat and lng default to 0f, so a reply built without a coordinate reads the same as a place
     * at latitude 0, longitude 0.
     */
    class Coordinate(
        val name: String = "",
        val country: String = "",
        val city: String = "",
        val address: String = "",
        val lat: Float = 0f,
        val lng: Float = 0f
    )

    class BizComment(
        val content: String = "",
        val createTime: Long = 0,
        val uid: Int = 0,
        val replyUid: Int = 0,
        val commentType: Int = 0,
        val id: Long = 0,
        val mid: Long = 0,
        val status: Int = 0,
        val samples: String = "",
        val updateTime: Long = 0
    )

    class MomentFile(
        val id: Long = 0,
        val mid: Long = 0,
        val uid: Int = 0,
        val index: Int = 0,
        val region: String = "",
        val fileName: String = "",
        val fileSize: Long = 0,
        val fileKey: String = "",
        val fileKeyHash: String = "",
        val thumbnailKey: String = "",
        val thumbKeyHash: String = "",
        val thumbnailSize: Long = 0,
        val type: Int = 0,
        val createTime: Long = 0,
        val width: Int = 0,
        val height: Int = 0,
        val videoDuration: String = ""
    )
}
