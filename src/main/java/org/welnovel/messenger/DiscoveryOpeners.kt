package org.welnovel.messenger

import android.net.Uri
import org.welnovel.messenger.browser.Browser
import org.welnovel.ui.ActionBar.ActionBarFragment
import org.welnovel.ui.moment.ApiConfig

/**
 * The pages the discovery page opens: the game live page, the game center and the app market, each
 * at the address the server configured.
 */

/**
 * A room id opens that room; the mini app data signs the user in to the live page.
 */
fun openGameLive(fragment: ActionBarFragment, roomId: Long? = null, smallapp: BuyMoneyController.SmallAppData? = null) {
    val url = ApiConfig.getInstance().getGameLiveUrl()
    var res = if (roomId != null) "$url&roomid=$roomId" else url
    if (smallapp != null) {
        res += "&token=${Uri.encode("${smallapp.token}")}&entryUid=${Uri.encode("${smallapp.entryUid}")}&appletid=${Uri.encode("${smallapp.appid}")}&url=${Uri.encode("${smallapp.url}")}"
    }
    Browser.openUrl(fragment.parentActivity, res)
}

fun openGameCenter(fragment: ActionBarFragment) {
    Browser.openUrl(fragment.parentActivity, SharedPreferencesUtilities.parseUrlConfig()?.discovery_page_gamecenter_url)
}

fun openAppMarket(fragment: ActionBarFragment) {
    Browser.openUrl(fragment.parentActivity, ApiConfig.getInstance().appStoreUrl)
}
