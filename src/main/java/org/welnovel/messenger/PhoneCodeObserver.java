/*
 * Watches the SMS inbox for a newly arrived unread message that contains a fixed marker word, and
 * passes each standalone five-digit number in it to a listener. The constructor records how many
 * unread inbox messages exist. Each onChange re-queries the unread inbox, newest first, and
 * getSmsCode compares the new count with the stored one. Only a rise in that count causes the
 * newest message to be parsed. The stored count is replaced on every query, so reading messages
 * (which lowers the count) moves the baseline down.
 */
package org.welnovel.messenger;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PhoneCodeObserver extends ContentObserver {
  /**
   * Stays true only if the constructor's query returned null; the first onChange then takes the
   * baseline instead.
   */
  private boolean isFirst = true;
  /**
   * Unread-inbox count from the last query; the next query's count is compared against it to
   * detect an arrival.
   */
  private int firstCount = 0;
  private long lastTimeofCall = 0L;
  final String[] PROJECTION = new String[] {"_id", "address", "body", "date"};
  private Context mContext;
  private Cursor mCursor;
  private String code;
  private SmsListener mListener;

  public interface SmsListener {
    void onResult(String code);
  }

  public PhoneCodeObserver(Context applicationContext, Handler mHandler, SmsListener listener) {
    super(mHandler);
    this.mContext = applicationContext;
    this.mListener = listener;
    // Same selection and order as onChange, so the baseline and later counts measure the same set.
    Cursor initial = applicationContext.getContentResolver().query(Uri.parse("content://sms/inbox"), PROJECTION, "read=?", new String[] {"0"}, "date DESC");
    if (initial != null) {
      firstCount = initial.getCount();
      initial.close();
      isFirst = false;
    }
  }

  @Override
  public void onChange(boolean selfChange, Uri uri) {
    super.onChange(selfChange);
    // Changes reported for the raw table are ignored; any other URI triggers a query.
    if (uri.toString().equals("content://sms/raw")) return;
    Uri inboxUri = Uri.parse("content://sms/inbox");
    mCursor =
        mContext.getContentResolver().query(inboxUri, PROJECTION, "read=?", new String[] {"0"},
            "date DESC");
    getSmsCode(mCursor);
  }

  private void getSmsCode(Cursor cursor) {

    if (cursor != null) {
      // With no baseline yet, this query becomes the baseline, so previousCount equals the current
      // count and nothing is parsed on this call.
      if (isFirst) {
        firstCount = cursor.getCount();
        isFirst = false;
      }
      cursor.moveToFirst();

      FileLog.d("PhoneCodeObserver-count-" + cursor.getCount());
      // Example: baseline 3, a new SMS makes 4, and 4 > 3 parses row 0, the newest by date. If the
      // user then reads two, the count of 2 becomes the baseline, and the next arrival is detected
      // as 3 > 2.
      int previousCount = firstCount;
      firstCount = cursor.getCount();
      if (cursor.moveToFirst() && firstCount > previousCount) {
        String number = cursor.getString(cursor.getColumnIndex("address"));
        FileLog.d("PhoneCodeObserver-add-" + number);
        String body = cursor.getString(cursor.getColumnIndex("body"));
        FileLog.d("PhoneCodeObserver-body-received");
        // The cursor is closed here because this return skips the close at the end.
        if (!body.contains("Potato")) {
          cursor.close();
          return;
        }
        // The lookarounds reject digits on either side, so "123456" gives no match and "code
        // 12345." gives 12345. Each match calls the listener separately, and code keeps the last
        // one.
        Pattern pattern = Pattern.compile("(?<![0-9])([0-9]{5})(?![0-9])");
        Matcher matcher = pattern.matcher(body);

        while (matcher.find()) {
          code = matcher.group();
          if (mListener != null) {
            mListener.onResult(code);
          }
        }
      }
    }
    if (cursor != null) cursor.close();
    return;
  }

}
