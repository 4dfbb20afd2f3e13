/*
 * Wraps a ProgressContentView in a full-width ActionBarPopup without top or bottom padding. An
 * outside touch can dismiss it, and callers reach the content only through setContentDelegate.
 */
package org.welnovel.ui.myviews

import android.content.Context
import org.welnovel.ui.ActionBar.ActionBarPopup
import org.welnovel.ui.ActionBar.BaseFragment

class ProgressDialog @JvmOverloads constructor(
    context: Context,
    private val parentFragment: BaseFragment
) : ActionBarPopup(context, true) {

    /**
     * One content view per dialog, built with the dialog.
     */
    private val contentView: ProgressContentView = ProgressContentView(context)

    init {
        setApplyTopPadding(false)
        setApplyBottomPadding(false)
        setCustomView(contentView)
        fullWidth = true
        setCanDismissWithTouchOutside(true)

        // Both listeners call release, so the content view is released whether the popup is
        // cancelled or dismissed.
        setOnCancelListener {
            contentView.release()
        }

        setOnDismissListener {
            contentView.release()
        }
    }

    override fun show() {
        super.show()
    }

    fun setContentDelegate(delegate: ProgressContentView.Delegate) {
        contentView.setDelegate(delegate)
    }
}
