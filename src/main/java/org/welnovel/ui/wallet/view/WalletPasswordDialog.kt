/*
 * Shows a full-width dialog anchored to the bottom of the screen, holding a PasswordInput, and
 * hands the typed text to a callback once the entry reaches a set length. The length and callback
 * are stored in fields that setOnPasswordEntered writes. The input's listener reads them on every
 * change, so setOnPasswordEntered may be called before or after the dialog is shown. clearDot lets
 * the caller reset the input.
 */
package org.welnovel.ui.wallet.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView

import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.R
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.myviews.pwlib.PasswordInput

class WalletPasswordDialog(context: Context) : Dialog(context, R.style.loadingDialog) {

    private var input: PasswordInput? = null
    private var callback: (String) -> Unit = {}
    /**
     * Defaults to 6. Because the listener compares against this field on each change, a new value
     * applies from the next keystroke.
     */
    private var length = 6

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = View.inflate(context, R.layout.dialog_wallet_password, null)
        view.setBackgroundColor(Theme.getColor("key_walletAssetDetailContentBg"))
        setContentView(view)
        // Setting BOTTOM gravity and the screen's pixel width stretches the dialog across the full
        // width at the bottom edge.
        window!!.let {
            val params = it.attributes
            params.gravity = Gravity.BOTTOM
            params.width = AndroidUtilities.displayMetrics.widthPixels
            it.attributes = params
        }

        view.findViewById<TextView>(R.id.title)?.text = LocaleController.getString("PayPassword1", R.string.PayPassword1)
        view.findViewById<TextView>(R.id.title)?.setTextColor(Theme.getColor("key_walletTransferTextNormal"))
        input = view.findViewById<PasswordInput>(R.id.passwordInput)?.apply {
            setBorderWidth(AndroidUtilities.dp(50f))
            setDotFocusedColor(Theme.getColor("key_walletTransferTextNormal"))
            setDotNotFocusedColor(Theme.getColor("key_walletTransferTextNormal"))
            setTextLenChangeListener { charSequence, len ->
                if (len == length) {
                    callback(charSequence.toString())
                }
            }
            requestFocus()
        }

        // Asks for the keyboard on the UI thread 150 ms after onCreate, once the content view and
        // focus request are in place.
        AndroidUtilities.runOnUIThread(Runnable { AndroidUtilities.showKeyboard(input) }, 150)
    }

    fun clearDot() {
        // input stays null until onCreate runs, so calling this earlier does nothing.
        input?.clearDot()
    }

    fun setOnPasswordEntered(callback: (String) -> Unit, length: Int = 6) {
        this.callback = callback
        this.length = length
    }
}
