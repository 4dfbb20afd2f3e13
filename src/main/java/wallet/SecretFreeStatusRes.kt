/*
 * Response model with an action and a nested result carrying an operation code, a status and
 * extension data.
 */
package wallet

import org.welnovel.proguard.IKeepMembers as DataModel

data class SecretFreeStatusRes(
        var action: String = "",
        var result: Result
) : BaseResponse() {

    /**
     * Status and extention have no defaults, so callers must always supply them when constructing.
     */
    data class Result(
            var operResult: Int = 0,
            var status: Status,
            var extention: Extention
    ) : DataModel {

        //免密状态
        data class Status(
                var nosecrectpay: Int = 0
        ) : DataModel

        data class Extention(
                var nopwd_single_limit_tips: String = "", // 免密提示内容
                var bio_fail_count: Int = 0
        ) : DataModel
    }
}
