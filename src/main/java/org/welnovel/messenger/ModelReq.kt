/*
 * Groups request payload types as nested data classes, with no state of their own. Each class
 * bundles the fields for one request: password, email, charge, trade or order queries. All of them
 * carry a keyid and implement IKeepMembers.
 */
package org.welnovel.messenger

import org.welnovel.proguard.IKeepMembers

class ModelReq {
    /**
     * As data classes, each request gets value-based equals, hashCode, toString and copy from its
     * constructor properties.
     */
    data class InfoReq(val keyid: Long) : IKeepMembers

    data class PwdStateReq(val keyid: Long) : IKeepMembers
    data class ReqResetCode(val keyid: Long, val verifycodetype: String) : IKeepMembers
    data class ReqSetPwd(val keyid: Long, val pwd: String, val pubkeyid: Int) : IKeepMembers
    data class ReqResetPwd(val keyid: Long, val verifycode: String, val newpwd: String, val pubkeyid: Int, val type: Int, val email: String) : IKeepMembers
    data class ReqChangePwd(val keyid: Long, val token: String, val newpwd: String, val pubkeyid: Int) : IKeepMembers

    data class ReqGetEmailCode(val keyid: Long, val action: String, val email: String, val type: Int) : IKeepMembers
    data class ReqSetEmail(val keyid: Long, val action: String, val email: String, val code: String, val pwd: String, val pubkeyid: Int) : IKeepMembers
    data class ReqCheckEmail(val keyid: Long, val action: String) : IKeepMembers
    data class ReqCheckResetCode(val keyid: Long, val code: String, val type: Int, val email: String) : IKeepMembers
    data class ReqEmailSet(val keyid: Long, val action: String, val email: String, val type: Int, val code: String, val pwd: String, val pubkeyid: Int) : IKeepMembers

    data class ChargeReq(val keyid: Long, val money: Int, val appid: String) :IKeepMembers

    data class ObtainTradeInfoReq(val tradeId: Int,  val keyid: Long) :IKeepMembers

    data class ObtainTradeHistoryReq(val keyid: Long) :IKeepMembers

    data class Monthly(val keyid: Long, val year: Int, val month: Int, val timeZone: Int) :IKeepMembers

    data class OrderQueryHistory(val keyid: Long, val dayBegin: String, val dayEnd: String, val timeZone: Int, val type: Int, val tradeIdBegin: Long, val tradeIdEnd: Long, val limit: Int) :IKeepMembers

    data class ReqOrderMonthSum(val keyid: Long, val year: Int, val month: Int, val timeZone: Int, val type: Int) :IKeepMembers

    /**
     * Unlike every other request here, keyid is an Int, so a Long keyid from elsewhere must be
     * converted before building this one.
     */
    data class ReqOrderQuery(val keyid: Int, val tradeId: Int, val action: Int) :IKeepMembers

    /**
     * tradeId is nullable, so this request can be built without a trade id, while action is a
     * Long.
     */
    data class ReqOrderDetail(val keyid: Long,val tradeId: Long?, val action: Long) :IKeepMembers
}
