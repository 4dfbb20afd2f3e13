/*
 * Integer codes for why the main page action bar is updated.
 */
package org.welnovel.messenger

object MainPageUpdateActionBarReason{
    const val NORMAL = 0
    const val SEARCH = 1
    const val SELECT = 2
    const val ARCHIVE = 3
}
