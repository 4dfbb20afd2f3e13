/*
 * Builds a horizontal row of three equal-width columns. Each column has a one-line scrolling
 * caption above a ring view that shows a number. The three ring views are kept in fields, and the
 * public setters write text into them through those fields. setSexRate also turns a "a:b" string
 * into the sweep of its ring. The inner CircleStrokeTextView draws its text, then a full track
 * circle, then a coloured arc whose length is set by its angle.
 */
package org.welnovel.ui.Cells

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.AndroidUtilities.dp
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.R
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.components.LayoutHelper.createLinear

class GroupDataCell(context: Context) : LinearLayout(context) {

    private var messageCount: CircleStrokeTextView? = null
    private var sexRate: CircleStrokeTextView? = null
    private var averageAge: CircleStrokeTextView? = null

    init {
        orientation = HORIZONTAL
        setPadding(0, dp(15f), 0, dp(15f))
        setBackgroundColor(Theme.getColor("discoveryItemBackground"))

        // One variable is reused for all three columns. Each column is built here and then added
        // to the row before the variable is pointed at the next one.
        var layout = LinearLayout(context).apply {
            orientation = VERTICAL
            TextView(context).let {
                it.text = LocaleController.getString("yesterdayMessageCount", R.string.yesterdayMessageCount)
                it.isSingleLine = true
                it.maxLines = 1
                it.ellipsize = TextUtils.TruncateAt.MARQUEE
                // A MARQUEE ellipsize only scrolls while the view is selected, so this line lets a
                // caption that is too long scroll instead of sitting still.
                it.isSelected = true
                it.setPadding(dp(10f), 0, dp(10f), 0)
                it.setTextColor(Theme.getColor("windowBackgroundWhiteBlackText"))
                it.setTextSize(TypedValue.COMPLEX_UNIT_DIP, AndroidUtilities.getDpSize(28).toFloat())
                addView(it, createLinear(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL, 0, 0, 0, 0))
            }
            // Each ring gets its own fixed arc colour from resources. The text and track colours
            // still come from the theme.
            messageCount = CircleStrokeTextView(ContextCompat.getColor(context, R.color.color007ee5), context)
                .apply {
                    // This text stays visible until setMessageCount(Int) replaces it. The same
                    // holds for the other two rings and their setters.
                    text = "20"
                    setTextSize(TypedValue.COMPLEX_UNIT_DIP, AndroidUtilities.getDpSize(32).toFloat())
                    gravity = Gravity.CENTER
                    setTextColor(Theme.getColor("windowBackgroundWhiteBlackText"))
                }.also {
                    addView(it, createLinear(65, 65, Gravity.CENTER_HORIZONTAL, 0, 10, 0, 0))
                }
        }
        // A width of 0 with weight 1 makes the three columns share the row width equally, however
        // long their captions are.
        addView(layout, createLinear(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1F))
        layout = LinearLayout(context).apply {
            orientation = VERTICAL

            TextView(context).let {
                it.isSingleLine = true
                it.maxLines = 1
                it.ellipsize = TextUtils.TruncateAt.MARQUEE
                it.isSelected = true
                it.setPadding(dp(10f), 0, dp(10f), 0)
                it.text = LocaleController.getString("sexRate", R.string.sexRate)
                it.setTextSize(TypedValue.COMPLEX_UNIT_DIP, AndroidUtilities.getDpSize(28).toFloat())
                it.setTextColor(Theme.getColor("windowBackgroundWhiteBlackText"))
                addView(it, createLinear(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL, 0, 0, 0, 0))
            }
            sexRate = CircleStrokeTextView(ContextCompat.getColor(context, R.color.colorff8500), context)
                .apply {
                    text = "20"
                    setTextSize(TypedValue.COMPLEX_UNIT_DIP, AndroidUtilities.getDpSize(32).toFloat())
                    gravity = Gravity.CENTER
                    setTextColor(Theme.getColor("windowBackgroundWhiteBlackText"))
                }.also {
                    addView(it, createLinear(65, 65, Gravity.CENTER_HORIZONTAL, 0, 10, 0, 0))
                }
        }
        addView(layout, createLinear(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1F))
        layout = LinearLayout(context).apply {
            orientation = VERTICAL
            TextView(context).let {
                it.isSingleLine = true
                it.maxLines = 1
                it.ellipsize = TextUtils.TruncateAt.MARQUEE
                it.isSelected = true
                it.setPadding(dp(10f), 0, dp(10f), 0)
                it.text = LocaleController.getString("averageAge", R.string.averageAge)
                it.setTextSize(TypedValue.COMPLEX_UNIT_DIP, AndroidUtilities.getDpSize(28).toFloat())
                it.setTextColor(Theme.getColor("windowBackgroundWhiteBlackText"))
                addView(it, createLinear(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL, 0, 0, 0, 0))
            }
            averageAge = CircleStrokeTextView(ContextCompat.getColor(context, R.color.color83d679), context)
                .apply {
                    text = "20"
                    setTextSize(TypedValue.COMPLEX_UNIT_DIP, AndroidUtilities.getDpSize(32).toFloat())
                    gravity = Gravity.CENTER
                    setTextColor(Theme.getColor("windowBackgroundWhiteBlackText"))
                }.also {
                    addView(it, createLinear(65, 65, Gravity.CENTER_HORIZONTAL, 0, 10, 0, 0))
                }
        }
        addView(layout, createLinear(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1F))
    }

