package org.welnovel.ui.floating

import android.graphics.Point
import android.view.View
import org.welnovel.ui.miniProgram.MiniProgramObject
import java.io.Serializable

class DataModels{
    data class ViewClickListener(var view:View,val listener:View.OnClickListener)
    /**
     * Cover is a ProxyBitmap rather than a Bitmap so the item can be Java-serialized.
     */
    data class FloatingItem(var cover: ProxyBitmap?, var targetObj: MiniProgramObject?, var isHidden:Boolean):Serializable
    data class FloatingViewData(var itemList:ArrayList<FloatingItem>,var currentLocation:Point):Serializable
}
