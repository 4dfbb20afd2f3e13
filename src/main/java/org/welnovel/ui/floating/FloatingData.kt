package org.welnovel.ui.floating

import android.graphics.Point
import java.io.Serializable
import org.welnovel.ui.miniProgram.MiniProgramObject

class FloatingData {

    data class FloatingViewData(
        var itemList: ArrayList<FloatingItem>,
        var currentLocation: Point
    ) : Serializable

    /**
     * cover and targetObj may be null; MiniProgramAddHandler creates items with isHidden false.
     */
    data class FloatingItem(
        var cover: ProxyBitmap?,
        var targetObj: MiniProgramObject?,
        var isHidden: Boolean
    ) : Serializable
}
