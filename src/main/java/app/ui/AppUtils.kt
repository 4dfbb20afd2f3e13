/*
 * Bundles small helpers used across the app into one object: zip extraction and creation, MD5 hex
 * digests, Bundle-to-bytes conversion, WebView cookie and storage clearing, clipboard access,
 * cache file placement, time formatting and system queries. The methods are independent of each
 * other. The only shared state is the Gson instance and the timestamp formatter. unzip and zip
 * stream data through 1 KB buffers: unzip reports progress through a callback, and zip recurses
 * through addToZip. Most helpers take a Context from the caller, while copyToClipboard gets the
 * application context from App.
 */
package app.ui

import android.app.ActivityManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Parcel
import android.webkit.CookieManager
import android.webkit.WebStorage
import android.widget.Toast
import com.google.gson.Gson
import com.web.browser.App
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.math.BigInteger
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import java.util.zip.ZipOutputStream

/**
 * 杂项
 */

object AppUtils {

    /**
     * A single Gson instance for callers to share instead of building their own.
     */
    val gson = Gson()

    /**
     * Extracts every entry of zipFile under targetDirectory, creates folders as needed and
     * restores each file's modification time when the archive records one. progress receives a
     * percentage of the archive's compressed length and the entry name, both during writing and
     * once after each file; directory entries never report. An entry that resolves outside
     * targetDirectory aborts the extraction with SecurityException, and files already written stay
     * in place.
     */
    @Throws(IOException::class)
    fun unzip(zipFile: File, targetDirectory: File, progress: (percent: Int, entryName: String) -> Unit) {
        val zipSize = zipFile.length()
        // Sum of the compressed sizes of files already fully extracted; this drives the
        // archive-level part of the percentage.
        var totalSizeEntry: Long = 0
        ZipInputStream(BufferedInputStream(FileInputStream(zipFile))).use { zis ->

            while (true) {
                val ze = zis.nextEntry ?: break
                val file = File(targetDirectory, ze.name)

                // 检查路径穿越漏洞
                val canonicalPath = file.canonicalPath  // 解析规范路径
                val canonicalDirPath = targetDirectory.canonicalPath
                // Canonical paths resolve .. segments and symlinks, so an entry named ../x lands
                // outside and is rejected. The separator suffix stops a sibling such as out2 from
                // passing as inside out, and the equality test admits an entry that names the
                // target itself.
                if (canonicalPath != canonicalDirPath && !canonicalPath.startsWith(canonicalDirPath + File.separator)) {
                    throw SecurityException("Zip Path Traversal attack!")
                }

                val dir: File
                if (ze.isDirectory) {
                    dir = file
                } else {
                    // A file entry may come before any entry for its folder, so its parent folder
                    // is created here.
                    dir = file.parentFile
                }
                if (!dir.isDirectory && !dir.mkdirs()) {
                    throw FileSystemException(dir, null, "Failed to ensure directory: " + dir.absolutePath)
                }

                if (ze.isDirectory) continue

                FileOutputStream(file).use { fout ->
                    var read: Int
                    var totalSize = 0
                    val buffer = ByteArray(1024)
                    while (zis.read(buffer).also { read = it } != -1) {
                        fout.write(buffer, 0, read)
                        // size is -1 when the entry header does not record it, and 0 for an empty
                        // file. The mid-file report is skipped in both cases to avoid dividing by
                        // zero or by a negative value, leaving only the report after the file.
                        if (ze.size > 0) {
                            totalSize += read
                            // Adds the finished entries' share to this entry's compressed size
                            // scaled by the fraction written, all in Long integer math. Example:
                            // zipSize 1000, 400 already done, this entry 200 compressed and 800
                            // uncompressed, 400 bytes written gives 40 + 200*400*100/(800*1000) =
                            // 40 + 10 = 50.
                            progress(
                                (100 * totalSizeEntry / zipSize + ze.compressedSize * totalSize * 100 / (ze.size * zipSize)).toInt(),
                                ze.name
                            )
                        }
                    }
                }
                totalSizeEntry += ze.compressedSize
                progress((100 * totalSizeEntry / zipSize).toInt(), ze.name)

                // Set after the output stream is closed so that later writes cannot change the
                // time again; -1 means the entry carries no time.
                val time = ze.time
                if (time > 0) {
                    file.setLastModified(time)
                }
            }
        }
    }

