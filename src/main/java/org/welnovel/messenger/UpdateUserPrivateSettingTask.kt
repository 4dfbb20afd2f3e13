/*
 * Sends the user's privacy settings to the contact service and mirrors the accepted result into
 * the local SettingDM table. The blocking call runs inside the token-attached chain with retry,
 * and results are handled on the main thread. A reply code of 200 saves the returned setting keyed
 * by uid and passes it to onSuccess. Any other code becomes an Exception carrying the reply
 * message. Stream errors are logged and forwarded to onError.
 */
package org.welnovel.messenger

import android.annotation.SuppressLint
import io.reactivex.android.schedulers.AndroidSchedulers
import org.welnovel.ui.moment.db.dbmodel.SettingDM
import service.contact.ContactProto

/**
 *
 * class desc: 更新个人隐私设置
 */
class UpdateUserPrivateSettingTask(
    private val controller: MomentsProtoController,
    private val settings: ContactProto.Contact.Builder,
    private val onSuccess: MomentsProtoController.OnGetPrivacySetting,
    private val onError: MomentsProtoController.OnError
) : Runnable {

    @SuppressLint("CheckResult")
    override fun run() {
        controller.attachToken(controller.contactStub)
            .map { blockingStub -> blockingStub.upsertPrivateSetting(settings.build()) }
            .compose(controller.retry())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                io.reactivex.functions.Consumer {
                    // Only code 200 counts as success, even though the call itself returned
                    // without throwing.
                    if (it.code == 200) {
                        SettingDM().apply {
                            uid = it.setting.userId
                            invisible = it.setting.invisible
                            notView = it.setting.notView
                            strangerView = it.setting.strangerView
                            visibleRange = it.setting.visibleRange
                            // saveOrUpdate matches on the uid from the reply, so repeated updates
                            // for one user keep a single row.
                            saveOrUpdate("uid = ?", uid.toString())
                        }.run(onSuccess::onGetPrivacySetting)
                    } else {
                        onError.onError(Exception(it.msg))
                    }
                }, io.reactivex.functions.Consumer {
                    FileLog.e(it)
                    onError.onError(it)
                }
            )
    }
}
