/*
 * Turns failed server requests into localized text and shows it, and builds the small dialogs and
 * pickers that several screens share. Error text comes from getErrorMessage, which matches the raw
 * error string against known codes; processError and its overloads log the failure, pick the text
 * and pass it to show, which shows an alert on a fragment that has an activity and otherwise a
 * toast. The picker builders return an unshown AlertDialog.Builder and report choices through the
 * delegate interfaces declared here, so the caller decides when to show them. No state is kept
 * between calls.
 */
package org.welnovel.ui.components;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.FileLog;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.NotificationCenter;
import org.welnovel.messenger.R;
import org.welnovel.messenger.Report;
import org.welnovel.messenger.Utilities;
import org.welnovel.tgnet.TLObject;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.AccountInfoActivity;
import org.welnovel.ui.ActionBar.AlertDialog;
import org.welnovel.ui.ActionBar.BaseFragment;
import org.welnovel.ui.Cells.RadioCell;
import org.welnovel.ui.moment.ApiConfig;
import org.welnovel.ui.ptactivities.InnerBrowseActivity;

import java.util.Calendar;

/**
 * Alerts for failed requests and the small pickers that several screens share. An error shows as
 * an alert on the fragment that made the request, or as a toast when there is none.
 */
public class AlertsCreator {

    /**
     * Lowest year that createYearDialog offers; it is also the floor for its maximum, so the
     * picker range is never empty.
     */
    private static final int FIRST_YEAR = 2018;

    /**
     * Used by createAutoDeletePicker: onDateSelected gets the picked period in minutes, and
     * onClose runs only from the Close button.
     */
    public interface DateSelectDelegate {
        void onDateSelected(int value);

        void onClose();
    }

    /**
     * Used by createYearDialog: onConfirm gets the picked year from Done, and onClose runs only
     * from Cancel, not when the dialog is dismissed another way.
     */
    public interface YearDialogDelegate {
        void onConfirm(int value);

        void onClose();
    }

    /**
     * The user-facing text for a server error; request is the request that failed, for the log.
     */
    public static String getErrorMessage(TLObject request, TLRPC.RpcError error) {
        // A missing error or missing text gets the generic message with no detail appended.
        if (error == null || error.text == null) {
            return LocaleController.getString("ErrorOccurred", R.string.ErrorOccurred);
        }
        String text = error.text;
        // startsWith rather than contains, because the code carries the wait as a suffix that
        // formatWaitTime turns into a duration.
        if (text.startsWith("FLOOD_WAIT")) {
            return LocaleController.formatString("FloodWaitTime", R.string.FloodWaitTime, formatWaitTime(text));
        }
        if (text.contains("PHONE_NUMBER_INVALID")) {
            return LocaleController.getString("InvalidPhoneNumber", R.string.InvalidPhoneNumber);
        }
        if (text.contains("PHONE_NUMBER_BANNED")) {
            return LocaleController.getString("PhoneNumberBanned", R.string.PhoneNumberBanned);
        }
        if (text.contains("PHONE_NUMBER_UNOCCUPIED")) {
            return LocaleController.getString("PhoneNumberUnoccupied", R.string.PhoneNumberUnoccupied);
        }
        // EMAIL_CODE_INVALID also contains CODE_INVALID, so it is excluded here to reach its own
        // message further down; PHONE_CODE_EXPIRED falls through to the CODE_EXPIRED check.
        if (text.contains("PHONE_CODE_EMPTY") || text.contains("PHONE_CODE_INVALID") || (text.contains("CODE_INVALID") && !text.contains("EMAIL_CODE_INVALID"))) {
            return LocaleController.getString("InvalidCode", R.string.InvalidCode);
        }
        if (text.contains("CODE_EXPIRED")) {
            return LocaleController.getString("CodeExpired", R.string.CodeExpired);
        }
        if (text.contains("EMAIL_CODE_INVALID")) {
            return LocaleController.getString("EmailCodeInvalid", R.string.EmailCodeInvalid);
        }
        if (text.contains("EMAIL_INVALID")) {
            return LocaleController.getString("EmailInvalid", R.string.EmailInvalid);
        }
        if (text.contains("EMAIL_OCCUPIED")) {
            return LocaleController.getString("EmailOccupied", R.string.EmailOccupied);
        }
        if (text.contains("PASSWORD_HASH_INVALID") || text.contains("PASSWORD_INVALID")) {
            return LocaleController.getString("InvalidPasswordText", R.string.InvalidPasswordText);
        }
        if (text.contains("FIRSTNAME_INVALID")) {
            return LocaleController.getString("InvalidFirstName", R.string.InvalidFirstName);
        }
        if (text.contains("LASTNAME_INVALID")) {
            return LocaleController.getString("InvalidLastName", R.string.InvalidLastName);
        }
        if (text.contains("ABOUT_TOO_LONG")) {
            return LocaleController.getString("AboutInvalid", R.string.AboutInvalid);
        }
        // Exact matches, unlike the contains checks above; errorText and showSendErrorAlert catch
        // these two codes first when they can tell a channel from a group.
        if (text.equals("CHANNEL_RESTRICTED") || text.equals("CHAT_RESTRICTED")) {
            return LocaleController.getString("GroupIsSealed", R.string.GroupIsSealed);
        }
        // Checked last so that any code with INTERNAL in it that matched nothing earlier gets the
        // internal-error text.
        if (text.contains("INTERNAL")) {
            return LocaleController.getString("InternalError", R.string.InternalError);
        }
        // Unknown codes keep the raw server text on a second line, so a new code still shows
        // something a user can report.
        return LocaleController.getString("ErrorOccurred", R.string.ErrorOccurred) + "\n" + text;
    }

