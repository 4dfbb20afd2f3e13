/*
 * Verifies the current user's phone by SMS code: it shows a masked phone number, asks the server
 * to send a code, counts down 60 seconds before offering a resend, and checks the code the user
 * enters. sendVcode builds a request whose id depends on smsType, stores the returned hash, passes
 * the hash to the delegate and starts the countdown. checkSms sends a code and hash; on a true
 * reply it calls checkDelegate and hides the view. Network replies and timer ticks are moved to
 * the UI thread before they touch views, and only dissmiss(true) stops the timer.
 */
package org.welnovel.ui.settings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.R;
import org.welnovel.messenger.UserConfig;
import org.welnovel.messenger.UserObject;
import org.welnovel.tgnet.ConnectionsManager;
import org.welnovel.tgnet.PTRPC2;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.tgnet.TlObjects;
import org.welnovel.ui.ActionBar.AlertDialog;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.components.AlertsCreator;
import org.welnovel.ui.components.LayoutHelper;
import org.welnovel.ui.components.RadialProgressView;

public class SendSmsCodeView extends FrameLayout {

  private Context mContext;
  private EditText codeEditView;
  private TextView sendCodeView;
  private TextView timeView;
  private TextView sendHintView;
  private TextView resendView;
  private RadialProgressView progressBar;
  private SendSmsCodeViewDelegate delegate;
  private SendSmsCodeViewCheckDelegate checkDelegate;
  /**
   * Seconds left before a resend is offered; it is set to 60 after each successful send and goes
   * down by one on each timer tick.
   */
  private int smsWaitTime;
  private Timer timer;
  private String phoneCode;
  /**
   * 0 makes sendVcode send a reset-authorization id, and any other value sends a change-phone id.
   */
  private int smsType = 0;

  /**
   * Account index read once when the view is built; all requests use it.
   */
  private int currentAccount=UserConfig.selectedAccount;

  /**
   * Hash from the most recent successful send, handed to the delegate; checkSms takes its hash as
   * a parameter instead of reading this field.
   */
  private String phoneCodeHash;

  public interface SendSmsCodeViewDelegate {
    void didSendCode(String hash);
  }

  public interface SendSmsCodeViewCheckDelegate {
    void didCheckSuccess();
  }

  public SendSmsCodeView(Context context) {
    super(context);
    mContext = context;

    // Inflates with this frame as the root, so every view found below is a child of this view.
    View v = LayoutInflater.from(context).inflate(R.layout.activity_twostep_checkphone, this);

    LinearLayout phoneNumberContainer = (LinearLayout) v.findViewById(R.id.phoneNumberContainer);
    phoneNumberContainer.setBackgroundColor(Theme.getColor("key_phoneNumContainer"));
    RelativeLayout checkPhoneCodeContainer = (RelativeLayout) v.findViewById(R.id.checkPhoneCodeContainer);
    checkPhoneCodeContainer.setBackgroundColor(Theme.getColor("key_phoneNumContainer"));

    TextView phoneNumberTitleView = (TextView) v.findViewById(R.id.phoneNumberTitleView);
    TextView phoneNumView = (TextView) v.findViewById(R.id.tv_phonenum);
    TextView codeTitleView = (TextView) v.findViewById(R.id.tv_vcode);
    codeEditView = (EditText) v.findViewById(R.id.et_vcode);
    sendCodeView = (TextView) v.findViewById(R.id.tv_vcode_sender);
    timeView = (TextView) v.findViewById(R.id.tv_vcode_time);
    sendHintView = (TextView) v.findViewById(R.id.tv_phonecode_hint);
    resendView = (TextView) v.findViewById(R.id.tv_resendcode);

    phoneNumberTitleView.setTextColor(Theme.getColor("textBlackWithWitle"));
    phoneNumberTitleView.setText(LocaleController.getString("PhoneNum", R.string.PhoneNum));
    final TLRPC.User user = UserConfig.getInstance(currentAccount).getCurrentUser();
    // Shows the first three and the last four characters with stars between them, e.g.
    // "8613812345678" becomes "+861****5678"; a phone of four characters or fewer is shown whole
    // followed by stars.
    if (UserObject.hasValidPhone(user)) {
      String string = user.phone;
      if (string.length() > 4) {
        phoneNumView.setText(String.format("+%s****%s", string.substring(0, 3), string.substring(string.length() - 4)));
      } else {
        phoneNumView.setText(String.format("+%s****", string));
      }
    }
    resendView.setTextColor(Theme.getColor("actionBarDefaultIcon"));
    resendView.setText(LocaleController.getString("resendVcode", R.string.resendVcode));

    codeTitleView.setTextColor(Theme.getColor("textBlackWithWitle"));
    codeTitleView.setText(LocaleController.getString("Code", R.string.Code));
    codeEditView.setHint(LocaleController.getString("ReceivedCode", R.string.ReceivedCode));
    codeEditView.setTextColor(Theme.getColor("textBlackWithWitle"));

    // Added on top of the inflated layout and hidden at first; showProgress and hideProgress
    // switch it.
    progressBar = new RadialProgressView(context);
    progressBar.setVisibility(INVISIBLE);
    addView(progressBar, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT));

    sendCodeView.setText(LocaleController.getString("SentCode", R.string.SentCode));

