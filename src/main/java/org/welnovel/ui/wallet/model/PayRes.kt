/*
 * Response wrapping a required data object whose freezetime and remain default to zero.
 */
package org.welnovel.ui.wallet.model

import androidx.annotation.Keep
import wallet.BaseResponse

data class PayRes(var data: Data) : BaseResponse() {
    @Keep
    data class Data(
        var freezetime: Long = 0,
        var remain: Int = 0
    )
}
