package org.welnovel.messenger

import org.welnovel.ui.moment.db.dbmodel.AlbumInfo
import java.io.File

class AlbumFileUploadCallback(
    private val onSuccess: MomentsProtoController.AlbumFileListener,
    private val albumInfo: AlbumInfo
) : (java.io.File) -> Unit {
    override fun invoke(p1: File) {
        // The flag argument is true whenever fType differs from 1.
        onSuccess.onFile(p1, albumInfo.fid, albumInfo.fType != 1)
    }
}
