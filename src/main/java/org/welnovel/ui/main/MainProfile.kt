/*
 * Shows one of two wallet views on the home screen's wallet page and switches between them.
 * web3Mode picks the view; setWeb3Mode changes it, posts walletModeChanged, and redraws only while
 * the page is visible. Otherwise the redraw waits for onVisibilityChanged. Each wallet view is
 * created on first show and reused after that. The host's resume, pause, permission and destroy
 * calls go on to whichever view exists.
 */
package org.welnovel.ui.main

import android.view.View
import org.welnovel.messenger.NotificationCenter
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.WelcomeClickListener
import org.welnovel.ui.components.LayoutHelper
import org.welnovel.ui.ptactivities.MainActivity_V2
import org.welnovel.ui.web3.Web3WalletView

/**
 * Wallet tab of the home screen. It shows the digital wallet (DigitalWalletView) or the web3
 * wallet (Web3WalletView), whichever is on; with both on, openWallet and openWeb3Wallet switch
 * between them. Each wallet view is built the first time it is shown, and on the first visit of
 * each wallet its welcome panel is laid over the page.
 */
class MainProfile(mainActivity: MainActivity_V2) : BaseMainView(mainActivity) {

    private var digitalWalletView: DigitalWalletView? = null
    private var web3WalletView: Web3WalletView? = null
    /**
     * The starting choice is set once, when the page is created; later config changes reach it
     * through onNotification.
     */
    private var web3Mode = defaultWeb3Mode()

    private fun defaultWeb3Mode(): Boolean {
        val controller = mainActivity.messagesController
        // Example: with both wallets on, this is false and the digital wallet is shown first. With
        // only web3 on, it is true. With neither on, it is false.
        return controller.isWeb3WalletEnabled() && !controller.isWalletEnabled()
    }

    fun isWeb3Mode(): Boolean = web3Mode

    fun getBackgroundColor(): Int = Theme.getColor("key_walletBg")

    fun openWallet() {
        setWeb3Mode(false)
    }

    fun openWeb3Wallet() {
        setWeb3Mode(true)
    }

    private fun setWeb3Mode(web3: Boolean) {
        // walletModeChanged is posted only on a real change, but a visible page redraws even when
        // the mode stays the same.
        if (web3Mode != web3) {
            web3Mode = web3
            mainActivity.notificationCenter.postNotificationName(NotificationCenter.walletModeChanged)
        }
        if (visible) {
            showCurrentWallet()
        }
    }

    private fun showCurrentWallet() {
        if (web3Mode) {
            // The digital view loses its visible hint and is hidden. The web3 view is only hidden
            // when it is switched away.
            digitalWalletView?.let {
                it.setUserVisibleHint(false)
                it.visibility = View.GONE
            }
            // Built and added once; later calls reuse the same view.
            val view = web3WalletView ?: Web3WalletView(mainActivity).also {
                web3WalletView = it
                addView(it, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT))
            }
            view.visibility = View.VISIBLE
        } else {
            web3WalletView?.visibility = View.GONE
            val view = digitalWalletView ?: DigitalWalletView(context, mainActivity, mainActivity).also {
                digitalWalletView = it
                addView(it, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT))
                // Its observer is added once, at creation; removeObservers removes it again.
                it.addObserver()
            }
            view.visibility = View.VISIBLE
            view.setUserVisibleHint(true)
        }
        // The other wallet's welcome panel is hidden first, so at most one panel shows.
        val otherWelcome = if (web3Mode) mainActivity.welcomePtWallet else mainActivity.welcomeWeb3Wallet
        otherWelcome?.visibility = View.GONE
        val welcome = if (web3Mode) mainActivity.welcomeWeb3Wallet else mainActivity.welcomePtWallet
        // The panel shows only while WelcomeClickListener has not marked it seen.
        if (welcome != null && !WelcomeClickListener.wasSeen(welcome)) {
            welcome.visibility = View.VISIBLE
        }
    }

    override fun onVisibilityChanged(visible: Boolean) {
        super.onVisibilityChanged(visible)
        if (visible) {
            showCurrentWallet()
        } else {
            // On leaving the page the digital view keeps its visibility but loses its visible
            // hint. The web3 view is hidden, and both welcome panels are hidden.
            digitalWalletView?.setUserVisibleHint(false)
            web3WalletView?.visibility = View.GONE
            mainActivity.welcomePtWallet?.visibility = View.GONE
            mainActivity.welcomeWeb3Wallet?.visibility = View.GONE
        }
    }

    fun onPageResume() {
        digitalWalletView?.onResume()
    }

    fun onHostPause() {
        digitalWalletView?.onPause()
    }

    fun onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
        web3WalletView?.onRequestPermissionsResult(requestCode, grantResults)
    }

    fun onHostDestroy() {
        web3WalletView?.destroyWebView()
    }

    override fun addObservers() {
        mainActivity.notificationCenter.addObserver(this, NotificationCenter.appConfigUpdated)
    }

    override fun removeObservers() {
        mainActivity.notificationCenter.removeObserver(this, NotificationCenter.appConfigUpdated)
        digitalWalletView?.removeObserver()
    }

    /**
     * When the wallet shown is turned off by the server's config, the page turns to the other one.
     */
    override fun onNotification(id: Int, account: Int, vararg args: Any) {
        if (id == NotificationCenter.appConfigUpdated) {
            val controller = mainActivity.messagesController
            // Example: the web3 wallet is shown, and the new config turns web3 off while the
            // digital wallet is on, so the page switches. When both are off, nothing changes.
            if (web3Mode && !controller.isWeb3WalletEnabled() && controller.isWalletEnabled()) {
                setWeb3Mode(false)
            } else if (!web3Mode && !controller.isWalletEnabled() && controller.isWeb3WalletEnabled()) {
                setWeb3Mode(true)
            }
        }
    }
}
