/*
 * Screen that accepts an invite code and then waits for the connections manager to report a
 * connected state. Creating the fragment subscribes it to didUpdatedConnectionState and destroying
 * it unsubscribes, so notifications reach it only while it is alive. The Done button and the
 * keyboard's done action both run requestByUsingNetInviteCode, which validates the code, raises
 * isCodeEntered and may show a progress dialog. When a later notification reports state 3,
 * didReceivedNotification closes that dialog and, if a code was entered, shows a success toast,
 * closes the screen and broadcasts activeCodeConnectSuccessful.
 */
package org.welnovel.ui.networkDetect;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.ApplicationLoader;
import org.welnovel.messenger.FileLog;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.NotificationCenter;
import org.welnovel.messenger.R;
import org.welnovel.messenger.SharedPreferencesUtilities;
import org.welnovel.messenger.browser.Browser;
import org.welnovel.ui.ActionBar.ActionBar;
import org.welnovel.ui.ActionBar.AlertDialog;
import org.welnovel.ui.ActionBar.BaseFragment;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.components.AlertsCreator;
import org.welnovel.ui.moment.componets.spannable.SpanTouchMovement;
import org.welnovel.ui.moment.componets.spannable.SpannableClickable;

public class NetInviteCodeActivity extends BaseFragment implements NotificationCenter.NotificationCenterDelegate {

    private Context mContext;
    private EditText inviteCodeView;
    /**
     * Set once a code passes validation and cleared on the first connected notification, so the
     * toast, finish and broadcast happen once per accepted code.
     */
    private boolean isCodeEntered;
    /**
     * Non-null only while the connecting dialog is on screen; it is dismissed and nulled either by
     * a new request or by the connected notification.
     */
    private AlertDialog progressDialog;

    @Override
    public boolean onFragmentCreate() {
        super.onFragmentCreate();
        getNotificationCenter().addObserver(this, NotificationCenter.didUpdatedConnectionState);
        return true;
    }

    @Override
    public void onFragmentDestroy() {
        super.onFragmentDestroy();
        // Undoes the right text view created in createView so the shared action bar does not keep
        // this screen's Done button.
        actionBar.removeRightTextView();
        getNotificationCenter().removeObserver(this, NotificationCenter.didUpdatedConnectionState);
    }

