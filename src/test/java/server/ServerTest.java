package server;

import org.junit.After;
import org.junit.Before;

/** A test against the stand-in messenger server: started and pointed at before each test, closed after it. */
public abstract class ServerTest {

    protected MessengerServer server;

    @Before
    public void startServer() throws Exception {
        server = new MessengerServer(0);
        Loopback.pointAt(server);
    }

    @After
    public void stopServer() throws Exception {
        server.close();
    }
}
