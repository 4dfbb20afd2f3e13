package org.welnovel.ui.ActionBar

import android.content.Context
import android.widget.LinearLayout

/**
 * The app's AlertDialog under the name some screens use; the second argument is its progress
 * style (0 plain, 1 spinner with message). Its builders give an AlertDialog2.
 */
class AlertDialog2(context: Context?, themeResId: Int) :
    AlertDialog(context, themeResId) {

    /**
     * The custom view's margin listener written as a function: it gets the custom view's layout
     * params before the view is added.
     */
    var layoutParamsHook: ((LinearLayout.LayoutParams?) -> Unit)? = null
        set(value) {
            field = value
            customViewMarginListener = value?.let { hook -> CustomViewMarginListener { hook(it) } }
        }

    open class Builder(context: Context?, progressStyle: Int) : AlertDialog.Builder(AlertDialog2(context, progressStyle)) {

        constructor(context: Context?) : this(context, 0)

        override fun create(): AlertDialog2 = alertDialog as AlertDialog2

        override fun show(): AlertDialog2 {
            alertDialog.show()
            return alertDialog as AlertDialog2
        }
    }

    class AlertDialogBuilder(context: Context?, progressStyle: Int) : Builder(context, progressStyle) {

        constructor(context: Context?) : this(context, 0)
    }
}
