/*
 * A horizontal row of three stat columns, each a marquee title above a ring-shaped text view that
 * draws its own progress arc. init builds all three columns, titles and rings, each ring with its
 * own arc color. The setters then replace the ring text with a number, and setSexRate also turns a
 * ratio string into the arc's sweep angle. Each ring redraws its track and arc on every onDraw, so
 * a changed sweep angle shows the next time the view is drawn.
 */
package org.welnovel.ui.Cells

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.R
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.Adapters.TextStyleHelper
import org.welnovel.ui.components.LayoutHelper

class StatsRowView(context: Context) : LinearLayout(context) {
    /**
     * These are set in init and can be replaced or nulled through the setters; the text setters
     * use safe calls, so a null circle just skips the update.
     */
    private var yesterdayCircle: CircleProgressView? = null
    private var sexRateCircle: CircleProgressView? = null
    private var averageAgeCircle: CircleProgressView? = null

    fun getAverageAgeCircle(): CircleProgressView? {
        return averageAgeCircle
    }

    fun getYesterdayCircle(): CircleProgressView? {
        return yesterdayCircle
    }

    fun getSexRateCircle(): CircleProgressView? {
        return sexRateCircle
    }

    /**
     * Only the text changes; the arc of this ring keeps its full 360-degree sweep.
     */
    fun setAverageAge(averageAge: Int) {
        averageAgeCircle?.text = averageAge.toString()
    }

    fun setYesterdayCount(countOfMessages: Int) {
        yesterdayCircle?.text = countOfMessages.toString()
    }

    // Expects "men:women"; the arc shows the share of the second number.
    fun setSexRate(sexRateString: String) {
        // For "3:1", man is 3 and women is 1, so the share is 1 / 4 = 0.25 and the sweep is 90
        // degrees. A string without a colon or with non-numeric parts throws inside the try, and
        // the sweep angle keeps its previous value.
        try {
            val numsStr = sexRateString.split(":")
            val man = numsStr[0].replace(" ", "").toInt()
            val women = numsStr[1].replace(" ", "").toInt()
            val womenPercent = women.toFloat() / (man + women)
            sexRateCircle?.sweepAngle = womenPercent * 360
        } catch (e: Exception) {
        }

        // Runs outside the try, so the ring shows the raw input string even when parsing failed.
        sexRateCircle?.text = sexRateString
    }

    /**
     * These setters only swap the stored reference; the new view is not added to the layout, and
     * the old one stays on screen.
     */
    fun setSexRateCircle(sexRateCircle: CircleProgressView?) {
        this.sexRateCircle = sexRateCircle
    }

    fun setAverageAgeCircle(averageAgeCircle: CircleProgressView?) {
        this.averageAgeCircle = averageAgeCircle
    }

    fun setYesterdayCircle(yesterdayCircle: CircleProgressView?) {
        this.yesterdayCircle = yesterdayCircle
    }

