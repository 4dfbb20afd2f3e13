/*
 * Given an upload stub, builds an Observable of FileUploadReply backed by an AudioUploadEmitter
 * that carries the moment, file, buffer and audio metadata captured here. Observable.create runs
 * the emitter on each subscription, so every subscriber triggers its own uploadAudio call and its
 * own add to sendingTasks.
 */
package org.welnovel.messenger

import io.reactivex.Observable
import io.reactivex.ObservableSource
import org.welnovel.ui.moment.db.dbmodel.MomentDM
import srv.upload.model.FileUploadReply
import srv.upload.service.FileUploadStub
import java.io.File
import java.nio.MappedByteBuffer

class AudioUploadObservableFactory(
    private val controller: MomentsProtoController,
    private val localMoment: MomentDM,
    private val allocate: Int,
    private val size: Long,
    private val label: String,
    private val file: java.io.File,
    private val wave: String,
    private val duration: Int,
    private val mappedByteBuffer: MappedByteBuffer
) : (FileUploadStub) -> ObservableSource<out FileUploadReply> {
    override fun invoke(stub: FileUploadStub): ObservableSource<out FileUploadReply> {
        // The stub is the only value supplied per call, so one factory can build uploads for
        // several stubs with the same file data.
        return Observable.create(
            AudioUploadEmitter<FileUploadReply>(
                controller,
                localMoment,
                stub,
                allocate,
                size,
                label,
                file,
                wave,
                duration,
                mappedByteBuffer
            )
        )
    }
}
