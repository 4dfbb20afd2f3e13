package org.welnovel.messenger

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.zip.CRC32
import java.util.zip.CheckedOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

class CompressController {

    /**
     * Every async job from this controller runs on this one queue.
     */
    private val compressQueue = DispatchQueue("compressFile")

    private fun writeFileToStream(outputStream: ZipOutputStream?, file: File, path: String) {
        val data = ByteArray(4 * 1024)
        // Entries are named by their path from the folder given, so files of the same name in two
        // subfolders stay apart; a file given itself keeps its bare name.
        outputStream?.putNextEntry(ZipEntry(path))
        val fis = FileInputStream(file)
        var n = 0
        // The first pass writes zero bytes because n starts at 0. A read or write error closes the
        // file and fails the archive.
        while (n != -1) {
            try {
                outputStream?.write(data, 0, n)
                n = fis.read(data)
            } catch (e: Exception) {
                fis.close()
                throw e
            }

        }
        try {
            outputStream?.closeEntry()
        } catch (e: Exception) {
            FileLog.e(e)
        }

        try {
            fis.close()
        } catch (e: Exception) {
            FileLog.e(e)
        }
    }

    private fun processFile(outputStream: ZipOutputStream, file: File, path: String = file.name) {
        if (file.isDirectory) {

            file.listFiles().forEach { processFile(outputStream, it, path + "/" + it.name) }
        } else {
            writeFileToStream(outputStream, file, path)
        }
    }


    private fun zipFiles(temp: File, paths: ArrayList<File>): File {
        var zos: ZipOutputStream? = null
        var failed = false
        try {
            val fileOutputStream = CheckedOutputStream(FileOutputStream(temp), CRC32())
            zos = ZipOutputStream(fileOutputStream)
            paths.forEach {
                if (it.exists()) {
                    processFile(zos, it)
                }
            }
            zos.flush()
        } catch (e: Exception) {
            FileLog.e(e)
            failed = true
        }
        // Closing runs even after a failure; a failed archive is then deleted.
        if (zos != null) {
            try {
                zos.close()
            } catch (e: Exception) {
                FileLog.e(e)
                failed = true
            }

        }
        if (failed) {
            temp.delete()
        }
        return temp
    }

    private fun checkTempFile(tempPath: String): File {
        val temp = File(tempPath)
        if (temp.exists()) {
            temp.delete()
        }
        return temp
    }


    fun zipFiles(tempPath: String, paths: ArrayList<File>, delegate: (File?) -> Unit): Runnable {
        val runnable = Runnable {
            // An empty list reports null and creates no file.
            if (paths.isEmpty()) {
                delegate(null)
            } else {
                val temp = checkTempFile(tempPath)
                zipFiles(temp, paths)
                delegate(if (temp.exists()) temp else null)
            }
        }
        compressQueue.postRunnable(runnable)
        return runnable
    }

    /**
     * Runs on the caller's thread. Returns null for an empty list or a failed archive, otherwise the archive at
     * tempPath.
     */
    fun zipFilesSync(tempPath: String, paths: ArrayList<File>) = if (paths.isEmpty()) {
        null
    } else {
        val temp = checkTempFile(tempPath)
        zipFiles(temp, paths).takeIf { it.exists() }
    }


    fun zipFile(path: String, delegate: (File?) -> Unit): Runnable {
        val runnable = Runnable {
            val file = File(path)
            // A missing source gives null, as nothing to archive does.
            if (!file.exists()) {
                delegate(null)
                return@Runnable
            }
            // The archive sits next to the source: /a/b.txt becomes /a/b.txt.zip.
            val dest = file.parent + File.separator + file.name + ".zip"
            // This queues a second job, so the returned runnable cancels only this outer step.
            zipFiles(dest, arrayListOf(file), delegate)
        }
        compressQueue.postRunnable(runnable)
        return runnable
    }

    fun cancel(runnable: Runnable) {
        compressQueue.cancelRunnable(runnable)
    }
}
