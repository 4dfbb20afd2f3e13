/*
 * Keeps per-account wallet state and the helpers the wallet screens use. The main wallet info and
 * the pay settings sit in five-slot arrays indexed by account, and the coin lists are derived from
 * the slot of the currently selected account. fetchMainInfo sends a relay request, copies the
 * precision and currency entries into shared maps and stores the result for the requesting
 * account. Until those maps have entries, the formatting and input-filter helpers fall back to
 * fixed defaults. Other helpers format amounts, check password and email setup, open wallet web
 * pages, turn a payment password into an AES key through a public key exchange, and load quotes.
 */
package org.welnovel.ui.wallet.model

import android.os.Build
import android.os.Bundle
import android.text.InputFilter
import android.widget.EditText
import android.widget.Toast
import com.google.gson.Gson
import java.math.BigDecimal
import java.math.MathContext
import java.math.RoundingMode
import java.security.KeyPair
import java.text.DecimalFormat
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.ui.components.AlertsCreator
import org.welnovel.messenger.ExchgPubKey
import org.welnovel.messenger.FileLog
import org.welnovel.messenger.LocaleController.getString
import org.welnovel.messenger.MoneyValueFilter
import org.welnovel.messenger.R
import org.welnovel.messenger.UserConfig
import org.welnovel.messenger.Utilities
import org.welnovel.messenger.wallet.WalletRequestManager
import org.welnovel.tgnet.ConnectionsManager
import org.welnovel.tgnet.PTRPC2
import org.welnovel.tgnet.PTWalletRPC
import org.welnovel.tgnet.TLRPC
import org.welnovel.ui.ActionBar.BaseFragment
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.VirtualCurrencyActivity
import org.welnovel.ui.moment.util.RxUtil
import org.welnovel.ui.wallet.utils.NetworkUtils
import org.welnovel.ui.walletactivities.ChangePaymentPasswordActivity
import org.spongycastle.jcajce.provider.asymmetric.ec.BCECPublicKey

const val currentWalletVersion = "14"

/**
 * Shared by all accounts and keyed by currency; fetchMainInfo overwrites matching keys but never
 * removes old ones.
 */
val currencyConf = HashMap<String, WalletMainInfo.CurrencyConf>()
/**
 * Keyed by coin type and shared by all accounts, so a fetch for one account changes the precision
 * used for every account.
 */
val precisionConf = HashMap<String, WalletMainInfo.Precision>()
/**
 * One slot per account index, so an index outside 0..4 throws ArrayIndexOutOfBoundsException.
 */
private val walletInfos = Array(5) { WalletMainInfo() }
/**
 * Both accessors read UserConfig.selectedAccount on each use, so a value read before an account
 * switch and written back afterwards lands in the other account's slot.
 */
var fullWalletInfo: WalletMainInfo
    get() {
        return walletInfos[UserConfig.selectedAccount]
    }
    set(value) {
        walletInfos[UserConfig.selectedAccount] = value
    }
var defaultPayType = ""
val coinConf: List<WalletMainInfo.CoinConf>
    get() {
        return fullWalletInfo.coin_conf
    }

val coinSupportRecharge: List<WalletMainInfo.CoinConf>
    get() {
        // Recomputed on every read and keeps only coins whose flag is exactly 1; the next three
        // lists work the same way.
        return fullWalletInfo.coin_conf.filter { it.RECHARGE_SUPPORTED == 1 }
    }

val coinSupportWithdraw: List<WalletMainInfo.CoinConf>
    get() {
        return fullWalletInfo.coin_conf.filter { it.WITHDRAW_SUPPORTED == 1 }
    }

val coinSupportTransfer: List<WalletMainInfo.CoinConf>
    get() {
        return fullWalletInfo.coin_conf.filter { it.XCHG_SUPPORTED == 1 }
    }

val coinSupportTransferForPoc: List<WalletMainInfo.CoinConf>
    get() {
        return fullWalletInfo.coin_conf.filter { it.XCHG_POTATO_SUPPORTED == 1 }
    }

val coinsSupportBuy: List<WalletMainInfo.CoinConf>
    get() {
        // Coins whose BUY_COINS is null are left out.
        return coinConf.filter { it.BUY_COINS?.BUY_SUPPORT == 1 }
    }

fun getCoinConf(coinType: String): WalletMainInfo.CoinConf? {
    // Returns the first coin with a matching SYMBOL, or null when none matches.
    return fullWalletInfo.coin_conf.firstOrNull { it.SYMBOL == coinType }
}

private val walletPaySetInfos = Array(5) { WalletPaySetRes() }

fun getWalletPaySetInfo(account: Int): WalletPaySetRes {
    return walletPaySetInfos[account]
}

fun setWalletPaySetInfo(account: Int, info: WalletPaySetRes) {
    walletPaySetInfos[account] = info
}

fun requestAndOpenOTC(context: BaseFragment) {
    if (UserConfig.getInstance(UserConfig.selectedAccount).hasPhone()) {
        NetworkUtils.requestAndOpenOTC(context)
    } else {
        AlertsCreator.guideToBindPhone(context, null)
    }
}

