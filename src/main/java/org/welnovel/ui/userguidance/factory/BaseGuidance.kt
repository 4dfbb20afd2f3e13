/*
 * Base for guidance steps that collect child views in a vertical LinearLayout, created at
 * construction from the application context. Its view-factory methods delegate to a fresh
 * ViewBuilder on each call and add click behavior. Buttons run the given callback. Highlight
 * frames run the highlight callback or forward the click, then post userGuidanceHighlightClicked.
 * Subclasses override the build methods, call addChild in display order and return layout; the
 * default build methods return the layout unchanged.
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
import org.welnovel.ui.userguidance.GuidanceViewFactory
import org.welnovel.ui.userguidance.builder.ViewBuilder

abstract class BaseGuidance : GuidanceContent, GuidanceViewFactory {

    protected var layout: LinearLayout? = null
    /**
     * Captures the selected account index at construction; currentStyle returns it to pick the
     * NotificationCenter instance.
     */
    private val style = UserConfig.selectedAccount
    private val context: Context? = ApplicationLoader.instance.context

    /**
     * Runs during construction, so subclasses already have a non-null layout when a build method
     * is called.
     */
    init {
        initLayout()
    }

    override fun buildPrimaryLayout(btnClickCallback: ActionCallback?): View = layout!!

    override fun buildStepOne(heightLightView: View?, heightLightClickCallback: ActionCallback?,
                              btnClickCallback: ActionCallback?): View = layout!!

    override fun buildStepTwo(heightLightView: View?, heightLightClickCallback: ActionCallback?,
                              btnClickCallback: ActionCallback?): View = layout!!

    override fun buildStepThree(heightLightView: View?, heightLightClickCallback: ActionCallback?,
                                btnClickCallback: ActionCallback?): View = layout!!

    override fun buildSecondaryLayout(btnClickCallback: ActionCallback?): View = layout!!

    override fun buildTertiaryLayout(btnClickCallback: ActionCallback?): View = layout!!

    override fun initLayout() {
        layout = LinearLayout(context)
        layout?.apply { this.orientation = LinearLayout.VERTICAL }
    }

    override fun createIconRow(resId1: Int, spaceWidth: Int, resId2: Int): View {
        return ViewBuilder(context).createIconRowWithMargin(resId1, spaceWidth, resId2, 0)
    }

    override fun createIconRowWithMargin(resId1: Int, spaceWidth: Int, resId2: Int, res2TopMargin: Int): View {
        return ViewBuilder(context).createIconRowWithMargin(resId1, spaceWidth, resId2, res2TopMargin)
    }

    override fun createTipText(tips: CharSequence): TextView {
        return ViewBuilder(context).createTipText(tips)
    }

    override fun createHighlightLayout(style:Int,heightLightView: View?,
                                       heightLightClickCallback: ActionCallback?): View {
        // null is passed so ViewBuilder adds no behavior; the click is handled on the returned
        // root here instead.
        val root = ViewBuilder(context).createHighlightLayout(style, heightLightView, null)
        root.setOnClickListener {
            // Falls back to performClick on the highlighted view when the callback is absent or
            // returns null. The notification is posted in every case.
            heightLightClickCallback?.onResult() ?: heightLightView?.performClick()
            NotificationCenter.getInstance(currentStyle()).postNotification(NotificationCenter.userGuidanceHighlightClicked)
        }
        return root
    }

    override fun createButton(text: String, bgResId: Int,
                              btnClickCallback: ActionCallback?): Button {
        val button = ViewBuilder(context).createPlainButton(text, bgResId)
        button.setOnClickListener { btnClickCallback?.onResult() }
        return button
    }

    fun addChild(child: View, params: ViewGroup.LayoutParams) {
        // Recreates the layout if it was cleared, so a child is never silently lost.
        if (layout == null) initLayout()
        layout?.addView(child, params)
    }

    protected fun currentStyle(): Int = style

}
