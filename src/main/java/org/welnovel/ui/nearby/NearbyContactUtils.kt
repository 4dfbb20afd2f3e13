/*
 * Turns raw nearby-contact data into display text and sends one block request. Distances are
 * rounded up into meter or kilometre strings, contact source codes are mapped to localized titles
 * and descriptions, and a nation name is rendered as a flag emoji span. describeContactSource
 * builds on getContactSourceName and appendQuoted, and every visible text comes from a
 * LocaleController lookup. forbidUser is the only member with a side effect: it builds a record
 * for the current account and hands it to MomentsProtoController. No state is kept between calls.
 */
package org.welnovel.ui.nearby

import android.graphics.Paint
import android.text.SpannableStringBuilder
import android.text.TextUtils
import kotlin.math.ceil
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.Emoji
import org.welnovel.messenger.MomentsProtoController
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.R
import org.welnovel.messenger.UserConfig
import org.welnovel.tgnet.TlTypes
import service.contact.ContactProto

/**
 * Shared helper functions for nearby contact actions and formatting.
 */
class NearbyContactUtils {
    /**
     * The companion is named, so Kotlin callers write NearbyContactUtils.formatDistance, while
     * Java callers go through NearbyContactUtils.ContactTextHelper.
     */
    companion object ContactTextHelper {
        /**
         * Append quoted string when not empty.
         */
        private fun appendQuoted(builder: StringBuilder, value: String?) {
            // Null and empty values add nothing, so a missing chat source never leaves an empty
            // pair of quotes after the label.
            if (!value.isNullOrEmpty()) {
                builder.append("\"").append(value).append("\"")
            }
        }

        /**
         * Format distance text.
         * Return empty text when distance is missing.
         */
        fun formatDistance(distance: Double?): String {
            // A missing distance yields an empty string rather than a zero-distance label.
            if (distance == null) return ""
            // Every value at or below 100, including negatives, reads as 100 meters. Values of
            // 1000 and above are rounded up to whole kilometres, so 1200 gives 2. Values in
            // between are rounded up to the next hundred meters, so 250 gives 300.
            return when {
                distance <= 100 -> LocaleController.formatString("DistanceMeters", R.string.DistanceMeters, 100)
                distance >= 1000 -> LocaleController.formatString("DistanceKilometres", R.string.DistanceKilometres, ceil(distance / 1000).toInt())
                else -> LocaleController.formatString("DistanceMeters", R.string.DistanceMeters, ceil(distance / 100).toInt() * 100)
            }
        }

        /**
         * Format distance badge text.
         * Append member count when it is positive.
         */
        fun formatDistanceWithMembers(distanceValue: Int, membersValue: Int): String {
            // This uses the same banding as formatDistance, applied to an integer. Dividing by
            // 1000.0 and 100.0 keeps the division in floating point so ceil can round up; integer
            // division would already have truncated, turning 1200 into 1 km instead of 2.
            val distanceText = when {
                distanceValue <= 100 -> {
                    LocaleController.formatString("DistanceMeters", R.string.DistanceMeters, 100)
                }

                distanceValue >= 1000 -> {
                    LocaleController.formatString(
                        "DistanceKilometres",
                        R.string.DistanceKilometres,
                        ceil(distanceValue / 1000.0).toInt()
                    )
                }

                else -> {
                    // For 101 this gives ceil(1.01) * 100 = 200, and for 999 it gives 1000 meters
                    // rather than switching to kilometres.
                    val roundedByHundreds = ceil(distanceValue / 100.0).toInt() * 100
                    LocaleController.formatString("DistanceMeters", R.string.DistanceMeters, roundedByHundreds)
                }
            }
            // Zero or negative counts leave only the distance. Otherwise the two texts are joined
            // by a comma with no space, so a distance of 350 and 12 members gives the 400-meter
            // text, a comma, then the members text built from the formatted count.
            if (membersValue > 0) {
                val membersText = AndroidUtilities.formatCount(membersValue)
                val membersDescription = LocaleController.formatString("MembersCounts", R.string.MembersCounts, membersText)
                return "$distanceText,$membersDescription"
            }
            return distanceText
        }

        /**
         * Build contact source description and flag.
         * Return empty text when userFull is missing.
         */
        fun describeContactSource(userFull: TlTypes.UserFullInfo?): Pair<String, Boolean> {
            // Null input short-circuits to an empty string with a false flag before any lookup.
            if (userFull == null) return "" to false
            var description = StringBuilder()
            val userNameInfo = userFull.userNameInfo
            val userDetail = userFull.userDetailInfo
            // A missing detail block falls back to 0, which getContactSourceName does not map, so
            // the result ends up empty and unflagged.
            val sourceValue = userDetail?.contact_source ?: 0
            // The when runs only when userNameInfo is present. Without it, let yields null and the
            // final elvis returns an empty, unflagged result even if the source code is known. The
            // Boolean is true only for code 10006.
            val showChatSource = userNameInfo?.let { info ->
                when (sourceValue) {
                    // Codes 10006 and 6 are the only ones that append the quoted chat source after
                    // their label, and they differ only in the flag.
                    10006 -> {
                        description.append(LocaleController.getString("contactSourceChatPassive", R.string.contactSourceChatPassive))
                        appendQuoted(description, info.contact_chat_source)
                        description.toString() to true
                    }

                    6 -> {
                        description.append(LocaleController.getString("contactSourceChat", R.string.contactSourceChat))
                        appendQuoted(description, info.contact_chat_source)
                        description.toString() to false
                    }

                    else -> {
                        // Any other code uses the plain title, which is empty for codes that
                        // getContactSourceName does not list.
                        description.append(getContactSourceName(sourceValue))
                        description.toString() to false
                    }
                }
            }

            return showChatSource ?: ("" to false)
        }

        /**
         * Get contact source title.
         * Return empty text for unknown source.
         */
        fun getContactSourceName(source: Int): String {
            // Codes 1 to 12 and 10001 to 10012 are listed. Each code above 10000 maps to the key
            // of the same code minus 10000 with a Passive suffix, except 10011 and 10012, which
            // share the keys of 11 and 12.
            return when (source) {
                1 ->
                    LocaleController.getString("contactSourceNearby", R.string.contactSourceNearby)
                2 ->
                    LocaleController.getString("contactSourceCard", R.string.contactSourceCard)
                3 ->
                    LocaleController.getString("contactSourceQr", R.string.contactSourceQr)
                4 ->
                    LocaleController.getString("contactSourcePhone", R.string.contactSourcePhone)
                5 ->
                    LocaleController.getString("contactSourceUsername", R.string.contactSourceUsername)
                6 ->
                    LocaleController.getString("contactSourceChat", R.string.contactSourceChat)
                7 ->
                    LocaleController.getString("contactSourceBook", R.string.contactSourceBook)
                8 ->
                    LocaleController.getString("contactSourceChannel", R.string.contactSourceChannel)
                9 ->
                    LocaleController.getString("contactSourceLink", R.string.contactSourceLink)
                10 ->
                    LocaleController.getString("contactSourceKnock", R.string.contactSourceKnock)
                11 ->
                    LocaleController.getString("contactRecommendedFriends", R.string.contactRecommendedFriends)
                12 ->
                    LocaleController.getString("contactPhoneBook", R.string.contactPhoneBook)
                10001 ->
                    LocaleController.getString("contactSourceNearbyPassive", R.string.contactSourceNearbyPassive)
                10002 ->
                    LocaleController.getString("contactSourceCardPassive", R.string.contactSourceCardPassive)
                10003 ->
                    LocaleController.getString("contactSourceQrPassive", R.string.contactSourceQrPassive)
                10004 ->
                    LocaleController.getString("contactSourcePhonePassive", R.string.contactSourcePhonePassive)
                10005 ->
                    LocaleController.getString("contactSourceUsernamePassive", R.string.contactSourceUsernamePassive)
                10006 ->
                    LocaleController.getString("contactSourceChatPassive", R.string.contactSourceChatPassive)
                10007 ->
                    LocaleController.getString("contactSourceBookPassive", R.string.contactSourceBookPassive)
                10008 ->
                    LocaleController.getString("contactSourceChannelPassive", R.string.contactSourceChannelPassive)
                10009 ->
                    LocaleController.getString("contactSourceLinkPassive", R.string.contactSourceLinkPassive)
                10010 ->
                    LocaleController.getString("contactSourceKnockPassive", R.string.contactSourceKnockPassive)
                10011 ->
                    LocaleController.getString("contactRecommendedFriends", R.string.contactRecommendedFriends)
                10012 ->
                    LocaleController.getString("contactPhoneBook", R.string.contactPhoneBook)
                else -> ""
            }
        }

        /**
         * Get contact source description.
         * Return empty text for unknown source.
         */
        fun getContactSourceDescription(source: Int): String {
            // Unlike getContactSourceName, a code and the same code plus 10000 always return the
            // same string here. Codes 7, 12, 10007 and 10012 all share the book key.
            return when (source) {
                1 ->
                    LocaleController.getString("contactSourceFromNearbyPassive", R.string.contactSourceFromNearbyPassive)
                2 ->
                    LocaleController.getString("contactSourceFromCardPassive", R.string.contactSourceFromCardPassive)
                3 ->
                    LocaleController.getString("contactSourceFromQrPassive", R.string.contactSourceFromQrPassive)
                4 ->
                    LocaleController.getString("contactSourceFromPhonePassive", R.string.contactSourceFromPhonePassive)
                5 ->
                    LocaleController.getString("contactSourceFromUsernamePassive", R.string.contactSourceFromUsernamePassive)
                6 ->
                    LocaleController.getString("contactSourceFromChatPassive", R.string.contactSourceFromChatPassive)
                7 ->
                    LocaleController.getString("contactSourceFromBookPassive", R.string.contactSourceFromBookPassive)
                8 ->
                    LocaleController.getString("contactSourceFromChannelPassive", R.string.contactSourceFromChannelPassive)
                9 ->
                    LocaleController.getString("contactSourceFromLinkPassive", R.string.contactSourceFromLinkPassive)
                10 ->
                    LocaleController.getString("contactSourceFromKnockPassive", R.string.contactSourceFromKnockPassive)
                11 ->
                    LocaleController.getString("contactFromRecommendedFriendsPassive", R.string.contactFromRecommendedFriendsPassive)
                12 ->
                    LocaleController.getString("contactSourceFromBookPassive", R.string.contactSourceFromBookPassive)
                10001 ->
                    LocaleController.getString("contactSourceFromNearbyPassive", R.string.contactSourceFromNearbyPassive)
                10002 ->
                    LocaleController.getString("contactSourceFromCardPassive", R.string.contactSourceFromCardPassive)
                10003 ->
                    LocaleController.getString("contactSourceFromQrPassive", R.string.contactSourceFromQrPassive)
                10004 ->
                    LocaleController.getString("contactSourceFromPhonePassive", R.string.contactSourceFromPhonePassive)
                10005 ->
                    LocaleController.getString("contactSourceFromUsernamePassive", R.string.contactSourceFromUsernamePassive)
                10006 ->
                    LocaleController.getString("contactSourceFromChatPassive", R.string.contactSourceFromChatPassive)
                10007 ->
                    LocaleController.getString("contactSourceFromBookPassive", R.string.contactSourceFromBookPassive)
                10008 ->
                    LocaleController.getString("contactSourceFromChannelPassive", R.string.contactSourceFromChannelPassive)
                10009 ->
                    LocaleController.getString("contactSourceFromLinkPassive", R.string.contactSourceFromLinkPassive)
                10010 ->
                    LocaleController.getString("contactSourceFromKnockPassive", R.string.contactSourceFromKnockPassive)
                10011 ->
                    LocaleController.getString("contactFromRecommendedFriendsPassive", R.string.contactFromRecommendedFriendsPassive)
                10012 ->
                    LocaleController.getString("contactSourceFromBookPassive", R.string.contactSourceFromBookPassive)
                else -> ""
            }
        }
        /**
         * Returns a new builder on each call, and null or empty names give an empty builder. The
         * name is first turned into a flag emoji string, then replaced with emoji spans drawn at
         * 20dp using the given font metrics. A null replacement result appends nothing.
         */
        fun formatNationName(nationName: String?, fontMetricsInt: Paint.FontMetricsInt?): SpannableStringBuilder {
            val stringBuilder = SpannableStringBuilder()

            if (!TextUtils.isEmpty(nationName)) {
                try {
                    // 1. 解析 Emoji Emojis
                    val s = Emoji.replaceEmoji(
                        AndroidUtilities.toFlagEmoji(nationName),
                        fontMetricsInt,
                        AndroidUtilities.dp(20f),
                        false
                    )

                    // 2. 添加 Emoji Emojis
                    stringBuilder.append(s ?: "")
                } catch (e: Exception) {
                    // Any failure during the conversion is only logged, and the builder is
                    // returned empty.
                    e.printStackTrace()
                }
            }

            // 3. 返回构建器
            return stringBuilder
        }
        /**
         * Send forbid request and ignore result callbacks.
         */
        fun forbidUser(forbidId: Int?, type: Int?) {
            // The record carries the current account's own user id, with forbidId stored as the
            // priority and type stored as the type.
            val data = ContactProto.RecordRef.newBuilder()
            data.setUid(UserConfig.getInstance(UserConfig.currentAccount).getClientUserId())
            // Both arguments must be non-null: a null forbidId or type throws NullPointerException
            // here, before any request is sent.
            data.setPriority(forbidId!!)
            data.setType(type!!)
            // Both callbacks are empty, so the caller gets no signal of success or failure. The
            // type parameter of blockStatus shadows the outer type argument.
            MomentsProtoController.getInstance(UserConfig.currentAccount).setMomnetsNotallowToSomeone(data, object : MomentsProtoController.MomentsStatusDelegate {
                override fun blockStatus(type: Int) {
                }

                override fun onError(it: Throwable) {
                }
            })
        }
    }
}
