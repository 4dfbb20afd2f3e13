/*
 * Turns a MomentServiceStub into the result of getOperatingQuery for the OperatingQuery held since
 * construction; the same request is sent on every call.
 */
package org.welnovel.messenger

import srv.operating.model.OperatingQuery
import srv.operating.model.OperatingQueryReply
import srv.operating.service.MomentServiceStub

class OperatingQueryMapper(private val req: OperatingQuery) : (MomentServiceStub) -> OperatingQueryReply {
    override fun invoke(it: MomentServiceStub): OperatingQueryReply {
        return it.getOperatingQuery(req)
    }
}
