/*
 * Three int codes, 0 to 2, plus a source-retained annotation for marking them.
 */
package org.welnovel.ui.floating

class StayType {
    companion object {
        const val auto = 0
        const val left = 1
        const val right = 2
    }

    @Retention(AnnotationRetention.SOURCE)
    annotation class STAY_TYPE
}
