/*
 * Holds the serializable state of a floating view: its list of items and its current location.
 * Point is not Serializable, so currentLocation is marked transient and written by hand as two
 * ints after the default fields.
 */
package org.welnovel.ui.floating

import android.graphics.Point
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable
import org.welnovel.ui.miniProgram.MiniProgramObject

class FloatingData {

    data class FloatingViewData(
        var itemList: ArrayList<FloatingItem>,
        @Transient var currentLocation: Point
    ) : Serializable {
        private fun writeObject(out: ObjectOutputStream) {
            out.defaultWriteObject()
            out.writeInt(currentLocation.x)
            out.writeInt(currentLocation.y)
        }

        private fun readObject(input: ObjectInputStream) {
            input.defaultReadObject()
            // Kotlin evaluates arguments left to right, so x is read before y, matching the write
            // order.
            currentLocation = Point(input.readInt(), input.readInt())
        }
    }

    data class FloatingItem(
        var cover: ProxyBitmap?,
        var targetObj: MiniProgramObject?,
        var isHidden: Boolean
    ) : Serializable
}
