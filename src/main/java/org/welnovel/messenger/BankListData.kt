/*
 * Holds one bank entry for Gson deserialization; only the JSON key "Name" is remapped (to name),
 * while every other field keeps its declared Kotlin name.
 */
package org.welnovel.messenger

import com.google.gson.annotations.SerializedName
import org.welnovel.proguard.IKeepMembers as PayData

data class BankListData(val BankCode:String,
                        val CreatedAt:String,
                        val ID:Int,
                        @SerializedName("Name") val name:String,
                        var shortName:String,
                        var flag:String,
                        var dyKey:String,
                        var isGroup:Boolean=false):PayData
