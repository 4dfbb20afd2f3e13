package org.welnovel.messenger

import srv.upload.service.FileUploadServiceStub
import srv.upload.model.FileUploadRequest

/** Extracts the upload label string from the server reply. */
class UploadLabelMapper(
    private val request: FileUploadRequest
) : (FileUploadServiceStub) -> String {
    override fun invoke(stub: FileUploadServiceStub): String {
        // Returns only the reply's label; other reply fields are dropped.
        return stub.upload(request).reply.label
    }
}
