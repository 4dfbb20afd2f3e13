/*
 * Network diagnosis screen driven by notifications. Tapping the check button starts a
 * DiagnosisTask, whose onPreExecute resets the progress UI and requests a backup address. Each
 * backupAddressResult bitmask becomes a DiagnosisObject passed to the task's doInBackground, which
 * adds 20 to a progress value in a shared static state. Bit 0 leads to a delayed
 * serverCheckSuccess; failures at 100 show the red failure state. serverCheckSuccess,
 * serverCheckFailure, serverConnectTimeout, inviteCodeConnectSuccess and a qualifying connected
 * state switch the UI to success or failure and cancel the task. Observers are added in
 * canKeepAlive and removed in markFinishing. Two rows open the invite-code screen and an external
 * proxy page.
 */
package org.welnovel.ui.networkDetect;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieDrawable;

import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import agent.PathUtils;
import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.ApplicationLoader;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.LogAppender;
import org.welnovel.messenger.NotificationCenter;
import org.welnovel.messenger.ObtainAddress;
import org.welnovel.messenger.R;
import org.welnovel.messenger.SharedPreferencesUtilities;
import org.welnovel.ui.ActionBar.ActionBar;
import org.welnovel.ui.ActionBar.ActionBarFragment;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.components.ActionCallback;
import org.welnovel.ui.components.Switch;

/**
 * Description：主要检测业务逻辑
 **/
