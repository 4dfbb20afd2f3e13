/*
 * Tracks, per account slot, how often each emoji was used and which skin tone was chosen for it.
 * It also gives drawables and text helpers that leave emoji as plain characters for the system
 * font to draw. The static block loads all five slots from preferences when the class loads.
 * addRecentEmoji and sortEmoji change the selected account's data, and saveRecentEmoji and
 * saveEmojiColors write it back. replaceEmoji only wraps the text and records whether it held
 * emoji, so isEmoji must be read before the next replaceEmoji call.
 */
package org.welnovel.messenger;

import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Emoji in text. They are drawn by the system font: the text keeps its emoji characters, and an
 * EmojiDrawable draws one emoji as text. Per account the recently used emoji and the chosen skin
 * colours are kept in the "emoji" preferences.
 */
public class Emoji {

    private static final int MAX_ACCOUNTS = 5;
    private static final int MAX_RECENT = 48;

    /**
     * Indexed by account slot, 0 to 4; after sortAccount each list is ordered most used first.
     */
    @SuppressWarnings("unchecked")
    public static final ArrayList<String>[] recentEmoji = new ArrayList[MAX_ACCOUNTS];
    @SuppressWarnings("unchecked")
    public static final HashMap<String, String>[] emojiColor = new HashMap[MAX_ACCOUNTS];
    /**
     * Holds the same keys as recentEmoji holds entries, because adding, loading and trimming
     * change both together.
     */
    @SuppressWarnings("unchecked")
    private static final HashMap<String, Integer>[] emojiUseCount = new HashMap[MAX_ACCOUNTS];

    /**
     * A single value shared by all accounts and threads, overwritten on every replaceEmoji call.
     */
    private static boolean lastHadEmoji;

    static {
        for (int a = 0; a < MAX_ACCOUNTS; a++) {
            recentEmoji[a] = new ArrayList<>();
            emojiColor[a] = new HashMap<>();
            emojiUseCount[a] = new HashMap<>();
        }
        for (int a = 0; a < MAX_ACCOUNTS; a++) {
            loadAccount(a);
        }
    }

    /**
     * Draws one emoji with the system font, scaled to its bounds.
     */
    public static class EmojiDrawable extends Drawable {
        private final String code;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int size;

        public EmojiDrawable(String code, int size) {
            this.code = code;
            this.size = size;
            paint.setTextAlign(Paint.Align.CENTER);
        }

        @Override
        public void draw(Canvas canvas) {
            Rect bounds = getBounds();
            // The glyph fills 80% of the bounds' height, so a drawable whose bounds were never set
            // gets a text size of 0.
            paint.setTextSize(bounds.height() * 0.8f);
            Paint.FontMetrics metrics = paint.getFontMetrics();
            // ascent is negative, so this centres the glyph vertically: with a centre of 50, an
            // ascent of -30 and a descent of 8, y = 50 + 11 = 61.
            float y = bounds.exactCenterY() - (metrics.ascent + metrics.descent) / 2;
            canvas.drawText(code, bounds.exactCenterX(), y, paint);
        }

        @Override
        public int getIntrinsicWidth() {
            return size;
        }

        @Override
        public int getIntrinsicHeight() {
            return size;
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }

    private static SharedPreferences preferences() {
        return ApplicationLoader.applicationContext.getSharedPreferences("emoji", android.content.Context.MODE_PRIVATE);
    }

    private static void loadAccount(int account) {
        if (ApplicationLoader.applicationContext == null) {
            return;
        }
        SharedPreferences preferences = preferences();
        // The saved string holds code=count pairs joined by commas, for example "A=3,B=5". Each
        // pair splits at its last '=', so a code may itself contain '='. A pair whose count is not
        // a number is logged and skipped.
        String recent = preferences.getString("recents" + account, "");
        for (String item : recent.split(",")) {
            int eq = item.lastIndexOf('=');
            // Skips empty items, such as the single one an empty string splits into, and items
            // with nothing before the '='.
            if (eq > 0) {
                try {
                    emojiUseCount[account].put(item.substring(0, eq), Integer.parseInt(item.substring(eq + 1)));
                } catch (NumberFormatException ignore) {
                    FileLog.e("bad recent emoji " + item);
                }
            }
        }
        // The list starts in the map's order; sortAccount then puts B (5) before A (3) and cuts
        // the list to MAX_RECENT.
        recentEmoji[account].addAll(emojiUseCount[account].keySet());
        sortAccount(account);
        String colors = preferences.getString("colors" + account, "");
        for (String item : colors.split(",")) {
            // Colours split at the first '=', unlike recents, so a code may not contain '=' but a
            // colour value may.
            int eq = item.indexOf('=');
            if (eq > 0) {
                emojiColor[account].put(item.substring(0, eq), item.substring(eq + 1));
            }
        }
    }

    private static void sortAccount(int account) {
        final HashMap<String, Integer> counts = emojiUseCount[account];
        // Sorts by descending count; emoji with equal counts keep their current order, since
        // Collections.sort is stable.
        Collections.sort(recentEmoji[account], (a, b) -> Integer.compare(counts.getOrDefault(b, 0), counts.getOrDefault(a, 0)));
        // Past 48 entries, the least used are removed from both the list and the counts, so they
        // are forgotten and not merely hidden.
        while (recentEmoji[account].size() > MAX_RECENT) {
            counts.remove(recentEmoji[account].remove(recentEmoji[account].size() - 1));
        }
    }

