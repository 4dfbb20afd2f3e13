/*
 * Drives a multi-step wallet login screen whose numeric step type decides which one of five
 * observable visibility flags is on. Each navigation method opens the next screen on the hosting
 * fragment. Most of them open a new WalletLoginActivity with a different step type in its
 * arguments.
 */
package org.welnovel.ui.logins.viewmodel

import android.os.Bundle
import androidx.databinding.ObservableBoolean
import org.welnovel.ui.ActionBar.BaseFragment
import org.welnovel.ui.SetPasswordActivity
import org.welnovel.ui.logins.WalletLoginActivity

class WalletLoginViewModel(val context: BaseFragment, var types: Int){

    val isShowObtainsSecretKey= ObservableBoolean()
    val isShowGenerateSecretKey= ObservableBoolean()
    val isShowEnterMnemonic= ObservableBoolean()
    val isShowSecretKeyRecovered= ObservableBoolean()
    val isShowBingPt= ObservableBoolean()


    /**
     * At most one flag is true: types 1 through 5 each turn on exactly one flag, and any other
     * value leaves all five false.
     */
    init {
        isShowObtainsSecretKey.set(types==1)
        isShowGenerateSecretKey.set(types==2)
        isShowEnterMnemonic.set(types==3)
        isShowSecretKeyRecovered.set(types==4)
        isShowBingPt.set(types==5)
    }



    fun generateSecretKey(){
        val intent= WalletLoginActivity()
        val bundle=Bundle()
        bundle.putInt("types",2)
        intent.arguments=bundle
        context.presentFragment(intent)
    }

    fun nextSetPasswordActivity(){
        val intent= SetPasswordActivity()
        context.presentFragment(intent)
    }

    fun nextBindingPt(){
        val intent= WalletLoginActivity()
        val bundle= Bundle()
        bundle.putInt("types",5)
        intent.arguments = bundle
        context.presentFragment(intent)
    }

    fun nextMnemonicActivity(){
        val intent= WalletLoginActivity()
        val bundle=Bundle()
        bundle.putInt("types",3)
        intent.arguments=bundle
        context.presentFragment(intent)
    }

}
