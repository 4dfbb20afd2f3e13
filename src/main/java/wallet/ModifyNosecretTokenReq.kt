/*
 * Request body for changing the token tied to a public key id; the defaults send action "modify"
 * and this device's id.
 */
package wallet

import org.welnovel.messenger.AndroidUtilities

data class ModifyNosecretTokenReq(
        var pubkeyId: Int = 0, //公钥的id
        var token: String = "", //token
        var action: String = "modify", //action设置成modify
        var deviceId: String = AndroidUtilities.getDeviceId(),
        var payType: String = "nosecrectpay") : LangVersionRequest()
