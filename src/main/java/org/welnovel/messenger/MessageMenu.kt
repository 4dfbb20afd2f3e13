/*
 * Integer ids for message menu actions, each a distinct Int constant that callers compare against.
 */
package org.welnovel.messenger

object MessageMenu {
    const val RETRY = 0
    const val DELETE = 1
    const val FORWARD = 2
    const val COPY = 3
    const val SAVE_TO_GALLERY = 4
    const val APPLY_LOCAL_FILE = 5
    const val SHARE = 6
    const val MORE_STICKERS = 7
    const val REPLY = 8
    const val ADD_STICKER_MASK = 9
    const val SAVE_DOCUMENT = 10
    const val SAVE_TO_GIF = 11
    const val EDIT = 12
    const val PIN = 13
    const val UNPIN = 14
    const val ADD_CONTACT = 15
    /**
     * Values 16 and 17 are unassigned, so CALL is 18 rather than the next value after ADD_CONTACT.
     */
    const val CALL = 18
    const val RATE_CALL = 19
    const val ADD_TO_FAVORITES = 20
    const val DELETE_REOM_FAVORITES = 21
    const val COPY_LINK = 22
    const val EXTRACT_QR_CODE = 23
    const val CANCEL_SEND = 24
    const val REWARD=25
    const val REPORT=26
    const val VOICE_TO_TEXT=27
    const val SHARE_VOICE_TEXT=28
    const val FOLD_VOICE_TO_TEXT=29
    const val COPY_VOICE_TO_TEXT=30
}
