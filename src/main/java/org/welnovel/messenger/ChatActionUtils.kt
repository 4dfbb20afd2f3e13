/*
 * Builds launch URLs for bot commands by reading each command's JSON args with Gson and adding
 * query parameters. A lazily built default chat JSON and an OkHttp callback that ignores both
 * outcomes sit alongside it.
 */
package org.welnovel.messenger

import com.google.gson.Gson
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONObject
import org.welnovel.tgnet.TlObjects
import java.io.IOException

fun buildActionUrl(action: TlObjects.BotCommand,chat_id:Int):String{
    val cmd = action.cmd
    var url = action.url
    // For applet, url u with appid a and chat_id 5 gives u?appid=a&chatId=5&appRelaunch=true; for
    // dialog, domain d gives u?domain=d; any other command returns the URL unchanged.
    if ("applet".equals(cmd)) {
        val data = action.args.data
        val bean = if (data != null && data.length > 0) {
            Gson().fromJson(data, BotActionAppletData::class.java)
        } else {
            null
        }
        url = "$url?appid=${bean?.appid}&chatId=$chat_id&appRelaunch=true"
    } else if ("dialog".equals(cmd)) {
        val data = action.args.data
        val bean = if (data != null && data.length > 0) {
            Gson().fromJson(data, BotActionDialogData::class.java)
        } else {
            null
        }
        url = "$url?domain=${bean?.domain}"
    }
    return url
}

/**
 * Renames the property getter on the JVM so it does not clash with getDefaultChatJson; the object
 * is built only once, on first access.
 */
@get:JvmName("defaultChatJsonValue")
private val defaultChatJson: JSONObject by lazy {
    val json = JSONObject()
    json.put("chat_type", 3)
    json.put("chat_id", 12295393)
    json
}

private fun getDefaultChatJson(): JSONObject {
    return defaultChatJson
}

fun consumeText(text: String) {
}

internal class NoOpCallback : Callback {
    override fun onFailure(call: Call, e: IOException) {}

    override fun onResponse(call: Call, response: Response) {}
}
