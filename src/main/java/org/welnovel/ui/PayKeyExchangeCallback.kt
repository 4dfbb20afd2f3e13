/*
 * Continues the enable flow once the server answers the key exchange started by submitPayPassword.
 * On the UI thread it derives a shared key from the ephemeral private key and the server's public
 * key. It then encrypts the password and keystore PEM and passes them to requestSetPaySettings as
 * a set request. Any failure closes the loading dialog and shows the open-failed toast.
 */
package org.welnovel.ui

import java.security.KeyPair
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.ExchgPubKey
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.R
import org.welnovel.messenger.Utilities
import org.welnovel.ui.components.Callback

//do exchange
class PayKeyExchangeCallback(private val keyPair: KeyPair, private val fragment: FingerprintPaySettingsFragment, private val password: String, private val pemPair: String) : Callback {

    override fun callback(vararg args: Any) {

        AndroidUtilities.runOnUIThread {
            if (args.size > 0) {

                val pubkeyExchangeRes = args[0] as ExchgPubKey
                if (pubkeyExchangeRes.errno == "ERR_OK") {

                    val sharekey = Utilities.computeSharedKey(keyPair.private, pubkeyExchangeRes.data.publickey)
                    val keyid = pubkeyExchangeRes.data.pubkeyid

                    // Both encryption helpers copy 16 bytes from each end of the shared key, so a
                    // shorter or null key is reported as a failure instead.
                    if (sharekey != null && sharekey.size >= 16) {
                        val pwd = fragment.encryptPasswordHex(password, sharekey)
                        val rsaPub = fragment.encryptPubkeyHex(pemPair, sharekey)

                        fragment.requestSetPaySettings(keyid, pwd, rsaPub, false)
                    } else {
                        fragment.dismissCurrentDialog()
                        AndroidUtilities.showToast(LocaleController.getString("openFingerprintPayFailed", R.string.openFingerprintPayFailed))
                    }

                } else {
                    fragment.dismissCurrentDialog()
                    AndroidUtilities.showToast(LocaleController.getString("openFingerprintPayFailed", R.string.openFingerprintPayFailed))
                }
            }
        }
    }
}