/**
 * Any parse failure gives zero, so "abc" becomes 0 rather than an exception.
 */
fun newBigDecimal(str: String): BigDecimal {
    return try {
        BigDecimal(str)
    } catch (e: Exception) {
        BigDecimal(0)
    }
}

fun formatScale(src: String, coin: String): String {
    // Unlike newBigDecimal, non-numeric input throws NumberFormatException here.
    val scaledValue = BigDecimal(src)
    // With no entry or no limit the scale is 2, so "1.005" becomes "1.01" under HALF_UP.
    val precision = precisionConf[coin]?.limit?.toInt() ?: 2
    return scaledValue.setScale(precision, BigDecimal.ROUND_HALF_UP).toPlainString()
}

fun setInputFilters(view: EditText, coin: String) {
    // The fallback here is 5 digits, not the 2 that formatScale uses.
    val precision = precisionConf[coin]?.limit?.toInt() ?: 5
    view.filters = arrayOf<InputFilter>(MoneyValueFilter().setDigits(precision))
}

fun formatCurrency(src: String): String {
    // Always two decimals, so "3" becomes "3.00".
    return BigDecimal(src).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
}

fun coinWalletIsLocked(): Boolean{
    return if(fullWalletInfo.locked == 1) true else false
}

fun coinWalletLockedText(): String {
    // placeholder in the hint text that is replaced with the support bot name
    val windTag = "un1"
    // An unban_time of 0 selects the hint without a date. Any other value is passed as seconds and
    // formatted with the TimeFormat pattern.
    var src = if(fullWalletInfo.unban_time==0L){
        getString("WalletBlockedHint", R.string.WalletBlockedHint)
    }else{
        val timeStr = AndroidUtilities.getDateFromSeconds(fullWalletInfo.unban_time.toString(),getString("TimeFormat", R.string.TimeFormat))
        String.format(getString("WalletBlockedHintWithTime", R.string.WalletBlockedHintWithTime), timeStr)
    }

    // String.replace substitutes every occurrence of the tag.
    src = src.replace(windTag,getString("",R.string.supportBotText))

    return src
}

fun fetchMainInfo(account: Int, onSuccess: (WalletMainInfo) -> Unit, onFailure: (Throwable) -> Unit, doOnStart: (Int) -> Unit, doOnTerminate: () -> Unit) {
    val walletRelay = PTRPC2.WalletRelay()
    walletRelay.header = 6L
    walletRelay.data = WalletMainReq().toJson()
    ConnectionsManager.getInstance(account)
            .sendWalletRequestByWrapper(walletRelay, WalletMainInfo::class.java)
            .doOnTerminate {doOnTerminate() }
            .filter {
                // doOnStart gets the request id even when data is null. The filter then drops that
                // response, so neither onSuccess nor onFailure runs, and only doOnTerminate does.
                if (it.requestID != -1) {
                    doOnStart(it.requestID)
                }
                it.data != null
            }
            .map { it.data as WalletMainInfo }
            .map {
                // The shared maps are filled before onSuccess runs, so the callback can already
                // format amounts with the new precision.
                for (precision in it.precision) {
                    precisionConf[precision.coin_type] = precision
                }
                for (currency in it.currency_conf) {
                    currencyConf[currency.currency] = currency
                }
                it
            }
            .compose(RxUtil.ioMainTimeout())
            .subscribe ({
                            // The result is stored under the account the request was made for.
                            walletInfos[account] = it

                            onSuccess(it)
                        }){
                onFailure(it)
            }
}

/**
 * The default coin is evaluated on each call: it is the first balance entry's coin type, or "BTC"
 * when the list is empty.
 */
fun openWalletUrl(url: String, context: BaseFragment, closeSelf: Boolean = false, coin: String = fullWalletInfo.assets.balance.firstOrNull()?.coin_type ?: "BTC", ) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
        FileLog.d("openWalletUrl-- " + url)
        val args = Bundle()
        args.putBoolean("restoreOrientation", false)
        // Every {symbol} and {theme} placeholder is replaced, so ".../{symbol}?t={theme}" with ETH
        // in the dark theme becomes ".../ETH?t=night".
        args.putString("url", url.replace("{symbol}", coin).replace("{theme}", if (Theme.isDarkTheme()) "night" else "day"))
        context.presentFragment(VirtualCurrencyActivity(args), closeSelf)
    }else{
        AndroidUtilities.runOnUIThread { context.showAlertDialog(getString("VersionUpdate", R.string.VersionUpdate)) }
    }
}

