/*
 * Contract for guidance factories: createLayout prepares the container, and each buildStep returns
 * one step's view. Each takes an optional highlight target and its click callback, plus a required
 * button callback.
 */
package org.welnovel.ui.userguidance.factory

import android.view.View
import org.welnovel.ui.components.ActionCallback

interface GuidanceFactory {

    fun createLayout()

    fun buildStep3(heightLightView: View?, heightLightClickCallback: ActionCallback?, btnClickCallback: ActionCallback): View

    fun buildStep1(heightLightView: View?, heightLightClickCallback: ActionCallback?, btnClickCallback: ActionCallback): View

    fun buildStep2(heightLightView: View?, heightLightClickCallback: ActionCallback?, btnClickCallback: ActionCallback): View

}
