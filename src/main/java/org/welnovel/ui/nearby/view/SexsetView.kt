/*
 * Draws a sex picker: a wavy colored band across the top and a peaked shape with a round cap at
 * the bottom, both filled with one paint whose color follows the chosen sex, plus two round radio
 * buttons, a tip label and a confirm button. The init block builds the children and an endless
 * animator, but nothing moves until the view is attached. Attaching starts the wave and an 800 ms
 * entry animation that slides both shapes in from off screen and scales the controls up from zero.
 * Radio changes go through selectSex, which updates currentSex, the paint, the confirm and tip
 * colors and the listener. onDraw rebuilds both paths each frame from w1, translateY, bgHeight and
 * bottomAngle.
 */
package org.welnovel.ui.nearby.view

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.StateListDrawable
import android.graphics.drawable.shapes.OvalShape
import android.os.Build
import android.util.TypedValue
import android.view.Gravity
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.tan

import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.R
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.components.LayoutHelper

/**
 * Children are built once in init; onAttachedToWindow and onDetachedFromWindow start and stop the
 * animation.
 */
class SexsetView(context: Context) : FrameLayout(context) {

    var maleRadioBt: SexButton? = null
    var femaleRadioBt: SexButton? = null

    var confirmBt: LinearLayout? = null
    var confirmIv: ImageView? = null

    /**
     * Shared by the top wave, the bottom shape and the circle, so one color change in setSex
     * recolors all three on the next frame.
     */
    val bgPaint = Paint()
    val path1 = Path()
    val path2 = Path()
    /**
     * Vertical swing of the top wave around bgHeight, so its edge moves dp(15) above and below
     * that line.
     */
    val waveAmplitude = AndroidUtilities.dp(15f).toFloat()
    var radioGroup: RadioGroup? = null
    var sexTipTv: TextView? = null

    /**
     * Starts as MALE to match maleRadioBt being checked and bgPaint being set to the male color in
     * init; onConfirm reports this value.
     */
    var currentSex = MALE

    /**
     * Phase of the top wave, advanced by onDraw itself, so the wave speed depends on how often
     * frames are drawn.
     */
    var w1 = 0f
    /**
     * Starts equal to bgHeight so that the entry animation in startWave moves both shapes from off
     * screen to their resting place, where this is 0.
     */
    var translateY = AndroidUtilities.displayMetrics.heightPixels * 0.3f
    /**
     * Baseline of the top wave and the basis for the radio group's top margin; worked example:
     * heightPixels 2000 gives 600 px.
     */
    var bgHeight = AndroidUtilities.displayMetrics.heightPixels * 0.3f
    var MaleColor = "#FF48ADFF"
    var FemaleColor = "#FFFA5F4B"

    /**
     * Gets onSexCheck on each radio change and onConfirm when the confirm button is clicked.
     */
    var sexCheckListener: SexCheckListener? = null

    /**
     * Its values are never read; its update listener only calls invalidate, so it keeps onDraw
     * running every frame while it runs.
     */
    var waveAnimator: ValueAnimator? = null

    /**
     * Angle in radians of the bottom shape's slopes; it is nullable but set in init before any
     * draw, which the !! uses in onDraw rely on.
     */
    var bottomAngle: Double? = null

    companion object {
        val MALE = 0
        val FEMALE = 1
    }

    init {


        setWillNotDraw(false)
        bgPaint.style = Paint.Style.FILL
        bgPaint.color = Theme.getColor("key_greeter_setsex_malecolor")
        bgPaint.isAntiAlias = true
        // Runs forever once started, with linear timing, since it only paces redraws and its
        // values do not shape the wave.
        waveAnimator = ValueAnimator.ofInt(0, 100, 0)
        waveAnimator?.repeatCount = ValueAnimator.INFINITE
        waveAnimator?.interpolator = LinearInterpolator()
        waveAnimator?.duration = 2000

        initSexButton()



        bottomAngle = if (AndroidUtilities.isLandscape()) {
            0.3490658503988659// 20 degrees
        } else {
            0.5235987755982988// 30 degrees
        }

    }

