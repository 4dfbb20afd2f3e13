package server;

import org.junit.After;
import org.junit.Before;
import org.welnovel.tgnet.ConnectionsManager;

/** A test against the stand-in messenger server: started and pointed at before each test, closed after it. */
public abstract class ServerTest {

    protected MessengerServer server;

    @Before
    public void startServer() throws Exception {
        server = new MessengerServer(0);
        // the account's user is the first the server makes for a client, as when it connects alone (another signed-in
        // account that connects asks the difference, and the server makes its user then)
        server.session(ConnectionsManager.getInstance(0).getAuthKeyId());
        Loopback.pointAt(server);
    }

    @After
    public void stopServer() throws Exception {
        Screens.closeLaunched();
        server.close();
    }
}
