/*
 * Turns a contact-info builder into a function that sends it via updatePrivateSetting on a given
 * blocking stub and returns the privacy-setting reply.
 */
package org.welnovel.messenger

import service.contact.ContactProto
import service.contact.ContactServiceRpc as ContactServiceGrpc

class SettingsRequestCall(private val settings: ContactProto.ContactInfo.Builder) : (ContactServiceGrpc.ContactServiceBlockingStub) -> ContactProto.PrivateSettingReply{


    /**
     * The builder is built anew on every call.
     */
    private val updateSettings: (ContactServiceGrpc.ContactServiceBlockingStub) -> ContactProto.PrivateSettingReply = {
        it.updatePrivateSetting(settings.build())
    }


    override fun invoke(stub: ContactServiceGrpc.ContactServiceBlockingStub) = updateSettings(stub)

}
