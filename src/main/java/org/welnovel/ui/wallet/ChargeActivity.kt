/*
 * Shows the wallet deposit screen. It picks a coin, fetches that coin's deposit address through
 * the wallet relay and passes the address to ChargeViewModel, which the data-bound layout reads
 * along with the shared ChargeProfile colors. createView chooses the path: if coinSupportRecharge
 * is empty, it first loads the full wallet info (filling precisionConf, currencyConf and
 * fullWalletInfo) and then the address; otherwise initChargeData requests the address directly.
 * Both paths read and update the chosen coin in GlobalConfig.defaultCoinTypeForDesposit. The
 * fragment also builds the chain selector buttons, renders the screen into a PNG file and calls
 * the view model's save again after a permission result.
 */
package org.welnovel.ui.wallet

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.net.Uri
import android.provider.Settings
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.ui.components.AlertsCreator
import org.welnovel.messenger.ApplicationLoader
import org.welnovel.messenger.FileLog
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.R
import org.welnovel.messenger.config.GlobalConfig
import org.welnovel.messenger.databinding.ActivityChargeBinding
import org.welnovel.tgnet.PTRPC2
import org.welnovel.ui.ActionBar.ActionBar
import org.welnovel.ui.ActionBar.AlertDialog
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.ActionBar.Theme.createRoundRectDrawable
import org.welnovel.ui.ActionBar.Theme.getColor
import org.welnovel.ui.components.LayoutHelper
import org.welnovel.ui.moment.util.RxUtil
import org.welnovel.ui.wallet.model.WalletChargeAddressReq
import org.welnovel.ui.wallet.model.WalletChargeAddressRes
import org.welnovel.ui.wallet.model.WalletMainInfo
import org.welnovel.ui.wallet.model.WalletMainReq
import org.welnovel.ui.wallet.model.coinSupportRecharge
import org.welnovel.ui.wallet.model.currencyConf
import org.welnovel.ui.wallet.model.precisionConf
import org.welnovel.ui.wallet.model.fullWalletInfo
import org.welnovel.ui.wallet.viewModel.ChargeViewModel

class ChargeActivity : BaseWalletFragment() {

    private lateinit var mBinding: ActivityChargeBinding

    private lateinit var mViewModel: ChargeViewModel

    @SuppressLint("CheckResult")
    override fun createView(context: Context): View {
        actionBar.setTitle(LocaleController.getString("charge", R.string.wallet_deposit))
        actionBar.setBackButtonImage(R.drawable.ic_ab_back)
        actionBar.actionBarMenuOnItemClick = object : ActionBar.ActionBarMenuOnItemClick() {
            override fun onItemClick(id: Int) {
                if (id == -1)  finishFragment()
            }
        }

        // The binding, view model and profile are all set before any request starts, because both
        // load paths end in mViewModel.updateData, which the bound layout displays.
        mBinding = ActivityChargeBinding.inflate(LayoutInflater.from(context))
        fragmentView = mBinding.root

        mViewModel = ChargeViewModel(this)

        mBinding.viewModel = mViewModel

        mBinding.profile = profile

        snackView = mBinding.snackView

        // A non-empty coinType argument replaces the stored default coin. A null or empty argument
        // keeps whatever default was stored before.
        val coinType = arguments?.getString("coinType", "")

        if (!coinType.isNullOrEmpty()) {
            GlobalConfig.defaultCoinTypeForDesposit = coinType
        }

        // An empty coinSupportRecharge triggers a full wallet info fetch. Otherwise the list is
        // already filled, so the address can be requested directly with isInit set to true.
        if (coinSupportRecharge.isNullOrEmpty()) {
            loadFullWalletInfoForCharge()
        } else {
            initChargeData(true)
        }

        return fragmentView
    }

    /**
     * Requires a non-empty coinSupportRecharge, because first() throws on an empty list;
     * createView only calls this method when the list has items. An empty default becomes the
     * first supported symbol. If the default is not in the list and isInit is true, the wallet
     * info is fetched again; with isInit false, the screen is left as it is.
     */
    internal fun initChargeData(isInit: Boolean) {
        if (GlobalConfig.defaultCoinTypeForDesposit.isEmpty()) {
            GlobalConfig.defaultCoinTypeForDesposit = coinSupportRecharge.first().SYMBOL
        }
        var curCoinType = GlobalConfig.defaultCoinTypeForDesposit

        if (coinSupportRecharge.firstOrNull { it.SYMBOL == curCoinType } != null) {
            loadChargeData(curCoinType)
        } else if (isInit) {
            loadFullWalletInfoForCharge()
        }
    }


