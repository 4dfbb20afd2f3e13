/*
 * Each method passes the tag and message straight to android.util.Log: d and debug at debug level,
 * log at info, w at warning.
 */
package app.ui

import android.util.Log

/**
 * The browser's log, written to the Android log.
 */
object AppLog {

    @JvmStatic
    fun d(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    @JvmStatic
    fun debug(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    @JvmStatic
    fun log(tag: String, msg: String) {
        Log.i(tag, msg)
    }

    @JvmStatic
    fun w(tag: String, msg: String) {
        Log.w(tag, msg)
    }
}
