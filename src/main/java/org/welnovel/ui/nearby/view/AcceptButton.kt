/*
 * Draws a pill-shaped button: a LinearLayout that paints its own bounds with a rounded rectangle
 * and centres one label on top. The fill colour and the label start in the not-added look.
 * updateState switches both the colour and the text between the accept look and the added look,
 * then redraws, so callers only pass the current flag.
 */
package org.welnovel.ui.nearby.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.os.Build
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.RequiresApi
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.R
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.components.LayoutHelper

class AcceptButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : LinearLayout(context,attrs,defStyleAttr) {

    /**
     * Created on first use, which happens in init when its colour is set.
     */
    private val paint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG)
    }
    var isAdded: Boolean = false
    var textView: TextView? = null

    init {
        // LinearLayout skips onDraw by default; without this call the rounded background would
        // never be painted.
        setWillNotDraw(false)

        paint.color = if (Theme.isNightTheme()) android.graphics.Color.WHITE else Theme.getColor("key_greeter_userinfo_reply")
        paint.style = Paint.Style.FILL

        textView = TextView(context)
        textView?.let {
            it.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
            it.setTextColor(if (Theme.isNightTheme()) android.graphics.Color.BLACK else android.graphics.Color.WHITE )
            it.setText(LocaleController.getString("Accept", R.string.Accept))
            addView(it,LayoutHelper.createLinear(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        }


    }

    fun updateState(isAdded: Boolean){
        // Repeated calls with the same flag do nothing. A fresh button has isAdded false, so
        // updateState(false) returns here and keeps the colours set in init.
        if(isAdded== this.isAdded) return
        this.isAdded= isAdded
        if(!isAdded){
            textView?.setTextColor(Theme.getColor("key_contact_apply_status_text_color"))
            paint.color = if (Theme.isNightTheme()) android.graphics.Color.WHITE else Theme.getColor("key_greeter_userinfo_reply")
            textView!!.setText(LocaleController.getString("Accept", R.string.Accept))
        }else{
            textView?.setTextColor(Theme.getColor("key_contacts_fragment_text_color_1"))
            paint.color = Theme.getColor("key_add_contact_user_label_status_bg_color_added")
            textView!!.setText(LocaleController.getString("Added", R.string.Added))
        }
        invalidate()
    }


    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Runs before the children are drawn, so the label sits above the fill. Both corner radii
        // are 12 dp, converted to pixels by AndroidUtilities.dp.
        canvas.drawRoundRect(0f,0f,measuredWidth.toFloat(), measuredHeight.toFloat(), AndroidUtilities.dp(12f).toFloat(), AndroidUtilities.dp(12f).toFloat(), paint)
    }
}