fun checkPasswordAndEmailState(context: BaseFragment): Boolean {
    // The password is checked before the email, and only the first missing item gets a dialog. Set
    // opens the setup screen with type 0 for the password or 2 for the email, while Cancel
    // finishes the calling fragment. Any false result means a dialog is already showing.
    if (fullWalletInfo.password_state == 0) {
        context.showAlertDialog(getString("NoPasswordGuide", R.string.NoPasswordGuide),
                getString("Set", R.string.Set),
                { _, _ ->
                    val args = Bundle()
                    args.putInt("type", 0)
                    args.putBoolean("isfromsend", true)
                    context.presentFragment(ChangePaymentPasswordActivity(args))
                },
                getString("Cancel", R.string.Cancel)
        ) { _, _ -> context.finishFragment() }
        return false
    }
    if (fullWalletInfo.email_state.isEmpty()) {
        context.showAlertDialog(getString("NoEmailGuide", R.string.NoEmailGuide),
                getString("Set", R.string.Set),
                { _, _ ->
                    val args = Bundle()
                    args.putInt("type", 2)
                    args.putBoolean("isfromsend", true)
                    context.presentFragment(ChangePaymentPasswordActivity(args ))
                },
                getString("Cancel", R.string.Cancel)
        ) { _, _ -> context.finishFragment() }
        return false
    }
    return true
}

fun formatWalletBigDecimalToString(bd: BigDecimal?): String{
    // Null gives an empty string. After tiered rounding, the "0.####" pattern keeps at most four
    // decimals and drops trailing zeros, so 0.000123456 becomes 0.0001235 and is then shown as
    // "0.0001".
    return bd?.let { DecimalFormat("0.####").format(formatWalletBigDecimal(it).toDouble()) } ?: ""
}

fun formatWalletBigDecimal(bd: BigDecimal): BigDecimal {
    // Values of 10 or more get two decimals and values from 1 up get three, so 5.6789 becomes
    // 5.679. Exact zero gets four decimals. Any other value, including negatives, keeps four
    // significant digits.
    return if(bd >= 10.toBigDecimal()){
        bd.setScale(2, BigDecimal.ROUND_HALF_UP)
    }else{
        if(bd >= BigDecimal.ONE){
            bd.setScale(3, BigDecimal.ROUND_HALF_UP)
        }else{
            if(bd.compareTo(BigDecimal.ZERO) == 0){
                bd.setScale(4, BigDecimal.ROUND_HALF_UP)
            }else{
                // values below one keep four significant digits
                bd.toPlainString().toBigDecimal(MathContext(4, RoundingMode.HALF_UP))
            }
        }
    }
}

inline fun toBigDecimalOrZero(any: Any): BigDecimal{
    // Uses any.toString(), so an object whose text does not parse as a number yields zero.
    return any.toString().toBigDecimalOrNull()
        ?: BigDecimal.ZERO
}

inline fun toBigDecimalOrOne(any: Any): BigDecimal{
    // Same as above but falls back to one.
    return any.toString().toBigDecimalOrNull()
        ?: BigDecimal.ONE
}

fun encryptPassword(password: String, context:BaseFragment, callback:(String,Int)->Unit) {
    var keyPair: KeyPair? = null
    var pubKeyId = 0
    var pubKey = ""
    var aespwd = ""
    var pwd = ""
    try {
        // If key generation returns null, the function logs and returns without calling the
        // callback.
        keyPair = Utilities.generateSecp384r1KeyPair()
        if (keyPair == null) {
            FileLog.e("Wallet-> generate pubkey error 01")
            return
        }
    } catch (e: Exception) {
        FileLog.e("Wallet-> generate pubkey error 02$e")
        e.printStackTrace()
    }
    val key = keyPair?.public as BCECPublicKey
    // The public key is sent as the hex of its compressed EC point.
    pubKey = Utilities.bytesToHex(key.q.getEncoded(true))
    // exchange the compressed public key with the wallet server, then derive the AES password key
    WalletRequestManager.getInstance(context.currentAccount).exchangePublicKey(pubKey
    ) { res ->
        AndroidUtilities.runOnUIThread {
            (res[0] as ExchgPubKey).let { response ->
                if (response.errno=="ERR_OK") {
                    pubKeyId = response.data.pubkeyid
                    // The server's public key replaces the local hex string, and the AES key is
                    // derived from the password, that server key and the local key pair.
                    pubKey = response.data.publickey
                    pwd = password
                    aespwd = Utilities.getAesPwdKey(pwd, pubKey, keyPair)
                    // An empty derived key shows a toast and skips the callback.
                    if (aespwd == "") {
                        Toast.makeText(context.parentActivity, "aesCbcEncryptFailed", Toast.LENGTH_SHORT).show()
                        return@runOnUIThread
                    }
                    PTWalletRPC.inputPayment().head = 1731575203L
                    // Runs on the UI thread with the derived key and the server's pubkey id.
                    callback(aespwd,pubKeyId)
                }
            }
        }
    }
}

fun getTickData(success: (ArrayList<Quote>) -> Unit){
    val tickRecord = WalletRequest()
    val walletRelay = PTRPC2.WalletRelay()
    walletRelay.header = 33L
    walletRelay.data = tickRecord.toJson()
    ConnectionsManager.getInstance(UserConfig.selectedAccount).sendRequest(walletRelay) { response, error ->
        if (response is TLRPC.TL_dataJSON) {
            var success1 = arrayListOf<Quote>()
            // The finally block calls success even if parsing throws, passing an empty list, and
            // the exception still propagates afterwards.
            try {
                val nowT = Gson().fromJson(response.data, Quotes::class.java)
                success1 = nowT?.quotes ?: arrayListOf()
            } finally {
                success.invoke(success1)
            }
        }
    }
}
