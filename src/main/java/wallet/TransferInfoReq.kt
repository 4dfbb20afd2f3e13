/*
 * Carries message and transfer ids, both empty by default, as a LangVersionRequest subclass.
 */
package wallet

data class TransferInfoReq(
    public var msgId    : String   = "",
    public var transId  : String   = "") : LangVersionRequest()
