/*
 * Defines immutable request payloads as data classes nested in RequestModels. Each one carries the
 * fields a single request needs, and each implements the interface imported as PayData. Beyond
 * what Kotlin generates for data classes (equals, hashCode, toString, copy, componentN), the
 * classes have no behavior. So renaming, retyping or reordering a property changes those members
 * and every positional constructor call.
 */
package org.welnovel.messenger

import org.welnovel.proguard.IKeepMembers as PayData

/**
 * RequestModels has no members of its own. The nested classes are not inner, so they are built
 * without a RequestModels instance.
 */
class RequestModels {
    data class InfoReq(
            val keyid: Long) : PayData

    data class Monthly(
            val keyid: Long,
            val year: Int,
            val month: Int,
            val timeZone: Int) : PayData

    /**
     * This has the same single-keyid shape as InfoReq and PwdStateReq. They stay distinct types,
     * so equality never matches across them, even for the same keyid.
     */
    data class ObtainTradeHistoryReq(val keyid: Long) : PayData

    data class PwdStateReq(val keyid: Long) : PayData

    data class ObtainTradeInfoReq(
            val tradeId: Int,
            val keyid: Long) : PayData

    data class ChargeReq(
            val keyid: Long,
            val money: Int,
            val appid: String
    ) : PayData

    /**
     * This holds both a string day range and a Long tradeId range, plus type and limit. Nothing
     * here checks that a begin value precedes its end or that limit is positive.
     */
    data class OrderQueryHistory(
            val keyid: Long,
            val dayBegin: String,
            val dayEnd: String,
            val timeZone: Int,

            val type: Int,

            val tradeIdBegin: Long,
            val tradeIdEnd: Long,

            val limit: Int//条数限制
    ) : PayData

    data class ReqGetEmailCode(
            val keyid: Long,//	id	账号
            val action: String,
            val email: String,//邮箱地址
            val type: Int
    ) : PayData

    data class ReqEmailSet(
            val keyid: Long,//	id	账号
            val action: String,
            val email: String,//		邮箱地址
            val type: Int,
            val code: String,//		验证码
            val pwd: String,//用户密码
            val pubkeyid: Int,//密码公钥id
    ) : PayData

    data class ReqCheckEmail(
            val keyid: Long,//	id	账号
            val action: String,

    ) : PayData

    data class ReqSetEmail(
            val keyid: Long,
            val action: String,
            val email: String,//		邮箱地址
            val code: String,//		验证码
            val pwd: String,//用户密码
            val pubkeyid: Int,//公钥ID
    ) : PayData

    data class ReqChangePwd(
            val keyid: Long,//	id	账号
            val token: String,
            val newpwd: String,
            val pubkeyid: Int,//密码公钥id
    ) : PayData

    data class ReqCheckResetCode(
            val keyid: Long, //用户账号
            val code: String,
            val type: Int,
            val email: String,  //邮箱地址
    ) : PayData

    data class ReqOrderQuery(
            val keyid: Int,//	id	账号
            val tradeId: Int,//		 tradeId 订单id
            val action: Int,
    ) : PayData

    /**
     * tradeId is the only nullable property in these classes, so a caller may pass null for it.
     */
    data class ReqOrderDetail(
            val keyid: Long, //账号
            val tradeId: Long?,// 订单号
            val action: Long
    ) : PayData

    data class ReqOrderMonthSum(
            val keyid: Long,//	账号
            val year: Int,
            val month: Int,
            val timeZone: Int,

            val type: Int
    ) : PayData

    data class ReqResetCode(
            val keyid: Long,//	账号
            val verifycodetype: String
    ) : PayData

    data class ReqResetPwd(
            val keyid: Long, //用户账号
            val verifycode: String, //验证码
            val newpwd: String,
            val pubkeyid: Int, //公钥ID
            val type: Int,
            val email: String,  //邮箱地址
    ) : PayData

    /**
     * A password string travels with pubkeyid here, as in ReqEmailSet, ReqSetEmail, ReqChangePwd
     * and ReqResetPwd. No class checks that the two are supplied consistently.
     */
    data class ReqSetPwd(
            val keyid: Long,//	账号
            val pwd: String, //密码
            val pubkeyid: Int //公钥ID
    ) : PayData
}
