package org.welnovel.messenger

/**
 * Only the title is carried, so equality compares the title alone.
 */
data class BusinessExtra(val title:String): PayData
