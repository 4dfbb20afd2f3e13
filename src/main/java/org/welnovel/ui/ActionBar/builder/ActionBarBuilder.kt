package org.welnovel.ui.ActionBar.builder

/**
 * What an action bar builder provides: its menu items, the labels of their sub items, and the
 * listener its search item reports to.
 */
interface ActionBarBuilder {

    fun buildMenu()

    fun setupMenuLabels()

    fun addActionListener(listener: SearchActionListener)
}