    /**
     * Builds the three columns in the same pattern: a vertical LinearLayout with a single-line
     * title, then a ring, added to this row with width 0 and weight 1f.
     */
    init {
        orientation = HORIZONTAL
        setPadding(0, AndroidUtilities.dp(15f), 0, AndroidUtilities.dp(15f))
        setBackgroundColor(Theme.getColor("discoveryItemBackground"))

        val yesterdayLayout = LinearLayout(context)
        yesterdayLayout.orientation = VERTICAL
        val ytitleTextView = TextView(context)
        ytitleTextView.text = LocaleController.getString("yesterdayMessageCount", R.string.yesterdayMessageCount)
        ytitleTextView.setSingleLine(true)
        ytitleTextView.maxLines = 1
        // MARQUEE scrolling only runs while the TextView is selected, which is why isSelected is
        // set to true right after.
        ytitleTextView.ellipsize = TextUtils.TruncateAt.MARQUEE
        ytitleTextView.isSelected = true
        ytitleTextView.setPadding(AndroidUtilities.dp(10f), 0, AndroidUtilities.dp(10f), 0)
        ytitleTextView.setTextColor(Theme.getColor("windowBackgroundWhiteBlackText"))
        ytitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, AndroidUtilities.scaledTextSize(28).toFloat())
        yesterdayLayout.addView(ytitleTextView, LayoutHelper.createLinear(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL, 0, 0, 0, 0))
        // The color argument becomes the arc color; the track ring color comes from the theme in
        // onDraw.
        val yesterdayCircle = CircleProgressView(ContextCompat.getColor(context, R.color.color007ee5), context)
        this.yesterdayCircle = yesterdayCircle
        this.yesterdayCircle?.text = "20"
        this.yesterdayCircle?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, AndroidUtilities.scaledTextSize(32).toFloat())
        this.yesterdayCircle?.gravity = Gravity.CENTER
        this.yesterdayCircle?.setTextColor(Theme.getColor("windowBackgroundWhiteBlackText"))
        yesterdayLayout.addView(yesterdayCircle, LayoutHelper.createLinear(65, 65, Gravity.CENTER_HORIZONTAL, 0, 10, 0, 0))
        addView(yesterdayLayout, LayoutHelper.createLinear(0, LayoutParams.WRAP_CONTENT, 1f))

        val sexRateLayout = LinearLayout(context)
        sexRateLayout.orientation = VERTICAL
        val titleTextView2 = TextView(context)
        titleTextView2.setSingleLine(true)
        titleTextView2.maxLines = 1
        titleTextView2.ellipsize = TextUtils.TruncateAt.MARQUEE
        titleTextView2.isSelected = true
        titleTextView2.setPadding(AndroidUtilities.dp(10f), 0, AndroidUtilities.dp(10f), 0)
        titleTextView2.text = LocaleController.getString("sexRate", R.string.sexRate)
        TextStyleHelper.setTextSizeAndColor(titleTextView2, 1, AndroidUtilities.scaledTextSize(28), "windowBackgroundWhiteBlackText")
        sexRateLayout.addView(titleTextView2, LayoutHelper.createLinear(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL, 0, 0, 0, 0))
        val sexRateCircle = CircleProgressView(ContextCompat.getColor(context, R.color.colorff8500), context)
        this.sexRateCircle = sexRateCircle
        this.sexRateCircle?.text = "20"
        this.sexRateCircle?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, AndroidUtilities.scaledTextSize(32).toFloat())
        this.sexRateCircle?.gravity = Gravity.CENTER
        this.sexRateCircle?.setTextColor(Theme.getColor("windowBackgroundWhiteBlackText"))
        sexRateLayout.addView(sexRateCircle, LayoutHelper.createLinear(65, 65, Gravity.CENTER_HORIZONTAL, 0, 10, 0, 0))
        addView(sexRateLayout, LayoutHelper.createLinear(0, LayoutParams.WRAP_CONTENT, 1f))

        val averageAge = LinearLayout(context)
        averageAge.orientation = VERTICAL
        val averageAgeTextView = TextView(context)
        averageAgeTextView.setSingleLine(true)
        averageAgeTextView.maxLines = 1
        averageAgeTextView.ellipsize = TextUtils.TruncateAt.MARQUEE
        averageAgeTextView.isSelected = true
        averageAgeTextView.setPadding(AndroidUtilities.dp(10f), 0, AndroidUtilities.dp(10f), 0)
        averageAgeTextView.text = LocaleController.getString("averageAge", R.string.averageAge)
        TextStyleHelper.setTextSizeAndColor(averageAgeTextView, 1, AndroidUtilities.scaledTextSize(28), "windowBackgroundWhiteBlackText")
        averageAge.addView(averageAgeTextView, LayoutHelper.createLinear(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL, 0, 0, 0, 0))
        val averageAgeCircle = CircleProgressView(ContextCompat.getColor(context, R.color.color83d679), context)
        this.averageAgeCircle = averageAgeCircle
        this.averageAgeCircle?.text = "20"
        this.averageAgeCircle?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, AndroidUtilities.scaledTextSize(32).toFloat())
        this.averageAgeCircle?.gravity = Gravity.CENTER
        this.averageAgeCircle?.setTextColor(Theme.getColor("windowBackgroundWhiteBlackText"))
        averageAge.addView(averageAgeCircle, LayoutHelper.createLinear(65, 65, Gravity.CENTER_HORIZONTAL, 0, 10, 0, 0))
        addView(averageAge, LayoutHelper.createLinear(0, LayoutParams.WRAP_CONTENT, 1f))
    }

    /**
     * Declared as an inner class, so it needs a StatsRowView instance and can be created only
     * through one, as init does.
     */
    inner class CircleProgressView(color: Int, context: Context) : TextView(context) {
        val paint: Paint = Paint()
        /**
         * A sweep of 360 draws a full ring; setSexRate changes it to the parsed share times 360.
         */
        var sweepAngle: Float = 360f
        var color: Int = 0

        init {
            this.color = color
            paint.style = Paint.Style.STROKE
            // The stroke width sets the inset in onDraw for both the track circle and the arc.
            paint.strokeWidth = AndroidUtilities.dp(3f).toFloat()
            paint.isAntiAlias = true
        }

        override fun onDraw(canvas: Canvas) {
            super.onDraw(canvas)
            // Background ring first, then the progress arc starting at the top.
            paint.color = Theme.getColor("key_contacts_fragment_section_bg")
            // Drawn after super.onDraw, so the rings sit above the text. For a view 195 pixels
            // wide with a 9-pixel stroke, width / 2 is integer division giving 97, so the radius
            // is 88.
            canvas.drawCircle(width / 2f, height / 2f, width / 2 - paint.strokeWidth, paint)
            paint.color = color

            // The arc's oval is inset by the stroke width on every side. It starts at -90 degrees,
            // which is the top, and runs clockwise by sweepAngle without joining the center.
            canvas.drawArc(paint.strokeWidth, paint.strokeWidth,
                    width.toFloat() - paint.strokeWidth,
                    height.toFloat() - paint.strokeWidth,
                    -90f, sweepAngle, false, paint)
        }
    }

}
