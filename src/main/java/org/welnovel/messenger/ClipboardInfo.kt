/*
 * Clipboard payload pairing a type string with its data string.
 */
package org.welnovel.messenger

import org.welnovel.proguard.IKeepMembers as PayData

data class ClipboardInfo(val type:String,val data:String):PayData
