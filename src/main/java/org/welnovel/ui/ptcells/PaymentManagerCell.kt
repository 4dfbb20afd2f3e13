/*
 * A RelativeLayout row for a payment settings list: the constructors inflate item_payment into the
 * cell and cache its child views, and callers configure it through setters that each return the
 * cell for chaining. The description text and the right arrow share the trailing slot: setting a
 * description hides the arrow and showing the arrow hides the description, so whichever call comes
 * last decides which one shows.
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

class PaymentManagerCell : RelativeLayout {

    var optionNameView: TextView? = null
    var optionDescriptionView: TextView? = null
    private var isDivide: Boolean = false
    private var showArrowRight: Boolean = false
    private var showDescription: Boolean = false
    var dividingLineView: View? = null
    var arrowView: ImageView? = null
    var topDivider: View? = null

    /**
     * Delegates with null attributes, so both constructors inflate and bind the same views.
     */
    constructor(context: Context?) : this(context, null) {}

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        // With attachToRoot true the layout's views become children of this cell, which is why
        // findViewById on the cell finds them.
        LayoutInflater.from(context).inflate(R.layout.item_payment, this, true)
        optionNameView = findViewById<TextView>(R.id.optionNameView)
        optionDescriptionView = findViewById<TextView>(R.id.optionDescriptionView)
        arrowView = findViewById<ImageView>(R.id.arrowView)
        dividingLineView = findViewById(R.id.dividingLineView)
        topDivider = findViewById(R.id.top_divider)
    }

    fun setOptionDescriptionValue(value: String): PaymentManagerCell {
        arrowView!!.setVisibility(View.GONE)
        optionDescriptionView!!.setVisibility(View.VISIBLE)
        optionDescriptionView!!.setText(value)
        return this
    }

    fun setOptionNameValue(value: String): PaymentManagerCell {
        optionNameView!!.setVisibility(View.VISIBLE)
        optionNameView!!.setText(value)
        return this
    }

    fun showDivider(show: Boolean): PaymentManagerCell {
        // GONE rather than INVISIBLE, so a hidden line takes no space in the row.
        dividingLineView!!.setVisibility(if (show) View.VISIBLE else View.GONE)
        return this
    }

    fun showArrowRight(show: Boolean): PaymentManagerCell {
        if (show) {
            optionDescriptionView!!.setVisibility(View.GONE)
            // the cell's own visibility still hides the arrow along with the rest of the row
            arrowView!!.setVisibility(View.VISIBLE)
            // MULTIPLY tints the arrow with the theme's gray icon color each time it is shown.
            arrowView!!.colorFilter = PorterDuffColorFilter(Theme.getColor("windowBackgroundWhiteGrayIcon"), PorterDuff.Mode.MULTIPLY)
        } else
            arrowView!!.setVisibility(View.GONE)
        return this
    }

    fun showTopDivider(show: Boolean): PaymentManagerCell {
        // Unlike the other setters, this one tolerates a layout without top_divider and does
        // nothing instead of throwing.
        if (topDivider != null) {
            topDivider!!.setVisibility(if (show) View.VISIBLE else View.GONE)
        }
        return this
    }

}
