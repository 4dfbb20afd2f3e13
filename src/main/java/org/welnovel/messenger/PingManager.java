/*
 * Measures connection and reply times to a server and batches the results into log files.
 * pingAsync moves the work onto Utilities.workQueue. There pingWithConfig applies the suppression
 * and configuration switches, builds a SaltResponse from a hash of the session string, and calls
 * pingServer. pingServer connects, sends the serialized object, checks the reply against an
 * expected hex value, and hands the timings to recordPing. recordPing adds device details and
 * appends the record to a shared list under lock; at 20 records the list is written out as JSON
 * and cleared, and flush writes whatever is left.
 */
package org.welnovel.messenger;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.ArrayList;

import org.welnovel.tgnet.SerializedBuffer;
import org.welnovel.tgnet.TlObjects;
import org.welnovel.ui.components.ConnectionState;
import org.welnovel.ui.moment.util.MomentUtils;

public class PingManager {

    /**
     * Volatile so that the double-checked creation in getInstance publishes a fully built
     * instance.
     */
    private static volatile PingManager instance;
    private final Object lock;
    /**
     * Guarded by lock; uploadRecords touches it without locking, so it is only called while lock
     * is held.
     */
    private ArrayList<PingRecord> pingRecords;

    private PingManager() {
        pingRecords = new ArrayList<>();
        lock = new Object();
    }

    public static PingManager getInstance() {
        if (instance == null) {
            synchronized (PingManager.class) {
                if (instance == null) {
                    instance = new PingManager();
                }
            }
        }
        return instance;
    }

    private void pingWithConfig(boolean ping, String pingRandomHash, String ip, int port) {
        if (ConnectionState.getInstance().isSuppressed()) {
            return;
        }
        // Loads the upload config if none is loaded, so the switches below have something to read.
        if (UploadConfigController.getInstance().getConfig() == null) {
            UploadConfigController.getInstance().loadConfig();
        }
        // The ping argument selects the switch: true requires the ping-all setting, false requires
        // the ping-fail setting.
        if(!ping&&!UploadConfigController.getInstance().isPingFailEnabled()){
            FileLog.debug("ping fail close");
            return;
        }
        if(ping&&!UploadConfigController.getInstance().isPingAllEnabled()){
            FileLog.debug("ping all close");
            return;
        }
        TlObjects.SaltResponse response = new TlObjects.SaltResponse();
        String x = pingRandomHash + "ping";
        response.salt = Utilities.hashString(x);
        pingServer(ip, port, response);
    }

