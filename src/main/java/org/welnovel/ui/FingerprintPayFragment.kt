/*
 * Shows a one-row settings screen that turns fingerprint payment on or off for the current wallet
 * account. Enabling asks for the payment password and then runs a key exchange. An ephemeral EC
 * key pair is sent to walletRequestManager, and the shared secret from the reply is used to hash
 * the password and encrypt the PEM public key of a new FingerprintKeyStore key. Both values are
 * sent in a header-23 request, and the reply updates the cached wallet pay info, the keystore and
 * the row. Disabling sends a cancel request with empty fields and deletes the keystore key once
 * the server confirms.
 */
package org.welnovel.ui

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.welnovel.ui.components.RecyclerListView
import com.google.gson.Gson
import java.security.KeyPair
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.ApplicationLoader
import org.welnovel.messenger.FingerprintKeyStore
import org.welnovel.messenger.ExchgPubKey
import org.welnovel.messenger.FileLog
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.NotificationCenter
import org.welnovel.messenger.R
import org.welnovel.messenger.Utilities
import androidx.core.hardware.fingerprint.FingerprintManagerCompat
import org.welnovel.tgnet.TLRPC
import org.welnovel.tgnet.TLObject
import org.welnovel.tgnet.TlTypes
import org.welnovel.ui.ActionBar.ActionBarMenu
import org.welnovel.ui.ActionBar.AlertDialogBuilder
import org.welnovel.ui.ActionBar.BaseFragment
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.Cells.EmptyCell
import org.welnovel.ui.Cells.TextCheckCell
import org.welnovel.ui.components.Callback
import org.welnovel.ui.components.LayoutHelper
import org.welnovel.ui.components.dialog.LoadingDialog
import org.welnovel.ui.wallet.model.WalletPaySetRes
import org.welnovel.ui.walletactivities.PasswordVerifyFragment
import org.spongycastle.jcajce.provider.asymmetric.ec.BCECPublicKey
import org.welnovel.ui.wallet.model.FingerprintPayCancelReq
import org.welnovel.ui.wallet.model.FingerprintPayModifyReq
import org.welnovel.ui.wallet.model.FingerprintPaySetReq
import org.welnovel.ui.wallet.model.getWalletPaySetInfo

/**
 * The fragment is limited to API 23 and up, matching the fingerprint and keystore calls it makes.
 * It listens for walletInfoUpdated between onFragmentCreate and onFragmentDestroy.
 */
@RequiresApi(Build.VERSION_CODES.M)
class FingerprintPayFragment : BaseFragment(), NotificationCenter.NotificationCenterDelegate{

    /**
     * Number of rows the adapter reports. resetState sets it, and it is 1 after each reset.
     */
    private var itemCount = 0
    /**
     * Adapter position of the fingerprint toggle row. Both the click handler and the adapter
     * compare positions against it.
     */
    private var fingerprintPosition = 0

    private var recyclerView: RecyclerListView? = null
    private var context: Context? = null
    private var adapter: SettingsAdapter? = null
    /**
     * When true, a non-cancel request becomes a modify request carrying the stored fingerpay
     * token. A successful reply resets it to false.
     */
    private var usesTokenPay: Boolean = false
    /**
     * Drives the switch state and decides whether a tap disables or enables. It is true only after
     * the server reports fingerpay == 1 and, at creation, a keystore key exists.
     */
    private var fingerprintEnabled = false

    private val isFingerprintAvailable: Boolean
        get() {
            // Stays false unless the OS is at least API 23, hardware is detected and at least one
            // fingerprint is enrolled. A Throwable thrown before that point is logged and leaves
            // it false.
            var value = false
            try {
                if (Build.VERSION.SDK_INT >= 23) {
                    val fingerprintHelper = FingerprintManagerCompat.from(ApplicationLoader.applicationContext)
                    if (fingerprintHelper.isHardwareDetected && fingerprintHelper.hasEnrolledFingerprints()) {
                        value = true
                    }
                }
                if (value) {
                    FileLog.d("checkFingerprintState--true")
                } else {
                    FileLog.d("checkFingerprintState--false")
                }

            } catch (e: Throwable) {
                FileLog.e(e)
            }

            return value
        }

