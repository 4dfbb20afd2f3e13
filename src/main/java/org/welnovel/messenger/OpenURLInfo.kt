/*
 * Parameters for opening a URL, with integer flags showNav and enableGestureClosure; strings
 * default to empty.
 */
package org.welnovel.messenger

import org.welnovel.proguard.IKeepMembers as PayData

data class OpenURLInfo(val title: String = "",val href: String = "",val target: String = "",val showNav:Int,val enableGestureClosure:Int): PayData
