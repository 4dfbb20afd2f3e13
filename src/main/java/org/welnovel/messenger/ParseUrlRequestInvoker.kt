/*
 * Wraps a URL-parse request builder as a function that runs it against the moment service stub.
 */
package org.welnovel.messenger

import srv.operating.model.UrlParseRequest
import srv.operating.model.UrlParseResult
import srv.operating.service.MomentServiceStub

/** Lambda bridging `service.parseUrl(req.build())`. */
internal class ParseUrlRequestInvoker(
        private val req: UrlParseRequest.UrlParseRequestBuilder) : Function1<MomentServiceStub, UrlParseResult> {

    /**
     * The request is built only when invoked, from the builder's current contents.
     */
    override fun invoke(service: MomentServiceStub): UrlParseResult {
        return service.parseUrl(req.build())
    }
}
