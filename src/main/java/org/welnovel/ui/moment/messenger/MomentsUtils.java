/*
 * Helpers for the moments screens, reached through one lazily created shared instance or as static
 * methods. They turn post timestamps, given in seconds, into relative or calendar text. They split
 * text into per-character and per-emoji spans, and measure, scale and thumbnail images and videos.
 * They also move or copy media into public picture folders and rescan them, and build a save/share
 * bottom sheet for a moment's file. Most methods keep no state. formatMomentDate relies on
 * isToday, isYesterday and dateDiff, saveMomentImage relies on CopyFile, and the long-press sheet
 * calls saveMomentImage through getInstance.
 */
package org.welnovel.ui.moment.messenger;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import android.media.ExifInterface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.target.Target;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.DiscoveryMoment;
import org.welnovel.messenger.ApplicationLoader;
import org.welnovel.messenger.EmojiData;
import org.welnovel.messenger.FileLog;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.MessagesController;
import org.welnovel.messenger.MomentsProtoController;
import org.welnovel.messenger.R;
import org.welnovel.tgnet.ConnectionsManager;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.ActionBar.AlertDialog;
import org.welnovel.ui.ActionBar.BaseFragment;
import org.welnovel.ui.ActionBar.BottomSheet;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.components.LayoutHelper;
import org.welnovel.ui.moment.db.dbmodel.MomentDM;
import org.welnovel.ui.moment.db.dbmodel.MomentFileDM;
import org.welnovel.ui.moment.util.RxUtil;

public class MomentsUtils {

    /**
     * Declared volatile so that a thread reading a non-null value in getInstance also sees the
     * fully constructed object; double-checked locking depends on this.
     */
    public static volatile MomentsUtils instance = null;

    /**
     * Reads the volatile field once into a local and takes the class lock only while it is still
     * null. The second check inside the lock stops two racing threads from each creating an
     * instance. Because the field is public, code can still assign it directly without going
     * through this method.
     */
    public static MomentsUtils getInstance() {
        MomentsUtils inst = instance;
        if (inst == null) {
            synchronized (MomentsUtils.class) {
                inst = instance;
                if (inst == null) {
                    inst = new MomentsUtils();
                    instance = inst;
                }
            }
        }
        return inst;
    }

    /** A short toast on the main thread. */
    public void showToast(String text) {
        AndroidUtilities.showToast(text);
    }


    /**
     * Joins the eight-character binary string of each byte in array order, so the result is eight
     * times the array length; for example {5, -1} gives "0000010111111111". An empty array gives
     * "" and a null array throws NullPointerException.
     */
    public static String getBiaryStrFromByteArray(byte[] chatKey) {
        String result = "";
        for (byte b : chatKey) {
            result = result + getBiaryStrFromByte(b);
        }
        return result;
    }

    /**
     * Finds each bit from lowest to highest: shifting right then left clears bit 0, so the value
     * is unchanged only when that bit was 0. Each digit is prepended, so the most significant bit
     * ends up first. Sign extension on negative bytes does no harm because each step tests only
     * the current low bit. Example: 5 gives 1, 0, 1 and then five zeros, read back as "00000101";
     * -1 stays -1 after every shift and gives "11111111".
     */
    public static String getBiaryStrFromByte(byte b) {
        String biaryStr ="";
        byte tempB = b;
        for (int i = 0; i < 8; i++) {
            byte b2 = (byte) (tempB >> 1);
            b2 = (byte) (b2 << 1);
            if (tempB == b2){
                biaryStr = "0"+biaryStr;
            }else{
                biaryStr = "1"+biaryStr;
            }
            tempB = (byte) (tempB >> 1);
        }
        return biaryStr;
    }

