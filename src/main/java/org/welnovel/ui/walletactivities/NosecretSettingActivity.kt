/*
 * Shows a one-row wallet settings screen that turns password-free small payments on or off. On
 * creation it asks the wallet service for the current status, shows a loading dialog, and waits
 * for the answer through NotificationCenter; the answer is cached in secretFreeStatusRes and
 * drives the row's switch. Turning the feature on opens a password-verify screen, then runs an
 * ECDH key exchange with the server and sends the password hash encrypted with the shared secret
 * through setNosecretPay. Turning it off asks for confirmation first and then calls
 * closeNosecretPay. Observers are added in onFragmentCreate and removed in onFragmentDestroy.
 */
package org.welnovel.ui.walletactivities

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.recyclerview.widget.LinearLayoutManager
import org.welnovel.ui.components.RecyclerListView
import androidx.recyclerview.widget.RecyclerView

import java.security.KeyPair
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.ExchgPubKey
import org.welnovel.messenger.FileLog
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.NotificationCenter
import org.welnovel.messenger.R
import org.welnovel.messenger.Utilities
import org.welnovel.ui.ActionBar.ActionBar
import org.welnovel.ui.ActionBar.AlertDialog
import org.welnovel.ui.ActionBar.CommonDialog
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.Cells.NotificationsCheckCell
import org.welnovel.ui.components.Callback
import org.welnovel.ui.components.LayoutHelper
import org.welnovel.ui.components.dialog.LoadingDialog
import org.welnovel.ui.wallet.BaseWalletFragment
import org.welnovel.ui.wallet.model.WalletPaySetRes
import org.spongycastle.jcajce.provider.asymmetric.ec.BCECPublicKey

class NosecretSettingActivity: BaseWalletFragment(), NotificationCenter.NotificationCenterDelegate {
    // 列表数据
    private var rowCount: Int = 0
    // 是否开启小额支付行
    private var secretFreeRow = 0

    /**
     * Latest status response. It is null until the first getNosecretpayStatus notification, and
     * while it is null row clicks are ignored and the switch keeps its default state.
     */
    private var secretFreeStatusRes: WalletPaySetRes? = null

    // 列表
    private var listview: RecyclerListView? = null
    // adapter
    private var adapter: ListAdapter? = null

    /**
     * Time of the last close-dialog opening, used to drop repeated taps that come within 500 ms.
     */
    private var currentTime: Long = 0
    private var dialog: AlertDialog? = null
    private var loadingDialog: LoadingDialog? = null
    private var mContext: Context? = null

    override fun onFragmentCreate(): Boolean {
        // Runs before createView builds the adapter, so getItemCount already returns 1.
        updateRowsId()
        addObserver()
        return true
    }

    override fun onFragmentDestroy() {
        super.onFragmentDestroy()
        removeObserver()
    }

    private fun addObserver() {
        notificationCenter.addObserver(this, NotificationCenter.getNosecretpayStatus)
        notificationCenter.addObserver(this, NotificationCenter.nosecretpayVerifyPwdSuccess)
        notificationCenter.addObserver(this, NotificationCenter.WalletRequestErr)
        notificationCenter.addObserver(this, NotificationCenter.paymentVerifyError)
    }

    private fun removeObserver() {
        notificationCenter.removeObserver(this, NotificationCenter.getNosecretpayStatus)
        notificationCenter.removeObserver(this, NotificationCenter.nosecretpayVerifyPwdSuccess)
        notificationCenter.removeObserver(this, NotificationCenter.WalletRequestErr)
        notificationCenter.removeObserver(this, NotificationCenter.paymentVerifyError)
    }

    override fun createView(context: Context?): View {
        mContext = context
        initActionBar()
        fragmentView = FrameLayout(context!!).apply {
            setBackgroundColor(Theme.getColor("key_walletBg"))
        }

        initView(fragmentView as FrameLayout)
        // The loading dialog stays up until a status, WalletRequestErr or paymentVerifyError
        // notification dismisses it.
        showLoading()
        walletRequestManager.getSecretFreePaymentStatus()
        return fragmentView
    }

    /**
     * 初始化view
     */
    private fun initView(fragment: FrameLayout) {
        listview = RecyclerListView(fragment.context)
        listview?.layoutManager = LinearLayoutManager(fragment.context, LinearLayoutManager.VERTICAL, false)
        adapter = ListAdapter()
        listview?.adapter = adapter
        fragment.addView(listview, LayoutHelper.createFrame(
                LayoutHelper.MATCH_PARENT,
                LayoutHelper.MATCH_PARENT.toFloat()))
        // rowCount is 1, so position 0 (secretFreeRow) is the only row that can be clicked.
        listview?.setOnItemClickListener { view: View, position: Int ->
            if(position == secretFreeRow) { // 设置状态
                setPayStatus()
            }
        }
        loadingDialog = LoadingDialog(fragment.context)
    }

