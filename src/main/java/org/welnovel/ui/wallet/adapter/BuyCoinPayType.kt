/*
 * Holds one payment option for buying coins, with its icons, pricing and selection flag. It is
 * Serializable, so the whole object can be passed between components.
 */
package org.welnovel.ui.wallet.adapter

import java.io.Serializable

data class BuyCoinPayType (
    var iconUrl:String,// normal icon
    var iconUrlDay:String,// day icon
    var iconUrlNight:String,// night icon
    var itemBgColor:Int,
    var name: String,
    var alias: String = "",
    var payType:String,
    var subPayType:String = "",
    var channelId:Int = 0,
    var selected:Boolean,
    var price:Float,
    var rateAmount:String,
    var symbol:String,
    var symMark:String,
    var desc:String = "",
    val fixedList:ArrayList<Float>
):Serializable
