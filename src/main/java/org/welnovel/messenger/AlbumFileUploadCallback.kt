/*
 * Hands a file to the OnGetFile listener with the album's fid and a flag set from fType.
 */
package org.welnovel.messenger

import srv.operating.Operating.AlbumInfo
import java.io.File

class AlbumFileUploadCallback(
    private val onSuccess: MomentsProtoController.OnGetFile,
    private val albumInfo: AlbumInfo
) : (java.io.File) -> Unit {
    override fun invoke(file: File) {
        // Example: fType 1 gives false, while fType 0 or 2 gives true.
        onSuccess.onGetFile(file, albumInfo.fid, albumInfo.fType != 1)
    }
}
