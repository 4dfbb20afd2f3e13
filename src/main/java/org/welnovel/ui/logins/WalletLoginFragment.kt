/*
 * Drives one step of a multi-step wallet login flow, with the step chosen by the "types" argument.
 * canKeepAlive reads that argument; createFragmentView then uses it for the title, builds the view
 * model and binding, and calls applyStep to show or hide the Next action-bar item. On the mnemonic
 * input step, Next stays disabled and greyed until the text field is non-empty. Pressing Next
 * either pushes a new instance of this fragment at the import step or opens SetPasswordActivity.
 * StringResources supplies localized labels, theme colors and drawables from one companion
 * instance.
 */
package org.welnovel.ui.logins

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import android.annotation.SuppressLint
import org.welnovel.messenger.ApplicationLoader
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.R
import org.welnovel.messenger.databinding.WalletLoginActivityBinding
import org.welnovel.messenger.setGone
import org.welnovel.messenger.showView
import org.welnovel.ui.ActionBar.ActionBar
import org.welnovel.ui.ActionBar.ActionBarFragment
import org.welnovel.ui.ActionBar.ActionBarMenu
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.SetPasswordActivity
import org.welnovel.ui.logins.viewmodel.WalletLoginViewModel

class WalletLoginFragment : ActionBarFragment() {


    private lateinit var mBinding: WalletLoginActivityBinding
    private lateinit var mViewModel: WalletLoginViewModel
    private var nextButton: View? = null
    private var actionBarItem: ActionBarMenu? = null
    /**
     * Id of the Next menu item, matched in onItemClick; it is separate from TYPE_SECRET_KEY even
     * though both are 1.
     */
    private val initialStep = 1
    /**
     * Starts as TYPE_SECRET_KEY, but canKeepAlive overwrites it with the "types" argument before
     * the view is built.
     */
    private var stepType = TYPE_SECRET_KEY

    companion object {
        /**
         * Step codes carried in the "types" argument; applyStep handles 0 to 3, while TYPE_IMPORT
         * and TYPE_CONFIRM match no branch and leave Next hidden.
         */
        const val TYPE_PASSWORD = 0
        const val TYPE_SECRET_KEY = 1
        const val TYPE_MNEMONIC = 2
        const val TYPE_MNEMONIC_INPUT = 3
        const val TYPE_IMPORT = 4
        const val TYPE_CONFIRM = 5

        /**
         * StringResources stores the application context, not an activity, in this static field.
         */
        @SuppressLint("StaticFieldLeak")
        val sharedResources = StringResources(ApplicationLoader.getAppContext())
    }

