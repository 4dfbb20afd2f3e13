package org.welnovel.messenger

/**
 * Type and data are kept as raw strings, unparsed here.
 */
data class ClipboardInfo(val type:String,val data:String):PayData