    public SpannableStringBuilder formatPostDate(long date, int uid) {
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        long localTime = date * 1000;
        try {
            // Today's day, month and year are read before the same Calendar is moved to the post
            // time; swapping this order would compare the post with itself.
            Calendar rightNow = Calendar.getInstance();
            int day = rightNow.get(Calendar.DATE);
            int month = rightNow.get(Calendar.MONTH);
            int year = rightNow.get(Calendar.YEAR);
            rightNow.setTimeInMillis(localTime);
            int dateDay = rightNow.get(Calendar.DATE);
            int dateMonth = rightNow.get(Calendar.MONTH);
            int dateYeay = rightNow.get(Calendar.YEAR);
            ColorStateList.valueOf(Theme.getColor("moment_blackTextColor"));
            // On the current calendar day, the whole localized "Today" text is set at 24sp. Any
            // other day is formatted with LocaleController's formatPostMonth, and only its first
            // two characters are enlarged. Any exception turns the result into null, so callers
            // must handle a null builder.
            if (dateDay == day && year == dateYeay && month == dateMonth) {
                String dateString = LocaleController.getString("Today", R.string.Today);
                stringBuilder.append(dateString);
                stringBuilder.setSpan(new AbsoluteSizeSpan(AndroidUtilities.sp2px(24)), 0,
                        stringBuilder.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            } else {
                stringBuilder.append(LocaleController.getInstance().formatPostMonth.format(localTime));
                stringBuilder.setSpan(new AbsoluteSizeSpan(AndroidUtilities.sp2px(24)), 0, 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
        } catch (Exception e) {
            stringBuilder = null;
            FileLog.e(e);
        }
        return stringBuilder;
    }

    /**
     * Returns {day of month, month, year} in the default time zone for a time in seconds; the
     * month is Calendar's zero-based value, so January is 0.
     */
    public int[] timeYMD(long postTime) {
        int[] ymd = new int[3];
        Calendar rightNow = Calendar.getInstance();
        rightNow.setTimeInMillis(postTime * 1000);
        int dateDay = rightNow.get(Calendar.DATE);
        int dateMonth = rightNow.get(Calendar.MONTH);
        int dateYear = rightNow.get(Calendar.YEAR);
        ymd[0] = dateDay;
        ymd[1] = dateMonth;
        ymd[2] = dateYear;
        return ymd;
    }

    /**
     * Relative age of a post from day-of-year and year comparisons. The same day gives minutes or
     * hours, the previous day of the same year gives "Yesterday", and 2 to 30 days back in the
     * same year gives days ago. Any day of the previous year gives 365 plus today's day minus the
     * post's day; for example, today day 10 and a post on day 360 gives 15 days ago. Everything
     * else, including more than 30 days back or a later day this year, falls to the month string.
     * Any exception gives "LOC_ERR".
     */
    @SuppressLint("SimpleDateFormat")
    public String formatPostDate(long date) {
        String result;
        try {
            Calendar rightNow = Calendar.getInstance();
            int day = rightNow.get(Calendar.DAY_OF_YEAR);
            int year = rightNow.get(Calendar.YEAR);
            rightNow.setTimeInMillis((long) date * 1000);
            int dateDay = rightNow.get(Calendar.DAY_OF_YEAR);
            int dateYeay = rightNow.get(Calendar.YEAR);

            if (dateDay == day && year == dateYeay) {
                // The age is taken from ConnectionsManager's clock, which is in seconds, and then
                // turned into whole minutes; for example, 9000 seconds gives 150 minutes and
                // therefore "2 hours ago". A post later today gives a negative value and so shows
                // as "Just now".
                int diff = (int) (ConnectionsManager.getInstance().getCurrentTime() - date) / 60;
                if (diff < 1) {
                    result = LocaleController.getString("Just now", R.string.JustNow);
                } else if (diff < 60) {
                    result = String.format(LocaleController.getString("%1$d minutes ago", R.string.PostTimeMinutes), diff);
                } else {
                    result = String.format(LocaleController.getString("%1$d hours ago", R.string.PostTimeHours), diff / 60);
                }
            } else if (dateDay + 1 == day && year == dateYeay) {
                result = LocaleController.getString("Yesterday", R.string.Yesterday);
            } else if (day - dateDay >= 2 && day - dateDay <= 30 && year == dateYeay) {
                int index = day - dateDay;
                if (index < 0) {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
                    result = sdf.format(date);
                } else {
                    result = String.format(LocaleController.getString("%1$d days ago", R.string.PostTimeDays), day - dateDay);
                }
            } else if (year - dateYeay == 1) {
                int index = 365 + day - dateDay;
                if (index < 0) {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
                    result = sdf.format(date);
                } else {
                    result = String.format(LocaleController.getString("%1$d days ago", R.string.PostTimeDays), index);
                }
            } else {
                result = LocaleController.getString("a month ago", R.string.PostTimeMonth);
            }
        } catch (Exception e) {
            FileLog.e("tmessages", e);
            result = "LOC_ERR";
        }
        return result;
    }

    /**
     * Starts a plain-text ACTION_SEND with no chooser wrapped around it, so the system decides
     * which app or picker handles it.
     */
    public void shareText(Context context, String content) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, content);
        sendIntent.setType("text/plain");
        context.startActivity(sendIntent);
    }

    // 匹配表情再截取
    public static List<EmojiWrapper> generateWrapper(CharSequence cs) {
        List<EmojiWrapper> emojiWrappers = new ArrayList<>();
        if (cs == null || cs.length() == 0) {
            return emojiWrappers;
        }
        try {
            // buf keeps the surrogates of the current run as 16-bit slots, the newest lowest. It
            // is used to tell a regional-indicator low surrogate that directly follows a D83C high
            // surrogate from other input.
            long buf = 0;
            int startAt = -1;
            boolean doneEmoji = false;
            int emojiCount = 0;
            StringBuilder emojiCode = new StringBuilder(16);
            char next = 0;
            // goodChar is the last index consumed before selector and joiner look-ahead; the
            // keycap branch reads the digit, '#' or '*' at this index.
            int goodChar = 0;
            int length = cs.length();
            for (int i = 0; i < length; i++) {
                char c = cs.charAt(i);
                // High surrogates D83C–D83E start or extend an emoji. A low surrogate DDE6–DDFF is
                // also taken here while buf holds at most two units with D83C lowest, which keeps
                // a two-letter flag open. Example: D83C DDE6 D83C DDE8 stays open until the fourth
                // unit, which closes it in the low-surrogate branch, giving one span of 4.
                if ((c >= 0xD83C && c <= 0xD83E) || (buf != 0 && (buf & 0xFFFFFFFF00000000L) == 0 && (buf & 0xFFFF) == 0xD83C && (c >= 0xDDE6 && c <= 0xDDFF))) {
                    if (startAt == -1) {
                        startAt = i;
                    }
                    emojiCode.append(c);
                    emojiCount++;
                    buf <<= 16;
                    buf |= c;
                } else if (emojiCode.length() > 0 && (c == 0x2640 || c == 0x2642 || c == 0x2695)) {
                    emojiCode.append(c);
                    emojiCount++;
                    buf = 0;
                    doneEmoji = true;
                } else if (buf > 0 && ((c & 0xF000) == 0xD000)) {
                    emojiCode.append(c);
                    emojiCount++;
                    buf = 0;
                    doneEmoji = true;
                } else if (c == 0x20e3) {
                    if (i > 0) {
                        char c2 = cs.charAt(goodChar);
                        if ((c2 >= '0' && c2 <= '9') || c2 == '#' || c2 == '*') {
                            int last = emojiWrappers.size() - 1;
                            if (last >= 0 && emojiWrappers.get(last).startAt == goodChar) {
                                emojiWrappers.remove(last);
                            }
                            startAt = goodChar;
                            emojiCount = i - goodChar + 1;
                            emojiCode.append(c2);
                            emojiCode.append(c);
                            doneEmoji = true;
                        }
                    }
                } else {
                    if ((c == 0x00A9 || c == 0x00AE || c >= 0x203C && c <= 0x3299) && EmojiData.dataCharsMap.containsKey(c)) {
                        if (startAt == -1) {
                            startAt = i;
                        }
                        emojiCount++;
                        emojiCode.append(c);
                        doneEmoji = true;
                    } else if (startAt != -1) {
                        //to avoid splitting emojis
                        emojiCode.setLength(0);
                        doneEmoji = false;
                        startAt = -1;
                        emojiCount = 0;
                    } else {
                        // A lone U+FE0F variation selector outside any emoji gets no span of its
                        // own.
                        if (c != 0xfe0f) {
                            EmojiWrapper wrapper = new EmojiWrapper();
                            wrapper.setStartAt(i);
                            wrapper.setLength(1);
                            emojiWrappers.add(wrapper);
                        }
                    }
                }
                // A finished emoji followed by a skin-tone modifier (D83C then DFFB–DFFF) takes in
                // those two units, and i moves past them.
                if (doneEmoji && i + 2 < length) {
                    next = cs.charAt(i + 1);
                    if (next == 0xD83C) {
                        char c2 = cs.charAt(i + 2);
                        if (c2 >= 0xDFFB && c2 <= 0xDFFF) {
                            emojiCode.append(cs.subSequence(i + 1, i + 3));
                            emojiCount += 2;
                            i += 2;
                        }
                    } else if (emojiCode.length() >= 2 && emojiCode.charAt(0) == 0xD83C && emojiCode.charAt(1) == 0xDFF4 && next == 0xDB40) {
                        i++;
                        do {
                            emojiCode.append(cs.subSequence(i, i + 2));
                            emojiCount += 2;
                            i += 2;
                        } while (i < cs.length() && cs.charAt(i) == 0xDB40);
                        i--;
                    }
                }
                goodChar = i;
                // Three look-ahead passes: the first and third swallow a variation selector from
                // U+FE00 to U+FE0F, and the second swallows a zero-width joiner and clears
                // doneEmoji so the next emoji continues this span. Example: D83D DC68 200D 2695
                // FE0F ends as one span {0,5}.
                for (int a = 0; a < 3; a++) {
                    if (i + 1 < length) {
                        c = cs.charAt(i + 1);
                        if (a == 1) {
                            if (c == 0x200D && emojiCode.length() > 0) {
                                emojiCode.append(c);
                                i++;
                                emojiCount++;
                                doneEmoji = false;
                            }
                        } else {
                            if (c >= 0xFE00 && c <= 0xFE0F) {
                                i++;
                                emojiCount++;
                            }
                        }
                    }
                }
                // Checked again so that a skin tone appearing after a swallowed variation selector
                // still joins the emoji.
                if (doneEmoji && i + 2 < length) {
                    next = cs.charAt(i + 1);
                    if (next == 0xD83C) {
                        char c2 = cs.charAt(i + 2);
                        if (c2 >= 0xDFFB && c2 <= 0xDFFF) {
                            emojiCode.append(cs.subSequence(i + 1, i + 3));
                            emojiCount += 2;
                            i += 2;
                        }
                    }
                }
                // Emits the finished span and resets all run state, so the next unit starts fresh.
                if (doneEmoji) {
                    EmojiWrapper wrapper = new EmojiWrapper();
                    wrapper.setStartAt(startAt);
                    wrapper.setLength(emojiCount);
                    emojiWrappers.add(wrapper);
                    emojiCount = 0;
                    startAt = -1;
                    emojiCode.setLength(0);
                    doneEmoji = false;
                }
            }
        } catch (Exception e) {
            FileLog.e(e);
            return emojiWrappers;
        }
        return emojiWrappers;
    }

    /**
     * Relative age by the device clock for a time in seconds. A time in the future gives a
     * yyyy/MM/dd date. Today gives minutes or hours, yesterday in the same year gives "Yesterday",
     * and another day of the same year gives the day-of-year gap from dateDiff.
     */
    @SuppressLint("SimpleDateFormat")
    public String formatMomentDate(long dateTime) {
        String result;
        long pre = System.currentTimeMillis();
        long now = dateTime;

        // The cast applies before the division, so this is the whole number of minutes since the
        // post; a negative value means the post lies ahead of the device clock.
        int diff = (int) (pre / 1000 - now) / 60;
        if (diff < 0) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
            result = sdf.format(new Date(now * 1000));
        } else if (isToday(dateTime)) {
            if (diff < 1) {
                result = LocaleController.getString("Just now", R.string.JustNow);
            } else if (diff < 60) {
                result = String.format(LocaleController.getString("%1$d minute(s) ago", R.string.PostTimeMinutes), diff);
            } else {
                result = String.format(LocaleController.getString("%1$d hour(s) ago", R.string.PostTimeHours), diff / 60);
            }
        } else if (isYesterday(dateTime)) {
            result = LocaleController.getString("Yesterday", R.string.Yesterday);
        } else if (dateDiff(dateTime) != -1) {
            result = String.format(LocaleController.getString("%1$d days ago", R.string.PostTimeDays), dateDiff(now));
        } else {
            // In another year, minutes are rounded up to whole days. Example: 2000 minutes gives
            // 2000 % 1440 = 560, so maintain is 880 and (2000 + 880) / 1440 = 2 days.
            int maintain = 1440 - (diff % 1440);
            result = String.format(LocaleController.getString("%1$d days ago", R.string.PostTimeDays), (diff + maintain) / 1440);
        }
        return result;
    }


