/*
 * String constants naming the terminal platforms; ANDROID matches BaseLogInfo's default.
 */
package org.welnovel.logstatistic

class PlatformType {
    companion object {
        const val PLATFORM_IOS = "IOS"
        const val PLATFORM_ANDROID = "ANDROID"
        const val PLATFORM_PC = "PC"
    }
}
