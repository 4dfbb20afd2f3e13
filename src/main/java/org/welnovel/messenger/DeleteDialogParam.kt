/*
 * Holds the mutable options for deleting a dialog; @JvmOverloads gives Java callers constructors
 * that leave out trailing defaulted arguments.
 */
package org.welnovel.messenger

data class DeleteDialogParam @JvmOverloads constructor(var dialogId: Long,
                             var onlyHistory: Int,
                             var maxId: Int = 0,
                             var first: Boolean = true,
                             var ignoreError: Boolean = false,
                             var forOtherSide: Boolean = false,
                             var onlyLocale: Boolean = false) {

    /**
     * Sets forOtherSide directly, with maxId 0 and the other options at their defaults.
     */
    constructor(dialogId: Long, onlyHistory: Int, forOtherSide: Boolean = false)
            : this(dialogId, onlyHistory, maxId = 0, forOtherSide = forOtherSide)
}
