/*
 * Loads a named simulation-data asset from json/simulationDatas and returns its whole text.
 */
package org.welnovel.messenger

import android.content.Context
import java.io.InputStreamReader

object SimulationDataManager {

    /**
     * 按文件名从 assets 中读取模拟数据。
     */
    fun getAssertSimulationData(context: Context?, fileName: String): String? {
        var data: String? = null;
        try {
            // 获取模拟数据
            data = InputStreamReader(context
                ?.assets
                ?.let { it.open("json/simulationDatas/$fileName") }).use { it.readText() }

        } catch (e: Exception) {
            // Any failure, such as a missing asset, is logged here, so the caller gets null.
            FileLog.e(e)
        }
        return data

    }

}
