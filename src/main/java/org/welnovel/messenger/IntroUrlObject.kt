/*
 * Holds eight string fields in one Serializable value, so it can be written and read whole through
 * Java serialization.
 */
package org.welnovel.messenger

import java.io.Serializable

/**
 * Every field defaults to an empty string, so any subset may be passed by name.
 */
data class IntroUrlObject(val introAddFriend:String = "",
                          val introPrivateChat:String = "",
                          val introGroupCreate:String = "",
                          val introGroupAdd:String = "",
                          val introMoment:String= "",
                          val introRedPacket:String= "",
                          val introBotUsage:String= "",
                          val introEditInfo:String= "") : Serializable
