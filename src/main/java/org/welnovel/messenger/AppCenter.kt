/*
 * Starts the App Center crash reporter and links it to the app's own logging and native crash
 * capture. After start, the user id is set and a listener attaches a zip of recent log files to
 * each crash report and writes the report's stack trace to the app log before sending. Breakpad is
 * pointed at the minidump directory once that directory resolves asynchronously.
 */
package org.welnovel.messenger

import android.app.Application
import com.microsoft.appcenter.AppCenter
import com.microsoft.appcenter.crashes.AbstractCrashesListener
import com.microsoft.appcenter.crashes.Crashes
import com.microsoft.appcenter.crashes.ingestion.models.ErrorAttachmentLog
import com.microsoft.appcenter.crashes.model.ErrorReport
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.util.Arrays
import java.util.Calendar
import org.welnovel.breakpad.Breakpad

// Zips the latest log files and wraps them as a crash report attachment
private fun getErrorAttachmentLog(): ErrorAttachmentLog? {
    // Declared outside try so the finally block can close the stream. If any step throws, bytes
    // stays null.
    var writepath: String? = null
    var inputRead: FileInputStream? = null
    var bytes: ByteArray? = null
    try {
        val attachFilePath = ApplicationLoader.applicationContext.getExternalFilesDir(null)
        val controller = CompressController()
        writepath = attachFilePath!!.absolutePath + File.separator + "logs.zip"
        // Passes the external files directory and a count of 5 to choose which log files are
        // zipped.
        val files = AndroidUtilities.getLastLogFiles(attachFilePath, 5)
        val zipFile = controller.zipFilesSync(writepath, files)
        inputRead = null
        var inputLen = 0
        if (zipFile != null) {
            inputRead = FileInputStream(zipFile)
            inputLen = inputRead.available()
            bytes = ByteArray(inputLen)
            inputRead.read(bytes)
        }
    } catch (ex: Exception) {
        ex.printStackTrace()
    } finally {
        try {
            inputRead?.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
    // Reached on success and on failure. The attachment is named log.zip, although the file on
    // disk is logs.zip.
    return ErrorAttachmentLog.attachmentWithBinary(bytes, "log.zip", "application/zip")
}

fun startAppCenter(application: Application) {
    AppCenter.setLogLevel(android.util.Log.ERROR)
    // The guard keeps a second call from starting the SDK, registering the listener or
    // initialising Breakpad again.
    if (!AppCenter.isConfigured()) {
        AppCenter.start(application, "<APP_CENTER_APP_SECRET>", Crashes::class.java)
        fixAppCenterUserId()
        Crashes.setListener(object : AbstractCrashesListener() {
            override fun getErrorAttachments(report: ErrorReport): Iterable<ErrorAttachmentLog>? {
                val attachment = getErrorAttachmentLog() ?: return null
                return Arrays.asList(attachment)
            }

            override fun onBeforeSending(report: ErrorReport?) {
                FileLog.e("Collected from AppCenter :\r\n" + report?.stackTrace)
            }
        })
        // Breakpad is initialised only if the future yields a non-null directory.
        Crashes.getMinidumpDirectory().thenAccept {
            if (it != null)
                Breakpad.init(it)
        }
    }
}


fun fixAppCenterUserId() {
    // A non-zero client user id becomes the App Center user id. Zero falls back to a local
    // timestamp.
    if (UserConfig.getCurrentClientUserId() != 0) {
        AppCenter.setUserId("${UserConfig.getCurrentClientUserId()}")
    } else {
        val calendar = Calendar.getInstance()
        // Fields are not zero-padded and Calendar.MONTH counts from 0, so the fifth of March at
        // 09:07:03 gives Y-2-5 9:7:3.
        AppCenter.setUserId("${calendar.get(Calendar.YEAR)}-${calendar.get(Calendar.MONTH)}-${calendar.get(Calendar.DAY_OF_MONTH)} ${calendar.get(Calendar.HOUR_OF_DAY)}:${calendar.get(Calendar.MINUTE)}:${calendar.get(Calendar.SECOND)}")
    }
}
