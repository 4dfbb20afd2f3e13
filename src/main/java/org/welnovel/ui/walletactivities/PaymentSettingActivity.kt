/*
 * Shows the wallet payment-settings screen as a list whose rows depend on the cached wallet info.
 * A password row is always shown, and biometric and password-free rows are added when a password
 * is set and the wallet supports those pay ways. updateRowsId rebuilds the row positions, first
 * fetching main wallet info when the supported pay-way list is empty, and checkFullWalletInfo
 * appends the optional rows. The screen requests pay-way settings on each resume and listens for
 * the password-set and pay-way-set notifications; each one rebuilds the rows and refreshes the
 * adapter. Tapping a row opens the matching settings screen.
 */
package org.welnovel.ui.walletactivities

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.recyclerview.widget.LinearLayoutManager
import org.welnovel.ui.components.RecyclerListView
import androidx.recyclerview.widget.RecyclerView

import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.ApplicationLoader
import org.welnovel.messenger.FileLog
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.NotificationCenter
import org.welnovel.messenger.R
import org.welnovel.messenger.UserConfig
import androidx.core.hardware.fingerprint.FingerprintManagerCompat
import org.welnovel.ui.ActionBar.ActionBar
import org.welnovel.ui.ActionBar.BaseFragment
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.BiologicalPaymentActivity
import org.welnovel.ui.Cells.EmptyCell
import org.welnovel.ui.Cells.TextSettingsCell
import org.welnovel.ui.components.LayoutHelper
import org.welnovel.ui.wallet.WalletPasswordSettingActivity
import org.welnovel.ui.wallet.model.WalletPaySetRes
import org.welnovel.ui.wallet.model.fetchMainInfo
import org.welnovel.ui.wallet.model.fullWalletInfo
import org.welnovel.ui.wallet.model.getWalletPaySetInfo
import org.welnovel.ui.wallet.model.setWalletPaySetInfo

class PaymentSettingActivity : BaseFragment(), NotificationCenter.NotificationCenterDelegate {

    private var mContext: Context? = null
    private var listview: RecyclerListView? = null
    private var adapter: ListAdapter? = null

    /**
     * rowCount and the three row indexes define the list layout. An index of -1 means that row is
     * absent, and the adapter and click handler find rows by comparing positions with these
     * fields.
     */
    private var rowCount: Int = 0
    private var passwordSettingRow: Int = 0
    private var secretFreePaymentRow: Int = 0
    private var biologicalPaymentRow: Int = 0

    private var payWaySetStatus: WalletPaySetRes.Result.Status? = null


    override fun onFragmentCreate(): Boolean {
        // These observers are removed in onFragmentDestroy, so each addObserver here must keep a
        // matching removeObserver there.
        notificationCenter.addObserver(this, NotificationCenter.setPwdSuccess)
        notificationCenter.addObserver(this, NotificationCenter.getPayWaySetSuccess)
        updateRowsId()
        return true
    }

    override fun onFragmentDestroy() {
        super.onFragmentDestroy()
        notificationCenter.removeObserver(this, NotificationCenter.setPwdSuccess)
        notificationCenter.removeObserver(this, NotificationCenter.getPayWaySetSuccess)
    }

    override fun createView(context: Context): View {
        mContext = context
        initActionBar()

        fragmentView = FrameLayout(context).apply {
            initView(this)
        }

        return fragmentView
    }

    override fun onResume() {
        super.onResume()
        // Because this runs on every resume, coming back from a child screen refreshes the
        // settings. The result arrives later through the getPayWaySetSuccess notification.
        getWalletRequestManager().getPayWaySet()
    }


