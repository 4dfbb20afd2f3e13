package org.welnovel.ui.ActionBar

import android.content.Context

/**
 * CommonDialog under the names the settings screens use: a message, a title, and a negative and
 * a positive button that report to buttonListener.
 */
class ActionBarDialog(context: Context) : CommonDialog(context) {

    interface AlertDialogButtonListener : CommonDialog.OnClickBottomListener

    var buttonListener: AlertDialogButtonListener? = null
        set(value) {
            field = value
            setOnClickBottomListener(value)
        }

    fun setTitleText(title: String) = setTitle(title)

    fun setButtonTextColor(color: Int) = setBunttonTextColor(color)

    fun setPositiveButton(text: String) = setPositive(text)

    fun setNegativeButton(text: String) = setNegtive(text)
}
