/*
 * Creates the individual views of guidance overlays from a context that may be null: rows of one
 * or two icons, white centered tip text, styled buttons and highlight frames.
 * createHighlightLayout stacks a shaped background view in a FrameLayout, plus either a snapshot
 * of the target view or the target view itself, depending on style and theme. Click handling is
 * not wired here; BaseGuidance wraps these methods to attach listeners. Methods that dereference
 * the context with !! throw when it is null.
 */
package org.welnovel.ui.userguidance.builder

import android.content.Context
import android.graphics.Bitmap
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.R
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.components.ActionCallback
import org.welnovel.ui.components.LayoutHelper
import org.welnovel.ui.userguidance.GuidanceViewFactory

class ViewBuilder(private val context: Context?) : GuidanceViewFactory {

    /**
     * Builds the same row with no extra top margin on the second icon.
     */
    override fun createIconRow(resId1: Int, spaceWidth: Int, resId2: Int): View {
        return createIconRowWithMargin(resId1, spaceWidth, resId2, 0)
    }

    override fun createTipText(tips: CharSequence): TextView {
        val tipTextView = TextView(context)
        tipTextView.text = tips
        tipTextView.gravity = Gravity.CENTER_HORIZONTAL
        tipTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)
        // The text color is read from resources, so a null context throws here rather than at
        // construction.
        tipTextView.setTextColor(currentContext()!!.resources.getColor(R.color.colorffffff))
        return tipTextView
    }

    override fun createIconRowWithMargin(resId1: Int, spaceWidth: Int, resId2: Int, res2TopMargin: Int): View {
        val layout = LinearLayout(currentContext())
        layout.orientation = LinearLayout.HORIZONTAL
        val guidanceRow1Icon1 = ImageView(currentContext())
        guidanceRow1Icon1.setImageResource(resId1)
        layout.addView(guidanceRow1Icon1, LayoutHelper.createLinear(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP))
        // A zero or negative spaceWidth adds no spacer, so the icons sit flush.
        if (spaceWidth > 0) {
            val space = View(currentContext())
            layout.addView(space, LayoutHelper.createLinear(spaceWidth, LinearLayout.LayoutParams.WRAP_CONTENT))
        }
        // A resId2 of 0 gives a single-icon row, which is how ChatMenuGuidance uses it.
        if (resId2 != 0) {
            val guidanceRow1Icon2 = ImageView(currentContext())
            guidanceRow1Icon2.setImageResource(resId2)
            // The top margin pushes only the second icon down; with 0 the icon is added with the
            // LinearLayout's default params.
            if (res2TopMargin != 0) {
                layout.addView(guidanceRow1Icon2, LayoutHelper.createLinear(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT,
                        0f, res2TopMargin.toFloat(), 0f, 0f))
            } else {
                layout.addView(guidanceRow1Icon2)
            }
        }
        return layout
    }

    override fun createHighlightLayout(style:Int, heightLightView: View?,
                                       heightLightClickCallback: ActionCallback?): View {

        // Fails fast with a plain Exception when there is no context, before any view is created.
        currentContext() ?: throw Exception("context cannot be null!")
        val view = View(currentContext())
        val imageView = ImageView(currentContext())
        var bitmap:Bitmap? = null
        if (heightLightView != null) {
            // The snapshot is deferred to the first global layout so the target has real bounds.
            // STYLE_CURVED uses the curved snapshot helper; other styles use the plain one.
            if (style != STYLE_NO_HIGHLIGHT) {
                heightLightView.viewTreeObserver.apply {
                    addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            bitmap = if (style == STYLE_CURVED) {
                                AndroidUtilities.snapshotCurvedView(heightLightView, 65)
                            } else {
                                AndroidUtilities.snapshotView(heightLightView)
                            }
                            bitmap?.also {
                                imageView.setImageBitmap(it)
                            } ?: view.setAlpha(0.3f)

                            // Removing the listener after the first call stops later layouts from
                            // taking new snapshots. The isAlive check avoids the
                            // IllegalStateException a dead observer throws.
                            if (isAlive)
                                removeOnGlobalLayoutListener(this)
                        }
                    })
                }
            }
        } else {
            // Without a target there is nothing to snapshot, so only the dimmed background
            // remains.
            view.setAlpha(0.3f)
        }
        val root = FrameLayout(currentContext())
        // STYLE_NO_HIGHLIGHT and unknown styles get no background shape.
        when (style) {
            STYLE_CIRCLE -> view.setBackground(currentContext()?.resources?.getDrawable(R.drawable.circle_bg))
            STYLE_CURVED -> view.setBackground(currentContext()?.resources?.getDrawable(R.drawable.curved_edge_bg))
            else -> {
            }
        }
        root.addView(view)
        // In dark theme the snapshot image is never added, and the background is set to 0.4 alpha,
        // replacing the 0.3 set when there is no target.
        if (Theme.isDarkTheme()) {
            view.setAlpha(0.4f)
        } else if (style != STYLE_NO_HIGHLIGHT) {
            root.addView(imageView)
        }

        // The real target view is moved into the frame. addView throws if the view still has a
        // parent, so callers must pass a detached view.
        if (style == STYLE_NO_HIGHLIGHT && heightLightView != null)
            root.addView(heightLightView)

        bitmap?.recycle()
        return root
    }

    /**
     * Exposes the constructor context; every view built here is created from it.
     */
    fun currentContext() = context

    fun createPlainButton(text: String, bgResId: Int): Button  = createButton(text, bgResId, null)

    fun createPlainHighlightLayout(style: Int, heightLightView: View?): View =
            createHighlightLayout(style, heightLightView, null)

    /**
     * The background comes from bgResId, and the text keeps its given case because all-caps is
     * turned off.
     */
    override fun createButton(text: String, bgResId: Int,
                              btnClickCallback: ActionCallback?): Button {
        val button = Button(currentContext())
        button.setText(text)
        button.gravity = Gravity.CENTER
        button.setTextColor(currentContext()?.resources?.getColor(R.color.colorffffff)!!)
        button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
        button.background = currentContext()!!.resources.getDrawable(bgResId)
        button.isAllCaps = false
        return button
    }

    companion object {
        /**
         * These style codes are passed to createHighlightLayout. BUTTON_WIDTH and BUTTON_HEIGHT
         * are the button size the guidance factories pass to LayoutHelper.createLinear.
         */
        const val STYLE_CIRCLE = 0
        const val STYLE_CURVED = 1
        const val STYLE_NO_HIGHLIGHT = 2
        const val BUTTON_WIDTH = 113
        const val BUTTON_HEIGHT = 38
    }

}
