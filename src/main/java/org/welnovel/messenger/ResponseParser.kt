/*
 * Treats the first 16 bytes of the reply as the IV and decrypts the rest. It parses the JSON into
 * UpdateInfo, records in UpdateController whether an update is ready and returns the matching
 * UpdateMessage.
 */
package org.welnovel.messenger

import com.google.gson.Gson

object ResponseParser : (ByteArray) -> UpdateController.UpdateMessage {
    override fun invoke(body: ByteArray): UpdateController.UpdateMessage {
        val gson = Gson()
        val iv = body.copyOfRange(0, 16)
        val key = "AAAABBBBCCCCDDDD"
        val rest = body.copyOfRange(16, body.size)

        val realData = Utilities.decrypt(rest, key, iv)
        val info = gson.fromJson(String(realData, Charsets.UTF_8), UpdateInfo::class.java)
        UpdateController.setUpdateReady(!info.uptodate)

        return if (UpdateController.isUpdateReady()) {
            // Description lines are joined with newlines; a null list gives an empty text.
            val des = info.des?.joinToString("\n") ?: ""
            UpdateController.UpdateMessage(true, des, info.version, info.url, false)
        } else {
            UpdateController.UpdateMessage(false)
        }
    }
}
