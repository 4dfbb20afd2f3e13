/*
 * Fetches one user's privacy setting with a blocking contact service call, wrapping the uid in a
 * Level2 request and passing the reply notice on unchanged.
 */
package org.welnovel.messenger

import io.reactivex.functions.Function
import service.contact.ContactProto
import service.contact.ContactServiceRpc as ContactServiceGrpc

class UserPrivateSettingMapper(private val uid: Int): Function<ContactServiceGrpc.ContactServiceBlockingStub, ContactProto.Notice> {
    override fun apply(it: ContactServiceGrpc.ContactServiceBlockingStub): ContactProto.Notice {
        return it.getUserPrivateSetting(ContactProto.Level2.newBuilder().setUserId(uid).build())
    }

}