    /**
     * "FLOOD_WAIT_90" waits 90 seconds: shown as 1 minute, longer waits in hours.
     */
    private static String formatWaitTime(String text) {
        // Each band divides with integer division, so the shown value rounds down: 3700 seconds
        // gives 3700 / 60 / 60 = 1 hour, and 3599 gives 59 minutes.
        int seconds = Utilities.parseInt(text);
        if (seconds < 60) {
            return LocaleController.formatPluralString("Seconds", seconds);
        } else if (seconds < 60 * 60) {
            return LocaleController.formatPluralString("Minutes", seconds / 60);
        }
        return LocaleController.formatPluralString("Hours", seconds / 60 / 60);
    }

    /**
     * Returns null whenever it falls back to a toast, so every caller of the public helpers below
     * must accept a null Dialog.
     */
    private static Dialog show(BaseFragment fragment, String text) {
        if (fragment == null || fragment.getParentActivity() == null) {
            AndroidUtilities.showToast(text);
            return null;
        }
        return fragment.showAlertDialog(text);
    }

    /**
     * The account number does not change where or how the text is shown; this goes straight to
     * show.
     */
    public static Dialog showSimpleAlert(int currentAccount, BaseFragment fragment, String text) {
        return show(fragment, text);
    }

    public static Dialog showSimpleAlert(Context context, BaseFragment fragment, String text) {
        // Lets a caller with no fragment still toast through its own context; with neither, show
        // toasts without a context.
        if (fragment == null && context != null) {
            AndroidUtilities.showToast(text, context);
            return null;
        }
        return show(fragment, text);
    }

    /**
     * args may hold a Boolean that is true when the request was for a channel rather than a group.
     */
    public static Dialog processError(int currentAccount, TLRPC.RpcError error, BaseFragment fragment, TLObject request, Object... args) {
        // A null error is not a failure to report: nothing is logged and nothing is shown.
        if (error == null) {
            return null;
        }
        // Logs the request type by simple class name, or null when there is no request, together
        // with the numeric code and the raw text.
        FileLog.e(currentAccount, "request " + (request != null ? request.getClass().getSimpleName() : null) + " failed: " + error.code + " " + error.text);
        return show(fragment, errorText(error, request, args));
    }

    /**
     * Same as the account-based overload, but logs under the given tag.
     */
    public static Dialog processError(String logTag, TLRPC.RpcError error, BaseFragment fragment, TLObject request, Object... args) {
        if (error == null) {
            return null;
        }
        FileLog.logError(logTag, "request " + (request != null ? request.getClass().getSimpleName() : null) + " failed: " + error.code + " " + error.text);
        return show(fragment, errorText(error, request, args));
    }

    /**
     * Callers have already checked that error is not null. Without a Boolean in args[0] the
     * restricted codes fall through to getErrorMessage and show the shared sealed-group text
     * instead of the channel or chat ban text.
     */
    private static String errorText(TLRPC.RpcError error, TLObject request, Object... args) {
        if (error.text != null && (error.text.equals("CHANNEL_RESTRICTED") || error.text.equals("CHAT_RESTRICTED"))
                && args.length > 0 && args[0] instanceof Boolean) {
            return (Boolean) args[0]
                    ? LocaleController.getString("ChannelBannedText", R.string.ChannelBannedText)
                    : LocaleController.getString("ChatBannedText", R.string.ChatBannedText);
        }
        return getErrorMessage(request, error);
    }

