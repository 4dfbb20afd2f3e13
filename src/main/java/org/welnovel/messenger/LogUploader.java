/*
 * Uploads log files from local directories to HTTP endpoints, one POST per file. Each public
 * method checks one bit of the caller's type mask and builds a URL from ApiConfig.resolveUrl. For
 * account and zip uploads it also appends a client user id. It then hands a directory to
 * uploadDirectory, which passes each entry to uploadFile. uploadFile reads the whole file into
 * memory, posts it, and deletes it only on HTTP 200, so a file that fails stays on disk and is
 * sent again by a later call for the same directory.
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

import org.welnovel.logstatistic.LogStatisticManager;
import org.welnovel.ui.moment.ApiConfig;

public class LogUploader {
    private final String CONTENT_TYPE = "application/json";

    /**
     * Bit values for the type mask: FLAG_1 selects default logs, FLAG_2 external logs, FLAG_4
     * account logs and FLAG_8 zipped logs. For example, a mask of 5 (1|4) uploads default and
     * account logs and skips the other two.
     */
    public static final int FLAG_1 = 1;

    public static final int FLAG_2 = 2;

    public static final int FLAG_4 = 4;

    public static final int FLAG_8 = 8;

    /**
     * True when the path contains the crash-log directory path as a substring, so any file below
     * that directory counts; null or empty names give false.
     */
    private boolean isLogFile(String fileName) {
        return !TextUtils.isEmpty (fileName) && fileName.contains (AndroidUtilities.getCrshLogsDir ());
    }

    /**
     * Only the top level of the directory is walked; listFiles returns null for a missing path or
     * a non-directory, and then nothing is uploaded.
     */
    private void uploadDirectory(String dirPath, String url) {
        if (TextUtils.isEmpty (dirPath)) {
            return;
        }
        File dir = new File (dirPath);
        File[] files = dir.listFiles ();
        if (files != null) {
            for (File file : files) {
                uploadFile (url, file.getAbsolutePath ());
            }
        }
    }

    private void uploadFile(String requestURL, String filePath) {
        File f = new File (filePath);
        if (!f.exists ()) {
            FileLog.debug ("upload file no exists");
            return;
        }
        // Empty files are skipped and left in place rather than posted.
        if (f.length () <= 0) {
            FileLog.debug ("upload file length " + f.length ());
            return;
        }
        FileLog.info ("UploadTag start upload " + filePath);

        // The entire file is buffered before the connection opens, so memory use grows with file
        // size.
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream ();
        FileInputStream inputStream = null;
        HttpURLConnection conn = null;
        try {
            inputStream = new FileInputStream (filePath);
            int size;
            byte[] buf = new byte[1024];
            while ((size = inputStream.read (buf)) != -1) {
                outputStream.write (buf, 0, size);
            }

            conn = (HttpURLConnection) new URL (requestURL).openConnection ();
            conn.setDoOutput (true);
            conn.setDoInput (true);
            conn.setUseCaches (false);
            conn.setConnectTimeout (3 * 1000);
            conn.setRequestProperty ("Connection", "Keep-Alive");
            conn.setRequestProperty ("Charset", "UTF-8");
            conn.setRequestProperty ("Content-Type", CONTENT_TYPE);
            conn.setRequestMethod ("POST");

            OutputStream os = conn.getOutputStream ();
            os.write (outputStream.toByteArray ());
            os.flush ();
            os.close ();
            int code = conn.getResponseCode ();
            // Only a 200 response counts as success; any other code, including other 2xx codes,
            // keeps the file for a later call.
            if (code == HttpURLConnection.HTTP_OK) {
                FileLog.info ("UploadTag upload success " + filePath);
                if (f.exists ()) {
                    f.delete ();
                }
                // The statistic event is recorded only for files under the crash-log directory,
                // and only after their successful upload.
                if (isLogFile (filePath)) {
                    LogStatisticManager.logEventCode (0);
                }
            } else {
                FileLog.warn ("UploadTag ");
            }
            conn.disconnect ();
            outputStream.close ();
            inputStream.close ();
        } catch (Exception e) {
            try {
                outputStream.close ();
            } catch (IOException e1) {
                e1.printStackTrace ();
            }
            if (inputStream != null) {
                try {
                    inputStream.close ();
                } catch (IOException e1) {
                    e1.printStackTrace ();
                }
            }
            if (conn != null) {
                conn.disconnect ();
            }
            FileLog.error ("UploadTag" + "upload file fail " + filePath, e);
        }
    }

    public void uploadAccountLogs(int currentAccount, String path, int type) {
        // Account log URLs end with the given account's client user id.
        if ((type & FLAG_4) == FLAG_4) {
            String url = ApiConfig.getInstance ().resolveUrl ("971341C6AC268423D14E04C45FC738A8AE0D3877D5A851757885B8366E328B3394F4D7808B0EFFE1283B6D07228C8E4D") + UserConfig.getInstance (currentAccount).getClientUserId ();
            uploadDirectory (path, url);
        }
    }

    public void uploadDefaultLogs(String path, int type) {
        if ((type & FLAG_1) == FLAG_1) {
            String url = ApiConfig.getInstance ().resolveUrl ("971341C6AC268423D14E04C45FC738A8C567B4A1B70EDC77CB54B4B16ECE458F");
            uploadDirectory (path, url);
        }
    }

    public void zipAndUploadLogs(int type, File rootDir) {
        if ((type & FLAG_8) != 0) {
            // The logs folder is zipped into a new archive under logzips, named by the current
            // time in milliseconds.
            File logDir = new File (rootDir + "/logs");
            File zipsDir = new File (rootDir + "/logzips");
            if (!zipsDir.exists ()) {
                zipsDir.mkdirs ();
            }
            try {
                AndroidUtilities.zipFolder (logDir.getAbsolutePath (), zipsDir.getAbsolutePath () + "/" + System.currentTimeMillis () + ".zip");
                String url = ApiConfig.getInstance ().resolveUrl ("971341C6AC268423D14E04C45FC738A83C56DF7C52C256A2222634A170354AE7B27B1A6CC0B2E51D6041F8188C5A3784") + UserConfig.getCurrentClientUserId ();
                // Every file in logzips is uploaded, not just the new archive, so zips left by
                // earlier failed uploads are retried. If zipping throws, nothing is uploaded.
                uploadDirectory (zipsDir.getAbsolutePath (), url);
            } catch (Exception e) {
                FileLog.exception (e);
            }
        }
    }

    public void uploadExternalLogs(String path, int type) {
        if ((type & FLAG_2) == FLAG_2) {
            String url = ApiConfig.getInstance ().resolveUrl ("971341C6AC268423D14E04C45FC738A8F1283D15E4B77B6A401EB128D499DB5F");
            uploadDirectory (path, url);
        }
    }


}
