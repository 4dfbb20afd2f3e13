/*
 * Chain handler that accepts only mini program objects, building a visible floating item whose
 * cover is the app icon and inserting it into the window.
 */
package org.welnovel.ui.floating.addhandler

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import org.welnovel.messenger.ApplicationLoader
import org.welnovel.messenger.R
import org.welnovel.ui.floating.DataModels
import org.welnovel.ui.floating.ProxyBitmap
import org.welnovel.ui.miniProgram.MiniProgramObject
import org.welnovel.ui.miniProgram.MiniProgramUtils

class MiniProgramHandler:BaseAddHandler() ,IDataParse<MiniProgramObject> {
    override fun add(obj: Any): Boolean {
        if(obj is MiniProgramObject){
            return insertList(parse(obj))
        }
        // False lets handlerAdd forward other types to the next handler.
        return false
    }

    override fun parse(any: MiniProgramObject): DataModels.FloatingItem {
        var icon: Bitmap? = MiniProgramUtils.getAppIcon(any.app_id)
        // Falls back to the launcher drawable when no icon exists for this app_id.
        if(null==icon){
            icon = BitmapFactory.decodeResource(ApplicationLoader.applicationContext.resources,R.drawable.ic_launcher)
        }
        var proxyBitmap = ProxyBitmap(icon!!)
        return DataModels.FloatingItem(proxyBitmap,any,false)
    }

}
