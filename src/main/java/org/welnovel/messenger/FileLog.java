/*
 * Routes each logging call through one private write. That method folds an optional throwable's
 * stack trace into the text, prints it to logcat and, when enabled, hands the line to
 * appendToFile. File writes run later on a lazily created logQueue, stamped with the time of the
 * call, into a dd_MM_yyyy.txt file under getLogsDir. An account number becomes a tag of the form
 * messenger#N.
 */
package org.welnovel.messenger;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The app's one logger. Every line goes to logcat; with BuildVars.LOG_ENABLED it is also appended
 * to a file of the day in the logs folder of the app's external files dir. The many call names
 * below only pick the level and the shape of the arguments.
 */
public class FileLog {

    /**
     * Used whenever no tag is given, and as the base of account tags.
     */
    private static final String TAG = "messenger";
    private static final String LOGS_DIR = "logs";

    private static DispatchQueue logQueue;
    /**
     * Locale.US keeps the digits in file names and line stamps ASCII whatever the device locale
     * is. SimpleDateFormat is not thread-safe, and here both formats are used only inside logQueue
     * runnables.
     */
    private static final SimpleDateFormat fileNameFormat = new SimpleDateFormat("dd_MM_yyyy", Locale.US);
    private static final SimpleDateFormat lineTimeFormat = new SimpleDateFormat("dd_MM_yyyy_HH_mm_ss.SSS", Locale.US);

    /**
     * The folder the log files are written to, or null while no external storage is there.
     */
    public static File getLogsDir() {
        if (ApplicationLoader.applicationContext == null) {
            return null;
        }
        File dir = ApplicationLoader.applicationContext.getExternalFilesDir(null);
        // getExternalFilesDir returns null while shared storage is unavailable, and appendToFile
        // and cleanupLogs then do nothing.
        if (dir == null) {
            return null;
        }
        File logs = new File(dir, LOGS_DIR);
        // mkdirs runs on every call. It returns false when the folder already exists, and that
        // result is ignored.
        logs.mkdirs();
        return logs;
    }

    private static void write(int priority, String tag, String message, Throwable e) {
        // A null message becomes empty. With a throwable, its stack trace follows the message on a
        // new line, or stands alone when the message is empty.
        String text = message == null ? "" : message;
        if (e != null) {
            text = text.isEmpty() ? Log.getStackTraceString(e) : text + "\n" + Log.getStackTraceString(e);
        }
        // A null tag falls back to TAG here, and again in appendToFile, which receives the raw
        // tag.
        Log.println(priority, tag == null ? TAG : tag, text);
        if (BuildVars.LOG_ENABLED) {
            appendToFile(priority, tag, text);
        }
    }

    /**
     * Synchronized so two first callers cannot each create a logQueue; the one queue is then
     * reused by every later call.
     */
    private static synchronized void appendToFile(int priority, String tag, String text) {
        if (logQueue == null) {
            logQueue = new DispatchQueue("logQueue");
        }
        // The time is read now, at the call, so the stamp and the day file reflect when the line
        // was logged, not when the queue reaches it. A line logged just before midnight goes to
        // that day's file.
        final long time = System.currentTimeMillis();
        logQueue.postRunnable(() -> {
            File dir = getLogsDir();
            if (dir == null) {
                return;
            }
            Date date = new Date(time);
            File file = new File(dir, fileNameFormat.format(date) + ".txt");
            // The true argument opens the file for appending, so the lines of one day accumulate
            // in one file.
            try (FileWriter writer = new FileWriter(file, true)) {
                writer.write(lineTimeFormat.format(date) + " " + levelName(priority) + "/" + (tag == null ? TAG : tag) + ": " + text + "\n");
            } catch (Exception ignore) {
                // A write failure is reported to logcat directly, not through write, so it cannot
                // loop back into the file path.
                Log.e(TAG, "can't write log file " + file);
            }
        });
    }

    private static String levelName(int priority) {
        // Maps logcat levels to one letter. ASSERT and any other value fall to the default E.
        switch (priority) {
            case Log.VERBOSE:
                return "V";
            case Log.DEBUG:
                return "D";
            case Log.INFO:
                return "I";
            case Log.WARN:
                return "W";
            default:
                return "E";
        }
    }

    private static String accountTag(int account) {
        // Account 2 gives the tag messenger#2.
        return TAG + "#" + account;
    }

