package org.welnovel.ui.userguidance

import java.io.Serializable

/**
 * function:新手引导数据接口返回类型数据类
 */
data class UserGuidanceTypeResult(val type: Int, var steps: ArrayList<Int>) : Serializable
