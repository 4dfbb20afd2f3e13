package org.welnovel.messenger

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.zip.CRC32
import java.util.zip.CheckedOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * Every async job runs on the single "compressFile" queue, one at a time.
 */
class FileCompressor() {
    private val queue: DispatchThread = DispatchThread("compressFile")

    fun submit(runnable: Runnable) {
        queue.postNow(runnable)
    }

    /**
     * If path does not exist, delegate receives null, as for nothing to archive. Otherwise the
     * archiving runs as a second task on the same queue.
     */
    fun compressPathAsync(path: String, delegate: (File?)-> Unit): Runnable {
        val runnable: Runnable = Runnable {
            compressPath(path, delegate, this)
        }

        queue.postNow(runnable)

        return runnable
    }

    fun compressPathsAsync(tempPath: String, paths: ArrayList<File>, delegate: (File?) -> Unit): Runnable {
        val runnable = Runnable {
            zipPathsToTemp(paths, delegate, this, tempPath)
         }

        queue.postNow(runnable)

        return runnable
    }

    /**
     * Runs on the calling thread; an empty list returns null and writes nothing, and so does a
     * failed archive.
     */
    fun compressPathsToFile(tempPath: String, paths: ArrayList<File>): File? {
        if(paths.isEmpty()){
            return null
        }

        val temp: File = prepareTempFile(tempPath)

        return writeZipArchive(temp, paths).takeIf { it.exists() }
    }

    /**
     * Any existing file at tempPath is removed before the archive is written.
     */
    private fun prepareTempFile(tempPath: String): File {
        val temp: File = File(tempPath)
        if (temp.exists()) {
            temp.delete()
        }

        return temp
    }



    private fun addToZip(zipOutputStream: ZipOutputStream, file: File, path: String = file.name) {
        if (file.isDirectory) {

            val files: Array<out File> = file.listFiles()

            for (sub: File in files) {
                addToZip(zipOutputStream, sub, path + "/" + sub.name)
            }
        } else {
            addFileToZip(zipOutputStream, file, path)
        }
    }

    private fun addFileToZip(zipOutputStream: ZipOutputStream, file: File, path: String) {

        // Entries are named by their path from the folder given, so "logs/a/1.txt" and
        // "logs/b/1.txt" stay apart; a file given itself keeps its bare name.
        zipOutputStream.putNextEntry(ZipEntry(path))

        val fileInputStream = FileInputStream(file)

        val buffer: ByteArray = ByteArray(4* 1024)
        // count starts at 0, so the first write is empty. Each read is written on the next pass,
        // and the loop stops once read returns -1.
        var count: Int = 0
        do {
            try {
                zipOutputStream.write(buffer, 0, count)
                count = fileInputStream.read(buffer)
            }catch (e: Exception) {
                e.printStackTrace()
                fileInputStream.close()
                throw e
            }
        }while (count != -1)

        try {
            zipOutputStream.closeEntry()
        } catch (e: Exception) {
            FileLog.x(e)
        }

        try {
            fileInputStream.close()
        } catch (e: Exception) {
            FileLog.x(e)
        }
    }

    companion object {
        private fun compressPath(path: String, delegate: (File?) -> Unit, compressor: FileCompressor) {
            val targetFile: File = File(path)
            if (!targetFile.exists()) {
                delegate(null)
                return
            }
            // The archive is written next to the source as "<name>.zip"
            val dateNowStr = targetFile.name
            // For "/data/logs" this gives "/data/logs.zip".
            val tempPath: String = targetFile.parent + File.separator + "$dateNowStr.zip"

            compressor.compressPathsAsync(tempPath, arrayListOf(targetFile), delegate)

        }

        private fun zipPathsToTemp(paths: ArrayList<File>,
                                   delegate: (File?) -> Unit,
                                   compressor: FileCompressor,
                                   tempPath: String) {
            if (paths.isEmpty()) {
                delegate(null)
                return
            }

            val temp = compressor.prepareTempFile(tempPath)
            val result = compressor.writeZipArchive(temp, paths)
            delegate(result.takeIf { it.exists() })
        }
    }

    private fun writeZipArchive(temp: File, paths: ArrayList<File>): File {
        var zip: ZipOutputStream? = null
        try {
            zip = ZipOutputStream(CheckedOutputStream(FileOutputStream(temp), CRC32()))
            for (i in paths.indices) {
                val curFile = paths[i]
                // Missing paths are skipped without notice.
                if (!curFile.exists()) {
                    continue
                }
                addToZip(zip, curFile)
            }
            zip.flush()
        } catch (e: Exception) {
            FileLog.x(e)
            temp.delete()
        }

        if (zip != null) {
            try {
                zip.close()
            } catch (e: Exception) {
                FileLog.x(e)
                temp.delete()
            }
        }

        // temp is returned either way; if writing failed it has been deleted, so it does not exist.
        return temp
    }
}
