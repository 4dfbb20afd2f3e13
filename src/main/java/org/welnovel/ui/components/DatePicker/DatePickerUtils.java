package org.welnovel.ui.components.DatePicker;

import org.welnovel.messenger.FileLog;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Dates as the profile keeps them: seconds since the epoch on the server side, "yyyy-MM-dd" in the
 * local time zone on the screen.
 */
public class DatePickerUtils {

    private static final String PATTERN = "yyyy-MM-dd";

    /**
     * The day of the given time, in seconds, as "yyyy-MM-dd".
     */
    public static String formatDate(long seconds) {
        return new SimpleDateFormat(PATTERN, Locale.US).format(new Date(seconds * 1000));
    }

    /**
     * The start of the day "yyyy-MM-dd", in seconds; 0 when the text is no such date.
     */
    public static long parseDate(String date) {
        try {
            SimpleDateFormat format = new SimpleDateFormat(PATTERN, Locale.US);
            format.setLenient(false);
            ParsePosition position = new ParsePosition(0);
            Date parsed = format.parse(date, position);
            if (parsed == null || position.getIndex() != date.length()) {
                throw new ParseException(date, position.getIndex());
            }
            return parsed.getTime() / 1000;
        } catch (ParseException e) {
            FileLog.e(e);
            return 0;
        }
    }

    /**
     * "yyyy-MM-dd" as [year, month 1-12, day].
     */
    public static List<Integer> splitDate(String date) {
        List<Integer> parts = new ArrayList<>(3);
        for (String part : date.split("-")) {
            parts.add(Integer.parseInt(part.trim()));
        }
        return parts;
    }
}
