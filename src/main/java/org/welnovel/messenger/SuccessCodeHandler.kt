package org.welnovel.messenger

import srv.contact.model.ContactResponse

/** Forwards success to the delegate only when `response.code == 200`. */
internal class SuccessCodeHandler(
        private val delegate: MomentsProtoController.PublishCallback?) : Function1<ContactResponse, Unit> {

    override fun invoke(response: ContactResponse) {
        // Any other code is dropped: neither onSuccess nor onError reaches the delegate.
        if (response.code == 200) {
            delegate?.onSuccess(1)
        }
    }
}
