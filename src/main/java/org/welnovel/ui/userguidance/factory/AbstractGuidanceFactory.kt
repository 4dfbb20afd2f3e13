/*
 * Builds the views of step-by-step user guidance overlays into one vertical LinearLayout that
 * subclasses fill and then return. Subclasses call the build methods to make icons, tips, buttons
 * and highlight views, add each to rootView through addToRootVIew with their own layout params,
 * and finish by calling the base step method, which only returns rootView. rootView is created
 * once at construction and kept, so every step built on the same instance adds to the same layout
 * unless initRootView is called again.
 */
package org.welnovel.ui.userguidance.factory

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import org.welnovel.messenger.ApplicationLoader
import org.welnovel.messenger.NotificationCenter
import org.welnovel.messenger.UserConfig
import org.welnovel.ui.components.Callback
import org.welnovel.ui.userguidance.IGuidanceBuilder
import org.welnovel.ui.userguidance.builder.BaseGuidanceBuilder

abstract class AbstractGuidanceFactory : IStepAbstractFactory, IGuidanceBuilder {

    protected var rootView: LinearLayout? = null

    /**
     * Read once when the factory is constructed, so a later account switch does not change which
     * NotificationCenter a highlight click posts to.
     */
    protected val currentAccount = UserConfig.selectedAccount

    private val context = ApplicationLoader.applicationContext

    /**
     * Must stay below the context property: Kotlin runs initializers in declaration order, so
     * placed earlier, initRootView would read context before it is assigned.
     */
    init {
        initRootView()
    }

    override fun initRootView() {
        rootView = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
        }
    }

    override fun buildIconView(resId1: Int, spaceWidth: Int, resId2: Int): View {
        return BaseGuidanceBuilder(context).buildIconView(resId1, spaceWidth, resId2)
    }

    override fun buildIconView(resId1: Int, spaceWidth: Int, resId2: Int, res2TopMargin: Int): View {
        return BaseGuidanceBuilder(context).buildIconView(resId1, spaceWidth, resId2, res2TopMargin)
    }

    override fun buildTips(tips: CharSequence): TextView {
        return BaseGuidanceBuilder(context).buildTips(tips)
    }

    override fun buildButton(text: String, bgResId: Int, btnClickCallback: Callback?): Button {
        val button: Button = BaseGuidanceBuilder(context).buildButton(text, bgResId)
        button.setOnClickListener {
            btnClickCallback?.callback()
        }
        return button
    }

    /**
     * A click runs heightLightClickCallback when one is given; when it is null, the click is
     * passed on to heightLightView itself. Either way hiddenUserGuidance is then posted for
     * currentAccount.
     */
    override fun buildHeightLightView(style: Int, heightLightView: View?, heightLightClickCallback: Callback?): View {
        val view: View = BaseGuidanceBuilder(context).buildHeightLightView(style, heightLightView)
        view.setOnClickListener {
            heightLightClickCallback?.callback() ?: heightLightView?.performClick()

            NotificationCenter.getInstance(currentAccount).postNotificationName(
                    NotificationCenter.hiddenUserGuidance)
        }

        return view
    }

    /**
     * Recreates the root first if rootView is null, so a child is never silently dropped.
     */
    fun addToRootVIew(child: View, params: ViewGroup.LayoutParams) {
        if (rootView == null) {
            initRootView()
        }
        rootView?.addView(child, params)
    }
    
    /**
     * Each base step method ignores its arguments and returns the root as filled so far, so
     * subclasses add their children before calling it.
     */
    override fun createUserGuidanceStepOne(heightLightView: View?, heightLightClickCallback: Callback?, btnClickCallback: Callback?): View {
        return rootView!!
    }

    override fun createUserGuidanceStepOne(btnClickCallback: Callback?): View {
        return rootView!!
    }

    override fun createUserGuidanceStepTwo(heightLightView: View?, heightLightClickCallback: Callback?, btnClickCallback: Callback?): View {
        return rootView!!
    }

    override fun createUserGuidanceStepTwo(btnClickCallback: Callback?): View {
        return rootView!!
    }

    override fun createUserGuidanceStepThree(heightLightView: View?, heightLightClickCallback: Callback?, btnClickCallback: Callback?): View {
        return rootView!!
    }

    override fun createUserGuidanceStepThree(btnClickCallback: Callback?): View {
        return rootView!!
    }
}