    fun getMessageCount(): CircleStrokeTextView? = messageCount

    /**
     * This only swaps the reference that setMessageCount(Int) writes to. The ring placed in the
     * layout during init stays in the layout, so text sent to a new reference appears only if that
     * view is attached somewhere else.
     */
    fun setMessageCount(messageCount: CircleStrokeTextView?) {
        this.messageCount = messageCount
    }

    fun getSexRate(): CircleStrokeTextView? = sexRate

    fun setSexRate(sexRate: CircleStrokeTextView?) {
        this.sexRate = sexRate
    }

    fun getAverageAge(): CircleStrokeTextView? = averageAge

    fun setAverageAge(averageAge: CircleStrokeTextView?) {
        this.averageAge = averageAge
    }

    fun setMessageCount(count: Int) {
        messageCount?.text = "$count"
    }

    /**
     * The ring's arc shows the second number's share of the total. For "3:1", man=3 and woman=1,
     * so angle = 1/(3+1)*360 = 90 and a quarter ring is drawn. Spaces are stripped before parsing.
     * If a part is missing or is not a number, an exception is thrown and swallowed, and the angle
     * keeps its previous value. "0:0" does not throw, because float 0/0 gives NaN. In every case
     * the raw string becomes the ring's text.
     */
    fun setSexRate(rate: String) {
        try {
            val list = rate.split(":")
            val man = list[0].replace(" ", "")
            val woman = list[1].replace(" ", "")
            val manI = man.toInt()
            val womanI = woman.toInt()
            // Converting to float before dividing keeps the fraction. Integer division would give
            // 0 for any ratio below 1.
            sexRate?.angle = womanI.toFloat() / (manI + womanI) * 360f
        } catch (ex: Exception) {
        }
        sexRate?.text = rate
    }

    fun setAverageAge(age: Int) {
        averageAge?.text = "$age"
    }

    /**
     * As an inner class, each instance holds a reference to its GroupDataCell. It can only be
     * created through an outer instance.
     */
    inner class CircleStrokeTextView(var color: Int, context: Context) : TextView(context) {

        /**
         * A single stroke paint serves both shapes. onDraw sets its colour again before each
         * shape, so the order of the two colour assignments matters.
         */
        val bgPaint: Paint = Paint().apply {
            style = Paint.Style.STROKE
            strokeWidth = dp(3f).toFloat()
            isAntiAlias = true
        }
        /**
         * The default of 360 draws a full ring. Assigning a value does not request a redraw, so
         * the new angle only appears on the view's next draw.
         */
        var angle = 360f
            get() = field

            set(value) {
                field = value
            }

        override fun onDraw(canvas: Canvas) {
            super.onDraw(canvas)
            // The track colour is read from the theme on every draw, so a theme change takes
            // effect without rebuilding the view.
            bgPaint.color = Theme.getColor("key_contacts_fragment_section_bg")
            canvas?.drawCircle(width / 2f, height / 2f, width / 2 - bgPaint.strokeWidth, bgPaint)

            bgPaint.color = color
            // In Android's canvas, -90 degrees is the top of the circle, and the sweep runs
            // clockwise by angle. The oval is inset by the stroke width on every side, matching
            // the track circle's radius of width/2 minus stroke. With useCenter false, only the
            // arc outline is stroked, with no wedge.
            canvas?.drawArc(bgPaint.strokeWidth, bgPaint.strokeWidth, width - bgPaint.strokeWidth, height - bgPaint.strokeWidth, -90f, angle, false, bgPaint)
        }
    }
}
