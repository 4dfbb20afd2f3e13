package org.welnovel.messenger

import org.welnovel.tgnet.TLRPC

/**
 * The items of the discovery page's sections.
 */

/** A moment in the discovery page's moments row: its author, kind (flags) and time text. */
data class DiscoveryMoment(
    val mid: Long,
    val uid: Long,
    val flags: Int,
    val timeTip: String?,
    val user: TLRPC.User?
)

data class DiscoveryNearByData(val photo: String?, val name: String, val signature: String)

data class DiscoveryGameCenterData(val name: String, val signature: String)

data class DiscoveryAppletsData(val name: String, val signature: String)

data class DiscoveryRobotsData(val name: String, val signature: String)

data class DiscoveryStickerData(val name: String, val signature: String)

/** A live room as the game live row shows it. */
data class DiscoveryGameLiveData(
    val coverUrl: String?,
    val currentHot: Int,
    val nickName: String?,
    val id: Long,
    val title: String?,
    val feeType: Int,
    val gameIcon: String?
)
