package org.welnovel.messenger

import org.welnovel.ui.moment.db.dbmodel.AlbumInfo
import java.io.File

/**
 * Third argument is true for every fType except 1, including zero.
 */
class AlbumFileSuccessCallback(
    private val onSuccess: MomentsProtoController.AlbumFileListener,
    private val albumInfo: AlbumInfo
) : (java.io.File) -> Unit {
    override fun invoke(p1: File) {
        onSuccess.onFile(p1, albumInfo.fid, albumInfo.fType != 1)
    }
}
