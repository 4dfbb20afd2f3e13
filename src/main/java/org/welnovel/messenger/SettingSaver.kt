package org.welnovel.messenger

import org.welnovel.ui.moment.db.dbmodel.SettingDM
import srv.contact.ContactService

/**
 * Code 200 stores the setting locally before calling onSuccess; any other code sends the response
 * message to onError.
 */
internal class SettingSaver(
    private val onSuccess: MomentsProtoController.SuccessCallback<SettingDM>,
    private val onError: MomentsProtoController.ErrorCallback
): (ContactService.SettingResponse) -> Unit {
    override fun invoke(it: ContactService.SettingResponse) {
       if (it.code == 200) {
           val settingDM = SettingDM()
           settingDM.uid = it.setting.uid
           settingDM.invisible = it.setting.invisible
           settingDM.notView = it.setting.notView
           settingDM.strangerView = it.setting.strangerView
           settingDM.visibleRange = it.setting.visibleRange

           // Matches an existing row on uid.
           settingDM.saveOrUpdate("uid = ?", "${settingDM.uid}")

           onSuccess.onSuccess(settingDM)
       } else {
           onError.onError(Exception(it.message))
       }
    }
}
