/*
 * Contract for building the parts of a guidance overlay: a highlight view, tip text, an icon pair
 * and a button, each returned as an Android view.
 */
package org.welnovel.ui.userguidance

import android.view.View
import android.widget.Button
import android.widget.TextView
import org.welnovel.ui.components.Callback

interface IGuidanceBuilder {

    /**
     * Must return a non-null View even when needHeightLight or callback is null.
     */
    fun buildHeightLightView(style: Int, needHeightLight: View?, callback: Callback?): View

    fun buildTips(tips:CharSequence):TextView

    fun buildIconView(resId1: Int, spaceWidth: Int, resId2: Int): View

    /**
     * Same as the three-argument overload plus a top margin for the second icon.
     */
    fun buildIconView(resId1: Int, spaceWidth: Int, resId2: Int, res2TopMargin: Int): View

    fun buildButton(text: String, bgResId: Int, callback: Callback?): Button
}
