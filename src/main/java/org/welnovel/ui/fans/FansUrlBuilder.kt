/*
 * Builds the fansX web URLs from a base address read from ApiConfig, a language segment and a
 * theme value. Each builder fills a format constant in the order base, language, id, theme. The
 * language is "zh" for a Chinese locale and "en" otherwise, and the theme follows dark mode at
 * call time. The message and short-URL builders pick the format from the media type or the type
 * string.
 */
package org.welnovel.ui.fans

import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.MessageObject
import org.welnovel.tgnet.TlObjects
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.moment.ApiConfig

object FansUrlBuilder {

    /**
     * Read once when the object is first used; language and theme, by contrast, are evaluated on
     * every call.
     */
    var baseUrl = ""

    init {
        baseUrl = ApiConfig.getInstance().fansXUrl
    }

    /**
     * Any type other than "user" or "post" returns an empty string. For example, base B with a
     * Chinese locale, "user" and id "42" gives "B/zh/shortLink/42/space".
     */
    fun buildShortLink(type: String, id: String): String {
        var url = ""
        if (type == "user") {
            url = SHORT_SPACE_URL_FORMAT.format(baseUrl, getLanguage(), id)
        } else if (type == "post") {
            url = SHORT_POST_URL_FORMAT.format(baseUrl, getLanguage(), id)
        }
        return url
    }

    /**
     * Unlike buildShortLink, an unknown type falls back to the auth page rather than an empty
     * string.
     */
    fun buildShortUrl(type: String, id: String): String {
        return if (type == "user") {
            buildSpaceUrl(id)
        } else if (type == "post") {
            buildPostUrl(id)
        } else {
            buildAuthUrl()
        }
    }

    fun buildMessageUrl(messageObject: MessageObject): String {
        // A missing messageOwner, or media that is neither a profile nor a post, yields an empty
        // string.
        val message = messageObject.messageOwner ?: return ""
        val media = message.media
        return if (media is TlObjects.FanProfile) {
            buildSpaceUrl(media.fans_id.toString())
        } else if (media is TlObjects.FanPost) {
            buildPostUrl(media.post_id.toString())
        } else {
            ""
        }
    }

    fun buildAuthUrl(): String {
        return AUTH_URL_FORMAT.format(baseUrl, getLanguage(), getTheme())
    }

    fun buildFindUrl(): String {
        return FIND_URL_FORMAT.format(baseUrl, getLanguage())
    }

    /**
     * The id is appended without encoding; for example, id "7" with type 2 gives B +
     * "/api/media?id=7&type=2".
     */
    fun buildMediaUrl(id: String, type: Int): String {
        val sb = StringBuilder()
        sb.append(baseUrl).append("/api/media?id=").append(id).append("&type=")
        sb.append(type)
        return sb.toString()
    }

    private fun buildPostUrl(id: String): String {
        return POST_URL_FORMAT.format(baseUrl, getLanguage(), id, getTheme())
    }

    private fun buildSpaceUrl(id: String): String {
        return FEED_URL_FORMAT.format(baseUrl, getLanguage(), id, getTheme())
    }

    /**
     * This prefix matches the start of buildShortLink's output for the same locale.
     */
    fun getShortLinkBase(): String = "%s/%s/shortLink/".format(baseUrl, getLanguage())

    private fun getLanguage() =
        if (LocaleController.getInstance().isChinese()) "zh" else "en"

    fun getTheme() =
        if (Theme.isDarkTheme()) "dark" else "light"

    /**
     * For example, base B with English, id "42" and a light theme gives
     * "B/en/space/42/feed?backto=explore&theme=light".
     */
    const val FEED_URL_FORMAT = "%s/%s/space/%s/feed?backto=explore&theme=%s"

    const val AUTH_URL_FORMAT = "%s/%s/auth?theme=%s"

    const val FIND_URL_FORMAT = "%s/%s/find?type=2"

    const val POST_URL_FORMAT = "%s/%s/postInfo/%s?backto=explore&theme=%s"

    const val SHORT_SPACE_URL_FORMAT = "%s/%s/shortLink/%s/space"

    const val SHORT_POST_URL_FORMAT = "%s/%s/shortLink/%s/postInfo"

}
