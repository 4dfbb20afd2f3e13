/*
 * Defines the floating window's data: a view paired with its click listener, one floating entry
 * holding a cover pixel copy, its mini program target and a hidden flag, and the saved window
 * state of entries plus screen position.
 */
package org.welnovel.ui.floating

import android.graphics.Point
import android.view.View
import org.welnovel.ui.miniProgram.MiniProgramObject
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.ObjectStreamField
import java.io.Serializable

class DataModels{
    data class ViewClickListener(var view:View,val listener:View.OnClickListener)
    data class FloatingItem(var cover: ProxyBitmap?, var targetObj: MiniProgramObject?, var isHidden:Boolean):Serializable
    data class FloatingViewData(var itemList:ArrayList<FloatingItem>,var currentLocation:Point):Serializable{
        // Not transient, so the Gson copy in SharedPreferencesUtilities keeps the place; Java
        // serialization writes only the list and the place as two ints.
        companion object {
            /**
             * Replaces the default field set, so defaultWriteObject and defaultReadObject handle
             * itemList alone.
             */
            private val serialPersistentFields = arrayOf(ObjectStreamField("itemList", ArrayList::class.java))
        }
        private fun writeObject(out: ObjectOutputStream) {
            out.defaultWriteObject()
            out.writeInt(currentLocation.x)
            out.writeInt(currentLocation.y)
        }
        private fun readObject(input: ObjectInputStream) {
            input.defaultReadObject()
            // Reads x before y, matching the write order above.
            currentLocation = Point(input.readInt(), input.readInt())
        }
    }
}
