/*
 * Shares message attachments and files with other apps through FileProvider URIs and the system
 * chooser. For messages it gathers the files, then on one queue thread copies those that need
 * their document name into a temp folder and builds the send intent from the result. The same
 * ArrayList goes to the copy step and to the sharing callback, so the copies replace the originals
 * in what is shared. Each getTempDir call wipes and recreates the folder, which removes the
 * previous share's copies.
 */
package org.welnovel.messenger

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.util.SparseArray
import androidx.core.content.FileProvider
import com.google.common.io.Files
import java.io.File
import org.welnovel.ui.components.ActionCallback

object ShareController {

    /**
     * Holds externalCacheDir/shareTemp, or null when the folder could not be made.
     */
    private var tempDirPath: String? = null

    private val queue = DispatchThread("ShareControllerQueue")

    private fun shareMultiple(paths: ArrayList<File>, type: String?, parentActivity: Activity, callback: ActionCallback?) {
        val uris = ArrayList<Uri>()
        for (f in paths) {
            val uri = getUriForFile(f)
            if (uri != null) {
                uris.add(uri)
            }
        }
        val shareIntent = Intent(Intent.ACTION_SEND_MULTIPLE)
        shareIntent.type = "$type/*"
        shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
        shareIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        parentActivity.startActivityForResult(Intent.createChooser(shareIntent, LocaleController.getString("ShareFile", R.string.ShareFile)), 500)
        callback?.onResult()
    }

    /**
     * Builds the path tempDir/name and numbers it on collision, so a.pdf becomes a0.pdf, a1.pdf
     * and so on. A dot only counts after the last separator, so '.bashrc' becomes '.bashrc0'.
     * Collisions come from duplicate names within one batch, because the folder is emptied first.
     */
    private fun uniqueFile(src: File, name: String): File {
        val path = StringBuilder().append(tempDirPath).append(File.separator).append(name).toString()
        val file = File(path)
        // 文件不存在时直接使用该路径
        if (!file.exists()) {
            return file
        }
        // 文件已存在，在同文件夹下使用编号重命名文件
        val edIndx = path.lastIndexOf(".")
        val sIndx = path.lastIndexOf(File.separator) + 1
        var ext = ""
        val fName = if (edIndx > sIndx) {
            ext = path.substring(edIndx + 1)
            path.substring(0, edIndx)
        } else path
        var newPath = src
        var idx = 0
        while (idx != Int.MAX_VALUE) {
            newPath = File(fName + (idx++) + (if (TextUtils.isEmpty(ext)) "" else ".") + ext)
            if (!newPath.exists()) {
                break
            }
        }
        // When every number is taken, the plain name is deleted and reused.
        if (idx == Int.MAX_VALUE) {
            try {
                file.delete()
                return file
            } catch (e: Exception) {
                FileLog.v("Delete failed when renaming file")
            }
        }
        return newPath
    }

    /**
     * A message's attachPath wins when that file exists; otherwise the loader's file is used and
     * marked for renaming. Messages without an existing file are dropped, so name keys are
     * positions in the returned list, not in docs.
     */
    private fun collectAttachments(docs: List<MessageObject>): Triple<ArrayList<File>, SparseArray<String>, String?> {
        val atts = ArrayList<File>()
        val nameMap = SparseArray<String>()
        var type: String? = null
        for (idx in docs.indices) {
            val msg = docs[idx]
            var needRename = false
            var file: File? = if (!TextUtils.isEmpty(msg.messageOwner.attachPath)) File(msg.messageOwner.attachPath) else null
            if (file == null || !file.exists()) {
                file = FileLoader.getMessageFile(msg.messageOwner)
                needRename = true
            }
            if (file != null && file.exists()) {
                atts.add(file)
                val mime = msg.mimeType
                // 'image/png' plus 'image/jpeg' keeps 'image', and adding 'video/mp4' makes '*',
                // which then sticks. Types with no '/' or a leading '/' are skipped; if none is
                // usable, the type stays null.
                if ("*" != type && mime != null) {
                    val seg = mime.indexOf("/")
                    if (seg > 0) {
                        val newType = mime.substring(0, seg)
                        if (type == null) {
                            type = newType
                        } else if(type != newType ){
                            type = "*"
                        }
                    }
                }
                // 不是来自attachPath的文件，按原文件名重命名
                if (needRename) {
                    val fileName = FileLoader.getDocumentFileName(msg.document)
                    if (!TextUtils.isEmpty(fileName)) {
                        nameMap.put(atts.size - 1, fileName)
                    }
                }
            }
        }
        return Triple(atts, nameMap, type)
    }

    /**
     * The name map comes back empty; shareMessage fills it.
     */
    private fun resolveMessageFile(doc: MessageObject): Triple<String, File?, SparseArray<String>> {
        val mimeType = if (TextUtils.isEmpty(doc.mimeType)) "*/*" else doc.mimeType
        var file: File? = if (!TextUtils.isEmpty(doc.messageOwner.attachPath)) File(doc.messageOwner.attachPath) else null
        // 当file = null或文件名称重复时使用
        val nameMap = SparseArray<String>()
        if (file == null || !file.exists()) {
            file = FileLoader.getMessageFile(doc.messageOwner)
        }
        return Triple(mimeType, file, nameMap)
    }