    /**
     * Sends a relay request with header 6 carrying WalletMainReq and loads the result into the
     * shared wallet maps. Loading is shown on subscribe and hidden on terminate. Both calls are
     * wrapped in runOnUIThread, so they run on the main thread whichever thread fires them.
     */
    private fun loadFullWalletInfoForCharge() {

        PTRPC2.WalletRelay().apply {
            header = 6
            data = WalletMainReq().toJson()
        }
                .let {
                    connectionsManager.sendWalletRequest(it, WalletMainInfo::class.java)
                            .compose(RxUtil.checkWalletResult())
                            .doOnSubscribe { AndroidUtilities.runOnUIThread { showLoading() } }
                            .doOnTerminate { AndroidUtilities.runOnUIThread { dismissLoading() } }
                            .map {
                                // Fills the shared maps before subscribers see the result. Entries
                                // are keyed by coin_type and currency, so a duplicate key keeps
                                // the last entry.
                                it.precision.forEach { precision ->
                                    precisionConf[precision.coin_type] = precision
                                }

                                it.currency_conf.forEach { conf ->
                                    currencyConf[conf.currency] = conf
                                }

                                it
                            }
                            .compose(RxUtil.ioMainTimeout())
                            .subscribe({ walletInfo ->
                                fullWalletInfo = walletInfo

                                // coinSupportRecharge is checked only after fullWalletInfo is
                                // stored. If the default is "X" and the supported list is [A, B],
                                // the default becomes A and is saved to GlobalConfig before A's
                                // address is loaded.
                                var curCoinType = GlobalConfig.defaultCoinTypeForDesposit
                                if (!coinSupportRecharge.isNullOrEmpty()) {
                                    coinSupportRecharge.firstOrNull { it.SYMBOL == curCoinType }
                                            ?: run {
                                                curCoinType = coinSupportRecharge.first().SYMBOL
                                                GlobalConfig.defaultCoinTypeForDesposit = curCoinType
                                            }
                                    loadChargeData(curCoinType)
                                } else {
                                    showAlertDialog(LocaleController.getString("notSupport", R.string.wallet_charge_not_supported)) { finishFragment() }
                                    FileLog.e("does not support charge.")
                                }
                            }) {
                                FileLog.e(it)

                                // Failures are logged and handled on the main thread. Every error
                                // other than "100020" shows its message in a dialog that closes
                                // the fragment when dismissed.
                                AndroidUtilities.runOnUIThread {
                                    // "100020" asks the user to bind a phone number first
                                    if (("100020" == it.message)) {
                                        AlertsCreator.guideToBindPhone(this, null)
                                    } else {
                                        showAlertDialog(it.message) { finishFragment() }
                                    }
                                }

                            }
                }
    }