    /**
     * Absolute difference in day of year when both times are in the same calendar year, in the
     * default time zone; for example, days 40 and 45 give 5. Different years give -1, which
     * formatMomentDate treats as a signal.
     */
    private int dateDiff(long dateTime) {
        Calendar pre = Calendar.getInstance();
        Date predate = new Date(System.currentTimeMillis());
        pre.setTime(predate);

        Calendar cal = Calendar.getInstance();
        Date date = new Date(dateTime * 1000);
        cal.setTime(date);

        int result;
        if (cal.get(Calendar.YEAR) == (pre.get(Calendar.YEAR))) {
            int diffDay = cal.get(Calendar.DAY_OF_YEAR) - pre.get(Calendar.DAY_OF_YEAR);
            result = Math.abs(diffDay);
        } else {
            result = -1;
        }
        return result;
    }

    /**
     * True only when the time falls on today's day of year in the same year.
     */
    private boolean isToday(long dateTime) {
        Calendar pre = Calendar.getInstance();
        Date predate = new Date(System.currentTimeMillis());
        pre.setTime(predate);

        Calendar cal = Calendar.getInstance();
        Date date = new Date(dateTime * 1000);
        cal.setTime(date);

        boolean result;
        if (cal.get(Calendar.YEAR) == pre.get(Calendar.YEAR)) {
            int diffDay = cal.get(Calendar.DAY_OF_YEAR) - pre.get(Calendar.DAY_OF_YEAR);
            if (diffDay == 0) {
                result = true;
            } else {
                result = false;
            }
        } else {
            result = false;
        }
        return result;
    }

