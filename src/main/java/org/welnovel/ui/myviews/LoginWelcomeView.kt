/*
 * Shows a welcome-back screen whose start button passes the stored TLRPC.Authorization to the
 * ActionCallback. updateArguments takes that authorization from the bundle and switches the text
 * between two forms: the register form, which also shows a greeting line with the user's first
 * name, and the plain form. Until updateArguments runs, a tap on the button passes null.
 */
package org.welnovel.ui.myviews

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.R
import org.welnovel.messenger.databinding.LayoutLoginWelcomeBinding
import org.welnovel.tgnet.TLRPC
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.components.ActionCallback
import org.welnovel.ui.components.BaseView

class LoginWelcomeView(context: Context, val callback: ActionCallback) : BaseView(context) {
    private val binding = LayoutLoginWelcomeBinding.bind(View.inflate(context, R.layout.layout_login_welcome, this))
    /**
     * Set only by updateArguments; it stays null when the bundle is null or holds no Authorization
     * under that key.
     */
    private var authorization: TLRPC.Authorization? = null

    init {
        binding.root.setBackgroundColor(Theme.getColor("key_dayffffff_night1C1C1E"))

        val drawable = GradientDrawable().apply {
            cornerRadius = AndroidUtilities.dp(20f).toFloat()
            setColor(Theme.getColor(Theme.keyAccent))
        }
        binding.tvStart.background = drawable
        binding.tvStart.setTextColor(Theme.getColor(Theme.keyButtonText))
        binding.tvStart.text = LocaleController.getString("BotStart", R.string.BotStart)
        binding.tvStart.setOnClickListener {
            callback.onResult(authorization)
        }
        binding.tvStart.setWidth(AndroidUtilities.dp(140f))
        binding.tvStart.setHeight(AndroidUtilities.dp(40f))

        binding.tvWelcome.setTextColor(Theme.getColor("key_day323232_nightffffff"))
        binding.tvUserName.setTextColor(Theme.getColor("key_day323232_nightffffff"))
        binding.tvWelcomeTip.setTextColor(Color.parseColor("#B2B2B2"))
        binding.tvWelcomeTip.text = LocaleController.getString("welcomeBackTip", R.string.welcomeBackTip)
    }

    override fun updateArguments(bundle: Bundle?, animated: Boolean) {
        // A null bundle counts as not registering and gives no authorization.
        val isRegister = bundle?.getBoolean("isRegister", false) ?: false
        // as? returns null instead of throwing when the stored value has another type.
        authorization = bundle?.getSerializable("authorization") as? TLRPC.Authorization

        (binding.container.layoutParams as LinearLayout.LayoutParams).let {
            it.bottomMargin = AndroidUtilities.dp(37f)
            if (isRegister) {
                binding.tvUserName.text = "Hi,${authorization?.user?.first_name}"
                binding.tvUserName.visibility = View.VISIBLE
                it.bottomMargin = AndroidUtilities.dp(13f)
                binding.tvWelcome.text = LocaleController.getString("welcomeBacks", R.string.welcomeBacks)
            } else {
                binding.tvWelcome.text = LocaleController.getString("welcomeBack", R.string.welcomeBack)
                binding.tvUserName.visibility = View.GONE
            }
        }
    }
}
