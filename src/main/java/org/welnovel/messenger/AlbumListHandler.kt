/*
 * Replaces the user's stored albums with those in the response, saving each one, then hands the
 * new list to the listener.
 */
package org.welnovel.messenger

import org.litepal.LitePal
import org.welnovel.ui.moment.db.dbmodel.AlbumInfo
import srv.operating.OperatingProto

/**
 * 相册请求处理: 成功后保存相册列表.
 */
class AlbumListHandler(
    private val uid: Int,
    private val onSuccess: AlbumImagesListener
) : Function1<OperatingProto.AlbumListResponse, Unit> {

    override fun invoke(it: OperatingProto.AlbumListResponse) {
        saveAlbums(it)
    }

    private fun saveAlbums(t: OperatingProto.AlbumListResponse) {
        val albums = ArrayList<AlbumInfo>()

        //delete all first 删除旧相册数据
        LitePal.deleteAll(AlbumInfo::class.java, "userId = ?", uid.toString())

        // An empty response leaves the user with no stored albums, and the listener gets an empty
        // list.
        for (info in t.listList) {
            val album = AlbumInfo(uid, info.fid, info.name, info.count())
            album.save()

            albums.add(album)
        }
        onSuccess.onLoaded(albums)
    }
}
