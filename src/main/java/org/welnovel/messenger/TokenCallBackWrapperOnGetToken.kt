/*
 * A token callback that ignores the string it receives.
 */
package org.welnovel.messenger

object TokenCallBackWrapperOnGetToken : (String) -> Unit {
    override fun invoke(it: String) {

    }
}