    @Override
    public View createView(Context context) {
        mContext = context;
        fragmentView = View.inflate(context, R.layout.activity_activation_code_layout, null);
        fragmentView.setBackgroundColor(Theme.getColor("windowBackgroundWhite"));


        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        actionBar.createRightTextView(LocaleController.getString("Done", R.string.Done), v -> {
            requestByUsingNetInviteCode();
        });
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                // Id -1 is handled as the back button set above, which simply closes the screen.
                if (id == -1) {
                    finishFragment();
                }
            }
        });

        actionBar.setTitle(LocaleController.getString("NetInviteCodeTitle", R.string.NetInviteCodeTitle));

        inviteCodeView = (EditText) fragmentView.findViewById(R.id.inviteCodeView);
        inviteCodeView.setTextColor(Theme.isDarkTheme() ? 0xffb2b2b2 : 0xff000000);

        inviteCodeView.setHint(LocaleController.getString("InputInviteCode", R.string.InputInviteCode));



        inviteCodeView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    requestByUsingNetInviteCode();
                }
                // Returning true for every action id consumes all editor actions, not just DONE.
                return true;
            }
        });

        TextView leaveMsgView = (TextView) fragmentView.findViewById(R.id.leaveMsgTv);

        String leaveMessageTxt = LocaleController.getString("leavemessage", R.string.leavemessage);
        SpannableString leaveMessage = new SpannableString(leaveMessageTxt);
        // The localized text must contain "Twitter": indexOf would return -1 otherwise, and
        // setSpan rejects a negative start. The end index adds 7, the length of "Twitter"; for
        // example, a match at 20 gives the span 20 to 27.
        int tempIndex = leaveMessageTxt.indexOf("Twitter");
        leaveMessage.setSpan(new SpannableClickable(Theme.isDarkTheme() ? 0xff33a8e6 : 0xff007ee5) {
            @Override
            public void onClick(View widget) {
                if (SharedPreferencesUtilities.Companion.parseUrlConfig() != null) {
                    Browser.openUrl(getParentActivity(), SharedPreferencesUtilities.Companion.parseUrlConfig().getActivation_code_url_twitter());
                }
            }
        }, tempIndex, tempIndex + 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        leaveMsgView.setText(leaveMessage);

        // Same rule for "Github", whose length 6 gives the end offset; the span is added to the
        // same SpannableString, which is then set on the view again.
        tempIndex = leaveMessageTxt.indexOf("Github");
        leaveMessage.setSpan(new SpannableClickable(!Theme.isDarkTheme() ? 0xff007ee5 : 0xff33a8e6) {
            @Override
            public void onClick(View widget) {
                if (SharedPreferencesUtilities.Companion.parseUrlConfig() != null) {
                    Browser.openUrl(getParentActivity(), SharedPreferencesUtilities.Companion.parseUrlConfig().getActivation_code_url_github());
                }
            }
        }, tempIndex, tempIndex + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        leaveMsgView.setText(leaveMessage);
        // Without a movement method the TextView would not pass taps to the clickable spans.
        leaveMsgView.setMovementMethod(new SpanTouchMovement(Theme.isDarkTheme() ? 0xffffffff : 0xff007ee5));

        return fragmentView;
    }

    private void requestByUsingNetInviteCode() {
        String code = inviteCodeView.getText().toString();
        // TextUtils.isEmpty catches null or "", and the trim check catches whitespace-only input
        // such as "   ", whose trimmed length is 0.
        if (TextUtils.isEmpty(code) || code.trim().length() == 0) {
            AlertsCreator.showSimpleAlert(currentAccount,NetInviteCodeActivity.this, LocaleController.getString("InputInviteCode", R.string.InputInviteCode));
            return;
        }

        // A failed check shows an alert and returns before isCodeEntered is set, so a later
        // connection does not close the screen.
        boolean registrationInvitationCode = AndroidUtilities.checkInviteCode(code, "YOUR_INVITATION_CODE_SECRET");
        if (!registrationInvitationCode) {
            AlertsCreator.showSimpleAlert(currentAccount,NetInviteCodeActivity.this, LocaleController.getString("InvalidInvitationCode", R.string.InvalidInvitationCode));
            return ;}

        isCodeEntered = true;
        FileLog.d("update ip activeCodeConnecting");


        // The dialog appears only in state 1; in any other state the request just waits for a
        // notification with the flag raised.
        if (getConnectionsManager().getConnectionState() == 1 ) {
            // Dismissing any earlier dialog first keeps at most one connecting dialog open when
            // the user submits repeatedly.
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }
            progressDialog = new AlertDialog(getParentActivity(), 1);
            progressDialog.setMessage(LocaleController.getString("Connecting", R.string.Connecting));
            progressDialog.show();
        }
    }

    @Override
    public void didReceivedNotification(int id, int account, Object... args) {
        if (id == NotificationCenter.didUpdatedConnectionState) {
            FileLog.d("update ip state " + getConnectionsManager().getConnectionState() + " progressDialog null = " + (progressDialog == null));
            // 3: connected
            if (getConnectionsManager().getConnectionState() == 3) {
                FileLog.d("update ip ConnectionStateConnected");
                if (progressDialog != null) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }

                // Clearing the flag before finishing stops a repeated state-3 notification from
                // showing the toast or finishing the screen a second time.
                if (isCodeEntered) {
                    isCodeEntered = false;
                    Toast.makeText(getParentActivity(), LocaleController.getString("networkConnectSuccessful", R.string.networkConnectSuccessful), Toast.LENGTH_LONG).show();
                    finishFragment();
                    // The broadcast goes through applicationHandler, so observers receive it on a
                    // later pass of that queue, after finishFragment has returned.
                    ApplicationLoader.applicationHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            getNotificationCenter().postNotificationName(NotificationCenter.activeCodeConnectSuccessful);
                        }
                    });
                }
            }
        }
    }
}
