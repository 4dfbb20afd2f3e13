/*
 * Passes a received file to the OnGetFile listener with the album's fid and a flag that is true
 * unless fType equals 1.
 */
package org.welnovel.messenger

import srv.operating.Operating.AlbumInfo
import java.io.File

class AlbumFileSuccessCallback(
    private val onSuccess: MomentsProtoController.OnGetFile,
    private val albumInfo: AlbumInfo
) : (java.io.File) -> Unit {
    override fun invoke(file: File) {
        onSuccess.onGetFile(file, albumInfo.fid, albumInfo.fType != 1)
    }
}
