/*
 * A fragment whose createView returns the existing fragmentView unchanged, building no layout.
 */
package org.welnovel.ui.walletactivities

import android.content.Context
import android.view.View
import org.welnovel.ui.ActionBar.BaseFragment

class BlankFragment : BaseFragment() {
    override fun createView(context: Context?): View = fragmentView
}
