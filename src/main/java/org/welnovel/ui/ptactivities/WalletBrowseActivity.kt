/*
 * Hosts a full-screen WebView that loads the address passed in the fragment arguments under the
 * key wlturl. onFragmentCreate reads the address. createView builds the WebView, enables
 * JavaScript and DOM storage, attaches a client that intercepts mailto: and jsexit: links, and
 * then loads the address. onFragmentDestroy detaches and destroys the WebView. The address must be
 * read before createView runs, and the fragment lifecycle order ensures this.
 */
package org.welnovel.ui.ptactivities

import android.content.Context
import android.content.Intent
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.SslErrorHandler
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import org.welnovel.messenger.R
import org.welnovel.ui.ActionBar.BaseFragment
import org.welnovel.ui.components.LayoutHelper

class WalletBrowseActivity(args: Bundle) : BaseFragment(args) {

    /**
     * Target address. It stays null when the fragment has no arguments and becomes an empty string
     * when the arguments lack the wlturl key.
     */
    private var urls: String? = null
    /**
     * Created in createView and released in onFragmentDestroy, so it is null outside that window;
     * every use goes through a safe call or a non-null assertion inside createView.
     */
    private var webView: WebView? = null

    override fun onFragmentCreate(): Boolean {
        super.onFragmentCreate()
        if (arguments != null) {
            urls = arguments!!.getString("wlturl", "")
        }
        return true
    }

    override fun onFragmentDestroy() {
        (webView?.parent as? ViewGroup)?.removeView(webView)
        webView?.destroy()
        webView = null
        super.onFragmentDestroy()
    }

    override fun createView(context: Context): View? {
        super.createView(context)

        actionBar.setBackButtonImage(R.drawable.ic_ab_back)
        // The action bar is not added to the container, so the FrameLayout built below holds only
        // the WebView that fills it.
        actionBar.setAddToContainer(false)
        actionBar.setAllowOverlayTitle(true)
        actionBar.setTitle("WEB......")
        fragmentView = FrameLayout(context)
        val containerLayout = fragmentView as FrameLayout

        webView = WebView(context)
        containerLayout.addView(
            webView,
            LayoutHelper.createFrame(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                Gravity.TOP
            )
        )
        webView?.settings?.javaScriptEnabled = true
        webView?.settings?.domStorageEnabled = true
        // 兼容模式下允许https页面加载http的图片、媒体等被动内容（注：安卓5.0及以上默认禁止了https和http混用）
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val settings = webView!!.settings
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE

            // 允许WebView接受第三方cookie
            val cookieManager = CookieManager.getInstance()
            // Third-party cookie acceptance is set per WebView and only on this branch, because
            // the call needs API 21.
            cookieManager.setAcceptThirdPartyCookies(webView, true)
        }
        webView?.webViewClient = object : WebViewClient() {
            override fun onLoadResource(view: WebView, url: String) {
                super.onLoadResource(view, url)
            }

            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
            }

            override fun onReceivedSslError(
                view: WebView?,
                handler: SslErrorHandler?,
                error: SslError?
            ) {
                // The default WebViewClient implementation cancels the load on a certificate
                // error.
                super.onReceivedSslError(view, handler, error)
            }

            // mailto: 交给邮件应用处理，jsexit: 关闭当前页面
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                if (url != null) {
                    if (url.startsWith("mailto:")) {
                        val intent = Intent(
                            android.content.Intent.ACTION_SENDTO,
                            android.net.Uri.parse(url)
                        )
                        // Uses the context passed to createView, which this client captures.
                        context.startActivity(intent)
                        return true
                    } else if (url.startsWith("jsexit:")) {
                        finishFragment()
                        return true
                    }
                }
                return false
            }
        }
        webView?.loadUrl(urls)
        return containerLayout
    }
}
