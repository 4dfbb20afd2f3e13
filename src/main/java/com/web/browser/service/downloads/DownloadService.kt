/*
 * Runs file downloads on a thread pool as a foreground service, shows one combined progress
 * notification, and can then install or share the finished file. startDownload, reached through
 * DownloadBinder, picks a free file name on devices older than Android 11, wraps the item in one
 * of three task kinds, records it in model.tasks and runs it on the executor. The tasks report
 * back through listener, which posts model and notification work to the main thread. model.tasks
 * is the shared list of running downloads, and the service stops itself once it is empty. onCreate
 * must run before startDownload because model and notificationManager are lateinit.
 */
package com.web.browser.service.downloads

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Binder
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.provider.Settings
import android.text.format.Formatter
import android.webkit.MimeTypeMap
import android.widget.Toast
import androidx.core.app.NotificationCompat
import androidx.core.content.FileProvider
import com.web.browser.App
import com.web.browser.R
import com.web.browser.model.DownloadItem
import com.web.browser.singleton.AppDatabase
import com.web.browser.utils.activemodel.ActiveModelHelper
import com.web.browser.view.downloads.DownloadsViewModel
import app.ui.AppLog
import java.io.File
import java.util.Date
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class DownloadService : Service() {

  /**
   * A cached pool creates threads on demand, so each concurrent download gets its own thread
   * instead of waiting in a queue.
   */
  private val executor: ExecutorService = Executors.newCachedThreadPool()
  private val mainHandler = Handler(Looper.getMainLooper())
  private val binder = DownloadBinder()
  private lateinit var model: DownloadsViewModel
  private lateinit var notificationManager: NotificationManager
  /**
   * Created lazily in buildNotification and reused, so later progress updates only change the
   * content of the same builder.
   */
  private var notification: NotificationCompat.Builder? = null

  /**
   * One listener is shared by every task, and each callback writes task.item to the database
   * before posting model work to the main thread.
   */
  var listener = object : DownloadTask.DownloadListener {
    val intervalMs: Int = 100

    // Shared by all tasks, so the throttle is global: with several downloads running, at most one
    // update passes per interval across all of them.
    private var lastUpdateTime: Long = System.currentTimeMillis()

    override fun onStart(task: DownloadTask) {
      AppDatabase.getInstance().downloadDao().update(task.item)
      mainHandler.post {
        model.notifyStarted(task)
        // processTask removes the task from model.tasks, so after this callback the service no
        // longer tracks the download.
        processTask(task)
      }
    }

    override fun onError(task: DownloadTask, code: Int, message: String) {
      AppDatabase.getInstance().downloadDao().update(task.item)
      mainHandler.post {
        model.notifyError(task, code, message)
        // If this was the last task, the foreground notification is removed and the service stops.
        model.removeTask(task)
        if (model.tasks.isEmpty()) {
          stopForeground(true)
          stopSelf()
        }
      }
    }

    // Synchronized so that concurrent reports from different task threads read and write
    // lastUpdateTime one at a time.
    @Synchronized
    override fun onProgress(task: DownloadTask) {
      val now = System.currentTimeMillis()
      // Example: if the last update was at 1000 ms, a call at 1080 ms is dropped and one at 1101
      // ms posts an update and resets the time.
      if (now - lastUpdateTime > intervalMs) {
        lastUpdateTime = now
        mainHandler.post {
          model.notifyStarted(task)
          notificationManager.notify(NOTIFICATION_ID, buildNotification())
        }
      }
    }
  }

  /**
   * Runs the item's follow-up action on the main thread, then drops the task and stops the service
   * when no downloads remain.
   */
  private fun processTask(task: DownloadTask) {
    when (task.item.action) {
      DownloadItem.DownloadAction.INSTALL -> {
        // API 26 and later use the per-app install permission, while older versions read the
        // global unknown-sources setting, which counts as enabled only when it equals 1.
        val canInstallFromUnknownSource: Boolean =
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            packageManager.canRequestPackageInstalls()
          } else {
            Settings.Secure.getInt(
              contentResolver,
              Settings.Secure.INSTALL_NON_MARKET_APPS,
            ) == 1
          }

        // Without permission nothing is shown, but the task is still removed below.
        if (canInstallFromUnknownSource) {
          installPackage(this, task.item)
        }
      }

      DownloadItem.DownloadAction.SHARE -> {
        val share = Intent(Intent.ACTION_SEND)
        share.type = task.item.mimeType
        // Before Android 11 path is a file path exposed through FileProvider, and from Android 11
        // on path already holds the MediaStore content URI string set by createOutputStream.
        val shareUri = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
          FileProvider.getUriForFile(this, packageName + ".provider", File(task.item.path))
        } else {
          Uri.parse(task.item.path)
        }
        share.putExtra(Intent.EXTRA_STREAM, shareUri)
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        share.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        val shareFile = Intent.createChooser(share, resources.getString(R.string.share_file))
        // NEW_TASK is required because the chooser is started from a service context rather than
        // an activity.
        shareFile.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        startActivity(shareFile)
      }

      else -> {}
    }
    model.removeTask(task)

    if (model.tasks.isEmpty()) {
      stopForeground(true)
      stopSelf()
    }
  }

  /**
   * Combines all tasks into one notification. Example: tasks at 50 of 200 bytes and 25 of 100
   * bytes give the title "a,b", the text "75 B of 300 B" and progress 75*100/300 = 25.
   */
  private fun buildNotification(): Notification {
    var title = ""
    var total = 0L
    var downloaded = 0L
    // If any task has downloaded nothing yet, the text shows only the total and the bar becomes
    // indeterminate.
    var noDownloadedSize = false

    for (task in model.tasks) {
      title += task.item.fileName + ","
      total += task.item.totalSize
      if (task.item.downloadedSize > 0) {
        downloaded += task.item.downloadedSize
      } else {
        noDownloadedSize = true
      }
    }
    title = title.trimEnd(',')
    val text = if (noDownloadedSize) {
      Formatter.formatShortFileSize(this, total)
    } else {
      "${Formatter.formatShortFileSize(this, downloaded)} of " +
        Formatter.formatShortFileSize(this, total)
    }

    if (notification == null) {
      notification = NotificationCompat.Builder(this, CHANNEL_ID)
        .setOngoing(true)
        .setOnlyAlertOnce(true)
        .setSmallIcon(App.getNotificationIcon())
    }

    notification!!.setContentTitle(title)
      .setContentText(text)
      .setSmallIcon(App.getNotificationIcon())

    // The total check keeps the percentage division from dividing by zero.
    if (!noDownloadedSize && total != 0L) {
      notification!!.setProgress(100, (downloaded * 100 / total).toInt(), false)
    } else {
      notification!!.setProgress(0, 0, true)
    }

    return notification!!.build()
  }

  inner class DownloadBinder : Binder() {
    val service: DownloadService
      get() = this@DownloadService
  }

  fun installPackage(context: Context, download: DownloadItem) {
    val file2Install = File(download.path)
    // The MIME type comes from the file extension, and the URI is granted read access so the
    // installer can open the file.
    val type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(file2Install.extension)
    val uri = FileProvider.getUriForFile(
      context,
      context.applicationContext.packageName.toString() + ".provider",
      file2Install,
    )
    val install = Intent(Intent.ACTION_INSTALL_PACKAGE)
    install.setDataAndType(uri, type)
    install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    try {
      context.startActivity(install)
    } catch (e: ActivityNotFoundException) {
      Toast.makeText(context, R.string.error, Toast.LENGTH_SHORT).show()
    }
  }

  /**
   * Before Android 11 the method chooses a unique name and path in the public Downloads directory.
   * On every version it then creates and starts the task.
   */
  fun startDownload(download: DownloadItem) {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
      // Keeps only the last path segment, so a name that contains directories cannot point outside
      // Downloads.
      download.fileName = File(download.fileName).name
      var numb = 0
      // Splits at the first dot: "a.tar.gz" gives fileName "a" and extension "tar.gz", so a clash
      // yields "a_(1).tar.gz", and "readme" yields "readme_(1)".
      val hasExtension = download.fileName.indexOf(".")
      var extension: String? = null
      var fileName: String? = null
      val isFileDuplicated = hasExtension != -1
      if (isFileDuplicated) {
        extension = download.fileName.substring(hasExtension + 1)
        fileName = download.fileName.substring(0, hasExtension)
      }
      var file = download.fileName
      var dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        .absolutePath + File.separator

      // Append "_(n)" until the name is free in the downloads directory
      while (File(dir + file).exists()) {
        numb++
        file = if (isFileDuplicated) "${fileName}_($numb).$extension" else "${download.fileName}_($numb)"
        dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
          .absolutePath + File.separator
      }
      download.fileName = file

      // The storage checks run after the name is chosen, and a failure returns with a toast before
      // any task is created.
      val root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
      val state = Environment.getExternalStorageState()
      if (Environment.MEDIA_MOUNTED != state) {
        Toast.makeText(this, R.string.storage_not_mounted, Toast.LENGTH_SHORT).show()
        return
      }
      if (!root.exists()) {
        if (!root.mkdirs()) {
          Toast.makeText(this, R.string.can_not_create_downloads, Toast.LENGTH_SHORT).show()
          return
        }
      }
      download.path =
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
          .toString() + File.separator + file
    }

    download.startTime = Date().time
    AppLog.d(TAG, "Start to downloading url: ${download.url}")

    val runnable: DownloadTask

    // A plain-text base64 data URL keeps only its payload after the comma, and the non-null
    // dataUrl makes the check below pick DataUrlTask.
    if (download.url.lowercase(Locale.ROOT).startsWith("data:text/plain;base64,")) {
      download.url = download.url.substringAfter(",")
      download.dataUrl = ""
    }

    // The task kind is chosen in this order: dataUrl, then stream, then HTTP.
    if (download.dataUrl != null) {
      runnable = DataUrlTask(download, download.dataUrl!!, listener)
    } else if (download.stream != null) {
      runnable = StreamDownloadTask(download, download.stream!!, listener)
    } else {
      runnable = HttpDownloadTask(download, download.httpUrl, listener)
    }

    // The task is added before startForeground so that the first notification already includes it.
    model.tasks.add(runnable)
    executor.execute(runnable)

    // Starting itself keeps the service running after clients unbind, and startForeground then
    // shows the combined notification under NOTIFICATION_ID.
    startService(Intent(this, DownloadService::class.java))
    startForeground(NOTIFICATION_ID, buildNotification())
  }

  override fun onCreate() {
    super.onCreate()
    model = ActiveModelHelper.create(DownloadsViewModel::class, this)
    notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      val channel = NotificationChannel(CHANNEL_ID, getString(R.string.downloads), NotificationManager.IMPORTANCE_LOW)
      channel.description = getString(R.string.downloads_notifications_description)
      notificationManager.createNotificationChannel(channel)
    }
  }

  /**
   * If the system kills the service, it is not recreated.
   */
  override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int = START_NOT_STICKY

  override fun onBind(intent: Intent): IBinder? = binder

  override fun onDestroy() {
    ActiveModelHelper.release(model, this)
    super.onDestroy()
  }

  companion object {
    /**
     * startForeground and the progress updates both use this ID, so they replace one notification
     * instead of stacking several.
     */
    const val NOTIFICATION_ID = 101101

    const val CHANNEL_ID = "downloads"

    val TAG: String = DownloadService::class.java.simpleName

    var activeCount = 0
  }
}
