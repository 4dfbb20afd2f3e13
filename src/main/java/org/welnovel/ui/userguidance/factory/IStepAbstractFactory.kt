/*
 * Contract for guidance factories: three steps, each in a form taking a highlight target, its
 * click callback and a button callback, or the button callback alone, plus initRootView to create
 * the layout the steps fill.
 */
package org.welnovel.ui.userguidance.factory

import android.view.View
import org.welnovel.ui.components.Callback

interface IStepAbstractFactory {

    fun createUserGuidanceStepOne(heightLightView: View?, heightLightClickCallback: Callback?, btnClickCallback: Callback?): View

    fun createUserGuidanceStepTwo(heightLightView: View?, heightLightClickCallback: Callback?, btnClickCallback: Callback?): View

    fun createUserGuidanceStepThree(heightLightView: View?, heightLightClickCallback: Callback?, btnClickCallback: Callback?): View

    fun createUserGuidanceStepOne(btnClickCallback: Callback?): View

    fun createUserGuidanceStepTwo(btnClickCallback: Callback?): View

    fun createUserGuidanceStepThree(btnClickCallback: Callback?): View

    fun initRootView()

}
