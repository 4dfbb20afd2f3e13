/*
 * Shows one switch row for paying without a password and turns that option on or off. On view
 * creation it shows loading and requests the current status. The getNosecretpayStatus reply is
 * stored and drives both the switch state and what a click does. Turning the option on goes
 * through PasswordVerifyFragment: the entered password is hashed, encrypted with a key from an
 * elliptic-curve public key exchange, and sent with setNosecretPay. Turning it off first asks for
 * confirmation in a dialog. Observers live from canKeepAlive to markFinishing.
 */
package org.welnovel.ui.walletactivities

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.security.KeyPair
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import kotlin.jvm.internal.Ref
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.ExchgPubKey
import org.welnovel.messenger.FileLog
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.NotificationCenter
import org.welnovel.messenger.NotificationCenter.NotificationCenterDelegate
import org.welnovel.messenger.R
import org.welnovel.messenger.Utilities
import org.welnovel.ui.ActionBar.ActionBar
import org.welnovel.ui.ActionBar.ActionBarDialog
import org.welnovel.ui.ActionBar.AlertDialog2
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.Cells.NotificationsCheckCell
import org.welnovel.ui.components.Callback
import org.welnovel.ui.components.LayoutHelper
import org.welnovel.ui.components.RecyclerListView
import org.welnovel.ui.components.dialog.LoadingDialog
import org.welnovel.ui.wallet.BaseWalletFragment
import org.welnovel.ui.wallet.model.WalletPaySetRes
import org.spongycastle.jcajce.provider.asymmetric.ec.BCECPublicKey

