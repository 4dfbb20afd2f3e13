/*
 * Supplies no layout of its own: createFragmentView returns the fragmentView the base class
 * already holds.
 */
package org.welnovel.ui.walletactivities

import android.content.Context
import android.view.View
import org.welnovel.ui.ActionBar.ActionBarFragment

class EmptyFragment : ActionBarFragment() {
  override fun createFragmentView(context: Context?): View = fragmentView
}