    /**
     * Passes no extra args, so a restricted chat or channel shows the generic sealed-group text.
     */
    public static void showRequestError(int currentAccount, TLRPC.RpcError error, BaseFragment fragment, TLObject request) {
        processError(currentAccount, error, fragment, request);
    }

    /**
     * Always a toast, even when a screen is open; the request is passed on but does not change the
     * text.
     */
    public static void showRpcError(TLObject request, TLRPC.RpcError error) {
        AndroidUtilities.showToast(getErrorMessage(request, error));
    }

    public static void processSetPasswordError(TLRPC.RpcError error) {
        AndroidUtilities.showToast(getErrorMessage(null, error));
    }

    public static void processSendVerificationCodeError(TLRPC.RpcError error) {
        AndroidUtilities.showToast(getErrorMessage(null, error));
    }

    /**
     * account is the phone number or email that was signed in with; a null error is a failure
     * without an answer from the server.
     */
    public static void processLoginWithPasswordError(int currentAccount, BaseFragment fragment, String account, TLRPC.RpcError error) {
        String text;
        // Only a banned number gets the special text with the account and the permanent ban; a
        // null error reaches getErrorMessage and shows the generic message.
        if (error != null && error.text != null && error.text.contains("PHONE_NUMBER_BANNED")) {
            text = formatBannedMessage(fragment, account, LocaleController.getString("bannedForever", R.string.bannedForever));
        } else {
            text = getErrorMessage(null, error);
        }
        show(fragment, text);
    }

    /**
     * Builds up to three lines: the banned message, the phone when it is not empty, and the until
     * text; an empty phone gives just two lines. The fragment does not affect the result.
     */
    public static String formatBannedMessage(BaseFragment fragment, String phone, String until) {
        String text = LocaleController.getString("PhoneNumberBanned", R.string.PhoneNumberBanned);
        if (!TextUtils.isEmpty(phone)) {
            text += "\n" + phone;
        }
        return text + "\n" + until;
    }

    // restricted (sealed) groups and channels

    public static void processRestrictedError(String logTag, TLRPC.RpcError error, int chatId) {
        // Logs under a tag, then toasts the sealed-group text; the error is used only for the log
        // and may be null.
        FileLog.logError(logTag, "chat " + chatId + " is restricted: " + (error != null ? error.text : null));
        AndroidUtilities.showToast(LocaleController.getString("GroupIsSealed", R.string.GroupIsSealed));
    }

    /**
     * Same as processRestrictedError but logs against the account instead of a tag.
     */
    public static void showRestrictedAlert(int currentAccount, TLRPC.RpcError error, int chatId) {
        FileLog.e(currentAccount, "chat " + chatId + " is restricted: " + (error != null ? error.text : null));
        AndroidUtilities.showToast(LocaleController.getString("GroupIsSealed", R.string.GroupIsSealed));
    }

    public static void showChatRestrictedAlert(int currentAccount, TLRPC.RpcError error, int chatId) {
        showRestrictedAlert(currentAccount, error, chatId);
    }

    public static void processChatSealError(int currentAccount, TLRPC.RpcError error, int chatId) {
        showRestrictedAlert(currentAccount, error, chatId);
    }

    public static void showSendErrorAlert(Context context, TLRPC.RpcError error, TLObject request, TLRPC.Peer peer) {
        String text;
        if (error != null && error.text != null && (error.text.equals("CHANNEL_RESTRICTED") || error.text.equals("CHAT_RESTRICTED"))) {
            // A non-zero channel_id on the peer marks a channel; a null peer or a zero id is
            // treated as a group.
            text = peer != null && peer.channel_id != 0
                    ? LocaleController.getString("ChannelBannedText", R.string.ChannelBannedText)
                    : LocaleController.getString("ChatBannedText", R.string.ChatBannedText);
        } else {
            text = getErrorMessage(request, error);
        }
        // Always a toast through the given context, since no fragment is passed in.
        AndroidUtilities.showToast(text, context);
    }

    public static void showLimitAlert(BaseFragment fragment, String text) {
        show(fragment, text);
    }

    /**
     * The account is not used; the text goes through show like any other limit alert.
     */
    public static void showPremiumLimitAlert(int currentAccount, BaseFragment fragment, String text) {
        show(fragment, text);
    }

    // dialogs

