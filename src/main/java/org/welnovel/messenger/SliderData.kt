package org.welnovel.messenger

import model.DataModel

/**
 * 拖动验证控件
 */

data class SliderData(


    /**
     * 拖动滑块y坐标
     */
    val y: Float,
    /**
     * 图片1，带有滑块形状缺口
     */
    val bg: String,
    /**
     * 图片2，带有滑块形状的滑块图
     */
    val fg: String
) : DataModel
