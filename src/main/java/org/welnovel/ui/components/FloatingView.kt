/*
 * Exposes its window position as float properties. Each write stores the truncated x or y into
 * windowParams and pushes the params to ChatFloatingController so the view is updated. With null
 * params the getters return 0f and the setters change nothing, though updateView is still called.
 */
package org.welnovel.ui.components

import android.content.Context
import android.util.AttributeSet
import android.view.WindowManager
import android.widget.RelativeLayout
import androidx.annotation.Keep
import org.welnovel.messenger.ChatFloatingController

@Keep
open class FloatingView: RelativeLayout {

    var windowParams: WindowManager.LayoutParams? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    var windowParamsX: Float
        get() = windowParams?.x?.toFloat()?:0f
        set(xx) {
            // toInt drops the fraction, so 12.9 becomes 12.
            windowParams?.x = xx.toInt()
            ChatFloatingController.instance.updateView(this, windowParams)
        }

    var windowParamsY: Float
        get() = windowParams?.y?.toFloat() ?: 0f
        set(pp) {
            windowParams?.y = pp.toInt()
            ChatFloatingController.instance.updateView(this, windowParams)
        }
}
