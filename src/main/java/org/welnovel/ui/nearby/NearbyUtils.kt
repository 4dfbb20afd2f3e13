/*
 * Turns raw values into display text for nearby and contact screens: distances rounded up to
 * 100-metre steps or whole kilometres, an optional member count, a flag emoji for a nation short
 * name, and localized labels for how a contact was added. Contact source codes come as a small
 * code from 1 to 12, plus the codes 10001 to 10012 grouped under the Passive comment.
 * getContactChatSource reads the code from a user's full profile and builds chat-source text
 * itself, passing every other code to getContactSource. setMomentsPermission builds a record for
 * the selected account and hands it to the moments controller. Every member sits in the companion,
 * so callers need no instance.
 */
package org.welnovel.ui.nearby

import android.graphics.Paint
import android.text.SpannableStringBuilder

import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.Emoji
import org.welnovel.messenger.LocaleController.formatString
import org.welnovel.messenger.LocaleController.getString
import org.welnovel.messenger.MomentsProtoController
import org.welnovel.messenger.R
import org.welnovel.messenger.UserConfig
import org.welnovel.tgnet.PTRPC2

import service.contact.ContactProto

import kotlin.math.ceil

class NearbyUtils() {

    companion object {
        /**
         * A null distance gives an empty string. Otherwise the value is rounded up, never down, so
         * a shown distance is never shorter than the real one. For example, 150 gives ceil(1.5) =
         * 2, so "200" metres, and 1001 gives ceil(1.001) = 2 kilometres.
         */
        fun formatDis(dis: Double?): String {
            return when {
                dis == null -> ""
                // Anything at or below 100, including zero and negative values, shows as 100
                // metres.
                dis <= 100 -> formatString(
                    "DistanceMeters",
                    R.string.DistanceMeters,
                    100
                )
                // Exactly 1000 reaches this branch and shows as 1 kilometre, not 1000 metres.
                dis >= 1000 -> formatString(
                    "DistanceKilometres",
                    R.string.DistanceKilometres,
                    ceil(dis / 1000).toInt()
                )
                else -> formatString("DistanceMeters", R.string.DistanceMeters, ceil(dis / 100).toInt() * 100)
            }
        }

        /**
         * Uses the same rounding as formatDis but takes an Int, so it has no null case.
         */
        fun formatGroupDis(dis: Int, memberCount: Int): String {
            val distanceStr = when {
                dis <= 100 -> formatString("DistanceMeters", R.string.DistanceMeters, 100)
                // Dividing by 1000.0 and 100.0 keeps the division in floating point, so ceil can
                // round up. Integer division would truncate first, and 1500 would give 1 kilometre
                // instead of 2. For example, 250 gives ceil(2.5) = 3, so 300 metres.
                dis >= 1000 -> formatString("DistanceKilometres", R.string.DistanceKilometres, ceil(dis / 1000.0).toInt())
                else -> formatString("DistanceMeters", R.string.DistanceMeters, ceil(dis / 100.0).toInt() * 100)
            }
            // A count of zero or less leaves out the member part. Otherwise the two parts are
            // joined by a comma with no space, and the count is formatted by
            // AndroidUtilities.formatNum.
            if (memberCount > 0) {
                return "${distanceStr},${formatString("MembersCounts", R.string.MembersCounts, AndroidUtilities.formatNum(memberCount))}"
            } else {
                return distanceStr
            }
        }

        /**
         * A null or empty name returns an empty builder. Otherwise the short name is mapped to a
         * flag code, and Emoji.replaceEmoji swaps it for emoji drawables sized to 20dp against the
         * given font metrics.
         */
        fun replaceNationalflag(nationName: String?, fontMetricsInt: Paint.FontMetricsInt?): SpannableStringBuilder {
            return SpannableStringBuilder().apply {
                if (!nationName.isNullOrEmpty()) {
                    try {
                        Emoji.replaceEmoji(
                            AndroidUtilities.getFlagCodeByShortName(nationName),
                            fontMetricsInt,
                            AndroidUtilities.dp(20f),
                            false
                        )?.let {
                            append(it)
                        }
                    } catch (e: Exception) {
                        // Any exception is printed and then swallowed, so the caller still gets a
                        // builder, possibly empty, and never sees the throw.
                        e.printStackTrace()
                    }
                }

            }
        }

        /**
         * Both arguments must be non-null, because the !! operators throw a NullPointerException
         * before any request is made. forbidId is written into the priority field, and the uid is
         * the selected account's clientUserId.
         */
        fun setMomentsPermission(forbidId: Int?, type: Int?) {
            ContactProto.RecordRef.newBuilder()
                .also {
                    it.setUid(UserConfig.getInstance(UserConfig.selectedAccount).clientUserId)
                    it.setPriority(forbidId!!)
                    it.setType(type!!)
                }
                .also {
                    // The builder itself is passed, not a built message. Both delegate callbacks
                    // are empty, so the caller gets no result or error back.
                    MomentsProtoController.getInstance(UserConfig.selectedAccount).setMomnetsNotallowToSomeone(it,
                        object : MomentsProtoController.MomentsStatusDelegate {
                            override fun blockStatus(type: Int) {

                            }

                            override fun onError(error: Throwable) {

                            }
                        })
                }
        }

        /**
         * @return <contact_source_desc, contactSource is the passive chat source (10006)>
         */
        fun getContactChatSource(userFull: PTRPC2.TL_userFullPt?): Pair<String, Boolean> {
            // Returns the label text and a flag that is true only for code 10006. A null profile
            // gives an empty label and false.
            if (userFull == null) return Pair("", false)

            val displayStr = StringBuilder()
            val userName = userFull.userNameInfo
            // If the detail info is missing, the code defaults to 0, which falls to the else
            // branch and yields an empty label through getContactSource.
            val contactSource = userFull.userDetailInfo?.contact_source ?: 0
            // Without userNameInfo the result is empty even when the source code is known.
            if (userName != null) {
                return when (contactSource) {
                    // Gives the chat label followed by the quoted chat name, for example label
                    // plus "\"Group\"". When the profile has no chat name, only the label is
                    // returned.
                    6 -> {
                        displayStr.append(getString("contactSourceChat", R.string.contactSourceChat))
                        appendChatSource(displayStr, userName.contact_chat_source)
                        Pair(displayStr.toString(), false)
                    }
                    // This is the only branch that returns true, and it uses the passive chat
                    // label.
                    10006 -> {
                        displayStr.append(getString("contactSourceChatPassive", R.string.contactSourceChatPassive))
                        appendChatSource(displayStr, userName.contact_chat_source)
                        Pair(displayStr.toString(), true)
                    }
                    else -> {
                        // Every other code, including 10001 to 10005 and 10007 to 10012, is mapped
                        // to its plain label with the flag set to false.
                        Pair(displayStr.append(getContactSource(contactSource)).toString(), false)
                    }
                }
            }
            return Pair("", false)
        }

        /**
         * Wraps the name in double quotes and appends it straight after the label with no space. A
         * null or empty name appends nothing.
         */
        private fun appendChatSource(sb: StringBuilder, source: String?) {
            if (!source.isNullOrEmpty()) {
                sb.append("\"").append(source).append("\"")
            }
        }

        /**
         * Codes 1 to 12 and 10001 to 10012 each map to a localized label. Any other code,
         * including 0, gives an empty string.
         */
        fun getContactSource(contactSource: Int): String {
            return when (contactSource) {
                1 -> getString("contactSourceNearby", R.string.contactSourceNearby)
                2 -> getString("contactSourceCard", R.string.contactSourceCard)
                3 -> getString("contactSourceQr", R.string.contactSourceQr)
                4 -> getString("contactSourcePhone", R.string.contactSourcePhone)
                5 -> getString("contactSourceUsername", R.string.contactSourceUsername)
                6 -> getString("contactSourceChat", R.string.contactSourceChat)
                7 -> getString("contactSourceBook", R.string.contactSourceBook)
                8 -> getString("contactSourceChannel", R.string.contactSourceChannel)
                9 -> getString("contactSourceLink", R.string.contactSourceLink)
                10 -> getString("contactSourceKnock", R.string.contactSourceKnock)
                11 -> getString("contactRecommendedFriends", R.string.contactRecommendedFriends)
                12 -> getString("contactPhoneBook", R.string.contactPhoneBook)

                // Passive
                10001 -> getString(
                    "contactSourceNearbyPassive",
                    R.string.contactSourceNearbyPassive
                )
                10002 -> getString(
                    "contactSourceCardPassive",
                    R.string.contactSourceCardPassive
                )
                10003 -> getString("contactSourceQrPassive", R.string.contactSourceQrPassive)
                10004 -> getString(
                    "contactSourcePhonePassive",
                    R.string.contactSourcePhonePassive
                )
                10005 -> getString(
                    "contactSourceUsernamePassive",
                    R.string.contactSourceUsernamePassive
                )
                10006 -> getString(
                    "contactSourceChatPassive",
                    R.string.contactSourceChatPassive
                )
                10007 -> getString(
                    "contactSourceBookPassive",
                    R.string.contactSourceBookPassive
                )
                10008 -> getString(
                    "contactSourceChannelPassive",
                    R.string.contactSourceChannelPassive
                )
                10009 -> getString(
                    "contactSourceLinkPassive",
                    R.string.contactSourceLinkPassive
                )
                10010 -> getString(
                    "contactSourceKnockPassive",
                    R.string.contactSourceKnockPassive
                )
                // Codes 10011 and 10012 reuse the same strings as 11 and 12, so they read the same
                // as their non-passive codes.
                10011 -> getString(
                    "contactRecommendedFriends",
                    R.string.contactRecommendedFriends
                )
                10012 -> {
                    getString("contactPhoneBook", R.string.contactPhoneBook)
                }

                else -> ""
            }

        }

        /**
         * Source description in the "from ..." form, for active and passive sources.
         */
        fun getContactSourceWithFromFormat(contactSource: Int): String {
            // Every code here uses a "From...Passive" string, for both the small codes and the
            // 10000-range codes. Some codes share a string: 1, 6, 10001 and 10006 all give the
            // nearby text, and 7, 12, 10007 and 10012 all give the book text. Unknown codes give
            // an empty string.
            return when (contactSource) {
                1 -> getString(
                    "contactSourceFromNearbyPassive",
                    R.string.contactSourceFromNearbyPassive
                )
                2 -> getString(
                    "contactSourceFromCardPassive",
                    R.string.contactSourceFromCardPassive
                )
                3 -> getString("contactSourceFromQrPassive", R.string.contactSourceFromQrPassive)
                4 -> getString(
                    "contactSourceFromPhonePassive",
                    R.string.contactSourceFromPhonePassive
                )
                5 -> getString(
                    "contactSourceFromUsernamePassive",
                    R.string.contactSourceFromUsernamePassive
                )
                6 -> getString(
                    "contactSourceFromNearbyPassive",
                    R.string.contactSourceFromNearbyPassive
                )
                7 -> getString(
                    "contactSourceFromBookPassive",
                    R.string.contactSourceFromBookPassive
                )
                8 -> getString(
                    "contactSourceFromChannelPassive",
                    R.string.contactSourceFromChannelPassive
                )
                9 -> getString(
                    "contactSourceFromLinkPassive",
                    R.string.contactSourceFromLinkPassive
                )
                10 -> getString(
                    "contactSourceFromKnockPassive",
                    R.string.contactSourceFromKnockPassive
                )
                11 -> getString(
                    "contactFromRecommendedFriendsPassive",
                    R.string.contactFromRecommendedFriendsPassive
                )
                12 -> getString(
                    "contactSourceFromBookPassive",
                    R.string.contactSourceFromBookPassive
                )

                // Passive
                10001 -> getString(
                    "contactSourceFromNearbyPassive",
                    R.string.contactSourceFromNearbyPassive
                )
                10002 -> getString(
                    "contactSourceFromCardPassive",
                    R.string.contactSourceFromCardPassive
                )
                10003 -> getString(
                    "contactSourceFromQrPassive",
                    R.string.contactSourceFromQrPassive
                )

                10004 -> getString(
                    "contactSourceFromPhonePassive",
                    R.string.contactSourceFromPhonePassive
                )

                10005 -> getString(
                    "contactSourceFromUsernamePassive",
                    R.string.contactSourceFromUsernamePassive
                )
                10006 -> getString(
                    "contactSourceFromNearbyPassive",
                    R.string.contactSourceFromNearbyPassive
                )
                10007 -> getString(
                    "contactSourceFromBookPassive",
                    R.string.contactSourceFromBookPassive
                )
                10008 -> getString(
                    "contactSourceFromChannelPassive",
                    R.string.contactSourceFromChannelPassive
                )
                10009 -> getString(
                    "contactSourceFromLinkPassive",
                    R.string.contactSourceFromLinkPassive
                )
                10010 -> getString(
                    "contactSourceFromKnockPassive",
                    R.string.contactSourceFromKnockPassive
                )
                10011 -> getString(
                    "contactFromRecommendedFriendsPassive",
                    R.string.contactFromRecommendedFriendsPassive
                )

                10012 -> {
                    getString("contactSourceFromBookPassive", R.string.contactSourceFromBookPassive)
                }
                else -> ""
            }

        }
    }
}