    /**
     * Whether a code point belongs to an emoji: a pictograph, a flag letter, a skin tone, the
     * joiner or the emoji variation selector.
     */
    private static boolean isEmojiCodePoint(int codePoint) {
        return Character.getType(codePoint) == Character.OTHER_SYMBOL && codePoint > 0x2000
                || codePoint >= 0x1F1E6 && codePoint <= 0x1F1FF
                || codePoint >= 0x1F3FB && codePoint <= 0x1F3FF
                || codePoint == 0x200D || codePoint == 0xFE0F;
    }

    private static boolean containsEmoji(CharSequence text) {
        if (text == null) {
            return false;
        }
        String string = text.toString();
        for (int i = 0; i < string.length(); ) {
            // Reads by code point, so an emoji outside the Basic Multilingual Plane (two chars
            // long) is checked whole, and charCount steps 2 past it.
            int codePoint = string.codePointAt(i);
            if (isEmojiCodePoint(codePoint)) {
                return true;
            }
            i += Character.charCount(codePoint);
        }
        return false;
    }

    /**
     * The text, spannable, ready for a view; isEmoji() then tells whether it held emoji.
     */
    public static CharSequence replaceEmoji(CharSequence text, Paint.FontMetricsInt fontMetrics, int size, boolean createNew) {
        // This is set before the null check, so null text leaves isEmoji false.
        lastHadEmoji = containsEmoji(text);
        if (text == null) {
            return null;
        }
        // Without createNew, a spannable input comes back as the same object; anything else gets a
        // new SpannableString copy.
        if (!createNew && text instanceof Spannable) {
            return text;
        }
        return new SpannableString(text);
    }

    public static CharSequence replaceEmoji(CharSequence text) {
        return replaceEmoji(text, null, 0, false);
    }

    /**
     * Whether the text last given to replaceEmoji held emoji.
     */
    public static boolean isEmoji() {
        return lastHadEmoji;
    }

    public static EmojiDrawable getEmojiDrawable(CharSequence code) {
        if (code == null) {
            return null;
        }
        // No bounds are set here, so the caller must set them before drawing.
        return new EmojiDrawable(code.toString(), AndroidUtilities.dp(20));
    }

    public static EmojiDrawable getEmojiBigDrawable(String code) {
        if (code == null) {
            return null;
        }
        EmojiDrawable drawable = new EmojiDrawable(code, AndroidUtilities.dp(32));
        drawable.setBounds(0, 0, AndroidUtilities.dp(32), AndroidUtilities.dp(32));
        return drawable;
    }

    /**
     * Removes the emoji variation selectors, which the system font does not need.
     */
    public static String fixEmoji(String emoji) {
        // Removes every U+FE0F in the string, not just a trailing one.
        return emoji == null ? null : emoji.replace("\uFE0F", "");
    }

    public static String fixEmojiForGetEmojiDrawable(String emoji) {
        return fixEmoji(emoji);
    }

    /**
     * The emoji with the skin tone modifier put after its first character, or in place of the
     * variation selector there.
     */
    public static String addColorToCode(String code, String color) {
        if (code == null || color == null || color.isEmpty()) {
            return code;
        }
        // code must not be empty, because codePointAt(0) throws on an empty string.
        int end = Character.charCount(code.codePointAt(0));
        String tail = code.substring(end);
        if (tail.startsWith("\uFE0F")) {
            tail = tail.substring(1);
        }
        return code.substring(0, end) + color + tail;
    }

    public static void addRecentEmoji(String code) {
        // The list is neither re-sorted nor trimmed here, so it may grow past 48 until sortEmoji
        // runs.
        int account = UserConfig.selectedAccount;
        HashMap<String, Integer> counts = emojiUseCount[account];
        Integer count = counts.get(code);
        counts.put(code, count == null ? 1 : count + 1);
        if (!recentEmoji[account].contains(code)) {
            recentEmoji[account].add(code);
        }
    }

    public static void sortEmoji() {
        sortAccount(UserConfig.selectedAccount);
    }

    public static void saveRecentEmoji() {
        int account = UserConfig.selectedAccount;
        StringBuilder builder = new StringBuilder();
        // Writes the counts in map order rather than the list; the list order is rebuilt by
        // sorting on the next load.
        for (Map.Entry<String, Integer> entry : emojiUseCount[account].entrySet()) {
            if (builder.length() > 0) {
                builder.append(',');
            }
            builder.append(entry.getKey()).append('=').append(entry.getValue());
        }
        preferences().edit().putString("recents" + account, builder.toString()).apply();
    }

    public static void saveEmojiColors() {
        int account = UserConfig.selectedAccount;
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> entry : emojiColor[account].entrySet()) {
            if (builder.length() > 0) {
                builder.append(',');
            }
            builder.append(entry.getKey()).append('=').append(entry.getValue());
        }
        // Uses the same pair format that loadAccount reads, so a code or colour containing ','
        // would split apart on the next load.
        preferences().edit().putString("colors" + account, builder.toString()).apply();
    }
}
