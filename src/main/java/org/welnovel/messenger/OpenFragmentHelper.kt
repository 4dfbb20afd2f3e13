/*
 * Top-level helpers that move an ActionBarLayout's fragment stack to a target page, or hand a URL
 * to Browser. Each *FromFragment variant only passes fragment.parentLayout to its layout-based
 * twin. Most stack helpers share one pattern. If the target fragment is already on the stack, they
 * go back to it. Otherwise they reset the stack and present a fresh instance. The reset-to-page
 * helpers trim the stack and then post NotificationCenter.pageReset.
 */
package org.welnovel.messenger

import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import org.welnovel.messenger.browser.Browser
import org.welnovel.messenger.BuyCoinManager.SmallAppData
import org.welnovel.ui.ActionBar.ActionBarFragment
import org.welnovel.ui.ActionBar.ActionBarLayout
import org.welnovel.ui.ActionBar.AlertDialog2
import org.welnovel.ui.VirtualCurrencyActivity
import org.welnovel.ui.fans.FansActivity
import org.welnovel.ui.miniProgram.activity.RecentUseActivity
import org.welnovel.ui.moment.ApiConfig
import org.welnovel.ui.ptactivities.MainActivity_V2
import org.welnovel.ui.wallet.BuyCoinActivity
import org.welnovel.ui.wallet.WalletActivity
import org.welnovel.ui.walletactivities.WalletHomeFragment

/**
 * 此文件用于提供开启 Fragment 的快捷方法
 *
 */

/**
 * 开启钱包首页的方法
 */
fun openWalletHomeFromFragment(fragment: ActionBarFragment){
    openWalletHome(fragment.parentLayout)
}


/**
 * Reuses an existing WalletHomeFragment if one is found. Otherwise the stack is reset before the
 * new one is presented, so the new page is presented onto the reset stack.
 */
fun openWalletHome(parentLayout: ActionBarLayout){
    if (parentLayout.findFragment(WalletHomeFragment::class.java) != null) {
        parentLayout.backToFragment(WalletHomeFragment::class.java)
    } else {
        parentLayout.resetFragmentStack()
        parentLayout.presentFragment(WalletHomeFragment())
    }
}

/**
 * 开启虚拟币的方法
 */
fun openVirtualCurrencyFromFragment(fragment: ActionBarFragment){
    openVirtualCurrency(fragment.parentLayout)
}

fun openVirtualCurrency(parentLayout: ActionBarLayout){
    val mainFragment =
        parentLayout.findFragment(VirtualCurrencyActivity::class.java)
    // An existing VirtualCurrencyActivity is reused only while its currentUrl still equals the
    // wallet URL. A page that has navigated elsewhere counts as absent, and a fresh one replaces
    // it.
    if (mainFragment != null && mainFragment.currentUrl == ApiConfig
            .getInstance().getWalletUrl()
    ) {
        parentLayout.backToFragment(VirtualCurrencyActivity::class.java)
    } else {
        parentLayout.resetFragmentStack()
        val args = Bundle()
        args.putString(
            "url",
            ApiConfig.getInstance().getWalletUrl()
        )
        // The fresh page loads the wallet URL with navigation hidden and swipe-back turned off.
        args.putBoolean("showNav", false)
        args.putBoolean("swipeBackEnabled", false)
        parentLayout.presentFragment(
            VirtualCurrencyActivity(
                args
            )
        )
    }
}


/**
 * 开启购币页面的方法
 */
fun openBuyCoinFromFragment(fragment: ActionBarFragment, coinType: String){
    openBuyCoin(fragment.parentLayout, coinType)
}

fun openBuyCoin(parentLayout: ActionBarLayout, type: String?){
    // Only these two lowercase values are accepted, and the match is case-sensitive. For example,
    // "usdt-trc20" passes, while "USDT-TRC20", null or "btc" fall through to the unsupported
    // dialog.
    if (type == "usdt-trc20" || type == "usdh-trc20") {
        if (parentLayout.findFragment(BuyCoinActivity::class.java) != null) {
            parentLayout.backToFragment(BuyCoinActivity::class.java)
        } else {
            parentLayout.resetFragmentStack()
            val buyCoinFragment = BuyCoinActivity()
            val bundle = Bundle().apply {
                // The accepted value is upper-cased before it is passed on, so "usdh-trc20"
                // reaches BuyCoinActivity as coinType "USDH-TRC20".
                val type = type.uppercase()
                putString("coinType",type)
            }
            buyCoinFragment.arguments = bundle
            parentLayout.presentFragment(buyCoinFragment)
        }
    }else{
        // For unsupported types no navigation happens. A cancelable dialog with a single OK button
        // is shown instead.
        val dialog = AlertDialog2(parentLayout.context, 0)
        val message:String = LocaleController.getString("BuyCoinTypeNotSupported", R.string.BuyCoinTypeNotSupported)
        dialog.setMessage(message)
        dialog.setCancelable(true)
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, LocaleController.getString("OK", R.string.OK)
        ) { di: DialogInterface?, i: Int -> dismissDialog(di, i) }
        dialog.show()
    }
}


/**
 * 关闭dialog
 */
private fun dismissDialog(di: DialogInterface?, i: Int) {
    // The listener may receive a null dialog, and then nothing is dismissed. The button index is
    // not used.
    di?.dismiss()
}

/**
 * 开启钱包页面的方法
 */
