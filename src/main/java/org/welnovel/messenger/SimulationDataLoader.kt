/*
 * Reads one file under the json/simulationDatas asset folder into a string, returning null after
 * logging any failure.
 */
package org.welnovel.messenger

import android.content.Context
import java.io.InputStream
import java.io.InputStreamReader

object SimulationDataLoader {

    /*从assets读取模拟数据*/
    fun loadSimulationData(context: Context?, fileName: String): String? {
        var res: String? = null
        try {
            // A null context yields a null stream, so the !! below throws and the result stays
            // null.
            val inputStream: InputStream? = context?.assets?.open("json/simulationDatas/$fileName")
            res = InputStreamReader(inputStream!!).use { it.readText() }
        } catch (e: Exception) {
            FileLog.logException(e)
        }
        return res
    }

}
