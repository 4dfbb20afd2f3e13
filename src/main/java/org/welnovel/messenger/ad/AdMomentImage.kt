/*
 * Describes one ad image, read from JSON keys src, w and h; any of them may be null.
 */
package org.welnovel.messenger.ad

import com.google.gson.annotations.SerializedName
import model.DataModel

data class AdMomentImage(
    @SerializedName("src")
    val imageUrl: String?,
    @SerializedName("w")
    val width: Int?,
    @SerializedName("h")
    val height: Int?
) : DataModel
