/*
 * Builds a backup-mnemonic screen as a fragment. onFragmentCreate reads the step from the
 * arguments. createView then sets up the action bar, inflates the layout and binds it to a shared
 * profile object, which supplies localized text, a background drawable and theme colors to the
 * layout. initView must run after createView, because it uses the binding that createView assigns.
 */
package org.welnovel.ui.logins

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import org.welnovel.messenger.ApplicationLoader
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.R
import org.welnovel.messenger.databinding.BackupMnemonicActivityBinding
import org.welnovel.ui.ActionBar.ActionBar
import org.welnovel.ui.ActionBar.ActionBarMenu
import org.welnovel.ui.ActionBar.BaseFragment
import org.welnovel.ui.ActionBar.Theme

class BackupMnemonicActivity : BaseFragment() {

    private var menu: ActionBarMenu? = null
    private var stepType = STEP_ONE
    private lateinit var mBinding: BackupMnemonicActivityBinding

    override fun onFragmentCreate(): Boolean {
        // Falls back to STEP_ONE when the arguments carry no "stepType" entry.
        stepType = arguments.getInt("stepType", STEP_ONE)
        return super.onFragmentCreate()
    }

    override fun onFragmentDestroy() {
        super.onFragmentDestroy()
    }

    override fun createView(context: Context): View {
        actionBar.setBackButtonImage(R.drawable.ic_ab_back)
        actionBar.setAllowOverlayTitle(true)
        actionBar.setTitle(LocaleController.getString("backupMnemonic", R.string.backupMnemonic))
        actionBar.setDividerLine()

        // The right menu item shows a fixed "(1/3)" label under id 0, which has no branch in the
        // click handler below.
        menu = actionBar.createMenu()?.apply {
            addRightItemView(0, "(1/3)")
        }

        actionBar.setActionBarMenuOnItemClick(object : ActionBar.ActionBarMenuOnItemClick() {

            override fun onItemClick(id: Int) {
                when (id) {
                    -1 -> {
                        finishFragment()
                    }
                }
            }
        })

        val parent = LayoutInflater.from(context)

        fragmentView = parent.inflate(R.layout.backup_mnemonic_activity, null)

        // The !! assumes the inflated layout is a data-binding layout. mBinding is lateinit, so it
        // must be assigned here before initView reads it.
        mBinding = DataBindingUtil.bind(fragmentView)!!
        mBinding.profile = profile

        initView()

        return fragmentView
    }



    private fun initView() {
        mBinding.tvOkGoAhead.setOnClickListener {

        }
    }

    /**
     * The drawable is loaded once when the profile is built, while the text and colors are
     * getters, so each binding read picks up the current locale and theme.
     */
    open class BackupMnemonicProfile(context: Context) {
        val generateSecretKeybg = context.getDrawable(R.drawable.wallet_keys_bg)
        val okGoAhead: String
            get() = LocaleController.getString("okGoAhead", R.string.okGoAhead)
        val textColor: Int
            get() = Theme.getColor("key_walletSettingText")
        val textHintColor: Int
            get() = Theme.getColor("key_walletSettingTextHint")

        val textBlueColor: Int
            get() = Theme.getColor(Theme.key_day007ee5_nighffffff)
    }


    companion object {
        const val STEP_ONE = 1

        val profile = BackupMnemonicProfile(ApplicationLoader.applicationContext)
    }

}
