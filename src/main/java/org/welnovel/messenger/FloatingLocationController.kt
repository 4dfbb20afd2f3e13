/*
 * Holds one lazily created shared FloatingLocationController, which is reachable only through
 * instance.
 */
package org.welnovel.messenger

class FloatingLocationController private constructor(){

    companion object {
        val instance by lazy { FloatingLocationController() }
    }

}
