/*
 * Starts the remote privacy setting fetch. The controller attaches a token to the contact stub,
 * the mapper makes the call, and the controller's retry is applied. Results and errors reach their
 * consumers on the main thread.
 */
package org.welnovel.messenger

import io.reactivex.android.schedulers.AndroidSchedulers

class UserPrivateSettingTask(private val controller: MomentsProtoController, private val uid: Int, private val onGetPrivacySetting: MomentsProtoController.OnGetPrivacySetting, private val onError: MomentsProtoController.OnError): Runnable {
    override fun run() {
        controller.attachToken(controller.contactStub)
            .map(UserPrivateSettingMapper(uid))
            .compose(controller.retry())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(UserPrivateSettingConsumer(uid, onGetPrivacySetting), PrivateSettingErrorConsumer(onError))
    }
}