class PayWithoutPasswordFragment : BaseWalletFragment(),
    NotificationCenterDelegate {


    private var itemCount: Int = 0
    private var nosecretRow: Int = 0
    private var recyclerView: RecyclerListView? = null
    private var adapter: PaySwitchAdapter? = null
    /**
     * Stays null until the first getNosecretpayStatus reply. Until then clicks do nothing and
     * binding leaves the switch unchanged.
     */
    private var paySetResult: WalletPaySetRes? = null
    private var alertDialog: AlertDialog2? = null

    /**
     * Assigned in setupRecyclerView. Reading it before createFragmentView throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var loadingDialog: LoadingDialog
    /**
     * Time of the last accepted tap that opened the close confirmation. It is used to drop repeat
     * taps within 500 ms.
     */
    private var lastClickTime:Long=0

    override fun canKeepAlive(): Boolean {
        initRows()
        registerObservers()
        return true
    }

    private fun initRows() {
        itemCount = 0
        nosecretRow=itemCount++
    }

    override fun markFinishing() {
        super.markFinishing()
        unregisterObservers()
    }

    private var context: Context? = null

    /**
     * c must be non-null for the !! to pass. The same context is later used by the adapter to
     * build cells.
     */
    override fun createFragmentView(c: Context?): View {
        context = c
        setupActionBar()

        val frame = FrameLayout(c!!).also {
            it.setBackgroundColor(Theme.getColor("key_walletBg"))
            fragmentView = it
        }
        setupRecyclerView(frame)

        // Loading is shown before the request. It is dismissed by WalletRequestErr,
        // paymentVerifyError or a getNosecretpayStatus whose action is not "cancel".
        showLoading()
        getWalletController().getSecretFreePaymentStatus()
        return fragmentView
    }

    private fun refreshPaySet() {
        getWalletController().getSecretFreePaymentStatus()
    }

    private fun setupActionBar() {
        actionBar.let {
            it.setTitle(LocaleController.getString("PayWithoutPassword", R.string.PayWithoutPassword))
            it.setBackgroundColor(Theme.getColor("key_walletBg"))
            it.setBackButtonImage(R.drawable.ic_ab_back)
            it.setActionBarMenuOnItemClick(object : ActionBar.ActionBarMenuListener() {
                override fun onItemClick(id: Int) {
                    if (id == -1) {
                        finishFragment()
                    }
                }
            })
        }
    }

    private fun setupRecyclerView(frame: FrameLayout) {
        recyclerView = RecyclerListView(frame.context, null, null).also {
            val layoutManager = LinearLayoutManager(frame.context, RecyclerView.VERTICAL, false)
            it.setLayoutManager(layoutManager)
            adapter = PaySwitchAdapter()
            it.setAdapter(adapter)
            frame.addView(it, LayoutHelper.createFrame(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT))
            it.setOnItemClickListener { view, position -> onRowClicked(view, position) }
            loadingDialog = LoadingDialog(frame.context)
        }
    }

    private fun onRowClicked(view: View, position: Int) {
        if (position == nosecretRow) {
            onNosecretRowClicked()
        }
    }

    private fun registerObservers() {
        getNotificationCenter().addObserver(this, NotificationCenter.getNosecretpayStatus)
        getNotificationCenter().addObserver(this, NotificationCenter.nosecretpayVerifyPwdSuccess)
        getNotificationCenter().addObserver(this, NotificationCenter.WalletRequestErr)
        getNotificationCenter().addObserver(this, NotificationCenter.paymentVerifyError)
    }

    private fun unregisterObservers() {
        getNotificationCenter().removeObserver(this, NotificationCenter.getNosecretpayStatus)
        getNotificationCenter().removeObserver(this, NotificationCenter.nosecretpayVerifyPwdSuccess)
        getNotificationCenter().removeObserver(this, NotificationCenter.WalletRequestErr)
        getNotificationCenter().removeObserver(this, NotificationCenter.paymentVerifyError)
    }

    private fun onNosecretRowClicked() {
        paySetResult?.result?.let { result ->
            if (result.status.nosecrectpay == 0) {
                val args = Bundle().also {
                    it.putInt("type", 1)
                    it.putString("nosecretamout", result.extention.nopwd_single_limit_tips)
                }
                PasswordVerifyFragment().apply {
                    setArguments(args)
                    setDelegate(object : PasswordVerifyFragment.PasswordDelegate {
                        override fun onPasswordEntered(pwd: String) {
                            this@PayWithoutPasswordFragment.showLoading()
                            requestPubKeyExchange(pwd)
                        }
                    })
                    this@PayWithoutPasswordFragment.presentFragment(this)
                }
            } else {
                showCloseNosecretAlert()
            }
        }
    }

    private fun showCloseNosecretAlert() {
        // Debounce example: a tap at 1000 ms opens the dialog and records 1000. A tap at 1300 ms
        // returns because 300 < 500. A tap at 1600 ms opens it again.
        if ((System.currentTimeMillis() - lastClickTime) < 500) {
            return
        }
        lastClickTime = System.currentTimeMillis()
        ActionBarDialog(getParentActivity())
            .apply {
                setBackgroundColor(Theme.getColor("key_fingerprint_alert_bg"))
                setButtonTextColor(Theme.getColor("mainColor"))
                setMessageTextColor(Theme.getColor("key_dialog_message_text_without_dark"))
                setDividerColor(Theme.getColor("key_fingerprint_alert_divider"))
                setMessage(LocaleController.getString("ConfirmCloseNosecretpay", R.string.ConfirmCloseNosecretpay))
                setNegativeButton(LocaleController.getString("cancel", R.string.cancel))
                setPositiveButton(LocaleController.getString("OK", R.string.OK))
                buttonListener = PayDialogListener(this,this@PayWithoutPasswordFragment)
                this@PayWithoutPasswordFragment.showDialog(this)
            }
    }



    override fun didReceivedNotification(id: Int, account: Int, vararg args: Any?) {
        when (id) {
            // A "cancel" action requests the status again without dismissing loading, so loading
            // stays open until a reply with another action arrives. A "set" action shows the
            // success toast. Every action other than "cancel" dismisses loading and rebinds the
            // row from the new result.
            NotificationCenter.getNosecretpayStatus -> {
                paySetResult = args[0] as WalletPaySetRes
                if ("cancel" == paySetResult?.action) {
                    getWalletController().getSecretFreePaymentStatus()
                    AndroidUtilities.showToast(LocaleController.getString("", R.string.CloseSuccess), getParentActivity())
                } else {
                    if ("set" == paySetResult?.action) {
                        AndroidUtilities.showToast(LocaleController.getString("", R.string.OpenSuccess), getParentActivity())
                    }
                    dismissLoading()
                    notifyRowChanged()
                }
            }
            // The same path as the delegate in onNosecretRowClicked, but the password comes from
            // args[0] of the notification.
            NotificationCenter.nosecretpayVerifyPwdSuccess -> {
                showLoading()
                val pwd = args[0] as String
                requestPubKeyExchange(pwd)
            }
            // The message may be null or empty. Loading is dismissed either way, and a toast
            // appears only for a non-empty message.
            NotificationCenter.WalletRequestErr -> {
                val errorMessage = args[0] as String?
                dismissLoading()
                if (!errorMessage.isNullOrEmpty()) {
                    AndroidUtilities.showToast(errorMessage, context)
                }
            }
            NotificationCenter.paymentVerifyError -> {
                dismissLoading()
            }
        }
    }

    /**
     * Makes a fresh key pair for each attempt. It sends the compressed encoding of the public EC
     * point as hex. The reply goes to PubKeyExchangeCallback, which holds this key pair and the
     * password.
     */
    private fun requestPubKeyExchange(pwd: String) {
        // The exchange runs only while connected (state 3). Otherwise it returns without sending
        // the password.
        if (connectionsManager.connectionState != 3){
            dismissLoading()
            return
        }

        // The returns inside this inline apply block leave requestPubKeyExchange itself. So a null
        // or failed key generation logs a warning and sends nothing.
        val localKeyPair = Ref.ObjectRef<KeyPair>().apply {
            try {
                element = Utilities.generateKeyPair()
                if (element == null) {
                    FileLog.warn("RPM-> generate pubkey error 01")
                    return
                }
            } catch (e: Exception) {
                FileLog.warn("RPM-> generate pubkey error 02" + e)
                e.printStackTrace()
                return
            }
        }

        val publicKey = (localKeyPair.element?.public as BCECPublicKey).q

        getWalletController().exchangePublicKey(
            Utilities.bytesToHex(publicKey.getEncoded(true)),
            PubKeyExchangeCallback(
                localKeyPair,
                this,
                pwd
            )
        )
    }

    /**
     * Runs on the UI thread and holds a strong reference to the fragment. Empty arguments, or an
     * errno other than "ERR_OK", end without any request. The shared key must have at least 16
     * bytes because encryptPassword copies its first and last 16 bytes. For a 32-byte key, bytes
     * 0–15 become the AES key and bytes 16–31 the IV. For a 16-byte key, the key and IV are the
     * same bytes.
     */
    private class PubKeyExchangeCallback(
        private val keyPair: Ref.ObjectRef<KeyPair>,
        private val fragment: PayWithoutPasswordFragment,
        private val pwd: String
    ) : Callback {

        override fun callback(vararg t: Any?) {
            AndroidUtilities.runOnUIThread(Runnable {
                if (t.isEmpty()) {
                    FileLog.warn("RPM_v2-> exchange pubkey error")
                    return@Runnable
                }
                val exchg = t[0] as ExchgPubKey

                if (exchg.errno == "ERR_OK") {
                    val shareKey = Utilities.computeSharedKey(keyPair.element?.private, exchg.data.publickey)
                    if (shareKey == null || shareKey.size < 16) {
                        return@Runnable
                    }
                    val encryptedPassword = fragment.encryptPassword(pwd, shareKey)
                    fragment.getWalletController().setNosecretPay(
                        exchg.data.pubkeyid,
                        encryptedPassword,
                        ""
                    )
                }
            })
        }
    }

    /**
     * The password is encoded as UTF-8 bytes, hashed by Utilities.hashBytes, then hashed with
     * SHA-256 over that hash followed by the bytes of "PCPAY". digest(input) adds the input before
     * finishing. The result is encrypted with the derived key and IV and returned as hex. If
     * SHA-256 is unavailable, the hashBytes output is encrypted instead.
     */
    private fun encryptPassword(pwd: String, shareKey: ByteArray?): String {

        var hashedPassword = Utilities.hashBytes(pwd.toByteArray(Charsets.UTF_8))
        try {
            val digest = MessageDigest.getInstance("SHA-256")
            digest.update(hashedPassword)
            hashedPassword = digest.digest("PCPAY".toByteArray())
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
            FileLog.warn("RPM-> SHA256 error")
        }

        // Key and IV are the first and the last 16 bytes of the shared key.
        val key = ByteArray(16)
        val iv = ByteArray(16)
        if (shareKey != null) {
            System.arraycopy(shareKey, 0, key, 0, 16)
            System.arraycopy(shareKey, shareKey.size - 16, iv, 0, 16)
        }
        return Utilities.bytesToHex(Utilities.encrypt(hashedPassword, key, iv))
    }

    /**
     * Rebinds the switch so it reflects the latest paySetResult.
     */
    private fun notifyRowChanged() {
        adapter?.notifyItemChanged(nosecretRow)
    }

    /**
     * There is one view type, and every position is clickable.
     */
    inner class PaySwitchAdapter : RecyclerListView.SelectionAdapter() {

        override fun isEnabled(holder: RecyclerView.ViewHolder?): Boolean {
            return true
        }

        override fun getItemCount() = this@PayWithoutPasswordFragment.itemCount

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val t1 = LocaleController.getString("PayWithoutPassword", R.string.PayWithoutPassword)
            val t2 = LocaleController.getString("payForMiniprogram", R.string.payForMiniprogram)

            (holder.itemView as NotificationsCheckCell).apply {
                setTextAndSubtitle(t1, t2, false)
                // When no status is loaded, setChecked is not called, so the cell keeps its
                // current checked state.
                paySetResult?.result?.status?.let { status ->
                    setChecked(status.nosecrectpay != 0)
                }
            }
        }

        /**
         * Every cell is a styled 59dp NotificationsCheckCell built with the context saved in
         * createFragmentView.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val cell = NotificationsCheckCell(context).apply {
                applyStyle()
                setBackgroundColor(Theme.getColor("key_walletAssetDetailContentBg"))
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AndroidUtilities.dp(59F))
            }
            return RecyclerListView.Holder(cell)
        }

    }
}
