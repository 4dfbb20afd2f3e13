/*
 * Shows the wallet payment settings screen as a list whose rows depend on the shared
 * fullWalletInfo. A password row is always shown. Fingerprint and password-free rows appear only
 * when a password is set and the wallet supports those pay ways, and the fingerprint row also
 * needs the hardware. updateItems recomputes the row positions, and the adapter and click handler
 * compare positions against them to choose the cell type, text and next screen. Between
 * onFragmentCreate and onFragmentDestroy the fragment listens for password-set and pay-way-set
 * notifications and rebuilds the rows on each. Positions that match no row become blank spacer
 * cells.
 */
package org.welnovel.ui.walletactivities

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.welnovel.ui.components.RecyclerListView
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
import org.welnovel.ui.Cells.EmptyCell
import org.welnovel.ui.Cells.TextSettingsCell
import org.welnovel.ui.FingerprintPayFragment
import org.welnovel.ui.components.LayoutHelper
import org.welnovel.ui.wallet.WalletPasswordSettingActivity
import org.welnovel.ui.wallet.model.WalletPaySetRes
import org.welnovel.ui.wallet.model.fetchMainInfo
import org.welnovel.ui.wallet.model.fullWalletInfo
import org.welnovel.ui.wallet.model.getWalletPaySetInfo
import org.welnovel.ui.wallet.model.setWalletPaySetInfo

/**
 * 功能：支付设置
 */
class PaymentSettingFragment : BaseFragment(), NotificationCenter.NotificationCenterDelegate {

    /**
     * Total number of list positions; the row fields below hold positions in that list, or -1 when
     * the row is hidden.
     */
    private var itemCount = 0
    private var passwordRow = 0
    private var fingerRow = 0
    private var noPasswordRow = 0

    private var recyclerView: RecyclerListView? = null
    private var context: Context? = null
    private var adapter: PaymentSettingAdapter? = null
    /**
     * Status read back from the stored pay-set result after a getPayWaySetSuccess notification.
     */
    private var payStatus: WalletPaySetRes.Result.Status? = null

    /**
     * Returns true only on API 23 and above when fingerprint hardware is detected; enrolled
     * fingerprints are not checked, and any exception is logged and yields false.
     */
    private fun isFingerprintAvailable(): Boolean {
        try {
            if (Build.VERSION.SDK_INT >= 23) {
                val fingerprintChecker = FingerprintManagerCompat.from(ApplicationLoader.getAppContext())
                if (fingerprintChecker.isHardwareDetected()) {
                    FileLog.d("checkFingerprintState--true")
                    return true
                }
            }
            FileLog.d("checkFingerprintState--false")
        } catch (e: Throwable) {
            FileLog.e(e)
        }

        return false
    }

    private fun checkFullWalletInfo() {
        try {
            if (fullWalletInfo.password_state == 1 && (fullWalletInfo.support_payway.contains("fingerpay") || fullWalletInfo.support_payway.contains("facepay"))) {
                if (isFingerprintAvailable()) {
                    // the first index is left as an empty spacer row
                    fingerRow= itemCount++
                    fingerRow= itemCount++
                }
            }
            // Checked separately from the fingerprint branch, so this row can appear alone; in
            // that case its position is 2, after spacer 1.
            if (fullWalletInfo.password_state == 1 && fullWalletInfo.support_payway.contains("nosecrectpay")) {
                noPasswordRow = itemCount++
                noPasswordRow = itemCount++
            }
        } catch (e: Exception) {
            // An exception keeps any rows already added; the remaining rows stay at -1.
            FileLog.w("checkFullWalletInfo: $e")
        }

    }

    private fun initActionBar() {
        actionBar.setTitle(LocaleController.getString("wallet_pay_setting", R.string.wallet_pay_setting))
        actionBar.setBackButtonImage(R.drawable.ic_ab_back)
        // Only id -1 is handled, and it closes the fragment.
        actionBar.setActionBarMenuOnItemClick(object : ActionBar.ActionBarMenuOnItemClick() {
            override fun onItemClick(id: Int) {
                when (id) {
                    -1 -> finishFragment()
                }
            }
        })
    }