    /**
     * A spinner with text; the dialog is shown at once only when show is set.
     */
    public static AlertDialog showLoading(Context context, String text, boolean show, boolean cancelable) {
        // The second constructor argument selects the dialog type; the caller gets the dialog back
        // either way and must show it later when show is false.
        AlertDialog dialog = new AlertDialog(context, 1);
        dialog.setMessage(text);
        // cancelable governs both the back button and a touch outside.
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        if (show) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * One radio row per option; tapping a row closes the dialog and hands its index to listener.
     */
    public static Dialog createSingleChoiceDialog(Activity parentActivity, BaseFragment fragment, String[] options, String title, int selected, DialogInterface.OnClickListener listener) {
        LinearLayout linearLayout = new LinearLayout(parentActivity);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        AlertDialog.Builder builder = new AlertDialog.Builder(parentActivity);
        // Each row stores its index as its tag; the third argument to setText is false only for
        // the last row. A selected value outside 0 to length - 1 leaves every row unchecked.
        for (int a = 0; a < options.length; a++) {
            RadioCell cell = new RadioCell(parentActivity);
            cell.setText(options[a], selected == a, a != options.length - 1);
            cell.setTag(a);
            linearLayout.addView(cell);
        }
        builder.setTitle(title);
        builder.setView(linearLayout);
        // The only button closes the dialog without calling listener, since its click listener is
        // null.
        builder.setPositiveButton(LocaleController.getString("Cancel", R.string.Cancel), null);
        AlertDialog dialog = builder.create();
        // Click handlers are attached after create because they need the finished dialog to
        // dismiss it.
        for (int a = 0; a < linearLayout.getChildCount(); a++) {
            linearLayout.getChildAt(a).setOnClickListener(v -> {
                int which = (Integer) v.getTag();
                // The dialog is dismissed before listener runs, so listener can open another
                // dialog without this one still on screen.
                dialog.dismiss();
                listener.onClick(dialog, which);
            });
        }
        return dialog;
    }

    /**
     * Self-destruct times for a secret chat's messages; picking one stores it on the chat and
     * tells the screens that show the chat.
     */
    public static AlertDialog.Builder createTTLAlert(int currentAccount, Context context, TLRPC.EncryptedChat encryptedChat) {
        // Values are second counts: 0 means the messages never self-destruct, then 1 to 15
        // seconds, 30 seconds, a minute, an hour, a day and a week; options are built at the same
        // indices, so which indexes both arrays.
        int[] values = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 30, 60, 60 * 60, 60 * 60 * 24, 60 * 60 * 24 * 7};
        String[] options = new String[values.length];
        for (int a = 0; a < values.length; a++) {
            options[a] = values[a] == 0
                    ? LocaleController.getString("ShortMessageLifetimeForever", R.string.ShortMessageLifetimeForever)
                    : LocaleController.formatTTLString(values[a]);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(LocaleController.getString("MessageLifetime", R.string.MessageLifetime));
        builder.setItems(options, (dialog, which) -> {
            // Only a real change is stored and broadcast; a null chat or a pick of the current
            // value does nothing.
            if (encryptedChat != null && encryptedChat.ttl != values[which]) {
                encryptedChat.ttl = values[which];
                NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.encryptedChatUpdated, encryptedChat);
            }
        });
        builder.setNegativeButton(LocaleController.getString("Cancel", R.string.Cancel), null);
        return builder;
    }

    /**
     * Years from 2018 to the current one; Done hands the picked year to the delegate.
     */
    public static AlertDialog.Builder createYearDialog(Context context, int year, YearDialogDelegate delegate) {
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(FIRST_YEAR);
        // In a year before FIRST_YEAR the max stays at FIRST_YEAR, so setMinValue and setMaxValue
        // stay consistent.
        picker.setMaxValue(Math.max(FIRST_YEAR, Calendar.getInstance().get(Calendar.YEAR)));
        // The starting value is clamped into the range: 2015 or 0 starts at 2018, and a future
        // year starts at the current one.
        picker.setValue(Math.min(picker.getMaxValue(), Math.max(FIRST_YEAR, year)));
        // Without this the wheel would loop from the current year back to 2018.
        picker.setWrapSelectorWheel(false);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(picker);
        builder.setPositiveButton(LocaleController.getString("Done", R.string.Done), (dialog, which) -> delegate.onConfirm(picker.getValue()));
        builder.setNegativeButton(LocaleController.getString("Cancel", R.string.Cancel), (dialog, which) -> delegate.onClose());
        return builder;
    }

