package org.welnovel.messenger

import org.welnovel.messenger.config.GlobalConfig

object ConfigFlagCache {
    // Each flag is cached only once it has become true; until then the config is asked again.
    private var flagOne = false
    private var flagTwo = false

    /**
     * A true result sticks for the process's lifetime, even if the config is later set back to
     * false.
     */
    fun getFlagOne(): Boolean {
        if (!flagOne) {
            flagOne = GlobalConfig.isHintSendPhotoByGroup
        }
        return flagOne
    }

    fun getFlagTwo(): Boolean {
        if (!flagTwo) {
            flagTwo = GlobalConfig.isHintSendPhotoBySingle
        }
        return flagTwo
    }

    fun enableFlagOne() {
        GlobalConfig.isHintSendPhotoByGroup = true
    }

    fun enableFlagTwo() {
        GlobalConfig.isHintSendPhotoBySingle = true
    }
}
