/*
 * Shows a one-switch wallet settings screen that turns fingerprint payment on or off for the
 * current user. On creation it reads the cached wallet pay-set status and the local fingerprint
 * key store. From these it decides whether the switch starts on and whether enabling must use a
 * modify request. Turning it on runs a chain: device check, pay-password entry, a fresh secp384r1
 * key pair exchanged with the server for an ECDH shared secret, then AES-CBC encryption of a
 * password digest and a key store public key, sent as a wallet relay request. Turning it off sends
 * a cancel request and deletes the local key on success; isFingerprintSet and needModify are the
 * state every path reads and updates.
 */
package org.welnovel.ui

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.recyclerview.widget.LinearLayoutManager
import org.welnovel.ui.components.RecyclerListView
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson

import java.security.KeyPair
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.ApplicationLoader
import org.welnovel.messenger.ExchgPubKey
import org.welnovel.messenger.FileLog
import org.welnovel.messenger.FingerprintKeyStore
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.NotificationCenter
import org.welnovel.messenger.R
import org.welnovel.messenger.Utilities
import androidx.core.hardware.fingerprint.FingerprintManagerCompat
import org.welnovel.tgnet.PTRPC2
import org.welnovel.tgnet.TLRPC
import org.welnovel.ui.ActionBar.ActionBar
import org.welnovel.ui.ActionBar.BaseFragment
import org.welnovel.ui.ActionBar.CommonDialog
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.Cells.EmptyCell
import org.welnovel.ui.Cells.TextCheckCell
import org.welnovel.ui.components.Callback
import org.welnovel.ui.components.LayoutHelper
import org.welnovel.ui.components.dialog.LoadingDialog
import org.welnovel.ui.wallet.model.FingerprintPayCancelReq
import org.welnovel.ui.wallet.model.FingerprintPayModifyReq
import org.welnovel.ui.wallet.model.FingerprintPaySetReq
import org.welnovel.ui.wallet.model.WalletPaySetRes
import org.welnovel.ui.wallet.model.getWalletPaySetInfo
import org.welnovel.ui.walletactivities.PayPasswordVerifyActivity
import org.spongycastle.jcajce.provider.asymmetric.ec.BCECPublicKey

/**
 * Listens for setPwdSuccess from onFragmentCreate until onFragmentDestroy removes the observer.
 */
class BiologicalPaymentActivity : BaseFragment(), NotificationCenter.NotificationCenterDelegate {
    private var mContext: Context? = null

    /**
     * Number of list rows, rebuilt by updateRowsId; with the current layout it ends at 1.
     */
    private var rowCount: Int = 0

    /**
     * Adapter position of the switch row, reset to -1 during updateRowsId and then set to 0.
     */
    private var fingerPrintPayRow: Int = 0

    /**
     * Drives the switch's checked state; it becomes true only when the server flag is 1 and the
     * local key exists, or after a successful response whose status is 1.
     */
    var isFingerprintSet = false
    /**
     * Makes an enable send a modify request instead of a set request; cleared after any accepted
     * response.
     */
    private var needModify = false

    private var listview: RecyclerListView? = null
    private var adapter: ListAdapter? = null

    /**
     * Rebuilding the rows and refreshing the list keeps the switch row bound to the current flags
     * after a pay password is set.
     */
    override fun didReceivedNotification(id: Int, account: Int, vararg args: Any) {
        if (id == NotificationCenter.setPwdSuccess) {
            updateRowsId()
            adapter?.notifyDataSetChanged()
        }
    }

    override fun onFragmentCreate(): Boolean {
        notificationCenter.addObserver(this, NotificationCenter.setPwdSuccess)

        // Without a usable sensor both flags stay false, so the switch shows off. The !! calls
        // require the cached pay-set info, with its result and status, to be loaded before this
        // screen opens.
        if (checkFingerprintState()) {
            val serverOn = getWalletPaySetInfo(currentAccount).result!!.status!!.fingerpay == 1
            val hasLocalKey = FingerprintKeyStore.getInstance().hasKey(FingerprintKeyStore.getKeyAlias(userConfig.clientUserId))
            isFingerprintSet = serverOn && hasLocalKey
            // A server flag of 1 with no local key is enabled again through a modify request.
            needModify = serverOn && !hasLocalKey
        }
        // Row positions must exist before the adapter is created in createView.
        updateRowsId()
        return true
    }

