/*
 * Runs a multi-step wallet login flow in one fragment class, with the integer "types" argument
 * choosing the step. onFragmentCreate reads that step, and createView uses it to pick the title,
 * add a hidden "Next" action-bar item and bind the inflated layout to a WalletLoginViewModel and
 * the shared profile. initView then adjusts the Next item for the step. Tapping Next opens a new
 * WalletLoginActivity at SECRET_KEY_RECOVERED from the mnemonic step, or SetPasswordActivity from
 * any other step. createView, initView and the text watcher share the binding and doneButton, so
 * initView must follow createView's setup.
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
import org.welnovel.messenger.ApplicationLoader
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.R
import org.welnovel.messenger.databinding.WalletLoginActivityBinding
import org.welnovel.messenger.gone
import org.welnovel.messenger.visible
import org.welnovel.ui.ActionBar.ActionBar
import org.welnovel.ui.ActionBar.ActionBarMenu
import org.welnovel.ui.ActionBar.BaseFragment
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.SetPasswordActivity
import org.welnovel.ui.logins.viewmodel.WalletLoginViewModel

class WalletLoginActivity : BaseFragment() {

    /**
     * Menu item id for the Next button. The click handler compares ids against it, so it must
     * differ from -1, which is handled as back.
     */
    private val done_button = 1

    private var types = OBTAINS_SECRET_KEY
    private lateinit var mViewModel: WalletLoginViewModel
    private lateinit var mBinding: WalletLoginActivityBinding
    private var doneButton: View? = null
    private var menu: ActionBarMenu? = null

    override fun onFragmentCreate(): Boolean {
        // Bundle.getInt returns 0 when "types" is absent, and 0 is OBTAINS_PASSWORD. A missing
        // argument therefore selects the password step, not the field's initial
        // OBTAINS_SECRET_KEY.
        types = arguments.getInt("types")
        return super.onFragmentCreate()
    }

    override fun createView(context: Context): View {
        actionBar.setBackButtonImage(R.drawable.ic_ab_back)
        actionBar.setAllowOverlayTitle(true)
        // Only the password and mnemonic steps have a title; every other step gets an empty title.
        actionBar.setTitle(when (types) {
            OBTAINS_PASSWORD -> LocaleController.getString("YourPassword", R.string.YourPassword)
            ENTER_A_MNEMONIC -> LocaleController.getString("EnterＭnemonic", R.string.EnterＭnemonic)
            else -> ""
        })

        menu = actionBar.createMenu()
        doneButton = menu?.addRightItemView(done_button, LocaleController.getString("Next", R.string.Next))
        // Next starts hidden, and initView shows it again only for GENERATE_SECRET_KEY and
        // ENTER_A_MNEMONIC.
        doneButton?.gone()

        actionBar.setActionBarMenuOnItemClick(object : ActionBar.ActionBarMenuOnItemClick() {

            override fun onItemClick(id: Int) {
                if (id == -1) {
                    finishFragment()
                } else if (id == done_button) {
                    // From the mnemonic step the flow pushes another instance of this fragment at
                    // SECRET_KEY_RECOVERED; from any other step it goes to password setup.
                    if (types == ENTER_A_MNEMONIC) {
                        presentFragment(WalletLoginActivity().apply {
                            arguments = Bundle().apply { putInt("types", SECRET_KEY_RECOVERED) }
                        })
                    } else {
                        presentFragment(SetPasswordActivity())
                    }
                }
            }
        })

        val parent = LayoutInflater.from(context)

        fragmentView = parent.inflate(R.layout.wallet_login_activity, null)

        mBinding = DataBindingUtil.bind(fragmentView)!!
        // The view model receives the fragment and the step. It is assigned to the binding
        // together with the shared profile, so layout expressions can read both.
        mViewModel = WalletLoginViewModel(this, types)
        mBinding.viewModel = mViewModel
        mBinding.profile = profile

        initView(types)

        return fragmentView
    }

    /**
     * The parameter shadows the field of the same name; both hold the same value because
     * createView passes the field.
     */
    private fun initView(types: Int) {
        when (types) {
            OBTAINS_PASSWORD -> {
                doneButton?.gone()

            }
            OBTAINS_SECRET_KEY -> {
                doneButton?.gone()
            }

            GENERATE_SECRET_KEY -> {
                doneButton?.visible()

            }
            ENTER_A_MNEMONIC -> {
                doneButton?.visible()
                // In the mnemonic step Next is shown but disabled and greyed until the watcher
                // below sees text.
                doneButton?.isEnabled = false
                (doneButton as? TextView)?.setTextColor(Theme.getColor("key_dayb2b2b2_nightffffff"))

                mBinding.editBackupMnemonic.addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {
                        // A null Editable falls to the else branch and enables Next; only an
                        // empty, non-null text disables it. For example, deleting the last
                        // character leaves length 0, so Next is disabled and its color reset to
                        // grey.
                        if (s != null && s.isEmpty()) {
                            doneButton?.isEnabled  = false
                            (doneButton as? TextView)?.setTextColor(Theme.getColor("key_dayb2b2b2_nightffffff"))
                        } else {
                            doneButton?.isEnabled  = true
                            (doneButton as? TextView)?.setTextColor(Theme.getColor("actionBarDefaultIcon"))
                        }
                    }

                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    }

                })
            }
            SECRET_KEY_RECOVERED -> {
            }
            BINDING_PT -> {
            }
        }
    }

    /**
     * Holds display resources for the data-bound layout. The background drawable is loaded once at
     * construction, while each string and color getter re-reads LocaleController or Theme on every
     * access.
     */
    open class WalletLoginProfile(val context: Context) {
        val generateSecretKeybg = context.getDrawable(R.drawable.wallet_keys_bg)

        val obtainSecretKey: String
            get() = LocaleController.getString("obtainSecretKey", R.string.obtainSecretKey)
        val secretKeyTip: String
            get() = LocaleController.getString("secretKeyTip", R.string.secretKeyTip)

        val generateSecretKey: String
            get() = LocaleController.getString("generateSecretKey", R.string.generateSecretKey)
        val accessExistingSecretKey: String
            get() = LocaleController.getString("accessExistingSecretKey", R.string.accessExistingSecretKey)
        val fewSeconds: String
            get() = LocaleController.getString("fewSeconds", R.string.fewSeconds)
        val secretKeyStorage: String
            get() = LocaleController.getString("secretKeyStorage", R.string.secretKeyStorage)
        val secretKeyStorageTip: String
            get() = LocaleController.getString("secretKeyStorageTip", R.string.secretKeyStorageTip)
        val default: String
            get() = LocaleController.getString("Default", R.string.Default)
        val thisDevice: String
            get() = LocaleController.getString("thisDevice", R.string.thisDevice)
        val thisDeviceTip: String
            get() = LocaleController.getString("thisDeviceTip", R.string.thisDeviceTip)
        val next: String
            get() = LocaleController.getString("Next", R.string.Next)

        val yourPassword: String
            get() = LocaleController.getString("YourPassword", R.string.YourPassword)
        val confirmPassword: String
            get() = LocaleController.getString("ConfirmPassword", R.string.ConfirmPassword)

        val enterＭnemonic: String
            get() = LocaleController.getString("EnterＭnemonic", R.string.EnterＭnemonic)
        val enterＭnemonicTip: String
            get() = LocaleController.getString("EnterＭnemonicTip", R.string.EnterＭnemonicTip)
        val enterＭnemonicTips: String
            get() = LocaleController.getString("EnterＭnemonicTips", R.string.EnterＭnemonicTips)

        val secretKeyRecovered: String
            get() = LocaleController.getString("secretKeyRecovered", R.string.secretKeyRecovered)
        val secretKeyRecoveredTip: String
            get() = LocaleController.getString("secretKeyRecoveredTip", R.string.secretKeyRecoveredTip)
        val generateNewAccount: String
            get() = LocaleController.getString("generateNewAccount", R.string.generateNewAccount)
        val bindPT: String
            get() = LocaleController.getString("bindPT", R.string.bindPT)

        val potatoAccountBinding: String
            get() = LocaleController.getString("potatoAccountBinding", R.string.potatoAccountBinding)
        val potatoAccountBindingTip: String
            get() = LocaleController.getString("potatoAccountBindingTip", R.string.potatoAccountBindingTip)

        val textColor: Int
            get() = Theme.getColor("key_walletSettingText")
        val textHintColor: Int
            get() = Theme.getColor("key_walletSettingTextHint")

        val textHintColors: Int
            get() = Theme.getColor(Theme.key_day979799_night787878)

        val textBlueColor: Int
            get() = Theme.getColor(Theme.key_day007ee5_nighffffff)

        /**
         * mutate() gives this drawable its own state, so changes such as tinting do not alter
         * other drawables loaded from the same resource. A fresh drawable is fetched on every
         * read.
         */
        val supportIcon: Drawable
            get() = context.resources.getDrawable(R.drawable.icon_login_wallet_secretkey).mutate()
    }


    /**
     * Step codes passed in the "types" argument. OBTAINS_PASSWORD being 0 matters, because 0 is
     * also what getInt returns for a missing key.
     */
    companion object {
        const val OBTAINS_PASSWORD = 0
        const val OBTAINS_SECRET_KEY = 1
        const val GENERATE_SECRET_KEY = 2
        const val ENTER_A_MNEMONIC = 3
        const val SECRET_KEY_RECOVERED = 4
        const val BINDING_PT = 5

        /**
         * One profile per process, built with the application context on first use of the
         * companion and shared by every instance of this fragment.
         */
        val profile = WalletLoginProfile(ApplicationLoader.applicationContext)
    }

}
