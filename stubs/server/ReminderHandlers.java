package server;

import org.welnovel.tgnet.TLObject;
import org.welnovel.tgnet.TlObjects;
import org.welnovel.tgnet.TlStream;

/**
 * The stand-in server's system notification (part of MessengerServer, which registers it): how
 * often, in seconds, the home screen reminds its user of fraud, the configuration's
 * {@link ConfigHandlers#fraudReminderInterval}.
 */
public class ReminderHandlers {

    private final MessengerServer server;

    ReminderHandlers(MessengerServer server) {
        this.server = server;
        server.on(TlObjects.SystemNotificationRequest.constructor, this::getInterval);
    }

    /** The reminder's interval as the configuration holds it. */
    private TLObject getInterval(MessengerServer.Session session, TlStream params) {
        long interval = server.config.fraudReminderInterval;
        return new TLObject() {
            @Override
            public void serializeToStream(TlStream stream) {
                stream.writeInt32(TlObjects.SystemNotification.constructor);
                stream.writeInt64(interval);
            }
        };
    }
}
