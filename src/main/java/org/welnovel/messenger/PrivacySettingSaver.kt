/*
 * Turns a privacy-setting reply into a SettingDM for the given uid, saves it by uid and hands it
 * to the OnGetPrivacySetting listener.
 */
package org.welnovel.messenger

import org.welnovel.messenger.MomentsProtoController.OnGetPrivacySetting
import org.welnovel.ui.moment.db.dbmodel.SettingDM
import service.contact.ContactProto

class PrivacySettingSaver(
        private val uid: Int,
        private val onGetPrivacySetting: OnGetPrivacySetting
) : (ContactProto.PrivateSettingReply) -> Unit {



    private val saveSettings: (ContactProto.PrivateSettingReply) -> Unit = {
        val dm = SettingDM()

        dm.uid = uid

        if (it.code != 300) {

            // Fields are copied only when the code is not 300; with 300 the saved row holds only
            // the uid and whatever a new SettingDM starts with.
            dm.invisible = it.setting.invisible
            dm.notView = it.setting.notView
            dm.strangerView = it.setting.strangerView
            dm.visibleRange = it.setting.visibleRange
        }

        dm.saveOrUpdate("uid = ?", dm.uid.toString())

        onGetPrivacySetting.onGetPrivacySetting(dm)
    }


    override fun invoke(reply: ContactProto.PrivateSettingReply) = saveSettings(reply)

}