    /**
     * Handles only request code 201. If every result is granted, the view model's save runs again.
     * Note that all() is true for an empty array, so an empty grantResults also calls doSave.
     * Otherwise a dialog offers to open this app's system settings page, and any failure to launch
     * it is only logged.
     */
    override fun onRequestPermissionsResultFragment(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode == 201) {
            if (grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                mViewModel.doSave()
            } else {
                val builder = AlertDialog.Builder(parentActivity)
                builder.setTitle(LocaleController.getString("AppName", R.string.AppName))
                builder.setMessage(LocaleController.getString("PermissionStorage", R.string.PermissionStorage))
                builder.setNegativeButton(LocaleController.getString("PermissionOpenSettings", R.string.PermissionOpenSettings)) { dialogInterface, i ->
                    try {
                        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        intent.data = Uri.parse("package:" + ApplicationLoader.applicationContext.packageName)
                        parentActivity!!.startActivity(intent)
                    } catch (e: Exception) {
                        FileLog.e(e)
                    }

                }
                builder.setPositiveButton(LocaleController.getString("OK", R.string.OK), null)
                builder.show()
            }

        }
    }

    companion object {
        /**
         * A single profile is built from the application context and shared by every instance of
         * this screen. The binding reads its colors and drawables, and writeToTmp uses its
         * background color.
         */
        val profile: ChargeProfile = ChargeProfile(ApplicationLoader.applicationContext)
    }

    /**
     * Colors declared with getters read the current theme on every access. Fields initialised with
     * a drawable, such as addressBg, memoBg and the button backgrounds, are built once when the
     * profile is constructed and keep the colors of that moment.
     */
    open class ChargeProfile(val context: Context) {

        val backgroundColor: Int
            get() = getColor("key_walletBg")

        val coinTipColor: Int
            get() = getColor("key_walletChargeCoinTip")

        val addressBg = createRoundRectDrawable(AndroidUtilities.dp(10f), Theme.getColor("key_walletChargeAddressBg"))
        val addressColor: Int
            get() = getColor("key_global_general_text_color")
        val addressSwitchNormalColor: Int
            get() = getColor("key_walletChargeAddressSwitchNormal")

        val addressSwitchSelectedColor: Int
            get() = getColor("key_walletChargeAddressSwitchSelected")

        val memoBg = createRoundRectDrawable(AndroidUtilities.dp(10f), Theme.getColor("key_walletChargeAddressBg"))
        val memoColor: Int
            get() = getColor("key_walletChargeMemo")


        val ruleTitleColor: Int
            get() = getColor("key_walletChargeRuleTitle")

        val ruleContentColor: Int
            get() = getColor("key_walletChargeRuleContent")

        /**
         * Each access loads a new drawable, and mutate() gives it its own state. That way the
         * color filter does not tint other users of the same resource.
         */
        val moreIcon: Drawable
            get() = context.resources.getDrawable(R.drawable.btn_dw_home_assets_arrow)
                    .mutate()
                    .apply {
                        colorFilter = PorterDuffColorFilter(0xffb2b2b2.toInt(), PorterDuff.Mode.SRC_IN)
                    }

        /**
         * Tinted with the selected switch color, so it matches the border that setToChecked draws.
         */
        val indicator: Drawable
            get() = context.resources.getDrawable(R.drawable.wallet_corner_bg)
                    .mutate()
                    .apply {
                        colorFilter = PorterDuffColorFilter(addressSwitchSelectedColor, PorterDuff.Mode.SRC_IN)
                    }

        val copyBgColor: Int
            get() = getColor("key_walletChargeCopyBg")

        val copyTextColor: Int
            get() = getColor("key_global_general_text_color")

        /**
         * The four button backgrounds are separate instances with the same shape and color, so
         * each view owns its own drawable.
         */
        val btnSaveBg = createRoundRectDrawable(AndroidUtilities.dp(10f), copyBgColor)
        val btnCopyBg = createRoundRectDrawable(AndroidUtilities.dp(10f), copyBgColor)
        val btnCopyAddressBg = createRoundRectDrawable(AndroidUtilities.dp(10f), copyBgColor)
        val btnCopyMemoBg = createRoundRectDrawable(AndroidUtilities.dp(10f), copyBgColor)

        val buttonColor: Int
            get() = getColor("key_global_general_text_color")

        val saveDrawable: Drawable
            get() = context.resources.getDrawable(R.drawable.icon_wallet_savecode)
                    .mutate()
                    .apply {
                        colorFilter = PorterDuffColorFilter(getColor("key_global_general_text_color"), PorterDuff.Mode.SRC_IN)
                    }

        val copyDrawable: Drawable
            get() = context.resources.getDrawable(R.drawable.icon_wallet_copycode)
                    .mutate()
                    .apply {
                        colorFilter = PorterDuffColorFilter(getColor("key_global_general_text_color"), PorterDuff.Mode.SRC_IN)
                    }
    }

    /**
     * Renders the whole fragment view into a bitmap, writes it as a PNG into the app's external
     * "qrCode" files directory, and returns both the bitmap and the file. The file name carries
     * the current millisecond time, so repeated saves create separate files.
     */
    fun writeToTmp(): Pair<Bitmap, File> {
        val scrollView = mBinding.scrollView

        // The height is the sum of the scroll view's child heights, so content scrolled out of
        // sight is included. For example, children 800 and 400 pixels tall give a bitmap 1200
        // pixels tall, as wide as the fragment view.
        var height = 0
        for (i in 0 until scrollView.childCount) {
            height += scrollView.getChildAt(i).height
        }

        val bitmap = Bitmap.createBitmap(fragmentView.width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // The background is filled first so transparent parts of the layout come out in the wallet
        // background color and not as transparency.
        canvas.drawColor(profile.backgroundColor)

        fragmentView.draw(canvas)

        val shareFile = File(ApplicationLoader.applicationContext.getExternalFilesDir("qrCode"), "tmpQrCode-${System.currentTimeMillis()}.png")
        val byteArrayOutputStream = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream)
        // The PNG is encoded in memory first and then copied to the file. use() closes the file
        // stream even if the write throws.
        FileOutputStream(shareFile).use { byteArrayOutputStream.writeTo(it) }
        byteArrayOutputStream.flush()
        byteArrayOutputStream.close()

        return Pair(bitmap, shareFile)
    }

    /**
     * Requests the deposit address for a single coin with relay header 4. Loading and error
     * handling mirror loadFullWalletInfoForCharge. The request is wrapped in a one-item list, and
     * only the first returned address is passed to mViewModel.updateData.
     */
    fun loadChargeData(coin: String) {

        PTRPC2.WalletRelay().apply {
            header = 4
            data = WalletChargeAddressReq(arrayListOf(coin)).toJson()
        }.apply {
            connectionsManager.sendWalletRequest(this, WalletChargeAddressRes::class.java).compose(RxUtil.checkWalletResult())
                    .doOnSubscribe { AndroidUtilities.runOnUIThread { showLoading() } }
                    .doOnTerminate { AndroidUtilities.runOnUIThread { dismissLoading() } }
                    .compose(RxUtil.ioMainTimeout()).subscribe({ res ->
                mViewModel.updateData(res.address[0])
            }) {
                AndroidUtilities.runOnUIThread {
                    if (("100020" == it.message)) {
                        AlertsCreator.guideToBindPhone(this@ChargeActivity, null)
                    } else {
                        showAlertDialog(it.message) { finishFragment() }
                    }
                }
            }
        }
    }

    /**
     * Removes every chain button, so a new set can be added through addChainType.
     */
    fun clearChainType() {
        mBinding.chainSwitchContainer.removeAllViews()
    }

    /**
     * Adds one chain button to the switch container. The button at index 0 starts out checked. A
     * click sets every child to the normal style, checks the clicked view and tells the view model
     * the chain name.
     */
    fun addChainType(name: String, index: Int) {
        TextView(parentActivity).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f)
            text = name
            setPadding(AndroidUtilities.dp(20f), AndroidUtilities.dp(5f), AndroidUtilities.dp(20f), AndroidUtilities.dp(5f))
            if (index == 0) {
                setToChecked(this)
            } else {
                setToNormal(this)
            }
            setOnClickListener {
                (0..mBinding.chainSwitchContainer.childCount).forEach {
                    setToNormal(mBinding.chainSwitchContainer.getChildAt(it))
                }

                setToChecked(it)

                mViewModel.switchChainType(name)

            }
        }.let {
            mBinding.chainSwitchContainer.addView(it, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT,
                    LayoutHelper.WRAP_CONTENT, 0f, 0f, 15f, 0f))
        }
    }

    /**
     * The unchecked style has no border, only the copy background color. The cast assumes that
     * every non-null view is a TextView, as addChainType creates.
     */
    private fun setToNormal(view: View?) {
        view?.background = Theme.getRoundBorderRectDrawable(0f, 0, 0, Theme.getColor("key_walletChargeCopyBg"))
        (view as TextView?)?.setTextColor(Theme.getColor("key_global_general_text_color"))
    }

    /**
     * The checked style adds a 0.5dp border in the theme color and uses the same color for the
     * text, which marks the selected chain.
     */
    private fun setToChecked(view: View?) {
        view?.background = Theme.getRoundBorderRectDrawable(0f, Theme.getColor("key_global_theme_color"), AndroidUtilities.dp(0.5f), Theme.getColor("key_walletChargeCopyBg"))
        (view as TextView?)?.setTextColor(Theme.getColor("key_global_theme_color"))
    }
}
