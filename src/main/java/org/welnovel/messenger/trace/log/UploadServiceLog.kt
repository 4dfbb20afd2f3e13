/*
 * Starts log uploads through one shared LogUploader, each on the application scope with the work
 * on Dispatchers.IO. Calls return at once and report no result. Each method pairs one upload
 * routine with its own flag or number.
 */
package org.welnovel.messenger.trace.log

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.welnovel.messenger.ApplicationLoader
import org.welnovel.messenger.FileLog
import org.welnovel.messenger.LogUploader

class UploadServiceLog {

    /**
     * One instance is reused by all four upload methods.
     */
    private val uploader: LogUploader = LogUploader()

    fun uploadCrashLog(currentAccount: Int, logDir: String) {
        ApplicationLoader.applicationScope().launch {
            withContext(Dispatchers.IO) {
                uploader.uploadAccountLogs(currentAccount, logDir, LogUploader.FLAG_4)
            }
        }
    }

    fun uploadPingLog(logDir: String) {
        ApplicationLoader.applicationScope().launch {
            withContext(Dispatchers.IO) {
                uploader.uploadDefaultLogs(logDir, LogUploader.FLAG_1)
            }
        }
    }

    fun uploadSchemeLog() {
        ApplicationLoader.applicationScope().launch {
            withContext(Dispatchers.IO) {
                // getExternalFilesDir returns null when shared storage is unavailable, and then
                // the failure is only logged and nothing is uploaded.
                val dir = ApplicationLoader.getAppContext().getExternalFilesDir(null)
                if (dir == null) {
                    FileLog.log("UploadTag append file fail")
                } else {
                    uploader.zipAndUploadLogs(8, dir)
                }
            }
        }
    }

    fun uploadTraceRouteLog(logDir: String) {
        ApplicationLoader.applicationScope().launch {
            withContext(Dispatchers.IO) {
                uploader.uploadExternalLogs(logDir, LogUploader.FLAG_2)
            }
        }
    }


}