public class NetworkDiagnosisActivity extends ActionBarFragment implements View.OnClickListener,
	NotificationCenter.NotificationCenterDelegate {

 /**
  * The result code meaning no result yet. The other codes set here are 1 for failure
  * (showFailureState, doInBackground) and 2 for success (showSuccessState).
  */
 private static final int STATE_NONE = 0;

 /**
  * Log prefix, shared with the static task class.
  */
 private static String TAG = "NetworkDiagnosisActivity ";

 /**
  * Kept from createFragmentView for the synchronous asset load in showFailureState.
  */
 private Context context;
 public TextView statusText;
 public TextView progressText;
 public TextView checkButton;
 public ProgressBar progressBar;

 private RelativeLayout inviteCodeLayout;
 private RelativeLayout proxyToolLayout;
 private RelativeLayout switchLayout;
 private ImageView inviteCodeIcon;
 private ImageView proxyToolIcon;
 private ImageView switchConnectIcon;
 private TextView inviteCodeLabel;
 private TextView proxyToolLabel;
 private TextView switchConnectLabel;
 private Switch connectSwitch;

 private LottieAnimationView animationView;
 private DiagnosisTask diagnosisTask;
 /**
  * Static, so progress and result code are shared by every instance and by the static task class.
  * createFragmentView replaces it with a fresh object, and unregisterNotifications sets it to
  * null.
  */
 private static DiagnosisObject diagnosisState = new DiagnosisObject();
 /**
  * A cached pool used through executeOnExecutor, so the task does not queue behind other
  * AsyncTasks on AsyncTask's default serial executor.
  */
 private static ExecutorService executor = Executors.newCachedThreadPool();

 private static final int CLICK_INTERVAL_MS = 300;
 /**
  * Static, so the 300 ms click window is shared across all instances of the screen.
  */
 private static long lastClickTime = 0;


 private void unregisterNotifications(){
  // Any exception during teardown is caught and ignored, so markFinishing carries on after
  // super.markFinishing has run.
  try{
   diagnosisState = null;
   getNotificationCenter().removeObserver(this, NotificationCenter.networkDiagnosisStart);
   getNotificationCenter().removeObserver(this, NotificationCenter.connectionStateChanged);

   getNotificationCenter().removeObserver(this, NotificationCenter.serverCheckSuccess);
   getNotificationCenter().removeObserver(this, NotificationCenter.serverCheckFailure);
   getNotificationCenter().removeObserver(this, NotificationCenter.serverConnectTimeout);

   getNotificationCenter().removeObserver(this, NotificationCenter.inviteCodeConnectSuccess);

   getGlobalNotificationCenter().removeObserver(this, NotificationCenter.backupAddressResult);

   cancelDiagnosisTask();
  }catch (Exception e){

  }
 }


 /**
  * Logs, cancels with interruption allowed, and drops the reference. A null task makes this a
  * no-op, which lets setup and both result states call it unconditionally.
  */
 private void cancelDiagnosisTask(){
  if(diagnosisTask!=null){
   diagnosisTask.logCancelled();
   diagnosisTask.cancel(true);
   diagnosisTask = null;
  }
 }


 /**
  * Only bit 0 of the mask counts: masks 1 and 3 give success, while mask 2 gives failure. On
  * success it also posts serverCheckSuccess on the UI thread 100 ms later, which ends in
  * showSuccessState.
  */
 private DiagnosisObject buildDiagnosisResult(int type){
  DiagnosisObject diagnosisObject = new DiagnosisObject();
  diagnosisObject.getBackupIpResult = (type&1) == 1;
  if(diagnosisObject.getBackupIpResult){
   AndroidUtilities.runOnUIThread(()->postServerCheckNotification(), 100);
  }
  return diagnosisObject;
 }


 /**
  * Returns true only if at least 300 ms have passed since the previous call. The timestamp updates
  * even for rejected clicks, so taps 200 ms apart, for example at 0, 200 and 400, pass only the
  * first until a 300 ms pause.
  */
 private boolean shouldHandleClick() {
  long now = System.currentTimeMillis();
  boolean flag = now - lastClickTime >= CLICK_INTERVAL_MS;
  lastClickTime = now;
  return flag;
 }


 private void postServerCheckNotification(){
  NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.serverCheckSuccess);
 }


 /**
  * A static nested task holding its own account id. It reaches the screen through the activity
  * field and the static diagnosisState rather than through its result value.
  */
 private static class DiagnosisTask extends AsyncTask<DiagnosisObject, Integer, DiagnosisObject> {

  private WeakReference<NetworkDiagnosisActivity> activityRef;
  private NetworkDiagnosisActivity activity;
  private int accountId;


  public DiagnosisTask(int currentAccount, NetworkDiagnosisActivity activity) {
   activityRef = new WeakReference<>(activity);
   // The referent is read once here and kept as a plain field. The UI callbacks return early only
   // if it was already null at construction.
   this.activity = activityRef.get();
   this.accountId = currentAccount;
  }


  private void postCheckSuccess(){
   NotificationCenter.getInstance(accountId).postNotificationName(NotificationCenter.serverCheckSuccess);
  }


  /**
   * Loads the red failure animation synchronously from assets; if the asset yields no composition,
   * the current animation is left unchanged.
   */
  private void loadAnimation(){
   LottieComposition composition = LottieCompositionFactory.fromAssetSync(
    activity.getParentActivity(), "json/anim/network_diagnosis_red.json").getValue();
   if(composition != null){
    activity.animationView.setComposition(composition);
   }
  }


  public void logCancelled(){
   LogAppender.appendAndLog(new StringBuilder(), TAG, "getIpTask onCancelled");
  }


  /**
   * When run by the executor, no parameters are passed, so this just returns the shared state for
   * onPostExecute. Each backupAddressResult also calls it directly with one object, adding 20 each
   * time: starting from 0, five calls reach 100. A success publishes progress and posts check
   * success only if the stored code is already 2. A failure marks code 1 at 100 and runs
   * onPostExecute on the main handler.
   */
  @Override
  protected DiagnosisObject doInBackground(DiagnosisObject... objects) {
   if(objects!=null && objects.length>0){
    if(objects[0].getBackupIpResult){
     LogAppender.appendAndLog(new StringBuilder(), TAG, "getBackupIpResult successful");
     diagnosisState.currentProgress += 20;
     publishProgress(diagnosisState.currentProgress);
     if(diagnosisState.diagnosisResultCode == 2){
      AndroidUtilities.runOnUIThread(()-> postCheckSuccess());
     }
    }else{
     LogAppender.appendAndLog(new StringBuilder(), TAG, "getBackupIpResult failure");
     diagnosisState.currentProgress += 20;
     // Clamped so that, for example, 90 plus 20 shows 100 rather than 110, and the equality check
     // below can fire.
     if(diagnosisState.currentProgress>=100) diagnosisState.currentProgress = 100;
     publishProgress(diagnosisState.currentProgress);
     if(diagnosisState.currentProgress==100){
      diagnosisState.diagnosisResultCode = 1;
      ApplicationLoader.applicationHandler.post(new Runnable() {
       @Override
       public void run() {
        onPostExecute(diagnosisState);
       }
      });
     }
    }
   }
   return diagnosisState;
  }

  public Status currentStatus() {
   return getStatus();
  }

  @Override
  protected void onCancelled(DiagnosisObject diagnosisObject) {
   LogAppender.appendAndLog(new StringBuilder(), TAG, "DiagnosisTask onCancelled");
   logCancelled();
  }

  @Override
  protected void onPostExecute(DiagnosisObject diagnosisObject) {
   if(activity == null) return;
   if(diagnosisObject!=null && (diagnosisObject.currentProgress==10 || diagnosisObject.currentProgress ==100) &&
    diagnosisObject.diagnosisResultCode == 1) {
    activity.statusText.setVisibility(View.VISIBLE);
    activity.progressText.setTextColor(activity.getParentActivity().getResources().getColor(R.color.colorff3b30));
    AndroidUtilities.runOnUIThread(()->loadAnimation());
    activity.progressBar.setProgressDrawable(activity.getParentActivity().getResources().getDrawable(R.drawable.red_progressbar_line));
    activity.statusText.setTextColor(activity.getParentActivity().getResources().getColor(R.color.colorff3b30));
    activity.statusText.setText(LocaleController.getString("networkConnectFailure", R.string.networkConnectFailure));
    activity.checkButton.setVisibility(View.VISIBLE);
    activity.checkButton.setText(LocaleController.getString("networkDiagnosisAgain", R.string.networkDiagnosisAgain));
    diagnosisObject.diagnosisResultCode = STATE_NONE;
    cancel(true);
    logCancelled();
    activity.resetAnimationLater();
   }
  }

  @Override
  protected void onProgressUpdate(Integer... progress) {
   if(activity == null) return;
   activity.startAnimation();
   activity.progressBar.setProgress(progress[0]);
   activity.progressText.setText(progress[0]+"%");
   activity.statusText.setVisibility(View.VISIBLE);
   activity.applyThemeColors();
  }

  @Override
  protected void onPreExecute() {
   if(activity==null) return;
   activity.startAnimation();
   diagnosisState.diagnosisResultCode = STATE_NONE;
   activity.progressBar.setProgress(0);
   activity.progressBar.setProgressDrawable(activity.getParentActivity().getResources().getDrawable(Theme.isCurrentThemeDark()?R
    .drawable.white_progressbar_line:R
    .drawable.blue_progressbar_line));
   activity.checkButton.setVisibility(View.GONE);
   activity.statusText.setText(LocaleController.getString("networkDiagnosing", R.string.networkDiagnosing));
   activity.progressText.setText("0%");
   activity.progressText.setVisibility(View.VISIBLE);
   activity.animationView.setAnimation(Theme.isCurrentThemeDark()
    ? "json/anim/network_diagnosis_night.json"
    : "json/anim/network_diagnosis.json");
   activity.applyThemeColors();
   ObtainAddress.instance.requestBackupAddress(accountId);
   if (diagnosisState!=null) {
    // Progress is zeroed here so that each run counts its 20 percent steps from 0.
    diagnosisState.currentProgress = 0;
   }
  }
 }

 private void startAnimation(){
  animationView.playAnimation();
 }

 /**
  * Idle look: a full bar in the theme's colour, the start button visible, and the status and
  * percentage text hidden.
  */
 private void resetUi(){
  progressBar.setProgress(100);
  progressBar.setProgressDrawable(getParentActivity().getResources().getDrawable(Theme.isCurrentThemeDark() ? R.drawable.white_progressbar_line : R.drawable.blue_progressbar_line));
  checkButton.setVisibility(View.VISIBLE);
  checkButton.setText(LocaleController.getString("networkDiagnosisStart", R.string.networkDiagnosisStart));
  statusText.setVisibility(View.GONE);
  progressText.setVisibility(View.GONE);
  applyThemeColors();
  checkButton.setBackground(getParentActivity().getResources().getDrawable(Theme.isCurrentThemeDark()
   ? R.drawable.network_diagnosis_bg_white
   : R.drawable.network_diagnosis_bg));
 }

 /**
  * Red failure look shown on timeout or server-check failure. The red animation is swapped in only
  * on the dark theme; there, an asset error is printed and otherwise ignored. It records code 1,
  * cancels the task and schedules the animation reset.
  */
 private void showFailureState(){
  statusText.setVisibility(View.VISIBLE);
  if(Theme.isCurrentThemeDark()) {
   try {
    LottieComposition composition = LottieCompositionFactory.fromAssetSync(context, "json/anim/network_diagnosis_red.json").getValue();
    if (composition != null) {
     animationView.setComposition(composition);
    }
   } catch (Exception e) {
    e.printStackTrace();
   }
  }
  progressBar.setProgressDrawable(getParentActivity().getResources().getDrawable(R.drawable.red_progressbar_line));
  statusText.setTextColor(getParentActivity().getResources().getColor(R.color.colorff3b30));
  statusText.setText(LocaleController.getString("networkConnectFailure", R.string.networkConnectFailure));
  checkButton.setVisibility(View.VISIBLE);
  checkButton.setText(LocaleController.getString("networkDiagnosisAgain", R.string.networkDiagnosisAgain));
  diagnosisState.diagnosisResultCode = 1;
  cancelDiagnosisTask();
  resetAnimationLater();
 }

 /**
  * Forces 100 percent and the normal theme animation, and offers the retry button. It records code
  * 2 in the shared state and cancels the task.
  */
 private void showSuccessState(){
  statusText.setText(LocaleController.getString("networkDiagnosisDone", R.string.networkDiagnosisDone));
  progressBar.setProgress(100);
  progressText.setText("100%");
  animationView.setAnimation(Theme.isCurrentThemeDark()
   ? "json/anim/network_diagnosis_night.json"
   : "json/anim/network_diagnosis.json");
  checkButton.setVisibility(View.VISIBLE);
  checkButton.setText(LocaleController.getString("networkDiagnosisAgain", R.string.networkDiagnosisAgain));
  diagnosisState.diagnosisResultCode = 2;
  cancelDiagnosisTask();
  resetAnimationLater();
 }


 /**
  * Applies one theme colour to every label and multiplies it into the three icons. It therefore
  * relies on createFragmentView having already found these views.
  */
 private void applyThemeColors() {
  progressText.setTextColor(Theme.getColor("key_networkDiagnosis_textColor"));
  statusText.setTextColor(Theme.getColor("key_networkDiagnosis_textColor"));
  checkButton.setTextColor(Theme.getColor("key_networkDiagnosis_textColor"));
  proxyToolIcon.setColorFilter(Theme.getColor("key_networkDiagnosis_textColor"), PorterDuff.Mode.MULTIPLY);
  inviteCodeIcon.setColorFilter(Theme.getColor("key_networkDiagnosis_textColor"), PorterDuff.Mode.MULTIPLY);
  switchConnectIcon.setColorFilter(Theme.getColor("key_networkDiagnosis_textColor"), PorterDuff.Mode.MULTIPLY);
  inviteCodeLabel.setTextColor(Theme.getColor("key_networkDiagnosis_textColor"));
  proxyToolLabel.setTextColor(Theme.getColor("key_networkDiagnosis_textColor"));
  switchConnectLabel.setTextColor(Theme.getColor("key_networkDiagnosis_textColor"));
 }


 /**
  * Stops and rewinds the looping animation 10 ms later on the main handler, so it runs after the
  * current UI change and leaves the animation on its first frame.
  */
 private void resetAnimationLater(){
  ApplicationLoader.applicationHandler.postDelayed(new Runnable() {
   @Override
   public void run() {
    animationView.cancelAnimation();
    animationView.setProgress(0f);
   }
  }, 10L);
 }


 /**
  * Registers seven observers in all, one of them on the global center; unregisterNotifications
  * removes the same set when markFinishing runs.
  */
 @Override
 public boolean canKeepAlive() {
  getNotificationCenter().addObserver(this, NotificationCenter.networkDiagnosisStart);
  getNotificationCenter().addObserver(this, NotificationCenter.connectionStateChanged);

  getNotificationCenter().addObserver(this, NotificationCenter.serverCheckSuccess);
  getNotificationCenter().addObserver(this, NotificationCenter.serverCheckFailure);
  getNotificationCenter().addObserver(this, NotificationCenter.serverConnectTimeout);
  getNotificationCenter().addObserver(this, NotificationCenter.inviteCodeConnectSuccess);
  getGlobalNotificationCenter().addObserver(this, NotificationCenter.backupAddressResult);
  return true;
 }

 @Override
 public void markFinishing() {
  super.markFinishing();
  unregisterNotifications();
 }

 @Override
 public View createFragmentView(Context context) {
  this.context = context;
  fragmentView = View.inflate(context, R.layout.activity_network_diagnosis_layout, null);
  fragmentView.setBackgroundColor(Theme.getColor("windowBackgroundWhite"));

  inviteCodeLabel = (TextView) fragmentView.findViewById(R.id.tvInviteCode);
  inviteCodeLabel.setText(LocaleController.getString("InviteCode", R.string.InviteCode));
  proxyToolLabel = (TextView) fragmentView.findViewById(R.id.tvProxyTool);
  proxyToolLabel.setText(LocaleController.getString("ProxyTool", R.string.ProxyTool));
  switchConnectLabel = (TextView) fragmentView.findViewById(R.id.tvSwitchConnect);
  switchConnectLabel.setText(LocaleController.getString("changeConnectType", R.string.changeConnectType));

  inviteCodeIcon = (ImageView) fragmentView.findViewById(R.id.ivInviteCode);
  proxyToolIcon = (ImageView) fragmentView.findViewById(R.id.ivProxyTool);
  switchConnectIcon = (ImageView) fragmentView.findViewById(R.id.ivSwitchConnect);
  connectSwitch = (Switch) fragmentView.findViewById(R.id.swCheckBox);
  connectSwitch.setChecked(getConnectionsManager().isProxyEnabled(), false);

  inviteCodeLayout = (RelativeLayout)fragmentView.findViewById(R.id.layoutInviteCode);
  proxyToolLayout = (RelativeLayout)fragmentView.findViewById(R.id.layoutProxyTool);
  switchLayout = (RelativeLayout) fragmentView.findViewById(R.id.rlSwitchConnect);
  inviteCodeLayout.setOnClickListener(this);
  proxyToolLayout.setOnClickListener(this);
  switchLayout.setOnClickListener(this);


  statusText = (TextView)fragmentView.findViewById(R.id.tvStatus);
  progressText = (TextView)fragmentView.findViewById(R.id.tvProgress);
  checkButton = (TextView)fragmentView.findViewById(R.id.tvCheck);
  progressBar = (ProgressBar)fragmentView.findViewById(R.id.progressBar);
  animationView = (LottieAnimationView)fragmentView.findViewById(R.id.animDiagnosis);
  // A failure to load the theme animation is printed and ignored, so creating the screen does not
  // fail over a missing asset.
  try {
   animationView.setAnimation(Theme.isCurrentThemeDark()
    ? "json/anim/network_diagnosis_night.json"
    : "json/anim/network_diagnosis.json");
  }catch(Exception e){
   e.printStackTrace();
  }
  // The animation loops until resetAnimationLater cancels and rewinds it.
  animationView.setRepeatCount(LottieDrawable.INFINITE);
  checkButton.setOnClickListener(this);

  actionBar.setBackButtonImage(R.drawable.ic_ab_back);
  actionBar.setTitle(LocaleController.getString("networkDiagnosis", R.string.networkDiagnosis));
  actionBar.setActionBarMenuOnItemClickListener(new ActionBar.ActionBarMenuListener() {
   @Override
   public void onItemClick(int id) {
    if (id == -1) {
     finishFragment();
    }
   }
  });
  // Each new view starts idle with a fresh shared state, and any task left over from an earlier
  // view is cancelled.
  resetUi();

  diagnosisState = new DiagnosisObject();
  cancelDiagnosisTask();

  return fragmentView;
 }

 @Override
 public void pauseFragment() {
  super.pauseFragment();
 }

 @Override
 public void resumeFragment() {
  super.resumeFragment();
  // Restarts the animation only while a task is still running.
  if(diagnosisTask!=null&&diagnosisTask.currentStatus()!=null&&diagnosisTask.currentStatus()
   ==AsyncTask.Status.RUNNING){
   startAnimation();
  }
 }


 @Override
 public void onClick(View v) {
  int id = v.getId();
  if (id == R.id.layoutInviteCode) {
   presentFragment(new InviteCodeActivity());
  } else if (id == R.id.layoutProxyTool) {
   // The page URL is built from the official support host plus the /p/vpn path and opened by
   // whichever app handles a VIEW intent.
   String url = PathUtils.buildUrl(new StringBuilder(),SharedPreferencesUtilities.Companion.getSupportHosts().official_host, "/p/vpn");
   Intent intent = new Intent("android.intent.action.VIEW");
   intent.setData(Uri.parse(url));
   getParentActivity().startActivity(intent);
  } else if (id == R.id.tvCheck && shouldHandleClick()) {
   startAnimation();
   diagnosisTask = new DiagnosisTask(currentAccount, this);
   diagnosisTask.executeOnExecutor(executor);
  }
 }


 @Override
 public void didReceivedNotification(int id, int account, Object... args) {
  if (id == NotificationCenter.inviteCodeConnectSuccess){
   LogAppender.appendAndLog(new StringBuilder(), TAG, "activeCodeConnectSuccessful");
   showSuccessState();
  }else if (id == NotificationCenter.connectionStateChanged) {
   // 3: connected
   if (getConnectionsManager().getConnectionState() == 3) {
    // If there is no task or status, or the task is running, connected counts as success only at
    // exactly 50 percent progress. A task in any other status, such as finished, lets it through.
    // For example, a running task at 40 percent is ignored, while one at 50 percent shows success.
    if (diagnosisTask==null||diagnosisTask.currentStatus()==null||
     diagnosisTask.currentStatus()==AsyncTask.Status.RUNNING) {
     if (diagnosisState==null||diagnosisState.currentProgress!=50) {
      return;
     }
    }
    LogAppender.appendAndLog(new StringBuilder(), TAG, "ConnectionStateConnected");
    showSuccessState();
   }
  }else if(id == NotificationCenter.serverConnectTimeout){
   LogAppender.appendAndLog(new StringBuilder(), TAG, "didConnectServerTimeout");
   showFailureState();
  }else if(id == NotificationCenter.serverCheckFailure){
   LogAppender.appendAndLog(new StringBuilder(), TAG, "ServerIPAndPortIsFailure");
   showFailureState();
  }else if(id == NotificationCenter.serverCheckSuccess){
   LogAppender.appendAndLog(new StringBuilder(), TAG, "checkedServerIPAndPortIsOk");
   showSuccessState();
  }else if(id == NotificationCenter.backupAddressResult){
   int codeMask = 0;
   // The first argument is the result bitmask. Without arguments nothing happens, and with no
   // current task the result is dropped.
   if(args!=null && args.length>0){
    codeMask = (Integer) args[0];
    if(diagnosisTask!=null){
     // doInBackground is called directly on this thread rather than through the executor, so each
     // result is added to the shared progress immediately.
     diagnosisTask.doInBackground(buildDiagnosisResult(codeMask));
    }
   }
  }
 }

 /**
  * An ActionCallback whose onResult ignores all arguments.
  */
 class EmptyActionCallback implements ActionCallback {
  @Override
  public void onResult(Object... args) {}
 }
}
