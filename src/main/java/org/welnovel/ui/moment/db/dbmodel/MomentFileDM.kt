/*
 * Stores one moment attachment's metadata as a LitePal row and finds its bytes on disk. Lookups
 * try, in order, the raw fileName path, then a MomentLocalFileDM row matched by key, then the
 * external "moments" directory, where files are named key plus the fileName extension.
 */
package org.welnovel.ui.moment.db.dbmodel

import org.litepal.LitePal
import org.litepal.crud.LitePalSupport
import org.welnovel.messenger.ApplicationLoader
import java.io.File

data class MomentFileDM(
		var region: String = "",
		var fileName: String = "",
		var fileSize: Long = 0,
		var fileKey: String = "",
		var fileKeyHash: String = "",
		var thumbnailFileKey: String = "",
		var thumbnailFileKeyHash: String = "",
		var mid: Long = 0,
		var uid: Int = 0,
		var index: Int = 0,
		var thumbnailSize: Long = 0,
		var type: Int = 0,
		var createTime: Long = 0,
		var thCreateTime: Long = 0,
		var height: Int = 0,
		var width: Int = 0,
		var videoDuration: String = "0",
		var wave: String = ""
) : LitePalSupport() {

	fun getDuration(onGetDuration: (String) -> Unit) {
		// Only type 2, the value isVideo checks, has a duration, and the callback runs at once
		// with the stored string.
		if (type != 2) {
			throw IllegalArgumentException("cannot get duration for non-video file")
		} else {
			onGetDuration(videoDuration)
		}
	}

	fun getFileIfExist(): File? {
		if (File(fileName).exists()) {
			return File(fileName)
		}
		// A MomentLocalFileDM row for fileKey counts only while its path still exists.
		var localFileDM = LitePal.where("key = ?", fileKey).findFirst(MomentLocalFileDM::class.java)
		if (localFileDM != null) {
			var localFile = File(localFileDM.path)
			if (localFile.exists()) {
				return localFile
			}
		}
		// If fileName has no dot, pos is -1 and substring throws, so the catch returns null;
		// fileKey "k1" with "a/b.jpg" gives moments/k1.jpg.
		try {
			var pos = fileName.lastIndexOf(".")
			var fileLocalPath: File? = File(ApplicationLoader.getContext().getExternalFilesDir("moments"), fileKey + fileName.substring(pos, fileName.length))
			if (fileLocalPath?.exists()!!)
				return fileLocalPath
		} catch (e: Exception) {
		}

		return null
	}

	fun getLocalFileName(): String? {
		var localFileDM = LitePal.where("key = ?", fileKey).findFirst(MomentLocalFileDM::class.java)
		if (localFileDM != null) {
			var localFile = File(localFileDM.path)
			if (localFile.exists()) {
				return localFileDM.path
			}
		}
		var pos = fileName.lastIndexOf(".")
		// The raw fileName is not tried here, and a name without a dot returns null before
		// substring runs.
		if (pos < 0) return null
		var fileLocalPath: File? = File(ApplicationLoader.getContext().getExternalFilesDir("moments"), fileKey + fileName.substring(pos, fileName.length))
		return if (fileLocalPath?.exists()!!)
			fileLocalPath.path
		else null
	}

	fun getThumbFile(): File? {
		// The row is matched on thumbnailFileKeyHash, but the fallback name uses thumbnailFileKey
		// with the main file's extension.
		var localFileDM = LitePal.where("key = ?", thumbnailFileKeyHash).findFirst(MomentLocalFileDM::class.java)
		if (localFileDM != null) {
			var localFile = File(localFileDM.path)
			if (localFile.exists()) {
				return localFile
			}
		}
		var pos = fileName.lastIndexOf(".")
		if (pos < 0) return null
		val fileLocalPath = File(ApplicationLoader.getContext().getExternalFilesDir("moments"), thumbnailFileKey + fileName.substring(pos, fileName.length))

		return if (fileLocalPath?.exists()!!)
			fileLocalPath
		else null
	}

	fun isAudio(): Boolean {
		return type == 3
	}

	fun isVideo(): Boolean {
		return type == 2
	}
}
