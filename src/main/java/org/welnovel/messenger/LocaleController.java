package org.welnovel.messenger;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.icu.text.Transliterator;

import org.apache.commons.lang3.time.FastDateFormat;
import org.welnovel.messenger.config.GlobalConfig;
import org.welnovel.tgnet.ConnectionsManager;
import org.welnovel.tgnet.TLRPC;

import java.util.Calendar;
import java.util.Locale;

/**
 * Texts and formats of the current language. Strings come from the app's resources, read through
 * the configuration of the app's context, so they follow the locale the app runs in; plural forms
 * are the resources named key_one, key_few ... key_other.
 */
public class LocaleController {

    public static boolean isRTL = false;
    public static boolean isRtl = false;
    public static boolean isZH = false;
    public static boolean highlightWholeText = false;

    private static volatile LocaleController Instance;

    public FastDateFormat formatterDay;
    public FastDateFormat formatterWeek;
    public FastDateFormat formatterMonth;
    public FastDateFormat formatterDayMonth;
    public FastDateFormat formatterOnlyMonth;
    public FastDateFormat formatterYear;
    public FastDateFormat formatterMonthYear;
    public FastDateFormat formatterShortMonthYear;
    public FastDateFormat monthYearFormatter;
    public FastDateFormat formatterStats;
    public FastDateFormat formatterFullDateTime;
    public FastDateFormat formatterFullDateTimeNoYear;
    public FastDateFormat dateFormatter;
    public FastDateFormat chatFullDate;
    public FastDateFormat formatPostMonth;
    public FastDateFormat generalFormatter;
    public FastDateFormat generalFormatterMDYAndTime;
    public FastDateFormat generalFormatterYMD;

    private LocaleInfo currentLocaleInfo;
    private Locale currentLocale;
    private Transliterator transliterator;

    /**
     * A language the app shows: its own name for itself and its short code, such as en, zh_cn or
     * zh_tw.
     */
    public static class LocaleInfo {
        public String name;
        public String shortName;

        public LocaleInfo(String name, String shortName) {
            this.name = name;
            this.shortName = shortName;
        }
    }

    public static LocaleController getInstance() {
        LocaleController localInstance = Instance;
        if (localInstance == null) {
            synchronized (LocaleController.class) {
                localInstance = Instance;
                if (localInstance == null) {
                    Instance = localInstance = new LocaleController();
                }
            }
        }
        return localInstance;
    }

    public LocaleController() {
        recreateFormatters();
    }

    private static Context context() {
        return ApplicationLoader.applicationContext;
    }

    private static Locale systemLocale() {
        Context context = context();
        if (context != null) {
            Configuration configuration = context.getResources().getConfiguration();
            if (!configuration.getLocales().isEmpty()) {
                return configuration.getLocales().get(0);
            }
        }
        return Locale.getDefault();
    }

    /**
     * Reads the locale of the app again and builds the formatters for it.
     */
    public void recreateFormatters() {
        Locale locale = systemLocale();
        currentLocale = locale;
        String language = locale.getLanguage().toLowerCase(Locale.US);
        String shortName = language;
        if ("zh".equals(language)) {
            String country = locale.getCountry();
            String script = locale.getScript();
            boolean traditional = "Hant".equals(script) || "TW".equals(country) || "HK".equals(country) || "MO".equals(country);
            shortName = traditional ? "zh_tw" : "zh_cn";
        }
        currentLocaleInfo = new LocaleInfo(locale.getDisplayLanguage(locale), shortName);
        isRTL = isRtl = "ar".equals(language) || "fa".equals(language) || "he".equals(language) || "iw".equals(language) || "ur".equals(language);
        isZH = highlightWholeText = "zh".equals(language);

        formatterDay = FastDateFormat.getInstance("HH:mm", locale);
        formatterWeek = FastDateFormat.getInstance("EEE", locale);
        formatterMonth = FastDateFormat.getInstance(isZH ? "M月d日" : "dd MMM", locale);
        formatterDayMonth = FastDateFormat.getInstance(isZH ? "M月d日" : "MMMM d", locale);
        formatterOnlyMonth = FastDateFormat.getInstance(isZH ? "M月" : "MMMM", locale);
        formatterYear = FastDateFormat.getInstance("dd.MM.yy", locale);
        formatterMonthYear = FastDateFormat.getInstance(isZH ? "yyyy年M月" : "MMMM yyyy", locale);
        formatterShortMonthYear = FastDateFormat.getInstance(isZH ? "yyyy年M月" : "MMM yyyy", locale);
        monthYearFormatter = FastDateFormat.getInstance(isZH ? "yyyy年M月" : "MMMM yyyy", locale);
        formatterStats = FastDateFormat.getInstance(isZH ? "yyyy年M月d日 HH:mm" : "MMM dd, yyyy, HH:mm", locale);
        formatterFullDateTime = FastDateFormat.getInstance("yyyy-MM-dd HH:mm", locale);
        formatterFullDateTimeNoYear = FastDateFormat.getInstance("MM-dd HH:mm", locale);
        dateFormatter = FastDateFormat.getInstance(isZH ? "yyyy年M月d日" : "d MMMM yyyy", locale);
        chatFullDate = FastDateFormat.getInstance(isZH ? "yyyy年M月d日" : "d MMMM yyyy", locale);
        formatPostMonth = FastDateFormat.getInstance(isZH ? "M月d日" : "dd MMM", locale);
        generalFormatter = FastDateFormat.getInstance("dd/MM/yyyy hh:mm:ss a", locale);
        generalFormatterMDYAndTime = FastDateFormat.getInstance("MM/dd/yyyy hh:mm a", locale);
        generalFormatterYMD = FastDateFormat.getInstance("yyyy-MM-dd", locale);
    }

