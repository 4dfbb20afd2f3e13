package org.welnovel.messenger

import io.reactivex.functions.Function
import srv.contact.Contact
import srv.contact.ContactServiceGrpc

/**
 * Makes a blocking getUserPrivateSetting call for the single uid given at construction.
 */
class UserPrivateSettingMapper(private val uid: Int): Function<ContactServiceGrpc.ContactServiceBlockingStub, Contact.PrivateSettingRes> {
    override fun apply(it: ContactServiceGrpc.ContactServiceBlockingStub): Contact.PrivateSettingRes {
        return it.getUserPrivateSetting(Contact.UserId.newBuilder().setUserId(uid).build())
    }

}
