/*
 * Groups immutable data classes, each implementing DataModel, that carry the parameters for
 * account, password, email, charge, trade and order requests. The outer class has no state or
 * methods and only namespaces the nested types, which callers reach as AccountRequests.InfoReq and
 * so on.
 */
package org.welnovel.messenger

import model.DataModel

/**
 * The nested classes are not inner, so each one can be built without an AccountRequests instance.
 */
class AccountRequests {
    /**
     * As data classes, two instances with equal constructor values are equal and share a hashCode.
     */
    data class InfoReq(val keyid: Long) : DataModel
    data class PwdStateReq(val keyid: Long) : DataModel
    data class ReqResetCode(val keyid: Long, val verifycodetype: String) : DataModel
    /**
     * All fields are val, so changing one needs copy, e.g. copy(pwd = p) keeps keyid and pubkeyid.
     */
    data class ReqSetPwd(val keyid: Long, val pwd: String, val pubkeyid: Int) : DataModel
    data class ReqResetPwd(val keyid: Long, val verifycode: String, val newpwd: String, val pubkeyid: Int,
                           val type: Int, val email: String) : DataModel
    data class ReqChangePwd(val keyid: Long, val token: String, val newpwd: String, val pubkeyid: Int) : DataModel
    data class ReqGetEmailCode(val keyid: Long, val action: String, val email: String, val type: Int) : DataModel
    data class ReqSetEmail(val keyid: Long, val action: String, val email: String, val code: String,
                           val pwd: String, val pubkeyid: Int) : DataModel
    data class ReqCheckEmail(val keyid: Long, val action: String) : DataModel
    data class ReqCheckResetCode(val keyid: Long, val code: String, val type: Int, val email: String) : DataModel
    data class ReqEmailSet(val keyid: Long, val action: String, val email: String, val type: Int,
                           val code: String, val pwd: String, val pubkeyid: Int) : DataModel
    data class ChargeReq(val keyid: Long, val money: Int, val appid: String) : DataModel
    data class ObtainTradeInfoReq(val tradeId: Int, val keyid: Long) : DataModel
    data class ObtainTradeHistoryReq(val keyid: Long) : DataModel
    data class Monthly(val keyid: Long, val year: Int, val month: Int, val timeZone: Int) : DataModel
    /**
     * Named arguments help here: swapping dayBegin with dayEnd, or tradeIdBegin with tradeIdEnd,
     * still compiles.
     */
    data class OrderQueryHistory(val keyid: Long, val dayBegin: String, val dayEnd: String, val timeZone: Int,
                                 val type: Int, val tradeIdBegin: Long, val tradeIdEnd: Long, val limit: Int) : DataModel
    data class ReqOrderMonthSum(val keyid: Long, val year: Int, val month: Int, val timeZone: Int, val type: Int) : DataModel
    data class ReqOrderQuery(val keyid: Int, val tradeId: Int, val action: Int) : DataModel
    /**
     * tradeId is nullable, so this request can be built with no trade id.
     */
    data class ReqOrderDetail(val keyid: Long, val tradeId: Long?, val action: Long) : DataModel
}
