/*
 * Measures TCP connect time and one request/reply round trip to a server, and batches the results
 * into JSON log files. sendPing runs on a background queue and returns early if the app was in the
 * background or the upload config disables that kind of ping. Otherwise it builds a ping whose
 * salt is the MD5 of salt + "ping" and calls sendData. sendData records an entry through
 * setPingInfo whether it succeeds or throws. Entries accumulate under a lock and are written to a
 * file every 20; createLogFile writes whatever is left.
 */
package org.welnovel.messenger;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.ArrayList;

import org.welnovel.tgnet.SerializedData;
import org.welnovel.ui.components.ForegroundDetector;
import org.welnovel.ui.moment.util.RxNetTool;

public class PingController {
  /**
   * volatile makes the double-checked locking in getInstance publish a fully built instance to
   * other threads.
   */
  private static volatile PingController instance;
  /**
   * Pending entries, guarded by sync and cleared after each write.
   */
  private ArrayList<Ping> pingInfos = new ArrayList<>();
  private final Object sync = new Object();

  public static PingController getInstance() {
    if (instance == null) {
      synchronized (PingController.class) {
        if (instance == null) instance = new PingController();
      }
    }
    return instance;
  }

  private PingController() {}

  /**
   * isAll selects the gating switch: allUploadPing when true, failUploadPing when false.
   */
  public void sendPing(final String ip, final int port, final String salt, final boolean isAll) {
    Utilities.otherQueue.postRunnable(() -> {
      if (ForegroundDetector.getInstance().isWasInBackground()){
        return;
      }
      if (UploadConfigController.getInstance().getConfig() == null) {
        UploadConfigController.getInstance().getTraceConfig();
      }
      if (!isAll && !UploadConfigController.getInstance().failUploadPing()) {
        FileLog.d("ping fail close");
        return;
      }
      if (isAll && !UploadConfigController.getInstance().allUploadPing()) {
        FileLog.d("ping all close");
        return;
      }
      org.welnovel.tgnet.PTRPC2.PT_ping tlObject = new org.welnovel.tgnet.PTRPC2.PT_ping();
      String s = salt + "ping";
      String md5 = Utilities.MD5(s);
      tlObject.salt = md5;
      sendData(ip, port, tlObject);
    });
  }

