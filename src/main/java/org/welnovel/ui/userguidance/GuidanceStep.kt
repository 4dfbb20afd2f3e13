/*
 * Int constants numbering guidance steps from 1, with MAX as the last.
 */
package org.welnovel.ui.userguidance

class GuidanceStep {
    companion object {
        const val ONE:Int = 1
        const val TWO:Int = 2
        const val THREE:Int = 3
        const val MAX:Int = THREE
    }
}