fun openWalletFromFragment(fragment: ActionBarFragment){
    openWallet(fragment.parentLayout)
}

fun openWallet(parentLayout: ActionBarLayout){
    if (parentLayout.findFragment(WalletActivity::class.java) != null) {
        parentLayout.backToFragment(WalletActivity::class.java)
    } else {
        parentLayout.resetFragmentStack()
        parentLayout.presentFragment(WalletActivity())
    }
}


/**
 * 隐藏底部菜单栏
 */
fun hideMainActivityMenu(parentLayout: ActionBarLayout){
    // This does nothing when no MainActivity_V2 is on the stack. Otherwise it calls
    // openWalletPage(false), and showMainActivityMenu passes true.
    parentLayout.findFragment(MainActivity_V2::class.java)?.apply {
        this.openWalletPage(false)
    }
}

/**
 * 显示底部菜单栏
 */
fun showMainActivityMenu(parentLayout: ActionBarLayout){
    parentLayout.findFragment(MainActivity_V2::class.java)?.apply {
        this.openWalletPage(true)
    }
}

/**
 * 软返回到第二个页面
 */
fun resetToPageTwo(fragment: ActionBarFragment){
    // Fragments above position 2 are removed first, and pageReset is posted afterwards. Listeners
    // therefore run against the trimmed stack.
    fragment.removeFragmentsAbove(2)
    fragment.notificationCenter.postNotificationName(NotificationCenter.pageReset)
}

/**
 * 软返回到上一个页面
 */
fun resetToLastPage(fragment: ActionBarFragment){
    // The limit is one less than the current stack size. With 5 fragments, for example, this calls
    // removeFragmentsAbove(4).
    fragment.removeFragmentsAbove(fragment.parentLayout.fragmentsStack.size-1)
    fragment.notificationCenter.postNotificationName(NotificationCenter.pageReset)
}

/**
 * 开启积分列表页
 */
fun openFansPage(parentLayout: ActionBarLayout, data: Bundle?=null) {
    // Delegates with animation off. The optional Bundle goes straight to the FansActivity
    // constructor.
    openFansPageAnimated(parentLayout,data,false)
}

fun openFansPageAnimated(parentLayout: ActionBarLayout, data: Bundle?=null,isAnimated:Boolean=false) {
    if (parentLayout.hasFragment(
            FansActivity::class.java)
    ) {
        // A new FansActivity built from data is presented, using isAnimated for the transition.
        parentLayout.presentFragmentAnimated(FansActivity(data), isAnimated)
    } else {
        parentLayout.presentFragmentAnimated(FansActivity(data), isAnimated)
    }
}

/**
 * 打开朋友圈浏览器
 */
fun openMomentBrowser(fragment: ActionBarFragment){
    // The trends URL goes to Browser with the layout's context instead of being pushed as a
    // fragment. openMomentPage does the same from a layout.
    val url = ApiConfig.getInstance().getTrendsUrl()

    Browser.openUrl(
        fragment.parentLayout.context, url
    )
}

/**
 * 开始金币玩法 直播页
 */
fun openGameLiveFromFragment(fragment: ActionBarFragment,roomId: Long?=null,appData:SmallAppData?=null){
    openGameLive(fragment.parentLayout,roomId,appData)
}

fun openGameLive(parentLayout: ActionBarLayout,roomId: Long?=null,appData:SmallAppData?=null){
    val url = ApiConfig.getInstance().getGameLiveUrl()
    // The roomid parameter is appended with "&", so the base URL is expected to carry a query
    // already. With roomId 42, for example, the result is url followed by "&roomid=42".
    var res =
        if (roomId != null) {
            "$url&roomid=$roomId"
        } else {
            url
        }
    if (appData != null) {
        // Each SmallAppData field is turned into text by a string template and percent-encoded
        // with Uri.encode. This stops "&" or "=" inside a value from splitting the query. The
        // token comes first among these parameters, which is what the log truncation below relies
        // on.
        res += "&token=${Uri.encode("${appData.token}")}&entryUid=${Uri.encode("${appData.entryUid}")}&appletid=${Uri.encode("${appData.appid}")}&url=${Uri.encode("${appData.url}")}"
    }

    // the token and the data after it are kept out of the log
    FileLog.debug("openGameLive url = ${res.substringBefore("&token=")}")
    Browser.openUrl(
        parentLayout.context,res
    )
}

/**
 * 开启 迷你app 列表
 */
fun openMiniProgramListFromFragment(fragment: ActionBarFragment){
    openMiniProgramList(fragment.parentLayout)
}

fun openMiniProgramList(parentLayout: ActionBarLayout){
    // Same reuse-or-reset pattern as openWalletHome, applied to RecentUseActivity.
    if (parentLayout.findFragment(RecentUseActivity::class.java) != null) {
        parentLayout.backToFragment(RecentUseActivity::class.java)
    } else {
        parentLayout.resetFragmentStack()
        parentLayout.presentFragment(RecentUseActivity())
    }
}



/**
 * 开启朋友圈页
 */
fun openMomentPageFromFragment(fragment: ActionBarFragment){
    openMomentPage(fragment.parentLayout)
}

fun openMomentPage(parentLayout: ActionBarLayout){
    val url = ApiConfig.getInstance().getTrendsUrl()
    Browser.openUrl(
        parentLayout.context, url
    )
}
