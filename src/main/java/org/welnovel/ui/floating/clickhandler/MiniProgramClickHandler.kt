/*
 * Chain link that claims only MiniProgramObject clicks: it records a use for the object's app_id,
 * launches it and returns true to stop the chain, while any other object is passed on.
 */
package org.welnovel.ui.floating.clickhandler

import org.welnovel.ui.miniProgram.MiniProgramObject
import org.welnovel.ui.miniProgram.MiniProgramUtils
import org.welnovel.ui.miniProgram.NetworkUtils

class MiniProgramClickHandler:BaseClickHandler(),IClickHandle<MiniProgramObject>{
    override fun handle(obj: Any): Boolean {
        if(obj is MiniProgramObject){
            return click(obj)
        }else{
            return false
        }
    }

    override fun click(obj: MiniProgramObject): Boolean {
        NetworkUtils.addUseRecord(obj.app_id, 15)
        MiniProgramUtils.launchMiniProgram(obj)
        return true
    }
}
