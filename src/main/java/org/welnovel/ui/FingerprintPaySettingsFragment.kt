/*
 * Lets the user switch fingerprint payment on and off from a one-row settings list. Turning it on
 * asks for the pay password. It then creates a keystore key and an ephemeral EC key pair and sends
 * the EC public key to the wallet server. PayKeyExchangeCallback uses the shared key to encrypt
 * the password and the keystore public-key PEM, and requestSetPaySettings sends them. Turning it
 * off goes through a confirmation dialog handled by FingerprintCloseListener. Every server answer
 * ends in onPaySetResponse, which updates fingerprintEnabled, the wallet status and the keystore
 * key, and posts notifications; canKeepAlive registers the walletInfoUpdated observer and
 * markFinishing removes it.
 */
package org.welnovel.ui

import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.RequiresApi
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import java.security.KeyPair
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import org.welnovel.messenger.ApplicationLoader
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.FileLog
import org.welnovel.messenger.FingerprintKeyStore
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.NotificationCenter
import org.welnovel.messenger.R
import org.welnovel.messenger.Utilities
import androidx.core.hardware.fingerprint.FingerprintManagerCompat
import org.welnovel.tgnet.TLObject
import org.welnovel.tgnet.TLRPC
import org.welnovel.tgnet.TlObjects
import org.welnovel.ui.ActionBar.ActionBar
import org.welnovel.ui.ActionBar.ActionBarDialog
import org.welnovel.ui.ActionBar.ActionBarFragment
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.Cells.EmptyCell
import org.welnovel.ui.Cells.TextCheckCell
import org.welnovel.ui.components.LayoutHelper
import org.welnovel.ui.components.RecyclerListView
import org.welnovel.ui.wallet.model.FingerprintPayCancelReq
import org.welnovel.ui.wallet.model.FingerprintPayModifyReq
import org.welnovel.ui.wallet.model.FingerprintPaySetReq
import org.welnovel.ui.wallet.model.getWalletPaySetInfo
import org.welnovel.ui.wallet.model.WalletPaySetRes
import org.welnovel.ui.walletactivities.PasswordVerifyFragment
import org.spongycastle.jcajce.provider.asymmetric.ec.BCECPublicKey

@RequiresApi(23)
class FingerprintPaySettingsFragment : ActionBarFragment(), NotificationCenter.NotificationCenterDelegate {
    /**
     * Filled by resetRows; with its single row, rowCount is 1 and fingerprintRow is 0.
     */
    private var rowCount: Int = 0
    /**
     * Drives the switch in the list and decides whether a tap closes or opens fingerprint pay; set
     * in canKeepAlive from the server flag plus the keystore key, and again after each successful
     * server answer.
     */
    internal var fingerprintEnabled: Boolean = false
    private var fingerprintRow: Int = 0
    private var recyclerView: RecyclerListView? = null
    /**
     * Kept from createFragmentView so the adapter can build its cells.
     */
    private var context: Context? = null
    private var adapter: FingerprintPayAdapter? = null
    private var useFingerpayModel: Boolean = false// true: the request modifies the existing fingerpay setting

    /**
     * True only when fingerprint hardware exists and at least one fingerprint is enrolled; any
     * exception thrown while asking counts as unavailable.
     */
    private val isFingerprintAvailable: Boolean
        get() {
            try {
                val fingerprintCompat = FingerprintManagerCompat.from(ApplicationLoader.getAppContext())
                if (fingerprintCompat.isHardwareDetected() && fingerprintCompat.hasEnrolledFingerprints()) {
                    FileLog.d("checkFingerprintState--true")
                    return true
                }
                FileLog.d("checkFingerprintState--false")
                return false
            } catch (e: Throwable) {
                FileLog.e(e)
            }

            return false
        }

