/*
 * Unwraps a MomentResult: returns its data when code is 200, otherwise throws an Exception
 * carrying the code and message.
 */
package org.welnovel.messenger

import srv.operating.proto.MomentResult
import srv.schema.proto.MomentReply

object SendResultExtractor : (MomentResult) -> MomentReply {
    override fun invoke(it: MomentResult): MomentReply {
        if (it.code == 200) {
            return it.data
        }
        throw Exception("sendFailed, code:${it.code} msg:${it.msg}")
    }
}
