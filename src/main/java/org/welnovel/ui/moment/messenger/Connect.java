/*
 * Keeps one socket to a push server open and exchanges CRLF-delimited, RESP-style messages over
 * it. start() posts a task on the "connect" queue that calls connect(), which opens the socket and
 * starts KeepThread; the task then starts RecvThread. Every 500 ms KeepThread sends a subscribe
 * array until the server answers "+ok\r\n", then a heartbeat every 30 seconds, and echoes a reply
 * for each server push. RecvThread sets the shared flags sub, reply and replyStr, and refreshes
 * moments on each push. An IO error in either thread calls disconnect(), which clears that state
 * so a later start() can connect again.
 */
package org.welnovel.ui.moment.messenger;

import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.UnknownHostException;

import org.welnovel.messenger.ApplicationLoader;
import org.welnovel.messenger.DispatchQueue;
import org.welnovel.messenger.FileLog;
import org.welnovel.messenger.UserConfig;

public class Connect {

    private static final String HOST = "push.example";
    private static final int PORT = 4448;
    private static boolean heart = false;
    private static Socket client;
    private static OutputStream outStr = null;
    private static InputStream inStr = null;
    /**
     * Set once a connection is up; start() skips setup while it is true, and disconnect() clears
     * it.
     */
    private static boolean start = false;
    private static Thread tRecv;
    private static Thread tKeep;
    /**
     * Runs start() tasks one at a time, away from the caller's thread.
     */
    private static DispatchQueue queue = new DispatchQueue("connect");
    /**
     * Time of the last subscribe or heartbeat sent; 0 means nothing has been sent since the last
     * disconnect, so a subscribe goes out on the next tick.
     */
    private static long lastTime = 0;
    /**
     * connect() reuses the calling thread's socket only while it is still open and connected.
     */
    private static final ThreadLocal<Socket> threadConnect = new ThreadLocal<>();
    private static volatile boolean sub = false;
    private static volatile boolean reply = false;
    private static String[] replyStr;
    private static final Object replyLock = new Object();

    public static synchronized void connect() throws UnknownHostException, IOException {
        client = threadConnect.get();
        // A new socket is opened only when this thread has none, or its socket is closed or
        // unconnected; otherwise only the stream fields below are refreshed.
        if (client == null || client != null && (client.isClosed() || !client.isConnected())) {
            client = new Socket(HOST, PORT);
            threadConnect.set(client);
            // RecvThread is created here but started by start(), after the streams are assigned.
            tRecv = new Thread(new RecvThread());
            tKeep = new Thread(new KeepThread());
            tKeep.start();
            FileLog.e("tg@alive =======链接开始！========");
        }
        // Both worker threads read and write through these shared static stream fields.
        outStr = client.getOutputStream();
        inStr = client.getInputStream();
        start = true;
    }

    public synchronized static void disconnect() {
        try {
            if (outStr != null)
                outStr.close();
            if (inStr != null)
                inStr.close();
            if (client != null) {
                client.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The finally block resets the state even if a close fails; sub=false and lastTime=0
            // make the next connection subscribe immediately.
            client = null;
            start = false;
            sub = false;
            lastTime = 0;
        }
    }

    public synchronized static void start() {
        queue.postRunnable(new Runnable() {
            @Override
            public void run() {
                try {
                    if (!start) {
                        connect();

                        // Starting RecvThread after connect() ensures inStr is set before its
                        // first read.
                        tRecv.start();

                        start = true;
                    }
                } catch (UnknownHostException e) {
                    e.printStackTrace();
                    // Resetting the state here lets a later start() try the connection again.
                    disconnect();
                } catch (IOException e) {
                    e.printStackTrace();
                    disconnect();
                }
            }
        });
    }

    private static class RecvThread implements Runnable {

        @Override
        public void run() {
            try {
                FileLog.e("tg@alive =============开始接收数据===============");
                while (true) {
                    // Each read returns whatever bytes have arrived, up to 1024, and the code
                    // treats each chunk as one whole message.
                    SystemClock.sleep(500);
                    byte[] buffer = new byte[1024];
                    int count = inStr.read(buffer);
                    if (count == -1) {
                        // A read of -1 means the server closed the stream; throwing sends control
                        // to the cleanup in the catch block.
                        throw new IOException("end of stream");
                    }
                    if (count > -1) {
                        String received = new String(buffer, 0, count);
                        if (TextUtils.isEmpty(received)) {
                            FileLog.e("tg@alive recv str is null");
                            continue;
                        } else if ("+ok\r\n".equals(received.toString())) {
                            sub = true;
                        } else if (received.startsWith("*")) {
                            synchronized (replyLock) {
                                replyStr = received.split("\r\n");
                                reply = true;
                            }
                            MomentsController.getInstance().updateMoments();
                        } else if (received.equals("+h")) {
                        }
                        FileLog.e("tg@alive recv str:" + received.toString());
                    }
                }
            } catch (IOException e) {
                // The thread ends after cleanup; it does not restart itself.
                FileLog.e("tg@RecvThread" + e.getMessage());
                e.printStackTrace();
                disconnect();
                FileLog.e("tg@alive RecvThread restore");
            }
        }

    }

    private static class KeepThread implements Runnable {

        @Override
        public void run() {
            try {
                FileLog.e("=====================开始发送心跳包==============");
                while (true) {
                    SystemClock.sleep(500);
                    String uid = UserConfig.getClientUserId() + "";
                    String key_id = Settings.Secure.getString(ApplicationLoader.applicationContext.getContentResolver(), Settings.Secure.ANDROID_ID);
                    String message = "";
                    // subscribe (RESP-style array) until acknowledged, otherwise send a heartbeat every 30s
                    if (!sub && (System.currentTimeMillis() - lastTime > 30 * 1000 || lastTime == 0)) {
                        // Each bulk string gives its length in chars; for example, uid "12345" is
                        // sent as "$5\r\n12345\r\n".
                        message = "*5" + "\r\n" + "$3" + "\r\n" + "sub" + "\r\n" + "$3" + "\r\n" + "uid" + "\r\n" + "$" + uid.length() + "\r\n" + uid + "\r\n" + "$6" + "\r\n" + "key_id" + "\r\n" + "$" + key_id.length() + "\r\n" + key_id + "\r\n";
                        lastTime = System.currentTimeMillis();
                    } else if (System.currentTimeMillis() - lastTime > 30 * 1000) {
                        message = "h\r\n";
                        lastTime = System.currentTimeMillis();
                    }
                    // A pending reply replaces any subscribe or heartbeat chosen on this tick, but
                    // lastTime was already updated, so that message is skipped until 30 seconds
                    // pass.
                    if (reply) {
                        message = "";
                        synchronized (replyLock) {
                            // reply is read outside the lock, so replyStr is checked again under
                            // the lock before use.
                            if (replyStr != null) {
                                message += "*2\r\n" +
                                        "$5\r\n" +
                                        "reply\r\n" +
                                        "$" + replyStr[replyStr.length - 1].length() + "\r\n" +
                                        replyStr[replyStr.length - 1] + "\r\n";
                                reply = false;
                                replyStr = null;
                            }
                        }
                    }
                    // When heart is true, "+h\r\n" replaces every other message on each tick.
                    if (heart) {
                        message = "+h\r\n";
                    }
                    // An empty message means nothing is due on this tick.
                    if (!TextUtils.isEmpty(message)) {
                        outStr.write(message.getBytes());
                        FileLog.e("tg@alive send message:" + message);
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
                disconnect();
                FileLog.e("tg@alive KeepThread restore");
            }
        }
    }
}
