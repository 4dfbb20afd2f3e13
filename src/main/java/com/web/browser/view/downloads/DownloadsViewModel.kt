/*
 * Keeps the list of running download tasks and passes download events on to registered listeners.
 * It also deletes a download's file and its database record. Callers report events through the
 * notify methods, which forward them to every listener. removeTask fires onFinished once the last
 * task leaves the list. markDownloadComplete flags the matching task's item. Listeners are held in
 * a plain list, so each add needs a matching remove.
 */
package com.web.browser.view.downloads

import android.net.Uri
import android.os.Build

import com.web.browser.App
import com.web.browser.model.DownloadItem
import com.web.browser.service.downloads.DownloadTask
import com.web.browser.service.downloads.DownloadService
import com.web.browser.singleton.AppDatabase
import com.web.browser.utils.activemodel.ActiveModel
import com.web.browser.utils.observable.ObservableList

import app.ui.AppLog

import java.io.File

class DownloadsViewModel : ActiveModel() {
    val tasks = ObservableList<DownloadTask>()
    private val listeners = arrayListOf<DownloadListener>()

    fun addListener(listener: DownloadListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: DownloadListener) {
        listeners.remove(listener)
    }

    fun notifyStarted(task: DownloadTask) {
        listeners.forEach {
            it.onStart(task.download)
        }
    }

    fun notifyError(task: DownloadTask, errcode: Int, responseMessage: String) {
        listeners.forEach {
            it.onError(task.download, errcode, responseMessage)
        }
    }

    fun removeTask(task: DownloadTask) {
        tasks.remove(task)
        // onFinished fires whenever the list is empty after the removal, even if the task was not
        // in the list to begin with.
        if (tasks.isEmpty()) {
            listeners.forEach {
                it.onFinished()
            }
        }
    }

    fun markDownloadComplete(download: DownloadItem) {
        // Tasks are matched by id, not by object, and the loop stops at the first match, so at
        // most one task is flagged.
        tasks.forEach {
            if (it.download.id == download.id) {
                it.download.isCompleted = true
                return
            }
        }
    }

    suspend fun deleteDownload(download: DownloadItem) {
        // From Android 11 on, the path holds a MediaStore content URI
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val rows = App.context.contentResolver.delete(
                Uri.parse(download.path),
                null
            )
            // delete returns the number of rows removed; zero is only logged, and the database
            // record is still deleted below.
            if (rows < 1) {
                AppLog.log(DownloadService.TAG, "Failed to delete file from MediaStore")
            }
        } else {
            // Below Android 11 the path is a plain file path, and the result of File.delete is not
            // checked.
            File(download.path).delete()
        }
        AppDatabase.getInstance().downloadDao().delete(download)
    }

    interface DownloadListener {
        fun onStart(download: DownloadItem)
        fun onError(download: DownloadItem, errorCode: Int, responseMessage: String)
        fun onFinished()
    }
}
