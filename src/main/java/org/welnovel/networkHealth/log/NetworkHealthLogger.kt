/*
 * Appends timestamped text lines to a log file in the app's external files directory and shares
 * that file through a chooser. Each logger instance fixes its file name once, so every open,
 * lookup and share on that instance targets the same file. writeLog opens an append stream on
 * first need and keeps it in a field until closeLogFile clears it. shareNetworkHealthLog closes
 * that stream before handing the file out. File work runs on the IO dispatcher, and only the
 * chooser launch switches to Main.
 */
package org.welnovel.networkHealth.log

import android.content.Context
import android.content.Intent
import android.icu.text.SimpleDateFormat
import androidx.core.content.FileProvider

import java.io.File
import java.io.FileOutputStream
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.welnovel.messenger.ApplicationLoader
import org.welnovel.messenger.FileLog
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.R

class NetworkHealthLogger {
    private var stream: FileOutputStream? = null
    /**
     * The name is computed on first access, not at construction, and has the form
     * network_health_log_yyyyMMdd_HHmmss.txt, so a first use at 14:05:09 gives a name ending
     * _140509.txt.
     */
    private val cachedFileName: String by lazy(::createLogFileName)

    suspend fun closeLogFile() = withContext(Dispatchers.IO) {
        try {
            stream?.close()
            // This is reached only if close succeeded, so a failing close leaves the old stream in
            // the field.
            stream = null
        } catch (e: Exception) {
            FileLog.v("close file fail: ${e.message}")
        }
    }
    
    private fun createLogFileName(): String {
        return "network_health_log_${SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())}.txt"
    }

    private fun getLogDirectory(): File? {
        val logDir = ApplicationLoader.getContext().getExternalFilesDir(LOG_DIR_NAME)
        if (logDir == null) {
            FileLog.v("get log directory fail: external files dir is null")
            return null
        }
        // The mkdirs result is not checked, so a failure only shows up when the file is opened.
        if (!logDir.exists()) logDir.mkdirs()
        return logDir
    }

    suspend fun getLogFilePath(): String? = withContext(Dispatchers.IO) {
        try {
            val logDir = getLogDirectory() ?: return@withContext null
            val logFile = File(logDir, cachedFileName)
            // The result is null until a write has opened the file, because only openLogFile
            // creates it.
            return@withContext if (logFile.exists()) logFile.absolutePath else null
        } catch (e: Exception) {
            FileLog.v("get file log path fail: ${e.message}")
            return@withContext null
        }
    }

    suspend fun openLogFile(): FileOutputStream? = withContext(Dispatchers.IO) {
        try {
            val logDir = getLogDirectory() ?: return@withContext null
            val logFile = File(logDir, cachedFileName)
            // Append mode keeps earlier lines when the file is reopened after closeLogFile.
            stream = FileOutputStream(logFile, true)
            return@withContext stream
        } catch (e: Exception) {
            FileLog.v("open file fail: ${e.message}")
            return@withContext null
        }
    }

    suspend fun shareNetworkHealthLog(context: Context) = withContext(Dispatchers.IO) {
        try {
            closeLogFile()
            val logFilePath = getLogFilePath() ?: return@withContext
            val logFile = File(logFilePath)
            if (!logFile.exists()) {
                FileLog.v("share network health log fail: file does not exist ($logFilePath)")
                return@withContext
            }

            // The authority must match a FileProvider declared as the package name plus
            // ".provider". A file outside its configured paths throws, and the outer catch logs
            // it.
            val logFileUri = FileProvider.getUriForFile(context, "${context.packageName}.provider", logFile)
            withContext(Dispatchers.Main) {
                val shareIntent = Intent(Intent.ACTION_SEND).apply {
                    type = "text/plain"
                    putExtra(Intent.EXTRA_STREAM, logFileUri)
                    // Without this grant, the receiving app could not open the content URI.
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    putExtra(Intent.EXTRA_SUBJECT, LocaleController.getString("NetworkHealthLogSubject",R.string.NetworkHealthLogSubject))
                }
                context.startActivity(
                    Intent.createChooser(
                        shareIntent, LocaleController.getString("NetworkHealthShareLogChooserTitle",R.string.NetworkHealthShareLogChooserTitle)
                    )
                )
            }
        } catch (e: Exception) {
            FileLog.v("share network health log fail: ${e.message}")
        }
    }

    suspend fun writeLog(content: String): Boolean = withContext(Dispatchers.IO) {
        try {
            // An open stream is reused. Otherwise one is opened, and false is returned when the
            // directory or the file is unavailable.
            val file = stream ?: openLogFile() ?: return@withContext false
            val line = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                .format(Date()) + ": " + content + System.lineSeparator()
            file.write(line.toByteArray())
            // Flushing each line keeps written content on disk even if the stream is never closed.
            file.flush()
            return@withContext true
        } catch (e: Exception) {
            FileLog.v("write log fail: ${e.message}")
            return@withContext false
        }
    }

    companion object {
        private const val LOG_DIR_NAME = "network_health_logs"
    }

}
