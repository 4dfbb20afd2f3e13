/*
 * Builds the list of sign-in buttons on the login screen and reports each tap to the
 * ActionCallback as one of the ACTION_ codes. The phone, username and Google buttons send their
 * own codes. The sign-up link and the introduction text send ACTION_SIGN_UP, and the other-methods
 * button calls expand. expand and collapse flip the expanded flag and run one shared animator that
 * slides the phone group out to the left while the wallet group slides in from the right, or the
 * reverse, and then send ACTION_NONE. The view counts as active while expanded, or at all times
 * when built with isMultipleAccounts.
 */
package org.welnovel.ui.myviews

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.view.View
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.R
import org.welnovel.messenger.databinding.LoginMethodBinding
import org.welnovel.messenger.databinding.LoginMethodViewBinding
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.components.ActionCallback
import org.welnovel.ui.components.BaseView

class LoginMethodView(
        val account: Int,
        context: Context,
        val isMultipleAccounts: Boolean = false,
        val callback: ActionCallback
) : BaseView(context) {
    /**
     * Codes passed to callback.onResult; ACTION_NONE is sent when an expand or collapse animation
     * starts, not for a tap.
     */
    companion object {
        const val ACTION_SIGN_UP = 1
        const val ACTION_MOBILE = 2
        const val ACTION_GOOGLE = 3
        const val ACTION_USERNAME = 4
        const val ACTION_WALLET = 5

        const val ACTION_NONE = -1
    }
    /**
     * Changed only through expand and collapse; it sets the direction of the animation and which
     * group each listener shows or hides.
     */
    var expanded = false
        private set

    private val binding = LoginMethodBinding.bind(View.inflate(context, R.layout.login_method_view, this))

    // The same layout read through its other binding: the phone and other-methods buttons, and the
    // two groups that swap (the phone group first, the wallet group expanded).
    private val methodBinding = LoginMethodViewBinding.bind(getChildAt(0))

    /**
     * A single animator serves both directions; runAnimation resets its range and listeners before
     * each start.
     */
    private val animator = ValueAnimator()

    override val isActive: Boolean
        get() = isMultipleAccounts || expanded

    init {
        binding.accountLoginText.text = LocaleController.getString("Login", R.string.Login)
        binding.loginWalletText.text = LocaleController.getString("loginWallet", R.string.loginWallet)
        binding.googleAccountText.text = LocaleController.getString("useGoogleAccount", R.string.useGoogleAccount)
        binding.appleAccountText.text = LocaleController.getString("useAppleAccount", R.string.useAccount)
        methodBinding.tvMethoder.text = LocaleController.getString("otherLoginMethods", R.string.otherLoginMethods)
        methodBinding.tvMethoder.setTextColor(Theme.getColor("key_day323232_nightffffff"))

        // This one drawable instance is shared by all four buttons, so any later change to its
        // colour or stroke shows on each of them.
        val btnBg = GradientDrawable()
        btnBg.setStroke(AndroidUtilities.dp(0.5f), Theme.getColor(Theme.keyLoginStroke))
        btnBg.cornerRadius = AndroidUtilities.dpf(22f)
        btnBg.setColor(Theme.getColor("key_dayffffff_night1C1C1E"))

        binding.accountLoginText.background = btnBg
        binding.googleAccountText.background = btnBg
        methodBinding.tvMethoder.background = btnBg
        methodBinding.tvPhoneLogin.background = btnBg

        binding.root.setBackgroundResource(if (Theme.isNightTheme()) R.drawable.bg_login_night else R.drawable.bg_login_day)
        val bg = GradientDrawable()
        bg.setColor(Theme.getColor(Theme.keyAccent))
        binding.introductionText.background = bg
        binding.introductionText.setTextColor(Theme.getColor(Theme.keyButtonText))

        // The string must contain a tab: without one, indexOf returns -1 and setSpan rejects the
        // negative start.
        val text = LocaleController.getString("createOne", R.string.createOne)
        val str = SpannableString(text)

        // The clickable part of the text starts at its tab character
        str.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                callback.onResult(ACTION_SIGN_UP)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Keeps the accent colour from the ForegroundColorSpan but drops the underline
                // that links get by default.
                ds.isUnderlineText = false
            }
        }, str.indexOf("\t"), str.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        val primary = Theme.getColor(Theme.keyAccent)
        str.setSpan(ForegroundColorSpan(primary), str.indexOf("\t"), str.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The ClickableSpan gets taps only through a link movement method like this one.
        binding.createAccountText.movementMethod = AndroidUtilities.LinkMovementMethodCompat()
        binding.createAccountText.text = str
        binding.createAccountText.setTextColor(Theme.getColor("key_day323232_night979799"))

        val iconSize = AndroidUtilities.dp(18f)

        var googleIcon = context.getDrawable(R.drawable.icon_login_google)
        var fullGoogleTitle = "\t\t\t"
        // The three tabs make room for the icon: the ImageSpan replaces only the first character,
        // the other two leave a gap before the title, and the colour span starts after the icon at
        // index 1.
        val builder = SpannableStringBuilder(fullGoogleTitle)
        var googleTitle: String? = LocaleController.getString("useGoogleAccount", R.string.useGoogleAccount)
        builder.append(googleTitle)

        // An ImageSpan draws its drawable at the drawable's bounds, so each icon is sized to 18dp
        // square before it is wrapped.
        googleIcon!!.setBounds(0, 0, iconSize, iconSize)
        builder.setSpan(ImageSpan(googleIcon!!), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.setSpan(ForegroundColorSpan(Theme.getColor("key_day323232_nightffffff")), 1, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.googleAccountText.text = builder

        var appleIcon = context.getDrawable(R.drawable.icon_login_mobile_b)
        var fullAppleTitle = "\t\t\t"
        val builder1 = SpannableStringBuilder(fullAppleTitle)
        var appleTitle: String? = LocaleController.getString("MobileNumberLogin", R.string.MobileNumberLogin)
        builder1.append(appleTitle)

        appleIcon!!.setBounds(0, 0, iconSize, iconSize)
        builder1.setSpan(ImageSpan(appleIcon), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder1.setSpan(ForegroundColorSpan(Theme.getColor("key_day323232_nightffffff")), 1, builder1.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        methodBinding.tvPhoneLogin.text = builder1

        var userIcon1 = context.getDrawable(R.drawable.icon_login_username_b)
        userIcon1!!.setBounds(0, 0, iconSize, iconSize)
        var fullTitle = "\t\t\t"
        val builder1_1 = SpannableStringBuilder(fullTitle)
        var title: String? = LocaleController.getString("useAccount", R.string.useAccount)
        builder1_1.append(title)

        builder1_1.setSpan(ImageSpan(userIcon1), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder1_1.setSpan(ForegroundColorSpan(Theme.getColor("key_day323232_nightffffff")), 1, builder1_1.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.accountLoginText.text = builder1_1


        binding.introductionText.text = LocaleController.getString("SignUpOrSignIn", R.string.SignUpOrSignIn)

        methodBinding.tvPhoneLogin.setOnClickListener { callback.onResult(ACTION_MOBILE) }

        binding.accountLoginText.setOnClickListener { callback.onResult(ACTION_USERNAME) }

        binding.googleAccountText.setOnClickListener { callback.onResult(ACTION_GOOGLE) }

        binding.introductionText.setOnClickListener { callback.onResult(ACTION_SIGN_UP) }

        // Nothing in this class wires a tap to collapse; it is public so other code can call it.
        methodBinding.tvMethoder.setOnClickListener { expand() }
    }

    private fun expand() {
        expanded = true
        runAnimation()
    }

    fun collapse() {
        expanded = false
        runAnimation()
    }

    private fun runAnimation() {
        // Expanding runs the value from 0 to 1, and collapsing runs it back from 1 to 0.
        if (expanded) {
            animator.setFloatValues(0f, 1f)
        } else {
            animator.setFloatValues(1f, 0f)
        }

        // The animator is reused, so without clearing, each run would add another set of listeners
        // and the older ones would fire as well.
        animator.removeAllUpdateListeners()
        animator.removeAllListeners()
        animator.addUpdateListener {
            val num = it.animatedValue as Float

            methodBinding.shadowPhoneLogin.let {
                // Each group moves by its own measured width. With a 400px width at num 0.25, the
                // phone group sits at -100px with alpha 0.75 and the wallet group at 300px with
                // alpha 0.25. Before the first measure the width is 0, so only the alpha changes.
                it.translationX = -num * it.measuredWidth
                it.alpha = 1 - num
            }
            binding.walletLoginLayout.let {
                it.translationX = (1 - num) * it.measuredWidth
                it.alpha = num
            }
        }
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {}

            override fun onAnimationCancel(animation: Animator) {}

            // The incoming group is made visible before it moves, so it can be seen sliding in.
            override fun onAnimationStart(animation: Animator) {
                if (expanded) {
                    binding.walletLoginLayout.visibility = View.VISIBLE
                } else {
                    methodBinding.shadowPhoneLogin.visibility = View.VISIBLE
                }
            }
        })

        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {}

            // The outgoing group is removed only when the run finishes. A cancel also reaches this
            // handler, because Animator calls onAnimationEnd after onAnimationCancel.
            override fun onAnimationEnd(animation: Animator) {
                if (expanded) {
                    methodBinding.shadowPhoneLogin.visibility = View.GONE
                } else {
                    binding.walletLoginLayout.visibility = View.GONE
                }
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationStart(animation: Animator) {}
        })

        animator.start()
        // Sent just after the animation starts, not when it ends, so the host hears of the change
        // while the groups are still moving.
        callback.onResult(ACTION_NONE)
    }
}
