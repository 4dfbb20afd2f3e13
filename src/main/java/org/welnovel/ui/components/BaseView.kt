package org.welnovel.ui.components

import android.content.Context
import android.os.Bundle

/**
 * A login step written in the other dialect of SlideView: restoreState and updateArguments take
 * the step's arguments, refreshState runs when it shows, allowBack (by default isActive) decides
 * the back arrow and onRetry goes back.
 */
open class BaseView(context: Context) : SlideView(context) {

    /**
     * True while the step is in a state that the back key leaves or undoes.
     */
    open val isActive: Boolean
        get() = false

    open fun allowBack(): Boolean = isActive

    open fun restoreState(bundle: Bundle?, restore: Boolean) {
        // A step that keeps a mode in its arguments reads it here.
    }

    open fun updateArguments(bundle: Bundle?, animated: Boolean) {
        // A step that shows its arguments reads them here.
    }

    open fun refreshState() {
        // A step that redraws itself when shown does it here.
    }

    override fun setParams(params: Bundle, restore: Boolean) {
        restoreState(params, restore)
        updateArguments(params, restore)
    }

    override fun onShow() {
        refreshState()
    }

    override fun needBackButton(): Boolean = allowBack()

    /**
     * Goes back to ask again, as the back key would.
     */
    fun onRetry() {
        performBack()
    }
}
