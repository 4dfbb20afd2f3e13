/*
 * Accepts mini program objects as floating items. Matching builds an item from the object and asks
 * the floating view whether that item can be added. The item's cover is the mini program icon
 * wrapped in a ProxyBitmap, and the item starts out not hidden.
 */
package org.welnovel.ui.floating.addhandler

import android.graphics.BitmapFactory
import org.welnovel.messenger.ApplicationLoader
import org.welnovel.messenger.R
import org.welnovel.ui.floating.ProxyBitmap
import org.welnovel.ui.floating.FloatingData
import org.welnovel.ui.miniProgram.MiniProgramObject
import org.welnovel.ui.miniProgram.MiniProgramUtils

class MiniProgramAddHandler : AddHandler() ,FloatingItemFactory<MiniProgramObject> {


    override fun matches(obj: Any): Boolean {
        return if (obj is MiniProgramObject) {
            // The item is built only to test canAddItem; it is neither kept nor added here.
            canAddItem(createItem(obj))
        } else {
            false
        }
    }

    override fun createItem(obj: MiniProgramObject): FloatingData.FloatingItem {
        // Use the launcher icon when the mini program has no icon
        val bitmap =
            MiniProgramUtils.getAppIcon(obj.app_id) ?: BitmapFactory.decodeResource(
                ApplicationLoader.Companion.getContext().resources, R.drawable.ic_launcher
            )
        val icon = ProxyBitmap(bitmap)
        return FloatingData.FloatingItem(icon, obj, false)
    }
}