    /**
     * Deletes and recreates shareTemp on every call. It returns null when there is no external
     * cache dir or when creation fails.
     */
    @Synchronized
    private fun getTempDir(): String? {
        if (TextUtils.isEmpty(tempDirPath)) {
            val dir = ApplicationLoader.getContext().externalCacheDir ?: return null
            tempDirPath = dir.absolutePath + File.separator + "shareTemp"
        }
        val temp = File(tempDirPath!!)
        if (temp.exists()) {
            temp.deleteRecursively()
        }
        try {
            if (!temp.exists()) {
                temp.mkdirs()
            }
        } catch (e: Exception) {
            FileLog.v(e.message)
        }
        if (!temp.exists()) {
            tempDirPath = null
        }
        return tempDirPath
    }

    private fun runOnQueue(files: ArrayList<File>, namesMap: SparseArray<String>, callback: ActionCallback?) {
        // callback then runs on the queue thread as well.
        queue.postNow(Runnable { renameAndShare(namesMap, files, callback) })
    }

    /**
     * Copies each mapped file to a unique temp path and stores the copy at the same index. Bad
     * keys are skipped, a failed copy keeps the original, and with no temp folder nothing is
     * copied; callback always runs.
     */
    private fun renameAndShare(namesMap: SparseArray<String>, files: ArrayList<File>, callback: ActionCallback?) {
        if (!TextUtils.isEmpty(getTempDir())) {
            for (idx in 0 until namesMap.size()) {
                val key = namesMap.keyAt(idx)
                val name = namesMap.valueAt(idx)
                if (key < 0 || key >= files.size) continue
                try {
                    val src = files[key]
                    val dest = uniqueFile(src, name)
                    Files.copy(src, dest)
                    files[key] = dest
                } catch (e: Exception) {
                    e.printStackTrace()
                    FileLog.o("rename file error")
                }

            }
        }
        callback?.onResult()
    }

    /**
     * The authority must match a FileProvider the app declares, and FileProvider throws for files
     * outside its configured paths.
     */
    private fun getUriForFile(f: File): Uri? {
        return FileProvider.getUriForFile(ApplicationLoader.getContext(), "org.welnovel.messenger.provider", f)
    }

    /**
     * getTempDir has just emptied and recreated the folder, so this removes an empty folder.
     */
    fun clearTempDir() {
        val dir = getTempDir()
        if (!TextUtils.isEmpty(dir)) {
            File(dir!!).delete()
        }
    }

    fun shareList(activity: Activity?, messageObjects: List<MessageObject>?, callback: ActionCallback?) {
        if (activity == null || messageObjects == null) return
        // A single message goes through shareMessage, which renames it even when it came from
        // attachPath.
        if (messageObjects.size == 1) {
            shareMessage(activity, messageObjects.get(0), callback)
            return
        }
        val (files, namesMap, tType) = collectAttachments(messageObjects)
        if (files.size <= 0) {
            AndroidUtilities.showToast(LocaleController.getString("SharedFileNotExist", R.string.SharedFileNotExist))
            callback?.onResult()
            return
        }
        runOnQueue(files, namesMap, ActionCallback {
            shareMultiple(files, tType, activity, callback)
        })
    }

    fun shareMessage(activity: Activity?, messageObject: MessageObject?, callback: ActionCallback?) {
        if (activity == null || messageObject == null) return
        val (mimeType, path, nameMap) = resolveMessageFile(messageObject)
        if (path != null && path.exists()) {
            // Key 0 names the only file, so it is always copied before sharing.
            nameMap.put(0, FileLoader.getDocumentFileName(messageObject.document))
            val files = arrayListOf<File>(path)
            runOnQueue(files, nameMap, ActionCallback {
                // Without a URI, neither the chooser nor callback runs.
                val uri = getUriForFile(files[0]) ?: return@ActionCallback
                val shareIntent = Intent(Intent.ACTION_SEND)
                shareIntent.type = mimeType
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
                shareIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                activity.startActivityForResult(Intent.createChooser(shareIntent, LocaleController.getString("ShareFile", R.string.ShareFile)), 500)
                callback?.onResult()
            })
        } else {
            callback?.onResult()
        }
    }

    /**
     * Sends the file as it is, with no copy and no chooser.
     */
    fun shareFile(ctx: Activity, file: File) {
        val photoUri = FileProvider.getUriForFile(ctx, "org.welnovel.messenger.provider", file)
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.putExtra(Intent.EXTRA_STREAM, photoUri)
        intent.type = "*/*"
        ctx.startActivity(intent)
    }

    fun shareImage(ctx: Context, file: File) {
        val photoUri = FileProvider.getUriForFile(ctx, "org.welnovel.messenger.provider", file)
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.putExtra(Intent.EXTRA_STREAM, photoUri)
        intent.type = "image/*"
        ctx.startActivity(intent)
    }
}
