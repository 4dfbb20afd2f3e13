/*
 * Holds three distinct integer event codes, numbered one to three.
 */
package org.welnovel.messenger

class Define {
    companion object {
        const val pingSendEvent = 1
        const val pingReciveEvent = 2
        const val pingSleepEvent = 3
    }
}