  public void sendData(String ip, int port,
      org.welnovel.tgnet.PTRPC2.PT_ping tlObject) {
    Ping pingInfo = new Ping();
    long beginTime = 0L;
    long endTime = 0L;
    // -1 means not measured; if the connect throws, both values stay -1 in the logged entry.
    long connectTime = -1L;
    long responseTime = -1L;
    InputStream inputStream = null;
    OutputStream outputStream = null;
    Socket socket = null;
    try {
      FileLog.d("ping start " + tlObject.salt);
      beginTime = System.currentTimeMillis();
      // Connects to port 3443 whatever port is passed; the port argument is only copied into the
      // entry.
      socket = new Socket(ip, 3443);
      // A reply slower than 3 s makes read throw, and the catch then logs connectTime with
      // responseTime -1.
      socket.setSoTimeout(3000);
      endTime = System.currentTimeMillis();
      connectTime = endTime - beginTime;
      SerializedData data = new SerializedData();
      tlObject.serializeToStream(data);
      outputStream = socket.getOutputStream();
      outputStream.write(data.toByteArray());
      outputStream.flush();
      data.cleanup();
      // The timer restarts after the write, so responseTime covers only the wait for the reply.
      beginTime = System.currentTimeMillis();
      inputStream = socket.getInputStream();

      int hasRead = 0;
      byte[] bytes = new byte[1024];
      ByteArrayOutputStream bos =
          new ByteArrayOutputStream();
      // Collects what has arrived and stops as soon as available() reports nothing more buffered.
      while (true) {
        int temp = inputStream.read(bytes);
        if (temp != 0) {
          hasRead = 1;
          bos.write(bytes, 0, temp);
        }
        if (inputStream.available() == 0){
          break;
        }
      }

      if (hasRead != 0) {
        byte[] bsctn2 = bos.toByteArray();
        // Integer.toHexString gives lowercase hex without leading zeros; equalsIgnoreCase absorbs
        // any case difference in the reply's hex.
        String strBig = Integer.toHexString(950122606);

        // the pong may arrive in either byte order
        String reverse = Utilities.bytesToHex(AndroidUtilities.reverseBytes(bsctn2));
        String bigEnd = Utilities.bytesToHex(bos.toByteArray());

        if (strBig.equalsIgnoreCase(reverse) || strBig.equalsIgnoreCase(bigEnd)) {
          FileLog.d("pong sucess");
          endTime = System.currentTimeMillis();
          responseTime = endTime - beginTime;
        } else {
          FileLog.d("pong fail");
          responseTime = -1L;
        }
      } else {
        responseTime = -1L;
      }
      // The entry is recorded before the streams are closed, so a failure while closing also
      // reaches the catch and records a second entry.
      setPingInfo(ip, port, pingInfo, connectTime, responseTime);
      bos.close();
      inputStream.close();
      outputStream.close();
      socket.close();
    } catch (Exception e) {
      setPingInfo(ip, port, pingInfo, connectTime, responseTime);

      FileLog.e("ping error " + e.getMessage(), e);

      if (inputStream != null) {
        try {
          inputStream.close();
        } catch (IOException e1) {
          e1.printStackTrace();
        }
      }
      if (outputStream != null) {
        try {
          outputStream.close();
        } catch (IOException e1) {
          e1.printStackTrace();
        }
      }
      if (socket != null) {
        try {
          socket.close();
        } catch (IOException e1) {
          e1.printStackTrace();
        }
      }
    }
  }

  /**
   * The device and network fields are read at logging time, not when the ping started.
   */
  private void setPingInfo(String ip, int port, Ping pingInfo, long connectTime, long responseTime) {
    pingInfo.ip = ip;
    pingInfo.port = port;
    pingInfo.connectTime = connectTime;
    pingInfo.responseTime = responseTime;
    pingInfo.logTime =
        AndroidUtilities.getTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
    pingInfo.carrierName = AndroidUtilities.getNetworkOperatorName();
    pingInfo.isoCountryCode = AndroidUtilities.getSimOperatorName();
    String[] codes = AndroidUtilities.getMCCAndMNC();
    pingInfo.mobileCountryCode = codes[0];
    pingInfo.mobileNetCode = codes[1];
    pingInfo.currentNetType =
        RxNetTool.INSTANCE.getNetWorkTypeName(ApplicationLoader.applicationContext);
    synchronized (sync) {
      pingInfos.add(pingInfo);
      // writePingJson must run with sync held; both of its callers hold it.
      if (pingInfos.size() >= 20) {
        writePingJson();
      }
    }
  }

  public String getFilePath() {
    // The millisecond prefix gives each write a new file name.
    return System.currentTimeMillis() + "ping.txt";
  }

  public void createLogFile() {
    synchronized (sync) {
      if (!pingInfos.isEmpty()) {
        writePingJson();
      }
    }
  }

  private void writePingJson() {
    Gson gson = new Gson();
    String json = gson.toJson(pingInfos);
    AndroidUtilities.writeGeneralLog(getDir(), getFilePath(), json, false);
    FileLog.d("ping json " + json);
    pingInfos.clear();
  }

  public String getDir() {
    return "ping";
  }

  /**
   * Serialized by Gson, which uses these field names as the JSON keys.
   */
  private class Ping {

    public String ip;
    public int port;
    public long connectTime;
    public long responseTime;
    public String logTime;
    public String carrierName;
    public String isoCountryCode;
    public String mobileCountryCode;
    public String mobileNetCode;
    public String currentNetType;
  }
}
