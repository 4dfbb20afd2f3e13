package com.web.browser.model

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.web.browser.singleton.FaviconsPool
import java.io.File
import java.io.FileOutputStream
import webengine.WebEngine
import webengine.WebEngineFactory

/**
 * A browser tab. The stored columns let tabs outlive the process; an incognito tab is never
 * stored. The engine is created on first use.
 */
@Entity(tableName = "tabs")
class Tab(
    @ColumnInfo(name = "url") var url: String = "",
    @ColumnInfo(name = "title") var title: String = "",
    @ColumnInfo(name = "selected") var selected: Boolean = false,
    @Ignore var incognito: Boolean = false
) {

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    var id: Long = 0

    @ColumnInfo(name = "position")
    var position: Int = 0

    /**
     * The engine's saved page state, restored when the tab is shown again.
     */
    @ColumnInfo(name = "savedState")
    var savedState: ByteArray? = null

    /**
     * The page scale the user chose; the tab keeps it across page loads.
     */
    @ColumnInfo(name = "savedScale")
    var savedScale: Float? = null

    @Ignore
    var zoomRestored = false

    @Ignore
    var thumbnail: Bitmap? = null

    @Ignore
    var favicon: Bitmap? = null

    /**
     * The URL the page is navigating to, before it starts loading.
     */
    @Ignore
    var pendingUrl: String? = null

    @delegate:Ignore
    val webEngine: WebEngine by lazy { WebEngineFactory.createWebEngine(this) }

    fun saveState() {
        savedState = webEngine.saveState()
    }

    /**
     * Keeps the icon for the tab list and stores it, so a restored tab shows it again.
     */
    fun saveFavicon(context: Context, bitmap: Bitmap) {
        favicon = bitmap
        val file = faviconFile(context)
        file.parentFile?.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    fun loadFavicon(context: Context) {
        val file = faviconFile(context)
        if (file.exists()) {
            favicon = BitmapFactory.decodeFile(file.absolutePath)
        }
    }

    /**
     * A new window or a JavaScript dialog is allowed only when the user's gesture opened it.
     */
    fun shouldBlockNewWindow(dialog: Boolean, userGesture: Boolean): Boolean {
        return !userGesture
    }

    private fun faviconFile(context: Context): File {
        return File(context.cacheDir, FaviconsPool.FAVICONS_DIR + File.separator + "tab_" + id + ".png")
    }
}
