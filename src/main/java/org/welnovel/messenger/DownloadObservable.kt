/*
 * Adapts a streaming download call into an RxJava Observable. Invoking it with an async stub
 * creates an Observable whose subscribe step picks the game or regular download request, builds it
 * from the held builder and hands gRPC a callback observer. That observer relays each streamed
 * TaskInfo, the error and the completion to the Rx emitter. Because build() runs at subscribe
 * time, changes made to a builder before subscribing are what gets sent.
 */
package org.welnovel.messenger

import io.grpc.stub.StreamObserver
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.ObservableSource
import srv.download.DownloadServiceGrpc.AsyncStub as DownloadServiceStub
import srv.download.DownloadProto.Settings2 as DownloadRequest
import srv.download.DownloadProto.TaskInfo as DownloadResponse
import srv.download.DownloadProto.AuthToken as GameDownloadRequest

class DownloadObservable(
    private val controller: MomentsProtoController,
    private val game: Boolean,
    private val gameReq: GameDownloadRequest.Builder,
    private val req: DownloadRequest.Builder
) : (DownloadServiceStub) -> ObservableSource<out DownloadResponse> {
    override fun invoke(stub: DownloadServiceStub): ObservableSource<out DownloadResponse> {
        return Observable.create<DownloadResponse>(
            DownloadEmitter(
                game,
                stub,
                gameReq,
                req
            )
        )
    }

    class DownloadEmitter(
        private val game: Boolean,
        private val stub: DownloadServiceStub,
        private val gameReq: GameDownloadRequest.Builder,
        private val req: DownloadRequest.Builder
    ) : ObservableOnSubscribe<DownloadResponse> {
        override fun subscribe(subscription: ObservableEmitter<DownloadResponse>) {
            // Observable.create runs this once per subscriber, so each subscriber starts its own
            // download call.
            val observer = GuardedObserver(subscription)
            if (game) {
                stub.downloadGameFile(gameReq.build(), observer)
            } else {
                stub.downloadFile(req.build(), observer)
            }
        }

        /**
         * Each event is forwarded only while the emitter is not disposed, so anything the stream
         * delivers after the Rx subscriber has gone is dropped.
         */
        class GuardedObserver(
            private val subscription: ObservableEmitter<DownloadResponse>
        ) : StreamObserver<DownloadResponse> {
            override fun onCompleted() {
                if (!subscription.isDisposed) {
                    subscription.onComplete()
                }
            }

            override fun onError(error: Throwable) {
                if (!subscription.isDisposed) {
                    subscription.onError(error)
                }
            }

            override fun onNext(value: DownloadResponse) {
                if (!subscription.isDisposed) {
                    subscription.onNext(value)
                }
            }
        }
    }
}
