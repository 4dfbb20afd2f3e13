package org.welnovel.messenger

import srv.operating.Operating.AlbumInfo
import java.io.File

class AlbumFileUploadCallback(
    private val onSuccess: MomentsProtoController.OnGetFile,
    private val albumInfo: AlbumInfo
) : (java.io.File) -> Unit {
    override fun invoke(p1: File) {
        // The flag argument is true whenever fType differs from 1.
        onSuccess.onGetFile(p1, albumInfo.fid, albumInfo.fType != 1)
    }
}
