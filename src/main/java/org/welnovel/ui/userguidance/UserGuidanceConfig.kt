/*
 * Holds two style codes: 0 for default and 1 for alternate.
 */
package org.welnovel.ui.userguidance

class UserGuidanceConfig {

    companion object {
        const val STYLE_DEFAULT = 0
        const val STYLE_ALTERNATE = 1
    }

}
