/*
 * Calls operating on a given MomentServiceStub with the stored OperatingReq and returns its
 * OperatingReply unchanged.
 */
package org.welnovel.messenger

import srv.operating.model.OperatingReply
import srv.operating.model.OperatingReq
import srv.operating.service.MomentServiceStub

class OperatingReqMapper(private val req: OperatingReq) : (MomentServiceStub) -> OperatingReply {
    override fun invoke(it: MomentServiceStub): OperatingReply {
        return it.operating(req)
    }
}
