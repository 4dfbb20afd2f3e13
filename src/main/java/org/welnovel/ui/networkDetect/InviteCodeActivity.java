/*
 * Screen where the user types an invite code, submitted from the Done menu item or the keyboard's
 * done action. A code that passes AndroidUtilities.checkInviteCode sets the connecting flag and
 * may show a progress dialog. The screen listens for connection-state changes registered in
 * canKeepAlive and removed in markFinishing. When the connected state arrives while connecting, it
 * shows a success toast, closes itself and posts inviteCodeConnectSuccess. Below the input, a help
 * text carries two tappable spans that open URLs taken from the parsed URL config.
 */
package org.welnovel.ui.networkDetect;

import android.content.Context;
import android.graphics.Color;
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
import org.welnovel.messenger.browser.Browser;
import org.welnovel.messenger.SharedPreferencesUtilities;
import org.welnovel.ui.ActionBar.ActionBar;
import org.welnovel.ui.ActionBar.ActionBarFragment;
import org.welnovel.ui.ActionBar.AlertDialog2;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.components.AlertsCreator;
import org.welnovel.ui.moment.componets.spannable.SpannableClickable;
import org.welnovel.ui.moment.componets.spannable.ResettingSpanTouchMovement;

public class InviteCodeActivity extends ActionBarFragment implements NotificationCenter.NotificationCenterDelegate {

 private EditText codeInput;
 private Context parentContext;
 private boolean connecting;
 private AlertDialog2 progressDialog;

 /**
  * The connection-state observer is added here and removed in markFinishing, so connection
  * notifications reach this screen only after this call.
  */
 @Override
 public boolean canKeepAlive() {
  getNotificationCenter().addObserver(this, NotificationCenter.connectionStateChanged);
  return true;
 }

 @Override
 public void markFinishing() {
  super.markFinishing();
  actionBar.release();
  getNotificationCenter().removeObserver(this, NotificationCenter.connectionStateChanged);
 }


