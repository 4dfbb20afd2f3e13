/*
 * Keeps named files in one subdirectory of the app's cache, on external storage when it is mounted
 * and in internal cache otherwise. The directory is resolved again on every call, so a save and a
 * later lookup can land in different roots if storage state changes. Save and lookup both create
 * the directory when it is missing.
 */
package org.welnovel.messenger

import android.content.Context
import android.os.Environment
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

 class FilePathManager private constructor(private val context: Context) {
     private var tag: String = "FilePathManager"
     private val cacheDirName = "AD"
     companion object {

         @Volatile
         private var instance: FilePathManager? = null


         /**
          * Double-checked locking means only the first call's context is stored, and contexts
          * passed later are ignored.
          */
         fun getInstance(context: Context): FilePathManager? {
             if (instance == null) {
                 synchronized(FilePathManager::class) {
                     if (instance == null) {
                         instance = FilePathManager(context)
                     }
                 }
             }
             return instance
         }
     }

     /**
      * When external storage is mounted but externalCacheDir is null, this returns null rather
      * than falling back to internal cache.
      */
     private fun getCacheDirectory(directoryName: String): File? {
         return if (isExternalStorageMounted()) {
             context.externalCacheDir?.let {
                 File(
                     it,
                     directoryName
                 )
             }
         } else {
             context.cacheDir?.let {
                 File(
                     it,
                     directoryName
                 )
             }
         }
     }

     private fun isExternalStorageMounted(): Boolean = (Environment.getExternalStorageState() ==
             Environment.MEDIA_MOUNTED)

     /**
      * Returns at once and deletes on the IO dispatcher. Only direct children are removed, and a
      * non-empty child directory stays because File.delete fails on it.
      */
     fun clearAdCache() {
         ApplicationLoader.applicationScope().launch {
             withContext(Dispatchers.IO) {
                 val adDirectory = getCacheDirectory(this@FilePathManager.cacheDirName)
                 if (adDirectory?.exists() == true) {
                     // 获取子文件夹下所有文件并删除
                     val files = adDirectory.listFiles()
                     files.forEach { file ->
                         file.delete()
                     }
                 }
             }
         }
     }

     /**
      * Creates the directory as a side effect, but never the file, so a missing file yields null.
      */
     fun findCacheFile(fileName: String):File? {

         val dir = getCacheDirectory(cacheDirName)
         if (dir == null) {
             FileLog.v("local storage can't useful")
             return null
         }
         if (!dir.exists()) {
             dir.mkdirs()
         }
         val noMediaFile = File(dir, fileName)

         if (noMediaFile.exists()) {
            return noMediaFile
         }
         return null
     }

     fun saveToCache(fileName: String, data: ByteArray) {
         try {
             val dir = getCacheDirectory(cacheDirName)
             // Empty data is handled like a missing directory, and nothing is written.
             if (dir == null || data.isEmpty()) {
                 FileLog.o("save ad cache file failed file name:$fileName data length:${data.size}")
            return
             }
             if (!dir.exists()) {
                 dir.mkdirs()
             }
             val noMediaFile = File(dir, fileName)

             if (!noMediaFile.exists()){
                 noMediaFile.createNewFile()
             }
             FileLog.o("$tag save ad cache file: ${noMediaFile.absolutePath}")
             // This replaces any earlier contents of the file.
             noMediaFile.writeBytes(data)
         } catch (e: Exception) {
             FileLog.w(tag, e)
         }
     }
}
