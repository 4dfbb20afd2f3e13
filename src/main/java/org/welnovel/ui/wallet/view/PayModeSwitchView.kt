/*
 * Provides a two-button switch between the Potato and Web3 pay modes. A user check runs the radio
 * group's listener, which asks whether that wallet is enabled for the selected account. If it is,
 * selectedId is updated and the listener is called. If not, the check is moved to the other button
 * with the listener muted, and a toast is shown. selectedId holds the last accepted choice,
 * suppressListener mutes the group callback during changes made in code, and select() uses both.
 */
package org.welnovel.ui.wallet.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.MessagesController
import org.welnovel.messenger.R
import org.welnovel.messenger.UserConfig
import org.welnovel.messenger.databinding.PayModeSwitchBinding
import org.welnovel.ui.components.LayoutHelper

class PayModeSwitchView constructor(context: Context) :
    FrameLayout(context) {


    /**
     * Called only when a choice is accepted, whether from a tap or from select() with suppress =
     * false.
     */
    interface SwitchListener {
        fun onPotatoSelected()
        fun onWeb3Selected()
    }

    var listener: SwitchListener? = null

    /**
     * Starts at btnPotato, though nothing here checks that button.
     */
    private var selectedId = R.id.btnPotato
    /**
     * True only while code changes isChecked, so the group callback returns at once.
     */
    private var suppressListener = false

    private val binding =
        PayModeSwitchBinding.inflate(LayoutInflater.from(context)).apply {
            // The inflated root is added at wrap-content size, centered in this frame.
            addView(root, LayoutHelper.createFrame(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))

            rgPayMode.setOnCheckedChangeListener { group, checkedId ->
                if (suppressListener) return@setOnCheckedChangeListener
                // Checking the choice already accepted fires no callback.
                if (selectedId == checkedId) return@setOnCheckedChangeListener
                AndroidUtilities.hideKeyboard(this@PayModeSwitchView)
                when (checkedId) {
                    R.id.btnPotato -> {
                        if (MessagesController.getInstance(UserConfig.selectedAccount).isWalletEnabled()) {
                            selectedId = checkedId
                            listener?.onPotatoSelected()
                        } else {
                            // Moves the check to Web3 with the listener muted, so selectedId stays
                            // as it was and no callback fires.
                            suppressListener = true
                            btnWeb3.isChecked = true
                            suppressListener = false
                            AndroidUtilities.showToast(LocaleController.getString("FunctionDisable", R.string.FunctionDisable))
                        }
                    }
                    R.id.btnWeb3 -> {
                        if (MessagesController.getInstance(UserConfig.selectedAccount).isWeb3WalletEnabled()) {
                            selectedId = checkedId
                            listener?.onWeb3Selected()
                        } else {
                            // Same revert as the Potato branch, here moving the check to Potato.
                            suppressListener = true
                            btnPotato.isChecked = true
                            suppressListener = false
                            AndroidUtilities.showToast(LocaleController.getString("FunctionDisable", R.string.FunctionDisable))
                        }
                    }
                }
            }

            btnPotato.apply {
                // A checked button shows dark text; an unchecked one shows white text.
                setTextColor(
                    ColorStateList(
                        arrayOf(
                            intArrayOf(android.R.attr.state_checked),
                            intArrayOf(-android.R.attr.state_checked)
                        ),
                        intArrayOf(0xFF323232.toInt(), 0xFFFFFFFF.toInt())
                    )
                )
                // A checked button gets a white pill with 9 dp corners; an unchecked one has a
                // transparent background.
                background = StateListDrawable().apply {
                    addState(intArrayOf(android.R.attr.state_checked), GradientDrawable().apply {
                        cornerRadius = AndroidUtilities.dp(9f).toFloat()
                        setColor(0xFFFFFFFF.toInt())
                    })
                    addState(intArrayOf(-android.R.attr.state_checked), ColorDrawable(Color.TRANSPARENT))
                }
            }

            btnWeb3.apply {
                setTextColor(
                    ColorStateList(
                        arrayOf(
                            intArrayOf(android.R.attr.state_checked),
                            intArrayOf(-android.R.attr.state_checked)
                        ),
                        intArrayOf(0xFF323232.toInt(), 0xFFFFFFFF.toInt())
                    )
                )

                background = StateListDrawable().apply {
                    addState(intArrayOf(android.R.attr.state_checked), GradientDrawable().apply {
                        cornerRadius = AndroidUtilities.dp(9f).toFloat()
                        setColor(0xFFFFFFFF.toInt())
                    })
                    addState(intArrayOf(-android.R.attr.state_checked), ColorDrawable(Color.TRANSPARENT))
                }
            }

            // Track behind both buttons: white at alpha 51, from 0.2 × 255, with 10 dp corners.
            root.background =
                    GradientDrawable().apply {
                        cornerRadius = AndroidUtilities.dp(10f).toFloat()
                        alpha = (0.2f * 255).toInt()
                        setColor(0xFFFFFFFF.toInt())
                    }
        }

    /**
     * Index 0 selects Potato; any other value selects Web3. With the default suppress = true, no
     * availability check runs and no callback fires. With suppress = false, the listener decides
     * whether selectedId changes.
     */
    fun select(index: Int, suppress: Boolean = true) {
        // Example: select(1) checks Web3, sets selectedId to btnWeb3 and calls nothing. select(1,
        // false) runs the group listener instead; if Web3 is disabled, it checks Potato back,
        // shows the toast and leaves selectedId unchanged.
        if (index == 0) {
            suppressListener = suppress
            binding.btnPotato.isChecked = true
            if (suppress) selectedId = R.id.btnPotato
            suppressListener = false
        } else {
            suppressListener = suppress
            binding.btnWeb3.isChecked = true
            if (suppress) selectedId = R.id.btnWeb3
            suppressListener = false
        }
    }

    fun isWeb3Selected(): Boolean {
        // Reads the button's checked state directly, not selectedId.
        return binding.btnWeb3.isChecked
    }
}
