/*
 * Holds a result code, error number, error count and freeze time.
 */
package org.welnovel.messenger

import org.welnovel.proguard.IKeepMembers as PayData

data class BindCountData(
        val resultCode: Int,
        val errnoForIm: Int,
        val errortimes: Int,
        val freezeTime: Int

) : PayData
