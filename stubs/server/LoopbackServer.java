package server;

import java.io.Closeable;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * A stand-in server on a loopback port: each connection it accepts is served on a thread of its
 * own, and closing it ends the connections still open.
 */
abstract class LoopbackServer implements Closeable {

    protected final ServerSocket serverSocket;
    private final Set<Socket> connections = new CopyOnWriteArraySet<>();
    private final String name;

    LoopbackServer(int port, String name) throws IOException {
        this.name = name;
        serverSocket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
    }

    /** Starts accepting, once the server's state is ready. */
    protected void start() {
        Thread thread = new Thread(this::acceptLoop, name + "-server");
        thread.setDaemon(true);
        thread.start();
    }

    /** Serves one connection until it ends. */
    protected abstract void serve(Socket socket);

    /** Whether a connection it accepted is still open. */
    public boolean isConnected() {
        return !connections.isEmpty();
    }

    /** Stops serving and ends the open connections. */
    @Override
    public void close() throws IOException {
        serverSocket.close();
        for (Socket connection : connections) {
            connection.close();
        }
    }

    private void acceptLoop() {
        while (!serverSocket.isClosed()) {
            try {
                Socket socket = serverSocket.accept();
                connections.add(socket);
                Thread thread = new Thread(() -> {
                    try {
                        serve(socket);
                    } finally {
                        connections.remove(socket);
                    }
                }, name + "-client");
                thread.setDaemon(true);
                thread.start();
            } catch (IOException e) {
                return;
            }
        }
    }
}
