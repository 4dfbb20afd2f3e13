package app.work

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import java.util.concurrent.TimeUnit
import org.welnovel.messenger.ApplicationLoader

/**
 * Clears the clipboard some time after a page copied something secret into it.
 */
object WorkScheduler {

    private val handler = Handler(Looper.getMainLooper())

    /**
     * Clears the clipboard after delay minutes (at once for 0).
     */
    @JvmStatic
    fun enqueueDelayed(delay: Long) {
        handler.postDelayed({
            val clipboard = ApplicationLoader.applicationContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                clipboard.clearPrimaryClip()
            } else {
                clipboard.setPrimaryClip(ClipData.newPlainText("", ""))
            }
        }, TimeUnit.MINUTES.toMillis(delay))
    }
}
