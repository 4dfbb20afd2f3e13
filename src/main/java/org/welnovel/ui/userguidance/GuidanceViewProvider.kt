/*
 * Declares the four view makers a guidance screen is assembled from; BaseGuidanceFactory
 * implements them and adds click handling to the highlight and the button.
 */
package org.welnovel.ui.userguidance

import android.view.View
import android.widget.Button
import android.widget.TextView
import org.welnovel.ui.components.ActionCallback

interface GuidanceViewProvider {
    fun createHighlightView(style: Int, needHeightLight: View?, callback: ActionCallback?): View

    fun createArrowView(resId1: Int, spaceWidth: Int, resId2: Int): View

    fun createButton(text: String, bgResId: Int, callback: ActionCallback?): Button

    fun createTipsView(tips: CharSequence): TextView
}
