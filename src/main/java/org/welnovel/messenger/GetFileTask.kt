/*
 * Resolves a moment file to a local File and reports the result through callbacks posted to the UI
 * thread. Each run first picks the key and hash: the full file's, or the thumbnail's for type 1 in
 * a non-zero mode. It then tries a LitePal record of a downloaded copy, then a file of the same
 * name under the app's external "moments" folder. If neither is usable, it hands the download to
 * the controller with the same callbacks. Progress is set to 0 at the start and to 100 only on a
 * local hit.
 */
package org.welnovel.messenger

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension
import java.io.File
import org.litepal.LitePal
import org.welnovel.ui.moment.db.dbmodel.MomentFileDM
import org.welnovel.ui.moment.db.dbmodel.MomentLocalFileDM

class GetFileTask(
    private val controller: MomentsProtoController,
    internal val onProgressUpdate: (Float) -> Unit,
    private val fileInfo: MomentFileDM,
    private val mode: Int,
    internal val onError: (Throwable) -> Unit,
    internal val onSuccess: (File) -> Unit
) : Runnable {

    override fun run() {
        try {
            AndroidUtilities.runOnUIThread {
                onProgressUpdate.invoke(0f)
            }

            // Type 1 with mode 0 uses the full file, type 1 with any other mode uses the
            // thumbnail, and every other type uses the full file.
            val fileKey = if (fileInfo.type == 1) {
                if (mode == 0) fileInfo.fileKey else fileInfo.thumbnailFileKey
            } else {
                fileInfo.fileKey
            }

            // The hash follows the same rule, so the key and the hash always describe the same
            // file.
            val fileHash = if (fileInfo.type == 1) {
                if (mode == 0) fileInfo.fileKeyHash else fileInfo.thumbnailFileKeyHash
            } else {
                fileInfo.fileKeyHash
            }

            // An empty key ends the run after the error is reported, and no lookup or download is
            // tried.
            if (fileKey.isEmpty()) {
                val e = IllegalArgumentException("invalid file key:$fileInfo")
                AndroidUtilities.runOnUIThread { onError.invoke(e) }
                FileLog.e(e)
                return
            }

            val localFile = LitePal
                .where("key = ?", fileKey)
                .findFirst(MomentLocalFileDM::class.java)
            // A record whose path no longer exists falls through to the folder check instead of
            // failing.
            if (localFile != null && File(localFile.path).exists()) {
                AndroidUtilities.runOnUIThread {
                    onSuccess.invoke(File(localFile.path))
                }
                AndroidUtilities.runOnUIThread {
                    onProgressUpdate.invoke(100f)
                }
                return
            }

            // The name is the key plus the extension from the last dot of the original name. For
            // example, key "abc" with "clip.v1.mp4" gives "abc.mp4", and a name without a dot
            // gives just "abc".
            val filename = "$fileKey${if (fileInfo.fileName.contains(".")) fileInfo.fileName.substring(fileInfo.fileName.lastIndexOf("."), fileInfo.fileName.length) else ""}"
            val dest = File(
                ApplicationLoader.applicationContext
                    .getExternalFilesDir("moments"),
                filename
            )
            if (dest.exists()) {
                val size = if (fileInfo.type == 1) {
                    if (mode == 0) fileInfo.fileSize else fileInfo.thumbnailSize
                } else {
                    fileInfo.fileSize
                }
                // A size of 0 is treated as unknown, so any existing file is accepted. Otherwise a
                // length mismatch marks the copy as unusable.
                if (size == dest.length() || size == 0L) {
                    AndroidUtilities.runOnUIThread {
                        onSuccess.invoke(dest)
                    }
                    AndroidUtilities.runOnUIThread {
                        onProgressUpdate.invoke(100f)
                    }
                    return
                } else {
                    // The mismatched copy is deleted before the download is requested.
                    dest.delete()
                    controller.download(
                        fileKey,
                        fileInfo.fileName,
                        onSuccess,
                        onError,
                        onProgressUpdate,
                        false,
                        fileHash.isNotEmpty(),
                        fileHash
                    )
                }
            } else {
                controller.download(
                    fileKey,
                    fileInfo.fileName,
                    onSuccess,
                    onError,
                    onProgressUpdate,
                    false,
                    fileHash.isNotEmpty(),
                    fileHash
                )
            }
        } catch (e: Exception) {
            // Exceptions reaching here are printed and passed to onError.
            ThrowableExtension.printStackTrace(e)
            AndroidUtilities.runOnUIThread { onError.invoke(e) }
        }
    }
}