    /**
     * Writes src, either a single file or a whole tree, into the archive file. Entry names start
     * with src.name, so the archive holds one top-level item. Only file entries are written, so
     * empty folders do not appear in the archive.
     */
    @Throws(IOException::class)
    fun zip(src: File, file: File?) {
        val fos = FileOutputStream(file)
        val zos = ZipOutputStream(fos)
        try {
            addToZip(src, src.name, zos)
            // Writes the central directory, so a failure there is thrown too and not lost in close.
            zos.finish()
        } finally {
            // Close failures are swallowed so that an error from addToZip or finish is the one
            // that propagates. zos is closed before fos so it can flush into it.
            runCatching { zos.close() }
            runCatching { fos.close() }
        }
    }

    /**
     * Recursively adds file under the entry name path, joining levels with '/' whatever the
     * platform separator is. Hidden files and folders are skipped, together with everything
     * beneath them. If listFiles returns null, as for an unreadable folder, the call ends in
     * NullPointerException.
     */
    @Throws(IOException::class)
    private fun addToZip(file: File, path: String, zip: ZipOutputStream) {
        if (file.isHidden) return
        if (file.isDirectory) {
            for (f in file.listFiles()!!) {
                addToZip(f, path + "/" + f.name, zip)
            }
        } else {
            val entry: ZipEntry?
            val fis: InputStream = FileInputStream(file)
            try {
                entry = ZipEntry(path)
                zip.putNextEntry(entry)
                val buffer = ByteArray(1024)
                var len: Int
                while ((fis.read(buffer).also { len = it }) >= 0) {
                    zip.write(buffer, 0, len)
                }
            } finally {
                fis.close()
            }
        }
    }

