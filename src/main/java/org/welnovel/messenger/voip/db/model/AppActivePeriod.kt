/*
 * LitePal-persisted record of an app active period with start, end and latest network state.
 */
package org.welnovel.messenger.voip.db.model

import org.litepal.crud.LitePalSupport

data class AppActivePeriod(

        var id: Long = 0,

        var startTime:Int = 0,

        var endTime:Int = 0,

        var latestNetworkState:Int = 0

) : LitePalSupport()
