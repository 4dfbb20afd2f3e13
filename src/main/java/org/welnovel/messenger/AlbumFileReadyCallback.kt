/*
 * Passes a ready file to OnGetFile, tagged with the album entry's fid.
 */
package org.welnovel.messenger

import java.io.File
import srv.operating.Operating

internal class AlbumFileReadyCallback(val onSuccess: MomentsProtoController.OnGetFile, val albumInfo: Operating.AlbumInfo) :
    (File) -> Unit {
    override fun invoke(file: File) {
        // The flag is true for every fType other than 1.
        onSuccess.onGetFile(file, albumInfo.fid, albumInfo.fType != 1)
    }

}
