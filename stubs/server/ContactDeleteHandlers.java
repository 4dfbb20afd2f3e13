package server;

import org.welnovel.tgnet.TLObject;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.tgnet.TlObjects;
import org.welnovel.tgnet.TlStream;

/**
 * The stand-in server's answer for a contact removed from a profile's settings (part of
 * MessengerServer, which registers it): the user leaves the asking user's contacts, which
 * ContactHandlers keeps, so the contact list loaded later no longer has them.
 */
public class ContactDeleteHandlers {

    private final MessengerServer server;

    ContactDeleteHandlers(MessengerServer server) {
        this.server = server;
        server.on(TlObjects.ContactPeerRequest.constructor, this::deleteContact);
    }

    /** The contact's peer: taken from the user's contacts; an error for a user who is none. */
    private TLObject deleteContact(MessengerServer.Session session, TlStream params) throws MessengerServer.RpcException {
        TLRPC.InputPeer peer = TLRPC.InputPeer.TLdeserialize(params, params.readInt32(true), true);
        int contactId = peer == null ? 0 : peer.user_id;
        if (!server.contacts.contactsOf(session.user.id).removeIf(contact -> contact.id == contactId)) {
            throw new MessengerServer.RpcException(400, "CONTACT_ID_INVALID");
        }
        return new TLRPC.TL_boolTrue();
    }
}
