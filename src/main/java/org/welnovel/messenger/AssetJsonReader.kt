/*
 * Loads a file from the assets json/simulationDatas folder as a string; a null context or any open
 * or read error is logged and yields null.
 */
package org.welnovel.messenger

import android.content.Context
import java.io.InputStreamReader

object AssetJsonReader{
    fun readAssetJson(context: Context?,fileName: String): String? {
        var content: String? = null
        try {
            val inputReader = InputStreamReader(
                context?.assets?.open("json/simulationDatas/$fileName")// 读取assets下的文件
            )
            content = inputReader.use { it.readText() }
        } catch (e: Exception) {
            FileLog.x(e)
        }
        return content
    }
}
