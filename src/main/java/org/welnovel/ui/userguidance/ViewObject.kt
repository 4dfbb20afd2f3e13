package org.welnovel.ui.userguidance

import android.view.View
import android.widget.FrameLayout

/**
 * function:view类对象(视图+布局属性+高亮区域描述 组成的对象，完整描述新手引导中视图的类型，位置及方式）
 */
data class ViewObject(var view: View?, var viewLp: FrameLayout.LayoutParams? = null, var spotlights: ArrayList<SpotLightDisplay>?)
