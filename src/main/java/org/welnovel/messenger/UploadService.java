/*
 * Uploads log files by POSTing each file in a directory as the request body, and deletes each file
 * the server accepts with 200. Each public method first tests its own bit in a type mask. The
 * scheme log is zipped into a logzips folder first, and everything in that folder is then sent.
 * URLs come from ApiConfig.resolveUrl, with the user id appended for crash and scheme logs.
 */
package org.welnovel.messenger;

import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.welnovel.logstatistic.LogStatistic;
import org.welnovel.ui.moment.ApiConfig;

public class UploadService {
  private final String CONTENT_TYPE = "application/json";

  /**
   * Bit flags that can be combined: type 5 enables ping and crash uploads.
   */
  public static final int UPLOAD_PING_FILE = 1;
  public static final int UPLOAD_TRACE_FILE = 2;
  public static final int UPLOAD_CRASH_FILE = 4;
  public static final int UPLOAD_SCHEME_FILE = 8;

  public void uploadSchemeLog(int type, File rootFile) {
    if ((type & UPLOAD_SCHEME_FILE) == 0) {
      return;
    }
    File file = new File(rootFile.getAbsolutePath() + "/logs");

    File zipRootFile = new File(rootFile.getAbsolutePath() + "/logzips");
    if (!zipRootFile.exists()){
      zipRootFile.mkdirs();
    }

    try {
      // The zip is named by a millisecond timestamp. The loop then sends every file in logzips,
      // including zips still there from earlier failed uploads.
      AndroidUtilities.zipFolder(file.getAbsolutePath(),
          zipRootFile.getAbsolutePath() + "/" + System.currentTimeMillis() + ".zip");
      loopUpload(zipRootFile.getAbsolutePath(),
          ApiConfig.getInstance().resolveUrl("971341C6AC268423D14E04C45FC738A83C56DF7C52C256A2222634A170354AE7B27B1A6CC0B2E51D6041F8188C5A3784")
              + UserConfig.getCurrentClientUserId());
    } catch (Exception e) {
      FileLog.e(e);
    }
  }

  public void uploadCrashLog(int currentAccount, String crashLogDir, int type) {
    if ((type & UPLOAD_CRASH_FILE) == UPLOAD_CRASH_FILE) {

      loopUpload(crashLogDir,
          ApiConfig.getInstance().resolveUrl("971341C6AC268423D14E04C45FC738A8AE0D3877D5A851757885B8366E328B3394F4D7808B0EFFE1283B6D07228C8E4D")
              + UserConfig.getInstance(currentAccount).getClientUserId());
    }
  }

  public void uploadTraceRouteLog(String traceRootPath, int type) {
    if ((type & UPLOAD_TRACE_FILE) == UPLOAD_TRACE_FILE) {
      loopUpload(traceRootPath,
          ApiConfig.getInstance().resolveUrl("971341C6AC268423D14E04C45FC738A8F1283D15E4B77B6A401EB128D499DB5F"));
    }
  }

  public void uploadPingLog(String pingRootPath, int type) {
    if ((type & UPLOAD_PING_FILE) == UPLOAD_PING_FILE) {
      loopUpload(pingRootPath,
          ApiConfig.getInstance().resolveUrl("971341C6AC268423D14E04C45FC738A8C567B4A1B70EDC77CB54B4B16ECE458F"));
    }
  }

  private void loopUpload(String rootPath, String serPath) {
    // Does nothing for an empty path or when listFiles returns null, such as for a missing or
    // non-directory path.
    if (TextUtils.isEmpty(rootPath)) {
      return;
    }
    File rootFile = new File(rootPath);
    final File[] files = rootFile.listFiles();
    if (files == null) {
      return;
    }
    // Files are sent one after another on the caller's thread; a failure on one does not stop the
    // rest.
    for (File file : files) {
      uploadFile(serPath, file.getAbsolutePath());
    }
  }

  /**
   * A crash log is recognised by its path containing the crash-log directory.
   */
  private boolean isUploadCrashLog(String pathFile) {
    return !TextUtils.isEmpty(pathFile) && pathFile.contains(AndroidUtilities.getCrshLogsDir());
  }

  private void uploadFile(String reqUrl, String pathFile) {

    File file = new File(pathFile);
    // Missing or empty files are skipped without a request.
    if(!file.exists()){
      FileLog.e("upload file no exists");
      return;
    }
    if(file.length() <=0 ){
      FileLog.e("upload file length "+file.length());
      return;
    }
    FileLog.d("UploadTag start upload " + pathFile);
    HttpURLConnection conn = null;
    // The whole file is buffered in memory before the connection is opened.
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    FileInputStream inputStream = null;
    try {
      inputStream = new FileInputStream(pathFile);
      byte[] buffer = new byte[1024];
      int len = -1;
      while ((len = inputStream.read(buffer)) != -1) {
        baos.write(buffer, 0, len);
      }
      URL url = new URL(reqUrl);
      conn = (HttpURLConnection) url.openConnection();
      conn.setDoOutput(true);
      conn.setDoInput(true);
      conn.setUseCaches(false);
      // Only a connect timeout is set.
      conn.setConnectTimeout(3000);
      conn.setRequestProperty("Connection", "Keep-Alive");
      conn.setRequestProperty("Charset", "UTF-8");
      conn.setRequestProperty("Content-Type", CONTENT_TYPE);
      conn.setRequestMethod("POST");

      OutputStream outputStream = conn.getOutputStream();
      outputStream.write(baos.toByteArray());
      outputStream.flush();
      outputStream.close();
      // Only 200 deletes the file; any other status keeps it for the next run.
      if (conn.getResponseCode() == 200) {

        FileLog.d("UploadTag upload success " + pathFile);
        if (file.exists()) {
          file.delete();
        }
        if (isUploadCrashLog(pathFile)) {
          // A successful crash-log upload is also reported to LogStatistic.
          LogStatistic.errorInfoLog(0);
        }
      } else {
        FileLog.w("UploadTag ");
      }
      if (conn != null) {
        conn.disconnect();
      }
      baos.close();
      inputStream.close();
    } catch (Exception e) {
      // On any exception the file is kept, and streams and connection are closed individually.
      try {
        baos.close();
      } catch (IOException e1) {
        e1.printStackTrace();
      }
      if (inputStream != null) {
        try {
          inputStream.close();
        } catch (IOException e1) {
          e1.printStackTrace();
        }
      }
      if (conn != null) {
        conn.disconnect();
      }
      FileLog.e("UploadTagupload file fail " + pathFile, e);
    }
  }
}
