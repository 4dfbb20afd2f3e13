/*
 * Shows a TagSelectView in a bottom sheet with no top or bottom padding. Cancelling or dismissing
 * the sheet both call the view's onCancel, and setDelegate passes the delegate straight to the
 * view.
 */
package org.welnovel.ui.myviews

import android.content.Context

import org.welnovel.ui.ActionBar.BaseFragment
import org.welnovel.ui.ActionBar.BottomSheet

class TagSelectBottom(context: Context, parentFragment: BaseFragment):BottomSheet(context, true) {


    private val fragment:BaseFragment = parentFragment
    private  var tagSelectView:TagSelectView? = null
    init {
        setApplyBottomPadding(false)
        setApplyTopPadding(false)
        tagSelectView = TagSelectView(context)
        setCustomView(tagSelectView)
        useSmoothKeyboard = true
        setFocusable(true)
        setOnCancelListener {
            tagSelectView?.onCancel()
        }
        setOnDismissListener{
            tagSelectView?.onCancel()
        }
    }

    override fun show() {
        super.show()
    }

    /**
     * The view is created in init, so the delegate always reaches it.
     */
    fun setDelegate(delegate: TagSelectView.TagSelectActivityDelegate){
        tagSelectView?.apply {
            this.delegate = delegate
        }
    }

}
