package org.welnovel.messenger

/** The update server's reply, read with Gson: whether the app is up to date and, if not, the new version. */
class UpdateInfo(
    val uptodate: Boolean,
    val des: List<String>?,
    val version: String,
    val url: String,
)