    /**
     * 设置小额支付状态
     */
    private fun setPayStatus() {

        if(secretFreeStatusRes == null || secretFreeStatusRes!!.result == null) {
            return
        }
        // 0: 未开启小额免密支付，1: 开启小额免密支付
        val freeStatusResult = secretFreeStatusRes!!.result
        if(freeStatusResult!!.status.nosecrectpay == 0) { // 未开启， 验证密码
            val args = Bundle()
            args.putInt("type", 1)
            args.putString("nosecretamout", freeStatusResult.extention.nopwd_single_limit_tips) // 开启免密支付须知
            val fragment = PayPasswordVerifyActivity()
            fragment.setArguments(args)
            fragment.setDelegate(object : PayPasswordVerifyActivity.PayPasswordVerifyDelegate {
                override fun onInput(pwd: String) {
                    showLoading()
                    exchangePubKey(pwd)
                }
            })
            presentFragment(fragment)
        }else{ // 已开启, 关闭免密支付(需再次确认)
            showCloseDialog()
        }
    }

     internal fun closeNosecretPay() {
        walletRequestManager.closeNosecretPay()
    }


    private fun initActionBar() {
        actionBar.setTitle(LocaleController.getString("PayWithoutPassword",R.string.PayWithoutPassword))
        actionBar.setBackgroundColor(Theme.getColor("key_walletBg"))
        actionBar.setBackButtonImage(R.drawable.ic_ab_back)
        actionBar.setActionBarMenuOnItemClick(object : ActionBar.ActionBarMenuOnItemClick() {
            override fun onItemClick(id: Int) {
                // Item id -1 is handled as the back button and closes the screen.
                if (id == -1) {
                    finishFragment()
                }
            }
        })
    }

    /**
     * Fixed layout: rowCount ends at 1 and the toggle row is position 0.
     */
    private fun updateRowsId() {
        rowCount = 0
        rowCount++
        secretFreeRow = 0
    }

    override fun didReceivedNotification(id: Int, account: Int, vararg args: Any?) {
        // For "cancel" the status is fetched again and the loading dialog stays up. That refetch
        // answers with a different action, so it ends in the else branch, which dismisses loading
        // and redraws the row.
        if(id == NotificationCenter.getNosecretpayStatus) {
            secretFreeStatusRes = args[0] as WalletPaySetRes
            if("cancel" == secretFreeStatusRes?.action) { // 关闭免密支付时自动刷新状态
               walletRequestManager.getSecretFreePaymentStatus()
                AndroidUtilities.showToast(LocaleController.getString("", R.string.CloseSuccess), parentActivity)
            } else {
                // 开启小额免密支付成功
                if ("set" == secretFreeStatusRes?.action){
                    AndroidUtilities.showToast(LocaleController.getString("",R.string.OpenSuccess), parentActivity)
                }
                dismissLoading()
                updateNosecretStatus()
            }
        }else if(id == NotificationCenter.nosecretpayVerifyPwdSuccess) { // 验证支付密码成功之后传递密码
            showLoading()
            val pwd = args[0] as String
            exchangePubKey(pwd)
        }else if(id == NotificationCenter.WalletRequestErr) { // 网络出错
            val errMsg = args[0] as String?
            dismissLoading()
            if(!errMsg.isNullOrEmpty())
            AndroidUtilities.showToast(errMsg, mContext)
        } else if(id == NotificationCenter.paymentVerifyError) { // 钱包服务返回错误
            dismissLoading()
        }
    }

    private  fun exchangePubKey(pwd: String) {

        // 3: 已连接
        if(connectionsManager.connectionState != 3) {
            dismissLoading()
            return
        }
        var pair : KeyPair ? = null
        try {
            // A new secp384r1 key pair is made on each call, so every exchange uses its own
            // private key.
            pair = Utilities.generateSecp384r1KeyPair()
            if(pair == null) { // 应该不存在这种情况
                FileLog.e("RPM-> generate pubkey error 01")
                return
            }
        } catch (e : Exception) {
            FileLog.e("RPM-> generate pubkey error 02$e")
            e.printStackTrace()
            return
        }

        // The public point is sent compressed and hex-encoded. For P-384 that is 49 bytes, or 98
        // hex characters.
        val pubPoint = (pair?.public as BCECPublicKey).q
        val pubPointBytes = pubPoint.getEncoded(true)
        val pubPointStr = Utilities.bytesToHex(pubPointBytes)

        walletRequestManager.exchangePublicKey(pubPointStr, object : Callback {
            override fun callback(vararg args: Any?) {
                // The callback result is handled on the UI thread before touching the request
                // manager or the UI.
                AndroidUtilities.runOnUIThread {
                    if(args.isEmpty()) {
                        FileLog.e("RPM_v2-> exchange pubkey error")
                        return@runOnUIThread
                    }
                    val res = args[0] as ExchgPubKey
                    if(res.errno != "ERR_OK") {
                        return@runOnUIThread
                    }
                    // The shared secret comes from the local private key and the server's public
                    // key. It must have at least 16 bytes because getEncryptPwd takes its first 16
                    // bytes as the AES key and its last 16 as the IV.
                    val secret = Utilities.doECDH(pair?.private, res.data.publickey)
                    val pubKeyId = res.data.pubkeyid
                    if(secret == null || secret.size < 16) return@runOnUIThread
                    // pubKeyId is sent with the ciphertext to point at the exchanged server key.
                    // The result comes back as a getNosecretpayStatus notification.
                    walletRequestManager.setNosecretPay(pubKeyId, getEncryptPwd(pwd, secret), "")
                }
            }
        })
    }


