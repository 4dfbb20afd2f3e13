/*
 * Handles a privacy setting reply. On code 200 it copies the reply's setting fields into a new
 * SettingDM, saves or updates it by uid, then hands it to onSuccess. Any other code sends msg to
 * onError as an Exception.
 */
package org.welnovel.messenger

import org.welnovel.ui.moment.db.dbmodel.SettingDM
import service.contact.ContactProto

internal class SettingSaver(
    private val onSuccess: MomentsProtoController.OnGetPrivacySetting,
    private val onError: MomentsProtoController.OnError
): (ContactProto.PrivateSettingReply) -> Unit {
    override fun invoke(it: ContactProto.PrivateSettingReply) {
       if (it.code == 200) {
           val settingDM = SettingDM()
           settingDM.uid = it.setting.uid
           settingDM.invisible = it.setting.invisible
           settingDM.notView = it.setting.notView
           settingDM.strangerView = it.setting.strangerView
           settingDM.visibleRange = it.setting.visibleRange

           // The uid, turned into a string, fills the single ? in the condition.
           settingDM.saveOrUpdate("uid = ?", "${settingDM.uid}")

           onSuccess.onGetPrivacySetting(settingDM)
       } else {
           onError.onError(Exception(it.msg))
       }
    }
}
