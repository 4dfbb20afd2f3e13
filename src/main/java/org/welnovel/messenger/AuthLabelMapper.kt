/*
 * Turns an upload service stub into an auth label by sending the stored post-auth request as a
 * blocking call and reading the label from the reply.
 */
package org.welnovel.messenger

import io.reactivex.functions.Function
import srv.upload.Upload
import srv.upload.UploadServiceGrpc

class AuthLabelMapper(private val req: Upload.PostAuthReq): Function<UploadServiceGrpc.UploadServiceBlockingStub, String> {
    override fun apply(it: UploadServiceGrpc.UploadServiceBlockingStub):String {
        val res = it.momentGetPostAuth(req)
       return res.auth.getLabel()
    }
}