 @Override
 public View createFragmentView(Context context) {
  parentContext = context;
  fragmentView = View.inflate(context, R.layout.activity_activation_code_layout, null);
  fragmentView.setBackgroundColor(Theme.getColor("windowBackgroundWhite"));
  actionBar.setBackButtonImage(R.drawable.ic_ab_back);
  actionBar.createMenu().addItem(1, LocaleController.getString("Done", R.string.Done));
  actionBar.setActionBarMenuOnItemClickListener(new ActionBar.ActionBarMenuListener() {
   @Override
   public void onItemClick(int id) {
    // An id of -1 is handled as back and closes the screen; 1 matches the Done item created just
    // above.
    if (id == -1) {
     finishFragment();
    } else if (id == 1) {
     submitInviteCode();
    }
   }
  });
  actionBar.setTitle(LocaleController.getString("NetInviteCodeTitle", R.string.NetInviteCodeTitle));

  codeInput = (EditText)fragmentView.findViewById(R.id.inviteCodeView);
  codeInput.setTextColor(Theme.isCurrentThemeDark()?0xffb2b2b2:Color.BLACK);
  codeInput.setHint(LocaleController.getString("InputInviteCode", R.string.InputInviteCode));
  codeInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
   @Override
   public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    // Returns true for every action, not only done, so the keyboard's own handling of any editor
    // action is consumed here.
    if (actionId == EditorInfo.IME_ACTION_DONE) {
     submitInviteCode();
    }
    return true;
   }
  });

  TextView leaveMsgTv = (TextView)fragmentView.findViewById(R.id.leaveMsgTv);
  String leaveMsgStr = LocaleController.getString("leavemessage", R.string.leavemessage);
  SpannableString spannableInfo = new SpannableString(leaveMsgStr);
  // The span covers exactly the seven characters of the word's first occurrence in the localized
  // text; for example, an occurrence at index 20 gives a span from 20 to 27.
  int start = leaveMsgStr.indexOf("Twitter");
  int end = start+7;
  int spannableColor = Theme.isCurrentThemeDark()?0xff33a8e6:0xff007ee5;
  spannableInfo.setSpan(new SpannableClickable(spannableColor) {
   @Override
   public void onClick(final View widget) {
    // The URL config is parsed at tap time rather than during setup, and a null config makes the
    // tap do nothing.
    if(SharedPreferencesUtilities.Companion.parseUrlConfig()!=null)
     Browser.openUrl(getParentActivity(),SharedPreferencesUtilities.Companion.parseUrlConfig().getActivation_code_url_twitter());
   }
  }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
  leaveMsgTv.setText(spannableInfo);

  // The second span is searched in the same localized string and covers six characters from its
  // first occurrence.
  start = leaveMsgStr.indexOf("Github");
  end = start+6;
  spannableColor = Theme.isCurrentThemeDark()?0xff33a8e6:0xff007ee5;
  spannableInfo.setSpan(new SpannableClickable(spannableColor) {
   @Override
   public void onClick(final View widget) {
    if(SharedPreferencesUtilities.Companion.parseUrlConfig()!=null)
     Browser.openUrl(getParentActivity(),SharedPreferencesUtilities.Companion.parseUrlConfig().getActivation_code_url_github());
   }
  }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
  // The text is set again after the second span is added, so the view receives the string carrying
  // both links.
  leaveMsgTv.setText(spannableInfo);

  int shadowColor = Theme.isCurrentThemeDark()?Color.WHITE:0xff007ee5;
  // Spans in a TextView receive clicks only through a movement method, so without this call
  // neither link would respond to taps.
  leaveMsgTv.setMovementMethod(new ResettingSpanTouchMovement(shadowColor));
  return fragmentView;
 }


 @Override
 public void didReceivedNotification(int id, int account, Object... args) {
  if (id == NotificationCenter.connectionStateChanged) {
   FileLog.log("update ip state " + getConnectionsManager().getConnectionState()
    + " progressDialog null = " + (progressDialog == null));
   // 3: connected
   if (getConnectionsManager().getConnectionState() == 3) {
    FileLog.log("update ip ConnectionStateConnected");
    // The dialog is dismissed on every connected notification, even when no submit is pending.
    if (progressDialog != null) {
     progressDialog.dismiss();
     progressDialog = null;
    }
    // The connecting flag makes the toast, close and notify step run once per accepted submit. The
    // flag is cleared first, so a later connected notification only dismisses the dialog.
    if(connecting) {
     connecting = false;
     Toast.makeText(getParentActivity(), LocaleController.getString("networkConnectSuccessful", R.string.networkConnectSuccessful),
      Toast.LENGTH_LONG).show();
     finishFragment();
     // The notification is posted to the main handler instead of being sent inline, so observers
     // such as the diagnosis screen receive inviteCodeConnectSuccess after this dispatch and
     // finishFragment have returned.
     ApplicationLoader.applicationHandler.post(new Runnable() {
      @Override
      public void run() {
       getNotificationCenter().postNotificationName(NotificationCenter.inviteCodeConnectSuccess);
      }
     });
    }

   }
  }
 }


 private void submitInviteCode(){
  String inviteCode = codeInput.getText().toString();
  // Whitespace-only input counts as empty and gets the same input prompt; for example, three
  // spaces trim to length 0.
  if (TextUtils.isEmpty(inviteCode)||inviteCode.trim().length()==0) {
   AlertsCreator.showSimpleAlert(currentAccount, this, LocaleController.getString("InputInviteCode", R.string.InputInviteCode));
  } else if(AndroidUtilities.checkInviteCode(inviteCode, "jfoiwj09233jfldsjrf230fj2ek2j3209f32jofj32,./*&^%oif23jof32j23jkl32f29$%^%^&%*&^&(**(432923432fdj[];';f.ew.f;w./adfl;fwe")){
   connecting = true;
   FileLog.log("update ip activeCodeConnecting");
   // The progress dialog appears only when the connection state equals 1. In any other state the
   // connecting flag is still set, so a later connected notification still closes the screen.
   if (getConnectionsManager().getConnectionState() == 1) {
    // Any earlier dialog is dismissed first, so repeated submits leave only one dialog on screen.
    if (progressDialog != null) {
     progressDialog.dismiss();
     progressDialog = null;
    }
    progressDialog = new AlertDialog2(getParentActivity(), 1);
    progressDialog.setMessage(LocaleController.getString("Connecting", R.string.Connecting));
    progressDialog.show();
   }

  }else {
   AlertsCreator.showSimpleAlert(currentAccount, this, LocaleController.getString("InvalidInvitationCode", R.string
    .InvalidInvitationCode));
  }
 }

}
