/*
 * Response model that nests a Result, which in turn holds operResult, a Status and an Extention.
 */
package org.welnovel.ui.wallet.model

import org.welnovel.proguard.IKeepMembers as ModelItem

/**
 * result has no default, so a Result must always be supplied.
 */
data class SecretFreeStatusRes(var action: String = "",
                               var result: Result) : BaseResponse() {
    /**
     * status and extention also lack defaults, while operResult defaults to 0.
     */
    data class Result(var operResult: Int = 0,
                      var status: Status,
                      var extention: Extention) : ModelItem {

        data class Status(var nosecrectpay: Int = 0) : ModelItem
        data class Extention(var nopwd_single_limit_tips: String = "",
                             var bio_fail_count: Int = 0) : ModelItem
    }
}