    /**
     * Returns the MD5 of bytes as 32 lowercase hex characters, or null only when the platform has
     * no MD5. Signum 1 makes BigInteger treat the digest as unsigned, and %032x restores the
     * leading zeros that the number drops.
     */
    fun md5(bytes: ByteArray): String? {
        try {
            val digest = MessageDigest.getInstance("MD5")
            // 更新数据
            digest.update(bytes, 0, bytes.size)
            // 计算哈希值
            val messageDigest = digest.digest()
            // 转换为16进制字符串
            return String.format(Locale.US, "%032x", BigInteger(1, messageDigest))
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Serializes bundle into a raw Parcel image that bytesToBundle reads back. marshall returns
     * the data as a byte array, so the Parcel can be recycled before returning.
     */
    fun bundleToBytes(bundle: Bundle): ByteArray? {
        val p = Parcel.obtain()
        p.writeBundle(bundle)
        val bytes = p.marshall()
        p.recycle()
        return bytes
    }

    /**
     * Rebuilds a Bundle from bytes made by bundleToBytes, or returns null on any exception.
     */
    fun bytesToBundle(bytes: ByteArray): Bundle? {
        try {
            val p = Parcel.obtain()
            p.unmarshall(bytes, 0, bytes.size)
            // unmarshall leaves the read position at the end of the data, so it must be rewound
            // before readBundle can read anything.
            p.setDataPosition(0)
            // This class loader lets Parcelable values of the app's own classes be resolved while
            // reading.
            val bundle = p.readBundle(AppUtils::class.java.classLoader)
            p.recycle()
            return bundle
        } catch (ignored: Exception) {
            return null
        }
    }

    /**
     * Expires every cookie visible for url by rewriting each name with an empty value and an epoch
     * expiry, then flushes the change to storage. For "a=1; b=2" it makes two setCookie calls, one
     * for a and one for b. Web storage for url is deleted even when there are no cookies.
     */
    fun clearCookies(url: String?) {
        val cookieManager = CookieManager.getInstance()
        val oldCookie = cookieManager.getCookie(url)
        if (oldCookie != null) {
            val cookies = oldCookie.split(";".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            for (s in cookies) {
                val cookieParts = s.split("=".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                // Keeps only the trimmed text before the first '=', because getCookie separates
                // pairs with "; ".
                val cookieName = cookieParts[0].trim { it <= ' ' }
                cookieManager.setCookie(url, "$cookieName=; Expires=Thu, 01 Jan 1970 00:00:00 GMT")
            }
            cookieManager.flush()
        }
        WebStorage.getInstance().deleteOrigin(url)
    }

    /**
     * Uses the application context, so the copy works without an Activity.
     */
    fun copyToClipboard(text: CharSequence) {
        val applicationContext = App.getAppContext()
        val clipboard = applicationContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("_", text)
        clipboard.setPrimaryClip(clip)
    }

    // 缓存文件存放目录
    @Throws(Exception::class)
    fun getCacheFile(ctx: Context, fileName: String): File {
        // Returns a File for fileName in whichever cache folder has more free space; the file
        // itself is not created. External wins only when it has strictly more: external 2 GB
        // against internal 5 GB picks internal, and a tie also picks internal. Throws only when
        // both folders are unavailable.
        var cacheFilesDir = ctx.externalCacheDir
        val internalCacheDir = ctx.cacheDir

        if (cacheFilesDir == null && internalCacheDir == null) {
            throw Exception("No cache directory available")
        }

        // 找内存最大的目录, 内置, 还是SD
        if (cacheFilesDir == null) {
            cacheFilesDir = internalCacheDir!!
        } else if (internalCacheDir != null && cacheFilesDir.freeSpace <= internalCacheDir.freeSpace) {
            cacheFilesDir = internalCacheDir
        }

        return File(cacheFilesDir, fileName)
    }

    /**
     * Shared formatter that writes year, month, day, hour, minute and second with no separators,
     * in the default time zone.
     */
    private val timestampFormat = SimpleDateFormat("yyyyMMddHHmmss")

    fun formatTimestamp(timestamp: Long): String {
        val date = Date(timestamp)
        return timestampFormat.format(date)
    }

    @Suppress("SameParameterValue")
    fun formatDuration(durationMillis: Int): String {
        // Splits milliseconds into whole hours, minutes and seconds and drops the remainder. For
        // example, 3723000 gives "1:02:03" and 65000 gives "01:05". Hours are never padded and
        // appear only when nonzero.
        val hours = durationMillis / (1000 * 60 * 60)
        val minutes = (durationMillis % (1000 * 60 * 60) / (1000 * 60))
        val seconds = (durationMillis % (1000 * 60) / 1000)

        val sb = StringBuilder()

        if (hours > 0) {
            sb.append(hours).append(":")
        }

        if (minutes >= 0) {
            if (minutes > 9) {
                sb.append(minutes).append(":")
            } else {
                sb.append("0").append(minutes).append(":")
            }
        }

        if (seconds > 9) {
            sb.append(seconds)
        } else {
            sb.append("0").append(seconds)
        }

        return sb.toString()
    }

    /**
     * Returns the text of the first clip item only. It returns an empty string when context is
     * null, the clipboard is empty or that item has no text.
     */
    fun getClipboardText(context: Context?): String {
        val clipboardManager = context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager? ?: return ""

        var result = ""
        // 检查剪贴板是否有内容
        if (clipboardManager.hasPrimaryClip()) {
            val clipData = clipboardManager.primaryClip
            if (clipData != null && clipData.itemCount > 0) {
                // 获取第一个项目的文本内容
                val item = clipData.getItemAt(0)
                val clipText = item.text
                result = clipText?.toString() ?: ""
            }
        }

        return result
    }

    // 获取系统语言
    fun getSystemLanguage(): String {
        // 获取当前系统语言
        val locale = Locale.getDefault()
        return locale.language // 返回语言代码（如en, zh, fr等）
    }

    /**
     * Reads the importance of the calling process; a visible process counts as foreground as well.
     */
    fun isAppForeground(): Boolean {
        val runningAppProcessInfo = ActivityManager.RunningAppProcessInfo()
        ActivityManager.getMyMemoryState(runningAppProcessInfo)
        return runningAppProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                || runningAppProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE
    }

    /**
     * Returns true whenever the active network reports capabilities, which requires an active
     * network. It does not check that the network can reach the internet.
     */
    fun isNetworkAvailable(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkCapabilities = manager.getNetworkCapabilities(
            manager.activeNetwork
        )
        return networkCapabilities != null
    }

    /**
     * A time2 of -1 means no timestamp and always gives false; time1 gets no such check. Days are
     * compared by year and day of year in the default time zone, so 23:59 and 00:01 on the next
     * day count as different days.
     */
    fun isSameDayMillis(time1: Long, time2: Long): Boolean {
        if (time2 == -1L) {
            return false
        }

        val calendar1: Calendar = Calendar.getInstance()
        calendar1.setTimeInMillis(time1)

        val calendar2: Calendar = Calendar.getInstance()
        calendar2.setTimeInMillis(time2)

        return (calendar1.get(Calendar.DAY_OF_YEAR) == calendar2.get(Calendar.DAY_OF_YEAR) &&
                calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR))
    }

    /**
     * Returns a new snapshot of system-wide memory figures.
     */
    fun getMemoryInfo(ctx: Context): ActivityManager.MemoryInfo {
        val activityManager = ctx.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val memInfo = ActivityManager.MemoryInfo()
        activityManager.getMemoryInfo(memInfo)
        return memInfo
    }

    /**
     * Both toast helpers show the long duration; resId must name a string resource.
     */
    fun showToast(context: Context, resId: Int) {
        Toast.makeText(context, context.getString(resId), Toast.LENGTH_LONG).show()
    }

    fun showToastMessage(context: Context, msg: String) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show()
    }

}
