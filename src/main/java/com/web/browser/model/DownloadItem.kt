package com.web.browser.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import java.io.InputStream
import java.net.URL

/**
 * One download. path is empty until the output exists: a file path before Android 11, a MediaStore
 * content URI from Android 11 on. action, dataUrl and stream live only for the session that starts
 * the download.
 */
@Entity(tableName = "downloads")
class DownloadItem(
    @ColumnInfo(name = "url") var url: String,
    @ColumnInfo(name = "fileName") var fileName: String,
    path: String?,
    @Ignore var action: DownloadAction,
    @ColumnInfo(name = "mimeType") var mimeType: String?,
    @ColumnInfo(name = "referer") var referer: String?,
    @ColumnInfo(name = "userAgent") var userAgent: String?,
    @Ignore var dataUrl: String?,
    @Ignore var stream: InputStream?,
    @ColumnInfo(name = "totalSize") var totalSize: Long
) {

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    var id: Long = 0

    @ColumnInfo(name = "path")
    var path: String = path ?: ""

    @ColumnInfo(name = "downloadedSize")
    var downloadedSize: Long = 0

    @ColumnInfo(name = "startTime")
    var startTime: Long = 0

    @ColumnInfo(name = "isCompleted")
    var isCompleted = false

    @ColumnInfo(name = "isCancelled")
    var isCancelled = false

    val httpUrl: URL
        get() = URL(url)

    /**
     * What happens to the file once it is complete.
     */
    enum class DownloadAction {
        NOP, INSTALL, SHARE
    }
}
