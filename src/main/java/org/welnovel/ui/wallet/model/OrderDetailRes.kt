/*
 * Models an order-detail response as a BaseResponse subclass that wraps one required Data record.
 */
package org.welnovel.ui.wallet.model

import org.welnovel.proguard.IKeepMembers as ModelItem

data class OrderDetailRes(var data: Data) : BaseResponse(){
    /**
     * Every field has a default, so Data() yields empty strings and status 0; amount stays a
     * String.
     */
    data class Data(var appName:String = "",
                    var title:String = "",
                    var orderId:String = "",
                    var currency:String = "",
                    var amount:String = "",
                    var redirectUrl:String = "",
                    var status:Int = 0) : ModelItem
}
