/*
 * Builds one row of a payment choice list by inflating a layout into this RelativeLayout and
 * exposing its title, description, arrow and two divider views. Callers configure a row through
 * chained setters that each return the same view, so a row is usually set up in one expression.
 * The description and the arrow share the row's right side, and showing either one hides the
 * other. So whichever of setDescription or setArrowVisible(true) runs last decides which one is
 * seen.
 */
package org.welnovel.ui.ptcells

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import org.welnovel.messenger.R
import org.welnovel.ui.ActionBar.Theme

class PaymentOptionView : RelativeLayout {
    private var selected = false
    private var enabled = false
    private var expanded = false

    var optionNameView:TextView? = null
    var optionDescriptionView:TextView? = null
    var arrowView: ImageView? = null
    var dividingLineView: View? = null
    var topDivider: View? = null

    constructor(context: Context?) : this(context, null)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {

        // attachToRoot is true, so the layout's children become children of this view, and the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.item_payment,this,true)
        optionNameView = findViewById(R.id.optionNameView)
        optionDescriptionView = findViewById(R.id.optionDescriptionView)
        arrowView = findViewById(R.id.arrowView)
        dividingLineView = findViewById(R.id.dividingLineView)
        topDivider = findViewById(R.id.top_divider)
    }

    fun setDescription(value:String):PaymentOptionView{
        // Hides the arrow so the text takes its place; a later setArrowVisible(true) reverses
        // this.
        arrowView!!.visibility = View.GONE
        optionDescriptionView!!.visibility = View.VISIBLE
        optionDescriptionView!!.setText(value)
        return this
    }

    fun setTitle(value: String):PaymentOptionView {
        optionNameView!!.visibility = View.VISIBLE
        optionNameView!!.setText(value)
        return this
    }

    fun setArrowVisible(show:Boolean):PaymentOptionView {
        if (show) {
            optionDescriptionView!!.visibility = View.GONE
            // The arrow is shown; the row's own visibility still decides whether it is drawn.
            arrowView!!.visibility = View.VISIBLE
            // MULTIPLY blends the theme's gray icon color into the arrow image, so the tint
            // follows the current theme each time the arrow is shown.
            arrowView!!.colorFilter = PorterDuffColorFilter(Theme.getColor("windowBackgroundWhiteGrayIcon"), PorterDuff.Mode.MULTIPLY)
        } else {
            arrowView!!.visibility = View.GONE
        }
        return  this
    }

    fun setDividingLineVisible(show:Boolean):PaymentOptionView {
        dividingLineView!!.visibility = if(show)View.VISIBLE else View.GONE
        return this
    }

    fun setTopDividerVisible(show:Boolean):PaymentOptionView{
        // Unlike the other setters, this one uses a safe call, so a layout without the top_divider
        // id is tolerated here.
        topDivider?.visibility = if(show) View.VISIBLE else View.GONE
        return this
    }

}