    internal fun getEncryptPwd(pwd: String, shareKey: ByteArray?): String {
        // Two rounds of hashing. First SHA-256 of the UTF-8 password, then SHA-256 of that 32-byte
        // hash followed by the bytes of the constant string, which gives 32 bytes again.
        var pwdSha256 = Utilities.computeSHA256(pwd.toByteArray())
        try {
            val mDigest = MessageDigest.getInstance("SHA-256")
            mDigest.update(pwdSha256)
            pwdSha256 = mDigest.digest("PCPAY".toByteArray())
        } catch (e : NoSuchAlgorithmException) {
            e.printStackTrace()
            FileLog.e("RPM-> SHA256 error")
        }

        val aesKey = ByteArray(16)
        val aesIv = ByteArray(16)
        // Example: with a 48-byte secret the key is bytes 0–15 and the IV is bytes 32–47. With
        // exactly 16 bytes the key and the IV are the same bytes.
        if(shareKey != null) {
            System.arraycopy(shareKey, 0, aesKey, 0, 16)
            System.arraycopy(shareKey, shareKey.size - 16, aesIv, 0, 16)
        }
        // The AES-CBC ciphertext of the password hash is returned as a hex string.
        return Utilities.bytesToHex(Utilities.aesCbcEncrypt(pwdSha256, aesKey, aesIv))
    }

    /**
     * Only the toggle row is redrawn, and onBindViewHolder reads the switch state from
     * secretFreeStatusRes again.
     */
    private fun updateNosecretStatus() {
        if(adapter == null) return
        adapter!!.notifyItemChanged(secretFreeRow)
    }
//     显示关闭弹框
    private fun showCloseDialog() {
        // A second tap within 500 ms of the last opening does nothing, so stacked dialogs are not
        // opened.
        if (System.currentTimeMillis() - currentTime < 500) {
            return
        }
        currentTime = System.currentTimeMillis()
        val dialog = CommonDialog(parentActivity)
        dialog.setBackgroundColor(Theme.getColor("key_fingerprint_alert_bg"))
        dialog.setBunttonTextColor(Theme.getColor("mainColor"))
        dialog.setMessageTextColor(Theme.getColor("key_dialog_message_text_without_dark"))
        dialog.setDividerColor(Theme.getColor("key_fingerprint_alert_divider"))
        dialog.setMessage(LocaleController.getString("ConfirmCloseNosecretpay", R.string.ConfirmCloseNosecretpay))
        // The positive button is labelled cancel and the negative one OK, so onNegativeClick is
        // the confirming path.
        dialog.setPositive(LocaleController.getString("cancel", R.string.cancel))
        dialog.setNegtive(LocaleController.getString("OK", R.string.OK))

        dialog.setOnClickBottomListener(object : CommonDialog.OnClickBottomListener {
            override fun onPositiveClick() {
                dialog.dismiss()
            }

            override fun onNegativeClick() {
                dialog.dismiss()
                // The server's answer comes back as a getNosecretpayStatus notification with
                // action "cancel".
                closeNosecretPay()
            }

        })
        showDialog(dialog)
    }

    /**
     * Builds the same cell type for every row: one NotificationsCheckCell with a switch, at a
     * fixed 59dp height.
     */
    inner class ListAdapter: RecyclerListView.SelectionAdapter() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = NotificationsCheckCell(mContext)
            view.showCheckBox()
            view.setBackgroundColor(Theme.getColor("key_walletAssetDetailContentBg"))
            view.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, AndroidUtilities.dp(59f))
            return RecyclerListView.Holder(view)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val cell = holder.itemView as NotificationsCheckCell
            cell.setTextAndValue(
                    LocaleController.getString("PayWithoutPassword",R.string.PayWithoutPassword),
                    LocaleController.getString("payForMiniprogram", R.string.payForMiniprogram),
                    false)
            // The switch is set only once a status is known. Before that the cell shows its
            // default state.
            val status = secretFreeStatusRes?.result?.status
            if (status != null) {
                cell.setChecked(status.nosecrectpay != 0)
            }
        }

        override fun getItemCount(): Int {
            return rowCount
        }

        /**
         * Every row reports enabled so that RecyclerListView passes its clicks to the item click
         * listener.
         */
        override fun isEnabled(holder: RecyclerView.ViewHolder): Boolean {
            return true
        }
    }
}
