/*
 * Handles a server key-exchange reply on the UI thread to update fingerprint settings. On ERR_OK
 * it derives a shared key by ECDH from the local private key and the server's public key. It uses
 * that key to encrypt pwd and rsaPubkey, then sends both with pubkeyid and token through
 * manager.modifyFingerprintSet.
 */
package org.welnovel.messenger.wallet

import java.security.KeyPair

import kotlin.jvm.internal.Ref

import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.ExchgPubKey
import org.welnovel.messenger.Utilities
import org.welnovel.ui.components.Callback

class UpdateBiologicalDataCallback(private val keyPair: Ref.ObjectRef<KeyPair>,
                                   private val manager: WalletRequestManager,
                                   private val pwd: String,
                                   private val rsaPubkey: String,
                                   private val token: String) : Callback {

    override fun callback(vararg args: Any?) {
        AndroidUtilities.runOnUIThread {
            if (args.isNotEmpty()) {
                // Throws ClassCastException if the first argument is not an ExchgPubKey.
                val key = args[0] as ExchgPubKey
                if (key.errno == "ERR_OK") {
                    // keyPair.element must be set before this runs, or the non-null assertion
                    // throws.
                    val biologicalKey = Utilities.doECDH(keyPair.element!!.private, key.data.publickey)
                    val pubkeyid = key.data.pubkeyid

                    // A null key or one shorter than 16 bytes skips the update with no error.
                    if (biologicalKey != null && biologicalKey.size >= 16) {

                        val encryptPwd = manager.getEncryptPwd(pwd, biologicalKey)

                        manager.modifyFingerprintSet(pubkeyid, encryptPwd,
                                manager.getEncryptPubkey(rsaPubkey, biologicalKey), token)
                    }
                }
            }
        }
    }
}
