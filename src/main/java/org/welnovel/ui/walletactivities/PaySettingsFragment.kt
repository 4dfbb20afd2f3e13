/*
 * Builds the wallet payment settings list. The password row is always at position 0. Optional
 * fingerprint and no-password rows follow, and each is preceded by a spacer position. Row indices
 * are fields shared by the fragment, its click handler and its inner adapter. reloadRows resets
 * them and buildRows appends rows according to fullWalletInfo's password_state, its support_payway
 * entries and whether fingerprint hardware is present. Observers registered in canKeepAlive and
 * removed in markFinishing let wallet-info and pay-way notifications rebuild the rows.
 * resumeFragment issues the requests that lead to those rebuilds.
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
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.ApplicationLoader
import org.welnovel.messenger.ExceptionLogger
import org.welnovel.messenger.FileLog
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.MessagesController2
import org.welnovel.messenger.NotificationCenter
import org.welnovel.messenger.R
import androidx.core.hardware.fingerprint.FingerprintManagerCompat
import org.welnovel.ui.ActionBar.ActionBar
import org.welnovel.ui.ActionBar.ActionBarFragment
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.Cells.EmptyCell
import org.welnovel.ui.Cells.TextSettingsCell
import org.welnovel.ui.components.LayoutHelper
import org.welnovel.ui.components.RecyclerListView
import org.welnovel.ui.FingerprintPaySettingsFragment
import org.welnovel.ui.wallet.WalletPasswordSettingActivity
import org.welnovel.ui.wallet.model.fullWalletInfo
import org.welnovel.ui.wallet.model.fetchMainInfo
import org.welnovel.ui.wallet.model.getWalletPaySetInfo
import org.welnovel.ui.wallet.model.setWalletPaySetInfo
import org.welnovel.ui.wallet.model.WalletPaySetRes

class PaySettingsFragment: ActionBarFragment(), NotificationCenter.NotificationCenterDelegate {

    /**
     * Row positions in the list. After reloadRows, an optional row that is not shown is -1, so it
     * matches no adapter position. Before the first reload all three are 0.
     */
    private var nosecretRow: Int = 0
    private var fingerprintRow: Int = 0
    private var rowCount: Int = 0
    private var passwordRow: Int = 0
    private var adapter: PaySettingsAdapter? = null
    private var recyclerView: RecyclerListView? = null
    private var context:Context? = null
    private var paySetStatus: WalletPaySetRes.Result.Status? = null


    /**
     * Reports only whether fingerprint hardware is detected. It does not check whether any
     * fingerprint is enrolled. Any Throwable from the compat check is logged and counts as
     * unavailable.
     */
    private val isFingerprintAvailable: Boolean
        get() {
            try{
                val checker = FingerprintManagerCompat.from(ApplicationLoader.getAppContext())
                return if(checker.isHardwareDetected()){
                    FileLog.debug("checkFingerprintState--true")
                    true
                } else{
                    FileLog.debug("checkFingerprintState--false")
                    false
                }
            }
            catch (e : Throwable){
                FileLog.error(e)
                return false
            }
        }

    private fun buildRows() {
        try {
            // Each optional row is preceded by a position that is shown as a spacer cell.
            if (fullWalletInfo.password_state == 1
                && (fullWalletInfo.support_payway.contains("fingerpay") || fullWalletInfo.support_payway.contains("facepay"))
                && isFingerprintAvailable
            ) {
                rowCount++
                fingerprintRow = rowCount++
            }
            if (fullWalletInfo.password_state == 1
                && fullWalletInfo.support_payway.contains("nosecrectpay")
            ) {
                rowCount++
                nosecretRow = rowCount++
            }
        } catch (e: Exception) {
            ExceptionLogger.logError("checkFullWalletInfo: ", e)
        }
    }

    private fun setupActionBar() {
        // Only menu item id -1 finishes the fragment; other ids are ignored.
        actionBar.let {
            it.setTitle(LocaleController.getString("wallet_pay_setting", R.string.wallet_pay_setting))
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

    /**
     * The adapter is created here. Notifications that arrive before createFragmentView only update
     * the row fields, because the adapter?. calls are skipped while it is null.
     */
    private fun setupRecyclerView(frame: FrameLayout) {
        recyclerView = RecyclerListView(frame.context, null, null).also {
            val layoutManager = LinearLayoutManager(frame.context, RecyclerView.VERTICAL, false)
            it.setLayoutManager(layoutManager)
            adapter = PaySettingsAdapter()
            it.setAdapter(adapter)
            it.setOnItemClickListener { view, position -> onRowClicked(view, position) }
            frame.addView(it, LayoutHelper.createFrame(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT))
        }
    }

    /**
     * Spacer positions and rows set to -1 match none of the branches, so clicks on them do
     * nothing. The password row opens the change screen when password_state is 1, and the setup
     * flow otherwise.
     */
    private fun onRowClicked(view: View, position: Int) {
        if (position == passwordRow) {
            if (fullWalletInfo.password_state == 1) {
                presentFragment(WalletPasswordSettingActivity())
            } else {
                openPasswordSetup()
            }
        } else if (position == nosecretRow) {
            presentFragment(NosecretSettingActivity())
        } else if (position == fingerprintRow) {
            presentFragment(FingerprintPaySettingsFragment())
        }
    }

    /**
     * Opens WalletPasswordFragment with "type" set to 0 in its arguments.
     */
    private fun openPasswordSetup() {
        val args = Bundle().also {
            it.putInt("type", 0)
        }
        val fragment = WalletPasswordFragment(args)
        presentFragment(fragment)
    }

    /**
     * Puts the password row at 0 and clears the optional rows before rebuilding. When
     * support_payway exists but is empty, only the password row is built now and main info is
     * fetched. The success callback resets rowCount to passwordRow + 1 (that is, 1) so rows are
     * not appended twice, rebuilds, then refreshes the adapter. The other three callbacks are
     * empty, so a failed fetch leaves only the password row.
     */
    private fun reloadRows() {
        nosecretRow = -1
        fingerprintRow = -1
        rowCount = 0
        passwordRow = rowCount++
        if (fullWalletInfo != null && fullWalletInfo.support_payway != null && fullWalletInfo.support_payway.isEmpty()) {
            fetchMainInfo(
                currentAccount,
                {
                    nosecretRow = -1
                    fingerprintRow = -1
                    rowCount = passwordRow + 1
                    buildRows()
                    adapter?.notifyDataSetChanged()
                }, {}, {}, {}
            )
        } else {
            buildRows()
        }
    }

    /**
     * Registers the three observers that markFinishing removes, and builds rows before any view
     * exists.
     */
    override fun canKeepAlive(): Boolean {
        getNotificationCenter().addObserver(this, NotificationCenter.walletInfoUpdated)
        getNotificationCenter().addObserver(this, NotificationCenter.getPayWaySetSuccess)
        getNotificationCenter().addObserver(this, NotificationCenter.setPwdSuccess)
        reloadRows()
        return true
    }

    override fun markFinishing() {
        super.markFinishing()
        getNotificationCenter().removeObserver(this, NotificationCenter.walletInfoUpdated)
        getNotificationCenter().removeObserver(this, NotificationCenter.getPayWaySetSuccess)
        getNotificationCenter().removeObserver(this, NotificationCenter.setPwdSuccess)
    }

    /**
     * c must be non-null, because the !! throws otherwise. It is kept so the adapter can create
     * cells with it.
     */
    override fun createFragmentView(c: Context?): View {
        context = c
        setupActionBar()

        fragmentView = FrameLayout(c!!)
        val frame = fragmentView as FrameLayout
        setupRecyclerView(frame)

        return fragmentView
    }


    /**
     * Every resume sends two requests. When fetchMainInfo succeeds it posts walletInfoUpdated,
     * which this fragment handles by rebuilding rows.
     */
    override fun resumeFragment() {
        super.resumeFragment()

        getWalletController().getPayWaySet()
        fetchMainInfo(currentAccount, { notificationCenter.postNotificationName(NotificationCenter.walletInfoUpdated) }, {}, {}, {})
    }

    /**
     * getPayWaySetSuccess expects a WalletPaySetRes in args[0] and stores it before rows are
     * rebuilt. setPwdSuccess rebinds only the password row so its dot state is recomputed.
     */
    override fun didReceivedNotification(id: Int, account: Int, vararg args: Any?) {
        when (id) {
            NotificationCenter.walletInfoUpdated -> {
                reloadRows()
                adapter?.notifyDataSetChanged()
            }
            NotificationCenter.getPayWaySetSuccess -> {
                setWalletPaySetInfo(currentAccount, args[0] as WalletPaySetRes)
                paySetStatus = getWalletPaySetInfo(currentAccount).result.status
                reloadRows()
                adapter?.notifyDataSetChanged()
            }
            NotificationCenter.setPwdSuccess -> {
                adapter?.notifyItemChanged(passwordRow)
            }
        }
    }

    /**
     * Maps the fragment's row fields to cells. Real rows use view type 1 and every other position
     * (the spacers) uses type 0. isEnabled gets null for a null holder, which equals no row.
     */
    inner class PaySettingsAdapter : RecyclerListView.SelectionAdapter() {

        override fun isEnabled(holder: RecyclerView.ViewHolder?): Boolean {
            val position = holder?.adapterPosition
            return position == passwordRow || position == nosecretRow || position == fingerprintRow
        }

        override fun getItemCount() = rowCount

        override fun getItemViewType(position: Int): Int {
            return when (position) {
                passwordRow, nosecretRow, fingerprintRow -> 1
                else -> 0
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder.itemViewType == 1) {
                holder.itemView.let {
                    val textCell = it as TextSettingsCell

                    when (position) {
                        passwordRow -> {
                            textCell.setText(LocaleController.getString("SetPwd", R.string.SetPwd), false)
                            // The dot shows only while payment settings have not been visited and
                            // a password is set. Otherwise it is dismissed, because recycled cells
                            // may still show it.
                            if (!MessagesController2.getInstance().paySettingsVisited && fullWalletInfo.password_state == 1) textCell.showVersionDot() else textCell.dismissVersionDot()
                        }
                        nosecretRow -> textCell.setText(LocaleController.getString("PayWithoutPassword", R.string.PayWithoutPassword), false)
                        fingerprintRow -> textCell.setTextAndValue(LocaleController.getString("biologicalPayment", R.string.biologicalPayment), LocaleController.getString("fingerprintPay", R.string.fingerprintPay), false)
                    }
                    textCell.setArrowVisible(true)
                }
            }
        }

        /**
         * Type 0 gives a 15dp EmptyCell spacer and type 1 gives a 49dp themed TextSettingsCell.
         * getItemViewType returns only these two values.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val cell  = when(viewType) {
                0 -> {
                    EmptyCell(context).apply { setHeight(AndroidUtilities.dp(15F)) }
                }
                1 -> {
                    TextSettingsCell(context).apply {
                        setHeight(AndroidUtilities.dp(49F))
                        setBackgroundColor(Theme.getColor("key_paymentSettingItem"))
                        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AndroidUtilities.dp(49F))
                    }
                }
                else -> {
                    null
                }
            }
            return RecyclerListView.Holder(cell)
        }

    }
}
