package org.welnovel.messenger

import org.welnovel.proguard.IKeepMembers as PayData
/**
 * 提现数额限制信息
 */

data class WithdrawLimitData(//wallet data
    /**
     * 用户可用余额（单位：分）
     */
    val money: Long,
    /**
     * 用户是否有支付密码 0:无 1:有
     */
    val payPassword: String,
    /**
     * 0:未绑定 1:已绑定
     */
    val userStatus: Int,
    /**
     * 当日已申请提现次数
     */
    val withdrawDailyCount: Int,
    /**
     * 最大申请数
     */
    val withdrawDailyCountMax: Int,
    /**
     * 单笔手续费浮动金额比例（十进制）
     */
    val withdrawSingleFee: Float,
    /**
     * 单笔最大提现数额（单位：分）
     */
    val withdrawSingleMax: Long,
    /**
     * 单笔最小提现数额（单位：分）
     */
    val withdrawSingleMin: Long,
    /**
     * 已绑定账户列表
     */
    val withdrawList: ArrayList<QueryBindInfoData>,

    /**
     * 0. 个人 1. 企业
     */
    val userType: Int
) : PayData