    /**
     * True only when the post's day of year is one less than today's in the same year, so 31
     * December is not "yesterday" on 1 January; that case goes to the day-rounding branch of
     * formatMomentDate.
     */
    private boolean isYesterday(long dateTime) {
        Calendar pre = Calendar.getInstance();
        Date predate = new Date(System.currentTimeMillis());
        pre.setTime(predate);

        Calendar cal = Calendar.getInstance();
        Date date = new Date(dateTime * 1000);
        cal.setTime(date);

        boolean result;
        if (cal.get(Calendar.YEAR) == pre.get(Calendar.YEAR)) {
            int diffDay = cal.get(Calendar.DAY_OF_YEAR) - pre.get(Calendar.DAY_OF_YEAR);
            if (diffDay == -1) {
                result = true;
            } else {
                result = false;
            }
        } else {
            result = false;
        }
        return result;
    }

    public String formatAlbumShowDate(long postTime) {
        Calendar rightNow = Calendar.getInstance();
        rightNow.setTimeInMillis(postTime * 1000);
        int year = rightNow.get(Calendar.YEAR);
        // Calendar months are zero-based, hence the +1; year, month and day are passed in that
        // order to the localized YMD pattern.
        int month = rightNow.get(Calendar.MONTH) + 1;
        int day = rightNow.get(Calendar.DAY_OF_MONTH);
        return String.format(LocaleController.getString("YMD", R.string.YMD), year, month, day);
    }

