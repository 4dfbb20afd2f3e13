/*
 * Fragment with no view setup of its own; createView returns the inherited fragmentView unchanged.
 */
package org.welnovel.ui.walletactivities

import android.content.Context
import android.view.View

import org.welnovel.ui.ActionBar.BaseFragment

class VerifyPasswordActivity:BaseFragment() {
    override fun createView(context: Context?): View {
        return fragmentView
    }
}
