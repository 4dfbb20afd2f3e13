/*
 * Declares callbacks for operations on dialogs. Every member has an empty default body except
 * toCreateSecretChat, toCreateGroup and addedGroupMember, so an implementer must supply only those
 * three.
 */
package org.welnovel.messenger

import org.welnovel.tgnet.TLRPC

interface DialogOperateCallback {

    fun hadSetDialogToRead() {

    }

    fun hadSetDialogToUnRead() {

    }

    fun hadCleanCache() {

    }

    fun hadToggleMute() {

    }

    fun hadClearChatRecord(forOtherSide: Boolean) {

    }

    fun hadChatPin() {

    }

    fun hadLeaveGroup() {

    }

    fun hadLeaveChannel() {

    }

    fun hadArchived(selects: ArrayList<Long>) {

    }

    fun hadUnArchived() {

    }

    fun cancelLeaveGroupOrChannel() {

    }

    fun hadDeleteDialogs(deleteIds: ArrayList<Long>, deleteAds: ArrayList<TLRPC.DialogAd>, needDeleteBoth: Boolean) {

    }

    /**
     * Unlike hadDeleteDialogs, both lists here may be null.
     */
    fun hadProcessDelete(deleteIds: ArrayList<Long>?, deleteAds: ArrayList<TLRPC.DialogAd>?, deleteForOtherSide: Boolean) {

    }

    fun toCreateSecretChat()

    fun toCreateGroup()

    fun addedGroupMember()

    fun openAddGroupMember() {

    }
}