    @SuppressLint("StaticFieldLeak")
    public void download(final String url, final Context mContext) {
        new AsyncTask<Void, Integer, File>() {

            @Override
            protected File doInBackground(Void... params) {
                File file = null;
                try {
                    FutureTarget<File> future = Glide.with(mContext)
                            .load(url)
                            .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
                    file = future.get();
                    File pictureFolder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                    File appDir = new File(pictureFolder.getAbsoluteFile(), "/Potato/Circle/Circle Images/");
                    if (!appDir.exists()) {
                        appDir.mkdirs();
                    }
                    String fileName = System.currentTimeMillis() + ".jpg";
                    File destFile = new File(appDir, fileName);
                    FileUtils.copyFile(file, destFile);
                    MediaScannerConnection.scanFile(mContext, new String[]{destFile.getAbsolutePath()}, new String[]{"image/jpeg"}, new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String path, Uri uri) {

                        }
                    });
                } catch (Exception e) {
                    FileLog.e(e);
                }
                return file;
            }

            @Override
            protected void onPostExecute(File file) {
            }

            @Override
            protected void onProgressUpdate(Integer... values) {
                super.onProgressUpdate(values);
            }
        }.execute();
    }

    /**
     * Downloads the image through Glide on a background thread and stores the absolute path of the
     * downloaded file under "headerUrl" in the "momconfig" preferences. Any exception is swallowed
     * without logging, and the stored value is then left as it was.
     */
    public void loadAlbumBackground(final String url, final Context mContext) {
        new AsyncTask<Void, Integer, File>() {

            @Override
            protected File doInBackground(Void... params) {
                File file = null;
                try {
                    FutureTarget<File> future = Glide.with(mContext)
                            .load(url)
                            .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
                    file = future.get();
                    SharedPreferences preferences = ApplicationLoader.applicationContext.getSharedPreferences("momconfig", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString("headerUrl", file.getAbsolutePath());
                    editor.apply();
                } catch (Exception e) {
                }
                return file;
            }

            @Override
            protected void onPostExecute(File file) {

            }

            @Override
            protected void onProgressUpdate(Integer... values) {
                super.onProgressUpdate(values);
            }
        }.execute();
    }

    /**
     * Copies in 1 KB chunks. Returns false on an IOException; any other exception propagates and
     * the source is kept.
     */
    public final boolean CopyFile(File from, File to) throws Exception {
        boolean success = false;
        try (FileInputStream fis = new FileInputStream(from); FileOutputStream fos = new FileOutputStream(to)) {
            byte[] buf = new byte[1024];
            int i = 0;
            while ((i = fis.read(buf)) != -1) {
                fos.write(buf, 0, i);
            }
            // success is set only after both streams close without error, so an error reported
            // while writing or closing leaves the source file in place. The later automatic close
            // by try-with-resources repeats the close.
            fis.close();
            fos.close();
            success = true;
        } catch (IOException ioe) {

            ioe.printStackTrace();
        } finally {
            // the source file is removed only when the copy succeeded
            if (success && from != null)
                from.delete();
        }
        return success;
    }

    @NonNull
    public File getMediaCacheDir(int type) {
        StringBuilder builder = new StringBuilder();
        builder.append(Environment.getExternalStorageDirectory());
        builder.append("/Potato/Circle");
        if (type == 3) {
            builder.append("/Circle Audio/");
        } else if (type == 2) {
            builder.append("/Circle Video/");
        } else if (type == 1) {
            builder.append("/Circle Images/");
        }
        File dir = new File(builder.toString());
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(builder.toString());
    }

    /**
     * A null user gives "unknown". Otherwise first_name is appended as is, and last_name follows
     * after a space only when it is non-empty and not the literal text "null"; for example, "Ann"
     * and "Lee" give "Ann Lee".
     */
    public String getUserFullName(TLRPC.User user) {
        if (user == null) {
            return "unknown";
        }
        StringBuilder name = new StringBuilder("");
        if (user != null) {
            name.append(user.first_name);
            if (!TextUtils.isEmpty(user.last_name)) {
                if (!user.last_name.equals("null")) {
                    name.append(" ").append(user.last_name);
                }
            }
        }
        return name.toString();
    }

    /**
     * Decodes in two passes: the first reads only the bounds, and the second decodes with a sample
     * size. When either side exceeds its limit, the larger limit is the target, and for aspect
     * ratios under 4 the sample is the larger rounded side-to-target ratio. Example: 4000×3000
     * with limits 1080 and 1920 gives round(2.08) and round(1.56), both 2, so the sample is 2.
     */
    public Bitmap createBitmap(File file, int inSampleSize1, int inSampleSize2) {
        int inSampleSize = -1;// 默认缩放比例
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inJustDecodeBounds设置为true时不会返回bitmap，但是可以返回bitmap的宽高等属性
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        int mWidth = options.outWidth;
        int mHeight = options.outHeight;

        if (mWidth > inSampleSize1 || mHeight > inSampleSize2) {
            int suited_value;
            if (inSampleSize1 > inSampleSize2) {
                suited_value = inSampleSize1;
            } else {
                suited_value = inSampleSize2;
            }
            int heightRatio = Math.round((float) mHeight / (float) suited_value);
            int widthRatio = Math.round((float) mWidth / (float) suited_value);
            if (mHeight > mWidth) {
                if ((float) mHeight / (float) mWidth < 4) {
                    if (heightRatio < widthRatio) {
                        inSampleSize = widthRatio;
                    } else {
                        inSampleSize = heightRatio;
                    }
                } else {
                    // Images at least four times taller than wide, or wider than tall, are reduced
                    // only when the long side exceeds 3000, to roughly 3000. Example: 12000×1000
                    // gives round(12000 / 3000) = 4.
                    if (mHeight > 3000) {
                        inSampleSize = Math.round((float) mHeight / (float) 3000);
                    }
                }
            } else {
                if ((float) mWidth / (float) mHeight < 4) {
                    if (heightRatio < widthRatio) {
                        inSampleSize = widthRatio;
                    } else {
                        inSampleSize = heightRatio;
                    }
                } else {
                    if (mWidth > 3000) {
                        inSampleSize = Math.round((float) mWidth / (float) 3000);
                    }
                }
            }
        }
        // When no branch set a value, inSampleSize stays -1, which BitmapFactory treats like 1,
        // giving a full-size decode. Other values are rounded down by the decoder to a power of
        // two, so 3 acts as 2.
        options.inJustDecodeBounds = false;
        options.inSampleSize = inSampleSize;
        return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
    }

    /** The stored width and height of the image at path, read without decoding pixels ({-1, -1} if unreadable). */
    public int[] getImageWH(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return new int[]{options.outWidth, options.outHeight};
    }

    /** The rotation in degrees (0, 90, 180 or 270) that the image's EXIF data asks for; 0 if it has none. */
    public int getOrientation(String path) {
        try {
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (Exception e) {
            FileLog.e(e);
            return 0;
        }
    }

    /**
     * Predicts thumbnail width and height with one whole-number divisor: the larger of the
     * per-axis rounded ratios, each side measured against its own limit. Example: 4000×3000 with
     * limits 1000 and 1000 gives ratios 4 and 3, so the result is 1000×750. An unreadable file
     * leaves both bounds at -1, giving {-1, -1}.
     */
    public int[] getThumbWh(File file, int inSampleSize1, int inSampleSize2) {
        int[] wh = new int[2];
        int inSampleSize = 1;// 默认缩放比例
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inJustDecodeBounds设置为true时不会返回bitmap，但是可以返回bitmap的宽高等属性
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        int mWidth = options.outWidth;
        int mHeight = options.outHeight;

        if (mWidth > inSampleSize1 || mHeight > inSampleSize2) {
            int heightRatio = Math.round((float) mHeight / (float) inSampleSize2);
            int widthRatio = Math.round((float) mWidth / (float) inSampleSize1);
            if (heightRatio < widthRatio) {
                inSampleSize = widthRatio;
            } else {
                inSampleSize = heightRatio;
            }
        }

        wh[0] = mWidth / inSampleSize;
        wh[1] = mHeight / inSampleSize;
        return wh;
    }

    /**
     * Opens the file and hands its descriptor to MediaMetadataRetriever, which returns a frame of
     * its own choosing because no time is given. Any failure gives null. The stream is closed and
     * the retriever released in finally, whatever the outcome.
     */
    public Bitmap getVideoThumb(File file) {
        InputStream stream = null;
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = null;
        try {
            stream = new FileInputStream(file);
            retriever = new MediaMetadataRetriever();
            retriever.setDataSource(((FileInputStream) stream).getFD());
            bitmap = retriever.getFrameAtTime();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (retriever != null) {
                try {
                    retriever.release();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bitmap;
    }

    @SuppressLint("DefaultLocale")
    public String getVideoDuration(String file) {
        MediaPlayer mediaPlayer = new MediaPlayer();
        String duration = "00";
        try {
            mediaPlayer.setDataSource(file);
            mediaPlayer.prepare();
            duration = mediaPlayer.getDuration()+"";
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            mediaPlayer.release();
        }
        return duration;
    }

    @SuppressLint("DefaultLocale")
    public int getVideoDurationInt(String file) {
        MediaPlayer mediaPlayer = new MediaPlayer();
        int duration = 0;
        try {
            mediaPlayer.setDataSource(file);
            mediaPlayer.prepare();
            duration = mediaPlayer.getDuration();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            mediaPlayer.release();
        }
        return duration;
    }
    @SuppressLint("DefaultLocale")
    public String formatVideoDuration(String duration) {
        try {
            int durationMilli = Integer.parseInt(duration);
            durationMilli /= 1000;
            int timeSecond = durationMilli % 60;
            int timeMinute = durationMilli / 60;
            return String.format( "%02d:%02d", timeMinute, timeSecond);
        } catch (Exception e) {
            String[] time = duration.split(":");
            String formatTime = "";
            if (time.length > 2) {
                formatTime = time[time.length - 2] + ":" + time[time.length - 1];
            } else {
                formatTime = duration;
            }
            return formatTime;
        }
    }

    /**
     * Loads the file by path and returns one frame chosen by the retriever. A failure in
     * setDataSource is not caught here and reaches the caller.
     */
    public Bitmap getVideowh(File file) {
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        mmr.setDataSource(file.getAbsolutePath());
        Bitmap frameAtTime = mmr.getFrameAtTime();
        try {
            mmr.release();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return frameAtTime;
    }

    /**
     * Maps ASCII to full-width forms: a space (32) becomes the ideographic space 12288, and codes
     * 33–126 move up by 65248, so 'A' (65) becomes 65313. Control characters, DEL and non-ASCII
     * characters are left as they are, and null input throws.
     */
    public static String ToSBC(String input) {
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == 32) {
                c[i] = (char) 12288;
                continue;
            }
            if (c[i] < 127 && c[i] > 32) {
                c[i] = (char) (c[i] + 65248);
            }
        }
        return new String(c);
    }

    public void saveMomentImage(final File file) {
        String path = Environment.getExternalStorageDirectory() + "/Pictures/Potato";
        File appDir = new File(path);
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        String oldfileName = file.getName();
        // The new name is the current milliseconds plus everything after the first dot of the old
        // name. For example, "clip.final.mp4" becomes "<millis>.final.mp4"; with no dot, indexOf
        // gives -1 and the whole name is kept, so "photo" becomes "<millis>.photo".
        String newfileName = System.currentTimeMillis() + "." + oldfileName.substring(oldfileName.indexOf(".") + 1, oldfileName.length());
        File destFile = new File(appDir, newfileName);
        try {
            // CopyFile deletes its source once the copy succeeds, so this moves the file rather
            // than copying it.
            CopyFile(file, destFile);
            // Scanning registers the new file with the media store so galleries list it; both
            // image and video MIME types are passed because the file may be either.
            MediaScannerConnection.scanFile(ApplicationLoader.applicationContext, new String[]{destFile.getAbsolutePath()}, new String[]{"image/*", "video/*"}, new MediaScannerConnection.OnScanCompletedListener() {
                @Override
                public void onScanCompleted(String path, Uri uri) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Whole seconds. A millisecond string is divided by 1000 with truncation, so "2500" gives 2.
     * Otherwise the last two colon fields are read as minutes and seconds, so "1:05:30" gives 330
     * with the hour part ignored. A single non-numeric field gives 0, and non-numeric fields in
     * colon form throw from inside the catch.
     */
    public static int formatAudioDuration(String rawDuration){
        int duration;
        try{
            int durationMilli=Integer.parseInt(rawDuration);
            duration=durationMilli/1000;
        }catch (Exception exp){
            String[] time=rawDuration.split(":");
            int minute=0,second=0;
            if(time.length>=2){
                minute=Integer.parseInt(time[time.length-2]);
                second=Integer.parseInt(time[time.length-1]);
            }
            duration=minute*60+second;
        }
        return  duration;
    }

    /**
     * The discovery page's moments row: one entry per moment whose author is a known user (moments
     * of deleted friends are left out), with its post time as text.
     */
    public ArrayList<DiscoveryMoment> filterMomentsData(List<MomentDM> moments) {
        ArrayList<DiscoveryMoment> result = new ArrayList<>();
        for (MomentDM moment : moments) {
            // The user lookup takes an int id, so the long uid is narrowed before the lookup.
            TLRPC.User user = MessagesController.getInstance().getUser((int) moment.getUid());
            if (user != null) {
                result.add(new DiscoveryMoment(moment.getMid(), moment.getUid(), moment.getFlags(), formatMomentDate(moment.getPostTime()), user));
            }
        }
        return result;
    }

    /**
     * Removes, in place, every moment whose author MessagesController cannot find. After a
     * removal, i is stepped back so the element that moved into slot i is checked too. The list
     * must allow removal.
     */
    public void fileterMomentDeletedFriends(List<MomentDM> moments) {
        for (int i = 0; i < moments.size(); i++) {
            long uid = moments.get(i).getUid();
            TLRPC.User user = MessagesController.getInstance().getUser((int) uid);
            if (user == null) {
                moments.remove(i);
                i--;
            }
        }
    }

    /**
     * Same in-place removal as fileterMomentDeletedFriends, applied to the list passed here: any
     * entry whose uid has no known user is dropped, and i is stepped back after each removal.
     */
    public void fileterOpinionMsgDeletedFriends(List<MomentDM> moments) {
        for (int i = 0; i < moments.size(); i++) {
            long uid = moments.get(i).getUid();
            TLRPC.User user = MessagesController.getInstance().getUser((int) uid);
            if (user == null) {
                moments.remove(i);
                i--;
            }
        }
    }

    /**
     * Builds a bottom sheet with Save and Share rows, each 50 high, and shows it through
     * baseFragment. The file is resolved once, when the sheet is built. When it is null, both rows
     * show the PleaseDownload alert instead of acting.
     */
    public void showLongClickDialog(MomentFileDM momentFileDM, Context context, BaseFragment baseFragment) {
        File file = momentFileDM.getFileIfExist();
        BottomSheet.Builder builder = new BottomSheet.Builder(context);
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        TextView saveText = new TextView(context);
        saveText.setTextSize(AndroidUtilities.dp(5));
        saveText.setGravity(Gravity.CENTER);
        saveText.setTextColor(Theme.getColor("moment_itemContentText"));
        saveText.setText(LocaleController.getString("Save", R.string.Save));
        saveText.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("CheckResult")
            @Override
            public void onClick(View v) {
                baseFragment.dismissCurrentDialog();
                if (file != null) {
                    // Saving copies files, so it runs on the io scheduler; the toast is posted on
                    // the main thread after the save call returns and onNext fires.
                    Observable.create(new ObservableOnSubscribe<Object>() {
                        @Override
                        public void subscribe(ObservableEmitter<Object> e) throws Exception {
                            MomentsUtils.getInstance().saveMomentImage(file);
                            e.onNext("");
                        }
                    }).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<Object>() {
                                @Override
                                public void accept(Object o) throws Exception {
                                    Toast.makeText(context, LocaleController.getString("savesuccess", R.string.savesuccess), Toast.LENGTH_SHORT).show();
                                }
                            });
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle(LocaleController.getString("AppName", R.string.AppName));
                    builder.setPositiveButton(LocaleController.getString("OK", R.string.OK), null);
                    builder.setMessage(LocaleController.getString("PleaseDownload", R.string.PleaseDownload));
                    builder.show();
                }
            }
        });
        linearLayout.addView(saveText, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, 50));

        TextView shareText = new TextView(context);
        shareText.setTextSize(AndroidUtilities.dp(5));
        shareText.setGravity(Gravity.CENTER);
        shareText.setText(LocaleController.getString("Share", R.string.Share));
        shareText.setTextColor(Theme.getColor("moment_itemContentText"));
        shareText.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("CheckResult")
            @Override
            public void onClick(View v) {
                baseFragment.dismissCurrentDialog();
                // Sharing to moments is disabled before the chooser opens. A one-second timer
                // turns it back on, with the same call made from both the success and the error
                // consumer, so the flag is restored either way.
                MomentsProtoController.Companion.getInstance().disableShareToMoments();
                if (file != null) {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    // Type 2 is sent as video and type 1 as an image; any other type leaves the
                    // intent's MIME type unset.
                    if (momentFileDM.getType() == 2) {
                        intent.setType("video/*");
                    } else if (momentFileDM.getType() == 1) {
                        intent.setType("image/*");
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        try {
                            intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, "org.welnovel.messenger.provider", file));
                            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        } catch (Exception e) {
                            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
                        }
                    } else {
                        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
                    }
                    // The chooser is started with request code 500 on the parent activity, so any
                    // result comes back to that activity.
                    baseFragment.getParentActivity().startActivityForResult(Intent.createChooser(intent, LocaleController.getString("ShareFile", R.string.ShareFile)), 500);
                    Observable.timer(1000, TimeUnit.MILLISECONDS).compose(RxUtil.ioMain()).subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            MomentsProtoController.Companion.getInstance().enableShareToMoments();
                        }
                    },new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            MomentsProtoController.Companion.getInstance().enableShareToMoments();
                        }
                    });
                }else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle(LocaleController.getString("AppName", R.string.AppName));
                    builder.setPositiveButton(LocaleController.getString("OK", R.string.OK), null);
                    builder.setMessage(LocaleController.getString("PleaseDownload", R.string.PleaseDownload));
                    builder.show();
                }
            }
        });
        linearLayout.addView(shareText, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, 50));
        builder.setCustomView(linearLayout);
        baseFragment.showDialog(builder.create());
    }

    /**
     * One span from generateWrapper: startAt is the index of its first UTF-16 unit and length is
     * its unit count, so startAt to startAt + length covers the span.
     */
    public static class EmojiWrapper {
        public int length;
        public int startAt;

        public void setStartAt(int startAt) {
            this.startAt = startAt;
        }

        public void setLength(int length) {
            this.length = length;
        }
    }

    /**
     * Mutable, process-wide static values with no synchronization; nothing in this class reads or
     * writes them, and they keep their values for the life of the process.
     */
    public static int lastPosition = 0;
    public static int lastVisiablePosition = 0;
    public static int lastOffset = 0;
    public static int distance = 0;
    public static boolean isStatusBarLight = false;
}