    /**
     * Deletes every log file.
     */
    public static void cleanupLogs() {
        File dir = getLogsDir();
        if (dir == null) {
            return;
        }
        // listFiles returns null when the folder cannot be read. File.delete removes only files
        // and empty folders, so a non-empty subfolder would stay.
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    public static void clearLogs() {
        cleanupLogs();
    }

    // errors

    public static void e(String message) {
        // Every overload in this section logs at ERROR. They differ only in name and in which of
        // message, tag, account and throwable they pass, with absent ones passed as null.
        write(Log.ERROR, null, message, null);
    }

    public static void e(Throwable e) {
        write(Log.ERROR, null, null, e);
    }

    public static void e(String message, Throwable e) {
        write(Log.ERROR, null, message, e);
    }

    public static void e(int account, String message) {
        write(Log.ERROR, accountTag(account), message, null);
    }

    public static void e(int account, Throwable e) {
        write(Log.ERROR, accountTag(account), null, e);
    }

    public static void e(int account, String message, Throwable e) {
        write(Log.ERROR, accountTag(account), message, e);
    }

    public static void error(String message) {
        write(Log.ERROR, null, message, null);
    }

    public static void error(Throwable e) {
        write(Log.ERROR, null, null, e);
    }

    public static void error(String message, Throwable e) {
        write(Log.ERROR, null, message, e);
    }

    /**
     * A String first argument is used as the tag as given, while an int first argument is turned
     * into an account tag.
     */
    public static void error(String tag, String message) {
        write(Log.ERROR, tag, message, null);
    }

    public static void error(int account, String message) {
        write(Log.ERROR, accountTag(account), message, null);
    }

    public static void error(int account, Throwable e) {
        write(Log.ERROR, accountTag(account), null, e);
    }

    public static void error(int account, String message, Throwable e) {
        write(Log.ERROR, accountTag(account), message, e);
    }

    public static void logError(String message) {
        write(Log.ERROR, null, message, null);
    }

    public static void logError(Throwable e) {
        write(Log.ERROR, null, null, e);
    }

    public static void logError(String message, Throwable e) {
        write(Log.ERROR, null, message, e);
    }

    public static void logError(String tag, String message) {
        write(Log.ERROR, tag, message, null);
    }

    public static void logError(String tag, String message, Throwable e) {
        write(Log.ERROR, tag, message, e);
    }

    public static void exception(Throwable e) {
        write(Log.ERROR, null, null, e);
    }

    public static void exception(int account, Throwable e) {
        write(Log.ERROR, accountTag(account), null, e);
    }

    public static void logException(Throwable e) {
        write(Log.ERROR, null, null, e);
    }

    public static void logException(String tag, Throwable e) {
        write(Log.ERROR, tag, null, e);
    }

    public static void logException(String tag, String message, Throwable e) {
        write(Log.ERROR, tag, message, e);
    }

    public static void logThrowable(String tag, Throwable e) {
        write(Log.ERROR, tag, null, e);
    }

    public static void x(Throwable e) {
        write(Log.ERROR, null, null, e);
    }

    public static void t(String tag, String message, Throwable e) {
        // t passes tag, message and throwable unchanged, like logError(tag, message, e).
        write(Log.ERROR, tag, message, e);
    }

    public static void accountError(int account, String message) {
        write(Log.ERROR, accountTag(account), message, null);
    }

    public static void logAccountError(int account, String message) {
        write(Log.ERROR, accountTag(account), message, null);
    }

    // warnings

    public static void w(String message) {
        // The WARN overloads take the same argument shapes as the error ones, and a throwable is
        // appended as a stack trace in the same way.
        write(Log.WARN, null, message, null);
    }

    public static void w(String message, Throwable e) {
        write(Log.WARN, null, message, e);
    }

    public static void warn(String message) {
        write(Log.WARN, null, message, null);
    }

    public static void warn(String message, Throwable e) {
        write(Log.WARN, null, message, e);
    }

    public static void logWarning(String message, Throwable e) {
        write(Log.WARN, null, message, e);
    }

    // information

    public static void i(String message) {
        write(Log.INFO, null, message, null);
    }

    public static void i(int account, String message) {
        write(Log.INFO, accountTag(account), message, null);
    }

    public static void info(String message) {
        write(Log.INFO, null, message, null);
    }

    public static void info(String tag, String message) {
        write(Log.INFO, tag, message, null);
    }

    public static void info(int account, String message) {
        write(Log.INFO, accountTag(account), message, null);
    }

    public static void logInfo(String tag, String message) {
        write(Log.INFO, tag, message, null);
    }

    public static void A(String tag, String message) {
        write(Log.INFO, tag, message, null);
    }

    public static void log(String message) {
        write(Log.INFO, null, message, null);
    }

    public static void log(String tag, String message) {
        write(Log.INFO, tag, message, null);
    }

    /**
     * The priority is one of android.util.Log's levels.
     */
    public static void log(int priority, String message) {
        // The priority goes to logcat unchanged. In the file, any value other than VERBOSE, DEBUG,
        // INFO and WARN is written as E.
        write(priority, null, message, null);
    }

    public static void logWithTag(String tag, String message) {
        write(Log.INFO, tag, message, null);
    }

    public static void logMessage(String message) {
        write(Log.INFO, null, message, null);
    }

    public static void write(String message) {
        // This public write(String) overloads the private four-argument write. Java picks the
        // overload by argument count, so the call here resolves to the private one.
        write(Log.INFO, null, message, null);
    }

    // debugging

    public static void d(String message) {
        // DEBUG level. o and B below do the same as d(String).
        write(Log.DEBUG, null, message, null);
    }

    public static void d(String tag, String message) {
        write(Log.DEBUG, tag, message, null);
    }

    public static void d(int account, String message) {
        write(Log.DEBUG, accountTag(account), message, null);
    }

    public static void debug(String message) {
        write(Log.DEBUG, null, message, null);
    }

    public static void debug(String tag, String message) {
        write(Log.DEBUG, tag, message, null);
    }

    public static void debug(int account, String message) {
        write(Log.DEBUG, accountTag(account), message, null);
    }

    public static void logDebug(String message) {
        write(Log.DEBUG, null, message, null);
    }

    public static void logDebug(String tag, String message) {
        write(Log.DEBUG, tag, message, null);
    }

    public static void o(String message) {
        write(Log.DEBUG, null, message, null);
    }

    public static void B(String message) {
        write(Log.DEBUG, null, message, null);
    }

    public static void v(String message) {
        // The only VERBOSE entry; it takes no tag or throwable.
        write(Log.VERBOSE, null, message, null);
    }
}
