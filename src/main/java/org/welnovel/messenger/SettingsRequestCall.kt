package org.welnovel.messenger

import srv.contact.ContactProto
import srv.contact.ContactServiceGrpc

class SettingsRequestCall(private val settings: ContactProto.UpdatePrivacySettingRequest.Builder) : (ContactServiceGrpc.ContactServiceBlockingStub) -> ContactProto.PrivacySettingReply{


    private val updateSettings: (ContactServiceGrpc.ContactServiceBlockingStub) -> ContactProto.PrivacySettingReply = {
        it.updatePrivacySetting(settings.build())
    }


    override fun invoke(p1: ContactServiceGrpc.ContactServiceBlockingStub) = updateSettings(p1)

}
