/*
 * Models a response holding an action and a nested result of per-method status codes, per-method
 * token strings and extra fields, each with defaults so every level builds without arguments.
 */
package org.welnovel.ui.wallet.model

import androidx.annotation.Keep
import wallet.BaseResponse

@Keep
data class WalletPaySetRes(
    var action: String = "",
    var result: Result = Result()
) : BaseResponse() {


    @Keep
    data class Result(
        var operResult: Int = 0,
        var status: Status = Status(),
        var tokens: Tokens = Tokens(),
        var extention: Extention = Extention()
    ) {

        /**
         * Every Status field defaults to -1, unlike the 0 defaults of operResult and
         * bio_fail_count.
         */
        @Keep
        data class Status(
            var nosecrectpay: Int = -1,
            var fingerpay: Int = -1,
            var facePay: Int = -1,
            var pwdpay: Int = -1
        )


        @Keep
        data class Tokens(
            var nosecrectpay: String = "",
            var fingerpay: String = "",
            var facePay: String = "",
            var pwdpay: String = ""
        )

        @Keep
        data class Extention(
            var nopwd_single_limit_tips: String = "",
            var bio_fail_count: Int = 0
        )

    }
}
