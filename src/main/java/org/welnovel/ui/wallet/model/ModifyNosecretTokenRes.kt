/*
 * Response with version and payType strings plus a required result, which holds an Int code, a
 * required status object and a token string.
 */
package org.welnovel.ui.wallet.model

import androidx.annotation.Keep
import wallet.BaseResponse

data class ModifyNosecretTokenRes(
    var version: String = "",
    var payType: String = "",
    var result: Result
) : BaseResponse() {
    @Keep
    data class Result(
        var opeRresult: Int = 0,
        var status: Status,
        var token: String = ""
    ) {
        @Keep
        data class Status(
            var nosecrectpay: Int = 0
        )
    }
}
