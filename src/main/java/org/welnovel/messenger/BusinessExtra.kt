/*
 * Wraps a single title string; as a data class, instances compare by title.
 */
package org.welnovel.messenger

import org.welnovel.proguard.IKeepMembers as PayData

data class BusinessExtra(val title:String): PayData
