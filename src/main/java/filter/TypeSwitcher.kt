/*
 * Backs a screen that shows one of five numbered types. The booleans tell data binding which type
 * is current. The open methods pass a new WalletLoginFragment or SetPasswordActivity to the
 * fragment's isFragmentInStack.
 */
package filter

import android.os.Bundle
import androidx.databinding.ObservableBoolean
import org.welnovel.ui.ActionBar.ActionBarFragment
import org.welnovel.ui.SetPasswordActivity
import org.welnovel.ui.logins.WalletLoginFragment

class TypeSwitcher constructor(val context: ActionBarFragment ,types :Int){
    var type = types
    /**
     * Each flag is computed once from the constructor value. Assigning type later leaves them
     * unchanged, and a value outside 1 to 5 leaves all five false.
     */
    val typeOne = ObservableBoolean(type == 1)
    val typeTwo = ObservableBoolean(type == 2)
    val typeThree = ObservableBoolean(type == 3)
    val typeFour = ObservableBoolean(type == 4)
    val typeFive = ObservableBoolean(type == 5)

    /**
     * Each open method pushes a new WalletLoginFragment with its number stored under the "types"
     * key.
     */
    fun openTypeTwoPage(){
        val fragment = WalletLoginFragment()
        val arg = Bundle()
        arg.putInt("types",2)
        fragment.arguments = arg
        context.isFragmentInStack(fragment)
    }
    fun openTypeFivePage(){
        val fragment = WalletLoginFragment()
        val arg = Bundle()
        arg.putInt("types",5)
        fragment.arguments = arg
        context.isFragmentInStack(fragment)
    }

    fun openTypeThreePage(){
        val fragment = WalletLoginFragment()
        val arg = Bundle()
        arg.putInt("types",3)
        fragment.arguments = arg
        context.isFragmentInStack(fragment)
    }

    /**
     * Unlike the other openers, this passes the page with no arguments Bundle.
     */
    fun openDefaultPage(){
        context.isFragmentInStack(SetPasswordActivity())
    }
}
