package org.welnovel.ui.moment.messenger;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.welnovel.messenger.MessagesController2;
import org.welnovel.messenger.browser.Browser;
import org.welnovel.ui.ActionBar.ActionBarFragment;
import org.welnovel.ui.moment.componets.spannable.SpannableClickable;

public class LinkifyHelper {
    /**
     * Matches an optional scheme, one to three dotted labels and a 1–8 letter top-level part, an
     * optional 2–5 digit port and an optional path or query. The alternative branch matches four
     * dot-separated numbers from 0 to 255.
     */
    private static Pattern urlPattern = Pattern.compile(
            "((https?:/{2})?" +
                    "(([-a-zA-Z_+~#=]{1,256}\\.)?(([-a-zA-Z0-9=]{1,63})\\.){1,3}([a-zA-Z]{1,8})" +
                    ")(:[0-9]{2,5})?([/?]([-a-zA-Z0-9@:%_+.~#?&/=]*))?)|" +
                    "((\\d|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5])\\.){3}(\\d|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5]){1,3}");

    /**
     * Unlike urlPattern, the scheme is required, and labels may hold only letters and digits.
     */
    private static Pattern httpUrlPattern = Pattern.compile(
            "((https?:/{2})(([-a-zA-Z_+~#=]{1,256}\\.)?(([a-zA-Z0-9]{1,63})\\.){1,3}([a-zA-Z]{1,8}))(:[0-9]{2,5})?([/?]([-a-zA-Z0-9@:%_+.~#?&/=]*))?)|" +
                    "((\\d|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5])\\.){3}(\\d|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5]){1,3}");

    public static SpannableStringBuilder linkify(final String contentStr,final ActionBarFragment fragment) {
        SpannableStringBuilder builder;

        // Null or empty input returns a new, empty builder.
        if (!TextUtils.isEmpty(contentStr)) {
            builder = new SpannableStringBuilder(contentStr);
        } else {
            return new SpannableStringBuilder();
        }

        try {
            Matcher matcher = urlPattern.matcher(contentStr);

            while (matcher.find()) {
                String s = matcher.group();
                // A trailing period is dropped from both the URL and the span. For example,
                // "abc.org/x." becomes the URL "abc.org/x", and the span ends one character
                // earlier.
                int end = s.endsWith(".") ? 1 : 0;
                final String url = s.substring(0, s.length() - end);
                if (!TextUtils.isEmpty(url)) {
                    builder.setSpan(new SpannableClickable(0xff0060ae){
                        @Override
                        public void onClick(View widget) {
                            Context context = widget.getContext();
                            if (!url.startsWith("http://") && !url.startsWith("ftp://") && !url.startsWith("https://")) {
                                Browser.openUrl(context, "http://" + url);
                            } else {
                                Browser.openUrl(context, url);
                            }
                        }
                    }, matcher.start(), matcher.end() - end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }

            // Accepts an optional plus sign or bracket, a country code and 5–14 digits; or a 7–8
            // digit local number starting with 2–8; or 010 or another 0-prefixed area code
            // followed by 7–8 digits. Full-width brackets are accepted too. The lookarounds stop a
            // match from starting or ending inside a longer run of digits.
            Matcher matcherPhone = Pattern.compile("([+]?[(（]?[+]?(?<!\\d)(9[976]\\d|8[987530]\\d|6[987]\\d|5[90]\\d|42\\d|3[875]\\d|2[98654321]\\d|9[8543210]|8[6421]|6[6543210]|5[87654321]|4[987654310]|3[9643210]|2[70]|7|1)[)）—-]?\\d{5,14}(?!\\d))"
                    + "|((?<!\\d)([2-8]\\d{6,7})(?!\\d)"
                    + "|((?<!\\d)[(（]?010[)）—-]?\\d{7,8}(?!\\d))"
                    + "|((?<!\\d)[(（]?0[2-9]\\d{1,2}[)）—-]?\\d{7,8}(?!\\d)))").matcher(contentStr);
            while (matcherPhone.find()) {
                final String phone = matcherPhone.group();
                if (!TextUtils.isEmpty(phone)) {
                    builder.setSpan(new SpannableClickable(0xff0060ae){
                        @Override
                        public void onClick(View widget) {
                            Context context = widget.getContext();
                            // DIAL opens the dialer with the number filled in, without placing the
                            // call. NEW_TASK lets the intent start from a context that is not an
                            // activity.
                            Intent dialIntent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + phone));
                            dialIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(dialIntent);
                        }
                    }, matcherPhone.start(), matcherPhone.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }

            // If there is a little tool URL
            Matcher matcherTool = Pattern.compile("(pt://startapp\\?|webapp://game\\?)[-a-zA-Z0-9#?&=]*").matcher(contentStr);
            while (matcherTool.find()) {
                final String url = matcherTool.group();
                // Only tool links whose query contains appid= become clickable.
                if (!TextUtils.isEmpty(url) && url.contains("appid=")) {
                    builder.setSpan(new SpannableClickable(0xff0060ae){
                        @Override
                        public void onClick(View widget) {
                            Context context = widget.getContext();
                            Browser.openUrl(context, url);
                        }
                    }, matcherTool.start(), matcherTool.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }

            // Each token may be preceded by one whitespace character, which the match then
            // includes.
            Matcher m = Pattern.compile("(^|\\s)/[a-zA-Z@\\d_]{1,255}|(^|\\s)@[a-zA-Z\\d_]{1,32}|(^|\\s)#[\\w\\.]+").matcher(contentStr);
            while (m.find()) {
                final String mention = m.group();
                int start = m.start();
                int end = m.end();
                if (!TextUtils.isEmpty(mention)) {

                    int offset;
                    // The offset skips the leading whitespace when the match has it. For "hi
                    // @bob", the match " @bob" starts at 2, so offset is 1, userName is "bob", and
                    // the span covers 3 to 7.
                    if(contentStr.charAt(start) == '@'||contentStr.charAt(start) == '#'|| contentStr.charAt(start) == '/'){
                        offset = 0;
                    }else {
                        offset = 1;
                    }
                    final String userName = mention.substring(offset + 1);
                    builder.setSpan(new SpannableClickable(0xff0060ae){
                        @Override
                        public void onClick(View widget) {
                            // Commands, mentions and hashtags all go through the same lookup, with
                            // the name passed without its marker character.
                            MessagesController2.getInstance().openByUserName(userName,fragment,0);
                        }
                    }, start + offset, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                }
            }
        } catch (Exception e) {
            // Stops the remaining passes; the builder is still returned with the spans added
            // before the failure.
            e.printStackTrace();
        }

        return builder;
    }

    public static String extractUrl(String html) {
        Matcher m = httpUrlPattern.matcher(html);
        if (m.find()) {
            return m.group();
        }
        return "";
    }

    /**
     * True exactly when extractUrl would return a non-empty string, because the pattern cannot
     * match empty text.
     */
    public static boolean hasUrl(String html) {
        Matcher m = httpUrlPattern.matcher(html);
        if (m.find()) {
            return true;
        }
        return false;
    }

}