    /**
     * Called on the UI thread after the password is verified, while a LoadingDialog is showing.
     * The result arrives later in KeyExchangeCallback, not here.
     */
    private fun exchangeKeyAndSubmit(pwd: String) {

        var keyPair: KeyPair? = null
        try {
            // The ephemeral key pair is only used to derive the shared secret in the callback,
            // where its private half is needed.
            keyPair = Utilities.generateKeyPair()
            if (keyPair == null) {
                return
            }
        } catch (e: Exception) {
            e.printStackTrace()
            dismissCurrentDialog()
            return
        }

        // A fresh keystore key is created under the per-user alias before the exchange. If the
        // server later rejects the setting, applyPaySettingsResponse deletes it again.
        FingerprintKeyStore.getInstance().generateKey(FingerprintKeyStore.getKeyAlias(userConfig.clientUserId))
        val rsaPubkey = FingerprintKeyStore.getInstance().getPublicKeyPem(FingerprintKeyStore.getKeyAlias(userConfig.clientUserId))

        // The cast assumes Utilities.generateKeyPair returns a spongycastle EC key, since its
        // curve point is read next.
        val bcPub = keyPair?.public as BCECPublicKey

        // get publickey
        val q = bcPub.q
        // The point is sent in compressed form as hex, so the server gets the x coordinate plus a
        // sign prefix byte.
        val pubkey = Utilities.bytesToHex(q.getEncoded(true))

        // The callback keeps the key pair, the password and the PEM key because all three are
        // needed once the server's public key arrives.
        walletRequestManager.exchangePublicKey(pubkey, KeyExchangeCallback(keyPair, this@FingerprintPayFragment, pwd, rsaPubkey))
    }

    /**
     * The AES IV is the first 16 bytes of the shared secret and the salt is its last 16. For a
     * 32-byte secret that means bytes 0–15 and 16–31. With exactly 16 bytes, both are the same
     * block.
     */
    private fun encryptPubkeyWithShareKey(rsaPubkey: String, shareKey: ByteArray?): String {

        val iv = ByteArray(16)
        val salt = ByteArray(16)
        if (shareKey != null) {
            System.arraycopy(shareKey, 0, iv, 0, 16)
            System.arraycopy(shareKey, shareKey.size - 16, salt, 0, 16)
        }


        // Kotlin's toByteArray encodes the PEM text as UTF-8.
        val data = rsaPubkey.toByteArray()

        val cryptData = Utilities.aesEncrypt(data, iv, salt)

        return Utilities.bytesToHex(cryptData)
    }


    /**
     * Hashes the password in two stages and then AES-encrypts the digest with the shared-secret IV
     * and salt, returning hex.
     */
    private fun hashPasswordWithShareKey(pwd: String, shareKey: ByteArray?): String {
        var md = Utilities.hashBytes(pwd.toByteArray())

        try {
            // The second stage is SHA-256 over the first hash followed by the bytes of "PCPAY". If
            // SHA-256 is unavailable, md stays the first-stage hash.
            val digest = MessageDigest.getInstance("SHA-256")
            digest.update(md)
            md = digest.digest("PCPAY".toByteArray())

        } catch (e1: NoSuchAlgorithmException) {
            e1.printStackTrace()
        }

        // The IV and salt come from the shared secret exactly as in encryptPubkeyWithShareKey, so
        // both payloads are tied to the same exchange.
        val iv = ByteArray(16)
        val salt = ByteArray(16)
        if (shareKey != null) {
            System.arraycopy(shareKey, 0, iv, 0, 16)
            System.arraycopy(shareKey, shareKey.size - 16, salt, 0, 16)
        }

        val cryptData = Utilities.aesEncrypt(md, iv, salt)

        return Utilities.bytesToHex(cryptData)
    }

    /**
     * Keeps the context for the adapter, which builds its cells from this field.
     */
    override fun onCreateView(context: Context?): View {
        this.context = context
        initActionBar()

        val frameLayout = FrameLayout(context!!)
        frameLayout.setBackgroundColor(Theme.getColor("key_walletBg"))
        fragmentView = frameLayout

        setupRecyclerView(frameLayout)

        return fragmentView
    }

    private fun initActionBar() {
        actionBar.setTitle(LocaleController.getString("biologicalPayment", R.string.biologicalPayment))
        actionBar.setBackgroundColor(Theme.getColor("key_walletBg"))
        actionBar.setBackButtonImage(R.drawable.ic_ab_back)
        actionBar.setActionBarMenuOnItemClick(object : ActionBarMenu.ActionBarMenuListener() {
            override fun onItemClick(id: Int) {
                // Id -1 is the back button set by setBackButtonImage.
                if (id == -1) {
                    finishFragment()
                }
            }
        })
    }

