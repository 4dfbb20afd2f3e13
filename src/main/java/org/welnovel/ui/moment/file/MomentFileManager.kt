/*
 * Provides one shared manager, created on first access under a lock, whose saveFile takes a file
 * name and download parts.
 */
package org.welnovel.ui.moment.file

import srv.download.Download

/**
 * 代表[MomentFileManager]类是一个文件缓存管理类。<br></br>
 *
 */
class MomentFileManager {

    companion object {
        val instance: MomentFileManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { MomentFileManager() }
    }

    fun saveFile(fileName:String, res:Iterator<Download.DownPart>){
    }
}
