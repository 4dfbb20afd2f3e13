/*
 * Shows a mnemonic backup screen: the action bar gets a back button, a localized title and a fixed
 * "(1/3)" menu label, and the inflated layout is bound to a resources object shared by all
 * instances. canKeepAlive reads the stepType argument before the view is built, falling back to
 * DEFAULT_STEP. Only the back item, id -1, is handled by the menu listener and closes the
 * fragment.
 */
package org.welnovel.ui.logins

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import android.annotation.SuppressLint
import org.welnovel.messenger.ApplicationLoader
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.R
import org.welnovel.messenger.databinding.BackupMnemonicBinding
import org.welnovel.ui.ActionBar.ActionBar
import org.welnovel.ui.ActionBar.ActionBarFragment
import org.welnovel.ui.ActionBar.ActionBarMenu
import org.welnovel.ui.ActionBar.Theme

class BackupMnemonicFragment : ActionBarFragment() {

    private lateinit var mBinding: BackupMnemonicBinding
    private var actionBarItem: ActionBarMenu? = null
    private var stepType: Int = DEFAULT_STEP

    override fun canKeepAlive(): Boolean {
        // arguments is dereferenced without a null check, so the fragment needs a Bundle; a Bundle
        // without the key yields DEFAULT_STEP (1).
        stepType = arguments.getInt("stepType", DEFAULT_STEP)
        return true
    }

    override fun markFinishing() {
        super.markFinishing()
    }

    override fun createFragmentView(context: Context?): View {
        actionBar.setBackButtonImage(R.drawable.ic_ab_back)
        actionBar.setAllowOverlayTitle(true)
        actionBar.setTitle(LocaleController.getString("backupMnemonic", R.string.backupMnemonic))
        actionBar.updateTitle()
        actionBarItem = actionBar.createMenu()
        if (actionBarItem != null) {
            // Item id 0 is only a step label; the listener below reacts to -1 alone, so tapping it
            // does nothing.
            actionBarItem!!.addItem(0, "(1/3)")
        }

        actionBar.setActionBarMenuListener(object : ActionBar.ActionBarMenuListener() {
            override fun onItemClick(i: Int) {
                if (i == -1) {
                    finishFragment()
                }
            }
        })

        val inflater = LayoutInflater.from(context)
        fragmentView = inflater.inflate(R.layout.backup_mnemonic_activity, null)
        // The !! asserts a non-null binding; mBinding is lateinit, so onCreateBindListeners must
        // run after this assignment.
        mBinding = DataBindingUtil.bind<BackupMnemonicBinding>(fragmentView)!!
        // Every instance binds the same companion MnemonicResources, so its drawable is loaded
        // once, when the companion is first initialized.
        mBinding.setHandler(sharedResources)
        onCreateBindListeners()
        return fragmentView
    }

    private fun onCreateBindListeners() {
        // Click is consumed without action
        mBinding.tvOkGoAhead.setOnClickListener { }
    }

    companion object {

        /**
         * MnemonicResources keeps no reference to the context it receives, only the drawable
         * loaded from it.
         */
        @SuppressLint("StaticFieldLeak")
        val sharedResources = MnemonicResources(ApplicationLoader.getAppContext())

        const val DEFAULT_STEP: Int = 1
    }


    /**
     * background is read once at construction; the other properties are getters, so localized
     * strings and theme colors are looked up again on every access and follow locale or theme
     * changes.
     */
    open class MnemonicResources(context: Context) {
        val background: Drawable? = context.getDrawable(R.drawable.wallet_keys_bg)

        val okGoAheadLabel: String get() = LocaleController.getString("okGoAhead", R.string.okGoAhead)

        val titleColorKey: Int get() = Theme.getColor(Theme.KEY_TITLE_COLOR)

        val walletSettingTextKey: Int get() = Theme.getColor("key_walletSettingText")

        val walletSettingTextHintKey: Int get() = Theme.getColor("key_walletSettingTextHint")
    }
}
