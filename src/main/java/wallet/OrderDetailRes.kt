/*
 * Order-detail response: a BaseResponse whose single data field holds the nested record below.
 */
package wallet

import org.welnovel.proguard.IKeepMembers as DataModel

data class OrderDetailRes(var data: Data): BaseResponse() {

    /**
     * Every field has a default, so Kotlin also generates a no-argument constructor.
     */
    data class Data(var appName: String = "",
                    var title: String = "",
                    var orderId: String = "",
                    var currency: String = "",
                    var amount: String = "",
                    var redirectUrl: String = "",
                    var status: Int = 0
    ): DataModel
}
