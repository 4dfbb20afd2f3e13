/*
 * Request body that sets a password and public key for a key id, with action "set" and the device
 * id read when the object is built.
 */
package wallet

import org.welnovel.messenger.AndroidUtilities

data class NosecretpaySetReq(
        var pubkeyId: Int = 0, //公钥的id
        var pwd: String = "",
        var pubkey: String = "", //公钥
        var action: String = "set", //action设置成set
        var deviceId: String = AndroidUtilities.getDeviceId(),
        var payType: String = "nosecrectpay") : LangVersionRequest()
