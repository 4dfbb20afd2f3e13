/*
 * Watches the SMS content provider and pulls five-digit codes out of newly arrived unread inbox
 * messages. The constructor counts the unread inbox rows; each onChange re-queries them newest
 * first and, only when the count has grown, reads the newest body. Bodies without a fixed marker
 * word are ignored, and each standalone five-digit run in the rest is passed to the listener in
 * order.
 */
package org.welnovel.messenger;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SmsCodeObserver extends ContentObserver {
    private Cursor cursor;
    private Context context;
    private int baseCount = 0;
    private String lastCode;
    private SmsCodeListener listener;

    public SmsCodeObserver(Context context, Handler handler, SmsCodeListener listener) {
        super(handler);
        this.context = context;
        this.listener = listener;
        // The query needs SMS read access; a null cursor leaves firstQuery true.
        Cursor initial = context.getContentResolver().query(Uri.parse("content://sms/inbox"), projection, "read=?", new String[]{"0"}, "date DESC");
        if (initial != null) {
            baseCount = initial.getCount();
            initial.close();
            firstQuery = false;
        }
    }

    public interface SmsCodeListener {
        void onCode(String code);
    }

    private long lastCheckedTime = 0;

    private boolean firstQuery = true;

    /**
     * Declared after the constructor but initialised before its body runs, as all field
     * initialisers are, so the constructor's query can use it.
     */
    final String[] projection = new String[]{"_id", "address", "body", "date"};

    private void processSmsCursor(final Cursor smscursor) {
        if (smscursor == null) {
            return;
        }

        // The unread count at construction is the baseline, or at the first change if it could not be
        // read then. Each later change acts only when the count has grown since the one before.
        if (firstQuery) {
            baseCount = smscursor.getCount();
            firstQuery = false;
        }
        smscursor.moveToFirst();

        FileLog.debug("PhoneCodeObserver-count-" + smscursor.getCount());

        int previousCount = baseCount;
        baseCount = smscursor.getCount();
        // Only the newest row is read, so when several messages arrive between changes just one is
        // examined. A drop in the count only lowers baseCount.
        if (smscursor.moveToFirst() && baseCount > previousCount) {

            FileLog.debug("PhoneCodeObserver-add-" + smscursor.getString(smscursor.getColumnIndex("address")));

            String body = smscursor.getString(smscursor.getColumnIndex("body"));

            FileLog.debug("PhoneCodeObserver-body-received");

            if (!body.contains("Potato")) {
                smscursor.close();
                return;
            }

            // The lookarounds stop the five digits from being part of a longer number: "code
            // 12345." matches, but "123456" does not.
            Pattern pattern = Pattern.compile("(?<![0-9])([0-9]{5})(?![0-9])");
            Matcher matcher = pattern.matcher(body);

            while (matcher.find()) {
                // Every match is reported, and lastCode keeps the last one.
                lastCode = matcher.group();

                if (listener != null) {
                    listener.onCode(lastCode);
                }
            }

        }

        // Closes the cursor on the paths that reach here; the marker check has already closed it
        // and returned otherwise.
        if (smscursor != null) {
            smscursor.close();
        }
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        super.onChange(selfChange);

        // Notifications for the raw URI are skipped; any other URI triggers a re-query.
        if (uri.toString().equals("content://sms/raw")) {
            return;
        }
        Uri inboxUri = Uri.parse("content://sms/inbox");

        ContentResolver cr = context.getContentResolver();
        // Same query as the constructor, so the counts stay comparable.
        cursor = cr.query(inboxUri, projection, "read=?", new String[]{"0"}, "date DESC");

        processSmsCursor(cursor);

    }

}