    private fun initRecyclerView(v: FrameLayout) {
        recyclerView = RecyclerListView(v.context)
        val layoutManager = LinearLayoutManager(v.context, RecyclerView.VERTICAL, false)
        recyclerView?.setLayoutManager(layoutManager)
        adapter = PaymentSettingAdapter()
        recyclerView?.setAdapter(adapter)
        // Clicks are routed by position to onItemClick, which compares the position against the
        // current row fields.
        recyclerView?.setOnItemClickListener { view, i -> onItemClick(view, i) }
        v.addView(recyclerView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT))
    }

    private fun onItemClick(view: View, i: Int) {
        // Spacer positions match none of the branches, so clicks on them do nothing.
        if (i === passwordRow) {
            FileLog.d("account $currentAccount check set password, current select account is ${UserConfig.selectedAccount}")
            // This is the same password_state test that gates the optional rows in
            // checkFullWalletInfo.
            if (fullWalletInfo.password_state === 1) {
                // 密码已设置,进入密码更改页面
                presentFragment(WalletPasswordSettingActivity())
            } else {
                // 密码未设置,进入密码设置页面
                openSetPassword()
            }
        } else if (i === noPasswordRow) {
            presentFragment(NosecretSettingActivity())
        } else if (i === fingerRow) {
            // Matches the API 23 check in isFingerprintAvailable; below that level the click is
            // ignored.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                presentFragment(FingerprintPayFragment())
            }
        }
    }

    private fun openSetPassword() {
        val bundle = Bundle()
        bundle.putInt("type", 0)
        presentFragment(PayPasswordFragment(bundle))
    }

    private fun updateItems() {

        // 初始化列表项
        itemCount = 0
        // Every row is reset to -1 first, so a row hidden by the recompute no longer matches a
        // position; passwordRow then always takes position 0.
        passwordRow = -1
        noPasswordRow = -1
        fingerRow = -1

        passwordRow = itemCount++

        if (fullWalletInfo != null && fullWalletInfo.support_payway != null && fullWalletInfo.support_payway.size == 0) {
            // When the cached support list is empty, the pay ways are fetched first and
            // checkFullWalletInfo is passed as the first callback; the other three callbacks do
            // nothing.
            fetchMainInfo(currentAccount,
                    { checkFullWalletInfo() },
                    {},
                    {},
                    {}
            )
        } else {
            // Otherwise the cached info is used right away.
            checkFullWalletInfo()
        }
    }

    override fun onCreateView(context: Context?): View {
        this.context = context
        initActionBar()

        fragmentView = FrameLayout(context!!)
        initRecyclerView(fragmentView as FrameLayout)

        return fragmentView
    }

    override fun onFragmentCreate(): Boolean {
        // Observers are registered before the first row build and removed in onFragmentDestroy.
        getNotificationCenter().addObserver(this, NotificationCenter.setPwdSuccess)
        getNotificationCenter().addObserver(this, NotificationCenter.getPayWaySetSuccess)
        updateItems()
        return true
    }

    override fun onFragmentDestroy() {
        super.onFragmentDestroy()
        getNotificationCenter().removeObserver(this, NotificationCenter.setPwdSuccess)
        getNotificationCenter().removeObserver(this, NotificationCenter.getPayWaySetSuccess)
    }

    override fun didReceivedNotification(id: Int, account: Int, vararg args: Any?) {
        if (id === NotificationCenter.setPwdSuccess) {
            // A newly set password can enable the optional rows, so the positions are rebuilt and
            // the whole list is rebound.
            updateItems()
            adapter?.notifyDataSetChanged()
        } else if (id === NotificationCenter.getPayWaySetSuccess) {
            // args[0] must be a WalletPaySetRes. It is stored for this account, and its status is
            // read back before the rows are rebuilt.
            setWalletPaySetInfo(currentAccount, args[0] as WalletPaySetRes)
            payStatus = getWalletPaySetInfo(currentAccount).result.status
            updateItems()
            adapter?.notifyDataSetChanged()
        }
    }

    override fun onFragmentResume() {
        super.onFragmentResume()
        getParentLayout().onFragmentResumed()
    }

    /**
     * Uses two view types: 1 for the three setting rows and 0 for spacer cells at any other
     * position.
     */
    inner class PaymentSettingAdapter : RecyclerListView.SelectionAdapter() {
        override fun getItemCount(): Int {
            return itemCount
        }

        /**
         * Only setting rows are selectable; a null holder yields false.
         */
        override fun isEnabled(holder: RecyclerView.ViewHolder?): Boolean {
            val pos = holder?.adapterPosition
            return (pos != null
                    && (pos == passwordRow || pos == noPasswordRow || pos == fingerRow))
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
            when (holder.itemViewType) {
                // Spacer cells need no binding.
                0 -> {
                }
                1 -> {
                    val textCell = holder.itemView as TextSettingsCell

                    if (i === passwordRow) {
                        textCell.setText(LocaleController.getString("SetPwd", R.string.SetPwd), false)
                    } else if (i === noPasswordRow) {
                        textCell.setText(LocaleController.getString("PayWithoutPassword", R.string.PayWithoutPassword), false)
                    } else if (i === fingerRow) {
                        // The fingerprint row shows a value text beside its label.
                        textCell.setTextAndValue( LocaleController.getString("biologicalPayment", R.string.biologicalPayment),
                                LocaleController.getString("fingerprintPay", R.string.fingerprintPay), false)
                    }
                    textCell.setEnabled(true, null)
                }
            }
        }

        override fun getItemViewType(position: Int): Int {
            return if (position === passwordRow || position === noPasswordRow || position === fingerRow) {
                1
            } else 0
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            var view: View? = null
            when (viewType) {
                0 -> {
                    // Spacers are 15dp tall; setting rows are 49dp with the themed background.
                    view = EmptyCell(context)
                    view.setHeight(AndroidUtilities.dp(15f))
                }
                1 -> {
                    view = TextSettingsCell(context)
                    view.setHeight(AndroidUtilities.dp(49.0f))
                    view.setBackgroundColor(Theme.getColor("key_paymentSettingItem"))
                    view.setLayoutParams(RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, AndroidUtilities.dp(49f)))
                }
            }

            return RecyclerListView.Holder(view)
        }

    }
}