    private fun setupRecyclerView(frameLayout: FrameLayout) {
        recyclerView = RecyclerListView(frameLayout.context)

        val layoutManager = LinearLayoutManager(frameLayout.context, 1, false)
        recyclerView?.layoutManager = layoutManager

        adapter = SettingsAdapter()
        recyclerView?.adapter = adapter

        // Only the toggle row reacts, because onFingerprintItemClick checks the position and the
        // adapter enables only that row.
        recyclerView?.setOnItemClickListener { view, position -> onFingerprintItemClick(view, position) }

        frameLayout.addView(recyclerView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT))
    }

    private fun onFingerprintItemClick(view: View?, position: Int) {
        if (position == fingerprintPosition) {
            // An enabled toggle means the tap is a request to disable it, so a confirmation dialog
            // is shown first.
            if (fingerprintEnabled) {
                val builder = AlertDialogBuilder(parentActivity)
                builder.setBackgroundColor(Theme.getColor("key_fingerprint_alert_bg"))
                builder.setAccentColor(Theme.getColor("mainColor"))
                builder.setMessageColor(Theme.getColor("key_dialog_message_text_without_dark"))
                builder.setDividerColor(Theme.getColor("key_fingerprint_alert_divider"))

                builder.setMessage(LocaleController.getString("closeFingerprintPay", R.string.closeFingerprintPay))
                builder.setNegativeButton(LocaleController.getString("cancel", R.string.cancel))
                builder.setPositiveButton(LocaleController.getString("OK", R.string.OK))
                builder.setButtonListener(object : AlertDialogBuilder.DialogButtonListener {
                    override fun onNegativeClick() {
                        builder.dismiss()
                    }

                    override fun onPositiveClick() {
                        // A cancel request carries pkid 0 and empty strings because no key
                        // exchange is done for disabling. The switch flag is cleared right away,
                        // before the server replies.
                        sendPaySettings(0, "", "", true)
                        builder.dismiss()
                        fingerprintEnabled = false
                    }
                })
                builder.show()
            } else {
                // Enabling needs usable hardware with an enrolled finger. Otherwise the dialog
                // offers a path to the system settings.
                if (isFingerprintAvailable) {
                    val args = Bundle()
                    args.putInt("type", 0)
                    val passwordFragment = PasswordVerifyFragment()
                    passwordFragment.setArguments(args)
                    passwordFragment.setDelegate(object : PasswordVerifyFragment.PasswordDelegate {
                        override fun onPasswordEntered(pwd: String) {
                            // The loading dialog stays up until a failure path or the response
                            // handler dismisses it.
                            showDialog(LoadingDialog(parentActivity))
                            exchangeKeyAndSubmit(pwd)
                        }
                    })
                    presentFragment(passwordFragment)
                } else {
                    showFingerprintFailedDialog()
                }
            }
        }
    }

    /**
     * Static nested class that holds the fragment explicitly and continues the enable flow when
     * the key-exchange reply arrives.
     */
    class KeyExchangeCallback(private val keyPair: KeyPair?, private val fragment: FingerprintPayFragment, private val pwd: String, private val rsaPubkey: String?) : Callback {

        override fun callback(vararg args: Any?) {
            // The reply may arrive off the main thread, so dialog and request work is posted to
            // the UI thread.
            AndroidUtilities.runOnUIThread {
                if (args.size <= 0) {
                    return@runOnUIThread
                }

                val pubKey = args[0] as ExchgPubKey
                // Any errno other than "ERR_OK" ends the flow with the loading dialog dismissed.
                if (pubKey.errno != "ERR_OK") {
                    fragment.dismissCurrentDialog()
                    return@runOnUIThread
                }

                val shareKey = Utilities.deriveSecret(keyPair!!.private, pubKey.data.publickey)
                val pkid = pubKey.data.pubkeyid
                // At least 16 bytes are required because the IV and salt are each copied as
                // 16-byte slices from the secret.
                if (shareKey == null || shareKey.size < 16) {
                    fragment.dismissCurrentDialog()
                    return@runOnUIThread
                }

                val pwdHash = fragment.hashPasswordWithShareKey(pwd, shareKey)
                val cryptedPubkey = fragment.encryptPubkeyWithShareKey(rsaPubkey!!, shareKey)
                // The server's pubkeyid is sent back so the server can match the encrypted fields
                // to this exchange.
                fragment.sendPaySettings(pkid, pwdHash, cryptedPubkey, false)
            }
        }
    }

    /**
     * Only TL_dataJSON replies are handled, so an error or any other type reaching here does
     * nothing.
     */
    private fun applyPaySettingsResponse(response: TLObject?, cancelFingerprint: Boolean) {

        if (response is TLRPC.TL_dataJSON) {
            dismissCurrentDialog()
            FileLog.d("header id = 23  " + response.data)
            val paySetRes = Gson().fromJson(response.data, WalletPaySetRes::class.java)
            // Success needs both the envelope code e and result.operResult to be 0.
            if (paySetRes.e == 0 && paySetRes.result.operResult == 0) {

                updateFingerpayStatus(paySetRes)

                // The switch state comes from the server's reported status rather than from the
                // kind of request sent.
                fingerprintEnabled = paySetRes.result.status.fingerpay == 1
                AndroidUtilities.showToast(if (fingerprintEnabled)
                    LocaleController.getString("openFingerprintPaySuccess", R.string.openFingerprintPaySuccess)
                else
                    LocaleController.getString("closeFingerprintPaySuccess", R.string.closeFingerprintPaySuccess))

                // The key is deleted only after a confirmed cancel, so a failed cancel keeps
                // fingerprint payment usable.
                if (cancelFingerprint) {
                    FingerprintKeyStore.getInstance().deleteKey(FingerprintKeyStore.getKeyAlias(userConfig.clientUserId))
                }
                FingerprintKeyStore.getInstance().logAliases()

                notificationCenter.postNotificationName(NotificationCenter.fingerprintPayStatusChanged)

                adapter?.notifyDataSetChanged()

                usesTokenPay = false
            } else {
                // A failed enable removes the key made in exchangeKeyAndSubmit, so no key exists
                // without server-side enablement. A failed cancel keeps it.
                if (!cancelFingerprint) {
                    FingerprintKeyStore.getInstance().deleteKey(FingerprintKeyStore.getKeyAlias(userConfig.clientUserId))
                }
                // The parsed response travels with the notification so observers can read its
                // error fields.
                notificationCenter.postNotificationName(NotificationCenter.fingerprintPaySetFailed, paySetRes)
            }
        }
    }

    /**
     * Runs from the connectionsManager callback and moves all handling to the UI thread.
     */
    private fun onPaySettingsResponse(cancelFingerprint: Boolean, response: TLObject?, error: TLRPC.RpcError?) {
        AndroidUtilities.runOnUIThread {
            // A transport error with no JSON body only dismisses the dialog, and it shows the
            // failure toast only for an enable attempt.
            if (error != null && response !is TLRPC.TL_dataJSON) {
                dismissCurrentDialog()
                if (!cancelFingerprint) {
                    AndroidUtilities.showToast(LocaleController.getString("openFingerprintPayFailed", R.string.openFingerprintPayFailed))
                }
            }
            applyPaySettingsResponse(response, cancelFingerprint)
        }
    }

    private fun showFingerprintFailedDialog() {
        val builder = AlertDialogBuilder(parentActivity)
        builder.setBackgroundColor(Theme.getColor("key_walletBg"))
        builder.setTitle(LocaleController.getString("openFingerprintPayFailed", R.string.openFingerprintPayFailed))
        builder.setMessage(LocaleController.getString("openFingerprintPayFailedHint", R.string.openFingerprintPayFailedHint))
        builder.setPositiveButton(LocaleController.getString("fingerOk", R.string.fingerOk))
        builder.setNegativeButton(LocaleController.getString("fingerToSet", R.string.fingerToSet))
        builder.setMessageColor(Theme.getColor("key_dialog_message_text_without_dark"))
        builder.setBackgroundColor(Theme.getColor("key_fingerprint_alert_bg"))
        builder.setAccentColor(Theme.getColor("mainColor"))
        builder.setDividerColor(Theme.getColor("key_fingerprint_alert_divider"))
        builder.setButtonListener(object : AlertDialogBuilder.DialogButtonListener {
            override fun onPositiveClick() {
                builder.dismiss()
            }

            override fun onNegativeClick() {
                // This button leads to system Settings so the user can enroll a fingerprint.
                parentActivity.startActivity(Intent(Settings.ACTION_SETTINGS))
                builder.dismiss()
            }
        })
        builder.show()
    }

    override fun didReceivedNotification(id: Int, account: Int, vararg args: Any?) {
        // Wallet info changes rebuild the row layout and redraw, but fingerprintEnabled is not
        // recomputed here.
        if (id == NotificationCenter.walletInfoUpdated) {
            resetState()
            adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Assigns positions in order by post-increment. Here itemCount 0 gives fingerprintPosition 0,
     * and itemCount becomes 1.
     */
    private fun resetState() {
        itemCount = 0
        fingerprintPosition = -1
        fingerprintPosition = itemCount++
    }

    private fun updateFingerpayStatus(res: WalletPaySetRes) {
        // Writes the new status into the cached wallet pay info, so later reads of
        // getWalletPaySetInfo see it without a refetch.
        getWalletPaySetInfo(currentAccount).result.status.fingerpay = res.result.status.fingerpay
    }

    override fun onFragmentCreate(): Boolean {
        notificationCenter.addObserver(this, NotificationCenter.walletInfoUpdated)
        if (isFingerprintAvailable) {
            // Both the server flag and a local keystore key under this user's alias are needed to
            // show the switch as on.
            fingerprintEnabled = getWalletPaySetInfo(currentAccount).result.status.fingerpay == 1 && FingerprintKeyStore.getInstance().hasKey(FingerprintKeyStore.getKeyAlias(userConfig.clientUserId))
        }
        // Positions must be set before the view is created, because the adapter reads itemCount
        // and fingerprintPosition.
        resetState()
        return true
    }

    override fun onFragmentDestroy() {
        super.onFragmentDestroy()
        notificationCenter.removeObserver(this, NotificationCenter.walletInfoUpdated)
    }

    internal inner class SettingsAdapter : RecyclerListView.SelectionAdapter() {

        /**
         * View type 1 is the toggle cell with a fixed 59dp height, and type 0 is a 15dp spacer.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

            var view: FrameLayout? = null
            when (viewType) {
                0 -> {
                    val cell = EmptyCell(context)
                    cell.setHeight(AndroidUtilities.dp(15f))
                    view = cell
                }
                1 -> {
                    view = TextCheckCell(context)
                    view.setBackgroundColor(Theme.getColor("key_paymentSettingItem"))
                    view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            AndroidUtilities.dp(59f))
                }
            }

            return RecyclerListView.Holder(view)
        }

        /**
         * Only the toggle row is clickable. A holder with no adapter position counts as disabled.
         */
        override fun isEnabled(holder: RecyclerView.ViewHolder?): Boolean {
            val position = holder?.adapterPosition
            return position != null && position == fingerprintPosition
        }

        override fun getItemCount(): Int {
            return itemCount
        }

        /**
         * Any position other than the toggle maps to the spacer type.
         */
        override fun getItemViewType(position: Int): Int {
            when (position) {
                fingerprintPosition -> {
                    return 1
                }
            }
            return 0
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
            when (holder.itemViewType) {

                1 -> {
                    val textCell = holder.itemView as TextCheckCell
                    when (i) {
                        // The switch mirrors fingerprintEnabled, so a redraw after
                        // notifyDataSetChanged shows the latest state.
                        fingerprintPosition ->
                            textCell.setTextAndValueAndCheck(LocaleController.getString("fingerprintPay", R.string.fingerprintPay),
                                    LocaleController.getString("verifyFingerToPay", R.string.verifyFingerToPay), fingerprintEnabled, true, false)
                    }
                }
            }
        }
    }

    /**
     * Public so KeyExchangeCallback can submit the enable request. The cancel flag picks the
     * request class and is passed through to the response handling.
     */
    fun sendPaySettings(pkid: Int, pwd: String, pubkey: String, cancelFingerprint: Boolean) {
        val r = TlTypes.HeaderData()
        r.header = 23
        if (cancelFingerprint) {
            r.data = FingerprintPayCancelReq(pkid, pwd, pubkey).toJson()
        } else {
            // When not cancelling, usesTokenPay chooses between a modify request with the cached
            // fingerpay token and a plain set request.
            if (usesTokenPay) {
                r.data = FingerprintPayModifyReq(pkid, pwd, pubkey, getWalletPaySetInfo(currentAccount).result.tokens.fingerpay).toJson()
            } else {
                r.data = FingerprintPaySetReq(pkid, pwd, pubkey).toJson()
            }
        }

        // the payload carries the password hash and pay token, so it is not logged
        FileLog.d("header id = 23")
        // The cancel flag is captured in the lambda because the response handler treats enable and
        // cancel failures differently.
        connectionsManager.sendRequest(r) { response, error -> onPaySettingsResponse(cancelFingerprint, response, error) }
    }

}