    // The first send and a resend both go through sendVcode.
    sendCodeView.setOnClickListener(view -> {
      sendVcode();
    });
    resendView.setOnClickListener(view -> {
      sendVcode();
    });
  }

  public void showProgress() {
    progressBar.setVisibility(VISIBLE);
  }

  public void hideProgress() {
    progressBar.setVisibility(GONE);
  }

  private void sendVcode() {
   // The input is enabled and the keyboard raised before the request is sent, so the user can type
   // while waiting.
   codeEditView.setEnabled(true);
   codeEditView.requestFocus();
   AndroidUtilities.showKeyboard(codeEditView);

    PTRPC2.PT_account_sendSms req = new PTRPC2.PT_account_sendSms();
    if(smsType==0){
      req.id=new PTRPC2.PT_inputResetAuthorization();
    }else{
      req.id=new PTRPC2.PT_inputSmsChangePhone();
    }

    ConnectionsManager.getInstance(currentAccount).sendRequest(req, (response, error) -> {
      AndroidUtilities.runOnUIThread(()-> {
        // On success the hint is shown, resend is hidden and the count is reset to 60 before the
        // timer starts; a reply with no error and a null response changes nothing.
        if (error == null && response != null) {
          TlObjects.AuthSentSms smsInfo = (TlObjects.AuthSentSms) response;
          sendHintView.setVisibility(VISIBLE);
          resendView.setVisibility(GONE);
          smsWaitTime = 60;
          phoneCodeHash= smsInfo.phone_code_hash;
          if(delegate!=null)
            delegate.didSendCode(phoneCodeHash);
          vcodeTimeCountDownStart();
        }else if(error!=null){
          AlertsCreator.processError(currentAccount,error,null,req);
        }
      });
    });
  }

  private void showDialog(String msg) {
    final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
    builder.setTitle(LocaleController.getString("AppName", R.string.AppName));
    builder.setOnDismissListener(null);
    builder.setMessage(msg);
    final AlertDialog alertDialog = builder.create();
    alertDialog.setCancelable(false);
    alertDialog.show();
  }

  public void setDelegate(SendSmsCodeViewDelegate delegate) {
    this.delegate = delegate;
  }

  public void setCheckDelegate(SendSmsCodeViewCheckDelegate delegate) {
    this.checkDelegate = delegate;
  }

  /**
   * Read on each sendVcode call, so it must be set before the send it should affect.
   */
  public void setSendType(int type){
    this.smsType = type;
  }

  public EditText getCodeEditText() {
    return codeEditView;
  }

  /**
   * 倒计时60s效果处理
   */
  private void vcodeTimeCountDownStart() {
    // Cancels any running timer so that repeated sends never leave two timers counting down
    // smsWaitTime.
    if (timer != null) {
      timer.cancel();
      timer = null;
    }
    timer = new Timer();
    sendCodeView.setVisibility(GONE);
    timeView.setVisibility(VISIBLE);
    sendHintView.setText(LocaleController.getString("ReceivedCode", R.string.ReceivedCode));

    TimerTask task = new TimerTask() {
      @Override
      public void run() {
        try {
          AndroidUtilities.runOnUIThread(() -> {
            // The check runs before the decrement: from 60 the first tick shows "59S", the tick at
            // 1 shows "0S", and the next tick (0 <= 0) stops the timer and shows resend.
            if (smsWaitTime-- <= 0) {
              if (timer != null) {
                timer.cancel();
                timer = null;
              }
              timeView.setVisibility(GONE);
              resendView.setVisibility(VISIBLE);
              sendHintView.setText(LocaleController.getString("DidNotGetTheCode", R.string.DidNotGetTheCode));
            } else {
              timeView.setText(String.format("%dS", smsWaitTime));
            }
          });
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    };
    // First tick at once, then one tick every 1000 ms.
    timer.schedule(task, 0, 1000);
  }

  public void checkSms(String phoneCode,String phoneCodeHash) {
    PTRPC2.PT_checkSms req = new PTRPC2.PT_checkSms();
    // The id is always the change-phone type, whatever smsType is.
    req.id=new PTRPC2.PT_inputSmsChangePhone();
    PTRPC2.PT_inputVerifySms sms=new PTRPC2.PT_inputVerifySms();
    sms.phone_code=phoneCode;
    sms.phone_code_hash=phoneCodeHash;
    req.verify=sms;
    ConnectionsManager.getInstance(currentAccount).sendRequest(req, (response, error) -> {
      AndroidUtilities.runOnUIThread(()-> {
        if(error==null){
          // A reply without error that is not TL_boolTrue leaves the view unchanged and shows no
          // message.
          if (response instanceof TLRPC.TL_boolTrue) {
            if (checkDelegate != null)
              checkDelegate.didCheckSuccess();
            dissmiss(true);
          }
        }else{
          AlertsCreator.processError(currentAccount,error,null,req);
        }
      });
    });
  }

  public void hideKeyboard(){
    AndroidUtilities.hideKeyboard(codeEditView);
  }

  /**
   * Clears any earlier code and focuses the input; it neither sends a code nor restarts the
   * countdown.
   */
  public void show() {
    setVisibility(VISIBLE);
    codeEditView.setText("");
    codeEditView.requestFocus();
  }

  /**
   * Hiding is posted to the UI thread, while the keyboard and focus are cleared at once; with
   * isFinish false the countdown keeps running while the view is hidden.
   */
  public void dissmiss(boolean isFinish) {
    AndroidUtilities.runOnUIThread(new Runnable() {
      @Override
      public void run() {
        setVisibility(GONE);
      }
    });
    hideKeyboard();
    codeEditView.clearFocus();
    if (isFinish) {
      if (timer != null) {
        timer.cancel();
        timer = null;
      }
    }

  }

}