    /**
     * Auto-delete periods in minutes: off, a day, a week, a month.
     */
    public static AlertDialog.Builder createAutoDeletePicker(Context context, int minutes, DateSelectDelegate delegate) {
        // Minutes for a day, a week and 31 days, that is 1440, 10080 and 44640;
        // formatAutoDeleteTime is given seconds, hence the multiplication by 60.
        int[] values = {0, 24 * 60, 7 * 24 * 60, 31 * 24 * 60};
        String[] options = new String[values.length];
        for (int a = 0; a < values.length; a++) {
            options[a] = values[a] == 0
                    ? LocaleController.getString("AutoDeleteOff", R.string.AutoDeleteOff)
                    : LocaleController.formatAutoDeleteTime(values[a] * 60);
            // Marks the current period with a check-mark prefix; a value that matches none of the
            // four leaves every option unmarked.
            if (values[a] == minutes) {
                options[a] = "\u2713 " + options[a];
            }
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(LocaleController.getString("AutoDeleteMessages", R.string.AutoDeleteMessages));
        // Hands over the value in minutes, not the row index.
        builder.setItems(options, (dialog, which) -> delegate.onDateSelected(values[which]));
        builder.setNegativeButton(LocaleController.getString("Close", R.string.Close), (dialog, which) -> delegate.onClose());
        return builder;
    }

    // binding a phone, the connection, reports

    public static Dialog guideToBindPhone(BaseFragment fragment, DialogInterface.OnClickListener onCancel) {
        // Keeps the fragment stack and animation as they are when the account screen opens.
        return guideToBindPhone(fragment, false, false, onCancel);
    }

    /**
     * Asks the user to bind a phone number first, which the screen needs. OK opens the
     * account info screen where a phone is bound, presented with removeLast and
     * forceWithoutAnimation; Cancel hands on to onCancel.
     */
    public static Dialog guideToBindPhone(BaseFragment fragment, boolean removeLast, boolean forceWithoutAnimation,
                                          DialogInterface.OnClickListener onCancel) {
        // With no activity nothing is shown and onCancel is never called.
        if (fragment == null || fragment.getParentActivity() == null) {
            return null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getParentActivity());
        builder.setTitle(LocaleController.getString("AppName", R.string.AppName));
        builder.setMessage(LocaleController.getString("GuideToBindPhone", R.string.GuideToBindPhone));
        builder.setPositiveButton(LocaleController.getString("OK", R.string.OK), (dialog, which) ->
                fragment.presentFragment(new AccountInfoActivity(AccountInfoActivity.TYPE_PHONE), removeLast, forceWithoutAnimation));
        builder.setNegativeButton(LocaleController.getString("Cancel", R.string.Cancel), onCancel);
        // Returns what the fragment's showDialog returns.
        return fragment.showDialog(builder.create());
    }

    /**
     * Tells the state of the connection: connecting (or updating it), connected or waiting for a
     * network. OK hands on to onConfirm; showCancel adds a Cancel that only closes the alert.
     */
    public static Dialog showNetworkAlert(BaseFragment fragment, boolean connected, boolean connecting, boolean updating,
                                          boolean cancelable, boolean canceledOnTouchOutside, boolean showCancel,
                                          DialogInterface.OnClickListener onConfirm) {
        if (fragment == null || fragment.getParentActivity() == null) {
            return null;
        }
        String text;
        // Connecting or updating wins over connected, so a reconnect in progress is never reported
        // as connected.
        if (connecting || updating) {
            text = LocaleController.getString("Connecting", R.string.Connecting);
        } else if (connected) {
            text = LocaleController.getString("networkConnectSuccessful", R.string.networkConnectSuccessful);
        } else {
            text = LocaleController.getString("WaitingForNetwork", R.string.WaitingForNetwork);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getParentActivity());
        builder.setTitle(LocaleController.getString("AppName", R.string.AppName));
        builder.setMessage(text);
        builder.setPositiveButton(LocaleController.getString("OK", R.string.OK), onConfirm);
        if (showCancel) {
            builder.setNegativeButton(LocaleController.getString("Cancel", R.string.Cancel), null);
        }
        AlertDialog dialog = builder.create();
        // cancelable sets the back-button behaviour on the dialog; the touch-outside behaviour is
        // passed separately to showDialog.
        dialog.setCancelable(cancelable);
        return fragment.showDialog(dialog, false, canceledOnTouchOutside, null);
    }

    /**
     * The complaint page for a report, opened in the app's browser.
     */
    public static BaseFragment generalReportPage(Report report) {
        Bundle args = new Bundle();
        // InnerBrowseActivity reads the address to open from the qrRes key.
        args.putString("qrRes", ApiConfig.getInstance().buildReportUrlWithMessage(report));
        return new InnerBrowseActivity(args);
    }

    /**
     * As above, for a report on the user, chat or bot with the id, from the given source.
     */
    public static BaseFragment generalReportPage(int source, int reportId, int chatType) {
        // The id is passed as a string, with the source and chat type, to build the Report that
        // the other overload turns into a page.
        return generalReportPage(new Report(String.valueOf(reportId), source, chatType));
    }
}
