/*
 * Int constants for guidance status, kept in a companion object rather than an enum.
 */
package org.welnovel.ui.userguidance

class GuidanceStatus {

    companion object {
        const val NOT_DONE: Int = 0
        const val DONE: Int = 1
    }
}
