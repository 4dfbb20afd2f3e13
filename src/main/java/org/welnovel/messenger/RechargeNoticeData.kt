/*
 * Holds one notice text in three language variants, all required and serializable.
 */
package org.welnovel.messenger

import java.io.Serializable

data class RechargeNoticeData(val zh: String, val en: String,val zhtw:String) : Serializable
