package com.web.browser.webengine.webview

/**
 * Values the hosted page reads through the bridge's getSystemBars, such as "top", the height of
 * the bars over the page in percent of the screen width.
 */
object WebViewConfig {

    val params = HashMap<String, Int>()
}
