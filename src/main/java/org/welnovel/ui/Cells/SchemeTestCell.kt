/*
 * Shows a plain white list row with one text view. Callers style it as a blue title or a black
 * subtitle through the paired setters and attach a click listener to the whole row.
 */
package org.welnovel.ui.Cells

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import org.welnovel.ui.components.LayoutHelper

class SchemeTestCell(context: Context) : RelativeLayout(context) {
    private val titleView: TextView = TextView(context)

    init {
        setBackgroundColor(Color.WHITE)
        titleView.let {
            // The text spans the full width and is centred vertically within the row.
            addView(it, LayoutHelper.createRelative(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, RelativeLayout.CENTER_VERTICAL))
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The height is forced to exactly 80 raw pixels, not dp, whatever the parent offers. The
        // width follows the parent's spec unchanged.
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(80, View.MeasureSpec.EXACTLY))
    }

    fun setTitleValue(value:String){
        titleView.text = value
    }
    fun setTitleTextColor(){
        titleView.setTextColor(Color.BLUE)
    }
    fun setSubtitleColor(){
        titleView.setTextColor(Color.BLACK)
    }
    /**
     * setTitleCell and setSubtitleCell set the colour and then the text, so one call fully
     * restyles a reused row.
     */
    fun setTitleCell(value:String){
        setTitleTextColor()
        setTitleValue(value)
    }
    fun setSubtitleCell(value:String){
        setSubtitleColor()
        setTitleValue(value)
    }
    /**
     * The listener is attached to the whole row, so a tap anywhere on it fires the listener.
     */
    fun setItemClick( clickListener: View.OnClickListener){
        setOnClickListener(clickListener)
    }
}
