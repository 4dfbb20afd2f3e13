/*
 * Holds one ad's content as parsed by Gson, with annotated fields read from differently named JSON
 * keys. Helper methods classify the ad by matching its type string and turn the integer flags into
 * booleans.
 */
package org.welnovel.messenger.ad

import com.google.gson.annotations.SerializedName
import model.DataModel

data class AdDetailInfo(

    val id: String = "",
    val date: List<Long>?,
    val type: String?,
    val text: String?,
    val href: String?,
    val color: List<String>?,
    val image: String?,

    val images: List<AdMomentImage>?,

    val name: String?,
    val head: String?,

    @SerializedName("nickname")
    val nickName: String?,

    @SerializedName("hide_ad_tag")
    val hideAdTag: Int,
    @SerializedName("disable_close")
    val disableClose: Int
) : DataModel {

    /**
     * Each check is an exact, case-sensitive match, so a null or unknown type makes every check
     * false.
     */
    fun isAdImageType() = type == "image"
    fun isAdTextType() = type == "text"
    fun isMomentType() = type == "timeline"
    fun isNearByType() = type == "nearby"
    /**
     * Only the value 1 counts as true; 0, 2 or any other number reads as false.
     */
    fun disableClose() = disableClose == 1
    fun hideAdTag() = hideAdTag == 1
    /**
     * Returns an empty string instead of null.
     */
    fun getNickNameNoNull() = if (nickName == null) "" else nickName
}
