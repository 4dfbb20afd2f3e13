/*
 * LitePal-persisted record of one call request: its call id and date.
 */
package org.welnovel.messenger.voip.db.model

import org.litepal.crud.LitePalSupport

data class CallRequest(var callId: Long = 0, var date: Int = 0) : LitePalSupport()