    /**
     * Called once from createFragmentView after binding; the when has no else, so unknown codes
     * leave the Next item hidden as createFragmentView left it.
     */
    private fun applyStep(i: Int) {
        when (i) {
            TYPE_PASSWORD -> {
                nextButton?.setGone()
            }

            TYPE_SECRET_KEY -> {
                nextButton?.setGone()
            }

            TYPE_MNEMONIC -> {
                nextButton?.showView()
            }

            TYPE_MNEMONIC_INPUT -> {
                // Each call adds a new TextWatcher to the same field, so this branch is meant to
                // run once per view.
                nextButton?.showView()
                //未输入前禁止点击下一步
                nextButton?.isEnabled = false
                (nextButton as? TextView)?.setTextColor(Theme.getColor("key_dayb2b2b2_nightffffff"))
                // Only afterTextChanged does work; the other two methods are required by
                // TextWatcher and left empty.
                mBinding.editBackupMnemonic.addTextChangedListener(object : TextWatcher {
                    // A null editable counts as non-empty here, since null == true is false; any
                    // non-empty text, say one character, enables Next and switches it to the
                    // actionBarDefaultIcon color.
                    override fun afterTextChanged(editable: Editable?) {
                        //非空改为可点击
                        if (editable?.isEmpty() == true) {
                            nextButton?.isEnabled = false
                            (nextButton as? TextView)?.setTextColor(Theme.getColor("key_dayb2b2b2_nightffffff"))
                        } else {
                            nextButton?.isEnabled = true
                            (nextButton as? TextView)?.setTextColor(Theme.getColor("actionBarDefaultIcon"))
                        }
                    }

                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    }

                })
            }
        }
    }

    override fun canKeepAlive(): Boolean {
        // getInt without a default returns 0 when "types" is missing, so a Bundle without it shows
        // the password step; a null arguments Bundle throws here.
        stepType = arguments.getInt("types")
        return true
    }

    override fun createFragmentView(context: Context?): View {
        actionBar.setBackButtonImage(R.drawable.ic_ab_back)
        actionBar.setAllowOverlayTitle(true)
        // Only the password and mnemonic input steps get a title; every other step shows an empty
        // string.
        actionBar.setTitle(when (stepType) {
            TYPE_PASSWORD -> LocaleController.getString("YourPassword", R.string.YourPassword)
            TYPE_MNEMONIC_INPUT -> LocaleController.getString("Enter\uff2dnemonic", R.string.EnterＭnemonic)
            else -> ""
        })
        actionBarItem = actionBar.createMenu()
        // nextButton is null if createMenu returns null, and every later use goes through ?., so
        // the step then runs without a Next item.
        nextButton = actionBarItem?.addItem(initialStep, LocaleController.getString("Next", R.string.Next))
        // Hidden by default; applyStep shows it only for TYPE_MNEMONIC and TYPE_MNEMONIC_INPUT.
        nextButton?.setGone()
        actionBar.setActionBarMenuListener(object : ActionBar.ActionBarMenuListener() {
            override fun onItemClick(i: Int) {
                if (i == -1) {
                    finishFragment()
                } else if (i == initialStep) {
                    // From mnemonic input, Next opens another WalletLoginFragment at TYPE_IMPORT;
                    // every other step goes to SetPasswordActivity.
                    if (stepType == TYPE_MNEMONIC_INPUT) {
                        // Example: at step 3, Next builds a new fragment whose Bundle holds
                        // types=4, so its canKeepAlive sets stepType to TYPE_IMPORT.
                        presentFragment(WalletLoginFragment().also {
                            it.arguments = Bundle().also {
                                it.putInt("types", TYPE_IMPORT)
                            }
                        })
                    } else {
                        presentFragment(SetPasswordActivity())
                    }
                }
            }
        })
        fragmentView = LayoutInflater.from(context).inflate(R.layout.wallet_login_activity, null)
        mBinding = DataBindingUtil.bind<WalletLoginActivityBinding>(fragmentView)!!
        // The view model receives this fragment and the current step, so it has to be created
        // after canKeepAlive has set stepType.
        mViewModel = WalletLoginViewModel(this, stepType)
        mBinding.setViewModel(mViewModel)
        // The profile needs a non-null context; context!! fails here if none was passed.
        mBinding.setProfile(WalletLoginActivity.WalletLoginProfile(context!!))
        // Must come after binding, because the MNEMONIC_INPUT branch reads mBinding.editBackupMnemonic. An
        // uninitialized lateinit would throw.
        applyStep(stepType)
        return fragmentView
    }

    /**
     * Label getters re-read LocaleController on every access and so follow language changes;
     * background is loaded once at construction, while secretKeyIcon loads a new drawable each
     * time it is read.
     */
    open class StringResources(val context: Context) {

        val thisDeviceLabel: String get() = LocaleController.getString("thisDevice", R.string.thisDevice)

        val thisDeviceTip: String get() = LocaleController.getString("thisDeviceTip", R.string.thisDeviceTip)

        val yourPasswordLabel: String get() = LocaleController.getString("YourPassword", R.string.YourPassword)

        val accessExistingKeyLabel: String get() = LocaleController.getString("accessExistingSecretKey", R.string.accessExistingSecretKey)

        val bindPtLabel: String get() = LocaleController.getString("bindPT", R.string.bindPT)

        val confirmPasswordLabel: String get() = LocaleController.getString("ConfirmPassword", R.string.ConfirmPassword)

        val defaultLabel: String get() = LocaleController.getString("Default", R.string.Default)

        val enterMnemonicLabel: String get() = LocaleController.getString("Enter\uff2dnemonic", R.string.EnterＭnemonic)

        val enterMnemonicTipLabel: String get() = LocaleController.getString("Enter\uff2dnemonicTip", R.string.EnterＭnemonicTip)

        val enterMnemonicTipsLabel: String get() = LocaleController.getString("Enter\uff2dnemonicTips", R.string.EnterＭnemonicTips)

        val fewSecondsLabel: String get() = LocaleController.getString("fewSeconds", R.string.fewSeconds)

        val generateAccountLabel: String get() = LocaleController.getString("generateNewAccount", R.string.generateNewAccount)

        val generateKeyLabel: String get() = LocaleController.getString("generateSecretKey", R.string.generateSecretKey)

        val background: Drawable? = context.getDrawable(R.drawable.wallet_keys_bg)

        val nextLabel: String get() = LocaleController.getString("Next", R.string.Next)

        val obtainKeyLabel: String get() = LocaleController.getString("obtainSecretKey", R.string.obtainSecretKey)

        val accountBindingLabel: String get() = LocaleController.getString("potatoAccountBinding", R.string.potatoAccountBinding)

        val accountBindingTip: String get() = LocaleController.getString("potatoAccountBindingTip", R.string.potatoAccountBindingTip)

        val keyRecoveredLabel: String get() = LocaleController.getString("secretKeyRecovered", R.string.secretKeyRecovered)

        val keyRecoveredTip: String get() = LocaleController.getString("secretKeyRecoveredTip", R.string.secretKeyRecoveredTip)

        val keyStorageLabel: String get() = LocaleController.getString("secretKeyStorage", R.string.secretKeyStorage)

        val keyStorageTip: String get() = LocaleController.getString("secretKeyStorageTip", R.string.secretKeyStorageTip)

        val keyTip: String get() = LocaleController.getString("secretKeyTip", R.string.secretKeyTip)

        /**
         * mutate() gives each returned icon its own state, so tinting one does not change other
         * drawables loaded from the same resource.
         */
        val secretKeyIcon: Drawable get() = context.resources.getDrawable(R.drawable.icon_login_wallet_secretkey).mutate()

        val titleColorKey: Int get() = Theme.getColor(Theme.KEY_TITLE_COLOR)

        val walletSettingTextKey: Int get() = Theme.getColor("key_walletSettingText")

        val walletSettingTextHintKey: Int get() = Theme.getColor("key_walletSettingTextHint")

        val faintColorKey: Int get() = Theme.getColor(Theme.KEY_FAINT_COLOR)
    }
}
