/*
 * This fragment adds nothing: its view comes straight from BaseFragment.createView.
 */
package org.welnovel.ui

import android.content.Context
import android.view.View
import org.welnovel.ui.ActionBar.BaseFragment

class BotsActivity : BaseFragment() {

    override fun createView(context: Context?): View {
        return super.createView(context)
    }
}