    /**
     * Makes the language of the short name (en, zh_cn, zh_tw) the locale of the app's resources and
     * formats for it; it is kept as the user's language, which the app applies again at each start.
     */
    public void applyLanguage(String shortName) {
        String[] parts = shortName.split("_");
        Locale locale = new Locale(parts[0], parts.length > 1 ? parts[1].toUpperCase(Locale.US) : "");
        Resources resources = context().getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        Locale.setDefault(locale);
        GlobalConfig.INSTANCE.setLanguage(shortName);
        recreateFormatters();
    }

    public LocaleInfo getCurrentLocaleInfo() {
        return currentLocaleInfo;
    }

    public LocaleInfo getCurrentLocale() {
        return currentLocaleInfo;
    }

    public boolean isChinese() {
        return "zh".equals(currentLocale.getLanguage());
    }

    /**
     * Languages whose names sort into no alphabet sections.
     */
    public boolean cantGroupByLetters() {
        String language = currentLocale.getLanguage();
        return "ko".equals(language) || "km".equals(language) || "ar".equals(language);
    }

    /**
     * The text in Latin letters, lower case, for search: Cyrillic, Greek, Han and the other
     * scripts ICU knows are written out in Latin.
     */
    public String getTranslitString(String src) {
        if (src == null) {
            return null;
        }
        if (transliterator == null) {
            transliterator = Transliterator.getInstance("Any-Latin; Latin-ASCII; Lower");
        }
        return transliterator.transliterate(src);
    }

    public String transliterate(String src) {
        return getTranslitString(src);
    }

    /**
     * A duration in seconds in words, in the largest unit it fills.
     */
    public String formatDuration(int seconds) {
        return formatTTLString(seconds);
    }

    // strings

    public static String getString(String key, int res) {
        Context context = context();
        if (res == 0 && key != null) {
            res = context.getResources().getIdentifier(key, "string", context.getPackageName());
        }
        try {
            return context.getString(res);
        } catch (Resources.NotFoundException e) {
            FileLog.e("no string resource " + key + " " + res);
            return key;
        }
    }

    public static String getString(int res) {
        return getString(null, res);
    }

    public static String getResString(int res) {
        return getString(null, res);
    }

    public static String formatString(String key, int res, Object... args) {
        String value = getString(key, res);
        try {
            return String.format(getInstance().currentLocale, value, args);
        } catch (Exception e) {
            FileLog.e(e);
            return value;
        }
    }

    public static String formatString(int res, Object... args) {
        return formatString(null, res, args);
    }

    public static String formatStringById(int res, Object... args) {
        return formatString(null, res, args);
    }

    public static String getFormattedString(String key, int res, Object... args) {
        return formatString(key, res, args);
    }

    public static String getFormatString(String key, int res, Object... args) {
        return formatString(key, res, args);
    }

    /**
     * The resource key_one, key_few ... key_other that the language's plural rule picks for the
     * count, formatted with the count; key_other stands in for a form the resources lack.
     */
    public static String formatPluralString(String key, int count) {
        return formatPluralString(key, 0, count);
    }

    /**
     * As above; the given resource stands in when the key has no plural resource.
     */
    public static String formatPluralString(String key, int res, int count) {
        Context context = context();
        Resources resources = context.getResources();
        int id = resources.getIdentifier(key, "plurals", context.getPackageName());
        if (id != 0) {
            return resources.getQuantityString(id, count, count);
        }
        return formatString(key, res, count);
    }

    public static String getPluralString(String key, int count) {
        return formatPluralString(key, count);
    }

    public static String getPluralString(int res, int count) {
        return formatString(null, res, count);
    }

    public static String getCurrentLanguageName() {
        return getString("LanguageName", R.string.LanguageName);
    }

    // numbers and durations

