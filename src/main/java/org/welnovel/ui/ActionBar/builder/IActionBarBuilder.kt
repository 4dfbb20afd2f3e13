/*
 * Hooks that set up an action bar's menu, sub-menu and search listener.
 */
package org.welnovel.ui.ActionBar.builder

interface IActionBarBuilder {

    fun initActionBarMenuItem()

    fun initActionBarSubMenuItem()

    fun initActionBarMenuItemSearchListener(listener: IActionBarMenuItemSearch?)

}
