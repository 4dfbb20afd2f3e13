/*
 * Formats s with only the first count entries of os and shows the result in view.
 */
package org.welnovel.ui.components.dialog.qrcodeDialog

import android.widget.TextView

fun setFormattedText(os: Array<Any>,count:Int, s:String,message:String,view: TextView) {
    val formattedString  = String.format(s, *os.copyOf(count))
    view.text = formattedString
}
