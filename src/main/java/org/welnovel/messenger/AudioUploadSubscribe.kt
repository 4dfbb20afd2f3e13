/*
 * On each subscription, opens an uploadSound stream whose replies go to the emitter, and stores
 * the returned request observer where SendAudioMomentLabel writes the file parts.
 */
package org.welnovel.messenger

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import srv.upload.Upload
import srv.upload.UploadServiceGrpc

class AudioUploadSubscribe(
    private val mapper: SendAudioMomentStub,
    private val stub: UploadServiceGrpc.UploadServiceStub
) : ObservableOnSubscribe<Upload.UpReply> {
    override fun subscribe(emitter: ObservableEmitter<Upload.UpReply>) {
        mapper.handler.streamObservable.element = stub.uploadSound(AudioUploadObserver(emitter))
    }
}
