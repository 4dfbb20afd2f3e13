/*
 * Shows the user's payment email and offers a way to change it. createFragmentView sets up the
 * themed action bar and view binding, stores the binding, and then calls requestEmailCheck. That
 * request's callback runs on the UI thread and either puts the returned email in emailPrompt or
 * shows the error. Changing the email opens WalletPasswordFragment rather than editing anything
 * here.
 */
package org.welnovel.ui.walletactivities

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.google.gson.Gson
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.EmailSet
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.R
import org.welnovel.messenger.RequestModels
import org.welnovel.messenger.databinding.PayEmailBinding
import org.welnovel.messenger.wallet.getErrorMessage
import org.welnovel.ui.ActionBar.ActionBar
import org.welnovel.ui.ActionBar.ActionBarFragment
import org.welnovel.ui.ActionBar.Theme

/**
 * 支付邮箱管理
 */
class PayEmailFragment : ActionBarFragment() {

    /**
     * Set in createFragmentView before the request goes out, so the reply callback finds it
     * already filled.
     */
    private var binding: PayEmailBinding? = null
    /**
     * Last email reported by a successful check; it stays null until then.
     */
    private var payEmail: String? = null

    /**
     * 邮箱查询
     */
    private fun requestEmailCheck() {
        val reqEmailCheck =
            RequestModels.ReqCheckEmail(connectionsManager.authKeyId, "check")
        val data = Gson().toJson(reqEmailCheck)
        // Sends type 5 with the JSON carrying action "check"; the callback reads the first element
        // of the reply as a nullable EmailSet.
        walletRequestManager.sendEmailRequest(5, data) {
            AndroidUtilities.runOnUIThread {
                val emailSet = it[0] as EmailSet?
                if (emailSet?.errno == "ERR_OK") {
                    payEmail = emailSet?.email
                    binding?.emailPrompt!!.text = payEmail
                } else {
                    showMessage(getErrorMessage(emailSet?.errno))
                }
            }

        }
    }

    override fun createFragmentView(context: Context): View? {
        val actionBar = actionBar
        actionBar.setBackButtonImage(R.drawable.ic_ab_back)
        actionBar.title = LocaleController.getString("PayEmail", R.string.PayEmail)
        actionBar.setBackgroundColor(Theme.getColor("key_walletBg"))
        actionBar.setActionBarMenuOnItemClick(object : ActionBar.ActionBarMenuListener() {
            override fun onItemClick(id: Int) {
                if (id == -1) {
                    finishFragment()
                }
            }
        })

        // The binding is inflated without a parent, and its root becomes fragmentView; the return
        // inside let ends createFragmentView there.
        PayEmailBinding.inflate(LayoutInflater.from(context)).let {
            binding = it
            it.root.setBackgroundColor(Theme.getColor("key_walletBg"))
            with(it.emailPrompt) {
                setTextColor(Theme.getColor("key_dayb2b2b2_night777777"))
                setBackgroundColor(Theme.getColor("key_walletAssetDetailContentBg"))
            }
            with(it.emailHint) {
                setTextColor(Theme.getColor(Theme.key_hintTextColor))
                text = LocaleController.getString("ChangeEmailHint", R.string.ChangeEmailHint)
            }
            with(it.changeEmail) {
                setTextColor(Theme.getColor(Theme.key_actionTextColor))
                text = LocaleController.getString("ChangeEmail", R.string.ChangeEmail)
                setOnClickListener { view ->
                    val bundle = Bundle()
                    // Opens the pay-password screen with type 0 to change the email.
                    bundle.putInt("type", 0)
                    presentFragment(WalletPasswordFragment(bundle))
                }
            }
            // Sent before fragmentView is assigned; the reply is applied later on the UI thread.
            requestEmailCheck()
            fragmentView = it.root
            return it.root
        }
    }

}
