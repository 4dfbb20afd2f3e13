/*
 * Maps the authorized upload stub to an Observable of upload replies. Each subscription opens a
 * new uploadSound stream through AudioUploadSubscribe, which reaches the request holder through
 * handler.
 */
package org.welnovel.messenger

import io.reactivex.Observable
import io.reactivex.functions.Function
import srv.upload.Upload
import srv.upload.UploadServiceGrpc

class SendAudioMomentStub (
    val handler: SendAudioMomentLabel
):Function<UploadServiceGrpc.UploadServiceStub, Observable<Upload.UpReply>> {

    override fun apply(stub: UploadServiceGrpc.UploadServiceStub): Observable<Upload.UpReply> {
        return Observable.create(AudioUploadSubscribe(this,stub))
    }
}