    private fun initView(frameLayout: FrameLayout) {
        listview = RecyclerListView(frameLayout.context).apply { layoutManager = LinearLayoutManager(context) }

        adapter = ListAdapter()
        listview?.adapter = adapter
        // Positions are matched against the row fields, so an absent row stored as -1 can never be
        // selected. Spacer positions match no branch and do nothing.
        listview?.setOnItemClickListener { view, position ->
            when (position) {
                passwordSettingRow -> {
                    FileLog.d("account ${currentAccount} check set password, current select account is ${UserConfig.selectedAccount}")
                    // A password_state of 1 is treated as a password already existing, so the
                    // password-settings screen opens. Any other value, or missing wallet info,
                    // starts the set-password flow instead.
                    if(fullWalletInfo?.password_state == 1){
                        presentFragment(WalletPasswordSettingActivity())
                    }else {
                        setPaymentPassword()
                    }
                }
                secretFreePaymentRow -> presentFragment(NosecretSettingActivity())
                biologicalPaymentRow -> {
                    // The biometric screen opens only on API 23 and above. checkFingerprintState
                    // already keeps the row hidden below that level.
                    if (Build.VERSION.SDK_INT >= 23) {
                        presentFragment(BiologicalPaymentActivity())
                    }
                }
            }
        }


        frameLayout.addView(listview, LayoutHelper.createFrame(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    private fun setPaymentPassword() {
            val bundle = Bundle()
            // The bundle carries type 0 for ChangePaymentPasswordActivity to read.
            bundle.putInt("type", 0)
            presentFragment(ChangePaymentPasswordActivity(bundle))
    }

    private fun initActionBar() {
        actionBar.setTitle(LocaleController.getString("wallet_pay_setting", R.string.wallet_pay_setting))
        actionBar.setBackButtonImage(R.drawable.ic_ab_back)
        actionBar.setActionBarMenuOnItemClick(object : ActionBar.ActionBarMenuOnItemClick() {
            override fun onItemClick(id: Int) {
                // Only id -1 closes the screen; every other menu id is ignored.
                if (id == -1) {
                    finishFragment()
                }
            }
        })
    }


    private fun updateRowsId() {
        rowCount = 0
        passwordSettingRow = -1
        secretFreePaymentRow = -1
        biologicalPaymentRow = -1

        // The password row always takes position 0, so rowCount is 1 before any optional row is
        // added.
        passwordSettingRow = rowCount++

        if (fullWalletInfo?.support_payway != null && fullWalletInfo!!.support_payway.size == 0){
            // A non-null but empty pay-way list triggers a fetch of the main wallet info before
            // the optional rows are counted. The success callback runs later, so it first resets
            // the layout to just the password row, which keeps rows added in the meantime from
            // being counted twice. It then notifies the adapter itself. A null list skips the
            // fetch.
            fetchMainInfo(currentAccount,{
                secretFreePaymentRow = -1
                biologicalPaymentRow = -1
                rowCount = passwordSettingRow + 1
                checkFullWalletInfo()
                adapter?.notifyDataSetChanged()
            },{

            },{},{})
        }else{
            checkFullWalletInfo()
        }
    }

    private fun checkFullWalletInfo(){
        try {
            // each optional item is preceded by an empty spacer row
            if(fullWalletInfo?.password_state == 1 && (fullWalletInfo!!.support_payway.contains("fingerpay") || fullWalletInfo!!.support_payway.contains("facepay")) && checkFingerprintState()){
                rowCount++
                biologicalPaymentRow = rowCount++
            }
            if(fullWalletInfo?.password_state == 1 && fullWalletInfo!!.support_payway.contains("nosecrectpay")){
                rowCount++
                secretFreePaymentRow = rowCount++
            }
        }catch (e: Exception){
            // Any exception is only logged, and the rows added before it stay in the layout.
            FileLog.e("checkFullWalletInfo: $e")
        }
    }

    /**
     * Returns true only on API 23 and above when fingerprint hardware is detected. Enrolled
     * fingerprints are not checked, and any throwable yields false.
     */
    private fun checkFingerprintState(): Boolean{
        return try {
            if (android.os.Build.VERSION.SDK_INT < 23) {
                FileLog.d("checkFingerprintState--false")
                false
            } else {
                val fingerprintManager: FingerprintManagerCompat = FingerprintManagerCompat.from(ApplicationLoader.applicationContext)
                if (fingerprintManager.isHardwareDetected()) {
                    FileLog.d("checkFingerprintState--true")
                    true
                } else {
                    FileLog.d("checkFingerprintState--false")
                    false
                }
            }
        }catch (e: Throwable) {
            FileLog.e(e)
            false
        }
    }

    override fun didReceivedNotification(id: Int, account: Int, vararg args: Any?) {
        if (id == NotificationCenter.setPwdSuccess) {
            // Setting a password can change password_state, which controls whether the optional
            // rows appear, so the layout is rebuilt.
            updateRowsId()
            adapter?.notifyDataSetChanged()
        }else if(id == NotificationCenter.getPayWaySetSuccess){
            // The response in args[0] is cached for this account, its status is read back from
            // that cache, and the rows are then rebuilt from the current wallet info.
            setWalletPaySetInfo(currentAccount, args[0] as WalletPaySetRes)
            payWaySetStatus = getWalletPaySetInfo(currentAccount)!!.result.status!!
            updateRowsId()
            adapter?.notifyDataSetChanged()
        }
    }

    inner class ListAdapter : RecyclerListView.SelectionAdapter() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // View type 0 is a 15dp spacer and type 1 is a 49dp text row. getItemViewType produces
            // only these two types.
            val view = when (viewType) {
                0 -> {
                    EmptyCell(mContext).apply { setHeight(AndroidUtilities.dp(15f)) }
                }
                1 -> {
                    TextSettingsCell(mContext).apply {
                        setHeight(AndroidUtilities.dp(49f))
                        setBackgroundColor(Theme.getColor("key_paymentSettingItem"))
                        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AndroidUtilities.dp(49f))
                    }
                }
                else -> null
            }
            return RecyclerListView.Holder(view)

        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (holder.itemViewType) {
                1 -> {
                    val textCell = holder.itemView as TextSettingsCell
                    when (position) {
                        // Each text row's label is chosen by position. A row field of -1 never
                        // matches a bound position.
                        passwordSettingRow -> textCell.apply {
                            setText(LocaleController.getString("SetPwd", R.string.SetPwd), false)
                        }

                        secretFreePaymentRow -> textCell.apply {
                            setText(LocaleController.getString("PayWithoutPassword", R.string.PayWithoutPassword), false)
                        }

                        biologicalPaymentRow -> textCell.apply {
                            setTextAndValue(LocaleController.getString("biologicalPayment", R.string.biologicalPayment), LocaleController.getString("fingerprintPay", R.string.fingerprintPay), false)
                        }
                    }
                    // Every text row shows the right arrow, whichever label it got.
                    textCell.showRightArrow(true)
                }
            }
        }

        override fun getItemCount(): Int {
            return rowCount
        }

        override fun getItemViewType(i: Int): Int {
            // Every position that is not one of the three named rows is a spacer of type 0.
            return if (i == passwordSettingRow || i == secretFreePaymentRow || i == biologicalPaymentRow) {
                1
            } else {
                0
            }
        }

        override fun isEnabled(itemViewHolder: RecyclerView.ViewHolder?): Boolean {
            // The position is null when no holder is given, and null matches no row field, so the
            // result is false. Only the text rows are clickable; spacers never are.
            val position = itemViewHolder?.adapterPosition
            return position == passwordSettingRow || position == secretFreePaymentRow || position == biologicalPaymentRow
        }

    }

}