    private void recordPing(String ip, int port, PingRecord pingRecord, long ctime, long rtime) {
        pingRecord.ip = ip;
        pingRecord.port = port;
        pingRecord.connectTime = ctime;
        pingRecord.responseTime = rtime;
        pingRecord.time = AndroidUtilities.formatDate(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
        pingRecord.deviceModel = AndroidUtilities.getDeviceModel();
        pingRecord.networkType = AndroidUtilities.getNetworkType();
        String[] systems = AndroidUtilities.getSystemInfo();
        pingRecord.systemName = systems[0];
        pingRecord.systemVersion = systems[1];
        pingRecord.deviceId = MomentUtils.INSTANCE.getDeviceId(ApplicationLoader.applicationContext);
        synchronized (lock) {
            pingRecords.add(pingRecord);
            // The batch is written once the list reaches 20 records, so the 20th add triggers a
            // write and leaves the list empty.
            if (!(pingRecords.size() < 20)) {
                uploadRecords();
            }
        }
    }

    private void uploadRecords() {
        String json = new Gson().toJson(pingRecords);
        // Each batch goes to its own file, since getLogFileName includes the current time in
        // milliseconds.
        AndroidUtilities.writeLogFile(getLogTag(), getLogFileName(), json, false);
        FileLog.debug("ping json " + json);
        pingRecords.clear();
    }

    public void flush() {
        synchronized (lock) {
            if (!(pingRecords.isEmpty())) {
                uploadRecords();
            }
        }
    }

    public String getLogTag() {
        return "ping";
    }

    public String getLogFileName() {
        return System.currentTimeMillis() + "ping.txt";
    }

    public void pingServer(String X_Real_IP, int port, TlObjects.SaltResponse tlObject) {
        PingRecord pingRecord = new PingRecord();
        Socket socket = null;
        Exception ex = null;
        // -1 marks a time that was not measured; rtime stays -1 unless the reply matches.
        long ctime = -1, rtime = -1;
        OutputStream outs = null;
        InputStream ins = null;
        try {
            FileLog.debug("ping start " + tlObject.salt);

            long startUpload = System.currentTimeMillis();
            // Connects on port 3443 with a 3-second read timeout; the connect time is the
            // milliseconds spent creating the socket.
            socket = new Socket(X_Real_IP, 3443);
            socket.setSoTimeout(3000);
            ctime = System.currentTimeMillis() - startUpload;

            SerializedBuffer data = new SerializedBuffer();
            tlObject.serializeToStream(data);
            outs = socket.getOutputStream();

            outs.write(data.getBytes());
            outs.flush();
            data.cleanup();

            String want = Integer.toHexString(950122606);

            // Response time runs from just before the input stream is fetched until the match is
            // confirmed, so it includes the wait for the first bytes.
            startUpload = System.currentTimeMillis();
            ins = socket.getInputStream();
            boolean gotAny = false;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Reads 1024-byte chunks until no more bytes are immediately available; a read that
            // waits longer than the socket timeout throws and goes to the error path.
            while (true) {
                byte[] buffer = new byte[1024];
                int read = ins.read(buffer);
                if (read != 0) {
                    out.write(buffer, 0, read);
                    gotAny = true;
                }
                if (ins.available() == 0) {
                    break;
                }
            }
            if (gotAny) {
                // The pong may arrive either encoded or raw
                String decoded = Utilities.bytesToHex(AndroidUtilities.decodeBytes(out.toByteArray()));
                // The reply matches if either the decoded bytes or the raw bytes, shown as hex,
                // equal want, ignoring case.
                if ((want.equalsIgnoreCase(decoded)) || (want.equalsIgnoreCase(Utilities.bytesToHex(out.toByteArray())))) {
                    FileLog.debug("pong sucess");
                    rtime = System.currentTimeMillis() - startUpload;
                } else {
                    FileLog.debug("pong fail");
                }
            }
            // The record is stored whether or not the pong matched.
            recordPing(X_Real_IP, port, pingRecord, ctime, rtime);
            out.close();
            ins.close();
            outs.close();
            socket.close();

        } catch (Exception e) {
            // On any failure the record is still stored with the times reached so far; a refused
            // connection, for example, leaves both at -1. Each resource is then closed on its own,
            // so one failed close does not skip the rest.
            recordPing(X_Real_IP, port, pingRecord, ctime, rtime);
            ex = e;
            FileLog.warn("ping error " + ex.getMessage(), ex);
            if (ins != null) {
                try {
                    ins.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
            if (outs != null) {
                try {
                    outs.close();
                } catch (IOException e3) {
                    e3.printStackTrace();
                }
            }
            if (socket != null) {
                try {
                    socket.close();
                } catch (IOException e4) {
                    e4.printStackTrace();
                }
            }
        }
    }

    public void pingAsync(final String X_Real_IP, final int port, final String session, final boolean ping) {
        // Returns at once; the ping runs later on Utilities.workQueue.
        Utilities.workQueue.postRunnable(() -> pingWithConfig(ping, session, X_Real_IP, port));
    }

    /**
     * Serialized by Gson into the JSON batch, so the field names become the JSON keys.
     */
    private class PingRecord {
        public String time;
        public String ip;
        public long connectTime;
        public long responseTime;
        public String deviceModel;
        public String systemVersion;
        public int port;
        public String systemName;
        public String networkType;
        public String deviceId;
    }

}
