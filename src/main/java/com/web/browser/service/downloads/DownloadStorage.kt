/*
 * Manages where a download's bytes are written and how that output is closed out.
 * createOutputStream must be called before writing: from Android 11 on it inserts a pending
 * MediaStore Downloads entry and saves its content URI into task.path and the database, while
 * older versions write a plain file at task.path. finalizeFile then runs after the transfer: it
 * deletes the output of a cancelled download or clears the pending flag so the file becomes
 * visible.
 */
package com.web.browser.service.downloads

import android.content.ContentValues
import android.net.Uri
import android.os.Build
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import com.web.browser.App
import com.web.browser.model.DownloadItem
import com.web.browser.singleton.AppDatabase
import app.ui.AppLog
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.OutputStream

const val DEFAULT_RETRIES = 5

internal fun finalizeFile(task: DownloadItem) {
  val info = task.path
  // An empty path means no output was ever opened, so there is nothing to delete or publish.
  if (info.isEmpty()) return

  val resolver = App.getContext().contentResolver

  if (task.isCancelled) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
      // Here info is the content URI saved by createOutputStream, and a delete that matches no
      // rows is only logged.
      val rows = resolver.delete(Uri.parse(info), null)
      if (rows < 1) {
        AppLog.w(
          HttpDownloadTask.TAG,
          "Download cancelled but content not deleted??",
        )
      }
    } else {
      File(info).delete()
    }
  } else {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
      val values = ContentValues().apply {
        // Clearing IS_PENDING makes the finished entry visible to other apps.
        put(MediaStore.MediaColumns.IS_PENDING, 0)
      }
      resolver.update(Uri.parse(info), values, null, null)
    }
  }
}

@Throws(FileNotFoundException::class)
internal fun createOutputStream(task: DownloadItem): OutputStream {
  val resolver = App.getContext().contentResolver
  return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
    val contentUri = MediaStore.Downloads.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
    val values = ContentValues().apply {
      if (task.fileName.isNotEmpty()) {
        put(MediaStore.Downloads.DISPLAY_NAME, task.fileName)
      }
      put(MediaStore.Downloads.DOWNLOAD_URI, task.url)
      put(MediaStore.Downloads.REFERER_URI, task.referer)
      // The entry stays pending, hidden from other apps, until finalizeFile clears the flag.
      put(MediaStore.Downloads.IS_PENDING, 1)
    }

    val uri = resolver.insert(contentUri, values)
      ?: throw IllegalStateException("Can not create file")
    val fd = resolver.openFileDescriptor(uri, "w", null)
    // The path is replaced with the content URI and saved to the database so that finalizeFile and
    // the share action can find the entry.
    task.path = uri.toString()

    AppDatabase.getInstance().downloadDao().update(task)
    ParcelFileDescriptor.AutoCloseOutputStream(fd)
  } else {
    // Before Android 11 task.path is the file path that startDownload already made unique.
    FileOutputStream(task.path)
  }
}
