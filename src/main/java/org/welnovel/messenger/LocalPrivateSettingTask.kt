/*
 * Reads the cached privacy setting for one uid from LitePal and passes the first match to the
 * callback; if nothing matches, the callback is never called.
 */
package org.welnovel.messenger

import org.litepal.LitePal
import org.welnovel.ui.moment.db.dbmodel.SettingDM

class LocalPrivateSettingTask(private val uid: Int, private val onGetLocalPrivacySetting: MomentsProtoController.OnGetPrivacySetting) :Runnable{
    override fun run() {
        val localSetting = LitePal.where("uid = ?", uid.toString()).find(SettingDM::class.java)
        if (!localSetting.isEmpty()){
            onGetLocalPrivacySetting.onGetPrivacySetting(localSetting.first())
        }
    }
}
