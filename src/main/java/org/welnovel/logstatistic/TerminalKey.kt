/*
 * String constants for the three terminal platforms; each value equals its constant name.
 */
package org.welnovel.logstatistic

/**
 * 机型类型(PC、IOS、ANDROID)
 */
class TerminalKey {
    companion object {
        const val PC = "PC"
        const val IOS = "IOS"
        const val ANDROID = "ANDROID"
    }
}