    /**
     * Starts the enable flow once the pay password is entered. It makes a fresh keystore key under
     * this user's alias, reads its public key as PEM and creates an ephemeral EC key pair. It then
     * sends the EC public key to the server, and PayKeyExchangeCallback finishes the work with the
     * private half, the password and the PEM. The keystore key has to be generated before
     * getPublicKeyPem reads it under the same alias.
     */
    internal fun submitPayPassword(password: String) {
        var keyPair: KeyPair? = null
        // If key pair generation throws, the loading dialog is closed and nothing is sent.
        try {
            keyPair = Utilities.generateKeyPair() ?: return
        } catch (e: Exception) {
            e.printStackTrace()
            dismissCurrentDialog()
            return
        }
        FingerprintKeyStore.getInstance().generateKey(FingerprintKeyStore.getKeyAlias(userConfig.clientUserId))
        val keyAlias = FingerprintKeyStore.getKeyAlias(userConfig.clientUserId)
        val pemPair = FingerprintKeyStore.getInstance().getPublicKeyPem(keyAlias)
        // The cast needs a Spongy Castle EC public key; getEncoded(true) gives the compressed
        // point, which is hex-encoded for the exchange.
        val publicKey = keyPair?.public as BCECPublicKey
        val pubkeyHex = Utilities.bytesToHex(publicKey.q.getEncoded(true))

        walletController.exchangePublicKey(pubkeyHex, PayKeyExchangeCallback(keyPair!!, this, password, pemPair))
    }

    /**
     * Returns the hex of the AES-encrypted PEM text. For a 32-byte shared key, salt gets bytes 0
     * to 15 and iv bytes 16 to 31; for a 16-byte key both hold the same bytes. A shorter non-null
     * key makes arraycopy throw, which PayKeyExchangeCallback rules out by checking the size
     * first.
     */
    internal fun encryptPubkeyHex(rsaPubkey: String, shareKey: ByteArray?): String {
        val salt = ByteArray(16)
        val iv = ByteArray(16)
        // key and iv are the first and the last 16 bytes of the shared key
        if (shareKey != null) {
            System.arraycopy(shareKey, 0, salt, 0, 16)
            System.arraycopy(shareKey, shareKey.size - 16, iv, 0, 16)
        }
        val pin = rsaPubkey.toByteArray()
        return Utilities.bytesToHex(Utilities.aesEncrypt(pin, salt, iv))
    }

    /**
     * The password is stretched by deriveKeyBytes and hashed into 32 bytes, so the AES plaintext
     * is a digest and not the password bytes. It is encrypted with the same split of the shared
     * key as in encryptPubkeyHex and returned as hex.
     */
    internal fun encryptPasswordHex(password: String, shareKey: ByteArray?): String {
        val pin = password.toByteArray()
        var deriveKey = Utilities.deriveKeyBytes(pin)
        // SHA-256 over the derived key followed by a fixed suffix
        val messageDigest: MessageDigest
        try {
            messageDigest = MessageDigest.getInstance("SHA-256")
            messageDigest.update(deriveKey)
            // digest() appends the suffix after the derived key already fed in and replaces
            // deriveKey with the 32-byte result.
            deriveKey = messageDigest.digest("PCPAY".toByteArray())
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }

        val salt = ByteArray(16)
        val iv = ByteArray(16)
        // key and iv are the first and the last 16 bytes of the shared key
        if (shareKey != null) {
            System.arraycopy(shareKey, 0, salt, 0, 16)
            System.arraycopy(shareKey, shareKey.size - 16, iv, 0, 16)
        }
        return Utilities.bytesToHex(Utilities.aesEncrypt(deriveKey, salt, iv))
    }

    private fun setupActionBar() {
        // setup Action bar
        actionBar.setTitle(LocaleController.getString("biologicalPayment", R.string.biologicalPayment))
        actionBar.setBackgroundColor(Theme.getColor("key_walletBg"))
        actionBar.setBackButtonImage(R.drawable.ic_ab_back)
        actionBar.setActionBarMenuOnItemClick(object : ActionBar.ActionBarMenuListener() {
            override fun onItemClick(i: Int) {
                // Only item id -1 closes the fragment; every other id is ignored.
                if (i == -1) {
                    finishFragment()
                }
            }
        })
    }

