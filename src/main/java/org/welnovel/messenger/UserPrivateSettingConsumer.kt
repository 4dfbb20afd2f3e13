/*
 * Turns a contact service notice into a SettingDM for the uid, stores it locally, and hands it to
 * the callback.
 */
package org.welnovel.messenger

import io.reactivex.functions.Consumer
import org.welnovel.ui.moment.db.dbmodel.SettingDM
import service.contact.ContactProto

class UserPrivateSettingConsumer(private val uid: Int, private val onGetPrivacySetting: MomentsProtoController.OnGetPrivacySetting): Consumer<ContactProto.Notice> {
    override fun accept(it: ContactProto.Notice) {
        val privacySetting = SettingDM()
        privacySetting.uid = uid
        // Code 300 skips the copy, so a default setting that carries only the uid is saved and
        // returned.
        if (it.code != 300){
            privacySetting.invisible = it.setting.invisible
            privacySetting.notView = it.setting.notView
            privacySetting.strangerView = it.setting.strangerView
            privacySetting.visibleRange = it.setting.visibleRange
        }
        // Updates the row matching the uid if one exists, and inserts one otherwise.
        privacySetting.saveOrUpdate("uid = ?", privacySetting.uid.toString())
        onGetPrivacySetting.onGetPrivacySetting(privacySetting)
    }
}
