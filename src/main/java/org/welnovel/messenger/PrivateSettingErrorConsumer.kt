/*
 * Logs each error from the privacy setting stream, then forwards it to onError.
 */
package org.welnovel.messenger

import io.reactivex.functions.Consumer

class PrivateSettingErrorConsumer(private val onError: MomentsProtoController.OnError): Consumer<Throwable> {
    override fun accept(it: Throwable) {
        FileLog.e(it)
        onError.onError(it)
    }
}