    override fun onFragmentDestroy() {
        super.onFragmentDestroy()

        notificationCenter.removeObserver(this, NotificationCenter.setPwdSuccess)
    }

    private fun initActionBar() {
        actionBar.setTitle(LocaleController.getString("biologicalPayment", R.string.biologicalPayment))
        actionBar.setBackgroundColor(Theme.getColor("key_walletBg"))
        actionBar.setBackButtonImage(R.drawable.ic_ab_back)
        actionBar.setActionBarMenuOnItemClick(object : ActionBar.ActionBarMenuOnItemClick() {
            override fun onItemClick(id: Int) {
                // An item id of -1 closes the fragment; other ids are ignored.
                if (id == -1) {
                    finishFragment()
                }
            }
        })
    }

    override fun createView(context: Context): View? {
        mContext = context
        this.initActionBar()
        var fl = FrameLayout(context)
        fl.setBackgroundColor(Theme.getColor("key_walletBg"))
        this.fragmentView = fl
        this.initView(fl)

        return this.fragmentView
    }

    private fun initView(fl: FrameLayout) {
        listview = RecyclerListView(fl.context)
        val mLayoutManager = LinearLayoutManager(fl.context, LinearLayoutManager.VERTICAL, false)
        listview!!.setLayoutManager(mLayoutManager)
        adapter = ListAdapter()
        listview!!.setAdapter(adapter)
        // Only the switch row is enabled in the adapter, so clicks reach this listener just for
        // fingerPrintPayRow.
        listview!!.setOnItemClickListener(RecyclerListView.OnItemClickListener { view, position ->
            // 指纹支付
            if (position == fingerPrintPayRow) {
                // When already on, a confirm dialog appears: its positive button, labelled cancel,
                // only dismisses, while the negative OK button sends the cancel request.
                if (isFingerprintSet) {
                    val dialog = CommonDialog(parentActivity)
                    dialog.setBackgroundColor(Theme.getColor("key_fingerprint_alert_bg"))
                    dialog.setBunttonTextColor(Theme.getColor("mainColor"))
                    dialog.setMessageTextColor(Theme.getColor("key_dialog_message_text_without_dark"))
                    dialog.setDividerColor(Theme.getColor("key_fingerprint_alert_divider"))
                    dialog.setMessage(LocaleController.getString("closeFingerprintPay", R.string.closeFingerprintPay))
                    dialog.setPositive(LocaleController.getString("cancel", R.string.cancel))
                    dialog.setNegtive(LocaleController.getString("OK", R.string.OK))
                    dialog.setOnClickBottomListener(object : CommonDialog.OnClickBottomListener {
                        override fun onPositiveClick() {
                            dialog.dismiss()
                        }

                        override fun onNegativeClick() {
                            // Id 0 with empty password and key form the cancel payload. The
                            // request is asynchronous, so the flag is cleared before any reply;
                            // setFingerprintPay puts it back if the reply is not JSON.
                            setFingerprintPay(0, "", "", true)
                            dialog.dismiss()
                            isFingerprintSet = false
                        }

                    })
                    dialog.show()
                    return@OnItemClickListener
                }
                //  check fingerprintState
                if (checkFingerprintState()) {
                    // The password screen is opened with type 0; its delegate hands the entered
                    // password to exchangePubKey.
                    val pwdArgs = Bundle()
                    pwdArgs.putInt("type", 0)
                    val pwdFragment = PayPasswordVerifyActivity()
                    pwdFragment.arguments = pwdArgs
                    pwdFragment.setDelegate(object : PayPasswordVerifyActivity.PayPasswordVerifyDelegate {
                        override fun onInput(pwd: String) {
                            // The loading dialog stays up until the server responds to the set
                            // request or the key exchange fails.
                            showDialog(LoadingDialog(parentActivity))
                            exchangePubKey(pwd)
                        }
                    })
                    presentFragment(pwdFragment)
                } else {
                    // A device with no sensor or no enrolled finger gets the alert that links to
                    // system settings instead.
                    showFailedAlert()
                }
            }
        })

        fl.addView(listview, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT))
    }

    /**
     * Generates a secp384r1 key pair and creates a key under the user's alias in
     * FingerprintKeyStore, whose PEM public key is read. Sends the pair's compressed public point
     * to the server as hex. On an ERR_OK reply it derives the ECDH secret with the server's key;
     * if that has at least 16 bytes, it encrypts the password and the PEM key and calls
     * setFingerprintPay with the server's pubkeyid. An empty reply, another errno or a short
     * secret only dismisses the loading dialog.
     */
    fun exchangePubKey(pwd: String) {
        var fingerPrintPayKeyPair: KeyPair? = null
        try {
            fingerPrintPayKeyPair = Utilities.generateSecp384r1KeyPair()
            // A null key pair ends the flow here, before the key store is touched.
            if (fingerPrintPayKeyPair == null) {
                return
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The key is created under the same alias that onFragmentCreate checks and the cancel path
        // deletes.
        FingerprintKeyStore.getInstance().generateKey(FingerprintKeyStore.getKeyAlias(userConfig.clientUserId))
        val publicKey = FingerprintKeyStore.getInstance().getPublicKeyPem(FingerprintKeyStore.getKeyAlias(userConfig.clientUserId))
        // getEncoded(true) yields the compressed point: one prefix byte plus 48 bytes of X for a
        // 384-bit curve, so 49 bytes or 98 hex characters.
        val fingerPrintPayPubKey = Utilities.bytesToHex((fingerPrintPayKeyPair!!.public as BCECPublicKey).q.getEncoded(true))

        walletRequestManager.exchangePublicKey(fingerPrintPayPubKey, object : Callback {
            override fun callback(vararg objects: Any) {
                // Handling moves to the UI thread because it dismisses dialogs and may start the
                // request that later refreshes the list.
                AndroidUtilities.runOnUIThread {
                    if (objects.isNotEmpty()) {
                        val pubKey = objects[0] as ExchgPubKey
                        if (pubKey.errno == "ERR_OK") {

                            // The local private key is combined with the server's returned public
                            // key; pubkeyid names that server key in the request.
                            val sharekey = Utilities.doECDH(fingerPrintPayKeyPair!!.private, pubKey.data.publickey)
                            val pubkeyid = pubKey.data.pubkeyid
                            // Both the AES key and the IV are cut from this secret, so it needs at
                            // least 16 bytes.
                            if (sharekey != null && sharekey.size >= 16) {
                                val encryptPwd = getEncryptPwd(pwd, sharekey)
                                setFingerprintPay(pubkeyid, encryptPwd, getEncryptPubkey(publicKey, sharekey), false)
                            } else {
                                dismissCurrentDialog()
                            }
                        } else {
                            dismissCurrentDialog()
                        }
                    } else {
                        dismissCurrentDialog()
                    }
                }
            }
        })
    }

    /**
     * Encrypts the PEM key text with AES-CBC and returns hex. The key is the secret's first 16
     * bytes and the IV its last 16. For a 48-byte secret that means key bytes 0–15 and IV bytes
     * 32–47; for exactly 16 bytes, key and IV are the same bytes.
     */
    fun getEncryptPubkey(rsaPubkey: String, shareKey: ByteArray?): String {
        val encKey = ByteArray(16)
        val iv = ByteArray(16)
        if (shareKey != null) {
            System.arraycopy(shareKey, 0, encKey, 0, 16)
            System.arraycopy(shareKey, shareKey.size - 16, iv, 0, 16)
        }
        return Utilities.bytesToHex(Utilities.aesCbcEncrypt(rsaPubkey.toByteArray(), encKey, iv))
    }

    fun getEncryptPwd(pwd: String, shareKey: ByteArray?): String {
        // The password goes through Utilities.computeSHA256 first. SHA-256 is then run over that
        // result followed by the bytes of PCPAY, giving 32 bytes. If SHA-256 is unavailable, the
        // first result is used as is.
        var input = Utilities.computeSHA256(pwd.toByteArray())
        val digest: MessageDigest
        try {
            digest = MessageDigest.getInstance("SHA-256")
            digest.update(input)
            input = digest.digest("PCPAY".toByteArray())
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }

        // Key and IV are sliced exactly as in getEncryptPubkey, so both encrypted fields use the
        // same shared secret split.
        val encKey = ByteArray(16)
        val iv = ByteArray(16)
        if (shareKey != null) {
            System.arraycopy(shareKey, 0, encKey, 0, 16)
            System.arraycopy(shareKey, shareKey.size - 16, iv, 0, 16)
        }
        return Utilities.bytesToHex(Utilities.aesCbcEncrypt(input, encKey, iv))
    }

    /**
     * Explains that fingerprint pay can't be enabled; the positive button opens system settings
     * and the negative one only closes. The second setBackgroundColor call overrides the first.
     */
    private fun showFailedAlert() {
        val dialog = CommonDialog(parentActivity)
        dialog.setBackgroundColor(Theme.getColor("key_walletBg"))
        dialog.setTitle(LocaleController.getString("openFingerprintPayFailed", R.string.openFingerprintPayFailed))
        dialog.setMessage(LocaleController.getString("openFingerprintPayFailedHint", R.string.openFingerprintPayFailedHint))
        dialog.setNegtive(LocaleController.getString("fingerOk", R.string.fingerOk))
        dialog.setPositive(LocaleController.getString("fingerToSet", R.string.fingerToSet))
        dialog.setMessageTextColor(Theme.getColor("key_dialog_message_text_without_dark"))
        dialog.setBackgroundColor(Theme.getColor("key_fingerprint_alert_bg"))
        dialog.setBunttonTextColor(Theme.getColor("mainColor"))
        dialog.setDividerColor(Theme.getColor("key_fingerprint_alert_divider"))
        dialog.setOnClickBottomListener(object : CommonDialog.OnClickBottomListener {
            override fun onPositiveClick() {
                val settingsIntent = Intent(android.provider.Settings.ACTION_SETTINGS)
                parentActivity.startActivity(settingsIntent)
                dialog.dismiss()
            }

            override fun onNegativeClick() {
                dialog.dismiss()
            }

        })
        dialog.show()
    }

    /**
     * True only on API 23 or later with fingerprint hardware present and at least one enrolled
     * finger; any throwable is logged and counts as false.
     */
    private fun checkFingerprintState(): Boolean {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val fingerprintManager = FingerprintManagerCompat.from(ApplicationLoader.applicationContext)
                if (fingerprintManager.isHardwareDetected && fingerprintManager.hasEnrolledFingerprints()) {
                    FileLog.d("checkFingerprintState--true")
                    return true
                }
            }
            FileLog.d("checkFingerprintState--false")
            return false
        } catch (throwable: Throwable) {
            FileLog.e(throwable)
            return false
        }

    }

    /**
     * Type 0 is a 15dp spacer and type 1 the 59dp switch cell; only the switch row accepts clicks.
     */
    inner class ListAdapter : RecyclerListView.SelectionAdapter() {
        override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
            var view: View?
            when (i) {
                0 -> {
                    view = EmptyCell(mContext)
                    (view as EmptyCell).setHeight(AndroidUtilities.dp(15f))
                }
                1 -> {
                    view = TextCheckCell(mContext)
                    view.setBackgroundColor(Theme.getColor("key_paymentSettingItem"))
                    view.setLayoutParams(RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AndroidUtilities.dp(59f)))
                }
                else -> view = null
            }
            // getItemViewType returns only 0 or 1, so the null branch is not reached.
            return RecyclerListView.Holder(view!!)
        }

        override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, i: Int) {

            when (viewHolder.itemViewType) {
                1 -> {
                    val textCheckCell = viewHolder.itemView as TextCheckCell
                    when (i) {
                        // The check mark mirrors isFingerprintSet, so each change to that flag is
                        // followed by notifyDataSetChanged.
                        fingerPrintPayRow -> textCheckCell.setTextAndValueAndCheck(LocaleController.getString("fingerprintPay", R.string.fingerprintPay), LocaleController.getString("verifyFingerToPay", R.string.verifyFingerToPay), isFingerprintSet, true, false)
                    }
                }
            }
        }

        override fun getItemCount(): Int {
            return rowCount
        }

        override fun getItemViewType(i: Int): Int {
            // Any row other than the switch row would be a spacer, but with rowCount at 1 no
            // spacer row appears.
            return if (i == fingerPrintPayRow) 1 else 0
        }

        override fun isEnabled(viewHolder: RecyclerView.ViewHolder?): Boolean {
            return viewHolder != null && viewHolder.adapterPosition == fingerPrintPayRow
        }

    }

    /**
     * Rows are numbered in order by post-increment: the switch row takes 0 and rowCount ends at 1.
     */
    private fun updateRowsId() {
        rowCount = 0
        fingerPrintPayRow = -1

        fingerPrintPayRow = rowCount++
    }

    /**
     * Sends a cancel, modify or set request as JSON in a WalletRelay with header 0x17, 23 in
     * decimal as the log prints. cancel takes priority over needModify, and the modify request
     * also carries the cached fingerpay token. A JSON reply with e and operResult both 0 updates
     * the cache and switch, toasts, deletes the local key on cancel and posts
     * paymentVerifySuccess. Any other JSON reply deletes the local key and posts
     * paymentVerifyError with the parsed response.
     */
    fun setFingerprintPay(publicKeyId: Int, pwd: String, pubkey: String, cancel: Boolean) {
        val wr = PTRPC2.WalletRelay()
        wr.header = 0x17

        if (cancel) {
            val c = FingerprintPayCancelReq(publicKeyId, pwd, pubkey)
            wr.data = c.toJson()
        } else {
            if (needModify) {
                wr.data = FingerprintPayModifyReq(publicKeyId, pwd, pubkey, getWalletPaySetInfo(currentAccount).result!!.tokens!!.fingerpay).toJson()
            } else {
                wr.data = FingerprintPaySetReq(publicKeyId, pwd, pubkey).toJson()
            }
        }
        FileLog.d("header id = 23  " + wr.data.data)
        connectionsManager.sendRequest(wr) { response, error ->
            AndroidUtilities.runOnUIThread {
                // A JSON data response is parsed; any other result restores the switch after a
                // cancel. The loading dialog shown after password entry is dismissed here.
                if (response is TLRPC.TL_dataJSON) {
                    dismissCurrentDialog()
                    FileLog.d("header id = 23  " + (response as TLRPC.TL_dataJSON).data)
                    // The reply string is parsed with Gson; the !! calls require result and status
                    // to be present.
                    val res = Gson().fromJson((response as TLRPC.TL_dataJSON).data, WalletPaySetRes::class.java)
                    // Both e and operResult must be 0. The returned status, not the request kind,
                    // picks the toast and sets the switch.
                    if (res.e == 0 && res.result!!.operResult == 0) {
                        updateWalletPaySetInfo(res)
                        isFingerprintSet = res.result!!.status!!.fingerpay == 1
                        AndroidUtilities.toastInCenter(if (isFingerprintSet)
                            LocaleController.getString("openFingerprintPaySuccess", R.string.openFingerprintPaySuccess)
                        else
                            LocaleController.getString("closeFingerprintPaySuccess", R.string.closeFingerprintPaySuccess)
                        )

                        //  delete key
                        if (cancel) {
                            FingerprintKeyStore.getInstance().deleteKey(FingerprintKeyStore.getKeyAlias(userConfig.clientUserId))
                        }
                        // Key store aliases are logged after every accepted change.
                        FingerprintKeyStore.getInstance().logAliases()
                        notificationCenter.postNotificationName(NotificationCenter.paymentVerifySuccess)
                        adapter?.notifyDataSetChanged()
                        // After an accepted request, later enables use a plain set request.
                        needModify = false
                    } else {
                        // A rejected request of either kind removes the key under the user's
                        // alias, so a failed enable leaves no key behind.
                        FingerprintKeyStore.getInstance().deleteKey(FingerprintKeyStore.getKeyAlias(userConfig.clientUserId))
                        notificationCenter.postNotificationName(NotificationCenter.paymentVerifyError, res)
                    }
                } else {
                    dismissCurrentDialog()
                    if (cancel) {
                        // Puts the switch back on, undoing the early clear in the confirm dialog
                        // handler.
                        isFingerprintSet = true
                        adapter?.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    /**
     * Copies only the fingerpay status into the shared cached info read by onFragmentCreate and
     * setFingerprintPay; the cached tokens are left unchanged.
     */
    private fun updateWalletPaySetInfo(res: WalletPaySetRes) {
        getWalletPaySetInfo(currentAccount).result!!.status!!.fingerpay = res.result!!.status!!.fingerpay
    }
}