    /**
     * Counts from 1000 are shortened to K and from a million to M, with one decimal below ten,
     * such as 1.2K. formatArgs, when given, receives the shortened number at index 0.
     */
    public static String formatShortNumber(int number, int[] formatArgs) {
        String suffix = "";
        int rest = 0;
        if (number >= 1000000) {
            rest = number % 1000000 / 100000;
            number /= 1000000;
            suffix = "M";
        } else if (number >= 1000) {
            rest = number % 1000 / 100;
            number /= 1000;
            suffix = "K";
        }
        if (formatArgs != null && formatArgs.length > 0) {
            formatArgs[0] = number;
        }
        if (rest != 0 && number < 10) {
            return String.format(Locale.US, "%d.%d%s", number, rest, suffix);
        }
        return number + suffix;
    }

    /**
     * A self-destruct time in seconds in the largest unit it fills: seconds, minutes, hours, days
     * or weeks.
     */
    public static String formatTTLString(int ttl) {
        if (ttl < 60) {
            return formatPluralString("Seconds", ttl);
        } else if (ttl < 60 * 60) {
            return formatPluralString("Minutes", ttl / 60);
        } else if (ttl < 60 * 60 * 24) {
            return formatPluralString("Hours", ttl / 60 / 60);
        } else if (ttl < 60 * 60 * 24 * 7) {
            return formatPluralString("Days", ttl / 60 / 60 / 24);
        }
        return formatPluralString("Weeks", ttl / 60 / 60 / 24 / 7);
    }

    public static String formatAutoDeleteTime(int seconds) {
        return formatTTLString(seconds);
    }

    /**
     * shortForm gives the count and the first letter of the unit, such as 2d.
     */
    public static String formatAutoDeleteValue(int seconds, boolean shortForm) {
        if (!shortForm) {
            return formatTTLString(seconds);
        }
        if (seconds < 60 * 60) {
            return seconds / 60 + "m";
        } else if (seconds < 60 * 60 * 24) {
            return seconds / 60 / 60 + "h";
        } else if (seconds < 60 * 60 * 24 * 7) {
            return seconds / 60 / 60 / 24 + "d";
        }
        return seconds / 60 / 60 / 24 / 7 + "w";
    }

    // dates, given in seconds

    private static boolean sameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Today gives the time, this year the day and month, other years the full date.
     */
    public static String formatDate(long date) {
        return formatDate(date, false);
    }

    public static String formatDate(int date) {
        return formatDate((long) date, false);
    }

    /**
     * withDay also names today and yesterday as such.
     */
    public static String formatDate(long date, boolean withDay) {
        LocaleController instance = getInstance();
        long time = date * 1000;
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        if (sameDay(now, then)) {
            return withDay ? getString("Today", R.string.Today) : instance.formatterDay.format(time);
        } else if (withDay && sameDay(yesterday, then)) {
            return getString("Yesterday", R.string.Yesterday);
        } else if (now.get(Calendar.YEAR) == then.get(Calendar.YEAR)) {
            return instance.formatterMonth.format(time);
        }
        return instance.formatterYear.format(time);
    }

    /**
     * The day of a chat message: the day and month this year, the full date before.
     */
    public static String formatDateChat(long date) {
        LocaleController instance = getInstance();
        long time = date * 1000;
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        if (now.get(Calendar.YEAR) == then.get(Calendar.YEAR)) {
            return instance.formatterDayMonth.format(time);
        }
        return instance.chatFullDate.format(time);
    }

    public static String formatDateChat(int date) {
        return formatDateChat((long) date);
    }

    public static String stringForMessageListDate(long date) {
        LocaleController instance = getInstance();
        long time = date * 1000;
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        if (sameDay(now, then)) {
            return instance.formatterDay.format(time);
        }
        if (now.get(Calendar.YEAR) == then.get(Calendar.YEAR) && now.get(Calendar.WEEK_OF_YEAR) == then.get(Calendar.WEEK_OF_YEAR)) {
            return instance.formatterWeek.format(time);
        }
        return formatDate(date);
    }

    /**
     * The day and time a restriction ends.
     */
    public static String formatDateForBan(long date) {
        LocaleController instance = getInstance();
        long time = date * 1000;
        return formatString("formatDateAtTime", R.string.formatDateAtTime, formatDate(date, true), instance.formatterDay.format(time));
    }

    /**
     * Online while the status has not expired, else the day and time the user was last seen.
     */
    public static String formatUserStatus(int account, TLRPC.User user) {
        if (user == null || user.status == null || user.status.expires <= 0) {
            return getString("ALongTimeAgo", R.string.ALongTimeAgo);
        }
        int currentTime = ConnectionsManager.getInstance(account).getCurrentTime();
        if (user.status.expires > currentTime || user.id == UserConfig.getInstance(account).getClientUserId()) {
            return getString("Online", R.string.Online);
        }
        return formatString("formatDateAtTime", R.string.formatDateAtTime, formatDate(user.status.expires, true), getInstance().formatterDay.format(user.status.expires * 1000L));
    }
}
