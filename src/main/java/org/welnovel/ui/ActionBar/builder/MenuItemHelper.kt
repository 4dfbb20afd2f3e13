/*
 * A mutable holder that pairs an ActionBarMenuItem with its click listener. Both start as null.
 */
package org.welnovel.ui.ActionBar.builder

import android.view.View

import org.welnovel.ui.ActionBar.ActionBarMenuItem

class MenuItemHelper {

    var menuItem: ActionBarMenuItem? = null

    var clickListener: View.OnClickListener?= null

}
