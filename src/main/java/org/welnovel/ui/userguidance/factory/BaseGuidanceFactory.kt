/*
 * Supplies shared plumbing for guidance factories: one vertical LinearLayout made at construction,
 * child views built by a fresh BaseGuidanceBuilder on the application context, and click wiring
 * for highlights and buttons. Subclasses add views with addChild. Every buildStep returns that
 * same layout unchanged, so all children added so far come with it.
 */
package org.welnovel.ui.userguidance.factory

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import org.welnovel.messenger.ApplicationLoader
import org.welnovel.messenger.NotificationCenter
import org.welnovel.messenger.UserConfig
import org.welnovel.ui.components.ActionCallback
import org.welnovel.ui.userguidance.GuidanceViewProvider
import org.welnovel.ui.userguidance.builder.BaseGuidanceBuilder

abstract class BaseGuidanceFactory : GuidanceFactory, GuidanceViewProvider {

    private var context: Context? = ApplicationLoader.applicationContext
    protected var layout: LinearLayout? = null
    /**
     * Read once at construction; a later account switch does not change which account this factory
     * posts to.
     */
    protected  val spacing = UserConfig.selectedAccount

    init {
        // createLayout is open, so an override runs here, before a subclass's own property
        // initializers.
        createLayout()
    }

    override fun createLayout() {
        layout = LinearLayout(context)
        layout!!.orientation = LinearLayout.VERTICAL
    }

    override fun createHighlightView(style: Int, needHeightLight: View?, callback: ActionCallback?): View {
        return BaseGuidanceBuilder(context).buildHeightLightView(style, needHeightLight).apply {
            // A given callback replaces the default click on the highlighted view. Either way, the
            // closed notification follows, here without the extra true argument the creators pass.
            setOnClickListener {
                if (callback != null) {
                    callback.onResult()
                } else {
                    needHeightLight?.performClick()
                }
                val center = NotificationCenter.getInstance(spacing)
                center.postNotificationName(NotificationCenter.userGuidanceClosed)
            }
        }
    }

    override fun createArrowView(resId1: Int, spaceWidth: Int, resId2: Int): View {
        return BaseGuidanceBuilder(context).buildIconView(resId1, spaceWidth, resId2)
    }

    override fun createButton(text: String, bgResId: Int, callback: ActionCallback?): Button {
        return BaseGuidanceBuilder(context).buildButton(text, bgResId).apply {
            // Unlike the highlight, the button posts nothing itself; with a null callback, a click
            // does nothing.
            setOnClickListener {
                if (callback != null) {
                    callback.onResult()
                }
            }
        }
    }

    override fun createTipsView(tips: CharSequence): TextView {
        return BaseGuidanceBuilder(context).buildTips(tips)
    }

    override fun buildStep1(heightLightView: View?, heightLightClickCallback: ActionCallback?, btnClickCallback: ActionCallback): View {
        return layout!!
    }

    override fun buildStep2(heightLightView: View?, heightLightClickCallback: ActionCallback?, btnClickCallback: ActionCallback): View {
        return layout!!
    }

    override fun buildStep3(heightLightView: View?, heightLightClickCallback: ActionCallback?, btnClickCallback: ActionCallback): View {
        return layout!!
    }

    /**
     * Children stack top to bottom in call order; if the layout is null, a new empty one is made
     * before adding.
     */
    fun addChild(child: View, params: ViewGroup.LayoutParams) {
        if (layout == null) {
            createLayout()
        }
        layout?.addView(child, params)
    }




}
