/*
 * Holds an ad intro parsed by Gson: a cache number, a detail string, and three optional strings
 * read from keys k, a and t.
 */
package org.welnovel.messenger.ad

import com.google.gson.annotations.SerializedName
import model.DataModel

data class AdIntro(
    var cache: Long,

    var detail: String,

    @SerializedName("k")
    var keyHex: String?,

    @SerializedName("a")
    var aadHex: String?,

    @SerializedName("t")
    var authTagHex: String?,

) : DataModel