    /**
     * bgHeight and bottomAngle depend on screen size and orientation, so both are recomputed here
     * and the children are moved to match.
     */
    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        bgHeight = AndroidUtilities.displayMetrics.heightPixels * 0.3f
        changeBtLocation()
        bottomAngle = if (AndroidUtilities.isLandscape()) {
            0.3490658503988659// 20 degrees
        } else {
            0.5235987755982988// 30 degrees
        }
    }


    // Oval mask that bounds the ripple of the sex buttons
    private fun getMask(): Drawable {
        return ShapeDrawable(object : OvalShape() {})
    }

    /**
     * The checked change listener is attached only after both buttons exist, so setting the male
     * button checked during setup does not fire selectSex.
     */
    private fun initSexButton() {
        initRadioGroup()
        addMaleBt()
        addFemaleBt()
        addTipsTv()
        addConfirmTv()

        radioGroup?.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.female_rb -> selectSex(FEMALE)
                R.id.male_rb -> selectSex(MALE)
            }
        }
    }

    private fun initRadioGroup() {
        radioGroup = RadioGroup(context).apply { orientation = RadioGroup.HORIZONTAL }
        // bgHeight is in pixels, so the top margin is converted with px2dip before it goes to
        // createFrame; changeBtLocation writes pixels straight into the layout params instead.
        addView(radioGroup, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL, 0f, AndroidUtilities.px2dip(bgHeight - AndroidUtilities.dp(55f)).toFloat(), 0f, 0f))

    }

    /**
     * setSex runs first, so currentSex and the paint are updated before the listener is told.
     */
    private fun selectSex(sex: Int) {
        setSex(sex)
        if (Build.VERSION.SDK_INT >= 21) {
            // On API 21 and up addConfirmTv always sets a RippleDrawable as the confirm
            // background, which this cast relies on.
            val background = confirmBt?.background as RippleDrawable
            background.setColor(ColorStateList.valueOf(if (sex == MALE) Theme.getColor("key_greeter_setsex_malecolor") else Theme.getColor("key_greeter_setsex_femalecolor")))
        }
        if (!Theme.isDarkTheme()) {
            sexTipTv?.setTextColor(if (sex == MALE) Theme.getColor("key_greeter_setsex_malecolor") else Theme.getColor("key_greeter_setsex_femalecolor"))
        } else {
            // -1 is the ARGB int for opaque white, used for the tip in the dark theme whatever sex
            // is chosen.
            sexTipTv?.setTextColor(-1)
        }
        confirmIv?.background = Theme.createDrawable(context, R.drawable.btn_next, Color.parseColor(if (sex == MALE) MaleColor else FemaleColor))
        sexCheckListener?.onSexCheck(sex)
    }


    private fun addFemaleBt() {
        femaleRadioBt = SexButton(context).apply {
            gravity = Gravity.CENTER_HORIZONTAL
        }
        femaleRadioBt?.buttonDrawable = null
        femaleRadioBt?.id = R.id.female_rb
        femaleRadioBt?.text = LocaleController.getString("ProfileWomen", R.string.ProfileWomen)
        // Both buttons are 110 dp squares; the 60 dp left margin spaces the female button from the
        // male one.
        val params = RadioGroup.LayoutParams(AndroidUtilities.dp(110f), AndroidUtilities.dp(110f))
        params.leftMargin = AndroidUtilities.dp(60f)
        radioGroup?.addView(femaleRadioBt, params)
        setSexButtonBackground(femaleRadioBt, FEMALE)

    }


    private fun addMaleBt() {
        maleRadioBt = SexButton(context).apply {
            gravity = Gravity.CENTER_HORIZONTAL
        }
        maleRadioBt?.buttonDrawable = null
        maleRadioBt?.id = R.id.male_rb
        // Checked before the group's listener exists, so this only sets the starting state and
        // does not call selectSex.
        maleRadioBt?.isChecked = true
        maleRadioBt?.text = LocaleController.getString("ProfileMan", R.string.ProfileMan)
        radioGroup?.addView(maleRadioBt, RadioGroup.LayoutParams(AndroidUtilities.dp(110f), AndroidUtilities.dp(110f)))
        setSexButtonBackground(maleRadioBt, MALE)

    }


    private fun addConfirmTv() {

        confirmBt = LinearLayout(context).apply {
            gravity = Gravity.CENTER
        }
        confirmBt?.isClickable = true
        confirmIv = ImageView(context).apply {
            background = Theme.createDrawable(context, R.drawable.btn_next, Color.parseColor(MaleColor))
        }
        confirmBt?.addView(confirmIv, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT))
        val drawable = GradientDrawable()
        // A radius of 25 dp on the 50 dp square button set below rounds it into a circle.
        drawable.cornerRadius = AndroidUtilities.dp(25f).toFloat()
        drawable.setColor(Theme.getColor("key_greeter_setsex_sexbg"))
        if (Build.VERSION.SDK_INT >= 21) {
            val drawable1 = RippleDrawable(ColorStateList.valueOf(Theme.getColor("key_greeter_setsex_malecolor")), drawable, null)
            confirmBt?.background = drawable1
        } else {
            confirmBt?.background = drawable
        }
        // Worked example: a 1080 px wide screen in portrait gives a bottom margin of 1080 / 9 =
        // 120 px, and in landscape width / 10.
        addView(confirmBt, LayoutHelper.createFrame(50, 50f, Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM, 0f, 0f, 0f, AndroidUtilities.px2dip(AndroidUtilities.displayMetrics.widthPixels.toFloat() / (if (AndroidUtilities.isLandscape()) 10 else 9)).toFloat()))
        confirmBt?.setOnClickListener {
            sexCheckListener?.onConfirm(currentSex)
        }
    }

    private fun addTipsTv() {
        sexTipTv = TextView(context)
        if (!Theme.isDarkTheme()) {
            sexTipTv?.setTextColor(Theme.getColor("key_greeter_setsex_malecolor"))
        } else {
            sexTipTv?.setTextColor(-1)
        }

        sexTipTv?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
        sexTipTv?.text = LocaleController.getString("selectSex", R.string.selectSex)
        addView(sexTipTv, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER))
    }

    /**
     * Returns the icon drawn above the text: tinted with the sex color when checked, and with the
     * default color when not.
     */
    private fun getIconSelector(i: Int): StateListDrawable {
        val stateListDrawable = StateListDrawable()
        val iconSelected = Theme.createDrawable(context, if (i == MALE) R.drawable.icon_moments_people_nearby_male else R.drawable.icon_moments_people_nearby_female, Color.parseColor(if (i == MALE) MaleColor else FemaleColor))
        val iconDefault = Theme.createDrawable(context, if (i == MALE) R.drawable.icon_people_nearby_male_default else R.drawable.icon_people_nearby_female_default, Theme.getColor("key_greeter_seticon_defaultcolor"))
        // A StateListDrawable uses the first state that matches, so the checked state must be
        // added before the empty state, which matches every state.
        stateListDrawable.addState(intArrayOf(android.R.attr.state_checked), iconSelected)
        stateListDrawable.addState(intArrayOf(), iconDefault)
        // setCompoundDrawables draws with the drawable's own bounds, so they are set here to its
        // intrinsic size.
        stateListDrawable.setBounds(0, 0, stateListDrawable.intrinsicWidth, stateListDrawable.intrinsicHeight)
        return stateListDrawable
    }


    private fun getBgSelector(i: Int): StateListDrawable {
        val stateListDrawable = StateListDrawable()
        val bgNormal = GradientDrawable()
        bgNormal.setColor(Theme.getColor("key_greeter_setsex_sexbg"))
        bgNormal.setStroke(AndroidUtilities.dp(1f), Theme.getColor("key_greeter_seticon_defaultcolor"))
        // 55 dp is half of the 110 dp button size, so both background states draw as a circle.
        bgNormal.cornerRadius = AndroidUtilities.dp(55f).toFloat()

        val bgSelected = GradientDrawable()
        bgSelected.setColor(Theme.getColor("key_greeter_setsex_sexbg"))
        bgSelected.setStroke(AndroidUtilities.dp(1f), Color.parseColor(if (i == 0) MaleColor else FemaleColor))
        bgSelected.cornerRadius = AndroidUtilities.dp(55f).toFloat()

        stateListDrawable.addState(intArrayOf(android.R.attr.state_checked), bgSelected)
        stateListDrawable.addState(intArrayOf(), bgNormal)

        return stateListDrawable

    }

    private fun setSexButtonBackground(sexButton: SexButton?, index: Int) {
        val bgSelector = getBgSelector(index)
        val iconSelector = getIconSelector(index)
        // Puts the icon in the top slot, which SexButton.setTopPadding reads to center the icon
        // and text.
        sexButton?.setCompoundDrawables(null, iconSelector, null, null)
        sexButton?.setCompoundDrawablePadding(10)
        sexButton?.setTextColor(
                ColorStateList(
                        arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf()),
                        intArrayOf(Color.parseColor(if (index == MALE) MaleColor else FemaleColor), Theme.getColor("key_greeter_seticon_defaultcolor"))
                )
        )
        if (Build.VERSION.SDK_INT >= 21) {
            // The oval mask keeps the ripple inside the round button instead of filling its square
            // bounds.
            val drawable = RippleDrawable(ColorStateList.valueOf(Theme.getColor(if (index == MALE) "key_greeter_setsex_malecolor" else "key_greeter_setsex_femalecolor")), bgSelector, getMask())
            sexButton?.background = drawable
        } else {
            sexButton?.background = bgSelector
            sexButton?.buttonDrawable = ColorDrawable(Color.TRANSPARENT)
        }
    }


    /**
     * Worked example: bgHeight 600 px puts the radio group at 600 minus dp(55), so the 110 dp
     * buttons sit across the edge of the top wave.
     */
    fun changeBtLocation() {
        if (radioGroup != null) {
            (radioGroup!!.layoutParams as FrameLayout.LayoutParams).topMargin = bgHeight.toInt() - AndroidUtilities.dp(55f)
        }
        if (confirmBt != null) {
            (confirmBt!!.layoutParams as FrameLayout.LayoutParams).bottomMargin = (AndroidUtilities.displayMetrics.widthPixels.toFloat() / (if (AndroidUtilities.isLandscape()) 10 else 9)).toInt()
        }

    }


    /**
     * The isRunning check keeps a second update listener from being added while the wave runs; the
     * entry animation below still plays on every call.
     */
    fun startWave() {
        if (waveAnimator?.isRunning != true) {
            waveAnimator?.addUpdateListener {
                invalidate()
            }
            waveAnimator?.start()
        }
        val animatorSet = AnimatorSet()
        animatorSet.duration = 800
        // Moves translateY from bgHeight to 0 in 800 ms, sliding the top wave down and the bottom
        // shape up into place.
        val mtv = ValueAnimator.ofFloat(bgHeight, 0f).apply {
            addUpdateListener {
                translateY = it.animatedValue as Float
            }
        }
        val xiconmalescxha = ObjectAnimator.ofFloat(maleRadioBt, "scaleX", 0f, 1f)
        val iconsetscyha = ObjectAnimator.ofFloat(maleRadioBt, "scaleY", 0f, 1f)

        val xiconfemaly = ObjectAnimator.ofFloat(femaleRadioBt, "scaleX", 0f, 1f)
        val iconsetfemalyscy = ObjectAnimator.ofFloat(femaleRadioBt, "scaleY", 0f, 1f)

        val confirmscx = ObjectAnimator.ofFloat(confirmBt, "scaleX", 0f, 1f)
        val confirmscy = ObjectAnimator.ofFloat(confirmBt, "scaleY", 0f, 1f)

        val tvshow = ObjectAnimator.ofFloat(sexTipTv, "alpha", 0f, 1f)

        // All eight animators share the set's 800 ms duration and start together.
        animatorSet.playTogether(mtv, xiconmalescxha, iconsetscyha, xiconfemaly, iconsetfemalyscy, confirmscx, confirmscy, tvshow)
        animatorSet.start()
    }

    fun stopWave() {
        waveAnimator?.cancel()
        // Removing the listeners is what lets the next startWave add exactly one listener again.
        waveAnimator?.removeAllUpdateListeners()
    }

    /**
     * Only changes currentSex and the paint color; the shapes take the new color on the next frame
     * the wave animator triggers.
     */
    private fun setSex(sex: Int) {
        currentSex = sex
        when (sex) {
            MALE -> bgPaint.color = Theme.getColor("key_greeter_setsex_malecolor")
            FEMALE -> bgPaint.color = Theme.getColor("key_greeter_setsex_femalecolor")
        }
    }


    /**
     * A radio button that centers its top icon and text on the vertical axis of its square.
     */
    inner class SexButton(context: Context) : RadioButton(context) {

        private fun setTopPadding() {
            val compoundDrawables = compoundDrawables
            // Index 1 is the top compound drawable and index 3 the bottom one.
            val drawable = compoundDrawables[1] ?: compoundDrawables[3]
            val drawableHeight = drawable.getIntrinsicHeight()
            // Worked example: height 330, icon 72, padding 10 and text size 48 give content 130
            // and a top padding of (330 - 130) / 2 = 100.
            val contentHeight = drawableHeight.toFloat() + compoundDrawablePadding.toFloat() + paint.textSize
            // Vertically centers the top drawable together with the text
            this.setPadding(0, ((height - contentHeight) / 2).toInt(), 0, 0)
        }

        /**
         * Padding is set just before the superclass draws, using the height the view has at that
         * moment.
         */
        override fun onDraw(canvas: Canvas) {
            setTopPadding()
            super.onDraw(canvas)
        }
    }


    /**
     * Starts the wave and the entry animation each time the view is attached.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startWave()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopWave()
    }


    /**
     * Both paths are reset and rebuilt on each draw, so changes to width, bgHeight, translateY or
     * bottomAngle show on the next frame.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        path1.reset()
        path2.reset()

        // Each frame moves the phase by 0.015 radians, which makes the wave scroll sideways.
        w1 += 0.015f
        path1.moveTo(0f, (bgHeight - waveAmplitude * sin(w1.toDouble())).toFloat() - translateY)
        // Points every 10 px from 0 up to width; a width of 1080 gives 109 points, and the closing
        // line below reaches the right edge when width is not a multiple of 10.
        for (x in 0..width step 10) {
            val wx = x * 0.00471238898038469
            val y = (bgHeight - waveAmplitude * sin(wx + w1)).toFloat() - translateY
            path1.lineTo(x.toFloat(), y)
        }
        // Closes the wave shape along the top edge, so everything above the wavy line is filled.
        path1.lineTo(width.toFloat(), 0f - translateY)
        path1.lineTo(0f, 0f - translateY)
        path1.lineTo(0f, (bgHeight - waveAmplitude * sin(w1.toDouble())).toFloat() - translateY)
        path1.close()

        canvas?.drawPath(path1, bgPaint)

        // The bottom shape is a low band 20 px high with a raised trapezoid in the middle whose
        // top is 140 px wide, all shifted down by translateY.
        path2.moveTo(0f, height.toFloat() + translateY)
        path2.lineTo(0f, height - 20f + translateY)

        // Worked example: width 1080 and a 30 degree angle give a rise of 470 times tan(30
        // degrees), about 271 px, so the top of the trapezoid is about 291 px above the bottom.
        path2.lineTo(width / 2 - 70f, height.toFloat() - (width / 2 - 70f) * tan(bottomAngle!!).toFloat() - 20f + translateY)
        path2.lineTo(width / 2 + 70f, height.toFloat() - (width / 2 - 70f) * tan(bottomAngle!!).toFloat() - 20f + translateY)

        path2.lineTo(width.toFloat(), height - 20f + translateY)
        path2.lineTo(width.toFloat(), height.toFloat() + translateY)

        path2.lineTo(0f, height.toFloat() + translateY)

        path2.close()

        canvas?.drawPath(path2, bgPaint)

        // Radius is 70 / sin(angle), 140 px at 30 degrees; the center for width 1080 falls about
        // 170 px above the bottom, so the top of the circle sits near 310 px, just above the
        // trapezoid, giving it a round cap.
        canvas?.drawCircle(width / 2f, height.toFloat() - ((width / 2 - 70f) * tan(bottomAngle!!).toFloat() - 70f / tan(bottomAngle!!).toFloat()) - 20f + translateY, 70f / cos(PI / 2 - bottomAngle!!).toFloat(), bgPaint)
    }

    /**
     * onSexCheck fires on each radio change with MALE or FEMALE; onConfirm fires on a confirm
     * click with currentSex.
     */
    interface SexCheckListener {
        fun onSexCheck(sex: Int)
        fun onConfirm(sex: Int)
    }


}