    /**
     * Wires the list to onRowClick and fills the frame with it; the adapter reads rowCount and
     * fingerprintRow, which resetRows sets in canKeepAlive.
     */
    private fun setupRecyclerView(layout: FrameLayout) {
        // set up recyclerView
        recyclerView = RecyclerListView(layout.context, null, null)
        val layoutManager = LinearLayoutManager(layout.context, RecyclerView.VERTICAL, false)
        recyclerView?.layoutManager = layoutManager
        adapter = FingerprintPayAdapter()
        recyclerView?.adapter = adapter
        recyclerView?.setOnItemClickListener { view, position -> onRowClick(view, position) }
        layout.addView(recyclerView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT))
    }

    /**
     * Only the fingerprint row reacts. When the feature is enabled, a confirmation dialog asks
     * before closing, and FingerprintCloseListener handles its buttons. When it is disabled, the
     * password screen opens with type 0, and its delegate shows a loading dialog and calls
     * submitPayPassword. If no usable fingerprint exists, the failure dialog appears instead.
     */
    private fun onRowClick(view: View, position: Int) {
        if (position == fingerprintRow) {
            if (fingerprintEnabled) {
                val builder = ActionBarDialog(parentActivity)
                builder.setBackgroundColor(Theme.getColor("key_fingerprint_alert_bg"))
                builder.setButtonTextColor(Theme.getColor("mainColor"))
                builder.setMessageTextColor(Theme.getColor("key_dialog_message_text_without_dark"))
                builder.setDividerColor(Theme.getColor("key_fingerprint_alert_divider"))
                builder.setMessage(LocaleController.getString("closeFingerprintPay", R.string.closeFingerprintPay))
                builder.setNegativeButton(LocaleController.getString("cancel", R.string.cancel))
                builder.setPositiveButton(LocaleController.getString("OK", R.string.OK))
                builder.buttonListener = FingerprintCloseListener(builder,this)
                builder.show()
            } else {
                if (isFingerprintAvailable) {
                    val args = bundleOf("type" to 0)
                    val passwordFragment = PasswordVerifyFragment()
                    passwordFragment.setArguments(args)
                    passwordFragment.setDelegate(PayPasswordInputCallback(this))
                    isFragmentInStack(passwordFragment)
                } else {
                    showFingerprintFailedDialog()
                }
            }
        }
    }

    /**
     * Handles each set, modify or cancel answer on the UI thread. Only a TL_dataJSON response is
     * parsed, and the change counts as done only when both e and result.operResult are 0.
     */
    private fun onPaySetResponse(isUnset: Boolean, response: TLObject?, error: TLRPC.RpcError?) {
        AndroidUtilities.runOnUIThread {
            if (response is TLRPC.TL_dataJSON) {
                dismissCurrentDialog()

                FileLog.d("header id = 23  " + response.data)
                val gson = Gson()

                val res = gson.fromJson(response.data, WalletPaySetRes::class.java)
                if (res.e == 0 && res.result.operResult == 0) {
                    updateFingerpayStatus(res)
                    // The new state comes from the response and not from the request: a fingerpay
                    // of 1 turns the switch on and shows the open-success toast, while any other
                    // value turns it off and shows the close-success toast.
                    fingerprintEnabled = res.result.status.fingerpay == 1

                    AndroidUtilities.showToast(if (fingerprintEnabled)
                        LocaleController.getString("openFingerprintPaySuccess", R.string.openFingerprintPaySuccess)

                    else
                        LocaleController.getString("closeFingerprintPaySuccess", R.string.closeFingerprintPaySuccess))

                    // After a successful cancel the local key is removed; a successful set keeps
                    // the key just created in submitPayPassword.
                    if (isUnset) {
                        FingerprintKeyStore.getInstance().deleteKey(
                                FingerprintKeyStore.getKeyAlias(userConfig.clientUserId))
                    }

                    FingerprintKeyStore.getInstance().logAliases()

                    notificationCenter.postNotificationName(NotificationCenter.fingerprintPayStatusChanged)
                    adapter?.notifyDataSetChanged()
                    // Back to a plain set request for the next attempt.
                    useFingerpayModel = false
                } else {
                    // A rejected set removes the keystore key made for it, so no key is left from
                    // the failed attempt; a rejected cancel keeps the key. The parsed result
                    // travels with the failure notification.
                    if (!isUnset) {
                        FingerprintKeyStore.getInstance().deleteKey(
                                FingerprintKeyStore.getKeyAlias(userConfig.clientUserId))
                    }

                    notificationCenter.postNotificationName(NotificationCenter.fingerprintPaySetFailed, res)
                }
            } else {
                // Any other response, including null, only closes the dialog; the failure toast is
                // shown just for a set.
                dismissCurrentDialog()
                if (!isUnset) {
                    AndroidUtilities.showToast(LocaleController.getString("openFingerprintPayFailed", R.string.openFingerprintPayFailed))
                }
            }
        }

    }

    /**
     * Shown when fingerprints are not usable; the negative button opens the system Settings
     * screen, and the positive one only closes the dialog.
     */
    private fun showFingerprintFailedDialog() {
        val builder = ActionBarDialog(parentActivity)
        builder.setBackgroundColor(Theme.getColor("key_walletBg"))
        builder.setTitleText(LocaleController.getString("openFingerprintPayFailed", R.string.openFingerprintPayFailed))
        builder.setMessage(LocaleController.getString("openFingerprintPayFailedHint", R.string.openFingerprintPayFailedHint))
        builder.setPositiveButton(LocaleController.getString("fingerOk", R.string.fingerOk))
        builder.setNegativeButton(LocaleController.getString("fingerToSet", R.string.fingerToSet))
        builder.setMessageTextColor(Theme.getColor("key_dialog_message_text_without_dark"))
        builder.setBackgroundColor(Theme.getColor("key_fingerprint_alert_bg"))
        builder.setButtonTextColor(Theme.getColor("mainColor"))
        builder.setDividerColor(Theme.getColor("key_fingerprint_alert_divider"))
        builder.buttonListener = object : ActionBarDialog.AlertDialogButtonListener {
            override fun onPositiveClick() {
                builder.dismiss()
            }

            override fun onNegativeClick() {
                parentActivity.startActivity(Intent(Settings.ACTION_SETTINGS))
                builder.dismiss()
            }
        }
        builder.show()
    }

    /**
     * Each row takes the next position in order, so here fingerprintRow becomes 0 and rowCount 1.
     */
    private fun resetRows() {
        var currentPosition = 0
        val row = currentPosition
        currentPosition++
        rowCount = currentPosition
        fingerprintRow = row
    }

    /**
     * Copies the response's fingerpay flag into the status returned by getWalletPaySetInfo for the
     * current account.
     */
    private fun updateFingerpayStatus(res: WalletPaySetRes) {
        var status = getWalletPaySetInfo(currentAccount).result.status
        status.fingerpay = res.result.status.fingerpay
    }

    /**
     * Registers for walletInfoUpdated and works out the starting switch state. The switch is on
     * only when the server flag is 1 and a keystore key exists under this user's alias. If
     * fingerprints are unavailable, the flag keeps its current value, false by default.
     */
    override fun canKeepAlive(): Boolean {
        notificationCenter.addObserver(this, NotificationCenter.walletInfoUpdated)
        if (isFingerprintAvailable) {
            val status = getWalletPaySetInfo(currentAccount).result.status
            fingerprintEnabled = status.fingerpay == 1 && FingerprintKeyStore.getInstance().hasKey(
                    FingerprintKeyStore.getKeyAlias(userConfig.clientUserId))
        }
        resetRows()
        return true
    }

    override fun markFinishing() {
        super.markFinishing()
        notificationCenter.removeObserver(this, NotificationCenter.walletInfoUpdated)
    }

    /**
     * Remembers the context for the adapter and makes the frame the fragment's view before
     * attaching the list; a null context throws at the non-null assertion.
     */
    override fun createFragmentView(context: Context?): View {
        this.context = context
        setupActionBar()

        // setup main View
        val layout = FrameLayout(context!!)
        layout.setBackgroundColor(Theme.getColor("key_walletBg"))
        fragmentView = layout
        setupRecyclerView(layout)

        return this.fragmentView
    }

    /**
     * Builds the wallet request under header 0x17. It is a cancel request when isUnset, a modify
     * request carrying the existing fingerpay token when useFingerpayModel is set, and a new set
     * request otherwise. All three carry the same key id and hex strings, and the answer reaches
     * onPaySetResponse with the same isUnset, so it knows which case it handles.
     */
    fun requestSetPaySettings(pubkeyid: Int, encryptedPassword: String, encryptedPubkey: String, isUnset: Boolean) {
        val header = TlObjects.HeaderData()
        header.header = 0x17
        if (isUnset) {
            val req = FingerprintPayCancelReq(pubkeyid, encryptedPassword, encryptedPubkey)
            header.data = req.toJson()
        } else {
            if (useFingerpayModel)
            //modify the existing fingerpay setting
                header.data = FingerprintPayModifyReq(pubkeyid, encryptedPassword, encryptedPubkey, getWalletPaySetInfo(currentAccount).result.tokens.fingerpay).toJson()
            else
                header.data = FingerprintPaySetReq(pubkeyid, encryptedPassword, encryptedPubkey).toJson()
        }
        FileLog.d("header id = 23")
        connectionsManager.sendRequest(header) { response, error -> onPaySetResponse(isUnset, response, error) }
    }

    override fun didReceivedNotification(id: Int, account: Int, vararg args: Any) {
        if (id == NotificationCenter.walletInfoUpdated) {
            // Rebuilds the rows and redraws the list whenever wallet info changes.
            resetRows()
            adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Shows the switch row as a TextCheckCell and any other position as a spacer; only the switch
     * row can be clicked.
     */
    inner class FingerprintPayAdapter : RecyclerListView.SelectionAdapter() {
        override fun isEnabled(holder: RecyclerView.ViewHolder?): Boolean {
            // A holder without a position maps to -1, which never equals fingerprintRow, since
            // rows start at 0.
            val type = if (holder?.getAdapterPosition() == null) -1 else holder.getAdapterPosition()
            return type == fingerprintRow
        }

        override fun getItemCount(): Int {
            return rowCount
        }

        override fun getItemViewType(position: Int): Int {
            if (position == fingerprintRow)

                return 1

            return 0
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (holder.getItemViewType()) {
                1 -> {
                    val checkCell = holder.itemView as TextCheckCell
                    // The check state mirrors fingerprintEnabled, so notifyDataSetChanged after a
                    // change redraws the switch.
                    if (position == fingerprintRow)
                        checkCell.setTextAndValueAndCheck(LocaleController.getString("fingerprintPay", R.string.fingerprintPay), LocaleController.getString("verifyFingerToPay", R.string.verifyFingerToPay), fingerprintEnabled, true, false)
                }
            }
        }

        /**
         * Type 1 gives a 59dp-tall TextCheckCell built from the stored context, and type 0 a 15dp
         * EmptyCell.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view: View?
            when (viewType) {
                1 -> {
                    view = TextCheckCell(context)
                    view.setBackgroundColor(Theme.getColor("key_paymentSettingItem"))
                    view.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, AndroidUtilities.dp(59.0f))
                }
                0 -> {
                    view = EmptyCell(context)
                    (view as EmptyCell).setHeight(AndroidUtilities.dp(15.0f))
                }
                else -> view = null
            }
            return RecyclerListView.Holder(view)
        }
    }


}
